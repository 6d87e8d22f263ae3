package com.zenmetix.android.core.utils

/**
 * Every constant must have a branch in LSIDEnabledMWebFlowUtil's exhaustive when, so adding one
 * fails compilation until it is mapped.
 */
enum class Module {
    ACCOUNT,
    PDP,
    PLP,
    LOYALTY,
    WALLET,
    POST_PURCHASE,
    PURCHASE,
    ENGAGE,
    QUOTES,
    PARTS_FINDER
}
