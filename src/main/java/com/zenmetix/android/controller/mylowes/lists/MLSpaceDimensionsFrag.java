package com.zenmetix.android.controller.mylowes.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceBordersRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceOpeningsRetrievedEvent;
import com.zenmetix.android.sdk.model.Border;
import com.zenmetix.android.sdk.model.Opening;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceDimension;
import com.zenmetix.android.sdk.network.manager.MLHomeManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

/**
 * Shows a space's walls, then its windows, doors and other openings, each as a section listing one
 * row per distinct width and height.
 */
public class MLSpaceDimensionsFrag extends BaseFragment implements ActionBarManager.ActionBarListener
{
  private static final String TAG = MLSpaceDimensionsFrag.class.getSimpleName();

  /**
   * Guards the load so that a restart after the fragment is stopped doesn't fetch the borders
   * again or add duplicate sections.
   */
  private boolean firstStart = true;

  LinearLayout sections;

  private static final String SPACE_ARG = "spaceArg";
  Space space;
  private ArrayList<Border> mBorders;
  private ArrayList<Opening> mOpenings;
  private ArrayList<Opening> mDoorOpenings;
  private ArrayList<Opening> mWindowOpenings;
  private ArrayList<Opening> mOtherOpenings;

  private LayoutInflater inflater;

  public static MLSpaceDimensionsFrag newInstance(Space space)
  {
    MLSpaceDimensionsFrag frag = new MLSpaceDimensionsFrag();
    frag.getArgumentsBundle().putParcelable(SPACE_ARG, space);
    return frag;
  }

  @Override
  public BackStack getBackStack()
  {
    return BackStack.HOME_PROFILE;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);
    Log.v(TAG, "onCreate()");
    space = getArguments().getParcelable(SPACE_ARG);
    mBorders = new ArrayList<Border>();
    mOpenings = new ArrayList<Opening>();
    mDoorOpenings = new ArrayList<Opening>();
    mWindowOpenings = new ArrayList<Opening>();
    mOtherOpenings = new ArrayList<Opening>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Log.v(TAG, "onCreateView()");
    this.inflater = inflater;
    View view = inflater.inflate(R.layout.frag_ml_space_dimensions, container, false);
    ButterKnife.inject(this, view);
    if (!firstStart)
    {
      showSpaceDimensions("Walls", mBorders);
      showSpaceDimensions("Windows", mWindowOpenings);
      showSpaceDimensions("Doors", mDoorOpenings);
      showSpaceDimensions("Other Openings", mOtherOpenings);
    }
    setupActionBar("Detailed Dimensions", false, false);
    return view;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    if (firstStart)
    {
      firstStart = false;
      showProgressIndicator();
      MLHomeManager.getInstance().getBorders(eventId, space);
    }
  }


  @Subscribe
  public void onDataLoaded(final MLHomeSpaceBordersRetrievedEvent event)
  {
    // Events for other requests share the bus. Only those tagged with this fragment's eventId are
    // handled.
    if (event.doesNotMatch(eventId))
    {
      return;
    }

    hideProgressIndicator();

    if (event.isError())
    {
      Log.d(TAG, "Error loading borders " + event.getErrorData().toString());

      showServiceDialog(new Runnable()
      {
        @Override
        public void run()
        {
          MLSpaceDimensionsFrag.this.showProgressIndicator();
          // The retry reuses the space carried by the failed event, so it asks for the same
          // borders again.
          MLHomeManager.getInstance().getBorders(eventId, event.space);
        }
      });
    }
    else
    {
      mBorders.clear();
      mBorders.addAll(event.getData());
      // Openings are requested against the loaded borders. With no borders there is nothing to ask
      // for, and the openings sections never appear.
      if (mBorders.size() > 0)
      {
        showProgressIndicator();
        MLHomeManager.getInstance().getOpenings(eventId, space, mBorders);
      }
      // Walls are drawn right away, before the openings arrive, so they always come above the
      // opening sections.
      showSpaceDimensions("Walls", mBorders);
    }
  }

  @Subscribe
  public void onDataLoaded(final MLHomeSpaceOpeningsRetrievedEvent event)
  {
    if (event.doesNotMatch(eventId))
    {
      return;
    }

    hideProgressIndicator();

    if (event.isError())
    {
      Log.d(TAG, "Error loading openings " + event.getErrorData().toString());

      showServiceDialog(new Runnable()
      {
        @Override
        public void run()
        {
          MLSpaceDimensionsFrag.this.showProgressIndicator();
          MLHomeManager.getInstance().getOpenings(eventId, event.space, event.borders);
        }
      });
    }
    else
    {
      mOpenings.clear();
      mWindowOpenings.clear();
      mDoorOpenings.clear();
      mOtherOpenings.clear();

      for (Opening o : event.getData())
      {
        // The subtype is compared case-sensitively. A null subtype would throw here, and any value
        // other than "window" or "door" goes to Other Openings.
        if (o.getEntitySubType().equals("window"))
        {
          mWindowOpenings.add(o);
        }
        else if (o.getEntitySubType().equals("door"))
        {
          mDoorOpenings.add(o);
        }
        else
        {
          mOtherOpenings.add(o);
        }
      }

      showSpaceDimensions("Windows", mWindowOpenings);
      showSpaceDimensions("Doors", mDoorOpenings);
      showSpaceDimensions("Other Openings", mOtherOpenings);
    }
  }

  private void showSpaceDimensions(String section, ArrayList<? extends SpaceDimension> items)
  {
    // An empty list adds no section at all, not even a heading.
    if (!items.isEmpty())
    {
      View section_view = inflater.inflate(R.layout.section_space_dimensions, null);
      sections.addView(section_view);

      ((TextView) ButterKnife.findById(section_view, R.id.tv_dimension_section_label)).setText(section);
      LinearLayout dimension_list = (LinearLayout) ButterKnife.findById(section_view, R.id.ll_space_dimension);

      // Items with the same width and height are shown once, with their count as quantity
      TreeMap<String, SpaceDimension> uniqueItems = new TreeMap<String, SpaceDimension>();
      for (SpaceDimension item : items)
      {
        // Items are grouped by their exact width and height. For example, two 36x80 doors and one
        // 30x80 door give the keys "36,80" (quantity 2) and "30,80" (quantity 1).
        String key = item.getWidth() + "," + item.getHeight();
        if (uniqueItems.containsKey(key))
        {
          SpaceDimension value = uniqueItems.get(key);
          // The quantity is written onto the first item of the group, so the caller's list objects
          // are changed. Every later duplicate only adds one to it.
          value.setQuantity(value.getQuantity() + 1);
        }
        else
        {
          item.setQuantity(1);
          uniqueItems.put(key, item);
        }
      }

      // The TreeMap orders rows by the string key, not by number, so "100,80" sorts before
      // "36,80".
      Collection<SpaceDimension> allUniqueItems = uniqueItems.values();
      for (SpaceDimension item : allUniqueItems)
      {
        dimension_list.addView(getView(item));
      }
    }
  }

  private View getView(SpaceDimension item)
  {
    View view = getActivity().getLayoutInflater().inflate(R.layout.list_item_detailed_dimension, null);
    TextView quantity = (TextView) view.findViewById(R.id.lbl_quantity);
    TextView height = (TextView) view.findViewById(R.id.value_height);
    TextView length = (TextView) view.findViewById(R.id.value_length);

    quantity.setText(String.valueOf(item.getQuantity()));

    // Each row's length field shows the item's width. Both values are treated as inches.
    height.setText(StringFormatUtil.inchesToFeet(item.getHeight()));
    length.setText(StringFormatUtil.inchesToFeet(item.getWidth()));

    return view;
  }
}
