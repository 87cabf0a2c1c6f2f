package com.telvizo.sef.utils;

import c.a.a.a_2;
import c.a.b.j;
import c.a.b.k;
import c.b.e;
import c.b_2;
import c.c_2;
import c.d;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Single shared executor. Tasks of different types run in parallel, and a new task of one type
 * supersedes the previous one.
 */
public final class EnqueuedRunnableExecutor {
    private static b_2 executorServiceDelegate;
    public static EnqueuedRunnableExecutor INSTANCE;
    private static final e[] delegatedProperties = { (e) k.a(new j(k.a(EnqueuedRunnableExecutor.class), "EXECUTOR_SERVICE", "getEXECUTOR_SERVICE()Ljava/util/concurrent/ExecutorService;")), (e) k.a(new j(k.a(EnqueuedRunnableExecutor.class), "TASKS_MAP", "getTASKS_MAP()Ljava/util/EnumMap;")) };
    private static b_2 tasksMapDelegate;

    static {
        new EnqueuedRunnableExecutor();
    }

    private EnqueuedRunnableExecutor() {
        INSTANCE = this;

        executorServiceDelegate = c_2.a(new a_2() {
            public ExecutorService invoke() {
                // One thread per processor plus one; on 4 cores that makes 5 threads.
                return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
            }
        });

        tasksMapDelegate = c_2.a(new a_2() {
            public EnumMap invoke() {
                return new EnumMap(RunnableType.class);
            }
        });

    }

    private final ExecutorService getEXECUTOR_SERVICE() {
        return (ExecutorService) executorServiceDelegate.a();
    }

    private final EnumMap getTASKS_MAP() {
        return (EnumMap) tasksMapDelegate.a();
    }

    // Cancels the pending task of the same type before submitting the new one.
    public final void enqueueRunnable(Runnable runnable, RunnableType event) {
        // cancel(true) also interrupts a task that is already running. A finished task is
        // unaffected.
        Future task = (Future) getTASKS_MAP().get(event);
        if (task != null) {
            Boolean.valueOf(task.cancel(true));
        }
        Map tasksMap = getTASKS_MAP();
        Future from = getEXECUTOR_SERVICE().submit(runnable);

        d entry = new d(event, from);
        // Replaces any earlier future for this type, so the map keeps only the latest submission.
        // A null event makes EnumMap throw.
        tasksMap.put(entry.a, entry.b);
    }
}
