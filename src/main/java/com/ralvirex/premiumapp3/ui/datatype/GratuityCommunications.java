/*
 * Holds a gratuity as a numeric value plus an int type code, with Gson field names "Value" and
 * "Type" for JSON and a Parcelable form for passing between Android components. It is built from a
 * GratuitySetting, which becomes a percentage, or from a raw value and type. equals and hashCode
 * both use the two fields.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.AppGlobals;
import com.google.gson.annotations.SerializedName;

public class GratuityCommunications implements Parcelable {
    public static final int TYPE_FOR_FIXED = 0;
    public static final int TYPE_FOR_PERCENTS = 1;

    @SerializedName("Value")
    private double mValue;
    @SerializedName("Type")
    private int mType;

    /**
     * Defaults the type to TYPE_FOR_PERCENTS, so GRATUITY_SETTING_15 gives value 15.0 with type 1.
     */
    public GratuityCommunications(AppGlobals.GratuitySetting gratuitySetting) {
        this(gratuitySetting, TYPE_FOR_PERCENTS);
    }

    public GratuityCommunications(AppGlobals.GratuitySetting gratuitySetting, int type) {
        mType = type;
        // A null setting makes this switch throw NullPointerException. A constant without a case
        // leaves mValue at its default 0.0. The type is stored as given, unchecked.
        switch (gratuitySetting) {
            case GRATUITY_SETTING_NONE:
                mValue = 0.0;
                break;
            case GRATUITY_SETTING_10:
                mValue = 10.0;
                break;
            case GRATUITY_SETTING_15:
                mValue = 15.0;
                break;
            case GRATUITY_SETTING_20:
                mValue = 20.0;
                break;
        }
    }

    public GratuityCommunications(double value, int type) {
        mValue = value;
        mType = type;
    }

    /**
     * Must read in the same order writeToParcel writes: the double first, then the int.
     */
    protected GratuityCommunications(Parcel in) {
        mValue = in.readDouble();
        mType = in.readInt();
    }

    public static final Creator<GratuityCommunications> CREATOR = new Creator<GratuityCommunications>() {
        @Override
        public GratuityCommunications createFromParcel(Parcel in) {
            return new GratuityCommunications(in);
        }

        @Override
        public GratuityCommunications[] newArray(int size) {
            return new GratuityCommunications[size];
        }
    };

    public double getValue() {
        return mValue;
    }

    public int getType() {
        return mType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final GratuityCommunications that = (GratuityCommunications) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // the boxed Double hashing in hashCode.
        return Double.compare(that.mValue, mValue) == 0
                && mType == that.mType;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(mValue, mType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mValue);
        dest.writeInt(mType);
    }
}
