/*
 * Answers two questions about a list of elements by their union ids: which distinct non-empty ids
 * the list carries, and whether every element carries one.
 */
package com.torvolio.drawlib.util;

import android.text.TextUtils;

import com.torvolio.drawlib.element.BaseElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ElementUtils {
    public static Set<String> getUnionIds(List<BaseElement> dataList) {
        Set<String> unionIds = new HashSet<>();
        for (BaseElement elem : dataList) {
            String unionId = elem.getUnionId();
            // Null and empty ids are both skipped, and a repeated id is kept only once by the set.
            if (!TextUtils.isEmpty(unionId)) {
                unionIds.add(unionId);
            }
        }
        return unionIds;
    }

    public static boolean isAllUnionElement(List<BaseElement> dataList) {
        for (BaseElement elem : dataList) {
            if (TextUtils.isEmpty(elem.getUnionId())) {
                return false;
            }
        }
        // An empty list never enters the loop, so it also counts as all union elements.
        return true;
    }
}
