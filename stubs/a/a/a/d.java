/*
 * Stand-in for the plain shell of the root-shell library that SuWrapper calls under a shortened
 * name (no registry serves it): runs commands through this machine's sh.
 */
package a.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class d {
    /** Runs the command in a plain shell: its standard-output lines, or null when it fails. */
    public static List<String> a(String command) {
        return run("sh", command);
    }

    /** Feeds the command to the shell's standard input; null when the shell can't start or exits non-zero. */
    static List<String> run(String shell, String command) {
        try {
            Process process = new ProcessBuilder(shell).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write((command + "\n").getBytes(StandardCharsets.UTF_8));
            }
            List<String> lines = new ArrayList<>();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    lines.add(line);
                }
            }
            return process.waitFor() == 0 ? lines : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
