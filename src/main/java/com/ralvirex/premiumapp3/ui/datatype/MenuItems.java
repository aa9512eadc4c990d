package com.ralvirex.premiumapp3.ui.datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu items. Each item's id is its position in the list it was built from, which is
 * the order of R.array.side_menu_items and so of PresentationController's SIDE_MENU_* values.
 */
public class MenuItems {
    private final List<MenuItem> mItems = new ArrayList<>();

    public MenuItems() {
    }

    public MenuItems(List<String> itemTexts) {
        for (int i = 0; i < itemTexts.size(); i++) {
            // The id is the index in itemTexts, so the texts must be in the side-menu order.
            mItems.add(new MenuItem(i, itemTexts.get(i)));
        }
    }

    public MenuItem getItem(int position) {
        // The position counts hidden items too. Anything outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mItems.get(position);
    }

    public void setItemVisibility(int position, boolean visible) {
        mItems.get(position).setVisible(visible);
    }

    /**
     * The visible items, in order; they are the same MenuItem objects, so keep their ids.
     */
    public MenuItems getVisibleMenuItems() {
        MenuItems visibleItems = new MenuItems();
        for (MenuItem item : mItems) {
            if (item.isVisible()) {
                // The same objects are shared, so changing an item's visibility through either
                // list shows in both. Positions in the result differ from ids once any item is
                // hidden.
                visibleItems.mItems.add(item);
            }
        }
        return visibleItems;
    }

    /**
     * Equals getVisibleMenuItems() size without building the list.
     */
    public int sizeNonHidden() {
        int count = 0;
        for (MenuItem item : mItems) {
            if (item.isVisible()) {
                count++;
            }
        }
        return count;
    }
}
