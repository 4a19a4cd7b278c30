package com.gartafen.dozabanesho.core.data.local.entities

/** A row of the `ages` table (schema v1, app/database/DatabaseCreationCallback). */
data class AgeEntity(
    val id: String,
    val title: String,
    val imageUrl: String,
)
