/*
 * Builds, at class initialization, one typography object in which every style uses a single font
 * family made of nine font resources. Each resource is paired with a t_2 constant to form that
 * family, and fifteen base styles from j1_2 are each copied through v0_2.a with the family put in.
 * AppTheme passes the result to m3_2.b for both the light and the dark scheme, so the family
 * applies whichever theme is chosen.
 */
package app.ui7;

import app.ui2.wc_2;

import com.gartafen.dozabanesho.R;

import d1.j1_2;

import e3.v0_2;

import i3.m_2;
import i3.t_2;
import i3.z_2;

import java.util.List;

import jw.l_2;

import app.ui4.b_2;

public abstract class VazirmatnFonts {

    /**
     * Final and shared; because the static block builds it, the first access to this class creates
     * the family and all fifteen styles.
     */
    public static final wc_2 vazirmatnTypography;

    static {

        // The nine resources run from thin to black by resource name, and b_2.b pairs them in
        // order with t_2.e through t_2.m; l_2.R turns the array into a List. A resource absent
        // from R.font fails at compile time, not at run time.
        List vazirmatnFonts = l_2.R(new z_2[]{
                b_2.b(R.font.vazirmatn_rd_fd_thin, t_2.e),
                b_2.b(R.font.vazirmatn_rd_fd_extra_light, t_2.f),
                b_2.b(R.font.vazirmatn_rd_fd_light, t_2.g),
                b_2.b(R.font.vazirmatn_rd_fd_regular, t_2.h),
                b_2.b(R.font.vazirmatn_rd_fd_medium, t_2.i),
                b_2.b(R.font.vazirmatn_rd_fd_semi_bold, t_2.j),
                b_2.b(R.font.vazirmatn_rd_fd_bold, t_2.k),
                b_2.b(R.font.vazirmatn_rd_fd_extra_bold, t_2.l),
                b_2.b(R.font.vazirmatn_rd_fd_black, t_2.m)
        });
        // All fifteen copied styles below share this one family, so changing the font list changes
        // every style at once.
        m_2 vazirmatnFontFamily = new m_2(vazirmatnFonts);

        // Each local names the j1_2 field it reads. The j1_2 letters do not follow role order:
        // display comes from d, e and f, and body from a, b and c. The mapping lives only in these
        // assignments, and because every field is a v0_2, a swap here gives no compile error.
        v0_2 displayLarge = j1_2.d;
        v0_2 displayMedium = j1_2.e;
        v0_2 displaySmall = j1_2.f;
        v0_2 headlineLarge = j1_2.g;
        v0_2 headlineMedium = j1_2.h;
        v0_2 headlineSmall = j1_2.i;
        // Title reads m, n and o, the last three letters, coming after headline g to i and label j
        // to l.
        v0_2 titleLarge = j1_2.m;
        v0_2 titleMedium = j1_2.n;
        v0_2 titleSmall = j1_2.o;
        // Body reads a, b and c, the first letters in j1_2, yet it sits tenth to twelfth in the
        // wc_2 argument list.
        v0_2 bodyLarge = j1_2.a;
        v0_2 bodyMedium = j1_2.b;
        v0_2 bodySmall = j1_2.c;
        // Label reads j, k and l, which fall between headline and title in letter order but come
        // last in the wc_2 argument list.
        v0_2 labelLarge = j1_2.j;
        v0_2 labelMedium = j1_2.k;
        v0_2 labelSmall = j1_2.l;

        // Each copy calls v0_2.a with its base style, the family in fifth position, zeros and
        // nulls elsewhere, and the same final int, 16777183, so the copies differ only in their
        // base style. wc_2 receives them by position: display, headline, title, body, label, large
        // to small within each. Reordering these arguments changes which slot receives which
        // style.
        vazirmatnTypography = new wc_2(
                v0_2.a(
                        displayLarge,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        displayMedium,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        displaySmall,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        headlineLarge,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        headlineMedium,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        headlineSmall,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        titleLarge,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        titleMedium,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        titleSmall,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        bodyLarge,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        bodyMedium,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        bodySmall,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        labelLarge,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        labelMedium,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                ),
                v0_2.a(
                        labelSmall,
                        0L,
                        0L,
                        null,
                        vazirmatnFontFamily,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777183
                )
        );
    }
}
