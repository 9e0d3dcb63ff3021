/*
 * Column-scope content that lists TvLanguage entries as settings rows. A logo header row comes
 * first. Below it, a weighted full-width box holds a 360-wide column with one row per list
 * element. Clicking a row passes that language to the callback through a remembered DeferredClick.
 * Nested nodes opened with startReusableNode are closed by end(true) in reverse order, and the
 * loop's replace group is closed by end(false).
 */
package app.settings;

import app.compose.DeferredClick;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TvTabsContent implements Function3 {
    /**
     * Elements are cast to TvLanguage, so any other element type throws ClassCastException.
     */
    public final List $tabs;
    /**
     * Attached to the first row only; with an empty list it is attached to nothing.
     */
    public final ui.FocusRequester $tabIcon;
    /**
     * Receives the TvLanguage of the clicked row.
     */
    public final Function1 $onTabSelected;

    public TvTabsContent(List list, ui.FocusRequester focusRequester, Function1 onSelect) {
        this.$tabs = list;
        this.$tabIcon = focusRequester;
        this.$onTabSelected = onSelect;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        layout.ColumnScope scope = (layout.ColumnScope) o1;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        Intrinsics.checkNotNullParameter(scope, "$this$TvScreenScaffold");
        // When bits 1-2 are unset, fill them from composer.changed(scope): 4 if it returns true, 2
        // otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Work is skipped only when (changed & 19) == 18. Example: changed 16 becomes 18 when changed(scope)
        // returns false and skips; with 4 it is 20, masks to 16 and renders.
        boolean shouldRender = (changed & 19) != 18;
        // Bit 0 of changed is passed on as the forced-execution flag.
        int forced = changed & 1;
        if (composer.shouldExecute(forced, shouldRender)) {
            ui.EmptyModifier base = ui.EmptyModifier.INSTANCE;
            ui.Modifier rowModifier = layout.LayoutModifiers.fillMaxWidth(base, 1.0f);
            ui.VerticalAlignment rowAlignment = ui.Alignment.centerVertically;
            layout.RowMeasurePolicy rowPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, rowAlignment, composer, 48);
            // The composer's long key hash is folded to an int for the node's key-hash setter.
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals rowLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier rowMaterialized = ui.UiFunctions.materialize(composer, rowModifier);
            node.ComposeUiNode.Companion.getClass();
            node.NodeFactory nodeFactory = node.NodeSetters.constructor;
            // On first composition a node is created; afterwards the existing node is reused
            // before its properties are set.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            node.NodeSetter setPolicy = node.NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, rowPolicy, setPolicy);
            node.NodeSetter setLocals = node.NodeSetters.setLocals;
            NodeUpdater.set(composer, rowLocals, setLocals);
            Integer boxedRowHash = rowHash;
            node.NodeSetter setHash = node.NodeSetters.setKeyHash;
            NodeUpdater.set(composer, boxedRowHash, setHash);
            node.NodeCallback setKey = node.NodeSetters.keyHashCallback;
            NodeUpdater.apply(composer, setKey);
            node.NodeSetter setModifier = node.NodeSetters.setModifier;
            NodeUpdater.set(composer, rowMaterialized, setModifier);
            TvScreensKt.AppLogo(null, composer, 0);
            // Closing the header row here makes the box a sibling below it in the scope column.
            composer.end(true);
            // The box takes the remaining column height by weight at full width.
            ui.Modifier boxModifier = layout.ColumnScope.weight(scope, layout.LayoutModifiers.fillMaxWidth(base, 1.0f));
            layout.BoxMeasurePolicy boxPolicy = layout.Boxes.measurePolicy(ui.Alignment.topStart);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals boxLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier boxMaterialized = ui.UiFunctions.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, boxPolicy, setPolicy);
            NodeUpdater.set(composer, boxLocals, setLocals);
            NodeUpdater.set(composer, boxHash, setHash);
            NodeUpdater.apply(composer, setKey);
            NodeUpdater.set(composer, boxMaterialized, setModifier);
            ui.Modifier columnModifier = layout.LayoutModifiers.width(360);
            // Rows are stacked from the top and aligned to the start edge.
            layout.ColumnMeasurePolicy columnPolicy = layout.Columns.measurePolicy(layout.Arrangements.top, ui.Alignment.start, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals columnLocals = composer.getCurrentCompositionLocalMap();
            ui.Modifier columnMaterialized = ui.UiFunctions.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, setPolicy);
            NodeUpdater.set(composer, columnLocals, setLocals);
            NodeUpdater.set(composer, columnHash, setHash);
            NodeUpdater.apply(composer, setKey);
            NodeUpdater.set(composer, columnMaterialized, setModifier);
            // The whole loop runs inside one replace group with a fixed key.
            composer.startReplaceGroup(-1922674494);
            Iterator iterator = this.$tabs.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object object = iterator.next();
                int nextIndex = index + 1;
                // A negative index means the int count overflowed past Integer.MAX_VALUE elements,
                // and throwIndexOverflow throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TvLanguage lang = (TvLanguage) object;
                String label = lang.nativeName;
                float itemSize = TvLayout.itemSize;
                // The first-row flag is also passed to SettingsRow.
                boolean isFirst = index == 0;
                ui.Modifier tabModifier;
                // Only the first tab is bound to the focus requester.
                if (index == 0) {
                    // Both branches open and close their own replace group with distinct keys, so
                    // the focus-requester slots stay inside the first row's group.
                    composer.startReplaceGroup(880256374);
                    ui.FocusRequester tabIcon = this.$tabIcon;
                    tabModifier = AppScreens.focusRequesterModifier(ui.Focusable.focusRequester(base, tabIcon), tabIcon, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(880444978);
                    composer.end(false);
                    tabModifier = base;
                }
                Function1 onSelect = this.$onTabSelected;
                // Non-short-circuit | keeps both changed checks running on every pass.
                boolean inputsChanged = composer.changed(onSelect) | composer.changed(lang);
                Object onClick = composer.rememberedValue();
                // The click handler is rebuilt on first use or when the callback or the language
                // changed.
                if (inputsChanged || onClick == ComposerCompanion.Empty) {
                    onClick = new DeferredClick(2, onSelect, lang);
                    composer.updateRememberedValue(onClick);
                }
                // Each row shows the language's native name at TvLayout.itemSize and carries a
                // remembered composable lambda built from that language.
                ScreensKt.SettingsRow(label, (Function0) onClick, tabModifier, null, null, itemSize, false, false,
                        ComposableLambdaKt.rememberComposableLambda(-556920233, new app.compose.ListMapper(lang, 4), composer), TvScreensKt.primaryLambda, isFirst, false,
                        null, null, composer, 100859904, 6, 60120);
                index = nextIndex;
            }
            // Closes the loop's replace group, then the column node, then the box node.
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            // Without a redraw, the nodes emitted earlier are kept as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
