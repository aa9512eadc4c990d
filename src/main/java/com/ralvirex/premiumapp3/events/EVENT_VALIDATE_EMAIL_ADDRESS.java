/*
 * Copies the nested content out of a validate-email feed's payload into a public field; a null
 * payload throws at construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.ValidateEmailAddress;
import com.ralvirex.premiumapp3.feeddata.ValidateEmailAddressResult;

public class EVENT_VALIDATE_EMAIL_ADDRESS
{
    public ValidateEmailAddressResult.ValidateEmailAddressContent content;

    public EVENT_VALIDATE_EMAIL_ADDRESS(ValidateEmailAddress validateEmailAddress)
    {
        this.content = validateEmailAddress.payload.content;
    }
}
