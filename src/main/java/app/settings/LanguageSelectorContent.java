package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.i1_2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Kind 0 wraps the content in TvStyle.theme. Any other kind picks a screen from the current
 * TvScreen ordinal.
 */
public final class LanguageSelectorContent implements p4.e_2 {
   public final Context context;
   public final int kind;
   public final SharedPreferences preferences;
   public final MutableState screen;
   public final MutableState selectedLanguage;
   public final MutableState devices;

   public LanguageSelectorContent(Context context, MutableState screen, SharedPreferences preferences, MutableState selectedLanguage, MutableState devices, int kind) {
      this.kind = kind;
      this.context = context;
      this.screen = screen;
      this.preferences = preferences;
      this.selectedLanguage = selectedLanguage;
      this.devices = devices;
   }

   @Override
   public final Object e(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               // The inner instance uses kind 1, so it draws the screen switch instead of applying
               // the theme again.
               TvStyle.theme(
                  ComposableLambdaKt.rememberComposableLambda(
                     -1086514898,
                     new LanguageSelectorContent(this.context, this.screen, this.preferences, this.selectedLanguage, this.devices, 1),
                     composer
                  ),
                  composer,
                  6
               );
            } else {
               composer.skipToGroupEnd();
            }

            return c4.n_2.a;
         }
         default: {
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               MutableState screen = this.screen;
               int ordinal = ((TvScreen)screen.getValue()).ordinal();
               Context context = this.context;
               MutableState devices = this.devices;
               // A cached action is rebuilt when its slot still holds emptySlot or when any input
               // check reports a change. Otherwise the stored instance is reused.
               Object emptySlot = ComposerCompanion.Empty;
               // Ordinal 0 shows the device or empty screen, 1 the main screen and 2 the settings
               // screen. Any other ordinal throws c4.d_2.
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        // Each branch opens a group with its own key and closes it with p(false)
                        // before leaving. This includes the branch that throws.
                        composer.startReplaceGroup(-463762317);
                        composer.end(false);
                        throw new c4.d_2();
                     }

                     composer.startReplaceGroup(-463735047);
                     boolean screenChanged = composer.changed(screen);
                     // Within a branch, the cached slots are read in the same order on every pass.
                     // Reordering the blocks or skipping one conditionally would pair a slot with
                     // the wrong action.
                     Object cachedBack = composer.rememberedValue();
                     if (screenChanged || cachedBack == emptySlot) {
                        cachedBack = new HomeStateUpdater(devices, screen, 0);
                        composer.updateRememberedValue(cachedBack);
                     }

                     p4.a_2 backAction = (p4.a_2)cachedBack;
                     // Non-short-circuit | is used so that both change checks run on every pass.
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 0);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     p4.a_2 primaryAction = (p4.a_2)cachedPrimary;
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        cachedRefresh = new ContextValueSetter(context, devices, 0);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     p4.a_2 refreshAction = (p4.a_2)cachedRefresh;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 1);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     p4.a_2 secondaryAction = (p4.a_2)cachedSecondary;
                     SharedPreferences prefs = this.preferences;
                     boolean prefsChanged = composer.changedInstance(prefs);
                     State language = this.selectedLanguage;
                     boolean languageInputsChanged = prefsChanged | composer.changed(language);
                     Object cachedLanguage = composer.rememberedValue();
                     if (languageInputsChanged || cachedLanguage == emptySlot) {
                        // This action is rebuilt when either the preferences object or the
                        // selected-language state changes.
                        cachedLanguage = new i1_2(4, prefs, language);
                        composer.updateRememberedValue(cachedLanguage);
                     }

                     p4.a_2 languageAction = (p4.a_2)cachedLanguage;
                     String languageTag = (String)language.getValue();
                     // The tags "ru" and "tr" get their own labels. Every other tag is shown as
                     // "English".
                     TvComposables.settingsScreen(backAction, primaryAction, refreshAction, secondaryAction, languageAction,
                           q4.g_2.a(languageTag, "ru") ? "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
                           : q4.g_2.a(languageTag, "tr") ? "T\u00fcrk\u00e7e" : "English", composer, 0);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(-463744068);
                     boolean screenChanged = composer.changed(screen);
                     Object cachedNavigate = composer.rememberedValue();
                     if (screenChanged || cachedNavigate == emptySlot) {
                        cachedNavigate = new ScreenAction(screen, 4);
                        composer.updateRememberedValue(cachedNavigate);
                     }

                     p4.a_2 navigateAction = (p4.a_2)cachedNavigate;
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        cachedRefresh = new ContextValueSetter(context, devices, 2);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     p4.a_2 refreshAction = (p4.a_2)cachedRefresh;
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 4);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     p4.a_2 primaryAction = (p4.a_2)cachedPrimary;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 5);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     TvComposables.mainScreen(navigateAction, refreshAction, primaryAction, (p4.a_2)cachedSecondary, composer, 0);
                     composer.end(false);
                  }
               } else {
                  composer.startReplaceGroup(-463761666);
                  // With an empty device list, only the empty screen is drawn, using action kind
                  // 6. It sits inside its own group nested in the ordinal-0 group.
                  if (((List)devices.getValue()).isEmpty()) {
                     composer.startReplaceGroup(-1491695868);
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 6);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     TvScreensKt.PairingScreen((p4.a_2)cachedPrimary, composer, 0);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(-1491481038);
                     boolean screenChanged = composer.changed(screen);
                     Object cachedNavigate = composer.rememberedValue();
                     if (screenChanged || cachedNavigate == emptySlot) {
                        cachedNavigate = new ScreenAction(screen, 3);
                        composer.updateRememberedValue(cachedNavigate);
                     }

                     p4.a_2 navigateAction = (p4.a_2)cachedNavigate;
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        cachedRefresh = new ContextValueSetter(context, devices, 1);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     p4.a_2 refreshAction = (p4.a_2)cachedRefresh;
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 2);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     p4.a_2 primaryAction = (p4.a_2)cachedPrimary;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 3);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     TvComposables.mainScreen(navigateAction, refreshAction, primaryAction, (p4.a_2)cachedSecondary, composer, 0);
                     composer.end(false);
                  }

                  // This closes the ordinal-0 group after whichever inner group ran.
                  composer.end(false);
               }
            } else {
               composer.skipToGroupEnd();
            }

            return c4.n_2.a;
         }
      }
   }
}
