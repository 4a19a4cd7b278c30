/*
 * Builds a KeyRegistry from a fixed set of 35 string keys, each mapped to true, for a module that
 * holds an AppComponent and a SubComponent. buildRegistry sizes a MapBuilder for exactly the
 * number of entries it adds. It then freezes the map and wraps it with the constant 1. The two
 * stored components are not read by buildRegistry.
 */
package app.di;

import builders.MapBuilder;

import collect.Checks;
import collect.FrozenMap;

import generated.GeneratedComponent;

import listeners.ComponentListener;
import app.core.listeners.ThreadListener;

import main.MainInjector;

import registry.KeyRegistry;

public final class RegistryModule implements MainInjector, ComponentListener, ThreadListener, GeneratedComponent {

	public final AppComponent owner;
	public final SubComponent parent;

	public RegistryModule(final AppComponent appComponent,final SubComponent subComponent){
		owner = appComponent;
		parent = subComponent;
	}

	@Override
	public final KeyRegistry buildRegistry() {
        // The expected size checked here and passed to MapBuilder equals the number of put calls
        // below, 35, and must be changed with them when keys are added or removed.
        Checks.checkNonNegative(35, "expectedSize");
        MapBuilder builder = new MapBuilder(35);
        // All 35 keys are distinct, so no put replaces an earlier one.
        builder.put("yh.d", true);
        builder.put("gi.f", true);
        builder.put("ri.e", true);
        builder.put("bj.d", true);
        builder.put("lj.d", true);
        builder.put("bh.h", true);
        builder.put("vj.f", true);
        builder.put("ql.i", true);
        builder.put("dm.o1", true);
        builder.put("mm.k", true);
        builder.put("um.r", true);
        builder.put("bh.k", true);
        builder.put("qn.k", true);
        builder.put("co.m0", true);
        builder.put("oo.j", true);
        builder.put("yo.j", true);
        builder.put("kp.m", true);
        builder.put("op.d", true);
        builder.put("wp.g", true);
        builder.put("vk.m", true);
        builder.put("lk.e", true);
        builder.put("nh.f", true);
        builder.put("hq.d", true);
        builder.put("ts.m", true);
        builder.put("rq.k", true);
        builder.put("cr.d", true);
        builder.put("mr.d", true);
        builder.put("gl.j", true);
        builder.put("ur.w", true);
        builder.put("gs.u", true);
        builder.put("qt.k", true);
        builder.put("et.d", true);
        builder.put("fn.q", true);
        builder.put("bh.c0", true);
        builder.put("zt.e0", true);
        // The map is built only after every put, so all 35 keys reach the registry.
        FrozenMap map = builder.build(true);
        return new KeyRegistry(map, 1);
	}
}
