/*
 * Presents two sources as a read-only collection, chosen by kind: kind 0 lists the groups of a
 * regex Matcher as nullable MatchGroup values, and any other kind lists the values of a j1.c_2.
 * Kind 0 builds each element on demand through FunctionDispatcher kind 0, which calls back into
 * group2.
 */
package app.util2

import java.util.regex.Matcher

public class MatchGroupCollection(
    val kind: Int,
    val source: Any?,
) : AbstractCollection<Any?>() {
    override val size: Int
        get() = when (kind) {
            // groupCount excludes the whole-match group 0, so a pattern with two groups has size
            // 3.
            0 -> ((source as ze.p_2).b as Matcher).groupCount() + 1
            else -> (source as j1.c_2<Any?, Any?>).b
        }

    override fun contains(element: Any?): Boolean = when (kind) {
        // A non-null element that is not a MatchGroup is rejected before the linear search.
        0 -> if (element != null && element !is MatchGroup) false else super.contains(element)
        else -> (source as j1.c_2<Any?, Any?>).containsValue(element)
    }

    override fun isEmpty(): Boolean = when (kind) {
        // Group 0 always exists, so this view is never empty.
        0 -> false
        else -> super.isEmpty()
    }

    public override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> indices.asSequence()
            .map(FunctionDispatcher(0, this))
            .iterator()
        else -> {
            val node = (source as j1.c_2<Any?, Any?>).a
            // Eight path levels, each starting as a fresh node iterator
            val path = Array<j1.m_2>(8) { j1.n_2(2) }
            j1.k_2(node, path)
        }
    }

    fun group2(i: Int): MatchGroup? {
        val matcher = (source as ze.p_2).b as Matcher
        val range = matcher.start(i) until matcher.end(i)
        // The matcher reports start -1 for a group that did not take part, which makes the range
        // start negative and the result null.
        return if (range.first >= 0) {
            MatchGroup(matcher.group(i), range)
        } else {
            null
        }
    }
}
