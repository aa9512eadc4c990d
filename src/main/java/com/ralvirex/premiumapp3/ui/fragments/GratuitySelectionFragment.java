/*
 * Lets the user choose one of four gratuity options and stores the choice in Prefs straight away.
 * onViewCreated marks the stored choice as selected before the click listeners are attached. A
 * click clears all four buttons, selects the tapped one and saves the matching setting. In order,
 * the buttons map to none, 10, 15 and 20, and both onClick and setGratuityMethod keep this same
 * mapping.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentGratuitySelectionBinding;

public class GratuitySelectionFragment extends Fragment implements View.OnClickListener{

    private FragmentGratuitySelectionBinding binding;

    /**
     * Takes no arguments; the current choice is read from Prefs, not from a Bundle.
     */
    public static GratuitySelectionFragment newInstance() {
        return new GratuitySelectionFragment ();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_gratuity_selection, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listeners are attached, so restoring the stored setting writes nothing
        // back to Prefs.
        setGratuityMethod(Prefs.getInstance().getGratuitySetting());
        binding.gratuityButton1.setOnClickListener(this);
        binding.gratuityButton2.setOnClickListener(this);
        binding.gratuityButton3.setOnClickListener(this);
        binding.gratuityButton4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing all four buttons and then selecting v leaves exactly one selected, since only
        // these four buttons have this listener.
        binding.gratuityButton1.setSelected(false);
        binding.gratuityButton2.setSelected(false);
        binding.gratuityButton3.setSelected(false);
        binding.gratuityButton4.setSelected(false);
        v.setSelected(true);
        // A view id not listed below changes the selection but stores nothing.
        switch (v.getId()){
            case R.id.gratuityButton1:
                Prefs.getInstance().setGratuitySetting(AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE);
                break;
            case R.id.gratuityButton2:
                Prefs.getInstance().setGratuitySetting(AppGlobals.GratuitySetting.GRATUITY_SETTING_10);
                break;
            case R.id.gratuityButton3:
                Prefs.getInstance().setGratuitySetting(AppGlobals.GratuitySetting.GRATUITY_SETTING_15);
                break;
            case R.id.gratuityButton4:
                Prefs.getInstance().setGratuitySetting(AppGlobals.GratuitySetting.GRATUITY_SETTING_20);
                break;
        }
    }

    /**
     * Needs the binding, so it can only be called after onCreateView. A null setting makes the
     * enum switch throw a NullPointerException, and any value not listed leaves all four buttons
     * unselected.
     */
    public void setGratuityMethod(AppGlobals.GratuitySetting gratuityMethod) {
        binding.gratuityButton1.setSelected(false);
        binding.gratuityButton2.setSelected(false);
        binding.gratuityButton3.setSelected(false);
        binding.gratuityButton4.setSelected(false);
        switch (gratuityMethod){
            case GRATUITY_SETTING_NONE:
                binding.gratuityButton1.setSelected(true);
                break;
            case GRATUITY_SETTING_10:
                binding.gratuityButton2.setSelected(true);
                break;
            case GRATUITY_SETTING_15:
                binding.gratuityButton3.setSelected(true);
                break;
            case GRATUITY_SETTING_20:
                binding.gratuityButton4.setSelected(true);
                break;
        }
    }
}
