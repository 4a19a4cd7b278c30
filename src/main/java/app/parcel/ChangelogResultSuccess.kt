package app.parcel

/** Adapter: Room's RoomOpenDelegate.ValidationResult (whether the schema matched, and what differs). */
typealias ChangelogResultSuccess = androidx.room.RoomOpenDelegate.ValidationResult
