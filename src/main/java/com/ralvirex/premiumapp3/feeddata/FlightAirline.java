/*
 * An airline with a code and a name. It is parsed from JSON, passed through Parcels, and shown as
 * an autocomplete row through the BoundData methods. Filtering matches on the name while toString
 * yields the code, and writeData fills the row's name text view.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.google.gson.annotations.SerializedName;

public class FlightAirline implements BoundData, Parcelable {

    @SerializedName("Code") public String code;

    @SerializedName("Name") public String name;

    private static final int VIEW_TYPE = 2;

    public FlightAirline() {
    }

    public FlightAirline(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    /**
     * The class-loader variant ignores the loader and delegates to the plain creator, since both
     * fields are strings.
     */
    public static Parcelable.Creator<FlightAirline> CREATOR = new Parcelable.ClassLoaderCreator<FlightAirline>() {
        @Override
        public FlightAirline createFromParcel(Parcel in, ClassLoader loader) {
            return createFromParcel(in);
        }

        @Override
        public FlightAirline createFromParcel(Parcel source) {
            return new FlightAirline(source);
        }

        @Override
        public FlightAirline[] newArray(int size) {
            return new FlightAirline[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code then name, the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return code;
    }

    @Override
    public String filterText() {
        return name;
    }

    @Override
    public int getViewResource() {
        return R.layout.flight_pickup_airline_auto_complete_result;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * The view passed in must contain txtAirlineName; otherwise findViewById returns null and
     * setText fails.
     */
    @Override
    public void writeData(View view) {
        ((TextView)view.findViewById(R.id.txtAirlineName)).setText(name);
    }
}
