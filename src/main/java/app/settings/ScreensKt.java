package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.FunctionDispatch;
import app.compose.RecomposeScopeImpl;
import app.compose.Renderer;
import app.tv.AppOffer;

import dev.elberex.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Settings rows, the screen background, the update card and the small renew-panel pieces. */
public final class ScreensKt {
   /** Leading slot of the settings title row: the back chevron (FunctionDispatch kind 2). */
   public static final ComposableLambdaImpl titleContent = new ComposableLambdaImpl(-1462187043, (Function2) (composerArg, changedArg) -> {
      Composer composer = (Composer) composerArg;
      Renderer.emit(composer, "Canvas", layout.LayoutModifiers.with(
            layout.LayoutModifiers.with(ui.EmptyModifier.INSTANCE, "size", 14.0F, 22.0F), "drawBehind", new FunctionDispatch(2)), null);
      return Unit.INSTANCE;
   });

   private ScreensKt() {
   }

   /** Full-screen background: gradient, glows and vignette (FunctionDispatch kind 3), then content. */
   public static final void ScreenContainer(ComposableLambdaImpl content, Composer composer, int changed) {
      composer.startRestartGroup(-1849734401);
      int dirty = changed | (composer.changedInstance(content) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         Renderer.beginNode(composer, "Box",
               layout.LayoutModifiers.with(layout.LayoutModifiers.fillMax, "drawBehind", new FunctionDispatch(3)));
         content.invoke(composer, dirty & 14);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ClickAction(content, changed, 0);
      }
   }

   /**
    * One focusable full-width row: leading slot, title with the subtitle under it, value on the
    * right, trailing slot. danger colours the title red, emphasized marks the header row. Of
    * $default only 4 (modifier) and 32 (minHeight) are read.
    */
   public static final void SettingsRow(String title, Function0 onClick, ui.Modifier modifier, String subtitle, String value,
         float minHeightDp, boolean b6, boolean danger, ComposableLambdaImpl leading, ComposableLambdaImpl trailing, boolean emphasized, boolean b11,
         Object o12, Object o13, Composer composer, int changed, int changed1, int defaults) {
      composer.startRestartGroup(-1311760012);
      ui.Modifier base = (defaults & 4) != 0 || modifier == null ? ui.EmptyModifier.INSTANCE : modifier;
      float minHeight = (defaults & 32) != 0 || minHeightDp <= 0.0F ? 64.0F : minHeightDp;
      if (composer.shouldExecute(changed & 1, true)) {
         ui.Modifier rowModifier = ui.Clickable.clickable(
               TvStyle.surface(layout.LayoutModifiers.with(layout.LayoutModifiers.fillMaxWidth(base, 1.0F), "heightIn(min)", minHeight),
                     shapes.RoundedCorners.of(TvDimens.rowRadius)), true, onClick);
         Renderer.beginNode(composer, "Row", rowModifier);
         if (leading != null) {
            composer.startReplaceGroup(-1867436517);
            leading.invoke(composer, 0);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(14));
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1867336040);
            composer.end(false);
         }
         Renderer.beginNode(composer, "Column", layout.RowScope.weight());
         long titleColor = danger ? TvStyle.errorColor : emphasized ? TvStyle.accentColor : TvStyle.textPrimary;
         TvScreensKt.text(composer, title, null, titleColor, TvTypography.bodySize, font.FontWeight.semiBold);
         if (subtitle != null) {
            composer.startReplaceGroup(-1866985303);
            TvScreensKt.text(composer, subtitle, null, TvStyle.textSecondary, TvTypography.captionSize, null);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1866859414);
            composer.end(false);
         }
         Renderer.endNode(composer);
         if (value != null) {
            composer.startReplaceGroup(-1866700027);
            TvScreensKt.text(composer, value, null, TvStyle.textSecondary, TvTypography.bodySize, null);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1866604117);
            composer.end(false);
         }
         if (trailing != null) {
            composer.startReplaceGroup(-1866476155);
            layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.width(10));
            trailing.invoke(composer, 0);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1866399863);
            composer.end(false);
         }
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }

   /** Card offering an app update: the offer's message, the new version and an Install button. */
   public static final void UpdateCard(AppOffer offer, ui.Modifier modifier, Function0 onClick, Composer composer, int changed,
         int defaults) {
      composer.startRestartGroup(688227364);
      ui.Modifier base = (defaults & 2) != 0 || modifier == null ? ui.EmptyModifier.INSTANCE : modifier;
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.beginNode(composer, "Column",
               layout.LayoutModifiers.paddingSymmetric(TvStyle.surface(base, shapes.RoundedCorners.of(TvDimens.cardRadius)), 20, 14));
         TvScreensKt.text(composer, ui.UiFunctions.stringResource(R.string.tv_update_title, composer), null, TvStyle.textPrimary,
               TvTypography.bodySize, font.FontWeight.bold);
         if (!offer.message.isBlank()) {
            composer.startReplaceGroup(1130617090);
            TvScreensKt.text(composer, offer.message, null, TvStyle.textSecondary, TvTypography.captionSize, null);
            composer.end(false);
         } else {
            composer.startReplaceGroup(1130732371);
            composer.end(false);
         }
         TvScreensKt.text(composer, composer.context().getString(R.string.tv_update_version, offer.latestCode), null,
               TvStyle.textSecondary, TvTypography.captionSize, null);
         layout.LayoutModifiers.spacer(composer, layout.LayoutModifiers.height(ui.EmptyModifier.INSTANCE, 10));
         TvComposables.button(ui.UiFunctions.stringResource(R.string.tv_update_install, composer), onClick, layout.LayoutModifiers.width(180), true, false, 0.0F,
               null, composer, 0, 248);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ActionLambda(offer, modifier, onClick, changed, defaults);
      }
   }

   /** QR code of data; nothing is encoded here, the node keeps the data it stands for. */
   public static final void QrCode(String data, Composer composer, int changed) {
      composer.startRestartGroup(-716227070);
      if (composer.shouldExecute(changed & 1, true)) {
         Renderer.emit(composer, "QrCode", layout.LayoutModifiers.with(
               layout.LayoutModifiers.size(ui.EmptyModifier.INSTANCE, 170), "qr", data), null);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ActionDispatcher(data, changed, 0);
      }
   }

   /** Small secondary text. */
   public static final void Caption(String text, Composer composer, int changed) {
      composer.startRestartGroup(1476125213);
      if (composer.shouldExecute(changed & 1, true)) {
         TvScreensKt.text(composer, text, null, TvStyle.textSecondary, TvTypography.captionSize, null);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ActionDispatcher(text, changed, 1);
      }
   }

   /** Renew call to action showing the site address. */
   public static final void BuyButton(String url, Composer composer, int changed) {
      composer.startRestartGroup(-139254567);
      if (composer.shouldExecute(changed & 1, true)) {
         TvScreensKt.text(composer, composer.context().getString(R.string.tv_buy, url), null, TvStyle.accentColor,
               TvTypography.bodySize, font.FontWeight.semiBold);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ActionDispatcher(url, changed, 2);
      }
   }
}
