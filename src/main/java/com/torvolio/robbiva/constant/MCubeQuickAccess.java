/*
 * Quick access entries, each with an id and two drawable resources, a normal icon and an
 * unavailable icon. getMCubeQuickAccess turns an id back into an entry by scanning all constants.
 * The ids run from 1 to 16 in declaration order with no gaps or repeats.
 */
package com.torvolio.robbiva.constant;

import com.torvolio.robbiva.R;

public enum MCubeQuickAccess {
    LASER_RANGING(1, R.drawable.ico_m_cube_quick_access_01, R.drawable.ico_m_cube_quick_access_01_i),
    LARGE_CHARACTER_RANGING(2, R.drawable.ico_m_cube_quick_access_02, R.drawable.ico_m_cube_quick_access_02_i),
    SIZE_RANGING(3, R.drawable.ico_m_cube_quick_access_03, R.drawable.ico_m_cube_quick_access_03_i),
    BIDIRECTIONAL_RANGING(4, R.drawable.ico_m_cube_quick_access_04, R.drawable.ico_m_cube_quick_access_04_i),
    PLANIMETERING(5, R.drawable.ico_m_cube_quick_access_05, R.drawable.ico_m_cube_quick_access_05_i),
    VOLUME_MEASUREMENT(6, R.drawable.ico_m_cube_quick_access_06, R.drawable.ico_m_cube_quick_access_06_i),
    CONTINUOUS_AREA(7, R.drawable.ico_m_cube_quick_access_07, R.drawable.ico_m_cube_quick_access_07_i),
    DING_ZHUANG(8, R.drawable.ico_m_cube_quick_access_08, R.drawable.ico_m_cube_quick_access_08_i),
    PYTHAGOREAN_MEASUREMENT_LENGHT(9, R.drawable.ico_m_cube_quick_access_09, R.drawable.ico_m_cube_quick_access_09_i),
    PYTHAGOREAN_MEASUREMENT_HEIGHT(10, R.drawable.ico_m_cube_quick_access_10, R.drawable.ico_m_cube_quick_access_10_i),
    PYTHAGOREAN_SECOND_MEASUREMENT_HEIGHT(11, R.drawable.ico_m_cube_quick_access_11, R.drawable.ico_m_cube_quick_access_11_i),
    RULER(12, R.drawable.ico_m_cube_quick_access_12, R.drawable.ico_m_cube_quick_access_12_i),
    SCALE_RULER(13, R.drawable.ico_m_cube_quick_access_13, R.drawable.ico_m_cube_quick_access_13_i),
    CUSTOM_SCALE(14, R.drawable.ico_m_cube_quick_access_14, R.drawable.ico_m_cube_quick_access_14_i),
    GRADIENTER(15, R.drawable.ico_m_cube_quick_access_15, R.drawable.ico_m_cube_quick_access_15_i),
    MEASURING_ROOM(16, R.drawable.ico_m_cube_quick_access_16, R.drawable.ico_m_cube_quick_access_16_i),

    ;

    /**
     * Numeric key used by getMCubeQuickAccess; it is independent of ordinal, which is one lower
     * here (LASER_RANGING has id 1 and ordinal 0).
     */
    private int id;
    /**
     * Resource id of the icon shown when the entry is available.
     */
    private int drawableId;
    /**
     * Resource id of the alternate icon, the one ending in _i.
     */
    private int unavailableDrawableId;

    MCubeQuickAccess(int id, int drawableId, int unavailableDrawableId) {
        this.id = id;
        this.drawableId = drawableId;
        this.unavailableDrawableId = unavailableDrawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getUnavailableDrawableId() {
        return unavailableDrawableId;
    }

    public int getId() {
        return id;
    }

    /**
     * Linear scan over all sixteen constants that returns the first with a matching id; any id
     * outside 1 to 16, such as 0 or 17, gives null, so callers must check.
     */
    public static MCubeQuickAccess getMCubeQuickAccess(int id) {
        for (MCubeQuickAccess mCubeQuickAccess : MCubeQuickAccess.values()) {
            if (mCubeQuickAccess.getId() == id) {
                return mCubeQuickAccess;
            }
        }
        return null;
    }
}
