package jx

/** Adapter (minified library name): kotlinx.coroutines' Dispatchers. */
typealias Dispatchers = kotlinx.coroutines.Dispatchers
