package com.zenmetix.liftoff.chatbot.composables

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenmetix.componenthub.ViewComponent
import kotlin.jvm.internal.Lambda

/**
 * Factory that inflates a data-bound layout for a ViewComponent, for hosting inside Compose.
 */
internal class ViewComponentInflater(
    private val activity: ComponentActivity,
    private val component: ViewComponent,
) : Lambda<View>(1), (Context) -> View {
    override fun invoke(context: Context): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            activity.getLayoutInflater(),
            component.getLayoutId(),
            null,
            false,
        )
        // Binds the component to the layout variable whose generated id is 54.
        binding.setVariable(54, component)
        return binding.getRoot()
    }
}
