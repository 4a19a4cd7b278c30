/*
 * Child component that keeps its parent AppComponent and one provider, made by wrapping a
 * ServiceProvider built with no arguments in ScopedProvider.scopedOf.
 */
package app.di;

import components.ChildComponent;
import components.ChildEntryPoint;

import generated.GeneratedComponent;

import providers.ServiceProvider;

import di.scoped.InjectableProvider;
import di.scoped.ScopedProvider;

public final class SubComponent implements ChildComponent, ChildEntryPoint, GeneratedComponent {

	public final AppComponent root;
	public final SubComponent self = this;
	public final InjectableProvider provider;

	public SubComponent(final AppComponent appComponent) {
		root = appComponent;
		// Unlike the ServiceProviders in AppComponent, this one is given neither the component nor
		// an index.
		provider = ScopedProvider.scopedOf(new ServiceProvider());
	}
}
