/*
 * Saves a child's watched time for a file by handing all four values to upsertWatchedTime.
 */
package app.database

import data.upsertWatchedTime

suspend fun saveWatchedTime(repository: StoreHolder, fileId: Long, childId: Long, watchedTimeInSeconds: Long) {
    upsertWatchedTime(repository, fileId, childId, watchedTimeInSeconds)
}
