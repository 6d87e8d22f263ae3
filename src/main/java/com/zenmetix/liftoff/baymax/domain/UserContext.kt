package com.zenmetix.liftoff.baymax.domain

/** The user a feature flag is evaluated for; the app's flags are the same for every user. */
class UserContext
