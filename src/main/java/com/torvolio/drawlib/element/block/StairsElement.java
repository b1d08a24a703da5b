/*
 * Describes a stairs block by four corner points and tags itself with element type STAIRS, code 6,
 * and entity type STAIRS, code 4.
 */
package com.torvolio.drawlib.element.block;

import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.ElementType;
import com.torvolio.drawlib.element.PointElement;

public class StairsElement extends BaseBlockElement {

    /**
     * Like the square's corners, these four points are set independently, and no setter checks how
     * they relate to each other.
     */
    private PointElement topLeftPoint;
    private PointElement topRightPoint;
    private PointElement bottomLeftPoint;
    private PointElement bottomRightPoint;

    /**
     * The two codes must not be swapped: ElementType code 4 is BLOCK and ElementEntity code 6 is
     * CYLINDER, so swapping them would tag the stairs as a different kind.
     */
    public StairsElement() {
        super();
        setElementType(ElementType.STAIRS.getType());
        setEntityType(ElementEntity.STAIRS.getType());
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
