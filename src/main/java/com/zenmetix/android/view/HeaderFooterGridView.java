package com.zenmetix.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer views above and below its items, each as wide as the grid.
 * A header or footer fills a whole row: its view in the first cell, blank cells of its height
 * after it. Positions given to the wrapped adapter are its own, without the header cells.
 */
public class HeaderFooterGridView extends GridView {

    private final List<FullWidthView> headers = new ArrayList<>();
    private final List<FullWidthView> footers = new ArrayList<>();
    private int numColumns = 1;
    private RowAdapter rowAdapter;

    public HeaderFooterGridView(Context context) {
        super(context);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(new FullWidthView(view));
        changed();
    }

    public void addFooterView(View view) {
        footers.add(new FullWidthView(view));
        changed();
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        super.setNumColumns(this.numColumns);
        changed();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    private void changed() {
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    /** Takes the full width of the grid whatever the width of its cell. */
    private class FullWidthView extends FrameLayout {
        FullWidthView(View content) {
            super(content.getContext());
            addView(content);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderFooterGridView.this.getMeasuredWidth()
                    - HeaderFooterGridView.this.getPaddingLeft() - HeaderFooterGridView.this.getPaddingRight();
            super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec,
                    heightMeasureSpec);
        }
    }

    /** The header rows, the items, blank cells up to the end of the last item row, the footer rows. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter items;

        RowAdapter(ListAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int itemCells() {
            int count = items.getCount();
            return (count + numColumns - 1) / numColumns * numColumns;
        }

        @Override
        public int getCount() {
            return (headers.size() + footers.size()) * numColumns + itemCells();
        }

        /** The position in the wrapped adapter, or -1 for a header, footer or blank cell. */
        private int itemPosition(int position) {
            int item = position - headers.size() * numColumns;
            return item >= 0 && item < items.getCount() ? item : -1;
        }

        @Override
        public Object getItem(int position) {
            int item = itemPosition(position);
            return item < 0 ? null : items.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            return item < 0 ? -1 : items.getItemId(item);
        }

        @Override
        public boolean isEnabled(int position) {
            return itemPosition(position) >= 0 && items.isEnabled(itemPosition(position));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemPosition(position);
            return item < 0 ? IGNORE_ITEM_VIEW_TYPE : items.getItemViewType(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = itemPosition(position);
            if (item >= 0) {
                return items.getView(item, convertView, parent);
            }
            int headerCells = headers.size() * numColumns;
            FullWidthView row = null;
            if (position < headerCells) {
                row = headers.get(position / numColumns);
            } else if (position >= headerCells + itemCells()) {
                row = footers.get((position - headerCells - itemCells()) / numColumns);
            }
            if (row != null && position % numColumns == 0) {
                return row;
            }
            // A blank cell: after a header or footer it takes the row's height; after the last
            // item it stays empty.
            View blank = new View(parent.getContext());
            blank.setVisibility(View.INVISIBLE);
            blank.setMinimumHeight(row == null ? 0 : row.getHeight());
            return blank;
        }
    }
}
