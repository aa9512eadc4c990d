/*
 * Puts the device at a fixed spot so that the map's pick-up resolves to a known street address. It
 * then edits that address in the editor and checks the change both on the map and on the booking
 * screen. It borrows grantLocation, deviceAt and pickup from PickupOnMapJobTest, and grants
 * location before the activity starts.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on the pick-up address opens the editor with the house number selected; the number
 * typed over it (details after a comma are dropped) is the pick-up of the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAddressJobTest {

    @Test
    public void houseNumberTypedOverTheSelectionIsThePickupOfTheBooking() throws Exception {
        PickupOnMapJobTest.grantLocation();
        MainActivity activity = AppRunner.onTheMap("edit@example.com");
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));

        activity.findViewById(R.id.txtPickupAddress).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("EditAddressFragment")));
        EditText field = activity.findViewById(R.id.txtPickupAddress);
        assertEquals("12 Mill Lane", field.getText().toString());
        assertEquals("12", field.getText().subSequence(field.getSelectionStart(), field.getSelectionEnd()).toString());

        // Replacing only the selected range keeps the street name, so 12 Mill Lane becomes 14 Mill
        // Lane. The appended comma part is what the editor must drop, giving 14 Mill Lane and not
        // 14 Mill Lane, side door.
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), "14");
        field.append(", side door");
        // Done is sent straight to the field's editor action, as a keyboard would send it.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("CurrentLocationFragment")
                && "14 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));

        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).contains("14 Mill Lane")));
    }
}
