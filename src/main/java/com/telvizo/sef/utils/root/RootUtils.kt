package com.telvizo.sef.utils.root

/**
 * Runs shell commands, optionally as root, through [SuWrapper].
 */
object RootUtils {

    /**
     * One instance shared by every spawned thread.
     */
    private val implClass = SuWrapper()

    interface OnCommandFinishedListener<T> {
        fun onCommandError(message: String)
        fun onCommandFinished(result: T)
    }

    /**
     * Check if root access is obtained
     */
    fun hasRootAccess(listener: OnCommandFinishedListener<Boolean>) {
        Thread { implClass.hasRootAccess(listener) }.start()
    }

    /**
     * Run custom command
     */
    fun runCommand(command: String, runAsRoot: Boolean = false, listener: OnCommandFinishedListener<String>? = null) {
        // Each call starts its own thread, so concurrent commands may finish in any order.
        Thread { implClass.runCommand(command, runAsRoot, listener) }.start()
    }

    /**
     * Run custom command synchronously
     */
    fun runCommandSynchronously(command: String, runAsRoot: Boolean = false): String? {
        // Runs on the caller's thread, unlike runCommand.
        return implClass.runCommand(command, runAsRoot)
    }

}
