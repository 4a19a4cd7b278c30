package app.flows

/**
 * Library adapter: another name of [app.flow.MutableStateFlowCompat] (a kotlinx.coroutines
 * MutableStateFlow). Made with app.flow.Flows.mutableStateFlow.
 */
interface MutableStateFlowCompat : app.flow.MutableStateFlowCompat
