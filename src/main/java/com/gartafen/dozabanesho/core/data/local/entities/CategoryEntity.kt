package com.gartafen.dozabanesho.core.data.local.entities

/** A row of the `categories` table (schema v1, app/database/DatabaseCreationCallback). */
data class CategoryEntity(
    val id: String,
    val title: String,
)
