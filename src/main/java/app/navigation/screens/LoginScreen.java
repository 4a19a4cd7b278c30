/*
 * Models a stateless navigation destination as a singleton whose toString, hashCode and equals are
 * fixed and whose serializer comes from a lazy value cast to KSerializer.
 */
package app.navigation.screens;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import lambdas.LazyInitializerGroup;

@Serializable
public final /* data */ class LoginScreen {
    public static final app.navigation.screens.LoginScreen INSTANCE = new app.navigation.screens.LoginScreen();
    /**
     * PUBLICATION mode: if threads race on first access, each may run the initializer, but only
     * the first stored value is returned.
     */
    public static final java.lang.Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializerGroup(23));

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "LoginScreen";
    }

    @java.lang.Override()
    public final int hashCode() {
        return 1170220547;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.navigation.screens.LoginScreen)) {
            return false;
        }
        // Every LoginScreen object, not only INSTANCE, is equal.
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final KSerializer<app.navigation.screens.LoginScreen> serializer() {
        return (KSerializer<app.navigation.screens.LoginScreen>) ((Lazy) serializerLazy).getValue();
    }
}
