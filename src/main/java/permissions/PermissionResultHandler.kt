/*
 * Turns a single-argument callback into PermissionViewModel actions, with type choosing how the
 * argument is read.
 */
package permissions

import android.os.Build

class PermissionResultHandler(
    val viewModel: PermissionViewModel,
    val type: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                (p1 as Boolean).also {
                    // Type 0 expects a Boolean. It is forwarded only on API level 33 (TIRAMISU) or
                    // later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) viewModel.onAction(NotificationPermissionChange(it))
                }
            }
            else -> (p1 as String).also { permission -> viewModel.onAction(DismissPermissionDialog(permission = permission)) }
        }
    }
}
