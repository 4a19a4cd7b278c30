package app.pagination

/** What the articles screen asks of ArticlesViewModel. */
sealed interface PaginationAction

/** Loads the next page (when the list reaches its end). */
data object NextPageAction : PaginationAction

/** Starts the list again from its first page (pull to refresh, retry). */
data object RefreshAction : PaginationAction
