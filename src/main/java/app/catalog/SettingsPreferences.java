/*
 * Immutable value holding the theme index and three subtitle settings (font size, text colour,
 * background colour) as ints. A mask constructor fills any field whose bit is clear with a
 * default: theme 1, font size 24, WHITE's value and BLACK's value. The no-argument constructor
 * yields those same defaults. Equality, hashing and toString cover all four fields, and the static
 * serializer method returns SettingsPreferencesSerializer.INSTANCE through the companion.
 */
package app.catalog;

import serial.SerializableType;

import strings.ErrorLogger;

@SerializableType
public final class SettingsPreferences {
    public static final SettingsPreferencesCompanion Companion = new SettingsPreferencesCompanion();
    public final int subtitleBackgroundColor;
    public final int subtitleFontSize;
    public final int subtitleTextColor;
    public final int themeIndex;

    public SettingsPreferences(int themeIndex, int subtitleFontSize, int subtitleTextColor, int subtitleBackgroundColor) {
        this.themeIndex = themeIndex;
        this.subtitleFontSize = subtitleFontSize;
        this.subtitleTextColor = subtitleTextColor;
        this.subtitleBackgroundColor = subtitleBackgroundColor;
    }

    /**
     * themeIndex has no parameter and is always copied from the source. A set mask bit keeps the
     * source's value and a clear bit uses the argument: 2 is font size, 4 text colour, 8
     * background colour; bit 1 is not tested. For example, mask 6 keeps the source's font size and
     * text colour and takes the background colour from the argument.
     */
    public static SettingsPreferences copy$default(SettingsPreferences settingsPreferences, int subtitleFontSize, int subtitleTextColor, int subtitleBackgroundColor, int mask) {
        int themeIndex = settingsPreferences.themeIndex;
        if ((mask & 2) != 0) {
            subtitleFontSize = settingsPreferences.subtitleFontSize;
        }
        if ((mask & 4) != 0) {
            subtitleTextColor = settingsPreferences.subtitleTextColor;
        }
        if ((mask & 8) != 0) {
            subtitleBackgroundColor = settingsPreferences.subtitleBackgroundColor;
        }
        settingsPreferences.getClass();
        return new SettingsPreferences(themeIndex, subtitleFontSize, subtitleTextColor, subtitleBackgroundColor);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsPreferences)) {
            return false;
        }
        SettingsPreferences settingsPreferences = (SettingsPreferences) obj;
        // Two instances are equal only when the theme index and all three subtitle values match.
        if (this.themeIndex != settingsPreferences.themeIndex || this.subtitleFontSize != settingsPreferences.subtitleFontSize || this.subtitleTextColor != settingsPreferences.subtitleTextColor || this.subtitleBackgroundColor != settingsPreferences.subtitleBackgroundColor) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Base-31 polynomial in declaration order, wrapping on overflow; values 2, 16, 3, 4 give
        // ((2*31+16)*31+3)*31+4 = 75055.
        return (((((this.themeIndex * 31) + this.subtitleFontSize) * 31) + this.subtitleTextColor) * 31) + this.subtitleBackgroundColor;
    }

    public final String toString() {
        // startBuilder receives theme index, font size and the first three label pieces; text
        // colour, the background label, background colour and the closing parenthesis are appended
        // here.
        StringBuilder builder = ErrorLogger.startBuilder(this.themeIndex, this.subtitleFontSize, "SettingsPreferences(themeIndex=", ", subtitleFontSize=", ", subtitleTextColor=");
        builder.append(this.subtitleTextColor);
        builder.append(", subtitleBackgroundColor=");
        builder.append(this.subtitleBackgroundColor);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The mask comes first here, unlike the four-argument constructor. A clear bit ignores its
     * argument and uses the default: bit 1 gives theme 1, bit 2 font size 24, bit 4 WHITE's value,
     * bit 8 BLACK's value. For example, mask 3 keeps the given theme and font size and defaults
     * both colours.
     */
    public SettingsPreferences(int mask, int themeIndex, int subtitleFontSize, int subtitleTextColor, int subtitleBackgroundColor) {
        if ((mask & 1) == 0) {
            ThemeMode defaultTheme = ThemeMode.DEFAULT;
            this.themeIndex = 1;
        } else {
            this.themeIndex = themeIndex;
        }
        if ((mask & 2) == 0) {
            FontSize defaultFontSize = FontSize.EXTRA_SMALL;
            this.subtitleFontSize = 24;
        } else {
            this.subtitleFontSize = subtitleFontSize;
        }
        if ((mask & 4) == 0) {
            this.subtitleTextColor = ColorCategory.WHITE.value;
        } else {
            this.subtitleTextColor = subtitleTextColor;
        }
        if ((mask & 8) == 0) {
            this.subtitleBackgroundColor = BackgroundColor.BLACK.value;
        } else {
            this.subtitleBackgroundColor = subtitleBackgroundColor;
        }
    }

    public SettingsPreferences() {
        // Same four values as the mask constructor with mask 0.
        this(1, 24, ColorCategory.WHITE.value, BackgroundColor.BLACK.value);
    }

    /**
     * Static entry point that forwards to the companion, so callers get
     * SettingsPreferencesSerializer.INSTANCE.
     */
    public static kotlinx.serialization.KSerializer<SettingsPreferences> serializer() {
        return Companion.serializer();
    }
}
