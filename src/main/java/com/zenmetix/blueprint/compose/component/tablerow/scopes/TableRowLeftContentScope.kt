package com.zenmetix.blueprint.compose.component.tablerow.scopes

import androidx.compose.foundation.layout.RowScope

/** Scope of the leading slot of a table row: the row's own [RowScope]. */
interface TableRowLeftContentScope : RowScope
