/*
 * Turns hex-string payloads from measuring devices into numbers and entity objects. Each method
 * slices fixed-width hex fields at known offsets and parses them with radix 16; the upgrade status
 * is the one decimal exception. The result is either returned directly or copied into a fresh
 * entity through its setters. Most methods check a minimum length first and return a zero array or
 * an untouched entity when the string is null, empty or too short, while the two zoom parsers
 * check only for emptiness. The methods share no state and can be called in any order.
 */
package com.torvolio.robbiva.util;

import android.text.TextUtils;

import com.torvolio.robbiva.constant.ThemeColor;
import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.MCubeParam;
import com.torvolio.robbiva.entity.MeazorParam;
import com.torvolio.robbiva.entity.NeoRulerGoParam;
import com.torvolio.robbiva.entity.NeoRulerParam;
import com.torvolio.robbiva.entity.ZoomData;

import java.util.ArrayList;
import java.util.List;

public class DataParserUtil {

    /**
     * 解析转轮测量长度
     */
    public static float parserRoller(String data) {
        // At least 12 hex characters are needed, but everything from index 4 on is parsed, so a
        // 12-character payload gives an 8-digit distance: "000100000064" yields 100. A value
        // beyond the int range, such as 8 digits above 7FFFFFFF, makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(data) || data.length() < 12) return 0;
        String distanceStr = data.substring(4);
        return Integer.parseInt(distanceStr, 16);
    }

    /**
     * 解析面积数据
     *
     * @return index 0:长度 index 1：宽度
     */
    public static float[] parserArea(String data) {
        float[] values = new float[2];
        // The payload holds two 8-digit fields in tenths: "000003E8000001F4" gives 1000/10 = 100.0
        // and 500/10 = 50.0. Shorter input returns {0, 0}.
        if (TextUtils.isEmpty(data) || data.length() < 16) return values;
        String zucuo61 = data.substring(0, 8);
        String zucuo62 = data.substring(8, 16);
        int length = Integer.parseInt(zucuo61, 16);
        int width = Integer.parseInt(zucuo62, 16);
        // Dividing by 10f rather than 10 keeps the tenth; integer division would drop it.
        values[0] = length / 10f;
        values[1] = width / 10f;
        return values;
    }

    /**
     * 解析体积数据
     *
     * @return index 0:长度 index 1：宽度 index 2：高度
     */
    public static float[] parserVolume(String data) {
        float[] values = new float[3];
        // The layout matches parserArea with a third 8-digit field at offset 16, so 24 characters
        // are needed; anything shorter gives {0, 0, 0}.
        if (TextUtils.isEmpty(data) || data.length() < 24) return values;
        String zucuo61 = data.substring(0, 8);
        String zucuo62 = data.substring(8, 16);
        String zucuo63 = data.substring(16, 24);
        int length = Integer.parseInt(zucuo61, 16);
        int width = Integer.parseInt(zucuo62, 16);
        int height = Integer.parseInt(zucuo63, 16);
        values[0] = length / 10f;
        values[1] = width / 10f;
        values[2] = height / 10f;
        return values;
    }

    /**
     * 解析云Zoom数据
     */
    public static ZoomData parserZoomData(String data) {
        ZoomData zoomData = new ZoomData();
        // Only emptiness is checked, so a payload shorter than 6 + 14 × unit count characters
        // makes substring throw StringIndexOutOfBoundsException instead of returning a partial
        // result.
        if (TextUtils.isEmpty(data)) return zoomData;
        // The header bytes are the total count, the current count, then the number of 7-byte units
        // that follow.
        zoomData.setTotalNumber(Integer.parseInt(data.substring(0, 2), 16));
        zoomData.setCurrentNumber(Integer.parseInt(data.substring(2, 4), 16));
        int unitLen = Integer.parseInt(data.substring(4, 6), 16);
        zoomData.setUnitDataLen(unitLen);
        List<ZoomData.UnitData> datas = new ArrayList<>();
        // len is the running character offset, starting after the 6-character header; each unit
        // advances it by 2 + 4 + 8 = 14.
        for (int i = 0, len = 6; i < unitLen; i++) {
            ZoomData.UnitData unitData = new ZoomData.UnitData();
            // Java evaluates substring's first argument before len += 2 runs, so each call reads
            // from the old offset and leaves len at the next field.
            unitData.setType(Integer.parseInt(data.substring(len, len += 2), 16));
            // The angle is in tenths, so "0384" is 900 and is stored as 90.0.
            unitData.setAngle(Integer.parseInt(data.substring(len, len += 4), 16) / 10f);
            unitData.setDistance(Integer.parseInt(data.substring(len, len += 8), 16));
            datas.add(unitData);
        }
        zoomData.setUnitDatas(datas);
        return zoomData;
    }

    /**
     * 解析MCube云Zoom数据
     */
    public static ZoomData parserMCubeZoomData(String data) {
        // The wire layout and parsing are the same as parserZoomData, kept as a separate entry
        // point for MCube payloads; an empty string returns an empty ZoomData.
        ZoomData zoomData = new ZoomData();
        if (TextUtils.isEmpty(data)) return zoomData;
        zoomData.setTotalNumber(Integer.parseInt(data.substring(0, 2), 16));
        zoomData.setCurrentNumber(Integer.parseInt(data.substring(2, 4), 16));
        int unitLen = Integer.parseInt(data.substring(4, 6), 16);
        zoomData.setUnitDataLen(unitLen);
        List<ZoomData.UnitData> datas = new ArrayList<>();
        for (int i = 0, len = 6; i < unitLen; i++) {
            ZoomData.UnitData unitData = new ZoomData.UnitData();
            unitData.setType(Integer.parseInt(data.substring(len, len += 2), 16));
            unitData.setAngle(Integer.parseInt(data.substring(len, len += 4), 16) / 10f);
            unitData.setDistance(Integer.parseInt(data.substring(len, len += 8), 16));
            datas.add(unitData);
        }
        zoomData.setUnitDatas(datas);
        return zoomData;
    }

    /**
     * 解析设备参数
     */
    public static MeazorParam parserMeazorDeviceParam(String data) {
        MeazorParam param = new MeazorParam();
        if (TextUtils.isEmpty(data)) return param;
        // The payload holds four single-byte fields, read in the order align model, unit, scale,
        // language.
        if(data.length()<8)return param;
        int alignModel = Integer.parseInt(data.substring(0, 2), 16);
        int unitSetting = Integer.parseInt(data.substring(2, 4), 16);
        int scaleSetting = Integer.parseInt(data.substring(4, 6), 16);
        int language = Integer.parseInt(data.substring(6, 8), 16);
        param.setAlignModel(alignModel);
        param.setUnitSetting(unitSetting);
        param.setScaleSetting(scaleSetting);
        param.setLanguage(language);
        return param;
    }

    /**
     * NeoRuler云查询结果
     */
    public static NeoRulerParam parserNeoRulerDeviceParam(String data) {
        NeoRulerParam param = new NeoRulerParam();
        if (TextUtils.isEmpty(data)) return param;
        // The 20 bytes are two 32-bit values, three setting bytes, then nine bytes read as three
        // groups of three for ThemeColor. Shorter payloads return the parameter object untouched.
        if(data.length()<40)return param;
        int scaleValue1 = Integer.parseInt(data.substring(0, 8), 16);
        int scaleValue2 = Integer.parseInt(data.substring(8, 16), 16);
        int rotationSetting = Integer.parseInt(data.substring(16, 18), 16);
        int scaleSetting = Integer.parseInt(data.substring(18, 20), 16);
        int powerSetting = Integer.parseInt(data.substring(20, 22), 16);
        int themeColorA1 = Integer.parseInt(data.substring(22, 24), 16);
        int themeColorA2 = Integer.parseInt(data.substring(24, 26), 16);
        int themeColorA3 = Integer.parseInt(data.substring(26, 28), 16);

        int themeColorB1 = Integer.parseInt(data.substring(28, 30), 16);
        int themeColorB2 = Integer.parseInt(data.substring(30, 32), 16);
        int themeColorB3 = Integer.parseInt(data.substring(32, 34), 16);

        int themeColorC1 = Integer.parseInt(data.substring(34, 36), 16);
        int themeColorC2 = Integer.parseInt(data.substring(36, 38), 16);
        int themeColorC3 = Integer.parseInt(data.substring(38, 40), 16);

        // There is one boxed Integer array per group, in payload order A, B, C, passed to
        // ThemeColor as they are.
        Integer[] colors1 = new Integer[3];
        colors1[0] = themeColorA1;
        colors1[1] = themeColorA2;
        colors1[2] = themeColorA3;

        Integer[] colors2 = new Integer[3];
        colors2[0] = themeColorB1;
        colors2[1] = themeColorB2;
        colors2[2] = themeColorB3;

        Integer[] colors3 = new Integer[3];
        colors3[0] = themeColorC1;
        colors3[1] = themeColorC2;
        colors3[2] = themeColorC3;

        ThemeColor themeColor=new ThemeColor(colors1,colors2,colors3);

        param.setScaleValue1(scaleValue1);
        param.setScaleValue2(scaleValue2);
        param.setRotationSetting(rotationSetting);
        param.setScaleSetting(scaleSetting);
        param.setPowerSetting(powerSetting);
        param.setThemeColor(themeColor);
        return param;
    }

    /**
     * NeoRulerGo云查询结果
     */
    public static NeoRulerGoParam parserNeoRulerGoDeviceParam(String data) {
        NeoRulerGoParam param = new NeoRulerGoParam();
        if (TextUtils.isEmpty(data)) return param;
        // The payload is 15 bytes. Scale and rotation settings come in the opposite order to the
        // NeoRuler payload, so the offsets are not interchangeable.
        if(data.length()<30)return param;
        int scaleValue1 = Integer.parseInt(data.substring(0, 8), 16);
        int scaleValue2 = Integer.parseInt(data.substring(8, 16), 16);
        int scaleSetting = Integer.parseInt(data.substring(16, 18), 16);
        int rotationSetting = Integer.parseInt(data.substring(18, 20), 16);
        int handedness = Integer.parseInt(data.substring(20, 22), 16);
        int sleepMode = Integer.parseInt(data.substring(22, 24), 16);
        int language = Integer.parseInt(data.substring(24, 26), 16);
        int versionCode = Integer.parseInt(data.substring(26, 28), 16);
        int electricQuantity = Integer.parseInt(data.substring(28, 30), 16);

        param.setScaleValue1(scaleValue1);
        param.setScaleValue2(scaleValue2);
        param.setScaleSetting(scaleSetting);
        param.setRotationSetting(rotationSetting);
        param.setHandedness(handedness);
        param.setSleepMode(sleepMode);
        param.setLanguage(language);
        param.setVersionCode(versionCode);
        param.setElectricQuantity(electricQuantity);
        return param;
    }

    /**
     * MCube设备参数查询
     */
    public static MCubeParam parserMCubeDeviceParam(String data) {
        MCubeParam param = new MCubeParam();
        if (TextUtils.isEmpty(data)) return param;
        // In these 16 bytes a leading type byte shifts the two 32-bit values to offsets 2 and 10,
        // followed by seven setting bytes.
        if(data.length()<32)return param;
        int type = Integer.parseInt(data.substring(0, 2), 16);
        int scaleValue1 = Integer.parseInt(data.substring(2, 10), 16);
        int scaleValue2 = Integer.parseInt(data.substring(10, 18), 16);
        int alignModel = Integer.parseInt(data.substring(18, 20), 16);
        int unitSetting = Integer.parseInt(data.substring(20, 22), 16);
        int scaleSetting = Integer.parseInt(data.substring(22, 24), 16);
        int sleepMode = Integer.parseInt(data.substring(24, 26), 16);
        int brightness = Integer.parseInt(data.substring(26, 28), 16);
        int laserModel = Integer.parseInt(data.substring(28, 30), 16);
        int language = Integer.parseInt(data.substring(30, 32), 16);
        param.setType(type);
        param.setScaleValue1(scaleValue1);
        param.setScaleValue2(scaleValue2);
        param.setAlignModel(alignModel);
        param.setUnitSetting(unitSetting);
        param.setScaleSetting(scaleSetting);
        param.setSleepMode(sleepMode);
        param.setBrightness(brightness);
        param.setAutoBrightness(laserModel);
        param.setLanguage(language);
        // The settings bytes follow their command order (C6 sleep, C7 brightness, C8 auto
        // brightness, CE language); a 17th byte, the laser mode (CF), comes only in longer payloads.
        if (data.length() < 34) return param;
        int panorama=Integer.parseInt(data.substring(32, 34), 16);
        param.setLaserModel(panorama);
        return param;
    }

    /**
     * Reads an 11-byte status record: a status byte, an angle in tenths, then floor height and
     * distance in hundredths. The two 8-digit fields use Long.parseLong, so values up to FFFFFFFF
     * parse without overflow. For example, angle "0384" gives 90.0 and height "000004D2" gives
     * 1234/100 = 12.34. Shorter input returns an empty MCube02Data.
     */
    public static MCube02Data parserMCube02DeviceData(String data) {
        MCube02Data mCube02Data=new MCube02Data();
        if (TextUtils.isEmpty(data)) return mCube02Data;
        if(data.length()<22)return mCube02Data;
        int status = Integer.parseInt(data.substring(0, 2), 16);
        int angle = Integer.parseInt(data.substring(2, 6), 16);
        long floorHeight = Long.parseLong(data.substring(6, 14), 16);
        long distance = Long.parseLong(data.substring(14, 22), 16);
        mCube02Data.setStatus(status);
        mCube02Data.setAngle(angle/10f);
        mCube02Data.setFloorHeight(floorHeight/100f);
        mCube02Data.setLen(distance/100f);
        return mCube02Data;
    }

    /**
     * 解析固件版本号
     */
    public static int parserFirmwareVersion(String data) {
        int versionCode;
        try {
            // This is a hex parse; null, empty or non-hex input, or a value beyond int range,
            // returns -1 after printing the stack trace.
            versionCode = Integer.parseInt(data, 16);
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * 解析固件升级状态
     */
    public static int parserFirmwareUpgradeStatus(String data){
        int status;
        try {
            // Unlike the other parsers this reads base 10, so "10" is 10 rather than 16; any parse
            // failure, including null, gives -1.
            status = Integer.parseInt(data);
        } catch (Exception e) {
            e.printStackTrace();
            status=-1;
        }
        return status;
    }
}
