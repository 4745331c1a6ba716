// Stand-in written for this project: the Kawa 1.x-era per-thread call context.
package gnu.mapping;

import gnu.lists.Consumer;

/** Where a module's matchN leaves the matched procedure and arguments before its applyN runs. */
public class CallContext {
   private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

   public Consumer consumer;
   public Procedure proc;
   public int pc;
   public Object value1;
   public Object value2;
   public Object value3;
   public Object value4;

   public static CallContext getInstance() {
      return current.get();
   }
}
