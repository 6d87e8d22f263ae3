package com.zenmetix.android.dagger.component

import android.content.Context
import com.zenmetix.android.RetrofitBaseUrlModule
import com.zenmetix.android.core.bottomnavigation.BottomNavActivityLifecycleCallbacks
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory
import com.zenmetix.android.core.dagger.session.CoreSessionModule
import com.zenmetix.android.core.dagger.session.PasskeyModule
import com.zenmetix.android.core.dagger.store.CoreProductDetailStoreModule
import com.zenmetix.android.core.dagger.store.CoreStoreModule
import com.zenmetix.android.core.passkey.PasskeyLoginService
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.session.domain.usecase.SignOutIdentityTokensUseCase
import com.zenmetix.android.telemetry.di.module.NetworkModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.DispatchingAndroidInjector
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The application's graph. Its implementation, [DaggerAppComponent], is written out by hand in
 * the shape Dagger generates, over the generated factories in the tree.
 */
@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        NetworkModule::class,
        RetrofitBaseUrlModule::class,
        CoreSessionModule::class,
        PasskeyModule::class,
        CoreStoreModule::class,
        CoreProductDetailStoreModule::class
    ]
)
interface AppComponent {

    fun androidInjector(): DispatchingAndroidInjector<Any>

    fun bottomNavActivityLifecycleCallbacks(): BottomNavActivityLifecycleCallbacks

    fun okHttpClient(): OkHttpClient

    fun identityRepository(): IdentityRepository

    fun passkeyLoginService(): PasskeyLoginService

    fun signOutIdentityTokensUseCase(): SignOutIdentityTokensUseCase

    fun viewModelFactory(): ViewModelFactory

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): AppComponent
    }
}
