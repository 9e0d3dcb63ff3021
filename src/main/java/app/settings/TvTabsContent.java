package app.settings;

import androidx.compose.runtime.Applier;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.compose.i1_2;

import java.util.Iterator;
import java.util.List;

/**
 * Scaffold content: a full-width row with the logo, then a box holding a column with one card per
 * language in $tabs, in list order.
 */
public final class TvTabsContent implements p4.f_2 {
    public final List $tabs;
    public final v0.n_2 $tabIcon;
    public final p4.c_2 $onTabSelected;

    public TvTabsContent(List list, v0.n_2 focusRequester, p4.c_2 onSelect) {
        this.$tabs = list;
        this.$tabIcon = focusRequester;
        this.$onTabSelected = onSelect;
    }

    @Override
    public final Object c(Object o1, Object o2, Object o3) {
        q.r_2 scope = (q.r_2) o1;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        q4.g_2.e(scope, "$this$TvScreenScaffold");
        // When bits 1-2 are unset, fill them from composer.changed(scope): 4 if it returns true, 2
        // otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Work is skipped only when (changed & 19) == 18. Example: changed 16 becomes 18 when f
        // returns false and skips; with 4 it is 20, masks to 16 and renders.
        boolean shouldRender = (changed & 19) != 18;
        int forced = changed & 1;
        Applier runtimeState = composer.applier;
        if (composer.shouldExecute(forced, shouldRender)) {
            q0.h_2 base = q0.h_2.a;
            q0.k_2 rowModifier = q.y_2.b(base, 1.0f);
            q0.c_2 rowAlignment = q0.a_2.m;
            q.h0_2 rowPolicy = q.g0_2.a(q.f_2.a, rowAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals rowLocals = composer.getCurrentCompositionLocalMap();
            q0.k_2 rowMaterialized = k4.b_2.D(composer, rowModifier);
            p1.f_2.a.getClass();
            p1.w_2 nodeFactory = p1.e_2.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Every node is configured in this order: policy, locals, hash, key hook, modifier.
            // The box and column below repeat it with the same setters.
            p1.d_2 setPolicy = p1.e_2.e;
            NodeUpdater.set(composer, rowPolicy, setPolicy);
            p1.d_2 setLocals = p1.e_2.d;
            NodeUpdater.set(composer, rowLocals, setLocals);
            Integer boxedRowHash = rowHash;
            p1.d_2 setHash = p1.e_2.f;
            NodeUpdater.set(composer, boxedRowHash, setHash);
            p1.c_2 setKey = p1.e_2.g;
            NodeUpdater.apply(composer, setKey);
            p1.d_2 setModifier = p1.e_2.c;
            NodeUpdater.set(composer, rowMaterialized, setModifier);
            // The logo is the row's only child.
            TvScreensKt.AppLogo(null, composer, 0);
            composer.end(true);
            q0.k_2 boxModifier = q.r_2.a(scope, q.y_2.b(base, 1.0f));
            n1.v_2 boxPolicy = q.j_2.d(q0.a_2.g);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals boxLocals = composer.getCurrentCompositionLocalMap();
            q0.k_2 boxMaterialized = k4.b_2.D(composer, boxModifier);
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
            q0.k_2 columnModifier = q.y_2.o(360);
            q.q_2 columnPolicy = q.o_2.a(q.f_2.b, q0.a_2.o, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals columnLocals = composer.getCurrentCompositionLocalMap();
            q0.k_2 columnMaterialized = k4.b_2.D(composer, columnModifier);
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
            composer.startReplaceGroup(-1922674494);
            // An empty list leaves the column with no cards and no focus binding.
            Iterator iterator = this.$tabs.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object object = iterator.next();
                int nextIndex = index + 1;
                // Index goes negative only after int overflow, past Integer.MAX_VALUE elements;
                // the loop then ends with a throw.
                if (index < 0) {
                    s4.a_2.W();
                    throw null;
                }
                // Elements must be TvLanguage; anything else fails this cast.
                TvLanguage lang = (TvLanguage) object;
                String label = lang.nativeName;
                float itemSize = TvLayout.itemSize;
                boolean isFirst = index == 0;
                q0.k_2 tabModifier;
                // Only the first tab is bound to the focus requester.
                if (index == 0) {
                    composer.startReplaceGroup(880256374);
                    v0.n_2 tabIcon = this.$tabIcon;
                    tabModifier = AppScreens.focusRequesterModifier(v0.p_2.j(base, tabIcon), tabIcon, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(880444978);
                    composer.end(false);
                    tabModifier = base;
                }
                p4.c_2 onSelect = this.$onTabSelected;
                // The click handler is rebuilt only when onSelect or lang changed or nothing is
                // cached yet; otherwise the cached one is reused.
                boolean inputsChanged = composer.changed(onSelect) | composer.changed(lang);
                Object onClick = composer.rememberedValue();
                if (inputsChanged || onClick == ComposerCompanion.Empty) {
                    onClick = new i1_2(2, onSelect, lang);
                    composer.updateRememberedValue(onClick);
                }
                // isFirst and the focus binding above both key on index 0, so they always land on
                // the same card.
                ScreensKt.SettingsRow(label, (p4.a_2) onClick, tabModifier, null, null, itemSize, false, false,
                        ComposableLambdaKt.rememberComposableLambda(-556920233, new app.compose.ListMapper(lang, 4), composer), TvScreensKt.primaryLambda, isFirst, false,
                        null, null, composer, 100859904, 6, 60120);
                index = nextIndex;
            }
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return c4.n_2.a;
    }
}
