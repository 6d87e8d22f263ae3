package com.zenmetix.android.controller.base;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.view.SlidingTabLayout;

import java.util.List;

/**
 * This is a generic base class for view pager based fragment. The type parameter
 * identifies the type of the datum that is bound to individual page child views. 
 * The fragment pager use this data to lazy load the page content.
 *
 */
public abstract class ViewPagerFrag<T> extends BaseFragment {
    
    /**
     * Specifies view pager which shows real content
     */
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Specifies page indicator
     */
    @InjectView(R.id.pageIndicator)
    SlidingTabLayout pageIndicator;

    protected Adapter adapter;
    
    public LayoutInflater inflater;

    
    /**
     * This method should be overridden by subclasses to return child for the given
     * page index from the data bound to the viewpager. The returned view is added to 
     * the parent ViewGroup.
     *  
     * @param index
     * @param datum
     * @return
     */
    public abstract ViewGroup instantiateViewGroup(int index, T datum);
    
        
    @Override
    public BackStack getBackStack() {
        return null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.viewpager_frag, null);
        ButterKnife.inject(this, view);
        // Uses the adapter that existed when the view was created, so setData must be called
        // first. A later setData creates an adapter that is never attached to the pager.
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        return view;
    }
    
    public void setData(List<T> data) {
        adapter = new Adapter(data);
    }
    
    public List<T> getData() {
        // Throws NullPointerException if setData has not been called yet.
        return adapter.data;
    }
    
    public void notifyDataSetChanged() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if(pageIndicator != null) {
            // Linked to the pager again so the tabs show the new page count and titles.
            pageIndicator.setViewPager(viewPager);
        }
    }
    
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    class Adapter extends PagerAdapter {
        final List<T> data;
        
        public Adapter(List<T> data) {
            this.data = data;
        }
        
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup child = instantiateViewGroup(position, data.get(position));
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all pages instead of
            // keeping the existing ones.
            return POSITION_NONE;
        }
    }
}
