package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.TaxonomyCategoryEvent;
import com.zenmetix.android.sdk.model.taxonomy.TaxonomyCategory;
import com.zenmetix.android.sdk.model.taxonomy.TaxonomyCategoryList;
import com.zenmetix.android.sdk.network.manager.TaxonomyManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;
import com.squareup.otto.Subscribe;

/**
 * Lists taxonomy categories. With no category id it shows the top directory; otherwise it shows
 * that category's children plus a "view all" header.
 */
public class ShopCategoryListFrag extends BaseListFragment<TaxonomyCategory> implements ActionBarHelper.ActionBarSearchListener {
    private static final String TAG = ShopCategoryListFrag.class.getSimpleName();

    String mCategoryId;
    String mCategoryName;
    private static final String BUNDLE_KEY_CATEGORY_ID = "categoryId";
    private static final String BUNDLE_KEY_CATEGORY_NAME = "categoryName";

    private LinearLayout mHeaderView;
    private ListView listView;
    private TaxonomyCategoryList categoryList;

    public static ShopCategoryListFrag newInstance(String categoryId, String categoryName) {
        return new ShopCategoryListFrag(categoryId, categoryName);
    }

    public static ShopCategoryListFrag newInstance() {
        return new ShopCategoryListFrag(null, null);
    }

    /**
     * The public no-arg constructor builds the directory form, with no id and the default name.
     */
    public ShopCategoryListFrag() {
        this(null, null);
    }

    /**
     * Keeps its values in the arguments bundle so they survive the fragment being recreated; a
     * null name is replaced by the directory title, while a null id is simply left out.
     */
    private ShopCategoryListFrag(String categoryId, String categoryName) {
        super();
        Bundle args = new Bundle();
        if (categoryId != null) {
            args.putString(BUNDLE_KEY_CATEGORY_ID, categoryId);
        }
        if (categoryName == null) {
            args.putString(BUNDLE_KEY_CATEGORY_NAME, LowesApplication.getInstance().getString(R.string.main_directory));
        } else {
            args.putString(BUNDLE_KEY_CATEGORY_NAME, categoryName);
        }

        setArguments(args);
    }

    public String getCategoryId() {
        return getArguments().getString(BUNDLE_KEY_CATEGORY_ID);
    }

    public String getCategoryName() {
        return getArguments().getString(BUNDLE_KEY_CATEGORY_NAME);
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.SHOP;
    }

    @Override
    public Page getAnalyticsPage() {
        // A null id means the top directory, which is tracked as a different analytics page.
        return mCategoryId == null ? Page.directory : Page.category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getCategoryId();
        mCategoryName = getCategoryName();
        setTitle(mCategoryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG + "-" + mCategoryId, "onCreateView()");
        View contentView = inflater.inflate(R.layout.shop_category_list_frag, container, false);
        listView = ButterKnife.findById(contentView, R.id.product_category_lv);

        mHeaderView = (LinearLayout) inflater.inflate(R.layout.category_product_list_header, null);
        setup(listView, R.layout.category_list_item, true);
        // If the data was loaded before this view was rebuilt, restore the header now, since
        // categoriesLoaded will not run again.
        if (mCategoryId != null) {
            Log.d(TAG + "-" + mCategoryId, "Adding header");
            if (categoryList != null)
                updateProductViewHeader(categoryList.getRecordCount());
        }
        setupActionBar(mCategoryName, true);

        return contentView;
    }

    @Override
    public void startLoadingData(int page, int pageSize) {
        TaxonomyManager.listCategories(this, this.mCategoryId);
    }

    @Subscribe
    public void categoriesLoaded(TaxonomyCategoryEvent event) {
        // Events are posted to all subscribers; only the reply to this fragment's own request is
        // handled.
        if (event.getId() == this) {
            if (event.isError()) {
                super.onServiceError(false);
            } else {
                this.categoryList = event.getData();
                finishLoadingData(this.categoryList.getProductCategories());

                if (mCategoryId != null) {
                    updateProductViewHeader(this.categoryList.getRecordCount());
                }
                // Categories come in one response, so a single load marks all data as loaded.
                setAllDataLoaded(true);
            }
        }
    }

    private void updateProductViewHeader(int recordCount) {
        // No header is added when the category has no products to show.
        if (recordCount > 0) {
            StyledButton viewAllBtn = (StyledButton) mHeaderView.findViewById(R.id.shop_category_view_all_btn);
            viewAllBtn.setText(StringFormatUtil.getChoiceString(R.string.shop_category_view_all, recordCount));
            setHeaderView(mHeaderView);
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activateNewFragment(ShopProductListFrameFrag.newShowAllFromTaxonomyInstance(mCategoryName, mCategoryId, ShopProductListFrameFrag.ShopProductListScreen.ALL_PRODUCTS));
                }
            });
        }
    }

    @Override
    public void initializeItemView(TaxonomyCategory item, View convertView) {
        // The holder is cached in the row's tag so recycled rows skip the view lookups.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageView = ButterKnife.findById(convertView, R.id.category_image_view);
            holder.textView = ButterKnife.findById(convertView, R.id.category_text_view);

            convertView.setTag(holder);
        }
        holder.textView.setText(item.getName());
        String textUrl = item.getImageUrl().getSmallThumbnail();
        holder.imageView.setImageUrl(textUrl, NetworkManager.getImageLoader());
    }

    @Override
    public void onItemClick(int position, TaxonomyCategory category) {
        // Leaf categories open their product list; other categories open a deeper category list.
        if (category.getIsLeaf()) {
            activateNewFragment(ShopProductListFrameFrag.newTaxonomyInstance(category.getName(), category.getProductCategoryId(), ShopProductListFrameFrag.ShopProductListScreen.ALL_PRODUCTS));
        } else {
            activateNewFragment(ShopCategoryListFrag.newInstance(category.getProductCategoryId(), category.getName()));
        }
    }

    static final class ViewHolder {
        NetworkImageView imageView;
        TextView textView;
    }
}
