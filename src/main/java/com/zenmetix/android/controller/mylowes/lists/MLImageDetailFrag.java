package com.zenmetix.android.controller.mylowes.lists;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.DialogOk.DialogResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows one image full screen with its name. A load failure shows an error dialog and then leaves
 * the screen.
 */
public class MLImageDetailFrag extends BaseFragment {

    private static final String IMAGE_URL_ARG = "imageUrl";
    private static final String IMAGE_NAME_ARG = "imageName";

    static final String TAG = MLImageDetailFrag.class.getSimpleName();

    public static MLImageDetailFrag newInstance(String imageUrl, String imageName) {

        MLImageDetailFrag result = new MLImageDetailFrag();

        // The arguments are written into the fragment's own bundle so that onCreate can read them
        // back with getArguments.
        Bundle fragArgs = result.getArgumentsBundle();
        fragArgs.putString(IMAGE_URL_ARG, imageUrl);
        fragArgs.putString(IMAGE_NAME_ARG, imageName);

        return result;
    }

    ImageView mImage;

    ProgressBar mProgressBar;

    private TextView mName;

    private String mImageUrl;

    private String mImageName;

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mImageUrl = args.getString(IMAGE_URL_ARG);
        mImageName = args.getString(IMAGE_NAME_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_image_detail, parentContainer, false);

        mImage = (ImageView) rootView.findViewById(R.id.itemImage);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.loadingProgressBar);
        mName = (TextView) rootView.findViewById(R.id.name);

        mProgressBar.setVisibility(View.VISIBLE);
        mName.setText(mImageName);

        // The loader works asynchronously, and the callbacks below may run after the view was
        // created. A failure goes to imageFailedToLoad, and a cancel hides only the spinner.
        ImageLoader.getInstance().displayImage(mImageUrl, mImage, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.w(TAG, "Image failed to load");
                imageFailedToLoad();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mProgressBar.setVisibility(View.GONE);
                mImage.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mProgressBar.setVisibility(View.GONE);
            }

        });

        setupActionBar("Photo Detail");

        return rootView;

    }

    /**
     * Shows an error dialog and goes back once it is confirmed.
     */
    final void imageFailedToLoad() {
        Log.d(TAG, "imageFailedToLoad");
        // Exceptions from building or showing the dialog, for example when the fragment is no
        // longer attached, are logged and not rethrown.
        try {
            new DialogOk(getActivity(), getString(R.string.dialog_title_somethings_not_right), getString(R.string.dialog_text_default_lowes_com_error),
                    new DialogOk.DialogResultHandler() {

                @Override
                public void finishOk() {
                    getActivity().onBackPressed();
                }

            }).show();
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }

}
