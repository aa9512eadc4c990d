package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import com.ralvirex.premiumapp3.utils.CurrencyTextFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The top-up amount's filter: an edit stands only when it leaves an amount the top-up screen can
 * read (digits, at most one decimal point, two decimal places).
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTextFilterTest {

    @Test
    public void onlyEditsLeavingAnAmountStand() {
        assertEquals("12", typed("1", "2"));
        assertEquals("12.", typed("12", "."));
        assertEquals("12.50", typed("12.5", "0"));
        // A third decimal digit is refused, and the next line refuses a second point.
        assertEquals("12.50", typed("12.50", "1"));
        assertEquals("12.5", typed("12.5", "."));
        assertEquals("12", typed("12", "a"));
        // a point alone is no amount (the screen reads the field as a number after each edit)
        assertEquals("", typed("", "."));
        // Deleting the only digit leaves an empty field, which is allowed.
        assertEquals("", deleted("5"));
    }

    /** The field's text after typing text at the end of before. */
    private static String typed(String before, String text) {
        SpannableStringBuilder field = new SpannableStringBuilder(before);
        // The destination range is empty at the end of the field, as when text is typed after the
        // last character.
        CharSequence kept = new CurrencyTextFilter().filter(text, 0, text.length(), field, field.length(), field.length());
        // Under InputFilter's contract, null keeps the typed text unchanged and an empty result
        // drops it.
        return field.replace(field.length(), field.length(), kept == null ? text : kept).toString();
    }

    private static String deleted(String before) {
        SpannableStringBuilder field = new SpannableStringBuilder(before);
        // A deletion is an empty source that replaces the whole range.
        CharSequence kept = new CurrencyTextFilter().filter("", 0, 0, field, 0, field.length());
        return field.replace(0, field.length(), kept == null ? "" : kept).toString();
    }
}
