/*
 * Hands out ScreenSerializer1.INSTANCE on every call, creating nothing itself.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer1.INSTANCE;
    }
}
