/*
 * Room database implementation over six tables (ages, languages, categories, years, accents,
 * video_player_files), exposing two DAOs built on demand. The same six names drive clearAllTables
 * and the invalidation tracker, so a table added to the schema must be added to both lists.
 * DatabaseCreationCallback opens the database and calls onDatabaseOpened, which starts change
 * tracking. No auto-migrations, and neither DAO requires a type converter.
 */
package com.gartafen.dozabanesho.core.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.CacheHolder
import app.database.DaoProvider
import app.database.DatabaseCreationCallback
import app.database.StoreHolder
import kotlin.reflect.KClass

/**
 * DAO types are created through DaoProvider, selected by index: 0 yields the CacheHolder and 1 the
 * StoreHolder.
 */
class DoZabaneShoDatabase_Impl : DoZabaneShoDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still share one CacheHolder.
     */
    val lazyCartoonDao: Lazy<CacheHolder> = lazy { DaoProvider(this, 0).invoke() as CacheHolder }

    /**
     * Built lazily like the CacheHolder above, but with DaoProvider index 1.
     */
    val lazyHistoryDao: Lazy<StoreHolder> = lazy { DaoProvider(this, 1).invoke() as StoreHolder }

    /** Empties the six tables of this database (none has foreign keys). */
    override fun clearAllTables() {
        super.performClear(false, "ages", "languages", "categories", "years", "accents", "video_player_files")
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // An empty list means Room runs no generated migrations; schema changes need manual
        // migrations elsewhere.
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // With no shadow tables or views, the tracker watches the six tables directly, and queries
        // observing any of them are notified on writes.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "ages",
            "languages",
            "categories",
            "years",
            "accents",
            "video_player_files"
        )
    }

    /**
     * The returned delegate is handed this database so it can report back through
     * onDatabaseOpened.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return DatabaseCreationCallback(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Both DAO classes are registered with empty lists, telling Room that neither needs a type
     * converter.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        typeConvertersMap.put(CacheHolder::class, emptyList())
        typeConvertersMap.put(StoreHolder::class, emptyList())
        return typeConvertersMap
    }

    /**
     * The first call builds the DAO through DaoProvider, and later calls return that same
     * instance.
     */
    override fun cartoonDao(): CacheHolder {
        return lazyCartoonDao.value
    }

    override fun historyDao(): StoreHolder {
        return lazyHistoryDao.value
    }

    /** Called by the open delegate once the database is open: starts tracking table changes. */
    fun onDatabaseOpened(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
