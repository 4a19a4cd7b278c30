package app.dashboard

/** A default avatar as the backend lists it: its image URL. */
typealias Avatar = String
