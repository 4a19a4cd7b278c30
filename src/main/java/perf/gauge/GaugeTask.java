/*
 * Runnable that hands a GaugeManager, a session id string and an upload callback to one of two
 * static GaugeManager methods, picked by the index given at construction.
 */
package perf.gauge;

import com.google.firebase.perf.session.gauges.GaugeManager;

import metrics.UploadCallback;

public final class GaugeTask implements Runnable {

	public final int kind;
	public final GaugeManager mGaugeManager;
	public final String mSessionIdString;
	public final UploadCallback mGperfSessionUploadCallback;


	public GaugeTask(final GaugeManager gaugeManager, final String sessionIdString, final UploadCallback gperfSessionUploadCallback, int index) {
		kind = index;
		mGaugeManager = gaugeManager;
		mSessionIdString = sessionIdString;
		mGperfSessionUploadCallback = gperfSessionUploadCallback;
	}

	@Override
	public final void run() {
		// Only 0 selects GaugeManager.d; any other value, negative included, runs GaugeManager.a.
		switch(kind){
		case 0:
			GaugeManager.d(this.mGaugeManager, this.mSessionIdString, this.mGperfSessionUploadCallback);
			return;
		default:
			GaugeManager.a(this.mGaugeManager, this.mSessionIdString, this.mGperfSessionUploadCallback);
			return;
		}
	}
}
