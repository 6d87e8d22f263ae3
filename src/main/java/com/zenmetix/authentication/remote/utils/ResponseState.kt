package com.zenmetix.authentication.remote.utils

/** State of a request to the authentication service, as [Loading] and [Quit] stand for it. */
sealed class ResponseState<out T>
