package com.ralvirex.premiumapp3.events;

import android.support.annotation.StringRes;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.DIALOG_PURPOSE;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.DIALOG_STYLE;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.OnCancelListener;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.OnConfirmListener;

/**
 * Posts itself on construction. Text-entry options are bit flags and may be combined.
 */
public class EVENT_UI_SHOW_MESSAGE_DIALOG
{
    /**
     * Example: SHOW | IS_PASSWORD = 5 gives a masked text field. IS_NUMERIC or IS_PASSWORD without
     * SHOW has no effect.
     */
    public final static byte TEXT_ENTRY_OPTIONS_NONE         = 0;
    public final static byte TEXT_ENTRY_OPTIONS_SHOW         = 1;
    public final static byte TEXT_ENTRY_OPTIONS_IS_NUMERIC   = 2;
    public final static byte TEXT_ENTRY_OPTIONS_IS_PASSWORD  = 4;


    private String mTitle;
    private String mMessage;
    private String mConfirmString;
    private String mCancelString;

    private OnCancelListener  mCancelListener;
    private OnConfirmListener mConfirmListener;

    private DIALOG_STYLE  mStyle;
    private DIALOG_PURPOSE mPurpose;

    private boolean mIsTextEntry;
    private boolean mIsNumericEntry;
    private boolean mIsSecureEntry;

    /**
     * The length limits and the placeholder keep their defaults (0, 0 and "") unless SHOW is set.
     */
    private int     mTextMinRequiredLength;
    private int     mTextMaxLength;
    private String  mTextEntryPlaceholder = "";

    /**
     * This constructor will post this event to app, pretty much all objects are optional
     * @param title Resource Entry for Dialog Title
     * @param message Resource Entry for Dialog Main message
     * @param confirmString Resource Entry for the Confirm Button Msg
     * @param cancelString Resource Entry for the Cancel Button Msg
     * @param style Style of buttons on the dialog
     * @param purpose Purpose tells dialog what type of dialog to look for
     * @param textEntry Should this dialog contain a text entry field
     * @param textMinRequiredLength Minimum required length of text field, only used when text entry ON
     * @param textMaxLength Maximum allowable length of text field, only used when text entry ON
     * @param textEntryPlaceholder Resource Entry for Placeholder Text
     * @param confirmationListener CALLBACKS
     * @param cancelListener CALLBACKS
     */
    public EVENT_UI_SHOW_MESSAGE_DIALOG (
                                          @StringRes int         title,
                                          @StringRes int         message,
                                          @StringRes int         confirmString,
                                          @StringRes int         cancelString,
                                          DIALOG_STYLE           style,
                                          DIALOG_PURPOSE         purpose,
                                          byte                   textEntry,
                                          int                    textMinRequiredLength,
                                          int                    textMaxLength,
                                          @StringRes int         textEntryPlaceholder,
                                          OnConfirmListener      confirmationListener,
                                          OnCancelListener       cancelListener
                                        )
    {
        // A resource id of -1 means "not given" and becomes an empty string. Any other id must
        // resolve to a string, since getString throws for an unknown id.
        mTitle          = (title == -1            ? "" : ApplicationInstance.getContext().getResources().getString(title));
        mMessage        = (message == -1          ? "" : ApplicationInstance.getContext().getResources().getString(message));
        mConfirmString  = (confirmString == -1    ? "" : ApplicationInstance.getContext().getResources().getString(confirmString));
        mCancelString   = (cancelString == -1     ? "" : ApplicationInstance.getContext().getResources().getString(cancelString));

        mConfirmListener = confirmationListener;
        mCancelListener  = cancelListener;

        mStyle          = style;
        mPurpose        = purpose;
        // The numeric, password and length settings are read only when SHOW is set; otherwise they
        // stay false or 0 whatever the caller passes.
        mIsTextEntry    = ((textEntry & TEXT_ENTRY_OPTIONS_SHOW)        == TEXT_ENTRY_OPTIONS_SHOW);

        if(mIsTextEntry)
        {
            mIsNumericEntry = ((textEntry & TEXT_ENTRY_OPTIONS_IS_NUMERIC)  == TEXT_ENTRY_OPTIONS_IS_NUMERIC);
            mIsSecureEntry  = ((textEntry & TEXT_ENTRY_OPTIONS_IS_PASSWORD) == TEXT_ENTRY_OPTIONS_IS_PASSWORD);

            mTextMinRequiredLength = textMinRequiredLength;
            mTextMaxLength         = textMaxLength;
            mTextEntryPlaceholder  = textEntryPlaceholder == -1 ? "" : ApplicationInstance.getContext().getResources().getString(textEntryPlaceholder);
        }

        // Posting is the last step, so subscribers see a fully set up dialog.
        ApplicationInstance.mBus.post(this);
    }

    /**
     * This constructor will post this event to app, pretty much all objects are optional
     * @param title Title of Dialog
     * @param message Main Message
     * @param confirmString Confirm Button Msg
     * @param cancelString Cancel Button Msg
     * @param style Style of buttons on the dialog
     * @param purpose Purpose tells dialog what type of dialog to look for
     * @param textEntry Should this dialog contain a text entry field
     * @param textMinRequiredLength Minimum required length of text field, only used when text entry ON
     * @param textMaxLength Maximum allowable length of text field, only used when text entry ON
     * @param textEntryPlaceholder Placeholder Text
     * @param confirmationListener CALLBACKS
     * @param cancelListener CALLBACKS
     */
    public EVENT_UI_SHOW_MESSAGE_DIALOG
            (
                    String                      title,
                    String                      message,
                    String                      confirmString,
                    String                      cancelString,
                    DIALOG_STYLE                style,
                    DIALOG_PURPOSE              purpose,
                    byte                        textEntry,
                    int                         textMinRequiredLength,
                    int                         textMaxLength,
                    String                      textEntryPlaceholder,
                    OnConfirmListener           confirmationListener,
                    OnCancelListener            cancelListener
            )
    {
        // Strings are stored as given; unlike the resource constructor, null is not turned into an
        // empty string.
        mTitle          = title;
        mMessage        = message;
        mConfirmString  = confirmString;
        mCancelString   = cancelString;

        mConfirmListener = confirmationListener;
        mCancelListener  = cancelListener;

        mStyle          = style;
        mPurpose        = purpose;
        mIsTextEntry    = ((textEntry & TEXT_ENTRY_OPTIONS_SHOW)        == TEXT_ENTRY_OPTIONS_SHOW);

        if(mIsTextEntry)
        {
            mIsNumericEntry = ((textEntry & TEXT_ENTRY_OPTIONS_IS_NUMERIC)  == TEXT_ENTRY_OPTIONS_IS_NUMERIC);
            mIsSecureEntry  = ((textEntry & TEXT_ENTRY_OPTIONS_IS_PASSWORD) == TEXT_ENTRY_OPTIONS_IS_PASSWORD);

            mTextMinRequiredLength = textMinRequiredLength;
            mTextMaxLength         = textMaxLength;
            // A null placeholder here replaces the "" default.
            mTextEntryPlaceholder  = textEntryPlaceholder;
        }

        ApplicationInstance.mBus.post(this);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG (
            @StringRes int         title,
            @StringRes int         message,
            @StringRes int         confirmString,
            DIALOG_PURPOSE              purpose
    )
    {
        // Gives a one-button dialog with no cancel text, no text entry and no callbacks; -1 marks
        // the absent resources.
        this(title, message, confirmString, -1, DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE , 0, 0, -1, null, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG (
            @StringRes int         title,
            @StringRes int         message,
            @StringRes int         confirmString,
            DIALOG_PURPOSE                   purpose,
            OnConfirmListener           confirmationListener
    )
    {
        // Same as the four-argument form, but with a confirm callback.
        this(title, message, confirmString, -1, DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE , 0, 0, -1, confirmationListener, null);
    }


    public EVENT_UI_SHOW_MESSAGE_DIALOG (
            String         title,
            String         message,
            String         confirmString,
            DIALOG_PURPOSE              purpose
    )
    {
        // Uses empty strings where the resource forms use -1, since the absent cancel text and
        // placeholder are already strings here.
        this(title, message, confirmString, "", DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE , 0, 0, "", null, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG (
            String         title,
            String         message,
            String         confirmString,
            DIALOG_PURPOSE                   purpose,
            OnConfirmListener           confirmationListener
    )
    {
        // Same as the four-argument string form, but with a confirm callback.
        this(title, message, confirmString, "", DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE , 0, 0, "", confirmationListener, null);
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public String getConfirmString()
    {
        return mConfirmString;
    }

    public String getCancelString()
    {
        return mCancelString;
    }

    public OnConfirmListener getConfirmListener()
    {
        return mConfirmListener;
    }

    public OnCancelListener getCancelListener()
    {
        return mCancelListener;
    }

    public DIALOG_STYLE getStyle()
    {
        return mStyle;
    }

    public DIALOG_PURPOSE getPurpose()
    {
        return mPurpose;
    }

    public boolean isTextEntry()
    {
        return mIsTextEntry;
    }

    public boolean isNumericEntry()
    {
        return mIsNumericEntry;
    }

    public boolean isSecureTextEntry()
    {
        return mIsSecureEntry;
    }

    public int getMinRequiredTextLength()
    {
        return mTextMinRequiredLength;
    }

    public int getMaxTextLength()
    {
        return mTextMaxLength;
    }

    public String getTextEntryPlaceholder()
    {
        return mTextEntryPlaceholder;
    }
}
