package app.catalog

/** The outcome of a repository call, under the name most data sources use. */
typealias Result<D, E> = CommentAction<D, E>
