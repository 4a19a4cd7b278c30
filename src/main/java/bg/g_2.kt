package bg

/** Adapter (minified library name): synchronized access to Fetch's download database [a]. */
class g_2(@JvmField val a: FetchDatabaseManager)
