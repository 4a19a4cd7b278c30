/*
 * Runs a navigation step chosen by type when invoked. It picks a screen, hands it to a0_2.c
 * together with navigator, then calls d() on previousNavigator and returns Unit. The type and both
 * navigator fields are fixed at construction, so one instance always performs the same step.
 */
package app.navigation;

import app.navigation3.a0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.navigation.screens.LoginScreen;
import app.navigation.screens.RegisterScreen;
import app.navigation.screens.SubscriptionScreen;

public final class DispatchAction implements Function0 {
    public final int type;
    public final a0_2 navigator;
    public final a0_2 previousNavigator;

    public DispatchAction(a0_2 navigator, a0_2 previousNavigator, int type) {
        this.type = type;
        this.navigator = navigator;
        this.previousNavigator = previousNavigator;
    }

    @Override
    public final Object invoke() {
        // type selects the destination screen
        switch (type) {
            case 0:
                {
                    LoginScreen screen = LoginScreen.INSTANCE;
                    a0_2.c(navigator, screen);
                    previousNavigator.d();
                    break;
                }
            case 1:
                {
                    RegisterScreen screen = RegisterScreen.INSTANCE;
                    a0_2.c(navigator, screen);
                    previousNavigator.d();
                    break;
                }
            // Any type other than 0 or 1, such as 2 or -1, lands here; unlike the two singleton
            // screens, a new SubscriptionScreen is built on every invoke.
            default:
                {
                    SubscriptionScreen screen = new SubscriptionScreen();
                    a0_2.c(navigator, screen);
                    previousNavigator.d();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
