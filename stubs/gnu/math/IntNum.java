// Stand-in written for this project: the Kawa 1.x-era integer.
package gnu.math;

/** An exact integer. */
public class IntNum extends Number {
   /**
    * The value is held in a long, unlike Kawa's IntNum, which has arbitrary precision.
    */
   private final long value;

   private IntNum(long value) {
      this.value = value;
   }

   public static IntNum make(int value) {
      return new IntNum(value);
   }

   @Override
   public int intValue() {
      return (int)value;
   }

   @Override
   public long longValue() {
      return value;
   }

   @Override
   public float floatValue() {
      return value;
   }

   @Override
   public double doubleValue() {
      return value;
   }

   @Override
   public String toString() {
      return Long.toString(value);
   }
}
