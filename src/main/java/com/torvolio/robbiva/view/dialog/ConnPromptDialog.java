/*
 * Non-cancelable prompt that shows an animated image and offers a close icon and an underlined
 * link, which opens a web page through an ACTION_VIEW intent. Clicks first go through BaseDialog's
 * button routing and are then checked for the two extra ids.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvolio.robbiva.R;

/**
 * description ： 连接提示dialog
 */
public class ConnPromptDialog extends BaseDialog {


    public ConnPromptDialog(Context context, String title) {
        super(context, title, R.layout.dialog_conn_prompt);
        // Back and outside touches cannot close this dialog, so the close icon is the way out
        // unless a button listener dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.dialog_close).setOnClickListener(this);
        TextView tvDialogBuy = findViewById(R.id.tv_dialog_buy);
        tvDialogBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDialogBuy.setOnClickListener(this);

        ImageView imageView = findViewById(R.id.iv_dialog_gif);
        // Glide shows the static placeholder until the animated resource has loaded.
        Glide.with(context)
                .load(R.drawable.gif_switch)
                .placeholder(R.drawable.ico_switch)
                .into(imageView);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // BaseDialog.onClick runs first so the standard buttons still reach their listeners; it
        // ignores these two ids.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.dialog_close) {
            dismiss();
        } else if (id == R.id.tv_dialog_buy) {
            Uri uri = Uri.parse("https://store.example/product");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }
}
