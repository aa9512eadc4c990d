package com.ralvirex.premiumapp3.feeddata;

import android.view.View;

//Abstraction for an item which can be added to a data binding driven adapter.
public interface BoundData {
    /**
     * The view type and layout resource returned here drive which row layout the adapter inflates.
     */
    int getViewType();
    int getViewResource();
    /**
     * Text used when filtering the adapter's items.
     */
    String filterText();

    /**
     * Copies this item's data into an inflated view built from getViewResource.
     */
    void writeData(View view);
}
