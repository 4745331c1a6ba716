// Stand-in written for this project: the Kawa 1.x-era module base class and its match/apply
// protocol, as python and PythonFrame use it.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A module whose procedures are ModuleMethods. matchN answers 0 when it accepts a call, having
 * left the arguments in the context; the defaults accept nothing. applyN runs the accepted call.
 */
public abstract class ModuleBody {
   /** What a match answers for a selector that it does not know. */
   public static final int NO_MATCH = -1;

   public int match0(ModuleMethod proc, CallContext ctx) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
      return NO_MATCH;
   }

   public Object apply0(ModuleMethod proc) throws Throwable {
      throw unhandled(proc);
   }

   public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
      throw unhandled(proc);
   }

   public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
      throw unhandled(proc);
   }

   public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      throw unhandled(proc);
   }

   private static IllegalStateException unhandled(ModuleMethod proc) {
      return new IllegalStateException("no procedure for selector " + proc.selector + " (" + proc + ")");
   }

   /** Puts the saved consumer back, then rethrows the failure, if any, unchecked. */
   public static void runCleanup(CallContext ctx, Throwable failure, Consumer saved) {
      ctx.consumer = saved;
      if (failure != null) {
         ModuleBody.<RuntimeException>sneakyThrow(failure);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
