package k4;

import android.content.Context;

import java.util.List;

/**
 * Stands in for the obfuscated helper class k4.b_2. F is the app's stored subscription list (the
 * screens' "devices"; empty means not paired) and hands on to SubscriptionImporter.loadSubscriptions.
 * D stands for Compose UI's materializeModifier (no composed modifiers exist here), v for a
 * content type's autofill hints.
 */
public final class b_2 {
    public static List F(Context context) {
        return app.tv.SubscriptionImporter.loadSubscriptions(context);
    }

    public static q0.k_2 D(app.compose.Composer composer, q0.k_2 modifier) {
        return modifier;
    }

    public static String[] v(r0.m_2 contentType) {
        return contentType.hints;
    }
}
