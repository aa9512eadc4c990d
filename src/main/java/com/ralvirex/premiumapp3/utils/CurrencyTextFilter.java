package com.ralvirex.premiumapp3.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts only edits that leave a currency amount: digits with at most one decimal point and two
 * decimal places, e.g. "12", "12." or "12.50"; not a point alone, which reads as no number.
 */
public class CurrencyTextFilter implements InputFilter {
    /**
     * The whole pattern is optional, so an empty field passes; ".5" and "12." pass, while "." and
     * "1.234" do not.
     */
    private static final Pattern AMOUNT = Pattern.compile("(\\d+(\\.\\d{0,2})?|\\.\\d{1,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This checks the text as it would read after the edit, so a paste or a deletion in the
        // middle is judged as a whole.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit as typed; returning the replaced text leaves the field unchanged.
        return AMOUNT.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
