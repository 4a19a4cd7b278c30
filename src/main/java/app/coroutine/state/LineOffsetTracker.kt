/*
 * Holds one cached horizontal position taken from a text layout, or a running total built from a
 * delta consumer, depending on which constructor built it. holder is either a TextLayoutHelper or
 * a DeltaConsumer. resolveOffset casts it to TextLayoutHelper and addSuspending casts it to
 * DeltaConsumer, so each instance supports only the method that matches its holder.
 */
package app.coroutine.state

import text.LayoutLines
import text.TextLayoutHelper

class LineOffsetTracker private constructor(val holder: Any, var key: Int) {
    var value: Float = 0f

    constructor(key: Int, block: DeltaConsumer) : this(block, key)

    /**
     * Starting key -1 cannot equal a computed cache key for a non-negative offset, so the first
     * resolveOffset call for such an offset computes a fresh value.
     */
    constructor(layout: TextLayoutHelper) : this(layout, -1)

    fun resolveOffset(
        offset: Int,
        usePrimaryDirection: Boolean,
        writeCache: Boolean,
        atEnd: Boolean
    ): Float {
        val layoutHelper = holder as TextLayoutHelper
        return layoutHelper
            .let {
                if (usePrimaryDirection) {
                    LayoutLines.lineForOffset(it.layout, offset, usePrimaryDirection).let { line ->
                        val lineStart = it.layout.getLineStart(line)
                        val lineEnd = it.lineEnd(line)
                        offset == lineStart || offset == lineEnd
                    }
                } else {
                    false
                }
            }
            .let { isLineEnd ->
                // four cache slots per offset, one for each direction and line-boundary combination
                offset * 4 + if (atEnd) {
                    if (isLineEnd) 0 else 1
                } else {
                    if (isLineEnd) 2 else 3
                }
            }
            .let { cacheKey ->
                if (this.key != cacheKey) {
                    layoutHelper.let {
                        if (atEnd) {
                            it.primaryHorizontal(offset, usePrimaryDirection)
                        } else {
                            it.secondaryHorizontal(offset, usePrimaryDirection)
                        }
                    }.let { horizontal ->
                        if (writeCache) {
                            this.key = cacheKey
                            this.value = horizontal
                        }
                        horizontal
                    }
                } else {
                    this.value
                }
            }
    }

    /**
     * Adds whatever number the consumer returns for offsetChange onto value, so value accumulates
     * across calls.
     */
    suspend fun addSuspending(offsetChange: Float) {
        ((holder as DeltaConsumer).invoke(
            offsetChange
        ) as Number).toFloat().let {
            this.value += it
        }
    }
}
