package dev.elberex.tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.compose.Renderer;
import app.tunnel.TunnelControl;

import dev.elberex.core.HevTunnelService;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Plays the host for MainActivity under Robolectric: grants the notification permission and the
 * VPN consent, runs the main looper while background work finishes, and starts the services the
 * app asks for.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<MainActivity> controller;
    public ServiceController<HevTunnelService> service;
    private int startId;

    public AppHost() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Creates, starts and resumes MainActivity. */
    public AppHost launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(300);
        return this;
    }

    /** Ends a run: the tunnel stopped through the app's Stop action, the activity destroyed. */
    public void close() {
        if (TunnelControl.running.get()) {
            app.startService(new Intent(app, HevTunnelService.class).setAction("dev.elberex.action.STOP"));
            waitFor(() -> !TunnelControl.running.get(), 10_000);
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    public MainActivity activity() {
        return controller.get();
    }

    public Renderer renderer() {
        return activity().renderer();
    }

    /** The app's strings under the locale of tag, as Android picks them from src/main/res. */
    public Resources resources(String tag) {
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag));
        return app.createConfigurationContext(config).getResources();
    }

    public List<String> texts() {
        return renderer().texts();
    }

    /** Presses the control showing text, then lets the app settle; false when nothing holds it. */
    public boolean press(String text) {
        boolean pressed = renderer().press(text);
        settle(300);
        return pressed;
    }

    /** Runs the main looper for about ms of app time, starting requested services. */
    public void settle(long ms) {
        for (long spent = 0; spent < ms; spent += 50) {
            step();
        }
    }

    /** Settles until the condition holds or timeoutMs of app time have passed. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        for (long spent = 0; spent < timeoutMs; spent += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the main looper until the screen's texts have stayed the same for quietMs of real time
     * (background requests run on real threads), or maxMs of real time have passed. Figures that
     * tick by themselves (countdown, traffic) don't count as a change.
     */
    public void settleQuiet(long quietMs, long maxMs) {
        long start = System.nanoTime() / 1_000_000L;
        long changedAt = start;
        String last = String.valueOf(texts()).replaceAll("[0-9]", "");
        while (true) {
            step();
            long now = System.nanoTime() / 1_000_000L;
            String shown = String.valueOf(texts()).replaceAll("[0-9]", "");
            if (!shown.equals(last)) {
                last = shown;
                changedAt = now;
            } else if (now - changedAt >= quietMs || now - start >= maxMs) {
                return;
            }
        }
    }

    public boolean waitForText(String text, long timeoutMs) {
        return waitFor(() -> texts().stream().anyMatch(t -> t != null && t.contains(text)), timeoutMs);
    }

    private void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        if (controller != null) {
            // The VPN consent screen: the user allows it, and the system remembers the consent.
            ShadowActivity activity = shadowOf(controller.get());
            ShadowActivity.IntentForResult request;
            while ((request = activity.getNextStartedActivityForResult()) != null) {
                ShadowVpnService.setPrepareResult(null);
                activity.receiveResult(request.intent, Activity.RESULT_OK, null);
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(HevTunnelService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
