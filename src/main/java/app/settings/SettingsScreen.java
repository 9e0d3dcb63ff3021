package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.compose.runtime.Applier;
import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import dev.elberex.tv.R;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

/**
 * Body of the settings screen inside TvScreenScaffold: a header row with logo and connection
 * badge, then a row holding the settings column and the info card.
 */
public final class SettingsScreen implements p4.f_2 {
   public final MutableState connected;
   public final String infoLabel;
   public final v0.n_2 focus;
   public final p4.a_2 onBack;
   public final Context context;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final p4.a_2 onRefresh;
   public final p4.a_2 onRefreshDone;
   public final p4.a_2 onLanguage;
   public final String languageLabel;
   public final MutableState refreshing;
   public final MutableState refreshStatus;
   public final MutableState lastRefreshMs;
   public final MutableState reportSending;
   public final MutableState reportResult;
   public final MutableState unlinkState;
   public final long expiresAtMs;
   public final String infoValue;
   public final String traffic;

   public SettingsScreen(MutableState connected, String infoLabel, v0.n_2 focus, p4.a_2 onBack, Context context, kotlinx.coroutines.CoroutineScope scope,
         p4.a_2 onRefresh, p4.a_2 onRefreshDone, p4.a_2 onLanguage, String languageLabel, MutableState refreshing,
         MutableState refreshStatus, MutableState lastRefreshMs, MutableState reportSending, MutableState reportResult,
         MutableState unlinkState, long expiresAtMs, String infoValue, String traffic) {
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
   public final Object c(Object arg1, Object p2, Object p3) {
      q.r_2 columnScope = (q.r_2) arg1;
      Composer composer = (Composer) p2;
      int changed = (Integer) p3;
      q4.g_2.e(columnScope, "$this$TvScreenScaffold");
      // When bits 1-2 are unset, records 4 if composer.changed(columnScope) is true, otherwise 2.
      if ((changed & 6) == 0) {
         changed |= composer.changed(columnScope) ? 4 : 2;
      }
      // Mask 0x13 keeps bits 0, 1 and 4; shouldRun is false only for exactly 18. For example 0x16
      // masks to 18 (false), 0x17 masks to 19 (true).
      boolean shouldRun = (changed & 0x13) != 18;
      int lowBit = changed & 1;
      Applier slots = composer.applier;
      if (composer.shouldExecute(lowBit, shouldRun)) {
         // Header row: logo and connection status
         q0.h_2 base = q0.h_2.a;
         q0.k_2 headerModifier = q.y_2.b(base, 1.0F);
         q0.c_2 centerVertically = q0.a_2.m;
         q.h0_2 headerPolicy = q.g0_2.a(q.f_2.a, centerVertically, composer, 48);
         int headerHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals headerLocals = composer.getCurrentCompositionLocalMap();
         q0.k_2 headerMaterialized = k4.b_2.D(composer, headerModifier);
         p1.f_2.a.getClass();
         p1.w_2 constructor = p1.e_2.b;
         // Every node below repeats this order: S, then k(constructor) when composer.inserting is set or
         // c0 otherwise, then measure policy, locals, key hash, the key-hash action and the
         // modifier last.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         p1.d_2 setMeasurePolicy = p1.e_2.e;
         NodeUpdater.set(composer, headerPolicy, setMeasurePolicy);
         p1.d_2 setLocals = p1.e_2.d;
         NodeUpdater.set(composer, headerLocals, setLocals);
         Integer headerHashBoxed = headerHash;
         p1.d_2 setKeyHash = p1.e_2.f;
         NodeUpdater.set(composer, headerHashBoxed, setKeyHash);
         p1.c_2 applyKeyHash = p1.e_2.g;
         NodeUpdater.apply(composer, applyKeyHash);
         p1.d_2 setModifier = p1.e_2.c;
         NodeUpdater.set(composer, headerMaterialized, setModifier);
         TvScreensKt.AppLogo(null, composer, 0);
         q.y_2.a(composer, q.i0_2.a());
         State connectedState = this.connected;
         // Badge text and tone both follow the same connected flag, read twice from the state.
         TvScreensKt.StatusLabel(m2.b_2.E(((Boolean) connectedState.getValue()).booleanValue() ? R.string.tv_status_connected
               : R.string.tv_status_not_connected, composer),
               ((Boolean) connectedState.getValue()).booleanValue() ? TvStatusTone.On : TvStatusTone.Off, null, composer, 0);
         composer.end(true);

         // Body row: settings column and info card
         q0.k_2 bodyModifier = q.y_2.l(q.r_2.a(columnScope, q.y_2.b(base, 1.0F)), 24, 0.0F, 13);
         q.h0_2 bodyPolicy = q.g0_2.a(q.f_2.g(40), centerVertically, composer, 54);
         int bodyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals bodyLocals = composer.getCurrentCompositionLocalMap();
         q0.k_2 bodyMaterialized = k4.b_2.D(composer, bodyModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(composer, bodyPolicy, setMeasurePolicy);
         NodeUpdater.set(composer, bodyLocals, setLocals);
         NodeUpdater.set(composer, bodyHash, setKeyHash);
         NodeUpdater.apply(composer, applyKeyHash);
         NodeUpdater.set(composer, bodyMaterialized, setModifier);

         // The settings column is a nested node inside the body row, built with the same setter
         // order.
         q0.k_2 settingsModifier = q.y_2.o(470);
         q.q_2 settingsPolicy = q.o_2.a(q.f_2.b, q0.a_2.o, composer, 0);
         int settingsHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals settingsLocals = composer.getCurrentCompositionLocalMap();
         q0.k_2 settingsMaterialized = k4.b_2.D(composer, settingsModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(composer, settingsPolicy, setMeasurePolicy);
         NodeUpdater.set(composer, settingsLocals, setLocals);
         NodeUpdater.set(composer, settingsHash, setKeyHash);
         NodeUpdater.apply(composer, applyKeyHash);
         NodeUpdater.set(composer, settingsMaterialized, setModifier);

         String title = m2.b_2.E(R.string.tv_settings_title, composer);
         v0.n_2 focusRequester = this.focus;
         q0.k_2 titleModifier = AppScreens.focusRequesterModifier(v0.p_2.j(base, focusRequester), focusRequester, composer);
         ComposableLambdaImpl titleContent = ScreensKt.titleContent;
         // The title row carries the focus requester and highlight, and onBack is its action.
         ScreensKt.SettingsRow(title, this.onBack, titleModifier, null, null, 50, false, false, titleContent, null, true, false,
               null, null, composer, 100859904, 384, 61144);

         MutableState refreshingState = this.refreshing;
         String refreshTitle = m2.b_2.E(((Boolean) refreshingState.getValue()).booleanValue() ? R.string.tv_refreshing
               : R.string.tv_set_refresh, composer);
         MutableState statusState = this.refreshStatus;
         String refreshSubtitle = (String) statusState.getValue();
         Context ctx = this.context;
         MutableState lastRefreshState = this.lastRefreshMs;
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
               q4.g_2.b(refreshSubtitle);
            } else {
               refreshSubtitle = ctx.getString(R.string.tv_set_refresh_never);
               q4.g_2.b(refreshSubtitle);
            }
         }
         kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
         // The remembered refresh action is rebuilt when scope, context or either callback
         // changes, or while the slot still holds the empty marker.
         boolean scopeOrContextChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(ctx);
         p4.a_2 refreshCallback = this.onRefresh;
         boolean refreshChanged = scopeOrContextChanged | composer.changed(refreshCallback);
         p4.a_2 refreshDoneCallback = this.onRefreshDone;
         boolean anyRefreshChanged = refreshChanged | composer.changed(refreshDoneCallback);
         Object rememberedRefresh = composer.rememberedValue();
         Object empty = ComposerCompanion.Empty;
         if (anyRefreshChanged || rememberedRefresh == empty) {
            RefreshAction refreshAction = new RefreshAction(coroutineScope, refreshingState, statusState, ctx, refreshCallback,
                  refreshDoneCallback, lastRefreshState);
            composer.updateRememberedValue(refreshAction);
            rememberedRefresh = refreshAction;
         }
         ScreensKt.SettingsRow(refreshTitle, (p4.a_2) rememberedRefresh, null, refreshSubtitle, null, 0.0F, false, false, null,
               null, false, false, null, null, composer, 0, 0, 65524);

         ScreensKt.SettingsRow(m2.b_2.E(R.string.tv_set_language, composer), this.onLanguage, null, null, this.languageLabel,
               0.0F, false, false, null, null, false, false, null, null, composer, 0, 0, 65516);

         MutableState sendingState = this.reportSending;
         String reportTitle = m2.b_2.E(((Boolean) sendingState.getValue()).booleanValue() ? R.string.tv_diag_report_sending
               : R.string.tv_set_report, composer);
         // The report action is rebuilt only for scope or context changes; its state holders are
         // captured once and not compared.
         boolean reportInputsChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(ctx);
         Object rememberedReport = composer.rememberedValue();
         if (reportInputsChanged || rememberedReport == empty) {
            rememberedReport = new ReportAction(coroutineScope, sendingState, this.reportResult, ctx);
            composer.updateRememberedValue(rememberedReport);
         }
         ScreensKt.SettingsRow(reportTitle, (p4.a_2) rememberedReport, null, null, null, 0.0F, false, false, null, null, false,
               false, null, null, composer, 0, 0, 65532);

         String unlinkTitle = m2.b_2.E(R.string.tv_set_unlink, composer);
         String unlinkSubtitle = m2.b_2.E(R.string.tv_set_unlink_sub, composer);
         Object rememberedUnlink = composer.rememberedValue();
         // The unlink action is created once and never rebuilt, since it only captures
         // unlinkState.
         if (rememberedUnlink == empty) {
            rememberedUnlink = new ScreenAction(this.unlinkState, 2);
            composer.updateRememberedValue(rememberedUnlink);
         }
         ScreensKt.SettingsRow(unlinkTitle, (p4.a_2) rememberedUnlink, null, unlinkSubtitle, null, 0.0F, false, true, null,
               null, false, false, null, null, composer, 12582960, 0, 65396);
         composer.end(true);

         q0.k_2 infoModifier = q.y_2.l(q.i0_2.a(), 32, 0.0F, 13);
         String infoTitle = m2.b_2.E(R.string.tv_info_title, composer);
         // When connected, infoLabel is passed as the only highlighted row name; otherwise the set
         // d4.v_2.c is passed.
         boolean isConnected = (Boolean) connectedState.getValue();
         String label = this.infoLabel;
         Set highlighted;
         if (isConnected) {
            highlighted = Collections.singleton(label);
            q4.g_2.d(highlighted, "singleton(...)");
         } else {
            highlighted = d4.v_2.c;
         }
         // Each expiry branch calls Q with its own key and then p(false), so both paths leave the
         // same nesting.
         composer.startReplaceGroup(124977215);
         kotlin.collections.builders.ListBuilder rows = new kotlin.collections.builders.ListBuilder(10);
         long expiry = this.expiresAtMs;
         // The expiry row appears only for a positive timestamp; the row order is then expiry,
         // device, info, traffic, version.
         if (expiry > 0L) {
            composer.startReplaceGroup(1242687517);
            String expiryLabel = m2.b_2.E(R.string.tv_info_expiry, composer);
            String expiryText = DateFormat.getDateFormat(ctx).format(new Date(expiry));
            q4.g_2.d(expiryText, "format(...)");
            rows.add(new kotlin.Pair(expiryLabel, expiryText));
            composer.end(false);
         } else {
            composer.startReplaceGroup(1242909508);
            composer.end(false);
         }
         String deviceLabel = m2.b_2.E(R.string.tv_info_device, composer);
         String model = Build.MODEL;
         rows.add(new kotlin.Pair(deviceLabel, model));
         rows.add(new kotlin.Pair(label, this.infoValue));
         String trafficLabel = m2.b_2.E(R.string.tv_info_traffic, composer);
         rows.add(new kotlin.Pair(trafficLabel, this.traffic));
         String versionLabel = m2.b_2.E(R.string.tv_info_version, composer);
         // The version row shows a fixed string literal, not a value read at runtime.
         rows.add(new kotlin.Pair(versionLabel, "5c25eb2"));
         kotlin.collections.builders.ListBuilder builtRows = s4.a_2.j(rows);
         composer.end(false);
         TvScreensKt.SettingsSection(infoTitle, builtRows, infoModifier, highlighted, composer, 0);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }
      return c4.n_2.a;
   }
}
