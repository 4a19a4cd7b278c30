/*
 * Replaces and reads the cached lookup tables (ages, languages, categories, years and accents) in
 * Room. loadEntries hands the lists to the Java transaction method, which runs replaceAll, and
 * then reads everything back with getCoreData. Callers therefore get the stored rows, not the
 * lists they passed in. Reads go through rows, which returns every column as text, and the getters
 * map those positions onto the constructors.
 */
package app.database

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Category
import app.catalog.CoreData
import app.catalog.Language
import app.catalog.Year
import com.gartafen.dozabanesho.core.data.local.entities.AccentEntity
import com.gartafen.dozabanesho.core.data.local.entities.AgeEntity
import com.gartafen.dozabanesho.core.data.local.entities.CategoryEntity
import com.gartafen.dozabanesho.core.data.local.entities.LanguageEntity
import com.gartafen.dozabanesho.core.data.local.entities.YearEntity

/**
 * The core-data DAO's replace, as Kotlin callers make it (named lists, any of them null):
 * CacheHolder.loadEntries is its Java form, which runs [replaceAll] in one transaction. A null
 * list is stored as an empty one. Returns what Room then holds, as the core data the screens list.
 */
suspend fun CacheHolder.loadEntries(
    languages: List<LanguageEntity>?,
    years: List<YearEntity>?,
    categories: List<CategoryEntity>?,
    accents: List<AccentEntity>?,
    ratings: List<AgeEntity>?,
): CoreData {
    // The Java method takes ratings first, then languages, categories, years and accents; the
    // ratings list becomes the ages table. getCoreData reads back only after that suspending write
    // has returned.
    loadEntries(ratings.orEmpty(), languages.orEmpty(), categories.orEmpty(), years.orEmpty(), accents.orEmpty())
    return getCoreData()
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
    // performSuspending here takes a writer connection (not read-only) inside a transaction. If
    // any insert throws, the deletes roll back too and the old rows stay.
    performSuspending(database, false, true) { connection ->
        connection.execSQL("DELETE FROM accents")
        connection.execSQL("DELETE FROM categories")
        connection.execSQL("DELETE FROM years")
        connection.execSQL("DELETE FROM languages")
        connection.execSQL("DELETE FROM ages")
        // Each adapter writes one table: pageCache the ages, bookmarkCache the languages, tagCache
        // the categories, urlCache the years and historyCache the accents. An empty list inserts
        // nothing, so that table is left empty.
        pageCache.insertAll(connection, ages)
        bookmarkCache.insertAll(connection, languages)
        tagCache.insertAll(connection, categories)
        urlCache.insertAll(connection, years)
        historyCache.insertAll(connection, accents)
    }
}

/**
 * The core-data DAO's read of the ages (SELECT * FROM ages, case 18 of the decompiled DAO
 * lambdas in app/compose2/LambdaBundle.kt), as ChildProfileRepository calls it.
 */
suspend fun CacheHolder.getAges(): List<AgeEntity> =
    performSuspending(database, true, false) { connection -> connection.rows("ages").map { AgeEntity(it[0], it[1], it[2]) } }

/** The rows of a core-data table, each as its columns' text in the table's order (id first). */
private fun SQLiteConnection.rows(table: String): List<List<String>> {
    // The table name is pasted into the SQL text; only the fixed table names used in this file are
    // passed in.
    val statement = prepare("SELECT * FROM $table")
    try {
        // step() returns true while a row is available. Each row becomes the getText results for
        // column indexes 0 up to getColumnCount() minus 1, and an empty table gives an empty list.
        return buildList { while (statement.step()) add(List(statement.getColumnCount()) { statement.getText(it) }) }
    } finally {
        // Closing in finally releases the statement even when a read throws.
        statement.close()
    }
}

/** The core data held in Room (the DAO's reads, cases 17 to 20 and 22 of the lambdas in app/compose2/LambdaBundle.kt); an age's number is its title's digits. */
suspend fun CacheHolder.getCoreData(): CoreData =
    performSuspending(database, true, false) { connection ->
        CoreData(
            ages = connection.rows("ages").map { (id, title, image) -> Age(id, title, null, title.filter(Char::isDigit), image) },
            languages = connection.rows("languages").map { (id, title, image) -> Language(id, title, image) },
            categories = connection.rows("categories").map { (id, title) -> Category(id, title) },
            years = connection.rows("years").map { (id, title) -> Year(id, title) },
            accents = ArrayList(connection.rows("accents").map { (id, title) -> Accent(id, title) }),
        )
    }
