/*
 * Feeds a RecyclerView with one flat list that mixes section headers, addresses, airports and a
 * "more airports" row, and supplies sticky-header data through StickHeaderItemDecoration.
 * addressManagerUpdated rebuilds mergedList from the AddressLists store and must be called after
 * the store changes. Every position-based method reads that list, and each row's view type comes
 * from the class of its entry. Tapping an address either reports it to the listener at once or,
 * when it lacks coordinates, geocodes it in the background or hands it to a places lookup. Tapping
 * the more-airports row expands the airport section and rebuilds the list.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBinding;
import com.ralvirex.premiumapp3.databinding.AddressSearchMoreAirportsBinding;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBinding;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.utils.Airport;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.ralvirex.premiumapp3.utils.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickHeaderItemDecoration.StickyHeaderInterface {

    private final AddressLists mAddressLists;

    /**
     * Row kinds are derived in getItemViewType from the class of each mergedList entry; any entry
     * that is not a Header, Airport or MoreAirports is treated as an address.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_AIRPORT = 1;
    private static final int VIEW_TYPE_ADDRESS = 2;
    private static final int VIEW_TYPE_MORE_AIRPORTS = 3;

    /**
     * Header markers carry no data and are told apart by reference identity in
     * getHeaderTitleForPosition, so each section needs its own instance.
     */
    private static final Header SEARCH_HEADER = new Header();
    private static final Header AIRPORT_HEADER = new Header();
    private static final Header RECENT_HEADER = new Header();
    private static final Header NEARBY_HEADER = new Header();
    private static final Header POPULAR_HEADER = new Header();
    private static final MoreAirports MORE_AIRPORTS = new MoreAirports();

    /**
     * Empty marker type whose single instance stands in mergedList for the expand-airports row.
     */
    private static class MoreAirports {

    }

    private static class Header {

    }

    private Context mContext;

    /**
     * Holds the display order of every row; positions passed in by the RecyclerView index straight
     * into this list, so it should change only just before notifyDataSetChanged.
     */
    private List<Object> mergedList = new ArrayList<>();
    /**
     * Snapshots taken in addressManagerUpdated. Address clicks test membership in them to tell the
     * listener which section the address came from, and they stay null until the first rebuild.
     */
    private List<Address> recentList;
    private List<Address> nearbyList;
    private List<Address> popularList;

    private AddAddressFragment.AddAddressSource mSource;
    /**
     * Starts collapsed. It becomes true either through the more-airports row or automatically when
     * the collapsed list already holds every airport, and nothing here sets it back.
     */
    private boolean mShowAllAirports = false;

    private AddressSearchAdapterListener mListener;

    public AddressSearchAdapter(@NonNull Context context, @NonNull AddAddressFragment.AddAddressSource source, @NonNull AddressSearchAdapterListener listener, AddressLists addressStorage) {
        mContext = context;
        mSource = source;
        mListener = listener;
        mAddressLists = addressStorage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Airport and address rows share one layout and differ only in their holder; any other
        // type falls back to an address holder.
        switch (viewType) {
            case VIEW_TYPE_AIRPORT:
                return new AirportViewHolder(DataBindingUtil.inflate(inflater, R.layout.address_search_list_item, parent, false));
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(DataBindingUtil.inflate(inflater, R.layout.recycler_header_item, parent, false));
            case VIEW_TYPE_MORE_AIRPORTS:
                return new MoreAirportsViewHolder(DataBindingUtil.inflate(inflater, R.layout.address_search_more_airports, parent, false));
            default:
                return new AddressViewHolder(DataBindingUtil.inflate(inflater, R.layout.address_search_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The more-airports row needs no binding here because its click handler is attached once,
        // when its holder is created.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(getHeaderTitleForPosition(position));
                break;
            case VIEW_TYPE_ADDRESS:
                ((AddressViewHolder) holder).bindAddress(getAddressForPosition(position));
                break;
            case VIEW_TYPE_AIRPORT:
                ((AirportViewHolder) holder).bindAirport(getAirportForPosition(position));
                break;
        }
    }

    private String getHeaderTitleForPosition(int position) {
        // Returns null for a position that holds anything other than one of the five header
        // markers.
        Object item = mergedList.get(position);
        if (item == SEARCH_HEADER) {
            return mContext.getString(R.string.add_destination_screen_search_header);
        } else if (item == POPULAR_HEADER) {
            return mContext.getString(R.string.add_destination_screen_populars_header);
        } else if (item == AIRPORT_HEADER) {
            return mContext.getString(R.string.add_destination_screen_airports_header);
        } else if (item == RECENT_HEADER) {
            return mContext.getString(R.string.add_destination_screen_recents_header);
        } else if (item == NEARBY_HEADER) {
            return mContext.getString(R.string.add_destination_screen_nearbys_header);
        }
        return null;

    }

    private Airport getAirportForPosition(int position) {
        return (Airport) mergedList.get(position);
    }

    private Address getAddressForPosition(int position) {
        return (Address) mergedList.get(position);
    }

    public void clearSearchResults() {
        // Clearing only the search lists makes the next rebuild fall back to the airport, recent,
        // nearby or popular sections.
        mAddressLists.clearSearchResults();
        addressManagerUpdated();
    }


    @Override
    public int getItemViewType(int position) {
        if (mergedList.get(position) instanceof Header)
            return VIEW_TYPE_HEADER;

        if (mergedList.get(position) instanceof Airport)
            return VIEW_TYPE_AIRPORT;

        if (mergedList.get(position) instanceof MoreAirports)
            return VIEW_TYPE_MORE_AIRPORTS;

        return VIEW_TYPE_ADDRESS;
    }

    @Override
    public int getItemCount() {
        return mergedList.size();
    }

    public void addressManagerUpdated() {
        // Copies are taken so that later changes to the store's lists do not alter the shown rows
        // or the membership checks before the next rebuild.
        List<Airport> theSmallAirportList = new ArrayList<>(mAddressLists.getSmallAirportList());
        List<Airport> theAirportList = new ArrayList<>(mAddressLists.getAirportList());
        popularList = new ArrayList<>(mAddressLists.getPopularAddressList());
        recentList = new ArrayList<>(mAddressLists.getRecentAddressList());
        nearbyList = new ArrayList<>(mAddressLists.getNearbyAddressList());

        mergedList.clear();

        int searchSize = mAddressLists.getSearchAddressList().size();
        int smallAirportSize = theSmallAirportList.size();
        int airportSize = theAirportList.size();
        // Expands automatically when collapsing would hide nothing. With 2 airports and a
        // collapsed list of 2, all are shown and no more-airports row appears; with 5 airports and
        // 2 collapsed, the section stays collapsed. An empty airport list leaves the flag
        // unchanged.
        if (!mShowAllAirports && airportSize > 0 && airportSize <= smallAirportSize) {
            mShowAllAirports = true;
        }


        // While any search results exist, they replace every other section. Otherwise pickup shows
        // airports, then recents, then nearby places, and destination shows recents, then popular
        // places. Any other source leaves the list empty.
        if (searchSize > 0) {
            mergedList.add(SEARCH_HEADER);
            mergedList.addAll(mAddressLists.getSearchAddressList());

        } else if (mSource == AddAddressFragment.AddAddressSource.PICKUP) {
            if (theAirportList.size() > 0) {
                if (mShowAllAirports) {
                    mergedList.add(AIRPORT_HEADER);
                    mergedList.addAll(theAirportList);
                } else {
                    mergedList.add(AIRPORT_HEADER);
                    mergedList.addAll(theSmallAirportList);
                    // only add the more airports button if there are more to show.
                    mergedList.add(MORE_AIRPORTS);
                }
            }

            if (recentList.size() > 0) {
                mergedList.add(RECENT_HEADER);
                mergedList.addAll(recentList);
            }
            if (nearbyList.size() > 0) {
                mergedList.add(NEARBY_HEADER);
                mergedList.addAll(nearbyList);
            }
        } else if (mSource == AddAddressFragment.AddAddressSource.DESTINATION) {

            if (recentList.size() > 0) {
                mergedList.add(RECENT_HEADER);
                mergedList.addAll(recentList);
            }
            if (popularList.size() > 0) {
                mergedList.add(POPULAR_HEADER);
                mergedList.addAll(popularList);
            }
        }
        // A full refresh is used because the rebuild can move, add or remove rows in every
        // section.
        notifyDataSetChanged();
    }


    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks back from the item to the nearest header at or above it, and returns 0 if there is
        // none. For example, with a header at 3 and item 5, positions 5, 4 and 3 are checked and 3
        // is returned.
        int headerPosition = 0;
        int currentPosition = itemPosition;
        do {
            if (isHeader(currentPosition)) {
                headerPosition = currentPosition;
                break;
            }
            currentPosition -= 1;
        } while (currentPosition >= 0);
        return headerPosition;
    }

    /**
     * Fills the sticky header's binding, which is cast to RecyclerHeaderItemBinding to match the
     * layout returned by getHeaderLayout.
     */
    @Override
    public void bindHeaderData(ViewDataBinding binding, int headerPosition) {
        ((RecyclerHeaderItemBinding) binding).headerTextView.setText(getHeaderTitleForPosition(headerPosition));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == VIEW_TYPE_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.recycler_header_item;
    }

    /**
     * Implemented by the hosting screen to receive either a chosen address, with flags for the
     * sections it appears in, or a chosen airport.
     */
    public interface AddressSearchAdapterListener {
        void addressSelected(Address address, boolean isRecent, boolean isPopular, boolean isNearby);

        void airportSelected(Airport airport);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private final AddressSearchListItemBinding binding;
        private final Drawable locationDrawable;
        /**
         * Read from settings once per holder and reused by AirportViewHolder, so both kinds of row
         * tint their icon the same way.
         */
        final int iconColour;


        AddressViewHolder(AddressSearchListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            locationDrawable = mContext.getResources().getDrawable(R.drawable.location_icon);
            iconColour = Settings.getInstance().getDynamicIntValue(mContext.getString(R.string.emphasisBGColour));
        }

        void bindAddress(final Address address) {
            binding.iconImageView.setImageDrawable(locationDrawable);
            binding.iconImageView.setColorFilter(iconColour);
            // A null address renders as empty text, which the visibility step below turns into a
            // hidden sub-address line.
            binding.addressTextView.setText(address != null ? address.getAddressLine(0) : "");
            binding.subAddressTextView.setText(address != null ? getSubAddress(address) : "");
            binding.subAddressTextView.setVisibility(binding.subAddressTextView.length() > 0 ? View.VISIBLE : View.GONE);

            // The listener is replaced on each bind, so a click acts on the address now shown in
            // this recycled row.
            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Addresses that already carry both coordinates go straight to the
                        // listener; the contains checks compare against the snapshots from the
                        // last rebuild.
                        if (address != null && address.hasLatitude() && address.hasLongitude()) {
                            mListener.addressSelected(address, recentList.contains(address), popularList.contains(address), nearbyList.contains(address));

                        } else if (address != null) {

                            // Without coordinates, the address is resolved by the platform
                            // geocoder when settings allow it, and is otherwise passed to the
                            // places lookup, which casts it to PlacesAddress.
                            if (Settings.getInstance().getTranslatedSettings().shouldUseGeocoder()) {
                                // The geocoder looks the address up over the network, so it runs in
                                // the background and its result is handled back on the main thread.
                                new AsyncTask<Void, Void, List<android.location.Address>>() {
                                    @Override
                                    protected List<android.location.Address> doInBackground(Void... voids) {
                                        List<android.location.Address> geocoderResults = null;
                                        try {
                                            //Converts given address to latitude/longitude
                                            StringBuilder builder = new StringBuilder();
                                            // Joins every address line with commas, so lines "1
                                            // High St" and "Leeds" become "1 High St,Leeds", and
                                            // asks the geocoder for at most one match.
                                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                                if (builder.length() > 0)
                                                    builder.append(",");

                                                builder.append(address.getAddressLine(i));
                                            }
                                            Geocoder geocoder = new Geocoder(ApplicationInstance.getContext());
                                            String addressString = builder.toString();
                                            geocoderResults = geocoder.getFromLocationName(addressString, 1);
                                        } catch (IOException ignored) {
                                        }
                                        // An IOException leaves the result null, which
                                        // onPostExecute treats the same as no match.
                                        return geocoderResults;
                                    }

                                    @Override
                                    protected void onPostExecute(List<android.location.Address> geocoderResults) {
                                        // Only the first match is used. Its coordinates are
                                        // written into the tapped Address itself, so a later tap
                                        // on the same object takes the direct path and skips
                                        // geocoding.
                                        if (geocoderResults != null && !geocoderResults.isEmpty()) {
                                            address.setLatitude(geocoderResults.get(0).getLatitude());
                                            address.setLongitude(geocoderResults.get(0).getLongitude());
                                            mListener.addressSelected(address, recentList.contains(address), popularList.contains(address), nearbyList.contains(address));
                                        } else {
                                            // Check against Google Maps if it cannot be found with geocoder
                                            ServiceAPI.sendGooglePlacesLookup((PlacesAddress) address);
                                        }
                                    }
                                }.execute();
                            } else {
                                // Check against Google Maps if Geocoder is turned off.
                                ServiceAPI.sendGooglePlacesLookup((PlacesAddress) address);
                            }
                        }
                    }
                }
            });
        }

        private String getSubAddress(Address address) {
            // Builds the second line from the address lines after the first, joined by ", " and
            // skipping null or empty lines; for example "1 High St", "Leeds", "LS1" give "Leeds,
            // LS1".
            StringBuilder builder = new StringBuilder();
            // We don't include the first address line in the two line mode
            for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
                String addressLine = address.getAddressLine(i);
                if (addressLine != null && addressLine.length() > 0) {
                    if (i != 1) {
                        addressLine = ", " + addressLine;
                    }
                    builder.append(addressLine);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Reuses the address row layout and icon colour but shows only the airport name, hides the
     * sub-address line, and reports taps as airport selections.
     */
    class AirportViewHolder extends AddressViewHolder {

        /**
         * Kept separately because the parent's binding field is private.
         */
        private final AddressSearchListItemBinding binding;
        private final Drawable airportDrawable;

        AirportViewHolder(AddressSearchListItemBinding binding) {
            super(binding);
            this.binding = binding;
            airportDrawable = mContext.getResources().getDrawable(R.drawable.airport_icon);
        }

        void bindAirport(final Airport airport) {
            binding.iconImageView.setImageDrawable(airportDrawable);
            binding.iconImageView.setColorFilter(iconColour);
            binding.addressTextView.setText(airport.getAirport());
            binding.subAddressTextView.setVisibility(View.GONE);
            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null) {
                        mListener.airportSelected(airport);
                    }
                }
            });
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerHeaderItemBinding binding;

        HeaderViewHolder(RecyclerHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String title) {
            binding.headerTextView.setText(title);
        }
    }

    class MoreAirportsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The click handler is set once here because this row shows no varying data; a tap expands
         * the airport section and rebuilds every row.
         */
        MoreAirportsViewHolder(AddressSearchMoreAirportsBinding binding) {
            super(binding.getRoot());
            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowAllAirports = true;
                    addressManagerUpdated();
                }
            });
        }
    }
}
