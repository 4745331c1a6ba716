// Stand-in written for this project: the Kawa 1.x-era language base class.
package gnu.expr;

/** A language; one of them is the default of the running program. */
public abstract class Language {
   private static Language defaultLanguage;

   public static void setDefaults(Language language) {
      defaultLanguage = language;
   }
}
