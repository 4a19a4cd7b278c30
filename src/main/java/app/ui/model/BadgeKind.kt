package app.ui.model

import androidx.annotation.DrawableRes

/** A badge image and what it stands for, as TabIconBadge draws it. */
data class BadgeKind(@DrawableRes val icon: Int, val contentDescription: String?)
