/*
 * Maps an integer to a navigation step that takes one argument. The argument is either a route
 * payload (a cartoon id, Age, Language, ticket or complete route) that becomes a destination, or a
 * NavOptionsBuilder to configure. The builder cases serve as the options block of
 * NavController.navigate, both from NavigateActionCallback and from case 15 here. Which argument
 * type arrives therefore depends on where the instance is passed, not on the caller.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.catalog.Age
import app.catalog.Language
import app.childlock2.MultiLambda
import app.navigation.screens.TeldeNiaScreen
import app.navigation.screens.CartoonScreen
import app.navigation.screens.LanguageCartoonsScreen
import app.navigation.screens.WelteRaScreen
import app.navigation.screens.UpsertChildScreen
import app.downloads2.StateMapper
import navoptions.PopUpToInclusive
import weltera.WelteRa

/**
 * One-argument navigation action selected by [value]: either navigates with the
 * given argument or configures the given [NavOptionsBuilder].
 */
class NavigateToDestinationAction(
    val navController: NavController,
    val value: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each branch casts p1 to the type its case expects. A wrong type throws
        // ClassCastException, and null throws NullPointerException in every case except 4, whose
        // cast is to String?.
        when (value) {
            // Treats the argument as a complete route object, for screens that build their own
            // destination.
            0 -> navController.navigate(p1!!)
            1 -> {
                // Cases 1, 2, 3, 7, 8 and 9 are identical: each needs a non-null String id.
                navController.navigate(CartoonScreen(p1 as String))
            }

            2 -> {
                navController.navigate(CartoonScreen(p1 as String))
            }

            3 -> {
                navController.navigate(CartoonScreen(p1 as String))
            }

            4 -> {
                navController.navigate(
                    UpsertChildScreen(childId = p1 as String?)
                )
            }

            5 -> {
                // Only the id and title of the Age are carried into the route.
                val age = p1 as Age
                navController.navigate(
                    TeldeNiaScreen(
                        ageId = age.id,
                        title = age.title
                    )
                )
            }

            6 -> {
                val language = p1 as Language
                navController.navigate(
                    LanguageCartoonsScreen(
                        languageId = language.id,
                        title = language.title
                    )
                )
            }

            7 -> {
                navController.navigate(CartoonScreen(p1 as String))
            }

            8 -> {
                navController.navigate(CartoonScreen(p1 as String))
            }

            9 -> {
                navController.navigate(CartoonScreen(p1 as String))
            }

            10 -> {
                val builder = p1 as NavOptionsBuilder
                // The popUpTo target is read from navController.b.i().f.a when the action is
                // invoked, not when it is created. Cases 10 to 12 differ only in the StateMapper
                // value.
                val nav1Destination = navController.b.i().f.a
                builder.popUpTo(nav1Destination, StateMapper(11))
            }

            11 -> {
                val builder = p1 as NavOptionsBuilder
                val nav1Destination = navController.b.i().f.a
                builder.popUpTo(nav1Destination, StateMapper(9))
            }

            12 -> {
                val builder = p1 as NavOptionsBuilder
                val nav1Destination = navController.b.i().f.a
                builder.popUpTo(nav1Destination, StateMapper(10))
            }

            13 -> {
                val ticket = p1 as WelteRa
                navController.navigate(
                    WelteRaScreen(
                        conversationId = ticket.conversationId,
                        title = ticket.title
                    )
                )
            }
            14 -> {
                navController.navigate(p1!!, MultiLambda(9))
            }

            15 -> {
                // Navigates to any route and uses the fallback case of this class as its options
                // block.
                navController.navigate(p1!!, NavigateToDestinationAction(navController, 16))
            }
            else -> {
                val builder = p1 as NavOptionsBuilder
                // launchSingleTop prevents a second copy of the destination from being pushed when
                // it is already on top. This fallback also handles any value above 15 or below 0.
                builder.launchSingleTop = true
                val nav1Destination = navController.b.i().f.a
                builder.popUpTo(nav1Destination, PopUpToInclusive(16))
            }
        }
        return Unit
    }
}
