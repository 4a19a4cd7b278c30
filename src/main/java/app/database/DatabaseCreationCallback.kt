/*
 * Declares the SQLite layout of six tables (ages, languages, categories, years, accents,
 * video_player_files) and checks an opened database against it. createAllTables builds the tables,
 * one unique index and a metadata row; dropAllTables removes the six tables; onValidateSchema
 * rebuilds an expected description of each table and compares it with what a4_2.S returns for that
 * table name. The open and post-migration hooks hand the same connection on to the owning database
 * and to dropFtsSyncTriggers, and the database reference is the only state kept.
 */
package app.database

import app.parcel.ChangelogResultSuccess
import app.room.SchemaOpenDelegate
import app.schema.ColumnSchema
import app.schema.IndexSchema
import app.schema.TableSchema
import app.sql.SqlRunner
import app.sqlite.SqlConnection
import app.util5.dropFtsSyncTriggers
import com.google.android.gms.internal.measurement.a4_2
import com.gartafen.dozabanesho.core.data.local.DoZabaneShoDatabase_Impl

/**
 * The first hex string given to SchemaOpenDelegate is the same literal that createAllTables writes
 * into room_master_table, so changing one without the other leaves the declared and stored values
 * different.
 */
class DatabaseCreationCallback(
    private val database: DoZabaneShoDatabase_Impl,
) : SchemaOpenDelegate(
        1,
        "a22d1dcb25c4968387f6ad475309f2c0",
        "099cf195eab20f558dafa229a0a4a822",
    ) {
    /**
     * Each statement uses IF NOT EXISTS, so rerunning this only adds what is missing; an existing
     * table with a different layout is kept as is, and onValidateSchema is then the step that
     * reports it.
     */
    override fun createAllTables(connection: SqlConnection) {
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `ages` (`id` TEXT NOT NULL, `title` TEXT NOT NULL," + " `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `languages` (`id` TEXT NOT NULL, `title` TEXT NOT NULL," + " `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `title` TEXT NOT NULL," + " PRIMARY KEY(`id`))",
        )
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `years` (`id` TEXT NOT NULL, `title` TEXT NOT NULL," + " PRIMARY KEY(`id`))",
        )
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `accents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL," + " PRIMARY KEY(`id`))",
        )
        // id is the only column here without NOT NULL; as INTEGER PRIMARY KEY AUTOINCREMENT,
        // inserting a null id makes SQLite assign a rowid larger than any this table has used.
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `video_player_files` (`child_id` INTEGER NOT NULL," + " `file_id` INTEGER NOT NULL, `watched_time_in_seconds` INTEGER NOT NULL," +
                " `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
        )
        // Each (child_id, file_id) pair can occur only once; with the INSERT OR REPLACE in
        // RoomEntityInsertAdapter, inserting child 3, file 7 while a row for that pair exists
        // deletes the old row and stores the new one, so watched time is kept per pair rather than
        // appended.
        SqlRunner.execSql(
            connection,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_video_player_files_child_id_file_id`" +
                " ON `video_player_files` (`child_id`, `file_id`)",
        )
        // dropAllTables does not drop this table, so it outlives the entity tables when they are
        // dropped and recreated.
        SqlRunner.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," + "identity_hash TEXT)",
        )
        // INSERT OR REPLACE keeps a single row with id 42 however often this runs, overwriting
        // identity_hash instead of failing on the primary key.
        SqlRunner.execSql(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                " VALUES(42, '" + "a22d1dcb25c4968387f6ad475309f2c0" + "')",
        )
    }

    /**
     * Dropping video_player_files also removes its unique index, and IF EXISTS lets this run when
     * some of the tables are already gone.
     */
    override fun dropAllTables(connection: SqlConnection) {
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `ages`")
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `languages`")
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `categories`")
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `years`")
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `accents`")
        SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `video_player_files`")
    }

    override fun onCreate(connection: SqlConnection) {
    }

    override fun onOpen(connection: SqlConnection) {
        this.database.onDatabaseOpened(connection)
    }

    override fun onPreMigrate(connection: SqlConnection) {
    }

    override fun onPostMigrate(connection: SqlConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Tables are checked in creation order, and each comparison uses equals between the expected
     * TableSchema and the found value. The first mismatch returns false with a message naming the
     * table and entity class and printing both descriptions. Later tables are not read after that,
     * so one call reports one difference at most. Only when all six match is true returned, with a
     * null message.
     */
    override fun onValidateSchema(connection: SqlConnection): ChangelogResultSuccess {
        val ageExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        // These entries must agree with the CREATE TABLE for ages above; a column renamed or
        // retyped in only one place makes validation fail for this table.
        ageExpectedMap.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
        ageExpectedMap.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
        ageExpectedMap.put("image_url", ColumnSchema(0, 1, "image_url", "TEXT", null, true))
        // No table declares foreign keys, so every expected foreign-key set stays empty.
        val ageExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val ageExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        val ageExpectedInfo =
            TableSchema(
                "ages",
                ageExpectedMap,
                ageExpectedForeign,
                ageExpectedIndices,
            )
        val ageFoundInfo = a4_2.S(connection, "ages")
        // A mismatch here returns before languages or any later table is read, so the message
        // covers ages only.
        if (!ageExpectedInfo.equals(ageFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "ages(com.gartafen.dozabanesho.core.data.local.entities.AgeEntity).\n Expected:\n" + ageExpectedInfo + "\n Found:\n" + ageFoundInfo,
            )
        }
        val languageExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        languageExpectedMap.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
        languageExpectedMap.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
        languageExpectedMap.put("image_url", ColumnSchema(0, 1, "image_url", "TEXT", null, true))
        val languageExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val languageExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        val languageExpectedInfo =
            TableSchema(
                "languages",
                languageExpectedMap,
                languageExpectedForeign,
                languageExpectedIndices,
            )
        val languageFoundInfo = a4_2.S(connection, "languages")
        if (!languageExpectedInfo.equals(languageFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "languages(com.gartafen.dozabanesho.core.data.local.entities" + ".LanguageEntity).\n Expected:\n" + languageExpectedInfo + "\n Found:\n" + languageFoundInfo,
            )
        }
        val categoryExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        categoryExpectedMap.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
        categoryExpectedMap.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
        val categoryExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val categoryExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        val categoryExpectedInfo =
            TableSchema(
                "categories",
                categoryExpectedMap,
                categoryExpectedForeign,
                categoryExpectedIndices,
            )
        val categoryFoundInfo = a4_2.S(connection, "categories")
        if (!categoryExpectedInfo.equals(categoryFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "categories(com.gartafen.dozabanesho.core.data.local.entities" + ".CategoryEntity).\n Expected:\n" + categoryExpectedInfo + "\n Found:\n" + categoryFoundInfo,
            )
        }
        val yearExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        yearExpectedMap.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
        yearExpectedMap.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
        val yearExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val yearExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        val yearExpectedInfo =
            TableSchema(
                "years",
                yearExpectedMap,
                yearExpectedForeign,
                yearExpectedIndices,
            )
        val yearFoundInfo = a4_2.S(connection, "years")
        if (!yearExpectedInfo.equals(yearFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "years(com.gartafen.dozabanesho.core.data.local.entities.YearEntity)" + ".\n Expected:\n" + yearExpectedInfo + "\n Found:\n" + yearFoundInfo,
            )
        }
        val accentExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        accentExpectedMap.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
        accentExpectedMap.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
        val accentExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val accentExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        val accentExpectedInfo =
            TableSchema(
                "accents",
                accentExpectedMap,
                accentExpectedForeign,
                accentExpectedIndices,
            )
        val accentFoundInfo = a4_2.S(connection, "accents")
        if (!accentExpectedInfo.equals(accentFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "accents(com.gartafen.dozabanesho.core.data.local.entities" + ".AccentEntity).\n Expected:\n" + accentExpectedInfo + "\n Found:\n" + accentFoundInfo,
            )
        }
        val fileExpectedMap: MutableMap<String, ColumnSchema> =
            LinkedHashMap()
        fileExpectedMap.put("child_id", ColumnSchema(0, 1, "child_id", "INTEGER", null, true))
        fileExpectedMap.put("file_id", ColumnSchema(0, 1, "file_id", "INTEGER", null, true))
        fileExpectedMap.put(
            "watched_time_in_seconds",
            ColumnSchema(0, 1, "watched_time_in_seconds", "INTEGER", null, true),
        )
        // The last argument is false only for this column, which is the one column the CREATE
        // statement leaves without NOT NULL.
        fileExpectedMap.put("id", ColumnSchema(1, 1, "id", "INTEGER", null, false))
        val fileExpectedForeign: MutableSet<Nothing> =
            LinkedHashSet()
        val fileExpectedIndices: MutableSet<IndexSchema> =
            LinkedHashSet()
        // video_player_files is the only table expected to have an index; this entry mirrors the
        // unique index made in createAllTables, with both columns ascending.
        fileExpectedIndices.add(
            IndexSchema(
                "index_video_player_files_child_id_file_id",
                true,
                listOf("child_id", "file_id"),
                listOf("ASC", "ASC"),
            ),
        )
        val fileExpectedInfo =
            TableSchema(
                "video_player_files",
                fileExpectedMap,
                fileExpectedForeign,
                fileExpectedIndices,
            )
        val fileFoundInfo = a4_2.S(connection, "video_player_files")
        if (!fileExpectedInfo.equals(fileFoundInfo)) {
            return ChangelogResultSuccess(
                false,
                "video_player_files(com.gartafen.dozabanesho.core.data.local" + ".entities.VideoPlayerFileEntity).\n Expected:\n" + fileExpectedInfo + "\n Found:\n" + fileFoundInfo,
            )
        }
        return ChangelogResultSuccess(true, null)
    }
}
