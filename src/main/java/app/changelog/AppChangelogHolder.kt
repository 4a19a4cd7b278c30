package app.changelog

import app.changelog.remote.AppChangelogRepository

/**
 * Only carries the repository; adds no behavior of its own.
 */
class AppChangelogHolder(val appChangelogRepository: AppChangelogRepository)
