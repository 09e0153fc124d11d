// Stand-in for the cloud app runtime's script number helpers (io.dcloud.uts, uni-app offline SDK, not
// served): comparing mixed numbers and toString with a radix. Kotlin, since they are top-level
// extension functions.
package io.dcloud.uts

operator fun Number.compareTo(other: Number): Int = this.toDouble().compareTo(other.toDouble())

fun Number.toString(radix: Int): String {
    val d = this.toDouble()
    return if (d == kotlin.math.floor(d)) java.lang.Long.toString(d.toLong(), radix) else d.toString()
}
