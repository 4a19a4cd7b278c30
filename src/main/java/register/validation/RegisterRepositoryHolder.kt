package register.validation

import app.register.RegisterRepositoryImpl
import app.util.AppConfig
import app.util.AppHelpers

/**
 * Gives RegisterInputLambda the registerRepository that it calls register on.
 */
class RegisterRepositoryHolder(
    val registerRepository: RegisterRepositoryImpl,
    appInfo: AppConfig,
    helpers: AppHelpers,
    appInfo2: AppConfig,
    helpers2: AppHelpers,
)
