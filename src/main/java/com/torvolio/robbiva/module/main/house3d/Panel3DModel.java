/*
 * Builds the background grid as pairs of points, one pair per grid line, centered on the origin at
 * z = 0 from the sizes in Panel3DConfig. The points are made once in the constructor;
 * getPanelVertexs flattens them to xyz floats and getGridColorVertexs gives one RGBA entry per
 * point in the same order, so the two arrays line up for GL_LINES.
 */
package com.torvolio.robbiva.module.main.house3d;

import com.torvolio.drawlib.element.PointElement;
import com.torvolio.robbiva.util.MyLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Panel3DModel {
    private static final String TAG = Panel3DModel.class.getSimpleName();
    private final List<PointElement> gridPointElements;
    private final Panel3DConfig config;

    /**
     * Counts floats, not points: three per point.
     */
    private int totalVertexCount;

    public Panel3DModel(Panel3DConfig config) {
        this.config = config;
        this.gridPointElements = new ArrayList<>();
        initGridPointElements();
    }

    /**
     * 初始化画板的顶点数据
     */
    private void initGridPointElements() {
        gridPointElements.clear();
        float startX = -config.widht / 2, startY = -config.height / 2;
        float endX = config.widht / 2, endY = config.height / 2;

        // Vertical lines come first, then horizontal. The bound is the far edge plus one cell so
        // float rounding in the running sum does not drop the last line at endX; the defaults give
        // nominally 32 x values, so 64 points.
        for (float x = startX; x < endX + config.gridCellWidth; x += config.gridCellWidth) {
            MyLog.e(TAG, "x = " + x);
            gridPointElements.add(new PointElement(x, startY, 0));
            gridPointElements.add(new PointElement(x, endY, 0));
        }

        for (float y = startY; y < endY + config.gridCellHeight; y += config.gridCellHeight) {

            MyLog.e(TAG, "y = " + y);
            gridPointElements.add(new PointElement(startX, y, 0));
            gridPointElements.add(new PointElement(endX, y, 0));
        }

        totalVertexCount = gridPointElements.size() * 3;
    }

    public float[] getPanelVertexs() {

        // Sized from totalVertexCount, so it matches the point list built by
        // initGridPointElements.
        float[] vertexs = new float[totalVertexCount];
        int count = 0;
        Iterator<PointElement> gridPointElementsIterator = gridPointElements.iterator();

        while (gridPointElementsIterator.hasNext()) {
            PointElement pointElement = gridPointElementsIterator.next();
            vertexs[count++] = pointElement.getX();
            vertexs[count++] = pointElement.getY();
            vertexs[count++] = pointElement.getZ();
        }
        return vertexs;
    }

    /**
     * Reads back three floats per point in list order; the buffer needs at least point count times
     * 3 floats, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void updatePanelVertexs(float[] buffer) {
        int count = 0;
        Iterator<PointElement> gridPointElementsIterator = gridPointElements.iterator();
        while (gridPointElementsIterator.hasNext()) {
            PointElement pointElement = gridPointElementsIterator.next();
            pointElement.setX(buffer[count++]);
            pointElement.setY(buffer[count++]);
            pointElement.setZ(buffer[count++]);
        }
    }

    /**
     * Every point gets gridColor; the default argb(255, 67, 75, 89) becomes about 0.263, 0.294,
     * 0.349, 1.0.
     */
    public float[] getGridColorVertexs() {
        float[] vertexs = new float[gridPointElements.size() * 4];

        int count = 0;
        Iterator<PointElement> gridPointElementsIterator = gridPointElements.iterator();

        while (gridPointElementsIterator.hasNext()) {
            PointElement pointElement = gridPointElementsIterator.next();

            int color = config.gridColor;

            vertexs[count++] = ((color >> 16) & 0xFF) / (float) 255;
            vertexs[count++] = ((color >> 8) & 0xFF) / (float) 255;
            vertexs[count++] = ((color >> 0) & 0xFF) / (float) 255;
            vertexs[count++] = ((color >> 24) & 0xFF) / (float) 255;
        }

        return vertexs;
    }
}
