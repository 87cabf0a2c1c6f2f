/*
 * Runs a command through e.a when elevated and d.a otherwise, and keeps only the first line of the
 * returned list. Asynchronous results go to the main thread through one shared Handler. The
 * callback form runs the command synchronously, then posts either the output or an error message,
 * with a null result marking failure.
 */
package com.telvizo.sef.utils.root;

import a.a.a.d;
import a.a.a.e;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class SuWrapper implements BaseWrapper {
    /**
     * Bound to the main Looper, so every posted callback runs on the main thread whichever thread
     * called in.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public final void hasRootAccess(final RootUtils.OnCommandFinishedListener listener) {
        // Evaluated on the calling thread before posting; only the delivery of the boolean happens
        // on the main thread.
        final boolean hasRoot = e.a();

        HANDLER.post(new Runnable() {
            @Override
            public final void run() {
                listener.onCommandFinished(hasRoot);
            }
        });
    }

    // Returns the first line of output, "" when there is none, or null when the command failed.
    @Override
    public final String runCommand(String command, boolean asRoot) {
        List result;

        if (asRoot) {
            result = e.a(command);
        } else {
            result = d.a(command);
        }

        if (result != null) {
            return result.isEmpty() ? "" : (String) result.get(0);
        } else {
            return null;
        }
    }

    @Override
    public final void runCommand(String command, boolean asRoot, final RootUtils.OnCommandFinishedListener callback) {
        // Blocks the caller until the command ends; only the listener call is deferred, and a null
        // callback simply drops the result.
        final String output = runCommand(command, asRoot);
        if (output == null) {
            HANDLER.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        callback.onCommandError("Command error. Maybe no root granted?");
                    }
                }
            });
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        callback.onCommandFinished(output);
                    }
                }
            });
        }
    }
}
