// Stand-in written for this project: the Scheme runtime that the screen's steps go through, the
// part that python calls.
package com.google.youngandroid;

import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;
import kawa.standard.Scheme;

/**
 * Sets properties and calls methods of the current form's components, named by symbols that the
 * form's environment binds, with each value coerced to the type named for it.
 */
public class runtime extends ModuleBody implements Runnable {
   private static final int OPEN_ANOTHER_SCREEN = 1;
   private static final SimpleSymbol TEXT = misc.string$To$Symbol("text");
   private static final SimpleSymbol NUMBER = misc.string$To$Symbol("number");
   private static final SimpleSymbol BOOLEAN = misc.string$To$Symbol("boolean");

   /** True while the blocks are run live from the development environment. */
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
   /** The form that the steps run against. */
   public static Object $Stthis$Mnform$St;
   /** Starts the screen of that name, in the current form's package. */
   public static ModuleMethod open$Mnanother$Mnscreen;

   /** Sets the module up the first time; later runs change nothing. */
   @Override
   public void run() {
      if (open$Mnanother$Mnscreen == null) {
         open$Mnanother$Mnscreen = new ModuleMethod(this, OPEN_ANOTHER_SCREEN, "open-another-screen", 4097);
      }
   }

   @Override
   public int match1(ModuleMethod proc, Object screenName, CallContext ctx) {
      if (proc.selector != OPEN_ANOTHER_SCREEN) {
         return super.match1(proc, screenName, ctx);
      }
      ctx.value1 = screenName;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
   }

   @Override
   public Object apply1(ModuleMethod proc, Object screenName) throws Throwable {
      if (proc.selector != OPEN_ANOTHER_SCREEN) {
         return super.apply1(proc, screenName);
      }
      Form form = currentForm();
      String formClass = form.getClass().getName();
      form.startActivity(new Intent().setClassName(form, formClass.substring(0, formClass.lastIndexOf('.') + 1) + screenName));
      return null;
   }

   public static void setThisForm() {
      $Stthis$Mnform$St = Form.getActiveForm();
   }

   public static void initRuntime() {
      setThisForm();
   }

   public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
      return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
   }

   /** Calls the component's public method of that name; a component given as a symbol is looked up first. */
   public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable {
      Object target = component instanceof Symbol ? currentForm().lookupInFormEnvironment((Symbol)component) : component;
      Procedure call = (Procedure)GetNamedPart.getNamedPart.apply2(target, method);
      return call.applyN(coerceArgs(args, types, component + "." + method));
   }

   public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
      return ((Procedure)primitive).applyN(coerceArgs(args, types, name));
   }

   public static void addToCurrentFormEnvironment(Symbol name, Object value) {
      currentForm().addToFormEnvironment(name, value);
   }

   /** Makes a component in its container, binds it under its name, then runs its property thunk. */
   public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object propertiesThunk) throws Throwable {
      Object container = currentForm().lookupInFormEnvironment((Symbol)containerName);
      addToCurrentFormEnvironment((Symbol)name, Invoke.make.apply2(type, container));
      return Scheme.applyToArgs.apply1(propertiesThunk);
   }

   private static Form currentForm() {
      return (Form)$Stthis$Mnform$St;
   }

   private static Object[] coerceArgs(Object args, Object types, Object operation) {
      List<Object> coerced = new ArrayList<>();
      for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair)arg).getCdr(), type = ((Pair)type).getCdr()) {
         coerced.add(coerce(((Pair)arg).getCar(), ((Pair)type).getCar(), operation));
      }
      return coerced.toArray();
   }

   /**
    * Only the text, number and boolean type names are coerced here, and every other type throws
    * Bad arguments. The App Inventor runtime also coerces other types, such as any, list and
    * component.
    */
   private static Object coerce(Object value, Object type, Object operation) {
      if (type == TEXT && (value instanceof CharSequence || value instanceof Number)) {
         return value.toString();
      } else if (type == NUMBER && value instanceof Number) {
         return value;
      } else if (type == NUMBER && value instanceof CharSequence) {
         try {
            return Double.valueOf(value.toString());
         } catch (NumberFormatException notNumber) {
            // Reported below.
         }
      } else if (type == BOOLEAN && value instanceof Boolean) {
         return value;
      }
      throw new YailRuntimeError("The operation " + operation + " cannot accept the argument " + value + " as " + type, "Bad arguments");
   }
}
