/*
 * Holds a validate-account feed result unchanged; construction does not post it, and the field is
 * not final.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.ValidateAccount;

public class EVENT_VALIDATE_ACCOUNT_RESPONSE
{
    private ValidateAccount mValidateAccount;

    public EVENT_VALIDATE_ACCOUNT_RESPONSE(ValidateAccount validateAccount)
    {
        this.mValidateAccount = validateAccount;
    }

    public ValidateAccount getValidateAccount()
    {
        return mValidateAccount;
    }
}
