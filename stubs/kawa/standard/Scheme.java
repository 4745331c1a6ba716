// Stand-in written for this project: the Kawa 1.x-era Scheme language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.List;

/** The Scheme language. */
public class Scheme extends Language {
   private static final Scheme instance = new Scheme();

   /** apply2(proc, list) applies proc to the elements of the list. */
   public static final Procedure apply = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         // Only args[1] is spread: any arguments after it are ignored, and an improper tail is
         // dropped. Scheme's apply also takes leading arguments before the final list.
         List<Object> spread = new ArrayList<>();
         for (Object rest = args[1]; rest instanceof Pair; rest = ((Pair)rest).getCdr()) {
            spread.add(((Pair)rest).getCar());
         }
         return ((Procedure)args[0]).applyN(spread.toArray());
      }
   };

   /** applyN(proc, args...) applies proc to the arguments after it. */
   public static final Procedure applyToArgs = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object[] rest = new Object[args.length - 1];
         System.arraycopy(args, 1, rest, 0, rest.length);
         return ((Procedure)args[0]).applyN(rest);
      }
   };

   public static Scheme getInstance() {
      return instance;
   }
}
