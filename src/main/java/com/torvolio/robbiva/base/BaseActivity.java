/*
 * Common base for the app's screens. onCreate requests landscape on tablets, registers the
 * activity on the shared SystemApp stack and applies the I18NHelper update, and onDestroy removes
 * it from that stack. The toolbar helpers all write through mToolBarBinding, so a subclass must
 * call setToolBarBinding before initBar, initToolbar or any setToolbar method, or those calls
 * throw NullPointerException. initToolbar also records the animation that the hardware back key
 * later uses when it finishes the activity.
 */
package com.torvolio.robbiva.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.AnimEnum;
import com.torvolio.robbiva.databinding.AppToolBarBinding;
import com.torvolio.robbiva.util.IntentUtil;
import com.torvolio.robbiva.util.SystemApp;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.util.i18n.I18NHelper;
import com.torvolio.robbiva.view.dialog.LoadDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    private LoadDialog mLoadDialog;
    public SystemApp mSystemApp;
    private AppToolBarBinding mToolBarBinding;
    /**
     * Starts as DEFAULT, is replaced by initToolbar, and is read only by onKeyUp when the back key
     * closes the screen.
     */
    private AnimEnum mAnimEnum = AnimEnum.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation request is made before the superclass setup runs.
        if (SystemUtils.isTablet(this.getApplicationContext())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        mSystemApp = SystemApp.getInstance();
        // Paired with delActivity in onDestroy, so the stack holds only activities that have not
        // yet been destroyed.
        mSystemApp.addStack(this);
        mContext = this;
        I18NHelper.getHelper().update(this);
    }

    public void setToolBarBinding(AppToolBarBinding toolBarBinding) {
        mToolBarBinding = toolBarBinding;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update runs on each resume as well as in onCreate.
        I18NHelper.getHelper().update(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSystemApp.delActivity(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and returns true, so the superclass never sees it; the
        // activity finishes through IntentUtil with the stored animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishActivity(this, mAnimEnum);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void initBar() {
        initToolbar(AnimEnum.DEFAULT);
    }

    /**
     * The navigation icon's click finishes with AnimEnum.DEFAULT, while the back key uses the
     * animEnum stored here.
     */
    public void initToolbar(AnimEnum animEnum){
        mAnimEnum = animEnum;
        mToolBarBinding.toolBar.setVisibility(View.VISIBLE);
        setToolbarNavigation(R.drawable.ico_back , v ->{
            IntentUtil.finishActivity(this, AnimEnum.DEFAULT);
        });
    }

    public void setToolbarNavigation(int id, View.OnClickListener onClickListener){
        mToolBarBinding.toolBarNavigation.setImageDrawable(getDrawable(id));
        mToolBarBinding.toolBarNavigation.setOnClickListener(onClickListener);
    }

    /**
     * Resolves the resource through mContext, which is set only in onCreate.
     */
    public void setToolbarTitle(int id){
        setToolbarTitle(mContext.getResources().getString(id));
    }

    public void setToolbarTitle(String string){
        mToolBarBinding.toolBarTitle.setText(string);
    }

    public void setToolbarTitleOnClickListener(View.OnClickListener onClickListener){
        mToolBarBinding.toolBarTitle.setOnClickListener(onClickListener);
    }

    public void setToolbarLabelSwithOnClickListener(View.OnClickListener onClickListener) {
        mToolBarBinding.toolBarLabelSwitch.setOnClickListener(onClickListener);
    }

    /**
     * A null listener leaves any listener set earlier in place; both overloads make the menu
     * visible before setting its text.
     */
    public void setToolbarMenu1(String menu, View.OnClickListener onClickListener){
        mToolBarBinding.toolBarMenu1.setVisibility(View.VISIBLE);
        mToolBarBinding.toolBarMenu1.setText(menu);
        if(onClickListener != null) {
            mToolBarBinding.toolBarMenu1.setOnClickListener(onClickListener);
        }
    }

    public void setToolbarMenu1(String menu){
        mToolBarBinding.toolBarMenu1.setVisibility(View.VISIBLE);
        mToolBarBinding.toolBarMenu1.setText(menu);
    }

    public void showLoadDialog(int textId) {
        // Replaces the stored reference, so dismissLoadDialog acts only on the most recent dialog.
        mLoadDialog = new LoadDialog(mContext, null, mContext.getString(textId));
    }

    public void dismissLoadDialog() {
        // Dismisses only a dialog that exists and is currently showing.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }


}
