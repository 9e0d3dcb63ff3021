/*
 * Builds the TV settings screen inside a column scope, given a Composer and change flags. A header
 * row shows the logo and a status label driven by the connected state. A body row holds a
 * fixed-width column of settings rows and a weighted info section of label/value pairs. The
 * refresh and report click handlers are remembered through composer.rememberedValue and rebuilt
 * only when their keys change. The unlink handler is built once, and every node opened with
 * startReusableNode is closed by a matching end(true).
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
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
 * The MutableState fields are read during invoke. refreshing, refreshStatus, lastRefreshMs,
 * reportSending, reportResult and unlinkState are also handed to the remembered row actions.
 */
public final class SettingsScreen implements Function3 {
   public final MutableState connected;
   public final String infoLabel;
   public final ui.FocusRequester focus;
   public final Function0 onBack;
   public final Context context;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Function0 onRefresh;
   public final Function0 onRefreshDone;
   public final Function0 onLanguage;
   public final String languageLabel;
   public final MutableState refreshing;
   public final MutableState refreshStatus;
   public final MutableState lastRefreshMs;
   public final MutableState reportSending;
   public final MutableState reportResult;
   public final MutableState unlinkState;
   /**
    * A value of zero or less drops the expiry row from the info section.
    */
   public final long expiresAtMs;
   public final String infoValue;
   public final String traffic;

   public SettingsScreen(MutableState connected, String infoLabel, ui.FocusRequester focus, Function0 onBack, Context context, kotlinx.coroutines.CoroutineScope scope,
         Function0 onRefresh, Function0 onRefreshDone, Function0 onLanguage, String languageLabel, MutableState refreshing,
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
   public final Object invoke(Object arg1, Object p2, Object p3) {
      layout.ColumnScope columnScope = (layout.ColumnScope) arg1;
      Composer composer = (Composer) p2;
      // Unboxing p3 throws if the flag Integer is null.
      int changed = (Integer) p3;
      Intrinsics.checkNotNullParameter(columnScope, "$this$TvScreenScaffold");
      // When bits 1-2 are unset, records 4 if composer.changed(columnScope) is true, otherwise 2.
      if ((changed & 6) == 0) {
         changed |= composer.changed(columnScope) ? 4 : 2;
      }
      // Example: changed 0 becomes 2 above, and 2 & 0x13 is 2, so shouldRun is true. Changed 16
      // becomes 18, and 18 & 0x13 is 18, so shouldRun is false. 17 becomes 19, which gives true
      // again because bit 0 is set.
      boolean shouldRun = (changed & 0x13) != 18;
      int lowBit = changed & 1;
      // When this check fails, skipToGroupEnd in the else branch stands in for everything below.
      // All nodes and groups must therefore be opened and closed inside this branch.
      if (composer.shouldExecute(lowBit, shouldRun)) {
         // Header row: logo and connection status
         ui.EmptyModifier base = ui.EmptyModifier.INSTANCE;
         ui.Modifier headerModifier = layout.LayoutModifiers.fillMaxWidth(base, 1.0F);
         ui.VerticalAlignment centerVertically = ui.Alignment.centerVertically;
         // The header row uses start arrangement with vertically centred children.
         layout.RowMeasurePolicy headerPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, centerVertically, composer, 48);
         int headerHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals headerLocals = composer.getCurrentCompositionLocalMap();
         ui.Modifier headerMaterialized = ui.UiFunctions.materialize(composer, headerModifier);
         node.ComposeUiNode.Companion.getClass();
         node.NodeFactory constructor = node.NodeSetters.constructor;
         // Every node below repeats this order: startReusableNode, then createNode(constructor) when composer.inserting is set or
         // useNode otherwise, then measure policy, locals, key hash, the key-hash action and the
         // modifier last.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         node.NodeSetter setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
         NodeUpdater.set(composer, headerPolicy, setMeasurePolicy);
         node.NodeSetter setLocals = node.NodeSetters.setLocals;
         NodeUpdater.set(composer, headerLocals, setLocals);
         Integer headerHashBoxed = headerHash;
         node.NodeSetter setKeyHash = node.NodeSetters.setKeyHash;
         NodeUpdater.set(composer, headerHashBoxed, setKeyHash);
         node.NodeCallback applyKeyHash = node.NodeSetters.keyHashCallback;
         NodeUpdater.apply(composer, applyKeyHash);
         node.NodeSetter setModifier = node.NodeSetters.setModifier;
         NodeUpdater.set(composer, headerMaterialized, setModifier);
         // The weighted spacer sits between the logo and the status label.
         TvScreensKt.AppLogo(null, composer, 0);
         layout.LayoutModifiers.spacer(composer, layout.RowScope.weight());
         State connectedState = this.connected;
         // connected is read twice, once for the text and once for the tone. True gives the
         // connected text with TvStatusTone.On, and false gives the not-connected text with Off.
         TvScreensKt.StatusLabel(ui.UiFunctions.stringResource(((Boolean) connectedState.getValue()).booleanValue() ? R.string.tv_status_connected
               : R.string.tv_status_not_connected, composer),
               ((Boolean) connectedState.getValue()).booleanValue() ? TvStatusTone.On : TvStatusTone.Off, null, composer, 0);
         // Closes the header row node; it must balance the startReusableNode above.
         composer.end(true);

         // Body row: settings column and info card
         ui.Modifier bodyModifier = layout.LayoutModifiers.paddingTopBottom(layout.ColumnScope.weight(columnScope, layout.LayoutModifiers.fillMaxWidth(base, 1.0F)), 24, 0.0F, 13);
         // Body children are spaced 40 apart and centred vertically.
         layout.RowMeasurePolicy bodyPolicy = layout.Rows.measurePolicy(layout.Arrangements.spacedBy(40), centerVertically, composer, 54);
         int bodyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals bodyLocals = composer.getCurrentCompositionLocalMap();
         ui.Modifier bodyMaterialized = ui.UiFunctions.materialize(composer, bodyModifier);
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

         // The settings column has a fixed width of 470, and the info section later takes the rest
         // of the row by weight.
         ui.Modifier settingsModifier = layout.LayoutModifiers.width(470);
         layout.ColumnMeasurePolicy settingsPolicy = layout.Columns.measurePolicy(layout.Arrangements.top, ui.Alignment.start, composer, 0);
         int settingsHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals settingsLocals = composer.getCurrentCompositionLocalMap();
         ui.Modifier settingsMaterialized = ui.UiFunctions.materialize(composer, settingsModifier);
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

         String title = ui.UiFunctions.stringResource(R.string.tv_settings_title, composer);
         ui.FocusRequester focusRequester = this.focus;
         // The screen's FocusRequester is attached only to the title row.
         ui.Modifier titleModifier = AppScreens.focusRequesterModifier(ui.Focusable.focusRequester(base, focusRequester), focusRequester, composer);
         ComposableLambdaImpl titleContent = ScreensKt.titleContent;
         // The second argument is the row's action, so the title row runs onBack.
         ScreensKt.SettingsRow(title, this.onBack, titleModifier, null, null, 50, false, false, titleContent, null, true, false,
               null, null, composer, 100859904, 384, 61144);

         MutableState refreshingState = this.refreshing;
         // The title switches to the refreshing text while refreshing holds true.
         String refreshTitle = ui.UiFunctions.stringResource(((Boolean) refreshingState.getValue()).booleanValue() ? R.string.tv_refreshing
               : R.string.tv_set_refresh, composer);
         MutableState statusState = this.refreshStatus;
         String refreshSubtitle = (String) statusState.getValue();
         Context ctx = this.context;
         MutableState lastRefreshState = this.lastRefreshMs;
         // A non-null refreshStatus is shown as is. Otherwise lastRefreshMs decides the text.
         // Example: 0 gives the never-refreshed text, and a positive value gives the time, a
         // space, then the date, both in the device's formats.
         if (refreshSubtitle == null) {
            long lastRefresh = ((Number) lastRefreshState.getValue()).longValue();
            if (lastRefresh > 0L) {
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
         // Bitwise | rather than || keeps every changed and changedInstance call running on each
         // pass. This keeps the sequence of comparisons the same whatever the earlier ones return.
         boolean scopeOrContextChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(ctx);
         Function0 refreshCallback = this.onRefresh;
         boolean refreshChanged = scopeOrContextChanged | composer.changed(refreshCallback);
         Function0 refreshDoneCallback = this.onRefreshDone;
         boolean anyRefreshChanged = refreshChanged | composer.changed(refreshDoneCallback);
         Object rememberedRefresh = composer.rememberedValue();
         Object empty = ComposerCompanion.Empty;
         // RefreshAction is rebuilt when the scope, the context or either callback changed, or
         // when nothing is remembered yet. Otherwise the stored instance is reused, so SettingsRow
         // keeps receiving the same Function0 object.
         if (anyRefreshChanged || rememberedRefresh == empty) {
            RefreshAction refreshAction = new RefreshAction(coroutineScope, refreshingState, statusState, ctx, refreshCallback,
                  refreshDoneCallback, lastRefreshState);
            composer.updateRememberedValue(refreshAction);
            rememberedRefresh = refreshAction;
         }
         ScreensKt.SettingsRow(refreshTitle, (Function0) rememberedRefresh, null, refreshSubtitle, null, 0.0F, false, false, null,
               null, false, false, null, null, composer, 0, 0, 65524);

         ScreensKt.SettingsRow(ui.UiFunctions.stringResource(R.string.tv_set_language, composer), this.onLanguage, null, null, this.languageLabel,
               0.0F, false, false, null, null, false, false, null, null, composer, 0, 0, 65516);

         MutableState sendingState = this.reportSending;
         // The title switches to the sending text while reportSending holds true.
         String reportTitle = ui.UiFunctions.stringResource(((Boolean) sendingState.getValue()).booleanValue() ? R.string.tv_diag_report_sending
               : R.string.tv_set_report, composer);
         // The report action is keyed only on scope and context, again with bitwise | so both
         // checks always run.
         boolean reportInputsChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(ctx);
         Object rememberedReport = composer.rememberedValue();
         if (reportInputsChanged || rememberedReport == empty) {
            rememberedReport = new ReportAction(coroutineScope, sendingState, this.reportResult, ctx);
            composer.updateRememberedValue(rememberedReport);
         }
         ScreensKt.SettingsRow(reportTitle, (Function0) rememberedReport, null, null, null, 0.0F, false, false, null, null, false,
               false, null, null, composer, 0, 0, 65532);

         String unlinkTitle = ui.UiFunctions.stringResource(R.string.tv_set_unlink, composer);
         String unlinkSubtitle = ui.UiFunctions.stringResource(R.string.tv_set_unlink_sub, composer);
         Object rememberedUnlink = composer.rememberedValue();
         // The unlink action has no keys: it is created on first composition and then reused from
         // the slot.
         if (rememberedUnlink == empty) {
            rememberedUnlink = new ScreenAction(this.unlinkState, 2);
            composer.updateRememberedValue(rememberedUnlink);
         }
         // Unlike the other rows, the unlink row passes true as its eighth argument.
         ScreensKt.SettingsRow(unlinkTitle, (Function0) rememberedUnlink, null, unlinkSubtitle, null, 0.0F, false, true, null,
               null, false, false, null, null, composer, 12582960, 0, 65396);
         // Closes the settings column node; the body row stays open for the info section.
         composer.end(true);

         // The info section takes the remaining row width through RowScope.weight.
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
         // Each expiry branch calls startReplaceGroup with its own key and then end(false), so both paths leave the
         // same nesting.
         composer.startReplaceGroup(124977215);
         // The rows are label/value pairs, and 10 is only the initial capacity. The order is
         // expiry when present, then device, the infoLabel/infoValue pair, traffic and version,
         // giving four or five rows.
         kotlin.collections.builders.ListBuilder rows = new kotlin.collections.builders.ListBuilder(10);
         long expiry = this.expiresAtMs;
         if (expiry > 0L) {
            composer.startReplaceGroup(1242687517);
            String expiryLabel = ui.UiFunctions.stringResource(R.string.tv_info_expiry, composer);
            // Expiry shows the date only, in the device's date format.
            String expiryText = DateFormat.getDateFormat(ctx).format(new Date(expiry));
            Intrinsics.checkNotNullExpressionValue(expiryText, "format(...)");
            rows.add(new kotlin.Pair(expiryLabel, expiryText));
            composer.end(false);
         } else {
            composer.startReplaceGroup(1242909508);
            composer.end(false);
         }
         String deviceLabel = ui.UiFunctions.stringResource(R.string.tv_info_device, composer);
         // The device row shows Build.MODEL.
         String model = Build.MODEL;
         rows.add(new kotlin.Pair(deviceLabel, model));
         rows.add(new kotlin.Pair(label, this.infoValue));
         String trafficLabel = ui.UiFunctions.stringResource(R.string.tv_info_traffic, composer);
         rows.add(new kotlin.Pair(trafficLabel, this.traffic));
         String versionLabel = ui.UiFunctions.stringResource(R.string.tv_info_version, composer);
         // The version row always shows this fixed string literal.
         rows.add(new kotlin.Pair(versionLabel, "5c25eb2"));
         // build turns the builder into the list handed to SettingsSection.
         List builtRows = CollectionsKt.build(rows);
         // Closes replace group 124977215, opened before the list was built.
         composer.end(false);
         TvScreensKt.SettingsSection(infoTitle, builtRows, infoModifier, highlighted, composer, 0);
         // Closes the body row node, the last one left open.
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
