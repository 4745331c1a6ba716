// Stand-in written for this project: the component runtime's channel to the live-testing client,
// which is not here; the errors handed to it are logged.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** Passes results and errors on to the live-testing client. */
public class RetValManager {
   public static void sendError(String error) {
      Log.e("RetValManager", String.valueOf(error));
   }
}
