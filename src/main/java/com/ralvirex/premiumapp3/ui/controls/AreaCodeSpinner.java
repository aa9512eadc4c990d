/*
 * Makes a TextView behave as a drop-down: tapping it opens or closes a PopupWindow holding a
 * ListView backed by an AreaCodesAdapter, and choosing a row stores its index, shows that row's
 * text and closes the popup. An arrow drawable on the right is animated through its level whenever
 * the popup opens or closes. selectedIndex is the shared state; getSelectedItem reads it, and it
 * is saved and restored together with whether the popup was showing. During measuring, the view
 * briefly takes the longest item text so it is wide enough for any choice. setAdapter must run
 * before setSelectedIndex or getSelectedItem, which use the adapter without a null check.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.adapters.AreaCodesAdapter;

@SuppressLint("AppCompatCustomView")
public class AreaCodeSpinner extends TextView {

    private Drawable arrowDrawable;
    private ListView listView;
    private PopupWindow popupWindow;
    private AreaCodesAdapter adapter;
    /**
     * An index into the adapter; setAdapterInternal resets it to 0 when it is past the end.
     */
    private int selectedIndex;

    public AreaCodeSpinner(Context context) {
        super(context);
        init(context);
    }

    public AreaCodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaCodeSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * From Lollipop on, Context.getDrawable is used; older versions fall back to the deprecated
     * Resources.getDrawable.
     */
    static Drawable getDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackgroundResource(R.drawable.area_code_selector);

        // mutate gives this view its own drawable, so its colour filter and animated level do not
        // change other users of the same resource.
        arrowDrawable = getDrawable(context, R.anim.area_code_rotate).mutate();
        arrowDrawable.setColorFilter(getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        // Keeps any left, top and bottom drawables set in XML and replaces only the right one with
        // the arrow.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], arrowDrawable, drawables[3]);

        listView = new ListView(context);
        listView.setId(getId());
        listView.setDivider(null);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                AreaCodeSpinner.this.setText(adapter.getText(position));
                collapse();
            }
        });

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        // With outside touches enabled, a touch outside the popup dismisses it, which fires the
        // dismiss listener below.
        popupWindow.setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(16);
        }

        popupWindow.setBackgroundDrawable(AreaCodeSpinner.getDrawable(context, R.drawable.area_code_drawable));
        // Resets the arrow when the popup closes without collapse, for example after an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                animateArrow(false);
            }
        });

    }

    /**
     * No range check is done; the index must be valid for the adapter.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        listView.setSelection(index);
        setText(adapter.getText(index));
    }

    public Object getSelectedItem() {
        return adapter.getItem(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup height is recalculated on every measure pass, so it follows the adapter's
        // current count.
        popupWindow.setHeight(calculatePopupWindowHeight());
        String longestText;

        // Example: the current text is "+1" and the items are "+1" and "+353", so the view is
        // measured with "+353" and then "+1" is restored. The current text also counts if it is
        // the longest.
        if (adapter != null) {
            CharSequence text = getText();
            longestText = text.toString();

            for (int i = 0; i < adapter.getCount(); i++) {
                String item = adapter.getText(i);

                if (item.length() > longestText.length()) {
                    longestText = item;
                }
            }

            setText(longestText);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setText(text);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Toggles on ACTION_UP only, and still passes the event to super so normal click and press
        // handling continue.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {
            if (!popupWindow.isShowing()) {
                expand();
            } else {
                collapse();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();

        state.putParcelable("state", super.onSaveInstanceState());
        state.putInt("selected_index", selectedIndex);
        // The showing flag is recorded before collapse, because collapsing changes isShowing.
        if (popupWindow != null) {
            state.putBoolean("is_popup_showing", popupWindow.isShowing());
            collapse();
        } else {
            state.putBoolean("is_popup_showing", false);
        }

        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // A missing key gives 0; the restored index is not checked against the adapter's
            // count.
            selectedIndex = bundle.getInt("selected_index");

            if (adapter != null) {
                if (adapter.getCount() > 0) {
                    this.setText(adapter.getText(selectedIndex));
                } else {
                    this.setText("");
                }
            }

            // The expand is posted instead of called directly, because canShowPopup refuses until
            // the view is laid out.
            if (bundle.getBoolean("is_popup_showing")) {
                if (popupWindow != null) {
                    // Post the show request into the looper
                    post(new Runnable() {

                        @Override
                        public void run() {
                            AreaCodeSpinner.this.expand();
                        }
                    });
                }
            }

            // Unwraps the parent's saved state for super; a state that is not a Bundle is passed
            // on unchanged.
            state = bundle.getParcelable("state");
        }

        super.onRestoreInstanceState(state);
    }

    public void setAdapter(AreaCodesAdapter adapter) {
        this.adapter = adapter;
        setAdapterInternal(adapter);
    }

    private void setAdapterInternal(@NonNull AreaCodesAdapter adapter) {
        // The height is recomputed here only when the list already had an adapter; on the first
        // call the next onMeasure sets it.
        boolean reuseAdapter = (listView.getAdapter() != null);
        listView.setAdapter(adapter);

        // Example: an index of 5 with 3 items is reset to 0.
        if (selectedIndex >= adapter.getCount()) {
            selectedIndex = 0;
        }

        if (adapter.getCount() > 0) {
            this.setText(adapter.getText(selectedIndex));
        } else {
            this.setText("");
        }

        if (reuseAdapter) {
            popupWindow.setHeight(calculatePopupWindowHeight());
        }
    }

    public void expand() {
        if (canShowPopup()) {
            animateArrow(true);
            popupWindow.showAsDropDown(this);
        }
    }

    public void collapse() {
        animateArrow(false);
        popupWindow.dismiss();
    }

    @SuppressLint("NewApi")
    private boolean canShowPopup() {
        Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return (this.getWidth() > 0 && this.getHeight() > 0);
            } else {
                return isLaidOut();
            }
        }

        return false;
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found, and returns null if there is
     * none, such as with an application context.
     */
    private Activity getActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Animates the level from 0 to 10000 (the maximum drawable level) on expand and back on
     * collapse; each call starts from the end value, not the current level.
     */
    private void animateArrow(boolean shouldExpand) {
        int start = shouldExpand ? 0 : 10000;
        int end = shouldExpand ? 10000 : 0;
        ObjectAnimator animator = ObjectAnimator.ofInt(arrowDrawable, "level", start, end);
        animator.start();
    }

    /**
     * Example: an item height of 48 px and 10 items give 480; if the maximum is 300, then 300 is
     * returned. Without an adapter, or when under the cap, WRAP_CONTENT is returned.
     */
    private int calculatePopupWindowHeight() {
        if (adapter == null) {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        float listPopupHeight = 0;
        float itemHeight = getResources().getDimension(R.dimen.area_code_item_height);
        float maxPopupHeight = getResources().getDimension(R.dimen.area_code_max_height);
        listPopupHeight = itemHeight * adapter.getCount();

        if (maxPopupHeight > 0 && listPopupHeight > maxPopupHeight) {
            return (int) maxPopupHeight;
        } else if (listPopupHeight == 0 && adapter.getCount() == 1) {
            return (int) itemHeight;
        } else {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }
}
