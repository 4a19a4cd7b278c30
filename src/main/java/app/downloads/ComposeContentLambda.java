/*
 * Composable content callback that takes a composer (s_2) and a packed int of change flags. It
 * uses the two lowest flag bits to decide whether to compose or skip. When composing, it draws
 * through eh.r.Q with the stored navigation; otherwise it calls U on the composer. The index
 * chosen at construction selects a switch branch, but every branch from 0 to 14, and any other
 * value, runs the same code, so index does not change the outcome. Each branch returns
 * Unit.INSTANCE.
 */
package app.downloads;

import app.ui2.ha_2;
import app.profile.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implemented as Function2, so the caller passes the composer first and the flags second.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Branch selector set by the creator: 12, 13 and 14 match the outer switch, and every other
     * value goes to the nested one.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument to every eh.r.Q call.
     */
    public final ha_2 navigation;

    public ComposeContentLambda(ha_2 navigation, int index) {
        this.index = index;
        this.navigation = navigation;
    }

        @Override
        public final Object invoke(Object first, Object second) {
            int changed;
            final s_2 composer = (s_2) first;
            // A null second argument throws NullPointerException here, and a non-Integer one
            // throws ClassCastException, before anything is composed. R then receives bit 0 of the
            // flags and whether the two low bits differ from binary 10. For example, flags 2 gives
            // (0, false), flags 3 gives (1, true) and flags 0 gives (0, true).
            changed = ((Integer) second).intValue();
            // 1 when the content has to be composed, 0 when it can be skipped.
            changed = composer.R(changed & 1, (changed & 3) != 2) ? 1 : 0;
            Unit unitValue = Unit.INSTANCE;
            // Cases 12 to 14 are handled here and 0 to 11 in the nested switch, and all the bodies
            // are identical.
            switch (index) {
                case 12:
                    if (changed != 0) {
                        // The same composer is passed on, together with navigation, a null second
                        // argument and the constant 6.
                        eh.r.Q(this.navigation, null, composer, 6);
                    } else {
                        // Skip path, reached only when R returned false.
                        composer.U();
                    }
                    return unitValue;
                case 13:
                    if (changed != 0) {
                        eh.r.Q(navigation, null, composer, 6);
                    } else {
                        composer.U();
                    }
                    return unitValue;
                case 14:
                    if (changed != 0) {
                        eh.r.Q(navigation, null, composer, 6);
                    } else {
                        composer.U();
                    }
                    return unitValue;
                // Indexes other than 12, 13 and 14 fall through to this second switch.
                default:
                    switch (index) {
                        case 0:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 1:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 2:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 3:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 4:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 5:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 6:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 7:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 8:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 9:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 10:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        case 11:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                        // Any index outside 0 to 14, including negative ones, lands here and
                        // behaves like the others.
                        default:
                            if (changed != 0) {
                                eh.r.Q(navigation, null, composer, 6);
                            } else {
                                composer.U();
                            }
                            return unitValue;
                    }
            }
        }
}
