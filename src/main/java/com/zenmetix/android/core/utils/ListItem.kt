/*
 * Lets a list differ match rows by id and then compare their contents to decide which rows to
 * redraw.
 */
package com.zenmetix.android.core.utils

/** A row of a data-bound list, compared by the list's differ. */
interface ListItem {
    /**
     * Must stay the same for the same row across updates.
     */
    val id: Any
    fun areContentsTheSame(other: ListItem): Boolean
}
