/*
 * One function object serves two unrelated jobs, chosen by mode. Mode 0 runs one frame of
 * recomposition for a Recomposer, called with the frame time: it runs animation work, recomposes
 * invalidated compositions, performs inserts, then applies, late-applies and completes changes
 * inside a nested snapshot. Mode 1 writes profile fields into a FormBuilder. The caller-owned
 * lists and sets passed in mode 0 act as per-frame scratch space, and any failing stage hands them
 * to FrameHelpers.clearFrameWork and returns early.
 */
package app.profile

import android.os.Trace
import collection.ChangeSet
import dates.BirthDate
import formatting.DateFormats
import forms.FormBuilder
import frame.FrameDispatcher
import app.catalog.Gender
import app.catalog.Language
import preferences.AgeLimit
import preferences.AgeRange
import preferences.HomePreference
import snapshots.MutableSnapshot
import snapshots.NestedMutableSnapshot
import snapshots.NestedReadonlySnapshot
import snapshots.Snapshot
import snapshots.SnapshotNotifier
import snapshots.Snapshots
import java.text.DecimalFormat
import java.util.Arrays

/**
 * The ten slots hold mode 0 or mode 1 values depending on mode, and invoke casts each slot back to
 * the type its mode stored there.
 */
class RecomposeOrFormLambda private constructor(
    private val mode: Int,
    private val recomposerOrName: Any?,
    private val modifiedOrBirthDate: Any?,
    private val composedOrFormats: Any?,
    private val toRecomposeOrAges: List<Any?>,
    private val toInsertOrHomePreference: Any?,
    private val lateApplyOrGender: Any?,
    private val toApplyOrAgeLimit: Any?,
    private val toCompleteOrLanguage: Any?,
    private val affectedOrAgeRange: Any?,
) : (Any?) -> Unit {

    constructor(
        recomposer: Recomposer,
        modified: ChangeSet,
        alreadyComposed: ChangeSet,
        toRecompose: MutableList<RecomposerBlock>,
        toInsert: MutableList<Any?>,
        toLateApply: ChangeSet,
        toApply: MutableList<RecomposerBlock>,
        toComplete: ChangeSet,
        affected: Set<Any?>,
    ) : this(0, recomposer, modified, alreadyComposed, toRecompose, toInsert, toLateApply, toApply, toComplete, affected)

    /**
     * The arguments land in slots out of parameter order: ages goes to the list slot, gender to
     * the fourth, and language to the eighth. The cast at the top of the mode 1 branch must use
     * the same mapping.
     */
    constructor(
        fullName: String,
        birthDate: BirthDate,
        formats: DateFormats,
        gender: Gender,
        language: Language,
        homePreference: HomePreference,
        ageLimit: AgeLimit,
        ageRange: AgeRange?,
        ages: List<Any?>,
    ) : this(1, fullName, birthDate, formats, ages, homePreference, gender, ageLimit, language, ageRange)

    /**
     * p1 is the frame time in nanoseconds as a Long in mode 0, and a FormBuilder in mode 1.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val recomposer = recomposerOrName as Recomposer
                val modified = modifiedOrBirthDate as ChangeSet
                val alreadyComposed = composedOrFormats as ChangeSet
                val toRecompose = toRecomposeOrAges as MutableList<RecomposerBlock>
                val toInsert = toInsertOrHomePreference as MutableList<Any?>
                val toLateApply = lateApplyOrGender as ChangeSet
                val toApply = toApplyOrAgeLimit as MutableList<RecomposerBlock>
                val toComplete = toCompleteOrLanguage as ChangeSet
                val affected = affectedOrAgeRange as Set<*>
                val frameTimeNanos = p1 as Long

                // Animation work runs only when the recomposer reports that it needs a frame.
                // Snapshot change notifications are flushed before the invalidations are read
                // below.
                if (Recomposer.needsFrame(recomposer)) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        (recomposer.frameClock.dispatcher as FrameDispatcher).send(CrashContext(frameTimeNanos, 0))
                        SnapshotNotifier.notifyChanges()
                    } finally {
                        Trace.endSection()
                    }
                }

                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.prepareFrame()
                    // The pending invalidations are copied under stateLock and then cleared, so
                    // invalidations raised while recomposing collect separately and are picked up
                    // by the rescan further down.
                    synchronized(recomposer.stateLock) {
                        val invalidations = recomposer.invalidations
                        val content = invalidations.content
                        val size = invalidations.size
                        for (index in 0 until size) {
                            toRecompose.add(content[index] as RecomposerBlock)
                        }
                        recomposer.invalidations.clear()
                    }
                    // These two sets are reused across frames, so they are emptied before this
                    // frame records into them.
                    modified.clear()
                    alreadyComposed.clear()
                    // The loop repeats while either recomposition or insert work remains, because
                    // each pass can invalidate more compositions or queue more inserts.
                    while (toRecompose.isNotEmpty() || toInsert.isNotEmpty()) {
                        try {
                            val count = toRecompose.size
                            for (index in 0 until count) {
                                val composition = toRecompose[index]
                                // A non-null result is a composition with changes to apply later.
                                // Every composition tried is marked in alreadyComposed, so the
                                // rescan skips it for the rest of this frame.
                                val composed = recomposer.recompose(composition, modified)
                                if (composed != null) {
                                    toApply.add(composed)
                                }
                                alreadyComposed.add(composition)
                            }
                        } catch (e: Throwable) {
                            // A failing recompose stops the whole frame: the error is reported and
                            // the frame work is cleared. toRecompose is emptied even if the
                            // cleanup throws, and the apply stages are skipped.
                            try {
                                recomposer.processError(e, null)
                                FrameHelpers.clearFrameWork(
                                    recomposer, toRecompose, toInsert, toApply,
                                    toLateApply, toComplete, modified, alreadyComposed,
                                )
                            } finally {
                                toRecompose.clear()
                            }
                            return
                        }
                        toRecompose.clear()

                        // The rescan runs only if recomposing wrote state or queued new
                        // invalidations. A known composition is queued when it observes anything
                        // in affected and has not been composed in this frame.
                        if (modified.isNotEmpty() || recomposer.invalidations.size != 0) {
                            synchronized(recomposer.stateLock) {
                                val known = recomposer.knownCompositions()
                                val knownCount = known.size
                                for (index in 0 until knownCount) {
                                    val composition = known[index] as RecomposerBlock
                                    if (!alreadyComposed.contains(composition) && composition.observesAnyOf(affected)) {
                                        toRecompose.add(composition)
                                    }
                                }
                                // Moves pending invalidations into toRecompose and compacts the ones left behind
                                val invalidations = recomposer.invalidations
                                // Worked example of the compaction: invalidations [A, B, C], with
                                // A and C already composed. A stays in place, B moves out (moved =
                                // 1), and C shifts into index 1. newSize is 2, so the list becomes
                                // [A, C].
                                val size = invalidations.size
                                var moved = 0
                                for (index in 0 until size) {
                                    val composition = invalidations.content[index] as RecomposerBlock
                                    if (!alreadyComposed.contains(composition) && !toRecompose.contains(composition)) {
                                        toRecompose.add(composition)
                                        moved++
                                    } else if (moved > 0) {
                                        val content = invalidations.content
                                        content[index - moved] = content[index]
                                    }
                                }
                                val content = invalidations.content
                                val newSize = size - moved
                                // The vacated tail slots are nulled so the backing array holds no
                                // stale references past newSize.
                                Arrays.fill(content, newSize, size, null)
                                invalidations.size = newSize
                            }
                        }

                        // Inserts run only once no compositions are waiting to recompose. Each
                        // performInsert can queue more inserts, so fillToInsert is called again
                        // until nothing is left. The values it returns are kept for late apply.
                        if (toRecompose.isEmpty()) {
                            try {
                                FrameHelpers.fillToInsert(toInsert, recomposer)
                                while (toInsert.isNotEmpty()) {
                                    val inserted = recomposer.performInsert(toInsert, modified)
                                    for (value in inserted) {
                                        toLateApply.plusAssign(value)
                                    }
                                    FrameHelpers.fillToInsert(toInsert, recomposer)
                                }
                            } catch (e: Throwable) {
                                recomposer.processError(e, null)
                                FrameHelpers.clearFrameWork(
                                    recomposer, toRecompose, toInsert, toApply,
                                    toLateApply, toComplete, modified, alreadyComposed,
                                )
                                return
                            }
                        }
                    }

                    // The apply stages run inside a nested snapshot. It is mutable when the
                    // current snapshot is a MutableSnapshot and read-only otherwise. The previous
                    // snapshot is restored before the nested one is disposed, even when a stage
                    // fails.
                    val current = Snapshots.current()
                    val snapshot: Snapshot = if (current is MutableSnapshot) {
                        NestedMutableSnapshot(current, null, null, true, false)
                    } else {
                        NestedReadonlySnapshot(current, null, true, false)
                    }
                    try {
                        val previous = snapshot.enter()
                        try {
                            // Every composition is added to toComplete before any applyChanges
                            // call, so each one is in toComplete for the changesApplied pass even
                            // if a later apply fails partway. Changes apply in the order the
                            // compositions were recomposed.
                            if (toApply.isNotEmpty()) {
                                try {
                                    val count = toApply.size
                                    for (index in 0 until count) {
                                        toComplete.add(toApply[index])
                                    }
                                    val applyCount = toApply.size
                                    for (index in 0 until applyCount) {
                                        toApply[index].applyChanges()
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processError(e, null)
                                        FrameHelpers.clearFrameWork(
                                            recomposer, toRecompose, toInsert, toApply,
                                            toLateApply, toComplete, modified, alreadyComposed,
                                        )
                                    } finally {
                                        toApply.clear()
                                    }
                                    return
                                }
                                toApply.clear()
                            }

                            if (toLateApply.isNotEmpty()) {
                                try {
                                    // Late-applied compositions also join toComplete, so they too
                                    // receive changesApplied after this stage.
                                    toComplete.addAll(toLateApply)
                                    // Visits every occupied slot of the set's open-addressing table
                                    val elements = toLateApply.elements
                                    val metadata = toLateApply.metadata
                                    // Each Long in metadata packs eight one-byte slot markers. The
                                    // scan walks words 0 through size - 2, and a marker below 128
                                    // marks an element in the matching slot of elements.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // The test skips a word only when all eight bytes have
                                            // the high bit set and the low bit clear, so any word
                                            // that may hold an element is examined.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // This gives 8 for every word before lastIndex and 7
                                                // on lastIndex. Example: for i < lastIndex, (i -
                                                // lastIndex).inv() is at least 0, and ushr 31 gives
                                                // 0. For i == lastIndex, 0.inv() is -1, and ushr 31
                                                // gives 1.
                                                val count = 8 - (i - lastIndex).inv().ushr(31)
                                                for (j in 0 until count) {
                                                    // Byte j of word i describes element (i * 8) + j. A
                                                    // marker below 128 means that slot is occupied.
                                                    if ((slot and 0xffL) < 128L) {
                                                        (elements[(i shl 3) + j] as RecomposerBlock).applyLateChanges()
                                                    }
                                                    // Shifting right by 8 brings the next slot's marker
                                                    // into the low byte.
                                                    slot = slot shr 8
                                                }
                                                // Fewer than eight slots are read only on the final
                                                // word, so the scan ends there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processError(e, null)
                                        FrameHelpers.clearFrameWork(
                                            recomposer, toRecompose, toInsert, toApply,
                                            toLateApply, toComplete, modified, alreadyComposed,
                                        )
                                    } finally {
                                        toLateApply.clear()
                                    }
                                    return
                                }
                                toLateApply.clear()
                            }

                            if (toComplete.isNotEmpty()) {
                                try {
                                    // Visits every occupied slot of the set's open-addressing table
                                    val elements = toComplete.elements
                                    val metadata = toComplete.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // This is the same occupied-slot scan as in the
                                            // late-apply stage, now calling changesApplied on
                                            // every composition in toComplete.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                val count = 8 - (i - lastIndex).inv().ushr(31)
                                                for (j in 0 until count) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        (elements[(i shl 3) + j] as RecomposerBlock).changesApplied()
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        recomposer.processError(e, null)
                                        FrameHelpers.clearFrameWork(
                                            recomposer, toRecompose, toInsert, toApply,
                                            toLateApply, toComplete, modified, alreadyComposed,
                                        )
                                    } finally {
                                        toComplete.clear()
                                    }
                                    return
                                }
                                toComplete.clear()
                            }
                        } finally {
                            Snapshot.restore(previous)
                        }
                    } finally {
                        snapshot.dispose()
                    }

                    // The state update runs under stateLock. After it, the scratch sets are
                    // emptied for the next frame and pendingFrame is reset to null.
                    synchronized(recomposer.stateLock) {
                        recomposer.updateStateLocked()
                    }
                    Snapshots.current().notifyInitialized()
                    alreadyComposed.clear()
                    modified.clear()
                    recomposer.pendingFrame = null
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                // In mode 1, the slots are read back following the mapping of the second
                // constructor.
                val fullName = recomposerOrName as String
                val birthDate = modifiedOrBirthDate as BirthDate
                val formats = composedOrFormats as DateFormats
                val gender = lateApplyOrGender as Gender
                val language = toCompleteOrLanguage as Language
                val homePreference = toInsertOrHomePreference as HomePreference
                val ageLimit = toApplyOrAgeLimit as AgeLimit
                val ageRange = affectedOrAgeRange as AgeRange?
                val ages = toRecomposeOrAges
                val builder = p1 as FormBuilder

                // The name is trimmed of surrounding whitespace. The year is added as a number,
                // while month and day are formatted as strings with the DecimalFormat obtained
                // from formats.twoDigits.
                FormBuilder.append(builder, "full_name", fullName.trim())
                FormBuilder.appendNumber(builder, "birth_date_year", birthDate.year)
                val twoDigits = formats.twoDigits
                val month = (twoDigits.get() as DecimalFormat).format(birthDate.month)
                FormBuilder.append(builder, "birth_date_month", month)
                val day = (twoDigits.get() as DecimalFormat).format(birthDate.day)
                FormBuilder.append(builder, "birth_date_day", day)
                FormBuilder.append(builder, "gender_id", gender.id)
                FormBuilder.append(builder, "language_id", language.id)
                FormBuilder.append(builder, "home_preference", homePreference.value)
                FormBuilder.append(builder, "limit_by_age", ageLimit.value)
                // The age field is added only when the age limit is ON and a range is given. The
                // range bounds are found in ages by equality, and the field is left out if either
                // bound is missing or from comes after to.
                if (ageLimit == AgeLimit.ON && ageRange != null) {
                    val startIndex = ages.indexOf(ageRange.from)
                    var endIndex = ages.indexOf(ageRange.to)
                    if (startIndex != -1 && endIndex != -1 && startIndex <= endIndex) {
                        // subList excludes its end index, so it is raised by one to keep the upper
                        // age. Example: ages [18, 19, 20, 21] with the range 19 to 21 gives
                        // indices 1 and 3, then subList(1, 4), which yields "19,20,21".
                        endIndex++
                        FormBuilder.append(
                            builder,
                            "age",
                            ages.subList(startIndex, endIndex).joinToString(",") { it.toString() },
                        )
                    }
                }
            }
        }
    }
}
