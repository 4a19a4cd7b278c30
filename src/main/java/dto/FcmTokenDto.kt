package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON body of /api/panel/set-device-id: the device's Firebase messaging token.
 */
@Serializable
data class FcmTokenDto(@SerialName("device_id") val deviceId: String)
