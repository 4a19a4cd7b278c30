/*
 * Returns ScreenSerializer5.INSTANCE on each call; nothing is constructed here.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider5 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer5.INSTANCE;
    }
}
