package app.database

import app.dispatch2.ListHasher
import app.database.entities.AccentEntity
import app.database.entities.AgeEntity
import app.database.entities.CategoryEntity
import app.database.entities.LanguageEntity
import app.database.entities.YearEntity

/**
 * Holds the five lists by reference until invoked, then passes them in this order to
 * ListHasher.replaceAll and returns its result unchanged.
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
        return ListHasher.replaceAll(
            this.database,
            this.ageRows,
            this.languageRows,
            this.categoryRows,
            this.yearRows,
            this.accentRows,
        )
    }
}
