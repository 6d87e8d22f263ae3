/*
 * Drives the deprecated android.hardware.Camera from a SurfaceView's holder callbacks: the camera
 * opens lazily and starts previewing once the surface exists. captureEnabled and capturing allow
 * one photo in flight at a time, and capture stays off until setCaptureEnabled(true) is called.
 */
package com.zenmetix.android.feature.search.visual.camera

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zenmetix.android.core.helper.permission.Permission
import com.zenmetix.android.core.helper.permission.PermissionUtil

/**
 * The visual search camera: shows its preview in a view finder and takes JPEG photos. The camera is
 * opened once the camera permission is granted, and released when the view finder's surface or the fragment is destroyed.
 */
@Suppress("DEPRECATION")
class CameraController(private val context: Context, fragment: Fragment) {

    private var camera: Camera? = null
    private var viewFinder: SurfaceView? = null
    private var captureEnabled = false
    private var capturing = false

    /**
     * Registered on the fragment's lifecycle in init, so the controller must be built while that
     * lifecycle can still take observers. ON_DESTROY then releases the camera even if no surface
     * callback ran.
     */
    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
    }

    private val previewCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            open()?.run {
                setPreviewDisplay(holder)
                startPreview()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            camera?.stopPreview()
            release()
        }
    }

    /**
     * Opens at most once: a held camera is returned as is, and without the permission the result
     * stays null. Camera.open() takes the first back-facing camera.
     */
    private fun open(): Camera? {
        if (camera == null && PermissionUtil.isGranted(context, Permission.CAMERA)) {
            camera = Camera.open()
        }
        return camera
    }

    fun attachViewFinder(viewFinder: SurfaceView) {
        // Unregisters from the previous view finder so its surface events no longer open or
        // release the camera.
        this.viewFinder?.holder?.removeCallback(previewCallback)
        this.viewFinder = viewFinder
        viewFinder.holder.addCallback(previewCallback)
    }

    fun attachSurface(surfaceView: SurfaceView) = attachViewFinder(surfaceView)

    fun setCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    fun hasFlashUnit(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    fun isFlashEnabled(): Boolean = camera?.parameters?.flashMode == Camera.Parameters.FLASH_MODE_TORCH

    /**
     * Takes a photo and hands its JPEG bytes and the camera's rotation to [onCaptured]; one photo at a
     * time, and none while capture is disabled or the camera can't be opened.
     */
    fun takePicture(onCaptured: (ByteArray, Float) -> Unit) {
        val camera = open()
        // Example: after setCaptureEnabled(true), a first call clears captureEnabled, so a second
        // tap before the JPEG arrives returns at once. The callback then turns capture back on.
        if (!captureEnabled || camera == null) return
        captureEnabled = false
        capturing = true
        camera.takePicture(null, null) { data, _ ->
            capturing = false
            captureEnabled = true
            // The preview stops once a photo is taken, so it is restarted before the result is
            // handed on.
            camera.startPreview()
            // The rotation passed on is camera id 0's sensor orientation, a multiple of 90 such as
            // 90.
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(0, it) }
            onCaptured(data, info.orientation.toFloat())
        }
    }

    private fun release() {
        camera?.release()
        camera = null
        // A photo still being taken is lost with the camera; the next one can be taken.
        if (capturing) {
            capturing = false
            captureEnabled = true
        }
    }
}
