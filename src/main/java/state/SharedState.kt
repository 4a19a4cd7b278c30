package state

/**
 * A value shared between the places that hold a reference to it.
 */
class SharedState
