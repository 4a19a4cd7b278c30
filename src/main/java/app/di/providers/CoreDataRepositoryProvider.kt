/*
 * Holds one CoreDataRepository as a public read-only property.
 */
package app.di.providers

import app.coredata.CoreDataRepository

class CoreDataRepositoryProvider(val coreDataRepository: CoreDataRepository)
