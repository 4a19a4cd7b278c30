/*
 * Stores the arguments for a card composable and replays them when invoked with a composer and
 * changed flags. Kind 1 forwards all fields to CardsKt.StateCard. Kind 0 builds the card itself.
 * It makes a modifier from modifier, padding, shape and seed and emits a node on the composer. It
 * then calls CardsKt.TextPair with the theme's texts and CardsKt.StateCardContent, and both
 * receive onClick.
 */
package app.ui;

import d0.e2_2;
import d0.s1_2;

import app.cards.CardsKt;
import app.state.UserState;
import videoplayer.VideoPlayerState;

public final class CardLambda implements xw.e_2 {

   public final int kind;

   public final Boolean selected;

   public final UserState items;
   public final VideoPlayerState theme;
   public final s1.r modifier;

   public final s1_2 padding;
   public final z1.o0_2 shape;
   public final long seed;
   public final xw.c_2 onClick;

   // switch case 1
   public CardLambda(final VideoPlayerState themeColors, final UserState items,final Boolean isSelected, final s1.r modifier, final s1_2 padding, final z1.o0_2 shape, final long seed, final xw.c_2 onClick, final int flags) {
      // Both constructors fill the same eight fields, taking the parameters in different orders;
      // only kind tells the two apart.
      this.kind     = 1;
      this.theme = themeColors;
      this.items       = items;
      this.selected   = isSelected;
      this.modifier = modifier;
      this.padding = padding;
      this.shape = shape;
      this.seed = seed;
      this.onClick  = onClick;
   }

   //  switch case 0
   public CardLambda(final s1.r modifier, final s1_2 padding, final z1.o0_2 shape, final long seed, final VideoPlayerState theme,
                     final xw.c_2 onCardClick, final UserState videoState, final Boolean videoData) {
      this.kind     = 0;
      this.modifier = modifier;
      this.padding = padding;
      this.shape      = shape;
      this.seed      = seed;
      this.theme  = theme;
      this.onClick     = onCardClick;
      this.items       = videoState;
      this.selected   = videoData;
   }

   @Override
   public final Object invoke(final Object composer, final Object $changed) {
      var composerLocal = (e1.s_2) composer;
      // Every kind other than 0 takes this path, so the kind-1 constructor is the one that reaches
      // StateCard.
      if (kind != 0) {
         ((Integer) $changed).getClass();
         // The cast on the line above throws if $changed is null or not an Integer. The last
         // argument here is the literal 65 passed through e1.j.J.
         int rootViewGroup = e1.j.J(65);
         CardsKt.StateCard(theme, items, selected, modifier, padding, shape, seed, onClick, composerLocal, rootViewGroup);
         return iw.z_2.a;
      }
      int $dirty = ((Integer) $changed);
      // The low bit of $dirty, and whether its low two bits differ from 2, decide the branch. For
      // example, $dirty = 2 skips the layout and calls U.
      if (composerLocal.R(($dirty & 1), ($dirty & 3) != 2)) {
         // Padding is applied to the stored modifier first, then .h(e2_2.a), then the shape clip.
         // Seed is applied after that through x.m_2.f.
         var modifier = w1.f_2.b(d0.e_2.y(this.modifier, padding).h(e2_2.a), shape);
         var modifier1 = x.m_2.f(modifier, seed, z1.a0_2.b);
         var rowAlignCenter = d0.x_2.a(d0.j.c, s1.c_2.m, composerLocal, 0);
         var progressBar = composerLocal.T;
         // The high and low 32 bits of T are XOR-folded into an int; for example, 0x2_0000_0005
         // gives 2 ^ 5 = 7.
         int lambda = (int) (progressBar ^ progressBar >>> 32);
         var androidClipToBounds = composerLocal.l();
         var utilTriangleShape = s1.a_2.c(composerLocal, modifier1);
         var viewAssert = t2.g_2.b;
         composerLocal.e0();
         if (composerLocal.S) {
            composerLocal.k((viewAssert));
         } else {
            composerLocal.o0();
         }
         e1.j.G(composerLocal, rowAlignCenter, t2.g_2.f);
         e1.j.G(composerLocal, androidClipToBounds, t2.g_2.e);
         e1.j.x(composerLocal, lambda, t2.g_2.g);
         e1.j.C(composerLocal, t2.g_2.h);
         e1.j.G(composerLocal, utilTriangleShape, t2.g_2.d);
         // This reads theme.firstText, secondText and textSize, so kind 0 needs a non-null theme
         // or it throws NullPointerException here.
         CardsKt.TextPair(theme.firstText, theme.secondText, theme.textSize, null, null, onClick, composerLocal, 0);
         CardsKt.StateCardContent(theme, items, selected, null, onClick, composerLocal, 0);
         composerLocal.p(true);
      } else {
         composerLocal.U();
      }
      return iw.z_2.a;
   }
}
