/*
 * Pairs each kind of downloaded file with the icon and the name string shown for it.
 */
package download2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/**
 * Kind of a downloaded file: a cartoon's video or one of its subtitles.
 */
enum class DownloadType(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int) {
    VIDEO(R.drawable.ic_cartoon_download_video, R.string.downloads_file_type_video),
    /**
     * A new kind needs both a drawable and a string resource.
     */
    SUBTITLE(R.drawable.ic_cartoon_download_subtitle, R.string.downloads_file_type_subtitle),
}
