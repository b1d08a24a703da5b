package com.torvolio.robbiva.util;

import static org.junit.Assert.assertEquals;

import com.torvolio.robbiva.constant.MeasureUnit;

import org.junit.Test;

/**
 * Unit conversions behind entering, storing (mm) and showing lengths, and the px/ratio scale.
 */
public class CommonUtilTest {

    @Test
    public void enteredLengthsBecomeMillimetres() {
        // Centimetres times 10: 150 cm is 1500 mm.
        assertEquals(1500, CommonUtil.convertMM("150", MeasureUnit.CM), 1e-9);
        assertEquals(2500, CommonUtil.convertMM("2.5", MeasureUnit.METER), 1e-9);
        // Inches times 25.4: 100 in is 2540 mm.
        assertEquals(2540, CommonUtil.convertMM("100", MeasureUnit.INCH), 1e-9);
        // thousands separator in inches
        assertEquals(25400, CommonUtil.convertMM("1,000", MeasureUnit.INCH), 1e-9);
        // 1 ft 2 in 3/8 in is 14.375 in, times 25.4 gives 365.125 mm.
        assertEquals(365.125, CommonUtil.convertMM("1'2\"3/8", MeasureUnit.INCHFR), 1e-9);
        // Feet alone: 6 ft is 72 in, which is 1828.8 mm.
        assertEquals(1828.8, CommonUtil.convertMM("6'", MeasureUnit.INCHFR), 1e-9);
        // a unit without a parser gives 0
        assertEquals(0, CommonUtil.convertMM("3", MeasureUnit.FEET), 0);
    }

    @Test
    public void millimetresShowInTheProjectUnit() {
        assertEquals("2.5", CommonUtil.mmToMeasureUnit(2500, MeasureUnit.METER));
        assertEquals("150", CommonUtil.mmToMeasureUnit(1500, MeasureUnit.CM));
        // 1000 / 25.4 = 39.370..., shown with two decimals.
        assertEquals("39.37", CommonUtil.mmToMeasureUnit(1000, MeasureUnit.INCH));
        // Millimetres show no decimals, and .5 rounds up.
        assertEquals("1235", CommonUtil.mmToMeasureUnit(1234.5, MeasureUnit.MM));
        assertEquals("1'2\"3/8", CommonUtil.mmToMeasureUnit(365.125, MeasureUnit.INCHFR));
        // 1/64 inch is the finest step: 1/100 inch leaves no fraction to show
        assertEquals("0'5\"", CommonUtil.mmToMeasureUnit(5.01 * 25.4, MeasureUnit.INCHFR));
        assertEquals(1500, CommonUtil.convertMeasureValue(1.5, MeasureUnit.METER, MeasureUnit.MM), 1e-9);
        // One foot goes through millimetres to 12 in, close to but not exactly 12.
        assertEquals(12, CommonUtil.convertMeasureValue(1, MeasureUnit.FEET, MeasureUnit.INCH), 1e-4);
    }

    @Test
    public void pxAndMeasureValuesFollowTheRatio() {
        // the ratio is centimetres per px
        assertEquals(1000, CommonUtil.convertDistancePxToMeasureValue(100, MeasureUnit.MM, 1f), 1e-9);
        // 100 px at 2 cm per px is 200 cm, which is 2 m.
        assertEquals(2, CommonUtil.convertDistancePxToMeasureValue(100, MeasureUnit.METER, 2f), 1e-9);
        // rounded to 4 places
        assertEquals(39.3701, CommonUtil.convertDistancePxToMeasureValue(100, MeasureUnit.INCH, 1f), 1e-9);
        // the one-foot grid cell
        assertEquals(30.48, CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.FEET, 1f), 1e-9);
        // 50 cm at 2 cm per px is 25 px.
        assertEquals(25, CommonUtil.convertMeasureValueToDistancePx(50, MeasureUnit.CM, 2f), 1e-9);
        // inch-fraction projects show and read back plain inches
        double px = CommonUtil.convertMeasureValueToDistancePx(96, MeasureUnit.INCHFR, 1f);
        // The float cast loses precision, hence the 1e-3 tolerance on the round trip.
        assertEquals(96, CommonUtil.convertDistancePxToMeasureValue((float) px, MeasureUnit.INCHFR, 1f), 1e-3);
        // Two miles come to a large px value, so the round trip again goes through a float.
        px = CommonUtil.convertMeasureValueToDistancePx(2, MeasureUnit.MILE, 1f);
        assertEquals(2, CommonUtil.convertDistancePxToMeasureValue((float) px, MeasureUnit.MILE, 1f), 1e-3);
    }
}
