/*
 * Supplies a filterable list of flight entries and airlines. Each is a BoundData item that names
 * its own layout and writes its own data into the view. Callers load the source lists with
 * setFlightDetails and setAirlines. The visible items are replaced only when the filter from
 * getFilter runs: it matches the typed text against each source's filterText and publishes the
 * matches.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.ralvirex.premiumapp3.feeddata.BoundData;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;

import java.util.ArrayList;
import java.util.List;

public class AirportsAdapter extends ArrayAdapter<BoundData> {

    private LayoutInflater mInflater;
    private List<FlightAirline> mAirlines;
    private List<FlightDetails> mFlightDetails;
    private Filter mFilter;

    public AirportsAdapter(Context context) {
        // No fixed layout resource is needed because getView inflates each item's own layout.
        super(context, -1);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        BoundData item = getItem(position);
        return item.getViewType();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        BoundData item = getItem(position);
        View view;

        // A recycled view is reused only if its id equals the item's layout resource; otherwise a
        // fresh view is inflated for that item.
        if (convertView == null || item.getViewResource() != convertView.getId()) {
            view = mInflater.inflate(item.getViewResource(), parent, false);
        } else {
            view = convertView;
        }

        item.writeData(view);
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (mFilter == null)
            mFilter = new DataObjectFilter();

        return mFilter;
    }

    /**
     * Changing the source lists does not alter the displayed items until the filter runs again.
     */
    public void setAirlines(List<FlightAirline> airlines) {
        mAirlines = airlines;
        notifyDataSetChanged();
    }

    public void setFlightDetails(List<FlightDetails> flightDetails) {
        mFlightDetails = flightDetails;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Only flight details are dropped; airlines stay available for later searches.
        mFlightDetails = null;
        notifyDataSetChanged();
    }

    private class DataObjectFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence s) {
            FilterResults results = new FilterResults();

            ArrayList<BoundData> searchedDataObjects = new ArrayList<>();

            // Three or more characters match flight entries and airlines by prefix, so "ABC" can
            // match both; exactly two characters match flight entries only; shorter or null text
            // yields no results.
            if (s != null && s.length() > 2) {
                String criteria = s.toString().toUpperCase();

                if (mFlightDetails != null) {
                    for (BoundData flightDetails : mFlightDetails) {
                        // Flight texts are compared as returned, while airline texts are
                        // upper-cased first; both are compared against the upper-cased input.
                        if (flightDetails.filterText().startsWith(criteria))
                            searchedDataObjects.add(flightDetails);
                    }
                }

                if (mAirlines != null) {
                    for (FlightAirline fa : mAirlines) {
                        if (fa.filterText().toUpperCase().startsWith(criteria))
                            searchedDataObjects.add(fa);
                    }
                }
            }

            if (s != null && s.length() == 2) {
                String criteria = s.toString().toUpperCase();

                if (mFlightDetails != null) {
                    for (BoundData flightDetails : mFlightDetails) {
                        if (flightDetails.filterText().startsWith(criteria))
                            searchedDataObjects.add(flightDetails);
                    }
                }
            }

            results.values = searchedDataObjects;
            results.count = searchedDataObjects.size();

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence s, FilterResults results) {
            // Runs after filtering completes. The current items are always cleared first, and an
            // empty result invalidates the list rather than just refreshing it.
            AirportsAdapter.this.clear();

            if (results.count == 0) {
                AirportsAdapter.this.notifyDataSetInvalidated();
            } else {
                AirportsAdapter.this.addAll((List<BoundData>) results.values);
                AirportsAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
