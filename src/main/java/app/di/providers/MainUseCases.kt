/*
 * Pairs two dagger Lazy handles of unspecified type, compared by value.
 */
package app.di.providers

import dagger.Lazy

data class MainUseCases(
    val getCurrentAppLocaleUseCase: Lazy<*>,
    val storeCurrentAppLocaleUseCase: Lazy<*>,
)
