// Stand-in written for this project: the Kawa 1.x-era registry of module instances.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

/** Records the instance of each module class, for require.find. */
public class ModuleInfo {
   private static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

   public static void register(Object instance) {
      instances.put(instance.getClass().getName(), instance);
   }

   /** The instance registered for the class of that name, or null. */
   public static Object registered(String className) {
      return instances.get(className);
   }
}
