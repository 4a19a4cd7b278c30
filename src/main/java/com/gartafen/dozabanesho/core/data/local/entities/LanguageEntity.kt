package com.gartafen.dozabanesho.core.data.local.entities

/** A row of the `languages` table (schema v1, app/database/DatabaseCreationCallback). */
data class LanguageEntity(
    val id: String,
    val title: String,
    val imageUrl: String,
)
