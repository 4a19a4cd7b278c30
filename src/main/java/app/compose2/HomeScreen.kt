/*
 * Builds the home screen in Compose from state collected from HomeViewModel. Depending on that
 * state it shows an error view with retry, a scrolling feed of age, series, movie and language
 * rows, a paged cartoon list, or a spinner. User actions go back to the view model as HomeAction
 * values through viewModel.onAction. Card taps call the navigation lambdas that HomeScreen
 * receives and passes down through HomeContent and the rows. Back presses open an exit dialog
 * whose visibility lives in the view-model state; it shows a randomly chosen animation, a message,
 * and buttons that hide the dialog or finish the activity.
 */
package app.compose2

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.state2.HomeAction
import app.state2.HomeViewModel
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import home2.HomeData
import home.LoggedInHomeState
import app.catalog.Age
import app.catalog.Cartoon
import app.catalog.Language
import theme.AccentColor
import theme.LogoBackgroundColor
import util.findActivity
import kotlin.random.Random

/**
 * Square image clipped to the given shape and outlined with it. Clip comes before border so the
 * outline follows the shape's edge, not the square bounds. A spinner fills the slot while the URL
 * loads, and if loading fails the placeholder painter is drawn in its place. The default
 * placeholder is itself loaded through the async painter from a drawable resource.
 */
@Composable
fun AgePlaceholderImage(imageUrl: String?, contentDescription: String, modifier: Modifier = Modifier, placeholder: Painter = rememberAsyncImagePainter(model = com.gartafen.dozabanesho.R.drawable.ic_home_placeholder_age), shape: Shape = CircleShape, border: BorderStroke = BorderStroke(width = 3.dp, color = AccentColor), ) {
	SubcomposeAsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier.fillMaxWidth().aspectRatio(ratio = 1.0f).clip(shape).border(border = border, shape = shape), loading = { CircularProgressIndicator() }, error = { Image(painter = placeholder, contentDescription = contentDescription) }, )
}

/**
 * Age card, 108dp wide, with a circular image over a one-line title. clickable sits after clip so
 * the press ripple stays inside the rounded corners. Padding comes after clickable, so the padded
 * margin is part of the touch target. basicMarquee scrolls a title that does not fit on its single
 * line instead of cutting it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AgeCard(age: Age, modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(size = 12.dp), contentPadding: PaddingValues = PaddingValues(4.dp), textStyle: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onBackground, fontSize = 10.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 12.sp), maxLines: Int = 1, onClick: () -> Unit, ) {
	Column(modifier = modifier.width(108.dp).clip(shape).clickable(role = Role.Button, onClick = onClick).padding(contentPadding), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		AgePlaceholderImage(imageUrl = age.imageUrl, contentDescription = age.title)
		Text(text = age.title, modifier = Modifier.basicMarquee(), maxLines = maxLines, style = textStyle)
	}
}

/**
 * Titled horizontal strip of age cards. Each card's tap passes its own Age to
 * onNavigateToTeldeNiaScreen.
 */
@Composable
fun AgeRow(ages: List<Age>, modifier: Modifier = Modifier, onNavigateToTeldeNiaScreen: (Age) -> Unit, ) {
	Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		AgesTitle()
		LazyRow(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
			items(items = ages) { item ->
				AgeCard(age = item, onClick = { onNavigateToTeldeNiaScreen(item) })
			}
		}
	}
}

/**
 * Cancel and exit buttons for the exit dialog, spaced evenly in one row. Each button's content
 * color is taken from its text style's color, so the button and its label agree.
 */
@Composable
fun ExitDialogButtons(modifier: Modifier = Modifier, cancelText: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_exit_application_dialog_btn_cancel), cancelTextStyle: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp), exitText: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_exit_application_dialog_btn_exit), exitTextStyle: TextStyle = LocalTextStyle.current.copy(color = AccentColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp), onDismiss: () -> Unit, ) {
	// The activity comes from LocalActivity when one is provided, otherwise from findActivity on
	// the current context, and it can still end up null.
	val context: Context = LocalContext.current; val activity: Activity? = LocalActivity.current ?: context.findActivity()
	Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
		TextButton(onClick = onDismiss, colors = ButtonDefaults.textButtonColors(contentColor = cancelTextStyle.color)) {
			Text(text = cancelText, style = cancelTextStyle)
		}

		// Exit first hides the dialog through onDismiss, then finishes the activity. If no
		// activity was found, only the hiding happens and the app stays open.
		TextButton(onClick = { onDismiss(); activity?.finish() }, colors = ButtonDefaults.textButtonColors(contentColor = exitTextStyle.color)) {
			Text(text = exitText, style = exitTextStyle)
		}
	}
}

/**
 * Plays the exit animation at 125dp high. By default it loops forever at normal speed.
 */
@Composable
fun ExitAnimation(modifier: Modifier = Modifier, iterations: Int = LottieConstants.IterateForever, speed: Float = 1.0f, ) {
	// Picks one of the two raw exit animations with equal odds. The choice is made on first
	// composition and remembered.
	val animationRes: Int = remember { if (Random.nextBoolean()) { com.gartafen.dozabanesho.R.raw.anim_home_exit_app_1 } else { com.gartafen.dozabanesho.R.raw.anim_home_exit_app_2 } }
	// The composition is null until the raw resource has been parsed, so the animation slot stays
	// empty for the first frames.
	val composition: LottieComposition? = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(animationRes)).value
	LottieAnimation(composition = composition, modifier = modifier.height(125.dp), speed = speed, iterations = iterations)
}

/**
 * Exit dialog that is composed only while visible is true. When it hides, ExitAnimation leaves
 * composition and its remembered choice is lost, so each new showing picks an animation again.
 * Taps outside the dialog and back presses reach onDismiss through onDismissRequest. The same
 * callback goes to the buttons, so every way out hides the dialog through one path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DismissibleSheet(visible: Boolean, modifier: Modifier = Modifier, properties: DialogProperties = DialogProperties(), shape: Shape = RoundedCornerShape(size = 24.dp), containerColor: Color = MaterialTheme.colorScheme.surface, contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp), onDismiss: () -> Unit, ) {
	if (visible) {
		BasicAlertDialog(onDismissRequest = onDismiss, modifier = modifier, properties = properties) {
			Surface(shape = shape, color = containerColor) {
				Column(modifier = Modifier.padding(contentPadding), horizontalAlignment = Alignment.CenterHorizontally) {
					ExitAnimation()
					ExitMessage()
					ExitDialogButtons(onDismiss = onDismiss)
				}
			}
		}
	}
}

@Composable
fun ExitMessage(message: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_exit_application_dialog_message), modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 20.sp), ) {
	// wrapContentHeight lets a message of several lines take its natural height inside the
	// full-width slot.
	Text(text = message, modifier = modifier.fillMaxWidth().wrapContentHeight(), style = style)
}

/**
 * Scrollable home feed: logo, ages, new series, new movies and languages, in that order, 24dp
 * apart.
 */
@Composable
fun HomeContent(homeData: HomeData, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(bottom = 24.dp), onNavigateToTeldeNiaScreen: (Age) -> Unit, onNavigateToLanguageCartoonsScreen: (Language) -> Unit, onNavigateToCartoonScreen: (Cartoon) -> Unit, ) {
	// Padding is applied after verticalScroll, so the 24dp bottom gap is part of the scrolled
	// content. It appears only when the user reaches the end, not as a fixed margin.
	Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start) {
		HomeLogo()
		AgeRow(ages = homeData.ages, onNavigateToTeldeNiaScreen = onNavigateToTeldeNiaScreen)
		NewSeriesRow(cartoons = homeData.series, onNavigateToCartoonScreen = onNavigateToCartoonScreen)
		NewMoviesRow(cartoons = homeData.movies, onNavigateToCartoonScreen = onNavigateToCartoonScreen)
		LanguageRow(languages = homeData.languages, onNavigateToLanguageCartoonsScreen = onNavigateToLanguageCartoonsScreen)
	}
}

@Composable
fun HomeLogo(modifier: Modifier = Modifier, logo: Painter = painterResource(id = com.gartafen.dozabanesho.R.drawable.ic_dozabanesho_logo), ) {
	// The divider gets the box's full 72dp height and draws its line at the middle. The logo is
	// drawn second, so it sits on top of that line.
	Box(modifier = modifier.fillMaxWidth().height(72.dp), contentAlignment = Alignment.TopCenter) {
		HomeDivider()
		// The 12dp vertical padding comes before fillMaxHeight, which leaves 72 − 24 = 48dp for
		// the logo's height.
		Image(painter = logo, contentDescription = null, modifier = Modifier.align(Alignment.Center).padding(vertical = 12.dp).fillMaxHeight())
	}
}

@Composable
fun ShapedImage(imageUrl: String?, contentDescription: String, shape: Shape, modifier: Modifier = Modifier, ) {
	// The aspect ratio makes the height 0.7 of the width. For example, a 150dp card minus 2 × 4dp
	// padding gives a 142dp-wide image about 99.4dp tall. On failure, a surfaceVariant box fills
	// the slot so the card keeps its size.
	SubcomposeAsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier.fillMaxWidth().aspectRatio(ratio = 1.4285715f).clip(shape), loading = { CircularProgressIndicator() }, error = { Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant)) })
}

/**
 * Cartoon card using the English title both as the label and as the image description. Its 150dp
 * width is a request. Inside a parent that offers less, as the new-series and new-movies rows do,
 * the width modifier is held to that smaller maximum.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CartoonCard(cartoon: Cartoon, modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(size = 8.dp), contentPadding: PaddingValues = PaddingValues(4.dp), textStyle: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onBackground, fontSize = 10.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 12.sp), maxLines: Int = 1, onClick: () -> Unit, ) {
	Column(modifier = modifier.width(150.dp).clip(shape).clickable(role = Role.Button, onClick = onClick).padding(contentPadding), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		ShapedImage(imageUrl = cartoon.posterUrl, contentDescription = cartoon.titleEnglish, shape = shape)
		Text(text = cartoon.titleEnglish, modifier = Modifier.basicMarquee(), maxLines = maxLines, style = textStyle)
	}
}

/**
 * Languages show as plain clickable text, each passing its own Language on tap. Unlike the other
 * rows, no spacing separates the title from the strip.
 */
@Composable
fun LanguageRow(languages: List<Language>, modifier: Modifier = Modifier, onNavigateToLanguageCartoonsScreen: (Language) -> Unit, ) {
	Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
		LanguagesTitle()
		LazyRow(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
			items(items = languages) { item ->
				Text(text = item.title, modifier = Modifier.clickable { onNavigateToLanguageCartoonsScreen(item) })
			}
		}
	}
}

/**
 * Paged cartoon list for logged-in users. It asks for the next page by calling onAction with the
 * current state.
 */
@Composable
fun HomeTopBar(state: LoggedInHomeState, modifier: Modifier = Modifier, onAction: (state: LoggedInHomeState) -> Unit, onNavigateToCartoonScreen: (cartoon: Cartoon) -> Unit, ) {
	val lazyListState = rememberLazyListState()
	// canScrollForward is false both at the end of the list and when every item fits on screen,
	// including an empty list. So this flag is true on the first composition, before any page
	// arrives, as well as whenever the user reaches the bottom.
	val isScrolledToEnd = !lazyListState.canScrollForward
	// Because it is keyed on the boolean, the effect restarts only when the value changes.
	// Reaching the end calls onAction once. A further call needs the list to become scrollable
	// again, for example after items are appended, and then be scrolled to the end.
	LaunchedEffect(key1 = isScrolledToEnd) {
		if (isScrolledToEnd) onAction(state)
	}
	// Scrolling is locked while loading or showing an error
	val isScrollEnabled = !state.isFirstPageLoading && !state.isPageLoading && state.pageErrorMessage == null
	// userScrollEnabled blocks only the user's gestures. Scrolling driven through lazyListState
	// still works.
	LazyColumn(modifier = modifier.fillMaxSize(), state = lazyListState, contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally, userScrollEnabled = isScrollEnabled) {
		// A null cartoons list is shown as an empty list.
		items(items = state.cartoons.orEmpty()) { item ->
			CartoonCard(cartoon = item, onClick = { onNavigateToCartoonScreen(item) })
		}
	}
}

@Composable
fun NewMoviesRow(cartoons: List<Cartoon>, modifier: Modifier = Modifier, onNavigateToCartoonScreen: (Cartoon) -> Unit, ) {
	// Last width in pixels reported by onSizeChanged. It starts at 0, so items are laid out zero
	// wide until the first measurement triggers a recomposition.
	val rowWidth = remember { mutableIntStateOf(0) }
	// A fifth of the measured row width
	val itemWidth = remember(rowWidth.intValue) { mutableIntStateOf(rowWidth.intValue / 5) }
	// onSizeChanged writes the width after layout. Composition reads rowWidth.intValue, so the
	// write recomposes and remember rebuilds itemWidth for the new width.
	Column(modifier = modifier.onSizeChanged { rowWidth.intValue = it.width }, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		NewMoviesTitle()
		LazyRow(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
			items(items = cartoons) { item ->
				Box(modifier = Modifier.width(with(LocalDensity.current) { itemWidth.intValue.toDp() })) {
					// The Box caps the card's width. For example, a 1080px column gives 216px per
					// item, about 78.5dp at a density of 2.75, so each 150dp card is laid out
					// 78.5dp wide.
					CartoonCard(cartoon = item, onClick = { onNavigateToCartoonScreen(item) })
				}
			}
		}
	}
}

/**
 * Works the same way as NewMoviesRow, but for new series and with its own title: each item is one
 * fifth of the measured width, and items are zero wide until the first measurement.
 */
@Composable
fun NewSeriesRow(cartoons: List<Cartoon>, modifier: Modifier = Modifier, onNavigateToCartoonScreen: (Cartoon) -> Unit, ) {
	val rowWidth = remember { mutableIntStateOf(0) }
	// A fifth of the measured row width
	val itemWidth = remember(rowWidth.intValue) { mutableIntStateOf(rowWidth.intValue / 5) }
	Column(modifier = modifier.onSizeChanged { rowWidth.intValue = it.width }, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		NewSeriesTitle()
		LazyRow(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
			items(items = cartoons) { item ->
				Box(modifier = Modifier.width(with(LocalDensity.current) { itemWidth.intValue.toDp() })) {
					CartoonCard(cartoon = item, onClick = { onNavigateToCartoonScreen(item) })
				}
			}
		}
	}
}

@Composable
fun HomeDivider(modifier: Modifier = Modifier, color: Color = LogoBackgroundColor, ) {
	// Fills its parent and centers one horizontal line, so where the line lands depends on the
	// parent's height. In HomeLogo that is 36dp from the top.
	Box(modifier = modifier.fillMaxSize()) {
		HorizontalDivider(modifier = Modifier.align(Alignment.Center), color = color)
	}
}

@Composable
fun SubtitleText(text: String?, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 16.sp), ) {
	// Null text composes nothing, so the modifier's padding is dropped too. A null page title
	// leaves no gap above the paged list.
	text?.let { Text(text = it, modifier = modifier, style = style) }
}

/**
 * The four section titles share one default style: 14sp bold centered onSurface text with a 16sp
 * line height. Each title's text and style can be overridden.
 */
@Composable
fun AgesTitle(modifier: Modifier = Modifier, text: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_title_ages), style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 16.sp), ) {
	Text(text = text, modifier = modifier, style = style)
}

@Composable
fun LanguagesTitle(text: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_title_languages), modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 16.sp), ) {
	Text(text = text, modifier = modifier, style = style)
}

@Composable
fun NewMoviesTitle(text: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_title_new_movies), modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 16.sp), ) {
	Text(text = text, modifier = modifier, style = style)
}

@Composable
fun NewSeriesTitle(text: String = stringResource(id = com.gartafen.dozabanesho.R.string.home_title_new_series), modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 16.sp), ) {
	Text(text = text, modifier = modifier, style = style)
}

@Composable
fun HomeScreen(viewModel: HomeViewModel, modifier: Modifier = Modifier, onNavigateToTeldeNiaScreen: (Age) -> Unit, onNavigateToLanguageCartoonsScreen: (Language) -> Unit, onNavigateToCartoonScreen: (Cartoon) -> Unit, ) {
	// The state is collected only while the lifecycle is at least STARTED. Each change recomposes
	// the whole screen.
	val state = viewModel.state.collectAsStateWithLifecycle().value
	val anonymousState = state.anonymousHomeState
	val loggedInState = state.loggedInHomeState
	// Back on the home screen asks before leaving the app.
	BackHandler { viewModel.onAction(HomeAction.ShowExitDialog) }
	DismissibleSheet(visible = state.isExitApplicationDialogVisible, onDismiss = { viewModel.onAction(HomeAction.HideExitDialog) })
	// Errors first, offline before the others, so at most one error view shows; then the content.
	// Each state's errors and lists show only while the user is in that state.
	val isUserLoggedIn = state.isUserLoggedIn == true
	Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
		when {
			// Anonymous errors retry with RetryHomeData and logged-in errors with
			// RetryLoggedInHomeData, so each retry reloads only the data behind the error shown.
			!isUserLoggedIn && anonymousState.isOfflineErrorVisible -> HomeErrorState(message = stringResource(id = com.gartafen.dozabanesho.R.string.error_network_connection_unavailable), onRetry = { viewModel.onAction(HomeAction.RetryHomeData) })
			!isUserLoggedIn && anonymousState.errorMessage != null -> HomeErrorState(message = anonymousState.errorMessage.resolveCompose(), onRetry = { viewModel.onAction(HomeAction.RetryHomeData) })
			isUserLoggedIn && loggedInState.isFirstPageOfflineErrorVisible -> HomeErrorState(message = stringResource(id = com.gartafen.dozabanesho.R.string.error_network_connection_unavailable), onRetry = { viewModel.onAction(HomeAction.RetryLoggedInHomeData) })
			isUserLoggedIn && loggedInState.firstPageErrorMessage != null -> HomeErrorState(message = loggedInState.firstPageErrorMessage.resolveCompose(), onRetry = { viewModel.onAction(HomeAction.RetryLoggedInHomeData) })
			// The home lists show when there are any (not logged in, or an empty "for you" list);
			// otherwise a logged-in user gets the paged "for you" list.
			anonymousState.homeData != null && (!isUserLoggedIn || loggedInState.isFirstPageListEmptyErrorVisible) -> HomeContent(homeData = anonymousState.homeData, onNavigateToTeldeNiaScreen = onNavigateToTeldeNiaScreen, onNavigateToLanguageCartoonsScreen = onNavigateToLanguageCartoonsScreen, onNavigateToCartoonScreen = onNavigateToCartoonScreen)
			// A logged-in user who did not get the home lists and whose first page has finished
			// loading sees the page title over the paged list. Any onAction call from the list
			// sends LoadNextPage, whatever state it carries. For example, a logged-in user with no
			// errors whose first page is still loading fails every branch down to this one and
			// gets the spinner in else.
			isUserLoggedIn && !loggedInState.isFirstPageLoading -> Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
				SubtitleText(text = loggedInState.pageTitle, modifier = Modifier.padding(12.dp))
				HomeTopBar(state = loggedInState, onAction = { viewModel.onAction(HomeAction.LoadNextPage) }, onNavigateToCartoonScreen = onNavigateToCartoonScreen)
			}
			else -> CircularProgressIndicator()
		}
	}
}

@Composable
fun HomeErrorState(message: String, modifier: Modifier = Modifier, onRetry: () -> Unit, ) {
	// Centered error message above a retry text button, with 24dp around both.
	Column(modifier = modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
		SubtitleText(text = message)
		TextButton(onClick = onRetry) {
			Text(text = stringResource(id = com.gartafen.dozabanesho.R.string.downloads_queue_btn_retry), color = AccentColor)
		}
	}
}
