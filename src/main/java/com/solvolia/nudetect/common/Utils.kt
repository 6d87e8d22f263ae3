/*
 * Reduces a cookie host to its last two labels and keeps IP literals whole.
 */
package com.solvolia.nudetect.common

/** Host helpers of the cookie store. */
object Utils {

    /**
     * True for a host made only of digits and dots, or for any host containing a colon, which
     * covers IPv4 and IPv6 literals.
     */
    private val IP_ADDRESS = Regex("""^[0-9.]+$|:""")

    /** The registrable part of a host: its last two labels ("shop.example.com" gives "example.com"); an IP address stays whole. */
    @JvmStatic
    fun getRootDomain(host: String): String {
        if (IP_ADDRESS.containsMatchIn(host)) return host
        val labels = host.trimEnd('.').split('.')
        return if (labels.size <= 2) host else labels.takeLast(2).joinToString(".")
    }
}
