/*
 * Provider that returns a dependency chosen by kind. Kinds 0 to 3 read the config, the options,
 * the primary holder or the secondary holder from a Components object and check each for null
 * before returning it; any other kind delegates to a provider held in target.
 */
package providers;

import app.concurrent.Config;

import dagger.internal.Preconditions;

import di.scoped.InjectableProvider;

import supply.Supplier;

import holders.ProviderHolder;

import options.Options;

import components.Components;

public final class FieldProvider implements InjectableProvider {
    public final int kind;
    /**
     * Not final, so a delegate provider can be set after construction.
     */
    public Object target;

    /**
     * This form sets kind 4, so target must be set to a provider before get, or get throws
     * IllegalStateException.
     */
    public FieldProvider() {
        this.kind = 4;
    }

    public FieldProvider(Components componentProvider, int i) {
        this.kind = i;
        this.target = componentProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Config config = (Config) ((Components) this.target).config;
                Preconditions.checkNotNullFromProvides(config);
                return config;
            case 1:
                Options options = (Options) ((Components) this.target).options;
                Preconditions.checkNotNullFromProvides(options);
                return options;
            case 2:
                ProviderHolder primaryHolder = (ProviderHolder) ((Components) this.target).primaryHolder;
                Preconditions.checkNotNullFromProvides(primaryHolder);
                return primaryHolder;
            case 3:
                ProviderHolder secondaryHolder = (ProviderHolder) ((Components) this.target).secondaryHolder;

                Preconditions.checkNotNullFromProvides(secondaryHolder);
                return secondaryHolder;
            default:
                Supplier supplier = (InjectableProvider) this.target;
                if (supplier != null) {
                    return supplier.get();
                }
                throw new IllegalStateException();
        }
    }
}
