/*
 * Returns ScreenSerializer7.INSTANCE on each call; nothing is constructed here.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider7 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer7.INSTANCE;
    }
}
