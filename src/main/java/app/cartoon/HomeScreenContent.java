/*
 * Composable content function with three variants, fixed by which constructor is used, each
 * forwarding its captured objects to a screen. Variant 0 draws AppUtils.AuthorizedScreen, variant
 * 1 draws CartoonComposables.FileDetailsScreen, and variant 2 draws the home screen. Variant 2
 * reads a UserState, a CoreDataState and a HomeState from its w2 holders and walks them in a fixed
 * order. It shows the first offline flag or error message it finds, together with a retry handler,
 * and only when none is present does it draw the home data or content screen. The Object fields
 * hold different types per variant, so each branch casts them back.
 */
package app.cartoon;

import app.account.AppStateViewModel;
import app.account.CoreDataViewModel;
import app.account.ScreenStateHolder;
import app.cartoon.ui.CartoonComposables;
import app.catalog.CartoonFile;
import app.event.UiText;
import app.state2.ActionDispatcher;
import app.state2.BindingAction;
import app.home.HomeActionHandler;
import app.state2.ResetAction;
import home2.HomeData;
import app.home.state.ContentState;
import home.HomeState;
import app.home.ui.HomeContent;
import app.reference.ActionReference;
import app.ui4.AppUtils;
import app.state.CoreDataState;
import app.state.UserState;
import app.ui.states.ComposeComponents;
import d0.s1_2;
import app.profile.g_2;
import app.profile.j;
import app.profile.n_2;
import app.profile.s_2;
import app.profile.w2;
import app.dispatch2.n1_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import s1.r;
import x.v_2;
import z1.o0_2;

public final class HomeScreenContent
        implements Function2 {

    /**
     * 0, 1 or 2. It is set by the constructor and used by invoke to choose the branch and the
     * casts applied to every field.
     */
    public final int variant;
    public final Object state;
    /**
     * Field names do not follow their roles. In variant 2 this holds the CoreDataViewModel,
     * viewModel holds the HomeState holder, and onNavigate holds the constructor's onRetry
     * function.
     */
    public final Object onRetry;
    public final Object onBack;
    public final Function onClick;
    public final Object dataState;
    public final Object permissionState;
    public final Object viewModel;
    public final Object onRefresh;
    public final Object onNavigate;

    /**
     * Variant 2 constructor. The parameter-to-field mapping is crossed: onNavigate is stored in
     * viewModel and onRetry in onNavigate, and the default branch of invoke reads them back that
     * way.
     */
    public HomeScreenContent(AppStateViewModel state, CoreDataViewModel viewModel, HomeActionHandler onBack, Function1 onClick, w2 dataState, w2 permissionState, w2 onNavigate, Function1 onRefresh, Function1 onRetry) {
        this.variant = 2;
        this.state = state;
        this.onRetry = viewModel;
        this.onBack = onBack;
        this.onClick = onClick;
        this.dataState = dataState;
        this.permissionState = permissionState;
        this.viewModel = onNavigate;
        this.onRefresh = onRefresh;
        this.onNavigate = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 break to the final return after drawing, while the default branch returns
        // on its own.
        switch (variant) {
            case 0: {
                AppStateViewModel state = (AppStateViewModel) this.state;
                Function0 onRetry = (Function0) this.onRetry;
                Function0 onBack = (Function0) this.onBack;
                Function0 onClick = (Function0) this.onClick;
                Function0 dataState = (Function0) this.dataState;
                Function2 permissionState = (Function2) this.permissionState;
                CartoonViewModel viewModel = (CartoonViewModel) this.viewModel;
                ScreenStateHolder onRefresh = (ScreenStateHolder) this.onRefresh;
                o0_2 onNavigate = (o0_2) this.onNavigate;
                s_2 composer = (s_2) obj;
                // Passes every field through in the order AuthorizedScreen takes them, with the
                // composer taken from the first argument.
                AppUtils.AuthorizedScreen(state, onRetry, onBack, onClick, dataState, permissionState, viewModel, onRefresh, onNavigate, composer, j.J(1));
                break;
            }
            case 1: {
                CartoonFile state = (CartoonFile) this.state;
                r permissionState = (r) this.permissionState;
                o0_2 onNavigate = (o0_2) this.onNavigate;
                v_2 viewModel = (v_2) this.viewModel;
                s1_2 onRefresh = (s1_2) this.onRefresh;
                Function0 onRetry = (Function0) this.onRetry;
                Function0 onBack = (Function0) this.onBack;
                Function0 onClick = (Function0) this.onClick;
                Function0 dataState = (Function0) this.dataState;
                s_2 composer = (s_2) obj;
                // Each stored object is cast back to the type that variant 1's constructor
                // received and passed on with the composer.
                CartoonComposables.FileDetailsScreen(state, permissionState, onNavigate, viewModel, onRefresh, onRetry, onBack, onClick, dataState, composer, j.J(1));
                break;
            }
            default: {
                AppStateViewModel state = (AppStateViewModel) this.state;
                CoreDataViewModel onRetry = (CoreDataViewModel) this.onRetry;
                HomeActionHandler onBack = (HomeActionHandler) this.onBack;
                Function1 onClick = (Function1) this.onClick;
                w2 dataState = (w2) this.dataState;
                w2 permissionState = (w2) this.permissionState;
                w2 viewModel = (w2) this.viewModel;
                Function1 onRefresh = (Function1) this.onRefresh;
                Function1 onNavigate = (Function1) this.onNavigate;
                s_2 composer = (s_2) obj;
                // obj2 must be an Integer in this branch. Cases 0 and 1 ignore it.
                int changed = (Integer) obj2;
                // R receives the low bit of changed and whether its two low bits differ from 2.
                // When R returns false, the whole screen is skipped through U and nothing below
                // runs.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    // First check: the user offline flag takes priority over every later state.
                    boolean isUserOffline = ((UserState) dataState.getValue()).isOfflineErrorVisible;
                    // Marker compared with each object returned by O, to decide whether a retry
                    // handler has to be built.
                    g_2 empty = n_2.a;
                    if (isUserOffline) {
                        composer.a0(-1458672139);
                        boolean keyChanged = composer.h(state);
                        Object remembered = composer.O();
                        // Build-once rule used for every retry handler: a new object is made and
                        // handed to l0 only when h returns true or O returns the empty marker.
                        // Otherwise the object from O is passed on unchanged.
                        if (keyChanged || remembered == empty) {
                            remembered = new BindingAction(state, 0);
                            composer.l0(remembered);
                        }
                        // For an offline state, NetworkErrorState receives the remembered function
                        // as its only non-default callback.
                        ComposeComponents.NetworkErrorState(0.0F, 0, 0, null, composer, null, null, null, null, null, (Function0) remembered);
                        composer.p(false);
                    } else {
                        // Second check: a user error message, shown through ErrorWithRetry at the
                        // end of this chain with BindingAction variant 1 as its retry.
                        UiText userError = ((UserState) n1_2.h(composer, -1462914055, false, dataState)).errorMessage;
                        if (userError == null) {
                            // Third and fourth checks cover CoreDataState. Its offline flag
                            // retries with ResetAction variant 1, and its error message retries
                            // with ResetAction variant 0.
                            if (((CoreDataState) n1_2.h(composer, -1458402192, false, permissionState)).isOfflineErrorVisible) {
                                composer.a0(-1458051984);
                                boolean keyChanged = composer.h(onRetry);
                                Object remembered = composer.O();
                                if (keyChanged || remembered == empty) {
                                    remembered = new ResetAction(onRetry, 1);
                                    composer.l0(remembered);
                                }
                                ComposeComponents.NetworkErrorState(0.0F, 0, 0, null, composer, null, null, null, null, null, (Function0) remembered);
                                composer.p(false);
                            } else {
                                UiText coreDataError = ((CoreDataState) n1_2.h(composer, -1462914055, false, permissionState)).errorMessage;
                                if (coreDataError == null) {
                                    // The remaining checks read HomeState from the holder stored
                                    // in viewModel, in this order: home data offline, home data
                                    // error, content offline, content error. They retry with
                                    // ActionDispatcher variants 0, 1, 2 and 3 on onBack.
                                    if (((HomeState) n1_2.h(composer, -1457773109, false, viewModel)).homeDataState.isOfflineErrorVisible) {
                                        composer.a0(-1457407277);
                                        boolean keyChanged = composer.h(onBack);
                                        Object remembered = composer.O();
                                        if (keyChanged || remembered == empty) {
                                            remembered = new ActionDispatcher(onBack, 0);
                                            composer.l0(remembered);
                                        }
                                        ComposeComponents.NetworkErrorState(0.0F, 0, 0, null, composer, null, null, null, null, null, (Function0) remembered);
                                        composer.p(false);
                                    } else {
                                        UiText homeDataError = ((HomeState) n1_2.h(composer, -1462914055, false, viewModel)).homeDataState.errorMessage;
                                        if (homeDataError == null) {
                                            // Content checks run only after home data has neither
                                            // an offline flag nor an error message.
                                            if (((HomeState) n1_2.h(composer, -1457120466, false, viewModel)).contentState.isOfflineErrorVisible) {
                                                composer.a0(-1456749333);
                                                boolean keyChanged = composer.h(onBack);
                                                Object remembered = composer.O();
                                                if (keyChanged || remembered == empty) {
                                                    remembered = new ActionDispatcher(onBack, 2);
                                                    composer.l0(remembered);
                                                }
                                                ComposeComponents.NetworkErrorState(0.0F, 0, 0, null, composer, null, null, null, null, null,
                                                        (Function0) remembered);
                                                composer.p(false);
                                            } else {
                                                UiText contentError = ((HomeState) n1_2.h(composer, -1462914055, false, viewModel)).contentState.errorMessage;
                                                if (contentError == null) {
                                                    ContentState contentState = ((HomeState) n1_2.h(composer, -1456446650, false, viewModel)).contentState;
                                                    HomeData homeData = ((HomeState) n1_2.h(composer, -1462914055, false, viewModel)).homeDataState.homeData;
                                                    // With no flag or error at any level, a null
                                                    // homeData falls back to the content screen.
                                                    // Otherwise HomeDataScreen receives the home data
                                                    // and the three Function1 callbacks.
                                                    if (homeData == null) {
                                                        ContentState latestContentState = ((HomeState) n1_2.h(composer, -1455679400, false, viewModel)).contentState;
                                                        boolean keyChanged = composer.h(onBack);
                                                        Object remembered = composer.O();
                                                        if (keyChanged || remembered == empty) {
                                                            // A reference to onAction bound to the
                                                            // HomeActionHandler is created under the same
                                                            // build-once rule, then cast to Function1 as the
                                                            // content screen's action handler.
                                                            ActionReference actionReference = new ActionReference(1, onBack, HomeActionHandler.class, "onAction",
                                                                    "onAction(Lcom/gartafen/dozabanesho/feature_home/presentation/HomeAction;)V",
                                                                    0, 18);
                                                            composer.l0(actionReference);
                                                            remembered = actionReference;
                                                        }
                                                        // Example: with all flags false, all errors null and
                                                        // homeData null, the screen ends here, drawn from
                                                        // the latest content state.
                                                        HomeContent.ContentScreen(latestContentState, null, (Function1) (KFunction) remembered, onClick, composer, 8);
                                                    } else {
                                                        composer.a0(-1455679399);
                                                        // onRefresh and onNavigate hold the constructor's
                                                        // onRefresh and onRetry parameters.
                                                        HomeContent.HomeDataScreen(homeData, null, null, onRefresh, onNavigate, onClick, composer, 8);
                                                        composer.p(false);
                                                    }
                                                } else {
                                                    composer.a0(-1456446649);
                                                    boolean keyChanged = composer.h(onBack);
                                                    Object remembered = composer.O();
                                                    if (keyChanged || remembered == empty) {
                                                        remembered = new ActionDispatcher(onBack, 3);
                                                        composer.l0(remembered);
                                                    }
                                                    // The content error text is shown with a retry that
                                                    // uses ActionDispatcher variant 3 on onBack.
                                                    ComposeComponents.ErrorWithRetry(contentError, null, null, 0, 0.0F, null, null, null, (Function0) remembered,
                                                            composer, 0);
                                                    composer.p(false);
                                                }
                                            }
                                        } else {
                                            composer.a0(-1457120465);
                                            boolean keyChanged = composer.h(onBack);
                                            Object remembered = composer.O();
                                            if (keyChanged || remembered == empty) {
                                                remembered = new ActionDispatcher(onBack, 1);
                                                composer.l0(remembered);
                                            }
                                            // The home data error text appears only when the home
                                            // data offline flag is false.
                                            ComposeComponents.ErrorWithRetry(homeDataError, null, null, 0, 0.0F, null, null, null, (Function0) remembered, composer, 0);
                                            composer.p(false);
                                        }
                                    }
                                } else {
                                    composer.a0(-1457773108);
                                    boolean keyChanged = composer.h(onRetry);
                                    Object remembered = composer.O();
                                    if (keyChanged || remembered == empty) {
                                        remembered = new ResetAction(onRetry, 0);
                                        composer.l0(remembered);
                                    }
                                    // The core data error text appears only when the user has no
                                    // error and the core data offline flag is false.
                                    ComposeComponents.ErrorWithRetry(coreDataError, null, null, 0, 0.0F, null, null, null, (Function0) remembered, composer, 0);
                                    composer.p(false);
                                }
                            }
                        } else {
                            composer.a0(-1458402191);
                            boolean keyChanged = composer.h(state);
                            Object remembered = composer.O();
                            if (keyChanged || remembered == empty) {
                                remembered = new BindingAction(state, 1);
                                composer.l0(remembered);
                            }
                            ComposeComponents.ErrorWithRetry(userError, null, null, 0, 0.0F, null, null, null, (Function0) remembered, composer, 0);
                            composer.p(false);
                        }
                    }
                } else {
                    // Reached only when R returns false.
                    composer.U();
                }
                return Unit.INSTANCE;
            }
        }
        // Shared result for cases 0 and 1.
        return Unit.INSTANCE;
    }

    /**
     * Variant 0 constructor. The trailing int is not stored.
     */
    public HomeScreenContent(AppStateViewModel state, Function0 onRetry, Function0 onBack, Function0 onClick, Function0 dataState, Function2 permissionState, CartoonViewModel viewModel, ScreenStateHolder onRefresh, o0_2 onNavigate, int unusedFlags) {
        this.variant = 0;
        this.state = state;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onClick = onClick;
        this.dataState = dataState;
        this.permissionState = permissionState;
        this.viewModel = viewModel;
        this.onRefresh = onRefresh;
        this.onNavigate = onNavigate;
    }

    /**
     * Variant 1 constructor. The trailing int is not stored, and each field receives the value
     * that invoke case 1 casts it back to.
     */
    public HomeScreenContent(CartoonFile state, r permissionState, o0_2 onNavigate, v_2 viewModel, s1_2 onRefresh, Function0 onRetry, Function0 onBack, Function0 onClick, Function0 dataState, int unusedFlags) {
        this.variant = 1;
        this.state = state;
        this.permissionState = permissionState;
        this.onNavigate = onNavigate;
        this.viewModel = viewModel;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onClick = onClick;
        this.dataState = dataState;
    }
}
