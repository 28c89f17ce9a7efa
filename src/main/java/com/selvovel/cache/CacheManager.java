/*
 * Runs bean loads on AsyncTasks, at most maxTasks at once, and parks the rest. Each task tries
 * memory, then the persistent store, then a fresh fetch, and passes the result to the callback's
 * deliver. When a task finishes, taskCb frees its slot and starts the most recently parked
 * callback, so waiting loads run last-in, first-out. load must run on the main thread, as
 * AsyncTask.execute requires.
 */
package com.selvovel.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * Loads beans from memory, the persistent cache callback or a fresh fetch,
 * running a limited number of tasks at once.
 */
public class CacheManager {

	public final Context context;

	/**
	 * Max tasks allowed
	 */
	public final int maxTasks;

	private Set<CacheLoadTask> runningTasks = new HashSet<CacheLoadTask>();

	private Stack<CacheCallback> pendingCallbacks = new Stack<CacheCallback>();

	public final CacheProvider provider;

	private static CacheManager instance;

	public static class Builder {
		/**
		 * Default limit when setMaxTasks is not called; a limit of zero or less parks every load
		 * and none ever starts, since only a finishing task drains the stack.
		 */
		private int maxTasks = 3;

		private Context context;
		
		private UxinCacheCallback callback;

		public Builder() {
		}

		public Builder setCallback(UxinCacheCallback callback) {
			this.callback = callback;
			return this;
		}

		public Builder setMaxTasks(int maxTasks) {
			this.maxTasks = maxTasks;
			return this;
		}

		public Builder setContext(Context context) {
			this.context = context.getApplicationContext();
			return this;
		}

		public CacheManager build() {
			// Each build replaces the static instance.
			instance = new CacheManager(this);
			return instance;
		}
	}

	private CacheManager(Builder builder) {
		this.context = builder.context;
		this.maxTasks = builder.maxTasks;
		this.provider = new CacheProvider(builder.callback);
	}

	public void load(CacheKey key, CacheCallback cb) {
		if (key == null || cb == null) {
			throw new IllegalArgumentException("key or callback Null");
		}

		if (runningTasks.size() < maxTasks) {
			CacheLoadTask task = new CacheLoadTask(key, cb, provider, taskCb);
			runningTasks.add(task);
			// Tasks started here use execute(), while those started from the stack use
			// THREAD_POOL_EXECUTOR.
			task.execute();
		} else {
			// Only cb is parked; the task started later uses cb.key, not the key passed here.
			pendingCallbacks.push(cb);
		}
	}

	
	/** 
	 * Removes a finished task and starts the next pending one.
	 */
	private CacheLoadTaskCallback taskCb = new CacheLoadTaskCallback() {
		@Override
		public void onTaskFinished(CacheLoadTask task) {
			runningTasks.remove(task);
			runningTasks.size();

			if (!pendingCallbacks.empty()) {
				CacheCallback cb = pendingCallbacks.pop();
				CacheKey key = cb.key;
				
				CacheLoadTask nextTask = new CacheLoadTask(key, cb, provider, taskCb);
				runningTasks.add(nextTask);
				nextTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	};

	private interface CacheLoadTaskCallback {
		void onTaskFinished(CacheLoadTask task);
	}

	private static class CacheLoadTask extends AsyncTask<Void, Void, UxinCacheBean> {
		private final CacheKey  key;
		private final CacheCallback callback;
		private final CacheProvider provider;
		private final CacheLoadTaskCallback taskCallback;

		CacheLoadTask(CacheKey key, CacheCallback cb, CacheProvider provider, CacheLoadTaskCallback taskCb) {
			if (key == null || cb == null) {
				throw new IllegalArgumentException("key or callback Null");
			}
			if (provider == null) {
				throw new IllegalArgumentException("CacheProvider Null");
			}
			
			this.key = key;
			this.callback = cb;
			this.provider = provider;
			this.taskCallback = taskCb;
		}

		@Override
		protected UxinCacheBean doInBackground(Void... voids) {
			return doLoad();
		}

		/**
		 * A memory or disk bean is used only if isValid accepts it, and a valid disk bean is
		 * copied into memory. A fetched bean skips isValid and is stored in both caches only when
		 * errMessage is empty; a null fetch is delivered as null.
		 */
		protected UxinCacheBean doLoad() {
			UxinCacheBean requestBean = provider.getFromMemory(key);
			if (requestBean != null && callback.isValid(requestBean)) {
				return requestBean;
			}
			requestBean = provider.getFromDisk(key);
			if (requestBean != null && callback.isValid(requestBean)) {
				provider.putToMemory(key, requestBean);
				return requestBean;
			}
			requestBean = callback.fetchBean(key);
			if (requestBean != null && TextUtils.isEmpty(requestBean.errMessage)) {
				provider.putToMemory(key, requestBean);
				provider.putToDisk(key, requestBean);
			}
			return requestBean;
		}

		@Override
		protected void onPostExecute(UxinCacheBean result) {
			deliverResult(result);
		}

		protected void deliverResult(UxinCacheBean result) {
			// deliver runs before onTaskFinished, so the next parked load starts after the
			// callback returns.
			callback.deliver(result);
			if (taskCallback != null) {
				taskCallback.onTaskFinished(this);
			}
		}
	}

}
