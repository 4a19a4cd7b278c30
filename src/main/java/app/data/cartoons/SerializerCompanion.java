/*
 * Hands out the shared CartoonsResponseDtoSerializer instance as a DecodingStrategy.
 */
package app.data.cartoons;

import serial.DecodingStrategy;

public final class SerializerCompanion {
    public final DecodingStrategy serializer() {
        return CartoonsResponseDtoSerializer.INSTANCE;
    }
}
