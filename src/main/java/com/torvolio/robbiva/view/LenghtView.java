/*
 * A View subclass that adds nothing of its own: each of its four constructors passes its arguments
 * straight to the matching View constructor, so it draws and behaves as a plain View.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LenghtView extends View {
    private final static String TAG = LenghtView.class.getSimpleName();
    public LenghtView(Context context) {
        super(context);
    }

    public LenghtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LenghtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LenghtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
