/*
 * Supplier subtype used as the dependency source that ScopedProvider wraps and caches.
 */
package app.di2;

import supply.Supplier;

public interface Provider extends Supplier {
}
