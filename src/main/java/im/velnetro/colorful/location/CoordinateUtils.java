/*
 * Holds static constants and one conversion from the map's encoded coordinates to a converted
 * latitude/longitude point.
 */
package im.velnetro.colorful.location;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图位置的编码使用的是自定义的加密方式，与标准的GPS编码有一定的偏移，在不同的地区，偏移值都是不一样的
 *
 */
public class CoordinateUtils
{
  public static double BD_X_PI = 52.35987755982988D; // = PI * 3000 / 180
  public static double EARTH_SEMI_MAJOR_AXIS = 6378245.0D;
  public static double EARTH_ECCENTRICITY_SQ = 0.006693421622965943D;

  /**
   * Subtracts 0.0065 from longitude and 0.006 from latitude and takes the radius and angle of that
   * point. It shrinks the radius by 0.00002·sin(lat·BD_X_PI) and shifts the angle by
   * 0.000003·cos(lng·BD_X_PI), then returns the point rebuilt from them.
   */
  public static LatLng convertToLatLng(double latitude, double longitude) {
    double dtimes1 = longitude - 0.0065D;
    double y1 = latitude - 0.006D;
    double z = Math.sqrt(dtimes1 * dtimes1 + y1 * y1) - 0.00002D *
      Math.sin(y1 * BD_X_PI);
    double theta = Math.atan2(y1, dtimes1) - 0.000003D *
      Math.cos(dtimes1 * BD_X_PI);
    double deltaLng = z * Math.cos(theta);
    double deltaLat = z * Math.sin(theta);
    return new LatLng(deltaLat, deltaLng);
  }
}
