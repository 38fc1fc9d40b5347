package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * Kotlinx DisposableHandle look-alike on the real runtime: a registration (completion handler, delayed task)
 * that dispose() releases; it is a real DisposableHandle, so kotlinx can hold it too.
 */
public interface Disposable extends DisposableHandle {
    /**
     * Redeclared from DisposableHandle; releases the registration this handle stands for.
     */
    @Override
    void dispose();
}
