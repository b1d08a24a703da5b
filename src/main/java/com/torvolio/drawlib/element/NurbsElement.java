/*
 * Holds a curve as an ordered list of path points and tags itself with ElementType NURBS, code 3.
 */
package com.torvolio.drawlib.element;

import com.torvolio.drawlib.constant.ElementType;

import java.util.ArrayList;
import java.util.List;

public class NurbsElement extends BaseElement {

    /**
     * Stored apart from pathPoints; nothing here keeps this count equal to pathPoints.size().
     */
    private int pathPointCount;
    private List<PointElement> pathPoints;

    public NurbsElement() {
        super();
        setElementType(ElementType.NURBS.getType());
        // Starts as an empty list, so getPathPoints returns non-null unless setPathPoints was
        // given null.
        pathPoints = new ArrayList<>();
    }

    public int getPathPointCount() {
        return pathPointCount;
    }

    public void setPathPointCount(int pathPointCount) {
        this.pathPointCount = pathPointCount;
    }

    public List<PointElement> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<PointElement> pathPoints) {
        this.pathPoints = pathPoints;
    }
}
