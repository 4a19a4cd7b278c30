/*
 * Returns SortByItem's serializer by reading its lazy holder and casting the held value to
 * DecodingStrategy.
 */
package app.catalog;

import deferred.LazyValue;

import serial.DecodingStrategy;

public final class LazySettingsCompanion {
    public final DecodingStrategy serializer() {
        return (DecodingStrategy) ((LazyValue) SortByItem.lazySerializer).getValue();
    }
}
