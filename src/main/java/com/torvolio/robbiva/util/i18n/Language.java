/*
 * Language choices, each with the fixed int code that I18NHelper stores and maps to a locale.
 */
package com.torvolio.robbiva.util.i18n;

public enum Language {
    SYSTEM(0),CN(1),EN(2),CN_TW(3),DE(4),JP(5),IT(6),FS(7),ES(8),EG(9),FA(10);

    private int type;

    Language(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
