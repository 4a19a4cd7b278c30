package app.di.providers

import iu.a_2

/**
 * Both fields share one type, so name the arguments to avoid swapping get and store.
 */
data class MainUseCases(
    val getCurrentAppLocaleUseCase: a_2<*>,
    val storeCurrentAppLocaleUseCase: a_2<*>,
)
