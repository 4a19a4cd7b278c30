/*
 * Composable content for MainActivity whose behaviour is chosen by kind. Kind 0 is the full
 * screen: it collects the view model's state, launches an activity coroutine keyed on the recovery
 * provider's activity flag, and wires the refresh flow to a remembered collector. It then renders
 * the route, inside a right-to-left layout-direction provider below API 24 or directly otherwise.
 * Kind 1 is the body used inside that provider, and kind 2 renders with fixed change flags.
 */
package app.main;

import android.os.Build;

import app.activity.ActivityCoroutine;

import app.delegate.Dispatcher;

import app.flow.SharedFlow;

import app.function.Action2;
import app.function.Transform;

import app.lambda.ComposableLambdaKt;

import app.lang.UnitValue;

import app.platform.LocalProviders;
import app.platform.RecomposerRecovery;
import app.platform.RecoveryProvider;

import app.profile.ComposeState;
import app.profile.Composer;
import app.profile.ComposerCompanion;
import app.profile.ComposerEmpty;
import app.profile.ComposerKt;
import app.profile.ProvidableLocal;

import app.state.UiState;

import app.ui5.LayoutOrientation;

import app.util2.FunctionDispatcher;

import com.google.android.gms.internal.measurement.f5_2;
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity;

import ui.usagelimit.AppUsageLimitUiKt;

public final class MainContent implements Action2 {
    public final int kind;
    public final MainActivity activity;
    public final String route;

    /**
     * The three-argument form always yields kind 2, whatever i is; the four-argument form takes
     * the kind from i.
     */
    public MainContent(MainActivity mainActivity, String str, int i) {
        this.kind = 2;
        this.activity = mainActivity;
        this.route = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                final Dispatcher dispatcher = this.activity.mainViewModel;
                final MainActivity mainActivity = this.activity;
                final String str = this.route;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is false only when the low two flag bits equal 2, e.g. 6 & 3
                // = 2, which lets the composer skip; for 3, 3 & 3 = 3 gives true and forces
                // execution.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    RecoveryProvider recoveryProvider = (RecoveryProvider) composer.consume(LocalProviders.LocalRecoveryProvider);
                    final ComposeState uiState = AppUsageLimitUiKt.collectAsStateWithLifecycle(((MainViewModel) dispatcher.getValue()).stateFlow, composer);
                    Boolean boolA = ((RecomposerRecovery) recoveryProvider).isActive();
                    boolean activityChanged = composer.changed(mainActivity);
                    Object effect = composer.rememberedValue();
                    ComposerEmpty empty = ComposerCompanion.Empty;
                    // The coroutine object is created once and reused across recompositions, and
                    // rebuilt only when the activity instance changes or the slot is still empty
                    // on first composition.
                    if (activityChanged || effect == empty) {
                        effect = new ActivityCoroutine(mainActivity, null, 3);
                        composer.updateRememberedValue(effect);
                    }
                    // The effect is keyed on the isActive result, so it is tied to that value
                    // rather than to every recomposition.
                    ComposerKt.launchedEffect(composer, boolA, (Action2) effect);
                    SharedFlow sharedFlow = ((MainViewModel) dispatcher.getValue()).refreshFlow;
                    boolean refreshChanged = composer.changed(mainActivity);
                    Object collector = composer.rememberedValue();
                    // Same remember pattern as above: the refresh collector is rebuilt only for a
                    // new activity or an empty slot.
                    if (refreshChanged || collector == empty) {
                        collector = new FunctionDispatcher(19, mainActivity);
                        composer.updateRememberedValue(collector);
                    }
                    // Connects the view model's refresh flow to the remembered collector for this
                    // composition.
                    f5_2.e(sharedFlow, (Transform) collector, composer, 0);
                    // The two branches open groups with different keys, so each call to
                    // startReplaceGroup must be matched by the end(false) in the same branch to
                    // keep the composition's groups balanced.
                    if (Build.VERSION.SDK_INT < 24) {
                        composer.startReplaceGroup(1858876889);
                        ProvidableLocal layoutOrientationLocal = LocalProviders.LocalLayoutOrientation;
                        ((UiState) uiState.getValue()).catalogMode.getClass();
                        // The nested kind-1 MainContent is wrapped as a composable lambda so that
                        // renderContent runs inside the provided layout orientation.
                        ComposerKt.provideLocal(layoutOrientationLocal.provides(LayoutOrientation.Rtl), ComposableLambdaKt.composableLambda(-859132419, new MainContent(mainActivity, str, 1, (byte) 0), composer), composer, 56);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1858886294);
                        mainActivity.renderContent(str, composer, 0);
                        composer.end(false);
                    }
                } else {
                    // When execution is not required, the whole group is skipped and nothing below
                    // runs.
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Kind 1 follows the same skip test as kind 0 but only renders the route.
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    MainActivity mainActivity2 = this.activity;
                    mainActivity2.renderContent(this.route, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default:
                ((Integer) obj2).intValue();
                MainActivity mainActivity3 = this.activity;
                // Kind 2 ignores the incoming flags and always passes updateChangedFlags(1).
                mainActivity3.renderContent(this.route, (Composer) obj, ComposerKt.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }

    public MainContent(MainActivity mainActivity, String str, int i, byte b) {
        this.kind = i;
        this.activity = mainActivity;
        this.route = str;
    }
}
