/*
 * Renders a house plan with OpenGL ES 3.0 inside a GLSurfaceView: a background grid, an optional
 * bottom outline, filled walls and wall outlines, each drawn from its own pair of position and
 * RGBA color buffers. Element lists go into a HouseModel and grid points come from a Panel3DModel;
 * getFloatBuffer turns both into float buffers, scaling positions by the config's scale. The GL
 * thread compiles the shaders in onSurfaceCreated, builds the buffers in onSurfaceChanged, then
 * binds each layer to attributes 0 and 1 every frame under the matrix from MatrixUtil. click marks
 * touched elements as checked and rebuilds the position buffers.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.module.main.house3d.utils.GLUtils;

import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HouseRender implements GLSurfaceView.Renderer {

    private static final String TAG = HouseRender.class.getSimpleName();
    private final GLUtils mGLUtils;

    /**
     * Passed unchanged to DrawUtil.pointIsOnLine in click; setZoom only stores it and changes no
     * buffer or matrix.
     */
    private float zoom = 1.0f;

    /**
     * Surface size in pixels, set in onSurfaceChanged and used by click to map touches; mRatio is
     * width over height, e.g. 1080 by 1920 gives 0.5625.
     */
    private float mHeight;
    private float mWidth;
    private float mRatio;
    private final Panel3DConfig mPanel3DConfig;

    //顶点buffer
    private volatile FloatBuffer vertexBuffer;
    //颜色buffer
    private volatile FloatBuffer colorBuffer;
    //3D顶点buffer
    private volatile FloatBuffer vertex3DBuffer;
    //3D颜色buffer
    private volatile FloatBuffer color3DBuffer;

    //线颜色buffer
    private volatile FloatBuffer lineColorBuffer;

    //背景网格顶点数据
    private volatile FloatBuffer backgroundVertexBuffer;
    //背景网格顶点颜色数据
    private volatile FloatBuffer backgroundColorBuffer;

    /**
     * Position and color buffers for the bottom outline. Like the other buffer fields they are
     * volatile because click and updateHeight assign new references while onDrawFrame reads them,
     * and volatile makes each new reference visible to the GL thread.
     */
    private volatile FloatBuffer bottomVertexBuffer;
    private volatile FloatBuffer bottomColorBuffer;

    private final HouseModel model;
    private final Panel3DModel panel3DModel;

    /**
     * Linked shader program and the location of its uMVPMatrix uniform, both set in
     * onSurfaceCreated, so they are looked up again whenever the surface is recreated.
     */
    private int mProgramId;
    private int muMVPMatrixHandler;

    /**
     * Only stores data and creates helpers; no GL call is made here, since a context exists only
     * from onSurfaceCreated on, and the buffers stay null until getFloatBuffer first runs.
     */
    public HouseRender(Context context, List<BaseElement> elements, List<House3DElement> elements3Ds, List<BaseElement> bottomElements, Panel3DConfig mPanel3DConfig) {

        Log.e(TAG, "HouseRender.........");
        this.mPanel3DConfig = mPanel3DConfig;
        this.model = new HouseModel();
        this.panel3DModel = new Panel3DModel(mPanel3DConfig);

        model.setElements(elements);
        model.setBottomElements(bottomElements);
        model.setElement3Ds(elements3Ds);

        mGLUtils = new GLUtils(context);
        mLight = new Light();
    }

    public Panel3DConfig getPanel3DConfig() {
        return mPanel3DConfig;
    }

    public void setZoom(float scale) {
        this.zoom = scale;
    }

    /**
     * Swaps in new wall and element lists and rebuilds every buffer together, so position and
     * color buffers stay matched in length; the bottom elements are kept.
     */
    public void updateHeight(List<House3DElement> elements3Ds, List<BaseElement> elements) {
        model.setElement3Ds(elements3Ds);
        model.setElements(elements);
        getFloatBuffer();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The background color is an Android ARGB int while glClearColor takes RGBA, so the bytes
        // are shifted out in that order: the default argb(255, 34, 43, 56) clears to about 0.133,
        // 0.169, 0.220, 1.0.
        Log.e(TAG, "onSurfaceCreated.........");

        // 清空缓冲区的颜色时使用的颜色
        GLES30.glClearColor(
                ((mPanel3DConfig.panelBackgroundColor >> 16) & 0xFF) / 255f,
                ((mPanel3DConfig.panelBackgroundColor >> 8) & 0xFF) / 255f,
                ((mPanel3DConfig.panelBackgroundColor >> 0) & 0xFF) / 255f,
                ((mPanel3DConfig.panelBackgroundColor >> 24) & 0xFF) / 255f);
        // 开启深度测试
        gl.glEnable(GL10.GL_DEPTH_TEST);

        // Shader sources come from raw resources; the program is made current here and stays
        // current, so the per-frame uniform and attribute calls apply to it.
        final int vertexShaderId = mGLUtils.compileShader(GLES30.GL_VERTEX_SHADER, R.raw.vertex_shader);
        final int fragmentShaderId = mGLUtils.compileShader(GLES30.GL_FRAGMENT_SHADER, R.raw.fragment_shader);
        mProgramId = mGLUtils.linkProgram(vertexShaderId, fragmentShaderId);
        GLES30.glUseProgram(mProgramId);

        // Get handles
        muMVPMatrixHandler = GLES30.glGetUniformLocation(mProgramId, "uMVPMatrix");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.e(TAG, "onSurfaceChanged  width = " + width + ",height = " + height);

        // Stored as floats so mRatio below is a float division; with ints, 1080 / 1920 would give
        // 0.
        mWidth = width;
        mHeight = height;
        // 将系统绘制区域设置为与Surface相同的宽高
        GLES30.glViewport(0, 0, width, height);

        //设置视图宽高比例
        mRatio = mWidth / mHeight;
        // onSurfaceChanged runs before the first onDrawFrame, so building the buffers here gives
        // the draw calls non-null buffers from the first frame.
        getFloatBuffer();
    }

    /**
     * 获取顶点缓冲区对象、颜色对象等
     */
    private void getFloatBuffer() {
        // Position arrays are scaled by mPanel3DConfig.scale inside GLUtils and color arrays are
        // not; every layer gets a position buffer with 3 floats per vertex and a color buffer with
        // 4, which onDrawFrame binds as a pair.
        vertex3DBuffer = mGLUtils.getFloatBuffer(model.getVertex3D(), mPanel3DConfig.scale);
        color3DBuffer = mGLUtils.getFloatBuffer(model.getColor3DBuffer());

        vertexBuffer = mGLUtils.getFloatBuffer(model.getVertex(), mPanel3DConfig.scale);
        colorBuffer = mGLUtils.getFloatBuffer(getColorBuffer(model.getElements()));


        lineColorBuffer = mGLUtils.getFloatBuffer(getLineColorBuffer(model.getElements()));

        bottomVertexBuffer = mGLUtils.getFloatBuffer(model.getBottomVertex(), mPanel3DConfig.scale);
        bottomColorBuffer = mGLUtils.getFloatBuffer(getBottomColorBuffer(model.getBottomElements()));

        backgroundVertexBuffer = mGLUtils.getFloatBuffer(panel3DModel.getPanelVertexs(), mPanel3DConfig.scale);
        backgroundColorBuffer = mGLUtils.getFloatBuffer(panel3DModel.getGridColorVertexs());
    }

    /**
     * Counts up by 0.01 each frame in onDrawFrame and wraps to 0 once above 10, so one cycle takes
     * roughly a thousand frames.
     */
    float upx = 0.f;

    /**
     * Each element is one line with two vertices, so its color is written twice as RGBA, 8 floats
     * per element; three elements give a 24-float array. Each ARGB byte is divided by 255, e.g.
     * alpha 0x80 becomes about 0.502.
     */
    private float[] getColorBuffer(List<BaseElement> elements) {

        float colorBuffer[] = new float[elements.size() * 2 * 4];
        for (int i = 0, j = 0; i < elements.size(); i++) {
            BaseElement baseElement = elements.get(i);
            int color = baseElement.getColor();

            colorBuffer[j++] = ((color >> 16) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 8) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 0) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 24) & 0xFF) / (float) 255;

            Log.e(TAG, String.format("%s,%s,%s,%s,%s", color, ((color >> 24) & 0xFF), ((color >> 16) & 0xFF),
                    ((color >> 8) & 0xFF), ((color >> 0) & 0xFF)));

            colorBuffer[j++] = ((color >> 16) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 8) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 0) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 24) & 0xFF) / (float) 255;

        }

        return colorBuffer;
    }

    /**
     * Same layout as getColorBuffer, 8 floats per element in element order, but every vertex gets
     * one fixed color instead of the element's own, so the outline color does not depend on
     * checked state.
     */
    private float[] getLineColorBuffer(List<BaseElement> elements) {
        float colorBuffer[] = new float[elements.size() * 2 * 4];
        for (int i = 0, j = 0; i < elements.size(); i++) {
            BaseElement baseElement = elements.get(i);

            //所有线统一使用固定的线颜色
            int color = Color.parseColor("#1D7992");


            colorBuffer[j++] = ((color >> 16) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 8) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 0) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 24) & 0xFF) / (float) 255;

            Log.e(TAG, String.format("%s,%s,%s,%s,%s", color, ((color >> 24) & 0xFF), ((color >> 16) & 0xFF),
                    ((color >> 8) & 0xFF), ((color >> 0) & 0xFF)));

            colorBuffer[j++] = ((color >> 16) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 8) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 0) & 0xFF) / (float) 255;
            colorBuffer[j++] = ((color >> 24) & 0xFF) / (float) 255;

        }

        return colorBuffer;
    }

    /**
     * 获取底部的颜色数据
     *
     * @param bottomElements 底部数据
     * @return 每条线两个顶点的RGBA颜色数据
     */
    private float[] getBottomColorBuffer(List<BaseElement> bottomElements) {
        // Writes two RGBA entries per bottom element, 8 floats each, in the order of the bottom
        // position buffer; the components are given as literals over 255.
        float colorBuffer[] = new float[bottomElements.size() * 2 * 4];
        for (int i = 0, j = 0; i < bottomElements.size(); i++) {
            BaseElement baseElement = bottomElements.get(i);

            //元素颜色被读取但不使用，底部统一使用固定颜色
            int color;
            if (baseElement.isChecked()) {
                color = baseElement.getCheckedColor();
            } else {
                color = baseElement.getColor();
            }
            color = Color.GRAY;
            colorBuffer[j++] = 67 / 255f;
            colorBuffer[j++] = 217 / 255f;
            colorBuffer[j++] = 229 / 255f;
            colorBuffer[j++] = 125 / 255f;

            Log.e(TAG, String.format("%s,%s,%s,%s,%s", color, ((color >> 24) & 0xFF), ((color >> 16) & 0xFF),
                    ((color >> 8) & 0xFF), ((color >> 0) & 0xFF)));

            colorBuffer[j++] = 67 / 255f;
            colorBuffer[j++] = 217 / 255f;
            colorBuffer[j++] = 229 / 255f;
            colorBuffer[j++] = 125 / 255f;
        }

        return colorBuffer;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // Depth is cleared together with color because depth testing is on; otherwise last frame's
        // depths would hide this frame's geometry.
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);

        upx += 0.01;
        if (upx > 10) {
            upx = 0.f;
        }


        // GLUtils gets the program and aspect ratio every frame, ahead of the matrix upload below.
        mGLUtils.transform(mProgramId, mRatio);
        // Draw front face
        GLES30.glColorMask(true, true, true, true);

        // 设置总变换矩阵
        GLES30.glUniformMatrix4fv(muMVPMatrixHandler, 1, false, MatrixUtil.getFinalMatrix(), 0);
        //绘制背景
        GLES30.glLineWidth(5f);
        // Attribute 0 takes 3-float positions and attribute 1 takes 4-float RGBA colors; each
        // layer below repoints both slots at its own client-side buffers, and both stay enabled
        // until the end of the frame.
        GLES30.glEnableVertexAttribArray(0);
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 0, backgroundVertexBuffer);
        GLES30.glVertexAttribPointer(1, 4, GLES30.GL_FLOAT, false, 0, backgroundColorBuffer);
        // Vertex count is the float count over 3; GL_LINES joins points two by two, so each pair
        // of grid points from Panel3DModel becomes one grid line.
        GLES30.glDrawArrays(GLES30.GL_LINES, 0, panel3DModel.getPanelVertexs().length / 3);

        // Each later layer is drawn only when its config flag is set; the flags are read every
        // frame, so toggling one needs no buffer rebuild.
        if (mPanel3DConfig.isDisplayBootomFrame) {
            GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 0, bottomVertexBuffer);
            GLES30.glVertexAttribPointer(1, 4, GLES30.GL_FLOAT, false, 0, bottomColorBuffer);
            GLES30.glDrawArrays(GLES30.GL_LINES, 0, model.getBottomVertex().length / 3);
        }

        //3D模式 绘制房子
        if (mPanel3DConfig.isDisplayWall) {
            // Walls are filled triangle fans read from the 3D buffers; drawHouse3D picks each
            // wall's vertex range.
            GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 0, vertex3DBuffer);
            GLES30.glVertexAttribPointer(1, 4, GLES30.GL_FLOAT, false, 0, color3DBuffer);
            drawHouse3D();
        }

        //绘制房子的边界线
        if (mPanel3DConfig.isDisplayHouseFrame) {
            // Outlines reuse the element position buffer but take lineColorBuffer, so they show
            // the fixed line color rather than the element colors.
            GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 0, vertexBuffer);
            GLES30.glVertexAttribPointer(1, 4, GLES30.GL_FLOAT, false, 0, lineColorBuffer);
            drawHouseLine();
        }

        // Both attributes are turned off at frame end so no later GL work on this context reads
        // these client buffers.
        GLES30.glDisableVertexAttribArray(0);
        GLES30.glDisableVertexAttribArray(1);
    }

    /**
     * 绘制2D房子墙
     */
    private void drawHouse() {

        // Loops over a quarter of the element count; fan i covers vertices i*8 to i*8+7, so with 8
        // elements fans start at 0 and 8. Line width affects only line primitives, not these fans.
        List<BaseElement> baseElements = model.getElements();

        for (int i = 0; i < baseElements.size() / 4; i++) {
            //每次画8个点
            BaseElement baseElement = baseElements.get(i);
            if (baseElement.isChecked()) {
                GLES30.glLineWidth(15f);
            } else {
                GLES30.glLineWidth(5f);
            }

            int first = i * 2 * 4, count = 2 * 4;
            GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, first, count);
        }
    }

    /**
     * 绘制3D模型房子
     */
    private void drawHouse3D() {

        // Each House3DElement owns a block of twice its element count of vertices in the 3D
        // buffer, drawn as one triangle fan. The start is wallcount times this wall's size, so
        // blocks line up when walls share one element count: 4 elements per wall gives starts 0,
        // 8, 16 with 8 vertices each.
        List<House3DElement> elements3Ds = model.getElement3Ds();

        GLES30.glLineWidth(5f);

        int wallcount = 0;
        for (int i = 0; i < elements3Ds.size(); i++) {

            House3DElement element3D = elements3Ds.get(i);
            List<BaseElement> baseElements = element3D.getElements();

            GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, wallcount * baseElements.size() * 2, baseElements.size() * 2);

            wallcount++;
        }
    }

    /**
     * 画房子的线框
     */
    private void drawHouseLine() {
        // Element i owns vertices 2i and 2i+1 of the element buffers, matching the two color
        // entries per element from getLineColorBuffer; one draw call per element leaves room for a
        // per-line width, though both branches set 5.
        List<BaseElement> baseElements = model.getElements();
        for (int i = 0; i < baseElements.size(); i++) {
            BaseElement baseElement = baseElements.get(i);
            if (!baseElement.isChecked()) {
                GLES30.glLineWidth(5f);
            }
            GLES30.glLineWidth(5f);
            //每条线两个顶点
            GLES30.glDrawArrays(GLES30.GL_LINES, (i * 2), 2);
        }
    }


    /**
     * Rotation input is handed straight to GLUtils; the renderer keeps no rotation state of its
     * own.
     */
    public void setRotateArrt(float[] puts, float mAngle, float xRotated, float yRotated, float zRotated) {
        mGLUtils.setRotateArrt(puts, mAngle, xRotated, yRotated, zRotated);
    }

    public float[] getAxis() {
        return mGLUtils.getAxis();
    }

    public float getAngle() {
        return mGLUtils.getAngle();
    }


    /**
     * Maps a touch in view pixels to normalized device coordinates with y flipped and x scaled by
     * aspect ratio, then divides both by 0.3. Example: on a 1000 by 500 surface, a touch at (750,
     * 125) gives gly = -(0.5 - 1) = 0.5 and glx = (1.5 - 1) * 2 = 1.0, then 1.667 and 3.333.
     */
    public void click(float x, float y) {
        //将屏幕坐标映射到GLSurfaceView坐标系
        float gly = y;
        float glx = x;

        gly = -(gly / mHeight * 2 - 1);
        glx = (glx / mWidth * 2 - 1) * mRatio;

        gly = gly / 0.3f;
        glx = glx / 0.3f;

        Log.e("location", String.format("x = %s,y = %s,  glx=%s, gly=%s", x, y, glx, gly));

        List<BaseElement> baseElements = model.getElements();
        // Every element's checked flag is overwritten, so a tap clears earlier selections, and
        // several elements end up checked if pointIsOnLine accepts the point for more than one.
        for (int i = 0; i < baseElements.size(); i++) {
            BaseElement baseElement = baseElements.get(i);
            PointElement baseE = new PointElement(glx, gly, 0);
            boolean isEffect = DrawUtil.pointIsOnLine(baseE, baseElement, zoom);
            baseElement.setChecked(isEffect);

            Log.e(TAG, "是否选中：" + (isEffect + "    长度 = " + isEffect));

            // The element's 3D length is computed only for the log line.
            PointElement p1 = baseElement.getStartPoint();
            PointElement p2 = baseElement.getEndPoint();
            double distance = Math.sqrt(Math.pow((p1.getX() - p2.getX()), 2) + Math.pow((p1.getY() - p2.getY()), 2) + Math.pow((p1.getZ() - p2.getZ()), 2));
            Log.e(TAG, String.format("x1=%s,y1=%s,z1=%s; x2=%s,y2=%s,z2=%s; distance = %s", p1.getX(), p1.getY(), p1.getZ(), p2.getX(), p2.getY(), p2.getZ(), distance));
        }
        // Only position buffers are rebuilt here; color buffers are left as they are.
        updateVertex();
    }

    /**
     * 选中后，更新VertexBuffer
     */
    public void updateVertex() {
        // Rebuilds the grid positions first, then the house positions, each scaled by
        // config.scale.
        updatePanel3D();
        updateHouseVertex();
    }

    private void updateHouseVertex() {

        vertexBuffer = mGLUtils.getFloatBuffer(model.getVertex(), mPanel3DConfig.scale);
        bottomVertexBuffer = mGLUtils.getFloatBuffer(model.getBottomVertex(), mPanel3DConfig.scale);
        vertex3DBuffer = mGLUtils.getFloatBuffer(model.getVertex3D(), mPanel3DConfig.scale);
    }

    private void updatePanel3D() {
        backgroundVertexBuffer = mGLUtils.getFloatBuffer(panel3DModel.getPanelVertexs(), mPanel3DConfig.scale);
    }


    private Light mLight;
}
