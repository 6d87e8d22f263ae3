package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressAddedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressDeleteEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressSetPrimaryEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressUpdatedEvent;
import com.zenmetix.android.sdk.model.commerce.address.AddressError;
import com.zenmetix.android.sdk.model.commerce.address.AddressListResult;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Static-only facade over the "MLAddresses" and "MLAddressPrimary" services. Every method builds a
 * request and enqueues it on NetworkManager, then returns without waiting. The outcome arrives as
 * a posted event, so callers must subscribe for the matching event type rather than expect a
 * return value.
 */
public final class AddressesManager {

    private static final String SERVICE_CALL_ML_ADDRESSES = "MLAddresses";
    private static final String SERVICE_VERSION_V1_0 = "v1_0";
    private static final String PARAMETER_KEY_ADDRESS_ID = "addressId";
    private static final String PARAMETER_KEY_ADDRESS_LINE_1 = "addressLine1";
    private static final String PARAMETER_KEY_ADDRESS_LINE_2 = "addressLine2";
    private static final String PARAMETER_KEY_CITY = "city";
    private static final String PARAMETER_KEY_STATE = "state";
    private static final String PARAMETER_KEY_ZIPCODE = "zipCode";
    private static final String PARAMETER_KEY_PHONE_NUM = "phoneNum";
    private static final String PARAMETER_KEY_FIRST_NAME = "firstName";
    private static final String PARAMETER_KEY_LAST_NAME = "lastName";
    private static final String PARAMETER_KEY_ADDRESS_NICKNAME = "addressNickname";
    private static final String PARAMETER_KEY_IS_PRIMARY_ADDRESS = "isPrimaryAddress";
    private static final String PARAMETER_KEY_COMPANY_NAME = "companyName";
    private static final String BYPASS_VALIDATION = "bypassValidation";

    /**
     * Retrieves a list of addresses for the current user. {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent}
     * will be posted on completion.
     *
     * @param context {@link Object}
     */
    public static void listAddresses(Object context) {
        // The list call sets no bypassValidation and no setSecured flag, unlike update and add.
        // Only the query string is signed.
        Uri uri = ServiceLocator.getInstance()
                .getUri(SERVICE_CALL_ML_ADDRESSES, SERVICE_VERSION_V1_0, HttpMethod.GET);

        // The service replies with an AddressListResult wrapper. The operation is typed on
        // List<UserAddress>, so the transformer below must unwrap it for AddressListEvent to carry
        // the list.
        ServiceOperation<AddressListResult, List<UserAddress>> operation = new ServiceOperation<>(uri, AddressListResult.class, new AddressListEvent(context));
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        operation.setResponseTransformer(new BaseOperation.ResponseTransformer<AddressListResult, List<UserAddress>>() {
            @Override
            public List<UserAddress> transform(AddressListResult result) {
                // Whatever getAddresses() returns is passed on unchanged. A null list is not
                // turned into an empty one here.
                return result.getAddresses();
            }
        });

        NetworkManager.enqueue(operation);
    }

    /**
     * Updates the user's address based on the supplied address object. {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressUpdatedEvent}
     * will be posted with the result.
     *
     * @param eventId {@link EventId}
     * @param address {@link com.zenmetix.android.sdk.model.commerce.address.UserAddress}
     */
    public static void updateAddress(EventId eventId, UserAddress address, boolean usersAddressWasValidated) {
        // Update sends every field as a query parameter with a null body. This is why the
        // signature type is SIGNATURE_TYPE_QUERY. If fields move into a payload, the signature
        // type must change with them, as addAddress does.
        Uri.Builder updateUri = ServiceLocator
                .getInstance()
                .getUri(SERVICE_CALL_ML_ADDRESSES, SERVICE_VERSION_V1_0, HttpMethod.PUT).buildUpon();
        // Fields are passed straight from the getters with no defaulting, unlike addAddress. Null
        // or empty values reach appendQueryParameter as they are.
        updateUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_ID, address.getAddressId());
        updateUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_LINE_1, address.getAddressLine1());
        updateUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_LINE_2, address.getAddressLine2());
        updateUri.appendQueryParameter(PARAMETER_KEY_CITY, address.getCity());
        updateUri.appendQueryParameter(PARAMETER_KEY_STATE, address.getState());
        updateUri.appendQueryParameter(PARAMETER_KEY_ZIPCODE, address.getZipCode());
        updateUri.appendQueryParameter(PARAMETER_KEY_PHONE_NUM, address.getPhoneNumber());
        updateUri.appendQueryParameter(PARAMETER_KEY_FIRST_NAME, address.getFirstName());
        updateUri.appendQueryParameter(PARAMETER_KEY_LAST_NAME, address.getLastName());
        updateUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_NICKNAME, address.getAddressNickname());
        // getIsPrimary() is unboxed here, so an address whose primary flag is null throws
        // NullPointerException before any request is built. The flag goes out as the literal
        // "true" or "false".
        updateUri.appendQueryParameter(PARAMETER_KEY_IS_PRIMARY_ADDRESS, address.getIsPrimary().booleanValue()? Boolean.TRUE.toString() : Boolean.FALSE.toString());
        updateUri.appendQueryParameter(PARAMETER_KEY_COMPANY_NAME, address.getCompanyName());

        //Setting the bypassValidation to true
        if(!usersAddressWasValidated) {
            updateUri.appendQueryParameter(BYPASS_VALIDATION, Boolean.TRUE.toString());
        }

        // AddressError is both the error class and a default error instance. A failed update
        // therefore reaches AddressUpdatedEvent with an AddressError rather than null.
        BaseOperation<UserAddress,UserAddress,AddressError,AddressError> service = new BaseOperation<>(updateUri.build(), HttpMethod.PUT, /* payload */null,
                UserAddress.class, AddressError.class, new AddressUpdatedEvent(eventId), new AddressError());
        service.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        service.setSecured(true);
        NetworkManager.enqueue(service);
    }

    /**
     * Deletes a specific user address. {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressDeleteEvent}
     * will be posted with the result.
     *
     * @param context {@link Object}
     * @param addressId The address that will be deleted
     */
    public static void deleteAddress(Object context, String addressId) {
        // Delete always sends bypassValidation=true regardless of caller input, and it is not
        // marked secured.
        Uri.Builder deleteUri = ServiceLocator
                .getInstance()
                .getUri(SERVICE_CALL_ML_ADDRESSES, SERVICE_VERSION_V1_0, HttpMethod.DELETE).buildUpon();
        deleteUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_ID, addressId);
        deleteUri.appendQueryParameter(BYPASS_VALIDATION, Boolean.TRUE.toString());

        // void.class means no response body is parsed. Only success or failure reaches
        // AddressDeleteEvent. The trailing null leaves the operation without a default error
        // object.
        SimpleServiceOperation service = new SimpleServiceOperation<>(deleteUri.build(), HttpMethod.DELETE, void.class, new AddressDeleteEvent(context), null);
        service.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(service);
    }

    /**
     * Add an address for the current user. {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressAddedEvent}
     * will be posted with the result.
     *
     * @param eventId {@link EventId}
     * @param address {@link com.zenmetix.android.sdk.model.commerce.address.UserAddress}
     */
    public static void addAddress(EventId eventId, UserAddress address, boolean usersAddressWasValidated) {
        // Add uses a POST body rather than query parameters. The signature is computed over the
        // payload (SIGNATURE_TYPE_PAYLOAD), so any key added to the map changes what is signed.
        Uri addUri = ServiceLocator
                .getInstance()
                .getUri(SERVICE_CALL_ML_ADDRESSES, SERVICE_VERSION_V1_0, HttpMethod.POST);

        // Every field is put into the map even when absent. defaultIfEmpty turns a null into "".
        // For example, a null company name is sent as companyName="" rather than dropped.
        Map<String, String> payload = new HashMap<>();
        payload.put(PARAMETER_KEY_ADDRESS_LINE_1, StringUtils.defaultIfEmpty(address.getAddressLine1(), ""));
        payload.put(PARAMETER_KEY_ADDRESS_LINE_2, StringUtils.defaultIfEmpty(address.getAddressLine2(), ""));
        payload.put(PARAMETER_KEY_CITY, StringUtils.defaultIfEmpty(address.getCity(), ""));
        payload.put(PARAMETER_KEY_STATE, StringUtils.defaultIfEmpty(address.getState(), ""));
        payload.put(PARAMETER_KEY_ZIPCODE, StringUtils.defaultIfEmpty(address.getZipCode(), ""));
        payload.put(PARAMETER_KEY_PHONE_NUM, StringUtils.defaultIfEmpty(address.getPhoneNumber(), ""));
        payload.put(PARAMETER_KEY_FIRST_NAME, StringUtils.defaultIfEmpty(address.getFirstName(), ""));
        payload.put(PARAMETER_KEY_LAST_NAME, StringUtils.defaultIfEmpty(address.getLastName(), ""));
        payload.put(PARAMETER_KEY_ADDRESS_NICKNAME, StringUtils.defaultIfEmpty(address.getAddressNickname(), ""));
        // No addressId or isPrimaryAddress is sent on add, unlike update. The server assigns the
        // id.
        payload.put(PARAMETER_KEY_COMPANY_NAME, StringUtils.defaultIfEmpty(address.getCompanyName(), ""));

        //Setting the bypassValidation to true
        if(!usersAddressWasValidated) {
            // As in updateAddress, this key is present only when the address was not validated.
            // Its presence also changes the signed payload.
            payload.put(BYPASS_VALIDATION, Boolean.TRUE.toString());
        }

        BaseOperation<UserAddress,UserAddress,AddressError,AddressError> service = new BaseOperation<>(addUri, HttpMethod.POST, payload,
                UserAddress.class, AddressError.class,new AddressAddedEvent(eventId), new AddressError());
        service.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        service.setSecured(true);
        NetworkManager.enqueue(service);
    }

    /**
     * Set Primary address for the current user.
     * {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressSetPrimaryEvent} will be posted with the result.
     *
     * @param context {@link Object}
     * @param addressId {@link String}
     */
    public static void setPrimaryAddress(Object context, String addressId) {
        // Setting the primary address uses its own service name, "MLAddressPrimary", not the
        // shared addresses constant. The only parameter is the address id.
        Uri.Builder setPrimaryAddressUri = ServiceLocator
                .getInstance()
                .getUri("MLAddressPrimary", SERVICE_VERSION_V1_0, HttpMethod.PUT).buildUpon();
        setPrimaryAddressUri.appendQueryParameter(PARAMETER_KEY_ADDRESS_ID, addressId);

        // Like delete, there is no typed response and no secured flag. AddressSetPrimaryEvent
        // reports only the outcome.
        SimpleServiceOperation service = new SimpleServiceOperation<>(setPrimaryAddressUri.build(), HttpMethod.PUT, void.class,new AddressSetPrimaryEvent(context), null);
        service.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(service);
    }
}
