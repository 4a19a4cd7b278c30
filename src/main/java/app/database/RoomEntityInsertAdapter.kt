/*
 * Supplies the insert SQL and the parameter binding for one of six tables, picked once by kind: 0
 * ages, 1 languages, 2 categories, 3 years, 4 accents, any other value video_player_files. sql and
 * bindStatement switch on the same kind, so each entity given to bindStatement must be of the
 * class matching that kind, or the cast throws ClassCastException.
 */
package app.database

import com.gartafen.dozabanesho.core.data.local.entities.AccentEntity
import com.gartafen.dozabanesho.core.data.local.entities.AgeEntity
import com.gartafen.dozabanesho.core.data.local.entities.CategoryEntity
import com.gartafen.dozabanesho.core.data.local.entities.LanguageEntity
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity
import com.gartafen.dozabanesho.core.data.local.entities.YearEntity
import app.sqlite.SqlStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class RoomEntityInsertAdapter(
    private val kind: Int,
) : RoomInsertAdapter() {
    /**
     * Every statement uses INSERT OR REPLACE, so a row whose id already exists, or for
     * video_player_files whose child_id and file_id pair already exists, replaces the old row
     * instead of failing.
     */
    override val sql: String =
        when (kind) {
            0 -> "INSERT OR REPLACE INTO `ages` (`id`,`title`,`image_url`) VALUES (?,?,?)"
            1 -> "INSERT OR REPLACE INTO `languages` (`id`,`title`,`image_url`) VALUES (?,?,?)"
            2 -> "INSERT OR REPLACE INTO `categories` (`id`,`title`) VALUES (?,?)"
            3 -> "INSERT OR REPLACE INTO `years` (`id`,`title`) VALUES (?,?)"
            4 -> "INSERT OR REPLACE INTO `accents` (`id`,`title`) VALUES (?,?)"
            else ->
                "INSERT OR REPLACE INTO `video_player_files` " +
                    "(`child_id`,`file_id`,`watched_time_in_seconds`,`id`) VALUES (?,?,?,?)"
        }

    /**
     * Parameter indexes start at 1 and follow the column order of the matching sql text.
     */
    override fun bindStatement(
        statement: SqlStatement,
        entity: Any,
    ) {
        when (kind) {
            0 -> {
                val age = entity as AgeEntity
                statement.bindText(1, age.id)
                statement.bindText(2, age.title)
                statement.bindText(3, age.imageUrl)
            }
            1 -> {
                val language = entity as LanguageEntity
                statement.bindText(1, language.id)
                statement.bindText(2, language.title)
                statement.bindText(3, language.imageUrl)
            }
            2 -> {
                val category = entity as CategoryEntity
                statement.bindText(1, category.id)
                statement.bindText(2, category.title)
            }
            3 -> {
                val year = entity as YearEntity
                statement.bindText(1, year.id)
                statement.bindText(2, year.title)
            }
            4 -> {
                val accent = entity as AccentEntity
                statement.bindText(1, accent.id)
                statement.bindText(2, accent.title)
            }
            else -> {
                val file = entity as VideoPlayerFileEntity
                statement.bindLong(1, file.childId)
                statement.bindLong(2, file.fileId)
                statement.bindLong(3, file.watchedTimeInSeconds)
                // A null id binds NULL so AUTOINCREMENT assigns a fresh id; a set id such as 5
                // writes row 5, replacing any row already stored under it.
                val file2 = file.id
                if (file2 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, file2)
                }
            }
        }
    }
}
