// Stand-in for com.app.akplacepicker.models.AddressData (AKPlacePicker): AKPlacePicker is published on JitPack only, not on Maven Central, and its picker needs Google Maps and Places through the Play services app
package com.app.akplacepicker.models;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A picked place: its name, coordinates and geocoded addresses; travels in the result intent. */
public class AddressData implements Parcelable {
    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            String placeName = in.readString();
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            List<Address> addressList = new ArrayList<>();
            in.readTypedList(addressList, Address.CREATOR);
            return new AddressData(placeName, latitude, longitude, addressList);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };

    private final String placeName;
    private final double latitude;
    private final double longitude;
    private final List<Address> addressList;

    public AddressData(String placeName, double latitude, double longitude, List<Address> addressList) {
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressList = addressList;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(placeName);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeTypedList(addressList);
    }
}
