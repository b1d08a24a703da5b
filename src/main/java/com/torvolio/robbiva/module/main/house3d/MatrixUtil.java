/*
 * Keeps one process-wide set of matrices in static fields: a projection set by frustumM or orthoM,
 * whichever ran last, a camera from setLookAtM, and a current model matrix that translate changes
 * and pushMatrix and popMatrix save and restore. getFinalMatrix multiplies them into projection
 * times camera times model for the shader.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.opengl.Matrix;

/**
 *当前转换阵
 */
public class MatrixUtil {
    /**
     * Arrays hold 100 floats, but the Matrix calls use only the first 16, one 4x4 matrix in
     * column-major order.
     */
    private static final int AMOUNT = 100;
    //当前变换矩阵
    private static float[] mCurrentMatrix;
    private static float[] mProjectionM = new float[AMOUNT];
    private static float[] mLookAtM = new float[AMOUNT];
    private static float[] mMVPMatrix = new float[AMOUNT];
    private static float[] mViewModelM = new float[AMOUNT];


    //保护变换矩阵的栈
    private static float[][] mStack = new float[10][AMOUNT];
    //栈顶指针
    private static int mStackTop = -1;

    /**
     * 设置透视投影的参数
     */
    public static void frustumM(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjectionM, 0, left, right, bottom, top, near, far);
    }

    public static void orthoM(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(mProjectionM, 0, left, right, bottom, top, near, far);
    }

    /**
     * 设置摄像机的参数矩阵
     */
    public static void setLookAtM(float cx, float cy, float cz, float tx, float ty, float tz, float upx, float upy, float upz) {
        Matrix.setLookAtM(mLookAtM, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
    }

    //平移变换
    public static void translate(float x, float y, float z) {
        checkCurrentMatrix();
        Matrix.translateM(mCurrentMatrix, 0, x, y, z);
    }

    //保护变换矩阵
    public static void pushMatrix() {
        checkCurrentMatrix();
        // The stack holds 10 saved matrices, so pushes can nest 10 deep, and each popMatrix needs
        // an earlier matching push.
        mStackTop++;
        System.arraycopy(mCurrentMatrix, 0, mStack[mStackTop], 0, AMOUNT);
    }

    //恢复变换矩阵
    public static void popMatrix() {
        System.arraycopy(mStack[mStackTop], 0, mCurrentMatrix, 0, AMOUNT);
        mStackTop--;
    }

    /**
     * Creates the model matrix as identity on first use, so translate, pushMatrix and
     * getFinalMatrix work before any other setup.
     */
    private static void checkCurrentMatrix() {
        if (mCurrentMatrix == null) {
            //当前矩阵为空 新建数组
            mCurrentMatrix = new float[AMOUNT];
            //初始化为单位矩阵
            Matrix.setIdentityM(mCurrentMatrix, 0);
        }
    }

    public static float[] getProjectionMatrix() {
        return mProjectionM;
    }

    /**
     * Returns the shared mMVPMatrix array, overwritten on every call. With column vectors the
     * model matrix applies first, then the camera, then the projection, which is why the
     * multiplication order cannot be swapped.
     */
    public static float[] getFinalMatrix() {
        checkCurrentMatrix();
        //获取总变换矩阵，摄像机矩阵乘以变换矩阵
        Matrix.multiplyMM(mViewModelM, 0, mLookAtM, 0, mCurrentMatrix, 0);
        //在把投影矩阵乘以摄像机矩阵
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionM, 0, mViewModelM, 0);
        return mMVPMatrix;//获取最后总变换矩阵
    }

}
