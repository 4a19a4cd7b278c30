package app.catalog

/** The user preferences DataStore's content, under the name MultiLambda and others use. */
typealias UserPreferences = DoZabaneShoPreferences
