/*
 * Contract for running shell commands, either blocking with the output returned or asynchronously
 * through a finished listener.
 */
package com.telvizo.sef.utils.root;

public interface BaseWrapper {
    String runCommand(String command, boolean sudoCommand);

    void runCommand(String command, boolean sudoCommand, RootUtils.OnCommandFinishedListener onCallbackListener);

    void hasRootAccess(RootUtils.OnCommandFinishedListener onCallbackListener);
}
