// Stand-in written for this project: the Kawa 1.x-era consumer that drops what it is given.
package gnu.lists;

/** A consumer that discards every value. */
public class VoidConsumer implements Consumer {
   public static final VoidConsumer instance = new VoidConsumer();

   @Override
   public void writeObject(Object value) {
   }
}
