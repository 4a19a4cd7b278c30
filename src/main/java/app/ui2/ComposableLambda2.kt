/*
 * Packs four untyped arguments and a case number into one two-argument function object, so a
 * single class can stand for many different composable bodies. The constructors fill the four
 * slots and caseIndex. invoke later switches on caseIndex, casts each slot to the types that case
 * expects, and either forwards them to one other function or does the work inline on the composer.
 * In every case p1 is cast to e1.s_2 and passed down as the composer, and p2 is cast to Int. The
 * slots are vals and are never reassigned, so every invocation of one instance sees the same
 * inputs.
 */
package app.ui2

import android.content.Context
import blocks.BlockData
import cards.CardData
import cardviews.CardViews
import childrenprofile.ChildrenProfileLambda
import childrenprofile.ChildrenProfileViewModel
import childrenprofile.OnActionReference
import app.children.state.ChildrenProfileState
import common.StateViews
import common.TextContentLambda
import entries.ListEntry
import entrydata.EntryInfo
import events.EventSink
import filters.FilterState
import formdata.FormFields
import forms.FormState
import formviews.FormViews
import formviews.ItemViews
import grids.GridViews
import grouputil.GroupReads
import hosts.ScreenHost
import icons.IconButtons
import inputs.InputState
import inputviews.InputViews
import itemdata.ItemInfo
import lambdas.CallbackLambda
import lambdas.ContextLambda
import lambdas.LayerLambda
import lists.ListViews
import liststate.ListState
import media.MediaItem
import mediaviews.MediaViews
import models.ScreenConfig
import models.ScreenModel
import models.ScreenSettings
import navigation.NavigationController
import nodeutil.NodeUpdates
import options.OptionData
import optionviews.OptionViews
import placeholders.Placeholders
import player.PlayerScreenState
import playerstate.PlayerUiState
import playerviews.PlayerViews
import profilelist.ProfileList
import profiles.ProfileItems
import profiles.ProfileLambda
import profiles.ProfileViewModel
import profiles.ProfileViews
import profilestate.ProfileUiState
import registration.RegistrationState
import rowdata.RowDetails
import rowdata.RowInfo
import rows.RowViews
import sections.ListSections
import summaries.SummaryData
import uicommon.ErrorMessage
import uicommon.ScreenContent
import userdata.UserInfo
import widgets.Panels
import widgets.Toggles
import kotlin.reflect.KFunction

/**
 * The slot order is not uniform across cases. In many cases thirdArg holds the s1.r modifier while
 * secondArg holds a callback or padding, so a caller must match the slot layout of the case it
 * selects, as the secondary constructors below do. A slot of the wrong type is not caught at
 * construction; it throws a ClassCastException only when invoke reaches that case's cast.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambda2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The result is always Unit; all effects go through calls on p1 and the functions it is
     * forwarded to. p2 is read as flags only in cases 1, 3, 4, 11, 17, 18, 19 and 21. Elsewhere it
     * is cast and discarded, but the cast still throws if p2 is null or not an Int.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        // Values 0 to 27 each have their own branch. Any other caseIndex, including a negative
        // one, falls to the else branch, which renders an EntryInfo.
        when (caseIndex) {
            0 -> {
                val content = firstArg as m1.e_2
                val modifier = thirdArg as s1.r
                val source = fourthArg as b0.k_2
                val trailingContent = secondArg as m1.e_2
                val composer = p1 as e1.s_2
                p2 as Int
                // secondArg holds the trailing content but is passed last, after thirdArg's
                // modifier and fourthArg's source. This matches the order in which the case-0
                // constructor fills the slots.
                Components.slotContent(content, modifier, source, trailingContent, composer, e1.j.J(24967))
            }
            1 -> {
                val state = firstArg as e1.z0_2
                val containerState = secondArg as ContainerState
                val padding = thirdArg as d0.s1_2
                val content = fourthArg as (e1.s_2, Int) -> Unit
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                // R receives the low bit of flags and whether the low two bits differ from 2. For
                // flags 2 the second argument is false; for flags 0, 1 or 3 it is true. When R
                // returns false the body is skipped and only U() runs, the same split every inline
                // case uses.
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    val taggedModifier = r2.z_2.m(s1.o_2.b, "Container")
                    // The reference is built from the state object and its getter name "value",
                    // and state.value is not read here. LayerLambda therefore receives something
                    // bound to this state instead of a value captured at this moment.
                    val valueReference = c1.p0_2(state, e1.z0_2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
                    val offset = c1.t0_2.d(containerState)
                    val size = ContainerDefaults.size
                    // LayerLambda gets the value reference, the padding, the offset taken from
                    // containerState and the selector 2. w1.f_2.f combines it with the tagged
                    // modifier before s1.a_2.c resolves that modifier below.
                    val layerModifier = w1.f_2.f(taggedModifier, LayerLambda(valueReference, padding, offset, 2))
                    val measurePolicy = d0.q_2.d(s1.c_2.a, true)
                    // Here the hash comes from e1.j.u(composer). Cases 4, 17 and 19 instead fold
                    // it from composer.T.
                    val hash = e1.j.u(composer)
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, layerModifier)
                    val constructor = t2.g_2.b
                    // Emit the layout node and apply its properties.
                    composer.e0()
                    // S picks one of two paths right after e0(): when S is true, k receives the
                    // constructor t2.g_2.b; otherwise o0() is called. Each inline node in this
                    // class repeats this branch.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    // Each G call pairs a value with a t2.g_2 member: the measure policy with f,
                    // the local map with e, and below the materialized modifier with d.
                    e1.j.G(composer, measurePolicy, t2.g_2.f)
                    e1.j.G(composer, localMap, t2.g_2.e)
                    val setHash = t2.g_2.g
                    // The hash update runs only when S is true or O() returns something other than
                    // hash, so an unchanged hash skips NodeUpdates.updateHash. The other inline
                    // cases call e1.j.x unconditionally instead.
                    if (composer.S || composer.O() != hash) {
                        NodeUpdates.updateHash(hash, composer, hash, setHash)
                    }
                    e1.j.G(composer, materialized, t2.g_2.d)
                    // content comes from fourthArg and runs between the node setup and p(true).
                    // Moving it before the G calls would run it before the node's properties are
                    // applied.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            2 -> {
                val painter = firstArg as e2.b_2
                val modifier = thirdArg as s1.r
                val color = secondArg as z1.o0_2
                val onClick = fourthArg as () -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                IconButtons.iconButton(painter, modifier, color, onClick, composer, e1.j.J(9))
            }
            3 -> {
                val context = firstArg as Context
                val onDismiss = secondArg as () -> Unit
                val text = thirdArg as String
                val textStyle = fourthArg as e3.v0_2
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // h is used for the Context and f for the lambda. Because `or` is used rather
                    // than `||`, both calls run even when the first one returns true.
                    val changed = composer.h(context) or composer.f(onDismiss)
                    var onClick = composer.O()
                    // A new ContextLambda with selector 19 is built and passed to l0 only if an
                    // input changed or O() returned e1.n_2.a; otherwise the object O() returned is
                    // used as the click handler. Later cases repeat this same test around their
                    // own lambdas.
                    if (changed || onClick == e1.n_2.a) {
                        onClick = ContextLambda(19, context, onDismiss)
                        composer.l0(onClick)
                    }
                    // The label is drawn by TextContentLambda, selector 11, over text and
                    // textStyle, wrapped by m1.j.c under a fixed key. All other textButton
                    // arguments are constants here.
                    Components.textButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        m1.j.c(-871901186, TextContentLambda(text, textStyle, 11), composer),
                        composer, 805306368, 510,
                    )
                } else {
                    composer.U()
                }
            }
            4 -> {
                val listState = firstArg as ListState
                val onAction = secondArg as (Any?) -> Unit
                val enabled = thirdArg as Boolean?
                val user = fourthArg as UserInfo?
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                // Group marker to return to when the column is closed early.
                val marker = if (composer.S) -composer.I.v else composer.G.i
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // Loading is tested before error. A state that is loading and also carries an
                    // error therefore shows only the loading screen.
                    val isLoading = listState.isLoading
                    val items = listState.items
                    if (isLoading) {
                        composer.a0(-2090965056)
                        // Only onAction is checked here, since the retry lambda captures nothing
                        // else.
                        val changed = composer.f(onAction)
                        var onRetry = composer.O()
                        if (changed || onRetry == e1.n_2.a) {
                            // CallbackLambda with selector 10 wraps onAction for the loading
                            // retry. The error path below wraps the same onAction with selector
                            // 11.
                            onRetry = CallbackLambda(10, onAction)
                            composer.l0(onRetry)
                        }
                        StateViews.loadingScreen(0.0f, 0, 0, null, composer, null, null, null, null, null, onRetry as () -> Unit)
                        composer.p(false)
                    } else {
                        // This a0 call is matched at once by p(false), before the error check
                        // decides which branch follows.
                        composer.a0(-2092268823)
                        composer.p(false)
                        val error: ErrorMessage? = listState.error
                        // A null error leads to the column of header and entries. A non-null error
                        // replaces the whole column with the error screen.
                        if (error == null) {
                            composer.a0(-2090729953)
                            composer.p(false)
                            val horizontalAlignment = s1.c_2.n
                            val modifier = x.m_2.t(d0.e2_2.c, x.m_2.p(composer), 14)
                            val measurePolicy = d0.x_2.a(d0.j.c, horizontalAlignment, composer, 48)
                            val keyHash = composer.T
                            // The upper half of the key is mixed into the lower half before
                            // narrowing to Int, so both halves affect the result. For example, a
                            // key of 0x1_00000002 gives 2 xor 1 = 3.
                            val hash = (keyHash xor (keyHash ushr 32)).toInt()
                            val localMap = composer.l()
                            val materialized = s1.a_2.c(composer, modifier)
                            val constructor = t2.g_2.b
                            composer.e0()
                            if (composer.S) {
                                composer.k(constructor)
                            } else {
                                composer.o0()
                            }
                            e1.j.G(composer, measurePolicy, t2.g_2.f)
                            e1.j.G(composer, localMap, t2.g_2.e)
                            // Here the hash is applied through e1.j.x every time, and C is called
                            // with t2.g_2.h. Case 1 instead guards its hash update.
                            e1.j.x(composer, hash, t2.g_2.g)
                            e1.j.C(composer, t2.g_2.h)
                            e1.j.G(composer, materialized, t2.g_2.d)
                            composer.a0(-1396073585)
                            // The header is emitted first and appears whether or not there are
                            // items. A null user yields null details instead of throwing.
                            ListSections.header(enabled, user?.details, listState.summary, null, onAction, composer, 0)
                            // A null list and an empty list both take the else branch, which shows
                            // the empty state under the header.
                            if (!items.isNullOrEmpty()) {
                                composer.a0(-1398145409)
                                composer.p(false)
                                composer.a0(-183567797)
                                // The last flag is true only for the final element. With three
                                // items, indices 0 and 1 pass false and index 2 passes true. Each
                                // element is cast to ListEntry, so an element of another type
                                // throws partway through, after the earlier rows have already been
                                // emitted.
                                items.forEachIndexed { index, item ->
                                    ListSections.entry(
                                        enabled, user?.details, item as ListEntry, listState.selection,
                                        index == items.lastIndex, null, onAction, composer, 512,
                                    )
                                }
                                // These three calls close what the populated branch left open. The
                                // empty branch below ends with w(marker) instead, so the two
                                // branches must stay balanced if either one is edited.
                                composer.p(false)
                                composer.p(false)
                                composer.p(true)
                            } else {
                                composer.a0(-1395791796)
                                ListSections.emptyState(null, null, 0, 0.0f, null, null, composer, 0)
                                // w receives the marker saved before the flag check. This is the
                                // only branch in this case that ends this way instead of with p
                                // calls.
                                composer.w(marker)
                            }
                        } else {
                            composer.a0(-2090729952)
                            val changed = composer.f(onAction)
                            var onRetry = composer.O()
                            if (changed || onRetry == e1.n_2.a) {
                                onRetry = CallbackLambda(11, onAction)
                                composer.l0(onRetry)
                            }
                            // The non-null error is forwarded as it is, together with the retry
                            // lambda from the test above.
                            StateViews.errorScreen(error, null, null, 0, 0.0f, null, null, null, onRetry as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.U()
                }
            }
            5 -> {
                val enabled = firstArg as Boolean?
                val entry = secondArg as ListEntry
                val modifier = thirdArg as s1.r
                val onAction = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                // This is a plain forward in slot order, with the modifier read from thirdArg, as
                // the modifier-taking constructor stores it.
                ListSections.entryRow(enabled, entry, modifier, onAction, composer, e1.j.J(385))
            }
            6 -> {
                val title = firstArg as String
                val modifier = thirdArg as s1.r
                val subtitle = secondArg as String
                val textStyle = fourthArg as e3.v0_2
                val composer = p1 as e1.s_2
                p2 as Int
                ListSections.title(title, modifier, subtitle, textStyle, composer, e1.j.J(1))
            }
            7 -> {
                val model = firstArg as ScreenModel
                val onBack = secondArg as () -> Unit
                val onAction = thirdArg as (Any?) -> Unit
                val events = fourthArg as EventSink
                val composer = p1 as e1.s_2
                p2 as Int
                // The four slots pass straight through in slot order. The int from e1.j.J is the
                // only value this case adds.
                ScreenContent.screen(model, onBack, onAction, events, composer, e1.j.J(1))
            }
            8 -> {
                val controller = firstArg as NavigationController
                val config = secondArg as ScreenConfig
                val model = fourthArg as ScreenModel
                val modifier = thirdArg as s1.r
                val composer = p1 as e1.s_2
                p2 as Int
                // The slots hold controller, config, modifier and model in first, second, third
                // and fourth place. host takes model before modifier, which is why fourthArg is
                // cast first above.
                ScreenHost.host(controller, config, model, modifier, composer, e1.j.J(65))
            }
            9 -> {
                val config = firstArg as ScreenConfig
                val model = secondArg as ScreenModel
                val onClick = thirdArg as () -> Unit
                val filterState = fourthArg as FilterState
                val composer = p1 as e1.s_2
                p2 as Int
                Panels.panel(config, model, onClick, filterState, composer, e1.j.J(1))
            }
            10 -> {
                val onClick = firstArg as () -> Unit
                val onAction = secondArg as (Any?) -> Unit
                val formState = thirdArg as FormState
                val color = fourthArg as z1.o0_2
                val composer = p1 as e1.s_2
                p2 as Int
                // The four slots are forwarded in slot order to a4_2.a, and nothing is read from
                // p2.
                com.google.android.gms.internal.measurement.a4_2.a(onClick, onAction, formState, color, composer, e1.j.J(1))
            }
            11 -> {
                val padding = firstArg as d0.s1_2
                val items = secondArg as hx.e_2
                val textStyle = thirdArg as e3.v0_2
                val onSelect = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // The padding from firstArg becomes a modifier via d0.e_2.y; the grid gets no
                    // modifier from a slot.
                    val modifier = d0.e_2.y(d0.e2_2.a, padding)
                    val changed = composer.f(onSelect)
                    var callback = composer.O()
                    if (changed || callback == e1.n_2.a) {
                        // ValueCallback with selector 9 wraps onSelect. It is rebuilt only when
                        // onSelect changes or O() returns e1.n_2.a, and the grid receives this
                        // wrapper instead of onSelect itself.
                        callback = ValueCallback(9, onSelect)
                        composer.l0(callback)
                    }
                    GridViews.grid(modifier, items, null, 0.0f, 0L, textStyle, callback as (Any?) -> Unit, composer, 0)
                } else {
                    composer.U()
                }
            }
            12 -> {
                val card = firstArg as CardData
                // In this case and in cases 15, 24, 25, 27 and the else branch, the item comes
                // from firstArg, the modifier from thirdArg and the two callbacks from secondArg
                // and fourthArg. That is the layout the modifier-taking constructor produces.
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                CardViews.card(card, modifier, onClick, onLongClick, composer, e1.j.J(1))
            }
            13 -> {
                val block = firstArg as BlockData
                val modifier = thirdArg as s1.r
                val padding = secondArg as d0.s1_2
                val onAction = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                // secondArg is the padding here, not a callback, and goes between the modifier and
                // onAction.
                com.google.android.gms.internal.measurement.f5_2.i(block, modifier, padding, onAction, composer, e1.j.J(9))
            }
            14 -> {
                val onClick = firstArg as () -> Unit
                val onAction = secondArg as (Any?) -> Unit
                val inputState = thirdArg as InputState
                val color = fourthArg as z1.o0_2
                val composer = p1 as e1.s_2
                p2 as Int
                InputViews.inputForm(onClick, onAction, inputState, color, composer, e1.j.J(1))
            }
            15 -> {
                val mediaItem = firstArg as MediaItem
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                MediaViews.mediaItem(mediaItem, modifier, onClick, onLongClick, composer, e1.j.J(9))
            }
            16 -> {
                val option = firstArg as OptionData
                val modifier = thirdArg as s1.r
                val padding = secondArg as d0.s1_2
                val onAction = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                OptionViews.option(option, modifier, padding, onAction, composer, e1.j.J(1))
            }
            17 -> {
                val screenState = firstArg as PlayerScreenState
                val uiState = secondArg as e1.w2
                val onFirst = thirdArg as () -> Unit
                val onSecond = fourthArg as () -> Unit
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // One outer node is built from d0.e2_2.c and alignment s1.c_2.e. The player
                    // and the toggle are both emitted inside it before p(true).
                    val contentAlignment = s1.c_2.e
                    val fillModifier = d0.e2_2.c
                    val measurePolicy = d0.q_2.d(contentAlignment, false)
                    val keyHash = composer.T
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, fillModifier)
                    val constructor = t2.g_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    e1.j.G(composer, measurePolicy, t2.g_2.f)
                    e1.j.G(composer, localMap, t2.g_2.e)
                    e1.j.x(composer, hash, t2.g_2.g)
                    e1.j.C(composer, t2.g_2.h)
                    e1.j.G(composer, materialized, t2.g_2.d)
                    // screenState.source is read on every invocation, so the player always gets
                    // the current source of this screen state.
                    PlayerViews.player(screenState.source, null, composer, 0)
                    // uiState.value is read and cast to PlayerUiState at this point; a value of
                    // any other type throws before the toggle is emitted.
                    val enabled = (uiState.value as PlayerUiState).isEnabled
                    val buttonAlignment = s1.c_2.g
                    val alignedModifier = d0.v_2.a.a(s1.o_2.b, buttonAlignment)
                    // With `or`, all four h and f calls run. A change in any input that
                    // ClickLambda captures causes the handler to be rebuilt.
                    val changed = composer.h(screenState) or composer.f(uiState) or composer.f(onFirst) or composer.f(onSecond)
                    var onClick = composer.O()
                    if (changed || onClick == e1.n_2.a) {
                        // ClickLambda, with selector 5, captures exactly the four inputs checked
                        // above, and the same object is both passed to l0 and used as onClick.
                        val lambda = ClickLambda(screenState, onFirst, onSecond, uiState, 5)
                        composer.l0(lambda)
                        onClick = lambda
                    }
                    Toggles.toggle(enabled, alignedModifier, null, null, null, 0L, null, null, null, onClick as () -> Unit, composer, 0)
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            18 -> {
                val viewModel = firstArg as ProfileViewModel
                val padding = secondArg as d0.s1_2
                val uiState = thirdArg as e1.w2
                val profiles = fourthArg as e1.w2
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // isLoading is read directly from uiState.value, while the error and the
                    // profile list below go through GroupReads.readInGroup, each under its own
                    // key.
                    if ((uiState.value as ProfileUiState).isLoading) {
                        composer.a0(991923633)
                        val changed = composer.h(viewModel)
                        var onRetry = composer.O()
                        if (changed || onRetry == e1.n_2.a) {
                            // ProfileLambda selector 2 is the loading retry; the error path uses
                            // selector 0 on the same viewModel.
                            onRetry = ProfileLambda(viewModel, 2)
                            composer.l0(onRetry)
                        }
                        StateViews.loadingContent(null, null, 0, 0.0f, null, null, null, null, onRetry as () -> Unit, composer, 0, 255)
                        composer.p(false)
                    } else {
                        val error = (GroupReads.readInGroup(composer, 987838794, false, uiState) as ProfileUiState).error
                        if (error == null) {
                            // The list appears only when there is no error. profiles is cast only
                            // to List<*>, so its element types are not checked here, and
                            // viewModel.settings is read at call time.
                            ProfileList.list(
                                GroupReads.readInGroup(composer, 992273932, false, profiles) as List<*>,
                                viewModel.settings, padding, null, null, composer, 0,
                            )
                        } else {
                            composer.a0(992273933)
                            val changed = composer.h(viewModel)
                            var onRetry = composer.O()
                            if (changed || onRetry == e1.n_2.a) {
                                onRetry = ProfileLambda(viewModel, 0)
                                composer.l0(onRetry)
                            }
                            StateViews.errorContent(error, null, null, 0, 0.0f, null, null, null, onRetry as () -> Unit, composer, 0, 254)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.U()
                }
            }
            19 -> {
                val modifier = thirdArg as s1.r
                val state = secondArg as e1.z0_2
                val content = firstArg as m1.e_2
                val scope = fourthArg as t0.c_2
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // Only the e1.n_2.a comparison guards this, with no test on state.
                    // StateCallback with selector 17 is built when O() returns that value;
                    // otherwise whatever O() returns is used.
                    var onPlaced = composer.O()
                    if (onPlaced == e1.n_2.a) {
                        onPlaced = StateCallback(state, 17)
                        composer.l0(onPlaced)
                    }
                    // r2.z_2.o combines onPlaced with the caller's modifier before s1.a_2.c
                    // resolves it for the node.
                    val placedModifier = r2.z_2.o(modifier, onPlaced as (Any?) -> Unit)
                    val measurePolicy = d0.q_2.d(s1.c_2.a, true)
                    val keyHash = composer.T
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, placedModifier)
                    val constructor = t2.g_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    e1.j.G(composer, measurePolicy, t2.g_2.f)
                    e1.j.G(composer, localMap, t2.g_2.e)
                    e1.j.x(composer, hash, t2.g_2.g)
                    e1.j.C(composer, t2.g_2.h)
                    e1.j.G(composer, materialized, t2.g_2.d)
                    // content runs inside the node before scope.b, so anything scope.b emits comes
                    // after it.
                    content.invoke(composer, 0)
                    var onHide = composer.O()
                    if (onHide == e1.n_2.a) {
                        // StateLambda with selector 13 wraps the same state as onPlaced, under the
                        // same single comparison.
                        onHide = StateLambda(state, 13)
                        composer.l0(onHide)
                    }
                    // scope.b receives the hide lambda and the constant 6, before p(true) closes
                    // the node.
                    scope.b(onHide as () -> Unit, composer, 6)
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            20 -> {
                val model = firstArg as ScreenModel
                val onAction = secondArg as (Any?) -> Unit
                val viewModel = thirdArg as ChildrenProfileViewModel
                val settings = fourthArg as ScreenSettings
                val composer = p1 as e1.s_2
                p2 as Int
                RowViews.settingsRow(model, onAction, viewModel, settings, composer, e1.j.J(1))
            }
            21 -> {
                val viewModel = firstArg as ChildrenProfileViewModel
                val padding = secondArg as d0.s1_2
                val onNavigate = thirdArg as (Any?) -> Unit
                val uiState = fourthArg as e1.w2
                val composer = p1 as e1.s_2
                val flags = p2 as Int
                if (composer.R(flags and 1, (flags and 3) != 2)) {
                    // The ordering matches case 18: loading first, then error, then content. Only
                    // the state type and the lambdas differ.
                    if ((uiState.value as ChildrenProfileState).isLoading) {
                        composer.a0(-1973738875)
                        val changed = composer.h(viewModel)
                        var onRetry = composer.O()
                        if (changed || onRetry == e1.n_2.a) {
                            // ChildrenProfileLambda selector 0 is the loading retry, and selector
                            // 1 is the error retry further down.
                            onRetry = ChildrenProfileLambda(viewModel, 0)
                            composer.l0(onRetry)
                        }
                        StateViews.loadingContent(null, null, 0, 0.0f, null, null, null, null, onRetry as () -> Unit, composer, 0, 255)
                        composer.p(false)
                    } else {
                        // The same key, -1980051777, is used again for the second children read
                        // below.
                        val error = (GroupReads.readInGroup(composer, -1980051777, false, uiState) as ChildrenProfileState).error
                        if (error == null) {
                            // children is read twice. The first read decides between the list and
                            // the placeholder, and the second supplies the list, coalesced to
                            // emptyList() so a null never reaches childList.
                            val children = (GroupReads.readInGroup(composer, -1973451072, false, uiState) as ChildrenProfileState).children
                            if (!children.isNullOrEmpty()) {
                                val currentChildren = (GroupReads.readInGroup(composer, -1980051777, false, uiState) as ChildrenProfileState).children
                                val list = currentChildren ?: emptyList()
                                val changed = composer.h(viewModel)
                                var onAction = composer.O()
                                if (changed || onAction == e1.n_2.a) {
                                    // The reference names ChildrenProfileViewModel.onAction, bound
                                    // to this viewModel. It is rebuilt only when viewModel changes
                                    // or O() returns e1.n_2.a.
                                    val reference = OnActionReference(
                                        1, viewModel, ChildrenProfileViewModel::class.java, "onAction",
                                        "onAction(Lcom/gartafen/dozabanesho/feature_children/children_profile/presentation/ChildrenProfileAction;)V",
                                        0, 1,
                                    )
                                    composer.l0(reference)
                                    onAction = reference
                                }
                                // The stored reference is cast first to KFunction and then to
                                // (Any?) -> Unit. onNavigate from thirdArg is passed alongside it
                                // unchanged.
                                ListViews.childList(
                                    list, padding, null, null,
                                    (onAction as KFunction<*>) as (Any?) -> Unit,
                                    onNavigate, composer, 0,
                                )
                            } else {
                                composer.a0(-1973088061)
                                // This covers both null and empty children, as isNullOrEmpty
                                // treats them alike.
                                Placeholders.emptyPlaceholder(null, 0, 0.0f, null, null, composer, 0)
                                composer.p(false)
                            }
                        } else {
                            composer.a0(-1973451071)
                            val changed = composer.h(viewModel)
                            var onRetry = composer.O()
                            if (changed || onRetry == e1.n_2.a) {
                                onRetry = ChildrenProfileLambda(viewModel, 1)
                                composer.l0(onRetry)
                            }
                            // The same errorContent call as in case 18, differing only in the
                            // error type and the retry lambda.
                            StateViews.errorContent(error, null, null, 0, 0.0f, null, null, null, onRetry as () -> Unit, composer, 0, 254)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.U()
                }
            }
            22 -> {
                val config = firstArg as ScreenConfig
                val onAction = secondArg as (Any?) -> Unit
                val registrationState = thirdArg as RegistrationState
                val color = fourthArg as z1.o0_2
                val composer = p1 as e1.s_2
                p2 as Int
                ProfileViews.profileForm(config, onAction, registrationState, color, composer, e1.j.J(1))
            }
            23 -> {
                val summary = firstArg as SummaryData
                val modifier = thirdArg as s1.r
                val padding = secondArg as d0.s1_2
                val onAction = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                // secondArg is padding here, placed between the modifier and onAction, in the same
                // way as cases 13 and 16.
                ListViews.summaryList(summary, modifier, padding, onAction, composer, e1.j.J(1))
            }
            24 -> {
                val row = firstArg as RowInfo
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                ProfileItems.profileItem(row, modifier, onClick, onLongClick, composer, e1.j.J(1))
            }
            25 -> {
                val details = firstArg as RowDetails
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                ProfileViews.profileRow(details, modifier, onClick, onLongClick, composer, e1.j.J(1))
            }
            26 -> {
                val onClick = firstArg as () -> Unit
                val onAction = secondArg as (Any?) -> Unit
                val fields = thirdArg as FormFields
                val color = fourthArg as z1.o0_2
                val composer = p1 as e1.s_2
                p2 as Int
                // This has the same slot shape as cases 10 and 14: a click lambda, an action
                // callback, a state object and a color, forwarded in slot order.
                FormViews.form(onClick, onAction, fields, color, composer, e1.j.J(1))
            }
            27 -> {
                val item = firstArg as ItemInfo
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                RowViews.detailRow(item, modifier, onClick, onLongClick, composer, e1.j.J(1))
            }
            else -> {
                val entry = firstArg as EntryInfo
                val modifier = thirdArg as s1.r
                val onClick = secondArg as (Any?) -> Unit
                val onLongClick = fourthArg as (Any?) -> Unit
                val composer = p1 as e1.s_2
                p2 as Int
                // This is the fallback for every caseIndex outside 0 to 27, so a mistyped index
                // renders an item here or throws on the EntryInfo cast.
                ItemViews.item(entry, modifier, onClick, onLongClick, composer, e1.j.J(1))
            }
        }
    }

    /**
     * The four arguments go into the slots in the order given. The caller chooses caseIndex and
     * must match that case's slot types.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        flags: Int,
        caseIndex: Int,
    ) : this(
        firstArg = firstArg,
        secondArg = secondArg,
        thirdArg = thirdArg,
        fourthArg = fourthArg,
        caseIndex = caseIndex,
    )

    /**
     * The modifier is taken second but stored in thirdArg, the slot every modifier-reading case
     * casts to s1.r. The other arguments keep their slot names.
     */
    constructor(
        firstArg: Any?,
        modifier: s1.r,
        secondArg: Any?,
        fourthArg: Any?,
        flags: Int,
        caseIndex: Int,
    ) : this(
        firstArg = firstArg,
        secondArg = secondArg,
        thirdArg = modifier,
        fourthArg = fourthArg,
        caseIndex = caseIndex,
    )

    /**
     * caseIndex is fixed at 8, with model stored in fourthArg and modifier in thirdArg, which is
     * where case 8 reads them.
     */
    constructor(
        controller: NavigationController,
        config: ScreenConfig,
        model: ScreenModel,
        modifier: s1.r,
        flags: Int,
    ) : this(
        firstArg = controller,
        secondArg = config,
        thirdArg = modifier,
        fourthArg = model,
        caseIndex = 8,
    )

    /**
     * caseIndex is fixed at 0, with trailingContent in secondArg and source in fourthArg, matching
     * the casts in case 0.
     */
    constructor(
        content: m1.e_2,
        modifier: s1.r,
        source: b0.k_2,
        trailingContent: m1.e_2,
        flags: Int,
    ) : this(
        firstArg = content,
        secondArg = trailingContent,
        thirdArg = modifier,
        fourthArg = source,
        caseIndex = 0,
    )

    /**
     * caseIndex is fixed at 19 and no flags parameter is taken. content goes to firstArg and scope
     * to fourthArg, so case 19 runs content inside its node and then calls scope.b.
     */
    constructor(
        modifier: s1.r,
        state: e1.z0_2,
        content: m1.e_2,
        scope: t0.c_2,
    ) : this(
        firstArg = content,
        secondArg = state,
        thirdArg = modifier,
        fourthArg = scope,
        caseIndex = 19,
    )
}
