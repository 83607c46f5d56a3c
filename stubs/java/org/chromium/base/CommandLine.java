// Stand-in for Chromium's org.chromium.base.CommandLine as used by this app.
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

/** The process's switches, given as "--name" or "--name=value" after the program name. */
public class CommandLine {
    public static final Map<String, String> sSwitches = new HashMap<>();

    public static void init(String[] args) {
        sSwitches.clear();
        // args[0] is the program name.
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            if (arg.equals("--")) {
                break;
            }
            if (!arg.startsWith("--")) {
                continue;
            }
            int eq = arg.indexOf('=');
            if (eq < 0) {
                sSwitches.put(arg.substring(2), "");
            } else {
                sSwitches.put(arg.substring(2, eq), arg.substring(eq + 1));
            }
        }
    }
}
