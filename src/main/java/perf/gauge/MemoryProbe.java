/*
 * Takes one snapshot of device memory: the constructor gets the ActivityManager from the context
 * and fills a MemoryInfo, which nothing here refreshes later.
 */
package perf.gauge;

import android.app.ActivityManager;
import android.content.Context;

import logs.PerfLogger;

public final class MemoryProbe {

	public final Runtime runtime;
	public final ActivityManager activityManager;
	public final ActivityManager.MemoryInfo memoryInfo;

	static {
		// Loads the shared logger instance when this class is initialized.
		PerfLogger.getInstance();
	}


	public MemoryProbe(final Context context) {
		runtime = Runtime.getRuntime();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		memoryInfo = new ActivityManager.MemoryInfo();
		// The MemoryInfo is filled once, so its values reflect the moment of construction.
		activityManager.getMemoryInfo(memoryInfo);
	}
}
