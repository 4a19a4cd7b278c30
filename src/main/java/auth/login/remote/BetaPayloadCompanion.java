/*
 * Returns the shared Login422ResponseDtoSerializer instance from serializer().
 */
package auth.login.remote;

import serialization.Serializer;

public final class BetaPayloadCompanion {
    public final Serializer serializer() {
        return Login422ResponseDtoSerializer.INSTANCE;
    }
}
