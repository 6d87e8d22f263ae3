/*
 * Holds the states a multi-level filter's secondary component moves through: Idle, Loading on tap,
 * then Success or Error from the host.
 */
package com.zenmetix.componenthub.component.mulitLevel.responseModel

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.ErrorData

/** Load state of a multi-level filter's secondary component. */
sealed class SecondaryComponentState {
    object Idle : SecondaryComponentState()
    object Loading : SecondaryComponentState()
    data class Success(val component: Component) : SecondaryComponentState()
    data class Error(val errorData: ErrorData) : SecondaryComponentState()
}
