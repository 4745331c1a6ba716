// Stand-in written for this project: the Kawa 1.x-era multiple values, of which only the empty
// one is used.
package gnu.mapping;

import gnu.lists.Consumer;

/** Zero values, as answered by a procedure that produces none. */
public class Values {
   public static final Values empty = new Values();

   private Values() {
   }

   /** Writes a value to the consumer; the empty values write nothing. */
   public static void writeValues(Object value, Consumer out) {
      if (value != empty) {
         out.writeObject(value);
      }
   }
}
