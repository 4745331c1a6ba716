// Stand-in written for this project: the Kawa 1.x-era interned symbol.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/** A symbol that readResolve turns into the one interned symbol of its name. */
public class SimpleSymbol extends Symbol {
   private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

   public SimpleSymbol(String name) {
      super(name);
   }

   /** Answers the interned symbol of this name, this one if it is the first. */
   public Object readResolve() {
      return interned.computeIfAbsent(name, n -> this);
   }
}
