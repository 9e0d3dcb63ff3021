package app.settings;


import android.content.SharedPreferences;
import android.view.ViewParent;

import androidx.compose.runtime.State;
import app.collection.MutableVector;
import app.compose.SnapshotMutableStateImpl;
import collection.MutableScatterSet;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import geometry.PackedOffset;
import node.CachedLayoutNode;
import node.DrawModifierNode;
import node.Invalidations;
import snapshots.SnapshotStateObserver;

/**
 * Each kind expects a different target type, so a caller must pair kind and target correctly or
 * invoke() fails with ClassCastException. Kinds 0, 5 and 8 return Unit.INSTANCE after their side effects.
 */
public final class SwitchAction implements Function0 {
   public final int kind;
   public final Object target;

   /**
    * The owner argument is not stored, and this constructor always sets kind 6, whose invoke() throws.
    */
   public SwitchAction(app.compose.Owner owner, Object target) {
      this.kind = 6;
      this.target = target;
   }

   public SwitchAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((Function0)this.target).invoke();
            return Unit.INSTANCE;
         case 1:
            // When the "language" preference is unset, getString yields null, and the new state
            // receives that null.
            return new SnapshotMutableStateImpl(((SharedPreferences)this.target).getString("language", null));
         case 2:
            // Every call returns a new iterator that starts at the list's first element.
            return ((ArrayList)this.target).iterator();
         case 3: {
            foundation.HandleState holder = (foundation.HandleState)this.target;
            // The result is null for the NaN-packed offset or when PackedOffset.isNotFinite accepts the value;
            // otherwise the offset is passed to holder.mapper.map.
            State offsetState = holder.offsetState;
            // 9205357640488583168L is the packed offset whose coordinates are both NaN
            return ((PackedOffset)offsetState.getValue()).packedValue == 9205357640488583168L || PackedOffset.isNotFinite(((PackedOffset)offsetState.getValue()).packedValue)
                  ? null : holder.mapper.map(((PackedOffset)offsetState.getValue()).packedValue);
         }
         case 4: {
            foundation.ValueHolder holder = (foundation.ValueHolder)this.target;
            foundation.ValueFactory factory = holder.factory;
            Object value = holder.value;
            if (value == null) {
               // Precondition: holder.value must be set before this action runs.
               throw new IllegalArgumentException("Value should be initialized");
            }
            return factory.create(holder, value);
         }
         case 5: {
            SnapshotStateObserver observer = (SnapshotStateObserver)this.target;
            // The outer loop repeats while observer.drainChanges() returns true, so work queued
            // during a pass gets another pass. The sendingNotifications flag stops a nested call on
            // the same thread from processing again, because synchronized is reentrant.
            do {
               synchronized (observer.lock) {
                  if (!observer.sendingNotifications) {
                     observer.sendingNotifications = true;
                     try {
                        MutableVector entries = observer.observedScopeMaps;
                        Object[] content = entries.content;
                        int size = entries.size;
                        for (int i = 0; i < size; i++) {
                           SnapshotStateObserver.ObservedScopeMap entry = (SnapshotStateObserver.ObservedScopeMap)content[i];
                           MutableScatterSet pending = entry.invalidated;
                           Function1 callback = entry.onChanged;
                           Object[] elements = pending.elements;
                           long[] metadata = pending.metadata;
                           // Groups 0 through length-2 are scanned, and the last metadata word is
                           // never read. An array shorter than two words skips the scan.
                           int lastGroup = metadata.length - 2;
                           // walk the set's metadata groups and hand every occupied slot to the callback
                           if (lastGroup >= 0) {
                              int group = 0;
                              while (true) {
                                 long word = metadata[group];
                                 // A group is skipped only when every byte has bit 7 set and bit 0
                                 // clear. Such a group has no byte below 128, so it has no
                                 // occupied slot.
                                 if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // The last group scans 7 slots and every earlier group scans
                                    // 8. With lastGroup = 2, groups 0 and 1 scan 8 slots and group
                                    // 2 scans 7.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                       // A byte below 128 marks an occupied slot. Its element sits
                                       // at group * 8 + slot, and the word shifts one byte per
                                       // slot.
                                       if ((word & 0xffL) < 128L) {
                                          callback.invoke(elements[(group << 3) + slot]);
                                       }
                                       word >>= 8;
                                    }
                                    if (slots != 8) {
                                       break;
                                    }
                                 }
                                 if (group == lastGroup) {
                                    break;
                                 }
                                 group++;
                              }
                           }
                           // This runs for every entry after its elements are delivered, including
                           // entries whose scan found nothing.
                           pending.clear();
                        }
                     } finally {
                        // The flag is reset in finally so that a throwing callback cannot leave it
                        // set. A stuck flag would make every later pass skip the body.
                        observer.sendingNotifications = false;
                     }
                  }
               }
            } while (observer.drainChanges());
            return Unit.INSTANCE;
         }
         case 6:
            // "throw null" raises a NullPointerException every time.
            throw null;
         case 7: {
            CachedLayoutNode node = (CachedLayoutNode)this.target;
            // node.cachedLayout is cleared before the three invalidation calls run on the node.
            node.cachedLayout = null;
            Invalidations.invalidateMeasurement(node);
            Invalidations.invalidateLayer(node);
            Invalidations.invalidateDraw(node);
            return Boolean.TRUE;
         }
         case 8:
            Invalidations.invalidateDraw((DrawModifierNode)this.target);
            return Unit.INSTANCE;
         default:
            // Any kind outside 0–8 returns the target as a ViewParent.
            return (ViewParent)this.target;
      }
   }
}
