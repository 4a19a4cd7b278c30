package mw

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Minified name of the continuation a suspendCoroutine block is handed (kotlin.coroutines). */
typealias j = Continuation<Boolean>

/** Resumes with value (the minified resumeWith of a successful result). */
fun j.f(value: Boolean) = resume(value)
