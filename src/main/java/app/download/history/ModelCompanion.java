/*
 * Returns the single DownloadHistoryCartoonDtoSerializer instance as a kotlinx KSerializer.
 */
package app.download.history;

import kotlinx.serialization.KSerializer;

public final class ModelCompanion {
    public final KSerializer serializer() {
        return DownloadHistoryCartoonDtoSerializer.INSTANCE;
    }
}
