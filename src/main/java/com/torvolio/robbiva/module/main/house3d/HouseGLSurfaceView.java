/*
 * OpenGL ES 3 surface view that sends user input to a HouseRender through setRotateArrt, always
 * passing the current eye point. A single-finger vertical drag moves the eye's Y and Z. The drag
 * offset, added onto the position saved when the last gesture ended, becomes a rotation axis
 * perpendicular to the drag and an angle in proportion to the drag length over the view's
 * diagonal. With two or more fingers, events go to a scale detector that changes the renderer
 * config's scale within its limits. The fragment calls the public methods to step the angle, set
 * the axis, nudge the eye and replace the geometry.
 */
package com.torvolio.robbiva.module.main.house3d;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.torvolio.drawlib.ScaleGestureDetector;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.robbiva.util.MyLog;

import java.util.List;

public class HouseGLSurfaceView extends GLSurfaceView{


    private static final String TAG = HouseGLSurfaceView.class.getSimpleName();

    /**
     * Set only on ACTION_DOWN, or on the first single-finger event after a pinch; moves are
     * measured from this anchor, not from the last event.
     */
    private float mPreviousX;
    private float mPreviousY;

    /**
     * Eye point passed to the renderer on every change; both constructors start it at (0, -10, 5).
     */
    private float mEyeX;
    private float mEyeY;
    private float mEyeZ;

    //记录手势移动结束后的坐标位置，避免下次手势移动后图形出现跳屏问题
    private float mFinalX;
    /**
     * Stored with Y inverted, (previousY - y), because screen Y grows downward.
     */
    private float mFinalY;

    //手势按下时的Y 和 Z的坐标位置
    private float mDownEyeY;
    private float mDownEyeZ;

    //角度系数，将手势移动的距离转换成角度，保证达到相同的视觉体验 角度 = 手势距离 * rate
    private float mRate = 1;

    /**
     * Created only by the four-argument constructor, which also installs it as the renderer.
     */
    private HouseRender mRender;

    /**
     * True while two or more fingers are down; the next single-finger event then takes the down
     * branch and re-anchors, so the pinch is not read as a drag.
     */
    private boolean isScale;

    private ScaleGestureDetector mScaleGestureDetector;

    public HouseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(3);

        mEyeY = -10;
        mEyeZ = 5;
    }

    public HouseGLSurfaceView(Context context, List<BaseElement> verticexElements, List<House3DElement> normalElements, List<BaseElement> bottomElements){
        super(context);
        //设置opengl 3
        setEGLContextClientVersion(3);

        Panel3DConfig config = new Panel3DConfig();
        mRender = new HouseRender(context, verticexElements, normalElements, bottomElements, config);

        setRenderer(mRender);

        mEyeY = -10;
        mEyeZ = 5;
        isScale = false;

        mScaleGestureDetector = new ScaleGestureDetector(context.getApplicationContext(), scaleGestureListener);
    }

    /**
     * Swaps the renderer's geometry for new lists, for example after a height change, and requests
     * a redraw.
     */
    public void update(List<House3DElement> normalElements, List<BaseElement> bottomElements){
        mRender.updateHeight(normalElements, bottomElements);
        requestRender();
    }


    /********
     * 调试相关
     */
    public void angleJia(){
        // Steps the renderer's own angle by one degree with no wrapping; 359 becomes 360.
        mRender.setRotateArrt(mRender.getAxis(), mRender.getAngle() + 1, mEyeX, mEyeY, mEyeZ);
        requestRender();
    }

    public void angleJian(){
        mRender.setRotateArrt(mRender.getAxis(), mRender.getAngle() - 1, mEyeX, mEyeY, mEyeZ);
        requestRender();
    }

    /**
     * Offsets are relative and add up; the new eye is sent to the renderer with the current axis
     * and angle.
     */
    public void setEye(float x, float y, float z){
        mEyeX += x;
        mEyeY += y;
        mEyeZ +=z;

        MyLog.e(TAG, "mEyeX = " + mEyeX + ",mEyeY = " + mEyeY + "mEyeZ = " + mEyeZ);

        mRender.setRotateArrt(mRender.getAxis(), mRender.getAngle(), mEyeX, mEyeY, mEyeZ);
    }


    public void setAxis(float x, float y, float z){
        // Writes into the array returned by getAxis, then passes that same array back with the
        // current angle.
        float[] axis = mRender.getAxis();
        axis[0] = x;
        axis[1] = y;
        axis[2] = z;
        mRender.setRotateArrt(axis, mRender.getAngle(), mEyeX, mEyeY, mEyeZ);
    }

    /**
     * 处理触摸事件
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Pinch events go only to the scale detector and never rotate the model.
        if (event.getPointerCount() >= 2) {
            mScaleGestureDetector.onTouchEvent(event);
            isScale = true;
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        // Only a move or up inside an ongoing single-finger gesture lands here; a down, or the
        // first event after a pinch, takes the else branch.
        if (action != MotionEvent.ACTION_DOWN && !isScale) {
            if (action == MotionEvent.ACTION_MOVE) {
                MyLog.e(TAG, "x = " + x + ",y = " + y);
                //根据Y方向的拖动距离调整观察点的Y和Z坐标
                float dy = event.getY() - mPreviousY;
                // Eye Y follows the vertical drag at 0.02 units per pixel from the value saved at
                // touch down; dragging 200 px down from -10 gives -6.
                float ey = mDownEyeY + dy * 0.02f;

                // Eye Y is kept within [-14, 0]. When it is clamped, eye Z is not updated; inside
                // the range, Z moves by the same amount as Y.
                if (ey > 0){
                    mEyeY = 0;
                }else if(ey < -14){
                    mEyeY = -14;
                }else {
                    mEyeY = ey;
                    mEyeZ = mDownEyeZ + dy * 0.02f;
                }

                MyLog.e(TAG, "dy = " + dy + ",mEyeY = " + mEyeY + ",mEyeZ = " + mEyeZ);
                // Each move also refreshes the rotation from the drag offset.
                requestRender(x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                //当手势抬起时，更新（mFinalX, mFinalY）的值确保由于 手势每次触发时都是从MotionEvent.ACTION_DOWN开始所以 x y 的值从 0 开始，导致每次手势按下都会回到初始的位置。
                requestRender(x, y);
                // Adds this gesture's offset into mFinalX and mFinalY so the next gesture
                // continues from where this one ended.
                mFinalX = mFinalX + (x - mPreviousX);
                mFinalY = mFinalY + (mPreviousY - y);
            }
        } else {
            //按下，或多点触控之后的第一个单点事件，重新记录起点
            mPreviousX = x;
            mPreviousY = y;


            // Saves the eye at touch down so that moves apply their change from this value.
            mDownEyeY = mEyeY;
            mDownEyeZ = mEyeZ;

            // On the first gesture mFinalX is seeded with the view's diagonal, which getRate turns
            // into a full 360-degree turn about Y; for 1080x1920 the diagonal is about 2203.
            if (mFinalX == 0 ){
                float w = getWidth();
                float h = getHeight();
                MyLog.e(TAG, "W = " + w +",H = " + h);
                mFinalX = (float)Math.sqrt(w * w + h * h);
            }

            requestRender(x, y);
        }
        // Reset after every single-finger event so that only the first event after a pinch
        // re-anchors.
        isScale = false;
        return true;
    }

    /**
     * Total offset is the saved offset plus (current - anchor), with Y inverted; this becomes the
     * axis and the angle sent to the renderer.
     */
    private void requestRender(float x, float y) {
        //结果坐标 = 之前的坐标（finalXY） + 当前触摸的坐标(MOVE) - 第一次触摸的坐标（DOWN）
        getRate();
        float lastX = mFinalX + (x - mPreviousX);
        float lastY = mFinalY + (mPreviousY - y);
        float[] axis = getRotationAxis(lastX, lastY);
        float angle = getRotationAngle(lastX, lastY);
        MyLog.e(TAG, String.format("axis.x = %s,axis.y = %s,axis.z = %s, angle = %s", axis[0], axis[1], axis[2], angle));

        mRender.setRotateArrt(axis, angle, mEyeX, mEyeY, mEyeZ);
        requestRender();
    }



    /**
     * Sets the zoom, rebuilds the vertices and resets the rotation.
     */
    public void setZoom(float zoom){
        mRender.setZoom(zoom);
        updateVertex();
    }

    /**
     * After rebuilding the vertices the rotation is reset to 0 degrees about Z, dropping any drag
     * rotation.
     */
    private void updateVertex(){
        mRender.updateVertex();

        float[] axis = new float[]{0,0,1};
        mRender.setRotateArrt(axis, 0, mEyeX, mEyeY, mEyeZ);
        requestRender();
    }


    /**
     * The axis (-y, x, 0) is perpendicular to the drag and as long as the drag; a drag of (100, 0)
     * gives (0, 100, 0), a turn about Y. A drag near zero length falls back to the Z axis.
     */
    private float[] getRotationAxis(float x, float y){

        float[] axis = new float[]{
                0,0,1
        };

        float v = (float)Math.sqrt(x * x + y * y);

        if (v < 0.000001f) {
            return axis;
        }

        //旋转轴垂直于手势的移动方向
        axis[0] = -y;
        axis[1] =  x;
        axis[2] = 0;

        Log.e("angle", String.format("x = %s,y = %s,z = %s", axis[0], axis[1], axis[2]));
        return axis;
    }

    /**
     * The angle is the distance times mRate. When x < 0 and x + y < 0 it is mirrored to 360 -
     * angle, and anything over 360 is wrapped once; with a rate of 0.2, (-300, 0) gives 60, then
     * 300.
     */
    private float getRotationAngle(float x, float y){
        float d = (float) Math.sqrt(x * x + y * y);
        float angle = d * mRate;

        MyLog.e(TAG, "dx = " + x + ",dy = " + y + ",d = " + d + ",angle = " + angle + ",mRate = " + mRate);

        if (x + y < 0 && x < 0){
            if (angle < -360){
                angle += 360;
            }
            angle = 360 - angle;
        }

        if (angle > 360){
            angle -=360;
        }

        return angle;
    }

    /**
     * Sets the rate so that dragging the full diagonal equals 360 degrees; a 1080x1920 view gives
     * about 0.163 degrees per pixel.
     */
    private void getRate(){
        float w = getWidth();
        float h = getHeight();

        float d = (float) Math.sqrt(w * w + h * h);
        mRate = 360f/d;

        Log.e("angle", String.format("w = %s,h = %s,mRate = %s", w, h, mRate));
    }


    /**
     * Pinch zoom: the config's scale at the start of the pinch is saved, and each step multiplies
     * it by the detector's factor.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float mScale;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScale = mRender.getPanel3DConfig().scale;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                float scale = mScale * scaleFactor;
                Panel3DConfig config = mRender.getPanel3DConfig();
                // A result outside [minZoomScale, maxZoomScale] is dropped without change, so the
                // zoom stops at the limit.
                if (scale < config.minZoomScale || scale > config.maxZoomScale) {
                    return false;
                }
                config.scale = scale;
                // Vertices are rebuilt from the new config scale before the redraw.
                mRender.updateVertex();
                requestRender();
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
}
