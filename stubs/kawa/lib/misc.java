// Stand-in written for this project: the Kawa 1.x-era misc library, the part python uses.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

/** Symbol and string conversion, and force. */
public class misc {
   public static String symbol$To$String(Symbol symbol) {
      return symbol.toString();
   }

   /** The interned symbol of that name. */
   public static SimpleSymbol string$To$Symbol(CharSequence name) {
      return (SimpleSymbol)new SimpleSymbol(name.toString()).readResolve();
   }

   /** The value of a promise, forcing it if need be; any other value is its own. */
   public static Object force(Object value) throws Throwable {
      return value instanceof Promise ? ((Promise)value).force() : value;
   }
}
