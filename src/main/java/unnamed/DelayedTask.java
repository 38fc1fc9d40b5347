/*
 * A runnable task ordered by a nanosecond deadline that can sit in at most one heap. The _heap
 * field holds the owning heap, null, or the DISPOSED marker once dispose runs; after that it can
 * never be reattached. tryAddToHeap locks the task and then the heap, so other code taking both
 * locks must keep that order to avoid deadlock.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
    public long deadlineNanos;
    /**
     * Either a heap, null, or DisposedMarkers.DISPOSED.
     */
    private volatile Object _heap;
    /**
     * -1 while the task sits in no heap.
     */
    public int heapIndex;

    public DelayedTask(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
        this.heapIndex = -1;

    }

    public final TaskHeap getHeap() {
        Object heap = _heap;
        // Returns null both before insertion and after disposal, because DISPOSED is not a
        // TaskHeap.
        return heap instanceof TaskHeap ? (TaskHeap) heap : null;
    }

    public final void setHeap(DelayedHeap heap) {
        if (_heap != DisposedMarkers.DISPOSED) {
            _heap = heap;
            return;
        }
        // setHeap after dispose fails the requirement instead of reviving the task.
        Require.fail("Failed requirement.");
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object oldHeap = _heap;
            if (oldHeap == DisposedMarkers.DISPOSED) {
                return;
            }
            TaskHeap heap = oldHeap instanceof DelayedHeap ? (DelayedHeap) oldHeap : null;
            if (heap != null) {
                heap.remove(this);
            }
            _heap = DisposedMarkers.DISPOSED;
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask that = (DelayedTask) other;
        // Comparing the difference instead of the raw values keeps the ordering right across long
        // overflow, e.g. deadlines Long.MAX_VALUE and Long.MAX_VALUE+1 (wrapped) still order as
        // earlier/later.
        long deadlineDifference = deadlineNanos - that.deadlineNanos;
        return deadlineDifference > 0L ? 1 : (deadlineDifference < 0L ? -1 : 0);
    }


    /**
     * Returns 0 when added, 1 when the state flag reads 1, and 2 when the task is already
     * disposed.
     */
    public final int tryAddToHeap(long time, DelayedHeap heap, DelayedState state) {
        synchronized (this) {
            if (_heap == DisposedMarkers.DISPOSED) {
                return 2;
            }
            synchronized (heap) {
                DelayedTask firstElement;
                if (heap.items != null) {
                    firstElement = heap.items[0];
                } else {
                    firstElement = null;
                }
                // Reads the state flag with volatile semantics through Unsafe at STATE_OFFSET.
                if (!(UnsafeAccess.UNSAFE.getIntVolatile(state, DelayedState.STATE_OFFSET) == 1)) {
                    if (firstElement == null) {
                        heap.nextDeadlineNanos = time;
                    } else {
                        long firstDeadline = firstElement.deadlineNanos;
                        // Example: first deadline 100, time 150, heap deadline 90 gives time 100,
                        // which beats 90, so the heap deadline becomes 100. A task deadline of 80
                        // is then raised to 100.
                        if (firstDeadline - time < 0L) {
                            time = firstDeadline;
                        }
                        long heapDeadline = heap.nextDeadlineNanos;
                        if (time - heapDeadline > 0L) {
                            heap.nextDeadlineNanos = time;
                        } else {
                            time = heapDeadline;
                        }
                    }
                    // The task's deadline is raised to time so it never lands before the heap's
                    // recorded deadline.
                    if ((this.deadlineNanos - time < 0L)) {
                        this.deadlineNanos = time;
                    }
                    heap.add(this);
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }


    @Override
    public String toString() {
        return "Delayed[nanos=" + this.deadlineNanos + ']';
    }
}
