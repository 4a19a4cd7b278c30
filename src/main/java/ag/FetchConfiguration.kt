package ag

import android.content.Context
import app.transfer.FetchNotificationManager

/**
 * Adapter (minified library name): the settings a Fetch instance is built from. [a] is the
 * application context, [b] opens the connections, [c] is the logger.
 */
class FetchConfiguration(
    @JvmField val a: Context,
    @JvmField val b: HttpUrlConnectionDownloader,
    @JvmField val c: ig.Logger,
    @JvmField val concurrentLimit: Int,
    @JvmField val storage: jg.StorageResolver,
    @JvmField val notificationManager: FetchNotificationManager,
    @JvmField val progressReportingIntervalMillis: Long,
)
