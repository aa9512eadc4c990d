/*
 * Shows the profile held by the UserProfile singleton. The first and last names can be edited,
 * while the e-mail and phone are shown read-only. Which change buttons appear depends on the
 * validation method in the translated settings. onViewCreated sets the visibility, the listeners
 * and the terms text, then fills the fields through updateView. Save sends the trimmed names,
 * together with the profile's stored user name, telephone and country code, through
 * ServiceAPI.saveProfile, and the response handler refills the fields. The other buttons open
 * screens through PresentationController, and closing uses the same animated manual pop as the
 * other screens.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.UserProfileBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * The user's profile (side menu): the name is edited here and saved (SaveProfile); the e-mail or
 * the phone number, whichever the app validates, changes through the registration screens; the
 * password and the service settings have their own screens.
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener {

    private static final int ANIMATION_DURATION_MS = 300;
    public static final String FRAGMENT_TAG = "UserProfileFragment";

    private UserProfileBinding binding;

    public static void show(PresentationController controller) {
        controller.showFragment(new UserProfileFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_profile, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the side-menu label at index SIDE_MENU_USER_PROFILE, so it matches the menu
        // entry.
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getStringArray(R.array.side_menu_items)[PresentationController.SIDE_MENU_USER_PROFILE]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // e-mail and phone are shown, not typed in: they change through validation
        TranslatedSettings.ValidationMethod validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();
        // The editable e-mail and phone rows are hidden and the fixed rows are shown in their
        // place.
        binding.llEmail.setVisibility(View.GONE);
        binding.rlTelephone.setVisibility(View.GONE);
        binding.fixEmail.setVisibility(View.VISIBLE);
        binding.fixedTelephone.setVisibility(View.VISIBLE);
        // Each change button appears only when the validation method reports its channel. The two
        // checks are independent, so both buttons or neither may appear.
        binding.bttChangeEmail.setVisibility(validationMethod.isEmail() ? View.VISIBLE : View.GONE);
        binding.bttChangePhoneNumber.setVisibility(validationMethod.isSms() ? View.VISIBLE : View.GONE);

        binding.bttChangeEmail.setOnClickListener(this);
        binding.bttChangePhoneNumber.setOnClickListener(this);
        binding.bttChangePassword.setOnClickListener(this);
        binding.bttSettings.setOnClickListener(this);
        binding.bttSave.setOnClickListener(this);

        // LinkMovementMethod makes the links in the HTML text clickable.
        binding.lblTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // The six arguments fill Utility.TERMS_FRAME in order: the text parts with the terms and
        // privacy URLs between them. Their order has to follow that format string.
        binding.lblTerms.setText(Html.fromHtml(String.format(Utility.TERMS_FRAME,
                getString(R.string.registration_terms_part_1), Settings.getInstance().getTermsURL(),
                getString(R.string.registration_terms_part_2), getString(R.string.registration_terms_part_3),
                Settings.getInstance().getPrivacyURL(), getString(R.string.registration_terms_part_4))));

        updateView();
        animateIn();
    }

    private void updateView() {
        UserProfile profile = UserProfile.getInstance();
        binding.txtFirstName.setText(profile.getFirstName());
        binding.txtLastName.setText(profile.getLastName());
        // The user name is what appears as the e-mail address.
        binding.txtFixEmailAddress.setText(profile.getUserName());
        // the profile keeps the area id that registration sent; the area code is the one of its country
        TranslatedSettings translatedSettings = Settings.getInstance().getTranslatedSettings();
        String areaCode = null;
        // Looks for area-id entries whose value equals the profile's country code and takes the
        // area code stored under the same key. For example, an entry K mapped to the country code
        // gives getAreaCodes().get(K). When several entries match, the last one wins. When none
        // match, areaCode stays null and the field is set to null.
        for (Map.Entry<String, String> areaId : translatedSettings.getAreaIds().entrySet()) {
            if (areaId.getValue().equals(profile.getCountryCode())) {
                areaCode = translatedSettings.getAreaCodes().get(areaId.getKey());
            }
        }
        binding.fixedAreaCode.setText(areaCode);
        binding.fixedTelephoneNumber.setText(profile.getTelephone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttChangeEmail:
            // Both change buttons open the same change-phone-number screen.
            case R.id.bttChangePhoneNumber:
                mPresentationController.showChangePhoneNumber();
                break;
            case R.id.bttChangePassword:
                mPresentationController.showChangePassword();
                break;
            case R.id.bttSettings:
                mPresentationController.showServiceSettings();
                break;
            case R.id.bttSave:
                // The keyboard is hidden before the request goes out.
                Utility.hideKeyboard(mRootView);
                UserProfile profile = UserProfile.getInstance();
                // Only the names come from the form, trimmed; an empty field is sent as an empty
                // string. The user name, telephone and country code are sent again unchanged from
                // the profile.
                ServiceAPI.saveProfile(profile.getUserName(),
                        binding.txtFirstName.getText().toString().trim(),
                        binding.txtLastName.getText().toString().trim(),
                        profile.getTelephone(), profile.getCountryCode());
                break;
        }
    }

    @Subscribe
    public void handleSaveProfileResponse(EVENT_SAVE_PROFILE_RESPONSE event) {
        // SaveProfile has copied the saved values into the profile
        updateView();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // The transaction is put on the back stack under FRAGMENT_TAG, so removeFragment's
        // popBackStack returns to the previous screen.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        // Slides in from the right while fading in over 300 ms.
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.userProfileScreen).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.userProfileScreen).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing while the fragment is not visible. Otherwise it sets the flag and starts
        // the exit animation.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It pops by FRAGMENT_TAG only when the
     * manual-pop flag is still set at the end of the animation.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
