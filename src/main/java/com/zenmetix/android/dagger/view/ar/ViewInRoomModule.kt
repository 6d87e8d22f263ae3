package com.zenmetix.android.dagger.view.ar

import com.zenmetix.android.controller.shop.ViewInRoomRepositoryImpl
import com.zenmetix.android.feature.select.viewinroom.ViewInRoomRepository
import com.zenmetix.android.sdk.network.manager.ArAssetManagerV2
import com.zenmetix.android.util.PermissionsManager

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Binds the ViewInRoomRepository interface to ViewInRoomRepositoryImpl, so consumers depend only
 * on the interface and get the asset and permission managers from the graph.
 */
@Module
abstract class ViewInRoomModule {

    @Module
    companion object {
        /**
         * A static provider in the companion object lets Dagger call it without creating an
         * instance of the abstract module.
         */
        @Provides
        @JvmStatic
        fun provideViewInRoomRepository(
            arAssetManager: ArAssetManagerV2,
            permissionsManager: PermissionsManager
        ): ViewInRoomRepository {
            return ViewInRoomRepositoryImpl(arAssetManager, permissionsManager)
        }
    }
}
