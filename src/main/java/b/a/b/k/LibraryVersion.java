package b.a.b.k;

/** A library version: getLibraryName() is the library's name and getVersion() its version. */
public final class LibraryVersion {
  private final String libraryName;
  private final String version;

  public LibraryVersion(String name, String version) {
    this.libraryName = name;
    this.version = version;
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }
}
