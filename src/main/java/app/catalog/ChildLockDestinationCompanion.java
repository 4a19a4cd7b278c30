package app.catalog;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

import serial.DecodingStrategy;

public final class ChildLockDestinationCompanion {
    public final DecodingStrategy serializer() {
        // Returns the serializer held by ChildLockDestination's cached delegate.
        return (DecodingStrategy) ChildLockDestination.$cachedSerializer$delegate.getValue();
    }
}
