/*
 * Holds the state that every drawable element shares: endpoints, an element type code, entity type
 * and style codes, colors and stroke widths for the normal, checked and locked states, and height
 * values. Subclasses chain to the no-argument constructor and then set their element type, while
 * block subclasses also replace the entity type. Both constructors start entityType at WALL's code
 * 1. The class implements Serializable, so its plain fields are part of an element's serialized
 * form.
 */
package com.torvolio.drawlib.element;

import android.graphics.Color;

import com.torvolio.drawlib.constant.ElementEntity;

import java.io.Serializable;

public class BaseElement implements Serializable {

    /**
     * Holds a code from ElementEntity; block subclasses overwrite the WALL default in their
     * constructors.
     */
    private int entityType;
    private int entityStyle;
    private int lastEntityStyle; // 保存上一次的entityStyle
    private String unionId;

    /**
     * Colors are packed ARGB ints built with android.graphics.Color; the default color is opaque
     * white.
     */
    private int color = Color.WHITE;
    private boolean isChecked;
    private int checkedColor = Color.rgb(248, 205, 55);

    private boolean isLocked;
    private int lockedColor = Color.rgb(86, 177, 253);

    /**
     * The normal stroke width is 5, and the separate checked stroke width defaults to the wider 8.
     */
    private float strokeWidth = 5;
    private float checkedStrokeWidth = 8;

    /**
     * Starts at 0, which equals ElementType.POINT's code, until a subclass constructor sets its
     * own type.
     */
    private int elementType;

    /**
     * Both points are null after the no-argument constructor; only the two-point constructor or
     * the setters fill them in.
     */
    private PointElement startPoint;
    private PointElement endPoint;

    private int movePointFlag = 2;
    /**
     * Starts at -1, outside the range of any real length, so the default can be told apart from a
     * set value.
     */
    private float fixedLength = -1;
    /**
     * The height defaults to 1000 and floorHeight to 0; this class fixes no unit for either value.
     */
    private float height = 1000;
    private float floorHeight = 0;
    private int styleAssistColor = Color.rgb(128, 128, 128);

    /**
     * While this flag is true, getCheckedColor returns correctFlagColor instead of checkedColor;
     * both colors default to the same yellow, rgb(248, 205, 55).
     */
    private boolean isCorrectFlag = false;
    private int correctFlagColor = Color.rgb(248, 205, 55);

    /**
     * Stores the given endpoints as they are; elementType stays 0 until a setter or subclass
     * changes it.
     */
    public BaseElement(PointElement startPoint, PointElement endPoint) {
        super();
        this.entityType = ElementEntity.WALL.getType();
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getMovePointFlag() {
        return movePointFlag;
    }

    public void setMovePointFlag(int movePointFlag) {
        this.movePointFlag = movePointFlag;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    /**
     * Returns correctFlagColor whenever isCorrectFlag is set, so a value passed to setCheckedColor
     * shows only after the flag is cleared.
     */
    public int getCheckedColor() {
        if (isCorrectFlag) {
            return correctFlagColor;
        }
        return checkedColor;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public int getLockedColor() {
        return lockedColor;
    }

    public void setLockedColor(int lockedColor) {
        this.lockedColor = lockedColor;
    }

    public float getCheckedStrokeWidth() {
        return checkedStrokeWidth;
    }

    public void setCheckedStrokeWidth(float checkedStrokeWidth) {
        this.checkedStrokeWidth = checkedStrokeWidth;
    }

    public PointElement getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointElement startPoint) {
        this.startPoint = startPoint;
    }

    public PointElement getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointElement endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Leaves startPoint and endPoint null; each subclass calls this constructor and then sets its
     * element type.
     */
    public BaseElement() {
        super();
        this.entityType = ElementEntity.WALL.getType();
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public int getEntityStyle() {
        return entityStyle;
    }

    public void setEntityStyle(int entityStyle) {
        this.entityStyle = entityStyle;
    }

    public int getLastEntityStyle() {
        return lastEntityStyle;
    }

    public void setLastEntityStyle(int lastEntityStyle) {
        this.lastEntityStyle = lastEntityStyle;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public float getFixedLength() {
        return fixedLength;
    }

    public void setFixedLength(float fixedLength) {
        this.fixedLength = fixedLength;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getFloorHeight() {
        return floorHeight;
    }

    public void setFloorHeight(float floorHeight) {
        this.floorHeight = floorHeight;
    }

    public int getStyleAssistColor() {
        return styleAssistColor;
    }

    public void setStyleAssistColor(int styleAssistColor) {
        this.styleAssistColor = styleAssistColor;
    }

    public boolean isCorrectFlag() {
        return isCorrectFlag;
    }

    public void setCorrectFlag(boolean correctFlag) {
        isCorrectFlag = correctFlag;
    }

    public int getCorrectFlagColor() {
        return correctFlagColor;
    }

    public void setCorrectFlagColor(int correctFlagColor) {
        this.correctFlagColor = correctFlagColor;
    }
}
