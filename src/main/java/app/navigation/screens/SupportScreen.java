/*
 * Represents a stateless navigation destination whose KSerializer is built inline as an
 * ObjectSerializer around INSTANCE, keyed by a fully qualified serial name; text and hash are
 * fixed and equality is by class.
 */
package app.navigation.screens;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final /* data */ class SupportScreen {
    public static final app.navigation.screens.SupportScreen INSTANCE = new app.navigation.screens.SupportScreen();
    /**
     * As case 1 of LazyValueFactory (out of the build), this wraps INSTANCE in an ObjectSerializer, so decoding returns this
     * same object.
     */
    public static final java.lang.Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>(
            "com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.SupportScreen",
            app.navigation.screens.SupportScreen.INSTANCE, new java.lang.annotation.Annotation[0]));

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "SupportScreen";
    }

    @java.lang.Override()
    public final int hashCode() {
        // Constant, matching class-only equality.
        return -353347991;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.navigation.screens.SupportScreen)) {
            return false;
        }
        // Any SupportScreen object reaching here is equal, even one other than INSTANCE.
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final KSerializer<app.navigation.screens.SupportScreen> serializer() {
        // Reads the lazy, so the first call builds the ObjectSerializer and later calls reuse it;
        // PUBLICATION mode keeps one result under races.
        return (KSerializer<app.navigation.screens.SupportScreen>) ((Lazy) serializerLazy).getValue();
    }
}
