/*
 * Holds one entry of the image list: the file it comes from, a decoded bitmap that stays null
 * until set, and a checked flag for batch actions that starts false.
 */
package com.torvolio.robbiva.entity.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片项目列表的一项：图片文件、解码后缓存的位图和批量操作的选中状态
 */
public class ProjectImageModel {
    private File imageFile;
    private Bitmap bitmap;
    private boolean isChecked;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
