/*
 * Supplier whose get() returns one object per index. It returns new executors for 0, 7, 8 and 9, a
 * value from ExecutorsRegistrar for 6, GaugeManager values for 1 and 2, and an empty set for 4. It
 * returns null for 3, 5 and any other index. For 0, 7, 8 and 9 each call starts a new pool rather
 * than returning a shared one.
 */
package perf.gauge;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lazy.LazyValue;

import sampling.RandomSource;

import supply.ProviderHolder;

import threads.DelegatingExecutor;
import threads.NamedThreadFactory;

import transport.MessagingTransport;

public final class ExecutorFactory implements ProviderHolder {


	/**
	 * Fixed at construction; negative values and values of 10 or more fall to the default case and
	 * yield null.
	 */
	public final int mIndex;


	public ExecutorFactory(final int index){
		mIndex = index;
	}


	// Supplies the object selected by the index given at construction.
	@Override
    public final Object get() {
        switch (mIndex) {
            case 0:
                // A new single-thread scheduler with the default thread factory, unlike index 9,
                // which names its thread.
                return Executors.newSingleThreadScheduledExecutor();
            case 1: {
                return GaugeManager.c();
            }
            case 2: {
                return GaugeManager.b();
            }
            case 3: {
                Random random = RandomSource.RANDOM;
                return null;
            }
            case 4:
                return Collections.EMPTY_SET;
            case 5:
                return null;
            case 6:
                return ExecutorsRegistrar.a();
            case 7: {
                LazyValue registrarExecutor = ExecutorsRegistrar.a;
                // The pool size is at least 2: one core gives 2 threads, eight cores give 8. The
                // thread factory gets a StrictMode policy that detects all violations and only
                // logs them.
                ExecutorService executorService = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), new NamedThreadFactory("Firebase Lite", 0, new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build()));
                // Pairs the new pool with the scheduled executor held by ExecutorsRegistrar.d in
                // one DelegatingExecutor.
                return new DelegatingExecutor(executorService, (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            }
            case 8: {
                LazyValue registrarExecutor = ExecutorsRegistrar.a;
                // A cached pool adds threads as tasks arrive and reuses idle ones; unlike index 7,
                // its factory gets no StrictMode policy.
                ExecutorService executorService = Executors.newCachedThreadPool(new NamedThreadFactory("Firebase Blocking", 11, null));
                return new DelegatingExecutor(executorService, (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            }
            case 9: {
                LazyValue registrarExecutor = ExecutorsRegistrar.a;
                ExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
                // Returned as it is, not wrapped in a DelegatingExecutor as with indices 7 and 8.
                return newSingleThreadScheduledExecutor;
            }
            default: {
                MessagingTransport transport = FirebaseMessaging.k;
                return null;
            }
        }
    }
}
