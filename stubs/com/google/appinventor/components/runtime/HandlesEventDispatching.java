// Stand-in written for this project: the component runtime's event delegate type.
package com.google.appinventor.components.runtime;

/** Receives the events it registered for with EventDispatcher. */
public interface HandlesEventDispatching {
   boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
