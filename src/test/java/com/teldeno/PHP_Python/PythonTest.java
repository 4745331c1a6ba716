/*
 * Drives the python activity under Robolectric and checks what it visibly does: form properties
 * and component bindings after launch, the banner request and reveal, the single interstitial
 * after 28 seconds, back navigation and error alerts. It then checks the rules underneath:
 * creation order, REPL mode, event routing and environment lookup. Ad requests are observed as log
 * lines under the AdMobBanner and AdMobInterstitial tags, and pages and history through WebView
 * shadows. Static state is shared between test and screen: ProbedPython.webViewerThunk, and
 * runtime's REPL flag and current form, are set here and read while a screen defines itself. The
 * last test calls each ModuleMethod of python directly against Recorder components, to pin the
 * exact member calls each step makes.
 */
package com.teldeno.PHP_Python;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import java.time.Duration;
import kawa.lib.lists;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The jobs of the python screen, launched as Android launches it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PythonTest {
   /**
    * The URL the web viewer's HomeUrl property is expected to load, compared with the shadow
    * WebView's last loaded URL.
    */
   private static final String HOME = "https://www.w3schools.com/python/python_intro.asp";

   /**
    * Robolectric's setup runs the activity through create, start and resume, so Form.onCreate has
    * already defined the screen and raised Initialize when this returns.
    */
   private static <T extends python> T launch(Class<T> screen) {
      return Robolectric.buildActivity(screen).setup().get();
   }

   /**
    * The index counts component views in creation order inside the layout Form.onCreate installs.
    * In a normally launched screen, 0 is the web viewer's WebView and 1 is the banner's view; the
    * interstitial and the clock add no view.
    */
   private static View view(python screen, int index) {
      return ((ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
   }

   /**
    * Joins every message logged under the tag, each followed by a semicolon. One request gives "ad
    * requested for X;" and none gives the empty string, so the assertions count requests exactly.
    */
   private static String adRequests(String tag) {
      StringBuilder requests = new StringBuilder();
      ShadowLog.getLogsForTag(tag).forEach(item -> requests.append(item.msg).append(';'));
      return requests.toString();
   }

   /**
    * Advances the paused main looper's clock by the given time and runs every task that becomes
    * due. An argument of 0 runs only what is already queued, such as a posted AdLoaded.
    */
   private static void idle(long milliseconds) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
   }

   /**
    * Checks the newest dialog shown: its title, its message, and the End Application label on the
    * positive button, which RuntimeErrorAlert wires to finish the activity.
    */
   private static void assertAlert(String title, String message) {
      AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(title, shadowOf(alert).getTitle().toString());
      assertEquals(message, shadowOf(alert).getMessage().toString());
      assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
   }

   @Test
   public void startSetsTheFormAndCreatesTheComponentsInOrder() {
      python screen = launch(python.class);
      assertEquals("python", screen.getTitle().toString());
      // TitleVisible(false) from the form properties reaches Form.TitleVisible, which hides the
      // action bar.
      assertFalse(screen.getActionBar().isShowing());
      assertEquals("Sample Studio!", screen.AboutScreen());
      assertEquals("PHP_Python", screen.AppName());
      // Each component field must be the very object bound under its symbol, so that blocks and
      // events reach the instance on screen.
      assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(python.WEB_VIEWER1));
      assertSame(screen.AdMob_Banner1, screen.lookupInFormEnvironment(python.ADMOB_BANNER1));
      assertSame(screen.AdMob_Interstitial1, screen.lookupInFormEnvironment(python.ADMOB_INTERSTITIAL1));
      assertSame(screen.Clock1, screen.lookupInFormEnvironment(python.CLOCK1));
      // HomeUrl is applied as a load on the WebView, so the last loaded URL shows that the
      // property took effect.
      assertEquals(HOME, shadowOf((WebView)view(screen, 0)).getLastLoadedUrl());
   }

   @Test
   public void initializeRequestsABannerThatShowsOnceLoaded() {
      python screen = launch(python.class);
      // Initialize already called LoadAd once during setup, with the unit id the banner's property
      // thunk set.
      assertEquals("ad requested for YOUR_BANNER_AD_UNIT_ID;", adRequests("AdMobBanner"));
      // No idle is needed here: the AdLoaded post made during Initialize has already run by the
      // time setup returns, and its handler made the view visible.
      assertEquals(View.VISIBLE, view(screen, 1).getVisibility());
      // Hiding the view and loading again isolates the handler. The view stays GONE until idle(0)
      // runs the posted AdLoaded, and AdMob_Banner1$AdLoaded then sets Visible(true).
      screen.AdMob_Banner1.Visible(false);
      screen.AdMob_Banner1.LoadAd();
      assertEquals(View.GONE, view(screen, 1).getVisibility());
      idle(0);
      assertEquals(View.VISIBLE, view(screen, 1).getVisibility());
   }

   @Test
   public void clockRequestsAnInterstitialOnceAfter28Seconds() {
      // Reading uptime before launch lets the idle below stop exactly 1 ms short of the 28000 ms
      // interval, whatever time setup consumed. For example, with start at 100 the idle reaches
      // 28099 and the tick is due at 28100. The 1000 ms tick the Clock constructor schedules is
      // already replaced, because the property thunk sets TimerInterval before the looper runs.
      long start = SystemClock.uptimeMillis();
      launch(python.class);
      idle(start + 27999 - SystemClock.uptimeMillis());
      assertEquals("", adRequests("AdMobInterstitial"));
      idle(1);
      assertEquals("ad requested for YOUR_INTERSTITIAL_AD_UNIT_ID;", adRequests("AdMobInterstitial"));
      // The Timer handler loads the interstitial and then sets TimerEnabled(false), so two more
      // minutes bring no second request.
      idle(120000);
      assertEquals("ad requested for YOUR_INTERSTITIAL_AD_UNIT_ID;", adRequests("AdMobInterstitial"));
   }

   @Test
   public void backGoesBackAPageWhileThereIsHistory() {
      python screen = launch(python.class);
      WebView page = (WebView)view(screen, 0);
      // Two history entries make the shadow's canGoBack true, so BackPressed takes its GoBack
      // branch.
      shadowOf(page).pushEntryToHistory(HOME);
      shadowOf(page).pushEntryToHistory("https://example.test/next");
      screen.onBackPressed();
      assertEquals(1, shadowOf(page).getGoBackInvocations());
      // The handler reports the event handled, so Form.onBackPressed skips Activity.onBackPressed.
      // The screen keeps running, and neither an interstitial nor another activity is requested.
      assertFalse(screen.isFinishing());
      assertNull(shadowOf(screen).getNextStartedActivity());
      assertEquals("", adRequests("AdMobInterstitial"));
   }

   @Test
   public void backWithoutHistoryRequestsAnInterstitialAndOpensScreen1() {
      python screen = launch(python.class);
      // A fresh WebView has no history, so the handler loads an interstitial and opens Screen1.
      // The class name is built from the form's package plus the screen name.
      screen.onBackPressed();
      assertEquals("ad requested for YOUR_INTERSTITIAL_AD_UNIT_ID;", adRequests("AdMobInterstitial"));
      Intent next = shadowOf(screen).getNextStartedActivity();
      assertEquals("com.teldeno.PHP_Python.Screen1", next.getComponent().getClassName());
      // The event counts as handled, so the screen itself is not finished when Screen1 starts.
      assertFalse(screen.isFinishing());
   }

   @Test
   public void errorsAreShownInAnAlertThatEndsTheScreen() {
      python screen = launch(python.class);
      // A plain exception is shown under the Runtime Error title, with the exception's message as
      // text.
      screen.processException(new IllegalStateException("broken"));
      assertAlert("Runtime Error", "broken");
      // Rebinding Clock1$Timer to a throwing procedure makes the next Timer dispatch fail inside
      // the handler. dispatchEvent is expected to answer false and to show the error's type as the
      // alert title.
      screen.addToFormEnvironment(python.CLOCK1_TIMER, new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            throw new YailRuntimeError("no such block", "Invalid block");
         }
      });
      assertFalse(screen.dispatchEvent(screen.Clock1, "Clock1", "Timer", new Object[0]));
      assertAlert("Invalid block", "no such block");
      // The dialog delivers the click as a posted message, which idle(0) runs; the listener then
      // calls finish.
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle(0);
      assertTrue(screen.isFinishing());
   }

   /** A python screen whose web viewer property thunk is replaced, to watch the creation passes. */
   public static class ProbedPython extends python {
      /**
       * Static because Robolectric constructs the activity itself; a test sets it before launch
       * and addToComponents reads it during define.
       */
      static Procedure webViewerThunk;

      @Override
      public void addToComponents(Object container, Object type, Object name, Object thunk) {
         // Only the WEB_VIEWER1 entry gets the replacement thunk. The comparison is by identity,
         // so name must be the very symbol python passes.
         super.addToComponents(container, type, name, name == WEB_VIEWER1 ? webViewerThunk : thunk);
      }
   }

   @Test
   public void aCreationErrorIsReportedAndSkipsTheRemainingSteps() {
      // The web viewer's property thunk throws during launch, and the error is expected to appear
      // as an alert titled with its type.
      ProbedPython.webViewerThunk = new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            throw new YailRuntimeError("bad url", "Bad property");
         }
      };
      launch(ProbedPython.class);
      assertAlert("Bad property", "bad url");
      // The banner's thunk comes after the failing one, so its ad unit was never set.
      assertEquals("ad requested for null;", adRequests("AdMobBanner"));
   }

   @Test
   public void everyComponentExistsBeforeAnyPropertyThunkRuns() {
      // A one-element array so the anonymous Procedure can record a result that the test reads
      // after launch.
      boolean[] clockMade = new boolean[1];
      ProbedPython.webViewerThunk = new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            // runtime's current form is the screen being defined. The value is true only if the
            // clock field was filled before this property thunk ran, that is, if all components
            // are built in one pass and their properties set in a later one.
            clockMade[0] = ((python)runtime.$Stthis$Mnform$St).Clock1 != null;
            return null;
         }
      };
      launch(ProbedPython.class);
      assertTrue(clockMade[0]);
   }

   @Test
   public void replModeAppliesEachStepToTheCurrentForm() throws Throwable {
      // In REPL mode a new python is never launched as an activity; its run() applies each
      // definition to the form runtime already holds, which is current from its launch.
      python current = launch(python.class);
      // Changing the title after launch lets the test see whether the REPL run re-applies the form
      // properties to current.
      current.setTitle("before");
      // Removing the launch's Clock1 Timer registration makes the interstitial request at the end
      // depend on the registration that the REPL run adds.
      EventDispatcher.unregisterEventForDelegation(current, "Clock1", "Timer");
      // The flag is static, so it is reset in finally to keep it from staying TRUE for later code
      // if run() throws.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      python live;
      try {
         live = new python();
         live.run();
      } finally {
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
      // The title is back to python, so the form properties thunk ran against current.
      assertEquals("python", current.getTitle().toString());
      // The handlers bound in current's environment are the live instance's procedures, so the
      // REPL run replaced them.
      assertSame(live.python$Initialize, current.lookupInFormEnvironment(python.PYTHON_INITIALIZE));
      assertSame(live.python$BackPressed, current.lookupInFormEnvironment(python.PYTHON_BACK_PRESSED));
      assertSame(live.AdMob_Banner1$AdLoaded, current.lookupInFormEnvironment(python.ADMOB_BANNER1_AD_LOADED));
      assertSame(live.Clock1$Timer, current.lookupInFormEnvironment(python.CLOCK1_TIMER));
      // Web_Viewer1 is now bound to a newly built WebViewer rather than current's field. Its
      // WebView was appended at index 2, after the two views made at launch.
      Object viewer = current.lookupInFormEnvironment(python.WEB_VIEWER1);
      assertTrue(viewer instanceof WebViewer);
      assertNotSame(current.Web_Viewer1, viewer);
      assertEquals(HOME, shadowOf((WebView)view(current, 2)).getLastLoadedUrl());
      // Only the clock made live is bound under Clock1, and its Timer reaches the live handler.
      idle(28000);
      assertEquals("ad requested for YOUR_INTERSTITIAL_AD_UNIT_ID;", adRequests("AdMobInterstitial"));
   }

   @Test
   public void symbolAppendJoinsSymbolNames() throws Throwable {
      // Appending Clock1 and $Timer yields the same interned Clock1$Timer symbol as the constant.
      // A plain string part is rejected with WrongType, so every part must be a symbol.
      assertSame(python.CLOCK1_TIMER, python.symbolAppend(new Object[]{python.CLOCK1, misc.string$To$Symbol("$Timer")}));
      assertThrows(WrongType.class, () -> python.symbolAppend(new Object[]{python.CLOCK1, "$Timer"}));
   }

   @Test
   public void eventsReachOnlyTheComponentBoundUnderTheirName() throws Throwable {
      python screen = launch(python.class);
      // A new Clock that is not the one bound under Clock1 raises Timer under that name, and the
      // screen ignores it: the result is false and no request is made.
      assertFalse(screen.dispatchEvent(new Clock(screen), "Clock1", "Timer", new Object[0]));
      assertEquals("", adRequests("AdMobInterstitial"));

      int[] calls = new int[1];
      // The registration names Gone, which the environment does not bind yet, so dispatching Timer
      // from the banner is handled by nobody.
      EventDispatcher.registerEventForDelegation(screen, "Gone", "Timer");
      assertFalse(EventDispatcher.dispatchEvent(screen.AdMob_Banner1, "Timer"));
      // Binding Gone and a Gone$Timer handler afterwards would let a still-registered dispatch
      // call the handler; calls staying at 0 shows that the registration no longer exists.
      screen.addToFormEnvironment(misc.string$To$Symbol("Gone"), screen.AdMob_Banner1);
      screen.addToFormEnvironment(misc.string$To$Symbol("Gone$Timer"), new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            return ++calls[0];
         }
      });
      // The first dispatch found Gone unbound and unregistered it.
      assertFalse(EventDispatcher.dispatchEvent(screen.AdMob_Banner1, "Timer"));
      assertEquals(0, calls[0]);
   }

   @Test
   public void lookupAnswersItsDefaultForAnUnboundName() {
      SimpleSymbol unbound = misc.string$To$Symbol("Unbound");
      // Even a python that was never launched answers a lookup of an unbound name with the
      // caller's default.
      assertEquals("fallback", new python().lookupInFormEnvironment(unbound, "fallback"));
      python screen = launch(python.class);
      // The one-argument lookup answers Boolean.FALSE, not null, for an unbound name.
      assertSame(Boolean.FALSE, screen.lookupInFormEnvironment(unbound));
      // FORM_NAME is bound to the screen itself, so the default is ignored.
      assertSame(screen, screen.lookupInFormEnvironment(python.FORM_NAME, "fallback"));
   }

   /** Stands for a component or the form in the environment, and records the members called. */
   public static class Recorder implements Component {
      private final String name;
      /**
       * Shared by every Recorder in a test, so the string shows the order of calls across
       * components.
       */
      private final StringBuilder calls;

      Recorder(String name, StringBuilder calls) {
         this.name = name;
         this.calls = calls;
      }

      private void record(String member, Object value) {
         // Appends Name.Member(value) followed by a space; LoadAd and CanGoBack pass an empty
         // value, which gives Name.LoadAd().
         calls.append(name).append('.').append(member).append('(').append(value).append(") ");
      }

      /**
       * The members are public and named like the component properties, because runtime finds them
       * by name through GetNamedPart.
       */
      public void AboutScreen(String text) { record("AboutScreen", text); }
      public void AppName(String text) { record("AppName", text); }
      public void Title(String text) { record("Title", text); }
      public void TitleVisible(boolean on) { record("TitleVisible", on); }
      public void HomeUrl(String url) { record("HomeUrl", url); }
      public void ZoomDisplay(boolean on) { record("ZoomDisplay", on); }
      public void AdUnitID(String id) { record("AdUnitID", id); }
      public void TestMode(boolean on) { record("TestMode", on); }
      public void Visible(boolean on) { record("Visible", on); }
      public void TimerInterval(int milliseconds) { record("TimerInterval", milliseconds); }
      public void TimerEnabled(boolean on) { record("TimerEnabled", on); }
      public void LoadAd() { record("LoadAd", ""); }
      /**
       * Answers false, so BackPressed takes its no-history branch.
       */
      public boolean CanGoBack() { record("CanGoBack", ""); return false; }
   }

   /**
    * Clears the shared log, applies the step with the given arguments, and returns only the calls
    * that step made.
    */
   private static String run(StringBuilder calls, ModuleMethod method, Object... args) throws Throwable {
      calls.setLength(0);
      method.applyN(args);
      return calls.toString();
   }

   @Test
   public void pythonFrameRoutesEverySelectorToItsMember() throws Throwable {
      python screen = launch(python.class);
      SimpleSymbol name = misc.string$To$Symbol("Name");
      SimpleSymbol unbound = misc.string$To$Symbol("Unbound");
      // android-log-form answers Values.empty, Kawa's empty result.
      assertSame(Values.empty, screen.android$Mnlog$Mnform.apply1("note"));
      screen.add$Mnto$Mnform$Mnenvironment.apply2(name, "value");
      assertEquals("value", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
      assertEquals("fallback", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "fallback"));
      assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
      screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(name, "global");
      assertEquals("global", screen.global$Mnvar$Mnenvironment.get(name));
      screen.add$Mnto$Mnevents.apply2("Clock1", "Timer");
      assertEquals("Timer", ((Pair)((Pair)screen.events$Mnto$Mnregister).getCar()).getCdr());
      // Each add-to selector pushes onto its list, so the entry just added is the head.
      // events-to-register holds (component . event) pairs, components-to-create holds lists with
      // the name third, and global-vars-to-create holds lists with the thunk second.
      screen.add$Mnto$Mncomponents.apply4(python.FORM_NAME, "type", name, Boolean.FALSE);
      assertEquals(name, lists.caddr.apply1(((Pair)screen.components$Mnto$Mncreate).getCar()));
      screen.add$Mnto$Mnglobal$Mnvars.apply2(name, "thunk");
      assertEquals("thunk", lists.cadr.apply1(((Pair)screen.global$Mnvars$Mnto$Mncreate).getCar()));
      screen.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply1("later");
      assertEquals("later", ((Pair)screen.form$Mndo$Mnafter$Mncreation).getCar());
      screen.send$Mnerror.apply1("lost");
      // send-error hands the text to RetValManager, which logs it under its own tag.
      assertEquals("lost", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
      screen.process$Mnexception.apply1(new YailRuntimeError("bad", "Bad value"));
      assertAlert("Bad value", "bad");
      assertSame(screen.Clock1$Timer, screen.lookup$Mnhandler.apply2("Clock1", "Timer"));
      // nullValueThunk answers null.
      assertNull(python.nullValueThunk.apply0());

      StringBuilder calls = new StringBuilder();
      Recorder clock = new Recorder("Clock1", calls);
      // Recorders replace the components and the form under their symbols, so each step's property
      // calls land in calls instead of on Android objects.
      for (SimpleSymbol part : new SimpleSymbol[]{python.FORM_NAME, python.WEB_VIEWER1, python.ADMOB_BANNER1, python.ADMOB_INTERSTITIAL1}) {
         screen.addToFormEnvironment(part, new Recorder(part.toString(), calls));
      }
      screen.addToFormEnvironment(python.CLOCK1, clock);
      // The expected call strings list one call for each property, with its coerced value, in the
      // order the step sets them.
      String form = "python.AboutScreen(Sample Studio!) python.AppName(PHP_Python) python.Title(python) python.TitleVisible(false) ";
      String viewer = "Web_Viewer1.HomeUrl(" + HOME + ") Web_Viewer1.ZoomDisplay(false) ";
      String banner = "AdMob_Banner1.AdUnitID(YOUR_BANNER_AD_UNIT_ID) AdMob_Banner1.TestMode(false) ";
      String interstitial = "AdMob_Interstitial1.AdUnitID(YOUR_INTERSTITIAL_AD_UNIT_ID) AdMob_Interstitial1.TestMode(false) ";
      String timer = "AdMob_Interstitial1.LoadAd() Clock1.TimerEnabled(false) ";
      assertEquals(form, run(calls, python.formPropertiesThunk));
      // Initialize loads the banner ad and sets the clock interval to 28000 ms.
      assertEquals("AdMob_Banner1.LoadAd() Clock1.TimerInterval(28000) ", run(calls, screen.python$Initialize));
      // With CanGoBack false, the handler loads an interstitial and opens Screen1. The screen
      // switch still goes to the real activity, because runtime's current form is screen and not a
      // Recorder.
      assertEquals("Web_Viewer1.CanGoBack() AdMob_Interstitial1.LoadAd() ", run(calls, screen.python$BackPressed));
      assertEquals("com.teldeno.PHP_Python.Screen1", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
      // For each component, the REPL thunk and the plain thunk make identical calls.
      assertEquals(viewer, run(calls, python.webViewer1ReplThunk));
      assertEquals(viewer, run(calls, python.webViewer1Thunk));
      assertEquals(banner, run(calls, python.admobBanner1ReplThunk));
      assertEquals(banner, run(calls, python.admobBanner1Thunk));
      assertEquals("AdMob_Banner1.Visible(true) ", run(calls, screen.AdMob_Banner1$AdLoaded));
      assertEquals(interstitial, run(calls, python.admobInterstitial1ReplThunk));
      assertEquals(interstitial, run(calls, python.admobInterstitial1Thunk));
      assertEquals("Clock1.TimerInterval(28000) ", run(calls, python.clock1ReplThunk));
      assertEquals("Clock1.TimerInterval(28000) ", run(calls, python.clock1Thunk));
      // Timer loads the interstitial and then disables the clock, which is why the timer fires
      // only once.
      assertEquals(timer, run(calls, screen.Clock1$Timer));
      // Dispatching Timer for the Recorder bound under Clock1 runs the same handler, since
      // dispatchEvent accepts the component bound under that name.
      assertEquals(timer, run(calls, screen.dispatchEvent, clock, "Clock1", "Timer", new Object[0]));

      // Running $define again answers Values.empty and rebinds Web_Viewer1 to a new WebViewer,
      // which replaces the Recorder.
      assertSame(Values.empty, screen.$define.apply0());
      assertTrue(screen.lookupInFormEnvironment(python.WEB_VIEWER1) instanceof WebViewer);
   }
}
