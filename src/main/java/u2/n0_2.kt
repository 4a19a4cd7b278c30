package u2

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Library adapter: the Android composition locals (androidx.compose.ui.platform). */
object n0_2 {
    /** LocalConfiguration */
    @JvmField
    val a = LocalConfiguration

    /** LocalContext */
    @JvmField
    val b = LocalContext
}
