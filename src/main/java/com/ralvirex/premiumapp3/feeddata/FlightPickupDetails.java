/*
 * Carries a flat copy of the flight fields that a pickup needs. The FlightDetails constructor
 * copies the codes, local times and terminals, and pulls the airport and airline names out of the
 * nested objects, so the result holds only strings. Gson keys match the capitalized field names.
 * The object travels between components as a Parcelable whose read list and write list mirror each
 * other.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FlightPickupDetails implements Parcelable {

    /**
     * Capitalized public fields map one-to-one to the JSON keys of the same names.
     */
    @SerializedName("FlightNumber")
    public String FlightNumber;
    @SerializedName("FlightDirection")
    public String FlightDirection;
    @SerializedName("DepartureDateLocal")
    public String DepartureDateLocal;
    @SerializedName("ArrivalDateLocal")
    public String ArrivalDateLocal;
    @SerializedName("DepartureAirportCode")
    public String DepartureAirportCode;
    @SerializedName("DepartureAirportName")
    public String DepartureAirportName;
    @SerializedName("ArrivalAirportCode")
    public String ArrivalAirportCode;
    @SerializedName("ArrivalAirportName")
    public String ArrivalAirportName;
    @SerializedName("DepartureTerminal")
    public String DepartureTerminal;
    @SerializedName("ArrivalTerminal")
    public String ArrivalTerminal;
    @SerializedName("AirlineCode")
    public String AirlineCode;
    @SerializedName("AirlineName")
    public String AirlineName;

    /**
     * Reads the twelve strings in the order writeToParcel writes them. The constructor is private,
     * so CREATOR is the only route in from a Parcel.
     */
    private FlightPickupDetails(Parcel in) {
        FlightNumber = in.readString();
        FlightDirection = in.readString();
        DepartureDateLocal = in.readString();
        ArrivalDateLocal = in.readString();
        DepartureAirportCode = in.readString();
        DepartureAirportName = in.readString();
        ArrivalAirportCode = in.readString();
        ArrivalAirportName = in.readString();
        DepartureTerminal = in.readString();
        ArrivalTerminal = in.readString();
        AirlineCode = in.readString();
        AirlineName = in.readString();
    }

    /**
     * Copies field by field from a FlightDetails. flightDetails and its departureAirport,
     * arrivalAirport and flightAirline must all be non-null, because their name and code fields
     * are read here.
     */
    public FlightPickupDetails(FlightDetails flightDetails) {
        FlightNumber = flightDetails.flightNumber;
        FlightDirection = flightDetails.flightDirection;
        DepartureDateLocal = flightDetails.departureDateLocal;
        ArrivalDateLocal = flightDetails.arrivalDateLocal;
        DepartureAirportCode = flightDetails.departureAirportCode;
        // Only the airport name is kept; the other FlightAirport fields, such as the coordinates
        // and city, are dropped.
        DepartureAirportName = flightDetails.departureAirport.name;
        ArrivalAirportCode = flightDetails.arrivalAirportCode;
        ArrivalAirportName = flightDetails.arrivalAirport.name;
        DepartureTerminal = flightDetails.departureTerminal;
        ArrivalTerminal = flightDetails.arrivalTerminal;
        AirlineCode = flightDetails.flightAirline.code;
        AirlineName = flightDetails.flightAirline.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve strings in the same order the Parcel constructor reads them. A null field
     * goes through writeString and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlightNumber);
        dest.writeString(FlightDirection);
        dest.writeString(DepartureDateLocal);
        dest.writeString(ArrivalDateLocal);
        dest.writeString(DepartureAirportCode);
        dest.writeString(DepartureAirportName);
        dest.writeString(ArrivalAirportCode);
        dest.writeString(ArrivalAirportName);
        dest.writeString(DepartureTerminal);
        dest.writeString(ArrivalTerminal);
        dest.writeString(AirlineCode);
        dest.writeString(AirlineName);
    }

    /**
     * The loader overload ignores its loader, because only strings are parcelled.
     */
    public static Creator<FlightPickupDetails> CREATOR = new Parcelable.ClassLoaderCreator<FlightPickupDetails>() {
        @Override
        public FlightPickupDetails createFromParcel(Parcel source, ClassLoader loader) {
            return createFromParcel(source);
        }

        @Override
        public FlightPickupDetails createFromParcel(Parcel source) {
            return new FlightPickupDetails(source);
        }

        @Override
        public FlightPickupDetails[] newArray(int size) {
            return new FlightPickupDetails[size];
        }
    };
}
