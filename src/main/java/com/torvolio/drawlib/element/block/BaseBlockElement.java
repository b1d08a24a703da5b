/*
 * Serves as the common parent of the block shapes; it adds nothing to BaseElement's state.
 */
package com.torvolio.drawlib.element.block;

import com.torvolio.drawlib.element.BaseElement;

public class BaseBlockElement extends BaseElement {

    public BaseBlockElement() {
        super();
    }
}
