/*
 * Holds fixed lighting parameters and their uniform locations for one shader program.
 * onLightCreate must run first with a linked program to look up uLightPos, uModelColor,
 * uAmbientLightColor, uLightColor and uMaterial; openLight then uploads the stored values, and
 * because glUniform calls target the program in use, that program has to be current when it runs.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.opengl.GLES30;

public class Light {
    private int mProgramId;
    //1. 光源位置
    private final float[] mLightPos = {0f, 2f, 0f};
    private int mLightPosHandle;
    //2. 模型颜色
    private final float[] mModelColor = {0.8f, 0.3f, 0.2f, 1.0f};
    private int mModelColorHandle;
    //3. 环境光颜色
    private final float[] mAmbientLightColor = {0.7f, 0.7f, 0.7f};
    private int mAmbientLightColorHandle;
    //4. 光源颜色
    private final float[] mLightColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private int mLightColorHandle;
    //5. 材质属性：环境光  漫反射  镜面光
    private final float[] mMaterial = {0.2f, 0.9f, 0.6f};
    private int mMaterialHandle;


    /**
     * Homogeneous point with w = 1; setPosition replaces x, y and z and leaves w at 1.
     */
    private float[] position = {0, 5, 5, 1};
    private float[] color = {1, 1, 1};

    /**
     * 设置光源位置
     */
    public void setPosition(float x, float y, float z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
    }

    /**
     * 设置光源颜色
     */
    public void setColor(float r, float g, float b) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
    }


    /**
     * A location is -1 for a name the program does not have, and GL ignores glUniform calls with
     * location -1, so a missing uniform fails silently.
     */
    public void onLightCreate(int mProgramId) {
        this.mProgramId = mProgramId;
        this.mLightPosHandle = GLES30.glGetUniformLocation(mProgramId, "uLightPos");
        this.mModelColorHandle = GLES30.glGetUniformLocation(this.mProgramId, "uModelColor");
        this.mAmbientLightColorHandle = GLES30.glGetUniformLocation(this.mProgramId, "uAmbientLightColor");
        this.mLightColorHandle = GLES30.glGetUniformLocation(this.mProgramId, "uLightColor");
        this.mMaterialHandle = GLES30.glGetUniformLocation(this.mProgramId, "uMaterial");
    }

    /**
     * mLightColor holds four values but only the first three are sent, as a vec3.
     */
    public void openLight() {
        // Set light position.
        GLES30.glUniform3f(this.mLightPosHandle, this.mLightPos[0], this.mLightPos[1], this.mLightPos[2]);

        // Set ModelColor.
        GLES30.glUniform4f(this.mModelColorHandle, this.mModelColor[0], this.mModelColor[1], this.mModelColor[2], this.mModelColor[3]);

        // Set ambient light color.
        GLES30.glUniform3f(this.mAmbientLightColorHandle,
                this.mAmbientLightColor[0],
                this.mAmbientLightColor[1],
                this.mAmbientLightColor[2]);

        // Set point light color.
        GLES30.glUniform3f(this.mLightColorHandle,
                this.mLightColor[0],
                this.mLightColor[1],
                this.mLightColor[2]);

        // Set Material.
        GLES30.glUniform3f(this.mMaterialHandle,
                this.mMaterial[0],
                this.mMaterial[1],
                this.mMaterial[2]);
    }
}
