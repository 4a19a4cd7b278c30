/*
 * Dispatches on caseIndex to one of many small one-argument functions, each of which casts its
 * argument to the type it needs. The functions cover list keys for Cartoon items, cursor deltas
 * over text selections, rebuilding an orientation value, splitting styled ranges, clearing or
 * reading whole lookup tables through a compiled statement, listing text-processing activities,
 * wrapping a handle from creation extras and stepping between navigation destinations. An argument
 * of the wrong type fails with ClassCastException. Any index above 28 or below 0 returns the b.a
 * of a w_2.
 */
package app.compose2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.lifecycle.q0_2
import b3.b0_2
import b3.x_2
import e3.e_2
import e3.n0_2
import e3.u_2
import entity.AccentEntity
import entity.AgeEntity
import entity.CategoryEntity
import entity.LanguageEntity
import entity.YearEntity
import app.navigation3.e0_2
import app.navigation3.w_2
import app.ui.text.m1_2
import app.ui.text.s_2
import app.catalog.Cartoon
import x0.k0_2
import app.ui6.t1_2

class LambdaBundle(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // The key is id and English title joined by a dash, so id 7 with title Rex gives
            // "7-Rex". Cases 1 and 2 are identical, and two cartoons with the same id and title
            // produce the same key.
            0 -> {
                val cartoon = p1 as Cartoon
                "${cartoon.id}-${cartoon.titleEnglish}"
            }

            1 -> {
                val cartoon = p1 as Cartoon
                "${cartoon.id}-${cartoon.titleEnglish}"
            }

            2 -> {
                val cartoon = p1 as Cartoon
                "${cartoon.id}-${cartoon.titleEnglish}"
            }

            // Ignores its argument and returns Unit, like case 4.
            3 -> Unit

            4 -> Unit

            5 -> {
                val selection = p1 as k0_2
                val text = selection.g.b
                // The low 32 bits of f are read as the cursor offset, and the high word is not
                // used here.
                val end = (selection.f and 0xffffffffL).toInt()
                // Start of the character before the cursor; the optional helper is asked first
                val previousOffset = if (end > 0) {
                    // t() may be null and b may return a negative value; in either case the code
                    // falls back to stepping back one code point. So with a surrogate pair just
                    // before offset 5, the result is 3.
                    val helperOffset = s_2.t()?.b(text, end - 1) ?: -1
                    if (helperOffset < 0) Character.offsetByCodePoints(text, end, -1) else helperOffset
                } else {
                    -1
                }
                if (previousOffset != -1) {
                    // The result is a backward delta: cursor 5 with previous offset 3 gives
                    // j3.f_2(2, 0). At offset 0 the case returns null.
                    j3.f_2((selection.f and 0xffffffffL).toInt() - previousOffset, 0)
                } else {
                    null
                }
            }

            6 -> {
                val selection = p1 as k0_2
                val text = selection.g.b
                // p returns -1 when there is no next position, which maps to null.
                val nextOffset = s_2.p((selection.f and 0xffffffffL).toInt(), text)
                if (nextOffset != -1) {
                    // Forward delta: cursor 3 with next offset 5 gives j3.f_2(0, 2).
                    j3.f_2(0, nextOffset - (selection.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            7 -> {
                val selection = p1 as k0_2
                // Cases 7 to 10 share one shape: a null target from e, d, c or b yields null. Odd
                // cases return (cursor minus target, 0) and even cases return (0, target minus
                // cursor).
                selection.e()?.toInt()
                    ?.let {
                        j3.f_2((selection.f and 0xffffffffL).toInt() - it, 0)
                    }
            }

            8 -> {
                val selection = p1 as k0_2
                selection.d()?.toInt()
                    ?.let {
                        j3.f_2(0, it - (selection.f and 0xffffffffL).toInt())
                    }
            }

            9 -> {
                val selection = p1 as k0_2
                selection.c()?.toInt()
                    ?.let {
                        j3.f_2((selection.f and 0xffffffffL).toInt() - it, 0)
                    }
            }

            10 -> {
                val selection = p1 as k0_2
                selection.b()?.toInt()
                    ?.let {
                        j3.f_2(0, it - (selection.f and 0xffffffffL).toInt())
                    }
            }

            11 -> {
                val values = p1 as List<*>
                // The list holds the initial value at index 0 and a vertical flag at index 1; a
                // shorter list throws IndexOutOfBoundsException.
                val orientation = if (values[1] as Boolean) t1_2.Vertical else t1_2.Horizontal
                val initialValue = values[0] as Float
                m1_2(orientation, initialValue)
            }

            12 -> {
                val range = p1 as e_2
                val item = range.a
                if (item is u_2) {
                    val styles = item.a()
                    // Only u_2 items whose styles set at least one of a to d are split; everything
                    // else passes through as a one-element list.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        // Style a is used when present; otherwise a default n0_2 is built from
                        // zeros, nulls and 65535 as its last argument.
                        val linkStyle = (range.a as u_2)
                            .a()
                            ?.a ?: n0_2(
                            0L, 0L, null,
                            null, null, null,
                            null, 0L, null, null,
                            null, 0L, null, null,
                            65535
                        )
                        // The original range stays first, and a second range over the same b to c
                        // bounds carries the chosen style.
                        return listOf(range, e_2(range.b, range.c, linkStyle))
                    }
                }
                listOf(range)
            }

            13 -> {
                (p1 as b0_2).c(x_2.A, Unit)
                Unit
            }

            14 -> {
                // Deletes every row of the table: v0 runs the statement, and the finally block
                // closes it even if the step throws. Cases 15, 16, 21 and 23 do the same for their
                // tables.
                val compiledStatement = (p1 as g9.a_2).y0(
                    "DELETE FROM accents"
                )
                try {
                    compiledStatement.v0()
                } finally {
                    compiledStatement.close()
                }
                Unit
            }

            15 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "DELETE FROM categories"
                )
                try {
                    compiledStatement.v0()
                } finally {
                    compiledStatement.close()
                }
                Unit
            }

            16 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "DELETE FROM years"
                )
                try {
                    compiledStatement.v0()
                } finally {
                    compiledStatement.close()
                }
                Unit
            }

            17 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "SELECT * FROM accents"
                )
                try {
                    // T resolves each column index by name, so the column order of SELECT * does
                    // not matter. Each v0 call advances one row until it returns false, and an
                    // empty table gives an empty list.
                    val index0 = zw.a_2.T(
                        compiledStatement,
                        "id"
                    )
                    val index1 = zw.a_2.T(
                        compiledStatement,
                        "title"
                    )
                    val mutableList =
                        ArrayList<AccentEntity>()
                    while (
                        compiledStatement.v0()
                    ) {
                        mutableList.add(
                            AccentEntity(
                                compiledStatement
                                    .d0(index0),
                                compiledStatement
                                    .d0(index1)
                            )
                        )
                    }
                    mutableList
                } finally {
                    // Closing in finally releases the statement on the normal return path and on
                    // failure alike.
                    compiledStatement.close()
                }
            }

            18 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "SELECT * FROM ages"
                )
                try {
                    val index0 = zw.a_2.T(
                        compiledStatement,
                        "id"
                    )
                    val index1 = zw.a_2.T(
                        compiledStatement,
                        "title"
                    )
                    val index2 = zw.a_2.T(
                        compiledStatement,
                        "image_url"
                    )
                    val mutableList =
                        ArrayList<AgeEntity>()
                    while (
                        compiledStatement.v0()
                    ) {
                        // Ages also read image_url as a third field, and languages do the same
                        // below.
                        mutableList.add(
                            AgeEntity(
                                compiledStatement
                                    .d0(index0),
                                compiledStatement
                                    .d0(index1),
                                compiledStatement
                                    .d0(index2)
                            )
                        )
                    }
                    mutableList
                } finally {
                    compiledStatement.close()
                }
            }

            19 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "SELECT * FROM languages"
                )
                try {
                    val index0 = zw.a_2.T(
                        compiledStatement,
                        "id"
                    )
                    val index1 = zw.a_2.T(
                        compiledStatement,
                        "title"
                    )
                    val index2 = zw.a_2.T(
                        compiledStatement,
                        "image_url"
                    )
                    val mutableList =
                        ArrayList<LanguageEntity>()
                    while (
                        compiledStatement.v0()
                    ) {
                        mutableList.add(
                            LanguageEntity(
                                compiledStatement
                                    .d0(index0),
                                compiledStatement
                                    .d0(index1),
                                compiledStatement
                                    .d0(index2)
                            )
                        )
                    }
                    mutableList
                } finally {
                    compiledStatement.close()
                }
            }

            20 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "SELECT * FROM categories"
                )
                try {
                    val index0 = zw.a_2.T(
                        compiledStatement,
                        "id"
                    )
                    val index1 = zw.a_2.T(
                        compiledStatement,
                        "title"
                    )
                    val mutableList =
                        ArrayList<CategoryEntity>()
                    while (
                        compiledStatement.v0()
                    ) {
                        mutableList.add(
                            CategoryEntity(
                                compiledStatement
                                    .d0(index0),
                                compiledStatement
                                    .d0(index1)
                            )
                        )
                    }
                    mutableList
                } finally {
                    compiledStatement.close()
                }
            }

            21 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "DELETE FROM languages"
                )
                try {
                    compiledStatement.v0()
                } finally {
                    compiledStatement.close()
                }
                Unit
            }

            22 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "SELECT * FROM years"
                )
                try {
                    val index0 = zw.a_2.T(
                        compiledStatement,
                        "id"
                    )
                    val index1 = zw.a_2.T(
                        compiledStatement,
                        "title"
                    )
                    val mutableList =
                        ArrayList<YearEntity>()
                    while (
                        compiledStatement.v0()
                    ) {
                        mutableList.add(
                            YearEntity(
                                compiledStatement
                                    .d0(index0),
                                compiledStatement
                                    .d0(index1)
                            )
                        )
                    }
                    mutableList
                } finally {
                    compiledStatement.close()
                }
            }

            23 -> {
                val compiledStatement = (p1 as g9.a_2).y0(
                    "DELETE FROM ages"
                )
                try {
                    compiledStatement.v0()
                } finally {
                    compiledStatement.close()
                }
                Unit
            }

            24 -> {
                // Lists the activities that accept ACTION_PROCESS_TEXT for text/plain with no
                // query flags; the result can be empty.
                val context = p1 as Context
                // Own activities always count; others must be exported and allowed for this app
                context.packageManager
                    .queryIntentActivities(
                        Intent()
                            .setAction(Intent.ACTION_PROCESS_TEXT)
                            .setType("text/plain"),
                        0,
                    )
                    .filter {
                        context.packageName == it.activityInfo.packageName ||
                                (it.activityInfo.exported &&
                                        (it.activityInfo.permission == null ||
                                                context.checkSelfPermission(it.activityInfo.permission) == PERMISSION_GRANTED))
                    }
            }

            25 -> {
                val extras = p1 as t5.c_2
                val savedStateHandle =
                    q0_2
                        .b(extras)
                // q0_2.b derives the handle from the creation extras, and each call wraps it in a
                // new n8.b_2.
                n8.b_2(savedStateHandle)
            }

            26 -> {
                val destination = p1 as w_2
                val parent = destination.c
                // Returns the parent only when its f.a equals this destination's b.a; a missing or
                // non-matching parent gives null. Case 27 is identical.
                if (parent != null && parent.f.a == destination.b.a) parent else null
            }

            27 -> {
                val destination = p1 as w_2
                val parent = destination.c
                if (parent != null && parent.f.a == destination.b.a) parent else null
            }

            28 -> {
                (p1 as e0_2).c = true
                Unit
            }

            else -> {
                (p1 as w_2).b.a
            }
        }
    }
}
