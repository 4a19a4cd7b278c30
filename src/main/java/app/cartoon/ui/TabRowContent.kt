/*
 * Draws the tab indicator for the tab at index in indicatorColor. Variant 0 uses the secondary
 * indicator across the full tab width, and any other variant uses the primary indicator matched to
 * the tab's content size.
 */
package app.cartoon.ui

import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class TabRowContent(private val index: Int, private val variant: Int, private val indicatorColor: Color) { @Composable operator fun invoke(p1: TabIndicatorScope) { with(p1) { when (variant) { 0 -> {
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(index, matchContentSize = false),
                        color = indicatorColor,
                    )
                }
                else -> {
                    // Dp.Unspecified drops the fixed indicator width, so the width comes from the
                    // content-sized offset modifier.
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(index, matchContentSize = true),
                        width = Dp.Unspecified,
                        color = indicatorColor,
                    )
                }
            }
        } } }
