// Stand-in written for this project: the Kawa 1.x-era linked list.
package gnu.lists;

/** A list: either the one Empty list or a Pair. */
public class LList {
   public static final LList Empty = new LList();

   /** The elements of items from offset on, as a new list. */
   public static LList makeList(Object[] items, int offset) {
      LList list = Empty;
      for (int i = items.length - 1; i >= offset; i--) {
         list = new Pair(items[i], list);
      }
      return list;
   }

   public static Pair list1(Object a) {
      return new Pair(a, Empty);
   }

   public static Pair list2(Object a, Object b) {
      return new Pair(a, list1(b));
   }

   public static Pair list4(Object a, Object b, Object c, Object d) {
      return new Pair(a, new Pair(b, list2(c, d)));
   }

   /** Reverses a list by relinking its pairs, and answers the new head. */
   public static LList reverseInPlace(Object list) {
      LList reversed = Empty;
      while (list != Empty) {
         Pair pair = (Pair)list;
         list = pair.cdr;
         pair.cdr = reversed;
         reversed = pair;
      }
      return reversed;
   }
}
