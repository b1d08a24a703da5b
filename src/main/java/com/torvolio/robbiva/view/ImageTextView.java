/*
 * A tappable menu item with an optional icon and an optional label inside an inflated layout. The
 * constructor reads the icons, text, colors, text size and icon size and margin from XML
 * attributes, and hides any part left without a value. Touches are handled here: a press applies
 * the pressed drawable and text color and briefly scales the view to 98%. Release or cancel
 * restores the size, and ACTION_UP calls the listener stored by setOnClickListener. The status
 * field records which look is applied, and setStatus can force a look from outside.
 */
package com.torvolio.robbiva.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ImageTextViewBinding;

public class ImageTextView extends FrameLayout {
    public static final int NORMAL_STATE = 0;
    public static final int PRESS_STATE = 1;
    public static final int INVALID_STATE = 2;
    /**
     * Holds one of the three state constants. INVALID_STATE is only recorded by setStatus and
     * changes no drawable or color.
     */
    private int status = NORMAL_STATE;

    private final ImageTextViewBinding mBinding;
    private float mDrawableWidth = 0, mDrawableHeight = 0;
    private Drawable mDrawable;
    private Drawable mPressDrawable;
    private int mTextColor;
    private int mPressTextColor;
    AnimatorSet animatorSet = null;
    /**
     * Status saved at ACTION_DOWN and checked on release to decide whether to return to the normal
     * look.
     */
    int action = 0;
    /**
     * Kept here instead of being passed to the superclass; onTouchEvent invokes it itself.
     */
    public View.OnClickListener onClickListener;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_text_view, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mDrawableWidth = typedArray.getDimension(R.styleable.ImageTextView_drawableWidth, 0f);
        mDrawableHeight = typedArray.getDimension(R.styleable.ImageTextView_drawableHeight, 0f);
        mDrawable = typedArray.getDrawable(R.styleable.ImageTextView_drawableNormal);
        mPressDrawable = typedArray.getDrawable(R.styleable.ImageTextView_pressDrawable);
        String mText = typedArray.getString(R.styleable.ImageTextView_text);
        int mIconMargin = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_drawableMargin, 0);
        mTextColor = typedArray.getColor(R.styleable.ImageTextView_textColor, Color.BLACK);
        mPressTextColor = typedArray.getColor(R.styleable.ImageTextView_pressTextColor, Color.BLACK);
        // The text size defaults to 16 pixels and is set on the text paint in raw pixels.
        int mTextSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_textSize, 16);

        typedArray.recycle();

        if (mText != null) {
            mBinding.tvMenu.setVisibility(VISIBLE);
            mBinding.tvMenu.setText(mText);
            mBinding.tvMenu.getPaint().setTextSize(mTextSize);
            mBinding.tvMenu.setTextColor(mTextColor);
        } else {
            mBinding.tvMenu.setVisibility(GONE);
        }
        if (mDrawable != null) {
            mBinding.ivMenu.setVisibility(VISIBLE);
            mBinding.ivMenu.setImageDrawable(mDrawable);
            LinearLayout.LayoutParams ivMenuLayoutParams = (LinearLayout.LayoutParams) mBinding.ivMenu.getLayoutParams();
            ivMenuLayoutParams.bottomMargin = mIconMargin;
            // Icon width and height come from the dimension attributes and are 0 when those
            // attributes are absent.
            ivMenuLayoutParams.width = (int) mDrawableWidth;
            ivMenuLayoutParams.height = (int) mDrawableHeight;
            mBinding.ivMenu.setLayoutParams(ivMenuLayoutParams);
        } else {
            mBinding.ivMenu.setVisibility(GONE);
        }
    }

    /**
     * A missing drawable leaves the current image in place. Any status value is stored, even one
     * that matches neither branch.
     */
    public void setStatus(int status) {
        if (status == NORMAL_STATE) {
            if (mDrawable != null) {
                mBinding.ivMenu.setImageDrawable(mDrawable);
            }
            mBinding.tvMenu.setTextColor(mTextColor);
        } else if (status == PRESS_STATE) {
            if (mPressDrawable != null) {
                mBinding.ivMenu.setImageDrawable(mPressDrawable);
            }
            mBinding.tvMenu.setTextColor(mPressTextColor);
        }
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null hides the label; any other text shows it and replaces the old text.
     */
    public void setText(String text) {
        if (text == null) {
            mBinding.tvMenu.setVisibility(GONE);
        } else {
            mBinding.tvMenu.setVisibility(VISIBLE);
            mBinding.tvMenu.setText(text);
        }
    }

    /**
     * A null normal drawable only hides the icon and keeps the previous pair for setStatus;
     * otherwise both drawables are replaced. A null pressed drawable makes a press keep the normal
     * image.
     */
    public void setImageDrawable(Drawable normalDrawable, Drawable pressDrawable) {
        if (normalDrawable == null) {
            mBinding.ivMenu.setVisibility(GONE);
        } else {
            mBinding.ivMenu.setVisibility(VISIBLE);
            mDrawable = normalDrawable;
            mPressDrawable = pressDrawable;
            mBinding.ivMenu.setImageDrawable(normalDrawable);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Records the pre-press status so the release can tell whether this press changed
                // the look.
                this.action = status;
                setStatus(PRESS_STATE);
                // Shrinks to 98% over 20 ms. Release cancels the animation and sets the scale back
                // to 1 directly.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.98f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.98f);
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.setDuration(20);
                animatorSet.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                setScaleX(1f);
                setScaleY(1f);
                // Only a view that was in NORMAL_STATE at press time returns to the normal look.
                // One that was pressed or invalid keeps the pressed look and PRESS_STATE.
                if (this.action == NORMAL_STATE) setStatus(NORMAL_STATE);
                // Called on every ACTION_UP, including when the finger was lifted outside the
                // view; ACTION_CANCEL restores the look without a click.
                if (action == MotionEvent.ACTION_UP && onClickListener != null) onClickListener.onClick(this);
                break;
        }
        // Returning true claims the whole gesture, so the UP and CANCEL events arrive here.
        return true;
    }
}
