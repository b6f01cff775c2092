package b.a.b.k;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The global registry of library versions, kept in the order of registration. */
public class GlobalLibraryVersionRegistrar {
  private static final GlobalLibraryVersionRegistrar INSTANCE =
      new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> versions = new LinkedHashSet<>();

  GlobalLibraryVersionRegistrar() {}

  /** Returns the one instance. */
  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  /** Registers a library version globally. */
  public synchronized void registerVersion(LibraryVersion libraryVersion) {
    versions.add(libraryVersion);
  }

  /** Returns a snapshot of the registered versions. */
  public synchronized Set<LibraryVersion> getRegisteredVersions() {
    return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
  }
}
