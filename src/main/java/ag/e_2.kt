package ag

/** Minified name of Fetch's Error (the stand-in's com.tonyodev.fetch2.Error). */
typealias e_2 = com.tonyodev.fetch2.Error

/** The error's cause; the stand-in's Error carries none. */
val e_2.b: Throwable? get() = null
