// Stand-in for the Firebase components library (outside code): a component container.
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Holds, for each type, the set of instances that components may depend on. */
public class e {
  private final Map<Class<?>, Set<Object>> a = new HashMap<>();

  /** Adds an instance to the set of its type. */
  public e b(Class<?> type, Object instance) {
    Set<Object> set = a.get(type);
    if (set == null) {
      set = new LinkedHashSet<>();
      a.put(type, set);
    }
    set.add(instance);
    return this;
  }

  /** Returns the set of instances of the type, empty when none was added. */
  @SuppressWarnings("unchecked")
  public <T> Set<T> c(Class<T> type) {
    Set<Object> set = a.get(type);
    return set == null ? Collections.<T>emptySet() : (Set<T>) Collections.unmodifiableSet(set);
  }
}
