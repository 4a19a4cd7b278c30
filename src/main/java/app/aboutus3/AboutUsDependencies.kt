package app.aboutus3

import app.aboutus2.AboutUsRepository

/**
 * Bundles the AboutUsRepository so it can be handed over as one object.
 */
class AboutUsDependencies(
    val aboutUsRepository: AboutUsRepository,
)
