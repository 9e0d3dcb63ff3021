package dev.elberex.tv;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import app.compose.CallbackLambda;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.SnapshotMutableStateImpl;
import app.settings.LanguageSelectorContent;
import app.settings.TvLanguage;
import app.settings.TvScreen;
import app.settings.TvScreenScaffold;
import app.settings.TvStyle;
import app.settings.TvTabsContent;
import app.tunnel.PrefsStore;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's only activity. On create it applies the saved language, then sets the root content:
 * the language list while no language is chosen, otherwise LanguageSelectorContent, which routes
 * Pairing / Home / Settings on the screen state.
 */
public class MainActivity extends app.ui.ComponentActivity {
    private boolean languageApplied;
    private String appliedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PrefsStore.INSTANCE.getPrefs(this);
        applyLanguage(prefs.getString("language", null));
        setContent(new RootContent(this, prefs));
    }

    @Override
    protected void onDestroy() {
        renderer().dispose();
        super.onDestroy();
    }

    /** Puts the locale of tag (null: the system's) into this activity's resources, when it changed. */
    final void applyLanguage(String tag) {
        if (languageApplied && Objects.equals(tag, appliedLanguage)) {
            return;
        }
        languageApplied = true;
        appliedLanguage = tag;
        Locale locale = tag == null ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.forLanguageTag(tag);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The root composable. It remembers the chosen language (pref "language"), the stored
     * subscriptions and the screen (Pairing when there are none, else Home).
     */
    static final class RootContent implements Function2<Object, Object, Object> {
        final MainActivity activity;
        final SharedPreferences prefs;

        RootContent(MainActivity activity, SharedPreferences prefs) {
            this.activity = activity;
            this.prefs = prefs;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            MainActivity activity = this.activity;
            SharedPreferences prefs = this.prefs;
            MutableState language = (MutableState) composer.remember(() -> new SnapshotMutableStateImpl(prefs.getString("language", null)));
            MutableState devices = (MutableState) composer.remember(() -> new SnapshotMutableStateImpl(app.tv.SubscriptionImporter.loadSubscriptions(activity)));
            MutableState screen = (MutableState) composer.remember(
                    () -> new SnapshotMutableStateImpl(((List) devices.getValue()).isEmpty() ? TvScreen.Pairing : TvScreen.Home));
            String tag = (String) language.getValue();
            activity.applyLanguage(tag);
            if (tag == null) {
                composer.startReplaceGroup(-1264430181);
                ui.FocusRequester focus = (ui.FocusRequester) composer.remember(ui.FocusRequester::new);
                List languages = (List) composer.remember(() -> Arrays.asList(
                        new TvLanguage("en", "English", R.drawable.flag_en),
                        new TvLanguage("ru", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", R.drawable.flag_ru),
                        new TvLanguage("tr", "T\u00fcrk\u00e7e", R.drawable.flag_tr)));
                // CallbackLambda kind 4 saves the choice and sets the language state.
                Object onSelect = composer.remember(() -> new CallbackLambda(4, prefs, language));
                Function1 select = new Function1() {
                    @Override
                    public Object invoke(Object selected) {
                        return ((Function1) onSelect).invoke(selected);
                    }
                };
                TvStyle.theme(ComposableLambdaKt.rememberComposableLambda(-1453329035, (Function2) (c, changed) -> {
                    TvScreenScaffold.TvScreenScaffold(new TvTabsContent(languages, focus, select), null, (Composer) c, 0);
                    return Unit.INSTANCE;
                }, composer), composer, 6);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1264185902);
                new LanguageSelectorContent(activity, screen, prefs, language, devices, 0).invoke(composer, 0);
                composer.end(false);
            }
            return Unit.INSTANCE;
        }
    }
}
