/*
 * Holds a font name and a character code read by Gson, and turns the code into the single
 * character to show in that font.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class Icon {
    @SerializedName("font")
    String font;

    @SerializedName("code")
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Removes the "#0x" prefix and parses the rest as hex, so "#0x41" gives 65, which is 'A'. A
     * code that is not valid hex throws NumberFormatException.
     */
    public String getCodeChar() {
        return String.valueOf((char) Integer.parseInt(code.replace("#0x", ""), 16));
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
