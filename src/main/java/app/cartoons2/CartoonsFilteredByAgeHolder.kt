package app.cartoons2

import app.cartoons.TeldeNiaRepository

/**
 * Holds the repository only and exposes it as a public property.
 */
class CartoonsFilteredByAgeHolder(val cartoonsFilteredByAgeRepository: TeldeNiaRepository)
