/*
 * Implements r3.e_2 over a fixed density and font scale. Pixel conversions divide or multiply by
 * density, and sp scaling goes through converter.
 */
package app.ui5

data class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    @JvmField val converter: s3.a_2,
) : r3.e_2 {
    // 4294967296L is the packed Sp unit type.
    override fun H(value: Float): Long {
        // Pixels become dp first, then converter.a scales them; with density 2, 32 becomes 16
        // before conversion.
        val dp = P(value)
        return qt.l_2.n(4294967296L, converter.a(dp))
    }

    override fun M(value: Int): Float {
        return value / b()
    }

    override fun P(value: Float): Float {
        return value / b()
    }

    override fun R(): Float {
        return fontScale
    }

    override fun U(value: Float): Float {
        return b() * value
    }

    override fun Z(value: Long): Int {
        return Math.round(m0(value))
    }

    override fun b(): Float {
        return density
    }

    override fun e0(value: Float): Int {
        return n2.p_2.s(value, this)
    }

    override fun k0(value: Long): Long {
        return n2.p_2.x(value, this)
    }

    override fun m0(value: Long): Float {
        return n2.p_2.w(value, this)
    }

    override fun q(value: Long): Long {
        return n2.p_2.v(value, this)
    }

    override fun s(value: Long): Float {
        // Any unit other than Sp throws; otherwise the raw value goes through converter.b.
        if (!r3.s_2.a(r3.r.b(value), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return converter.b(r3.r.c(value))
    }
}
