package app.flows

/**
 * Library adapter: another name of [app.flow.ErrorHandler] (a kotlinx.coroutines FlowCollector).
 */
interface ErrorHandler : app.flow.ErrorHandler
