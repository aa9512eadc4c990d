/*
 * Carries a vehicle and driver record for a booking, filled by Gson from the JSON names on its
 * fields and passed between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. The map helpers turn position, heading
 * and call sign into a VehicleMarker, then into a MarkerObject. setVehicleLatLngHeading updates
 * the position, so markers built later show the new place.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class VehicleDetails implements Parcelable {
    @SerializedName("BookingId")
    long bookingId;
    @SerializedName("BookingReference")
    String bookingReference;
    @SerializedName("AuthorizationReference")
    String authorizationReference;
    @SerializedName("DriverSurname")
    String driverSurname;
    @SerializedName("DriverForename")
    String driverForename;
    @SerializedName("ImageFormat")
    String imageFormat;
    /**
     * Degrees, paired with locationLatitude in getVehicleLatLng.
     */
    @SerializedName("LocationLongitude")
    double locationLongitude;
    @SerializedName("LocationLatitude")
    double locationLatitude;
    @SerializedName("VehicleColour")
    String vehicleColour;
    @SerializedName("VehicleRegistrationNumber")
    String vehicleRegistrationNumber;
    @SerializedName("Distance")
    float distance;
    @SerializedName("ImageEncoded")
    String imageEncoded;
    /**
     * The only public field, readable without a getter.
     */
    @SerializedName("EtaSeconds")
    public long etaSeconds;
    @SerializedName("DriverCallSign")
    String driverCallSign;
    @SerializedName("ImageHeight")
    int imageHeight;
    @SerializedName("CabExchangeVendorId")
    String cabExchangeVendorId;
    @SerializedName("LocationDateTime")
    String locationDateTime;
    @SerializedName("TaxiLicenceNumber")
    String taxiLicenseNumber;
    /**
     * Copied to markers as the vehicle heading.
     */
    @SerializedName("Heading")
    float heading;
    @SerializedName("CarDetailsId")
    long CarDetailsId;
    @SerializedName("VehicleCallSign")
    String vehicleCallSign;
    @SerializedName("DriverTelephoneNumber")
    String driverTelephoneNumber;
    @SerializedName("VehicleModel")
    String vehicleModel;
    @SerializedName("ImageWidth")
    int imageWidth;
    @SerializedName("VehicleMake")
    String vehicleMake;

    /**
     * Must read in the same order and with the same types as writeToParcel. It writes
     * authorizationReference first and bookingId second, so reading bookingId first would take
     * string data as a long and shift every later field. A new field needs a matching read and
     * write at the same position.
     */
    protected VehicleDetails(Parcel in) {
        authorizationReference = in.readString();
        bookingId = in.readLong();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        CarDetailsId = in.readLong();
        distance = in.readFloat();
        driverCallSign = in.readString();
        driverForename = in.readString();
        driverSurname = in.readString();
        driverTelephoneNumber = in.readString();
        etaSeconds = in.readLong();
        imageEncoded = in.readString();
        imageFormat = in.readString();
        imageHeight = in.readInt();
        imageWidth = in.readInt();
        locationDateTime = in.readString();
        heading = in.readFloat();
        locationLatitude = in.readDouble();
        locationLongitude = in.readDouble();
        taxiLicenseNumber = in.readString();
        vehicleCallSign = in.readString();
        vehicleColour = in.readString();
        vehicleMake = in.readString();
        vehicleModel = in.readString();
        vehicleRegistrationNumber = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray gives an array of nulls of the requested size.
     */
    public static final Creator<VehicleDetails> CREATOR = new Creator<VehicleDetails>() {
        @Override
        public VehicleDetails createFromParcel(Parcel in) {
            return new VehicleDetails(in);
        }

        @Override
        public VehicleDetails[] newArray(int size) {
            return new VehicleDetails[size];
        }
    };

    /**
     * A null name part appears as "null" in the result.
     */
    public String getDriverName() {
        return driverForename + " " + driverSurname;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    /**
     * LatLng clamps latitude to -90..90 and wraps longitude into the -180..180 range, so
     * out-of-range values are changed here.
     */
    public LatLng getVehicleLatLng() {
        return new LatLng(locationLatitude, locationLongitude);
    }

    public float getVehicleHeading() {
        return heading;
    }

    public String getVehicleCallSign() {
        return vehicleCallSign;
    }

    public String getDriverTelephoneNumber() {
        return driverTelephoneNumber;
    }

    /**
     * Replaces position and heading together, since a marker built later reads both; a null latLng
     * throws NullPointerException.
     */
    public void setVehicleLatLngHeading(LatLng latLng, float heading) {
        this.locationLatitude = latLng.latitude;
        this.locationLongitude = latLng.longitude;
        this.heading = heading;
    }

    /**
     * Only position, heading, icon index 0 and call sign are set; the marker's other fields keep
     * their Java defaults of null or 0.
     */
    public VehicleMarker getTaxiMarker() {
        VehicleMarker vehicleMarker = new VehicleMarker();

        vehicleMarker.setVehicleLatLng(getVehicleLatLng());
        vehicleMarker.setVehicleHeading(getVehicleHeading());
        vehicleMarker.setVehicleIconIndex(0);
        vehicleMarker.setVehicleCallSign(getVehicleCallSign());

        return vehicleMarker;
    }

    public MarkerObject getTaxiMarkerObject() {
        MarkerObject markerObject = new MarkerObject(getTaxiMarker());
        return markerObject;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(authorizationReference);
        parcel.writeLong(bookingId);
        parcel.writeString(bookingReference);
        parcel.writeString(cabExchangeVendorId);
        parcel.writeLong(CarDetailsId);
        parcel.writeFloat(distance);
        parcel.writeString(driverCallSign);
        parcel.writeString(driverForename);
        parcel.writeString(driverSurname);
        parcel.writeString(driverTelephoneNumber);
        parcel.writeLong(etaSeconds);
        parcel.writeString(imageEncoded);
        parcel.writeString(imageFormat);
        parcel.writeInt(imageHeight);
        parcel.writeInt(imageWidth);
        parcel.writeString(locationDateTime);
        parcel.writeFloat(heading);
        parcel.writeDouble(locationLatitude);
        parcel.writeDouble(locationLongitude);
        parcel.writeString(taxiLicenseNumber);
        parcel.writeString(vehicleCallSign);
        parcel.writeString(vehicleColour);
        parcel.writeString(vehicleMake);
        parcel.writeString(vehicleModel);
        parcel.writeString(vehicleRegistrationNumber);
    }
}
