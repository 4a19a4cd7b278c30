/*
 * Hands out ScreenSerializer4.INSTANCE on every call, creating nothing itself.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider4 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer4.INSTANCE;
    }
}
