// Stand-in written for this project: the Kawa 1.x-era procedure that a module serves by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * A procedure of a module, told apart by its selector. numArgs holds the least argument count in
 * its low 12 bits and the most above them.
 */
public class ModuleMethod extends Procedure {
   public final ModuleBody module;
   public final int selector;
   private final Object name;
   private final int numArgs;

   public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
      this.module = module;
      this.selector = selector;
      this.name = name;
      this.numArgs = numArgs;
   }

   /** Checks the count, asks the module to match the arguments, then has it apply them. */
   @Override
   public Object applyN(Object[] args) throws Throwable {
      if (args.length < (numArgs & 0xfff) || args.length > numArgs >> 12) {
         throw new IllegalArgumentException("call to '" + this + "' with " + args.length + " arguments");
      }
      CallContext ctx = CallContext.getInstance();
      int code;
      switch (args.length) {
         case 0:
            code = module.match0(this, ctx);
            break;
         case 1:
            code = module.match1(this, args[0], ctx);
            break;
         case 2:
            code = module.match2(this, args[0], args[1], ctx);
            break;
         case 4:
            code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
            break;
         // A count of 3, or one above 4, never matches here and ends in WrongType. Kawa's
         // ModuleBody also has match3 and matchN for those counts.
         default:
            code = ModuleBody.NO_MATCH;
      }
      if (code != 0) {
         // A type mismatch names the 1-based position of the argument in its low bits.
         int position = code & 0xffff;
         throw new WrongType(null, toString(), position, position >= 1 && position <= args.length ? args[position - 1] : null);
      }
      switch (ctx.pc) {
         case 0:
            return module.apply0(this);
         case 1:
            return module.apply1(this, ctx.value1);
         case 2:
            return module.apply2(this, ctx.value1, ctx.value2);
         default:
            return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      }
   }

   @Override
   public String toString() {
      return name == null ? "#<procedure " + selector + ">" : name.toString();
   }
}
