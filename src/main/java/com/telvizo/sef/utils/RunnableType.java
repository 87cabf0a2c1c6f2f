/*
 * Keys used by EnqueuedRunnableExecutor to keep one tracked task per kind of work.
 */
package com.telvizo.sef.utils;

public enum RunnableType {
    WRITE_THRESHOLD,
    WRITE_THRESHOLD_PREFERENCE
}
