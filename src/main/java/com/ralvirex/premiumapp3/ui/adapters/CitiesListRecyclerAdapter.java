/*
 * Shows a fixed list of cities, each with its county and a location icon tinted with a colour from
 * the app's dynamic settings. The adapter copies the given cities once at construction and binds
 * each row by position.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.IgoListItemBinding;
import com.ralvirex.premiumapp3.feeddata.CityEntry;
import com.ralvirex.premiumapp3.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class CitiesListRecyclerAdapter extends RecyclerView.Adapter<CitiesListRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Filled once in the constructor from the given list, so later changes to the caller's list
     * are not shown.
     */
    private ArrayList<CityEntry> mCities = new ArrayList<>();

    public CitiesListRecyclerAdapter(Context context, List<CityEntry> cities) {
        mContext = context;
        mCities.addAll(cities);
    }

    @Override
    public CitiesListRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        IgoListItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.igo_list_item, parent, false);

        return new CitiesListRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mCities.get(position));
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final IgoListItemBinding binding;
        /**
         * The tint colour is read from settings once when the holder is created and reused on
         * every bind, so a settings change affects only holders created afterwards.
         */
        private final int color;

        ViewHolder(IgoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            color = Settings.getInstance().getDynamicIntValue(mContext.getString(R.string.emphasisBGColour));
        }

        void bind(CityEntry city) {
            binding.cityTextView.setText(city.getCity());
            binding.countyTextView.setText(city.getCounty());
            // The icon tint is reapplied on every bind, so each row gets the colour of the holder
            // showing it.
            binding.locationImageView.setColorFilter(color);
        }
    }
}
