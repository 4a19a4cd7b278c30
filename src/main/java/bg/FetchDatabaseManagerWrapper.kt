package bg

/** Adapter (minified library name): synchronized access to Fetch's download database [fetchDatabaseManager]. */
class FetchDatabaseManagerWrapper(@JvmField val fetchDatabaseManager: FetchDatabaseManager)
