/*
 * Holds five captured values in fixed slots and, when invoked with a composer and an integer flags
 * argument, runs one of 29 rendering branches chosen by a kind code. Each constructor writes its
 * parameters into captured1 to captured5 in its own order, and invoke reads every slot once before
 * switching on kind. The branch casts the slots back to the types it expects. Most branches
 * forward them to one composable function with a fixed flags value. A few branches build a layout
 * node inline, or remember callbacks in the composer across recompositions.
 */
package app.ui;

import androidx.media3.exoplayer.ExoPlayer;

import app.state.UserState;
import app.compose2.NavigationActionRunner;
import app.account.AppStateViewModel;
import app.account.CoreDataViewModel;
import async.TaskScope;
import cartoon.details.CartoonDetails;
import cartoon.details.CommentAdminResponse;
import app.cartoon.ui.CartoonComposables;
import app.helpers2.AppChangelogMapper;
import checks.Preconditions;
import childprofile.LimitedAgesSliderRange;
import app.quaralin.UpsertChildState;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.f5_2;
import com.gartafen.dozabanesho.core.domain.models.CartoonType;
import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CommentState;
import app.ui.states.ComposeComponents;
import composable.ContentSlot;
import app.support.conversation.ConversationComponentsKt;
import core.Action1;
import core.Outcome;
import core.UnitValue;
import app.dashboard.DashboardState;
import app.dispatch.FunctionDispatcher;
import download2.DownloadHistoryCartoon;
import app.downloads.DownloadsViewModel;
import downloadstate.ItemListState;
import downloadstate.PermissionUiState;
import app.downloads2.DownloadsComposables;
import draw.PaddingValuesModifierKt;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import graphics.BackgroundStyle;
import app.util5.CommonHelpers;
import interaction.ClickHelpers;
import layoutkit.ArrangementDefaults;
import layoutkit.ColumnMeasurePolicy;
import layoutkit.ColumnPolicy;
import layoutkit.DismissModifiers;
import layoutkit.FillModifier;
import layoutkit.FixedPadding;
import layoutkit.HorizontalArrangement;
import layoutkit.Modifiers;
import layoutkit.PaddingDpKt;
import layoutkit.PaddingSpec;
import layoutkit.VerticalArrangement;
import app.ui2.ScrollStateWrapper;
import material.SliderModel;
import measure.BoxMeasurePolicy;
import measure.ColumnLayout;
import app.catalog.Accent;
import app.catalog.Age;
import app.catalog.BackgroundColor;
import app.catalog.Cartoon;
import app.catalog.Category;
import app.catalog.ColorCategory;
import app.catalog.CoreData;
import app.catalog.FontSize;
import app.catalog.Language;
import model.UserProfile;
import app.catalog.Year;
import modifier.HorizontalAlign;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import modifier.ModifierDefaults;
import modifier.ModifierFactories;
import motion.NavigationState;
import motion.TicketError;
import app.navigation.NavGraphs;
import navigation.NavBuilder;
import node.ComposeSlot;
import node.NodeSetters;
import node.UiNode;
import notifications3.NotificationsState;
import pager.PagerController;
import permissions.PermissionViewModel;
import platform.LocalProviders;
import app.net.tls.DecoderHelpers;
import app.sync.DpDefaults;
import reflection.FunctionRef;
import app.loading.RegisterViewModel;
import runtime.ComposeUtils;
import app.profile.ComposerCompanion;
import app.profile.ComposerEmpty;
import runtime.IntState;
import runtime.LocalValueMap;
import runtime.MutableValueHolder;
import runtime.NodeComposer;
import runtime.ValueHolder;
import scaffold.ItemSlot;
import screens.AppUtils;
import search2.SearchedCartoonsState;
import semantics.ClickableArgs;
import shapes.RoundedCorners;
import style.StrokeSpec;
import app.subscription.SubscriptionViewModel;
import subscriptionui.SubscriptionScreens;
import support.Provider;
import typography.TextAppearance;
import app.event.UiText;
import units.DpValue;
import app.ui5.LayoutOrientation;
import app.player.VerificationViewModel;
import app.common.UiHelpers;
import videoplayer.VideoPlayerState;
import java.util.ArrayList;
import java.util.List;

/**
 * One class serves many screens: kind picks the branch, and the slot a constructor writes must
 * match the slot that branch reads and casts, or invoke throws ClassCastException.
 */
public final class ScreenLambda implements Action2 {
    /**
     * Selects the branch in invoke. Values 0 to 27 have their own case, and every other value,
     * negative ones included, falls to the default category selector.
     */
    public final int kind;
    /**
     * The five captured fields are untyped slots. Their meaning differs per kind and is fixed only
     * by the constructor that built the instance and the matching case in invoke.
     */
    public final Object captured4;
    public final Object captured3;
    public final Object captured1;
    public final Object captured2;
    public final Object captured5;

    /**
     * Fixes kind 6, the details card branch, which reads the user state from captured1, the flag
     * from captured2 and the details from captured3, matching the writes here.
     */
    public ScreenLambda(UserState userState, Boolean bool, CartoonDetails cartoonDetails, Modifier2 modifier2, Transform transform, int mask) {
        this.kind = 6;
        this.captured1 = userState;
        this.captured2 = bool;
        this.captured3 = cartoonDetails;
        this.captured4 = modifier2;
        this.captured5 = transform;
    }

    /**
     * Fixes kind 5. The comments state goes to captured3 and the profile to captured1, the order
     * the action sheet branch reads them back in.
     */
    public ScreenLambda(CartoonCommentsState cartoonCommentsState, Boolean bool, UserProfile userProfile, Modifier2 modifier2, Transform transform, int mask) {
        this.kind = 5;
        this.captured3 = cartoonCommentsState;
        this.captured2 = bool;
        this.captured1 = userProfile;
        this.captured4 = modifier2;
        this.captured5 = transform;
    }

    /**
     * Fixes kind 2, the downloads pager. The two holders are read on every invocation, so the
     * branch sees their current values rather than a copy taken at construction.
     */
    public ScreenLambda(PagerController pagerController, DownloadsViewModel downloadsViewModel, IntState intState, MutableValueHolder userStateHolder, MutableValueHolder downloadsStateHolder) {
        this.kind = 2;
        this.captured3 = pagerController;
        this.captured1 = downloadsViewModel;
        this.captured2 = intState;
        this.captured4 = userStateHolder;
        this.captured5 = downloadsStateHolder;
    }

    /**
     * Generic form taking the kind. The flag always lands in captured2, while first and second
     * swap into captured3 and captured1, so callers must pass them in the order their branch
     * casts.
     */
    public ScreenLambda(Boolean bool, Object first, Object second, Modifier2 modifier2, Transform transform, int mask, int kind) {
        this.kind = kind;
        this.captured2 = bool;
        this.captured3 = first;
        this.captured1 = second;
        this.captured4 = modifier2;
        this.captured5 = transform;
    }

    /**
     * Generic five-value form. Note the mapping is first to captured3, second to captured1 and
     * third to captured2, not positional; fourth and fifth map straight to captured4 and
     * captured5.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, Object fifth, int mask, int kind) {
        this.kind = kind;
        this.captured3 = first;
        this.captured1 = second;
        this.captured2 = third;
        this.captured4 = fourth;
        this.captured5 = fifth;
    }

    /**
     * Unlike the previous form, fourth goes to captured5 and the modifier to captured4. This keeps
     * the modifier in the slot every branch expects it in.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, Modifier2 modifier2, int mask, int kind) {
        this.kind = kind;
        this.captured3 = first;
        this.captured1 = second;
        this.captured2 = third;
        this.captured5 = fourth;
        this.captured4 = modifier2;
    }

    /**
     * Here the modifier is the third argument and the value after it fills captured2. Used by
     * kinds whose branch reads a modifier from captured4 and a second value from captured2.
     */
    public ScreenLambda(Object first, Object second, Modifier2 modifier2, Object third, Transform transform, int mask, int kind) {
        this.kind = kind;
        this.captured3 = first;
        this.captured1 = second;
        this.captured4 = modifier2;
        this.captured2 = third;
        this.captured5 = transform;
    }

    /**
     * The modifier is second here. The remaining three values fill captured1, captured2 and
     * captured5 in that order.
     */
    public ScreenLambda(Object first, Modifier2 modifier2, Object second, Object third, Object fourth, int mask, int kind) {
        this.kind = kind;
        this.captured3 = first;
        this.captured4 = modifier2;
        this.captured1 = second;
        this.captured2 = third;
        this.captured5 = fourth;
    }

    /**
     * Puts the modifier first and stores the Action1 in captured1. No mask is taken, so callers
     * pass only the kind after the three values.
     */
    public ScreenLambda(Modifier2 modifier2, Object first, Action1 action1, Object second, Object third, int kind) {
        this.kind = kind;
        this.captured4 = modifier2;
        this.captured3 = first;
        this.captured1 = action1;
        this.captured2 = second;
        this.captured5 = third;
    }

    /**
     * Fixes kind 19, the dashboard avatars branch. The transform must sit in captured5 because
     * both retry callbacks and the item content are keyed on it there.
     */
    public ScreenLambda(DashboardState dashboardState, Transform transform, TaskScope taskScope, SliderModel sliderModel, UserProfile userProfile) {
        this.kind = 19;
        this.captured3 = dashboardState;
        this.captured5 = transform;
        this.captured1 = taskScope;
        this.captured2 = sliderModel;
        this.captured4 = userProfile;
    }

    /**
     * Returns the shared unit value on every path. The composer argument must be a NodeComposer,
     * and the flags argument must be an Integer or the cast throws before anything is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int i = this.kind;
        ComposerEmpty composerEmpty = ComposerCompanion.empty;
        boolean showLoading = false;
        int one = 1;
        // All five slots are loaded up front. Each branch then uses only the locals it needs,
        // except kind 11, which reads captured1 again directly.
        Object value1 = this.captured1;
        UnitValue unitValue = UnitValue.instance;
        Object value5 = this.captured5;
        Object value2 = this.captured2;
        Object value4 = this.captured4;
        Object value3 = this.captured3;
        // Each kind renders a different composable with the captured values.
        switch (i) {
            // The flags argument is only type-checked here. The callee receives a fresh value from
            // updateFlags with a constant, so any caller-supplied bits are not passed on.
            case 0:
                VideoPlayerState videoPlayerState = (VideoPlayerState) value3;
                UserState userState = (UserState) value1;
                Boolean bool = (Boolean) value2;
                Modifier2 modifier2 = (Modifier2) value4;
                Transform transform = (Transform) value5;
                NodeComposer composer = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CommonHelpers.UserProfileSection(videoPlayerState, userState, bool, modifier2, transform, composer, ComposeUtils.updateFlags(1));
                return unitValue;
            // Passes the player to the subtitle overlay together with the font size, color
            // category and background from slots 1, 2 and 5.
            case 1:
                ExoPlayer exoPlayer = (ExoPlayer) value3;
                FontSize fontSize = (FontSize) value1;
                ColorCategory colorCategory = (ColorCategory) value2;
                BackgroundColor backgroundColor = (BackgroundColor) value5;
                Modifier2 modifier22 = (Modifier2) value4;
                NodeComposer composer2 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DecoderHelpers.SubtitleOverlay(exoPlayer, fontSize, colorCategory, backgroundColor, modifier22, composer2, ComposeUtils.updateFlags(1));
                return unitValue;
            // Renders the downloads pager from live state. This is one of the branches that honors
            // the incoming flags to decide whether to draw or skip.
            case 2:
                PagerController pagerController = (PagerController) value3;
                DownloadsViewModel downloadsViewModel = (DownloadsViewModel) value1;
                IntState intState = (IntState) value2;
                ValueHolder userStateHolder = (ValueHolder) value4;
                ValueHolder downloadsStateHolder = (ValueHolder) value5;
                NodeComposer composer3 = (NodeComposer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                // The check receives the lowest flag bit and whether the low two bits differ from
                // binary 10. For flags 2 it gets (0, false), for 3 it gets (1, true) and for 0 it
                // gets (0, true).
                if (composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The page index, the enabled flag and the list state are each read at the
                    // moment of drawing, so a change in the holders shows on the next
                    // recomposition.
                    int currentPage = intState.getIntValue();
                    Boolean bool2 = ((UserState) userStateHolder.getValue()).isEnabled;
                    ItemListState itemListState = ((PermissionUiState) downloadsStateHolder.getValue()).listState;
                    // Loading shows only when there is no error and either a first load or a load
                    // of more items is running. For example, loading true with error set still
                    // gives false, so the error state wins.
                    if (itemListState.error == null && (itemListState.loadingMore || itemListState.loading)) {
                        showLoading = true;
                    }
                    // The items and error are read through a fresh getValue call each. This
                    // matches the values used for the loading flag only if the holder does not
                    // change in between.
                    List list = ((PermissionUiState) downloadsStateHolder.getValue()).listState.items;
                    Outcome outcome = ((PermissionUiState) downloadsStateHolder.getValue()).listState.error;
                    // The onAction reference is remembered in the composer and rebuilt only when
                    // the view model instance changes or nothing is stored yet. The empty sentinel
                    // marks the first pass.
                    boolean changed = composer3.changedInstance(downloadsViewModel);
                    Object onActionRef = composer3.rememberedValue();
                    if (changed || onActionRef == composerEmpty) {
                        // Wraps the view model's onAction method as a callable with one argument,
                        // which the pager calls with a downloads action.
                        onActionRef = new FunctionDispatcher(1, downloadsViewModel, DownloadsViewModel.class, "onAction", "onAction(Lcom/gartafen/dozabanesho/feature_downloads/presentation/DownloadsAction;)V", 0, 1);
                        composer3.updateRememberedValue(onActionRef);
                    }
                    // The three nulls leave optional pager parameters at their defaults. The
                    // remembered reference is passed as the Transform the pager uses to report
                    // actions.
                    DownloadsComposables.DownloadsPager(currentPage, pagerController, bool2, showLoading, list, outcome, null, null, null, (Transform) ((FunctionRef) onActionRef), composer3, 0);
                } else {
                    // When drawing is skipped, the composer jumps past this group so previously
                    // emitted content is kept unchanged.
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            // Draws a clickable cartoon tile as a centered column with 4 units of spacing, holding
            // a carousel image and the English title.
            case 3:
                Modifier2 modifier23 = (Modifier2) value4;
                BackgroundStyle backgroundStyle = (BackgroundStyle) value3;
                Action0 action0 = (Action0) value1;
                PaddingSpec paddingSpec = (PaddingSpec) value2;
                Cartoon cartoon = (Cartoon) value5;
                NodeComposer composer4 = (NodeComposer) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                if (composer4.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    HorizontalAlign alignment = ModifierDefaults.centerHorizontally;
                    VerticalArrangement arrangement = ArrangementDefaults.spacedBy(4);
                    // The chain adds full width to the caller's modifier, clips to the background
                    // shape, makes the clipped area clickable with action0, and pads last.
                    // Reordering changes which area is clipped and receives clicks.
                    Modifier2 modifier24 = PaddingDpKt.padding(ClickHelpers.clickable(PaddingValuesModifierKt.clip(modifier23.then(Modifiers.fillWidth), backgroundStyle), false, null, new ClickableArgs(0), action0, 11), paddingSpec);
                    // The column policy combines the 4-unit spacing with center alignment and is
                    // handed to the node below as its measure policy.
                    ColumnPolicy columnPolicy = ColumnMeasurePolicy.columnPolicy(arrangement, alignment, composer4, 54);
                    // Fold the 64-bit compound key hash into an int.
                    long bits = composer4.compoundKeyHash;
                    // For example, bits 0x0000000100000002 shifted right by 32 gives 1, and the
                    // xor gives a low word of 3, which becomes the int key.
                    int hash = (int) (bits ^ (bits >>> 32));
                    // The local map and the materialized modifier are taken from the composer
                    // before the node is opened, so they reflect the composition context at this
                    // point.
                    LocalValueMap context = composer4.currentLocalMap();
                    Modifier2 composedModifier = ModifierFactories.materialize(composer4, modifier24);
                    UiNode.companion.getClass();
                    ComposeSlot constructor = NodeSetters.constructor;
                    // Starting a reusable node must be closed by endGroup(true) after the
                    // children. A node is created only while inserting; otherwise the existing
                    // node is reused.
                    composer4.startReusableNode();
                    if (composer4.inserting) {
                        composer4.createNode(constructor);
                    } else {
                        composer4.useNode();
                    }
                    // The setters run in a fixed order: measure policy, locals and key hash, then
                    // the deferred apply step, then the modifier. Each updates the node only
                    // through the composer.
                    ComposeUtils.setNodeValue(composer4, columnPolicy, NodeSetters.setMeasurePolicy);
                    ComposeUtils.setNodeValue(composer4, context, NodeSetters.setLocalMap);
                    ComposeUtils.setNodeInt(composer4, hash, NodeSetters.setCompositeKeyHash);
                    ComposeUtils.applyNode(composer4, NodeSetters.applyDeferred);
                    ComposeUtils.setNodeValue(composer4, composedModifier, NodeSetters.setModifier);
                    // Children are emitted inside the open node. The carousel receives the same
                    // background style that clips the tile, and the title text reads the cartoon's
                    // English title.
                    ComposeComponents.CartoonCarousel(cartoon, null, backgroundStyle, composer4, 0);
                    ComposeComponents.TitleText(0, 0, composer4, null, cartoon.titleEnglish, null);
                    // Closes the reusable node opened above. Omitting it would leave the group
                    // structure unbalanced for every later emission.
                    composer4.endGroup(true);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            // Builds a poster placeholder card from two strings, the cartoon type and a stroke
            // spec, with the modifier from captured4.
            case 4:
                String str = (String) value3;
                String str2 = (String) value1;
                CartoonType cartoonType = (CartoonType) value2;
                Modifier2 modifier25 = (Modifier2) value4;
                StrokeSpec strokeSpec = (StrokeSpec) value5;
                NodeComposer composer5 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CartoonComposables.PosterPlaceholderCard(str, str2, cartoonType, modifier25, strokeSpec, composer5, ComposeUtils.updateFlags(1));
                return unitValue;
            // Forwards the comments state, flag and profile to the action sheet. It passes
            // updateFlags(9) rather than the incoming flags.
            case 5:
                CartoonCommentsState cartoonCommentsState = (CartoonCommentsState) value3;
                Boolean bool3 = (Boolean) value2;
                UserProfile userProfile = (UserProfile) value1;
                Modifier2 modifier26 = (Modifier2) value4;
                Transform transform2 = (Transform) value5;
                NodeComposer composer6 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CartoonComposables.ActionSheet(cartoonCommentsState, bool3, userProfile, modifier26, transform2, composer6, ComposeUtils.updateFlags(9));
                return unitValue;
            // Forwards to the details card with updateFlags(513). The argument order is user
            // state, flag, details, matching the kind 6 constructor.
            case 6:
                UserState userState2 = (UserState) value1;
                Boolean bool4 = (Boolean) value2;
                CartoonDetails cartoonDetails = (CartoonDetails) value3;
                Modifier2 modifier27 = (Modifier2) value4;
                Transform transform3 = (Transform) value5;
                NodeComposer composer7 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CartoonComposables.CartoonDetailsCard(userState2, bool4, cartoonDetails, modifier27, transform3, composer7, ComposeUtils.updateFlags(513));
                return unitValue;
            // Renders the comments section from a flag, a string and the comment state held in
            // captured1.
            case 7:
                Boolean bool5 = (Boolean) value2;
                String str3 = (String) value3;
                CommentState commentState = (CommentState) value1;
                Modifier2 modifier28 = (Modifier2) value4;
                Transform transform4 = (Transform) value5;
                NodeComposer composer8 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CartoonComposables.CommentsSection(bool5, str3, commentState, modifier28, transform4, composer8, ComposeUtils.updateFlags(1));
                return unitValue;
            // Passes an ArrayList from captured1 to the item list renderer. The cast requires
            // exactly an ArrayList, so any other List type throws here.
            case 8:
                Boolean bool6 = (Boolean) value2;
                CommentAdminResponse commentAdminResponse = (CommentAdminResponse) value3;
                ArrayList arrayList = (ArrayList) value1;
                Modifier2 modifier29 = (Modifier2) value4;
                Transform transform5 = (Transform) value5;
                NodeComposer composer9 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CartoonComposables.renderItemList(bool6, commentAdminResponse, arrayList, modifier29, transform5, composer9, ComposeUtils.updateFlags(3073));
                return unitValue;
            // Same tile layout as kind 3, built for a downloaded item, with a thumbnail and the
            // item's file title instead of a cartoon carousel and English title.
            case 9:
                Modifier2 modifier210 = (Modifier2) value4;
                BackgroundStyle backgroundStyle2 = (BackgroundStyle) value3;
                Action0 action02 = (Action0) value1;
                PaddingSpec paddingSpec2 = (PaddingSpec) value2;
                DownloadHistoryCartoon downloadHistoryCartoon = (DownloadHistoryCartoon) value5;
                NodeComposer composer10 = (NodeComposer) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                // Skips or draws using the same two-bit flag test as the other inline branches.
                if (composer10.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    HorizontalAlign alignment2 = ModifierDefaults.centerHorizontally;
                    VerticalArrangement arrangement2 = ArrangementDefaults.spacedBy(4);
                    Modifier2 modifier211 = PaddingDpKt.padding(ClickHelpers.clickable(PaddingValuesModifierKt.clip(modifier210.then(Modifiers.fillWidth), backgroundStyle2), false, null, new ClickableArgs(0), action02, 11), paddingSpec2);
                    ColumnPolicy columnPolicy2 = ColumnMeasurePolicy.columnPolicy(arrangement2, alignment2, composer10, 54);
                    long bits2 = composer10.compoundKeyHash;
                    int hash2 = (int) (bits2 ^ (bits2 >>> 32));
                    LocalValueMap context2 = composer10.currentLocalMap();
                    Modifier2 composedModifier2 = ModifierFactories.materialize(composer10, modifier211);
                    UiNode.companion.getClass();
                    ComposeSlot constructor2 = NodeSetters.constructor;
                    composer10.startReusableNode();
                    if (composer10.inserting) {
                        composer10.createNode(constructor2);
                    } else {
                        composer10.useNode();
                    }
                    ComposeUtils.setNodeValue(composer10, columnPolicy2, NodeSetters.setMeasurePolicy);
                    ComposeUtils.setNodeValue(composer10, context2, NodeSetters.setLocalMap);
                    ComposeUtils.setNodeInt(composer10, hash2, NodeSetters.setCompositeKeyHash);
                    ComposeUtils.applyNode(composer10, NodeSetters.applyDeferred);
                    ComposeUtils.setNodeValue(composer10, composedModifier2, NodeSetters.setModifier);
                    // The thumbnail reuses the background style from captured3 that also clips the
                    // clickable column around it.
                    DownloadsComposables.DownloadThumbnail(downloadHistoryCartoon, null, backgroundStyle2, composer10, 0);
                    DownloadsComposables.DownloadTitle(0, 0, composer10, null, downloadHistoryCartoon.fileTitle, null);
                    composer10.endGroup(true);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unitValue;
            // Adds the root navigation graph using two navigation builders, the core data and app
            // state view models, and the modifier.
            case 10:
                NavBuilder navBuilder = (NavBuilder) value3;
                NavBuilder navBuilder2 = (NavBuilder) value1;
                CoreDataViewModel coreDataViewModel = (CoreDataViewModel) value2;
                AppStateViewModel appStateViewModel = (AppStateViewModel) value5;
                Modifier2 modifier212 = (Modifier2) value4;
                NodeComposer composer11 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                NavGraphs.addRootGraph(navBuilder, navBuilder2, coreDataViewModel, appStateViewModel, modifier212, composer11, ComposeUtils.updateFlags(1));
                return unitValue;
            // Adds the start graph. Slot 1 is passed uncast as an Object, so whatever the
            // constructor stored there reaches the graph unchanged.
            case 11:
                NavBuilder navBuilder3 = (NavBuilder) value3;
                NavigationState navigationState = (NavigationState) value2;
                TicketError ticketError = (TicketError) value4;
                AppStateViewModel appStateViewModel2 = (AppStateViewModel) value5;
                NodeComposer composer12 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                int i12 = ComposeUtils.updateFlags(1);
                Object startArg = this.captured1;
                NavGraphs.addStartGraph(navBuilder3, startArg, navigationState, ticketError, appStateViewModel2, composer12, i12);
                return unitValue;
            // Forwards a list with two padding specs and a transform to the list helper, using the
            // modifier from captured4.
            case 12:
                List list2 = (List) value3;
                Modifier2 modifier213 = (Modifier2) value4;
                PaddingSpec paddingSpec3 = (PaddingSpec) value1;
                PaddingSpec paddingSpec4 = (PaddingSpec) value2;
                Transform transform6 = (Transform) value5;
                NodeComposer composer13 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CommonHelpers.WelteRaList(list2, modifier213, paddingSpec3, paddingSpec4, transform6, composer13, ComposeUtils.updateFlags(1));
                return unitValue;
            // Shows the subscription screen with two actions, the register view model and a
            // background style taken from captured5.
            case 13:
                AppStateViewModel appStateViewModel3 = (AppStateViewModel) value3;
                Action0 action03 = (Action0) value1;
                Action0 action04 = (Action0) value2;
                RegisterViewModel registerViewModel = (RegisterViewModel) value4;
                BackgroundStyle backgroundStyle3 = (BackgroundStyle) value5;
                NodeComposer composer14 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                AppUtils.ShowSubscriptionScreen(appStateViewModel3, action03, action04, registerViewModel, backgroundStyle3, composer14, ComposeUtils.updateFlags(1));
                return unitValue;
            // Passes the slider range, modifier, a string and two text appearances from captured2
            // and captured5 to the function called below.
            case 14:
                LimitedAgesSliderRange limitedAgesSliderRange = (LimitedAgesSliderRange) value3;
                Modifier2 modifier214 = (Modifier2) value4;
                String str4 = (String) value1;
                TextAppearance textAppearance = (TextAppearance) value2;
                TextAppearance textAppearance2 = (TextAppearance) value5;
                NodeComposer composer15 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                a4_2.l(limitedAgesSliderRange, modifier214, str4, textAppearance, textAppearance2, composer15, ComposeUtils.updateFlags(1));
                return unitValue;
            // Passes the child state, a list, modifier, padding and transform to the function
            // called below.
            case 15:
                UpsertChildState upsertChildState = (UpsertChildState) value3;
                List list3 = (List) value1;
                Modifier2 modifier215 = (Modifier2) value4;
                PaddingSpec paddingSpec5 = (PaddingSpec) value2;
                Transform transform7 = (Transform) value5;
                NodeComposer composer16 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                f5_2.j(upsertChildState, list3, modifier215, paddingSpec5, transform7, composer16, ComposeUtils.updateFlags(1));
                return unitValue;
            // Shows the subscription plans. Same slot layout as kind 13, but the view model in
            // captured4 is a SubscriptionViewModel.
            case 16:
                AppStateViewModel appStateViewModel4 = (AppStateViewModel) value3;
                Action0 action05 = (Action0) value1;
                Action0 action06 = (Action0) value2;
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) value4;
                BackgroundStyle backgroundStyle4 = (BackgroundStyle) value5;
                NodeComposer composer17 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                SubscriptionScreens.ShowSubscriptionPlans(appStateViewModel4, action05, action06, subscriptionViewModel, backgroundStyle4, composer17, ComposeUtils.updateFlags(1));
                return unitValue;
            // Renders main content from the app state, two navigation builders, the permission
            // view model and the core data view model.
            case 17:
                AppStateViewModel appStateViewModel5 = (AppStateViewModel) value3;
                NavBuilder navBuilder4 = (NavBuilder) value1;
                NavBuilder navBuilder5 = (NavBuilder) value2;
                PermissionViewModel permissionViewModel = (PermissionViewModel) value4;
                CoreDataViewModel coreDataViewModel2 = (CoreDataViewModel) value5;
                NodeComposer composer18 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                CommonHelpers.MainContent(appStateViewModel5, navBuilder4, navBuilder5, permissionViewModel, coreDataViewModel2, composer18, ComposeUtils.updateFlags(1));
                return unitValue;
            // Draws a top-start box whose placement is reported through a remembered callback,
            // then emits the content slot followed by the item slot inside it.
            case 18:
                Modifier2 modifier216 = (Modifier2) value4;
                MutableValueHolder valueHolder = (MutableValueHolder) value3;
                ContentSlot contentSlot = (ContentSlot) value1;
                ItemSlot itemSlot = (ItemSlot) value2;
                Action0 action07 = (Action0) value5;
                NodeComposer composer19 = (NodeComposer) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                if (composer19.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // The placement callback wraps the value holder. It is created on the first
                    // composition only and reused afterwards, because no key is compared here.
                    Object positionCallback = composer19.rememberedValue();
                    if (positionCallback == composerEmpty) {
                        positionCallback = new ScrollStateWrapper(valueHolder, 16);
                        composer19.updateRememberedValue(positionCallback);
                    }
                    // Attaches the remembered callback so it runs when the box is placed, letting
                    // the holder receive the new position.
                    Modifier2 columnModifier = ColumnLayout.onPlacement(modifier216, (Transform) positionCallback);
                    // The box policy aligns children to the top start. Children are emitted in
                    // order, so the item slot is added after the content slot.
                    BoxMeasurePolicy rememberBox = DismissModifiers.boxPolicy(ModifierDefaults.topStart, true);
                    long bits3 = composer19.compoundKeyHash;
                    int hash3 = (int) (bits3 ^ (bits3 >>> 32));
                    LocalValueMap context3 = composer19.currentLocalMap();
                    Modifier2 composedModifier3 = ModifierFactories.materialize(composer19, columnModifier);
                    UiNode.companion.getClass();
                    ComposeSlot constructor3 = NodeSetters.constructor;
                    composer19.startReusableNode();
                    if (composer19.inserting) {
                        composer19.createNode(constructor3);
                    } else {
                        composer19.useNode();
                    }
                    ComposeUtils.setNodeValue(composer19, rememberBox, NodeSetters.setMeasurePolicy);
                    ComposeUtils.setNodeValue(composer19, context3, NodeSetters.setLocalMap);
                    ComposeUtils.setNodeInt(composer19, hash3, NodeSetters.setCompositeKeyHash);
                    ComposeUtils.applyNode(composer19, NodeSetters.applyDeferred);
                    ComposeUtils.setNodeValue(composer19, composedModifier3, NodeSetters.setModifier);
                    contentSlot.invoke(composer19, 0);
                    // The item slot receives action07 from captured5 along with a fixed flags
                    // value of 6.
                    itemSlot.render(action07, composer19, 6);
                    composer19.endGroup(true);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unitValue;
            // Chooses among three dashboard states for default avatars: an offline error, a list
            // of options when no error message is set, or a message error.
            case 19:
                DashboardState dashboardState = (DashboardState) value3;
                Transform transform8 = (Transform) value5;
                TaskScope taskScope = (TaskScope) value1;
                SliderModel sliderModel = (SliderModel) value2;
                UserProfile userProfile2 = (UserProfile) value4;
                NodeComposer composer20 = (NodeComposer) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                if (composer20.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // The offline flag is tested first, so when it is set the error message is
                    // ignored even if one is present.
                    boolean offline = dashboardState.isDefaultAvatarsOfflineErrorVisible;
                    ModifierCompanion modifierCompanion = ModifierCompanion.instance;
                    if (offline) {
                        // Each branch opens a replace group with its own key. This lets the
                        // composer tell the branches apart when the state switches between them.
                        composer20.startReplaceGroup(1295347838);
                        // The offline screen is sized to 200 units. Its retry action is remembered
                        // and rebuilt only when the transform changes.
                        Modifier2 fillMaxSize = Modifiers.sized(modifierCompanion, 200);
                        boolean callbackChanged = composer20.changed(transform8);
                        Object onRetry = composer20.rememberedValue();
                        if (callbackChanged || onRetry == composerEmpty) {
                            onRetry = new NavigationActionRunner(7, transform8);
                            composer20.updateRememberedValue(onRetry);
                        }
                        // The nulls and zeros leave optional parameters at their defaults. The
                        // remembered retry runner is the only callback supplied.
                        ComposeComponents.ConnectionErrorScreen(fillMaxSize, null, 0, 0.0F, null, null, null, null, (Action0) onRetry, composer20, 6, 254);
                        composer20.endGroup(false);
                    } else {
                        // An empty group is opened and closed here before the message is checked,
                        // so the following groups keep a stable position.
                        composer20.startReplaceGroup(1290962020);
                        composer20.endGroup(false);
                        UiText uiText = dashboardState.defaultAvatarsErrorMessage;
                        if (uiText == null) {
                            composer20.startReplaceGroup(1295729013);
                            composer20.endGroup(false);
                            // A null message means no error, so the option list is built with
                            // rounded corners and computed padding.
                            RoundedCorners roundedCorners = new RoundedCorners(96);
                            float f2 = 16;
                            float f3 = 8;
                            // Both spacing constants are checked for being non-negative. With 16
                            // and 8, the check passes and fail is not reached.
                            if (((f2 >= 0.0F ? 1 : 0) & (f3 >= 0.0F ? 1 : 0) & (f2 >= 0.0F ? 1 : 0)
                                    & (!(f2 >= 0.0F) ? 0 : one)) == 0) {
                                Preconditions.fail("Padding must be non-negative");
                            }
                            // The bottom inset comes from the theme spacing and is the only
                            // non-zero input to the padding maxima below.
                            float bottomInset = DecoderHelpers.resolveThemeSpacing(composer20);
                            float zero = 0;
                            LayoutOrientation layoutOrientation = (LayoutOrientation) composer20.consume(LocalProviders.layoutDirection);
                            if (layoutOrientation == LayoutOrientation.Ltr) {
                                LayoutOrientation ltr = LayoutOrientation.Ltr;
                            } else {
                                LayoutOrientation ltr = LayoutOrientation.Ltr;
                            }
                            DpValue startFirst = new DpValue(zero);
                            DpValue startSecond = new DpValue(zero);
                            // Start padding is the larger of two zero values plus 16, giving 16.
                            // End padding follows the same formula.
                            float startPadding = (startFirst.compareTo(startSecond) < 0 ? startSecond : startFirst).value + f2;
                            if (layoutOrientation == LayoutOrientation.Ltr) {
                                LayoutOrientation ltr = LayoutOrientation.Ltr;
                            } else {
                                LayoutOrientation ltr = LayoutOrientation.Ltr;
                            }
                            DpValue endFirst = new DpValue(zero);
                            DpValue endSecond = new DpValue(zero);
                            float endPadding = (endFirst.compareTo(endSecond) < 0 ? endSecond : endFirst).value + f2;
                            DpValue topFirst = new DpValue(zero);
                            DpValue topSecond = new DpValue(zero);
                            // Top padding is 8 plus the larger of two zeros, giving 8.
                            float topPadding = f3 + (topFirst.compareTo(topSecond) < 0 ? topSecond : topFirst).value;
                            DpValue bottomFirst = new DpValue(bottomInset);
                            DpValue bottomSecond = new DpValue(zero);
                            // Bottom padding is the larger of the inset and zero, plus 16. An
                            // inset of 24 gives 40, and an inset of -4 is clamped to 0, giving 16.
                            float bottomPadding = (bottomFirst.compareTo(bottomSecond) < 0 ? bottomSecond : bottomFirst).value + f2;
                            // The four computed values form the list's content padding in start,
                            // top, end, bottom order.
                            FixedPadding contentPadding = new FixedPadding(startPadding, topPadding, endPadding, bottomPadding);
                            HorizontalArrangement start = ArrangementDefaults.start;
                            VerticalArrangement verticalArrangement = ArrangementDefaults.spacedByAligned(f2, ModifierDefaults.centerHorizontally);
                            VerticalArrangement top = ArrangementDefaults.spacedBy(f2);
                            FillModifier fillWidth = Modifiers.fillWidth;
                            // The non-short-circuit | runs all five change checks on every pass.
                            // The composer therefore sees the same sequence of checks each time,
                            // even after an earlier check reports a change.
                            boolean inputsChanged = composer20.changedInstance(dashboardState) | composer20.changedInstance(taskScope) | composer20.changed(sliderModel) | composer20.changed(transform8) | composer20.changedInstance(userProfile2);
                            Object itemContent = composer20.rememberedValue();
                            if (inputsChanged || itemContent == composerEmpty) {
                                // The item content is rebuilt whenever any of the five inputs
                                // changed. This keeps the list's items bound to the current state,
                                // scope, slider, transform and profile.
                                itemContent = new SwitchLambda(dashboardState, taskScope, sliderModel, transform8, userProfile2, 10);
                                composer20.updateRememberedValue(itemContent);
                            }
                            // The search field gets the rounded shape, full width, computed
                            // padding and both arrangements, plus the remembered item content as
                            // the Transform that fills it.
                            AppUtils.ShowSearchField(roundedCorners, fillWidth, null, contentPadding, top, verticalArrangement, null, false, null, (Transform) itemContent, composer20, 1769520);
                        } else {
                            // A non-null message shows the error state, whose retry is a separate
                            // runner built with 8 rather than 7 and likewise keyed on the
                            // transform.
                            composer20.startReplaceGroup(1295729014);
                            Modifier2 fillMaxSize2 = Modifiers.sized(modifierCompanion, 200);
                            boolean callbackChanged2 = composer20.changed(transform8);
                            Object onRetry2 = composer20.rememberedValue();
                            if (callbackChanged2 || onRetry2 == composerEmpty) {
                                onRetry2 = new NavigationActionRunner(8, transform8);
                                composer20.updateRememberedValue(onRetry2);
                            }
                            ComposeComponents.ErrorState(uiText, fillMaxSize2, null, 0, 0.0F, null, null, null, (Action0) onRetry2, composer20, 48, 252);
                            composer20.endGroup(false);
                        }
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return unitValue;
            // Renders the conversation messages from a list, a provider, two padding specs and the
            // modifier in captured4.
            case 20:
                List list4 = (List) value3;
                Provider provider = (Provider) value1;
                PaddingSpec paddingSpec6 = (PaddingSpec) value2;
                Modifier2 modifier217 = (Modifier2) value4;
                PaddingSpec paddingSpec7 = (PaddingSpec) value5;
                NodeComposer composer21 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                ConversationComponentsKt.ConversationMessages(list4, provider, paddingSpec6, modifier217, paddingSpec7, composer21, ComposeUtils.updateFlags(1));
                return unitValue;
            // Renders notifications content from the state, two padding specs, the modifier and a
            // transform.
            case 21:
                NotificationsState notificationsState = (NotificationsState) value3;
                PaddingSpec paddingSpec8 = (PaddingSpec) value1;
                Modifier2 modifier218 = (Modifier2) value4;
                PaddingSpec paddingSpec9 = (PaddingSpec) value2;
                Transform transform9 = (Transform) value5;
                NodeComposer composer22 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                AppChangelogMapper.NotificationsContent(notificationsState, paddingSpec8, modifier218, paddingSpec9, transform9, composer22, ComposeUtils.updateFlags(1));
                return unitValue;
            // Shows the verification screen. Same slot layout as kinds 13 and 16, with a
            // VerificationViewModel in captured4.
            case 22:
                AppStateViewModel appStateViewModel6 = (AppStateViewModel) value3;
                Action0 action08 = (Action0) value1;
                Action0 action09 = (Action0) value2;
                VerificationViewModel verificationViewModel = (VerificationViewModel) value4;
                BackgroundStyle backgroundStyle5 = (BackgroundStyle) value5;
                NodeComposer composer23 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                UiHelpers.ShowVerificationScreen(appStateViewModel6, action08, action09, verificationViewModel, backgroundStyle5, composer23, ComposeUtils.updateFlags(1));
                return unitValue;
            // Kinds 23 to 26 and the default share one shape: the list goes in captured3, two
            // values of one type go in captured1 and captured2, and the transform goes in
            // captured5.
            case 23:
                List list5 = (List) value3;
                Language language = (Language) value1;
                Modifier2 modifier219 = (Modifier2) value4;
                Language language2 = (Language) value2;
                Transform transform10 = (Transform) value5;
                NodeComposer composer24 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.LanguageSelector(list5, language, modifier219, language2, transform10, composer24, ComposeUtils.updateFlags(1));
                return unitValue;
            case 24:
                List list6 = (List) value3;
                Age age = (Age) value1;
                Modifier2 modifier220 = (Modifier2) value4;
                Age age2 = (Age) value2;
                Transform transform11 = (Transform) value5;
                NodeComposer composer25 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.AgeSelector(list6, age, modifier220, age2, transform11, composer25, ComposeUtils.updateFlags(1));
                return unitValue;
            // Year selector with the same slot shape. Both year values are passed in the order of
            // slot 1, then slot 2.
            case 25:
                List list7 = (List) value3;
                Year year = (Year) value1;
                Modifier2 modifier221 = (Modifier2) value4;
                Year year2 = (Year) value2;
                Transform transform12 = (Transform) value5;
                NodeComposer composer26 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.YearSelector(list7, year, modifier221, year2, transform12, composer26, ComposeUtils.updateFlags(1));
                return unitValue;
            // Accent selector with the same slot shape as the other selectors.
            case 26:
                List list8 = (List) value3;
                Accent accent = (Accent) value1;
                Modifier2 modifier222 = (Modifier2) value4;
                Accent accent2 = (Accent) value2;
                Transform transform13 = (Transform) value5;
                NodeComposer composer27 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.AccentSelector(list8, accent, modifier222, accent2, transform13, composer27, ComposeUtils.updateFlags(1));
                return unitValue;
            // Search results take the searched state, the core data, the modifier, a string from
            // captured2 and a transform.
            case 27:
                SearchedCartoonsState searchedCartoonsState = (SearchedCartoonsState) value3;
                CoreData coreData = (CoreData) value1;
                Modifier2 modifier223 = (Modifier2) value4;
                String str5 = (String) value2;
                Transform transform14 = (Transform) value5;
                NodeComposer composer28 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.SearchResults(searchedCartoonsState, coreData, modifier223, str5, transform14, composer28, ComposeUtils.updateFlags(1));
                return unitValue;
            // Any kind not matched above, including 28 and any out-of-range value, lands here. The
            // slots must hold a list and two categories, or the casts throw.
            default:
                List list9 = (List) value3;
                Category category = (Category) value1;
                Modifier2 modifier224 = (Modifier2) value4;
                Category category2 = (Category) value2;
                Transform transform15 = (Transform) value5;
                NodeComposer composer29 = (NodeComposer) composerArg;
                ((Integer) flagsArg).getClass();
                DpDefaults.CategorySelector(list9, category, modifier224, category2, transform15, composer29, ComposeUtils.updateFlags(1));
                return unitValue;
        }
    }
}
