/*
 * Runs tasks on a fixed thread pool and tracks the most recent Future for each RunnableType. A new
 * submission of a type cancels the previous one of that type, with interruption, before the new
 * one is queued. The pool and the map are created only on first use.
 */
package com.telvizo.sef.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class EnqueuedRunnableExecutor {
    private static Lazy executorServiceDelegate;
    public static EnqueuedRunnableExecutor INSTANCE;
    private static Lazy tasksMapDelegate;

    static {
        new EnqueuedRunnableExecutor();
    }

    private EnqueuedRunnableExecutor() {
        INSTANCE = this;

        executorServiceDelegate = LazyKt.lazy(new Function0() {
            public ExecutorService invoke() {
                // The pool size is the processor count plus one, e.g. 4 cores give 5 threads.
                return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
            }
        });

        tasksMapDelegate = LazyKt.lazy(new Function0() {
            public EnumMap invoke() {
                // The map has one slot per RunnableType, so only the latest Future of each type is
                // tracked.
                return new EnumMap(RunnableType.class);
            }
        });

    }

    private final ExecutorService getEXECUTOR_SERVICE() {
        return (ExecutorService) executorServiceDelegate.getValue();
    }

    private final EnumMap getTASKS_MAP() {
        return (EnumMap) tasksMapDelegate.getValue();
    }

    // Cancels the pending task of the same type before submitting the new one.
    public final void enqueueRunnable(Runnable runnable, RunnableType event) {
        Future task = (Future) getTASKS_MAP().get(event);
        if (task != null) {
            // cancel(true) has no effect on a finished task. A running task is interrupted, and a
            // queued task will never start.
            task.cancel(true);
        }
        // The old Future is replaced, and finished Futures stay in the map until the same type is
        // submitted again.
        getTASKS_MAP().put(event, getEXECUTOR_SERVICE().submit(runnable));
    }
}
