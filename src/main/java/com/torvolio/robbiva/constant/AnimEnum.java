/*
 * Animation choices passed to IntentUtil.finishActivity when BaseActivity closes a screen.
 */
package com.torvolio.robbiva.constant;

public enum AnimEnum {
    DEFAULT,
    TRANSLATE_VERTICAL,
    TRANSLATE_HORIZONTAL,
    ALPHA,
}
