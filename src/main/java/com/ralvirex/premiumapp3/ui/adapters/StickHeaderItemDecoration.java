package com.ralvirex.premiumapp3.ui.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header of the section at the top of the list drawn over the list's top edge; the
 * next section's header pushes it up as it arrives.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickyHeaderInterface {
        /**
         * The position of the header of the section holding the item.
         */
        int getHeaderPositionForItem(int itemPosition);

        void bindHeaderData(ViewDataBinding binding, int headerPosition);

        boolean isHeader(int itemPosition);

        int getHeaderLayout(int headerPosition);
    }

    private final StickyHeaderInterface mListener;
    private ViewDataBinding mHeaderBinding;
    private int mHeaderLayout;

    public StickHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Child 0 is the topmost row on screen, which decides whose header is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A row being removed or animated has no adapter position, so nothing is drawn for that
        // frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        // A list whose first rows belong to no section has no header to keep.
        if (!mListener.isHeader(headerPosition)) {
            return;
        }

        // One binding is reused for every header. It is inflated again only when the header layout
        // changes.
        View header = getHeaderView(parent, headerPosition);
        fixLayoutSize(parent, header);

        View childInContact = getChildInContact(parent, header.getBottom());
        // save and restore keep the translation from affecting anything drawn after this.
        canvas.save();
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // When the next header reaches the drawn header, the drawn header is pushed up. For
            // example, with a height of 40 and the next header's top at 30, it is drawn at -10, so
            // its bottom meets 30.
            canvas.translate(0, childInContact.getTop() - header.getHeight());
        }
        header.draw(canvas);
        canvas.restore();
    }

    private View getHeaderView(RecyclerView parent, int headerPosition) {
        int layout = mListener.getHeaderLayout(headerPosition);
        if (mHeaderBinding == null || mHeaderLayout != layout) {
            mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            mHeaderLayout = layout;
        }
        mListener.bindHeaderData(mHeaderBinding, headerPosition);
        // Pending bindings are executed so the new data is in the views before draw, not on the
        // next frame.
        mHeaderBinding.executePendingBindings();
        return mHeaderBinding.getRoot();
    }

    /**
     * The first child that spans the given height, if any.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The range includes the top and excludes the bottom, so a row starting exactly at the
            // contact point counts and a row ending there does not.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * The header is never added to the list, so it is measured and laid out here: as wide as the
     * list, as tall as it needs.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its own height, whatever the list's height is.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), params.height);

        view.measure(childWidthSpec, childHeightSpec);
        // The view is laid out at the origin. Its place on screen comes only from the canvas
        // translation.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
