/*
 * Runs the first registration step: it collects first and last name, a password, and, depending on
 * the configured validation method, an email address and a phone number. Text watchers keep an
 * EnumSet of fields that are currently invalid. Clicking Next either shows a warning dialog
 * listing those fields or, when the set is empty, packs the field values into a Bundle and creates
 * a navigation event carrying it. The email row is shown only when validation is not by email, and
 * the phone row only when it is not by SMS, so hidden fields never add flags. A telephony
 * permission event re-runs the phone prefill.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.Register1Binding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.adapters.AreaCodesAdapter;
import com.ralvirex.premiumapp3.ui.adapters.AutoCompleteAdapter;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.EnumSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RegisterFragmentStep1 extends BaseChildFragment implements View.OnClickListener
{
    /**
     * Upper bound passed to Utility.getEmailAccounts when building the email autocomplete
     * suggestions.
     */
    private static final int MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS = 5;

    private View mRootView;
    private Register1Binding binding;
    /**
     * Holds one constant per field that currently blocks Next; an empty set means the form may be
     * submitted. onViewCreated rebuilds it from scratch each time a view is created.
     */
    private EnumSet<Invalid> mValidationFlags = EnumSet.noneOf(Invalid.class);
    /**
     * Reused across clicks, so each successful Next writes into the same Bundle instead of a fresh
     * one.
     */
    private Bundle mParameters = new Bundle();

    /**
     * Only the password field reacts, by clicking Next for the user; other fields return false so
     * the keyboard action keeps its default handling.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            boolean handled = false;
            if (((actionId & EditorInfo.IME_ACTION_NEXT) != 0) || (actionId & EditorInfo.IME_ACTION_SEND) != 0 )
            {
                // submitting from the password field triggers the next button
                if( v.getId() == R.id.txtPassword )
                {
                    binding.bttNext.performClick();
                    handled =  true;
                }
            }
            return handled;
        }
    };

    /**
     * Read once, when the fragment object is built; later settings changes are not seen by this
     * instance.
     */
    private TranslatedSettings.ValidationMethod validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();


    /**
     * Called only from onClick once no flags remain, so the name, password and any visible email
     * or phone field are non-empty at this point.
     */
    private void addToParameters()
    {
        if( mParameters == null )
        {
            mParameters = new Bundle();
        }

        // Joins the two names with one space, e.g. "Ana" and "Lee" give "Ana Lee".
        String fullName = binding.txtFirstName.getText().toString() + " " + binding.txtLastName.getText().toString();
        Register.putFullnameParameter( mParameters, fullName );

        // The email value is sent only when the email row is visible, that is, when validation is
        // not by email.
        if (!validationMethod.isEmail())
        {
            Register.putEmailAddressAsParameter( mParameters, binding.txtEmailAddress.getText().toString() );
        }

        if (!validationMethod.isSms())
        {
            Map<String, String> areaIds = Settings.getInstance().getTranslatedSettings().getAreaIds();
            // The spinner's items are map entries; the key is used to look up the area id and the
            // value is put in front of the typed number.
            Map.Entry<String, String> area = (Map.Entry<String, String>) binding.spnAreaCode.getSelectedItem();
            // Map.get returns null when the selected key has no entry in the area id map.
            String key = areaIds.get(area.getKey());
            // No separator is added, e.g. an entry value of "+30" and typed "12345" give
            // "+3012345".
            String telephone = area.getValue() + binding.txtTelephoneNumber.getText().toString();
            Register.putTelephoneAsParameter( mParameters, telephone );
            Register.putAreaIdAsParameter( mParameters, key );
        }

        Register.putPasswordAsParameter( mParameters, binding.txtPassword.getText().toString() );
    }


    /**
     * Either reports every invalid field at once or hands the collected values on; nothing is sent
     * while any flag is set.
     */
    @Override
	public void onClick(View v)
	{
        if( !mValidationFlags.isEmpty() )
        {
            StringBuilder sb = new StringBuilder();
            // Empty before the first message so the text never starts with a newline, then "\n" so
            // each later message goes on its own line; with FIRST_NAME and PHONE flagged the text
            // is the first-name message, a newline, then the phone message.
            String newline = "";
            if( mValidationFlags.contains( Invalid.FIRST_NAME ) )
            {
                sb.append( getString( R.string.registration_invalid_first_name ) );
                newline ="\n";
            }

            if( mValidationFlags.contains( Invalid.LAST_NAME ) )
            {
                sb.append( newline ).append( getString( R.string.registration_invalid_last_name ) );
                newline ="\n";
            }

            if( mValidationFlags.contains( Invalid.EMAIL ) )
            {
                sb.append( newline ).append( getString( R.string.registration_invalid_email ) );
                newline ="\n";
            }

            if( mValidationFlags.contains( Invalid.PHONE ) )
            {
                sb.append( newline ).append( getString( R.string.registration_invalid_telephone ) );
                newline ="\n";
            }

            if( mValidationFlags.contains( Invalid.PASSWORD ) )
            {
                // Password is the last check, so the separator needs no update after it.
                sb.append( newline ).append( getString( R.string.registration_invalid_password ) );
            }

            // The event object is not stored, so whatever it does happens while it is built.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(    getString( R.string.registration_error ),
                                                    sb.toString(),
                                                    getString( R.string.registration_error_close_button ),
                                                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                                                    null    );

            // Hides the keyboard so the warning dialog is not covered.
            mPresentationController.hideKeyboard( mRootView );
        }
		else
        {
            addToParameters();

            // With no verification step the form is submitted directly; otherwise the flow moves
            // on to the next registration step.
            if (validationMethod.isNone())
            {
                new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.SUBMIT, mParameters );
            }
            else
            {
                new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.NEXT_DIRECTION, mParameters);
            }
        }
	}

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding set here is used by every other method, so onViewCreated and the listeners
        // depend on this running first.
        binding = DataBindingUtil.inflate( inflater, R.layout.register1, container, false );
        mRootView = binding.getRoot();

        return mRootView;
    }


    /**
     * One constant per field that can block Next; the order of messages in the dialog comes from
     * onClick, not from this declaration order.
     */
    public enum Invalid
    {
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        PHONE,
        PASSWORD
    }

    /**
     * Fills the phone field from Utility.getTelephoneNumberSupressLeadingZero; a SecurityException
     * leads to a telephony permission check, and the later permission event calls this method
     * again.
     */
    private void performPhoneNumberUpdate()
    {
        try
        {

            if( binding.txtTelephoneNumber != null )
            {
                binding.txtTelephoneNumber.setText( Utility.getTelephoneNumberSupressLeadingZero() );
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            PermissionsHandler.checkModulePermission( getActivity(), PermissionsHandler.Modules.Telephony, true );
        }
    }

    /**
     * Enables Next; every watcher calls it when its field becomes non-empty or, for email, valid.
     */
    private void removeBlockNextAction()
    {
        binding.bttNext.setEnabled( true );
    }
    
    /**
     * Each field is first checked against its current text, then given the shared editor listener
     * and a watcher that keeps its flag up to date.
     */
    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        // Cleared because the fragment object can outlive its view, and stale flags from an
        // earlier view would otherwise block or allow Next wrongly.
        mValidationFlags = EnumSet.noneOf(Invalid.class);

        binding.bttNext.setOnClickListener( this );

        if( validationMethod.isNone() )
        {
            binding.bttNext.setText( R.string.registration_screen_submit);
        }

        // Checks the text present now, because the watcher added below only reacts to later edits.
        if( binding.txtFirstName.getText().toString().length() == 0 )
        {
            mValidationFlags.add(Invalid.FIRST_NAME);
        }
        else
        {
            mValidationFlags.remove(Invalid.FIRST_NAME);
        }

        binding.txtFirstName.setOnEditorActionListener( mEditorActionListener );

        binding.txtFirstName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count)
            {
                // Any non-empty text counts as valid; the flag is set again as soon as the field
                // is emptied.
                if( binding.txtFirstName.getText().length() == 0  )
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add( Invalid.FIRST_NAME );

                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.FIRST_NAME);
                    // Resets the field to a normal typeface once it has content.
                    binding.txtFirstName.setTypeface( null, Typeface.NORMAL );
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });


        if( binding.txtLastName.getText().toString().length() == 0 )
        {
            mValidationFlags.add(Invalid.LAST_NAME);
        }
        else
        {
            mValidationFlags.remove(Invalid.LAST_NAME);
        }

        binding.txtLastName.setOnEditorActionListener( mEditorActionListener );

        binding.txtLastName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count)
            {
                if( binding.txtLastName.getText().length() == 0  )
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add(Invalid.LAST_NAME);

                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.LAST_NAME);
                    binding.txtLastName.setTypeface( null, Typeface.NORMAL );
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        if (!validationMethod.isEmail())
        {
            // Autocomplete suggestions appear after a single typed character.
            binding.txtEmailAddress.setThreshold(1);

            // Unlike the name fields, the email flag depends on Utility.isValidEmail and not just
            // on length.
            if( Utility.isValidEmail( binding.txtEmailAddress.getText().toString() ) )
            {
                mValidationFlags.remove(Invalid.EMAIL);
            }
            else
            {
                mValidationFlags.add(Invalid.EMAIL);
            }

            binding.txtEmailAddress.setOnEditorActionListener( mEditorActionListener );

            binding.txtEmailAddress.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3){}

                @Override
                public void onTextChanged(CharSequence s, int start, int before,int count)
                {
                    Debug.info( );

                    // The typeface is reset for any content, even text that does not yet pass the
                    // email check below.
                    if( s.length() > 0 )
                    {
                        binding.txtEmailAddress.setTypeface(null, Typeface.NORMAL );
                    }

                    if( ! Utility.isValidEmail( binding.txtEmailAddress.getText().toString() ) )
                    {
                        Debug.info(" next buton disabled ");
                        mValidationFlags.add(Invalid.EMAIL);

                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValidationFlags.remove(Invalid.EMAIL);
                        removeBlockNextAction();
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            binding.txtEmailAddress.setAdapter( new AutoCompleteAdapter( Utility.getEmailAccounts( MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS ) ) );
            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.emailLayoutDiv.setVisibility(View.VISIBLE);
        }
        else
        {
            // With email validation the row is hidden and the EMAIL flag is never added, so it
            // cannot block Next.
            binding.emailLayout.setVisibility(View.GONE);
            binding.emailLayoutDiv.setVisibility(View.GONE);
        }

        if (!validationMethod.isSms())
        {
            // Runs before the emptiness check and before the watcher is attached, so a prefilled
            // number clears PHONE through the direct check at this point.
            performPhoneNumberUpdate();
            Map<String, String> areaCodes = Settings.getInstance().getTranslatedSettings().getAreaCodes();
            String defaultTelephoneAreaCode = Settings.getInstance().getTranslatedSettings().getDefaultCountry();
            AreaCodesAdapter areaCodeAdapter = new AreaCodesAdapter(getContext(), areaCodes);
            binding.spnAreaCode.setAdapter(areaCodeAdapter);

            // Selects the entry whose key matches the default country, ignoring case; the loop
            // does not stop, so the last match wins, and with no match the spinner keeps its own
            // selection.
            for (int i =0; i < areaCodeAdapter.getCount(); i++)
            {
                if (defaultTelephoneAreaCode.equalsIgnoreCase(((Map.Entry<String, String>) areaCodeAdapter.getItem(i)).getKey()))
                {
                    binding.spnAreaCode.setSelectedIndex(i);
                }
            }


            if( binding.txtTelephoneNumber.getText().toString().length() == 0 )
            {
                mValidationFlags.add(Invalid.PHONE);
            }
            else
            {
                mValidationFlags.remove(Invalid.PHONE);
            }

            binding.txtTelephoneNumber.setOnEditorActionListener( mEditorActionListener );

            // Unlike the other fields this one updates its flag in afterTextChanged; a number
            // later filled in by a permission event also passes through here, because the watcher
            // is attached by then.
            binding.txtTelephoneNumber.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s)
                {
                    if( binding.txtTelephoneNumber.getText().length() == 0  )
                    {
                        Debug.info(" next buton disabled ");
                        mValidationFlags.add(Invalid.PHONE);

                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValidationFlags.remove(Invalid.PHONE);
                        binding.txtTelephoneNumber.setTypeface( null, Typeface.NORMAL );
                        removeBlockNextAction();
                    }
                }
            });

            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.phoneLayoutDiv.setVisibility(View.VISIBLE);
        }
        else
        {
            // With SMS validation the phone row is hidden and the PHONE flag is never added.
            binding.phoneLayout.setVisibility(View.GONE);
            binding.phoneLayoutDiv.setVisibility(View.GONE);
        }

        if( binding.txtPassword.getText().toString().length() == 0 )
        {
            mValidationFlags.add(Invalid.PASSWORD);
        }
        else
        {
            mValidationFlags.remove(Invalid.PASSWORD);
        }

        binding.txtPassword.setOnEditorActionListener( mEditorActionListener );

        binding.txtPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count)
            {
                if( binding.txtPassword.getText().length() == 0  )
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add(Invalid.PASSWORD);
                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.PASSWORD);
                    binding.txtPassword.setTypeface( null, Typeface.NORMAL );
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });


        // Builds "part1 <a>part2</a> part3 <a>part4</a>", where part2 links to the terms URL and
        // part4 to the privacy URL.
        Spanned text =
                Html.fromHtml(String.format("%s <a href=\"%s\">%s</a> %s <a href=\"%s\">%s</a>",
                getString(R.string.registration_terms_part_1), Settings.getInstance().getTermsURL(),
                getString(R.string.registration_terms_part_2), getString(R.string.registration_terms_part_3),
                Settings.getInstance().getPrivacyURL(), getString(R.string.registration_terms_part_4)));
        // Without LinkMovementMethod the links would render but not respond to taps.
        binding.lblTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.lblTerms.setText(text);
    }


    /**
     * EventBus calls this method; only a Telephony event while the phone row is shown refills the
     * number, and the watcher then updates the PHONE flag.
     */
    @Subscribe
    public void handlePermissionActionRequest( EVENT_PERMISSION_ACTION_REQUEST event )
    {
        Debug.info("permission action request received for: " + event.getModuleId() );

        if( event.getModuleId() == PermissionsHandler.Modules.Telephony && !validationMethod.isSms() )
        {
            performPhoneNumberUpdate();
        }

    }
}
