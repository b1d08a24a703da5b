/*
 * Describes a square block by four corner points, each held and set on its own, and tags itself
 * with element type SQUARE, code 7, and entity type SQUARE, code 5.
 */
package com.torvolio.drawlib.element.block;

import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.ElementType;
import com.torvolio.drawlib.element.PointElement;

public class SquareElement extends BaseBlockElement {

    /**
     * The corners are independent references; no setter checks that they form a square or moves
     * the others when one changes.
     */
    private PointElement topLeftPoint;
    private PointElement topRightPoint;
    private PointElement bottomLeftPoint;
    private PointElement bottomRightPoint;

    /**
     * Overwrites BaseElement's WALL entity type; the element code 7 and entity code 5 differ
     * because they come from separate enums.
     */
    public SquareElement() {
        super();
        setElementType(ElementType.SQUARE.getType());
        setEntityType(ElementEntity.SQUARE.getType());
    }

    public PointElement getTopLeftPoint() {
        return topLeftPoint;
    }

    public void setTopLeftPoint(PointElement topLeftPoint) {
        this.topLeftPoint = topLeftPoint;
    }

    public PointElement getTopRightPoint() {
        return topRightPoint;
    }

    public void setTopRightPoint(PointElement topRightPoint) {
        this.topRightPoint = topRightPoint;
    }

    public PointElement getBottomLeftPoint() {
        return bottomLeftPoint;
    }

    public void setBottomLeftPoint(PointElement bottomLeftPoint) {
        this.bottomLeftPoint = bottomLeftPoint;
    }

    public PointElement getBottomRightPoint() {
        return bottomRightPoint;
    }

    public void setBottomRightPoint(PointElement bottomRightPoint) {
        this.bottomRightPoint = bottomRightPoint;
    }
}
