package b.a.b.k;

/** A library version: b() is the library's name and c() its version. */
public final class f {
  private final String a;
  private final String b_4;

  public f(String name, String version) {
    this.a = name;
    this.b_4 = version;
  }

  public String b() {
    return a;
  }

  public String c() {
    return b_4;
  }
}
