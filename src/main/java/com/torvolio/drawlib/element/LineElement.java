/*
 * Represents a straight segment between a start point and an end point, tagged with ElementType
 * LINE, code 1.
 */
package com.torvolio.drawlib.element;

import com.torvolio.drawlib.constant.ElementType;

public class LineElement extends BaseElement {

    public LineElement() {
        super();
        setElementType(ElementType.LINE.getType());
    }

    /**
     * Chains to the no-argument BaseElement constructor and then sets both points, so entityType
     * is WALL here as well.
     */
    public LineElement(PointElement startPoint, PointElement endPoint) {
        super();
        setElementType(ElementType.LINE.getType());
        setStartPoint(startPoint);
        setEndPoint(endPoint);
    }
}
