/*
 * Holds process-wide tunnel flags and a readable state string, and wraps the native TProxyService
 * start, stop and stats calls. start and stop update both running and state. setKillSwitch
 * rebuilds state from both flags, and the kill-switch text takes precedence while the switch is
 * set.
 */
package app.tunnel;

import dev.elberex.core.TProxyService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Process-global tunnel state plus `start`/`stop` for the native core. */
public abstract class TunnelControl {
    public static final AtomicBoolean running = new AtomicBoolean(false);

    /** Kill-switch flag; while set, the reported state is "Blocked (kill-switch)". */
    public static final AtomicBoolean killSwitch = new AtomicBoolean(false);

    /**
     * Holds one of Idle, Running, Blocked (kill-switch), Already running, Failed to start or
     * Stopped.
     */
    public static final AtomicReference state = new AtomicReference("Idle");

    public static void setKillSwitch(boolean action) {
        killSwitch.set(action);
        // Example: clearing the kill switch while running gives Running; clearing it while not
        // running gives Idle.
        state.set(action ? "Blocked (kill-switch)" : running.get() ? "Running" : "Idle");
    }

    /**
     * Returns true without touching the native side when running is already set. Otherwise running
     * becomes true only when nativeStartService reports success; on failure it stays false and
     * state reads Failed to start.
     */
    public static boolean start(int fd, String config) {
        AtomicBoolean runningFlag = running;
        if (runningFlag.get()) {
            state.set("Already running");
            return true;
        }
        LogSanitizer.appendLog("Tunnel: starting (fd=" + fd + ")");
        boolean startService = TProxyService.nativeStartService(config, fd);
        if (startService) {
            LogSanitizer.appendLog("Tunnel: native returned OK (running=" + TProxyService.nativeIsRunning() + ")");
            runningFlag.set(true);
            state.set(killSwitch.get() ? "Blocked (kill-switch)" : "Running");
            LogSanitizer.appendLog("Tunnel: started");
            return startService;
        }
        state.set("Failed to start");
        LogSanitizer.appendLog("Tunnel: start FAILED");
        return startService;
    }

    /**
     * Returns null if the native call throws or yields fewer than four values. The first four are
     * read as tx packets, tx bytes, rx packets and rx bytes.
     */
    public static app.tunnel.TunnelStats getStats() {
        app.tunnel.TunnelStats noStats = null;
        try {
            long[] nativeGetStats = TProxyService.nativeGetStats();
            if (nativeGetStats.length < 4) {
                return noStats;
            }
            return new app.tunnel.TunnelStats(nativeGetStats[0], nativeGetStats[1], nativeGetStats[2], nativeGetStats[3]);
        } catch (Throwable e) {
            return noStats;
        }
    }

    /**
     * A native stop error is only logged; running is cleared and state is set to Stopped either
     * way.
     */
    public static void stop() {
        try {
            TProxyService.nativeStopService();
        } catch (Throwable e) {
            LogSanitizer.appendLog("Tunnel: native stop error: " + e.getMessage());
        }
        running.set(false);
        state.set("Stopped");
        LogSanitizer.appendLog("Tunnel: stopped");
    }
}
