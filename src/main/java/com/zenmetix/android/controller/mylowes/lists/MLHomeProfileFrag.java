package com.zenmetix.android.controller.mylowes.lists;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfileCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfileUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfilesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpacesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeUnassignedItemsRetrievedEvent;
import com.zenmetix.android.sdk.model.HomeProfile;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.model.mylowes.SpaceKind;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.MLHomeManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MLHomeProfileFrag extends BaseFragment implements AddSpaceDialog.OnSpaceSelected, MLUnassignedItemsFrag.OnAssigned {

    // required logger tag
    private static final String TAG = MLHomeProfileFrag.class.getSimpleName();

    public static final String MYLOWES_HOME_PROFILE = "MYLOWES HOME PROFILE";
    public static final String CREATE_HOME_PROFILE = "CREATE HOME PROFILE";
    public static final String DELETE_SPACE = "DELETE SPACE";
    public static final String NULL = "null";

    @InjectView(R.id.spaces_listview_layout) LinearLayout mSpaceListContainer;

    @InjectView(R.id.ml_spaces_list) ListView mSpaceList;

    @InjectView(R.id.home_24_img_view) TextView introTitle;
    @InjectView(R.id.ml_home_img_view) ImageView introImage;
    @InjectView(R.id.ml_home_page_message) TextView introMessage;
    @InjectView(R.id.ml_add_home) TextView addHomeProfile;

    HomeProfile currentHomeProfile;

    // header refs
    HeaderViewHolder header;

    ArrayList<Space> spaces;
    ArrayList<SpaceItem> unassignedItems;
    private boolean loadingHomeProfiles;
    private SpaceAdapter spaceAdapter;
    private boolean displayAssignedItemDialog = false;
    private String assignedSpaceName = "";

    public MLHomeProfileFrag() {
        // required empty constructor, use newInstance to instantiate
    }

    public static MLHomeProfileFrag newInstance() {
        return new MLHomeProfileFrag();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.HOME_PROFILE;
    }

    @Override
    public Page getAnalyticsPage() {
        // Chooses the analytics page from whether a profile is loaded, so it only gives the right
        // page once onProfileRetrieved has set or cleared currentHomeProfile.
        return currentHomeProfile == null ? Page.myLowesNewHomeProfile : Page.mylowesHomeProfile;
    }

    @Override
    public void onTrackPageView() {
        // Page views are suppressed while the profile request is in flight; updateLayout calls
        // this again once loading ends, so the page is tracked only after the first profile result
        // decides whether the new-profile or existing-profile page applies.
        if (!loadingHomeProfiles) {
            super.onTrackPageView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate()");

        // list of spaces for the current home profile
        spaces = new ArrayList<>();

        // adapter for item data
        spaceAdapter = new SpaceAdapter();

        // default empty unassigned items
        unassignedItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.ml_spaces_tab_frag, container, false);
        ButterKnife.inject(this, rootView);

        // inflate the list header
        @SuppressLint("InflateParams")
        View header = inflater.inflate(R.layout.ml_spaces_header, null);
        this.header = new HeaderViewHolder(header);

        // add footer to listview
        @SuppressLint("InflateParams")
        View footer = inflater.inflate(R.layout.ml_spaces_footer, null);
        ((Button) footer.findViewById(R.id.ml_btn_add_space)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogFragment(AddSpaceDialog.newInstance());
            }
        });

        // The header and footer are added before setAdapter, and header and footer rows are not
        // counted by SpaceAdapter.
        mSpaceList.addHeaderView(header);
        mSpaceList.addFooterView(footer);
        mSpaceList.setAdapter(spaceAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set by onAssigned while another fragment is on top; the message is shown
        // here on return and the flag is cleared either way, so it appears at most once per
        // assignment run.
        if(displayAssignedItemDialog){
            showInfoMessage(getString(R.string.unassigned_items_success_title),
                    getString(R.string.items_assigned_to, assignedSpaceName), BaseActivity.InfoLevel.Success);
        }
        displayAssignedItemDialog = false;
    }

    @OnClick(R.id.ml_add_home) public void onCreateHomeProfile(View btn) {
        MLHomeManager.getInstance().createHomeProfile(eventId,
                AccountManager.getInstance().getCurrentUser().getLastName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // request the home profiles, the layout stays hidden until they arrive
        loadingHomeProfiles = true;
        showProgressIndicator();
        // The home profiles are fetched on every onStart, so returning to this fragment always
        // reloads them and resets the current profile to the first one returned.
        MLHomeManager.getInstance().getHomeProfiles(eventId);

        setupActionBar("Home Profile", true);
        updateLayout();
    }

    /**
     * Internal adapter class to store layout references
     */
    static class Holder {
        @InjectView(R.id.ml_space_name_layout) StyledTextView spaceName;
        @InjectView(R.id.ml_item_count) StyledTextView itemNumber;
        @InjectView(R.id.ml_square_feet) StyledTextView squareFeet;
        @InjectView(R.id.arrow_image) ImageView spaceNameArrowBlue;
        @InjectView(R.id.ml_item_listrow) RelativeLayout horizontalLayout;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class HeaderViewHolder {
        @InjectView(R.id.ml_myhome) StyledTextView homeText;
        @InjectView(R.id.ml_yourhometext) StyledTextView homeNoteText;
        @InjectView(R.id.ml_edit_hometext) StyledTextView editButton;
        @InjectView(R.id.ml_edit_note) StyledEditText editNoteText;
        @InjectView(R.id.ml_save_button) StyledTextView saveNoteButton;
        @InjectView(R.id.unassigned_items_row) StyledTextView unassignedItemsRow;
        @InjectView(R.id.unassigned_items_arrow) ImageView unassignedItemsArrow;
        @InjectView(R.id.unassigned_item_vertical_layout) RelativeLayout unassignedContainer;

        HeaderViewHolder(View header) {
            ButterKnife.inject(this, header);
        }

        @OnClick(R.id.ml_edit_hometext) public void onEdit(View button) {
            editButton.setVisibility(View.GONE);
            homeNoteText.setVisibility(View.GONE);
            saveNoteButton.setVisibility(View.VISIBLE);
            editNoteText.setVisibility(View.VISIBLE);
            // set the text
            editNoteText.setText(currentHomeProfile.getHome().getNote());
        }

        @OnClick(R.id.ml_save_button) public void onSave(View button) {
            // submit network call to update note based on current user state
            String note = editNoteText.getText().toString();
            // The note is sent and the display updated at once; if the request fails, the text
            // shown stays the edited value until the profile is reloaded.
            MLHomeManager.getInstance().updateHomeProfile(eventId, currentHomeProfile, note);

            // update display text now, and restore UI state
            homeNoteText.setText(note);
            saveNoteButton.setVisibility(View.GONE);
            editNoteText.setVisibility(View.GONE);
            homeNoteText.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);

            // dismiss our keyboard
            dismissKeyboard();
        }

        @OnClick(R.id.unassigned_item_vertical_layout) public void onClickUnassigned(View button) {
            // view unassigned items for this home profile
            activateNewFragmentForResult(MLUnassignedItemsFrag.newInstance(currentHomeProfile, spaces, unassignedItems));
        }
    }


    private class SpaceAdapter extends BaseAdapter {

        /**
         * Get total count
         * @return int count
         */
        @Override
        public int getCount() {
            return spaces.size();
        }

        /**
         * Get the space at provided index
         * @param i int index
         * @return Space space
         */
        @Override
        public Object getItem(int i) {
            return spaces.get(i);
        }

        /**
         * Pass back the provided index by default
         *
         * @param i int index
         * @return int index
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Setting up a layout item in the listview
         *
         * @param i int index
         * @param inView View
         * @param viewGroup ViewGroup
         * @return View setup in xml or headless
         */
        @SuppressWarnings("ConstantConditions")
        @Override
        public View getView(int i, View inView, ViewGroup viewGroup) {

            View view = inView;
            Holder holder;

            // create holder
            if (view == null) {

                // Turn the XML layout into a view object and cache it in the master view
                view = getLayoutInflater(getArguments()).inflate(R.layout.ml_spaces_list_item, viewGroup, false);

                // Create holder for internal reference caching of views
                holder = new Holder(view);
                // The holder is stored in the row's tag so recycled rows reuse their looked-up
                // views.
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            // set the item data on the layout
            final Space space = spaces.get(i);
            holder.spaceName.setText(space.getName());
            // Shows the total object count, while onAssigned increases the item count; the two
            // counts may differ until spaces are reloaded.
            holder.itemNumber.setText(space.getTotalObjects() + " items");
            holder.squareFeet.setText(space.getTotalFloorSqFt() + " sq feet");

            // change the row id
            view.setId(i);

            // click listener for single space - no tracking necessary
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activateNewFragment(MLSpaceDetailFrag.newInstance(space));
                }
            });

            // long press listener for deletion pattern
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // can only delete empty spaces
                    if (space.getTotalObjects() > 0) {
                        new DialogOk(getActivity(), getActivity().getResources().getString(R.string.ml_confirm_delete_title),
                                getActivity().getResources().getString(R.string.ml_confirm_delete_not_empty_message), null).show();
                        return true;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.ml_confirm_remove_space_message, space.getName()))
                            .setCancelable(true)
                            .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The row stays until onSpaceDeleted confirms success; there
                                    // is no optimistic removal.
                                    MLHomeManager.getInstance().deleteSpace(eventId, space);
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), null)
                            .setTitle(R.string.ml_confirm_delete_title).show();
                    return true;
                }
            });

            // return the root view
            return view;
        }
    }

    /**
     * <p>Retrieve a list of home profiles in the body of the {@link MLHomeProfilesRetrievedEvent}.</p>
     * <p>The first profile in the list becomes the current one.</p>
     *
     * @param event home profile list
     */
    @Subscribe public void onProfileRetrieved(MLHomeProfilesRetrievedEvent event) {

        // Every handler ignores events raised for another eventId, so responses to other screens'
        // requests on the shared bus are not applied here.
        if (event.doesNotMatch(eventId)) return;

        // Cleared before anything else, even on error, so the next updateLayout leaves the loading
        // state and onTrackPageView stops being suppressed.
        loadingHomeProfiles = false;

        hideProgressIndicator();
        if (event.isError()) {
            Log.d(TAG, "Error retrieving home profiles " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    MLHomeManager.getInstance().getHomeProfiles(eventId);
                }
            });
        } else {

            // get the returned home profile
            ArrayList<HomeProfile> profiles = event.getData();

            if (profiles != null && !profiles.isEmpty()) {
                // Only the first profile is used; any others in the list are ignored.
                setHomeProfile(profiles.get(0));
            } else {
                // An empty or null list shows the create-profile prompt instead of the spaces
                // list.
                setHomeProfile(null);
            }
        }
    }

    /**
     * Order matters: the layout is updated first so the header reflects the new profile, then the
     * profile is stored on the current user and its spaces and unassigned items are requested;
     * with a null profile no requests are made.
     */
    private void setHomeProfile(HomeProfile homeProfile) {
        currentHomeProfile = homeProfile;

        updateLayout();

        // if null, we won't be updating home details in account
        if (currentHomeProfile != null) {

            // store the home profile on the current user account
            AccountManager instance = AccountManager.getInstance();
            UserAccount account = instance.getCurrentUser();
            account.setHomeProfile(currentHomeProfile);
            instance.setCurrentUser(account);

            // get spaces now for this profile
            showProgressIndicator();
            // Only one progress indicator is shown for two requests; whichever of onSpacesLoaded
            // and onItemsLoaded arrives first hides it.
            MLHomeManager.getInstance().getSpaces(eventId, currentHomeProfile.getHomeProfileId());

            // get unassigned items for this profile
            MLHomeManager.getInstance().getUnassignedItems(eventId, currentHomeProfile.getHomeProfileId());
        }
    }

    /**
     * <p>Create a HomeProfile and then receive a response containing
     * the newly created HomeProfile in the body of the {@link MLHomeProfileCreatedEvent}.</p>
     *
     * @param event containing the creation result and deserialized profile object
     */
    @Subscribe public void onProfileCreated(MLHomeProfileCreatedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        if (event.isError()) {
            Log.d(TAG, "Error creating profile " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    MLHomeManager.getInstance().createHomeProfile(eventId,
                            AccountManager.getInstance().getCurrentUser().getLastName());
                }
            });
        } else {
            // get the returned profile and refresh our layout to include it
            HomeProfile newProfile = event.getData();
            setHomeProfile(newProfile);
        }
    }

    /**
     * <p>Pass a new Note and get back an updated {@link HomeProfile}
     * containing a Home object with updated note in the body of the {@link MLHomeProfileUpdatedEvent}.</p>
     *
     * @param event containing the update result and deserialized profile object
     */
    @Subscribe public void onProfileUpdate(MLHomeProfileUpdatedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        if (event.isError()) {
            Log.d(TAG, "Failed to update note " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    // The retry reuses the profile and note carried by the failed event rather
                    // than the current editor text.
                    MLHomeManager.getInstance().updateHomeProfile(eventId, event.homeProfile, event.updateNote);
                }
            });
        } else {

            // capture new profile properties for previously existing profile
            if (event.homeProfile != null) {
                // Replaces the whole profile object when the server returns one; the note is then
                // applied on top, so both branches can run in sequence.
                currentHomeProfile = event.homeProfile;
            }

            // capture new note properties for previously existing home object
            if (event.updateNote != null) {
                // This assumes currentHomeProfile is not null, which holds only after a profile
                // has been set or returned.
                currentHomeProfile.getHome().setNote(event.updateNote);
            }
        }
    }

    private void updateLayout() {

        Log.v(TAG, "updateLayout()");

        if (loadingHomeProfiles) {
            // loading profile data
            mSpaceListContainer.setVisibility(View.GONE);
            introTitle.setVisibility(View.GONE);
            introImage.setVisibility(View.GONE);
            introMessage.setVisibility(View.GONE);
            addHomeProfile.setVisibility(View.GONE);
        } else if (currentHomeProfile == null) {
            // track new view instead of updated view
            onTrackPageView();
            // no profile, show create prompt
            mSpaceListContainer.setVisibility(View.GONE);
            introTitle.setVisibility(View.VISIBLE);
            introImage.setVisibility(View.VISIBLE);
            introMessage.setVisibility(View.VISIBLE);
            addHomeProfile.setVisibility(View.VISIBLE);
        } else {
            // update analytics for existing profile
            onTrackPageView();
            // profile exists, show spaces
            mSpaceListContainer.setVisibility(View.VISIBLE);
            introTitle.setVisibility(View.GONE);
            introImage.setVisibility(View.GONE);
            introMessage.setVisibility(View.GONE);
            addHomeProfile.setVisibility(View.GONE);

            // finally set up our header view for the list
            if (currentHomeProfile.getName().contains("Home")) {
                header.homeText.setText(currentHomeProfile.getName());
            } else {
                header.homeText.setText(currentHomeProfile.getName() + " Home");
            }
            String note = currentHomeProfile.getHome().getNote();
            // A blank note, the literal text "null" or "Restored" is shown as empty.
            if (StringUtils.isBlank(note) || note.equals(NULL) || note.equals("Restored")) {
                header.homeNoteText.setText("");
            } else {
                header.homeNoteText.setText(note);
            }

            // setup unassigned items row
            updateUnassignedItemsView();
        }
    }

    /**
     * <p>Retrieve a list of spaces in the body of the {@link MLHomeSpacesRetrievedEvent}.</p>
     *
     * @param event home space list
     */
    @Subscribe public void onSpacesLoaded(MLHomeSpacesRetrievedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        hideProgressIndicator();
        if (event.isError()) {
            Log.d(TAG, "Error loading spaces " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    MLHomeManager.getInstance().getSpaces(eventId, event.homeId);
                }
            });
        } else {
            // get the returned spaces
            spaces.clear();
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // reads this same spaces instance.
            spaces.addAll(event.getData());
            spaceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * <p>Delete a space by sending in the complete space object and refresh space list in
     * the body of the {@link MLHomeSpaceDeletedEvent}.</p>
     *
     * @param event home space list
     */
    @Subscribe public void onSpaceDeleted(MLHomeSpaceDeletedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        if (event.isError()) {
            Log.d("Failed to delete list " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    MLHomeManager.getInstance().deleteSpace(eventId, event.space);
                }
            });
        } else {
            Space removedSpace = event.space;
            showInfoMessage(getActivity().getResources().getString(R.string.ml_delete_success_title),
                    getActivity().getResources().getString(R.string.ml_confirm_delete_success_message,
                            StringUtils.trimToEmpty(removedSpace.getName())), BaseActivity.InfoLevel.Success);
            // Removal uses Space.equals, so the event's space must be equal to the one in the list
            // for the row to disappear.
            spaces.remove(removedSpace);
            spaceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * <p>Retrieve a list of unassigned items in the body of the {@link MLHomeUnassignedItemsRetrievedEvent}.</p>
     *
     * @param event unassigned item list
     */
    @Subscribe public void onItemsLoaded(MLHomeUnassignedItemsRetrievedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        hideProgressIndicator();
        if (event.isError()) {
            Log.d(TAG, "Error loading unassigned item " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    MLHomeManager.getInstance().getUnassignedItems(eventId, event.homeId);
                }
            });
        } else {
            // get the returned unassigned items
            unassignedItems = event.getData();
            // update view with new item count
            updateUnassignedItemsView();
        }
    }

    /**
     * <p>Update the header row with the unassigned item count.</p>
     */
    private void updateUnassignedItemsView() {
        // The count comes from the local list, so onAssigned removals are only reflected after the
        // next update or reload.
        header.unassignedItemsRow.setText(
                String.format("Unassigned Items (%d)", unassignedItems.size()));
    }

    /**
     * <p>Add a space of the chosen kind to the current HomeProfile.</p>
     *
     * @param spaceKind of Space
     */
    @Override
    public void onSpaceSelected(SpaceKind spaceKind) {
        // submit network call
        MLHomeManager.getInstance().createSpace(eventId, currentHomeProfile.getHomeProfileId(), spaceKind);
    }

    /**
     * <p>Create a space by sending in the home profile id and refresh space list in
     * the body of the {@link MLHomeSpaceCreatedEvent}.</p>
     *
     * @param event home space list
     */
    @Subscribe public void onSpaceAdded(MLHomeSpaceCreatedEvent event) {

        if (event.doesNotMatch(eventId)) return;

        if (event.isError()) {
            Log.d(TAG, "Failed to add space " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    // The retry goes through onSpaceSelected, so it uses the home profile that is
                    // current at retry time.
                    onSpaceSelected(event.spaceKind);
                }
            });
        } else {
            // refresh spaces
            showProgressIndicator();
            // After a successful create the whole space list is fetched again instead of inserting
            // the new space locally.
            MLHomeManager.getInstance().getSpaces(eventId, currentHomeProfile.getHomeProfileId());
        }
    }

    /**
     * Updates the local state to match an assignment made in MLUnassignedItemsFrag without a
     * network round trip; the data is refetched when this fragment starts again.
     */
    @Override
    public void onAssigned(SpaceItem item, String spaceId) {
        // remove item from our local list (will refresh when we come back to this frag)
        unassignedItems.remove(item);

        // add item to space based on id and refresh our item list
        for(Space space: spaces){
            // Only the first space whose id matches is incremented; if none matches, no count
            // changes and the remembered space name stays as before.
            if(space.getSpaceId().equals(spaceId)){
                space.setItemCount(space.getItemCount() + 1);
                spaceAdapter.notifyDataSetChanged();
                // remember assigned space name to show in success dialog
                assignedSpaceName = space.getName();
                break;
            }
        }

        // if all items are assigned display success dialog
        if(unassignedItems.size() == 0){
            displayAssignedItemDialog = true;
        }
    }
}
