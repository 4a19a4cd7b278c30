/*
 * Rebuilds typed values from a saved form, and the integer tag fixed at construction chooses what
 * comes back. Scalar tags wrap an Int or Float in a value type. List tags read elements by
 * position and pass nested entries through ValueCodecs decoders. Some tags pull a field out of a
 * ResourceRecord or CartoonState. Tags 1 through 5 always throw what castFailure returns, an input
 * of the wrong type fails with a ClassCastException, and a missing required element fails at a !!
 * check.
 */
package app.downloads

import app.cartoon.state.CartoonState
import app.fling.castFailure
import app.profile.ActionHolder
import font.FontStyle
import font.FontStyleValue
import font.FontSynthesis
import functions.Transform
import graphics.ColorInt
import graphics.ColorParser
import graphics.GradientStop
import resources.ResourceRecord
import style.CornerRadius
import style.ElevationValue
import style.FloatWrapper
import style.OffsetPair
import style.PaddingValue
import style.ShapeSize
import style.SizeRange
import text.AnnotatedText
import text.BorderStyle
import text.MathUtils
import text.ModelLeaf
import text.ModelNode
import text.NamedStyle
import text.TextRangeConstants
import text.TextRun
import text.ValueCodecs

// Restores a saved value; the tag selects which kind of value is rebuilt.
// A saved `false` stands for an absent value.
class ArgumentDecoder(val tag: Int) : Transform<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (tag) {
            20 -> FloatWrapper(x = value as Float)
            26 -> ElevationValue(value = value as Int)
            16 -> ShapeSize(type = value as Int)
            17 -> {
                val elements = value as List<*>
                // Elements may be any Number, so [1, 2.5] gives first 1.0f and second 2.5f.
                OffsetPair(first = (elements[0] as Number).toFloat(), second = (elements[1] as Number).toFloat())
            }

            25 -> CornerRadius(value = value as Int)
            21 -> {
                val args = value as List<*>
                // Both ends must be non-null Ints, and MathUtils.pack folds them into one packed
                // value.
                TextRangeConstants(packed = MathUtils.pack(start = (args[0] as Int?)!!, end = (args[1] as Int?)!!))
            }

            18 -> {
                val pair = value as List<*>
                // A null entry skips the decoder and leaves null, so !! throws instead of building
                // a SizeRange with a missing bound.
                val first = pair[0]?.let { item -> ValueCodecs.pixelCodec.decoder(item) }!!.value
                val second = pair[1]?.let { item -> ValueCodecs.pixelCodec.decoder(item) }!!.value
                SizeRange(min = first, max = second)
            }

            23 -> PaddingValue(unit = value as Int)
            // Yields a Boolean, true for any node that is not a ModelLeaf.
            12 -> (value as ModelNode) !is ModelLeaf
            13 -> {
                // Builds a string from label then text, so label 3 and text 7 give "[3, 7)".
                value as TextRun
                "[" + value.label + ", " + value.text + ")"
            }

            27 -> {
                val items = value as List<*>
                // A false or null item becomes null and then hits !!, so every item must be
                // present, unlike the optional fields of tags 15, 24 and 14.
                items.map { item ->
                    (if (item == false || item == null) null else ValueCodecs.segmentCodec.decoder(item))!!
                }
            }

            2 -> throw castFailure(value = value)
            15 -> {
                val parts = value as List<*>
                // Element 0 is the required plain text, and element 1 may be absent, which gives
                // null segments.
                AnnotatedText(
                    segments = parts[1].let { item ->
                        if (item == false || item == null) null else ValueCodecs.segmentList.decoder(item)
                    },
                    plainText = (parts[0] as String?)!!,
                )
            }

            24 -> {
                val parts = value as List<*>
                NamedStyle(
                    name = (parts[0] as String?)!!,
                    border = parts[1].let { item ->
                        if (item == false || item == null) null else ValueCodecs.borderCodec.decoder(item)
                    },
                )
            }

            14 -> {
                val args = value as List<*>
                // Sides are read in the order left, right, top, bottom, and each may be absent on
                // its own.
                BorderStyle(
                    left = args[0].let { item ->
                        if (item == false || item == null) null else ValueCodecs.matchOptions.decoder(item)
                    },
                    right = args[1].let { item ->
                        if (item == false || item == null) null else ValueCodecs.matchOptions.decoder(item)
                    },
                    top = args[2].let { item ->
                        if (item == false || item == null) null else ValueCodecs.matchOptions.decoder(item)
                    },
                    bottom = args[3].let { item ->
                        if (item == false || item == null) null else ValueCodecs.matchOptions.decoder(item)
                    },
                )
            }

            1 -> throw castFailure(value = value)
            5 -> throw castFailure(value = value)
            // Returns the list as is, and a null value passes through as null.
            0 -> value as List<*>?
            8 -> (value as ResourceRecord).url
            28 -> FontSynthesis(flags = value as Int)
            4 -> throw castFailure(value = value)
            7 -> (value as ResourceRecord).id
            // Null when there is no reply state.
            10 -> (value as CartoonState).cartoonCommentsState.replyState?.commentBodyState
            3 -> throw castFailure(value = value)
            6 -> (value as ResourceRecord).name
            22 -> {
                val items = value as List<*>
                // A false color becomes a ColorInt with defaultHash, and an Int color goes through
                // ColorParser.fromArgb. A null color, position or offset throws.
                GradientStop(
                    color = items[0]?.let { item ->
                        if (item == false) ColorInt(ColorInt.defaultHash) else ColorInt(ColorParser.fromArgb(item as Int))
                    }!!.value,
                    position = items[1]?.let { item -> ValueCodecs.scaleCodec.decoder(item) }!!.value,
                    offset = (items[2] as Float?)!!,
                )
            }

            9 -> (value as CartoonState).cartoonCommentsState.commentsList.items
            11 -> {
                (value as ActionHolder).action?.invoke()
                Unit
            }

            // Any tag that no earlier branch matches, negative ones included, reaches the last
            // branch and is read as an Int weight.
            19 -> FontStyle(style = value as Int)
            else -> FontStyleValue(weight = value as Int)
        }
    }
}
