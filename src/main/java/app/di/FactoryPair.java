/*
 * Keeps two ServiceProvider factories, numbered 0 and 1, that are both built from the given root
 * AppComponent and stored beside it in public final fields.
 */
package app.di;

import features.FeatureEntryPoint;

import generated.GeneratedComponent;

import services.ServiceComponent;
import services.ServiceEntryPoint;

import transfer.TransferComponent;
import transfer.TransferEntryPoint;

public final class FactoryPair implements TransferEntryPoint, TransferComponent, ServiceEntryPoint, ServiceComponent, FeatureEntryPoint, GeneratedComponent {

	public final ServiceProvider firstFactory;
	public final ServiceProvider secondFactory;
	public final AppComponent root;


	public FactoryPair(final AppComponent appComponent) {
		root = appComponent;
		// The third argument here is 0, against 1 for the ServiceProviders that AppComponent wraps
		// in ScopedProvider.
		firstFactory = new ServiceProvider(root, 0, 0);
		secondFactory = new ServiceProvider(root, 1, 0);
	}
}
