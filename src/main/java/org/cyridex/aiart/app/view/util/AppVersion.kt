/*
 * Represents an app version as major, minor, patch and build segments packed into one integer
 * versionCode, with two decimal digits for each segment below major. Each constructor fills both
 * forms. Equality and ordering compare the segments in order, and plus and minus shift the packed
 * code and then unpack it.
 */
package org.cyridex.aiart.app.view.util

class AppVersion : Comparable<AppVersion>
{
    val major: Int

    val minor: Int

    val patch: Int

    val build: Int

    val versionCode: Int

    constructor(
        major: Int,
        minor: Int,
        patch: Int,
        build: Int,
    )
    {
        this.major = major
        this.minor = minor
        this.patch = patch
        this.build = build
        this.versionCode = calculateVersionCode(major, minor, patch, build)
    }

    constructor(versionCode: Int)
    {
        this.versionCode = versionCode
        // Decoding reverses the packing: 2050307 gives major 2, minor 205 % 100 = 5, patch 20503 %
        // 100 = 3 and build 7.
        this.major = versionCode / VERSION_MAJOR_MULT
        this.minor = (versionCode / VERSION_MINOR_MULT) % VERSION_SEGMENT_LENGTH
        this.patch = (versionCode / VERSION_PATCH_MULT) % VERSION_SEGMENT_LENGTH
        this.build = versionCode % VERSION_SEGMENT_LENGTH
    }

    constructor(versionName: String)
    {
        // Drops every character except digits and dots, so "v1.2.3" becomes "1.2.3". A result that
        // doesn't split into exactly three parts throws IllegalArgumentException, and an empty
        // part makes toInt throw.
        val cleanName = versionName.replace(Regex("[^\\d.]"), "")
        val parts = cleanName.split(".")
        require(parts.size == 3)
        val (major, minor, patch) = parts.map { it.toInt() }

        this.major = major
        this.minor = minor
        this.patch = patch
        this.build = 0
        this.versionCode = calculateVersionCode(major, minor, patch, 0)
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return this.compareTo(other as AppVersion) == 0
    }

    override fun hashCode(): Int = versionCode

    operator fun minus(delta: Int): AppVersion = AppVersion(versionCode - delta)

    operator fun plus(delta: Int): AppVersion = AppVersion(versionCode + delta)

    override fun toString(): String = "versionCode=$versionCode"

    override fun compareTo(other: AppVersion): Int = comparator.compare(this, other)

    private fun calculateVersionCode(
        major: Int,
        minor: Int,
        patch: Int,
        build: Int,
    ): Int
    {
        // Example: 2.5.3 build 7 gives 2000000 + 50000 + 300 + 7 = 2050307. A segment above 99
        // spills into the segment above it.
        return major * VERSION_MAJOR_MULT +
                minor * VERSION_MINOR_MULT +
                patch * VERSION_PATCH_MULT +
                build
    }

    companion object
    {
        const val UNKNOWN_VERSION_CODE = 0

        private const val VERSION_SEGMENT_LENGTH = 100

        private const val VERSION_PATCH_MULT = VERSION_SEGMENT_LENGTH

        private const val VERSION_MINOR_MULT = 100 * VERSION_PATCH_MULT

        private const val VERSION_MAJOR_MULT = 100 * VERSION_MINOR_MULT

        private val comparator: Comparator<AppVersion> = compareBy(
            { it.major },
            { it.minor },
            { it.patch },
            { it.build },
        )
    }
}
