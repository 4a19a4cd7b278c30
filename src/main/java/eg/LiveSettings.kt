package eg

/** Adapter (minified library name): Fetch's live settings holder. */
class LiveSettings
