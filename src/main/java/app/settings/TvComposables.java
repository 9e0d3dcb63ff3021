package app.settings;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.RecomposeScopeImpl;
import app.compose.Renderer;
import app.compose.SnapshotMutableStateImpl;
import app.tunnel.LogSanitizer;
import app.tunnel.PrefsStore;
import app.tunnel.ProfileConfig;
import app.tunnel.SubscriptionRecord;
import app.tunnel.TunnelControl;
import app.tunnel.TunnelStats;
import app.tv.ApiResult;
import app.tv.AppOffer;
import app.tv.DownloadProgress;
import app.tv.InstallFailed;
import app.tv.InstallReason;
import app.tv.InstallSuccess;
import app.tv.MessageApi;
import app.tv.MonthlyUsage;
import app.tv.PairingFailed;
import app.tv.PairingTask;
import app.tv.SubscriptionImporter;
import app.tv.TvMessage;
import app.tv.UpdateClient;

import dev.elberex.tv.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The home and settings screens, the TV button and the label/value row. */
public final class TvComposables {
   private TvComposables() {
   }

   /**
    * Focusable TV button. primary fills it with the accent; height is in dp (0 for the standard
    * 48). Every caller passes danger false and no icon; $default is not read.
    */
   public static final void button(String text, Function0 onClick, Object modifier, boolean primary, boolean danger,
         float height, Object icon, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(-1072468950);
      Object base = modifier == null ? ui.EmptyModifier.INSTANCE : modifier;
      float buttonHeight = height > 0.0F ? height : 48.0F;
      if (composer.shouldExecute(changed & 1, true)) {
         long background = primary ? TvStyle.accentColor : graphics.Color.copy(TvStyle.textPrimary, 0.1F);
         ui.Modifier buttonModifier = ui.Clickable.clickable(layout.LayoutModifiers.paddingSymmetric(foundation.Drawing.background(layout.LayoutModifiers.height(ui.Modifier.of(base), buttonHeight),
               background, shapes.RoundedCorners.of(TvDimens.rowRadius)), 18, 0), true, onClick);
         Renderer.beginNode(composer, "Button", buttonModifier);
         TvScreensKt.text(composer, text, null, TvStyle.textPrimary, TvTypography.bodySize, font.FontWeight.semiBold);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /** One label/value row; a highlighted value is shown in the accent colour. */
   public static final void itemRow(String label, TvItem item, ui.Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(1772049640);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Row", layout.LayoutModifiers.paddingSymmetric(modifier, 0, 6));
         TvScreensKt.text(composer, label, layout.RowScope.weight(), TvStyle.textSecondary, TvTypography.bodySize, null);
         TvScreensKt.text(composer, item.value, null, item.highlighted ? TvStyle.accentColor : TvStyle.textPrimary,
               TvTypography.bodySize, font.FontWeight.semiBold);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ResetDialogContent(label, item, modifier, changed);
      }
   }

   /**
    * The home screen: TvScreenContent in the scaffold, with the states that follow the tunnel (a
    * one-second poll of TunnelControl that also records traffic), the server messages loaded with
    * the subscription's token, and the update offer card. onOpenSettings opens Settings;
    * onConnect / onDisconnect reload the devices after a refresh (see startTunnel).
    */
   public static final void mainScreen(Function0 onOpenSettings, Function0 onReloadDevices, Function0 onConnect,
         Function0 onDisconnect, Composer composer, int changed) {
      composer.startRestartGroup(-1406361125);
      if (composer.shouldExecute(changed & 1, true)) {
         Context context = composer.context();
         HomeState state = (HomeState) composer.remember(() -> new HomeState(context));
         state.register(context, onConnect, onDisconnect);
         boolean running = (Boolean) state.isRunning.getValue();
         DeviceState deviceState = running ? DeviceState.On
               : (Boolean) state.isConnecting.getValue() || (Boolean) state.isSwitching.getValue() ? DeviceState.Connecting
               : TunnelControl.killSwitch.get() ? DeviceState.Blocked : DeviceState.Off;
         TvScreenContent content = new TvScreenContent(Build.MODEL, deviceState, state.focus, profileName(context), context,
               state.permissionLauncher, state.scope, onConnect, onDisconnect, state.vpnLauncher, state.interaction,
               state.isRunning, state.isConnecting, state.isSwitching, state.tunnelStatus, state.isActive,
               state.pendingLabel, state.expiresAt, state.activeMessage, state.messages, state.downloadBytes,
               state.monthBaseBytes, state.monthBytes, onOpenSettings);
         AppOffer offer = (AppOffer) state.offer.getValue();
         // An inactive or expired subscription shows the expired panel (ListMapper kind 3, no QR
         // bitmap) in place of the update card; ToggleTunnelAction ignores Connect meanwhile.
         TvScreenScaffold.TvScreenScaffold(content, state.tunnelStatus.getValue() == ConnectionState.Inactive
               ? ComposableLambdaKt.rememberComposableLambda(-1911426291, new app.compose.ListMapper(null, 3), composer) : offer == null ? null
               : ComposableLambdaKt.rememberComposableLambda(-1911426290, new UpdateOverlay(state, offer, context), composer), composer, 0);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SwitchingLambda(onOpenSettings, onReloadDevices, onConnect, onDisconnect, changed, 0);
      }
   }

   /** The name the connect button shows: the selected profile (with its flag), else the subscription's title. */
   static String profileName(Context context) {
      ProfileConfig profile = app.tv.SelectedProfile.loadProfile(context);
      if (profile != null) {
         return profile.flag == null || profile.flag.isBlank() ? profile.name : profile.flag + " " + profile.name;
      }
      List<SubscriptionRecord> subscriptions = SubscriptionImporter.loadSubscriptions(context);
      return subscriptions.isEmpty() ? context.getString(R.string.app_name) : subscriptions.get(0).title;
   }

   /** The update card and the install state under it. */
   static final class UpdateOverlay implements Function2 {
      final HomeState state;
      final AppOffer offer;
      final Context context;

      UpdateOverlay(HomeState state, AppOffer offer, Context context) {
         this.state = state;
         this.offer = offer;
         this.context = context;
      }

      @Override
      public Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         Object remembered = composer.rememberedValue();
         if (remembered == ComposerCompanion.Empty) {
            remembered = new TvActionHandler(this.state.scope, this.context, this.offer, this.state.installState);
            composer.updateRememberedValue(remembered);
         }
         if (this.context instanceof androidx.lifecycle.LifecycleOwner) {
            // DisposableEffect: back from the system installer, LifecycleEventHandler kind 0 moves InstallIdle to InstallSuccess.
            androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) this.context;
            composer.disposableEffect(owner, new app.compose.CallbackLambda(6, owner, this.state.installState));
         }
         Renderer.beginNode(composer, "Column", layout.LayoutModifiers.width(420));
         ScreensKt.UpdateCard(this.offer, null, (Function0) remembered, composer, 0, 2);
         Object install = this.state.installState.getValue();
         String line = null;
         if (install instanceof DownloadProgress) {
            int percent = ((DownloadProgress) install).percent;
            line = percent < 0 ? this.context.getString(R.string.tv_update_downloading_unknown)
                  : this.context.getString(R.string.tv_update_downloading, percent);
         } else if (install instanceof InstallFailed) {
            InstallReason reason = ((InstallFailed) install).reason;
            line = this.context.getString(reason == InstallReason.BadUrl ? R.string.tv_update_failed_bad_url
                  : reason == InstallReason.NoInstallPermission ? R.string.tv_update_no_permission
                  : R.string.tv_update_failed_network);
         } else if (install == InstallSuccess.INSTANCE) {
            line = this.context.getString(R.string.tv_update_done);
         }
         if (line != null) {
            composer.startReplaceGroup(-1009437071);
            TvScreensKt.text(composer, line, null, TvStyle.textSecondary, TvTypography.captionSize, null);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1009359277);
            composer.end(false);
         }
         Renderer.endNode(composer);
         return Unit.INSTANCE;
      }
   }

   /** Remembered states of the home screen, its launchers, and the poll / load work. */
   static final class HomeState extends TvScreensKt.ScreenScope {
      final ui.FocusRequester focus = new ui.FocusRequester();
      final app.interaction.MutableInteractionSource interaction = new app.interaction.MutableInteractionSource();
      final MutableState isRunning = new SnapshotMutableStateImpl(TunnelControl.running.get());
      final MutableState isConnecting = new SnapshotMutableStateImpl(Boolean.FALSE);
      final MutableState isSwitching = new SnapshotMutableStateImpl(Boolean.FALSE);
      final MutableState tunnelStatus = new SnapshotMutableStateImpl(ConnectionState.Ok);
      final MutableState isActive = new SnapshotMutableStateImpl(Boolean.TRUE);
      final MutableState pendingLabel = new SnapshotMutableStateImpl(null);
      final MutableState expiresAt;
      final MutableState activeMessage = new SnapshotMutableStateImpl(null);
      final MutableState messages = new SnapshotMutableStateImpl(Collections.emptyList());
      final MutableState downloadBytes = new SnapshotMutableStateImpl(0L);
      final MutableState monthBaseBytes;
      final MutableState monthBytes = new SnapshotMutableStateImpl(0L);
      final MutableState offer = new SnapshotMutableStateImpl(null);
      /** null until Install is pressed (see LifecycleEventHandler kind 0 for InstallIdle). */
      final MutableState installState = new SnapshotMutableStateImpl(null);
      final Context context;
      app.ui.ActivityResultLauncher permissionLauncher;
      app.ui.ActivityResultLauncher vpnLauncher;
      private String launcherKey;
      private long connectingSince;

      HomeState(Context context) {
         this.context = context;
         List<SubscriptionRecord> subscriptions = SubscriptionImporter.loadSubscriptions(context);
         this.expiresAt = new SnapshotMutableStateImpl(subscriptions.isEmpty() ? 0L : subscriptions.get(0).expiryMs);
         MonthlyUsage usage = UpdateClient.INSTANCE.monthlyUsage(context, System.currentTimeMillis());
         this.monthBaseBytes = new SnapshotMutableStateImpl(usage.getRx() + usage.getTx());
         every(1000L, this::tick);
      }

      /**
       * Registers the notification-permission launcher (its answer starts the tunnel either way,
       * ReportLambda) and the VPN-consent launcher (CallbackLambda kind 3) with the activity, once.
       */
      void register(Context context, Function0 onConnect, Function0 onDisconnect) {
         if (this.launcherKey != null || !(context instanceof app.ui.ComponentActivity)) {
            return;
         }
         app.ui.ResultRegistry registry = ((app.ui.ComponentActivity) context).resultRegistry;
         this.launcherKey = "tv_home_" + System.identityHashCode(this);
         this.vpnLauncher = registry.register(this.launcherKey + "_vpn",
               (Function1) (Object) new app.compose.CallbackLambda(3, context, this.isConnecting));
         this.permissionLauncher = registry.register(this.launcherKey + "_notify",
               (Function1) (Object) new ReportLambda(this.scope, this.tunnelStatus, this.isActive, this.isRunning, context,
                     this.vpnLauncher, onConnect, onDisconnect,
                     this.pendingLabel, this.expiresAt, this.isConnecting));
      }

      @Override
      public void onRemembered() {
         super.onRemembered();
         loadMessages();
         loadOffer();
      }

      @Override
      public void onForgotten() {
         super.onForgotten();
         if (this.vpnLauncher != null) {
            this.vpnLauncher.unregister();
            this.permissionLauncher.unregister();
         }
      }

      /** Follows the tunnel: running flag, pending flags, and the traffic figures while it runs. */
      private void tick() {
         boolean running = TunnelControl.running.get();
         this.isRunning.setValue(running);
         if (running) {
            this.isConnecting.setValue(Boolean.FALSE);
            TunnelStats stats = TunnelControl.getStats();
            if (stats != null) {
               UpdateClient.INSTANCE.recordTraffic(this.context, true, stats.rxBytes, stats.txBytes);
               this.downloadBytes.setValue(stats.rxBytes);
            }
            MonthlyUsage usage = UpdateClient.INSTANCE.monthlyUsage(this.context, System.currentTimeMillis());
            this.monthBaseBytes.setValue(usage.getRx() + usage.getTx());
         } else {
            this.isSwitching.setValue(Boolean.FALSE);
            // A start that has not brought the tunnel up within 30 s failed (the service posts why).
            if ((Boolean) this.isConnecting.getValue()) {
               if (this.connectingSince == 0L) {
                  this.connectingSince = System.currentTimeMillis();
               } else if (System.currentTimeMillis() - this.connectingSince > 30000L) {
                  this.isConnecting.setValue(Boolean.FALSE);
               }
            }
         }
         if (!(Boolean) this.isConnecting.getValue()) {
            this.connectingSince = 0L;
         }
      }

      /**
       * Shows pickActiveMessage's choice: from the cached list when it is under 15 minutes old,
       * otherwise fetched with the subscription's token off the main thread.
       */
      private void loadMessages() {
         long now = System.currentTimeMillis();
         if (MessageApi.INSTANCE.getLastFetchTime() > 0L && now - MessageApi.INSTANCE.getLastFetchTime() < 15 * 60 * 1000L) {
            showMessages(MessageApi.cachedMessages);
            return;
         }
         List<SubscriptionRecord> subscriptions = SubscriptionImporter.loadSubscriptions(this.context);
         String token = subscriptions.isEmpty() ? null : SubscriptionImporter.extractShortId(subscriptions.get(0).url);
         if (token == null) {
            return;
         }
         String language = PrefsStore.INSTANCE.getPrefs(this.context).getString("language", Locale.getDefault().getLanguage());
         new Thread(() -> {
            List<TvMessage> fetched;
            try {
               fetched = MessageApi.INSTANCE.fetchMessages(token, language);
            } catch (Throwable e) {
               LogSanitizer.appendLog("tv: messages fetch failed: " + e.getMessage());
               return;
            }
            this.handler.post(() -> {
               MessageApi.cachedMessages = fetched;
               MessageApi.INSTANCE.setLastFetchTime(System.currentTimeMillis());
               showMessages(fetched);
            });
         }, "tv-messages").start();
      }

      private void showMessages(List<TvMessage> list) {
         this.messages.setValue(list);
         this.activeMessage.setValue(MessageApi.pickActiveMessage(list, MessageApi.loadDismissedIds(this.context),
               System.currentTimeMillis()));
      }

      /** Asks for the update offer (PairingTask variant 1) off the main thread; a newer build shows the card. */
      private void loadOffer() {
         new Thread(() -> {
            Object result;
            try {
               result = new PairingTask(2, null, 1).invokeSuspend(Unit.INSTANCE);
            } catch (Throwable e) {
               LogSanitizer.appendLog("tv: update check failed: " + e.getMessage());
               return;
            }
            if (result instanceof AppOffer) {
               this.handler.post(() -> this.offer.setValue(result));
            }
         }, "tv-update-check").start();
      }
   }

   /**
    * The settings screen: SettingsScreen in the scaffold, with the unlink dialog over it while
    * unlinkState is set (Cancel closes it; confirming forgets the link and onUnlinked routes to
    * Pairing) and the report result under it. onRefreshed / onRefreshFailed are RefreshStatusLoader's
    * callbacks.
    */
   public static final void settingsScreen(Function0 onBack, Function0 onRefreshed, Function0 onRefreshFailed,
         Function0 onUnlinked, Function0 onLanguage, String languageLabel, Composer composer, int changed) {
      composer.startRestartGroup(-1286224117);
      if (composer.shouldExecute(changed & 1, true)) {
         Context context = composer.context();
         SettingsState state = (SettingsState) composer.remember(() -> new SettingsState(context));
         List<SubscriptionRecord> subscriptions = SubscriptionImporter.loadSubscriptions(context);
         long expiresAtMs = subscriptions.isEmpty() ? 0L : subscriptions.get(0).expiryMs;
         ProfileConfig profile = app.tv.SelectedProfile.loadProfile(context);
         MonthlyUsage usage = UpdateClient.INSTANCE.monthlyUsage(context, System.currentTimeMillis());
         SettingsScreen content = new SettingsScreen(state.connected, ui.UiFunctions.stringResource(R.string.tv_info_server, composer),
               state.focus, onBack, context, state.scope, onRefreshed,
               onRefreshFailed, onLanguage, languageLabel, state.refreshing,
               state.refreshStatus, state.lastRefreshMs, state.reportSending, state.reportResult, state.unlinkState,
               expiresAtMs, profile != null ? profile.name : "\u2014",
               TvScreensKt.formatBytes(usage.getRx() + usage.getTx()));
         boolean dialog = (Boolean) state.unlinkState.getValue();
         String note = reportNote(context, state.reportResult.getValue());
         TvScreenScaffold.TvScreenScaffold(content, !dialog && note == null ? null
               : ComposableLambdaKt.rememberComposableLambda(1424914063, new SettingsOverlay(state, dialog, note, context, onUnlinked), composer), composer, 0);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ButtonAction(onBack, onRefreshed,
               onRefreshFailed, onUnlinked, onLanguage,
               languageLabel, changed);
      }
   }

   /** The text for a report outcome, or null while there is none. */
   static String reportNote(Context context, Object result) {
      if (result == null) {
         return null;
      }
      if (result == ApiResult.Ok.INSTANCE) {
         return context.getString(R.string.tv_diag_report_ok);
      }
      String reason = result instanceof ApiResult.PairingFailed ? ((ApiResult.PairingFailed) result).getMessage()
            : result instanceof PairingFailed ? ((PairingFailed) result).message : String.valueOf(result);
      return context.getString(R.string.tv_diag_report_failed, reason);
   }

   /** The unlink dialog and the report result of the settings screen. */
   static final class SettingsOverlay implements Function2 {
      final SettingsState state;
      final boolean dialog;
      final String note;
      final Context context;
      final Function0 onUnlinked;

      SettingsOverlay(SettingsState state, boolean dialog, String note, Context context, Function0 onUnlinked) {
         this.state = state;
         this.dialog = dialog;
         this.note = note;
         this.context = context;
         this.onUnlinked = onUnlinked;
      }

      @Override
      public Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         if (this.note != null) {
            composer.startReplaceGroup(-307436812);
            TvScreensKt.text(composer, this.note, null, TvStyle.textSecondary, TvTypography.bodySize, null);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-307361103);
            composer.end(false);
         }
         if (this.dialog) {
            composer.startReplaceGroup(-307233380);
            SettingsState state = this.state;
            Context context = this.context;
            Function0 onUnlinked = this.onUnlinked;
            Function0 cancel = new ScreenAction(state.unlinkState, 1);
            Function0 confirm = new Function0() {
               @Override
               public Object invoke() {
                  state.unlinkState.setValue(Boolean.FALSE);
                  TvScreensKt.unlinkDevice(context);
                  onUnlinked.invoke();
                  return Unit.INSTANCE;
               }
            };
            Renderer.beginNode(composer, "Dialog", foundation.Drawing.background(layout.LayoutModifiers.fillMax, graphics.Color.fromArgb(0xB8000000L), shapes.RoundedCorners.of(0)));
            new ResetDialogContent(cancel, state.dialogFocus, confirm).invoke(composer, 0);
            Renderer.endNode(composer);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-306941370);
            composer.end(false);
         }
         return Unit.INSTANCE;
      }
   }

   /** Remembered states of the settings screen; connected follows the tunnel every second. */
   static final class SettingsState extends TvScreensKt.ScreenScope {
      final MutableState connected = new SnapshotMutableStateImpl(TunnelControl.running.get());
      final ui.FocusRequester focus = new ui.FocusRequester();
      final ui.FocusRequester dialogFocus = new ui.FocusRequester();
      final MutableState refreshing = new SnapshotMutableStateImpl(Boolean.FALSE);
      final MutableState refreshStatus = new SnapshotMutableStateImpl(null);
      final MutableState lastRefreshMs;
      final MutableState reportSending = new SnapshotMutableStateImpl(Boolean.FALSE);
      final MutableState reportResult = new SnapshotMutableStateImpl(null);
      final MutableState unlinkState = new SnapshotMutableStateImpl(Boolean.FALSE);

      SettingsState(Context context) {
         this.lastRefreshMs = new SnapshotMutableStateImpl(SubscriptionImporter.getLastRefreshMs(context));
         every(1000L, () -> this.connected.setValue(TunnelControl.running.get()));
      }
   }
}
