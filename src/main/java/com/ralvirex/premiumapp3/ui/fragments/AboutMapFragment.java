/*
 * Shows a map fixed on the default location at zoom 16, with a marker there and a translucent tile
 * overlay drawn from operator coverage circles and an optional agent coverage region. onCreate
 * reads the bottom padding from the arguments, onCreateView asks for the map asynchronously with
 * this fragment as the callback, and onMapReady builds the camera, overlay, gestures, padding and
 * marker. The ready map is kept in mMap so setMapPadding can change the padding later; before
 * that, setMapPadding only stores the value for onMapReady to apply.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.utils.CoverageTileProvider;
import com.ralvirex.premiumapp3.utils.Settings;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AboutMapFragment extends MapViewBaseFragment implements OnMapReadyCallback
{
    /**
     * Argument key read as an int in onCreate; the fragment must be created with an arguments
     * bundle, since getArguments() returning null would throw there.
     */
    public static final String PADDING_PARAMETER = "PADDING";

    /**
     * Bottom map padding in pixels, applied in onMapReady and replaced by setMapPadding.
     */
    private int mPadding;

    /**
     * Stays null until onMapReady runs, which is why setMapPadding checks it.
     */
    private GoogleMap mMap;

    /**
     * This is where we initialize the {@link GoogleMap} object.
     *
     * @param map
     *            The GoogleMap object that we are using.
     */
    @Override
    public void onMapReady(final GoogleMap map)
    {
        final GetCabXOperatorCoverage operatorCoverage = SystemProfile.getInstance().getCabXOperatorCoverage();
        // Null when there is no operator coverage; the loop below is guarded against that.
        List<CabXCoverageElement> operatorCoverageContent = operatorCoverage == null ? null : operatorCoverage.payload.content;
        final LatLng bccLatLng = Settings.getInstance().getDefaultLocation();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(bccLatLng, 16));

        // Coverage data.
        List<CoverageTileProvider.Circle> circleList = new ArrayList<CoverageTileProvider.Circle>();
        AgentCoverage agentCoverage = Settings.getInstance().getTranslatedSettings().getAgentCoverage();
        List<LatLng> coverageLatLng = null;

        // The region list is used only when it has at least one coordinate; otherwise
        // coverageLatLng stays null and the overlay gets circles alone.
        if (agentCoverage != null
                && agentCoverage.getRegion() != null
                && agentCoverage.getRegion().getCoordinates() != null
                && agentCoverage.getRegion().getCoordinates().size() > 0)
            coverageLatLng = agentCoverage.getRegion().toLatLngList();

        if (operatorCoverageContent != null && operatorCoverageContent.size() > 0)
        {
            for (CabXCoverageElement coverageElement : operatorCoverageContent)
            {
                // Element "73477" is skipped when agent coverage is present.
                if ((agentCoverage == null || !"73477".equals(coverageElement.getId())))
                {
                    LatLng circleLatLng = new LatLng(coverageElement.getCentre()
                            .latitude, coverageElement.getCentre()
                            .longitude);

                    int radius;

                    // Limit the radius to the agent coverage radius.
                    if (agentCoverage != null
                            && coverageElement.getRadius() > agentCoverage.getRadius())
                    {
                        radius = agentCoverage.getRadius();
                    }
                    else
                    {
                        radius = (int) (coverageElement.getRadius());
                    }

                    CoverageTileProvider.Circle newCircle = new CoverageTileProvider.Circle(
                            circleLatLng, radius);
                    circleList.add(newCircle);
                }
            }
        }

        // The overlay is added only when there is at least one circle or a region to draw.
        if (!circleList.isEmpty() || coverageLatLng != null)
        {
            // Set up the tile overlay.
            CoverageTileProvider tileProvider = new CoverageTileProvider(circleList,
                    coverageLatLng);
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions.tileProvider(tileProvider);
            // In Google Maps 0 is opaque and 1 is invisible, so 0.8 leaves the coverage faint over
            // the base map.
            tileOverlayOptions.transparency(0.8f);

            // Add the tile overlay the map.
            map.addTileOverlay(tileOverlayOptions);
        }

        // All gestures are switched off first so that only scroll and zoom, re-enabled next, stay
        // active; reversing the order would turn them off again.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);

        // Set the map's padding.
        map.setPadding(0, 0, 0, mPadding);


        // Add a marker over our default location, so the user knows
        // where we are.
        MarkerOptions bccMarkerOptions = new MarkerOptions();
        bccMarkerOptions.position(bccLatLng);
        // Kept so setMapPadding can apply padding to the live map.
        mMap = map;
        mMap.addMarker(bccMarkerOptions);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so onMapReady always finds the padding set.
        this.mPadding = getArguments().getInt(PADDING_PARAMETER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onMapReady is invoked later, once the map is available, not during this call.
        getMapAsync(this);
        return view;
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    /**
     * Stores the value for a map that is not ready yet and also applies it at once when the map
     * already exists.
     */
    public void setMapPadding(int mapPadding)
    {
        mPadding = mapPadding;
        if (mMap != null)
            mMap.setPadding(0, 0, 0, mapPadding);
    }
}
