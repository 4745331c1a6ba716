// Stand-in written for this project: the Kawa 1.x-era delayed value.
package kawa.lang;

import gnu.mapping.Procedure;

/** A thunk run the first time the promise is forced; later forces answer the same value. */
public class Promise {
   private Procedure thunk;
   private Object value;

   public Promise(Procedure thunk) {
      this.thunk = thunk;
   }

   public Object force() throws Throwable {
      if (thunk != null) {
         value = thunk.apply0();
         thunk = null;
      }
      return value;
   }
}
