package b.a.b.k;

/** Publishes the user-agent string built from the library versions. */
public interface UserAgentPublisher {
  String getUserAgent();
}
