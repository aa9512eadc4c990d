/*
 * Contract for an object that builds the transaction to show a fragment, names the tag it uses,
 * and removes that fragment again.
 */
package com.ralvirex.premiumapp3.ui.interfaces;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public interface ParameterInterface {

    FragmentTransaction getFragmentTransaction(final FragmentManager aFragmentManager);
    String getFragmentTag();
    void removeFragment(FragmentManager aFragmentManager);

}
