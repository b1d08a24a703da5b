/*
 * Describes a cylinder block by a center point and a control point, and sets its element type to
 * CYLINDER, code 8, and its entity type to CYLINDER, code 6.
 */
package com.torvolio.drawlib.element.block;

import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.ElementType;
import com.torvolio.drawlib.element.PointElement;

public class CylinderElement extends BaseBlockElement {

    private PointElement centerPoint;
    private PointElement controlPoint;

    /**
     * Setting the entity type here replaces the WALL default that BaseElement's constructor
     * assigned.
     */
    public CylinderElement() {
        super();
        setElementType(ElementType.CYLINDER.getType());
        setEntityType(ElementEntity.CYLINDER.getType());
    }

    public PointElement getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(PointElement centerPoint) {
        this.centerPoint = centerPoint;
    }

    public PointElement getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(PointElement controlPoint) {
        this.controlPoint = controlPoint;
    }
}
