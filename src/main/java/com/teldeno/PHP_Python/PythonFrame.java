/*
 * Routes calls made through the python form's ModuleMethod handles to Java code. Each handle
 * carries a selector number and this frame; the Kawa runtime first asks the matchN method of the
 * call's arity whether the arguments fit, then calls the matching applyN, and both switch on the
 * selector. The matchN methods check argument types and park the arguments in the CallContext. The
 * applyN methods cast them again and call either the form instance held in form or a static method
 * of python. Selectors 15 to 29 take no arguments, 1, 3, 5 and 10 to 12 take one, 2, 3, 6, 7, 9
 * and 14 take two, and 8 and 13 take four; any other selector or arity goes to the ModuleBody
 * default.
 */
package com.teldeno.PHP_Python;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class PythonFrame extends ModuleBody {
   /**
    * The form whose instance methods the non-static selectors call. The python constructor assigns
    * it right after creating this frame, so it is null until then.
    */
   python form;

   @Override
   public int match0(ModuleMethod moduleMethod, CallContext callContext) {
      // Selectors 15 to 29 are the argument-free thunks and event handlers created in the python
      // constructor. Accepting a call means storing the method as proc, setting pc to 0 (the
      // number of arguments stored) and returning 0.
      switch (moduleMethod.selector) {
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         default:
            // Selectors this frame does not own are left to the ModuleBody default.
            return super.match0(moduleMethod, callContext);
      }
   }

   @Override
   public Object apply0(ModuleMethod moduleMethod) throws Throwable {
      Object obj;
      // Each case returns what the called setter or handler returns, which is the result of its
      // last property assignment or method call.
      switch (moduleMethod.selector) {
         case 15:
            // Selector 15 is the value thunk for the global *the-null-value*, so evaluating it
            // yields Java null.
            obj = python.nullValue();
            break;
         case 16:
            // $define returns nothing, so the empty Values object stands in as the Scheme result.
            this.form.$define();
            obj = Values.empty;
            break;
         case 17:
            // Selector 17 is the promise body that run queues outside the REPL, so the form
            // properties are applied when $define forces it.
            obj = python.setFormProperties();
            break;
         case 18:
            // Selectors 18, 19, 24 and 29 are event handlers. They are instance methods, so they
            // depend on form having been set.
            obj = this.form.python$Initialize();
            break;
         case 19:
            obj = this.form.python$BackPressed();
            break;
         case 20:
            obj = python.setWebViewer1Properties();
            break;
         case 21:
            obj = python.setWebViewer1PropertiesRepl();
            break;
         case 22:
            obj = python.setAdMobBanner1Properties();
            break;
         case 23:
            obj = python.setAdMobBanner1PropertiesRepl();
            break;
         case 24:
            obj = this.form.AdMob_Banner1$AdLoaded();
            break;
         case 25:
            obj = python.setAdMobInterstitial1Properties();
            break;
         case 26:
            obj = python.setAdMobInterstitial1PropertiesRepl();
            break;
         case 27:
            obj = python.setClock1Properties();
            break;
         case 28:
            obj = python.setClock1PropertiesRepl();
            break;
         case 29:
            obj = this.form.Clock1$Timer();
            break;
         default:
            return super.apply0(moduleMethod);
      }

      return obj;
   }

   @Override
   public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
      // Each accepting branch stores the one argument in value1 and sets pc to 1, which leads on
      // to apply1.
      switch (moduleMethod.selector) {
         // Selectors 1, 10, 11 and 12 accept any single argument.
         case 1:
         case 10:
         case 11:
         case 12:
            callContext.value1 = obj;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 2:
         case 4:
         case 6:
         case 8:
         case 9:
         default:
            return super.match1(moduleMethod, obj, callContext);
         // Selector 3 with one argument is lookup-in-form-environment without a default. A
         // non-Symbol is rejected here, before apply1 would cast it.
         case 3:
            if (!(obj instanceof Symbol)) {
               // A negative code rejects the call. The codes step by one with the argument
               // position, as match4 shows for positions 1 to 4.
               return -786431;
            }

            callContext.value1 = obj;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         // Selector 5, is-bound-in-form-environment, also requires a Symbol.
         case 5:
            if (!(obj instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = obj;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
      }
   }

   @Override
   public int match2(ModuleMethod moduleMethod, Object obj, Object obj2, CallContext callContext) {
      // Cases that break continue to the shared storing code after the switch. Only 2, 3 and 6
      // demand a Symbol first argument; 7, 9 and 14 accept any pair of values.
      switch (moduleMethod.selector) {
         case 2:
            if (!(obj instanceof Symbol)) {
               return -786431;
            }
            break;
         case 3:
            if (!(obj instanceof Symbol)) {
               return -786431;
            }
            break;
         case 4:
         case 5:
         case 8:
         case 10:
         case 11:
         case 12:
         case 13:
         default:
            return super.match2(moduleMethod, obj, obj2, callContext);
         case 6:
            if (!(obj instanceof Symbol)) {
               return -786431;
            }
            break;
         case 7:
         case 9:
         case 14:
            break;
      }

      // Storing both values and setting pc to 2 sends the call on to apply2.
      callContext.value1 = obj;
      callContext.value2 = obj2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
   }

   @Override
   public int match4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
      switch (moduleMethod.selector) {
         // Selector 8, add-to-components, accepts any four values.
         case 8:
            callContext.value1 = obj;
            callContext.value2 = obj2;
            callContext.value3 = obj3;
            callContext.value4 = obj4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
         // dispatchEvent checks its arguments in order and stores each as soon as it passes, so a
         // rejection can leave earlier values in the context. For example, a non-String event name
         // returns -786429 after value1 and value2 have been set.
         case 13:
            if (!(obj instanceof Component)) {
               return -786431;
            }

            callContext.value1 = obj;
            if (!(obj2 instanceof String)) {
               return -786430;
            }

            callContext.value2 = obj2;
            if (!(obj3 instanceof String)) {
               return -786429;
            }

            callContext.value3 = obj3;
            if (!(obj4 instanceof Object[])) {
               return -786428;
            }

            callContext.value4 = obj4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
         default:
            return super.match4(moduleMethod, obj, obj2, obj3, obj4, callContext);
      }
   }

   @Override
   public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
      Object result;
      // The type checks of match1 are repeated here as casts. A failed cast becomes a WrongType
      // that names the Scheme procedure and argument position 1.
      switch (moduleMethod.selector) {
         case 1:
            this.form.androidLogForm(obj);
            result = Values.empty;
            break;
         case 2:
         case 4:
         case 6:
         case 7:
         case 8:
         case 9:
         default:
            return super.apply1(moduleMethod, obj);
         case 3:
            Symbol symbol;
            try {
               symbol = (Symbol)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, obj);
            }

            // The one-argument lookup returns Boolean.FALSE when the symbol is unbound.
            result = this.form.lookupInFormEnvironment(symbol);
            break;
         case 5:
            try {
               symbol = (Symbol)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "is-bound-in-form-environment", 1, obj);
            }

            // The result is boxed to the Boolean constants, so callers that compare against
            // Boolean.FALSE by identity get a match.
            result = this.form.isBoundInFormEnvironment(symbol)?Boolean.TRUE:Boolean.FALSE;
            break;
         case 10:
            this.form.addToFormDoAfterCreation(obj);
            result = Values.empty;
            break;
         case 11:
            this.form.sendError(obj);
            result = Values.empty;
            break;
         case 12:
            this.form.processException(obj);
            result = Values.empty;
      }

      return result;
   }

   @Override
   public Object apply2(ModuleMethod moduleMethod, Object obj, Object obj2) throws Throwable {
      Object result;
      switch (moduleMethod.selector) {
         case 2:
            Symbol symbol;
            try {
               symbol = (Symbol)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-form-environment", 1, obj);
            }

            this.form.addToFormEnvironment(symbol, obj2);
            result = Values.empty;
            break;
         case 3:
            try {
               symbol = (Symbol)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, obj);
            }

            // The two-argument lookup returns obj2 unchanged when the symbol is unbound, or when
            // the environment does not exist yet.
            result = this.form.lookupInFormEnvironment(symbol, obj2);
            break;
         case 4:
         case 5:
         case 8:
         case 10:
         case 11:
         case 12:
         case 13:
         default:
            return super.apply2(moduleMethod, obj, obj2);
         case 6:
            try {
               symbol = (Symbol)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-global-var-environment", 1, obj);
            }

            this.form.addToGlobalVarEnvironment(symbol, obj2);
            result = Values.empty;
            break;
         case 7:
            // The event and global-variable queues take any objects. $define later converts their
            // entries with toString or casts them to Symbol.
            this.form.addToEvents(obj, obj2);
            result = Values.empty;
            break;
         case 9:
            this.form.addToGlobalVars(obj, obj2);
            result = Values.empty;
            break;
         case 14:
            // Returns the handler bound under the full event name, or Boolean.FALSE if none is
            // bound.
            result = this.form.lookupHandler(obj, obj2);
      }

      return result;
   }

   @Override
   public Object apply4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4) throws Throwable {
      Object result;
      switch (moduleMethod.selector) {
         case 8:
            // The four values become one descriptor list in the order container, type, name, init
            // thunk, which $define reads back by position.
            this.form.addToComponents(obj, obj2, obj3, obj4);
            result = Values.empty;
            break;
         case 13:
            Component component;
            try {
               component = (Component)obj;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 1, obj);
            }

            String componentName;
            try {
               componentName = (String)obj2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 2, obj2);
            }

            String eventName;
            try {
               eventName = (String)obj3;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 3, obj3);
            }

            Object[] args;
            try {
               args = (Object[])obj4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 4, obj4);
            }

            // Each argument is cast in order and a failure names its position, 1 to 4. The boolean
            // outcome is boxed to the shared Boolean constants.
            result = this.form.dispatchEvent(component, componentName, eventName, args)?Boolean.TRUE:Boolean.FALSE;
            break;
         default:
            return super.apply4(moduleMethod, obj, obj2, obj3, obj4);
      }

      return result;
   }
}
