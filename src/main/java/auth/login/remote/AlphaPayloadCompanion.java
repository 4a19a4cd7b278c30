/*
 * Returns the shared Login422ErrorsDtoSerializer instance from serializer().
 */
package auth.login.remote;

import serialization.Serializer;

public final class AlphaPayloadCompanion {
    public final Serializer serializer() {
        return Login422ErrorsDtoSerializer.INSTANCE;
    }
}
