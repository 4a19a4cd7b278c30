package app.account

/**
 * Events the app usage tracker view model ([PriceViewModel]) handles.
 */
interface AppStateEvent
