package app.models

/** The subscription's expiry date as the profile holds it (UserProfile.subscriptionExpiryDate). */
typealias SubscriptionDate = jz.a_2
