/*
 * Dispatches on kind to one of many small steps: kinds 0–4 and 21 turn catalog items into a title
 * or an "id-title" string, and most other kinds configure the builder given in p1 and return
 * iw.z_2.a. Several steps create further instances with other kinds, which chains them: 6 uses 7
 * and 8, 10 uses 11, 15 leads to 18 and then 12, and 17 leads to 19, 20 and then 13. Any kind not
 * listed falls to the else branch, which reads field a of a wv.e_2.
 */
package app.filters

import app.article.Article
import app.catalog.Accent
import app.catalog.Cartoon
import app.catalog.Category
import app.catalog.Year

class FormatStepFunction(@JvmField val kind: Int) : xw.c_2 {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Year).title
        1 -> (p1 as Accent).title
        2 -> (p1 as Category).title
        // Kinds 3 and 4 produce the same key; for example, id 7 with titleEnglish "Abc" gives
        // "7-Abc".
        3 -> with(p1 as Cartoon) { "$id-$titleEnglish" }
        4 -> with(p1 as Cartoon) { "$id-$titleEnglish" }
        5 -> {
            val builder = p1 as ky.i_2
            builder.a = true
            builder.d = true
            builder.k = true
            builder.l = true
            builder.e = false
            iw.z_2.a
        }

        6 -> {
            val builder = p1 as vx.y_2
            val value = vx.x_2.a.getValue() as vx.a_2
            val actualBuilder = builder.a
            // The value from vx.x_2.a is added first, but only when it is a vx.w_2. The time
            // format from vx.d0_2.a is always added last, after qw.b_2.n receives kind 7 ('t') and
            // kind 8 ('T').
            if (value is vx.w_2) {
                actualBuilder.f(value.a)
            }
            qw.b_2.n(builder, arrayOf<xw.c_2>(FormatStepFunction(7)), FormatStepFunction(8))
            val timeFormat = vx.d0_2.a.getValue() as vx.c0_2
            actualBuilder.f(timeFormat.a)
            iw.z_2.a
        }

        7 -> {
            qw.b_2.o(p1 as vx.y_2, 't')
            iw.z_2.a
        }

        8 -> {
            qw.b_2.o(p1 as vx.y_2, 'T')
            iw.z_2.a
        }

        9 -> iw.z_2.a

        10 -> {
            val builder = p1 as vx.k_2
            qw.b_2.o(builder, ':')
            builder.i(vx.m0_2.ZERO)
            qw.b_2.v(builder, "", FormatStepFunction(11))
            iw.z_2.a
        }

        11 -> {
            val builder = p1 as vx.k_2
            qw.b_2.o(builder, '.')
            builder.h()
            iw.z_2.a
        }

        12 -> {
            val builder = p1 as vx.w0_2
            qw.b_2.o(builder, ':')
            v8.d_2.E(builder)
            iw.z_2.a
        }

        13 -> {
            v8.d_2.E(p1 as vx.w0_2)
            iw.z_2.a
        }

        14 -> {
            v8.d_2.d(p1 as vx.w0_2, "z")
            iw.z_2.a
        }

        15 -> {
            // Kinds 15 and 17 both hand "Z" to qw.b_2.v. The follow-up for 15 runs C, ':', D, and
            // then ':' and E through kind 12. The follow-up for 17 runs C, D and E with no ':'
            // between them.
            qw.b_2.v(p1 as vx.w0_2, "Z", FormatStepFunction(18))
            iw.z_2.a
        }

        16 -> {
            v8.d_2.d(p1 as vx.w0_2, "z")
            iw.z_2.a
        }

        17 -> {
            qw.b_2.v(p1 as vx.w0_2, "Z", FormatStepFunction(19))
            iw.z_2.a
        }

        18 -> {
            val builder = p1 as vx.w0_2
            v8.d_2.C(builder)
            qw.b_2.o(builder, ':')
            v8.d_2.D(builder)
            qw.b_2.v(builder, "", FormatStepFunction(12))
            iw.z_2.a
        }

        19 -> {
            val builder = p1 as vx.w0_2
            v8.d_2.C(builder)
            qw.b_2.v(builder, "", FormatStepFunction(20))
            iw.z_2.a
        }

        20 -> {
            val builder = p1 as vx.w0_2
            v8.d_2.D(builder)
            qw.b_2.v(builder, "", FormatStepFunction(13))
            iw.z_2.a
        }

        21 -> with(p1 as Article) { "$id-$title" }

        22 -> u.i_2.c(u.j0_2.d(null, 3), u.j0_2.e(null, 3))

        23 -> {
            val config = p1 as wu.c_2
            val sharedInstance = bv.o_2.a
            config.e.g(kv.e_2.j, bv.m_2(3, null, 0))
            val pipeline = config.f
            val phase = mv.b_2.k
            // Both entries go to config.f under the same phase mv.b_2.k, with the bv.n_2 entry
            // registered first.
            pipeline.g(phase, bv.n_2(config, null))
            pipeline.g(phase, bv.m_2(3, null, 1))
            iw.z_2.a
        }

        24 -> iw.z_2.a

        25 -> iw.z_2.a

        26 -> iw.z_2.a

        27 -> (p1 as Map.Entry<*, *>).let { entry ->
            j1.a_2(2, (entry.key as wv.e_2).a, entry.value)
        }

        28 -> (p1 as Map.Entry<*, *>).let { entry ->
            j1.a_2(2, r1.l_2.k(entry.key as String), entry.value)
        }

        else -> (p1 as wv.e_2).a
    }
}
