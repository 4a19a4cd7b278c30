package app.aboutus3

import aboutus.AboutUs
import app.aboutus2.AboutUsRepository
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Bundles the AboutUsRepository so it can be handed over as one object.
 */
class AboutUsDependencies(
    val aboutUsRepository: AboutUsRepository,
) {
    /**
     * The get-about-us use case: one load of the about page per collection.
     */
    operator fun invoke(): Flow<CommentAction<AboutUs, ComposeHelpers>> = flow {
        emit(aboutUsRepository.getAboutUs())
    }
}
