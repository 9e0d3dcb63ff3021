/*
 * Column-scope content for the pairing screen. It draws a header row with the logo and a status
 * pill, then a pairing status line. Below that is a body row holding a 380-wide column of three
 * selectable step rows plus an action button, beside the pairing content pane. All state comes in
 * through the constructor, including mutable states, focus requesters, the channel and the Android
 * context. The three nodes opened with startReusableNode are each closed by end(true). Remembered
 * slots are read in the same order on every composition.
 */
package app.settings;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;

import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import dev.elberex.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TvPairingContent implements Function3 {
    /**
     * Focus requester attached to the 180-wide action button.
     */
    public final ui.FocusRequester $buttonModifier;
    /**
     * Boolean state that picks the button label, also handed to TvActionHandler.
     */
    public final MutableState $retryAvailable;
    /**
     * Passed to TvActionHandler; when a different instance arrives, the remembered handler is
     * rebuilt.
     */
    public final kotlinx.coroutines.channels.Channel $pairingRepository;

    public final Context $context;
    public final graphics.ImageBitmap $statusIcon;
    public final ui.FocusRequester $stepModifier;
    /**
     * Passed to PairingStatus as its int argument.
     */
    public final MutableIntState $pairingSteps;
    public final MutableState $statusFlow;
    public final MutableState $pairingInfoFlow;
    /**
     * One-based number of the selected step row; it is also passed to PairingContent as the step.
     */
    public final MutableIntState $currentStep;
    /**
     * Passed on to TvActionHandler with the retry flag.
     */
    public final MutableIntState $retryAction;

    public TvPairingContent(
        MutableState statusFlow,
        MutableState pairingInfoFlow,
        MutableIntState pairingSteps,
        graphics.ImageBitmap statusIcon,
        ui.FocusRequester stepModifier,
        kotlinx.coroutines.channels.Channel pairingRepository,
        Context context,
        ui.FocusRequester buttonModifier,
        MutableIntState currentStep,
        MutableState retryAvailable,
        MutableIntState retryAction
    ) {
        $statusFlow = statusFlow;
        $pairingInfoFlow = pairingInfoFlow;
        $pairingSteps = pairingSteps;
        $statusIcon = statusIcon;
        $stepModifier = stepModifier;
        this.$pairingRepository = pairingRepository;
        $context = context;
        this.$buttonModifier = buttonModifier;
        $currentStep = currentStep;
        this.$retryAvailable = retryAvailable;
        $retryAction = retryAction;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        layout.ColumnScope scope = (layout.ColumnScope) o1;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        Intrinsics.checkNotNullParameter(scope, "$this$TvScreenScaffold");
        // If the caller left bits 1-2 unset, they are filled from whether the scope changed: 4 if
        // it did, 2 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Only (changed & 19) == 18 allows a skip; for example, changed 2 masks to 2 and renders,
        // while 18 may skip.
        boolean shouldRender = (changed & 19) != 18;
        int forced = changed & 1;
        if (composer.shouldExecute(forced, shouldRender)) {
            ui.EmptyModifier base = ui.EmptyModifier.INSTANCE;
            ui.Modifier headerModifier = layout.LayoutModifiers.fillMaxWidth(base, 1.0f);
            ui.VerticalAlignment headerAlignment = ui.Alignment.centerVertically;
            layout.RowMeasurePolicy headerPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, headerAlignment, composer, 48);
            // The composer's long key hash is folded to an int for the node's key-hash setter.
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals headerLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier headerMaterialized = ui.UiFunctions.materialize(composer, headerModifier);
            node.ComposeUiNode.Companion.getClass();
            node.NodeFactory nodeFactory = node.NodeSetters.constructor;
            // On first composition a new layout node is created; later compositions reuse the
            // existing one before the setters run.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            node.NodeSetter setPolicy = node.NodeSetters.setMeasurePolicy;
            // Policy, composition locals, key hash and modifier are applied in this order, and the
            // body and steps nodes below repeat the same order.
            NodeUpdater.set(composer, headerPolicy, setPolicy);
            node.NodeSetter setLocals = node.NodeSetters.setLocals;
            NodeUpdater.set(composer, headerLocals, setLocals);
            Integer boxedHeaderHash = headerHash;
            node.NodeSetter setHash = node.NodeSetters.setKeyHash;
            NodeUpdater.set(composer, boxedHeaderHash, setHash);
            node.NodeCallback setKey = node.NodeSetters.keyHashCallback;
            NodeUpdater.apply(composer, setKey);
            node.NodeSetter setModifier = node.NodeSetters.setModifier;
            NodeUpdater.set(composer, headerMaterialized, setModifier);
            TvScreensKt.AppLogo(null, composer, 0);
            // A weighted spacer sits between the logo and the status label in the header row.
            layout.LayoutModifiers.spacer(composer, layout.RowScope.weight());
            State statusState = this.$statusFlow;
            // Ordinals 0 and 1 give the waiting pill, 2 gives confirmed, and every other ordinal
            // gives not connected. Each branch has its own replace group key.
            int stateOrdinal = ((LoadState) statusState.getValue()).ordinal();
            String stateLabel;
            if (stateOrdinal != 0 && stateOrdinal != 1) {
                if (stateOrdinal != 2) {
                    composer.startReplaceGroup(-1123871376);
                    stateLabel = ui.UiFunctions.stringResource(R.string.tv_status_not_connected, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1123873875);
                    stateLabel = ui.UiFunctions.stringResource(R.string.tv_pairing_confirmed, composer);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(-1123877907);
                stateLabel = ui.UiFunctions.stringResource(R.string.tv_pair_waiting_pill, composer);
                composer.end(false);
            }
            int toneOrdinal = ((LoadState) statusState.getValue()).ordinal();
            // States 0-1 wait, 2 is on, 4, 5 and 9 are errors, anything else is off.
            TvScreensKt.StatusLabel(stateLabel, toneOrdinal != 0 && toneOrdinal != 1
                    ? toneOrdinal != 2
                            ? toneOrdinal != 4 && toneOrdinal != 5 && toneOrdinal != 9 ? TvStatusTone.Off : TvStatusTone.Error
                            : TvStatusTone.On
                    : TvStatusTone.Wait, null, composer, 0);
            // Closes the header row node.
            composer.end(true);
            float spacing = 24;
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(base, spacing));
            State infoState = this.$pairingInfoFlow;
            app.tv.PairingSession info = (app.tv.PairingSession) infoState.getValue();
            // The code is null when no pairing session exists yet.
            TvScreensKt.PairingStatus(info != null ? info.code : null, this.$pairingSteps.getIntValue(),
                    (LoadState) statusState.getValue(), composer, 0);
            // The body row takes the remaining column height by weight at full width, padded using
            // the 24 spacing.
            ui.Modifier bodyModifier = layout.LayoutModifiers.paddingTopBottom(layout.ColumnScope.weight(scope, layout.LayoutModifiers.fillMaxWidth(base, 1.0f)), spacing, 0.0f, 13);
            // Children are placed 36 apart and aligned to the top.
            layout.RowMeasurePolicy bodyPolicy = layout.Rows.measurePolicy(layout.Arrangements.spacedBy(36), ui.Alignment.top, composer, 6);
            int bodyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals bodyLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier bodyMaterialized = ui.UiFunctions.materialize(composer, bodyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, bodyPolicy, setPolicy);
            NodeUpdater.set(composer, bodyLocals, setLocals);
            NodeUpdater.set(composer, bodyHash, setHash);
            NodeUpdater.apply(composer, setKey);
            NodeUpdater.set(composer, bodyMaterialized, setModifier);
            // The steps column is 380 wide and full height, with its children spread by
            // spaceBetween.
            ui.Modifier stepsModifier = layout.LayoutModifiers.width(380).then(layout.LayoutModifiers.fillMaxHeight);
            layout.ColumnMeasurePolicy stepsPolicy = layout.Columns.measurePolicy(layout.Arrangements.spaceBetween, ui.Alignment.start, composer, 6);
            int stepsHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals stepsLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier stepsMaterialized = ui.UiFunctions.materialize(composer, stepsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, stepsPolicy, setPolicy);
            NodeUpdater.set(composer, stepsLocals, setLocals);
            NodeUpdater.set(composer, stepsHash, setHash);
            NodeUpdater.apply(composer, setKey);
            NodeUpdater.set(composer, stepsMaterialized, setModifier);
            String stepLabel = ui.UiFunctions.stringResource(R.string.tv_pair_step1, composer);
            MutableIntState currentStep = this.$currentStep;
            // Step rows are numbered 1 to 3 while their selectors take 0 to 2. For example, row 2
            // is selected when currentStep.getIntValue() == 2 and uses index 1.
            boolean stepSelected = currentStep.getIntValue() == 1;
            // Each selector is built only while its slot is Empty and is then reused. Its inputs,
            // the same state object and a fixed index, never change.
            Object cachedSelect1 = composer.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (cachedSelect1 == empty) {
                cachedSelect1 = new TabSelector(currentStep, 0);
                composer.updateRememberedValue(cachedSelect1);
            }
            Function0 onSelect = (Function0) cachedSelect1;
            Object cachedStepChange1 = composer.rememberedValue();
            if (cachedStepChange1 == empty) {
                cachedStepChange1 = new ConditionalTabSelector(currentStep, 0);
                composer.updateRememberedValue(cachedStepChange1);
            }
            Function1 onStepChange = (Function1) cachedStepChange1;
            ui.FocusRequester stepFocus = this.$stepModifier;
            // Only the first row gets the focus-requester modifier; rows 2 and 3 pass null
            // instead.
            TvScreensKt.OptionRow(1, stepLabel, stepSelected, onSelect, onStepChange,
                    AppScreens.focusRequesterModifier(ui.Focusable.focusRequester(base, stepFocus), stepFocus, composer), composer, 27654, 0);
            String stepLabel2 = ui.UiFunctions.stringResource(R.string.tv_pair_step2, composer);
            boolean stepSelected2 = currentStep.getIntValue() == 2;
            Object cachedSelect2 = composer.rememberedValue();
            if (cachedSelect2 == empty) {
                cachedSelect2 = new TabSelector(currentStep, 1);
                composer.updateRememberedValue(cachedSelect2);
            }
            Function0 onSelect2 = (Function0) cachedSelect2;
            Object cachedStepChange2 = composer.rememberedValue();
            if (cachedStepChange2 == empty) {
                cachedStepChange2 = new ConditionalTabSelector(currentStep, 1);
                composer.updateRememberedValue(cachedStepChange2);
            }
            TvScreensKt.OptionRow(2, stepLabel2, stepSelected2, onSelect2, (Function1) cachedStepChange2, null, composer, 27654, 32);
            String stepLabel3 = ui.UiFunctions.stringResource(R.string.tv_pair_step3, composer);
            boolean stepSelected3 = currentStep.getIntValue() == 3;
            Object cachedSelect3 = composer.rememberedValue();
            if (cachedSelect3 == empty) {
                cachedSelect3 = new TabSelector(currentStep, 2);
                composer.updateRememberedValue(cachedSelect3);
            }
            Function0 onSelect3 = (Function0) cachedSelect3;
            Object cachedStepChange3 = composer.rememberedValue();
            if (cachedStepChange3 == empty) {
                cachedStepChange3 = new ConditionalTabSelector(currentStep, 2);
                composer.updateRememberedValue(cachedStepChange3);
            }
            TvScreensKt.OptionRow(3, stepLabel3, stepSelected3, onSelect3, (Function1) cachedStepChange3, null, composer, 27654, 32);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(base, 20));
            MutableState retryAvailable = this.$retryAvailable;
            // Shows the retry label while retryAvailable is true, and the refresh label otherwise.
            String buttonLabel = ui.UiFunctions.stringResource(((Boolean) retryAvailable.getValue()).booleanValue() ? R.string.tv_pr_retry
                    : R.string.tv_pairing_refresh, composer);
            kotlinx.coroutines.channels.Channel repository = this.$pairingRepository;
            boolean repositoryChanged = composer.changedInstance(repository);
            Context context = this.$context;
            // Non-short-circuit | makes both changedInstance checks run on every pass, keeping the
            // slot reads in a fixed order.
            boolean inputsChanged = repositoryChanged | composer.changedInstance(context);
            Object objI = composer.rememberedValue();
            // The handler is rebuilt on first composition or when the channel or context instance
            // differs from the last pass.
            if (inputsChanged || objI == empty) {
                objI = new TvActionHandler(repository, context, retryAvailable, this.$retryAction);
                composer.updateRememberedValue(objI);
            }
            TvComposables.button(buttonLabel, (Function0) objI, ui.Focusable.focusRequester(layout.LayoutModifiers.width(180), this.$buttonModifier), false,
                    false, 0.0f, null, composer, 0, 248);
            // Closes the steps column.
            composer.end(true);
            int step = currentStep.getIntValue();
            app.tv.PairingSession pairingInfo = (app.tv.PairingSession) infoState.getValue();
            // Unlike the status line above, an absent session gives an empty code here rather than
            // null.
            String code = pairingInfo != null ? pairingInfo.code : "";
            ui.Modifier fillModifier = layout.RowScope.weight();
            // The pairing pane takes the weighted share of the body row beside the steps column.
            TvScreensKt.PairingContent(step, this.$statusIcon, code, fillModifier, composer, 0);
            // Closes the body row.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
