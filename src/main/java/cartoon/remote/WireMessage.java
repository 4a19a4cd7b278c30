/*
 * Supplies the shared AddFileToDownloadHistoryResponseDtoSerializer instance as this type's
 * decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireMessage {
    public final DecodingStrategy serializer() {
        return AddFileToDownloadHistoryResponseDtoSerializer.instance;
    }
}
