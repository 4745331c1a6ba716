// Stand-in written for this project: the Kawa 1.x-era value sink.
package gnu.lists;

/** What values are written to. */
public interface Consumer {
   void writeObject(Object value);
}
