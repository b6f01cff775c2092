// Stand-in for the Firebase components library (outside code): a component's dependency.
package com.google.firebase.components;

/** A dependency on the set of instances of a type. */
public final class n {
  final Class<?> a;

  private n(Class<?> type) {
    this.a = type;
  }

  /** A dependency on the set of all instances of the type. */
  public static n g(Class<?> type) {
    return new n(type);
  }
}
