// Stand-in for the Fetch2 download library (not served by Maven): the download queue the app talks to.
// Each action takes one download id or a list of ids. FetchImpl does the work.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

/**
 * Fetch2's Fetch also has close, freeze, unfreeze and many more calls that this stub leaves out.
 */
interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun pause(id: Int): Fetch
    fun pause(ids: List<Int>): Fetch
    fun resume(id: Int): Fetch
    fun resume(ids: List<Int>): Fetch
    fun cancel(id: Int): Fetch
    fun cancel(ids: List<Int>): Fetch
    fun retry(id: Int): Fetch
    fun retry(ids: List<Int>): Fetch
    fun remove(id: Int): Fetch
    fun remove(ids: List<Int>): Fetch
    fun delete(id: Int): Fetch
    fun delete(ids: List<Int>): Fetch
    fun cancelAll(): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun getDownloads(func: Func<List<Download>>): Fetch
}
