/*
 * A SubscriptionAction holding the Activity that ScreenEventHandler sends when RequestIabInit
 * arrives.
 */
package app.subscription

import android.app.Activity

data class InitIabService(
    val activity: Activity,
) : SubscriptionAction
