// Stand-in written for this project: the component runtime's screen, an Android activity.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import gnu.mapping.Symbol;

/**
 * A screen. onCreate lays it out as a vertical layout that components add their views to, makes
 * it the current form, has the subclass define it, then raises Initialize.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
   private static Form activeForm;
   private LinearLayout layout;
   private String aboutScreen;
   private String appName;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      setContentView(layout);
      activeForm = this;
      $define();
      EventDispatcher.dispatchEvent(this, "Initialize");
   }

   /** Raises BackPressed; when no handler takes it, the screen closes as usual. */
   @Override
   public void onBackPressed() {
      if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
         super.onBackPressed();
      }
   }

   public abstract void $define();

   public abstract Object lookupInFormEnvironment(Symbol name);

   public abstract void addToFormEnvironment(Symbol name, Object value);

   /** The form created last. */
   public static Form getActiveForm() {
      return activeForm;
   }

   /** Places a component's view on the screen, below those added before it. */
   public void addView(View view) {
      layout.addView(view);
   }

   /** Runs a component's Initialize step, for one that has it, once every property is set. */
   public void callInitialize(Object component) throws Throwable {
      try {
         component.getClass().getMethod("Initialize").invoke(component);
      } catch (NoSuchMethodException none) {
         // Nothing to finish for this component.
      }
   }

   public String AboutScreen() {
      return aboutScreen;
   }

   public void AboutScreen(String text) {
      aboutScreen = text;
   }

   public String AppName() {
      return appName;
   }

   public void AppName(String name) {
      appName = name;
   }

   public void Title(String title) {
      setTitle(title);
   }

   public void TitleVisible(boolean visible) {
      ActionBar bar = getActionBar();
      if (bar != null && visible) {
         bar.show();
      } else if (bar != null) {
         bar.hide();
      }
   }
}
