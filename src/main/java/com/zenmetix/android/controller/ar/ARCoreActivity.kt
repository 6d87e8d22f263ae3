package com.zenmetix.android.controller.ar

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.R
import com.zenmetix.android.analytics.AnalyticsManager
import com.zenmetix.android.controller.root.RootActivity
import com.zenmetix.android.core.bottomnavigation.handleBackPressed
import com.zenmetix.android.core.bottomnavigation.launchActivity
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.customviews.ErrorDialogFragment
import com.zenmetix.android.customviews.GetCoordinatorLayout
import com.zenmetix.android.customviews.PermissionRationaleDialogFragment
import com.zenmetix.android.databinding.ArActivityBinding
import com.zenmetix.android.sdk.model.product.Product
import com.zenmetix.android.sdk.model.product.ProductARInformation
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager
import com.zenmetix.android.util.PermissionsManager
import com.unity3d.player.UnityPlayer
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class ARCoreActivity : RootActivity(), GetCoordinatorLayout {
    private var mUnityPlayer: ARUnityPlayer? = null
    private var isUnityAppLoopRunning = false
    private var hasCameraPermission = false
    var arCoordinatorLayout: CoordinatorLayout? = null
    private lateinit var binding: ArActivityBinding
    private lateinit var prefs: SharedPreferencesManager
    lateinit var product: Product

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.debug(TAG, "onCreate()")
        // This must come before super.onCreate and setContentView, because window features cannot
        // be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = ArActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = SharedPreferencesManager.getInstance()
        val intentProduct = intent.getParcelableExtra<Product>(PRODUCT_KEY)
        // The product is required by onResume, the analytics calls and the overlay. Finishing here
        // returns before any of them, and before the Unity player is created.
        if (intentProduct == null) {
            Log.error(TAG, CREATED_WITH_NULL_PRODUCT)
            finish()
            return
        } else {
            product = intentProduct
        }
        checkCameraPermission()

        // Hides the Navigation Bar
        val type: Int = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.decorView.systemUiVisibility = type
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE

        mUnityPlayer = ARUnityPlayer(this)
        binding.frameContainer.addView(mUnityPlayer)
        mUnityPlayer?.requestFocus()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // This mirrors the onCreate check. A relaunch without a product finishes the activity
        // rather than leaving the old product in place.
        val intentProduct = intent.getParcelableExtra<Product>(PRODUCT_KEY)
        if (intentProduct == null) {
            Log.error(TAG, CREATED_WITH_NULL_PRODUCT)
            finish()
            return
        } else {
            product = intentProduct
        }
    }

    fun checkCameraPermission() {
        hasCameraPermission = PermissionsManager.getInstance().hasBeenGranted(PermissionsManager.Permission.CAMERA, this)
        if (!hasCameraPermission) {
            Log.debug(TAG, "never show permission req: ${neverShowCameraPermissionRequestChecked()}")
            // The flag is only set after the user denies the system request with "don't ask
            // again", so asking through the system dialog again would be suppressed.
            if (neverShowCameraPermissionRequestChecked()) {
                displaySecondChanceDialog()
            } else {
                val fragment = AROnboardingFragment()
                supportFragmentManager.commit {
                    add(R.id.arFragmentHolder, fragment)
                    addToBackStack(null)
                }
            }
        } else {
            // The false argument records that onboarding was skipped because permission was
            // already held. requestCameraPermission records true.
            AnalyticsManager.getInstance().trackArOnboardingClickthrough(false, product)
        }
    }

    override fun onDestroy() {
        loadTimeoutJob?.cancel()
        mUnityPlayer?.destroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mUnityPlayer?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the critical running level forwards a low-memory signal to Unity. Other trim levels
        // are left to the default handling.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer?.lowMemory()
        }
    }

    // Pause Unity
    override fun onPause() {
        Log.debug(TAG, "onPause()")
        // Unity is paused before the superclass runs. In onResume it is resumed only after super
        // and only with camera permission.
        mUnityPlayer?.pause()
        super.onPause()
    }

    // Resume Unity
    override fun onResume() {
        Log.debug(TAG, "onResume()")
        super.onResume()
        hasCameraPermission = PermissionsManager.getInstance().hasBeenGranted(PermissionsManager.Permission.CAMERA, this)

        // Unity is resumed and fed the asset only once the camera permission is granted. Without
        // it the onboarding fragment or the second-chance dialog from checkCameraPermission stays
        // in front, and Unity stays paused.
        if (hasCameraPermission) {
            mUnityPlayer?.resume()
            // The product id and asset URL are sent before AppStart. Either value is null when the
            // product carries no AR information.
            loadAsset(product.productArInformation)
            Log.debug(TAG, "calling app start()")
            UnityPlayer.UnitySendMessage("LARController", "AppStart", SharedPreferencesManager.getInstance().arViewShown)
            // This runs on every resume with permission; the overlay and its load timer are
            // added on the first one only.
            setUnityPlayerView()
        }
    }

    override fun onStop() {
        Log.debug(TAG, "onStop()")
        super.onStop()
        // The player is quit on stop only when the activity is finishing, and destroyed again in onDestroy.
        if (isFinishing) {
            mUnityPlayer?.quit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    // Forwards key events to the Unity player.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }

    // Forwards key events to the Unity player.
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }

    // Forwards key events to the Unity player.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }

    private fun handleKeyEvent(event: KeyEvent): Boolean {
        Log.debug(TAG, "handleKeyEvent $event")
        // Back is consumed here and never reaches onBackPressed through this path. It shuts Unity
        // down and finishes the activity, and it is never injected into the player.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            quitUnityPlayer()
            true
        } else mUnityPlayer?.injectEvent(event) ?: false
    }

    // Forwards touch events to the Unity player.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: false
    }

    // Forwards generic motion events to the Unity player.
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: false
    }

    private fun loadAsset(arInformation: ProductARInformation?) {
        Log.debug(TAG, "loadAsset()")
        UnityPlayer.UnitySendMessage("LARController", "SendProductId", arInformation?.prodId)
        UnityPlayer.UnitySendMessage("LARController", "SendAssetUrl", arInformation?.url)
    }

    override fun onBackPressed() {
        Log.debug(TAG, "onBackPressed()")
        // AppShutdown is sent and finish() is called before the default back handling and the
        // bottom-navigation handler run.
        quitUnityPlayer()
        super.onBackPressed()
        handleBackPressed(this)
    }

    fun requestCameraPermission() {
        Log.debug(TAG, "requestCameraPermission()")
        AnalyticsManager.getInstance().trackArOnboardingClickthrough(true, product)
        PermissionsManager.getInstance().newPermissionRequestCompletable(PermissionsManager.Permission.CAMERA, this)
            .subscribe(object: CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the activity's disposables, so it is tied to
                    // this activity rather than left running on its own.
                    addDisposable(d)
                }

                override fun onComplete() {
                    Log.debug(TAG, "user accepted camera permission()")
                    return
                }

                override fun onError(e: Throwable) {
                    Log.debug(TAG, "User Denied Camera Permission")
                        // After a denial, a false rationale flag is taken to mean "don't ask
                        // again". It is stored so that the next checkCameraPermission shows the
                        // second-chance dialog instead of onboarding.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this@ARCoreActivity, Manifest.permission.CAMERA)) {
                            Log.debug(TAG, "Never Show Again checked")
                            prefs.cameraPermissionNeverShowAgain = (true)
                        }
                    // Any denial ends the AR session.
                    quitUnityPlayer()
                    return
                }

            })
    }

    fun UnityMessage(_msg: String) {
        Log.debug(TAG, "UnityMessage: $_msg")
        // Unity messages are lower-cased with Locale.US before matching, so the companion
        // constants must stay lower case. Messages that match no constant are ignored.
        when (_msg.lowercase(Locale.US)) {
            APPLOOP_RUNNING -> {
                Log.debug(TAG, "Apploop Running")
                isUnityAppLoopRunning = true
                revealUnityView()
            }
            SHOW_ADD_TO_CART -> showAddToCart(true)
            HIDE_ADD_TO_CART -> showAddToCart(false)
            TUTORIAL_FINISHED -> {
                SharedPreferencesManager.getInstance().setArViewShown()
                showAddToCart(true)
            }
            APP_EXIT -> {
                Log.debug(TAG, "exitButton Clicked")
                quitUnityPlayer()
            }
            // This is the only branch that posts to the UI thread itself. The other branches
            // either reach it through showAddToCart and revealUnityView, or only set fields and
            // send Unity messages.
            ASSET_FAILED_TO_LOAD -> runOnUiThread { showUnityMessageSnackbar() }
        }
    }

    private fun setUnityPlayerView() {
        Log.debug(TAG, "setUnityPlayerView()")
        // The current fragment is looked up before the overlay is added. Afterwards
        // findFragmentById would return the overlay, and the onboarding fragment would never be
        // popped.
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.arFragmentHolder)
        if (currentFragment is ARCoreOverlayFragment) return
        setLoadScreen()
        navigateToOverlay()
        if (currentFragment is AROnboardingFragment) {
            // The onboarding fragment was added with addToBackStack in checkCameraPermission, so
            // popping the back stack removes it. The overlay is committed without a back stack
            // entry and stays.
            supportFragmentManager.popBackStackImmediate()
        }
    }

    private fun navigateToOverlay() {
        Log.debug(TAG, "navigateToOverlay()")
        val overlayProduct = intent.getParcelableExtra<Product>(PRODUCT_KEY)
        Log.debug(TAG, "product = $overlayProduct")
        val isNewPdp = intent.getBooleanExtra(IS_NEW_PDP_KEY, false)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The product is read from the current intent rather than the product property;
        // onNewIntent calls setIntent so that both refer to the same extra. requireNotNull throws
        // if the extra is missing, but onCreate and onNewIntent already finish the activity in
        // that case.
        val fragment = ARCoreOverlayFragment.newInstance(requireNotNull(overlayProduct), isNewPdp)
        supportFragmentManager.commit {
            add(R.id.arFragmentHolder, fragment)
        }
    }

    private val delayTime: Long = 15000
    private var loadTimeoutJob: Job? = null

    private fun setLoadScreen() {
        Log.debug(TAG, "setLoadScreen()")
        binding.overlayFrame.setBackgroundResource(R.drawable.ar_background)
        binding.progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this,
            R.color.white),
            PorterDuff.Mode.MULTIPLY)
        binding.progressBar.visibility = View.VISIBLE
        binding.overlayFrame.visibility = View.VISIBLE

        // Shows an error dialog if the loading screen is still visible after the delay
        loadTimeoutJob = GlobalScope.launch(Dispatchers.Main) {
            delay(delayTime)
            if (!isFinishing && binding.overlayFrame.visibility == View.VISIBLE) {
                displayErrorStartingARDialog()
            }
        }
    }

    fun revealUnityView() {
        runOnUiThread { invokeRevealUnityView() }
    }

    private fun invokeRevealUnityView() {
        Log.debug(TAG, "revealUnityView()")
        binding.overlayFrame.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun getCoordinatorLayout(): CoordinatorLayout? {
        return arCoordinatorLayout
    }

    private fun showUnityMessageSnackbar() {
        val snackbar = Snackbar.make(binding.arActivityRoot, R.string.Error_while_loading_objects, Snackbar.LENGTH_LONG)
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            // Dismissal by any means, including timeout, ends the AR session.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                quitUnityPlayer()
            }
        })
        snackbar.show()
    }

    fun displayErrorStartingARDialog() {
        val dialog = ErrorDialogFragment.newInstance(getString(R.string.ar_error_title),
            getString(R.string.ar_error_message))
        // Confirming the error dialog leaves AR entirely. There is no retry.
        dialog.setPositiveButtonListener { _: DialogInterface?, _: Int -> quitUnityPlayer() }
        dialog.show(supportFragmentManager, "ErrorDialogFragment")
    }

    fun quitUnityPlayer() {
        UnityPlayer.UnitySendMessage("LARController", "AppShutdown", "")
        finish()
    }

    /**
     * Forwards the cart tap to Unity, and passes a null id through unchanged.
     */
    fun unityAnalyticsAddToCartTapped(prodId: String?) {
        UnityPlayer.UnitySendMessage("LARController", "UserTappedOnShoppingCart", prodId)
    }

    fun showAddToCart(show: Boolean) {
        runOnUiThread { showAddToCartFromFragment(show) }
    }

    private fun showAddToCartFromFragment(show: Boolean) {
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.arFragmentHolder)
        if (currentFragment is ARCoreOverlayFragment) {
            currentFragment.showAddToCart(show)
        }
    }

    fun displaySecondChanceDialog() {
        val dialog = PermissionRationaleDialogFragment.newInstance(getString(R.string.Camera_Permission_Not_Granted),
            getString(R.string.Camera_Required_For_AR),
            PermissionsManager.Permission.CAMERA)
        // Declining the second chance exits AR.
        dialog.setNegativeButtonListener { _: DialogInterface?, _: Int -> quitUnityPlayer() }
        dialog.show(supportFragmentManager, "PermissionRationaleDialogFragment")
    }

    private fun neverShowCameraPermissionRequestChecked(): Boolean {
        return prefs.cameraPermissionNeverShowAgain
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.debug(TAG, "onRequestPermissionsResult()")
        // A null completable means PermissionsManager did not claim this request code, so the
        // result is passed on to the default handling.
        val completable = PermissionsManager.getInstance().createPermission(requestCode, grantResults, this)
        if (completable == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val TAG = "ARCoreActivity ; LAR "
        private const val IS_NEW_PDP_KEY = "IS_NEW_PDP_KEY"
        private const val APPLOOP_RUNNING = "apploop running"
        private const val SHOW_ADD_TO_CART = "show add to cart"
        private const val HIDE_ADD_TO_CART = "hide add to cart"
        private const val TUTORIAL_FINISHED = "tutorial_finished"
        private const val APP_EXIT = "app_exit"
        private const val ASSET_FAILED_TO_LOAD = "asset_failed_to_load"
        private const val LAR_CONTROLLER = "LARController"
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val CREATED_WITH_NULL_PRODUCT = "ARCoreActivity created with null product"
        /**
         * Exposes the private TAG to callers outside the class.
         */
        fun getTAG(): String {
            return TAG
        }

        fun startActivity(context: Context, product: Product, isNewPdp: Boolean? = null) {
            val intent = Intent(context, ARCoreActivity::class.java)
            intent.putExtra(PRODUCT_KEY, product)
            // When isNewPdp is null, navigateToOverlay reads it as false through the
            // getBooleanExtra default.
            intent.putExtra(IS_NEW_PDP_KEY, isNewPdp)
            launchActivity(context, intent)
        }
    }
}
