/*
 * Composable slot content chosen by kind: kind 0 shows the state's page title through
 * HomeHeader.Title, and any other kind shows a loading indicator driven by isPageLoading. Both
 * branches let the composer skip the body by calling U, and p1 is never read.
 */
package app.compose2

import app.profile.s_2
import home.LoggedInHomeState
import widget.Indicators

class ItemContentLambda(
    private val state: LoggedInHomeState,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as s_2
        val changed = p3 as Int
        when (kind) {
            // Skipping is possible only when the masked bits equal 16, and R makes the final
            // choice.
            0 -> if (
                composer.R(changed and 0b1, (changed and 0b10001) != 16)
            ) {
                HomeHeader.Title(state.pageTitle, null, null, composer, 0)
            } else {
                composer.U()
            }

            else -> if (
                composer.R(changed and 0b1, (changed and 0b10001) != 16)
            ) {
                Indicators.LoadingIndicator(
                    state.isPageLoading,
                    null,
                    null,
                    0,
                    0f,
                    composer,
                    0
                )
            } else {
                composer.U()
            }
        }
        return Unit
    }
}
