package app.database

import com.gartafen.dozabanesho.core.data.local.entities.AccentEntity
import com.gartafen.dozabanesho.core.data.local.entities.AgeEntity
import com.gartafen.dozabanesho.core.data.local.entities.CategoryEntity
import com.gartafen.dozabanesho.core.data.local.entities.LanguageEntity
import com.gartafen.dozabanesho.core.data.local.entities.YearEntity

/**
 * Holds the five lists by reference until invoked, then passes them in this order to
 * CacheHolder.replaceAll (CoreDataCache.kt) and returns its result unchanged.
 */
internal class ReplaceAllCoroutine(
    private val database: CacheHolder,
    private val ageRows: List<AgeEntity>,
    private val languageRows: List<LanguageEntity>,
    private val categoryRows: List<CategoryEntity>,
    private val yearRows: List<YearEntity>,
    private val accentRows: List<AccentEntity>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return this.database.replaceAll(
            this.ageRows,
            this.languageRows,
            this.categoryRows,
            this.yearRows,
            this.accentRows,
        )
    }
}
