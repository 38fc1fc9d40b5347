package unnamed;

import java.util.Arrays;

/**
 * kotlinx {@code ThreadSafeHeap} look-alike for {@link DelayedTask}s: a binary min-heap in {@link #items}
 * (ordered by deadline), where each task remembers its slot in {@code heapIndex} and its heap. Callers
 * synchronize on the heap.
 */
public abstract class TaskHeap {
    public DelayedTask[] items;
    public int size;

    /** Adds the task and moves it up to its place. */
    public final synchronized void add(DelayedTask task) {
        // The heap is set before anything else, so remove can tell membership from getHeap alone.
        task.setHeap((DelayedHeap) this);
        DelayedTask[] a = items;
        if (a == null) {
            a = new DelayedTask[4];
            items = a;
        } else if (size >= a.length) {
            // Doubling keeps adds cheap on average: the array starts at 4 slots and grows to 8,
            // 16, 32.
            a = Arrays.copyOf(a, size * 2);
            items = a;
        }
        int i = size++;
        a[i] = task;
        task.heapIndex = i;
        siftUpFrom(i);
    }

    /** Removes the task if it is in this heap; true when it was. */
    public final synchronized boolean remove(DelayedTask task) {
        if (task.getHeap() != this) {
            return false;
        }
        removeAt(task.heapIndex);
        return true;
    }

    /**
     * Moves the last task into the freed slot, then restores heap order. The index must be below
     * the size before the call.
     */
    private DelayedTask removeAt(int index) {
        DelayedTask[] a = items;
        size--;
        if (index < size) {
            swap(index, size);
            int parent = (index - 1) / 2;
            // The moved task comes from another subtree, so it can be smaller than its new parent.
            // Then one swap and a sift up from the parent restores order.
            if (index > 0 && a[index].compareTo(a[parent]) < 0) {
                swap(index, parent);
                siftUpFrom(parent);
            } else {
                siftDownFrom(index);
            }
        }
        // The removed task now sits in the old last slot. Clearing its heap and index makes a
        // second remove return false.
        DelayedTask result = a[size];
        result.setHeap(null);
        result.heapIndex = -1;
        a[size] = null;
        return result;
    }

    private void siftUpFrom(int i) {
        DelayedTask[] a = items;
        while (i > 0) {
            int parent = (i - 1) / 2;
            // Stopping on ties means equal deadlines are never swapped.
            if (a[parent].compareTo(a[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDownFrom(int i) {
        DelayedTask[] a = items;
        while (true) {
            int j = 2 * i + 1;
            if (j >= size) {
                return;
            }
            // Picks the smaller child, so the parent stays below both after the swap.
            if (j + 1 < size && a[j + 1].compareTo(a[j]) < 0) {
                j++;
            }
            if (a[i].compareTo(a[j]) <= 0) {
                return;
            }
            swap(i, j);
            i = j;
        }
    }

    private void swap(int i, int j) {
        DelayedTask[] a = items;
        DelayedTask ni = a[j];
        DelayedTask nj = a[i];
        a[i] = ni;
        a[j] = nj;
        // Both indices are kept current, so remove always finds a task's slot.
        ni.heapIndex = i;
        nj.heapIndex = j;
    }
}
