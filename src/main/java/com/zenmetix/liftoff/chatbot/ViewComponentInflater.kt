package com.zenmetix.liftoff.chatbot

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenmetix.componenthub.ViewComponent

internal class ViewComponentInflater(
    private val ui: ChatBotUI,
    private val component: ViewComponent
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val layoutInflater = ui.activity.layoutInflater
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, component.layoutId(), null, false)
        // Binding variable 54 receives the component, so the inflated layout must declare a
        // variable with that id.
        binding.setVariable(54, component)
        return binding.root
    }
}
