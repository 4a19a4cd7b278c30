/*
 * Packages one batch of rows as a function of a connection, so the same insert can run against
 * whichever connection is later passed to invoke.
 */
package app.database

import app.sqlite.SqlConnection

// Forwards the rows to the insert adapter selected by kind.
internal class DaoDispatchAction(
    private val kind: Int,
    private val dao: CacheHolder,
    private val rows: List<Any>
) : (SqlConnection) -> Unit {
    override fun invoke(connection: SqlConnection) {
        // Kinds 0 to 3 pick the page, url, bookmark and history caches; every other value,
        // negatives included, falls through to tagCache.
        when (kind) {
            0 -> dao.pageCache.insertAll(connection, this.rows)
            1 -> dao.urlCache.insertAll(connection, this.rows)
            2 -> dao.bookmarkCache.insertAll(connection, this.rows)
            3 -> dao.historyCache.insertAll(connection, this.rows)
            else -> dao.tagCache.insertAll(connection, this.rows)
        }
    }
}
