/*
 * Returns ScreenSerializer9.INSTANCE on each call; nothing is constructed here.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider9 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer9.INSTANCE;
    }
}
