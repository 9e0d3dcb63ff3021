package dev.elberex.tv;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;
import vpnhost.ShadowVpnServiceBuilder;

/**
 * The README's start command: runs MainActivity with the API server stand-in up, prints the
 * screen, then presses each control named in -Dpress (comma separated, by its text) and prints the
 * screen after each; a control may also be named by its English text when another language is
 * chosen. The name "confirm" stands for the user confirming the shown pairing code on a phone with
 * the server's demo subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {
    @Test
    public void run() throws Exception {
        app.tunnel.PrefsStore.cachedPrefs = null; // a fresh start: no store cached by an earlier test
        ApiServer server = ApiServer.start();
        String token = "demoSubscriptionToken0001";
        server.addSubscription(token, List.of(ApiServer.sampleProfile("Frankfurt", "de1.example", 443)),
                System.currentTimeMillis() + 30L * 86_400_000L);
        try {
            AppHost host = new AppHost().launch();
            host.settleQuiet(1500, 15000);
            print("start", host);
            String press = System.getProperty("press", "");
            for (String name : press.split(",")) {
                name = name.trim();
                if (name.isEmpty()) {
                    continue;
                }
                if (name.equals("confirm")) {
                    host.waitFor(() -> server.latestPairingCode() != null, 20000);
                    server.confirm(server.latestPairingCode(), token);
                    host.settle(3000);
                    host.settleQuiet(1500, 20000);
                    print("confirmed the pairing code", host);
                    continue;
                }
                boolean pressed = host.press(name) || host.press(shown(host, name));
                host.settle(1000);
                host.settleQuiet(1500, 20000);
                print(pressed ? "pressed " + name : "nothing to press named " + name, host);
            }
        } finally {
            server.stop();
        }
    }

    /** The text that the control named by its English text shows in the app's current language. */
    private static String shown(AppHost host, String name) throws IllegalAccessException {
        Resources en = host.resources("en");
        for (Field field : R.string.class.getFields()) {
            if (name.equals(en.getString(field.getInt(null)))) {
                return host.activity().getString(field.getInt(null));
            }
        }
        return name;
    }

    private static void print(String step, AppHost host) {
        System.out.println("== " + step);
        for (String text : host.texts()) {
            System.out.println("   " + text);
        }
    }
}
