package app.navigation

import androidx.navigation.NavHostController

/** Calls [NavHostController.navigateUp] and ignores whether it moved back. */
class NavigateUpFunction(
    private val kind: Int,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Every value of kind takes this branch, so kind never changes the behavior.
     */
    override fun invoke() {
        when (kind) {
            else -> {
                navController.navigateUp()
            }
        }
    }
}
