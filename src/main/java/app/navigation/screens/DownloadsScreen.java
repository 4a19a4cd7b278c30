/*
 * Models a data-free navigation destination: a singleton with a fixed string, a constant hash,
 * equality decided by class alone, and a serializer read lazily.
 */
package app.navigation.screens;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import lambdas.LazyInitializerGroup;

@Serializable
public final /* data */ class DownloadsScreen {
    public static final app.navigation.screens.DownloadsScreen INSTANCE = new app.navigation.screens.DownloadsScreen();
    /**
     * The first read of this lazy creates the serializer; in PUBLICATION mode a race may create
     * extras, but only one is retained.
     */
    public static final java.lang.Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializerGroup(17));

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "DownloadsScreen";
    }

    @java.lang.Override()
    public final int hashCode() {
        return 974438149;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.navigation.screens.DownloadsScreen)) {
            return false;
        }
        // Reached for non-identical DownloadsScreen objects, which still compare equal.
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final KSerializer<app.navigation.screens.DownloadsScreen> serializer() {
        return (KSerializer<app.navigation.screens.DownloadsScreen>) ((Lazy) serializerLazy).getValue();
    }
}
