package b.a.b.k;

final class b_2 implements com.google.firebase.components.g {

  private static final b_2 a = new b_2();

  private b_2() {}

  /**
   * Returns the one shared instance; the factory keeps no state.
   */
  public static com.google.firebase.components.g b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e componentContainer) {
    return new c_2(
        componentContainer.c(f.class), d_2.a());
  }
}
