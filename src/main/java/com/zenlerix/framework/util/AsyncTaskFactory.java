package com.zenlerix.framework.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.os.Handler;
import android.os.Looper;

// Runs a task's work in the background, then its result callback on the main thread.
public class AsyncTaskFactory {
	// One background thread: tasks run one at a time, in order
	private static final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AsyncTaskFactory");
			// A daemon thread, so the idle worker does not keep the process alive.
			thread.setDaemon(true);
			return thread;
		}
	});

	public static AsyncTaskFactory getNewInstance() {
		return new AsyncTaskFactory();
	}

	/**
	 * All instances share the one thread, so a slow task holds up every later task. Both callbacks
	 * get the same AsyncResult.
	 */
	public void addSyncTask(final IProgressCallback progress, final IResultCallback result) {
		final AsyncResult asyncResult = new AsyncResult();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread. If it throws, the result callback is never posted.
				progress.progressCallback(asyncResult);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						result.resultCallback(asyncResult);
					}
				});
			}
		});
	}

	public interface IProgressCallback {
		void progressCallback(AsyncResult result);
	}

	public interface IResultCallback {
		void resultCallback(AsyncResult result);
	}

	public static class AsyncResult {
	}
}
