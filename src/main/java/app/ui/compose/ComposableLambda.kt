/*
 * Implements one two-argument callback type whose behaviour is chosen by an integer kind fixed at
 * construction, with two captured values cast to whatever that kind expects. Most kinds treat the
 * call arguments as a composer and a changed-flags integer, then either emit a widget or screen or
 * skip the group. Screen kinds read a state holder and pick a loading, error, empty or content
 * branch. They keep per-view-model callbacks in the composer's remembered slots, so a callback is
 * rebuilt only when the view model changes or the slot is empty. Kind 0 and the default branch
 * move a float through a shared Ref, and kind 25 fills a text context menu. If the captured values
 * or call arguments do not match the casts for the kind, the call throws a ClassCastException.
 */
package app.ui.compose

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R

import about.AboutCallback
import about.AboutViewModel
import aboutstate.AboutState
import articles.ArticlesCallback
import app.pagination.ArticlesViewModel
import app.articles.ArticlesState
import articlesui.ArticlesScreens
import async.TaskScope
import bindings.ActionBinding
import cards.CardData
import catalog.CatalogCallback
import catalog.CatalogViewModel
import catalogstate.CatalogState
import collections.EmptyItems
import common.CommonViews
import common.ResourceText
import components.StatusViews
import contextmenu.ContextMenuData
import contextmenu.ContextMenuState
import conversation.ResourceViews
import app.common.WelteRaViewModel
import conversationstate.ConversationState
import conversationui.ConversationScreens
import core.UnitValue
import faq.FaqCallback
import faq.FaqViewModel
import faqstate.FaqState
import faqui.FaqScreens
import app.favorites.ui.FavoritesViewModel
import favoritesstate.FavoritesState
import functions.Action0
import functions.Action1
import functions.Action2
import graphics.VectorImage
import groups.GroupValues
import headers.Headers
import help.HelpViewModel
import helpui.HelpScreens
import hosts.MessageHost
import icons.IconViews
import layout.Arrangements
import layout.FillModifiers
import layout.RowPolicies
import links.ActionLink
import lists.EmptyViews
import lists.ItemLists
import menu.MenuScope
import menudata.ContextMenuDataProvider
import menuviews.ContextMenus
import menuviews.DrawableItem
import messages.MessageState
import messageui.MessageScreens
import navigation.NavigationHandle
import newticket.NewTicketCallback
import ticket.NewTicketViewModel
import newticketstate.NewTicketState
import newticketui.NewTicketScreens
import node.NodeUpdaters
import notifications2.NotificationsViewModel
import notifications3.NotificationsState
import pages.ArticlePages
import pages.FavoritePages
import painters.PainterSource
import painting.ColorSource
import preview.PreviewInvoker
import properties.PropertyRef
import root.RootViewModel
import runtime.ComposeHelpers
import runtime.Composers
import runtime.MutableValueState
import runtime.UiComposer
import runtime.ValueState
import screens.EntryScreens
import screens.NotificationsScreens
import scroll.ScrollConsumer
import scroll.ValueListener
import selection.MenuBuilder
import selection.PlatformMenuProvider
import selection.SelectionManager
import slots.Slot
import slots.SlotScope
import stategroups.StateGroupValues
import terms.TermsCallback
import terms.TermsViewModel
import termsstate.TermsState
import text.Range
import text.Ranges
import textactions.TextActions
import textviews.TextViews
import ui.Alignments
import ui.Modifiers
import ui.UiModifier
import video.VideoViews

import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose body is selected by [kind]; [first] and [second] are the captured values.
 */
class ComposableLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Action2 {

    // The third argument is not used; only the kind is kept.
    constructor(first: Any?, second: Any?, ignored: Int, kind: Int) : this(kind, first, second)

    /**
     * Builds the float-listener variant with kind 29, the Ref as first and the listener as second.
     * No branch is listed for 29, so invoke falls through to the default branch, which casts in
     * exactly that order.
     */
    constructor(listener: ValueListener, ref: Ref.FloatRef) : this(29, ref, listener)

    /**
     * Every branch returns the shared unit value, so the result carries no data. The meaning of
     * both call arguments depends on kind: for most kinds they are a composer and an Int of
     * changed flags, for kind 25 a menu scope and a Context, and for kind 0 and the default branch
     * floats.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // This is the sentinel that rememberedValue returns while a slot holds nothing yet.
        // Branches compare against it by identity (===) to decide whether to create and store a
        // new callback.
        val empty = Composers.empty
        val unit = UnitValue.instance

        when (this.kind) {

            // Ref.element holds the part of the incoming value already consumed. Only the
            // difference is offered to the consumer, and only what it reports as consumed is added
            // back.
            0 -> {
                val ref = this.first as Ref.FloatRef
                val holder = this.second as ScrollHolder
                val value = first as Float
                // Worked example: ref at 10 and a new value of 15 give a delta of 5. If the
                // consumer takes 3, ref becomes 13, and the next call offers the remaining 2 plus
                // any further change.
                val delta = value - ref.element
                val consumed = (holder.target as ScrollConsumer).consume(delta)
                ref.element += consumed
                return unit
            }
            // Kinds 1, 2, 3, 6, 8, 9, 10, 15, 19, 22 and 26 forward their two captured values to
            // one composable together with the composer. They never read the second call argument
            // and pass ComposeHelpers.updateChangedFlags(1) as the callee's flags instead.
            1 -> {
                val list = this.first as List<*>
                val collection = this.second as Collection<*>
                val composer = first as UiComposer
                CommonViews.SelectionList(list, collection, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            2 -> {
                val color = this.first as ColorSource
                val vector = this.second as VectorImage
                val composer = first as UiComposer
                IconViews.IconView(color, vector, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            3 -> {
                val snackbarState = this.first as MessageHost
                val onAction = this.second as Action1
                val composer = first as UiComposer
                f5_2.e(snackbarState, onAction, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            // Builds the about screen body. The low bit and the low two bits of changed are passed
            // to shouldExecute: changed = 2 passes 0 and false, while changed = 3 passes 1 and
            // true. When shouldExecute returns false, nothing is drawn or remembered and the
            // composer skips to the group end.
            4 -> {
                val viewModel = this.first as AboutViewModel
                val state = this.second as MutableValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Loading takes precedence: neither the error nor the about text is read while
                    // isLoading is true.
                    if ((state.value as AboutState).isLoading) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false). This keeps one branch's remembered callback apart from
                        // another's when the state moves between loading, error and content.
                        composer.startReplaceGroup(1511980418)
                        // The callback is created once and stored in the slot. It is rebuilt only
                        // when changed(viewModel) reports a different view model or the slot still
                        // holds the empty sentinel. Argument 0 here and 1 in the error branch
                        // select different AboutCallback behaviours.
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = AboutCallback(viewModel, 0)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingView(null, null, 0, 0.0F, null, null, null, null, callback as Action0, composer, 0, 255)
                        composer.end(false)
                    } else {
                        // The state is read again through GroupValues.read with a group key
                        // instead of reusing the value read above, and each read is cast to
                        // AboutState.
                        val error = (GroupValues.read(composer, 1510649557, false, state) as AboutState).error
                        if (error == null) {
                            val about = (GroupValues.read(composer, 1512261277, false, state) as AboutState).about
                            // With no error and no about text, an empty replace group is still
                            // opened and closed, so the group exists whether or not text is drawn.
                            if (about == null) {
                                composer.startReplaceGroup(1512596945)
                            } else {
                                composer.startReplaceGroup(1512596946)
                                TextViews.FormattedText(about.text, null, null, 0, 0, 0, null, composer, 0)
                            }
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1512261278)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = AboutCallback(viewModel, 1)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorView(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds the catalog screen body in the same way as kind 4: skip check, then loading,
            // then error. Without an error, a non-null, non-empty item list draws ItemList, and
            // null or empty items draw EmptyView inside its own replace group.
            5 -> {
                val viewModel = this.first as CatalogViewModel
                val state = this.second as MutableValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if ((state.value as CatalogState).isLoading) {
                        composer.startReplaceGroup(-217592889)
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = CatalogCallback(viewModel, 0)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingView(null, null, 0, 0.0F, null, null, null, null, callback as Action0, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (GroupValues.read(composer, -219693976, false, state) as CatalogState).error
                        if (error == null) {
                            val items = (GroupValues.read(composer, -217298142, false, state) as CatalogState).items
                            if (items != null && !items.isEmpty()) {
                                // Items are read a second time, and this read is coalesced to
                                // EmptyItems.instance. ItemList therefore receives a non-null list
                                // even if this second read yields null.
                                val list = (GroupValues.read(composer, -219693976, false, state) as CatalogState).items
                                ItemLists.ItemList(list ?: EmptyItems.instance, null, null, composer, 0)
                            } else {
                                composer.startReplaceGroup(-216921243)
                                EmptyViews.EmptyView(null, 0, 0.0F, null, null, composer, 0)
                                composer.end(false)
                            }
                        } else {
                            // The error branch keeps its own remembered CatalogCallback, built
                            // with argument 1, apart from the loading branch's callback built with
                            // 0.
                            composer.startReplaceGroup(-217298141)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = CatalogCallback(viewModel, 1)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorView(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val rootViewModel = this.first as RootViewModel
                val viewModel = this.second as CatalogViewModel
                val composer = first as UiComposer
                a4_2.k(rootViewModel, viewModel, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            // Emits one row layout node directly through the composer. Its two children are a
            // header with the card's title and description, then a second element that receives
            // onAction.
            7 -> {
                val card = this.first as CardData
                val onAction = this.second as Action1
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Row node with spaced horizontal arrangement
                    val arrangement = Arrangements.spacedBy(40, Alignments.horizontal)
                    val vertical = Alignments.vertical
                    val modifier = FillModifiers.instance
                    // The measure policy is built from the spaced horizontal arrangement and the
                    // vertical alignment before the node exists, because it is set on the node
                    // right after creation.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, vertical, composer, 54)
                    val hash = composer.compoundKeyHash
                    // Folds the 64-bit compound key hash into an Int by XOR-ing its upper half
                    // into its lower half. For example, a hash of 0x0000000100000002 gives 1 xor 2
                    // = 3.
                    val keyHash = ((hash ushr 32) xor hash).toInt()
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeUpdaters.constructor
                    // When the composer is inserting new content, a node is created with the
                    // factory; otherwise the existing node is reused. startReusableNode here is
                    // balanced by end(true) after both children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters run after the node is current and before any child is emitted,
                    // in this order: measure policy, locals, key hash, a reconcile step, then the
                    // materialized modifier.
                    ComposeHelpers.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposeHelpers.set(composer, locals, NodeUpdaters.setLocals)
                    ComposeHelpers.setKeyHash(composer, keyHash, NodeUpdaters.setKeyHash)
                    ComposeHelpers.reconcile(composer, NodeUpdaters.reconcile)
                    ComposeHelpers.set(composer, materialized, NodeUpdaters.setModifier)
                    // The children are emitted between node start and end(true), so they belong to
                    // this row.
                    Headers.Header(card.title, card.description, null, composer, 0)
                    f5_2.d(null, onAction, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val modifier = this.first as UiModifier
                val painter = this.second as PainterSource
                val composer = first as UiComposer
                a4_2.e(modifier, painter, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            9 -> {
                val rootViewModel = this.first as RootViewModel
                val viewModel = this.second as HelpViewModel
                val composer = first as UiComposer
                HelpScreens.HelpScreen(rootViewModel, viewModel, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            10 -> {
                val exoPlayer = this.first as ExoPlayer
                val modifier = this.second as UiModifier
                val composer = first as UiComposer
                VideoViews.VideoPlayer(exoPlayer, modifier, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            11 -> {
                val title = this.first as String
                val subtitle = this.second as String
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    PreviewInvoker.invokeComposable(title, subtitle, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The title is read from the current conversation state each time the body runs. The
            // captured onAction is passed through as given, with no remembering.
            12 -> {
                val onAction = this.first as Action0
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ConversationScreens.ConversationTopBar(
                        (state.value as ConversationState).title, null, 0L, null, onAction, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The view model's onAction is wrapped in an ActionBinding reference and remembered.
            // Recompositions with the same view model reuse one reference object, and a different
            // view model replaces it.
            13 -> {
                val viewModel = this.first as WelteRaViewModel
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The whole conversation state is passed to ConversationContent, read once per
                    // run of the body.
                    val value = state.value as ConversationState
                    val invalid = composer.changed(viewModel)
                    var onAction = composer.rememberedValue()
                    if (invalid || onAction === empty) {
                        val reference = ActionBinding(
                            1, viewModel, WelteRaViewModel::class.java, "onAction",
                            "onAction(Lcom/gartafen/dozabanesho/feature_support/support_conversation/presentation/WelteRaAction;)V",
                            0, 23
                        )
                        composer.updateRememberedValue(reference)
                        onAction = reference
                    }
                    ConversationScreens.ConversationContent(value, null, 0L, null, onAction as Action1, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Remembers a derived state built over the provider's data property. It is recreated
            // only when changedInstance(provider) reports a different instance or the slot is
            // empty, and the popup receives its current value on each run.
            14 -> {
                val provider = this.first as ContextMenuDataProvider
                val menuState = this.second as ContextMenuState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invalid = composer.changedInstance(provider)
                    var data = composer.rememberedValue()
                    if (invalid || data === empty) {
                        data = ComposeHelpers.derivedState(
                            PropertyRef(
                                0, provider, ContextMenuDataProvider::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                2
                            )
                        )
                        composer.updateRememberedValue(data)
                    }
                    ContextMenus.ContextMenuPopup(menuState, (data as ValueState).value as ContextMenuData, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val menuState = this.first as ContextMenuState
                val data = this.second as ContextMenuData
                val composer = first as UiComposer
                ContextMenus.ContextMenuPopup(menuState, data, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            16 -> {
                val item = this.first as DrawableItem
                val drawable = this.second as Drawable
                val composer = first as UiComposer
                // Kinds 16 and 24 forward to one composable like the pass-through kinds, but they
                // pass updateChangedFlags(49) instead of updateChangedFlags(1).
                item.Content(drawable, composer, ComposeHelpers.updateChangedFlags(49))
                return unit
            }
            // Builds the FAQ screen body with the same skip check and the same loading-then-error
            // order as kind 4. Content is drawn by FaqContent directly, without its own replace
            // group, and the items are passed as read, with no null or empty check.
            17 -> {
                val viewModel = this.first as FaqViewModel
                val state = this.second as MutableValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if ((state.value as FaqState).isLoading) {
                        composer.startReplaceGroup(1776406257)
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            // Argument 0 is used for the loading callback and 1 for the error
                            // callback, each remembered in its own replace group.
                            callback = FaqCallback(viewModel, 0)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingView(null, null, 0, 0.0F, null, null, null, null, callback as Action0, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (GroupValues.read(composer, 1775036398, false, state) as FaqState).error
                        if (error == null) {
                            FaqScreens.FaqContent(
                                (GroupValues.read(composer, 1776697036, false, state) as FaqState).items,
                                null, null, composer, 0
                            )
                        } else {
                            composer.startReplaceGroup(1776697037)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = FaqCallback(viewModel, 1)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorView(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Only isLoading and isRefreshing are taken from the notifications state. The content
            // receives those two flags and a remembered onAction reference, and nothing else from
            // the state.
            18 -> {
                val viewModel = this.first as NotificationsViewModel
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val isLoading = (state.value as NotificationsState).isLoading
                    val isRefreshing = (state.value as NotificationsState).isRefreshing
                    // The ActionBinding reference is recreated only when the view model changes or
                    // the slot is empty.
                    val invalid = composer.changed(viewModel)
                    var onAction = composer.rememberedValue()
                    if (invalid || onAction === empty) {
                        val reference = ActionBinding(
                            1, viewModel, NotificationsViewModel::class.java, "onAction",
                            "onAction(Lcom/gartafen/dozabanesho/feature_notifications/presentation/NotificationsAction;)V",
                            0, 24
                        )
                        composer.updateRememberedValue(reference)
                        onAction = reference
                    }
                    NotificationsScreens.NotificationsContent(
                        isLoading, isRefreshing, null, 0L, null, onAction as Action1, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val rootViewModel = this.first as RootViewModel
                val viewModel = this.second as NotificationsViewModel
                val composer = first as UiComposer
                EntryScreens.NotificationsScreen(rootViewModel, viewModel, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            // Builds the new-ticket screen body. Its four outcomes, in priority order, are
            // loading, an error from state, missing categories, and the form. Each outcome except
            // the form remembers its own NewTicketCallback, with argument 1 for loading, 2 for the
            // state error and 3 for missing categories.
            20 -> {
                val viewModel = this.first as NewTicketViewModel
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if ((state.value as NewTicketState).isLoading) {
                        composer.startReplaceGroup(-88963639)
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = NewTicketCallback(viewModel, 1)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingView(null, null, 0, 0.0F, null, null, null, null, callback as Action0, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (StateGroupValues.read(composer, -93206950, false, state) as NewTicketState).error
                        if (error == null) {
                            val categories = (StateGroupValues.read(composer, -88648928, false, state) as NewTicketState).categories
                            // Null and empty categories are treated alike and shown as an error
                            // built from a fixed string resource, not as an empty form.
                            if (categories != null && !categories.isEmpty()) {
                                // The form receives the whole state from a fresh read, not only
                                // the categories, together with a remembered onAction reference.
                                val current = StateGroupValues.read(composer, -93206950, false, state) as NewTicketState
                                val invalid = composer.changed(viewModel)
                                var onAction = composer.rememberedValue()
                                if (invalid || onAction === empty) {
                                    val reference = ActionBinding(
                                        1, viewModel, NewTicketViewModel::class.java, "onAction",
                                        "onAction(Lcom/gartafen/dozabanesho/feature_support/new_ticket/presentation/NewTicketAction;)V",
                                        0, 28
                                    )
                                    composer.updateRememberedValue(reference)
                                    onAction = reference
                                }
                                NewTicketScreens.NewTicketContent(current, null, null, onAction as Action1, composer, 0)
                            } else {
                                composer.startReplaceGroup(-88239417)
                                val message = ResourceText(R.string.error_something_went_wrong)
                                val invalid = composer.changed(viewModel)
                                var callback = composer.rememberedValue()
                                if (invalid || callback === empty) {
                                    callback = NewTicketCallback(viewModel, 3)
                                    composer.updateRememberedValue(callback)
                                }
                                StatusViews.ErrorView(message, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                                composer.end(false)
                            }
                        } else {
                            composer.startReplaceGroup(-88648927)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = NewTicketCallback(viewModel, 2)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorView(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The title comes from the first captured state holder and the message text from the
            // second. Both are read and cast on each run, so the second holder must hold a
            // ResourceText.
            21 -> {
                val state = this.second.let { this.first as ValueState }
                val message = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    MessageScreens.MessageContent(
                        (state.value as MessageState).title,
                        message.value as ResourceText,
                        null, 0L, null, null, null, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val viewModel = this.first as ArticlesViewModel
                val navController = this.second as NavigationHandle
                val composer = first as UiComposer
                ArticlePages.ArticlesPage(viewModel, navController, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            // Builds the articles screen body. Its order is loading, error, hasFailed, then
            // content. This kind uses the placeholder views for loading and error, and MessageView
            // for the failed case. It remembers ArticlesCallback with argument 0 for loading, 1
            // for error and 2 for failure.
            23 -> {
                val viewModel = this.first as ArticlesViewModel
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if ((state.value as ArticlesState).isLoading) {
                        composer.startReplaceGroup(1138873656)
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = ArticlesCallback(viewModel, 0)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingPlaceholder(0.0F, 0, 0, null, composer, null, null, null, null, null, callback as Action0)
                        composer.end(false)
                    } else {
                        val error = (StateGroupValues.read(composer, 1136703222, false, state) as ArticlesState).error
                        if (error == null) {
                            // hasFailed is checked only when error is null, so a state error
                            // always wins over the failed flag.
                            if ((StateGroupValues.read(composer, 1139206099, false, state) as ArticlesState).hasFailed) {
                                composer.startReplaceGroup(1139617935)
                                // Here the string resource is resolved through the composer,
                                // whereas kind 20 wraps the same resource id in a ResourceText.
                                val message = ResourceViews.resourceString(R.string.error_something_went_wrong, composer)
                                val invalid = composer.changed(viewModel)
                                var callback = composer.rememberedValue()
                                if (invalid || callback === empty) {
                                    callback = ArticlesCallback(viewModel, 2)
                                    composer.updateRememberedValue(callback)
                                }
                                StatusViews.MessageView(null, null, 0, 0.0F, message, null, null, null, callback as Action0, composer, 0, 239)
                                composer.end(false)
                            } else {
                                val current = StateGroupValues.read(composer, 1136703222, false, state) as ArticlesState
                                val invalid = composer.changed(viewModel)
                                var onAction = composer.rememberedValue()
                                if (invalid || onAction === empty) {
                                    // Content uses an ActionLink reference instead of an
                                    // ActionBinding. Like the other references, it is remembered
                                    // and rebuilt only when the view model changes or the slot is
                                    // empty.
                                    val reference = ActionLink(
                                        1, viewModel, ArticlesViewModel::class.java, "onAction",
                                        "onAction(Lcom/gartafen/dozabanesho/feature_articles/presentation/ArticlesAction;)V",
                                        0, 7
                                    )
                                    composer.updateRememberedValue(reference)
                                    onAction = reference
                                }
                                ArticlesScreens.ArticlesContent(current, null, onAction as Action1, composer, 0)
                            }
                        } else {
                            composer.startReplaceGroup(1139206100)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = ArticlesCallback(viewModel, 1)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorPlaceholder(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val modifier = this.first as UiModifier
                val vector = this.second as VectorImage
                val composer = first as UiComposer
                ResourceViews.VectorIcon(modifier, vector, composer, ComposeHelpers.updateChangedFlags(49))
                return unit
            }
            // Fills a text context menu. Here the call arguments are a menu scope and an Android
            // Context, not a composer, and no changed flags are read.
            25 -> {
                val manager = this.first as SelectionManager
                val scope = this.second as TaskScope
                val menu = first as MenuScope
                val context = second as Context
                val editable = manager.editable()
                // text stays null when nothing is selected. In that case no text actions are
                // added, whichever path is taken below.
                val selectedText = manager.selectedText()
                val text: String?
                if (selectedText != null) {
                    text = selectedText.text
                } else {
                    text = null
                }
                // range stays null when the manager has no selection, which also blocks the
                // platform provider path and the text actions.
                var range: Range? = null
                val selection = manager.selection
                if (selection != null) {
                    // Map both ends of the packed selection through the offset mapping
                    val packed = selection.packed
                    // The packed selection holds one offset in its upper 32 bits and the other in
                    // its lower 32 bits. For example, offsets 3 and 7 pack as (3 shl 32) or 7.
                    // Each half is mapped through the offset mapping separately, then packed again
                    // in the same order.
                    val mapping = manager.offsetMapping
                    val mapped = Ranges.pack(
                        mapping.mapOffset((packed shr 32).toInt()),
                        mapping.mapOffset((packed and 0xffffffffL).toInt())
                    )
                    range = Range(mapped)
                }
                val provider = manager.menuProvider
                // The builder is created on both paths. On the platform path it is handed to the
                // provider; otherwise it is invoked directly on the menu.
                val builder = MenuBuilder(manager, scope, context, 0)
                // The platform provider path needs API level 28 or higher, non-null text and
                // range, and a PlatformMenuProvider. If any of these is missing, the builder fills
                // the menu instead, and text actions are still added when both text and range
                // exist.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && provider != null && provider is PlatformMenuProvider) {
                    provider.addItems(menu, text, range.packed, builder)
                    TextActions.addTextActions(menu, context, editable, text, range.packed)
                } else {
                    builder.invoke(menu)
                    if (text != null && range != null) {
                        TextActions.addTextActions(menu, context, editable, text, range.packed)
                    }
                }
                return unit
            }
            26 -> {
                val slot = this.first as Slot
                val scope = this.second as SlotScope
                val composer = first as UiComposer
                slot.Content(scope, composer, ComposeHelpers.updateChangedFlags(1))
                return unit
            }
            // Builds the terms screen body in the same way as kind 4. Loading comes first, then
            // error. When terms is null, an empty replace group is still opened and closed.
            // TermsCallback uses argument 0 for loading and 1 for error.
            27 -> {
                val viewModel = this.first as TermsViewModel
                val state = this.second as MutableValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if ((state.value as TermsState).isLoading) {
                        composer.startReplaceGroup(1038675788)
                        val invalid = composer.changed(viewModel)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = TermsCallback(viewModel, 0)
                            composer.updateRememberedValue(callback)
                        }
                        StatusViews.LoadingView(null, null, 0, 0.0F, null, null, null, null, callback as Action0, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (GroupValues.read(composer, 1037396573, false, state) as TermsState).error
                        if (error == null) {
                            val terms = (GroupValues.read(composer, 1038954663, false, state) as TermsState).terms
                            if (terms == null) {
                                composer.startReplaceGroup(1039287324)
                            } else {
                                composer.startReplaceGroup(1039287325)
                                EntryScreens.TermsContent(terms.text, null, null, 0, 0, 0, null, composer, 0)
                            }
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1038954664)
                            val invalid = composer.changed(viewModel)
                            var callback = composer.rememberedValue()
                            if (invalid || callback === empty) {
                                callback = TermsCallback(viewModel, 1)
                                composer.updateRememberedValue(callback)
                            }
                            StatusViews.ErrorView(error, null, null, 0, 0.0F, null, null, null, callback as Action0, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds the favorites screen body. It passes a busy flag, the items, the selection
            // and a remembered ActionLink reference to FavoritesContent, all taken from the
            // current state.
            28 -> {
                val viewModel = this.first as FavoritesViewModel
                val state = this.second as ValueState
                val composer = first as UiComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var isBusy = false
                    val value = state.value as FavoritesState
                    // isBusy is true only when there is no selection and either isLoading or
                    // isLoadingMore is set. For example, isLoading true with a non-null selection
                    // leaves isBusy false, while isLoadingMore true with no selection makes it
                    // true.
                    if (value.selection == null && (value.isLoadingMore || value.isLoading)) {
                        isBusy = true
                    }
                    // items and selection are read from state.value separately, after the busy
                    // check, and passed without null or empty checks.
                    val items = (state.value as FavoritesState).items
                    val selection = (state.value as FavoritesState).selection
                    val invalid = composer.changed(viewModel)
                    var onAction = composer.rememberedValue()
                    if (invalid || onAction === empty) {
                        val reference = ActionLink(
                            1, viewModel, FavoritesViewModel::class.java, "onAction",
                            "onAction(Lcom/gartafen/dozabanesho/feature_favorites/presentation/FavoritesAction;)V",
                            0, 19
                        )
                        composer.updateRememberedValue(reference)
                        onAction = reference
                    }
                    FavoritePages.FavoritesContent(isBusy, items, selection, null, null, null, onAction as Action1, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This default branch is reached by kind 29 from the listener constructor and by
                // any kind above 28. The listener receives both call arguments as floats, then
                // ref.element is overwritten with the first. Unlike kind 0, which adds only the
                // consumed part, this stores the full value.
                val listener = this.second as ValueListener
                val ref = this.first as Ref.FloatRef
                val value = first as Float
                listener.onValue(value, second as Float)
                ref.element = value
                return unit
            }
        }
    }
}
