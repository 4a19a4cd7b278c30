/*
 * Gives out the serializer kept in ChildLockDestination's cached lazy delegate, reading the
 * delegate's value and casting it to KSerializer on each call.
 */
package app.catalog;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

import kotlinx.serialization.KSerializer;

public final class ChildLockDestinationCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ChildLockDestination.$cachedSerializer$delegate.getValue();
    }
}
