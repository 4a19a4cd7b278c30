/*
 * Hands out ScreenSerializer6.INSTANCE on every call, creating nothing itself.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider6 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer6.INSTANCE;
    }
}
