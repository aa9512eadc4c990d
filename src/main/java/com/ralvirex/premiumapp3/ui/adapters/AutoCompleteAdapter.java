/*
 * Supplies autocomplete suggestions from a fixed list of strings. getFilter hands out one
 * PrefixFilter, which builds the matching list from mItems in performFiltering. Its publishResults
 * then swaps that list into mSuggestions and notifies the view. The adapter's count, items and
 * views all come from mSuggestions, never from mItems.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the given e-mail addresses that start with the typed text, ignoring case.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    private final List<String> mItems;
    /**
     * Starts empty, so nothing is suggested until the first filtering pass publishes results.
     */
    private List<String> mSuggestions = new ArrayList<>();
    private Filter mFilter;

    public AutoCompleteAdapter(List<String> items) {
        // A null list is replaced by an empty one, so filtering can loop over mItems without a
        // null check.
        mItems = (items != null) ? items : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return mSuggestions.size();
    }

    @Override
    public String getItem(int position) {
        return mSuggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A new row is inflated only when the list has no recycled view to reuse.
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) view).setText(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            // Created lazily and then reused, so every call returns the same filter.
            mFilter = new PrefixFilter();
        }
        return mFilter;
    }

    private class PrefixFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> matches = new ArrayList<>();
            // A null constraint yields no matches and so empties the suggestions.
            if (constraint != null) {
                String prefix = constraint.toString().toLowerCase(Locale.ROOT);
                for (String item : mItems) {
                    if (item.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                        matches.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mSuggestions = (List<String>) results.values;
            // With zero matches the data set is reported invalid instead of changed, so the
            // dropdown treats the old rows as gone.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
