// Stand-in written for this project: the Kawa 1.x-era list library, the part python uses.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

/** List construction, reversal and the car/cdr procedures. */
public class lists {
   public static final Procedure car = new Accessor(0, true);
   public static final Procedure cdr = new Accessor(1, false);
   public static final Procedure cadr = new Accessor(1, true);
   public static final Procedure caddr = new Accessor(2, true);
   public static final Procedure cadddr = new Accessor(3, true);

   public static Pair cons(Object car, Object cdr) {
      return new Pair(car, cdr);
   }

   /** A new list with the elements in the other order. */
   public static LList reverse(LList list) {
      LList reversed = LList.Empty;
      for (Object rest = list; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
         reversed = new Pair(((Pair)rest).getCar(), reversed);
      }
      return reversed;
   }

   /** Takes the cdr a number of times, then the car if asked. */
   private static class Accessor extends Procedure {
      private final int cdrs;
      private final boolean takeCar;

      Accessor(int cdrs, boolean takeCar) {
         this.cdrs = cdrs;
         this.takeCar = takeCar;
      }

      @Override
      public Object applyN(Object[] args) {
         Object value = args[0];
         for (int i = 0; i < cdrs; i++) {
            value = ((Pair)value).getCdr();
         }
         return takeCar ? ((Pair)value).getCar() : value;
      }
   }
}
