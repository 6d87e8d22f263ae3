package com.zenmetix.liftoff.chatbot.model.ui

/**
 * These passcode steps are matched by name, so renaming a constant changes its meaning.
 */
enum class PasscodeType {
    Success,
    Failure,
    Request,
    Submit
}
