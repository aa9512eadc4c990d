/*
 * A vertical list for the drawer menu. Every constructor creates its own DrawerRecyclerAdapter and
 * LinearLayoutManager, and setElements passes the menu items to that adapter.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvirex.premiumapp3.ui.adapters.DrawerRecyclerAdapter;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;

public class DrawerRecyclerView extends RecyclerView {
    private DrawerRecyclerAdapter mAdapter;

    public DrawerRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public DrawerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor, so mAdapter is always set before setElements can be called.
     */
    private void init(Context context) {
        mAdapter = new DrawerRecyclerAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);

        // Turns off the overscroll edge effect at the list's ends.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setElements(MenuItems listItems) {
        mAdapter.setMenuItems(listItems);
    }
}
