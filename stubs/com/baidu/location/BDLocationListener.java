// Stands in for the location SDK's listener (com.baidu.location.BDLocationListener) that a
// LocationClient reports its fixes to.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
