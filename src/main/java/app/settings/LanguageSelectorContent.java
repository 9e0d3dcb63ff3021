/*
 * Root content for the TV screens. Kind 0 wraps a kind-1 copy of itself in TvStyle.theme through
 * rememberComposableLambda. Any other kind reads the screen state and draws the pairing, main or
 * settings screen. Each screen's callbacks are cached in the composer's remembered slots and
 * rebuilt only when the inputs they capture change, so they stay the same objects across
 * recompositions. The callbacks share the screen, devices, selected-language and preferences
 * states held here, which lets a button on one screen switch screens or refresh the device list.
 */
package app.settings;

import app.compose.DeferredClick;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.ComposerCompanion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LanguageSelectorContent implements Function2 {
   public final Context context;
   /**
    * 0 draws the themed wrapper; any other value draws the screens.
    */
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
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            // Composition runs unless the low two bits of changed equal 2.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               // The inner lambda carries the same states with kind 1, so it falls into the
               // default branch when the theme invokes it.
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

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               MutableState screen = this.screen;
               int ordinal = ((TvScreen)screen.getValue()).ordinal();
               Context context = this.context;
               MutableState devices = this.devices;
               // Marker for a slot that was never written. Each remember step below compares its
               // slot with it, so every callback is built on the first composition.
               Object emptySlot = ComposerCompanion.Empty;
               // Ordinal 0 shows the device or empty screen, 1 the main screen and 2 the settings
               // screen. Any other ordinal throws NoWhenBranchMatchedException.
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        // Each branch opens a group with its own key and closes it with end(false)
                        // before leaving. This includes the branch that throws.
                        composer.startReplaceGroup(-463762317);
                        composer.end(false);
                        throw new NoWhenBranchMatchedException();
                     }

                     // Settings screen, ordinal 2. Five callbacks are remembered in a fixed order.
                     // The sequence of rememberedValue calls must not vary between passes, because
                     // each call with no key reads the next slot in this group.
                     composer.startReplaceGroup(-463735047);
                     // The back action is a HomeStateUpdater that captures only devices and
                     // screen, so a change of screen is its only rebuild trigger.
                     boolean screenChanged = composer.changed(screen);
                     Object cachedBack = composer.rememberedValue();
                     if (screenChanged || cachedBack == emptySlot) {
                        cachedBack = new HomeStateUpdater(devices, screen, 0);
                        composer.updateRememberedValue(cachedBack);
                     }

                     Function0 backAction = (Function0)cachedBack;
                     // The code uses | instead of || so both change checks run on every pass. This
                     // keeps the sequence of composer calls the same whatever the first check
                     // returns.
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 0);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     Function0 primaryAction = (Function0)cachedPrimary;
                     // The refresh callback captures context and devices but not screen, so only a
                     // different context rebuilds it.
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        cachedRefresh = new ContextValueSetter(context, devices, 0);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     Function0 refreshAction = (Function0)cachedRefresh;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 1);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     Function0 secondaryAction = (Function0)cachedSecondary;
                     SharedPreferences prefs = this.preferences;
                     boolean prefsChanged = composer.changedInstance(prefs);
                     State language = this.selectedLanguage;
                     // The language callback depends on both prefs and the language state, and
                     // DeferredClick kind 4 receives both.
                     boolean languageInputsChanged = prefsChanged | composer.changed(language);
                     Object cachedLanguage = composer.rememberedValue();
                     if (languageInputsChanged || cachedLanguage == emptySlot) {
                        cachedLanguage = new DeferredClick(4, prefs, language);
                        composer.updateRememberedValue(cachedLanguage);
                     }

                     Function0 languageAction = (Function0)cachedLanguage;
                     // The label comes from the stored tag: one fixed name for "ru", another for
                     // "tr", and "English" for anything else, including a null tag.
                     String languageTag = (String)language.getValue();
                     TvComposables.settingsScreen(backAction, primaryAction, refreshAction, secondaryAction, languageAction,
                           Intrinsics.areEqual(languageTag, "ru") ? "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
                           : Intrinsics.areEqual(languageTag, "tr") ? "T\u00fcrk\u00e7e" : "English", composer, 0);
                     composer.end(false);
                  } else {
                     // Main screen, ordinal 1. It uses ScreenAction kind 4 for navigation,
                     // ContextValueSetter kind 2 for refresh, and ResetScreenAction kinds 4 and 5.
                     composer.startReplaceGroup(-463744068);
                     boolean screenChanged = composer.changed(screen);
                     Object cachedNavigate = composer.rememberedValue();
                     if (screenChanged || cachedNavigate == emptySlot) {
                        cachedNavigate = new ScreenAction(screen, 4);
                        composer.updateRememberedValue(cachedNavigate);
                     }

                     Function0 navigateAction = (Function0)cachedNavigate;
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        // ContextValueSetter kinds 0, 1 and 2 all reload the subscriptions into
                        // devices, so the screens differ only in the slot each instance occupies.
                        cachedRefresh = new ContextValueSetter(context, devices, 2);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     Function0 refreshAction = (Function0)cachedRefresh;
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 4);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     Function0 primaryAction = (Function0)cachedPrimary;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 5);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     TvComposables.mainScreen(navigateAction, refreshAction, primaryAction, (Function0)cachedSecondary, composer, 0);
                     composer.end(false);
                  }
               } else {
                  // Ordinal 0 opens an outer group plus an inner group whose key depends on
                  // whether devices is empty. Both groups are closed before leaving.
                  composer.startReplaceGroup(-463761666);
                  // With no devices, only the pairing screen is drawn, with a single
                  // ResetScreenAction kind 6 callback.
                  if (((List)devices.getValue()).isEmpty()) {
                     composer.startReplaceGroup(-1491695868);
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 6);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     TvScreensKt.PairingScreen((Function0)cachedPrimary, composer, 0);
                     composer.end(false);
                  } else {
                     // With devices, the same main screen as ordinal 1 is drawn, but with
                     // ScreenAction kind 3 and ResetScreenAction kinds 2 and 3. It also uses its
                     // own group key, so its slots stay apart from the empty-list branch.
                     composer.startReplaceGroup(-1491481038);
                     boolean screenChanged = composer.changed(screen);
                     Object cachedNavigate = composer.rememberedValue();
                     if (screenChanged || cachedNavigate == emptySlot) {
                        cachedNavigate = new ScreenAction(screen, 3);
                        composer.updateRememberedValue(cachedNavigate);
                     }

                     Function0 navigateAction = (Function0)cachedNavigate;
                     boolean contextChanged = composer.changedInstance(context);
                     Object cachedRefresh = composer.rememberedValue();
                     if (contextChanged || cachedRefresh == emptySlot) {
                        cachedRefresh = new ContextValueSetter(context, devices, 1);
                        composer.updateRememberedValue(cachedRefresh);
                     }

                     Function0 refreshAction = (Function0)cachedRefresh;
                     boolean inputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedPrimary = composer.rememberedValue();
                     if (inputsChanged || cachedPrimary == emptySlot) {
                        cachedPrimary = new ResetScreenAction(context, devices, screen, 2);
                        composer.updateRememberedValue(cachedPrimary);
                     }

                     Function0 primaryAction = (Function0)cachedPrimary;
                     boolean secondaryInputsChanged = composer.changedInstance(context) | composer.changed(screen);
                     Object cachedSecondary = composer.rememberedValue();
                     if (secondaryInputsChanged || cachedSecondary == emptySlot) {
                        cachedSecondary = new ResetScreenAction(context, devices, screen, 3);
                        composer.updateRememberedValue(cachedSecondary);
                     }

                     TvComposables.mainScreen(navigateAction, refreshAction, primaryAction, (Function0)cachedSecondary, composer, 0);
                     composer.end(false);
                  }

                  // Closes the outer group opened for ordinal 0.
                  composer.end(false);
               }
            } else {
               // Skipping leaves the previously drawn screen and its remembered callbacks in
               // place.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
