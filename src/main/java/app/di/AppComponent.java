/*
 * Constructs the application's root dependency graph from one EmojiFontRequest and exposes each
 * binding as a public final provider field. The constructor fills the fields in a fixed order.
 * Each provider is made either with CompositionContext.providerFor or by wrapping a new
 * ServiceProvider in ScopedProvider.scopedOf, and each receives this component. One binding goes
 * into a FieldProvider holder instead of its own field, and the holder's target is set only after
 * the holder and two more providers exist.
 */
package app.di;

import components.RootComponent;
import components.RootEntryPoint;

import dispatch.CompositionContext;

import emoji.EmojiFontRequest;

import entry.AppBindings;
import entry.AppEntryPoint;
import entry.AppInjector;

import generated.GeneratedComponent;

import providers.FieldProvider;

import di.scoped.InjectableProvider;
import di.scoped.ScopedProvider;

/**
 * Implements seven interfaces, so one instance serves as the graph and as every entry point,
 * injector and component type those interfaces declare.
 */
public final class AppComponent implements ApplicationGraph, AppEntryPoint, AppInjector, AppBindings, RootComponent, RootEntryPoint, GeneratedComponent {


	/**
	 * The EmojiFontRequest given to the constructor; it is assigned before any provider is made.
	 */
	public final EmojiFontRequest contextModule;
	/**
	 * Refers back to this instance; as a field initializer it is set before the constructor body
	 * runs.
	 */
	public final AppComponent self = this;
	/**
	 * Each provider field is set once in the constructor, and each provider receives this while
	 * later fields are still null, so a provider that read them during its own construction would
	 * see null.
	 */
	public final InjectableProvider providerOne;
	public final InjectableProvider providerTwo;
	public final InjectableProvider providerThree;
	public final InjectableProvider providerFour;
	public final InjectableProvider providerFive;
	public final InjectableProvider providerSix;
	public final InjectableProvider providerSeven;
	public final InjectableProvider providerEight;
	public final InjectableProvider providerNine;
	public final InjectableProvider providerTen;
	public final InjectableProvider providerEleven;
	public final InjectableProvider providerTwelve;
	public final InjectableProvider providerThirteen;
	public final InjectableProvider providerFourteen;
	public final InjectableProvider providerFifteen;
	public final InjectableProvider providerSixteen;
	public final InjectableProvider providerSeventeen;
	public final InjectableProvider providerEighteen;
	public final InjectableProvider providerNineteen;
	public final InjectableProvider providerTwenty;
	/**
	 * Holds the provider made with index 19, the only binding not kept in its own provider field.
	 */
	public final FieldProvider holder;
	public final InjectableProvider providerTwentyOne;
	public final InjectableProvider providerTwentyTwo;
	public final InjectableProvider providerTwentyThree;
	public final InjectableProvider providerTwentyFour;
	public final InjectableProvider providerTwentyFive;
	public final InjectableProvider providerTwentySix;
	public final InjectableProvider providerTwentySeven;
	public final InjectableProvider providerTwentyEight;
	public final InjectableProvider providerTwentyNine;
	public final InjectableProvider providerThirty;
	public final InjectableProvider providerThirtyOne;

	/**
	 * Across the providerFor calls and the ServiceProvider constructions, the index arguments 0 to
	 * 31 each appear exactly once, but not in field order: providerFour uses 4 while providerFive
	 * uses ServiceProvider index 3.
	 */
	public AppComponent(final EmojiFontRequest app) {
		this.contextModule = app;
		providerOne = CompositionContext.providerFor(this, 1);
		// The third ServiceProvider argument is 1 for every provider built in this constructor,
		// while FactoryPair passes 0.
		providerTwo = ScopedProvider.scopedOf(new ServiceProvider(this, 0, 1));
		providerThree = CompositionContext.providerFor(this, 2);
		providerFour = CompositionContext.providerFor(this, 4);
		providerFive = ScopedProvider.scopedOf(new ServiceProvider(this, 3, 1));
		providerSix = CompositionContext.providerFor(this, 6);
		providerSeven = CompositionContext.providerFor(this, 5);
		providerEight = CompositionContext.providerFor(this, 7);
		providerNine = CompositionContext.providerFor(this, 8);
		providerTen = CompositionContext.providerFor(this, 10);
		providerEleven = ScopedProvider.scopedOf(new ServiceProvider(this, 9, 1));
		providerTwelve = CompositionContext.providerFor(this, 13);
		providerThirteen = ScopedProvider.scopedOf(new ServiceProvider(this, 12, 1));
		providerFourteen = ScopedProvider.scopedOf(new ServiceProvider(this, 11, 1));
		providerFifteen = CompositionContext.providerFor(this, 15);
		providerSixteen = ScopedProvider.scopedOf(new ServiceProvider(this, 14, 1));
		providerSeventeen = ScopedProvider.scopedOf(new ServiceProvider(this, 16, 1));
		providerEighteen = ScopedProvider.scopedOf(new ServiceProvider(this, 17, 1));
		providerNineteen = CompositionContext.providerFor(this, 18);
		providerTwenty = CompositionContext.providerFor(this, 21);
		// The holder is created here, but its target stays unset until after providerTwentyOne and
		// providerTwentyTwo are made.
		this.holder = new FieldProvider();
		providerTwentyOne = CompositionContext.providerFor(this, 22);
		providerTwentyTwo = CompositionContext.providerFor(this, 20);
		FieldProvider holder = this.holder;
		// This provider is stored in the holder rather than in a field of its own.
		InjectableProvider provider = CompositionContext.providerFor(this, 19);
		// The holder's target may only be assigned once.
		if (holder.target != null) {
			// The holder was created only a few steps earlier, so this throws only if the
			// FieldProvider constructor left a target already set.
			throw new IllegalStateException();
		}
		holder.target = provider;
		providerTwentyThree = CompositionContext.providerFor(this, 23);
		providerTwentyFour = ScopedProvider.scopedOf(new ServiceProvider(this, 24, 1));
		providerTwentyFive = CompositionContext.providerFor(this, 27);
		providerTwentySix = CompositionContext.providerFor(this, 26);
		providerTwentySeven = ScopedProvider.scopedOf(new ServiceProvider(this, 25, 1));
		providerTwentyEight = CompositionContext.providerFor(this, 28);
		providerTwentyNine = ScopedProvider.scopedOf(new ServiceProvider(this, 29, 1));
		providerThirty = CompositionContext.providerFor(this, 30);
		providerThirtyOne = ScopedProvider.scopedOf(new ServiceProvider(this, 31, 1));
	}
}
