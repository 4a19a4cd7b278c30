/*
 * Supplier subtype, adding no methods, that ScopedProvider wraps and delegates to.
 */
package di.scoped;

import supply.Supplier;

public interface InjectableProvider extends Supplier {
}
