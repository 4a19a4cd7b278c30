/*
 * Event carrying a LoginVerificationScreen destination, with equality based on that screen.
 */
package app.event;

import app.navigation.screens.LoginVerificationScreen;

public final class NavigateToScreen extends AppEvent {

    public final LoginVerificationScreen destinationScreen;

    public NavigateToScreen(LoginVerificationScreen destinationScreen) {
        super();
        this.destinationScreen = destinationScreen;
    }


    @Override
    public String toString() {
        return "NavigateToScreen(destinationScreen=" + this.destinationScreen + ")";
    }


    @Override
    public int hashCode() {
        // The hash comes from the screen's phone number alone; a null destinationScreen or phone
        // number throws NullPointerException here.
        return this.destinationScreen.getPhoneNumber().hashCode();
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateToScreen)) return false;

        NavigateToScreen that = (NavigateToScreen) other;

        // Equality delegates to the screen's own equals; a null destinationScreen throws
        // NullPointerException.
        return this.destinationScreen.equals(that.destinationScreen);
    }
}
