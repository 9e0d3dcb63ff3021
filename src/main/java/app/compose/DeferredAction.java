/*
 * Bundles seven no-argument actions in one Function0, chosen by mode, each using the two captured
 * objects: completing once a scope's counter is zero, replaying every element of a scatter set
 * into a node, passing a language tag to a callback, clearing a boolean state before running an
 * action, removing the saved language, measuring text against the draw scope, and reading the
 * top-start alignment local into a ref. Every mode returns Unit.
 */
package app.compose;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import app.settings.TvLanguage;
import kotlin.Unit;
import collection.MutableScatterSet;
import androidx.compose.runtime.internal.AtomicInt;
import app.foundation.MeasureScope;
import app.foundation.TextLayout;
import ui.Alignment;
import app.node.ContentDrawScope;
import app.node.CompositionLocalConsumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DeferredAction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public DeferredAction(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Scope it = (Scope) first;
                Completion completion = (Completion) second;
                // Completion fires only when the counter is exactly zero when this runs; a
                // non-zero count leaves it to a later call.
                if (((AtomicInt) it.count).get() == 0) {
                    completion.complete();
                }
                return Unit.INSTANCE;
            case 1:
                MutableScatterSet it2 = (MutableScatterSet) first;
                Node node = (Node) second;
                Object[] elements = it2.elements;
                long[] metadata = it2.metadata;
                // lastIndex is two below the word count; with fewer than two words it is negative
                // and nothing is visited.
                int lastIndex = metadata.length - 2;
                // Walks the packed metadata eight slots per word and visits every occupied slot.
                if (lastIndex >= 0) {
                    int i = 0;
                    while (true) {
                        long slot = metadata[i];
                        // The mask equals all high bits only when every byte of the word has its
                        // high bit set and low bit clear; no such byte marks an element, so the
                        // whole word is skipped.
                        if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 for the last one:
                            // at i == lastIndex, ~0 is -1 and the unsigned shift gives 1. With
                            // lastIndex 2, words 0 and 1 scan 8 slots and word 2 scans 7.
                            int count = 8 - (~(i - lastIndex) >>> 31);
                            for (int j = 0; j < count; j++) {
                                // A byte below 128 has its high bit clear and marks an occupied
                                // slot; its element sits at word index times 8 plus the slot, so
                                // word 1 slot 3 is element 11.
                                if ((0xffL & slot) < 128L) {
                                    node.observe(elements[(i << 3) + j]);
                                }
                                slot >>= 8;
                            }
                            // A short count only happens on the last word, so the scan stops
                            // there; when the last word is skipped instead, the index check below
                            // stops it.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ((Function1) first).invoke(((TvLanguage) second).tag);
                break;
            case 3:
                Function0 action = (Function0) first;
                ((MutableState) second).setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 4:
                ((SharedPreferences) first).edit().remove("language").apply();
                ((MutableState) second).setValue(null);
                break;
            case 5:
                TextLayout textLayout = (TextLayout) this.first;
                ContentDrawScope drawable = (ContentDrawScope) this.second;
                // Measuring on every run with the current size and direction keeps the stored
                // layout in step with the latest draw.
                textLayout.layout = textLayout.measurer.measure(drawable.drawScope.getPackedSize(), drawable.getLayoutDirection(), drawable);
                break;
            default:
                ((Ref.ObjectRef) first).element = CompositionLocalConsumer.currentValueOf((MeasureScope) second, Alignment.topStart);
                break;
        }
        return Unit.INSTANCE;
    }
}
