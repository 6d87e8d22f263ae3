package com.zenmetix.android.aux_parts_finder.data.enums

import com.zenmetix.blueprint.compose.component.button.ButtonType

/**
 * SECONDARY and TERTIARY share the outlined button style, so only PRIMARY renders filled.
 */
enum class PartsFinderActionType(val buttonType: ButtonType) {
    PRIMARY(ButtonType.FILLED),
    SECONDARY(ButtonType.OUTLINED),
    TERTIARY(ButtonType.OUTLINED)
}
