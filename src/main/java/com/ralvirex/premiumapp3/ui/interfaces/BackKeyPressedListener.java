package com.ralvirex.premiumapp3.ui.interfaces;

/**
 * Told when the back key is pressed; fragments register through BackKeyPressedObserver.
 */
public interface BackKeyPressedListener {

    /**
     * There is no return value, so a listener cannot report whether it handled the press.
     */
    void onBackKeyPressed();

}
