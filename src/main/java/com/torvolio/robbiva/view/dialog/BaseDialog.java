/*
 * Base dialog that looks up a shared set of title, button and check-box views in the layout it is
 * given. Callers register button texts and listeners through the chainable setters, and show()
 * then decides which views are visible from those listeners and applies gravity, animation and
 * width to the window before displaying it. Button clicks come back through onClick, which passes
 * this dialog and the matching BUTTON_* constant to the registered listener. The settings take
 * effect only when show() runs, so they must be set before it.
 */
package com.torvolio.robbiva.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolio.robbiva.R;

/**
 * description ： 封装一些基本方法，自定义dialog继承这个类
 */
public class BaseDialog extends Dialog implements DialogInterface, View.OnClickListener {
    private static final String TAG = BaseDialog.class.getCanonicalName();

    //全屏flag
    private static final int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Gravity and window animation are stored here and written to the window by setAttribute() on
     * every show().
     */
    private int mGravity = Gravity.CENTER;
    private int mAnimId = android.R.style.Animation_Dialog;
    private boolean mWidthIsFull = false;
    /**
     * Null keeps the width from the window's current attributes; any value set here is applied
     * after the full-width flag and so wins over it.
     */
    private Integer mWidth = null;
    Context mContext;

    private TextView mTitleTv;
    private View mTitleView, mOperationView;
    private TextView mConfirmBtn, mNeutralBtn, mCancelBtn, mCbTv;
    private CheckBox mCb;

    private String mCancel, mNeutral, mConfirm, mTitle, mBarMoreText;
    private String mCbText;

    private LinearLayout llTitleTv;
    private OnClickListener mCancelListener, mNeutralListener, mConfirmListener, mBarMoreListener;
    private CompoundButton.OnCheckedChangeListener mCbChangelistener;


    /**
     * 创建对话框
     *
     * @param context 上下文
     * @param title   标题
     * @param layout  自定义布局
     */
    public BaseDialog(Context context, String title, int layout) {
        super(context, R.style.MyDialog);
        // The content view must be set before the findViewById calls below. The confirm, neutral
        // and cancel ids must exist in every layout passed in, because listeners are attached to
        // them directly, while the title and check-box views may be missing.
        setContentView(layout);
        mContext = context;
        mTitleTv = findViewById(R.id.dialog_title);
        mTitleView = findViewById(R.id.dialog_title_view);

        mOperationView = findViewById(R.id.ll_dialog_operation);
        mConfirmBtn = findViewById(R.id.dialog_confirm);
        mNeutralBtn = findViewById(R.id.dialog_neutral);
        mCancelBtn = findViewById(R.id.dialog_cancel);
        mConfirmBtn.setOnClickListener(this);
        mNeutralBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        mCb = findViewById(R.id.dialog_cb);
        mCbTv = findViewById(R.id.dialog_cb_text);


        // The title is only stored here; setWidgetVisibility() shows it or hides its whole
        // container on show().
        mTitle = title;
    }


    /**
     * 用默认的布局创建对话框
     */
    public BaseDialog(Context context) {
        // A null title makes show() hide the title container.
        this(context, null, R.layout.dialog_prompt);
    }

    public CheckBox getChecBox() {
        return mCb;
    }

    public TextView getChecBoxTv() {
        return mCbTv;
    }


    /**
     * 对话框的按钮事件
     */
    @Override
    public void onClick(View view) {
        // Clicking a button does not dismiss the dialog; a listener that wants it closed has to
        // call dismiss() on the DialogInterface it receives.
        int id = view.getId();
        if (id == R.id.dialog_confirm) {//确定
            if (mConfirmListener != null)
                mConfirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);

        } else if (id == R.id.dialog_neutral) {//中立选项
            if (mNeutralListener != null)
                mNeutralListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);

        } else if (id == R.id.dialog_cancel) {//取消
            if (mCancelListener != null)
                mCancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);

        }
    }

    /**
     * 弹出对话框
     */
    @Override
    public void show() {
        // Without a context, or when the owning Activity is finishing, show() returns without
        // doing anything.
        if (mContext == null) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        // Visibility and window attributes are refreshed on each call, so setters used between two
        // shows take effect on the second.
        setWidgetVisibility();
        setAttribute();

        super.show();
    }

    private void setAttribute() {
        Window window = getWindow();

        window.setGravity(mGravity);
        window.setWindowAnimations(mAnimId);


        //设置对话框属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (mWidthIsFull) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//可见区域宽度占满屏幕
        }

        // Example: setWidthIsFull(true) followed by setWidth(600) ends with a width of 600,
        // because this check runs second.
        if (mWidth != null)
            attributes.width = mWidth;

        window.setAttributes(attributes);


    }

    public void setWidthIsFull(boolean mWidthIsFull) {
        this.mWidthIsFull = mWidthIsFull;
    }

    public void setWidth(Integer mWidth) {
        this.mWidth = mWidth;
    }

    public BaseDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseDialog setAnimations(int animId) {
        mAnimId = animId;
        return this;
    }


    /**
     * 更新控件显示隐藏状态
     */
    private void setWidgetVisibility() {
        //1.标题
        if (mTitle != null) {
            bindViewData(mTitleTv, mTitle);
            // With a title present, the title container's bottom margin is set to 0. This cast
            // assumes the container sits inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
            params.bottomMargin = 0;
            mTitleView.setLayoutParams(params);

        } else {
            setVisibility(mTitleView, View.GONE);
        }

        //2.确定按钮
        if (mConfirmListener != null) {
            bindViewData(mConfirmBtn, mConfirm);
        } else {
            // A button is shown only if it has a listener. bindViewData only sets text and never
            // makes a view VISIBLE again, so a button hidden on one show stays hidden on later
            // shows.
            setVisibility(mConfirmBtn, View.GONE);
        }


        //3.中间按钮
        if (mNeutralListener != null) {
            bindViewData(mNeutralBtn, mNeutral);

        } else {
            setVisibility(mNeutralBtn, View.GONE);
        }


        //4.取消按钮
        if (mCancelListener != null) {
            bindViewData(mCancelBtn, mCancel);
        } else {
            setVisibility(mCancelBtn, View.GONE);
        }

        //5.CheckBox
        if (mCbChangelistener != null) {
            bindViewData(mCb, mCbText);
            // The check box gets its listener only here, during show(); a listener registered
            // after show() is not attached until the next show.
            mCb.setOnCheckedChangeListener(mCbChangelistener);
        } else {
            setVisibility(mCb, View.GONE);
        }


        //6.操作view,如果监听器都为null,整个就隐藏
        if (mCancelListener == null && mNeutralListener == null && mConfirmListener == null) {
            // The row holding the buttons is hidden only when none of the three button listeners
            // is set; the check-box listener does not count.
            setVisibility(mOperationView, View.GONE);

        } else {
            setVisibility(mOperationView, View.VISIBLE);
        }

    }

    /**
     * Sets text on a TextView or CheckBox. A null view or null text only logs a warning, so the
     * view keeps its old text.
     */
    public void bindViewData(View mCancelBtn, String mCancel) {
        if (mCancelBtn == null) {
            Log.w(TAG, "view为null");
            return;
        }
        if (mCancel == null) {
            Log.w(TAG, "bindData为null");
            return;
        }
        //设置值
        if (mCancelBtn instanceof TextView)
            ((TextView) mCancelBtn).setText(mCancel);

        if (mCancelBtn instanceof CheckBox) {
            ((CheckBox) mCancelBtn).setText(mCancel);
        }

    }

    /**
     * Same null rule as bindViewData: a layout without the view is logged and skipped rather than
     * throwing.
     */
    public void setVisibility(View view, int visible) {
        if (view == null) {
            Log.w(TAG, "view为null");
            return;
        }
        view.setVisibility(visible);
    }

    public BaseDialog setOnPositiveListener(int resources, OnClickListener clickListener) {
        // The int overloads resolve a string resource through mContext and then call the String
        // version.
        String conform = mContext.getResources().getString(resources);
        return setOnPositiveListener(conform, clickListener);
    }

    public BaseDialog setOnPositiveListener(String confirm, OnClickListener clickListener) {
        mConfirm = confirm;
        mConfirmListener = clickListener;
        return this;
    }

    /**
     * These act on the button view immediately, so they work before or after show().
     */
    public void setPositiveButtonEnabled(boolean flag) {
        mConfirmBtn.setEnabled(flag);
    }

    public void setCancelButtonEnabled(boolean flag) {
        mCancelBtn.setEnabled(flag);
    }

    public BaseDialog setOnMoreListener(String content, OnClickListener clickListener) {
        mBarMoreText = content;
        mBarMoreListener = clickListener;
        return this;
    }

    public BaseDialog setOnMoreListener(int resources, OnClickListener clickListener) {
        String more = mContext.getResources().getString(resources);
        return setOnMoreListener(more, clickListener);
    }


    public BaseDialog setOnNeutralListener(int resources, OnClickListener clickListener) {
        String neutral = mContext.getResources().getString(resources);
        return setOnNeutralListener(neutral, clickListener);
    }


    public BaseDialog setOnNeutralListener(String mNeutral, OnClickListener clickListener) {
        this.mNeutral = mNeutral;
        mNeutralListener = clickListener;
        return this;
    }

    public BaseDialog setOnCancelListener(int resources, OnClickListener clickListener) {
        String cancel = mContext.getResources().getString(resources);
        return setOnCancelListener(cancel, clickListener);
    }

    public BaseDialog setOnCancelListener(String cancel, OnClickListener clickListener) {
        this.mCancel = cancel;
        mCancelListener = clickListener;
        return this;
    }

    public BaseDialog setOnCheckBoxListener(int cbText, CompoundButton.OnCheckedChangeListener cbChangelistener) {
        String text = mContext.getResources().getString(cbText);
        return setOnCheckBoxListener(text, cbChangelistener);
    }

    public BaseDialog setOnCheckBoxListener(String cbText, CompoundButton.OnCheckedChangeListener cbChangelistener) {
        this.mCbText = cbText;
        mCbChangelistener = cbChangelistener;
        return this;
    }

}
