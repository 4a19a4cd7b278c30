/*
 * Builds the dashboard screen in Compose from plain parameters, with no view model or stored state
 * of its own. DashboardScreen shows either the signed-in block (header with avatar and
 * notifications, full name, subscription status) or the guest block (announcements button and a
 * sign-in prompt), and then always adds the AuthActions list. User intents leave through
 * callbacks: route strings go to onNavigateToScreen, and DashboardAction values go to onAction.
 * Tapping the avatar sends ShowChangeAvatarBottomSheet; DashboardBottomSheet composes only while
 * state.isChangeAvatarBottomSheetVisible is true and sends DismissChangeAvatarBottomSheet on
 * dismissal, so the caller's state must flip that flag both ways.
 */
package app.ui.components3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.gartafen.dozabanesho.R
import app.models.SubscriptionDate
import app.sync.DashboardAction
import app.sync.DismissChangeAvatarBottomSheet
import app.sync.ShowChangeAvatarBottomSheet
import app.dashboard.DashboardState
import app.ui.modifiers.shimmerEffect
import app.catalog.UserProfile
import app.ui.theme.AvatarPlaceholderBackground
import app.ui.theme.LogoutContent
import app.ui.theme.OnOverlayText
import app.ui.theme.OverlayBackground
import app.ui.theme.ShadowColor
import app.ui.theme.SheetBackground

/**
 * A 28dp touch target around a 20dp centered icon. The interaction source is remembered so it
 * survives recomposition. The unbounded ripple can spread past the box edges. The default icon and
 * description are resolved during composition, so they follow the current resources.
 */
@Composable
fun AnnouncementsButton(
    modifier: Modifier = Modifier,
    size: Dp = 28.dp,
    icon: Painter = painterResource(R.drawable.ic_dashboard_announcements),
    contentDescription: String = stringResource(R.string.dashboard_btn_announcements),
    iconSize: Dp = 20.dp,
    onClick: () -> Unit
) = Box(
    modifier = modifier
        .size(size)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            role = Role.Button,
            onClick = onClick
        ),
    contentAlignment = Alignment.Center
) {
    // The description sits on the image itself, so accessibility services announce the button
    // through it.
    Image(
        painter = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(iconSize)
    )
}

/**
 * The guest-only top block, composed by DashboardScreen whenever isLoggedIn is not exactly true,
 * including when it is null. The announcements button and the sign-in message are stacked 16dp
 * apart.
 */
@Composable
fun DashboardActions(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(top = 10.dp, bottom = 24.dp),
    onNavigateToScreen: (String) -> Unit
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(contentPadding),
    verticalArrangement = Arrangement.spacedBy(16.dp)
) {
    // Announcements Section
    AnnouncementsButton(
        modifier = Modifier.padding(horizontal = 10.dp),
        onClick = { onNavigateToScreen(ANNOUNCEMENTS_ROUTE) }
    )

    // Gets 16dp of side padding while the button above gets 10dp, so the message is inset further
    // than the icon.
    LoginRequiredMessage(modifier = Modifier.padding(horizontal = 16.dp))
}

/**
 * Has three visual states: a shimmer placeholder while isLoading is true, a shimmer while the
 * image request runs, and a placeholder icon on a solid background when the request fails. Only
 * the image branch is clickable, and a click runs onClick.
 */
@Composable
fun UserAvatar(
    isLoading: Boolean,
    avatarUrl: String?,
    modifier: Modifier = Modifier,
    size: Dp = 96.dp,
    shape: Shape = CircleShape,
    placeholder: Painter = rememberAsyncImagePainter(R.drawable.ic_placeholder_man),
    placeholderBackground: Color = AvatarPlaceholderBackground,
    placeholderIconSize: Dp = 56.dp,
    onClick: () -> Unit
) {
    // While the caller reports loading, no image request is made and the avatar cannot be tapped,
    // so the avatar sheet cannot be opened from here yet.
    if (isLoading) {
        // The caller's modifier is joined with then, so its size and clip apply before
        // shimmerEffect and the shimmer stays inside the shape.
        Box(
            modifier = Modifier
                .then(modifier.size(size).clip(shape))
                .shimmerEffect()
        )
        // Returning early keeps the image branch out of composition until loading ends.
        return
    }

    // Order matters in the chain: size and clip come before clickable, so the click ripple is cut
    // to the same shape as the picture. The loading and error slots fill that clipped box.
    SubcomposeAsyncImage(
        model = avatarUrl,
        contentDescription = stringResource(R.string.dashboard_btn_change_avatar),
        modifier = modifier
            .size(size)
            .clip(shape)
            .clickable(role = Role.Button, onClick = onClick),
        loading = {
            Box(modifier = Modifier.fillMaxSize().shimmerEffect())
        },
        error = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(placeholderBackground),
                contentAlignment = Alignment.Center
            ) {
                // The description is null here because the enclosing image already describes the
                // avatar.
                Image(
                    painter = placeholder,
                    contentDescription = null,
                    modifier = Modifier.size(placeholderIconSize)
                )
            }
        }
    )
}

/**
 * Lays out the announcements button, then the avatar, then the notifications button. The two
 * equal-weight spacers split the leftover width evenly, which centers the avatar between the two
 * 28dp buttons. Top alignment plus the avatar's 24dp top padding drops the avatar below the icon
 * row.
 */
@Composable
fun DashboardHeader(
    isLoading: Boolean,
    avatarUrl: String?,
    notificationsCount: Int?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
    onAction: (DashboardAction) -> Unit,
    onNavigateToScreen: (String) -> Unit
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .padding(contentPadding),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top
) {
    // Uses the same announcements route as the guest block, so both states lead to one screen.
    AnnouncementsButton(
        onClick = { onNavigateToScreen(ANNOUNCEMENTS_ROUTE) }
    )

    // Takes half of the free width; the matching spacer below takes the other half.
    Spacer(modifier = Modifier.weight(1f))

    // Avatar Section
    AvatarSection(
        isLoading = isLoading,
        avatarUrl = avatarUrl,
        modifier = Modifier.padding(top = 24.dp),
        onAction = onAction
    )

    Spacer(modifier = Modifier.weight(1f))

    // A null or non-positive notificationsCount hides the badge; see NotificationBadge.
    NotificationsButton(
        count = notificationsCount,
        onClick = { onNavigateToScreen(NOTIFICATIONS_ROUTE) }
    )
}

/**
 * The image fills the box, so size alone sets the icon's drawn size.
 */
@Composable
fun DashboardItemIcon(
    icon: Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp
) = Box(
    modifier = modifier.size(size),
    contentAlignment = Alignment.Center
) {
    Image(
        painter = icon,
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Shows one line and ends it with an ellipsis. The default style is built from color, so a caller
 * that passes its own style must set the color inside it, because the color parameter is then
 * ignored.
 */
@Composable
fun LabelText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 14.sp
    ),
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis
) = Text(
    text = text,
    modifier = modifier,
    overflow = overflow,
    maxLines = maxLines,
    style = style
)

/**
 * Composes nothing unless the visibility flag is set. The scope and sheetState are created inside
 * the if block, so they are discarded when the sheet hides and start fresh each time it reopens.
 * With skipPartiallyExpanded set to false, the sheet may rest half open. The zero default insets
 * stop the sheet from padding its content for system bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardBottomSheet(
    state: DashboardState,
    userProfile: UserProfile?,
    modifier: Modifier = Modifier,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    contentWindowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    containerColor: Color = SheetBackground,
    onAction: (DashboardAction) -> Unit
) {
    if (state.isChangeAvatarBottomSheetVisible) {
        val scope = rememberCoroutineScope()
        // Created before ModalBottomSheet so that the sheet and its content share one state
        // object.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        // Swiping down, tapping the scrim or pressing back only reports
        // DismissChangeAvatarBottomSheet. The sheet leaves the screen once the caller clears the
        // flag.
        ModalBottomSheet(
            onDismissRequest = { onAction(DismissChangeAvatarBottomSheet) },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = containerColor,
            contentWindowInsets = { contentWindowInsets },
            properties = properties
        ) {
            // Receives the same sheet state and coroutine scope that the enclosing sheet uses,
            // together with the dashboard state and the profile.
            AvatarBottomSheetContent(
                state = state,
                userProfile = userProfile,
                sheetState = sheetState,
                scope = scope,
                onAction = onAction
            )
        }
    }
}

/**
 * The modifier has no default; AvatarSection passes an alignment. The padding comes before size,
 * so the badge takes 25dp by 25dp of space. The clip and background come after size, so only the
 * 20dp circle is filled, offset 5dp from the start and bottom edges.
 */
@Composable
fun ChangeAvatarBadge(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 5.dp, bottom = 5.dp),
    size: Dp = 20.dp,
    shape: Shape = CircleShape,
    backgroundColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    icon: Painter = painterResource(R.drawable.ic_dashboard_change_avatar),
    iconSize: Dp = 12.dp
) = Box(
    modifier = modifier
        .padding(contentPadding)
        .size(size)
        .clip(shape)
        .background(backgroundColor),
    contentAlignment = Alignment.Center
) {
    // This image is decorative, so its description is null.
    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.size(iconSize)
    )
}

/**
 * Builds the rows in a fixed order: login and register for guests, then every DashboardItem in
 * declaration order, then logout for signed-in users. A null isLoggedIn counts as guest, because
 * guest checks use != true and the logout check uses == true.
 */
@Composable
fun AuthActions(
    isLoggedIn: Boolean?,
    isChildLockEnabled: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp),
    onNavigateToLoginScreen: () -> Unit,
    onNavigateToRegisterScreen: () -> Unit,
    onNavigateToSubscriptionScreen: () -> Unit,
    onNavigateToChildLockScreen: () -> Unit,
    onNavigateToScreen: (String) -> Unit,
    onLogoutClick: () -> Unit
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(contentPadding),
    verticalArrangement = Arrangement.spacedBy(14.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Login Button
    if (isLoggedIn != true) {
        // Uses the primary container colours so the login row stands apart from the default white
        // rows.
        ActionItem(
            label = stringResource(R.string.dashboard_btn_login),
            icon = painterResource(R.drawable.ic_dashboard_login),
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            dividerColor = MaterialTheme.colorScheme.onPrimaryContainer,
            textColor = MaterialTheme.colorScheme.onPrimaryContainer,
            onClick = onNavigateToLoginScreen
        )
    }

    // Register Button
    if (isLoggedIn != true) {
        // Uses the secondary container colours to set register apart from login.
        ActionItem(
            label = stringResource(R.string.dashboard_btn_register),
            icon = painterResource(R.drawable.ic_dashboard_register),
            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            dividerColor = MaterialTheme.colorScheme.onSecondaryContainer,
            textColor = MaterialTheme.colorScheme.onSecondaryContainer,
            onClick = onNavigateToRegisterScreen
        )
    }

    // Items that require login are hidden from guests
    DashboardItem.entries
        .filterNot { it.requiresLogin && isLoggedIn != true }
        .forEach { item ->
            ActionItem(
                label = stringResource(item.labelRes),
                icon = painterResource(item.iconRes),
                onClick = {
                    when (item) {
                        // Subscription and child lock have their own callbacks. Every other item
                        // goes through onNavigateToScreen with its route. For example, a signed-in
                        // user sees every item, while a guest never sees an item whose
                        // requiresLogin is true.
                        DashboardItem.SUBSCRIPTION -> onNavigateToSubscriptionScreen()
                        DashboardItem.CHILD_LOCK -> onNavigateToChildLockScreen()
                        else -> onNavigateToScreen(item.route)
                    }
                }
            )
        }

    // Logout Button
    if (isLoggedIn == true) {
        // Shown only when sign-in is known to be true, and coloured with the error container and
        // LogoutContent.
        ActionItem(
            label = stringResource(R.string.dashboard_btn_logout),
            icon = painterResource(R.drawable.ic_dashboard_logout),
            backgroundColor = MaterialTheme.colorScheme.errorContainer,
            dividerColor = LogoutContent,
            textColor = LogoutContent,
            onClick = onLogoutClick
        )
    }
}

/**
 * The Box takes the avatar's size (96dp by default), and the badge is aligned inside it, so the
 * badge overlaps the avatar's bottom-start corner. Tapping the avatar sends
 * ShowChangeAvatarBottomSheet, which DashboardBottomSheet reads back through the state.
 */
@Composable
fun AvatarSection(
    isLoading: Boolean,
    avatarUrl: String?,
    modifier: Modifier,
    onAction: (DashboardAction) -> Unit
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
) {
    UserAvatar(
        isLoading = isLoading,
        avatarUrl = avatarUrl,
        onClick = { onAction(ShowChangeAvatarBottomSheet) }
    )

    // This align modifier exists only in the Box scope, which is why the badge takes the modifier
    // from here.
    ChangeAvatarBadge(modifier = Modifier.align(Alignment.BottomStart))
}

/**
 * Draws a full-width card row. dropShadow comes before clip so the 24dp, 16%-alpha shadow is not
 * cut off by the clip. clip, background and clickable follow in that order, so the fill and the
 * ripple keep the 12dp rounded shape. padding comes last, so the 8dp inset lies inside the
 * clickable area.
 */
@Composable
fun ActionItem(
    label: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = Color.White,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    dividerThickness: Dp = 1.dp,
    dividerHeight: Dp = 28.dp,
    dividerColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: () -> Unit
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .dropShadow(
            shape = shape,
            shadow = Shadow(
                radius = 24.dp,
                color = ShadowColor,
                alpha = 0.16f
            )
        )
        .clip(shape)
        .background(backgroundColor)
        .clickable(role = Role.Button, onClick = onClick)
        .padding(contentPadding),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // The label doubles as the icon's content description.
    DashboardItemIcon(
        icon = icon,
        contentDescription = label
    )

    // A 28dp-tall, 1dp rule between icon and label. The circle clip rounds its ends.
    VerticalDivider(
        modifier = Modifier
            .height(dividerHeight)
            .clip(CircleShape),
        thickness = dividerThickness,
        color = dividerColor
    )

    // weight(1f) gives the label all the remaining width, so long text is ellipsized instead of
    // pushing the row wider.
    LabelText(
        text = label,
        color = textColor,
        modifier = Modifier.weight(1f)
    )
}

/**
 * verticalScroll is applied before padding, so the 24dp bottom padding scrolls with the content
 * and is not fixed to the viewport. Only isLoggedIn == true picks the signed-in block; null or
 * false shows the guest block. AuthActions always follows either one.
 */
@Composable
fun DashboardScreen(
    isLoading: Boolean,
    isLoggedIn: Boolean?,
    userProfile: UserProfile?,
    isChildLockEnabled: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(bottom = 24.dp),
    onAction: (DashboardAction) -> Unit,
    onNavigateToLoginScreen: () -> Unit,
    onNavigateToRegisterScreen: () -> Unit,
    onNavigateToSubscriptionScreen: () -> Unit,
    onNavigateToChildLockScreen: () -> Unit,
    onNavigateToScreen: (String) -> Unit,
    onLogoutClick: () -> Unit
) = Column(
    modifier = modifier
        .verticalScroll(rememberScrollState())
        .padding(contentPadding),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Content based on auth state
    if (isLoggedIn == true) {
        // Signed-in path: the header with avatar, then the name and the subscription status from
        // userProfile.
        DashboardContent(
            isLoading = isLoading,
            userProfile = userProfile,
            onAction = onAction,
            onNavigateToScreen = onNavigateToScreen
        )
    } else {
        // Guest path: announcements and the sign-in prompt.
        DashboardActions(
            onNavigateToScreen = onNavigateToScreen
        )
    }

    // Receives the same isLoggedIn, so its rows always match the block chosen above.
    AuthActions(
        isLoggedIn = isLoggedIn,
        isChildLockEnabled = isChildLockEnabled,
        onNavigateToLoginScreen = onNavigateToLoginScreen,
        onNavigateToRegisterScreen = onNavigateToRegisterScreen,
        onNavigateToSubscriptionScreen = onNavigateToSubscriptionScreen,
        onNavigateToChildLockScreen = onNavigateToChildLockScreen,
        onNavigateToScreen = onNavigateToScreen,
        onLogoutClick = onLogoutClick
    )
}

/**
 * Keeps a square shape with fillMaxWidth plus aspectRatio(1f): width comes from the parent and
 * height matches it. avatarIndex is formatted into the content description so each choice is
 * announced separately. Like UserAvatar, it shows a shimmer while loading and a placeholder icon
 * on failure.
 */
@Composable
fun DefaultAvatar(
    avatarIndex: Int,
    avatarUrl: String?,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    placeholder: Painter = rememberAsyncImagePainter(R.drawable.ic_placeholder_man),
    placeholderBackground: Color = AvatarPlaceholderBackground,
    placeholderIconSize: Dp = 56.dp,
    onClick: () -> Unit
) = SubcomposeAsyncImage(
    model = avatarUrl,
    contentDescription = stringResource(
        R.string.dashboard_content_description_default_avatar,
        avatarIndex
    ),
    modifier = modifier
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(shape)
        .clickable(role = Role.Button, onClick = onClick),
    loading = {
        Box(modifier = modifier.fillMaxSize().shimmerEffect())
    },
    error = {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(placeholderBackground),
            contentAlignment = Alignment.Center
        ) {
            // The placeholder is decorative, because the image's description already names the
            // avatar.
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.size(placeholderIconSize)
            )
        }
    }
)

/**
 * Every field is read through the nullable userProfile. With a null profile, the header still
 * shows the avatar states without a badge, the name is omitted, and the status shows the expired
 * text.
 */
@Composable
fun DashboardContent(
    isLoading: Boolean,
    userProfile: UserProfile?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(top = 10.dp, bottom = 12.dp),
    onAction: (DashboardAction) -> Unit,
    onNavigateToScreen: (String) -> Unit
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(contentPadding),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The extra 4dp bottom padding adds to the column's 8dp spacing, so the header sits 12dp above
    // the name.
    DashboardHeader(
        isLoading = isLoading,
        avatarUrl = userProfile?.avatarUrl,
        notificationsCount = userProfile?.unreadNotificationsCount,
        modifier = Modifier.padding(bottom = 4.dp),
        onAction = onAction,
        onNavigateToScreen = onNavigateToScreen
    )

    // Account Section
    NullableText(
        text = userProfile?.fullName,
        modifier = Modifier.padding(horizontal = 16.dp)
    )

    // Subscription Section
    SubscriptionStatus(
        remainingSeconds = userProfile?.subscriptionWatchTimeInSeconds,
        expiryDate = userProfile?.subscriptionExpiryDate,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

/**
 * The chain order is clip, then background, then padding. The translucent fill (32% of
 * OverlayBackground) therefore follows the 8dp rounded shape, and the text is inset 8dp inside it.
 */
@Composable
fun LoginRequiredMessage(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = OverlayBackground.copy(alpha = 0.32f),
    contentPadding: PaddingValues = PaddingValues(8.dp),
    text: String = stringResource(R.string.dashboard_login_required_description),
    style: TextStyle = LocalTextStyle.current.copy(
        color = OnOverlayText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
) = Text(
    text = text,
    modifier = modifier
        .fillMaxWidth()
        .clip(shape)
        .background(backgroundColor)
        .padding(contentPadding),
    style = style
)

/**
 * Same button as AnnouncementsButton, with a badge drawn over the icon.
 */
@Composable
fun NotificationsButton(
    count: Int?,
    modifier: Modifier = Modifier,
    size: Dp = 28.dp,
    icon: Painter = painterResource(R.drawable.ic_dashboard_notifications),
    contentDescription: String = stringResource(R.string.dashboard_btn_notifications),
    iconSize: Dp = 20.dp,
    onClick: () -> Unit
) = Box(
    modifier = modifier
        .size(size)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            role = Role.Button,
            onClick = onClick
        ),
    contentAlignment = Alignment.Center
) {
    Image(
        painter = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(iconSize)
    )

    // The box is 28dp and the icon is centered, so the icon spans 4dp to 24dp. The 8dp dot is
    // offset by its padding to 5dp to 13dp across and 2dp to 10dp down, so it overlaps the icon's
    // top-left corner.
    NotificationBadge(
        count = count,
        modifier = Modifier.align(Alignment.TopStart)
    )
}

/**
 * Derives two strings in sequence: a remaining-duration text, then a status line that embeds it
 * together with the expiry date. Both are remembered so they are rebuilt only when their inputs
 * change.
 */
@Composable
fun SubscriptionStatus(
    remainingSeconds: Long?,
    expiryDate: SubscriptionDate?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = OverlayBackground.copy(alpha = 0.32f),
    contentPadding: PaddingValues = PaddingValues(8.dp),
    style: TextStyle = LocalTextStyle.current.copy(
        color = OnOverlayText,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
) {
    // Strings are taken from the composition's resources, not from stringResource, because they
    // are built inside remember blocks.
    val resources = LocalResources.current

    // Rebuilt only when remainingSeconds changes. A null value gives the same minutes text as zero
    // seconds, with "0".
    val remainingDuration by remember(remainingSeconds) {
        mutableStateOf(
            remainingSeconds?.let { seconds ->
                val hours = seconds / 3600
                // Integer division drops any leftover seconds. For example, 5400 gives 1 hour 30
                // minutes, and 59 gives 0 minutes.
                val minutes = seconds % 3600 / 60

                when {
                    // Checked first, so anything under an hour uses the minutes-only text. For
                    // example, 3599 gives "59", and 0 gives "0".
                    hours == 0L -> resources.getString(
                        R.string.dashboard_subscription_status_remaining_duration_minutes,
                        minutes.toString()
                    )
                    // Reached only when hours is above zero. For example, 7200 gives the
                    // hours-only text with "2".
                    minutes == 0L -> resources.getString(
                        R.string.dashboard_subscription_status_remaining_duration_hours,
                        hours.toString()
                    )
                    else -> resources.getString(
                        R.string.dashboard_subscription_status_remaining_duration,
                        hours.toString(),
                        minutes.toString()
                    )
                }
            } ?: resources.getString(
                R.string.dashboard_subscription_status_remaining_duration_minutes,
                "0"
            )
        )
    }

    // Keyed on both inputs, so a change in remaining time also rebuilds the status line. A null
    // expiryDate always gives the expired text, and the duration is not shown.
    val status by remember(expiryDate, remainingDuration) {
        mutableStateOf(
            expiryDate?.let {
                // Passes the day, the month name from monthName(), the year and the duration
                // string, all as text.
                resources.getString(
                    R.string.dashboard_subscription_status_remaining,
                    it.day.toString(),
                    it.monthName(),
                    it.year.toString(),
                    remainingDuration
                )
            } ?: resources.getString(R.string.dashboard_subscription_status_expired)
        )
    }

    // Unlike the sign-in message, this box has no fillMaxWidth, so the background wraps the text
    // width.
    Text(
        text = status,
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
        style = style
    )
}

/**
 * Shows only a dot, not a number. AnimatedVisibility fades and scales it in or out when count
 * crosses zero, and it stays composed until the exit animation ends.
 */
@Composable
fun NotificationBadge(
    count: Int?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + scaleIn(),
    exit: ExitTransition = fadeOut() + scaleOut(),
    contentPadding: PaddingValues = PaddingValues(start = 5.dp, top = 2.dp),
    size: Dp = 8.dp,
    shape: Shape = CircleShape,
    border: BorderStroke = BorderStroke(1.dp, SheetBackground),
    backgroundColor: Color = Color.Red
) {
    // The badge is only a dot, shown while there are unread notifications
    AnimatedVisibility(
        visible = count != null && count > 0,
        modifier = modifier,
        enter = enter,
        exit = exit
    ) {
        // The padding is outside size, so the dot takes 13dp by 10dp of space. The 8dp red circle
        // has a 1dp ring in the sheet colour.
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .size(size)
                .clip(shape)
                .border(border, shape)
                .background(backgroundColor)
        )
    }
}

/**
 * Renders nothing for null, so the parent's spacedBy leaves no gap for it. An empty string still
 * produces an empty Text.
 */
@Composable
fun NullableText(
    text: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
) {
    // Returning before Text means no empty line is laid out for a missing name.
    if (text == null) return

    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        style = style
    )
}
