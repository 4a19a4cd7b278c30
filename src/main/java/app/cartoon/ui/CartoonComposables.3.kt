/*
 * Compose building blocks for a cartoon screen: a prompt shown when a file was already downloaded,
 * a row of file details, a "free" badge, an expand or collapse label with an arrow, an IMDb link
 * image, a fixed-size icon and a full-width title. The prompt reports the user's choice through
 * one onAction callback, and it disappears once the caller sets its state back to null. The badge
 * measures itself and its text, then offsets itself from those sizes. Most styles, strings and
 * painters are parameter defaults resolved from the theme and resources at the call site, so a
 * caller can replace any of them.
 */
package app.cartoon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.cartoon.state.FileAlreadyDownloadedDialogState
import app.catalog.CartoonFile
import app.theme.AppColors
import com.gartafen.dozabanesho.R

/**
 * The prompt has three ways out. A back press or outside tap goes through onDismissRequest, the
 * first button also sends OnDismiss, and the second sends OnDownloadAnyway with the file from the
 * state. usePlatformDefaultWidth = false lets the passed modifier decide the dialog width.
 */
@Composable
fun showDownloadPrompt(
    state: FileAlreadyDownloadedDialogState?,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    shape: Shape = RoundedCornerShape(size = 24.dp),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 24.dp,
        vertical = 16.dp,
    ),
    titleTextStyle: TextStyle = LocalTextStyle.current
        .copy(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
    dismissText: String = stringResource(R.string.core_content_description_back),
    dismissTextStyle: TextStyle = LocalTextStyle.current
        .copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
    confirmText: String = stringResource(R.string.cartoon_file_already_downloaded_dialog_btn_download),
    confirmTextStyle: TextStyle = LocalTextStyle.current
        .copy(
            color = AppColors.Accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
    onAction: (CartoonViewModel.FileAlreadyDownloadedDialogActionType) -> Unit,
) {
    // Returning before Dialog removes the dialog from composition, so the caller hides it just by
    // clearing the state.
    if (state == null) return

    // remember(onAction) keeps one dismiss lambda across recompositions and builds a new one only
    // when onAction changes.
    Dialog(
        onDismissRequest = remember(onAction) {
            {
                onAction(CartoonViewModel.FileAlreadyDownloadedDialogActionType.OnDismiss)
            }
        },
        properties = properties,
    ) {
        // clip comes before background so the fill follows the rounded shape. padding comes after
        // background so the colour also covers the padding area.
        Column(
            modifier = modifier
                .clip(shape)
                .background(color = containerColor)
                .padding(contentPadding),
        ) {
            Text(
                text = state.title,
                style = titleTextStyle,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Both buttons use weight 1f, so they split the row width equally whatever their
                // label lengths.
                TextButton(
                    onClick = {
                        onAction(CartoonViewModel.FileAlreadyDownloadedDialogActionType.OnDismiss)
                    },
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                        ),
                ) {
                    Text(
                        text = dismissText,
                        style = dismissTextStyle,
                    )
                }

                // The click lambda reads state.cartoonFile from this composition's state, so the
                // action carries the file that the dialog is showing.
                TextButton(
                    onClick = {
                        onAction(
                            CartoonViewModel.FileAlreadyDownloadedDialogActionType.OnDownloadAnyway(
                                cartoonFile = state.cartoonFile,
                            ),
                        )
                    },
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                        ),
                ) {
                    Text(
                        text = confirmText,
                        style = confirmTextStyle,
                    )
                }
            }
        }
    }
}

/**
 * Shows language, duration and size as three title and value pairs. Arrangement.SpaceBetween
 * pushes the first and last pairs to the row edges, and the middle pair takes the space between.
 */
@Composable
fun showFileInfo(
    file: CartoonFile,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = 8.dp,
        end = 14.dp,
    ),
) {
    val resources = LocalResources.current

    // Keying on file makes the duration text recompute only when a different file is passed, not
    // on every recomposition.
    val durationText by remember(file) {
        derivedStateOf { file.duration.asString(resources) }
    }

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
    ) {
        titleValueRow(
            title = stringResource(R.string.cartoon_files_language_title),
            value = file.language,
        )

        // The 4.dp horizontal padding keeps the middle pair from touching its neighbours when the
        // row is tight.
        titleValueRow(
            title = stringResource(R.string.cartoon_files_duration_title),
            value = durationText,
            modifier = Modifier
                .padding(
                    horizontal = 4.dp,
                ),
        )

        titleValueRow(
            title = stringResource(R.string.cartoon_files_size_title),
            value = file.size.asString(),
        )
    }
}

/**
 * Draws nothing when isFree is false. Otherwise it shows a small accented label whose position
 * depends on its own measured size.
 */
@Composable
fun showFreeIndicator(
    isFree: Boolean,
    modifier: Modifier,
    backgroundColor: Color = AppColors.Accent,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 4.dp,
    ),
    text: String = stringResource(R.string.cartoon_files_free_indicator),
    textStyle: TextStyle = LocalTextStyle.current
        .copy(
            color = AppColors.OnAccent,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        ),
    maxLines: Int = 1,
) {
    if (!isFree) return

    // Both sizes start at zero, so the first frame has no offset. Once layout reports the real
    // sizes, the state writes trigger a recomposition with the computed offset.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var textCenterOffset by remember { mutableFloatStateOf(0f) }

    val density = LocalDensity.current

    // Shifts the badge by half the measured container width minus the text's own offset,
    // and down by the container height.
    val offsetX = with(density) { (containerSize.width / 2f - textCenterOffset).toDp() }
    val offsetY = with(density) { containerSize.height.toDp() }

    // Example: if the box measures 100 px by 40 px and the text is 30 px wide, textCenterOffset is
    // 15. The badge then moves 50 - 15 = 35 px right and 40 px down, with both values converted to
    // dp through the current density. onSizeChanged sits before offset, and offset changes
    // position but not the measured size.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .onSizeChanged { containerSize = it }
            .offset(
                x = offsetX,
                y = offsetY,
            )
            .clipToBounds()
            .background(color = backgroundColor)
            .padding(contentPadding),
    ) {
        // fillMaxWidth followed by wrapContentWidth centers the text at its own width inside the
        // full width. Because onSizeChanged comes last, it sees only the text's width, and half of
        // that is its center.
        Text(
            text = text,
            style = textStyle,
            maxLines = maxLines,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .onSizeChanged { textCenterOffset = it.width / 2f },
        )
    }
}

/**
 * The label text, its accessibility description and the arrow painter all follow expanded. It
 * collapses to arrow up when expanded and to arrow down otherwise. Nothing here handles clicks, so
 * any click behaviour must come through modifier.
 */
@Composable
fun showExpandCollapseButton(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = 14.dp,
    ),
    contentDescription: String = stringResource(
        id = if (expanded) {
            R.string.core_content_description_menu_collapse
        } else {
            R.string.core_content_description_menu_expand
        },
    ),
    textStyle: TextStyle = LocalTextStyle.current
        .copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
        ),
    icon: Painter = painterResource(
        id = if (expanded) {
            R.drawable.ic_core_arrow_up
        } else {
            R.drawable.ic_core_arrow_down
        },
    ),
    iconSize: Dp = 20.dp,
    iconTint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(contentPadding),
    ) {
        // The same string serves as the visible label and as the icon's contentDescription.
        Text(
            text = contentDescription,
            style = textStyle,
        )

        // The Box reserves iconSize of layout space. requiredSize forces the icon to exactly that
        // size even if the incoming constraints are smaller.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(
                    size = iconSize,
                ),
        ) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                tint = iconTint,
                modifier = Modifier
                    .requiredSize(
                        size = iconSize,
                    ),
            )
        }
    }
}

/**
 * Renders nothing when url is null. Otherwise it shows the IMDb image at a fixed height, and
 * tapping it calls context.openUrl with that url.
 */
@Composable
fun imdbButton(
    url: String?,
    modifier: Modifier = Modifier,
    imdbIcon: Painter = painterResource(
        id = R.drawable.ic_cartoon_imdb,
    ),
    imdbContentDescription: String = stringResource(
        id = R.string.cartoon_btn_imdb,
    ),
    height: Dp = 18.dp,
) {
    if (url == null) return

    val context = LocalContext.current

    // Only the height is fixed, so the width follows the painter's aspect through Image's default
    // scaling.
    val buttonModifier = modifier
        .height(
            height = height,
        )
        .clickable(
            role = Role.Button,
            onClick = remember(context, url) {
                {
                    context.openUrl(url = url)
                }
            },
        )

    Image(
        painter = imdbIcon,
        contentDescription = imdbContentDescription,
        modifier = buttonModifier,
    )
}

/**
 * contentDescription is null, so accessibility services treat the image as decorative. The outer
 * Box and the Image share one size, which keeps the painter centered in a square of that size.
 */
@Composable
fun showPainterIcon(
    painter: Painter,
    modifier: Modifier,
    size: Dp = 20.dp,
) {
    Box(
        modifier = modifier
            .size(
                size = size,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(
                    size = size,
                ),
        )
    }
}

/**
 * fillMaxWidth makes the title take the whole width, so a long title wraps at the parent's width.
 */
@Composable
fun showTitleText(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current
        .copy(
            color = AppColors.TextSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        ),
) {
    Text(
        text = title,
        style = style,
        modifier = modifier
            .fillMaxWidth(),
    )
}
