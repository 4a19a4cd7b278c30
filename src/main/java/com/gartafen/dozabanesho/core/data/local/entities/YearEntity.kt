package com.gartafen.dozabanesho.core.data.local.entities

/** A row of the `years` table (schema v1, app/database/DatabaseCreationCallback). */
data class YearEntity(
    val id: String,
    val title: String,
)
