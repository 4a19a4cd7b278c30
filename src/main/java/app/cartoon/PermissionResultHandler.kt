/*
 * Turns an untyped permission callback into a view-model action, with the handler type choosing
 * how the argument is read: a Boolean grant result or the String of a dismissed dialog's
 * permission.
 */
package app.cartoon

import android.os.Build

private class PermissionResultHandler(
    private val viewModel: CartoonViewModel,
    private val handlerType: PermissionResultHandlerType,
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (handlerType) {
            PermissionResultHandlerType.LEGACY -> {
                // A LEGACY handler must receive a Boolean, or this cast throws ClassCastException.
                val isGranted = param as Boolean
                // On Android R and later the grant result is dropped and no action is sent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    viewModel.onAction(OnPermissionResult(isGranted))
                }
            }

            PermissionResultHandlerType.NEW -> {
                val permission = param as String
                viewModel.onAction(DismissPermissionDialog(permission))
            }
        }
    }
}

/** Which permission result [PermissionResultHandler] receives: the legacy storage grant or a dismissed dialog's permission. */
private enum class PermissionResultHandlerType { LEGACY, NEW }
