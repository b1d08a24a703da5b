/*
 * A prompt dialog on BaseDialog with the dialog_prompt layout. It looks up the content text and
 * image views once, holds the content string, and binds it only when show is called. showSimple
 * builds one with no title and a single confirm button that dismisses it.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolio.robbiva.R;

/**
 * description ： 提示dialog：标题、可选图片、提示内容和按钮
 */
public class PromptDialog extends BaseDialog {

    private final TextView mContentTv;
    private final ImageView mImageView;
    private final String mContent;

    public PromptDialog(Context context, String title, String content) {
        super(context, title, R.layout.dialog_prompt);
        mContentTv = findViewById(R.id.dialog_content);
        mImageView = findViewById(R.id.dialog_image);
        mContent = content;
    }

    /**
     * 只有一个确定按钮的提示，点击后关闭
     */
    public static PromptDialog showSimple(Context context, String content) {
        PromptDialog dialog = new PromptDialog(context, null, content);
        // The listener closes the dialog through the DialogInterface it receives.
        dialog.setOnPositiveListener(R.string.dialog_confirm, (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 在内容上方显示图片
     */
    public void setImageView(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Binding here rather than in the constructor applies the content each time the dialog is
        // shown, after any setup calls made in between.
        bindViewData(mContentTv, mContent);
        super.show();
    }
}
