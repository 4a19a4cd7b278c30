package com.gartafen.dozabanesho.core.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.AgeDao
import dao.AgeDao_Impl
import dao.DoZabaneShoDatabaseOpenDelegate
import dao.LanguageDao
import dao.LanguageDao_Impl
import kotlin.reflect.KClass

/**
 * Each DAO is created on first use and then reused for the life of this database instance.
 */
class DoZabaneShoDatabase_Impl : DoZabaneShoDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still share one AgeDao.
     */
    val lazyAgeDao: Lazy<AgeDao> = lazy { AgeDao_Impl(this) }

    val lazyLanguageDao: Lazy<LanguageDao> = lazy { LanguageDao_Impl(this) }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // This database declares no auto-migrations.
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Observed queries re-run only when one of these tables changes. A table left out here
        // would never notify its observers.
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

    override fun createOpenDelegate(): RoomOpenDelegate {
        return DoZabaneShoDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Both DAOs map to empty lists, so neither needs a type converter.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        typeConvertersMap.put(AgeDao::class, emptyList())
        typeConvertersMap.put(LanguageDao::class, emptyList())
        return typeConvertersMap
    }

    override fun ageDao(): AgeDao {
        return lazyAgeDao.value
    }

    override fun languageDao(): LanguageDao {
        return lazyLanguageDao.value
    }
}
