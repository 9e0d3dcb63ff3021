/*
 * Composable column content for the TV main screen, called with a ColumnScope receiver, a Composer
 * and change flags. Each pass reads the captured MutableState holders, so the button, status line
 * and middle box follow changes to running, connecting, switching, status, message and byte
 * counts. Click handlers are cached in the composition: a ToggleTunnelAction for the main button
 * and a kind 0 TvActionHandler for dismissing the active message, each rebuilt only when its
 * inputs change. Four layout nodes and several replace groups are opened and closed in a fixed
 * order that must stay balanced.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;
import android.text.format.DateFormat;

import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.tv.TvMessage;

import dev.elberex.tv.R;

import java.util.Date;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/** Content of the TV screen scaffold: header, connect button, status line, message or traffic metrics and settings button. */
public final class TvScreenContent implements Function3 {
    /**
     * Shown in the header by DeviceHeader together with deviceState.
     */
    public final String deviceName;
    public final DeviceState deviceState;
    public final ui.FocusRequester focusRequester;
    /**
     * Label passed to the main ActionButton.
     */
    public final String profileName;
    public final Context context;
    public final app.ui.ActivityResultLauncher permissionLauncher;
    public final CoroutineScope coroutineScope;
    public final Function0 onConnect;
    public final Function0 onDisconnect;
    public final app.ui.ActivityResultLauncher activityLauncher;
    public final app.interaction.MutableInteractionSource actionButtonState;
    public final MutableState isRunning;
    /**
     * Here it only marks the button busy, together with isSwitching; it is also handed to the
     * toggle action as its last argument.
     */
    public final MutableState isConnecting;
    public final MutableState isSwitching;
    public final MutableState tunnelStatus;
    /**
     * Not read by this composable; it is only passed on to the toggle action.
     */
    public final MutableState isActive;
    public final MutableState pendingLabel;
    /**
     * Epoch milliseconds, shown as the until date when positive; also passed to the toggle action.
     */
    public final MutableState expiresAt;
    /**
     * Nullable; a non-null message takes the middle box in place of the metrics.
     */
    public final MutableState activeMessage;
    public final MutableState messages;
    public final MutableState downloadBytes;
    /**
     * Added to monthBytes before formatting, so the month figure is the sum of both.
     */
    public final MutableState monthBaseBytes;
    public final MutableState monthBytes;
    public final Function0 onOpenSettings;

    public TvScreenContent(String deviceName, DeviceState deviceState, ui.FocusRequester focusRequester, String profileName,
            Context context, app.ui.ActivityResultLauncher permissionLauncher, CoroutineScope coroutineScope, Function0 onConnect,
            Function0 onDisconnect, app.ui.ActivityResultLauncher activityLauncher, app.interaction.MutableInteractionSource actionButtonState, MutableState isRunning,
            MutableState isConnecting, MutableState isSwitching, MutableState tunnelStatus, MutableState isActive, MutableState pendingLabel,
            MutableState expiresAt, MutableState activeMessage, MutableState messages, MutableState downloadBytes,
            MutableState monthBaseBytes, MutableState monthBytes, Function0 onOpenSettings) {
        this.deviceName = deviceName;
        this.deviceState = deviceState;
        this.focusRequester = focusRequester;
        this.profileName = profileName;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.coroutineScope = coroutineScope;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
        this.activityLauncher = activityLauncher;
        this.actionButtonState = actionButtonState;
        this.isRunning = isRunning;
        this.isConnecting = isConnecting;
        this.isSwitching = isSwitching;
        this.tunnelStatus = tunnelStatus;
        this.isActive = isActive;
        this.pendingLabel = pendingLabel;
        this.expiresAt = expiresAt;
        this.activeMessage = activeMessage;
        this.messages = messages;
        this.downloadBytes = downloadBytes;
        this.monthBaseBytes = monthBaseBytes;
        this.monthBytes = monthBytes;
        this.onOpenSettings = onOpenSettings;
    }

    /**
     * Lays out a header row, a button area, a middle box and a footer row, with a 24-unit gap
     * before the button area and before the footer. When composer.shouldExecute returns false, the
     * whole body is skipped and composer.skipToGroupEnd() runs instead.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The receiver must be a ColumnScope; its weight is used for the button area.
        layout.ColumnScope scope = (layout.ColumnScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$TvScreenScaffold");
        // The scope check runs only when the caller set neither bit of mask 6. It then adds 4 or 2
        // depending on composer.changed(scope), so a value the caller passed in is never overwritten.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Worked values: changed = 2 gives 2 & 0x13 = 2, not 18, so shouldRender is true. changed
        // = 18 gives 18, so shouldRender is false and the pass may be skipped if shouldExecute
        // agrees.
        boolean shouldRender = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        // When shouldExecute returns false, nothing below is emitted, and the else branch skips to
        // the group end so the composer's position stays consistent.
        if (composer.shouldExecute(forceFlag, shouldRender)) {
            ui.EmptyModifier modifierCompanion = ui.EmptyModifier.INSTANCE;
            ui.Modifier headerModifier = layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 1.0F);
            ui.VerticalAlignment verticalCenter = ui.Alignment.centerVertically;
            // Row policy with start arrangement and vertical centering, shared by the logo, the
            // spacer and the device header.
            layout.RowMeasurePolicy headerPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, verticalCenter, composer, 48);
            // The long compound key hash is folded to an int before it is set on the node.
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals headerLocalMap = composer.getCurrentCompositionLocalMap();
            ui.Modifier headerMaterialized = ui.UiFunctions.materialize(composer, headerModifier);
            node.ComposeUiNode.Companion.getClass();
            // One node factory and the same setters are reused for all four nodes.
            node.NodeFactory nodeFactory = node.NodeSetters.constructor;
            // All four nodes in this method use the same sequence: composer.startReusableNode(), then
            // createNode(nodeFactory) or useNode() depending on composer.inserting, then the five setters in the same
            // order. Each one is later matched by one composer.end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            node.NodeSetter setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, headerPolicy, setMeasurePolicy);
            node.NodeSetter setLocalMap = node.NodeSetters.setLocals;
            NodeUpdater.set(composer, headerLocalMap, setLocalMap);
            Integer headerKeyHashBoxed = headerKeyHash;
            node.NodeSetter setKeyHash = node.NodeSetters.setKeyHash;
            NodeUpdater.set(composer, headerKeyHashBoxed, setKeyHash);
            node.NodeCallback applyKeyHash = node.NodeSetters.keyHashCallback;
            NodeUpdater.apply(composer, applyKeyHash);
            node.NodeSetter setModifier = node.NodeSetters.setModifier;
            NodeUpdater.set(composer, headerMaterialized, setModifier);
            TvScreensKt.AppLogo(null, composer, 0);
            // A weighted spacer between the logo and the device header takes the leftover width of
            // the row.
            layout.LayoutModifiers.spacer(composer, layout.RowScope.weight());
            TvScreensKt.DeviceHeader(deviceName, deviceState, null, composer, 0);
            // Matches the composer.startReusableNode() of the header row. The button area, middle box and footer
            // each get their own composer.end(true) further down.
            composer.end(true);
            // Shared by both spacers, so changing it moves the gap before the button area and the
            // gap before the footer together.
            float sectionGap = 24;
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(modifierCompanion, sectionGap));
            // Weighted in the column, so the button area gets the height that the fixed-size parts
            // leave over.
            ui.Modifier buttonAreaModifier = layout.ColumnScope.weight(scope, layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 1.0F));
            layout.BoxMeasurePolicy buttonAreaPolicy = layout.Boxes.measurePolicy(ui.Alignment.topStart);
            int buttonAreaKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals buttonAreaLocalMap = composer.getCurrentCompositionLocalMap();
            ui.Modifier buttonAreaMaterialized = ui.UiFunctions.materialize(composer, buttonAreaModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, buttonAreaPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, buttonAreaLocalMap, setLocalMap);
            NodeUpdater.set(composer, buttonAreaKeyHash, setKeyHash);
            NodeUpdater.apply(composer, applyKeyHash);
            NodeUpdater.set(composer, buttonAreaMaterialized, setModifier);
            MutableState isRunning = this.isRunning;
            boolean running = TvScreensKt.readFlag(isRunning);
            MutableState isConnecting = this.isConnecting;
            boolean connecting = (Boolean) isConnecting.getValue();
            MutableState isSwitching = this.isSwitching;
            boolean busy;
            // busy is true when either connecting or switching holds true; both are unboxed, so
            // neither may hold null.
            if (!connecting && !(Boolean) isSwitching.getValue()) {
                busy = false;
            } else {
                busy = true;
            }
            ui.FocusRequester focusRequester = this.focusRequester;
            // The focus requester is attached to the modifier and also passed to
            // focusRequesterModifier.
            ui.Modifier buttonModifier = AppScreens.focusRequesterModifier(
                    ui.Focusable.focusRequester(modifierCompanion, focusRequester), focusRequester, composer);
            Context context = this.context;
            // Each check is joined with a bitwise | rather than ||, so every
            // composer.changedInstance/changed call runs on every pass and none is skipped.
            boolean contextChanged = composer.changedInstance(context);
            app.ui.ActivityResultLauncher permissionLauncher = this.permissionLauncher;
            boolean launcherChanged = contextChanged | composer.changedInstance(permissionLauncher);
            CoroutineScope coroutineScope = this.coroutineScope;
            boolean scopeChanged = launcherChanged | composer.changedInstance(coroutineScope);
            Function0 onConnect = this.onConnect;
            boolean connectChanged = scopeChanged | composer.changed(onConnect);
            Function0 onDisconnect = this.onDisconnect;
            boolean disconnectChanged = connectChanged | composer.changed(onDisconnect);
            app.ui.ActivityResultLauncher activityLauncher = this.activityLauncher;
            boolean anyChanged = disconnectChanged | composer.changedInstance(activityLauncher);
            // The cached toggle action is reused only when none of the six inputs changed and a
            // value was stored before. On the first pass rememberedValue returns Empty, so a new
            // action is built and stored.
            Object toggleAction = composer.rememberedValue();
            MutableState tunnelStatus = this.tunnelStatus;
            MutableState expiresAt = this.expiresAt;
            Object empty = ComposerCompanion.Empty;
            State runningState;
            if (!anyChanged && toggleAction != empty) {
                // Both branches point runningState at isRunning; it later decides whether the
                // metrics show.
                runningState = isRunning;
            } else {
                MutableState isActive = this.isActive;
                MutableState pendingLabel = this.pendingLabel;
                // Arguments are positional: isSwitching fills isStopping, isActive fills
                // isNotifying, pendingLabel fills errorState, expiresAt fills lastError and
                // isConnecting fills pendingFlag.
                toggleAction = new ToggleTunnelAction(context, permissionLauncher, isRunning, isSwitching, tunnelStatus,
                        coroutineScope, isActive, activityLauncher, onConnect, onDisconnect, pendingLabel, expiresAt,
                        isConnecting);
                runningState = isRunning;
                composer.updateRememberedValue(toggleAction);
            }
            Function0 onToggle = (Function0) toggleAction;
            // running and busy are read in this pass, and the remembered action is passed as the
            // click handler.
            TvScreensKt.ActionButton(profileName, running, busy, onToggle, buttonModifier, this.actionButtonState,
                    composer, 196608);
            // Closes the button area node.
            composer.end(true);
            ConnectionState status = (ConnectionState) tunnelStatus.getValue();
            ConnectionState suspended = ConnectionState.Suspended;
            // The status line appears only for Suspended or Unconfirmed. Each branch opens with
            // its own composer.startReplaceGroup key and closes with composer.end(false), so the pair must stay
            // inside its branch.
            if (status != suspended && (ConnectionState) tunnelStatus.getValue() != ConnectionState.Unconfirmed) {
                composer.startReplaceGroup(-1321610090);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1321999729);
                // Suspended shows tv_device_paused; the only other case that reaches here,
                // Unconfirmed, shows tv_device_unconfirmed.
                String statusText = ui.UiFunctions.stringResource((ConnectionState) tunnelStatus.getValue() == suspended
                        ? R.string.tv_device_paused
                        : R.string.tv_device_unconfirmed, composer);
                long accentBlue = TvTypography.bodySize;
                long accentRed = TvScreenContentKt.AccentRed;
                material.TextKt.text(statusText, layout.LayoutModifiers.paddingTopBottom(modifierCompanion, 0.0F, 8, 7), accentRed, accentBlue, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262120);
                composer.end(false);
            }
            // A fixed height of 75 keeps the box the same size whether it shows a message, metrics
            // or nothing.
            ui.Modifier middleModifier = layout.LayoutModifiers.height(layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 1.0F), 75);
            layout.BoxMeasurePolicy middlePolicy = layout.Boxes.measurePolicy(ui.Alignment.center);
            int middleKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals middleLocalMap = composer.getCurrentCompositionLocalMap();
            ui.Modifier middleMaterialized = ui.UiFunctions.materialize(composer, middleModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, middlePolicy, setMeasurePolicy);
            NodeUpdater.set(composer, middleLocalMap, setLocalMap);
            NodeUpdater.set(composer, middleKeyHash, setKeyHash);
            NodeUpdater.apply(composer, applyKeyHash);
            NodeUpdater.set(composer, middleMaterialized, setModifier);
            MutableState activeMessage = this.activeMessage;
            TvMessage message = (TvMessage) activeMessage.getValue();
            // Three exclusive cases, each in its own replace group: a message wins over metrics,
            // metrics need the running flag, and otherwise the box stays empty.
            if (message != null) {
                composer.startReplaceGroup(-450376382);
                // A new message or context instance gives a new dismiss handler, so the handler
                // holds the id of the message being shown.
                boolean dismissChanged = composer.changedInstance(context) | composer.changed(message);
                Object dismissAction = composer.rememberedValue();
                if (dismissChanged || dismissAction == empty) {
                    MutableState messages = this.messages;
                    dismissAction = new TvActionHandler(context, message, messages, activeMessage);
                    composer.updateRememberedValue(dismissAction);
                }
                // The dialog takes 72% of the width.
                DialogHost.render(message, (Function0) dismissAction, layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 0.72F),
                        composer, 384);
                composer.end(false);
            } else if ((Boolean) runningState.getValue()) {
                composer.startReplaceGroup(-449830999);
                // The metrics take 60% of the width.
                ui.Modifier metricsModifier = layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 0.6F);
                String downLabel = ui.UiFunctions.stringResource(R.string.tv_m_down, composer);
                String downValue = TvScreensKt.formatBytes(((Number) downloadBytes.getValue()).longValue());
                TvMetric downMetric = new TvMetric(downLabel, downValue);
                String monthLabel = ui.UiFunctions.stringResource(R.string.tv_m_month, composer);
                long monthBase = ((Number) monthBaseBytes.getValue()).longValue();
                // Example: monthBytes of 300 and monthBaseBytes of 1200 are formatted as 1500
                // bytes.
                String monthValue = TvScreensKt.formatBytes(((Number) monthBytes.getValue()).longValue() + monthBase);
                TvMetric monthMetric = new TvMetric(monthLabel, monthValue);
                String untilLabel = ui.UiFunctions.stringResource(R.string.tv_m_until, composer);
                String untilValue;
                // A positive expiresAt is formatted as a date using the context's date format;
                // zero or a negative value shows an em dash.
                if (((Number) expiresAt.getValue()).longValue() > 0L) {
                    long expiresAtMs = ((Number) expiresAt.getValue()).longValue();
                    untilValue = DateFormat.getDateFormat(context).format(new Date(expiresAtMs));
                    Intrinsics.checkNotNullExpressionValue(untilValue, "format(...)");
                } else {
                    untilValue = "\u2014";
                }
                // The three metrics are passed in the order down, month, until.
                TvScreensKt.StepList(CollectionsKt.listOf(new TvMetric[]{downMetric, monthMetric, new TvMetric(untilLabel, untilValue)}),
                        metricsModifier, composer, 48);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-449151975);
                composer.end(false);
            }
            // Closes the middle box node.
            composer.end(true);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(modifierCompanion, sectionGap));
            // Footer row with a fixed height of 44 and space-between arrangement.
            ui.Modifier footerModifier = layout.LayoutModifiers.height(layout.LayoutModifiers.fillMaxWidth(modifierCompanion, 1.0F), 44);
            layout.RowMeasurePolicy footerPolicy = layout.Rows.measurePolicy(layout.Arrangements.spaceBetween, verticalCenter, composer, 54);
            int footerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals footerLocalMap = composer.getCurrentCompositionLocalMap();
            ui.Modifier footerMaterialized = ui.UiFunctions.materialize(composer, footerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, footerPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, footerLocalMap, setLocalMap);
            NodeUpdater.set(composer, footerKeyHash, setKeyHash);
            NodeUpdater.apply(composer, applyKeyHash);
            NodeUpdater.set(composer, footerMaterialized, setModifier);
            // The only footer child is the settings button, which calls onOpenSettings.
            TvComposables.button(ui.UiFunctions.stringResource(R.string.tv_settings, composer), this.onOpenSettings, null, false, false,
                    38, null, composer, 1572864, 188);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
