// Stand-in written for this project: the component runtime's clock, on Android's main looper.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/** Raises Timer every TimerInterval milliseconds while TimerEnabled; it starts enabled. */
public class Clock implements Component {
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final Runnable tick = this::tick;
   private int interval = 1000;
   private boolean enabled = true;

   public Clock(Form form) {
      schedule();
   }

   public void TimerInterval(int milliseconds) {
      interval = milliseconds;
      schedule();
   }

   public void TimerEnabled(boolean enabled) {
      this.enabled = enabled;
      schedule();
   }

   private void schedule() {
      handler.removeCallbacks(tick);
      if (enabled) {
         handler.postDelayed(tick, interval);
      }
   }

   private void tick() {
      schedule();
      EventDispatcher.dispatchEvent(this, "Timer");
   }
}
