/*
 * Holds one coverage area as parsed by Gson: a centre point, a radius, an id, and name, rating,
 * reference and time fields that only the parcel code touches. Only centre, radius and id have
 * getters. writeToParcel and the Parcel constructor handle the same seven fields in the same
 * order, and must keep that order for a round trip to rebuild the object.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CabXCoverageElement  implements Parcelable{
    @SerializedName("Centre")
    CabXOperatorCoverageCentre centre;

    @SerializedName("Id")
    String id;

    @SerializedName("Name")
    String name;

    @SerializedName("Radius")
    int radius;

    @SerializedName("Rating")
    int rating;

    @SerializedName("Reference")
    String reference;

    @SerializedName("Time")
    String time;

    public CabXOperatorCoverageCentre getCentre() { return centre; };
    public int getRadius() { return radius; };
    public String getId() { return id; }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    protected CabXCoverageElement(Parcel in) {
        // centre goes through writeValue and readValue, which tag the value and keep null, so an
        // element without a centre survives the round trip.
        centre = (CabXOperatorCoverageCentre) in.readValue(CabXOperatorCoverageCentre.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        radius = in.readInt();
        rating = in.readInt();
        reference = in.readString();
        time = in.readString();
    }

    /**
     * Lets Parcel and Bundle reads rebuild single elements and typed arrays through the protected
     * constructor.
     */
    public static final Creator<CabXCoverageElement> CREATOR = new Creator<CabXCoverageElement>() {
        @Override
        public CabXCoverageElement createFromParcel(Parcel in) { return new CabXCoverageElement(in); }

        @Override
        public CabXCoverageElement[] newArray(int size) { return new CabXCoverageElement[size]; }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(centre);
        out.writeString(id);
        out.writeString(name);
        out.writeInt(radius);
        out.writeInt(rating);
        out.writeString(reference);
        out.writeString(time);
    }

}
