/*
 * Converts the core data lists fetched from the server into the Room entities they are stored as,
 * with one function per kind.
 */
package app.mapper

import app.remote.dto.AgeDto
import app.remote.dto.CartoonAccentDto
import app.remote.dto.CategoryDto
import app.remote.dto.LanguageDto
import app.remote.dto.YearDto
import com.gartafen.dozabanesho.core.data.local.entities.AccentEntity
import com.gartafen.dozabanesho.core.data.local.entities.AgeEntity
import com.gartafen.dozabanesho.core.data.local.entities.CategoryEntity
import com.gartafen.dozabanesho.core.data.local.entities.LanguageEntity
import com.gartafen.dozabanesho.core.data.local.entities.YearEntity

/*
 * The core data lists of GET /api/base/all-bases as the rows CoreDataRepository stores in Room;
 * a missing title or picture is stored as an empty string.
 */

fun AgeDto.toDomainModel(): AgeEntity = AgeEntity(id = id, title = title.orEmpty(), imageUrl = imageUrl.orEmpty())

/**
 * Languages, like ages, keep a picture URL; categories, years and accents store only an id and a
 * title.
 */
fun LanguageDto.toImageModel(): LanguageEntity = LanguageEntity(id = id, title = title.orEmpty(), imageUrl = imageUrl.orEmpty())

fun CategoryDto.toDomainModel(): CategoryEntity = CategoryEntity(id = id, title = title.orEmpty())

fun YearDto.toDomainModel(): YearEntity = YearEntity(id = id, title = title.orEmpty())

/**
 * The accent id is stored as its toString text, so an id of 7 is kept as "7".
 */
fun CartoonAccentDto.toDomainModel(): AccentEntity = AccentEntity(id = id.toString(), title = title.orEmpty())
