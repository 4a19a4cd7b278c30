package app.account

/**
 * The user view model ([AppStateViewModel]) under the name the navigation code gives it.
 */
typealias UserViewModel = AppStateViewModel
