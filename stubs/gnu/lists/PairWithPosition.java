// Stand-in written for this project: the Kawa 1.x-era list cell that remembers its source place.
package gnu.lists;

/** A pair read from a source file at a given position. */
public class PairWithPosition extends Pair {
   /**
    * These are kept but never read, since no getter answers them, unlike Kawa's.
    */
   private final String file;
   private final int position;

   private PairWithPosition(Object car, Object cdr, String file, int position) {
      super(car, cdr);
      this.file = file;
      this.position = position;
   }

   public static PairWithPosition make(Object car, Object cdr, String file, int position) {
      return new PairWithPosition(car, cdr, file, position);
   }
}
