/*
 * Custom View that fills its area with the config's background color and draws a grid of dots at
 * the cell corners, with all sizes multiplied by the config's scale. It holds one PanelConfig, a
 * default one until setConfig replaces it, and one reused Paint; onDraw also logs the dot counts
 * and how long it took.
 */
package com.torvolio.drawlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torvolio.drawlib.config.PanelConfig;

public class PanelView extends View {
  private static final String TAG = "PanelView";
  private PanelConfig mConfig;
  private Paint mPaint;

  public PanelView(Context context) {
    super(context);
    this.mConfig = new PanelConfig();
    initPaint();
  }

  public PanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mConfig = new PanelConfig();
    initPaint();
  }

  public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mConfig = new PanelConfig();
    initPaint();
  }

  public PanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.mConfig = new PanelConfig();
    initPaint();
  }

  /**
   * The view keeps this reference, so later field changes to pc, or to the object getConfig
   * returns, show up on the next onDraw.
   */
  public void setConfig(PanelConfig pc) {
    this.mConfig = pc;
  }

  public PanelConfig getConfig() {
    return mConfig;
  }

  private void initPaint() {
    mPaint = new Paint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Log.e(TAG, "onDraw...................");
    long s = System.currentTimeMillis();

    float strokeWidth = mConfig.gridStrokeWidth * mConfig.scale;
    float cellWidth = mConfig.gridCellWidth * mConfig.scale;
    float cellHeight = mConfig.gridCellHeight * mConfig.scale;

    // 整个背景
    canvas.drawColor(mConfig.panelBackgroundColor);
    // 画网格
    if (strokeWidth < 1) {
      mPaint.setStrokeWidth(1f);  
    } else {
      mPaint.setStrokeWidth(strokeWidth); // TODO:考虑线条宽度为0.1px的情况
    }
    int width = (int) (mConfig.widht * mConfig.scale); 
    int height = (int) (mConfig.height * mConfig.scale);
    // The +1 and the <= loops give count+1 dots per row: width 1000 and cell 100 make 11, so 12
    // dots at x = 0 to 1100.
    int xLintCount = (int) (width / cellWidth) + 1;
    int yLintCount = (int) (height / cellHeight) + 1;
    Log.e(TAG, "xLineCount = " + xLintCount + " , yLineCount = " + yLintCount + ",width = " + width + " ,height = " + height + " scale = " + mConfig.scale);
    float x = 0, y = 0;
    for (int i = 0; i <= xLintCount; i++) {
      mPaint.setColor(mConfig.gridColor);
      y = 0;
      for (int j = 0; j <= yLintCount; j++) {
        // The dot radius is the scale itself, so dots grow with zoom.
        canvas.drawCircle(x, y, mConfig.scale, mPaint);
        y += cellHeight;
      }
      x += cellWidth;
    }
    Log.e(TAG, "Time = " + (System.currentTimeMillis() - s));
  }
}
