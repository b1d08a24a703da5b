package com.torvolio.robbiva.module.welcome;

import android.os.Bundle;

import com.torvolio.robbiva.base.BaseActivity;
import com.torvolio.robbiva.constant.AnimEnum;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.util.IntentUtil;

/**
 * 启动界面：打开ContainerActivity后关闭自己
 */
public class InitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true finishes this activity right after ContainerActivity starts, so back does
        // not return here.
        IntentUtil.startActivity(this, ContainerActivity.class, true, AnimEnum.ALPHA);
    }
}
