/*
 * Checks that FunctionCastChecks.ensureFunctionArity accepts a value of the matching arity and
 * refuses any other. The refusal must be a ClassCastException that reads like a failed cast and
 * whose trace starts at the caller.
 */
package typecheck;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class FunctionCastChecksTest {

    /**
     * Arity5 implements only FunctionBase. Accepting it for 5 and refusing it for 4 shows that the
     * check reads getArity and not just the Function0 to Function3 interfaces.
     */
    static final class Arity5 implements FunctionBase<Object> {
        @Override
        public int getArity() {
            return 5;
        }
    }

    private static void assertRefused(int arity, Object value) {
        try {
            FunctionCastChecks.ensureFunctionArity(arity, value);
            // fail throws an AssertionError, which the catch below lets through.
            fail("accepted " + value.getClass().getName() + " as arity " + arity);
        } catch (ClassCastException e) {
            assertEquals(value.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity, e.getMessage());
            // Frame 0 must be this class and no frame may belong to FunctionCastChecks, so the
            // trace points at the caller.
            assertEquals(FunctionCastChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
            for (StackTraceElement frame : e.getStackTrace()) {
                assertFalse(frame.getClassName().equals(FunctionCastChecks.class.getName()));
            }
        }
    }

    @Test
    public void functionArityIsChecked() {
        Function0<Object> f0 = () -> null;
        Function1<Object, Object> f1 = a -> a;
        Function2<Object, Object, Object> f2 = (a, b) -> a;
        Function3<Object, Object, Object, Object> f3 = (a, b, c) -> a;
        FunctionCastChecks.ensureFunctionArity(0, f0);
        FunctionCastChecks.ensureFunctionArity(1, f1);
        FunctionCastChecks.ensureFunctionArity(2, f2);
        FunctionCastChecks.ensureFunctionArity(3, f3);
        FunctionCastChecks.ensureFunctionArity(5, new Arity5());

        assertRefused(2, f1);
        assertRefused(4, new Arity5());
        assertRefused(1, "not a function");
    }
}
