/*
 * Holds the separate address and airport lists behind the address search screen, and keeps one
 * combined search list in step with the geocoder and places results. Setters replace whole lists
 * by reference. The geocoder and places setters each rebuild the search list, with geo results
 * first and places results after. Package-private getters hand the live lists to the adapter in
 * this package, which copies them before display.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.location.Address;
import android.support.annotation.NonNull;

import com.ralvirex.premiumapp3.utils.Airport;
import com.ralvirex.premiumapp3.utils.PlacesAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressLists {

    private List<Address> mGeoAddressList = new ArrayList<>();
    private List<Address> mRecentAddressList = new ArrayList<>();
    private List<Address> mNearbyAddressList = new ArrayList<>();
    private List<Address> mPopularAddressList = new ArrayList<>();
    private List<PlacesAddress> mPlacesList = new ArrayList<>();
    private List<Airport> mAirportList = new ArrayList<>();
    private List<Airport> mSmallAirportList = new ArrayList<>();
    /**
     * Always the same instance, rebuilt in place by refreshAddresses, so a reference taken from
     * the getter stays current; it holds both Address and PlacesAddress entries.
     */
    private List<Address> mSearchAddressList = new ArrayList<>();

    private static final int SMALL_AIRPORTS_SIZE = 2;

    List<Address> getRecentAddressList() {
        return mRecentAddressList;
    }

    public void setRecentAddressList(@NonNull List<Address> recentAddressList) {
        mRecentAddressList = recentAddressList;
    }
    List<Address> getNearbyAddressList() {
        return mNearbyAddressList;
    }
    public void setNearbyAddressList(@NonNull List<Address> nearbyAddressList) {
        mNearbyAddressList = nearbyAddressList;
    }
    List<Address> getPopularAddressList() {
        return mPopularAddressList;
    }
    public void setPopularAddressList(@NonNull List<Address> popularAddressList) {
        mPopularAddressList = popularAddressList;
    }

    List<Airport> getSmallAirportList() {
        return mSmallAirportList;
    }
    List<Airport> getAirportList() {
        return mAirportList;
    }
    public void setAirportList(@NonNull List<Airport> airportList) {
        // Keeps at most the first two airports for the collapsed view. With five airports this is
        // a new list of airports 0 and 1; with two or fewer it is the very same list object as the
        // full list.
        mSmallAirportList = airportList.size() > SMALL_AIRPORTS_SIZE ? new ArrayList<>(airportList.subList(0, SMALL_AIRPORTS_SIZE)) : airportList;
        mAirportList = airportList;
    }

    List<Address> getSearchAddressList() {
        return mSearchAddressList;
    }

    public void setPlacesList(@NonNull List<PlacesAddress> placesList) {
        mPlacesList = placesList;
        refreshAddresses();
    }

    public void setGeoAddressList(@NonNull List<Address> geoAddressList) {
        mGeoAddressList = geoAddressList;
        refreshAddresses();
    }

    private void refreshAddresses() {
        mSearchAddressList.clear();
        mSearchAddressList.addAll(mGeoAddressList);
        mSearchAddressList.addAll(mPlacesList);
    }

    public void clearSearchResults() {
        // These clear the lists last handed to the setters, not copies of them, so the caller's
        // own lists are emptied too.
        mPlacesList.clear();
        mGeoAddressList.clear();
        mSearchAddressList.clear();
    }
}
