package com.zenmetix.android.controller.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.DecodeThread;
import com.google.zxing.client.android.DecoderActivityInterface;
import com.google.zxing.client.android.ViewfinderResultPointCallback;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraConfigurationManager;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.camera.CameraUtils;
import com.google.zxing.client.android.camera.FlashlightManager;
import com.google.zxing.client.android.engine.ZXingEngine;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledTextView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import com.zenmetix.android.controller.base.RootFragment;

/**
 * Fragment that drives the camera preview and barcode decoding; QR codes open as links, other
 * formats go to the result handler as an OnScan.
 */
public class ToolsScannerFrag extends BaseFragment implements SurfaceHolder.Callback, DecoderActivityInterface
{
    private static final String TAG = ToolsScannerFrag.class.getSimpleName();

    private static final String BUNDLE_KEY_MENTION_QR_CODE = "mentionQRCodes";

    public static final String SCAN = "SCAN";
    public static final String QR_CODE = "QR CODE";

    private String scannerInstructionsText;

    private SurfaceHolder surfaceHolder;

    private ZXingEngine zXingEngine = null;

    private boolean hasCameraSupport = false;

    private boolean hasSurface = false;

    //Views and handlers
    @InjectView(R.id.surfaceView) SurfaceView surfaceView;

    @InjectView(R.id.viewfinderView) ViewfinderView viewfinderView;

    @InjectView(R.id.instructions_top_textview) StyledTextView scannerInstructions;

    CaptureActivityHandler handler;

    @Override
    public Page getAnalyticsPage()
    {

        // The cast throws ClassCastException if the result handler is not an OnScan, so callers
        // must set one before this runs.
        if (((ToolsScannerFrag.OnScan) getResultHandler()) instanceof ToolsQuickListFrag)
            return Page.quickListScan;

        return Page.toolsScan;
    }

    /**
     * @param mentionQRCode Determines whether instructions on this instance of the ScannerFrag will be QR Code specific, or more generic.
     * @return A new instance of ToolsScannerFrag.
     */
    public static ToolsScannerFrag newInstance(final boolean mentionQRCode) {
        // Arguments go in a Bundle rather than a field, so the flag is still there when the
        // fragment is recreated.
        ToolsScannerFrag toolsScannerFrag = new ToolsScannerFrag();

        Bundle arguments = new Bundle();
        arguments.putBoolean(BUNDLE_KEY_MENTION_QR_CODE, mentionQRCode);
        toolsScannerFrag.setArguments(arguments);

        return toolsScannerFrag;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate()");

        // getArguments() must be non-null here, so build instances through newInstance and not the
        // bare constructor.
        if(getArguments().getBoolean(BUNDLE_KEY_MENTION_QR_CODE)){
            scannerInstructionsText = getActivity().getString(R.string.fragment_tools_scanner_str_scan_qr_instructions);
        } else {
            scannerInstructionsText = getActivity().getString(R.string.fragment_tools_scanner_str_scan_instructions);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater aInflater, final ViewGroup aContainer, final Bundle aSavedInstanceState)
    {
        Log.v(TAG, "onCreateView()");

    	//Inflate the layout
        View root = aInflater.inflate(R.layout.fragment_tools_scanner, aContainer, false);

        ButterKnife.inject(this, root);

        //Set fields based on defaults
        scannerInstructions.setText(scannerInstructionsText);

        //Setup viewfinderView
        viewfinderView.setFocusable(true);
        viewfinderView.setVisibility(View.VISIBLE);

        //Setup scannerView
        surfaceView.setFocusable(true);

        //Check for Camera hardware
        if (CameraManager.b(getActivity().getApplicationContext())){
            hasCameraSupport = true;

            CameraManager.a(getActivity());
        }
        else
            showNoCameraFoundDialog();

        // Reset per view so a recreated view waits for a fresh surfaceCreated before the camera
        // starts.
        handler = null;
        hasSurface = false;

        return root;
    }

	@Override
    public void onResume()
    {
        super.onResume();

        Log.v(TAG, "onResume()");

        getBaseActivity().hideActionBar();

        getBaseActivity().hideTabBar();

        // When the surface already exists from an earlier resume, surfaceCreated will not fire
        // again, so the camera is started directly.
        if (hasCameraSupport)
        {
            //Set the surface holder for the camera
            surfaceHolder = surfaceView.getHolder();

            if (hasSurface)
                initCamera(surfaceHolder);
            else
            {
                surfaceHolder.addCallback(this);
                // Push buffers are set for older platforms, where the camera preview needs this
                // surface type.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    @Override
    public void onPause()
    {
        Log.v(TAG, "onPause()");

        // The action bar is restored through the application's current activity, while the tab bar
        // goes through the base activity.
        LowesApplication.getInstance().mainActivity.showActionBar();
        getBaseActivity().showTabBar();

        // Shutdown order matters: mark DONE so late results are ignored, stop the preview, stop
        // the decode thread, join it, then drop queued messages.
        if (handler != null)
        {
            //Stop decoding, halt the preview and wait for the decode thread to finish
            CaptureActivityHandler activeHandler = handler;
            activeHandler.b = CaptureActivityHandler.State.DONE;

            CameraManager cameraManager = CameraManager.a();
            // The preview is only stopped if the camera is open and previewing; g tracks that
            // state.
            if (cameraManager.c != null && cameraManager.g)
            {
                if (!cameraManager.i)
                    cameraManager.c.setPreviewCallback(null);

                cameraManager.c.stopPreview();
                // Clears the preview and focus callbacks so no frames reach the handlers after
                // stopping.
                cameraManager.j.a(null, 0);
                cameraManager.k.a(null, 0);
                cameraManager.g = false;
            }

            // Asks the decode thread to quit; the join below waits for it so it never touches a
            // released camera.
            Message.obtain(activeHandler.a.a(), R.id.quit).sendToTarget();

            try
            {
                activeHandler.a.join();
            }
            catch (InterruptedException e)
            {
                //Continue shutting down
            }

            // Removes results posted before the thread ended so none are handled after pause.
            activeHandler.removeMessages(R.id.decode_succeeded);
            activeHandler.removeMessages(R.id.decode_failed);

            handler = null;
        }

        // The camera is released on every pause so other apps can open it; initCamera reopens it
        // on resume.
        if (CameraManager.a() != null)
        {
            //Release the camera
            CameraManager cameraManager = CameraManager.a();
            if (cameraManager.c != null)
            {
                FlashlightManager.a();
                cameraManager.c.release();
                cameraManager.c = null;
                cameraManager.d = null;
                cameraManager.e = null;
            }
        }

        super.onPause();
    }

    @Override
    public void onStop()
    {
        Log.v(TAG, "onStop()");

        // The engine is dropped on stop and rebuilt with fresh hints by initCamera on the next
        // start.
        if (zXingEngine != null)
            zXingEngine = null;

        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        Log.v(TAG, "onDestroy()");

        // Clears hasSurface so a later view does not assume the old surface is still usable.
        surfaceDestroyed(surfaceHolder);

        super.onDestroy();
    }

    /**
     * Opens the camera, sets orientation, picks a preview size once, applies flash and zoom, then
     * starts the decode handler. IO and runtime failures are only logged, which leaves the preview
     * blank.
     */
    private void initCamera(final SurfaceHolder aSurfaceHolder)
    {
        // Zoom is kept in tenths: 27 means 2.7x.
        int tenDesiredZoom = 27;

        Log.v(TAG, "initCamera()");

        try
        {
            //Open the camera
            CameraManager cameraManager = CameraManager.a();
            Activity activity = getActivity();

            if (cameraManager.c == null)
            {
                cameraManager.c = Camera.open();

                if (cameraManager.c == null)
                    throw new IOException();
            }

            // On API 8 and above, CameraUtils sets orientation; older devices only take the raw
            // "orientation" and "rotation" parameter strings.
            if (Integer.parseInt(Build.VERSION.SDK) >= 8)
                CameraUtils.a(cameraManager.c);
            else
            {
                Camera.Parameters orientationParameters = cameraManager.c.getParameters();

                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    orientationParameters.set("orientation", "portrait");
                    orientationParameters.set("rotation", 90);
                }

                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    orientationParameters.set("orientation", "landscape");
                    orientationParameters.set("rotation", 90);
                }

                cameraManager.c.setParameters(orientationParameters);
            }

            cameraManager.c.setPreviewDisplay(aSurfaceHolder);

            //Work out screen and camera resolutions on first use
            if (!cameraManager.f)
            {
                cameraManager.f = true;

                CameraConfigurationManager configManager = cameraManager.b;
                Camera.Parameters initialParameters = cameraManager.c.getParameters();

                configManager.d = initialParameters.getPreviewFormat();
                configManager.e = initialParameters.get("preview-format");

                Display display = ((WindowManager) configManager.a.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                configManager.b = new Point(display.getWidth(), display.getHeight());

                Point screenResolution = configManager.b;

                String previewSizeValues = initialParameters.get("preview-size-values");
                // Some devices report only the singular key, so it is the fallback.
                if (previewSizeValues == null)
                    previewSizeValues = initialParameters.get("preview-size-value");

                Point cameraResolution = null;
                if (previewSizeValues != null)
                    cameraResolution = CameraConfigurationManager.a(previewSizeValues, screenResolution);

                // With no size list, the screen size is rounded down to a multiple of 8, for
                // example 480x854 becomes 480x848.
                configManager.c = cameraResolution == null
                        ? new Point(screenResolution.x >> 3 << 3, screenResolution.y >> 3 << 3)
                        : cameraResolution;
            }

            //Apply preview size, flash and zoom settings
            CameraConfigurationManager configurationManager = cameraManager.b;
            Camera camera = cameraManager.c;
            Camera.Parameters parameters = camera.getParameters();

            parameters.setPreviewSize(configurationManager.c.x, configurationManager.c.y);

            if (Build.MODEL.contains("Behold II") && CameraManager.a == 3)
                parameters.set("flash-value", 1);
            else
                parameters.set("flash-value", 2);

            parameters.set("flash-mode", "off");

            String zoomSupported = parameters.get("zoom-supported");

            // A missing zoom-supported key is treated as supported.
            if (zoomSupported == null || Boolean.parseBoolean(zoomSupported))
            {
                String maxZoom = parameters.get("max-zoom");

                if (maxZoom != null)
                {
                    try
                    {
                        // For example, max-zoom "2.0" gives 20 tenths, so the desired zoom becomes
                        // 20 rather than 27.
                        int tenMaxZoom = (int) (Double.parseDouble(maxZoom) * 10.0);
                        tenDesiredZoom = 27 <= tenMaxZoom ? 27 : tenMaxZoom;
                    }
                    catch (NumberFormatException e)
                    {
                        //Keep the desired zoom
                    }
                }

                String takingPictureZoomMax = parameters.get("taking-picture-zoom-max");
                int zoom;

                if (takingPictureZoomMax != null)
                {
                    try
                    {
                        zoom = Integer.parseInt(takingPictureZoomMax);

                        // Caps the zoom at the device's picture-zoom limit.
                        if (tenDesiredZoom <= zoom)
                            zoom = tenDesiredZoom;
                    }
                    catch (NumberFormatException e)
                    {
                        zoom = tenDesiredZoom;
                    }
                }
                else
                    zoom = tenDesiredZoom;

                String motZoomValues = parameters.get("mot-zoom-values");

                if (motZoomValues != null)
                    zoom = CameraConfigurationManager.a(motZoomValues, zoom);

                String motZoomStep = parameters.get("mot-zoom-step");

                if (motZoomStep != null)
                {
                    try
                    {
                        int tenZoomStep = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0);

                        // Rounds down to a whole step: a step of 0.5 gives 5 tenths, so 27 becomes
                        // 25. Steps of 0.1 or less leave it unchanged.
                        if (tenZoomStep > 1)
                            zoom -= zoom % tenZoomStep;
                    }
                    catch (NumberFormatException e)
                    {
                        //Keep the current zoom
                    }
                }

                // The zoom value goes back into multiples: 25 tenths is sent as "2.5".
                if (maxZoom != null || motZoomValues != null)
                    parameters.set("zoom", String.valueOf(zoom / 10.0));

                if (takingPictureZoomMax != null)
                    parameters.set("taking-picture-zoom", zoom);
            }

            camera.setParameters(parameters);

            if (zXingEngine == null)
                initZXingEngine();

            // The handler creates the decode thread. The engine can only be assigned after its
            // latch fires, or the thread would see a null engine.
            if (handler == null)
            {
                handler = new CaptureActivityHandler(this.getActivity(), this);

                //Wait for the decode thread to be ready, then hand it the engine
                DecodeThread decodeThread = handler.a;

                try
                {
                    decodeThread.b.await();
                }
                catch (InterruptedException e)
                {
                    //Continue with the engine assignment
                }

                decodeThread.a.a = zXingEngine;
            }
        }
        catch (IOException ioe)
        {
            Log.w(TAG, ioe);
        }
        catch (RuntimeException e)
        {
            Log.w(TAG, "Unexpected error initializing camera");
        }
    }

    private void showNoCameraFoundDialog(){
        DialogOk error = new DialogOk(
                getActivity(),
                getActivity().getResources().getString(R.string.dialog_pp_str_title_urprise),
                getActivity().getResources().getString(R.string.dialog_pp_str_scanning_without_camera),
                null);
        error.show();
    }

    private void showInvalidQRCodeDialog(){

        DialogOk error = new DialogOk(
                getActivity(),
                getActivity().getResources().getString(R.string.dialog_pp_str_title_scanning_without_camera),
                getActivity().getResources().getString(R.string.dialog_pp_str_content_invalid_qr_code_link),
                new DialogOk.DialogResultHandler()
                {
                    @Override
                    public void finishOk()
                    {
                        // On OK, decoding restarts through the handler; handler must still be non-null.
                        handler.sendEmptyMessage(R.id.restart_preview);
                    }
                });
        error.show();
    }

    private void showInvalidBarcodeDialog(){
        DialogOk error = new DialogOk(
                getActivity(),
                getActivity().getResources().getString(R.string.dialog_pp_str_title_scanning_without_camera),
                getActivity().getResources().getString(R.string.dialog_pp_str_content_invalid_barcode),
                new DialogOk.DialogResultHandler()
                {
                    @Override
                    public void finishOk()
                    {
                        // Restarts decoding after the invalid-barcode dialog is dismissed.
                        handler.sendEmptyMessage(R.id.restart_preview);
                    }
                });
        error.show();
    }

    public void initZXingEngine()
    {
        Log.v(TAG, "initZXingEngine()");

        final ViewfinderResultPointCallback pointCallback = new ViewfinderResultPointCallback(viewfinderView);

        // Retail formats: UPC and EAN product codes plus RSS-14.
        final Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>(5);
        decodeFormats.add(BarcodeFormat.UPC_A);
        decodeFormats.add(BarcodeFormat.UPC_E);
        decodeFormats.add(BarcodeFormat.EAN_13);
        decodeFormats.add(BarcodeFormat.EAN_8);
        decodeFormats.add(BarcodeFormat.RSS_14);

		final Vector<BarcodeFormat> simpleDecodeFormats = new Vector<BarcodeFormat>(decodeFormats.size() + 4);
		simpleDecodeFormats.addAll(decodeFormats);
		simpleDecodeFormats.add(BarcodeFormat.CODE_39);
		simpleDecodeFormats.add(BarcodeFormat.CODE_93);
		simpleDecodeFormats.add(BarcodeFormat.CODE_128);
		simpleDecodeFormats.add(BarcodeFormat.ITF);

        // QR comes first, followed by all the 1D formats. The list is never empty, so the empty
        // branch below never applies.
        final Vector<BarcodeFormat> allDecodeFormats = new Vector<BarcodeFormat>();
        allDecodeFormats.add(BarcodeFormat.QR_CODE);
        allDecodeFormats.addAll(simpleDecodeFormats);

        final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(3);

    	// TRY_HARDER trades speed for accuracy on each frame.
    	hints.put(DecodeHintType.TRY_HARDER, true);
    	hints.put(DecodeHintType.POSSIBLE_FORMATS, allDecodeFormats.isEmpty() ? new Vector<BarcodeFormat>() : allDecodeFormats);
    	hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);

		zXingEngine = new ZXingEngine(hints);
    }

    @Override
    public Handler getHandler()
    {
        return handler;
    }

    public SharedPreferences getSharedPreferences()
    {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public void handleDecode(final Result rawResult, final Bitmap barcode)
    {
        Log.v(TAG, "handleDecode()");

        Log.d(TAG, "scanResult is null, continuing");

        // QR text is opened as a browsable VIEW intent. Clearing the component and selector keeps
        // the intent from targeting a specific app, and any failure shows the invalid-QR dialog.
        if (rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE)
        {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rawResult.getText()));
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                viewIntent.setComponent(null);
                viewIntent.setSelector(null);
                getActivity().startActivity(viewIntent);
            }
            catch (Exception e){
                Log.w(TAG + ".handleDecode", e);
                showInvalidQRCodeDialog();
            }
        }
        else
        {
            // true means the handler accepted the code, so the scanner closes. false shows a
            // dialog whose OK resumes scanning.
            boolean result = ((ToolsScannerFrag.OnScan) getResultHandler()).onScan(rawResult.getText());

            if (result)
                getActivity().onBackPressed();
            else
                showInvalidBarcodeDialog();

        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height)
    {
        return;
    }

	@Override
	public BackStack getBackStack() {

		return null;
	}

	@Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder)
    {
        // Guards against starting the camera twice if the callback fires again.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder)
    {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    @Override
    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    /**
     * Use this interface to attach a callback for when a barcode is scanned.
     */
    public interface OnScan extends RootFragment.ResultHandler{

            /**
             * A callback to return a scanned barcode string back to the ToolsScannerFrag's callee.
             * @param scannedBarcodeResult The barcode string scanned by the camera.
             * @return true if barcode scanning was successful, false if a invalid barcode was scanned.
             */
            public boolean onScan(final String scannedBarcodeResult);

        }
}
