package app.account

/**
 * The core data view model ([CoreDataViewModel]) under the name the navigation code gives it.
 */
typealias AppState = CoreDataViewModel
