// Stand-in written for this project: a plain stand-in of the banner ad service. It reaches no
// network; its banner is a blank placeholder view, hidden until an ad has loaded.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** A banner ad unit; AdLoaded is raised on the main looper after each LoadAd. */
public class ThunkableAdMobBanner implements Component {
   private final View banner;
   private String adUnitId;
   private boolean testMode;

   public ThunkableAdMobBanner(Form form) {
      banner = new View(form);
      banner.setVisibility(View.GONE);
      form.addView(banner);
   }

   public void AdUnitID(String id) {
      adUnitId = id;
   }

   public void TestMode(boolean on) {
      testMode = on;
   }

   public void LoadAd() {
      Log.i("AdMobBanner", "ad requested for " + adUnitId + (testMode ? " (test mode)" : ""));
      new Handler(Looper.getMainLooper()).post(() -> EventDispatcher.dispatchEvent(this, "AdLoaded"));
   }

   public void Visible(boolean visible) {
      banner.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
