/*
 * Models one flight found by a flight lookup and plays three roles. It is a list row bound through
 * BoundData, where writeData fills the layout named by getViewResource. It is a Parcelable that
 * nests the airline and two FlightAirport objects. It is also a source of an Address built from
 * the arrival airport. The row times come from the departure and arrival date strings through
 * TIME_PATTERN. toString and filterText both return the airline code joined to the flight number,
 * so the shown label and the filter text are the same.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightDetails implements BoundData, Parcelable {

    /**
     * Returned by getViewType for every instance of this class.
     */
    private static final int VIEW_TYPE = 1;
    /**
     * Matches four digits, a dash, two digits, a dash and two digits, then a space, and captures
     * the HH:mm that follows. Any tail is allowed. For example, input shaped "dddd-dd-dd 14:05:30"
     * gives group 1 "14:05". find() accepts the first place in the string where this shape occurs.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2} (\\d{2}:\\d{2}).*");
    @SerializedName("Airline")
    public FlightAirline flightAirline;
    @SerializedName("ArrivalAirport")
    public FlightAirport arrivalAirport;
    @SerializedName("ArrivalAirportCode")
    public String arrivalAirportCode;
    @SerializedName("ArrivalDate")
    public String arrivalDate;
    @SerializedName("ArrivalDateLocal")
    public String arrivalDateLocal;
    @SerializedName("ArrivalDateUtc")
    public String arrivalDateUtc;
    @SerializedName("ArrivalGate")
    public String arrivalGate;
    @SerializedName("ArrivalTerminal")
    public String arrivalTerminal;
    @SerializedName("DepartureAirport")
    public FlightAirport departureAirport;
    @SerializedName("DepartureAirportCode")
    public String departureAirportCode;
    @SerializedName("DepartureDate")
    public String departureDate;
    @SerializedName("DepartureDateLocal")
    public String departureDateLocal;
    @SerializedName("DepartureDateUtc")
    public String departureDateUtc;
    @SerializedName("DepartureGate")
    public String departureGate;
    @SerializedName("DepartureTerminal")
    public String departureTerminal;
    @SerializedName("FlightDirection")
    public String flightDirection;
    @SerializedName("FlightId")
    public String flightId;
    @SerializedName("FlightNumber")
    public String flightNumber;
    @SerializedName("ReferenceCode")
    public String referenceCode;
    @SerializedName("Status")
    public String status;

    public FlightDetails() {

    }

    /**
     * Reads in the order writeToParcel writes: the airline, then the arrival airport and six
     * arrival strings, then the departure airport and six departure strings, then five trailing
     * strings. Each nested object is read with readParcelable using its own class's loader so that
     * its CREATOR can be found.
     */
    private FlightDetails(Parcel in) {
        flightAirline = in.readParcelable(FlightAirline.class.getClassLoader());
        arrivalAirport = in.readParcelable(FlightAirport.class.getClassLoader());
        arrivalAirportCode = in.readString();
        arrivalDate = in.readString();
        arrivalDateLocal = in.readString();
        arrivalDateUtc = in.readString();
        arrivalGate = in.readString();
        arrivalTerminal = in.readString();

        departureAirport = in.readParcelable(FlightAirport.class.getClassLoader());
        departureAirportCode = in.readString();
        departureDate = in.readString();
        departureDateLocal = in.readString();
        departureDateUtc = in.readString();
        departureGate = in.readString();
        departureTerminal = in.readString();

        flightDirection = in.readString();
        flightId = in.readString();
        flightNumber = in.readString();
        referenceCode = in.readString();
        status = in.readString();
    }

    /**
     * Returns the captured HH:mm, or an empty string when departureDate lacks the date-space-time
     * shape. departureDate must be non-null, since Pattern.matcher does not accept null.
     */
    public String getDepartureTime() {
        Matcher m = TIME_PATTERN.matcher(departureDate);
        return m.find() ? m.group(1) : "";
    }

    /**
     * Applies the same extraction as getDepartureTime to arrivalDate.
     */
    public String getArrivalTime() {
        Matcher m = TIME_PATTERN.matcher(arrivalDate);
        return m.find() ? m.group(1) : "";
    }

    @Override
    public void writeData(View view) {
        TextView txtFlightNumber = (TextView) view.findViewById(R.id.txtFlightNumber);
        TextView txtDepartureAirport = (TextView) view.findViewById(R.id.txtDepartureAirport);
        TextView txtDepartureTime = (TextView) view.findViewById(R.id.txtDepartureTime);

        TextView txtArrivalAirport = (TextView) view.findViewById(R.id.txtArrivalAirport);
        TextView txtArrivalTime = (TextView) view.findViewById(R.id.txtArrivalTime);

        // The label is the airline code and the flight number with nothing between them. For
        // example, code "BA" and number "123" give "BA123".
        txtFlightNumber.setText(flightAirline.code + flightNumber);
        txtDepartureAirport.setText(departureAirportCode);
        txtDepartureTime.setText(getDepartureTime());
        txtArrivalAirport.setText(arrivalAirportCode);
        txtArrivalTime.setText(getArrivalTime());
    }

    @Override
    public int getViewResource() {
        return R.layout.flight_pickup_autocomplete_result;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Produces the same joined label as the row, so flightAirline must be set.
     */
    @Override
    public String toString() {
        return flightAirline.code + flightNumber;
    }

    /**
     * Returns the exact string the row displays, so filtering works on the visible flight label.
     */
    @Override
    public String filterText() {
        return toString();
    }

    public Address getAddress(){
        Address address = new Address(Locale.getDefault());

        address.setAddressLine(0, arrivalAirport.name + (Utility.StringIsNullOrEmpty(arrivalTerminal)? "" : " Terminal " + arrivalTerminal));
        address.setAddressLine(1, arrivalAirport.cityName + ", " +arrivalAirport.countryName);

        address.setLatitude(arrivalAirport.latitude);
        address.setLongitude(arrivalAirport.longitude);

        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field. Nested objects are written with
     * writeParcelable, passing the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(flightAirline, flags);
        dest.writeParcelable(arrivalAirport, flags);
        dest.writeString(arrivalAirportCode);
        dest.writeString(arrivalDate);
        dest.writeString(arrivalDateLocal);
        dest.writeString(arrivalDateUtc);
        dest.writeString(arrivalGate);
        dest.writeString(arrivalTerminal);
        dest.writeParcelable(departureAirport, flags);
        dest.writeString(departureAirportCode);
        dest.writeString(departureDate);
        dest.writeString(departureDateLocal);
        dest.writeString(departureDateUtc);
        dest.writeString(departureGate);
        dest.writeString(departureTerminal);
        dest.writeString(flightDirection);
        dest.writeString(flightId);
        dest.writeString(flightNumber);
        dest.writeString(referenceCode);
        dest.writeString(status);
    }

    /**
     * Both create overloads end in the private Parcel constructor, and the loader argument is not
     * used.
     */
    public static Parcelable.Creator<FlightDetails> CREATOR = new Parcelable.ClassLoaderCreator<FlightDetails>() {
        @Override
        public FlightDetails createFromParcel(Parcel source, ClassLoader loader) {
            return createFromParcel(source);
        }

        @Override
        public FlightDetails createFromParcel(Parcel source) {
            return new FlightDetails(source);
        }

        @Override
        public FlightDetails[] newArray(int size) {
            return new FlightDetails[size];
        }
    };
}
