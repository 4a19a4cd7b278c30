package app.ui.model

/** One filter tab: an id ("" for "all") and the title shown. */
data class TabItem(val id: String, val title: String)
