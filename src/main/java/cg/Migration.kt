package cg

/** Adapter (minified library name): one step of Fetch's database migration, from version [startVersion] to [endVersion]; [kind] picks the step. */
class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int, @JvmField val kind: Int)
