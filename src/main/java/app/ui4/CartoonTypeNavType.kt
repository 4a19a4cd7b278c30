package app.ui4

import androidx.navigation.NavType
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * The navigation argument type of CartoonType (an enum: passed by its name).
 */
val CartoonTypeNavType = NavType.EnumType(CartoonType::class.java)
