/*
 * Returns composable content for a modal sheet's ColumnScope: a scrollable, centered column with
 * an animation, a title, a subtitle and two buttons. The bottom inset padding is applied before
 * contentPadding, so the two add up. The secondary button only calls onClose. The primary button
 * calls navigator.open with the given context first and then closes the sheet.
 */
package app.dashboard.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.navigation.AppNavigator
import app.ui.components.PrimaryButton
import app.ui.insets.bottomInsetPadding
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants

/**
 * Content of a modal bottom sheet: a looping animation, a title, a subtitle
 * and a row with a secondary and a primary button.
 */
fun modalSheetContent(
    contentPadding: PaddingValues,
    animationSpeed: Float,
    title: String,
    titleStyle: TextStyle,
    subtitle: String,
    subtitleStyle: TextStyle,
    composition: LottieCompositionResult,
    imageScale: State<Float>,
    onClose: () -> Unit,
    secondaryButtonStyle: TextStyle,
    buttonText: String,
    buttonPadding: PaddingValues,
    context: Context,
    navigator: AppNavigator,
    secondaryButtonText: String
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = bottomInsetPadding())
            .padding(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // composition.value is null until the composition has loaded, and the animation loops
        // forever at animationSpeed.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .size(150.dp)
                .graphicsLayer {
                    // imageScale is read inside the layer block, so changes update the layer
                    // without recomposing this content; a value of 1.2 draws the 150dp box at
                    // 180dp while its layout size stays 150dp.
                    scaleX = imageScale.value
                    scaleY = imageScale.value
                },
            speed = animationSpeed,
            iterations = LottieConstants.IterateForever
        )
        // Gaps of 8dp, 8dp and 12dp separate the animation, title, subtitle and button row.
        Spacer(Modifier.height(8.dp))
        Text(title, style = titleStyle)
        Spacer(Modifier.height(8.dp))
        Text(subtitle, style = subtitleStyle)
        Spacer(Modifier.height(12.dp))
        // spacedBy with center alignment keeps both buttons together in the middle, 48dp apart,
        // instead of pushing them to the edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(48.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content color comes from secondaryButtonStyle.color, so the button's content
            // color matches the text style.
            TextButton(
                onClick = onClose,
                colors = ButtonDefaults.textButtonColors(contentColor = secondaryButtonStyle.color)
            ) {
                Text(secondaryButtonText, style = secondaryButtonStyle)
            }
            // isLoading is fixed at false, and the click navigates before it closes the sheet.
            PrimaryButton(
                text = buttonText,
                isLoading = false,
                contentPadding = buttonPadding,
                onClick = {
                    navigator.open(context)
                    onClose()
                }
            )
        }
    }
}
