// Stand-in written for this project: the Kawa 1.x-era symbol type.
package gnu.mapping;

/** A named symbol; its printed form is its name. */
public class Symbol {
   protected final String name;

   public Symbol(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return name;
   }
}
