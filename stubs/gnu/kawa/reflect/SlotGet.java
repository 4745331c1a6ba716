// Stand-in written for this project: the Kawa 1.x-era field read.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** apply2(object, name) answers the object's public field of that name. */
public class SlotGet extends Procedure {
   public static final SlotGet field = new SlotGet();

   @Override
   public Object applyN(Object[] args) throws Throwable {
      return args[0].getClass().getField(args[1].toString()).get(args[0]);
   }
}
