/*
 * Each streamCartoon call wraps a new CartoonFlowCoroutine in a FlowWrapper, handing it the
 * optional file, this provider and the cartoon id.
 */
package app.di.providers

import app.coredata.CartoonFileRepository
import app.catalog.CartoonFile
import app.download.CartoonFlowCoroutine
import app.flow.state.FlowWrapper

class CartoonStreamProvider(val playCartoonFileRepository: CartoonFileRepository) {
    fun streamCartoon(cartoonId: String, cartoonFile: CartoonFile?): FlowWrapper<*> {
        return FlowWrapper(CartoonFlowCoroutine(cartoonFile, this, cartoonId, null, 15))
    }
}
