package b.a.b.k;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class b_2 implements ComponentFactory<h> {

  private static final b_2 a = new b_2();

  private b_2() {}

  /**
   * Returns the one shared instance; the factory keeps no state.
   */
  public static ComponentFactory<h> b() {
    return a;
  }

  @Override
  public h create(ComponentContainer componentContainer) {
    return new c_2(
        componentContainer.setOf(f.class), d_2.a());
  }
}
