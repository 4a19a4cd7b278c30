/*
 * Runnable that takes one CPU reading from a CpuGaugeCollector for the stored Stopwatch and adds
 * it to the collector's pendingMetrics. The index only picks a switch branch, and both branches do
 * the same work.
 */
package perf.gauge;

import metrics.CpuReading;

import timing.Stopwatch;

public final class CollectTask implements Runnable {
    public final int mIndex;
    public final Stopwatch mGaugeMetadata;
    public final CpuGaugeCollector mCpuGaugeCollector;

    public CollectTask(final CpuGaugeCollector cpuGaugeCollector, final Stopwatch gaugeMetadata, final int index) {
        mIndex = index;
        mCpuGaugeCollector = cpuGaugeCollector;
        mGaugeMetadata = gaugeMetadata;
    }

    @Override
    public final void run() {
        switch (mIndex) {
            case 0: {
                final CpuReading gauge = mCpuGaugeCollector.buildMetric(mGaugeMetadata);
                // A null reading is dropped, so the run adds nothing to the queue.
                if (gauge != null) {
                    mCpuGaugeCollector.pendingMetrics.add(gauge);
                }
                return;
            }
            default: {
                final CpuReading gauge = mCpuGaugeCollector.buildMetric(mGaugeMetadata);
                if (gauge != null) {
                    mCpuGaugeCollector.pendingMetrics.add(gauge);
                }
                return;
            }
        }
    }
}
