/*
 * An immutable holder for a config, an options value and two provider holders, which other code
 * reads by field.
 */
package components;

import app.concurrent.Config;

import holders.ProviderHolder;

import options.Options;

/**
 * The four values the performance components are built from; FieldProvider kinds 0 to 3 return
 * them.
 */
public final class Components {
    public final Config config;
    public final Options options;
    public final ProviderHolder primaryHolder;
    public final ProviderHolder secondaryHolder;

    /**
     * Stores each argument as given, with no null checks and no copies.
     */
    public Components(Config config, Options options, ProviderHolder primaryHolder, ProviderHolder secondaryHolder) {
        this.config = config;
        this.options = options;
        this.primaryHolder = primaryHolder;
        this.secondaryHolder = secondaryHolder;
    }
}
