/*
 * Draws a message banner. The banner is a rounded surface row holding a thin accent stripe colored
 * by the message severity, a text column with the title and the body when it is not blank, and an
 * optional dismiss button that calls onDismiss. render is a restartable composable: when its scope
 * is returned, it receives a ResetDialogContent that calls render again with the same arguments.
 * The row and the nested column are built with the same sequence: start the node, create or reuse
 * it, set its properties, then end it.
 */
package app.settings;

import app.compose.Composer;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.compose.RecomposeScopeImpl;
import app.tv.TvMessage;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

public abstract class DialogHost {
   /**
    * Accent for severity ordinal 1, set once in the static initializer from a packed ARGB long
    * through graphics.Color.fromArgb.
    */
   public static final long containerColor;

   static {
      containerColor = graphics.Color.fromArgb(4294948167L);
   }

   public static final void render(TvMessage message, Function0 onDismiss, ui.Modifier modifier, Composer composer, int changed) {
      String body = message.body;
      composer.startRestartGroup(-501701102);
      // dirty merges the caller's flags with per-argument change bits: 4 if message changed,
      // otherwise 2, and 32 if onDismiss changed, otherwise 16.
      int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
      // The second argument is false only when dirty & 0x93 equals 146, and bit 0x80 can only come
      // from changed. For example, changed = 128 with neither argument changed gives 128 | 2 | 16
      // = 146.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         long accent;
         // Level ordinals 0–2 each map to an accent color. Any other ordinal throws NoWhenBranchMatchedException.
         switch (message.severity.ordinal()) {
            case 0:
               accent = TvStyle.accentColor;
               break;
            case 1:
               accent = containerColor;
               break;
            case 2:
               accent = TvStyle.errorColor;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         ui.Modifier bannerModifier = layout.LayoutModifiers.heightIntrinsicMin(TvStyle.surface(modifier, shapes.RoundedCorners.of(TvDimens.bannerRadius)));
         ui.VerticalAlignment alignment = ui.Alignment.centerVertically;
         layout.RowMeasurePolicy rowPolicy = layout.Rows.measurePolicy(layout.Arrangements.start, alignment, composer, 48);
         // compositeKey is written into the row node through setKeyHash, and the keyHashCallback
         // apply follows it.
         int compositeKey = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals locals = composer.getCurrentCompositionLocalMap();
         ui.Modifier materialized = ui.UiFunctions.materialize(composer, bannerModifier);
         node.ComposeUiNode.Companion.getClass();
         node.NodeFactory nodeFactory = node.NodeSetters.constructor;
         // Row node: a new node is created from nodeFactory while composer.inserting is set,
         // otherwise the existing one is reused. It stays open until the final end(true).
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         // Properties are set in a fixed order: measure policy, composition locals, key hash, key
         // callback, then modifier. The column below reuses the same setters in the same order.
         node.NodeSetter setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
         NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
         node.NodeSetter setLocals = node.NodeSetters.setLocals;
         NodeUpdater.set(composer, locals, setLocals);
         Integer key = compositeKey;
         node.NodeSetter setKey = node.NodeSetters.setKeyHash;
         NodeUpdater.set(composer, key, setKey);
         node.NodeCallback applyKey = node.NodeSetters.keyHashCallback;
         NodeUpdater.apply(composer, applyKey);
         node.NodeSetter setModifier = node.NodeSetters.setModifier;
         NodeUpdater.set(composer, materialized, setModifier);
         // Stripe: 4 wide and as tall as the row, filled with the accent. Its first and fourth
         // corner sizes are 8 and the other two are 0.
         ui.Modifier stripeModifier = layout.LayoutModifiers.width(4).then(layout.LayoutModifiers.fillMaxHeight);
         float corner = 8;
         float flat = 0;
         layout.Boxes.box(foundation.Drawing.background(stripeModifier, accent, new shapes.RoundedCornerShape(new shapes.CornerSize(corner), new shapes.CornerSize(flat), new shapes.CornerSize(flat), new shapes.CornerSize(corner))), composer, 0);
         // The text column takes the remaining row width by weight and is padded by 16 and 8,
         // reusing corner for the second value.
         ui.Modifier textModifier = layout.LayoutModifiers.paddingSymmetric(layout.RowScope.weight(), 16, corner);
         layout.ColumnMeasurePolicy columnPolicy = layout.Columns.measurePolicy(layout.Arrangements.top, ui.Alignment.start, composer, 0);
         int columnKey = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals columnLocals = composer.getCurrentCompositionLocalMap();
         ui.Modifier columnModifier = ui.UiFunctions.materialize(composer, textModifier);
         // Column node, created or reused like the row and closed by the end(true) after the body
         // text.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
         NodeUpdater.set(composer, columnLocals, setLocals);
         NodeUpdater.set(composer, columnKey, setKey);
         NodeUpdater.apply(composer, applyKey);
         NodeUpdater.set(composer, columnModifier, setModifier);
         String title = message.title;
         long titleSize = TvTypography.bodySize;
         font.FontWeight titleWeight = font.FontWeight.semiBold;
         material.TextKt.text(title, null, TvStyle.textPrimary, titleSize, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1572864, 24960, 241578);
         // The body text is drawn only when StringsKt.isBlank(body) is false. Both branches open and close
         // their own group so the slot layout stays the same.
         if (!StringsKt.isBlank(body)) {
            composer.startReplaceGroup(512167893);
            long bodySize = TvTypography.captionSize;
            material.TextKt.text(body, null, TvStyle.textSecondary, bodySize, null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 0, 24960, 241642);
            composer.end(false);
         } else {
            composer.startReplaceGroup(512417226);
            composer.end(false);
         }

         // Closes the column node, so the dismiss button below sits in the row after the text.
         composer.end(true);
         // The dismiss button is followed by a 12-wide spacer. dirty & 0x70 forwards the change
         // bits of onDismiss to the button.
         if (message.dismissible) {
            composer.startReplaceGroup(35137529);
            TvComposables.button("\u2715", onDismiss, null, false, false, 38, null, composer, dirty & 0x70 | 0x180006, 188);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(12));
            composer.end(false);
         } else {
            composer.startReplaceGroup(35255732);
            composer.end(false);
         }

         // Closes the row node opened by the first startReusableNode.
         composer.end(true);
      } else {
         // Skipping keeps the previous output of the whole group.
         composer.skipToGroupEnd();
      }

      // The scope is given a re-render action that calls render again with the same message,
      // onDismiss and modifier. It passes NodeUpdater.updateChangedFlags(385), not changed.
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ResetDialogContent(message, onDismiss, modifier, changed);
      }
   }
}
