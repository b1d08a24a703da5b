/*
 * Describes an arc by the inherited start and end points plus a center point, a point on the arc,
 * an angle and an inversion flag.
 */
package com.torvolio.drawlib.element;

import com.torvolio.drawlib.constant.ElementType;

public class ArcElement extends BaseElement {

    /**
     * The angle is 45 until setAngle replaces it.
     */
    private float angle = 45;

    private PointElement centerPoint;

    private PointElement onArcCenterPoint;

    private boolean isInversion = false;

    /**
     * Tags the element with ARC's code 2, so code that reads getElementType can tell arcs apart;
     * entityType keeps the WALL default set by BaseElement.
     */
    public ArcElement() {
        super();
        setElementType(ElementType.ARC.getType());
    }

    public boolean isInversion() {
        return isInversion;
    }

    public void setInversion(boolean inversion) {
        isInversion = inversion;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public PointElement getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(PointElement centerPoint) {
        this.centerPoint = centerPoint;
    }

    public PointElement getOnArcCenterPoint() {
        return onArcCenterPoint;
    }

    public void setOnArcCenterPoint(PointElement onArcCenterPoint) {
        this.onArcCenterPoint = onArcCenterPoint;
    }
}
