/*
 * Places a bitmap in the drawing by a file path, a size and a location, and tags itself with
 * ElementType IMAGE, code 5.
 */
package com.torvolio.drawlib.element;

import android.graphics.Bitmap;

import com.torvolio.drawlib.constant.ElementType;

public class ImageElement extends BaseElement {
    private String bitmapPath;
    /**
     * The width and height are plain float fields, so they stay in the serialized form even though
     * the Bitmap does not.
     */
    private float bitmapWidth;
    private float bitmapHeight;
    private float locationX;
    private float locationY;
    /**
     * Bitmap is not Serializable, so it is kept transient; only the path survives as data.
     */
    private transient Bitmap bitmap;

    /**
     * Only elementType marks this as an image; entityType keeps the WALL default from BaseElement.
     */
    public ImageElement() {
        super();
        setElementType(ElementType.IMAGE.getType());
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public float getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(float bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public float getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(float bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public float getLocationX() {
        return locationX;
    }

    public void setLocationX(float locationX) {
        this.locationX = locationX;
    }

    public float getLocationY() {
        return locationY;
    }

    public void setLocationY(float locationY) {
        this.locationY = locationY;
    }

    /**
     * Returns null on a deserialized copy until setBitmap is called again; nothing in this class
     * reloads the bitmap from bitmapPath.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
