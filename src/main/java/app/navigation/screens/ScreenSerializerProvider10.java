/*
 * Returns ScreenSerializer10.INSTANCE on each call; nothing is constructed here.
 */
package app.navigation.screens;

public final class ScreenSerializerProvider10 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenSerializer10.INSTANCE;
    }
}
