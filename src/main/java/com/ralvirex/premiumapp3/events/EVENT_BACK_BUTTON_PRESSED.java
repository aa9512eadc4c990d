/*
 * A data-free marker for a back press; it does not post itself, so the sender must.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_BACK_BUTTON_PRESSED {
    public EVENT_BACK_BUTTON_PRESSED() {
    }
}
