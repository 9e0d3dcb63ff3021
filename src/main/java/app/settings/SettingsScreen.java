package app.settings;

import app.compose.k1;
import app.compose.u1_2;
import app.compose.u2_2;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import dev.elberex.tv.R;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Body of the settings screen inside TvScreenScaffold: a header row with logo and connection
 * badge, then a row holding the settings column and the info card.
 */
public final class SettingsScreen implements Function3 {
   public final a0.e1_2 connected;
   public final String infoLabel;
   public final ui.FocusRequester focus;
   public final Function0 onBack;
   public final Context context;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Function0 onRefresh;
   public final Function0 onRefreshDone;
   public final Function0 onLanguage;
   public final String languageLabel;
   public final a0.e1_2 refreshing;
   public final a0.e1_2 refreshStatus;
   public final a0.e1_2 lastRefreshMs;
   public final a0.e1_2 reportSending;
   public final a0.e1_2 reportResult;
   public final a0.e1_2 unlinkState;
   public final long expiresAtMs;
   public final String infoValue;
   public final String traffic;

   public SettingsScreen(a0.e1_2 connected, String infoLabel, ui.FocusRequester focus, Function0 onBack, Context context, kotlinx.coroutines.CoroutineScope scope,
         Function0 onRefresh, Function0 onRefreshDone, Function0 onLanguage, String languageLabel, a0.e1_2 refreshing,
         a0.e1_2 refreshStatus, a0.e1_2 lastRefreshMs, a0.e1_2 reportSending, a0.e1_2 reportResult,
         a0.e1_2 unlinkState, long expiresAtMs, String infoValue, String traffic) {
      this.connected = connected;
      this.infoLabel = infoLabel;
      this.focus = focus;
      this.onBack = onBack;
      this.context = context;
      this.scope = scope;
      this.onRefresh = onRefresh;
      this.onRefreshDone = onRefreshDone;
      this.onLanguage = onLanguage;
      this.languageLabel = languageLabel;
      this.refreshing = refreshing;
      this.refreshStatus = refreshStatus;
      this.lastRefreshMs = lastRefreshMs;
      this.reportSending = reportSending;
      this.reportResult = reportResult;
      this.unlinkState = unlinkState;
      this.expiresAtMs = expiresAtMs;
      this.infoValue = infoValue;
      this.traffic = traffic;
   }

   @Override
   public final Object invoke(Object arg1, Object p2, Object p3) {
      layout.ColumnScope columnScope = (layout.ColumnScope) arg1;
      a0.n0_2 composer = (a0.n0_2) p2;
      int changed = (Integer) p3;
      Intrinsics.checkNotNullParameter(columnScope, "$this$TvScreenScaffold");
      // When bits 1-2 are unset, records 4 if composer.f(columnScope) is true, otherwise 2.
      if ((changed & 6) == 0) {
         changed |= composer.f(columnScope) ? 4 : 2;
      }
      // Mask 0x13 keeps bits 0, 1 and 4; shouldRun is false only for exactly 18. For example 0x16
      // masks to 18 (false), 0x17 masks to 19 (true).
      boolean shouldRun = (changed & 0x13) != 18;
      int lowBit = changed & 1;
      k1 slots = composer.a_3;
      if (composer.K(lowBit, shouldRun)) {
         // Header row: logo and connection status
         ui.EmptyModifier base = ui.EmptyModifier.INSTANCE;
         ui.Modifier headerModifier = layout.LayoutModifiers.fillMaxWidth(base, 1.0F);
         ui.VerticalAlignment centerVertically = ui.Alignment.centerVertically;
         layout.RowMeasurePolicy headerPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, centerVertically, composer, 48);
         int headerHash = Long.hashCode(composer.Q);
         u1_2 headerLocals = composer.l();
         ui.Modifier headerMaterialized = ui.UiFunctions.materialize(composer, headerModifier);
         node.ComposeUiNode.Companion.getClass();
         node.NodeFactory constructor = node.NodeSetters.constructor;
         // Every node below repeats this order: S, then k(constructor) when composer.P is set or
         // c0 otherwise, then measure policy, locals, key hash, the key-hash action and the
         // modifier last.
         composer.S();
         if (composer.P) {
            composer.k(constructor);
         } else {
            composer.c0();
         }
         node.NodeSetter setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
         a0.k_2.q(composer, headerPolicy, setMeasurePolicy);
         node.NodeSetter setLocals = node.NodeSetters.setLocals;
         a0.k_2.q(composer, headerLocals, setLocals);
         Integer headerHashBoxed = headerHash;
         node.NodeSetter setKeyHash = node.NodeSetters.setKeyHash;
         a0.k_2.q(composer, headerHashBoxed, setKeyHash);
         node.NodeCallback applyKeyHash = node.NodeSetters.keyHashCallback;
         a0.k_2.o(composer, applyKeyHash);
         node.NodeSetter setModifier = node.NodeSetters.setModifier;
         a0.k_2.q(composer, headerMaterialized, setModifier);
         TvScreensKt.AppLogo(null, composer, 0);
         layout.LayoutModifiers.spacer(composer, layout.RowScope.weight());
         u2_2 connectedState = this.connected;
         // Badge text and tone both follow the same connected flag, read twice from the state.
         TvScreensKt.StatusLabel(ui.UiFunctions.stringResource(((Boolean) connectedState.getValue()).booleanValue() ? R.string.tv_status_connected
               : R.string.tv_status_not_connected, composer),
               ((Boolean) connectedState.getValue()).booleanValue() ? TvStatusTone.On : TvStatusTone.Off, null, composer, 0);
         composer.p(true);

         // Body row: settings column and info card
         ui.Modifier bodyModifier = layout.LayoutModifiers.paddingTopBottom(layout.ColumnScope.weight(columnScope, layout.LayoutModifiers.fillMaxWidth(base, 1.0F)), 24, 0.0F, 13);
         layout.RowMeasurePolicy bodyPolicy = layout.Rows.measurePolicy(layout.Arrangements.spacedBy(40), centerVertically, composer, 54);
         int bodyHash = Long.hashCode(composer.Q);
         u1_2 bodyLocals = composer.l();
         ui.Modifier bodyMaterialized = ui.UiFunctions.materialize(composer, bodyModifier);
         composer.S();
         if (composer.P) {
            composer.k(constructor);
         } else {
            composer.c0();
         }
         a0.k_2.q(composer, bodyPolicy, setMeasurePolicy);
         a0.k_2.q(composer, bodyLocals, setLocals);
         a0.k_2.q(composer, bodyHash, setKeyHash);
         a0.k_2.o(composer, applyKeyHash);
         a0.k_2.q(composer, bodyMaterialized, setModifier);

         // The settings column is a nested node inside the body row, built with the same setter
         // order.
         ui.Modifier settingsModifier = layout.LayoutModifiers.width(470);
         layout.ColumnMeasurePolicy settingsPolicy = layout.Columns.measurePolicy(layout.Arrangements.top, ui.Alignment.start, composer, 0);
         int settingsHash = Long.hashCode(composer.Q);
         u1_2 settingsLocals = composer.l();
         ui.Modifier settingsMaterialized = ui.UiFunctions.materialize(composer, settingsModifier);
         composer.S();
         if (composer.P) {
            composer.k(constructor);
         } else {
            composer.c0();
         }
         a0.k_2.q(composer, settingsPolicy, setMeasurePolicy);
         a0.k_2.q(composer, settingsLocals, setLocals);
         a0.k_2.q(composer, settingsHash, setKeyHash);
         a0.k_2.o(composer, applyKeyHash);
         a0.k_2.q(composer, settingsMaterialized, setModifier);

         String title = ui.UiFunctions.stringResource(R.string.tv_settings_title, composer);
         ui.FocusRequester focusRequester = this.focus;
         ui.Modifier titleModifier = AppScreens.focusRequesterModifier(ui.Focusable.focusRequester(base, focusRequester), focusRequester, composer);
         k0.e_2 titleContent = ScreensKt.titleContent;
         // The title row carries the focus requester and highlight, and onBack is its action.
         ScreensKt.SettingsRow(title, this.onBack, titleModifier, null, null, 50, false, false, titleContent, null, true, false,
               null, null, composer, 100859904, 384, 61144);

         a0.e1_2 refreshingState = this.refreshing;
         String refreshTitle = ui.UiFunctions.stringResource(((Boolean) refreshingState.getValue()).booleanValue() ? R.string.tv_refreshing
               : R.string.tv_set_refresh, composer);
         a0.e1_2 statusState = this.refreshStatus;
         String refreshSubtitle = (String) statusState.getValue();
         Context ctx = this.context;
         a0.e1_2 lastRefreshState = this.lastRefreshMs;
         // A message in refreshStatus takes precedence; otherwise the subtitle shows the last
         // refresh time and date, or the never text when the stored time is zero or negative.
         if (refreshSubtitle == null) {
            long lastRefresh = ((Number) lastRefreshState.getValue()).longValue();
            if (lastRefresh > 0L) {
               // Time and date use the device's format settings and are joined by one space before
               // going into the string resource.
               refreshSubtitle = ctx.getString(R.string.tv_set_refresh_at,
                     DateFormat.getTimeFormat(ctx).format(new Date(lastRefresh)) + " "
                     + DateFormat.getDateFormat(ctx).format(new Date(lastRefresh)));
               Intrinsics.checkNotNull(refreshSubtitle);
            } else {
               refreshSubtitle = ctx.getString(R.string.tv_set_refresh_never);
               Intrinsics.checkNotNull(refreshSubtitle);
            }
         }
         kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
         // The remembered refresh action is rebuilt when scope, context or either callback
         // changes, or while the slot still holds the empty marker.
         boolean scopeOrContextChanged = composer.h(coroutineScope) | composer.h(ctx);
         Function0 refreshCallback = this.onRefresh;
         boolean refreshChanged = scopeOrContextChanged | composer.f(refreshCallback);
         Function0 refreshDoneCallback = this.onRefreshDone;
         boolean anyRefreshChanged = refreshChanged | composer.f(refreshDoneCallback);
         Object rememberedRefresh = composer.I();
         a0.g_2 empty = a0.m_2.a;
         if (anyRefreshChanged || rememberedRefresh == empty) {
            RefreshAction refreshAction = new RefreshAction(coroutineScope, refreshingState, statusState, ctx, refreshCallback,
                  refreshDoneCallback, lastRefreshState);
            composer.Z(refreshAction);
            rememberedRefresh = refreshAction;
         }
         ScreensKt.SettingsRow(refreshTitle, (Function0) rememberedRefresh, null, refreshSubtitle, null, 0.0F, false, false, null,
               null, false, false, null, null, composer, 0, 0, 65524);

         ScreensKt.SettingsRow(ui.UiFunctions.stringResource(R.string.tv_set_language, composer), this.onLanguage, null, null, this.languageLabel,
               0.0F, false, false, null, null, false, false, null, null, composer, 0, 0, 65516);

         a0.e1_2 sendingState = this.reportSending;
         String reportTitle = ui.UiFunctions.stringResource(((Boolean) sendingState.getValue()).booleanValue() ? R.string.tv_diag_report_sending
               : R.string.tv_set_report, composer);
         // The report action is rebuilt only for scope or context changes; its state holders are
         // captured once and not compared.
         boolean reportInputsChanged = composer.h(coroutineScope) | composer.h(ctx);
         Object rememberedReport = composer.I();
         if (reportInputsChanged || rememberedReport == empty) {
            rememberedReport = new ReportAction(coroutineScope, sendingState, this.reportResult, ctx);
            composer.Z(rememberedReport);
         }
         ScreensKt.SettingsRow(reportTitle, (Function0) rememberedReport, null, null, null, 0.0F, false, false, null, null, false,
               false, null, null, composer, 0, 0, 65532);

         String unlinkTitle = ui.UiFunctions.stringResource(R.string.tv_set_unlink, composer);
         String unlinkSubtitle = ui.UiFunctions.stringResource(R.string.tv_set_unlink_sub, composer);
         Object rememberedUnlink = composer.I();
         // The unlink action is created once and never rebuilt, since it only captures
         // unlinkState.
         if (rememberedUnlink == empty) {
            rememberedUnlink = new ScreenAction(this.unlinkState, 2);
            composer.Z(rememberedUnlink);
         }
         ScreensKt.SettingsRow(unlinkTitle, (Function0) rememberedUnlink, null, unlinkSubtitle, null, 0.0F, false, true, null,
               null, false, false, null, null, composer, 12582960, 0, 65396);
         composer.p(true);

         ui.Modifier infoModifier = layout.LayoutModifiers.paddingTopBottom(layout.RowScope.weight(), 32, 0.0F, 13);
         String infoTitle = ui.UiFunctions.stringResource(R.string.tv_info_title, composer);
         // When connected, infoLabel is passed as the only highlighted row name; otherwise the set
         // SetsKt.emptySet() is passed.
         boolean isConnected = (Boolean) connectedState.getValue();
         String label = this.infoLabel;
         Set highlighted;
         if (isConnected) {
            highlighted = Collections.singleton(label);
            Intrinsics.checkNotNullExpressionValue(highlighted, "singleton(...)");
         } else {
            highlighted = SetsKt.emptySet();
         }
         // Each expiry branch calls Q with its own key and then p(false), so both paths leave the
         // same nesting.
         composer.Q(124977215);
         kotlin.collections.builders.ListBuilder rows = new kotlin.collections.builders.ListBuilder(10);
         long expiry = this.expiresAtMs;
         // The expiry row appears only for a positive timestamp; the row order is then expiry,
         // device, info, traffic, version.
         if (expiry > 0L) {
            composer.Q(1242687517);
            String expiryLabel = ui.UiFunctions.stringResource(R.string.tv_info_expiry, composer);
            String expiryText = DateFormat.getDateFormat(ctx).format(new Date(expiry));
            Intrinsics.checkNotNullExpressionValue(expiryText, "format(...)");
            rows.add(new kotlin.Pair(expiryLabel, expiryText));
            composer.p(false);
         } else {
            composer.Q(1242909508);
            composer.p(false);
         }
         String deviceLabel = ui.UiFunctions.stringResource(R.string.tv_info_device, composer);
         String model = Build.MODEL;
         rows.add(new kotlin.Pair(deviceLabel, model));
         rows.add(new kotlin.Pair(label, this.infoValue));
         String trafficLabel = ui.UiFunctions.stringResource(R.string.tv_info_traffic, composer);
         rows.add(new kotlin.Pair(trafficLabel, this.traffic));
         String versionLabel = ui.UiFunctions.stringResource(R.string.tv_info_version, composer);
         // The version row shows a fixed string literal, not a value read at runtime.
         rows.add(new kotlin.Pair(versionLabel, "5c25eb2"));
         List builtRows = CollectionsKt.build(rows);
         composer.p(false);
         TvScreensKt.SettingsSection(infoTitle, builtRows, infoModifier, highlighted, composer, 0);
         composer.p(true);
      } else {
         composer.N();
      }
      return Unit.INSTANCE;
   }
}
