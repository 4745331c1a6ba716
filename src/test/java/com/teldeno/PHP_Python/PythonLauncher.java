/*
 * Launches the python activity with Robolectric and runs whatever is already due on the main
 * looper. It then prints the title with the action bar state, and one line for each view in the
 * screen's layout: a WebView shows the URL it last loaded, and any other view shows whether it is
 * visible.
 */
package com.teldeno.PHP_Python;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the python screen as Android does, with Robolectric as the host, lets the main looper run
 * what is due, and prints what the screen holds. Run it with: mvn -q test -Dtest=PythonLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class PythonLauncher {
   @Test
   public void start() {
      // Routes android.util.Log to standard out, so the ad request lines the components log appear
      // beside the printed state.
      ShadowLog.stream = System.out;
      python screen = Robolectric.buildActivity(python.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("title: " + screen.getTitle() + (screen.getActionBar().isShowing() ? " (shown)" : " (hidden)"));
      // The content frame's only child is the vertical LinearLayout that Form.onCreate installs,
      // and the component views sit in it in the order they were added.
      ViewGroup layout = (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
      for (int i = 0; i < layout.getChildCount(); i++) {
         View view = layout.getChildAt(i);
         String state = view instanceof WebView ? "page " + shadowOf((WebView)view).getLastLoadedUrl() : view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
         System.out.println("view " + i + ": " + view.getClass().getSimpleName() + ", " + state);
      }
   }
}
