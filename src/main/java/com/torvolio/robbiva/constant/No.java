/*
 * String constants of two characters each, grouped by name and by the leading character of their
 * value. All values are distinct, so any one can be matched back to a single constant. In several
 * names the suffix repeats the value, as in ROLLER_01 and AREA_21.
 */
package com.torvolio.robbiva.constant;

public class No {
    /**
     * Values 01 to 10 run in sequence here, then 21 and 22 follow.
     */
    public static final String ROLLER_01 = "01";
    public static final String LASER_02 = "02";
    public static final String ROOM_DATA_03 = "03";
    public static final String GET_FIRMWARE_VERSION_04 = "04";
    public static final String SEND_FIRMWARE_INFO_05 = "05";
    public static final String FIRMWARE_UPGRADE_STATUS_06 = "06";
    public static final String SEND_FIRMWARE_DATA_07 = "07";
    public static final String CHANG_DEVICE_LANGUAGE_08 = "08";
    public static final String FACTORY_DATA_RESET_09 = "09";
    public static final String GET_DEVICE_POWER_10 = "10";
    public static final String AREA_21 = "21";
    public static final String VOLUME_22 = "22";
    /**
     * CF sits apart from the other C values listed below.
     */
    public static final String CUBE_LASER_MODEL_CF = "CF";
    public static final String CUBE_02_REMOTE_CONTROL_SWITCH_E1 = "E1";
    public static final String CUBE_02_REMOTE_CONTROL_DATA_E2 = "E2";

    /**
     * The A0 to A5 group; A0 is named as a get and A1 to A4 as sets.
     */
    public static final String GET_MEAZOR_DEVICE_PARAM = "A0";
    public static final String SET_MEAZOR_DEVICE_ALIGN_MODE = "A1";
    public static final String SET_MEAZOR_DEVICE_UNIT_SETTING = "A2";
    public static final String SET_MEAZOR_DEVICE_SCALE_SETTING = "A3";
    public static final String SET_MEAZOR_DEVICE_DATA_SWITCH = "A4";
    public static final String GET_MEAZOR_DEVICE_DATA = "A5";


    /**
     * The B0 to B7 group, in sequence.
     */
    public static final String GET_NEO_RULE_DEVICE_PARAM = "B0";
    public static final String SET_NEO_RULE_DEVICE_SCALE_MODEL = "B1";
    public static final String SET_NEO_RULE_DEVICE_SCALE_SETTING = "B2";
    public static final String SET_NEO_RULE_DEVICE_ROTATION_SETTING = "B3";
    public static final String SET_NEO_RULE_DEVICE_POWER_SETTING = "B4";
    public static final String SET_NEO_RULE_DEVICE_THEME = "B5";
    public static final String SET_NEO_RULE_DEVICE_SWITCH = "B6";
    public static final String SET_NEO_RULE_DEVICE_CUSTOM_SCALE_DATA = "B7";

    /**
     * The C0 to CE group; after C9 it continues with CA to CE.
     */
    public static final String GET_M_CUBE_DEVICE_PARAM = "C0";
    public static final String SET_M_CUBE_DEVICE_SCALE_MODEL = "C1";
    public static final String SET_M_CUBE_DEVICE_UNIT_SETTING = "C2";
    public static final String SET_M_CUBE_DEVICE_SCALE_SETTING = "C3";
    public static final String SET_M_CUBE_DEVICE_DATA_SWITCH = "C4";
    public static final String GET_M_CUBE_DEVICE_DATA = "C5";
    public static final String SET_M_CUBE_SLEEP_TIME = "C6";
    public static final String SET_M_CUBE_BRIGHTNESS = "C7";
    public static final String SET_M_CUBE_AUTO_BRIGHTNESS = "C8";
    public static final String SET_M_CUBE_QUICK_ACCESS = "C9";
    public static final String SET_M_CUBE_ROOM_MEASUREMENT_DATA = "CA";
    public static final String SET_M_CUBE_DEVICE_ALIGN_MODE = "CB";
    public static final String SET_M_CUBE_DEVICE_SWITCH = "CC";
    public static final String SET_M_CUBE_DEVICE_CUSTOM_SCALE_DATA = "CD";
    public static final String CUBE_CHANG_DEVICE_LANGUAGE_CE = "CE";

    /**
     * The D group; D0 is declared after D8, so declaration order differs from value order.
     */
    public static final String SET_NEO_RULE_GO_DEVICE_SCALE_MODEL = "D1";
    public static final String SET_NEO_RULE_GO_DEVICE_SCALE_SETTING = "D2";
    public static final String SET_NEO_RULE_GO_DEVICE_ROTATION_SETTING = "D3";
    public static final String SET_NEO_RULE_GO_DEVICE_HANDEDNESS = "D4";
    public static final String SET_NEO_RULE_GO_DEVICE_SLEPP_TIME = "D5";
    public static final String SET_NEO_RULE_GO_DEVICE_SWITCH = "D6";
    public static final String SET_NEO_RULE_GO_DEVICE_CUSTOM_SCALE_DATA = "D7";
    public static final String SET_NEO_RULE_GO_DEVICE_CALIBRATION_DATA = "D8";
    public static final String GET_NEO_RULE_GO_DEVICE_PARAM = "D0";
    public static final String NEO_RULE_GO_CHANG_DEVICE_LANGUAGE_DE = "DE";

}
