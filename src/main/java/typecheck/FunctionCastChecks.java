package typecheck;

import b4.p;
import b4.q_2;
import typecheck.f_2;
import typecheck.h_2;
import lookup.ResourceLookup;

public abstract class FunctionCastChecks {
   /**
    * Throws ClassCastException unless value is one of the listed function types with exactly
    * expectedArity parameters. value must not be null, because the message reads its class name.
    */
   public static void ensureFunctionArity(int expectedArity, Object value) {
      int arity = -1;
      if (value instanceof r3.a_2) {
         if (value instanceof f_2) {
            arity = ((f_2)value).getArity();
         } else if (value instanceof b4.a_2) {
            arity = 0;
         } else if (value instanceof b4.l_2) {
            arity = 1;
         } else if (value instanceof p) {
            arity = 2;
         } else if (value instanceof q_2) {
            arity = 3;
         }

         // Types not matched above leave arity at -1.
         if (arity == expectedArity) {
            return;
         }
      }

      String functionName = ResourceLookup.concat(expectedArity, "kotlin.jvm.functions.Function");
      StringBuilder message = new StringBuilder();
      message.append(value.getClass().getName());
      message.append(" cannot be cast to ");
      message.append(functionName);
      ClassCastException exception = new ClassCastException(message.toString());
      h_2.f(exception, FunctionCastChecks.class.getName());
      throw exception;
   }
}
