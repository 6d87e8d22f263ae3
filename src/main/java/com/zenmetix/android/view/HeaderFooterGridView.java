/*
 * Wraps any ListAdapter in an inner adapter whose positions count cells: header rows first, then
 * the wrapped items padded to whole rows, then footer rows. The header and footer lists live here
 * and are read by the inner adapter on every call, and each add or column change tells it to
 * notify the grid. Only the first cell of a header or footer row carries a view. That view sits in
 * a cell that measures itself to the grid's inner width, so it spans the row above its empty
 * siblings.
 */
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
 * A GridView with header rows above the items and footer rows below them, each as wide as the
 * grid. Each header or footer takes a whole row of cells: the first holds the view, the others
 * stay empty.
 */
public class HeaderFooterGridView extends GridView {

    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    /**
     * Cells per row as the inner adapter counts them, kept at 1 or more so its divisions never
     * divide by zero.
     */
    private int columns = 1;
    private RowsAdapter rowsAdapter;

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
        headers.add(view);
        changed();
    }

    public void addFooterView(View view) {
        footers.add(view);
        changed();
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Clamps to at least 1 for the cell arithmetic; the grid itself receives the value as
        // given.
        columns = Math.max(1, numColumns);
        super.setNumColumns(numColumns);
        changed();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter also clears the wrapper, so header or footer changes notify nothing until
        // an adapter is set again.
        rowsAdapter = adapter == null ? null : new RowsAdapter(adapter);
        super.setAdapter(rowsAdapter);
    }

    /**
     * Views added before any adapter need no notice, because the wrapper reads the lists whenever
     * the grid asks for the count.
     */
    private void changed() {
        if (rowsAdapter != null) {
            rowsAdapter.notifyDataSetChanged();
        }
    }

    /** A cell as wide as the grid, holding a header or footer view. */
    private class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row width is the grid's measured width minus its horizontal padding. Before the
            // grid has been measured, that is 0 or less and the parent's spec is used instead.
            int width = HeaderFooterGridView.this.getMeasuredWidth() - HeaderFooterGridView.this.getPaddingLeft()
                    - HeaderFooterGridView.this.getPaddingRight();
            super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The items of the wrapped adapter between the header rows and the footer rows. */
    private class RowsAdapter extends BaseAdapter {
        private final ListAdapter items;

        RowsAdapter(ListAdapter items) {
            this.items = items;
            // Forwards the wrapped adapter's change and invalidation to the grid, which observes
            // only this wrapper.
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

        /** Item cells, rounded up to whole rows so the footers start on a row of their own. */
        private int itemCells() {
            // Rounds up to a multiple of columns: 5 items in 3 columns give (5 + 2) / 3 × 3 = 6
            // cells, one of them empty, and 0 items give 0.
            return (items.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // For example, 1 header, 5 items and 1 footer in 3 columns give 3 + 6 + 3 = 12 cells.
            return headers.size() * columns + itemCells() + footers.size() * columns;
        }

        @Override
        public Object getItem(int position) {
            // Shifts the position past the header cells. A negative result, or one at or beyond
            // the item count, is a header, padding or footer cell that has no item.
            int item = position - headers.size() * columns;
            return item >= 0 && item < items.getCount() ? items.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headers.size() * columns;
            return item >= 0 && item < items.getCount() ? items.getItemId(item) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headers.size() * columns;
            return item >= 0 && item < items.getCount() && items.isEnabled(item);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and padding cells are never enabled, so the wrapper can never claim
            // that every cell is.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headers.size() * columns;
            // Cells that are not items return IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle
            // them into item positions.
            return item >= 0 && item < items.getCount() ? items.getItemViewType(item) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headers.size() * columns;
            int item = position - headerCells;
            if (item >= 0 && item < items.getCount()) {
                return items.getView(item, convertView, parent);
            }
            View extra = null;
            // Trace with 3 columns, 1 header and 5 items: position 0 holds the header and 1 and 2
            // are blanks. Positions 3 to 7 are items and 8 is the padding blank. Position 9 holds
            // footer 0, because item 6 minus 6 item cells is 0, and 10 and 11 are blanks.
            if (position < headerCells && position % columns == 0) {
                extra = headers.get(position / columns);
            } else if (item >= itemCells() && (item - itemCells()) % columns == 0) {
                extra = footers.get((item - itemCells()) / columns);
            }
            if (extra == null) {
                // the rest of a header or footer row, and the empty cells after the last item
                View empty = new View(parent.getContext());
                // A new invisible view is made on every call; nothing is reused for these cells.
                empty.setVisibility(View.INVISIBLE);
                return empty;
            }
            // the cell that holds the view is given again (the grid's measure asks for the first cell too)
            if (extra.getParent() instanceof FullWidthCell) {
                return (View) extra.getParent();
            }
            FullWidthCell cell = new FullWidthCell(parent.getContext());
            // A view still inside another parent cannot be added again, so it is detached from
            // that parent first.
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            cell.addView(extra);
            return cell;
        }
    }
}
