package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.model.universal.Location;
import com.zenmetix.android.sdk.network.manager.BCPManager;

public class LocationButton extends FrameLayout {

    StyledTextView aisle;
    
    LinearLayout aisleContainer;

    /**
     * Shown between the aisle and bay only when both are displayed; hidden when the bay is not.
     */
    View aisleBayDivider;

    StyledTextView bay;

    LinearLayout bayContainer;

    LinearLayout aisleBayContainer;
    
    LinearLayout mapContainer;

    public LocationButton(Context context) {
        super(context);
        init();
    }

    public LocationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout, binds the fields, then starts with both sections hidden until a
     * location is set.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.location_button, null);
        // Binding must run before the visibility calls below, or the fields are still null.
        ButterKnife.inject(this, view);
        aisleBayContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);

        addView(view);
    }

    /**
     * Resets both sections first, so a call that shows nothing leaves no earlier location visible.
     */
    public void setLocation(Location location) {
        aisleBayContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);

        BCPManager bcpManager = BCPManager.getInstance();

        // When locations are not allowed, visibility is left unchanged rather than being set to
        // GONE.
        if (bcpManager.canDisplayProductLocations(null)) {

            setVisibility(VISIBLE);

            // A null location leaves both sections hidden.
            if (location != null) {
                String aisleNumber = location.getAisle();
                String bayNumber   = location.getBay();

                // An aisle of null or the literal "N/A" falls back to the map section.
                if (bcpManager.canDisplayProductAisleNumber(null) && aisleNumber != null && !aisleNumber.equals("N/A")) {
                    showAisleBay(aisleNumber, bayNumber);
                } else {
                    showMapContainer();
                }
            }
        }
    }

    public void showMapContainer() {

        mapContainer.setVisibility(View.VISIBLE);
        aisleBayContainer.setVisibility(View.GONE);
    }

    /**
     * Repeats the aisle checks, so direct callers also get no aisle section for a null or "N/A"
     * aisle.
     */
    public void showAisleBay(String aisleNumber, String bayNumber) {

        BCPManager bcpManager = BCPManager.getInstance();

        mapContainer.setVisibility(View.GONE);
        if(bcpManager.canDisplayProductAisleNumber(null) && aisleNumber != null && !aisleNumber.equals("N/A"))
        {
            aisleBayContainer.setVisibility(View.VISIBLE);
            aisleContainer.setVisibility(View.VISIBLE);
            aisle.setText(aisleNumber);
            // The bay is shown only with an aisle; a null or "N/A" bay hides the bay and the
            // divider.
            if(bcpManager.canDisplayProductBayNumber(null) && bayNumber != null && !bayNumber.equals("N/A")){
                aisleBayDivider.setVisibility(View.VISIBLE);
                bayContainer.setVisibility(View.VISIBLE);
                bay.setText(bayNumber);
            }else{
                aisleBayDivider.setVisibility(View.GONE);
                bayContainer.setVisibility(View.GONE);
            }
        }
    }
}
