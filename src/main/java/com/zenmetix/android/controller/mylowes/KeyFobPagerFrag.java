package com.zenmetix.android.controller.mylowes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.ViewPagerFrag;
import com.zenmetix.android.controller.mylowes.keyfobs.MLCardDetailFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.root.RightSideMenuFragment;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.BarcodeHelper;

import java.util.HashMap;

/**
 * Pager of My Lowe's cards, each shown with its number and a barcode sized to the barcode holder
 * image.
 */
public class KeyFobPagerFrag extends ViewPagerFrag<KeyFob> {

	private static final String TAG = KeyFobPagerFrag.class.getSimpleName();

	/**
	 * Fallback barcode width; the fallback height is a fifth of it, 300 gives 60.
	 */
	private static final int DEFAULT_WIDTH = 300;

	private int keyFobWidth;

	private int keyFobHeight;

	/**
	 * Caches one barcode per card number so paging back and forth does not redraw it; entries are
	 * never removed.
	 */
	private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public KeyFobPagerFrag() {
		// Measures the holder image at the display density; any failure, such as no attached
		// activity yet, falls back to the default size.
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			options.inTargetDensity = metrics.densityDpi;
			Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.img_barcode_holder, options);
			keyFobWidth = b.getWidth();
			keyFobHeight = b.getHeight();
		} catch (Exception e) {
			Log.e(TAG, "##### initKeyFobDimensions(): Exception when calculating dimensions! Setting default width! #####");
			keyFobWidth = DEFAULT_WIDTH;
			keyFobHeight = keyFobWidth / 5;
		}
	}

	private Bitmap getBarcode(String keyFobNumber) {
		Bitmap bitmap = bitmaps.get(keyFobNumber);
		if (bitmap == null) {
			bitmap = BarcodeHelper.createBarcode(keyFobNumber, keyFobWidth, keyFobHeight);
			bitmaps.put(keyFobNumber, bitmap);
		}
		return bitmap;
	}

	protected ImageView initBarcodeView(View keyFobView, KeyFob keyFob) {
		TextView keyFobNumber = (TextView)keyFobView.findViewById(R.id.myLowesCard);
		ImageView barcodeIV = (ImageView)keyFobView.findViewById(R.id.barcodeImageView);
		String number = keyFob.getMyLowesCardNum();
		keyFobNumber.setText(number);
		barcodeIV.setImageBitmap(getBarcode(number));
		return barcodeIV;
	}

	@Override
	public ViewGroup instantiateViewGroup(int position, final KeyFob keyFob) {
		Log.v(TAG, "ViewGroup " + position);
		final ViewGroup vg = (ViewGroup)inflater.inflate(R.layout.ml_mylowes_card, null);
		// Tapping the barcode closes the menu, switches to the My Lowe's stack and opens the card
		// detail; the parent must be a RightSideMenuFragment and the activity a MainActivity, or
		// the casts fail.
		initBarcodeView(vg, keyFob).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RightSideMenuFragment parentFragment = (RightSideMenuFragment)getParentFragment();
				// -1 clears the right-menu selection.
				parentFragment.setSelectedMenuOption(-1); // Nothing in Right menu selected.
				MainActivity activity = (MainActivity)getActivity();
				activity.closeMenuIfVisible();
				activity.switchToBackStack(BackStack.MY_LOWES);
				parentFragment.activateNewFragmentForResult(MLCardDetailFrag.newInstance(keyFob));
			}
		});
		return vg;
	}
}
