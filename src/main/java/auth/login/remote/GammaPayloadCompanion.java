/*
 * Returns the shared LoginResponseDtoSerializer instance from serializer().
 */
package auth.login.remote;

import serialization.Serializer;

public final class GammaPayloadCompanion {
    public final Serializer serializer() {
        return LoginResponseDtoSerializer.INSTANCE;
    }
}
