// Stand-in written for this project: a plain stand-in of the interstitial ad service. It reaches
// no network and shows no ad; it logs each request.
package com.google.appinventor.components.runtime;

import android.util.Log;

/** An interstitial ad unit. */
public class ThunkableAdMobInterstitial implements Component {
   private String adUnitId;
   private boolean testMode;

   public ThunkableAdMobInterstitial(Form form) {
   }

   public void AdUnitID(String id) {
      adUnitId = id;
   }

   public void TestMode(boolean on) {
      testMode = on;
   }

   public void LoadAd() {
      Log.i("AdMobInterstitial", "ad requested for " + adUnitId + (testMode ? " (test mode)" : ""));
   }
}
