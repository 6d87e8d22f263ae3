package com.zenmetix.android.controller.ar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmetix.android.controller.base.BaseFragment
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.databinding.ArOnboardingFragBinding

/**
 *
 * Modal to introduce the AR Cube experience.  Pressing on the cube will launch AR camera.
 *
 */

class AROnboardingFragment : BaseFragment() {

    companion object {
        private val TAG = "AROnboardingFragment"
    }

    // View binding
    private var _binding: ArOnboardingFragBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Method to be called when user consents to presenting the 3D model into their
     * own environment
     */
    private fun proceed() {

        // start the AR experience
        (activity as?  ARCoreActivity)?.let {
            // disable UI
            binding.actionButton.isEnabled = false
            // The button and the footer both call proceed, so both are disabled to block a second
            // tap.
            binding.footerLayout.isEnabled = false

            // launch ARs
            it.requestCameraPermission()

            // re-enable UI
            binding.actionButton.isEnabled = true
            // Re-enabled straight after the call returns; nothing waits for the permission result,
            // so the window only covers the synchronous part of requestCameraPermission.
            binding.footerLayout.isEnabled = true
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Override
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * On content view created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container supplies layout params only; the fragment attaches the view itself.
        _binding = ArOnboardingFragBinding.inflate(layoutInflater, container)
        return binding.root
    }

    /**
     * Clean up and memory
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not hold views past the view's lifetime.
        _binding = null
    }

    /**
     * handle click events for cube and button
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.debug(TAG, "onViewCreated()")

        // setup listener
        binding.actionButton.setOnClickListener {
            Log.debug(TAG, "showMeButton Clicked")
            proceed()
        }
        binding.footerLayout.setOnClickListener {
            Log.debug(TAG, "cube tapped")
            proceed()
        }
    }



}
