/*
 * Reads and writes SettingsPreferences by hand as four Int elements addressed by index. serialize
 * omits any field equal to its default unless the format asks for defaults. The defaults are theme
 * 1, font size 24, white text and black background. deserialize starts from those same values, so
 * an omitted field reads back as it was written. The defaults appear in both methods and must be
 * changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object SettingsPreferencesSerializer : KSerializer<SettingsPreferences> {
    /**
     * Element order fixes the indices 0 to 3 that both methods and the positional constructor call
     * rely on.
     */
    override val descriptor = buildClassSerialDescriptor(
        "com.gartafen.dozabanesho.core.domain.models.SettingsPreferences"
    ) {
        element<Int>("themeIndex", isOptional = true)
        element<Int>("subtitleFontSize", isOptional = true)
        element<Int>("subtitleTextColor", isOptional = true)
        element<Int>("subtitleBackgroundColor", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): SettingsPreferences {
        return decoder.decodeStructure(descriptor) {
            // Absent fields keep the defaults that serialize() omits
            var themeIndexValue = 1
            var subtitleFontSizeValue = 24
            var subtitleTextColorValue = ColorCategory.WHITE.value
            var subtitleBackgroundColorValue = BackgroundColor.BLACK.value
            while (true) {
                // Keys may arrive in any order, a repeated key keeps the last value, and an index
                // outside 0 to 3 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> themeIndexValue = decodeIntElement(descriptor, 0)
                    1 -> subtitleFontSizeValue = decodeIntElement(descriptor, 1)
                    2 -> subtitleTextColorValue = decodeIntElement(descriptor, 2)
                    3 -> subtitleBackgroundColorValue = decodeIntElement(descriptor, 3)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // Arguments are positional, so this relies on the constructor declaring theme, font
            // size, text colour and background colour in that order.
            SettingsPreferences(
                themeIndexValue,
                subtitleFontSizeValue,
                subtitleTextColorValue,
                subtitleBackgroundColorValue
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SettingsPreferences) {
        encoder.encodeStructure(descriptor) {
            // For example, themeIndex 1 is skipped unless defaults are requested, while themeIndex
            // 2 is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.themeIndex != 1) {
                encodeIntElement(descriptor, 0, value.themeIndex)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.subtitleFontSize != 24) {
                encodeIntElement(descriptor, 1, value.subtitleFontSize)
            }
            // The colour defaults compare against the enum value, matching the start values used
            // in deserialize.
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.subtitleTextColor != ColorCategory.WHITE.value
            ) {
                encodeIntElement(descriptor, 2, value.subtitleTextColor)
            }
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.subtitleBackgroundColor != BackgroundColor.BLACK.value
            ) {
                encodeIntElement(descriptor, 3, value.subtitleBackgroundColor)
            }
        }
    }
}
