/*
 * Lists each legacy screen that reports a page view, pairing it with a page group and the PageView
 * that builds its page name and variables. Enum constants are single instances, so each PageView
 * is created once and shared by every view of that page. When a PageView gives no page type,
 * PageView.buildVariables falls back to the group's label as page_type. Pages without their own
 * levels use the PageView's name as their one-level page name.
 */
package com.zenmetix.android.analytics;

import com.zenmetix.android.analytics.pageview.CategoryPageView;
import com.zenmetix.android.analytics.pageview.GiftCardPageView;
import com.zenmetix.android.analytics.pageview.IdeasPageView;
import com.zenmetix.android.analytics.pageview.PageView;
import com.zenmetix.android.analytics.pageview.ProductDetailChildPageView;
import com.zenmetix.android.analytics.pageview.QADetailPageView;
import com.zenmetix.android.analytics.pageview.VideoDetailPageView;
import com.zenmetix.android.analytics.pageview.mylowes.HomeProfilePageView;
import com.zenmetix.android.analytics.pageview.mylowes.MLCardDetailsPageView;
import com.zenmetix.android.analytics.pageview.mylowes.MyLowesPageView;
import com.zenmetix.android.analytics.pageview.mylowes.NewHomeProfilePageView;
import com.zenmetix.android.analytics.pageview.mylowes.RequestMLCardPageView;
import com.zenmetix.android.analytics.pageview.mylowes.SpacePageView;
import com.zenmetix.android.analytics.pageview.mylowes.UnassignedPageView;

/**
 * The pages of the legacy screens that report a page view: each belongs to a page group and has
 * the PageView that builds its name and variables.
 */
public enum Page {
    /**
     * The page type is given explicitly and equals the home group's label, so page_type comes out
     * the same either way.
     */
    homepage(PageGroup.home, new PageView("homepage", "hp")),
    /**
     * Null type, so page_type comes from the group: this page later reports page_type
     * "store-locator", and both its page name and its channel are "set-your-store".
     */
    roadblock(PageGroup.storeLocator, new PageView("set-your-store", null)),
    storeLocatorList(PageGroup.storeLocator, new PageView("store-locator-list", null)),
    storeLocatorMap(PageGroup.storeLocator, new PageView("store-locator-map", null)),
    storeDetailPage(PageGroup.storeLocator, new PageView("store-details", null)),
    directory(PageGroup.shop, new PageView("directory", null)),
    category(PageGroup.shop, new CategoryPageView()),
    productList(PageGroup.shop, new PageView("product-list", null)),
    productSearch(PageGroup.shop, new PageView("search-results", null)),
    /**
     * Pages below a product get the product's levels from the shop stack followed by this name,
     * e.g. "product:images" when the stack holds no product page.
     */
    productImageView(PageGroup.productDetail, new ProductDetailChildPageView("images")),
    productSpecifications(PageGroup.productDetail, new ProductDetailChildPageView("specifications")),
    /**
     * It sits in the reviews group, so page_type is "reviews" even though the page name still sits
     * under the product's levels.
     */
    productReviews(PageGroup.reviews, new ProductDetailChildPageView("reviews")),
    productQA(PageGroup.qa, new ProductDetailChildPageView("qa")),
    productQADetail(PageGroup.qa, new QADetailPageView("qa")),
    checkOtherStores(PageGroup.productDetail, new ProductDetailChildPageView("check-other-stores")),
    giftCardList(PageGroup.giftCards, new PageView("gift-cards", null)),
    giftCardDetail(PageGroup.giftCards, new GiftCardPageView("gift-cards")),
    giftCardBalance(PageGroup.giftCards, new PageView("gift-card-balance", null)),
    /**
     * These three pages get three separate IdeasPageView instances with the same arguments; only
     * the Page passed to them tells them apart.
     */
    ideasGallery(PageGroup.ideas, new IdeasPageView()),
    ideasList(PageGroup.ideas, new IdeasPageView()),
    ideasImage(PageGroup.ideas, new IdeasPageView()),
    videoDetail(PageGroup.videos, new VideoDetailPageView()),
    help(PageGroup.help, new PageView("help", null)),
    contactCustomerCare(PageGroup.help, new PageView("contact-customer-care", null)),
    returnsRefunds(PageGroup.help, new PageView("returns-and-refunds", null)),
    termsConditions(PageGroup.help, new PageView("terms-of-use", null)),
    privacyStatement(PageGroup.help, new PageView("privacy-and-security", null)),
    eula(PageGroup.help, new PageView("eula", null)),
    toolsTab(PageGroup.tools, new PageView("tool-kit", null)),
    toolsScan(PageGroup.tools, new PageView("scan", null)),
    quickList(PageGroup.tools, new PageView("quick-list", null)),
    quickListScan(PageGroup.tools, new PageView("quick-list-scan", null)),
    weeklyAdLanding(PageGroup.weeklyAd, new PageView("weekly-ad", null)),
    weeklyAdCatalog(PageGroup.weeklyAd, new PageView("weekly-ad-catalog", null)),
    weeklyAdDetail(PageGroup.weeklyAd, new PageView("weekly-ad-detail", null)),
    weeklyAdDepartment(PageGroup.weeklyAd, new PageView("weekly-ad-departments", null)),
    weeklyAdDepartmentProducts(PageGroup.weeklyAd, new PageView("weekly-ad-department-products", null)),
    weeklyAdAllProducts(PageGroup.weeklyAd, new PageView("weekly-ad-all-products", null)),
    /**
     * Each MyLowesPageView fixes its two levels in its constructor, so the page name is the area
     * level and the section joined with ":", and page_type is set explicitly to this group's
     * label.
     */
    mylowesSignUp(PageGroup.myLowes, new MyLowesPageView("sign-up")),
    mylowesForgotPassword(PageGroup.myLowes, new MyLowesPageView("forgot-password")),
    mylowesPreferences(PageGroup.myLowes, new MyLowesPageView("preferences")),
    mylowesUpdateAccountInfo(PageGroup.myLowes, new MyLowesPageView("update-account-info")),
    mylowesAddAddress(PageGroup.myLowes, new MyLowesPageView("add-address")),
    mylowesUpdateAddress(PageGroup.myLowes, new MyLowesPageView("update-address")),
    mylowesAddCreditCard(PageGroup.myLowes, new MyLowesPageView("add-credit-card")),
    mylowesUpdateCreditCard(PageGroup.myLowes, new MyLowesPageView("update-credit-card")),
    mylowesCardDetail(PageGroup.myLowes, new MLCardDetailsPageView()),
    mylowesRequestCard(PageGroup.myLowes, new RequestMLCardPageView()),
    mylowesRegisterCard(PageGroup.myLowes, new MyLowesPageView("register-card")),
    mylowesLists(PageGroup.myLowes, new MyLowesPageView("lists")),
    mylowesListDetails(PageGroup.myLowes, new MyLowesPageView("list-details")),
    mylowesHomeProfile(PageGroup.myLowes, new HomeProfilePageView()),
    myLowesNewHomeProfile(PageGroup.myLowes, new NewHomeProfilePageView()),
    mylowesHomeProfileSpace(PageGroup.myLowes, new SpacePageView()),
    mylowesHomeProfileUnassigned(PageGroup.myLowes, new UnassignedPageView()),
    mylowesPurchaseDetails(PageGroup.myLowes, new MyLowesPageView("purchase-details"));

    /** Groups of pages; the label is the page type they report. */
    public enum PageGroup {
        /**
         * The reviews and qa labels equal the names of their product child pages, so e.g.
         * productReviews reports "reviews" both as page_type and as its last page-name level.
         */
        home("hp"), storeLocator("store-locator"), shop("shop"), productDetail("product-detail"),
        reviews("reviews"), qa("qa"), giftCards("gift-cards"), ideas("ideas"), videos("videos"),
        help("help"), tools("tools"), weeklyAd("weekly-ad"), myLowes("my-lowes");

        public final String label;

        PageGroup(String label) {
            this.label = label;
        }
    }

    /**
     * PageView.buildVariables reads this field for the fallback page type.
     */
    public final PageGroup pageGroup;
    /**
     * It builds both the page name (build) and the page-view variables (buildVariables);
     * ShopAnalytics.trackProductSearch also reuses those variables for an action.
     */
    public final PageView pageNameBuilder;

    Page(PageGroup pageGroup, PageView pageNameBuilder) {
        this.pageGroup = pageGroup;
        this.pageNameBuilder = pageNameBuilder;
    }
}
