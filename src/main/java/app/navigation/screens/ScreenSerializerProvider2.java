/*
 * Hands out ScreenSerializer2.INSTANCE on every call, creating nothing itself.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer2.INSTANCE;
    }
}
