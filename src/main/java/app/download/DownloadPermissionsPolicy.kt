package app.download

import app.cartoon.download.PowerPermissionChecker

/**
 * 🔐 Framework wrapper for battery and storage constraints.
 */
class DownloadPermissionsPolicy constructor(
    val downloadPermissionsRepository: PowerPermissionChecker,
)
