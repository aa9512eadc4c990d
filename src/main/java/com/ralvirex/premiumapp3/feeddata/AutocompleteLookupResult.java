/*
 * One autocomplete prediction parsed from JSON with keys such as description, place_id and
 * structured_formatting. Only the place id and the structured format, with its main and secondary
 * text, are public. The description, id, reference, match spans, terms and types are private with
 * no accessors here, so outside code cannot read them.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response from autocomplete call
 */
public class AutocompleteLookupResult {

    @SerializedName(value = "description")
    private String mAddress;

    @SerializedName(value = "id")
    private String mId;

    @SerializedName(value = "place_id")
    public String mPlacesId;

    @SerializedName(value = "reference")
    private String mReference;

    @SerializedName(value = "structured_formatting")
    public AutocompleteStructuredFormat mStructuredFormat;

    @SerializedName(value = "matched_substrings")
    private List<AutocompleteMatchedSubstring> mMatchedSubstrings;

    /**
     * Terms reuse the offset/length type, so only those two numbers are kept from each term.
     */
    @SerializedName(value = "terms")
    private List<AutocompleteMatchedSubstring> mTerms;

    @SerializedName(value = "types")
    private List<String> mAddressTypes;


    public class AutocompleteStructuredFormat {
        @SerializedName(value = "main_text")
        public String mMainText;

        @SerializedName(value = "main_text_matched_substrings")
        private List<AutocompleteMatchedSubstring> mMatchedSubstrings;

        @SerializedName(value = "secondary_text")
        public String mSecondaryText;
    }

    /**
     * Holds an offset and a length; Gson fills them even though they are private.
     */
    public class AutocompleteMatchedSubstring {
        @SerializedName(value = "offset")
        private int mOffset;

        @SerializedName(value = "length")
        private int mLength;
    }
}
