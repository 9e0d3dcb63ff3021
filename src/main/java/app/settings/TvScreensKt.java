package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.compose.ComposableLambdaImpl;
import androidx.compose.runtime.RememberObserver;
import app.compose.Composer;
import app.compose.RecomposeScopeImpl;
import app.compose.Renderer;
import app.compose.SnapshotMutableIntStateImpl;
import app.compose.SnapshotMutableLongStateImpl;
import app.compose.SnapshotMutableStateImpl;
import app.tunnel.LogSanitizer;
import app.tunnel.PrefsStore;
import app.tv.DeviceSuspended;
import app.tv.ImportFailed;
import app.tv.Pending;
import app.tv.RefreshSuccess;
import app.tv.SubscriptionInactive;
import app.tv.SubscriptionRevoked;
import app.tv.TvSyncJob;

import dev.elberex.tv.R;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The TV screens' composables (pairing, home header and connect button, status pill, metric and
 * info lists) and the actions behind them: the VPN start path, the device reload and the unlink.
 */
public final class TvScreensKt {
   /** Trailing slot of the language cards: a chevron. */
   public static final ComposableLambdaImpl primaryLambda = new ComposableLambdaImpl(1650104425, (Function2) (composerArg, changedArg) -> {
      text((Composer) composerArg, "\u203a", null, TvStyle.textSecondary, TvTypography.titleSize, null);
      return Unit.INSTANCE;
   });

   /** Address the pairing code is entered at, set by PairingScreen for PairingContent's step 2. */
   static volatile String pairingUrl = "";

   private TvScreensKt() {
   }

   // ---- actions ----

   /** Getter of a boolean state. */
   public static final boolean readFlag(MutableState state) {
      return (Boolean) state.getValue();
   }

   /**
    * Reloads the stored subscriptions into devices and routes: none left goes to Pairing, and the
    * Pairing screen goes to Home once there is one; any other screen stays.
    */
   public static final void refreshState(Context context, MutableState devices, MutableState screen) {
      List list = app.tv.SubscriptionImporter.loadSubscriptions(context);
      devices.setValue(list);
      if (list.isEmpty()) {
         screen.setValue(TvScreen.Pairing);
      } else if (screen.getValue() == TvScreen.Pairing) {
         screen.setValue(TvScreen.Home);
      }
   }

   /** Human-readable size in 1024 steps: "0 B", "512 KB", "3.4 MB", "1.21 GB". */
   public static final String formatBytes(long bytes) {
      if (bytes < 1024L) {
         return Math.max(bytes, 0L) + " B";
      }
      String[] units = {"KB", "MB", "GB", "TB"};
      double value = bytes;
      int unit = -1;
      while (value >= 1024.0 && unit < units.length - 1) {
         value /= 1024.0;
         unit++;
      }
      String pattern = value >= 100.0 ? "%.0f %s" : value >= 10.0 ? "%.1f %s" : "%.2f %s";
      return String.format(Locale.US, pattern, value, units[unit]);
   }

   /**
    * Starts HevTunnelService with the stored profile's config through app.tunnel.TunnelService (VPN consent
    * already given). A failure is only logged.
    */
   public static final void startTunnel(Context context) {
      try {
         app.tunnel.TunnelService.start(new app.tunnel.TunnelService(context));
      } catch (Throwable e) {
         LogSanitizer.appendLog("Start startService error: " + e.getMessage());
      }
   }

   /**
    * The connect path. Ignored while a start is pending. Otherwise the subscription is refreshed
    * off the main thread first: an active one updates expiresAt and calls onStart; an inactive or
    * revoked one sets Inactive and calls onStop, a suspended or unconfirmed TV sets its status, and
    * the start ends there; a failed refresh (offline) goes on with the stored config, unless its
    * stored expiry has passed, and keeps the reason in pendingLabel. Then, without VPN consent, the
    * consent screen is launched (CallbackLambda kind 3 starts the tunnel on RESULT_OK); with it, the
    * tunnel service is started and isConnecting stays set until the home poll sees the tunnel
    * running.
    */
   public static final void startTunnel(CoroutineScope scope, MutableState status, MutableState isActive, MutableState isRunning,
         Context context, app.ui.ActivityResultLauncher vpnLauncher, Function0 onStart, Function0 onStop, MutableState pendingLabel,
         MutableState expiresAt, MutableState isConnecting) {
      if ((Boolean) isConnecting.getValue()) {
         return;
      }
      isConnecting.setValue(Boolean.TRUE);
      pendingLabel.setValue(null);
      Handler main = new Handler(Looper.getMainLooper());
      BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (receiver, continuation) -> {
         Object result = new TvSyncJob(TvSyncJob.MODE_SUBSCRIPTION_REFRESH, context).run();
         main.post(() -> {
            try {
               if (result instanceof RefreshSuccess) {
                  expiresAt.setValue(((RefreshSuccess) result).expiryMs);
                  status.setValue(ConnectionState.Ok);
                  isActive.setValue(Boolean.TRUE);
                  onStart.invoke();
               } else if (result == SubscriptionInactive.INSTANCE || result == SubscriptionRevoked.INSTANCE) {
                  status.setValue(ConnectionState.Inactive);
                  isActive.setValue(Boolean.FALSE);
                  isConnecting.setValue(Boolean.FALSE);
                  onStop.invoke();
                  return;
               } else if (result == DeviceSuspended.INSTANCE) {
                  status.setValue(ConnectionState.Suspended);
                  isConnecting.setValue(Boolean.FALSE);
                  return;
               } else if (result == Pending.INSTANCE) {
                  status.setValue(ConnectionState.Unconfirmed);
                  isConnecting.setValue(Boolean.FALSE);
                  return;
               } else if (result instanceof ImportFailed) {
                  // Offline, the stored expiry still decides: an expired subscription doesn't connect.
                  long expiry = ((Number) expiresAt.getValue()).longValue();
                  if (expiry > 0L && expiry < System.currentTimeMillis()) {
                     status.setValue(ConnectionState.Inactive);
                     isActive.setValue(Boolean.FALSE);
                     isConnecting.setValue(Boolean.FALSE);
                     onStop.invoke();
                     return;
                  }
                  pendingLabel.setValue(((ImportFailed) result).message);
               }
               Intent consent = VpnService.prepare(context);
               if (consent != null) {
                  // CallbackLambda kind 3 sets isConnecting again when the consent comes back OK.
                  isConnecting.setValue(Boolean.FALSE);
                  if (vpnLauncher != null) {
                     vpnLauncher.launch(consent);
                  }
               } else {
                  startTunnel(context);
               }
            } catch (Throwable e) {
               LogSanitizer.appendLog("Start error: " + e.getMessage());
               isConnecting.setValue(Boolean.FALSE);
            }
         });
         return Unit.INSTANCE;
      });
   }

   /**
    * Forgets this TV's link: stops a running tunnel (its profile goes with the link), then removes
    * the stored subscriptions, profiles and selected profile, the pairing session and the refresh
    * time.
    */
   public static final void unlinkDevice(Context context) {
      if (app.tunnel.TunnelControl.running.get()) {
         context.startForegroundService(new Intent(context, dev.elberex.core.HevTunnelService.class).setAction("dev.elberex.action.STOP"));
      }
      SharedPreferences prefs = PrefsStore.INSTANCE.getPrefs(context);
      prefs.edit().remove("subscriptions").remove("profiles").remove("selected_profile_id")
            .remove("tv_pp_pairing_id").remove("tv_pp_code").remove("tv_pp_verification_url").remove("tv_pp_interval")
            .remove("tv_pp_expires_at_ms").remove("tv_pp_device_key").remove("tv_pp_stage")
            .remove("tv_sub_last_refresh_ms").commit();
      LogSanitizer.appendLog("tv: device unlinked");
   }

   // ---- composables ----

   /** The app's wordmark at the left of a header row. */
   public static final void AppLogo(Object modifier, Composer composer, int changed) {
      composer.startRestartGroup(-1223946470);
      if (composer.shouldExecute(changed & 1, true)) {
         text(composer, ui.UiFunctions.stringResource(R.string.app_name, composer), modifier, TvStyle.textPrimary, TvTypography.titleSize,
               font.FontWeight.bold);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /** Pill with a coloured dot and text; the dot's halo (DrawBehindBorder) is not drawn for Off. */
   public static final void StatusLabel(String label, Object tone, Object modifier, Composer composer, int changed) {
      composer.startRestartGroup(1583409216);
      if (composer.shouldExecute(changed & 1, true)) {
         TvStatusTone statusTone = (TvStatusTone) tone;
         long color;
         switch (statusTone.ordinal()) {
            case 0:
               color = TvStyle.textSecondary;
               break;
            case 1:
               color = DialogHost.containerColor;
               break;
            case 2:
               color = TvStyle.successColor;
               break;
            default:
               color = TvStyle.errorColor;
               break;
         }
         Renderer.beginNode(composer, "Row", layout.LayoutModifiers.paddingSymmetric(TvStyle.surface(modifier == null ? ui.EmptyModifier.INSTANCE : modifier,
               shapes.RoundedCorners.of(50)), 14, 6));
         Renderer.emit(composer, "Dot", layout.LayoutModifiers.with(foundation.Drawing.background(layout.LayoutModifiers.size(ui.EmptyModifier.INSTANCE, 10),
               color, shapes.RoundedCorners.of(5)), "drawBehind", new DrawBehindBorder(statusTone, color)), null);
         layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(8));
         text(composer, label, null, color, TvTypography.captionSize, font.FontWeight.semiBold);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /** Right side of the home header: the device name and the tunnel state pill. */
   public static final void DeviceHeader(String deviceName, DeviceState state, Object modifier, Composer composer,
         int changed) {
      composer.startRestartGroup(-2027405119);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Row", modifier == null ? ui.EmptyModifier.INSTANCE : modifier);
         text(composer, deviceName, null, TvStyle.textSecondary, TvTypography.captionSize, null);
         layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(12));
         int label;
         TvStatusTone tone;
         switch (state.ordinal()) {
            case 1:
               label = R.string.tv_status_connecting;
               tone = TvStatusTone.Wait;
               break;
            case 2:
               label = R.string.tv_status_connected;
               tone = TvStatusTone.On;
               break;
            case 3:
               label = R.string.tv_status_blocked;
               tone = TvStatusTone.Error;
               break;
            default:
               label = R.string.tv_status_not_connected;
               tone = TvStatusTone.Off;
               break;
         }
         StatusLabel(ui.UiFunctions.stringResource(label, composer), tone, null, composer, 0);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /**
    * The large connect button. running gives the on look (the press disconnects); busy (connecting
    * or stopping) shows the pending text and ignores presses. label is the profile's name.
    */
   public static final void ActionButton(String label, boolean running, boolean busy, Function0 onClick,
         ui.Modifier modifier, app.interaction.MutableInteractionSource interactionSource, Composer composer, int changed) {
      composer.startRestartGroup(-1951163417);
      if (composer.shouldExecute(changed & 1, true)) {
         int state = busy ? running ? R.string.tv_disconnecting : R.string.tv_connecting
               : running ? R.string.tv_disconnect : R.string.tv_connect;
         long color = running ? TvStyle.successColor : TvStyle.accentColor;
         ui.Modifier buttonModifier = ui.Clickable.clickable(layout.LayoutModifiers.paddingSymmetric(foundation.Drawing.background(layout.LayoutModifiers.width(420), graphics.Color.copy(color, 0.22F),
               shapes.RoundedCorners.of(TvDimens.cardRadius)).then(modifier), 28, 18), !busy, onClick);
         Renderer.beginNode(composer, "Button", buttonModifier);
         text(composer, ui.UiFunctions.stringResource(state, composer), null, TvStyle.textPrimary, TvTypography.titleSize, font.FontWeight.bold);
         text(composer, label, null, TvStyle.textSecondary, TvTypography.bodySize, null);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SettingsActionLambda(label, running, busy, onClick, modifier, interactionSource, changed);
      }
   }

   /** Traffic metrics on home: one label/value row per metric. */
   public static final void StepList(List metrics, ui.Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(1151384551);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Column", modifier);
         for (Object item : metrics) {
            TvMetric metric = (TvMetric) item;
            TvComposables.itemRow(metric.label, new TvItem(metric.value, false), layout.LayoutModifiers.fillMaxWidth(ui.EmptyModifier.INSTANCE, 1.0F), composer, 0);
         }
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /** Card with a title and label/value rows; rows whose label is in highlighted get the accent colour. */
   public static final void SettingsSection(String title, List rows, ui.Modifier modifier, Set highlighted, Composer composer,
         int changed) {
      composer.startRestartGroup(-417040346);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Column", layout.LayoutModifiers.paddingSymmetric(TvStyle.surface(modifier, shapes.RoundedCorners.of(TvDimens.cardRadius)), 24, 18));
         text(composer, title, null, TvStyle.textPrimary, TvTypography.bodySize, font.FontWeight.bold);
         layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(ui.EmptyModifier.INSTANCE, 8));
         for (Object item : rows) {
            Pair row = (Pair) item;
            String label = (String) row.getFirst();
            TvComposables.itemRow(label, new TvItem((String) row.getSecond(), highlighted.contains(label)),
                  layout.LayoutModifiers.fillMaxWidth(ui.EmptyModifier.INSTANCE, 1.0F), composer, 0);
         }
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SwitchingLambda(title, rows, modifier, highlighted, changed, 1);
      }
   }

   /** Pairing step selector row: the number badge, then the label. Click and focus both select it. */
   public static final void OptionRow(int number, String label, boolean selected, Function0 onClick,
         Function1 onFocusChanged, ui.Modifier modifier, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(-905311213);
      ui.Modifier base = (defaults & 32) != 0 || modifier == null ? ui.EmptyModifier.INSTANCE : modifier;
      if (composer.shouldExecute(changed & 1, true)) {
         ui.Modifier rowModifier = ui.Clickable.clickable(ui.Focusable.onFocusChanged(
               layout.LayoutModifiers.paddingSymmetric(foundation.Drawing.background(layout.LayoutModifiers.fillMaxWidth(base, 1.0F), selected ? graphics.Color.copy(TvStyle.accentColor, 0.18F) : graphics.Color.Transparent.value,
                     shapes.RoundedCorners.of(TvDimens.rowRadius)), 14, 12), onFocusChanged), true, onClick);
         Renderer.beginNode(composer, "Row", rowModifier);
         new TvNumberBadge(number, selected).invoke(composer, 0);
         layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(14));
         text(composer, label, null, selected ? TvStyle.textPrimary : TvStyle.textSecondary, TvTypography.bodySize, null);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /**
    * Panel for the current pairing step: 1 the QR code of the address, 2 the address and the code
    * in large type, 3 the confirm hint. code is "" before a session exists; qr may be null.
    */
   public static final void PairingContent(int step, graphics.ImageBitmap qr, String code, ui.Modifier modifier, Composer composer,
         int changed) {
      composer.startRestartGroup(-1709396118);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Column", layout.LayoutModifiers.paddingSymmetric(TvStyle.surface(modifier, shapes.RoundedCorners.of(TvDimens.cardRadius)), 32, 24));
         String url = pairingUrl;
         if (step == 1) {
            composer.startReplaceGroup(-1153094745);
            text(composer, ui.UiFunctions.stringResource(R.string.tv_pair_step1, composer), null, TvStyle.textPrimary, TvTypography.bodySize,
                  font.FontWeight.semiBold);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(ui.EmptyModifier.INSTANCE, 14));
            Renderer.emit(composer, "Image", layout.LayoutModifiers.with(layout.LayoutModifiers.size(ui.EmptyModifier.INSTANCE, 200),
                  "qr", qr != null ? qr : url), ui.UiFunctions.stringResource(R.string.tv_pair_qr_desc, composer));
            composer.end(false);
         } else if (step == 2) {
            composer.startReplaceGroup(-1152802233);
            text(composer, ui.UiFunctions.stringResource(R.string.tv_pair_open_url, composer), null, TvStyle.textSecondary,
                  TvTypography.bodySize, null);
            text(composer, url, null, TvStyle.accentColor, TvTypography.bodySize, font.FontWeight.semiBold);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(ui.EmptyModifier.INSTANCE, 12));
            text(composer, ui.UiFunctions.stringResource(R.string.tv_pair_enter_code, composer), null, TvStyle.textSecondary,
                  TvTypography.bodySize, null);
            text(composer, code, null, TvStyle.textPrimary, TvTypography.sp(44), font.FontWeight.bold);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1152412217);
            text(composer, ui.UiFunctions.stringResource(R.string.tv_pair_step3, composer), null, TvStyle.textPrimary, TvTypography.bodySize,
                  font.FontWeight.semiBold);
            text(composer, ui.UiFunctions.stringResource(R.string.tv_pair_confirm_hint, composer), null, TvStyle.textSecondary,
                  TvTypography.bodySize, null);
            composer.end(false);
         }
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new TvCallbackAdapter(step, qr, code, modifier, changed);
      }
   }

   /** Status line under the pairing header; while waiting it shows the code and the time left. */
   public static final void PairingStatus(Object code, int secondsLeft, LoadState status, Composer composer, int changed) {
      composer.startRestartGroup(-1386209010);
      if (composer.shouldExecute(changed & 1, true)) {
         Context context = composer.context();
         String line;
         switch (status.ordinal()) {
            case 1:
               line = code == null ? context.getString(R.string.tv_pair_status_loading)
                     : context.getString(R.string.tv_pair_status_waiting, code,
                           String.format(Locale.US, "%d:%02d", secondsLeft / 60, secondsLeft % 60));
               break;
            case 2:
               line = context.getString(R.string.tv_pair_status_confirmed);
               break;
            case 3:
               line = context.getString(R.string.tv_pair_status_expired);
               break;
            case 4:
               line = context.getString(R.string.tv_pair_status_rate_limited);
               break;
            case 5:
               line = context.getString(R.string.tv_pair_status_offline);
               break;
            case 6:
               line = context.getString(R.string.tv_pair_status_bad_key);
               break;
            case 7:
               line = context.getString(R.string.tv_pair_status_no_servers);
               break;
            case 8:
               line = context.getString(R.string.tv_pair_status_not_entitled);
               break;
            case 9:
               line = context.getString(R.string.tv_pair_status_import_retry);
               break;
            default:
               line = context.getString(R.string.tv_pair_status_loading);
               break;
         }
         text(composer, line, null, TvStyle.textSecondary, TvTypography.bodySize, null);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /**
    * The pairing screen. It holds the poller's states, runs PairingPoller in its scope (a new run
    * each time retryCounter changes, the old one cancelled), ticks the seconds left every second,
    * and shows TvPairingContent in the scaffold. onPaired runs when the poller is done.
    */
   public static final void PairingScreen(Function0 onPaired, Composer composer, int changed) {
      composer.startRestartGroup(-1151913745);
      if (composer.shouldExecute(changed & 1, true)) {
         Context context = composer.context();
         PairingState state = (PairingState) composer.remember(PairingState::new);
         state.onPaired = onPaired;
         state.context = context;
         int counter = state.retryCounter.getIntValue();
         if (state.job == null || state.runFor != counter) {
            state.start(counter);
         }
         app.tv.PairingSession session = (app.tv.PairingSession) state.info.getValue();
         pairingUrl = session != null ? session.verificationUrl : "";
         TvScreenScaffold.TvScreenScaffold(new TvPairingContent(state.status, state.info, state.secondsLeft, null,
               state.stepFocus, state.retrySignal, context, state.buttonFocus, state.currentStep, state.busy,
               state.retryCounter), null, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new app.compose.ListMapper(onPaired, 5);
      }
   }

   /** Remembered states of PairingScreen and the poller's job. */
   static final class PairingState extends ScreenScope {
      final MutableState status = new SnapshotMutableStateImpl(LoadState.Loading);
      final MutableState info = new SnapshotMutableStateImpl(null);
      final SnapshotMutableLongStateImpl expiryTimer = new SnapshotMutableLongStateImpl(0L);
      final MutableState busy = new SnapshotMutableStateImpl(Boolean.FALSE);
      final kotlinx.coroutines.channels.Channel retrySignal = kotlinx.coroutines.channels.ChannelKt.Channel(
            kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
      final MutableIntState retryCounter = new SnapshotMutableIntStateImpl(0);
      final MutableIntState currentStep = new SnapshotMutableIntStateImpl(1);
      final MutableIntState secondsLeft = new SnapshotMutableIntStateImpl(0);
      final ui.FocusRequester stepFocus = new ui.FocusRequester();
      final ui.FocusRequester buttonFocus = new ui.FocusRequester();
      volatile Function0 onPaired;
      Context context;
      Job job;
      int runFor = -1;

      PairingState() {
         every(1000L, () -> {
            long expiry = this.expiryTimer.getLongValue();
            this.secondsLeft.setIntValue(expiry > 0L ? (int) Math.max(0L, (expiry - System.currentTimeMillis()) / 1000L) : 0);
         });
      }

      void start(int counter) {
         if (this.job != null) {
            this.job.cancel((java.util.concurrent.CancellationException) null);
         }
         this.runFor = counter;
         PairingPoller poller = new PairingPoller(this.context, this.status, this.info, this.expiryTimer, this.busy,
               () -> {
                  Function0 done = this.onPaired;
                  if (done != null) {
                     done.invoke();
                  }
                  return Unit.INSTANCE;
               }, this.retrySignal, this.retryCounter);
         this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               (Function2) (receiver, continuation) -> poller.run((kotlin.coroutines.Continuation) continuation));
      }
   }

   /**
    * A screen's remembered coroutine scope (main dispatcher) and one-second ticker; both end when
    * the screen leaves the composition.
    */
   static class ScreenScope implements RememberObserver {
      final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
      final Handler handler = new Handler(Looper.getMainLooper());
      private boolean attached;
      private Runnable tick;
      private long period;

      /** Runs action now and then every periodMs while the screen is shown. */
      final void every(long periodMs, Runnable action) {
         this.period = periodMs;
         this.tick = action;
      }

      private final Runnable loop = new Runnable() {
         @Override
         public void run() {
            if (ScreenScope.this.attached && ScreenScope.this.tick != null) {
               ScreenScope.this.tick.run();
               ScreenScope.this.handler.postDelayed(this, ScreenScope.this.period);
            }
         }
      };

      @Override
      public void onRemembered() {
         this.attached = true;
         this.handler.post(this.loop);
      }

      @Override
      public void onAbandoned() {
      }

      @Override
      public void onForgotten() {
         this.attached = false;
         this.handler.removeCallbacksAndMessages(null);
         CoroutineScopeKt.cancel(this.scope, (java.util.concurrent.CancellationException) null);
      }
   }

   // ---- helpers ----

   /** A Text with the given colour, size and weight (null for the default). */
   static void text(Composer composer, String text, Object modifier, long color, long fontSize, Object weight) {
      material.TextKt.text(text, modifier, color, fontSize, weight, null, 0L, null, 0L, 0, true, 0, 0, null, composer, 0, 0, 0);
   }
}
