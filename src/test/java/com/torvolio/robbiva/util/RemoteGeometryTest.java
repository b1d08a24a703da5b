/*
 * Checks the two-reading geometry used by the remote-control screens: third side, midpoint
 * distance and direction, and signed angle offset.
 */
package com.torvolio.robbiva.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The geometry of the M-Cube 02 remote-control screens: point-to-point length and the center
 * finder's midpoint.
 */
public class RemoteGeometryTest {

    @Test
    public void thirdSideFollowsTheLawOfCosines() {
        // c² = 9 + 16 − 24·cos θ gives 25 at 90°, 1 at 0° and 49 at 180°.
        assertEquals(5, MathUtil.calculateLength(3, 4, 90), 1e-9);
        assertEquals(1, MathUtil.calculateLength(3, 4, 0), 1e-9);
        assertEquals(7, MathUtil.calculateLength(3, 4, 180), 1e-9);
    }

    @Test
    public void midpointOfTwoReadingsGivesItsDistanceAndDirection() {
        // Readings at 0° and 90° end at (2000, 0) and (0, 2000); their midpoint (1000, 1000) lies
        // 1414.21 away at 45°.
        assertEquals(1414.21, CenterFinderUtils.calcCenterFinderLength(2000, 0, 2000, 90), 0.01);
        assertEquals(45, CenterFinderUtils.angleOfAE(2000, 0, 2000, 90), 1e-4);
        // directions below 0° come back in 0..360
        assertEquals(340, CenterFinderUtils.angleOfAE(1000, 350, 1000, 330), 1e-3);
    }

    @Test
    public void offsetAngleTakesTheShortWayAcrossZero() {
        // The signed difference is +20 from 350 to 10 and −20 back, never ±340.
        assertEquals(20, CenterFinderUtils.calcOffsetAngle(350, 10), 1e-9);
        assertEquals(-20, CenterFinderUtils.calcOffsetAngle(10, 350), 1e-9);
    }
}
