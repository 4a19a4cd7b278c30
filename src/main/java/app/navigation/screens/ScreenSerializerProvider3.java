/*
 * Returns ScreenSerializer3.INSTANCE on each call; nothing is constructed here.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider3 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer3.INSTANCE;
    }
}
