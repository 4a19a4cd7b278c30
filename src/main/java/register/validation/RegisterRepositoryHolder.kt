/*
 * Exposes a registration repository so RegisterInputLambda can call register on it.
 */
package register.validation

import app.register.RegisterRepositoryImpl

class RegisterRepositoryHolder(
    val registerRepository: RegisterRepositoryImpl,
)
