/*
 * Checks the frame rules of WriteData and ReadData, and how DataParserUtil slices hex content
 * strings into fields at two hex digits per byte. Each test builds a hex string, parses it and
 * asserts the decoded values. The last tests also cover content shorter than the fields a parser
 * reads, and number text read in different radixes.
 */
package com.torvolio.robbiva.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvolio.robbiva.entity.MCube02Data;
import com.torvolio.robbiva.entity.MCubeParam;
import com.torvolio.robbiva.entity.MeazorParam;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.ZoomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Frame rules of WriteData / ReadData and the field layouts DataParserUtil reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DataParserUtilTest {

    @Test
    public void writeFrameEndsWithXorChecksumOfNumberAndContent() {
        // 0x01 ^ 0x0A ^ 0x0B = 0x00, padded to two digits; hex letters go out in capitals.
        assertArrayEquals("AB010A0B00".getBytes(), new WriteData("01", "0a0b").toBytes());
        // With no content the checksum is the command number itself, so 0x04 gives AB 04 04.
        assertEquals("AB0404", new WriteData("04").toString());
    }

    @Test
    public void readFrameSplitsNumberAndContentFromHeadAndChecksum() {
        // Checksum 1C is the XOR of 21, 00, 00, 04, D2, 00, 00, 03 and E8; the head AB and the
        // last byte are stripped, so only the content reaches the parser.
        ReadData readData = new ReadData("AB21000004D2000003E81C".getBytes());
        assertEquals("21", readData.getNo());
        // Each area field is four bytes in tenths: 0x4D2 = 1234 gives 123.4 and 0x3E8 = 1000 gives
        // 100.0.
        float[] area = DataParserUtil.parserArea(readData.getContent());
        assertEquals(123.4f, area[0], 1e-4f);
        assertEquals(100.0f, area[1], 1e-4f);
    }

    @Test
    public void zoomUnitsAreFourteenDigitsAfterThreeHeaderBytes() {
        // Header 02 01 02, then units of type (1 byte), angle in tenths of a degree (2) and
        // distance (4); the second unit 02 0708 000007D0 gives type 2, 1800 / 10 = 180.0 and 2000.
        ZoomData zoomData = DataParserUtil.parserZoomData("020102" + "01" + "0384" + "000003E8" + "02" + "0708" + "000007D0");
        assertEquals(2, zoomData.getTotalNumber());
        assertEquals(1, zoomData.getCurrentNumber());
        assertEquals(2, zoomData.getUnitDatas().size());
        ZoomData.UnitData second = zoomData.getUnitDatas().get(1);
        assertEquals(2, second.getType());
        assertEquals(180.0f, second.getAngle(), 0f);
        assertEquals(2000, second.getDistance());
    }

    @Test
    public void mCubeFifteenthByteIsAutoBrightnessAndSeventeenthLaserMode() {
        // Bytes 14 to 16 are 05 06 07, so byte 15 is 06; the string ends there, so byte 17 is
        // absent until 09 is appended.
        String settings = "01" + "00000064" + "000000C8" + "01020304" + "050607";
        MCubeParam param = DataParserUtil.parserMCubeDeviceParam(settings);
        assertEquals(6, (int) param.getAutoBrightness());
        assertNull(param.getLaserModel());
        assertEquals(9, (int) DataParserUtil.parserMCubeDeviceParam(settings + "09").getLaserModel());
    }

    @Test
    public void mCube02DistanceIsInHundredthsAndMayExceedInt() {
        // Angle 0x384 = 900 tenths gives 90.0; the last four bytes are read unsigned, so
        // 0xFFFFFFFF stays positive before the division by 100, and the tolerance of 1 absorbs
        // float rounding.
        MCube02Data data = DataParserUtil.parserMCube02DeviceData("00" + "0384" + "00000000" + "FFFFFFFF");
        assertEquals(90.0f, data.getAngle(), 0f);
        assertEquals(0xFFFFFFFFL / 100f, data.getLen(), 1f);
    }

    @Test
    public void contentShorterThanItsFieldsIsIgnored() {
        // Three bytes of Meazor settings, five bytes for the roller and four for the volume give
        // null or zero values, not an exception.
        MeazorParam param = DataParserUtil.parserMeazorDeviceParam("010203");
        assertNull(param.getAlignModel());
        assertEquals(0f, DataParserUtil.parserRoller("0000000003"), 0f);
        assertArrayEquals(new float[3], DataParserUtil.parserVolume("000004D2"), 0f);
        // a NeoRuler payload without its three theme colours
        assertNull(DataParserUtil.parserNeoRulerDeviceParam("000003E8000007D0010203").getRotationSetting());
        // Appending three more bytes still leaves the rotation setting null.
        assertNull(DataParserUtil.parserNeoRulerDeviceParam("000003E8000007D0010203AABBCC").getRotationSetting());
    }

    @Test
    public void firmwareVersionIsHexAndUpgradeStatusDecimal() {
        // Same text, two radixes: "10" is 16 as a version but 10 as an upgrade status, and text
        // that is not hex gives -1.
        assertEquals(16, DataParserUtil.parserFirmwareVersion("10"));
        assertEquals(-1, DataParserUtil.parserFirmwareVersion("v9"));
        assertEquals(10, DataParserUtil.parserFirmwareUpgradeStatus("10"));
    }
}
