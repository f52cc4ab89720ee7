/*
 * Checks at runtime that an object is a Kotlin function of a given arity. Otherwise it throws a
 * ClassCastException with a cast-style message, after passing it through StackTraceSanitizer with
 * this class's name.
 */
package typecheck;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;
import lookup.ResourceLookup;

public abstract class FunctionCastChecks {
   /**
    * Arity is read from FunctionBase.getArity when the value is one; otherwise it comes from
    * matching Function0 to Function3. A Function of any other kind keeps -1, so it passes only
    * when -1 is expected. A null value reaches getClass() below and throws NullPointerException.
    */
   public static void ensureFunctionArity(int expectedArity, Object value) {
      int arity = -1;
      if (value instanceof Function) {
         if (value instanceof FunctionBase) {
            arity = ((FunctionBase<?>)value).getArity();
         } else if (value instanceof Function0) {
            arity = 0;
         } else if (value instanceof Function1) {
            arity = 1;
         } else if (value instanceof Function2) {
            arity = 2;
         } else if (value instanceof Function3) {
            arity = 3;
         }

         if (arity == expectedArity) {
            return;
         }
      }

      // The message names the expected interface, built by ResourceLookup.concat from the arity
      // and the Function class prefix.
      String functionName = ResourceLookup.concat(expectedArity, "kotlin.jvm.functions.Function");
      StringBuilder message = new StringBuilder();
      message.append(value.getClass().getName());
      message.append(" cannot be cast to ");
      message.append(functionName);
      ClassCastException exception = new ClassCastException(message.toString());
      StackTraceSanitizer.sanitize(exception, FunctionCastChecks.class.getName());
      throw exception;
   }
}
