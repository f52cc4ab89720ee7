/*
 * Rewrites the stack trace of the throwable in place and returns that same object, so it can be
 * used inline in a throw.
 */
package typecheck;

import java.util.Arrays;

/**
 * Trims a throwable's stack trace so that it starts below the checking code: every frame down to
 * the last one of the given class is dropped, and the caller's frames remain.
 */
public abstract class StackTraceSanitizer {
   public static <T extends Throwable> T sanitize(T throwable, String className) {
      StackTraceElement[] trace = throwable.getStackTrace();
      // If the class never appears, last stays -1 and the whole trace is kept; frames [Checker,
      // Checker, Caller] leave only [Caller].
      int last = -1;
      for (int i = 0; i < trace.length; i++) {
         if (className.equals(trace[i].getClassName())) {
            last = i;
         }
      }
      throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
      return throwable;
   }
}
