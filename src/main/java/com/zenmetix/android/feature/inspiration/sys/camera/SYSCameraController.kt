/*
 * Runs a Camera2 preview and still capture on the main thread's handler, driven by the preview
 * surface. surfaceCreated opens the back camera (or the first one), makes a JPEG ImageReader, and
 * configures a session holding both the preview surface and the reader's, then starts a repeating
 * preview request. surfaceDestroyed and the end of the fragment's view close session, device and
 * reader again. The flash state and the preview request builder are public, so a caller can toggle
 * the flash and repeat the request on captureSession. takePicture sends one still request to the
 * reader and hands the JPEG bytes back.
 */
package com.zenmetix.android.feature.inspiration.sys.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * The room photo's camera (Camera2): the back camera's preview on the attached surface while the
 * fragment's view lives, the flash, and JPEG pictures handed over with the sensor's rotation.
 */
class SYSCameraController(context: Context, private val fragment: Fragment) {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * The camera callbacks and the picture listener all get this handler, so they run on the main
     * thread, where the surface callbacks also run.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var camera: CameraDevice? = null
    private var imageReader: ImageReader? = null
    /**
     * Degrees from SENSOR_ORIENTATION, 0 when the camera does not report it, and passed to
     * takePicture's caller as the picture's rotation.
     */
    private var sensorOrientation = 0

    var captureSession: CameraCaptureSession? = null
    var captureRequestBuilder: CaptureRequest.Builder? = null
    var flashOn = false

    fun attachSurfaceView(surfaceView: SYSAutoFitSurfaceView) {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = open(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
            override fun surfaceDestroyed(holder: SurfaceHolder) = close()
        })
        // A second path to close: each new view lifecycle gets an observer that closes the camera
        // when that view is destroyed. close can run twice, since it nulls what it closed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = close()
            })
        }
    }

    @SuppressLint("MissingPermission") // the screens ask for the camera permission before opening this one
    private fun open(holder: SurfaceHolder) {
        try {
            // Prefers a back-facing lens, then the first camera. With no camera at all nothing
            // opens and the preview stays empty.
            val id = cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: cameraManager.cameraIdList.firstOrNull() ?: return
            sensorOrientation = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            // Makes 1280x960 JPEGs with room for one image at a time. The reader is stored before
            // openCamera so that onOpened can tell whether it is still current.
            val reader = ImageReader.newInstance(1280, 960, ImageFormat.JPEG, 1).also { imageReader = it }
            cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // If close ran, or a newer open replaced the reader, while this camera was
                    // opening, the device belongs to a dead preview and is closed at once.
                    if (imageReader !== reader) { device.close(); return }
                    camera = device
                    @Suppress("DEPRECATION")
                    device.createCaptureSession(listOf(holder.surface, reader.surface), object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            captureSession = session
                            // The preview request targets only the preview surface.
                            // updateFlashMode edits this builder, and the change shows once the
                            // request is repeated.
                            captureRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(holder.surface) }
                            session.setRepeatingRequest(captureRequestBuilder!!.build(), null, handler)
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            Timber.e("camera session not configured")
                        }
                    }, handler)
                }

                // Disconnects and errors close the device without reopening it.
                override fun onDisconnected(device: CameraDevice) = device.close()
                override fun onError(device: CameraDevice, error: Int) = device.close()
            }, handler)
        } catch (e: CameraAccessException) {
            Timber.e(e)
        }
    }

    /** Switches the flash to the other state, on the preview's request (the caller repeats the request). */
    fun updateFlashMode() {
        flashOn = !flashOn
        captureRequestBuilder?.set(CaptureRequest.FLASH_MODE, if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
    }

    /** Takes a JPEG picture and hands its bytes and the rotation that turns it upright to [onPicture]. */
    fun takePicture(onPicture: (ByteArray, Float) -> Unit) {
        // Before open or after close there is no session or reader, so nothing is captured and
        // onPicture is not called.
        val session = captureSession ?: return
        val reader = imageReader ?: return
        // The listener is set before the capture is sent, so the image cannot arrive unheard. Each
        // call replaces the previous listener.
        reader.setOnImageAvailableListener({ r ->
            r.acquireLatestImage()?.use { image ->
                val buffer = image.planes[0].buffer
                // A JPEG image holds the whole encoded file in plane 0, so copying the buffer's
                // remaining bytes gives the picture.
                onPicture(ByteArray(buffer.remaining()).also { buffer.get(it) }, sensorOrientation.toFloat())
            }
        }, handler)
        try {
            val request = session.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                // FLASH_MODE_SINGLE fires the flash for this one frame when the user has turned it
                // on.
                if (flashOn) set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE)
            }
            session.capture(request.build(), null, handler)
        } catch (e: CameraAccessException) {
            Timber.e(e)
        }
    }

    private fun close() {
        // Closes session, then device, then reader, and nulls each one, so a repeated close and
        // the stale check in open both see them as gone.
        captureSession?.close()
        captureSession = null
        camera?.close()
        camera = null
        imageReader?.close()
        imageReader = null
    }
}
