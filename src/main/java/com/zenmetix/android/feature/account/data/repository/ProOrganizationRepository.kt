/*
 * Keeps one process-wide PublishSubject in the companion; the class itself holds no state.
 */
package com.zenmetix.android.feature.account.data.repository

import io.reactivex.subjects.PublishSubject

/**
 * The pro user's organization profile.
 */
class ProOrganizationRepository {

    /**
     * PublishSubject replays nothing, so subscribers see only emissions made after they subscribe.
     */
    companion object {
        /** Emits each time the organization profile has been changed, so the screens that show it sync again. */
        @JvmField
        val updatedOrgProfile: PublishSubject<Any> = PublishSubject.create()
    }
}
