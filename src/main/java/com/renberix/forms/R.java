package com.renberix.forms;

public final class R {
    private R() {
    }

    /**
     * Style resource id constants usable in Java code.
     */
    public static final class style {
        public static final int RenberixFormsOverlayTheme = 2131820782;

        private style() {
        }
    }

}
