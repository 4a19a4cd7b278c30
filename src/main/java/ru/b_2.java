package ru;

import di.scoped.InjectableProvider;

/**
 * A binding provider of the graph; it can be wrapped by ScopedProvider.
 */
public interface b_2<T> extends javax.inject.Provider<T>, InjectableProvider {
    @Override
    T get();
}
