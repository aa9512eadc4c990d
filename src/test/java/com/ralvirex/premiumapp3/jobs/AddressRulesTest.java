/*
 * Checks three Utility helpers directly, without the UI. findFirstAndLastDigit gives the index
 * pair that selects the house number. formatSingleLineAddress splits a one-line address at its
 * first comma and leaves a two-line one alone. contains is the point-in-polygon test for the
 * coverage region.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The rules the pick-up and address jobs rest on: the house number the address editor selects,
 * the splitting of a one-line address, and the coverage polygon check.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    @Test
    public void houseNumberAtTheStartOrTheEndIsSelected() {
        assertNumber("12 Mill Lane", "12");
        assertNumber("12a-14b High Street", "12a-14b");
        assertNumber("Kestrelford International Airport Terminal 1", "1");
        // A number in the middle of the address, as in Flat 3, is not taken as a house number.
        assertNumber("Flat 3, Mill Lane", "");
        assertNumber("Market Square", "");
    }

    /**
     * The selection is the substring between the two indexes, with the end exclusive: for 12 Mill
     * Lane they are 0 and 2, giving 12, and equal indexes give the empty string.
     */
    private static void assertNumber(String address, String number) {
        Utility.FirstAndLastResult result = Utility.findFirstAndLastDigit(address);
        assertEquals(address, number, address.substring(result.firstDigitIndex, result.lastDigitIndex));
    }

    @Test
    public void oneLineAddressIsSplitAtItsFirstComma() {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "3 Bell Street, Old Town, Kestrelford KF1 3BS");
        Utility.formatSingleLineAddress(address);
        assertEquals("3 Bell Street", address.getAddressLine(0));
        assertEquals("Old Town, Kestrelford KF1 3BS", address.getAddressLine(1));

        Address twoLines = new Address(Locale.UK);
        twoLines.setAddressLine(0, "Grand Hotel, Regent Parade");
        twoLines.setAddressLine(1, "Old Town");
        Utility.formatSingleLineAddress(twoLines);
        // An address that already has a second line keeps its first line, comma included.
        assertEquals("Grand Hotel, Regent Parade", twoLines.getAddressLine(0));
    }

    @Test
    public void coveragePolygonHoldsOnlyThePointsInsideIt() {
        // the stand-in operator's agent coverage region
        List<LatLng> region = Arrays.asList(new LatLng(53.09, -0.65), new LatLng(53.09, -0.35),
                new LatLng(52.91, -0.35), new LatLng(52.91, -0.65));
        // The region spans latitude 52.91 to 53.09 and longitude -0.65 to -0.35, so 53.0,-0.5 lies
        // inside, and the next two points lie east and north of it.
        assertTrue(Utility.contains(region, new LatLng(53.0, -0.5)));
        assertFalse(Utility.contains(region, new LatLng(53.0, -0.2)));
        assertFalse(Utility.contains(region, new LatLng(53.2, -0.5)));
        // south of the region, in line with its corners
        assertFalse(Utility.contains(region, new LatLng(52.8, -0.65)));
        assertFalse(Utility.contains(region, new LatLng(52.8, -0.35)));
    }
}
