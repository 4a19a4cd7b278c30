/*
 * Runs FetchUseCase as a background WorkManager job, switching to an IO thread for the call.
 */
package com.gartafen.dozabanesho.core.services

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import usecases.FetchUseCase

class FetchWorker(
    val fetch: FetchUseCase,
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext = context,
    params = workerParameters
) {
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // If fetch() throws, doWork ends with that exception, so success is reported only
            // after fetch() returns normally.
            fetch()
            Result.success()
        }
}
