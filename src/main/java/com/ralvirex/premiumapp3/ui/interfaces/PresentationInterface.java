package com.ralvirex.premiumapp3.ui.interfaces;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;

/**
 *
 * This interface should be implemented by any object which needs to gain access to certain visual functionality.
 * For now it holds things like accessing the context and the late close down call.
 *
 */
public interface PresentationInterface {

    /**
     * Implementers expose the activity and a close-down step run late.
     */
    MainActivity getActivityContext();
    void lateCloseDown();

}
