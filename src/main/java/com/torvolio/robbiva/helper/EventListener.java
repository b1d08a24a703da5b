/*
 * Declares five callbacks a listener receives for area display, length display of elements,
 * element type changes, project saving and menu locking.
 */
package com.torvolio.robbiva.helper;

import com.torvolio.drawlib.element.BaseElement;

import java.util.List;

public interface EventListener {
    void onArea(boolean show, String area);

    void onLenghtShow(boolean isShow, List<BaseElement> elements);

    void onChangeEntityTypeStatus(BaseElement element);

    void onSaveProject(List<BaseElement> elements);

    void onChangeMenuLockState(boolean lock);
}
