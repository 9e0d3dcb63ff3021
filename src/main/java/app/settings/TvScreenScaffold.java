package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.ComposableLambdaKt;
import app.compose.Composer;
import app.compose.Renderer;

import kotlin.jvm.functions.Function3;

/**
 * Frame of every TV screen: the background container, a focus group, and a column inset from the
 * overscan edges (48 horizontal, 27 vertical) that runs the screen's content with the column as
 * receiver ($this$TvScreenScaffold). overlay, when not null, is drawn above the column (dialogs,
 * update card, result notes).
 */
public final class TvScreenScaffold {
   private TvScreenScaffold() {
   }

   public static final void TvScreenScaffold(Function3 content, ComposableLambdaImpl overlay, Composer composer, int changed) {
      composer.startRestartGroup(1340455621);
      ScreensKt.ScreenContainer(ComposableLambdaKt.rememberComposableLambda(-1796131342, new Frame(content, overlay), composer), composer, 6);
      composer.endRestartGroup();
   }

   /** The container's content: the focus group holding the column, then the overlay. */
   static final class Frame implements kotlin.jvm.functions.Function2 {
      final Function3 content;
      final ComposableLambdaImpl overlay;

      Frame(Function3 content, ComposableLambdaImpl overlay) {
         this.content = content;
         this.overlay = overlay;
      }

      @Override
      public Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         TvFocus.FocusScope(ComposableLambdaKt.rememberComposableLambda(-1093254706, new Column(this.content), composer), composer, 6);
         if (this.overlay != null) {
            composer.startReplaceGroup(-1189062812);
            this.overlay.invoke(composer, 0);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1188993120);
            composer.end(false);
         }
         return kotlin.Unit.INSTANCE;
      }
   }

   /** The inset column; the content gets the column scope as its receiver. */
   static final class Column implements kotlin.jvm.functions.Function2 {
      final Function3 content;

      Column(Function3 content) {
         this.content = content;
      }

      @Override
      public Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         Renderer.beginNode(composer, "Column",
               layout.LayoutModifiers.paddingSymmetric(layout.LayoutModifiers.fillMax, 48, 27));
         this.content.invoke(layout.ColumnScope.INSTANCE, composer, 0);
         Renderer.endNode(composer);
         return kotlin.Unit.INSTANCE;
      }
   }
}
