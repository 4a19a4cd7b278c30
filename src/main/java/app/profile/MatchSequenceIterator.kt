/*
 * When built from a MatchInput, this iterator returns the stretches of text between successive
 * matches, in order. Each next() gives the range before the next match, and the last call gives
 * the tail after the final match. calculateNext stores the result in nextValue and sets nextState
 * to 1 (ready) or 0 (done). A nextState of -1 means nothing is computed yet, so hasNext and next
 * compute lazily, and next resets the state after handing out a value. When built from a
 * GroupTable, hasNext and next throw NullPointerException.
 */
package app.profile

import matching.MatchInput

class MatchSequenceIterator : Iterator<IntRange> {
    private val mode: Int
    private var nextState: Int
    private var nextValue: Any? = null
    private val input: Any?
    private var currentIndex: Int
    private var searchIndex: Int = 0

    constructor(input: MatchInput) {
        mode = 1
        this.input = input
        nextState = -1
        currentIndex = 0.coerceIn(0, input.text.length)
        searchIndex = currentIndex
    }

    constructor(table: GroupTable, parent: Int, group: GroupInfo, path: GroupPath) {
        mode = 0
        nextValue = table
        nextState = parent
        input = path
        currentIndex = table.version
    }

    fun calculateNext() {
        val source = input as MatchInput
        val text = source.text
        if (searchIndex < 0) {
            nextState = 0
            nextValue = null
            return
        } else if (searchIndex > text.length) {
            nextValue = IntRange(currentIndex, text.lastIndex)
            searchIndex = -1
        } else {
            val match = source.getNextMatch.invoke(text, searchIndex)
            if (match == null) {
                nextValue = IntRange(currentIndex, text.lastIndex)
                searchIndex = -1
            } else {
                val index = match.first
                val length = match.second

                nextValue = currentIndex.until(index)
                currentIndex = index + length
                // An empty match would be found again at the same index, so the search starts one
                // past it. Example: with text "a,b" and a match of length 1 at index 1, the first
                // range is 0..0 and currentIndex becomes 2. The next search finds no match, which
                // gives 2..2, and searchIndex becomes -1.
                searchIndex = currentIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> throw NullPointerException()
            else -> {
                if (nextState == -1) {
                    calculateNext()
                }
                return nextState == 1
            }
        }
    }

    override fun next(): IntRange {
        when (mode) {
            0 -> throw NullPointerException()
            else -> {
                if (nextState == -1) {
                    calculateNext()
                }
                if (nextState == 0) throw NoSuchElementException()

                val result = nextValue as IntRange
                nextValue = null
                nextState = -1
                return result
            }
        }
    }
}
