// Stand-in written for this project: the Kawa 1.x-era format procedure, for the ~A directive.
package gnu.kawa.functions;

/** Formats text the way Scheme's format does, as far as ~A goes. */
public class Format {
   /** args[0] is the format; each ~A in it takes the display form of the next argument. */
   public static String formatToString(int column, Object... args) {
      String format = args[0].toString();
      StringBuilder out = new StringBuilder();
      // Only ~A is read here, unlike Kawa's format, and every other directive stays as plain text.
      int next = 1;
      for (int i = 0; i < format.length(); i++) {
         char c = format.charAt(i);
         if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
            out.append(args[next++]);
            i++;
         } else {
            out.append(c);
         }
      }
      return out.toString();
   }
}
