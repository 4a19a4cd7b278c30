/*
 * Acts as a data-free navigation destination: the shared INSTANCE prints a fixed name, hashes to a
 * constant, and equals every object of its class, while serializer() pulls its KSerializer from a
 * lazy.
 */
package app.navigation.screens;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import lambdas.LazyInitializerGroup;

@Serializable
public final /* data */ class HomeScreen {
    public static final app.navigation.screens.HomeScreen INSTANCE = new app.navigation.screens.HomeScreen();
    /**
     * PUBLICATION mode allows racing initializations but publishes just one result to every
     * caller.
     */
    public static final java.lang.Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializerGroup(21));

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "HomeScreen";
    }

    @java.lang.Override()
    public final int hashCode() {
        // The same constant for all instances.
        return -924323939;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.navigation.screens.HomeScreen)) {
            // Null and other classes fail the instanceof test.
            return false;
        }
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final KSerializer<app.navigation.screens.HomeScreen> serializer() {
        return (KSerializer<app.navigation.screens.HomeScreen>) ((Lazy) serializerLazy).getValue();
    }
}
