package com.torreria.content.feeds;

import com.torreria.utils.Log;

import java.io.IOException;

/**
 * Base for tasks run on the {@link VenueSyncManager} executor: any exception thrown by
 * {@link #doRun()} is collected by the manager, and the manager's request latch is
 * counted down when the task ends. Derived classes implement {@link #doRun()} as the
 * entry point for the task.
 */
abstract class VenueSyncManager$SyncManagerTask implements Runnable {
	final VenueSyncManager manager;

	VenueSyncManager$SyncManagerTask(VenueSyncManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Only Exception is caught. Whatever doRun throws, the finally block still counts the
		// latch down.
		try {
			doRun();
		} catch (Exception e) {
			// The number is the list size before the add, so the first error logs as #0.
			Log.i("SYNC",
					"Error #" + this.manager.mErrors.size() + " generated from: "
							+ identifyForLogging());
			this.manager.mErrors.add(e);
		} finally {
			// Without this in finally, a failing task would leave doFetch waiting on the latch
			// forever.
			this.manager.mRequestLatch.countDown();
		}
	}

	protected abstract void doRun() throws IOException;

	protected abstract String identifyForLogging();
}
