package app.flow

import kotlinx.coroutines.flow.SharingStarted

/**
 * Library adapter: kotlinx.coroutines SharingStarted.WhileSubscribed(stopTimeoutMillis,
 * replayExpirationMillis).
 */
class SharingPolicy(stopTimeoutMillis: Long, replayExpirationMillis: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
