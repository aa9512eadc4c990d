package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.Utility.CreditCardTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

/**
 * The card-number check the app's card form rests on: the Luhn sum, the type by prefix, the length
 * per type, and the type code sent with the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardChecksTest {

    @Test
    public void cardNumbersAreCheckedByLuhnPrefixAndLength() {
        assertValid("4111111111111111", CreditCardTypes.VISA, "VISA");
        assertValid("5555555555554444", CreditCardTypes.MASTERCARD, "MC");
        assertValid("378282246310005", CreditCardTypes.AMERICAN_EXPRESS, "AMEX");
        // Mastercard's 2-series runs from 2221 to 2720
        assertValid("2221000000000009", CreditCardTypes.MASTERCARD, "MC");
        assertValid("2230000000000008", CreditCardTypes.MASTERCARD, "MC");
        // Both ends of the 2221 to 2720 range are tested, so a bound moved by one is caught.
        assertValid("2720990000000007", CreditCardTypes.MASTERCARD, "MC");

        // Changing only the last digit breaks the Luhn sum; the set must carry INVALID and must
        // also lack VALID.
        EnumSet<CreditCardTypes> wrongDigit = Utility.luhnCheck("4111111111111112");
        assertTrue(wrongDigit.contains(CreditCardTypes.INVALID));
        assertFalse(wrongDigit.contains(CreditCardTypes.VALID));
        // a Luhn-correct Visa number of a length Visa doesn't issue
        assertFalse(Utility.luhnCheck("41111111111114").contains(CreditCardTypes.VALID));
    }

    private static void assertValid(String number, CreditCardTypes type, String code) {
        EnumSet<CreditCardTypes> types = Utility.luhnCheck(number);
        // The found set is in the failure message, so a miss shows which types were detected.
        assertTrue(number + " " + types, types.contains(CreditCardTypes.VALID) && types.contains(type));
        // The code is derived from the whole set, for example VISA gives "VISA" and MASTERCARD
        // gives "MC".
        assertEquals(code, Utility.getCustomCreditCardTypeCode(types));
    }
}
