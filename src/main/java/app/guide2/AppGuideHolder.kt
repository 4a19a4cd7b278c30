package app.guide2

import app.guide.AppGuideRepositoryImpl

/**
 * Holds the concrete AppGuideRepositoryImpl, not an abstraction, so callers get that exact class.
 */
class AppGuideHolder(
    val appGuideRepository: AppGuideRepositoryImpl
)
