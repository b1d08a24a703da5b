/*
 * Draws door symbols on an Android Canvas from an element's start and end points, with every model
 * coordinate multiplied by the panel config's scale. Each single-leaf style draws a dashed line
 * between the two points and picks a hinge point. It finds a third point at the same distance from
 * the hinge, at a right angle to that line, then draws a solid quarter arc and a leaf line from
 * the hinge. Style 3 hinges at the start and style 4 at the end, turning the other way; style 6
 * splits the span at its midpoint and draws one of each.
 */
package com.torvolio.drawlib.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.util.MathUtil;

public class DoorPainter {
  /**
   * Shared with the caller: the dashed line uses whatever color and width it holds on entry, and
   * each method leaves it solid, stroked and set to the element's width and assist color.
   */
  private Paint mPaint;
  private PanelConfig mPanelConfig;

  public DoorPainter(Paint paint, PanelConfig panelConfig) {
    this.mPaint = paint;
    this.mPanelConfig = panelConfig;
  }

  /**
   * Hinge is sp and radius r is the sp–ep distance; fp is ep turned 90 degrees about sp, e.g. sp
   * (0,0), ep (10,0) gives fp (0,10), and ep (0,10) gives fp (-10,0).
   */
  public void drawDoorByStyle3(Canvas canvas, BaseElement element) {
    PointElement sp = element.getStartPoint();
    PointElement ep = element.getEndPoint();
    float scale = mPanelConfig.scale;
    // Export gets a shorter dash (2 on, 4 off) than on-screen drawing (5 on, 10 off); these
    // lengths are not multiplied by scale.
    if (mPanelConfig.isExport) {
      mPaint.setPathEffect(new DashPathEffect(new float[] { 2, 4 }, 2));
    } else {
      mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 10 }, 5));
    }
    canvas.drawLine(sp.getX() * scale, sp.getY() * scale, ep.getX() * scale, ep.getY() * scale, mPaint);

    double bevelEdgeLen = MathUtil.calcDist(sp, ep);
    PointElement fp = null;
    // Axis-aligned spans skip the general branch, whose divisor k and slope p would be zero or
    // undefined; sp equal to ep lands here and gives fp equal to sp.
    if (sp.getX() == ep.getX()) {
      fp = new PointElement(ep.getX() + (sp.getY() - ep.getY()), sp.getY());
    } else if (sp.getY() == ep.getY()) {
      fp = new PointElement(sp.getX(), ep.getY() + (ep.getX() - sp.getX()));
    } else {
      // 需要知道的： 圆心x,y,以及最终落点x，y
      // 圆方程: (x-e)^2+(y-f)^2=r^2 ---> x^2-2xe+e^2+y^2-2yf+f^2=r^2
      // 直线方程：y = kx+a ---> (-k)x+y=a
      // x1*x1-2*x1*e+e*e+y1*y1-2*y1*f+f*f-r*r=0;
      // f*f+e*e-r*r-2*x1*e-2*y1*f=-x1*x1-y1*y1;
      double k = sp.getX() * 2f - ep.getX() * 2f;
      // m works out to sp.x + p·sp.y, so x = m - p·y is the line through sp perpendicular to
      // sp–ep; e.g. sp (0,0), ep (10,10) gives r² = 200, k = -20, m = 0, p = 1.
      double m = (Math.pow(bevelEdgeLen, 2) + Math.pow(sp.getX(), 2) - Math.pow(ep.getX(), 2) + Math.pow(sp.getY(), 2) - Math.pow(ep.getY(), 2)) / k;
      double p = (sp.getY() - ep.getY()) / (sp.getX() - ep.getX());
      double w = (p * (m - sp.getX()) + sp.getY()) / Math.sqrt(Math.pow(p, 2) + 1);
      // Putting that line into the circle of radius r about sp gives y = (w ± sqrt(r² - sp.y² - (m
      // - sp.x)² + w²)) / sqrt(p² + 1), the sign chosen by whether sp is left of ep; in the
      // example w = 0, y1 = 10, x1 = -10, fp = (-10,10).
      double y1 = 0;
      if (sp.getX() < ep.getX()) {
        y1 = (Math.sqrt((Math.pow(bevelEdgeLen, 2) - Math.pow(sp.getY(), 2) - Math.pow((m - sp.getX()), 2) + Math.pow(w, 2))) + w) / Math.sqrt(Math.pow(p, 2) + 1);
      } else {
        y1 = (-Math.sqrt((Math.pow(bevelEdgeLen, 2) - Math.pow(sp.getY(), 2) - Math.pow((m - sp.getX()), 2) + Math.pow(w, 2))) + w) / Math.sqrt(Math.pow(p, 2) + 1);
      }
      float x1 =  (float) (m - p * y1);
      fp = new PointElement(x1, (float)y1);
    }
    // atan2 gives the fp-to-sp direction; adding 90 turns it to sp-to-ep, so the sweep runs from
    // ep round to fp, e.g. fp (0,10), sp (0,0): atan2(-10,0) = -90, start 0.
    double startAngle = (Math.atan2(sp.getY() * scale - fp.getY() * scale, sp.getX() * scale - fp.getX() * scale) * 180 / Math.PI) + 90;

    mPaint.setPathEffect(null);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(element.getStrokeWidth());
    mPaint.setColor(element.getStyleAssistColor());
    final double sweepAngle = 90;
    int roundedSweep = (int) (sweepAngle + 0.5);
    if (roundedSweep != 0 && roundedSweep != 360) {
      // The oval is the square around the circle of radius r about sp, in pixels.
      RectF rect = new RectF();
      float radius = (float) bevelEdgeLen;
      rect.top = (sp.getY() - radius) * scale;
      rect.bottom = (sp.getY() + radius) * scale;
      rect.left = (sp.getX() - radius) * scale;
      rect.right = (sp.getX() + radius) * scale;
      canvas.drawArc((rect), (float) startAngle, (float) sweepAngle, false, mPaint);
    }
    canvas.drawLine(sp.getX() * scale, sp.getY() * scale, fp.getX() * scale, fp.getY() * scale, mPaint);
  }
  
  
  /**
   * Mirror of style 3 with ep as hinge: fp is sp turned 90 degrees about ep the other way, e.g. sp
   * (0,0), ep (10,0) gives fp (10,10).
   */
  public void drawDoorByStyle4(Canvas canvas, BaseElement element) {
    PointElement sp = element.getStartPoint();
    PointElement ep = element.getEndPoint();
    float scale = mPanelConfig.scale;
    if (mPanelConfig.isExport) {
      mPaint.setPathEffect(new DashPathEffect(new float[] { 2, 4 }, 2));
    } else {
      mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 10 }, 5));
    }
    canvas.drawLine(sp.getX() * scale, sp.getY() * scale, ep.getX() * scale, ep.getY() * scale, mPaint);
    double bevelEdgeLen = MathUtil.calcDist(sp, ep);
    PointElement fp = null;
    if (sp.getX() == ep.getX()) {
      fp = new PointElement(ep.getX() + (sp.getY() - ep.getY()), ep.getY());
    } else if (sp.getY() == ep.getY()) {
      fp = new PointElement(ep.getX(), ep.getY() + (ep.getX() - sp.getX()));
    } else {
      // 需要知道的： 圆心x,y,以及最终落点x，y
      // 圆方程: (x-e)^2+(y-f)^2=r^2 ---> x^2-2xe+e^2+y^2-2yf+f^2=r^2
      // 直线方程：y = kx+a ---> (-k)x+y=a
      // x1*x1-2*x1*e+e*e+y1*y1-2*y1*f+f*f-r*r=0;
      // f*f+e*e-r*r-2*x1*e-2*y1*f=-x1*x1-y1*y1;
      double k = ep.getX() * 2f - sp.getX() * 2f;
      // Here m = ep.x + p·ep.y, the perpendicular through ep; for sp (0,0), ep (10,10): k = 20, m
      // = 20, y1 = 20, x1 = 0, fp = (0,20).
      double m = (Math.pow(bevelEdgeLen, 2) + Math.pow(ep.getX(), 2) - Math.pow(sp.getX(), 2) + Math.pow(ep.getY(), 2) - Math.pow(sp.getY(), 2)) / k;
      double p = (ep.getY() - sp.getY()) / (ep.getX() - sp.getX());
      double w = (p * (m - ep.getX()) + ep.getY()) / Math.sqrt(Math.pow(p, 2) + 1);
      double y1 = 0;
      if (sp.getX() < ep.getX()) {
        y1 = (Math.sqrt((Math.pow(bevelEdgeLen, 2) - Math.pow(ep.getY(), 2) - Math.pow((m - ep.getX()), 2) + Math.pow(w, 2))) + w) / Math.sqrt(Math.pow(p, 2) + 1);
      } else {
        y1 = (-Math.sqrt((Math.pow(bevelEdgeLen, 2) - Math.pow(ep.getY(), 2) - Math.pow((m - ep.getX()), 2) + Math.pow(w, 2))) + w) / Math.sqrt(Math.pow(p, 2) + 1);
      }
      float x1 =  (float) (m - p * y1);
      fp = new PointElement(x1, (float)y1);
    }
    // Adding 180 turns fp-to-ep into ep-to-fp, so the arc runs from fp round to sp; e.g. ep
    // (10,0), fp (10,10) sweeps 90 to 180.
    double startAngle = (Math.atan2(ep.getY() * scale - fp.getY() * scale, ep.getX() * scale - fp.getX() * scale) * 180 / Math.PI) + 180;

    mPaint.setPathEffect(null);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(element.getStrokeWidth());
    mPaint.setColor(element.getStyleAssistColor());
    final double sweepAngle = 90;
    int roundedSweep = (int) (sweepAngle + 0.5);
    if (roundedSweep != 0 && roundedSweep != 360) {
      RectF rect = new RectF();
      float radius = (float) bevelEdgeLen;
      rect.top = (ep.getY() - radius) * scale;
      rect.bottom = (ep.getY() + radius) * scale;
      rect.left = (ep.getX() - radius) * scale;
      rect.right = (ep.getX() + radius) * scale;
      canvas.drawArc((rect), (float) startAngle, (float) sweepAngle, false, mPaint);
    }
    canvas.drawLine(ep.getX() * scale, ep.getY() * scale, fp.getX() * scale, fp.getY() * scale, mPaint);
  }
  
  
  public void drawDoorByStyle6(Canvas canvas, BaseElement element) {
    PointElement sp = element.getStartPoint();
    PointElement ep = element.getEndPoint();
    PointElement mp = new PointElement((ep.getX() + sp.getX()) / 2, (ep.getY() + sp.getY()) / 2);
    // Saved because drawDoorByStyle3 leaves the paint at the element's width and assist color;
    // restoring it lets style 4 draw its half of the dashed line like the first half.
    Paint.Style style = mPaint.getStyle();
    int color = mPaint.getColor();
    float strokeWidth = mPaint.getStrokeWidth();
    // The temporary elements carry only the four values the two methods read; both arcs end at mp.
    BaseElement element1 = new BaseElement();
    element1.setStartPoint(sp);
    element1.setEndPoint(mp);
    element1.setStrokeWidth(element.getStrokeWidth());
    element1.setStyleAssistColor(element.getStyleAssistColor());
    drawDoorByStyle3(canvas, element1);
    mPaint.setStrokeWidth(strokeWidth);
    mPaint.setColor(color);
    mPaint.setStyle(style);
    BaseElement element2 = new BaseElement();
    element2.setStartPoint(mp);
    element2.setEndPoint(ep);
    element2.setStrokeWidth(element.getStrokeWidth());
    element2.setStyleAssistColor(element.getStyleAssistColor());
    drawDoorByStyle4(canvas, element2);
  }
}
