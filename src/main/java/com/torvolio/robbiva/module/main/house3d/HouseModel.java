/*
 * Holds the 2D wall elements, their bottom edges and the grouped 3D elements, and flattens each
 * list into float arrays for OpenGL. Each element becomes one line segment of 6 floats: start xyz,
 * then end xyz. The 3D methods walk the groups and their elements in the same order, so
 * getVertex3D, getColor3DBuffer, updateVertex3D and generateNormals stay index-aligned. The update
 * methods write arrays back into the same point objects in that order.
 */
package com.torvolio.robbiva.module.main.house3d;

import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.PointElement;

import java.util.ArrayList;
import java.util.List;

public class HouseModel {

    /**
     * All three lists start empty, so the getters return zero-length arrays until a setter runs.
     */
    private List<BaseElement> mElements;

    private List<BaseElement> mBottomElements;

    private List<House3DElement> element3Ds;

    public HouseModel(){
        mElements = new ArrayList<>();

        mBottomElements = new ArrayList<>();

        element3Ds = new ArrayList<>();
    }

    public void setElements(List<BaseElement> elements){
        // Stores the caller's list itself, so updateVertex later changes points the caller also
        // sees.
        mElements = elements;
    }

    public void setBottomElements(List<BaseElement> bottomElements){
        mBottomElements = bottomElements;
    }

    public List<BaseElement> getElements() {
        return mElements;
    }

    public List<BaseElement> getBottomElements() {
        return mBottomElements;
    }

    public List<House3DElement> getElement3Ds() {
        return element3Ds;
    }

    public void setElement3Ds(List<House3DElement> element3Ds) {
        this.element3Ds = element3Ds;
    }

    public float[] getVertex() {
        // Six floats per element; two walls give a 12-float array.
        float[] vertexArray = new float[mElements.size() * 6];
        int j = 0;
        for (int i = 0; i < mElements.size(); i++) {
            BaseElement element = mElements.get(i);
            PointElement start = element.getStartPoint();
            PointElement end = element.getEndPoint();

            vertexArray[j++] = (float) start.getX();
            vertexArray[j++] = (float) start.getY();
            vertexArray[j++] = (float) start.getZ();
            vertexArray[j++] = (float) end.getX();
            vertexArray[j++] = (float) end.getY();
            vertexArray[j++] = (float) end.getZ();
        }

        return vertexArray;
    }

    public float[] getVertex3D(){
        // The first pass counts the elements across all groups to size the array, and the second
        // pass fills it in group, then element, order.
        int length = 0;
        for (int i = 0; i < element3Ds.size(); i++) {
            length += element3Ds.get(i).getElements().size();
        }
        float[] vertexArray = new float[length * 6];
        int j = 0;

        for (int i = 0; i < element3Ds.size(); i++) {
            List<BaseElement> elements = element3Ds.get(i).getElements();
            for (int k = 0; k < elements.size(); k++) {
                BaseElement element = elements.get(k);
                PointElement start = element.getStartPoint();
                PointElement end = element.getEndPoint();

                vertexArray[j++] = (float) start.getX();
                vertexArray[j++] = (float) start.getY();
                vertexArray[j++] = (float) start.getZ();
                vertexArray[j++] = (float) end.getX();
                vertexArray[j++] = (float) end.getY();
                vertexArray[j++] = (float) end.getZ();
            }
        }

        return vertexArray;
    }

    /**
     * Eight floats per element: RGBA repeated for the start and the end vertex, matching the two
     * vertices getVertex3D emits per element.
     */
    public float[] getColor3DBuffer(){

        int length = 0;
        for (int i = 0; i < element3Ds.size(); i++) {
            length += element3Ds.get(i).getElements().size();
        }

        float[] cubeColor = new float[length * 8];

        int arrayIndex = 0;

        for (int i = 0; i < element3Ds.size(); i++) {
            List<BaseElement> elements = element3Ds.get(i).getElements();

            for (int k = 0; k < elements.size(); k++) {
                BaseElement element = elements.get(k);
                int color = element.getColor();
                // Unpacks an ARGB int into values from 0 to 1; masking with 0xff removes sign
                // extension from the shift, so 0xFF336699 gives a=1, r=0.2, g=0.4, b=0.6.
                float ca = (color >> 24 & 0xff) / 255f;
                float cr = (color >> 16 & 0xff) / 255f;
                float cg = (color >> 8 & 0xff) / 255f;
                float cb = (color & 0xff) / 255f;

                // Written in RGBA order even though the packed int is ARGB.
                cubeColor[arrayIndex++] = cr;
                cubeColor[arrayIndex++] = cg;
                cubeColor[arrayIndex++] = cb;
                cubeColor[arrayIndex++] = ca;

                cubeColor[arrayIndex++] = cr;
                cubeColor[arrayIndex++] = cg;
                cubeColor[arrayIndex++] = cb;
                cubeColor[arrayIndex++] = ca;
            }
        }
        return cubeColor;
    }

    public float[] getBottomVertex() {
        // Same six-float layout as getVertex, applied to the bottom edges.
        float[] vertexArray = new float[mBottomElements.size() * 6];
        int j = 0;
        for (int i = 0; i < mBottomElements.size(); i++) {
            BaseElement element = mBottomElements.get(i);
            PointElement start = element.getStartPoint();
            PointElement end = element.getEndPoint();

            vertexArray[j++] = (float) start.getX();
            vertexArray[j++] = (float) start.getY();
            vertexArray[j++] = (float) start.getZ();
            vertexArray[j++] = (float) end.getX();
            vertexArray[j++] = (float) end.getY();
            vertexArray[j++] = (float) end.getZ();
        }

        return vertexArray;
    }


    //更新点数据
    public void updateVertex(float[] vertexArray) {
        // The array must use getVertex's layout and hold at least six floats per element,
        // otherwise ArrayIndexOutOfBoundsException is thrown part-way through.
        int j = 0;
        for (int i = 0; i < mElements.size(); i++) {
            BaseElement element = mElements.get(i);
            PointElement start = element.getStartPoint();
            PointElement end = element.getEndPoint();

            start.setX(vertexArray[j++]);
            start.setY(vertexArray[j++]);
            start.setZ(vertexArray[j++]);
            end.setX(vertexArray[j++]);
            end.setY(vertexArray[j++]);
            end.setZ(vertexArray[j++]);
        }
    }

    /**
     * Reads the array in getVertex3D's group-then-element order, so a buffer from that method can
     * be written back directly.
     */
    public void updateVertex3D(float[] vertexArray) {
        int j = 0;
        for (int i = 0; i < element3Ds.size(); i++) {
            List<BaseElement> elements = element3Ds.get(i).getElements();
            for (int k = 0; k < elements.size(); k++) {
                BaseElement element = elements.get(k);
                PointElement start = element.getStartPoint();
                PointElement end = element.getEndPoint();

                start.setX(vertexArray[j++]);
                start.setY(vertexArray[j++]);
                start.setZ(vertexArray[j++]);
                end.setX(vertexArray[j++]);
                end.setY(vertexArray[j++]);
                end.setZ(vertexArray[j++]);
            }
        }
    }


    public float[]generateNormals(){
        // The normal array is the same length as the vertex array, giving one normal per vertex.
        float[] vertex3D = getVertex3D();

        float[] mNormalArray = new float[vertex3D.length];

        for (int i = 0; i < mNormalArray.length; i++) {
            // Every vertex gets the normal (0, 1, 0); a 12-float vertex array gives four such
            // normals.
            if (i % 3 == 0){
                mNormalArray[i] = 0;
            } else if(i % 3 == 1){
                mNormalArray[i] = 1;
            }else {
                mNormalArray[i] = 0;
            }
        }
        return mNormalArray;
    }

}
