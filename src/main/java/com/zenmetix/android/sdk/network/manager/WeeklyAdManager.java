package com.zenmetix.android.sdk.network.manager;

import static com.zenmetix.android.sdk.network.util.HttpMethod.GET;
import static com.zenmetix.android.sdk.network.util.HttpMethod.POST;

import android.net.Uri;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdSubscriptionEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsBrandsEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsCategoriesEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsItemLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsPageItemsEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsPagesEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdBrand;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdCategory;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPage;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItem;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItemRequest;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItemsResponse;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdSubscriptionResult;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.GsonRequest;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.DeviceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeeklyAdManager {
    public static final String STORE_NUMBER = "storeNumber";

    public static final String WITH_BOUNDS = "withBounds";
    public static final String DEV_ID = "devId";

    public static final String AD_PAGE_IMAGE_WIDTH = "adPageImageWidth";
    /**
     * Comma-separated list sent as one query value, so the service returns each page image in all
     * four widths.
     */
    private static final String AD_PAGE_IMAGE_WIDTH_VALUES = "128,512,1024,2048";
    public static final String AD_PROMOTION_CODE = "adPromotionCode";
    public static final String AD_PROMOTION_ID = "adPromotionId";
    public static final String AD_PAGE_ID = "adPageId";
    public static final String WAYFIND = "wayfind";
    
    /**
     * Package-private so that only this package can create instances apart from the holder.
     */
    WeeklyAdManager() {}

    public static WeeklyAdManager getInstance(){
        return LazyHolder.instance;
    }

    public void fetchWeeklyAds(Event.EventId eventId, String storeNum){
        // Builds the promotions query for one store and asks for 512-pixel page images only,
        // whereas the page and item queries request the full width list.
        Uri weeklyAds = ServiceLocator.getInstance().getUri("weeklyAdsPromotions", "v1_0", GET).buildUpon()
                .appendQueryParameter(STORE_NUMBER, storeNum)
                .appendQueryParameter(AD_PAGE_IMAGE_WIDTH, "512")
                .build();

        ServiceOperation<WeeklyAdResponse, ArrayList<WeeklyAd>> op = new ServiceOperation<WeeklyAdResponse, ArrayList<WeeklyAd>>(weeklyAds, WeeklyAdResponse.class, new WeeklyAdsEvent(eventId));
        op.setResponseTransformer(new BaseOperation.ResponseTransformer<WeeklyAdResponse, ArrayList<WeeklyAd>>(){
            @Override
            public ArrayList<WeeklyAd> transform(WeeklyAdResponse response) {
                // The service wraps results in content.collection; only the first collection is
                // read. An empty collection list throws IndexOutOfBoundsException, and a missing
                // content or collection throws NullPointerException.
                return response.content.collection.get(0).data;
            }
        });
        NetworkManager.enqueue(op);
    }

    public void fetchPages(Event.EventId eventId, String storeNum, String promoId){
        Uri pages = ServiceLocator.getInstance().getUri("weeklyAdsPages", "v1_0", GET).buildUpon()
                .appendQueryParameter(STORE_NUMBER, storeNum)
                .appendQueryParameter(AD_PROMOTION_ID, promoId)
                .appendQueryParameter(AD_PAGE_IMAGE_WIDTH, AD_PAGE_IMAGE_WIDTH_VALUES)
                .build();

        ServiceOperation<WeeklyAdPagesResponse, ArrayList<WeeklyAdPage>> op = new ServiceOperation<WeeklyAdPagesResponse, ArrayList<WeeklyAdPage>>(pages, WeeklyAdPagesResponse.class, new WeeklyAdsPagesEvent(eventId));
        op.setResponseTransformer(new BaseOperation.ResponseTransformer<WeeklyAdPagesResponse, ArrayList<WeeklyAdPage>>(){
            @Override
            public ArrayList<WeeklyAdPage> transform(WeeklyAdPagesResponse response) {
                return response.content.collection.get(0).data;
            }
        });
        NetworkManager.enqueue(op);
    }

    public void fetchPageItems(Event.EventId eventId, String storeNum, String promoId, WeeklyAdPage page){
        // Unlike the other fetches, this request also asks for item bounds and wayfinding data and
        // identifies the device.
        Uri pageItems = ServiceLocator.getInstance().getUri("weeklyAdsPageItems", "v1_0", GET).buildUpon()
                .appendQueryParameter(STORE_NUMBER, storeNum)
                .appendQueryParameter(AD_PROMOTION_ID, promoId)
                .appendQueryParameter(AD_PAGE_ID, page.getPageId())
                .appendQueryParameter(AD_PAGE_IMAGE_WIDTH, AD_PAGE_IMAGE_WIDTH_VALUES)
                .appendQueryParameter(WITH_BOUNDS, "true")
                .appendQueryParameter(WAYFIND, "true")
                .appendQueryParameter(DEV_ID, DeviceManager.getDeviceId())
                .build();

        // The GsonRequest is replaced so the response is parsed by WeeklyAdPageItemRequest. It
        // keeps the signed URI and the operation's charset, and this operation serves as both
        // listener and error listener.
        SimpleServiceOperation<WeeklyAdPageItemsResponse> op = new SimpleServiceOperation<WeeklyAdPageItemsResponse>(pageItems, WeeklyAdPageItemsResponse.class, new WeeklyAdsPageItemsEvent(eventId, page)){
            @Override
            public GsonRequest<WeeklyAdPageItemsResponse> getGsonRequest() {
                return new WeeklyAdPageItemRequest(Request.Method.GET, getSignedUri(), WeeklyAdPageItemsResponse.class, this, this, getCharSetName());
            }
        };

        NetworkManager.enqueue(op);
    }

    public void fetchCategories(Event.EventId eventId, String storeNum, String promoId){
        Uri pages = ServiceLocator.getInstance().getUri("weeklyAdsCategories", "v1_0", GET).buildUpon()
                .appendQueryParameter(STORE_NUMBER, storeNum)
                .appendQueryParameter(AD_PROMOTION_ID, promoId)
                .build();

        ServiceOperation<WeeklyAdCategoriesResponse, ArrayList<WeeklyAdCategory>> op = new ServiceOperation<WeeklyAdCategoriesResponse, ArrayList<WeeklyAdCategory>>(pages, WeeklyAdCategoriesResponse.class, new WeeklyAdsCategoriesEvent(eventId));
        op.setResponseTransformer(new BaseOperation.ResponseTransformer<WeeklyAdCategoriesResponse, ArrayList<WeeklyAdCategory>>(){
            @Override
            public ArrayList<WeeklyAdCategory> transform(WeeklyAdCategoriesResponse response) {
                return response.content.collection.get(0).data;
            }
        });
        // Only the categories response is decoded as UTF-8; the other fetches keep the operation's
        // default charset.
        op.setCharSetName("UTF-8");
        NetworkManager.enqueue(op);
    }

    /**
     * Brands are looked up by promotion code, not by the promotion id that pages and categories
     * use.
     */
    public void fetchBrands(Event.EventId eventId, String storeNum, String promotionCode){
        Uri promotionCodeBrands = ServiceLocator.getInstance().getUri("weeklyAdsBrands", "v1_0", GET).buildUpon()
                .appendQueryParameter(STORE_NUMBER, storeNum)
                .appendQueryParameter(AD_PROMOTION_CODE, promotionCode)
                .build();

        ServiceOperation<BrandResponse, ArrayList<WeeklyAdBrand>> op = new ServiceOperation<BrandResponse, ArrayList<WeeklyAdBrand>>(promotionCodeBrands, BrandResponse.class, new WeeklyAdsBrandsEvent(eventId));
        op.setResponseTransformer(new BaseOperation.ResponseTransformer<BrandResponse, ArrayList<WeeklyAdBrand>>(){
            @Override
            public ArrayList<WeeklyAdBrand> transform(BrandResponse response) {
                return response.content.collection.get(0).data;
            }
        });
        NetworkManager.enqueue(op);
    }

    /**
     * Builder for a paged item search. Each setter appends one more query parameter to the shared
     * builder, so calling a setter twice sends that parameter twice instead of replacing it. The
     * builder is never reset, so calling submit again sends the same query with any parameters
     * added since.
     */
    public static class ItemQuery {
        private Event.EventId eventId;
        private final Uri.Builder endpoint;

        /**
         * firstRecord is zero-based on the caller side. For example, firstRecord 0 with pageSize
         * 20 sends firstRecord=1&pageSize=20.
         */
        public ItemQuery(Event.EventId eventId, String storeNum, int firstRecord, int pageSize){
            this.eventId = eventId;
            // the service counts records from one
            this.endpoint = ServiceLocator.getInstance().getUri("weeklyAdsPromotionItems", "v1_0", GET).buildUpon()
                    .appendQueryParameter(STORE_NUMBER, storeNum)
                    .appendQueryParameter("firstRecord", String.valueOf(firstRecord + 1))
                    .appendQueryParameter("pageSize", String.valueOf(pageSize))
                    .appendQueryParameter("wayfind", "true")
                    .appendQueryParameter(DEV_ID, DeviceManager.getDeviceId());
        }

        public ItemQuery setPromotionCode(String adPromotionCode){
            this.endpoint.appendQueryParameter("adPromotionCode", adPromotionCode);
            return this;
        }

        public ItemQuery setCategoryId(String adCategoryId){
            this.endpoint.appendQueryParameter("adCategoryId", adCategoryId);
            return this;
        }

        public ItemQuery setBrandId(String adBrandId){
            this.endpoint.appendQueryParameter("adBrandId", adBrandId);
            return this;
        }

        public ItemQuery setSortBy(String sort){
            this.endpoint.appendQueryParameter("adSortBy", sort);
            return this;
        }

        public void submit(){
            Uri uri = endpoint.build();
            ServiceOperation<ItemResponse, ArrayList<WeeklyAdPageItem>> op = new ServiceOperation<ItemResponse, ArrayList<WeeklyAdPageItem>>(uri, ItemResponse.class, new WeeklyAdsItemLookupEvent(eventId));
            op.setResponseTransformer(new BaseOperation.ResponseTransformer<ItemResponse, ArrayList<WeeklyAdPageItem>>(){
                @Override
                public ArrayList<WeeklyAdPageItem> transform(ItemResponse response) {
                    return response.content.collection.get(0).data;
                }
            });
            NetworkManager.enqueue(op);
        }

        /**
         * Gson target for the item search. Every response class below has the same
         * content.collection[].data shape, and their private constructors leave creation to Gson.
         */
        static class ItemResponse {
            private ItemResponse(){}
            Content content;
            static class Content {
                private Content(){}
                ArrayList<Collection> collection;
                static class Collection {
                    private Collection(){}
                        ArrayList<WeeklyAdPageItem> data;
                    }
                }
            }
        }

    static class WeeklyAdResponse {
        private WeeklyAdResponse(){}
        Content content;
        static class Content {
            private Content(){}
            ArrayList<Collection> collection;
            static class Collection {
                private Collection(){}
                ArrayList<WeeklyAd> data;
            }
        }
    }

    static class WeeklyAdPagesResponse {
        private WeeklyAdPagesResponse(){}
        Content content;
        static class Content {
            private Content(){}
            ArrayList<Collection> collection;
            static class Collection {
                private Collection(){}
                ArrayList<WeeklyAdPage> data;
            }
        }
    }


    static class WeeklyAdCategoriesResponse {
        private WeeklyAdCategoriesResponse(){}
        Content content;
        static class Content {
            private Content(){}
            ArrayList<Collection> collection;
            static class Collection {
                private Collection(){}
                ArrayList<WeeklyAdCategory> data;
            }
        }
    }

    static class BrandResponse {
        private BrandResponse(){}
        Content content;
        static class Content {
            private Content(){}
            ArrayList<Collection> collection;
            static class Collection {
                private Collection(){}
                ArrayList<WeeklyAdBrand> data;
            }
        }
    }


    /**
     * Posts a promotional email opt-in for the current store. A current store must be set, because
     * its postal code and store id are read with no null check.
     */
    public void subscribe(Event.EventId eventId, String email) {
        Uri uri = ServiceLocator.getInstance().getUri("subscribePromoEmail", "v1_0", POST);

        String environment = BCPManager.getInstance().getProperties().getSubscribeEmailEnvironment();
        String authorizationHeader = BCPManager.getInstance().getProperties().getAuthorizationHeaderSubscribeEmail();
        Store currentStore = StoreManager.getInstance().getCurrentStore();

        // The timestamp is taken when the request is built, not when it is sent.
        WeeklyAdSubscriptionRequest body = new WeeklyAdSubscriptionRequest(Calendar.getInstance().getTime(), email, currentStore.getPostalCode(), currentStore.getStoreId(), environment);

        // The last argument is the result handed on when the call fails, so listeners receive a
        // result object in that case as well.
        BaseOperation<WeeklyAdSubscriptionResult, WeeklyAdSubscriptionResult, WeeklyAdSubscriptionResult, WeeklyAdSubscriptionResult> subscribe = new BaseOperation<>(uri, HttpMethod.POST, body, WeeklyAdSubscriptionResult.class, WeeklyAdSubscriptionResult.class, new WeeklyAdSubscriptionEvent(eventId), new WeeklyAdSubscriptionResult());
        subscribe.setResponseValidator(new BaseOperation.ResponseValidator<WeeklyAdSubscriptionResult>() {
            @Override
            public boolean isResponseValid(WeeklyAdSubscriptionResult response) {
                // An HTTP success is not enough; the body must also report isSuccess, otherwise
                // the operation is treated as failed.
                return null != response && response.isSuccess();
            }
        });

        subscribe.setAcceptApplicationJson(true);
        // The authorization value comes from the BCPManager properties and is attached to this
        // request only.
        subscribe.setAcceptAuthorizationJson(authorizationHeader);
        NetworkManager.enqueue(subscribe);
    }

    static class WeeklyAdSubscriptionRequest {
        @SerializedName("properties")
        private final Properties properties;
        @SerializedName("environment")
        private final String environment;

        public WeeklyAdSubscriptionRequest(Date lastUpdateDate, String email, String postalCode, String storeId, String environment) {
            this.properties = new Properties(lastUpdateDate, email, postalCode, storeId);
            this.environment = environment;
        }

        static class Properties {

            @SerializedName("opt_promo_email")
            private final String optPromoEmail;
            @SerializedName("last_update_date")
            private final String lastUpdateDate;
            @SerializedName("email")
            private final String email;
            @SerializedName("zip")
            private final String zip;
            @SerializedName("str_no")
            private final String storeNumber;
            @SerializedName("source")
            private final String source;

            /**
             * The opt-in flag is always "Y" and the source label is fixed, so this body can only
             * subscribe.
             */
            public Properties(Date lastUpdateDate, String email, String postalCode, String storeId) {
                this.optPromoEmail = "Y";
                this.source = "MOBILE-Android-Consumer";
                this.lastUpdateDate = DATE_FORMAT.format(lastUpdateDate);
                this.email = email;
                this.zip = postalCode;
                this.storeNumber = storeId;
            }

            /**
             * Shared SimpleDateFormat, which is not thread-safe. Concurrent subscribe calls may
             * corrupt the date, because they share it without locking. Formatting uses the
             * device's default time zone, and the pattern carries no zone.
             */
            private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily and thread-safely through class initialisation.
     */
    static class LazyHolder {
        static WeeklyAdManager instance = new WeeklyAdManager();

        private LazyHolder() {}
    }
}
