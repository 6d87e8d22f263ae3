package com.zenmetix.android.controller.tools;

import com.zenmetix.android.controller.base.RootFragment;

/**
 * Use this interface to attach a callback for when a barcode is scanned.
 */
public interface ToolsScannerFrag$OnScan extends RootFragment.ResultHandler{

        /**
         * A callback to return a scanned barcode string back to the ToolsScannerFrag's callee.
         * @param scannedBarcodeResult The barcode string scanned by the camera.
         * @return true if barcode scanning was successful, false if a invalid barcode was scanned.
         */
        public boolean onScan(final String scannedBarcodeResult);

    }
