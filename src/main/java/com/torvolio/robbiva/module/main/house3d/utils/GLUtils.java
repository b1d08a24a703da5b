/*
 * Prepares GL resources and the view transform for the 3D house scene. compileShader reads GLSL
 * source from a raw resource, linkProgram joins a compiled vertex and fragment shader, and
 * getFloatBuffer turns vertex arrays into direct buffers that GL can read. setRotateArrt stores an
 * axis, an angle in degrees and an eye point, and transform turns them into projection and camera
 * settings through MatrixUtil.
 */
package com.torvolio.robbiva.module.main.house3d.utils;

import android.content.Context;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import com.torvolio.robbiva.module.main.house3d.MatrixUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL 工具：编译着色器、链接程序、生成顶点缓冲，并根据旋转轴、角度和观察点计算变换矩阵
 */
public class GLUtils {

    private static final String TAG = GLUtils.class.getSimpleName();

    private final Context mContext;

    //旋转轴
    private float[] mAxis = {0, 0, 1};
    //旋转角度
    private float mAngle = 0;
    //观察点
    private float mEyeX = 0;
    /**
     * Default eye is (0, -10, 5); transform always aims it at the origin.
     */
    private float mEyeY = -10;
    private float mEyeZ = 5;

    public GLUtils(Context context) {
        mContext = context;
    }

    /**
     * 编译 raw 资源中的着色器，失败时打印日志并返回 0
     */
    public int compileShader(int type, int rawId) {
        int shaderId = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shaderId, readRaw(rawId));
        GLES30.glCompileShader(shaderId);
        int[] status = new int[1];
        GLES30.glGetShaderiv(shaderId, GLES30.GL_COMPILE_STATUS, status, 0);
        // A zero status means compilation failed; the shader is deleted and 0, which GL never uses
        // as a shader name, is returned.
        if (status[0] == 0) {
            Log.e(TAG, "compileShader: " + GLES30.glGetShaderInfoLog(shaderId));
            GLES30.glDeleteShader(shaderId);
            return 0;
        }
        return shaderId;
    }

    public int linkProgram(int vertexShaderId, int fragmentShaderId) {
        int programId = GLES30.glCreateProgram();
        GLES30.glAttachShader(programId, vertexShaderId);
        GLES30.glAttachShader(programId, fragmentShaderId);
        GLES30.glLinkProgram(programId);
        int[] status = new int[1];
        GLES30.glGetProgramiv(programId, GLES30.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "linkProgram: " + GLES30.glGetProgramInfoLog(programId));
        }
        return programId;
    }

    /**
     * 顶点坐标乘以场景缩放比例后放入缓冲区
     */
    public FloatBuffer getFloatBuffer(float[] vertexs, float scale) {
        float[] scaled = new float[vertexs.length];
        for (int i = 0; i < vertexs.length; i++) {
            scaled[i] = vertexs[i] * scale;
        }
        return getFloatBuffer(scaled);
    }

    public FloatBuffer getFloatBuffer(float[] values) {
        // Four bytes per float, direct and in native byte order so GL can read the memory as is; 9
        // floats need 36 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values);
        // Rewinds after put so reading starts at the first value.
        buffer.position(0);
        return buffer;
    }

    /**
     * 设置投影和摄像机：观察点与向上方向按旋转轴反向旋转，相当于模型绕该轴旋转 mAngle 度
     */
    public void transform(int programId, float ratio) {
        MatrixUtil.frustumM(-ratio, ratio, -1, 1, 3, 50);

        float[] rotate = new float[16];
        // Rotating the eye by -mAngle matches turning the model by +mAngle. With axis (0, 0, 1)
        // and angle 90, eye (0, -10, 5) becomes (-10, 0, 5) and up (0, 1, 0) becomes (1, 0, 0).
        Matrix.setRotateM(rotate, 0, -mAngle, mAxis[0], mAxis[1], mAxis[2]);
        float[] eye = new float[4];
        Matrix.multiplyMV(eye, 0, rotate, 0, new float[]{mEyeX, mEyeY, mEyeZ, 1}, 0);
        float[] up = new float[4];
        Matrix.multiplyMV(up, 0, rotate, 0, new float[]{0, 1, 0, 0}, 0);

        MatrixUtil.setLookAtM(eye[0], eye[1], eye[2], 0, 0, 0, up[0], up[1], up[2]);
    }

    public void setRotateArrt(float[] axis, float angle, float eyeX, float eyeY, float eyeZ) {
        // Stores the caller's array, not a copy, so later changes to it affect the next transform;
        // getAxis returns the same array.
        mAxis = axis;
        mAngle = angle;
        mEyeX = eyeX;
        mEyeY = eyeY;
        mEyeZ = eyeZ;
    }

    public float[] getAxis() {
        return mAxis;
    }

    public float getAngle() {
        return mAngle;
    }

    private String readRaw(int rawId) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getResources().openRawResource(rawId)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The newline is put back after each line so // comments and # directives in the
                // shader end where they did in the file.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned, which may be empty.
            Log.e(TAG, "readRaw: ", e);
        }
        return builder.toString();
    }
}
