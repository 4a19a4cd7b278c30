package flowutil

/**
 * Library adapter: another name of [app.flow.state.FlowWrapper] (kotlinx.coroutines flow(block)).
 */
class BlockFlow(block: Function2<Any?, Any?, Any?>) : app.flow.state.FlowWrapper(block)
