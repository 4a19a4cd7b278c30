package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id is required and decoding fails without it; other missing keys decode as null.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.ChildDto")
data class ChildDto(
    @SerialName("id")
    val id: String,
    @SerialName("full_name")
    val fullName: String? = null,
    @SerialName("user_gender_id")
    val genderId: String? = null,
    @SerialName("is_default")
    val isDefault: Boolean? = null
)

/** A child of the children list; a missing name reads as empty, an unknown gender id as UNSELECTED. */
fun ChildDto.toChild(): app.catalog.Child = app.catalog.Child(
    id = id,
    fullName = fullName.orEmpty(),
    gender = app.catalog.Gender.entries.firstOrNull { it.id == genderId } ?: app.catalog.Gender.UNSELECTED,
    isDefault = isDefault == true,
)
