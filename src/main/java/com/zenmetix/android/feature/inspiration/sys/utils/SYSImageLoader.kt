package com.zenmetix.android.feature.inspiration.sys.utils

import android.content.Context
import coil3.EventListener
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import android.graphics.Bitmap
import okhttp3.OkHttpClient

/** A coil image loader for the engine's images that reports the load of [url] to [onError] and [onSuccess]. */
fun createImageLoader(context: Context, url: String, onError: () -> Unit, onSuccess: () -> Unit): ImageLoader =
    ImageLoader.Builder(context)
        .components { add(OkHttpNetworkFetcherFactory()) }
        .eventListener(object : EventListener() {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                if (request.data == url) onSuccess()
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                if (request.data == url) onError()
            }
        })
        .build()

/** The loader of the rendered images; with the dark theme ("a") each image is asked for in that theme. */
fun Context.getImageLoader(darkModeKey: String?): ImageLoader =
    ImageLoader.Builder(this)
        .components {
            add(OkHttpNetworkFetcherFactory(callFactory = {
                OkHttpClient.Builder().addInterceptor { chain ->
                    val request = chain.request()
                    chain.proceed(if (darkModeKey == null) request else
                        request.newBuilder().url(request.url.newBuilder().addQueryParameter("theme", darkModeKey).build()).build())
                }.build()
            }))
        }
        .build()

/** A request for a rendered image that reports its end to [onError] or [onSuccess]; software bitmaps, so they can be drawn on. */
fun Context.buildImageRequest(url: String, onError: () -> Unit, onSuccess: () -> Unit): ImageRequest.Builder =
    ImageRequest.Builder(this)
        .data(url)
        .allowHardware(false)
        .listener(onError = { _, _ -> onError() }, onSuccess = { _, _ -> onSuccess() })

/** The bitmap of a finished image request, none when it failed. */
object SYSCoilCacheUtil {
    fun toBitmap(result: ImageResult): Bitmap? = (result as? SuccessResult)?.image?.toBitmap()
}
