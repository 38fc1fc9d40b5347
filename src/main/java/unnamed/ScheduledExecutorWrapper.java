/*
 * Adapts a ScheduledExecutorService so that scheduled work comes back as a ScheduledTaskFuture.
 * That future pairs a listenable task with the ScheduledFuture the delegate returns. One-shot
 * runnables and callables are wrapped in ListenableTask, and a runnable is first turned into a
 * callable that returns null. Periodic runnables are wrapped in RepeatingTask. Each wrapped task
 * is what the delegate actually runs.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends DelegatingExecutor implements ScheduledExecutorService {
	public final ScheduledExecutorService delegate;

	public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	@Override
	public final void close() {
		super.close();
	}

	@Override
	public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
		ListenableTask task = new ListenableTask(Executors.callable(command, null));
		ScheduledFuture future = delegate.schedule(task, delay, unit);
		return new ScheduledTaskFuture(task, future);
	}

	@Override
	public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
		ListenableTask task = new ListenableTask(callable);
		ScheduledFuture future = delegate.schedule(task, delay, unit);
		return new ScheduledTaskFuture(task, future);
	}

	@Override
	public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		// A periodic schedule does not complete normally, unlike the one-shot schedules above, and
		// it uses a separate task type.
		RepeatingTask task = new RepeatingTask(command);
		ScheduledFuture future = delegate.scheduleAtFixedRate(task, initialDelay, period, unit);
		return new ScheduledTaskFuture(task, future);
	}

	@Override
	public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		RepeatingTask task = new RepeatingTask(command);
		ScheduledFuture future = delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);
		return new ScheduledTaskFuture(task, future);
	}
}
