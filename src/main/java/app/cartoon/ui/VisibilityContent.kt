/*
 * Renders content inside an AnimatedVisibility block in one of two shapes picked by kind. Kind 0
 * is a square icon button, and kind 1 is a full-width shadowed row holding an icon and a title.
 * Each of the two public constructors sets its own kind. Two untyped fields are shared between the
 * shapes and recast in invoke according to kind.
 */
package app.cartoon.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ShadowColor

internal class VisibilityContent private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val size: Dp,
    private val shape: Shape,
    private val backgroundColor: Color,
    // kind 0: loading flag, otherwise the inner padding
    private val enabledStateOrPadding: Any?,
    // kind 0: click callback, otherwise the text style
    private val onActionOrTextStyle: Any?,
    private val contentPadding: PaddingValues,
    private val icon: Painter,
    private val title: String,
    private val tint: Color,
) {

    /**
     * Builds kind 0. Because this shape shows no text, title becomes the icon's content
     * description.
     */
    constructor(
        modifier: Modifier,
        size: Dp,
        shape: Shape,
        backgroundColor: Color,
        isLoading: Boolean?,
        onAction: (FocusManager) -> Unit,
        contentPadding: PaddingValues,
        icon: Painter,
        title: String,
        tint: Color,
    ) : this(0, modifier, size, shape, backgroundColor, isLoading, onAction, contentPadding, icon, title, tint)

    /**
     * Builds kind 1. innerPadding and textStyle fill the two shared slots, and the parameter order
     * differs from the other constructor.
     */
    constructor(
        modifier: Modifier,
        contentPadding: PaddingValues,
        shape: Shape,
        backgroundColor: Color,
        innerPadding: PaddingValues,
        size: Dp,
        title: String,
        textStyle: TextStyle,
        icon: Painter,
        tint: Color,
    ) : this(1, modifier, size, shape, backgroundColor, innerPadding, textStyle, contentPadding, icon, title, tint)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) { when (kind) { 0 -> {
                    // Nullable. The click below is enabled only when this is exactly false, so
                    // both null and true disable it.
                    val isLoading = enabledStateOrPadding as Boolean?
                    val onAction = onActionOrTextStyle as (FocusManager) -> Unit
                    // Read during composition because a composition local can't be read inside the
                    // click lambda. The callback receives this instance.
                    val focusManager = LocalFocusManager.current
                    // Clip comes before background and clickable, so the fill and the click
                    // feedback stay inside shape. contentPadding comes last, so it shrinks only
                    // the icon and not the touch area.
                    Box(
                        modifier = modifier
                            .size(size)
                            .clip(shape)
                            .background(backgroundColor, RectangleShape)
                            .clickable(
                                enabled = isLoading == false,
                                role = Role.Button,
                                onClick = { onAction(focusManager) },
                            )
                            .padding(contentPadding),
                        contentAlignment = Alignment.Center,
                    ) { Icon(
                            painter = icon,
                            contentDescription = title,
                            modifier = Modifier.fillMaxSize(),
                            tint = tint,
                        )
                    }
                }
                else -> {
                    val innerPadding = enabledStateOrPadding as PaddingValues
                    val textStyle = onActionOrTextStyle as TextStyle
                    // The outer contentPadding comes before the shadow, clip and background, so it
                    // spaces the card from its surroundings. innerPadding comes after the
                    // background, so it insets the icon and text inside the card. The shadow is
                    // drawn ahead of the clip, so the shape doesn't cut it off.
                    Row(
                        modifier = modifier
                            .padding(contentPadding)
                            .fillMaxWidth()
                            .dropShadow(shape, Shadow(radius = 4.dp, color = ShadowColor, alpha = 0.08f))
                            .clip(shape)
                            .background(backgroundColor, RectangleShape)
                            .padding(innerPadding),
                    ) { Box(
                            modifier = Modifier.size(size),
                            contentAlignment = Alignment.Center,
                        ) { Icon(
                                painter = icon,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                tint = tint,
                            )
                        }
                        // Only this text carries the title in kind 1, and the icon before it has a
                        // null content description.
                        Text(
                            text = title,
                            style = textStyle,
                        )
                    }
                }
            }
        } }
