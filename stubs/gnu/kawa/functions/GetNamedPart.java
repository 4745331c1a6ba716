// Stand-in written for this project: the Kawa 1.x-era lookup of an object's named part, for
// public methods.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** apply2(object, name) answers a procedure that calls the object's public method of that name. */
public class GetNamedPart extends Procedure {
   public static final GetNamedPart getNamedPart = new GetNamedPart();

   @Override
   public Object applyN(Object[] args) {
      Object target = args[0];
      String name = args[1].toString();
      return new Procedure() {
         @Override
         public Object applyN(Object[] callArgs) throws Throwable {
            return invoke(target, name, callArgs);
         }
      };
   }

   /** Calls the method of that name and arity; a number becomes the parameter's numeric type. */
   private static Object invoke(Object target, String name, Object[] args) throws Throwable {
      // Only public methods are searched, and the first one with that name and count wins. Kawa
      // also finds fields and chooses a method by argument types.
      for (Method method : target.getClass().getMethods()) {
         if (method.getName().equals(name) && method.getParameterCount() == args.length) {
            Class<?>[] types = method.getParameterTypes();
            Object[] actual = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
               actual[i] = args[i] instanceof Number ? toNumberType((Number)args[i], types[i]) : args[i];
            }
            try {
               Object result = method.invoke(target, actual);
               // Scheme's booleans are the two canonical Boolean objects.
               return result instanceof Boolean ? Boolean.valueOf((Boolean)result) : result;
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         }
      }
      throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with " + args.length + " arguments");
   }

   private static Object toNumberType(Number value, Class<?> type) {
      if (type == int.class || type == Integer.class) {
         return value.intValue();
      } else if (type == long.class || type == Long.class) {
         return value.longValue();
      } else if (type == float.class || type == Float.class) {
         return value.floatValue();
      } else if (type == double.class || type == Double.class) {
         return value.doubleValue();
      }
      return value;
   }
}
