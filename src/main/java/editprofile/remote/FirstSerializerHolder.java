package editprofile.remote;

import fy.a_2;

public final class FirstSerializerHolder {
    /**
     * Returns the shared INSTANCE field instead of building a serializer per call.
     */
    public final a_2 serializer() {
        return EditProfile422ErrorsDtoSerializer.INSTANCE;
    }
}
