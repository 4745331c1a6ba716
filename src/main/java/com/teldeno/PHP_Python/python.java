/*
 * Builds and runs the Android screen named python as a Kawa module. run first lays out a plan in
 * module-level lists and environments: which components to create, which event handlers to bind
 * and which property thunks to apply. When the runtime's REPL flag is set, run instead applies
 * these directly to the live runtime. $define then carries out the plan in a fixed order: it binds
 * the form, registers events, creates global variables, forces after-creation promises,
 * instantiates each component into its field and the form environment, runs their property thunks
 * and calls callInitialize. Calls to the ModuleMethod handles are routed through PythonFrame by
 * selector number. The handlers drive a web viewer, a banner ad, an interstitial ad and a clock.
 */
package com.teldeno.PHP_Python;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Extends Form so the runtime can treat it as a screen, and implements Runnable so that run()
 * executes the module body. run() discards any values the body writes.
 */
public class python extends Form implements Runnable {
   /**
    * Debug flag, set to FALSE by run.
    */
   public Boolean $Stdebug$Mnform$St;
   public ThunkableAdMobBanner AdMob_Banner1;
   public ThunkableAdMobInterstitial AdMob_Interstitial1;
   public Clock Clock1;
   public WebViewer Web_Viewer1;
   /**
    * Component descriptors of the form (container type name init-thunk). Each is consed onto the
    * front, so the list runs newest first and $define reverses it to restore declaration order.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Pairs of (component-name . event-name), newest first. $define registers them in that stored
    * order without reversing.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Promises or thunks to be forced by $define after the global variables exist; newest first
    * until reversed there.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps symbols to the form itself, to its components and to its event handlers. It is null
    * until run creates it, and lookupInFormEnvironment guards against that.
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   public Environment global$Mnvar$Mnenvironment;
   /**
    * Two-element lists of (variable value-thunk). $define applies each thunk and binds the result
    * in global$Mnvar$Mnenvironment.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * The static thunk handles are reassigned by every constructor call, so they refer to the frame
    * of the most recently constructed form.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod clock1Thunk = null;
   static ModuleMethod formPropertiesThunk = null;
   /**
    * Procedure handles for the form's helper functions. All are bound to the same PythonFrame,
    * each with its own selector.
    */
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod lookup$Mnhandler;
   /**
    * Cleared at the start of run and set to this in $define after run returns, so it reads null
    * while run is executing.
    */
   public static python python;
   static ModuleMethod webViewer1ReplThunk = null;
   static ModuleMethod webViewer1Thunk = null;
   static ModuleMethod admobBanner1ReplThunk = null;
   static ModuleMethod admobBanner1Thunk = null;
   static ModuleMethod admobInterstitial1ReplThunk = null;
   static ModuleMethod admobInterstitial1Thunk = null;
   static ModuleMethod clock1ReplThunk = null;
   static final SimpleSymbol CLOCK1_TIMER;
   static final SimpleSymbol TIMER_ENABLED;
   static final SimpleSymbol LOOKUP_HANDLER;
   static final SimpleSymbol DISPATCH_EVENT;
   static final SimpleSymbol SEND_ERROR;
   static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
   static final SimpleSymbol ADD_TO_GLOBAL_VARS;
   static final SimpleSymbol ADD_TO_COMPONENTS;
   static final SimpleSymbol ADD_TO_EVENTS;
   static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
   static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
   static final SimpleSymbol ANDROID_LOG_FORM;
   static final SimpleSymbol TIMER;
   static final FString CLOCK_TYPE;
   /**
    * 28000, which is 28 seconds because the clock's TimerInterval is in milliseconds. The property
    * thunks apply it when the clock is created.
    */
   static final IntNum CLOCK_TIMER_INTERVAL;
   static final FString CLOCK_CLASS;
   static final FString ADMOB_INTERSTITIAL_TYPE;
   static final FString ADMOB_INTERSTITIAL_CLASS;
   static final SimpleSymbol AD_LOADED;
   static final SimpleSymbol ADMOB_BANNER1_AD_LOADED;
   static final SimpleSymbol VISIBLE;
   static final FString ADMOB_BANNER_TYPE;
   static final SimpleSymbol TEST_MODE;
   static final SimpleSymbol AD_UNIT_ID;
   static final FString ADMOB_BANNER_CLASS;
   static final FString WEB_VIEWER_CLASS;
   static final SimpleSymbol ZOOM_DISPLAY;
   static final SimpleSymbol HOME_URL;
   static final FString WEB_VIEWER_TYPE;
   static final SimpleSymbol BACK_PRESSED;
   static final SimpleSymbol PYTHON_BACK_PRESSED;
   static final SimpleSymbol TEXT;
   static final SimpleSymbol ADMOB_INTERSTITIAL1;
   /**
    * Source-position record handed to callYailPrimitive when the back handler opens another
    * screen.
    */
   static final PairWithPosition OPEN_SCREEN_LOCATION;
   static final SimpleSymbol GO_BACK;
   static final SimpleSymbol CAN_GO_BACK;
   static final SimpleSymbol WEB_VIEWER1;
   static final SimpleSymbol INITIALIZE;
   static final SimpleSymbol PYTHON_INITIALIZE;
   static final SimpleSymbol NUMBER;
   static final IntNum TIMER_INTERVAL_VALUE;
   static final SimpleSymbol TIMER_INTERVAL;
   static final SimpleSymbol CLOCK1;
   static final SimpleSymbol LOAD_AD;
   static final SimpleSymbol ADMOB_BANNER1;
   static final SimpleSymbol BOOLEAN;
   static final SimpleSymbol TITLE_VISIBLE;
   static final SimpleSymbol TITLE;
   static final SimpleSymbol APP_NAME;
   static final SimpleSymbol ABOUT_SCREEN;
   static final SimpleSymbol NULL_VALUE;
   static final SimpleSymbol GET_MESSAGE;
   static final SimpleSymbol FORM_NAME;
   /**
    * Handles for $define and the four event handlers. The event handlers are bound in the form
    * environment under their full event-name symbols.
    */
   public final ModuleMethod $define;
   public final ModuleMethod python$Initialize;
   public final ModuleMethod python$BackPressed;
   public final ModuleMethod AdMob_Banner1$AdLoaded;
   public final ModuleMethod Clock1$Timer;

   /**
    * Every step branches on runtime.*this-is-the-repl*. Outside the REPL it only queues work for
    * $define; inside it, it sets properties, binds handlers, registers events and adds components
    * immediately.
    */
   public final void run(CallContext context) throws Throwable {
      // In the REPL branches, values returned by the runtime calls are written to this consumer.
      Consumer result = context.consumer;
      ((Runnable)require.find("com.google.youngandroid.runtime")).run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // Two environments are named after the form symbol, giving python and python-global-vars.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      python = null;
      this.form$Mnname$Mnsymbol = FORM_NAME;
      // Resetting the four queues to empty means that a repeated run starts from a fresh plan.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      ((Runnable)require.find("com.google.youngandroid.runtime")).run();
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Wrapping the form-property thunk in a Promise lets $define force it once, in order with
         // the other after-creation work.
         this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
      } else {
         // These are the same four settings as setFormProperties, applied at once because the REPL
         // form already exists.
         runtime.setAndCoerceProperty$Ex(FORM_NAME, ABOUT_SCREEN, "Sample Studio!", TEXT);
         runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "PHP_Python", TEXT);
         runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "python", TEXT);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Handlers are bound under symbols such as python$Initialize. These must equal the full
         // event name that lookupHandler builds from the component and event names, or
         // dispatchEvent will not find them.
         this.addToFormEnvironment(PYTHON_INITIALIZE, this.python$Initialize);
      } else {
         runtime.addToCurrentFormEnvironment(PYTHON_INITIALIZE, this.python$Initialize);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Queued as a (python . Initialize) pair; $define registers it for delegation later.
         this.addToEvents(FORM_NAME, INITIALIZE);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "python", "Initialize");
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(PYTHON_BACK_PRESSED, this.python$BackPressed);
      } else {
         runtime.addToCurrentFormEnvironment(PYTHON_BACK_PRESSED, this.python$BackPressed);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(FORM_NAME, BACK_PRESSED);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "python", "BackPressed");
      }

      // The field stays null until $define creates the component and stores it by name through
      // SlotSet. The field name must therefore equal the component symbol Web_Viewer1.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // The descriptor records this form as container, the component class name, the component
         // symbol and the thunk that sets its properties.
         this.addToComponents(FORM_NAME, WEB_VIEWER_TYPE, WEB_VIEWER1, webViewer1Thunk);
      } else {
         // The REPL adds the component immediately, using the repl variant of the property thunk.
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, WEB_VIEWER_CLASS, WEB_VIEWER1, webViewer1ReplThunk), result);
      }

      this.AdMob_Banner1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(FORM_NAME, ADMOB_BANNER_TYPE, ADMOB_BANNER1, admobBanner1Thunk);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, ADMOB_BANNER_CLASS, ADMOB_BANNER1, admobBanner1ReplThunk), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(ADMOB_BANNER1_AD_LOADED, this.AdMob_Banner1$AdLoaded);
      } else {
         runtime.addToCurrentFormEnvironment(ADMOB_BANNER1_AD_LOADED, this.AdMob_Banner1$AdLoaded);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(ADMOB_BANNER1, AD_LOADED);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "AdMob_Banner1", "AdLoaded");
      }

      this.AdMob_Interstitial1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(FORM_NAME, ADMOB_INTERSTITIAL_TYPE, ADMOB_INTERSTITIAL1, admobInterstitial1Thunk);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, ADMOB_INTERSTITIAL_CLASS, ADMOB_INTERSTITIAL1, admobInterstitial1ReplThunk), result);
      }

      this.Clock1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(FORM_NAME, CLOCK_TYPE, CLOCK1, clock1Thunk);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, CLOCK_CLASS, CLOCK1, clock1ReplThunk), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(CLOCK1_TIMER, this.Clock1$Timer);
      } else {
         runtime.addToCurrentFormEnvironment(CLOCK1_TIMER, this.Clock1$Timer);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(CLOCK1, TIMER);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Clock1", "Timer");
      }

      // Called last, after every binding and registration for this screen is in place.
      runtime.initRuntime();
   }

   /**
    * Runs as the promise that run queues outside the REPL, and returns the result of the last
    * setter.
    */
   static Object setFormProperties() throws Throwable {
      runtime.setAndCoerceProperty$Ex(FORM_NAME, ABOUT_SCREEN, "Sample Studio!", TEXT);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "PHP_Python", TEXT);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "python", TEXT);
      return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN);
   }

   /**
    * Handler for the screen's Initialize event. It requests a banner ad and then sets the clock
    * interval.
    */
   public Object python$Initialize() throws Throwable {
      runtime.setThisForm();
      runtime.callComponentMethod(ADMOB_BANNER1, LOAD_AD, LList.Empty, LList.Empty);
      // TIMER_INTERVAL_VALUE is also 28000, so this writes the same interval that the clock's
      // property thunk already set.
      return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_INTERVAL, TIMER_INTERVAL_VALUE, NUMBER);
   }

   public Object python$BackPressed() throws Throwable {
      runtime.setThisForm();
      // Any result other than Boolean.FALSE counts as true, so the viewer steps back through its
      // page history.
      if (runtime.callComponentMethod(WEB_VIEWER1, CAN_GO_BACK, LList.Empty, LList.Empty) != Boolean.FALSE) {
         return runtime.callComponentMethod(WEB_VIEWER1, GO_BACK, LList.Empty, LList.Empty);
      }
      // No page history left: load an interstitial ad and return to the first screen
      runtime.callComponentMethod(ADMOB_INTERSTITIAL1, LOAD_AD, LList.Empty, LList.Empty);
      // Returns the result of opening the screen named Screen1.
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), OPEN_SCREEN_LOCATION, "open another screen");
   }

   /**
    * Sets the home page and turns zoom display off. The repl variant below sets the same two
    * values.
    */
   static Object setWebViewer1Properties() throws Throwable {
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://www.w3schools.com/python/python_intro.asp", TEXT);
      return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN);
   }

   static Object setWebViewer1PropertiesRepl() throws Throwable {
      runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://www.w3schools.com/python/python_intro.asp", TEXT);
      return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN);
   }

   /**
    * Sets the banner's ad unit and turns test mode off; the repl variant below is identical.
    */
   static Object setAdMobBanner1Properties() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID, "YOUR_BANNER_AD_UNIT_ID", TEXT);
      return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, TEST_MODE, Boolean.FALSE, BOOLEAN);
   }

   static Object setAdMobBanner1PropertiesRepl() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, AD_UNIT_ID, "YOUR_BANNER_AD_UNIT_ID", TEXT);
      return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, TEST_MODE, Boolean.FALSE, BOOLEAN);
   }

   /**
    * Makes the banner visible when the ad-loaded event arrives.
    */
   public Object AdMob_Banner1$AdLoaded() throws Throwable {
      runtime.setThisForm();
      return runtime.setAndCoerceProperty$Ex(ADMOB_BANNER1, VISIBLE, Boolean.TRUE, BOOLEAN);
   }

   /**
    * Sets the interstitial's ad unit and turns test mode off; the repl variant below is identical.
    */
   static Object setAdMobInterstitial1Properties() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, AD_UNIT_ID, "YOUR_INTERSTITIAL_AD_UNIT_ID", TEXT);
      return runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, TEST_MODE, Boolean.FALSE, BOOLEAN);
   }

   static Object setAdMobInterstitial1PropertiesRepl() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, AD_UNIT_ID, "YOUR_INTERSTITIAL_AD_UNIT_ID", TEXT);
      return runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, TEST_MODE, Boolean.FALSE, BOOLEAN);
   }

   /**
    * Only the interval is set; both variants pass the same 28000.
    */
   static Object setClock1Properties() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_INTERVAL, CLOCK_TIMER_INTERVAL, NUMBER);
   }

   static Object setClock1PropertiesRepl() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_INTERVAL, CLOCK_TIMER_INTERVAL, NUMBER);
   }

   /**
    * Clock tick handler. It requests an interstitial ad and then turns TimerEnabled off, so no
    * further ticks arrive until the timer is enabled again.
    */
   public Object Clock1$Timer() throws Throwable {
      runtime.setThisForm();
      runtime.callComponentMethod(ADMOB_INTERSTITIAL1, LOAD_AD, LList.Empty, LList.Empty);
      return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_ENABLED, Boolean.FALSE, BOOLEAN);
   }

   public void androidLogForm(Object message) {
   }

   /**
    * Logs the binding through androidLogForm, using ~A format directives, before storing it.
    */
   public void addToFormEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value}));
      this.form$Mnenvironment.put(name, value);
   }

   /**
    * A null environment, as before run, or an unbound name yields the default. For example,
    * looking up an unknown symbol with the one-argument form returns Boolean.FALSE.
    */
   public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
      boolean isBound = this.form$Mnenvironment == null ? false : this.form$Mnenvironment.isBound(name);
      return !isBound ? default$Mnvalue : this.form$Mnenvironment.get(name);
   }

   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Unlike lookupInFormEnvironment, this reads the environment without a null check, so run must
    * already have created it.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value}));
      this.global$Mnvar$Mnenvironment.put(name, value);
   }

   /**
    * Conses onto the front, so the newest event comes first. $define registers events in that
    * reversed order.
    */
   public void addToEvents(Object component$Mnname, Object event$Mnname) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), this.events$Mnto$Mnregister);
   }

   /**
    * Descriptor layout by position: car is the container symbol, cadr the type, caddr the
    * component symbol and cadddr the init thunk. $define depends on this order.
    */
   public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
   }

   /**
    * Stores (var val-thunk). The thunk is applied later, not now.
    */
   public void addToGlobalVars(Object var, Object val$Mnthunk) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
   }

   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * A null error is passed on as a null string.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Gets getMessage as a named part of ex and applies it. The alert title is the error type for a
    * YailRuntimeError and "Runtime Error" otherwise. Any throwable raised while doing this is
    * rethrown unchecked.
    */
   public void processException(Object ex) {
      try {
         Object getMessage = GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE);
         Object message = Scheme.applyToArgs.apply1(getMessage);
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Dispatches only when the registered name is bound to this exact component object, compared by
    * identity. An unbound name unregisters the event. A bound name holding another object returns
    * false and stays registered. For example, a Timer from the Clock1 object finds Clock1 bound to
    * it, looks up Clock1$Timer and applies that handler.
    */
   @Override
   public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
      boolean result = false;
      SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
      if (this.isBoundInFormEnvironment(componentSymbol)) {
         if (this.lookupInFormEnvironment(componentSymbol) == componentObject) {
            Object handler = this.lookupHandler(registeredComponentName, eventName);

            try {
               // The event arguments become a Scheme list from index 0. A throwing handler is
               // logged and shown through processException, and the method then returns false.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               result = true;
            } catch (Throwable exception) {
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
      }

      return result;
   }

   /**
    * Null names are passed as null strings to makeFullEventName. An unbound handler yields
    * Boolean.FALSE, through the one-argument lookup.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      String fullname = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null);
      return this.lookupInFormEnvironment(misc.string$To$Symbol(fullname));
   }

   /**
    * The order matters. run must fill the queues first, and the form must be bound before
    * components look up their container. All components are created before any property thunk
    * runs, and all thunks run before any callInitialize.
    */
   @Override
   public void $define() {
      try {
         // Scheme becomes the default language before the module body runs.
         Language.setDefaults(Scheme.getInstance());

         // Only Exception is caught here. A failing run is logged and alerted, and definition then
         // continues with whatever run managed to queue.
         try {
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         python = this;
         // Components name FORM_NAME as their container, so this binding is how the component pass
         // finds this form.
         this.addToFormEnvironment(FORM_NAME, this);

         Object events$Mnto$Mnregister;
         Pair pair;
         // Walks the list as stored, newest first. A cell that is not a Pair raises WrongType.
         for(events$Mnto$Mnregister = this.events$Mnto$Mnregister; events$Mnto$Mnregister != LList.Empty; events$Mnto$Mnregister = pair.getCdr()) {
            try {
               pair = (Pair)events$Mnto$Mnregister;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, events$Mnto$Mnregister);
            }

            Object eventInfo = pair.getCar();
            Object componentNameObject = lists.car.apply1(eventInfo);
            String componentName = componentNameObject == null ? null : componentNameObject.toString();
            Object eventNameObject = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentName, eventNameObject == null ? null : eventNameObject.toString());
         }

         try {
            // Consed onto the front, so after the reverse below this variable is created after any
            // globals queued earlier.
            this.addToGlobalVars(NULL_VALUE, nullValueThunk);
            Object var$Mnval$Mnpairs;

            // Applies each value thunk and binds the result under its symbol; a non-Symbol
            // variable raises WrongType.
            for(var$Mnval$Mnpairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate); var$Mnval$Mnpairs != LList.Empty; var$Mnval$Mnpairs = pair.getCdr()) {
               try {
                  pair = (Pair)var$Mnval$Mnpairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
               }

               Object var$Mnval = pair.getCar();
               Object var = lists.car.apply1(var$Mnval);
               Object val$Mnthunk = lists.cadr.apply1(var$Mnval);

               Symbol symbol;
               try {
                  symbol = (Symbol)var;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, var);
               }

               this.addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(val$Mnthunk));
            }

            // Forces the promises in the order they were queued. Outside the REPL this includes
            // the form-property promise from run.
            for(var$Mnval$Mnpairs = lists.reverse(this.form$Mndo$Mnafter$Mncreation); var$Mnval$Mnpairs != LList.Empty; var$Mnval$Mnpairs = pair.getCdr()) {
               try {
                  pair = (Pair)var$Mnval$Mnpairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
               }

               misc.force(pair.getCar());
            }

            // Reversed once, then reused by the three passes below.
            LList component$Mndescriptors = lists.reverse(this.components$Mnto$Mncreate);

            for(var$Mnval$Mnpairs = component$Mndescriptors; var$Mnval$Mnpairs != LList.Empty; var$Mnval$Mnpairs = pair.getCdr()) {
               try {
                  pair = (Pair)var$Mnval$Mnpairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
               }

               Object component$Mninfo = pair.getCar();
               Object component$Mnname = lists.caddr.apply1(component$Mninfo);
               Object component$Mntype = lists.cadr.apply1(component$Mninfo);
               Object containerNameObject = lists.car.apply1(component$Mninfo);

               Symbol symbol;
               try {
                  symbol = (Symbol)containerNameObject;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerNameObject);
               }

               Object component$Mncontainer = this.lookupInFormEnvironment(symbol);
               // For example, the clock descriptor (python "…Clock" Clock1 clock1Thunk) resolves
               // python to this form, constructs the clock with the form as container, stores it
               // in field Clock1 and binds Clock1 to it.
               Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
               SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);

               try {
                  symbol = (Symbol)component$Mnname;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
               }

               this.addToFormEnvironment(symbol, component$Mnobject);
            }

            for(var$Mnval$Mnpairs = component$Mndescriptors; var$Mnval$Mnpairs != LList.Empty; var$Mnval$Mnpairs = pair.getCdr()) {
               try {
                  pair = (Pair)var$Mnval$Mnpairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
               }

               Object component$Mninfo = pair.getCar();
               Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
               // A descriptor whose thunk is Boolean.FALSE gets no property pass.
               if (init$Mnthunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(init$Mnthunk);
               }
            }

            for(var$Mnval$Mnpairs = component$Mndescriptors; var$Mnval$Mnpairs != LList.Empty; var$Mnval$Mnpairs = pair.getCdr()) {
               try {
                  pair = (Pair)var$Mnval$Mnpairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
               }

               Object component$Mninfo = pair.getCar();
               Object component$Mnname = lists.caddr.apply1(component$Mninfo);
               // The component is read back from the field named by its symbol, which the first
               // pass filled.
               Object component$Mnobject = SlotGet.field.apply2(this, component$Mnname);
               this.callInitialize(component$Mnobject);
            }

         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Concatenates the names of the given symbols into one symbol; for example, symbols a and b
    * give ab. A non-Symbol argument raises WrongType.
    */
   public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
      LList symbols = LList.makeList(argsArray, 0);
      Object reversedNames = LList.Empty;
      Object remaining = symbols;

      while(remaining != LList.Empty) {
         Pair pair;
         try {
            pair = (Pair)remaining;
         } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, remaining);
         }

         remaining = pair.getCdr();
         Object sym = pair.getCar();

         Symbol symbol;
         try {
            symbol = (Symbol)sym;
         } catch (ClassCastException e) {
            throw new WrongType(e, "symbol->string", 1, sym);
         }

         // Prepending builds the names in reverse order.
         reversedNames = Pair.make(misc.symbol$To$String(symbol), reversedNames);
      }

      // reverseInPlace restores the original order before string-append joins the names.
      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(reversedNames));

      CharSequence sequence;
      try {
         sequence = (CharSequence)joined;
      } catch (ClassCastException e) {
         throw new WrongType(e, "string->symbol", 1, joined);
      }

      return misc.string$To$Symbol(sequence);
   }

   /**
    * Body of the *the-null-value* thunk.
    */
   static Object nullValue() {
      return null;
   }

   /**
    * Registers the module and creates one PythonFrame shared by every handle. Each selector given
    * here has to match its case in PythonFrame, or the call reaches the wrong code or the
    * ModuleBody default.
    */
   public python() {
      ModuleInfo.register(this);
      PythonFrame frame = new PythonFrame();
      frame.form = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
      // The static thunks are overwritten on each construction, so they point to this newest
      // frame.
      nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime7456529966187426520.scm:552");
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
      this.python$Initialize = new ModuleMethod(frame, 18, PYTHON_INITIALIZE, 0);
      this.python$BackPressed = new ModuleMethod(frame, 19, PYTHON_BACK_PRESSED, 0);
      webViewer1ReplThunk = new ModuleMethod(frame, 20, null, 0);
      webViewer1Thunk = new ModuleMethod(frame, 21, null, 0);
      admobBanner1ReplThunk = new ModuleMethod(frame, 22, null, 0);
      admobBanner1Thunk = new ModuleMethod(frame, 23, null, 0);
      this.AdMob_Banner1$AdLoaded = new ModuleMethod(frame, 24, ADMOB_BANNER1_AD_LOADED, 0);
      admobInterstitial1ReplThunk = new ModuleMethod(frame, 25, null, 0);
      admobInterstitial1Thunk = new ModuleMethod(frame, 26, null, 0);
      clock1ReplThunk = new ModuleMethod(frame, 27, null, 0);
      clock1Thunk = new ModuleMethod(frame, 28, null, 0);
      this.Clock1$Timer = new ModuleMethod(frame, 29, CLOCK1_TIMER, 0);
   }

   /**
    * Swaps in VoidConsumer so any values the module body writes are discarded.
    * ModuleBody.runCleanup then receives the saved consumer together with any failure.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable failure;
      try {
         this.run(context);
         failure = null;
      } catch (Throwable e) {
         failure = e;
      }
      ModuleBody.runCleanup(context, failure, consumer);
   }

   /**
    * The unchecked cast to the type variable lets a checked throwable leave the method without
    * being declared. The RuntimeException return type lets callers write throw rethrow$(…).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Creates every name symbol and constant once, at class load. Each symbol goes through
      // readResolve, and any failure is rethrown unchecked.
      try {
         TIMER = (SimpleSymbol)(new SimpleSymbol("Timer")).readResolve();
         LOOKUP_HANDLER = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         DISPATCH_EVENT = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         SEND_ERROR = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         ADD_TO_GLOBAL_VARS = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         ADD_TO_COMPONENTS = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         ADD_TO_EVENTS = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         ANDROID_LOG_FORM = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         CLOCK1_TIMER = (SimpleSymbol)(new SimpleSymbol("Clock1$Timer")).readResolve();
         TIMER_ENABLED = (SimpleSymbol)(new SimpleSymbol("TimerEnabled")).readResolve();
         CLOCK_TYPE = new FString("com.google.appinventor.components.runtime.Clock");
         CLOCK_TIMER_INTERVAL = IntNum.make(28000);
         CLOCK_CLASS = new FString("com.google.appinventor.components.runtime.Clock");
         ADMOB_INTERSTITIAL_TYPE = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
         ADMOB_INTERSTITIAL_CLASS = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
         AD_LOADED = (SimpleSymbol)(new SimpleSymbol("AdLoaded")).readResolve();
         ADMOB_BANNER1_AD_LOADED = (SimpleSymbol)(new SimpleSymbol("AdMob_Banner1$AdLoaded")).readResolve();
         VISIBLE = (SimpleSymbol)(new SimpleSymbol("Visible")).readResolve();
         ADMOB_BANNER_TYPE = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
         TEST_MODE = (SimpleSymbol)(new SimpleSymbol("TestMode")).readResolve();
         AD_UNIT_ID = (SimpleSymbol)(new SimpleSymbol("AdUnitID")).readResolve();
         ADMOB_BANNER_CLASS = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
         WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
         ZOOM_DISPLAY = (SimpleSymbol)(new SimpleSymbol("ZoomDisplay")).readResolve();
         HOME_URL = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
         BACK_PRESSED = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
         PYTHON_BACK_PRESSED = (SimpleSymbol)(new SimpleSymbol("python$BackPressed")).readResolve();
         TEXT = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         OPEN_SCREEN_LOCATION = PairWithPosition.make(TEXT, LList.Empty, "/tmp/1525434587454_0.534890532529031-0/youngandroidproject/../src/com/teldeno/PHP_Python/python.yail", 78145);
         ADMOB_INTERSTITIAL1 = (SimpleSymbol)(new SimpleSymbol("AdMob_Interstitial1")).readResolve();
         GO_BACK = (SimpleSymbol)(new SimpleSymbol("GoBack")).readResolve();
         CAN_GO_BACK = (SimpleSymbol)(new SimpleSymbol("CanGoBack")).readResolve();
         WEB_VIEWER1 = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         INITIALIZE = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
         PYTHON_INITIALIZE = (SimpleSymbol)(new SimpleSymbol("python$Initialize")).readResolve();
         NUMBER = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         TIMER_INTERVAL_VALUE = IntNum.make(28000);
         TIMER_INTERVAL = (SimpleSymbol)(new SimpleSymbol("TimerInterval")).readResolve();
         CLOCK1 = (SimpleSymbol)(new SimpleSymbol("Clock1")).readResolve();
         LOAD_AD = (SimpleSymbol)(new SimpleSymbol("LoadAd")).readResolve();
         ADMOB_BANNER1 = (SimpleSymbol)(new SimpleSymbol("AdMob_Banner1")).readResolve();
         BOOLEAN = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         TITLE_VISIBLE = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
         TITLE = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         APP_NAME = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         ABOUT_SCREEN = (SimpleSymbol)(new SimpleSymbol("AboutScreen")).readResolve();
         NULL_VALUE = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         GET_MESSAGE = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         FORM_NAME = (SimpleSymbol)(new SimpleSymbol("python")).readResolve();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }
}
