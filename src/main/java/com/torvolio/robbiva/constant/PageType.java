/*
 * Two page formats with fixed type numbers; size, scale and display name are each chosen by
 * comparing type with each constant's own type.
 */
package com.torvolio.robbiva.constant;

public enum PageType {
    A3(1),
    TABLOID(2);

    private final int type;

    PageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns a new two-value array on each call, {1587, 1120} for A3 and {1632, 1056} for
     * TABLOID.
     */
    public float[] getPageSize() {
        float[] pageSize = null;
        if (type == A3.getType()) {
            pageSize = new float[]{1587, 1120};
        } else if (type == TABLOID.getType()) {
            pageSize = new float[]{1632, 1056};
        }
        return pageSize;
    }

    /**
     * For pixelsPerMM 10, A3 gives 1587 / 420 ≈ 3.779 and TABLOID gives 1632 / 431.8 ≈ 3.780; with
     * 0 the float division yields Infinity instead of throwing.
     */
    public float getScale(int pixelsPerMM) {
        float scale = 1;
        if (type == A3.getType()) {
            scale = (1587f / (42.00F * pixelsPerMM));
        } else if (type == TABLOID.getType()) {
            scale = (1632f / (43.18F * pixelsPerMM));
        }
        return scale;
    }

    public String getName() {
        String name = "";
        if (type == A3.getType()) {
            name = "A3";
        } else if (type == TABLOID.getType()) {
            name = "Tabloid";
        }
        return name;
    }
}
