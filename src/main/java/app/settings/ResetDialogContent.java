/*
 * One Function2 type re-renders three different composables, chosen by kind: the reset
 * confirmation card, an item row through TvComposables.itemRow, and the DialogHost banner. The
 * three constructors store their arguments in the same three Object fields, and invoke casts them
 * back according to kind. So the type of each field depends on which constructor built the object.
 * The card draws a centered title, a width-limited body with 1.45 line spacing, and a row of two
 * fixed-width buttons; the first button is tied to the focus requester.
 */
package app.settings;

import app.compose.Composer;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.tv.TvMessage;

import dev.elberex.tv.R;
import units.TextUnits;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The kind decides what invoke draws. Kind 0 draws the reset confirmation card, kind 2 an item row, and
 * any other kind the DialogHost banner.
 */
public final class ResetDialogContent implements Function2 {
   /**
    * Set by the constructor: 1 for the banner, 0 for the card, 2 for the item row.
    */
   public final int kind;
   /**
    * Card: the FocusRequester. Banner and item row: the Modifier.
    */
   public final Object modifier;
   /**
    * Card: the action of the second button. Banner: the TvMessage. Item row: the TvItem.
    */
   public final Object onCancel;
   /**
    * Card: the action of the first button. Banner: the onDismiss callback. Item row: the label
    * String.
    */
   public final Object onConfirm;

   /**
    * The changed argument is not kept. Re-rendering always passes NodeUpdater.updateChangedFlags(385) to
    * DialogHost.render instead.
    */
   public ResetDialogContent(TvMessage message, Function0 onConfirm, ui.Modifier modifier, int changed) {
      this.kind = 1;
      this.onCancel = message;
      this.onConfirm = onConfirm;
      this.modifier = modifier;
   }

   /**
    * Card constructor. onConfirm becomes the action of the first button, which shows the cancel
    * text and is tied to the focus requester. onCancel becomes the action of the second button,
    * which shows the confirm text.
    */
   public ResetDialogContent(Function0 onConfirm, ui.FocusRequester focusRequester, Function0 onCancel) {
      this.kind = 0;
      this.onConfirm = onConfirm;
      this.modifier = focusRequester;
      this.onCancel = onCancel;
   }

   /**
    * The changed argument is not kept. Re-rendering always passes NodeUpdater.updateChangedFlags(1) to itemRow.
    */
   public ResetDialogContent(String label, TvItem item, ui.Modifier modifier, int changed) {
      this.kind = 2;
      this.onConfirm = label;
      this.onCancel = item;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            Function0 cancelButtonAction = (Function0)this.onConfirm;
            ui.FocusRequester focusRequester = (ui.FocusRequester)this.modifier;
            Function0 confirmButtonAction = (Function0)this.onCancel;
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            // Drawing is skipped only when composer.shouldExecute returns false. Its second argument is false
            // only when the low two bits of changed equal 2.
            boolean shouldCompose = (changed & 3) != 2;
            int forceFlag = changed & 1;
            if (composer.shouldExecute(forceFlag, shouldCompose)) {
               shapes.RoundedCornerShape cardShape = shapes.RoundedCorners.of(TvDimens.cardRadius);
               ui.EmptyModifier base = ui.EmptyModifier.INSTANCE;
               // Card: a surface with cardRadius corners, padded by 34 and 28, holding a column
               // that centers its children horizontally.
               ui.Modifier cardModifier = layout.LayoutModifiers.paddingSymmetric(TvStyle.surface(base, cardShape), 34, 28);
               ui.HorizontalAlignment alignment = ui.Alignment.centerHorizontally;
               layout.ColumnMeasurePolicy columnPolicy = layout.Columns.measurePolicy(layout.Arrangements.top, alignment, composer, 48);
               int compositeKey = Long.hashCode(composer.compoundKeyHash);
               CompositionLocals locals = composer.getCurrentCompositionLocalMap();
               ui.Modifier materialized = ui.UiFunctions.materialize(composer, cardModifier);
               node.ComposeUiNode.Companion.getClass();
               node.NodeFactory nodeFactory = node.NodeSetters.constructor;
               // When composer.inserting is set, a new node is created from nodeFactory. Otherwise the
               // existing node is reused.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               // Node properties are set in the order measure policy, locals, key hash, key
               // callback, modifier. The button row below repeats this with the same setters.
               node.NodeSetter setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
               NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
               node.NodeSetter setLocals = node.NodeSetters.setLocals;
               NodeUpdater.set(composer, locals, setLocals);
               Integer key = compositeKey;
               node.NodeSetter setKey = node.NodeSetters.setKeyHash;
               NodeUpdater.set(composer, key, setKey);
               node.NodeCallback applyKey = node.NodeSetters.keyHashCallback;
               NodeUpdater.apply(composer, applyKey);
               node.NodeSetter setModifier = node.NodeSetters.setModifier;
               NodeUpdater.set(composer, materialized, setModifier);
               String title = ui.UiFunctions.stringResource(R.string.tv_reset_title, composer);
               long titleSize = TvTypography.titleSize;
               font.FontWeight titleWeight = font.FontWeight.bold;
               material.TextKt.text(title, null, TvStyle.textPrimary, titleSize, titleWeight, null, 0L, new textstyle.TextAlign(3), 0L, 0, false, 0, 0, null, composer,
                     1572864, 0, 261034);
               layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(base, 10));
               String body = ui.UiFunctions.stringResource(R.string.tv_reset_body, composer);
               long bodySize = TvTypography.bodySize;
               TextUnits.checkTextUnit(bodySize);
               // Line height keeps the unit bits of bodySize (mask 0xff00000000L) and scales its
               // raw value by 1.45. A body size of 20 therefore gives a line height of 29 in the
               // same unit.
               long lineHeight = TextUnits.textUnitOf(bodySize & 0xff00000000L, TextUnits.rawValue(bodySize) * 1.45F);
               long bodyColor = TvStyle.textSecondary;
               // The body is limited to width 520, so long text wraps inside the card.
               material.TextKt.text(body, layout.LayoutModifiers.width(520), bodyColor, bodySize, null, null, 0L, new textstyle.TextAlign(3), lineHeight, 0, false, 0, 0, null, composer,
                     48, 0, 259048);
               layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(base, 22));
               // The buttons sit in a row spaced 16 apart. The row node is created or reused the
               // same way as the column.
               layout.RowMeasurePolicy rowPolicy = layout.Rows.measurePolicy(layout.Arrangements.spacedBy(16), ui.Alignment.top, composer, 6);
               int rowKey = Long.hashCode(composer.compoundKeyHash);
               CompositionLocals rowLocals = composer.getCurrentCompositionLocalMap();
               ui.Modifier rowModifier = ui.UiFunctions.materialize(composer, base);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
               NodeUpdater.set(composer, rowLocals, setLocals);
               NodeUpdater.set(composer, rowKey, setKey);
               NodeUpdater.apply(composer, applyKey);
               NodeUpdater.set(composer, rowModifier, setModifier);
               String cancelText = ui.UiFunctions.stringResource(R.string.tv_reset_cancel, composer);
               float buttonWidth = 150;
               // The first button is tied to focusRequester twice: through
               // ui.Focusable.focusRequester on its width modifier and through
               // AppScreens.focusRequesterModifier.
               TvComposables.button(cancelText, cancelButtonAction,
                     AppScreens.focusRequesterModifier(ui.Focusable.focusRequester(layout.LayoutModifiers.width(buttonWidth), focusRequester), focusRequester, composer), false, false, 0.0F, null,
                     composer, 0, 248);
               // Both buttons use buttonWidth 150, so the pair keeps a fixed width.
               TvComposables.button(ui.UiFunctions.stringResource(R.string.tv_reset_confirm, composer), confirmButtonAction, layout.LayoutModifiers.width(buttonWidth), false, false,
                     0.0F, null, composer, 384, 248);
               // The first end(true) closes the row node and the second closes the column node,
               // matching the order in which they were started.
               composer.end(true);
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 2:
            // Re-renders the item row with the stored label, item and modifier.
            TvComposables.itemRow((String)this.onConfirm, (TvItem)this.onCancel, (ui.Modifier)this.modifier, (Composer)o, NodeUpdater.updateChangedFlags(1));
            return Unit.INSTANCE;
         default:
            DialogHost.render((TvMessage)this.onCancel, (Function0)this.onConfirm, (ui.Modifier)this.modifier, (Composer)o, NodeUpdater.updateChangedFlags(385));
            return Unit.INSTANCE;
      }
   }
}
