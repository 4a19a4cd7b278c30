/*
 * Takes the data flow of the repository's DataStore, wraps it in an IndexedFlowWrapper and returns
 * it in an r with an ErrorLogCollector.
 */
package app.di.providers

import coredata.DataStoreRepository
import app.coredata.ErrorLogCollector
import app.coredata.IndexedFlowWrapper
import mx.r

class ZabaneShoDataFlowProvider(val doZabaneShoDataStoreRepository: DataStoreRepository) {

    fun observeData(): r {

        // DataStore.data is a Flow, so nothing is read from storage here.
        val dataStoreDataSource = doZabaneShoDataStoreRepository.dataStore.data
        val iIndexedFlowWrapper = IndexedFlowWrapper(dataStoreDataSource, 1)
        return r(iIndexedFlowWrapper, ErrorLogCollector(3, null, 1))

    }

}
