package com.google.android.gms.internal.measurement

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.channel.SignalFlowAdapter
import kotlinx.coroutines.channels.Channel

/**
 * Library adapter: minified kotlinx.coroutines / androidx helpers that share this name.
 */
object a4_2 {
    /**
     * Channel(capacity) with the default overflow policy (mask and onBufferOverflow are the unused
     * default-argument slots). The result is the app's channel type the caller names.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> d(capacity: Int, mask: Int, onBufferOverflow: Any?): T =
        SignalFlowAdapter(Channel(capacity)) as T

    /**
     * The ViewModel factory for [owner] that composables pass on to the ViewModel lookup: the
     * owner's default factory (the activity's and navigation entries' factory, which creates the
     * app's ViewModels), or null for an owner without one. The composer is not used.
     */
    @JvmStatic
    fun I(owner: ViewModelStoreOwner, composer: Any?): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

    /** Room's TableInfo.read: the schema of [tableName] as the database holds it. */
    @JvmStatic
    fun S(connection: androidx.sqlite.SQLiteConnection, tableName: String): androidx.room.util.TableInfo =
        androidx.room.util.TableInfo.read(connection, tableName)
}
