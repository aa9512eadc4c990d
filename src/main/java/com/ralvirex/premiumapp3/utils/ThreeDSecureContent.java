package com.ralvirex.premiumapp3.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the 3-D Secure page needs for a loyalty top-up: the PaReq, the card issuer's ACS URL, the
 * page that posts them, and the e-mail the top-up is for.
 */
public class ThreeDSecureContent implements Parcelable {

    /**
     * This lets the content travel in an Intent or Bundle to the 3-D Secure page.
     */
    public static final Creator<ThreeDSecureContent> CREATOR = new Creator<ThreeDSecureContent>() {
        @Override
        public ThreeDSecureContent createFromParcel(Parcel in) {
            return new ThreeDSecureContent(in);
        }

        @Override
        public ThreeDSecureContent[] newArray(int size) {
            return new ThreeDSecureContent[size];
        }
    };

    /**
     * All four fields are public and mutable, and the Parcel carries each of them, nulls included.
     */
    public String paReq;
    public String acsUrl;
    public String threeDSecurePostPage;
    public String loyaltyEmail;

    public ThreeDSecureContent(String paReq, String acsUrl, String threeDSecurePostPage, String loyaltyEmail) {
        this.paReq = paReq;
        this.acsUrl = acsUrl;
        this.threeDSecurePostPage = threeDSecurePostPage;
        this.loyaltyEmail = loyaltyEmail;
    }

    protected ThreeDSecureContent(Parcel in) {
        // Same order as writeToParcel.
        paReq = in.readString();
        acsUrl = in.readString();
        threeDSecurePostPage = in.readString();
        loyaltyEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paReq);
        dest.writeString(acsUrl);
        dest.writeString(threeDSecurePostPage);
        dest.writeString(loyaltyEmail);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the fields.
        return 0;
    }
}
