/*
 * Builds a zoomable, draggable drawing surface inside the caller's RelativeLayout. drawPanel
 * creates a RelativeLayout canvas holding a PanelView sized from the config's width and height
 * times scale, then centers it and installs the touch handler. While the action type is NON, one
 * finger drags the canvas by rewriting its margins, and a short, small touch becomes a click. Two
 * or more fingers feed the scale detector, whose listener resizes both views and shifts the
 * margins so the pinch focus stays put. CanvasLaper layers stack on the canvas under increasing
 * integer ids, and one may be marked current.
 */
package com.torvolio.drawlib;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.ActionType;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.drawlib.view.PanelView;

import java.util.LinkedHashMap;
import java.util.Map;

public class PanelManager {

    private static final String TAG = "PanelManager";

    private Context mContext;
    private PanelView mPanelView;
    private RelativeLayout mContainerView;
    private RelativeLayout mCanvasView;
    /**
     * Maps layer id to layer; LinkedHashMap keeps the layers in creation order.
     */
    private Map<Integer, CanvasLaper> mCanvasLaperMap ;
    /**
     * Null until setCurrentLaper picks an existing id, and reset to null when that layer is
     * removed.
     */
    private CanvasLaper mCurrentLaper;
    private ActionType mActionType;
    private CanvasOnClickListener mCanvasOnClickListener;
    private View.OnTouchListener mCanvasOnTouchListener;
    private AreaListener mAreaListener;
    /**
     * Canvas margins captured at the start of a drag or pinch. The drag handler and onScaleBegin
     * both overwrite them, and each move adds the finger offset to them.
     */
    private int mPanelLeftMargin = 0;
    private int mPanelTopMargin = 0;

    private ScaleGestureDetector mScaleGestureDetector;
    private boolean isGestureScale;

    /**
     * Private, so newInstance is the only way to construct one. The detector uses the application
     * context, and the action type starts as NON so the built-in pan and zoom are active.
     */
    private PanelManager(Context mContext ,RelativeLayout container) {
        this.mCanvasLaperMap = new LinkedHashMap<>();
        this.mContext = mContext;
        this.mActionType = ActionType.NON;
        this.isGestureScale = true;
        this.mContainerView = container;
        this.mScaleGestureDetector = new ScaleGestureDetector(mContext.getApplicationContext(), scaleGestureListener);
    }

    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // Snapshots taken in onScaleBegin; every onScale frame is computed from these, not from
        // the previous frame.
        private float mScale;
        private RelativeLayout.LayoutParams mPanelViewLp;
        private RelativeLayout.LayoutParams mCanvasViewLp;
        private float oX,oY;
        private float mFocusXScale,mFocusYScale;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mScale = mPanelView.getConfig().scale;
            mPanelViewLp = (RelativeLayout.LayoutParams) mPanelView.getLayoutParams();
            mCanvasViewLp = (RelativeLayout.LayoutParams) mCanvasView.getLayoutParams();
            mPanelTopMargin = mCanvasViewLp.topMargin;
            mPanelLeftMargin = mCanvasViewLp.leftMargin;
            // oX/oY place the pinch focus in container coordinates (canvas margin plus the focus
            // inside the canvas). mFocusX/YScale give the fraction of the scaled canvas under the
            // focus, e.g. focusX 250 on a 1000-wide canvas at scale 1 gives 0.25.
            oX = mPanelLeftMargin +detector.getFocusX();
            oY = mPanelTopMargin +detector.getFocusY();
            PanelConfig config = mPanelView.getConfig();
            mFocusXScale = detector.getFocusX()/(config.widht*config.scale);
            mFocusYScale = detector.getFocusY()/(config.height*config.scale);
            Log.e(TAG,"oX = " + oX +",oY = " + oY
                    +",  getFocusX = "+detector.getFocusX() +",getFocusY = " + detector.getFocusY() +",mFocusXScale = "+mFocusXScale+",mFocusYScale="+mFocusYScale);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isGestureScale){
                return false;
            }
            float scaleFactor = detector.getScaleFactor();
            // Scale is the begin-time snapshot times the reported factor; mScale itself never
            // changes during a gesture.
            float last_scale = mScale * scaleFactor;
            Log.e(TAG,"scaleFactor = "+scaleFactor);
            PanelConfig panelConfig = mPanelView.getConfig();
            // An out-of-range frame is rejected whole: neither the scale nor any size changes, so
            // the canvas stays at the last accepted size.
            if (last_scale < panelConfig.minZoomScale
                    || last_scale > panelConfig.maxZoomScale){
                return false;
            }
            panelConfig.scale = last_scale;
            // The PanelView and its canvas container get the same scaled size, so the drawing
            // fills the container.
            mPanelViewLp.height = (int) (panelConfig.height*panelConfig.scale);
            mPanelViewLp.width = (int) (panelConfig.widht*panelConfig.scale);

            mCanvasViewLp.height = (int) (panelConfig.height*panelConfig.scale);
            mCanvasViewLp.width = (int) (panelConfig.widht*panelConfig.scale);

            // Margins are solved so the focus keeps its container position. With oX 350 and
            // mFocusXScale 0.25, a width of 2000 gives leftMargin 350 - 500 = -150, and -150 + 500
            // lands back on 350.
            mCanvasViewLp.topMargin = (int) (oY - (panelConfig.scale*panelConfig.height) * mFocusYScale);
            mCanvasViewLp.leftMargin = (int) (oX - (panelConfig.scale*panelConfig.widht) * mFocusXScale);

            mCanvasView.setLayoutParams(mCanvasViewLp);
            mPanelView.setLayoutParams(mPanelViewLp);
            mPanelView.invalidate();
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            float currentSpan = detector.getCurrentSpan();

        }
    };

    /**
     * drawPanel must run first, since this reads mPanelView's config and adds to mCanvasView. The
     * new id is the largest existing id plus one, so the first layer gets 1, and ids {1, 3} give
     * 4; removing the top id lets it be reused.
     */
    public int createCanvasLaper(){
        int key = 0;
        for (Integer id:mCanvasLaperMap.keySet()){
            key = Math.max(key,id);
        }
        key++;
        CanvasLaper canvasLaper =  new CanvasLaper(mContext,mPanelView.getConfig());
        // The listener is copied at creation, so setAreaListener only reaches layers created
        // afterwards.
        canvasLaper.setAreaListener(mAreaListener);
        mCanvasLaperMap.put(key,canvasLaper);
        // Added after the PanelView, so the layer draws above it.
        mCanvasView.addView(canvasLaper);
        return key;
    }

    public void setAreaListener(AreaListener areaListener){
        this.mAreaListener = areaListener;
    }

    /**
     * An unknown id sets the current layer to null.
     */
    public void setCurrentLaper(int id){
        mCurrentLaper = mCanvasLaperMap.get(id);
    }

    public CanvasLaper getCurrentLaper(){
        return mCurrentLaper;
    }

    public void removeCanvasLaper(int id){

        // Drops the map entry, detaches the layer view and clears mCurrentLaper if it pointed to it.
        CanvasLaper laper = mCanvasLaperMap.remove(id);
        if (laper != null) {
            mCanvasView.removeView(laper);
            if (mCurrentLaper == laper) {
                mCurrentLaper = null;
            }
        }

    }

    public void setActionType(ActionType actionType){
        this.mActionType = actionType;
    }

    public ActionType getActionType(){
        return this.mActionType ;
    }

    public void setCanvasOnClickListener(CanvasOnClickListener listener){
        this.mCanvasOnClickListener = listener;
    }

    public void setCanvasOnTouchListener(View.OnTouchListener listener){
        this.mCanvasOnTouchListener = listener;
    }

    /**
     * Only entry point; drawPanel must follow before the canvas, layers or config are used.
     */
    public static PanelManager newInstance(Context context,RelativeLayout container){
        return new PanelManager(context,container);
    }

    public View getCanvasView(){
        return this.mCanvasView;
    }

    public void drawPanel(PanelConfig config){
        mCanvasView = new RelativeLayout(mContext);
        // Adding the view before reading its layout params makes the parent assign default
        // RelativeLayout params, which the later casts to RelativeLayout.LayoutParams rely on.
        mContainerView.addView(mCanvasView);
        ViewGroup.LayoutParams layoutParams = mCanvasView.getLayoutParams();
        // Pixel size is config size times scale, e.g. 800 x 600 at scale 1.5 becomes 1200 x 900.
        layoutParams.height =(int) (config.height *config.scale);
        layoutParams.width = (int) (config.widht *config.scale);
        mCanvasView.setLayoutParams(layoutParams);
        PanelView panelView = new PanelView(mContext);
        mCanvasView.addView(panelView);

        panelView.setConfig(config);
        ViewGroup.LayoutParams paramsPanelView = panelView.getLayoutParams();
        paramsPanelView.height = (int) (config.height*config.scale);
        paramsPanelView.width = (int) (config.widht*config.scale);
        panelView.setLayoutParams(paramsPanelView);

        panelView.invalidate();
        this.mPanelView = panelView;


        // Touch handling is wired first; centering is deferred until the container has been laid
        // out.
        openTouchListener();
        setPanelToCenter();
    }
    public void updatePanelView(){
        this.mPanelView.invalidate();
    }

    public PanelConfig getPenelConfig(){
        return this.mPanelView.getConfig();
    }
    public void setPanelToCenter(){
        // Posted so it runs after layout, when the container's size is known. A container 1080
        // wide with an 800-wide canvas gives leftMargin 140, and a canvas wider than the container
        // gets a negative margin.
        mContainerView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCanvasView.getLayoutParams();
                //居中位置
                float left = (mContainerView.getWidth() - layoutParams.width)/2.0F;
                float top = (mContainerView.getHeight() - layoutParams.height)/2.0F;

                layoutParams.leftMargin = (int) left;
                layoutParams.topMargin =(int) top;

                mCanvasView.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * @return float[] centerX centerY
     */
    public float[] getCanvasCenterPoint(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCanvasView.getLayoutParams();
        int left = layoutParams.leftMargin;
        int top = layoutParams.topMargin;
        float[] center = new float[2];
        // Container center expressed in canvas coordinates, for margins of either sign.
        float centerx = (mContainerView.getWidth()/2.0F) - left;
        float centery = (mContainerView.getHeight()/2.0F) - top;

        center[0] = centerx;
        center[1] = centery;
        return center;
    }

    private void openTouchListener(){
        mCanvasView.setOnTouchListener(new View.OnTouchListener() {
            float startRawX,startRawY;
            RelativeLayout.LayoutParams lp;
            int containerWidth = 0;
            int containerHeight = 0;
            int canvasWidth = 0;
            int canvasHeight = 0;
            long startTime = 0L;
            boolean isHandleActionDown;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Built-in pan, tap and zoom run only in NON mode, but the external touch listener
                // still receives every event in any mode.
                if (mActionType ==ActionType.NON){
                    handleActionByNON(v,event);
                }
                if (mCanvasOnTouchListener!=null){
                    mCanvasOnTouchListener.onTouch(v,event);
                }

                // Always consumes the event, so the canvas keeps receiving the rest of the
                // gesture.
                return true;
            }

            private boolean handleActionByNON(View v, MotionEvent event){
                // Any multi-finger event goes to the scale detector and clears the drag anchor.
                // The first single-finger move afterwards then re-anchors instead of jumping by
                // the distance covered during the pinch.
                if (event.getPointerCount()>=2){
                    mScaleGestureDetector.onTouchEvent(event);
                    isHandleActionDown = false;
                    return true;
                }
                int action = event.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        handlerActionDown(event);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawX,rawY;

                        // A move with no anchored down, as after a pinch, only records a new
                        // anchor.
                        if (!isHandleActionDown){
                            handlerActionDown(event);
                        }else {
                            // Raw screen coordinates are used because the canvas itself moves,
                            // which would shift view-local coordinates under the finger; e.g.
                            // margin 140 plus a 60-pixel drag gives 200.
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            float distanceX = rawX - startRawX;
                            float distanceY = rawY - startRawY;
                            int left = (int) distanceX + mPanelLeftMargin;
                            int top = (int) distanceY + mPanelTopMargin;
                            lp.setMargins(left,top,0,0);
                            mCanvasView.setLayoutParams(lp);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long endTime = System.currentTimeMillis();

                        float endRawX = event.getRawX();
                        float endRawY = event.getRawY();

                        // A tap means under 500 ms and under 5 raw pixels on each axis. The click
                        // receives view-local coordinates, which are in scaled canvas pixels.
                        if ((endTime-startTime < 500) && Math.abs(endRawX-startRawX)<5 && Math.abs(endRawY-startRawY)<5){
                            if (mCanvasOnClickListener!=null){
                                mCanvasOnClickListener.onClick(event.getX(),event.getY());
                            }

                        }
                        isHandleActionDown = false;

                        break;
                }
                return true;
            }

            // Records the drag anchor: finger position, current margins into the shared fields,
            // canvas and container sizes, and the start time used for tap detection.
            private void handlerActionDown(MotionEvent event){
                startRawX = event.getRawX();
                startRawY = event.getRawY();

                lp = (RelativeLayout.LayoutParams) mCanvasView.getLayoutParams();
                mPanelLeftMargin = lp.leftMargin;
                mPanelTopMargin = lp.topMargin;
                canvasWidth = lp.width;
                canvasHeight = lp.height;
                containerWidth = mContainerView.getWidth();
                containerHeight = mContainerView.getHeight();
                startTime = System.currentTimeMillis();
                isHandleActionDown = true;
            }
        });
    }

    /**
     * Disabling only blocks resizing in onScale; multi-finger events still go to the detector and
     * still reset the drag anchor.
     */
    public void setIsGestureScale(boolean isGestureScale) {
        this.isGestureScale = isGestureScale;
    }
}
