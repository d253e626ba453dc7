// Stands in for the location SDK's request options (com.baidu.location.LocationClientOption). The
// LocationClient stand-in reads the ones that the platform's LocationManager can honour.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy is defined here, while the SDK's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    /**
     * These options are kept without getters, though the SDK class offers getters such as
     * getScanSpan.
     */
    boolean openGps;
    String coorType;
    boolean poiExtraInfo;
    String addrType;
    int scanSpan;
    int priority;
    int poiNumber;
    boolean cacheDisabled;
    LocationMode locationMode;
    boolean needDeviceDirect;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPoiNumber(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    public void disableCache(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
