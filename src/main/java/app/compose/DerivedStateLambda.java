/*
 * Holds two callbacks, picked by which constructor built it: the derived-state one records, for
 * each state object read during a derived calculation, the smallest nesting level at which it was
 * read, and the placement one places an array of children at given x positions with a y computed
 * from the occupied space. The int field and the third object carry different data per kind, as
 * the two constructors show.
 */
package app.compose;

import androidx.compose.runtime.DerivedState;
import app.collection.MutableObjectIntMap;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.layout.PlacementScope;
import app.layout.Placeable;
import app.measure.MeasureResult;
import snapshots.StateObject;
import app.unit.Density;

public final class DerivedStateLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Kind 0: the calculation level captured at creation, subtracted from the live level; kind 1:
     * the occupied space.
     */
    public final int value;
    public final Object third;

    public DerivedStateLambda(DerivedState derivedState, IntRef calculationLevelRef, MutableObjectIntMap observerMap, int i) {
        this.kind = 0;
        this.first = derivedState;
        this.second = calculationLevelRef;
        this.value = i;
        this.third = observerMap;
    }

    public DerivedStateLambda(Placeable[] placeables, MeasureResult measureResult, int occupiedSpace, int[] crossAxisPositions) {
        this.kind = 1;
        this.first = placeables;
        this.second = measureResult;
        this.value = occupiedSpace;
        this.third = crossAxisPositions;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DerivedState derivedState = (DerivedState) this.first;
                IntRef calculationLevelRef = (IntRef) this.second;
                int currentHash = this.value;
                MutableObjectIntMap list = (MutableObjectIntMap) this.third;
                // Identity comparison: a calculation that reads its own derived state would
                // recurse, so it fails at once.
                if (obj == derivedState) {
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                }
                if (obj instanceof StateObject) {
                    // The relative level is the live counter minus the captured one: counter 3
                    // with 1 captured gives level 2. A state already stored at 4 drops to 2, one
                    // at 1 stays 1, and a state not yet in the map takes 2 because it is compared
                    // against Integer.MAX_VALUE.
                    int currentHash2 = calculationLevelRef.getElement() - currentHash;
                    int indexOf = list.indexOf(obj);
                    list.put(Math.min(currentHash2, indexOf >= 0 ? list.values[indexOf] : Integer.MAX_VALUE), obj);
                }
                return Unit.INSTANCE;
            default:
                PlacementScope withScope = (PlacementScope) obj;
                Placeable[] placeables = (Placeable[]) this.first;
                MeasureResult measureResult = (MeasureResult) this.second;
                int occupiedSpace = this.value;
                int[] crossAxisPositions = (int[]) this.third;
                int childCrossAlignment = 0;
                for (Placeable placeable : placeables) {
                    // Every array slot must hold a placeable; a null one throws here.
                    Intrinsics.checkNotNull(placeable);
                    placeable.measuredSize();
                    Density density = measureResult.density;
                    int position = placeable.position;
                    // The y is half the space left after the child's position, scaled by one plus
                    // the density scale and rounded: occupiedSpace 100, position 40 and scale 0
                    // give 30.
                    float crossAxisSize2 = (occupiedSpace - position) / 2.0f;
                    float crossAxisOffset = (1 + density.scale) * crossAxisSize2;
                    // x is taken from crossAxisPositions by index, so that array needs at least as
                    // many entries as there are placeables.
                    PlacementScope.place(withScope, placeable, crossAxisPositions[childCrossAlignment], Math.round(crossAxisOffset));
                    childCrossAlignment++;
                }
                return Unit.INSTANCE;
        }
    }
}
