package app.cartoons2

import app.cartoons.AgeCartoonRepository

/**
 * Holds the repository only and exposes it as a public property.
 */
class CartoonsFilteredByAgeHolder(val cartoonsFilteredByAgeRepository: AgeCartoonRepository) {

    /** One page of the cartoons of the age [ageId]. */
    suspend operator fun invoke(ageId: String, page: Int) =
        cartoonsFilteredByAgeRepository.loadCartoonsFilteredByAge(page = page, age = ageId)
}
