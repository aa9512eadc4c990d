package com.ralvirex.premiumapp3.ui.datatype;

/**
 * A class that represents an element in the menu that can be clicked
 */
public class MenuItem {
    //Private attributes
    private int id;
    private String menuItemName;
    /**
     * Items start visible with a number of 0 until set otherwise.
     */
    private boolean mVisible = true;
    private int number = 0;
    public MenuItem(int id, String menuItemName) {
        super();
        this.id = id;
        this.menuItemName = menuItemName;
    }
    /**
     * Get the text for this menu item
     * @return The string this menu item represents
     */
    public String getItemText()
    {
        return this.menuItemName;
    }
    /**
     * Get the id of this menu item
     * @return The id of this menu item
     */
    public int getMenuItemId()
    {
        return this.id;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean mVisible) {
        this.mVisible = mVisible;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
