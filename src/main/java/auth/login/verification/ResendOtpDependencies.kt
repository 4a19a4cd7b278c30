package auth.login.verification

import app.connectivity.ResendOtpRepository
import app.di.SharedDependency

/**
 * Bundles the resend repository OtpValidationFlow calls once input checks pass.
 */
class ResendOtpDependencies(
    val resendOtpRepository: ResendOtpRepository,
    sharedDependency: SharedDependency
)
