/*
 * Each observePage call builds a fresh ZabaneShoPageCoroutine from this provider, the optional
 * language list and the page id, and returns it wrapped in a FlowWrapper.
 */
package app.di.providers

import coredata.DataStoreRepository
import app.download.ZabaneShoPageCoroutine
import app.flow.state.FlowWrapper

class ZabaneShoPageProvider(val doZabaneShoDataStoreRepository: DataStoreRepository) {

    fun observePage(pageId: Int, language: List<String>?): FlowWrapper<*> {

        return FlowWrapper(
            ZabaneShoPageCoroutine(
                this,
                language,
                pageId,
                null
            )
        )

    }

}
