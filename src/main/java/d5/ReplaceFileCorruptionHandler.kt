package d5

/** Adapter (minified library name): DataStore's ReplaceFileCorruptionHandler. */
typealias ReplaceFileCorruptionHandler<T> = androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<T>
