// Stand-in for the Firebase components library (outside code): a component declaration.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/** Declares a component: the type it provides, what it depends on, and its factory. */
public final class d_2<T> {
  private final Class<T> a;
  private final List<n> b_4;
  private final g c_4;

  private d_2(Class<T> type, List<n> dependencies, g factory) {
    this.a = type;
    this.b_4 = dependencies;
    this.c_4 = factory;
  }

  /** Starts the declaration of a component that provides the type. */
  public static <T> b_2<T> a(Class<T> type) {
    return new b_2<>(type);
  }

  /**
   * Makes the component's instance through its factory. The factory sees only the declared
   * dependencies of the container: any other type reads as an empty set.
   */
  public T e(e container) {
    e restricted = new e();
    for (n dependency : b_4) {
      for (Object instance : container.c(dependency.a)) {
        restricted.b(dependency.a, instance);
      }
    }
    return a.cast(c_4.a(restricted));
  }

  /** Builds a {@link d_2}. */
  public static final class b_2<T> {
    private final Class<T> a;
    private final List<n> b_4 = new ArrayList<>();
    private g c_4;

    private b_2(Class<T> type) {
      this.a = type;
    }

    /** Adds a dependency. */
    public b_2<T> b(n dependency) {
      b_4.add(dependency);
      return this;
    }

    /** Sets the factory. */
    public b_2<T> f(g factory) {
      this.c_4 = factory;
      return this;
    }

    public d_2<T> d() {
      return new d_2<>(a, new ArrayList<>(b_4), c_4);
    }
  }
}
