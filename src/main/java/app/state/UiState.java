/*
 * Immutable value object holding the main screen's locale and splash flag. It provides value
 * equality, hashing and a masked copy helper that keeps chosen fields from an existing instance.
 */
package app.state;

import app.catalog.AppLocale;

/**
 * State of the main screen: the app locale and whether the splash screen stays visible.
 */
public final class UiState {
    public final AppLocale catalogMode;
    public final boolean isSplashScreenVisible;

    public UiState(AppLocale catalogMode, boolean isSplashScreenVisible) {
        this.catalogMode = catalogMode;
        this.isSplashScreenVisible = isSplashScreenVisible;
    }

    /**
     * Copy with bit 0 of mask keeping the current locale and bit 1 keeping the current flag.
     */
    public static UiState copy$default(UiState uiState, AppLocale catalogMode, boolean isSplashScreenVisible, int mask) {
        // Example: copy$default(s, x, false, 2) takes x as the locale but keeps s's flag. Mask 3
        // ignores both arguments and rebuilds s as it is.
        if ((mask & 1) != 0) {
            catalogMode = uiState.catalogMode;
        }
        if ((mask & 2) != 0) {
            isSplashScreenVisible = uiState.isSplashScreenVisible;
        }
        return new UiState(catalogMode, isSplashScreenVisible);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState other = (UiState) obj;
        // The locale is compared with ==, so two states are equal only when they hold the same
        // AppLocale reference and the same flag.
        return this.catalogMode == other.catalogMode && this.isSplashScreenVisible == other.isSplashScreenVisible;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. They are added
        // to the locale hash times 31.
        return (this.catalogMode.hashCode() * 31) + (this.isSplashScreenVisible ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "UiState(catalogMode=" + this.catalogMode + ", isSplashScreenVisible=" + this.isSplashScreenVisible + ")";
    }
}
