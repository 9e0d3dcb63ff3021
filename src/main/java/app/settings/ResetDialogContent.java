package app.settings;

import androidx.compose.runtime.Applier;
import app.compose.Composer;
import app.compose.CompositionLocals;
import app.compose.NodeUpdater;
import app.tv.TvMessage;

import dev.elberex.tv.R;

/**
 * The kind decides what e draws. Kind 0 draws the reset confirmation card, kind 2 an item row, and
 * any other kind the DialogHost banner.
 */
public final class ResetDialogContent implements p4.e_2 {
   public final int kind;
   public final Object modifier;
   public final Object onCancel;
   public final Object onConfirm;

   /**
    * The changed argument is not kept. Re-rendering always passes NodeUpdater.updateChangedFlags(385) to
    * DialogHost.render instead.
    */
   public ResetDialogContent(TvMessage message, p4.a_2 onConfirm, q0.k_2 modifier, int changed) {
      this.kind = 1;
      this.onCancel = message;
      this.onConfirm = onConfirm;
      this.modifier = modifier;
   }

   /**
    * The first argument goes into onConfirm and becomes the cancel button's action. The third goes
    * into onCancel and becomes the confirm button's action.
    */
   public ResetDialogContent(p4.a_2 onConfirm, v0.n_2 focusRequester, p4.a_2 onCancel) {
      this.kind = 0;
      this.onConfirm = onConfirm;
      this.modifier = focusRequester;
      this.onCancel = onCancel;
   }

   /**
    * The changed argument is not kept. Re-rendering always passes NodeUpdater.updateChangedFlags(1) to itemRow.
    */
   public ResetDialogContent(String label, TvItem item, q0.k_2 modifier, int changed) {
      this.kind = 2;
      this.onConfirm = label;
      this.onCancel = item;
      this.modifier = modifier;
   }

   @Override
   public final Object e(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            p4.a_2 cancelButtonAction = (p4.a_2)this.onConfirm;
            v0.n_2 focusRequester = (v0.n_2)this.modifier;
            p4.a_2 confirmButtonAction = (p4.a_2)this.onCancel;
            Composer composer = (Composer)o;
            int changed = (Integer)o1;
            // Drawing is skipped only when composer.shouldExecute returns false. Its second argument is false
            // only when the low two bits of changed equal 2.
            boolean shouldCompose = (changed & 3) != 2;
            int forceFlag = changed & 1;
            Applier applier = composer.applier;
            if (composer.shouldExecute(forceFlag, shouldCompose)) {
               s.d_2 cardShape = s.e_2.a(TvDimens.cardRadius);
               q0.h_2 base = q0.h_2.a;
               q0.k_2 cardModifier = q.y_2.j(TvStyle.surface(base, cardShape), 34, 28);
               q0.b_2 alignment = q0.a_2.p;
               q.q_2 columnPolicy = q.o_2.a(q.f_2.b, alignment, composer, 48);
               int compositeKey = Long.hashCode(composer.compoundKeyHash);
               CompositionLocals locals = composer.getCurrentCompositionLocalMap();
               q0.k_2 materialized = k4.b_2.D(composer, cardModifier);
               p1.f_2.a.getClass();
               p1.w_2 nodeFactory = p1.e_2.b;
               // When composer.inserting is set, a new node is created from nodeFactory. Otherwise the
               // existing node is reused.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               // The node is configured in this order: measure policy, locals, key, key apply,
               // then modifier. The inner row repeats the same order.
               p1.d_2 setMeasurePolicy = p1.e_2.e;
               NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
               p1.d_2 setLocals = p1.e_2.d;
               NodeUpdater.set(composer, locals, setLocals);
               Integer key = compositeKey;
               p1.d_2 setKey = p1.e_2.f;
               NodeUpdater.set(composer, key, setKey);
               p1.c_2 applyKey = p1.e_2.g;
               NodeUpdater.apply(composer, applyKey);
               p1.d_2 setModifier = p1.e_2.c;
               NodeUpdater.set(composer, materialized, setModifier);
               String title = m2.b_2.E(R.string.tv_reset_title, composer);
               long titleSize = TvTypography.titleSize;
               c2.k_2 titleWeight = c2.k_2.h;
               x.s_2.b(title, null, TvStyle.textPrimary, titleSize, titleWeight, null, 0L, new j2.k_2(3), 0L, 0, false, 0, 0, null, composer,
                     1572864, 0, 261034);
               q.y_2.a(composer, q.y_2.f(base, 10));
               String body = m2.b_2.E(R.string.tv_reset_body, composer);
               long bodySize = TvTypography.bodySize;
               s4.a_2.k(bodySize);
               // The line height is 1.45 times the body size, and the unit bits (bodySize &
               // 0xff00000000L) are kept. A size of 16 gives 23.2 in the same unit.
               long lineHeight = s4.a_2.M(bodySize & 0xff00000000L, k2.k_2.c(bodySize) * 1.45F);
               long bodyColor = TvStyle.textSecondary;
               x.s_2.b(body, q.y_2.o(520), bodyColor, bodySize, null, null, 0L, new j2.k_2(3), lineHeight, 0, false, 0, 0, null, composer,
                     48, 0, 259048);
               q.y_2.a(composer, q.y_2.f(base, 22));
               q.h0_2 rowPolicy = q.g0_2.a(q.f_2.g(16), q0.a_2.l, composer, 6);
               int rowKey = Long.hashCode(composer.compoundKeyHash);
               CompositionLocals rowLocals = composer.getCurrentCompositionLocalMap();
               q0.k_2 rowModifier = k4.b_2.D(composer, base);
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
               String cancelText = m2.b_2.E(R.string.tv_reset_cancel, composer);
               // Both buttons are 150 wide. Only the cancel button carries focusRequester, so a
               // focus request lands on cancel.
               float buttonWidth = 150;
               TvComposables.button(cancelText, cancelButtonAction,
                     AppScreens.focusRequesterModifier(v0.p_2.j(q.y_2.o(buttonWidth), focusRequester), focusRequester, composer), false, false, 0.0F, null,
                     composer, 0, 248);
               TvComposables.button(m2.b_2.E(R.string.tv_reset_confirm, composer), confirmButtonAction, q.y_2.o(buttonWidth), false, false,
                     0.0F, null, composer, 384, 248);
               // The first call closes the button row and the second closes the card column.
               composer.end(true);
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }

            return c4.n_2.a;
         }
         case 2:
            TvComposables.itemRow((String)this.onConfirm, (TvItem)this.onCancel, (q0.k_2)this.modifier, (Composer)o, NodeUpdater.updateChangedFlags(1));
            return c4.n_2.a;
         default:
            DialogHost.render((TvMessage)this.onCancel, (p4.a_2)this.onConfirm, (q0.k_2)this.modifier, (Composer)o, NodeUpdater.updateChangedFlags(385));
            return c4.n_2.a;
      }
   }
}
