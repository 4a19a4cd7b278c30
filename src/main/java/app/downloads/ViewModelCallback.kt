/*
 * Turns an untyped callback value into a call on DownloadsViewModel, with kind choosing the
 * target. Kind 0 dismisses the permission key with a String value. Kind 1 reports a storage
 * permission result. Any other kind writes the grant into the item list state.
 */
package app.downloads

import kotlinx.coroutines.flow.update

class ViewModelCallback(
    val viewModel: DownloadsViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
   0 -> {
                viewModel.onAction(DismissPermissionKey(value as String))
    
            }
    1 -> {
                val granted = value as Boolean
                // Below Android 11 only
                if (android.os.Build.VERSION.SDK_INT < 30) viewModel.onAction(StoragePermissionResult(granted))
    
            }
    else -> {
                val granted = value as Boolean
                // Example: items 1 with the permission granted gives contentVisible true; items 2,
                // or a denial, gives false. The permission error is cleared either way.
                viewModel.state.update { current ->
                    current.copy(
                        itemListState = current.itemListState.copy(
                            contentVisible = current.itemListState.items == 1 && granted,
                            permissionError = null,
                            permissionGranted = granted,
                        ),
                    )
                }
    
            }
        }
    }
}
