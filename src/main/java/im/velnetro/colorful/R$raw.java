/*
 * Gives fixed int ids to raw resources, using type byte 0x05, so none can equal a layout id.
 */
package im.velnetro.colorful;

public final class R$raw {
    public static final int controduction_video = 0x7f050000;
    public static final int default_transition_video = 0x7f050001;
    public static final int radar_sonar_pop = 0x7f050002;
    public static final int redar_sonar_hold = 0x7f050003;
}
