// Stand-in written for this project: the Kawa 1.x-era module loader.
package kawa.standard;

import gnu.expr.ModuleInfo;

/** Finds the instance of a module class. */
public class require {
   /** The registered instance of that class, or a new one, registered from then on. */
   public static Object find(String className) {
      Object instance = ModuleInfo.registered(className);
      if (instance == null) {
         try {
            instance = Class.forName(className).getConstructor().newInstance();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load module " + className, e);
         }
         ModuleInfo.register(instance);
      }
      return instance;
   }
}
