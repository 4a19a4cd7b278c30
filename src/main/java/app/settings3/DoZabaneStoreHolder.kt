/*
 * Holds the injected DoZabaneShoDataStoreRepository for module-internal settings code.
 */
package app.settings3

import app.coredata.DoZabaneShoDataStoreRepository
import javax.inject.Inject

internal class DoZabaneStoreHolder @Inject constructor(
    val doZabaneShoDataStoreRepository: DoZabaneShoDataStoreRepository
)
