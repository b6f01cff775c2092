package b.a.b.k;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Implementation of a {@link UserAgentPublisher}. */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
  private final String injectedUserAgent;
  private final GlobalLibraryVersionRegistrar registrar;

  DefaultUserAgentPublisher(
      Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    // The string for the injected set is built once here; only the registrar's part is rebuilt on
    // each call to getUserAgent().
    this.injectedUserAgent = toUserAgent(libraryVersions);
    this.registrar = registrar;
  }

  public static Component<UserAgentPublisher> component() {
    Component.Builder<UserAgentPublisher> builder =
        Component.builder(UserAgentPublisher.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(UserAgentPublisherFactory.getInstance());
    return builder.build();
  }

  /**
   * Concats multiple {@link LibraryVersion} to string with the format of "{@code
   * libraryName1/version1 libraryName2/version2}".
   */
  private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      LibraryVersion libraryVersion = iterator.next();
      String name = libraryVersion.getLibraryName();
      String version = libraryVersion.getVersion();
      builder.append(name).append('/').append(version);
      // The separator goes only between entries, so there is no trailing space; an empty set gives
      // an empty string.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String getUserAgent() {
    // append the registered versions only when there are any
    if (registrar.getRegisteredVersions().isEmpty()) {
      // If the injected set was empty as well, this is an empty string.
      return injectedUserAgent;
    } else {
      return injectedUserAgent + " " + toUserAgent(registrar.getRegisteredVersions());
    }
  }
}
