package app.room

/** Adapter: Room's RoomOpenDelegate (creates, validates and opens a database's schema). */
typealias SchemaOpenDelegate = androidx.room.RoomOpenDelegate
