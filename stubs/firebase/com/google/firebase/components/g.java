// Stand-in for the Firebase components library (outside code): a component factory.
package com.google.firebase.components;

/** Makes a component's instance from a container. */
public interface g {
  Object a(e componentContainer);
}
