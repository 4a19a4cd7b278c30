/*
 * Samples the process's used heap into MemoryReading messages on one background thread and queues
 * them in pendingMetrics. collectOnce schedules a single immediate sample. startPeriodic cancels
 * any running periodic sampling and starts a new fixed-rate schedule. Both hand a MetricTask to
 * the executor, which calls buildMetric and drops null results. The scheduling methods lock this
 * instance, while the concurrent queue lets readings be added from the executor thread.
 */
package perf.gauge;

import com.google.protobuf.o_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import errors.ErrorLogger;

import logs.PerfLogger;

import metrics.MemoryReading;

import timing.Stopwatch;

import app.util4.SharedUtils;

public final class MemoryCollector {

    public static final PerfLogger logger = PerfLogger.getInstance();
    public final ScheduledExecutorService executor;
    public final Runtime runtime;
    /**
     * Handle of the current periodic schedule, or null when none is running; startPeriodic cancels
     * it before setting a new one.
     */
    public ScheduledFuture collectionTask;
    /**
     * Last period passed to startPeriodic, -1 until it is first called.
     */
    public long periodMillis;
    public final ConcurrentLinkedQueue pendingMetrics;


    public MemoryCollector() {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final Runtime runtime = Runtime.getRuntime();
        collectionTask = null;
        periodMillis = -1;
        this.executor = executor;
        pendingMetrics = new ConcurrentLinkedQueue();
        this.runtime = runtime;
    }

    public final void collectOnce(final Stopwatch gaugeMetadata) {
        synchronized (this) {
            try {
                // A delay of 0 runs the sample as soon as the executor thread is free; this passes
                // kind 1, where startPeriodic passes 0.
                executor.schedule(new MetricTask(this, gaugeMetadata, 1), 0, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // A refused task is only logged, and no reading is taken.
                logger.warn("Unable to collect Memory Metric: " + e.getMessage());
            }
        }
    }

    public final synchronized void startPeriodic(final long periodMillis, final Stopwatch gaugeMetadata) {
        // The period is stored before scheduling, so it keeps the new value even when scheduling
        // is rejected, by which point the old schedule is already cancelled.
        this.periodMillis = periodMillis;
        if (collectionTask != null) {
            // cancel(false) lets a sample already in progress finish instead of interrupting it.
            collectionTask.cancel(false);
            collectionTask = null;
        }
        try {
            // The first sample runs at once, then one runs every periodMillis; a period of 0 or
            // less makes scheduleAtFixedRate throw IllegalArgumentException, which the catch below
            // does not handle.
            collectionTask = executor.scheduleAtFixedRate(new MetricTask(this, gaugeMetadata, 0), 0, periodMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    public final MemoryReading buildMetric(final Stopwatch gaugeMetadata) {
        if (gaugeMetadata == null) {
            return null;
        }
        final long startTime = gaugeMetadata.startTime;
        // The timestamp is the stopwatch's start time plus its elapsed time.
        final long timestamp = gaugeMetadata.elapsedTime() + startTime;
        final o_2 builder = MemoryReading.newBuilder();
        builder.i();
        MemoryReading.setTimestamp((MemoryReading) builder.b, timestamp);
        final Runtime runtime = this.runtime;
        // Used memory is the JVM's total minus free heap, not device memory.
        final long memoryInBytes = runtime.totalMemory() - runtime.freeMemory();
        builder.i();
        // Bytes are multiplied by ErrorLogger.unitMultiplier(5) before the division by 1024, and
        // toIntClamped narrows the long result into an int.
        MemoryReading.setUsedMemoryKb((MemoryReading) builder.b, SharedUtils.toIntClamped(ErrorLogger.unitMultiplier(5) * memoryInBytes / 1024L));
        return (MemoryReading) builder.g();
    }
}
