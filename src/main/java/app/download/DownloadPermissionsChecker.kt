package app.download

import app.cartoon.download.PowerPermissionChecker

/** 
 * 🔐 Holder for system power and storage permission checks. 
 */
class DownloadPermissionsChecker constructor(
    val downloadPermissionsRepository: PowerPermissionChecker,
)
