package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Kotlin {@code CoroutineStackFrame} under the name the coroutine copies use: {@link #callerFrame()} is the
 * frame of the caller, or null. It is a real CoroutineStackFrame, so the runtime can walk it too; these frames
 * carry no stack trace element of their own.
 */
public interface StackFrame extends CoroutineStackFrame {
    StackFrame callerFrame();

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return callerFrame();
    }

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
