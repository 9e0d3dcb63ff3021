package app.settings;

import app.compose.Composer;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.compose.RecomposeScopeImpl;
import app.tv.TvMessage;

public abstract class DialogHost {
   public static final long containerColor;

   static {
      // This color is the accent for message level ordinal 1.
      containerColor = x0.l_2.c(4294948167L);
   }

   public static final void render(TvMessage message, p4.a_2 onDismiss, q0.k_2 modifier, Composer composer, int changed) {
      // The body is read before anything else, so a null message throws here.
      String body = message.body;
      composer.startRestartGroup(-501701102);
      // Bits 4/2 record whether message changed and bits 32/16 whether onDismiss changed. Drawing
      // is skipped only when dirty & 0x93 equals 146: both checks returned false, bit 128 came
      // from changed, and bit 0 is clear.
      int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         long accent;
         // Level ordinals 0–2 each map to an accent color. Any other ordinal throws c4.d_2.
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
               throw new c4.d_2();
         }

         q0.k_2 bannerModifier = q.y_2.e(TvStyle.surface(modifier, s.e_2.a(TvDimens.bannerRadius)));
         q0.c_2 alignment = q0.a_2.m;
         q.h0_2 rowPolicy = q.g0_2.a(q.f_2.a, alignment, composer, 48);
         int compositeKey = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals locals = composer.getCurrentCompositionLocalMap();
         q0.k_2 materialized = k4.b_2.D(composer, bannerModifier);
         p1.f_2.a.getClass();
         p1.w_2 nodeFactory = p1.e_2.b;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         p1.d_2 setMeasurePolicy = p1.e_2.e;
         NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
         p1.d_2 setLocals = p1.e_2.d;
         NodeUpdater.set(composer, locals, setLocals);
         Integer key = compositeKey;
         p1.d_2 setKey = p1.e_2.f;
         NodeUpdater.set(composer, key, setKey);
         p1.c_2 applyKey = p1.e_2.g;
         NodeUpdater.apply(composer, applyKey);
         p1.d_2 setModifier = p1.e_2.c;
         NodeUpdater.set(composer, materialized, setModifier);
         q0.k_2 stripeModifier = q.y_2.o(4).c(q.y_2.b);
         float corner = 8;
         float flat = 0;
         // The accent stripe is 4 wide. Its first and last corners are rounded by 8 and the middle
         // two stay square.
         q.j_2.a(n.j_2.d(stripeModifier, accent, new s.d_2(new s.b_2(corner), new s.b_2(flat), new s.b_2(flat), new s.b_2(corner))), composer, 0);
         q0.k_2 textModifier = q.y_2.j(q.i0_2.a(), 16, corner);
         q.q_2 columnPolicy = q.o_2.a(q.f_2.b, q0.a_2.o, composer, 0);
         int columnKey = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals columnLocals = composer.getCurrentCompositionLocalMap();
         q0.k_2 columnModifier = k4.b_2.D(composer, textModifier);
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
         c2.k_2 titleWeight = c2.k_2.f;
         x.s_2.b(title, null, TvStyle.textPrimary, titleSize, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1572864, 24960, 241578);
         // The body text is drawn only when y4.e_2.T(body) is false. Both branches open and close
         // their own group so the slot layout stays the same.
         if (!y4.e_2.T(body)) {
            composer.startReplaceGroup(512167893);
            long bodySize = TvTypography.captionSize;
            x.s_2.b(body, null, TvStyle.textSecondary, bodySize, null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 0, 24960, 241642);
            composer.end(false);
         } else {
            composer.startReplaceGroup(512417226);
            composer.end(false);
         }

         // This closes the text column. The banner row stays open for the dismiss button.
         composer.end(true);
         if (message.dismissible) {
            composer.startReplaceGroup(35137529);
            // dirty & 0x70 passes onDismiss's change bits on to the button.
            TvComposables.button("\u2715", onDismiss, null, false, false, 38, null, composer, dirty & 0x70 | 0x180006, 188);
            q.y_2.a(composer, q.y_2.o(12));
            composer.end(false);
         } else {
            composer.startReplaceGroup(35255732);
            composer.end(false);
         }

         composer.end(true);
      } else {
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
