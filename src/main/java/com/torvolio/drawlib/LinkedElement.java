/*
 * Node in a singly linked chain. Each node wraps one BaseElement and points to the next node, and
 * also carries an integer flag and a level number that callers set and read through plain
 * accessors.
 */
package com.torvolio.drawlib;

import com.torvolio.drawlib.element.BaseElement;

public class LinkedElement{
    private LinkedElement nextlinkedElement;
    /**
     * Stays -1 until setFlag is called.
     */
    private int flag = -1;
    private BaseElement element;
    private int currentLevel;


    public LinkedElement getNextlinkedElement() {
        return nextlinkedElement;
    }

    public void setNextlinkedElement(LinkedElement nextlinkedElement) {
        this.nextlinkedElement = nextlinkedElement;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public BaseElement getElement() {
        return element;
    }

    public void setElement(BaseElement element) {
        this.element = element;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }
}
