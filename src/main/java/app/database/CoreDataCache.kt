package app.database

import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import com.gartafen.dozabanesho.core.data.local.entities.AccentEntity
import com.gartafen.dozabanesho.core.data.local.entities.AgeEntity
import com.gartafen.dozabanesho.core.data.local.entities.CategoryEntity
import com.gartafen.dozabanesho.core.data.local.entities.LanguageEntity
import com.gartafen.dozabanesho.core.data.local.entities.YearEntity

/**
 * The core-data DAO's replace, as Kotlin callers make it (named lists, any of them null):
 * CacheHolder.loadEntries is its Java form, which runs [replaceAll] in one transaction. A null
 * list is stored as an empty one.
 */
suspend fun CacheHolder.loadEntries(
    languages: List<LanguageEntity>?,
    years: List<YearEntity>?,
    categories: List<CategoryEntity>?,
    accents: List<AccentEntity>?,
    ratings: List<AgeEntity>?,
) {
    loadEntries(ratings.orEmpty(), languages.orEmpty(), categories.orEmpty(), years.orEmpty(), accents.orEmpty())
}

/**
 * The body of the transaction (ReplaceAllCoroutine): every core-data table is emptied before any
 * insert, so afterwards the tables hold exactly the lists passed in.
 */
internal suspend fun CacheHolder.replaceAll(
    ages: List<AgeEntity>,
    languages: List<LanguageEntity>,
    categories: List<CategoryEntity>,
    years: List<YearEntity>,
    accents: List<AccentEntity>,
) {
    performSuspending(database, false, true) { connection ->
        connection.execSQL("DELETE FROM accents")
        connection.execSQL("DELETE FROM categories")
        connection.execSQL("DELETE FROM years")
        connection.execSQL("DELETE FROM languages")
        connection.execSQL("DELETE FROM ages")
        pageCache.insertAll(connection, ages)
        bookmarkCache.insertAll(connection, languages)
        tagCache.insertAll(connection, categories)
        urlCache.insertAll(connection, years)
        historyCache.insertAll(connection, accents)
    }
}
