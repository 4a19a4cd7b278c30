package com.gartafen.dozabanesho.core.data.local.entities

/** A row of the `accents` table (schema v1, app/database/DatabaseCreationCallback). */
data class AccentEntity(
    val id: String,
    val title: String,
)
