package auth.login.verification

import app.connectivity.LoginVerifier
import app.di.LoginDependency
import app.di.SharedDependency

/**
 * Bundles the verifier loginAndVerifyFlow calls once phone and OTP pass.
 */
internal class VerifyLoginDependencies(
    val verifyLoginRepository: LoginVerifier,
    loginDependency: LoginDependency,
    sharedDependency: SharedDependency
)
