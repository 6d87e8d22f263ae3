/*
 * A plain enum with no members of its own; declaration order fixes each constant's ordinal.
 */
package com.zenmetix.android.core.helper

/**
 * A pro user's role in the organization: administrator or buyer, of the whole organization or of
 * one of its groups.
 */
enum class UserType {
    ORG_ADMIN,
    GRP_ADMIN,
    ORG_BUYER,
    GRP_BUYER
}
