/*
 * Small file helpers that resolve an app-specific external directory, write a bitmap as a
 * full-quality JPEG and delete a file if it exists.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类：应用目录、保存图片、删除文件
 */
public class FileUtil {

    /**
     * 应用外部存储下的指定目录（不存在时由系统创建），返回其绝对路径
     *
     * @param context 上下文
     * @param dirName 目录名
     */
    public static String getExternalStorageDirectory(Context context, String dirName) {
        // getExternalFilesDir returns null when shared storage is unavailable, and this call then
        // throws a NullPointerException.
        return context.getExternalFilesDir(dirName).getAbsolutePath();
    }

    /**
     * 将图片以JPG格式保存到指定目录
     *
     * @param dirPath  目录
     * @param fileName 文件名
     * @param bitmap   图片
     */
    public static void saveBitmap(String dirPath, String fileName, Bitmap bitmap) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // An existing file with the same name is overwritten; write errors are only printed,
            // so the caller gets no sign of failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String dirPath, String fileName) {
        return deleteFile(new File(dirPath, fileName));
    }

    public static boolean deleteFile(File file) {
        // Returns false both when the file is missing and when deletion fails.
        return file.exists() && file.delete();
    }
}
