// Stand-in written for this project: the component runtime's event registry.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands the events that components raise to the delegates registered for them. */
public class EventDispatcher {
   private record Registration(HandlesEventDispatching delegate, String componentName) {
   }

   private static final Map<String, List<Registration>> registrations = new HashMap<>();

   public static void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      List<Registration> forEvent = registrations.computeIfAbsent(eventName, name -> new ArrayList<>());
      Registration registration = new Registration(delegate, componentName);
      if (!forEvent.contains(registration)) {
         forEvent.add(registration);
      }
   }

   public static void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      List<Registration> forEvent = registrations.get(eventName);
      if (forEvent != null) {
         forEvent.remove(new Registration(delegate, componentName));
      }
   }

   public static String makeFullEventName(String componentName, String eventName) {
      return componentName + "$" + eventName;
   }

   /**
    * Hands the event to every delegate registered for it, with the component name it registered,
    * and answers whether one of them handled it.
    */
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      boolean handled = false;
      // A copy, since a delegate may unregister while the event is handed on.
      for (Registration registration : new ArrayList<>(registrations.getOrDefault(eventName, List.of()))) {
         handled |= registration.delegate.dispatchEvent(component, registration.componentName, eventName, args);
      }
      return handled;
   }
}
