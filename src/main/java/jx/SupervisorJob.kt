package jx

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** Adapter (minified library name): kotlinx.coroutines' SupervisorJob factory. */
fun SupervisorJob(parent: Job? = null): CompletableJob = kotlinx.coroutines.SupervisorJob(parent)
