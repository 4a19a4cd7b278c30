/*
 * Runnable that takes one memory reading from a MemoryCollector for the stored Stopwatch and adds
 * it to the collector's pendingMetrics, skipping null readings. startPeriodic passes kind 0 and
 * collectOnce passes 1, and both branches do the same work.
 */
package perf.gauge;

import metrics.MemoryReading;

import timing.Stopwatch;

public final class MetricTask implements Runnable {

	public final int kind;
	public final Stopwatch mGaugeMetadata;
	public final MemoryCollector collector;

	public MetricTask(final MemoryCollector collector, final Stopwatch gaugeMetadata, final int index) {
		kind = index;
		this.collector = collector;
		mGaugeMetadata = gaugeMetadata;
	}

	@Override
	public final void run() {
		switch(kind){
		case 0: {
			// buildMetric returns null when the Stopwatch is null, so such a task adds nothing to
			// the queue.
			MemoryReading buildMetric = this.collector.buildMetric(this.mGaugeMetadata);
			if (buildMetric != null) {
				this.collector.pendingMetrics.add(buildMetric);
				return;
			}
			return;
		}
		default: {
			MemoryReading buildMetric = this.collector.buildMetric(this.mGaugeMetadata);
			if (buildMetric != null) {
				this.collector.pendingMetrics.add(buildMetric);
			}
			return;
		}
		}
	}
}
