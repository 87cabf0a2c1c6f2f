/*
 * Stand-in for the root shell of the root-shell library that SuWrapper calls under a shortened
 * name (no registry serves it): runs commands through this machine's su. The system property
 * "sef.su" names another root-shell command (a missing one stands for a device without root).
 */
package a.a.a;

import java.util.List;

public final class e {
    /** Whether a root shell can be had. */
    public static boolean a() {
        List<String> id = a("id -u");
        return id != null && id.contains("0");
    }

    /** Runs the command in a root shell: its standard-output lines, or null when it fails. */
    public static List<String> a(String command) {
        return d.run(System.getProperty("sef.su", "su"), command);
    }
}
