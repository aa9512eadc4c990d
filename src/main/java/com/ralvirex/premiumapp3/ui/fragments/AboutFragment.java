/*
 * Shows an about screen. It inflates a data-bound layout and fills it from the Settings singleton
 * with a logo, a title, an address and contact buttons. It also embeds a child map fragment and
 * slides its cards in. A contact button is hidden when Utility.StringIsNullOrEmpty reports its
 * setting, and every click goes through onClick, which dials, emails or opens a web page. A back
 * press sets the presentation controller's manual-pop flag and fades the root out.
 * TopAnimationListener then pops this fragment's back stack entry only if that flag is set when
 * the fade ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AboutScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.controls.CustomTypefaceSpan;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.List;

/**
 * Acts as the single click listener for the phone, email, website, Facebook and Twitter buttons.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    private static final String FRAGMENT_TAG = "AboutFragment";
    /**
     * Duration in milliseconds shared by the slide-in animations and the fade-out.
     */
    private final int ANIMATION_DURATION_MS = 150;
    private AboutScreenBinding binding;

    public static void show(PresentationController presentationController) {
        AboutFragment aboutFragment = new AboutFragment();
        presentationController.showFragment(aboutFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding root is stored in the inherited mRootView before delegating to
        // BaseFragment.onCreateView, whose return value becomes this fragment's view; animateAway
        // later fades that same root.
        binding = DataBindingUtil.inflate(inflater, R.layout.about_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get fontawesome icons font
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/fontawesome_webfont.ttf");
        SpannableStringBuilder facebookSpannableStringBuilder = new SpannableStringBuilder()
                .append(getString(R.string.facebook));
        // Only character 0 gets the icon typeface and the brand colour, so the rest of the label
        // keeps the button's normal style. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right
        // after that character would also join the span.
        facebookSpannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        facebookSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.facebook_blue)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.bttFacebook.setText(facebookSpannableStringBuilder);

        SpannableStringBuilder twitterSpannableStringBuilder = new SpannableStringBuilder()
                .append(getString(R.string.twitter));
        twitterSpannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        twitterSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.twitter_blue)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.bttTwitter.setText(twitterSpannableStringBuilder);

        SpannableStringBuilder websiteSpannableStringBuilder = new SpannableStringBuilder()
                .append(getString(R.string.website));
        websiteSpannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The website label gets the icon typeface but no colour span, so its first character
        // keeps the button's text colour.
        binding.bttWebsite.setText(websiteSpannableStringBuilder);

        // logo size without its padding
        int leftLogoSize = getResources().getDimensionPixelSize(R.dimen.about_screen_logo_size) -
                getResources().getDimensionPixelSize(R.dimen.about_screen_logo_padding);

        // Loads the logo URL from the translated settings into imgLogo, sized leftLogoSize by
        // leftLogoSize and centred. For example, a 100px logo size with 16px padding gives an 84px
        // square.
        Utility.LoadImageFromWeb(getContext(),
                Settings.getInstance().getTranslatedSettings().getLeftLogo(),
                0,
                leftLogoSize,
                leftLogoSize,
                binding.imgLogo,
                Utility.Gravity.CENTRE,
                true);

        String company = Settings.getInstance().getAppTitle();
        binding.txtAppTitle.setText(company);

        String address = Settings.getInstance().getBusinessAddress();
        // A null or empty address leaves txtAddress untouched.
        if (address != null && address.length() > 0) {
            SpannableStringBuilder addressSpannableStringBuilder = new SpannableStringBuilder()
                    .append(address.replaceAll(", ?", "\n"));

            // the first part of the address is shown in bold
            int commaIndex = address.indexOf(',');
            int companyNameEnd = commaIndex <= 0 ? address.length() : commaIndex;
            addressSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, companyNameEnd,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.txtAddress.setText(addressSpannableStringBuilder);
        }

        // add map
        final AboutMapFragment aboutMapFragment = new AboutMapFragment();
        Bundle args = new Bundle();
        // onViewCreated runs before layout has completed, so the layout listener below passes the
        // footer's laid-out height to the map once it is known.
        args.putInt("PADDING", binding.rlFooter.getMeasuredHeightAndState());
        aboutMapFragment.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .add(R.id.about_map,
                     aboutMapFragment)
                .commit();

        // The listener removes itself on its first call, so the map padding is set once from the
        // footer's measured height rather than on every layout pass.
        binding.rlFooter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rlFooter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                aboutMapFragment.setMapPadding(binding.rlFooter.getMeasuredHeight());
            }
        });

        // Listeners are attached whether or not a button is shown, but a GONE view takes no
        // clicks, so onClick only sees buttons whose setting has text.
        boolean showPhoneNumber = !Utility.StringIsNullOrEmpty(Settings.getInstance().getTaxiServiceTelephoneNumber());
        binding.bttPhone.setVisibility(showPhoneNumber ? View.VISIBLE : View.GONE);
        binding.bttPhone.setOnClickListener(this);

        boolean showEmail = !Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getEmail());
        binding.bttEmail.setVisibility(showEmail ? View.VISIBLE : View.GONE);
        binding.bttEmail.setOnClickListener(this);

        boolean showWebsite = !Utility.StringIsNullOrEmpty((Settings.getInstance().getTranslatedSettings().getWebsite()));
        binding.bttWebsite.setVisibility(showWebsite ? View.VISIBLE : View.GONE);
        binding.bttWebsite.setOnClickListener(this);

        boolean showFacebook = !Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getFacebook());
        binding.bttFacebook.setVisibility(showFacebook ? View.VISIBLE : View.GONE);
        binding.bttFacebook.setOnClickListener(this);

        boolean showTwitter = !Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getTwitter());
        binding.bttTwitter.setVisibility(showTwitter ? View.VISIBLE : View.GONE);
        binding.bttTwitter.setOnClickListener(this);

        //software version
        binding.softwareVersionTextView.setText(String.format("%s %s", getString(R.string.side_menu_header_software_version), "32.1.2.0"));

        //Log fragment open
        Debug.info();
        // The slide-in starts only after every view has its text, so the cards appear already
        // filled.
        animateIn();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // send event to show correct title
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.about_screen_title));
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces whatever is in fragment_container and records the change on the back stack
        // under FRAGMENT_TAG. This is what lets removeFragment's popBackStack undo it.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container,
                         this,
                         FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.bttPhone:
                // The number to dial is left to the presentation controller rather than read here.
                mPresentationController.callTelephoneNumber(getActivity());
                break;
            case R.id.bttEmail:
                Utility.sendEmail(getActivity(),
                        Settings.getInstance().getTranslatedSettings().getEmail());
                break;
            case R.id.bttWebsite:
                Utility.openWebPage(getActivity(),
                        Settings.getInstance().getTranslatedSettings().getWebsite());
                break;
            case R.id.bttFacebook:
                // Unlike the other links, the Facebook URL may be rewritten by getFacebookUrl to
                // open in an installed app.
                Utility.openWebPage(getActivity(), getFacebookUrl());
                break;
            case R.id.bttTwitter:
                Utility.openWebPage(getActivity(),
                        Settings.getInstance().getTranslatedSettings().getTwitter());
                break;
        }
    }

    /**
     * Method to retrieve the url to access Facebook in the best way possible.
     *
     * @return the Facebook url, prefixed so that it opens in the Facebook app if one is usable.
     */
    private String getFacebookUrl() {
        String url = Settings.getInstance().getTranslatedSettings().getFacebook();
        PackageManager packageManager = getActivity().getPackageManager();

        try
        {
            // get the package info of the regular app
            PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);

            // if the app is enabled and the version is compatible modify the url so that it opens in an app
            if (info.applicationInfo.enabled && info.versionCode >= 3002850) {
                url = "fb://facewebmodal/f?href=" + url;
            }
        }
        // catches the previous exception if the app can't be found
        catch (PackageManager.NameNotFoundException e)
        {
            // look for another installed Facebook package labelled "Facebook"
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            // The first matching package wins. With none, this stays null and the URL is returned
            // unchanged.
            PackageInfo prePaidAppInfo = null;
            for (int i = 0; i < packages.size(); i++)
            {
                String packageName = packages.get(i).packageName;
                if(packageName.startsWith("com.facebook") &&
                        packageManager.getApplicationLabel(packages.get(i).applicationInfo).equals("Facebook"))
                {
                    prePaidAppInfo = packages.get(i);
                    break;
                }
            }

            // if the app is installed and the version is compatible modify the url so that it opens in an app
            if (prePaidAppInfo != null && prePaidAppInfo.applicationInfo.enabled && prePaidAppInfo.versionCode >= 3002850)
            {
                url = "fb://facewebmodal/f?href=" + url;
            }
        }
        return url;
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing once the screen is no longer visible. The manual-pop flag is set before the
        // fade starts, so TopAnimationListener finds it set when the fade ends and pops this
        // entry.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            Debug.info();
            animateAway();
        }
    }

    private void animateIn() {
        // Each group is built and performed with its own AnimationBuilder: the details card with
        // the footer, then the marker view, then the logo, all over ANIMATION_DURATION_MS.
        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.animateIn(ANIMATION_DURATION_MS, binding.detailsCard, binding.rlFooter).perform();
        animationBuilder = new AnimationBuilder();
        animationBuilder.animateIn(ANIMATION_DURATION_MS, null, binding.vImageMarker).perform();
        animationBuilder = new AnimationBuilder();
        animationBuilder.animateIn(ANIMATION_DURATION_MS, null, binding.imgLogo).perform();
    }

    @SuppressWarnings("WeakerAccess")
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    private void animateAway() {
        AnimationBuilder animationBuilder = new AnimationBuilder();

        // Fades the whole root view. The back stack pop is deferred to the end of this animation
        // rather than done at once.
        animationBuilder.fadeOut(ANIMATION_DURATION_MS, mRootView, null)
                .setTopAnimationListener(new TopAnimationListener())
                .perform();
    }

    @Override
    public Object getBusContext() {
        // The fragment instance itself is returned as its bus context.
        return AboutFragment.this;
    }
}
