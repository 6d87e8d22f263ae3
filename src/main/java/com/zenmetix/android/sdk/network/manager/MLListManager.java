package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;
import android.net.Uri.Builder;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.mylowes.AddNoteToListItemEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListItemDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListItemMovedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ProductSavedToMyLowesEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.BaseOperation.SignatureType;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.DeviceManager;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class MLListManager {
    static final String TAG = MLListManager.class.getSimpleName();

    private static final String SERVICE_CALL_NAME_ML_LIST_ITEMS = "MLListItems";
    private static final String SERVICE_CALL_NAME_ML_LIST_ITEMS_UPDATE = "MLListItemsUpdate";
    private static final String SERVICE_CALL_NAME_MLFOLDERS = "MLFolders";
    private static final String SERVICE_CALL_NAME_MLFOLDER = "MLFolder";
    private static final String SERVICE_CALL_NAME_MLFOLDER_ITEM = "MLFolderItem";
    private static final String SERVICE_QUERY_PARAM_ENTITY_ID = "entityId";
    private static final String SERVICE_QUERY_PARAM_NAME = "name";
    private static final String SERVICE_QUERY_PARAM_FOLDER_ID = "folderId";
    private static final String VERSION_NUMBER_V1 = "v1_0";
    private static final String TAG_METHOD_GET_LIST_ITEMS = "getListItems ";

    /**
     * Package-private so the class can be constructed within the package. Callers normally go
     * through getInstance.
     */
    MLListManager() {
    }

    public static MLListManager getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        static MLListManager instance = new MLListManager();

        private LazyHolder() {
        }

    }

    /**
     * Runs a service call for the the user's 'my lists'.
     * 
     * @param eventId ID of the event to be run.
     */
    public final void getLists(final EventId eventId) {
        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_MLFOLDERS,
                        VERSION_NUMBER_V1,
                        HttpMethod.GET);
        Builder builder = uri.buildUpon();

        ServiceOperation<ListsResponse, ArrayList<Folder>> listsOperation =
                new ServiceOperation<ListsResponse, ArrayList<Folder>>(builder.build(), ListsResponse.class,
                        new MLListsRetrievedEvent(eventId));
        listsOperation
                .setResponseTransformer(new BaseOperation.ResponseTransformer<ListsResponse, ArrayList<Folder>>() {
                    @Override
                    public ArrayList<Folder> transform(final ListsResponse data) {
                        // Logs the folder count, or "null" when the response has no binFolders.
                        // Listeners still receive that null unchanged.
                        Log.v(TAG, TAG_METHOD_GET_LIST_ITEMS + (data.binFolders == null ? "null"
                                : data.binFolders.size()));
                        return data.binFolders;
                    }
                });

        listsOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

        NetworkManager.enqueue(listsOperation);
    }

    /**
     * Runs a service call for a 'getListItems' by list ID.
     * 
     * @param eventId ID of the event to be run.
     * @param listId ID of the list whose items should be retrieved.
     */
    public final void getListItems(final EventId eventId, final String listId,
            final boolean filterForProduct) {
        Log.v(TAG, TAG_METHOD_GET_LIST_ITEMS + listId);

        Uri uri =
                ServiceLocator.getInstance()
                        .getUri(SERVICE_CALL_NAME_ML_LIST_ITEMS, VERSION_NUMBER_V1, HttpMethod.GET);
        Builder builder = uri.buildUpon();
        // A null listId omits folderId entirely, so the request is not scoped to one folder.
        if (listId != null) {
            builder.appendQueryParameter("folderId", listId);
        }
        // A current store is required. A null store makes the next calls throw before anything is
        // enqueued.
        final Store currentStore = StoreManager.getInstance().getCurrentStore();
        builder.appendQueryParameter("wayfind", Boolean.TRUE.toString());
        builder.appendQueryParameter("storeNumber", currentStore.getStoreId());
        builder.appendQueryParameter("zipCode", currentStore.getPostalCode());
        builder.appendQueryParameter("devId", DeviceManager.getDeviceId());
        builder.appendQueryParameter("sort", "ADD_DATE");
        // A single request returns at most 200 items, sorted by add date. No further pages are
        // requested here.
        builder.appendQueryParameter("pageSize", "200");
        // When true, the filter=PRODUCT parameter is added to the query.
        if (filterForProduct) {
            builder.appendQueryParameter("filter", "PRODUCT");
        }

        ServiceOperation<ItemsResponse, ArrayList<FolderItem>> itemsOperation =
                new ServiceOperation<ItemsResponse, ArrayList<FolderItem>>(builder.build(), ItemsResponse.class,
                        new MLListItemsRetrievedEvent(eventId, listId));
        itemsOperation.setResponseTransformer(new BaseOperation.ResponseTransformer<ItemsResponse, ArrayList<FolderItem>>() {
            @Override
            public ArrayList<FolderItem> transform(final ItemsResponse data) {
                Log.v(TAG, TAG_METHOD_GET_LIST_ITEMS + (data.listItems == null ? "null"
                        : data.listItems.size()));
                return data.listItems;
            }
        });

        itemsOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
        // Item names and notes may contain non-ASCII text, so the response is read as UTF-8.
        itemsOperation.setCharSetName("UTF-8");
        NetworkManager.enqueue(itemsOperation);
    }

    /**
     * Runs a service call to create a new list.
     * 
     * @param eventId ID of the event to be run.
     * @param listName Name of the list to be created.
     */
    public final void createList(final EventId eventId, final String listName) {
        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_MLFOLDER, VERSION_NUMBER_V1,
                        HttpMethod.POST);
        Builder builder = uri.buildUpon();

        // The name goes in the POST body, so the request is signed with PAYLOAD.
        Map<String, String> payload = null;
        payload = new HashMap<String, String>();
        payload.put(SERVICE_QUERY_PARAM_NAME, listName);

        ServiceOperation<CreateResponse, Folder> createListOperation =
                new ServiceOperation<CreateResponse, Folder>(builder.build(), HttpMethod.POST,
                        CreateResponse.class, new ListCreatedEvent(eventId, listName), payload);

        createListOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_PAYLOAD);
        createListOperation.setResponseTransformer(new BaseOperation.ResponseTransformer<CreateResponse, Folder>() {
            @Override
            public Folder transform(final CreateResponse data) {
                // Assumes binFolder is non-null. A response without it throws here before the
                // event gets a Folder.
                Log.v(TAG, "folder created " + data.binFolder.getName());
                return data.binFolder;
            }
        });

        NetworkManager.enqueue(createListOperation);
    }

    /**
     * Runs a service call to delete an existing list.
     * 
     * @param eventId ID of the event to be run.
     * @param list The Folder to be deleted.
     */
    public final void deleteList(final EventId eventId, final Folder list) {
        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_MLFOLDER, VERSION_NUMBER_V1,
                        HttpMethod.DELETE);
        Builder builder = uri.buildUpon();

        // Only the folder id identifies the list to delete. The whole Folder is passed to the
        // event so listeners can update their state.
        builder.appendQueryParameter(SERVICE_QUERY_PARAM_FOLDER_ID, list.getId());

        SimpleServiceOperation<Void> deleteListOperation = new SimpleServiceOperation<Void>(builder
                .build(), HttpMethod.DELETE, Void.class, new ListDeletedEvent(eventId, list), null);
        deleteListOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(deleteListOperation);
    }

    /**
     * Runs a service call to delete an item from a list.
     * 
     * @param eventId ID of the event to be run.
     * @param item The FolderItem to be deleted.
     */
    public final void deleteListItem(final EventId eventId, final FolderItem item) {
        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_ML_LIST_ITEMS,
                        VERSION_NUMBER_V1,
                        HttpMethod.DELETE);

        Builder builder = uri.buildUpon();

        // Deletion is keyed by the item's entity id. Move, below, uses getId() instead.
        builder.appendQueryParameter(SERVICE_QUERY_PARAM_ENTITY_ID, item.getEntityId());

        SimpleServiceOperation<Void> deleteItemOperation = new SimpleServiceOperation<Void>(builder
                .build(), HttpMethod.DELETE, Void.class, new ListItemDeletedEvent(eventId, item),
                null);
        deleteItemOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(deleteItemOperation);
    }

    /**
     * Runs a service call to move an item from a list to another list.
     * 
     * @param eventId ID of the event to be run.
     * @param item The FolderItem to be moved.
     * @param newList Folder the item should be moved to.
     */
    public final void moveListItem(final EventId eventId, final FolderItem item, final Folder newList) {
        Log.v(TAG, "moveListItem " + item.getName() + " " + newList.getName());

        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_ML_LIST_ITEMS_UPDATE,
                        VERSION_NUMBER_V1,
                        HttpMethod.PUT);
        Builder builder = uri.buildUpon();

        // Uses getId(), not getEntityId() as delete and add-note do. Changing either one alters
        // which server record is targeted.
        builder.appendQueryParameter(SERVICE_QUERY_PARAM_ENTITY_ID, item.getId());
        builder.appendQueryParameter(SERVICE_QUERY_PARAM_NAME, item.getName());
        // The destination is named by the target folder's bin entity id, not its plain id.
        builder.appendQueryParameter("parentEntityId", newList.getBinEntityId());

        SimpleServiceOperation<Void> moveItemOperation =
                new SimpleServiceOperation<Void>(builder.build(), HttpMethod.PUT, Void.class,
                        new ListItemMovedEvent(eventId, item, newList), null);
        moveItemOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

        NetworkManager.enqueue(moveItemOperation);
    }

    /**
     * Runs a service call to add a note to an existing item in a list.
     * 
     * @param eventId ID of the event to be run.
     * @param item The FolderItem to to which the note should be added.
     * @param note The text of the note to be added.
     */
    public final void addNoteToListItem(final EventId eventId, final FolderItem item, final String note) {
        Log.v(TAG, "addNoteToListItem " + item.getName() + " " + note);

        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_MLFOLDER_ITEM,
                        VERSION_NUMBER_V1,
                        HttpMethod.PUT);
        Builder builder = uri.buildUpon();

        builder.appendQueryParameter(SERVICE_QUERY_PARAM_ENTITY_ID, item.getEntityId());
        builder.appendQueryParameter(SERVICE_QUERY_PARAM_NAME, item.getName());
        // Requires the item to have a parent folder. Otherwise this throws before the request is
        // built.
        builder.appendQueryParameter("parentId", item.getParentFolder().getBinEntityId());

        // Blank or null notes are sent as the literal text "null". The event still carries the
        // note as given.
        String finalNote = StringUtils.isBlank(note) ? "null" : note;
        builder.appendQueryParameter("note", finalNote);

        SimpleServiceOperation<Void> addNoteOperation =
                new SimpleServiceOperation<Void>(builder.build(), HttpMethod.PUT, Void.class,
                        new AddNoteToListItemEvent(eventId, item, note), null);
        addNoteOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

        NetworkManager.enqueue(addNoteOperation);
    }

    /**
     * Runs a service call to add a product to a list.
     * 
     * @param eventId ID of the event to be run.
     * @param product The Product to be added.
     */
    public final void saveProduct(final EventId eventId, final Product product) {
        Log.v(TAG, "saveProduct " + product.getFullDescription());

        Uri uri =
                ServiceLocator.getInstance().getUri(SERVICE_CALL_NAME_MLFOLDER_ITEM,
                        VERSION_NUMBER_V1,
                        HttpMethod.POST);
        Builder builder = uri.buildUpon();

        Map<String, String> payload = null;
        payload = new HashMap<String, String>();
        payload.put("catEntryId", product.getRecordId());
        String name = product.getFullDescription();
        // Names are cut to at most 100 characters. For example, a 130-character description sends
        // only its first 100, and a 40-character one is sent whole. A null description throws.
        payload.put(SERVICE_QUERY_PARAM_NAME,
                name.substring(0, name.length() < 100 ? name.length() : 100));

        SimpleServiceOperation<Void> saveOperation =
                new SimpleServiceOperation<Void>(builder.build(), HttpMethod.POST, Void.class,
                        new ProductSavedToMyLowesEvent(eventId, product), payload);
        saveOperation.setSignatureType(SignatureType.SIGNATURE_TYPE_PAYLOAD);

        NetworkManager.enqueue(saveOperation);
    }

    // /////////////////////////////////////////////////////////////////////////
    // RESPONSE MODELS

    private static class ListsResponse {
        int responseCode;
        ArrayList<Folder> binFolders;

        /**
         * Private no-arg constructors: these models are only filled in by the response parser.
         * Field names must match the JSON keys exactly.
         */
        private ListsResponse() {
        }
    }

    private static class ItemsResponse {
        /**
         * Lower-case "responsecode" differs from ListsResponse.responseCode. The parser matches it
         * as written.
         */
        int responsecode;
        ArrayList<FolderItem> listItems;
        ListViewModel listViewModel;

        private ItemsResponse() {
        }

        private static class ListViewModel {
            String listId;
            String printView;
            String page;
            String sort;
            String filter;
            String pageSize;
            String folderId;

            private ListViewModel() {
            }
        }
    }

    private static class CreateResponse {
        Folder binFolder;

        private CreateResponse() {
        }
    }
}
