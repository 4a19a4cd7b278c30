/*
 * Hands out ScreenSerializer8.INSTANCE on every call, creating nothing itself.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider8 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer8.INSTANCE;
    }
}
