package app.childprofile3;

import app.serialization.DecodingStrategy;

public final class SettingsSerializerHolder {
    /**
     * Returns the UpsertChild422ErrorsDtoSerializer singleton rather than building a new
     * serializer.
     */
    public final DecodingStrategy serializer() {
        return UpsertChild422ErrorsDtoSerializer.INSTANCE;
    }
}
