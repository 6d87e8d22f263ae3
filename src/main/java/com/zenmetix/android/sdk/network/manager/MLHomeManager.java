package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLAddItemToHomeProfileEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLDeleteObjectFromHomeProfileEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfileCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfileUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeProfilesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceBordersRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceFilesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceOpeningsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpacesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeUnassignedItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceFileUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceItemAssignedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceItemUpdatedEvent;
import com.zenmetix.android.sdk.model.Border;
import com.zenmetix.android.sdk.model.HomeProfile;
import com.zenmetix.android.sdk.model.Opening;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceFile;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.model.SpaceObject;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.mylowes.SpaceKind;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.DeviceManager;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 *
 * This class handles Network calls for My Lowe's home profile.
 *
 */
public final class MLHomeManager {

    /**
     * Tag used for all log lines written by this manager.
     */
    static final String TAG = MLHomeManager.class.getSimpleName();
    private static final String SERVICE_CALL_NAME_ML_HOME_PROFILES   = "MLHomeProfiles";
    private static final String SERVICE_CALL_NAME_ML_HOME_PROFILE     = "MLHomeProfile";
    private static final String SERVICE_CALL_HOME_PROFILE_SPACES      = "MLHomeProfileSpaces";
    private static final String SERVICE_CALL_NAME_ML_HOME_PROFILE_ITEM= "MLHomeProfileItem";
    private static final String SERVICE_CALL_HOME_PROFILE_SPACE       = "MLHomeProfileSpace";
    /**
     * Every service in this class is resolved with this same version.
     */
    private static final String VERSION_NUMBER_V1                     = "v1_0";

    private static final String SERVICE_QUERY_PARAM_NAME        = "name";
    private static final String SERVICE_QUERY_PARAM_ENTITY_ID   = "entityId";
    private static final String SERVICE_QUERY_PARAM_NOTE        = "note";
    private static final String SERVICE_QUERY_PARAM_SPACE_ID        = "spaceId";
    private static final String SERVICE_QUERY_PARAM_HOME_PROFILE_ID = "homeProfileId";

    /**
    * Package-private constructor; use {@link #getInstance()} to obtain the singleton
    */
    MLHomeManager() {
        // no-op
    }

    /**
     * The nested response classes mirror the JSON returned by each service; their field names are
     * the response keys, so renaming a field changes what is read.
     */
    private static class BordersResponse {
        ArrayList<Border> borders;
    }

    private static class CreateHomeProfileResponse {
        HomeProfile homeProfile;
    }

    private static class SpaceResponse {
        ArrayList<Space> spaces;
    }

    private static class ItemResponse{
        ArrayList<SpaceItem> items;
    }

    private static class OpeningsResponse {
        ArrayList<Opening> openings;
    }

    private static class FilesResponse {
        ArrayList<SpaceFile> binaryassets;
    }
    /**
     * @return the singleton instance
     */
    public static MLHomeManager getInstance() {
        return LazyHolder.instance;
    }

    /**
     * The response code is read from the response but the transformer only passes the profiles on.
     */
    private static class HomeProfileResponse {
        ArrayList<HomeProfile> profiles;
        int responsecode;
    }

    /**
     * The holder class creates the instance the first time getInstance is called, and class
     * initialization makes that creation happen once.
     */
    private static class LazyHolder {
        static MLHomeManager instance = new MLHomeManager();
    }

    /**
     * Add a blank profile using an mLow network call
     * @param eventId unique id of the network call
     * @param name    profile name
     */
    public final void createHomeProfile(Event.EventId eventId, String name) {

        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_NAME_ML_HOME_PROFILE, VERSION_NUMBER_V1,
                HttpMethod.POST).buildUpon().build();

        Map<String, String> map = new HashMap<>();
        // The profile starts with only a name; the created profile is taken from the homeProfile
        // key of the response.
        map.put("name", name);
        ServiceOperation<CreateHomeProfileResponse, HomeProfile> operation =
                new ServiceOperation<>(uri, HttpMethod.POST, CreateHomeProfileResponse.class,
                        new MLHomeProfileCreatedEvent(eventId, name), map);
        // Create, add and assign calls send their fields in the request body and use the payload
        // signature; calls whose fields ride in the query string use the query signature instead,
        // so a field moved between body and query must switch the signature type with it.
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<CreateHomeProfileResponse, HomeProfile>() {
                    @Override
                    public HomeProfile transform(CreateHomeProfileResponse response) {
                        return response.homeProfile;
                    }
                });
        NetworkManager.enqueue(operation);
    }

    /**
     * Add mLow network call to get the Profiles associated with the user
     * @param eventId unique id of the network call
     */
    public final void getHomeProfiles(Event.EventId eventId) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_NAME_ML_HOME_PROFILES, VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon().build();

        ServiceOperation<HomeProfileResponse, ArrayList<HomeProfile>> operation =
                new ServiceOperation<>(uri, HomeProfileResponse.class,
                        new MLHomeProfilesRetrievedEvent(eventId));
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<HomeProfileResponse, ArrayList<HomeProfile>>() {

                    @Override
                    public ArrayList<HomeProfile> transform(HomeProfileResponse response) {
                        // A null profiles list is logged as "null" and passed on unchanged, so
                        // listeners of the event must handle a null result as well as an empty
                        // one.
                        Log.v(TAG, "getHomeProfiles " + (response.profiles == null ? "null"
                                : response.profiles.size()));
                        return response.profiles;
                    }
                });
        // GET calls carry all their parameters in the query string, so they are signed as query.
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * Add mLow network call to get Spaces associated with the profile
     * @param eventId unique id of the network call
     * @param homeProfileId profile identifier
     */
    public final void getSpaces(Event.EventId eventId, String homeProfileId) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_HOME_PROFILE_SPACES, VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon()
                .appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, homeProfileId).build();

        ServiceOperation<SpaceResponse, ArrayList<Space>> operation =
                new ServiceOperation<>(uri, SpaceResponse.class,
                        new MLHomeSpacesRetrievedEvent(eventId, homeProfileId));
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<SpaceResponse, ArrayList<Space>>() {

                    @Override
                    public ArrayList<Space> transform(SpaceResponse response) {
                        Log.v(TAG, "getSpaces " + (response.spaces == null ? "null" : response.spaces.size()));
                        return response.spaces;
                    }
                });
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * Add mLow network call to retrieve UnassignedItems that belongs to the profile
     * @param eventId unique id of the network call
     * @param homeProfileId profile identifier
     */
    public final void getUnassignedItems(Event.EventId eventId, String homeProfileId){
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileUnassignedItems", VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon()
                .appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, homeProfileId).build();

        ServiceOperation<ItemResponse, ArrayList<SpaceItem>> operation =
                new ServiceOperation<>(uri, ItemResponse.class,
                        new MLHomeUnassignedItemsRetrievedEvent(eventId, homeProfileId));
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<ItemResponse, ArrayList<SpaceItem>>() {

                    @Override
                    public ArrayList<SpaceItem> transform(ItemResponse response) {

                        ArrayList<SpaceItem> itemArrayList;
                        // A missing items array is logged as an error and delivered as null rather
                        // than an empty list.
                        if(response.items==null){
                            Log.e(TAG, "getUnassignedItems NULL");
                            itemArrayList=null;
                        } else {
                            itemArrayList=response.items;
                        }

                        return itemArrayList;
                    }
                });
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);

    }

    /**
     * This method connects with mLow to get the Items for the given space.
     *
     * @param eventId - the event identifier
     * @param space - The space for which items / components / objects are needed.
     */
    public final void getSpaceItems(Event.EventId eventId, Space space) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileSpaceItems", VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon()
                .build();
        StoreManager storeManager = StoreManager.getInstance();
        // The current store supplies the store number and postal code sent with the request; with
        // no current store set, the calls on s below throw before the operation is enqueued.
        Store s = storeManager.getCurrentStore();
        // Each parameter is appended in turn to the same builder chain; a null value is passed to
        // the query as given.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_SPACE_ID, space.getSpaceId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, space.getProfileId()).build();
        // Wayfinding is always requested for space items, together with the store, device id and
        // postal code that follow.
        uri = uri.buildUpon().appendQueryParameter("wayfind", Boolean.TRUE.toString()).build();
        uri = uri.buildUpon().appendQueryParameter("storeNumber",s.getStoreId()).build();
        uri = uri.buildUpon().appendQueryParameter("devId",DeviceManager.getDeviceId()).build();
        uri = uri.buildUpon().appendQueryParameter("zipCode",s.getPostalCode()).build();// this is postal code

        ServiceOperation<ItemResponse, ArrayList<SpaceItem>> operation =
                new ServiceOperation<>(uri, ItemResponse.class,
                        new MLHomeSpaceItemsRetrievedEvent(eventId, space));
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<ItemResponse, ArrayList<SpaceItem>>() {

                    @Override
                    public ArrayList<SpaceItem> transform(ItemResponse response) {

                        ArrayList<SpaceItem> itemArrayList;
                        // Same rule as for unassigned items: a missing items array reaches the
                        // event as null.
                        if(response.items==null){
                            Log.e(TAG, "getSpaceItems NULL");
                            itemArrayList=null;
                        } else {
                            itemArrayList=response.items;
                        }

                        return itemArrayList;
                    }
                });
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to create a new Space
     *
     * @param eventId - the event identifier
     * @param homeProfileId - the profile id
     * @param kind - Details about the new space
     */
    public final void createSpace(Event.EventId eventId, String homeProfileId, SpaceKind kind) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_HOME_PROFILE_SPACE, VERSION_NUMBER_V1,
                HttpMethod.POST).buildUpon().build();

        // The body keys match the query parameter names used elsewhere for the same fields.
        Map<String, String> data = new HashMap<>();
        data.put(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, homeProfileId);
        data.put(SERVICE_QUERY_PARAM_NAME, kind.name);
        data.put("type", kind.type.toString());
        // The sub type is the whole kind's toString, while type uses kind.type; both are sent so
        // the service receives the kind at two levels.
        data.put("subType", kind.toString());

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.POST, Void.class, new MLHomeSpaceCreatedEvent(eventId, kind), data);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to update the note of the specified home profile.
     * The profile's current name is sent along with the note.
     *
     * @param eventId - the event identifier
     * @param profile - The profile to update.
     * @param note - The new note
     */
    public final void updateHomeProfile(Event.EventId eventId, HomeProfile profile, String note) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHome", VERSION_NUMBER_V1, HttpMethod.PUT)
                .buildUpon().build();

        // The update is keyed by the home id of the profile's home, not by the profile id, so the
        // profile must have a home attached.
        String homeID = profile.getHome().getHomeId();

        uri = uri.buildUpon().appendQueryParameter("homeId", homeID).build();
        // The current name is resent with the note, so the update keeps the existing name while
        // changing the note.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NAME, profile.getName()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NOTE, note).build();
        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.PUT, Void.class, new MLHomeProfileUpdatedEvent(eventId, profile, note), null);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * Add product to profile for the active customer
     * @param eventId unique id of the network call
     * @param product       product for which service call is made using mLow network call
     */
    public final void addItemToHomeProfile(Event.EventId eventId, Product product) {

        // The profile id comes from the signed-in user, not from a parameter, so this call needs a
        // current user with a home profile; otherwise the chain throws before the request is
        // built.
        String profileId = AccountManager.getInstance().getCurrentUser().getHomeProfile().getHomeProfileId();
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_NAME_ML_HOME_PROFILE_ITEM, VERSION_NUMBER_V1,
                HttpMethod.POST).buildUpon().build();
        
        Map<String, String> data = new HashMap<>();
        data.put(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, profileId);

        String name = product.getFullDescription();
        // Names longer than 100 characters are cut to 97 and given "..." so the sent name is
        // exactly 100 characters; a 150-character description becomes 97 + 3 = 100. Names of 100
        // or fewer pass unchanged. A null description throws here before anything is enqueued.
        if ( name.length() > 100) {
            name = name.substring(0, 97 ) + "...";
        }
        
        Log.v(TAG, "addItemToHomeProfile " + name.length() + name);
        
        data.put(SERVICE_QUERY_PARAM_NAME, name);
        data.put("catEntryId", product.getRecordId());

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.POST, Void.class, new MLAddItemToHomeProfileEvent(eventId, product), data);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to assign an item to a space
     *
     * @param eventId - the event identifier
     * @param profile - The home profile
     * @param item - The item to assign to the space
     * @param space - The space to assign the item to
     */
    public final void assignItemToSpace(Event.EventId eventId, HomeProfile profile, SpaceItem item, Space space) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileSpaceItem", VERSION_NUMBER_V1,
                HttpMethod.POST).buildUpon().build();

        // Assignment links an existing item to a space within the given profile; the item and the
        // space are both identified by id only.
        Map<String, String> data = new HashMap<>();
        data.put(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, profile.getHomeProfileId());
        data.put("itemId", item.getId());
        data.put(SERVICE_QUERY_PARAM_SPACE_ID, space.getSpaceId());

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.POST, Void.class,
                new MLSpaceItemAssignedEvent(eventId, profile, item, space), data);

        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        NetworkManager.enqueue(operation);
    }

    // Items Service

    /**
     * This method connects with mLow to update the note of the specified home profile item.
     * The item's current name is sent along with the note.
     *
     * @param eventId - the event identifier
     * @param item - The item to update
     * @param note - The new note
     */
    public final void addNoteToSpaceItem(Event.EventId eventId, SpaceItem item, String note) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_NAME_ML_HOME_PROFILE_ITEM, VERSION_NUMBER_V1,
                HttpMethod.PUT).buildUpon().build();

        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID,
                item.getProfileId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_ENTITY_ID,
                item.getId()).build();
        // The item's current name is resent with the note so the name is kept while the note
        // changes.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NAME,
                item.getName()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NOTE, note).build();

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.PUT, Void.class, new MLSpaceItemUpdatedEvent(eventId, item, note), null);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to update the note of the specified file.
     *
     * @param eventId - the event identifier
     * @param file - The file to update
     * @param note - the new note
     */
    public final void addNoteToSpaceFile(Event.EventId eventId, SpaceFile file, String note) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileFile", VERSION_NUMBER_V1,
                HttpMethod.PUT).buildUpon().build();

        uri = uri.buildUpon().appendQueryParameter("fileAssetId", file.getId()).build();
        // The file's current name is resent with the note so it is kept while the note changes.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NAME, file.getName()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_NOTE, note).build();

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.PUT, Void.class, new MLSpaceFileUpdatedEvent(eventId, file, note), null);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    // Files service

    /**
     * This method connects with mLow to fetch the files for the given space.
     *
     * @param eventId - the event identifier
     * @param space - the space for which files are requested
     */
    public final void getSpaceFiles(Event.EventId eventId, Space space) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileFiles", VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon().build();

        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_SPACE_ID, space.getSpaceId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, space.getProfileId()).build();

        ServiceOperation<FilesResponse, ArrayList<SpaceFile>> operation =
                new ServiceOperation<>(uri, FilesResponse.class,
                        new MLHomeSpaceFilesRetrievedEvent(eventId, space));
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<FilesResponse, ArrayList<SpaceFile>>() {

                    @Override
                    public ArrayList<SpaceFile> transform(FilesResponse response) {
                        // The files come back under the binaryassets key; a missing key yields
                        // null.
                        return response.binaryassets;
                    }
                });
        NetworkManager.enqueue(operation);
    }

    // Borders Service

    /**
     * This method connects with mLow to fetch the borders for a given space.
     *
     * @param eventId - the event identifier
     * @param space - the space for which borders are requested.
     */
    public final void getBorders(Event.EventId eventId, Space space) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileSpaceDimensions", VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon().build();

        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_SPACE_ID, space.getSpaceId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, space.getProfileId()).build();

        ServiceOperation<BordersResponse, ArrayList<Border>> operation =
                new ServiceOperation<>(uri, BordersResponse.class,
                        new MLHomeSpaceBordersRetrievedEvent(eventId, space));
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<BordersResponse, ArrayList<Border>>() {

                    @Override
                    public ArrayList<Border> transform(BordersResponse response) {
                        // A missing borders key reaches the event as null.
                        return response.borders;
                    }
                });
        NetworkManager.enqueue(operation);
    }

    // Openings Service

    /**
     * This method connects with mLow to fetch the openings for a given space.
     *
     * @param eventId - the event identifier
     * @param space - the space for which openings are needed
     * @param borders - the borders for which the openings have to be returned.
     */
    public final void getOpenings(Event.EventId eventId, final Space space, final ArrayList<Border> borders) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri("MLHomeProfileSpaceOpenings", VERSION_NUMBER_V1,
                HttpMethod.GET).buildUpon().build();

        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_SPACE_ID, space.getSpaceId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, space.getProfileId()).build();
        // The request always asks with borderId "0" and the filtering by the caller's borders
        // happens client-side in the transformer below, so the borders list decides what reaches
        // the event.
        uri = uri.buildUpon().appendQueryParameter("borderId", "0").build();

        ServiceOperation<OpeningsResponse, ArrayList<Opening>> operation =
                new ServiceOperation<>(uri, OpeningsResponse.class,
                        new MLHomeSpaceOpeningsRetrievedEvent(eventId, space, borders));
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        operation.setResponseTransformer(
                new BaseOperation.ResponseTransformer<OpeningsResponse, ArrayList<Opening>>() {

                    @Override
                    public ArrayList<Opening> transform(OpeningsResponse response) {

                        // Openings are kept only when their border id matches one of the passed
                        // borders, so the event receives just the openings for those borders. An
                        // empty borders list yields an empty result, and a null openings array in
                        // the response throws while iterating.
                        HashSet<String> borderIds = new HashSet<>();
                        for (Border border : borders) {
                            borderIds.add(border.getId());
                        }

                        ArrayList<Opening> filteredOpenings = new ArrayList<>();
                        for (Opening opening : response.openings) {
                            if (borderIds.contains(opening.getBorderId())) {
                                filteredOpenings.add(opening);
                            }
                        }

                        return filteredOpenings;
                    }
                });
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to delete a space
     *
     * @param eventId - the event identifier
     * @param s - Space to be deleted.
     */
    public final void deleteSpace(Event.EventId eventId, Space s){
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_HOME_PROFILE_SPACE, VERSION_NUMBER_V1,
                HttpMethod.DELETE).buildUpon().build();

        // A space is removed by its own id together with the profile it belongs to.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_SPACE_ID, s.getSpaceId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, s.getProfileId()).build();

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.DELETE, Void.class, new MLHomeSpaceDeletedEvent(eventId, s), null);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * This method connects with mLow to delete a space object
     *
     * @param eventId - the event identifier
     * @param o - Space object to be deleted.
     */
    public final <T extends SpaceObject> void deleteSpaceObject(Event.EventId eventId, T o){
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Uri uri = serviceLocator.getUri(SERVICE_CALL_NAME_ML_HOME_PROFILE_ITEM, VERSION_NUMBER_V1,
                HttpMethod.DELETE).buildUpon().build();

        // Any space object is deleted through the profile item service, identified by its entity
        // id within its profile.
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_ENTITY_ID, o.getId()).build();
        uri = uri.buildUpon().appendQueryParameter(SERVICE_QUERY_PARAM_HOME_PROFILE_ID, o.getProfileId()).build();

        ServiceOperation<Void, Void> operation = new SimpleServiceOperation<>(uri,
                HttpMethod.DELETE, Void.class,
                new MLDeleteObjectFromHomeProfileEvent(eventId, o), null);
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

}
