/*
 * Builds a light and a dark colour scheme once, when the class is initialized, and provides
 * AppTheme, which picks one scheme and passes it, the app typography and the caller's content to
 * m3_2.b. When AppTheme recomputes its defaults, it takes dark or light from the current
 * Configuration's night bits; otherwise it keeps the flag it was given. Afterwards it stores a
 * kind-0 ContentLambda on the returned scope, so the call can be replayed later with the same
 * content.
 */
package app.ui7;

import android.content.res.Configuration;

import app.ui2.m3_2;
import app.ui2.o0_2;
import app.ui2.p0_2;

import com.google.android.gms.internal.measurement.a4_2;

import d1.n_2;

import app.profile.s_2;
import app.profile.t1_2;

import m1.e_2;

import u2.n0_2;

public abstract class AppThemeKt {

    public static final o0_2 lightColors;

    public static final o0_2 darkColors;

    static {

        // Between onSurfaceVariant and inverseSurface the light scheme passes 0L, and it passes
        // twelve more 0L values after the surface containers, followed by 524288 and 65520; the
        // dark path below tests these same two masks inline.
        lightColors = p0_2.e(
                IconSource.lightPrimary,
                IconSource.lightOnPrimary,
                IconSource.lightPrimaryContainer,
                IconSource.lightOnPrimaryContainer,
                IconSource.lightInversePrimary,
                IconSource.lightSecondary,
                IconSource.lightOnSecondary,
                IconSource.lightSecondaryContainer,
                IconSource.lightOnSecondaryContainer,
                IconSource.lightTertiary,
                IconSource.lightOnTertiary,
                IconSource.lightTertiaryContainer,
                IconSource.lightOnTertiaryContainer,
                IconSource.lightBackground,
                IconSource.lightOnBackground,
                IconSource.lightSurface,
                IconSource.lightOnSurface,
                IconSource.lightSurfaceVariant,
                IconSource.lightOnSurfaceVariant,
                0L,
                IconSource.lightInverseSurface,
                IconSource.lightInverseOnSurface,
                IconSource.lightError,
                IconSource.lightOnError,
                IconSource.lightErrorContainer,
                IconSource.lightOnErrorContainer,
                IconSource.lightOutline,
                IconSource.lightOutlineVariant,
                IconSource.lightScrim,
                IconSource.lightSurfaceBright,
                IconSource.lightSurfaceDim,
                IconSource.lightSurfaceContainer,
                IconSource.lightSurfaceContainerHigh,
                IconSource.lightSurfaceContainerHighest,
                IconSource.lightSurfaceContainerLow,
                IconSource.lightSurfaceContainerLowest,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                524288,
                65520
        );

        long primary = IconSource.darkPrimary;
        long onPrimary = IconSource.darkOnPrimary;
        long primaryContainer = IconSource.darkPrimaryContainer;
        long onPrimaryContainer = IconSource.darkOnPrimaryContainer;
        long inversePrimary = IconSource.darkInversePrimary;
        long secondary = IconSource.darkSecondary;
        long onSecondary = IconSource.darkOnSecondary;
        long secondaryContainer = IconSource.darkSecondaryContainer;
        long onSecondaryContainer = IconSource.darkOnSecondaryContainer;
        long tertiary = IconSource.darkTertiary;
        long onTertiary = IconSource.darkOnTertiary;
        long tertiaryContainer = IconSource.darkTertiaryContainer;
        long onTertiaryContainer = IconSource.darkOnTertiaryContainer;
        long background = IconSource.darkBackground;
        long onBackground = IconSource.darkOnBackground;
        long surface = IconSource.darkSurface;
        long onSurface = IconSource.darkOnSurface;
        long surfaceVariant = IconSource.darkSurfaceVariant;
        long onSurfaceVariant = IconSource.darkOnSurfaceVariant;
        // Each ternary tests a fixed bit against a constant mask, so its result never changes:
        // 524288 & 524288 is nonzero, so surfaceTint takes primary.
        long surfaceTint = (524288 & 524288) != 0 ? primary : 0L;
        long inverseSurface = IconSource.darkInverseSurface;
        long inverseOnSurface = IconSource.darkInverseOnSurface;
        long value = IconSource.darkError;
        // 524288 has only bit 19 set, so this test is zero, as are the ones for onError,
        // errorContainer, onErrorContainer and scrim (bits 22 to 25 and 28); each keeps its
        // IconSource dark value.
        long error = (524288 & 4194304) != 0 ? n_2.a : value;
        long onErrorValue = IconSource.darkOnError;
        long onError = (524288 & 8388608) != 0 ? n_2.c : onErrorValue;
        long errorContainerValue = IconSource.darkErrorContainer;
        long errorContainer = (524288 & 16777216) != 0 ? n_2.b : errorContainerValue;
        long onErrorContainerValue = IconSource.darkOnErrorContainer;
        long onErrorContainer = (524288 & 33554432) != 0 ? n_2.d : onErrorContainerValue;
        long outline = IconSource.darkOutline;
        long outlineVariant = IconSource.darkOutlineVariant;
        long scrim = (524288 & 268435456) != 0 ? n_2.m : IconSource.darkScrim;
        long surfaceBright = IconSource.darkSurfaceBright;
        long surfaceDim = IconSource.darkSurfaceDim;
        long surfaceContainer = IconSource.darkSurfaceContainer;
        long surfaceContainerHigh = IconSource.darkSurfaceContainerHigh;
        long surfaceContainerHighest = IconSource.darkSurfaceContainerHighest;
        long surfaceContainerLow = IconSource.darkSurfaceContainerLow;
        long surfaceContainerLowest = IconSource.darkSurfaceContainerLowest;
        // 0xFFF0 sets every bit from 0x10 to 0x8000, so all twelve of these take their n_2 field;
        // for example 0xFFF0 & 0x10 = 0x10, which is nonzero, so n_2.k is picked.
        long primaryFixed = (0xFFF0 & 0x10) != 0 ? n_2.k : 0L;
        long primaryFixedDim = (0xFFF0 & 0x20) != 0 ? n_2.l : 0L;
        long onPrimaryFixed = (0xFFF0 & 0x40) != 0 ? n_2.e : 0L;
        long onPrimaryFixedVariant = (0xFFF0 & 0x80) != 0 ? n_2.f : 0L;
        long secondaryFixed = (0xFFF0 & 0x100) != 0 ? n_2.n : 0L;
        long secondaryFixedDim = (0xFFF0 & 0x200) != 0 ? n_2.o : 0L;
        long onSecondaryFixed = (0xFFF0 & 0x400) != 0 ? n_2.g : 0L;
        long onSecondaryFixedVariant = (0xFFF0 & 0x800) != 0 ? n_2.h : 0L;
        long tertiaryFixed = (0xFFF0 & 0x1000) != 0 ? n_2.p : 0L;
        long tertiaryFixedDim = (0xFFF0 & 0x2000) != 0 ? n_2.q : 0L;
        long onTertiaryFixed = (0xFFF0 & 0x4000) != 0 ? n_2.i : 0L;
        long onTertiaryFixedVariant = (0xFFF0 & 0x8000) != 0 ? n_2.j : 0L;

        // Every value is already resolved and is passed by position, so this argument order must
        // match the o0_2 constructor's parameter order exactly.
        darkColors = new o0_2(
                primary,
                onPrimary,
                primaryContainer,
                onPrimaryContainer,
                inversePrimary,
                secondary,
                onSecondary,
                secondaryContainer,
                onSecondaryContainer,
                tertiary,
                onTertiary,
                tertiaryContainer,
                onTertiaryContainer,
                background,
                onBackground,
                surface,
                onSurface,
                surfaceVariant,
                onSurfaceVariant,
                surfaceTint,
                inverseSurface,
                inverseOnSurface,
                error,
                onError,
                errorContainer,
                onErrorContainer,
                outline,
                outlineVariant,
                scrim,
                surfaceBright,
                surfaceContainerLowest,
                surfaceDim,
                surfaceContainer,
                surfaceContainerHigh,
                surfaceContainerHighest,
                surfaceContainerLow,
                primaryFixed,
                primaryFixedDim,
                onPrimaryFixed,
                onPrimaryFixedVariant,
                secondaryFixed,
                secondaryFixedDim,
                onSecondaryFixed,
                onSecondaryFixedVariant,
                tertiaryFixed,
                tertiaryFixedDim,
                onTertiaryFixed,
                onTertiaryFixedVariant
        );
    }

    public static final void AppTheme(int changed, s_2 composer, e_2 content, boolean darkTheme) {
        composer.c0(-780586892);
        // OR-ing 50 always sets bits 1, 4 and 5. The skip test compares dirty & 147 with 146: when
        // changed = 0, dirty = 50 and 50 & 147 = 18, so the work runs; when changed = 128, dirty =
        // 178 and 178 & 147 = 146, so composer.R may skip.
        int dirty = changed | 50;
        boolean isNight = false;

        if (composer.R(dirty & 1, (dirty & 147) != 146)) {
            composer.W();

            if ((changed & 1) == 0 || composer.B()) {
                // uiMode & 48 keeps Configuration's night-mode bits, and 32 is UI_MODE_NIGHT_YES,
                // so only a night configuration gives dark; an undefined or not-night mode gives
                // light.
                if ((((Configuration) composer.j(n0_2.a)).uiMode & 48) == 32) {
                    isNight = true;
                }

                // On this path the darkTheme argument is overwritten. Without this path,
                // composer.U() runs and the passed value stands.
                darkTheme = isNight;
            } else {
                composer.U();
            }

            composer.q();
            o0_2 colors;
            // Each branch calls a0 with its own fixed key, then p(false), and only then picks a
            // precomputed palette; no colours are built per call.
            if (darkTheme) {
                composer.a0(1475290718);
                composer.p(false);
                colors = darkColors;
            } else {
                composer.a0(1475291583);
                composer.p(false);
                colors = lightColors;
            }

            a4_2.f(false, composer, 0);
            // The second argument is null and the flags are 3456. The typography is the same for
            // both schemes.
            m3_2.b(colors, null, VazirmatnFonts.vazirmatnTypography, content, composer, 3456);
        } else {
            // When composer.R reports nothing to do, only U() runs, nothing is passed to m3_2.b,
            // and darkTheme keeps the value passed in.
            composer.U();
        }

        // t() may return null, and then no replay is stored. Otherwise the lambda captures the
        // resolved darkTheme and the same content, and on invoke it calls AppTheme again with
        // j.J(385) as changed.
        t1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ContentLambda(darkTheme, content, changed, 0);
        }
    }
}
