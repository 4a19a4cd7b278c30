/*
 * Holds five captured values plus kind, and b casts them back to typed state before it emits
 * content through the composer cast from p2. Kind 0 passes a dashboard state's data, together with
 * a ComposeContent body built from all five captures, into ComposeComponents.SheetContent. Any
 * other kind reads the current content from a video player state and passes it to u.i_2.a with a
 * remembered transition spec and a PagerContent body. In both branches the p3 bits decide whether
 * that content is produced or composer.U() is called instead.
 */
package app.ui.components3

import app.cartoon.ui.PagerContent
import app.catalog.UserProfile
import app.common.SharedLambdas
import app.dashboard.DashboardState
import app.player2.VideoPlayerViewModel
import app.sheet.ComposeContent
import app.ui.states.ComposeComponents
import d0.e2_2
import videoplayer.VideoPlayerState

class BottomSheetContent(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val kind: Int
) : xw.f_2 {
     override fun b(p1: Any?, p2: Any?, p3: Any?): Any {
         when (kind) {
             0 -> {
                 val state = captured1 as DashboardState
                 val callback = captured2 as xw.c_2?
                 val coroutineScope = captured3 as jx.a0_2
                 val sheetState = captured4 as b1.o8_2
                 val profile = captured5 as UserProfile

                 val sheetScope = p1 as d0.z_2
                 val composer = p2 as e1.s_2
                 val diff = p3 as Int
                 // Both arguments to R come from diff: 0b10000 gives 0 and false, 0b10001 gives 1
                 // and true, and 0b00000 gives 0 and true.
                 if (composer.R(diff and 1, (diff and 0b10001) != 0b10000)) ComposeComponents.SheetContent(
                     state.data,
                     null,
                     null,
                     null,
                     m1.j.c(
                         1231254942,
                         ComposeContent(state, callback, coroutineScope, sheetState, profile),
                         composer
                     ),
                     composer,
                     221184
                 )
                 else composer.U()
                 return iw.z_2.a
             }
             else -> {
                 val playerState = captured1 as e1.z0_2<*>
                 val viewModel = captured2 as VideoPlayerViewModel
                 val action = captured3 as xw.a_2
                 val observedState = captured4 as e1.w2<*>
                 val mutableState = captured5 as e1.z0_2<*>

                 val unusedScope = p1 as d0.s1_2
                 val composer = p2 as e1.s_2
                 val diff = p3 as Int
                 if (composer.R(diff and 1, (diff and 0b10001) != 0b10000)) {
                     // playerState must currently hold a VideoPlayerState, or this cast throws.
                     val currentContent = (playerState.value as VideoPlayerState).currentContent
                     // The transition spec is remembered once per composition slot
                     var transitionSpec = composer.O()
                     // A new SharedLambdas(21) is built and stored via l0 only when the slot
                     // returns the e1.n_2.a marker, so later passes reuse the stored instance.
                     if (transitionSpec === e1.n_2.a) {
                         transitionSpec = SharedLambdas(21)
                         composer.l0(transitionSpec)
                     }
                     u.i_2.a(
                         currentContent,
                         e2_2.c,
                         transitionSpec as xw.c_2,
                         null,
                         null,
                         null,
                         m1.j.c(
                             650407663,
                             PagerContent(viewModel, playerState, action, observedState, mutableState, 2),
                             composer
                         ),
                         composer,
                         1573296
                     )
                 }
                 else composer.U()
                 return iw.z_2.a
             }
         }
     }
}
