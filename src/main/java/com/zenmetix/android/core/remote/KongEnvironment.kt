package com.zenmetix.android.core.remote

import java.util.Locale

/**
 * Each environment names its grant type, base and DMZ URLs, and the PKCE environment it pairs
 * with.
 */
enum class KongEnvironment(
    val grantType: String,
    val kongUrl: String,
    val kongDMZUrl: String,
    val pkce: PKCEEnvironment
) {
    PREPROD(
        "client_credentials",
        "https://apis-stage.zenmetix.com/",
        "https://apis-b2b-stage.zenmetix.com/",
        PKCEEnvironment.PREPROD
    ),
    PROD(
        "client_credentials",
        "https://apis.zenmetix.com/",
        "https://apis-b2b.zenmetix.com/",
        PKCEEnvironment.PROD
    ),
    DEV(
        "client_credentials",
        "https://apis-dev.zenmetix.com/",
        "https://apis-b2b-dev.zenmetix.com/",
        PKCEEnvironment.DEV
    ),
    /**
     * DTQ1 and DTQ2 share the DEV URLs but pair with the PREPROD PKCE environment.
     */
    DTQ1(
        "client_credentials",
        "https://apis-dev.zenmetix.com/",
        "https://apis-b2b-dev.zenmetix.com/",
        PKCEEnvironment.PREPROD
    ),
    DTQ2(
        "client_credentials",
        "https://apis-dev.zenmetix.com/",
        "https://apis-b2b-dev.zenmetix.com/",
        PKCEEnvironment.PREPROD
    );

    /**
     * PREPROD gives "stage", both DTQ entries give "dtq", and the rest give their lowercased name,
     * so PROD gives "prod".
     */
    fun firebaseId(): String = when (this) {
        PREPROD -> STAGE
        DTQ1, DTQ2 -> DTQ
        else -> {
            name.lowercase(Locale.getDefault())
        }
    }

    companion object {
        const val STAGE = "stage"
        const val DTQ = "dtq"
    }
}
