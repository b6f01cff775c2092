package b.a.b.k;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The global registry of library versions, kept in the order of registration. */
public class d_2 {
  private static final d_2 a = new d_2();

  private final Set<f> b_4 = new LinkedHashSet<>();

  d_2() {}

  /** Returns the one instance. */
  public static d_2 a() {
    return a;
  }

  /** Registers a library version globally. */
  public synchronized void c(f libraryVersion) {
    b_4.add(libraryVersion);
  }

  /** Returns a snapshot of the registered versions. */
  public synchronized Set<f> b() {
    return Collections.unmodifiableSet(new LinkedHashSet<>(b_4));
  }
}
