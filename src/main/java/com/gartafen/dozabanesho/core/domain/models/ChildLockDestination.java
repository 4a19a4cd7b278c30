/*
 * Serializable enum of two child-lock destinations. Its kotlinx serializer is built once, on the
 * first read of $cachedSerializer$delegate, through a SerializerInitializer constructed with 10.
 * createSerializer builds the serializer by passing the enum's fully qualified name and all its
 * constants to d1_2.e.
 */
package com.gartafen.dozabanesho.core.domain.models;

import androidx.annotation.Keep;

import app.catalog.ChildLockDestinationCompanion;

import jy.d1_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import lambdas.SerializerInitializer;

@Keep
@Serializable
public enum ChildLockDestination {
    BASE_SCREEN,
    DASHBOARD_NAV_GRAPH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final ChildLockDestinationCompanion Companion = new ChildLockDestinationCompanion();
    /**
     * PUBLICATION mode lets several threads run the initializer at the same time, but only the
     * first finished value is kept and shared.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(10));

    private static final KSerializer _init_$_anonymous_() {
        // values() returns a new array holding both constants in declaration order.
        return d1_2.e("com.gartafen.dozabanesho.core.domain.models.ChildLockDestination", values());
    }

    // Exposes the serializer factory to the lazy initializer.
    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
