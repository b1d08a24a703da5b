/*
 * Holds the ordered line elements that bound one face of the 3D model; the list is null until
 * setElements stores it and is returned without copying.
 */
package com.torvolio.robbiva.module.main.house3d;

import com.torvolio.drawlib.element.BaseElement;

import java.util.List;

/**
 * 3D模型中的一个面：围成该面的一组线（墙面、门窗框或物体顶面），按顺序首尾相连
 */
public class House3DElement {

    private List<BaseElement> elements;

    public List<BaseElement> getElements() {
        return elements;
    }

    public void setElements(List<BaseElement> elements) {
        this.elements = elements;
    }
}
