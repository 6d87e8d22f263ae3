package com.zenmetix.android.aux_select.model.views.composables.chmyn

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** The "can't find what you need" section, once its message has loaded. */
@Composable
fun ChmynComposableView(chmynPageUIModelLiveData: LiveData<String?>) {
    val message = chmynPageUIModelLiveData.observeAsState().value
    message?.let { Text(it, style = BPFont.body) }
}
