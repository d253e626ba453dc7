// Stands in for the location SDK's fix (com.baidu.location.BDLocation): one position that the
// LocationClient stand-in makes from a platform android.location.Location, with the address the
// platform's Geocoder gives for it.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    String city;
    String district;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public boolean hasAddr() {
        return addrStr != null;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
