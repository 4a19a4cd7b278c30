/*
 * Holds one DataStoreRepository as a public read-only property.
 */
package app.di.providers

import app.coredata.DataStoreRepository

class ZabaneShoStoreProvider(val doZabaneShoDataStoreRepository: DataStoreRepository)
