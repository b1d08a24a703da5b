/*
 * Renders drawing-library elements into export bitmaps, plus two small helpers for text images and
 * photo rotation. createBitmap fits all elements into the frame of a chosen paper size and draws
 * them black through drawElements. It then works out the printed scale and hands the result to
 * PageUtils.drawPageInfo for the title block. createImageDrawingBitmap instead crops to the photo
 * of an image project at the app scale. Both use drawElements, which renders through a translated
 * CanvasLaper, and both read ratio and unit settings from AppConfig.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.PageType;
import com.torvolio.robbiva.constant.ProjectType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片工具类：文字转图片、照片旋转、将项目图形绘制成导出用的图片
 */
public class BitmapUtils {

    /**
     * 图框边距（与PageUtils一致）及图形与图框的间距
     */
    private static final float PAGE_MARGIN = 34;
    /**
     * PAGE_MARGIN plus PAGE_PADDING, 54 pixels, is taken from each side of the page to get the
     * drawing area.
     */
    private static final float PAGE_PADDING = 20;
    /**
     * 图框右下角标题栏的高度（与PageUtils一致）
     */
    private static final float PAGE_INFO_HEIGHT = 100;

    /**
     * 将文字绘制成图片，图片大小刚好容纳文字
     */
    public static Bitmap textToBitmap(String text, int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Width is the measured text advance rounded up; height spans from the top to the bottom
        // font metric, so descenders fit.
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(fm.bottom - fm.top);
        // Empty text measures 0 wide and Bitmap.createBitmap rejects a zero size, hence the
        // minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // fm.top is negative, so a baseline at -fm.top lowers the text just enough for its highest
        // glyphs to start at y = 0.
        new Canvas(bitmap).drawText(text, 0, -fm.top, paint);
        return bitmap;
    }

    /**
     * 读取照片的旋转角度（Exif方向）
     *
     * @return 0、90、180或270
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // Orientations other than the three rotations, such as mirrored ones, leave degree at
            // 0, as does a file that cannot be read.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degree = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degree = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degree = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片旋转指定角度
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap and leaves the input untouched; for 90 or 270 the width and height
        // swap, and true turns on filtering while transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 将绘图项目绘制到指定纸张大小的白色图片上：图形缩放居中于图框内，右下角画出项目名称、日期、比例尺、纸张
     *
     * @param context  上下文
     * @param name     项目名称
     * @param elements 项目的图形
     * @param pageType 纸张
     */
    public static Bitmap createBitmap(Context context, String name, List<BaseElement> elements, PageType pageType) {
        float[] pageSize = pageType.getPageSize();
        // The page size is truncated to whole pixels for the bitmap, while the float values are
        // used for layout.
        Bitmap bitmap = Bitmap.createBitmap((int) pageSize[0], (int) pageSize[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        RectF bounds = getBounds(elements);
        // Example: a 1000 x 800 page leaves an area 1000 - 108 = 892 wide and 800 - 108 - 100 =
        // 592 high, the title block being taken from the height only.
        float areaWidth = pageSize[0] - 2 * (PAGE_MARGIN + PAGE_PADDING);
        float areaHeight = pageSize[1] - 2 * (PAGE_MARGIN + PAGE_PADDING) - PAGE_INFO_HEIGHT;
        // One scale for both axes keeps shapes in proportion; in the example, bounds of 446 x 148
        // give min(892 / 446, 592 / 148) = 2. Math.max keeps an empty drawing or a single point
        // from dividing by zero.
        float scale = Math.min(areaWidth / Math.max(bounds.width(), 1), areaHeight / Math.max(bounds.height(), 1));

        // 白底上用黑色绘制图形
        for (BaseElement element : elements) {
            // This changes the caller's elements: after export they stay black and unchecked.
            element.setColor(Color.BLACK);
            element.setChecked(false);
        }
        PanelConfig config = new PanelConfig();
        config.scale = scale;
        config.ratio = AppConfig.getRatio();
        config.measureUnitIndex = AppConfig.getMeasureUnit().getIndex();
        config.isOpenLabel = AppConfig.isOpenLabel();
        // Centers the scaled bounds in the area; in the example 54 + (892 - 446 * 2) / 2 = 54
        // across and 54 + (592 - 148 * 2) / 2 = 202 down.
        float left = PAGE_MARGIN + PAGE_PADDING + (areaWidth - bounds.width() * scale) / 2;
        float top = PAGE_MARGIN + PAGE_PADDING + (areaHeight - bounds.height() * scale) / 2;
        // Subtracting the scaled bounds corner puts a point at (bounds.left, bounds.top) at (left,
        // top) once coordinates are multiplied by scale.
        drawElements(context, canvas, config, elements, left - bounds.left * scale, top - bounds.top * scale);

        // 比例尺：图纸上的长度（厘米）比实际长度（1厘米），PageType.getScale(10)为纸张每毫米的像素数
        double pagePx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.CM, AppConfig.getRatio()) * scale;
        double paperCm = pagePx / pageType.getScale(10) / 10;
        String zoom = CommonUtil.getScaleValue(paperCm, 1);
        return PageUtils.drawPageInfo(context, bitmap, name, zoom, pageType);
    }

    /**
     * 将图片测量项目（照片及其上的标注）按屏幕显示的大小绘制成图片，只保留照片区域
     */
    public static Bitmap createImageDrawingBitmap(Context context, List<BaseElement> elements) {
        // 图片项目的画板为2000x2000，照片居中
        RectF area = new RectF(0, 0, 2000, 2000);
        // If several ImageElements are present, the last one in the list sets the area; with none,
        // the whole 2000 x 2000 board is kept.
        for (BaseElement element : elements) {
            if (element instanceof ImageElement) {
                ImageElement image = (ImageElement) element;
                area.set(image.getLocationX(), image.getLocationY(),
                        image.getLocationX() + image.getBitmapWidth(), image.getLocationY() + image.getBitmapHeight());
            }
        }
        float scale = AppConfig.getAppScale(context);
        // The output size is the area times the app scale, truncated to whole pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) (area.width() * scale), (int) (area.height() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        PanelConfig config = new PanelConfig();
        config.scale = scale;
        config.projectType = ProjectType.IMAGE.getType();
        config.ratio = AppConfig.getRatio();
        config.measureUnitIndex = AppConfig.getMeasureUnit().getIndex();
        // Labels are always drawn here, whatever the isOpenLabel setting used by page exports.
        config.isOpenLabel = true;
        // Negative offsets move the photo's top-left corner to the bitmap origin, so anything
        // outside the area falls off the canvas.
        drawElements(context, canvas, config, elements, -area.left * scale, -area.top * scale);
        return bitmap;
    }

    /**
     * 用画图的view（CanvasLaper）把图形画到canvas上，dx、dy为平移量
     */
    private static void drawElements(Context context, Canvas canvas, PanelConfig config, List<BaseElement> elements, float dx, float dy) {
        CanvasLaper laper = new CanvasLaper(context, config);
        laper.addElements(elements);
        // save and restore confine the translation to this drawing, leaving the canvas as it was
        // for later drawing.
        canvas.save();
        canvas.translate(dx, dy);
        laper.draw(canvas);
        canvas.restore();
    }

    /**
     * 所有图形的外接矩形（未缩放的画板坐标）
     */
    private static RectF getBounds(List<BaseElement> elements) {
        // Collects the start and end points of every element plus the extra points that each shape
        // type reaches, then unions them into one rectangle.
        List<PointElement> points = new ArrayList<>();
        for (BaseElement element : elements) {
            points.add(element.getStartPoint());
            points.add(element.getEndPoint());
            if (element instanceof NurbsElement) {
                points.addAll(((NurbsElement) element).getPathPoints());
            } else if (element instanceof ArcElement) {
                points.add(((ArcElement) element).getOnArcCenterPoint());
            } else if (element instanceof SquareElement) {
                SquareElement s = (SquareElement) element;
                points.addAll(Arrays.asList(s.getTopLeftPoint(), s.getTopRightPoint(), s.getBottomLeftPoint(), s.getBottomRightPoint()));
            } else if (element instanceof StairsElement) {
                StairsElement s = (StairsElement) element;
                points.addAll(Arrays.asList(s.getTopLeftPoint(), s.getTopRightPoint(), s.getBottomLeftPoint(), s.getBottomRightPoint()));
            } else if (element instanceof CylinderElement) {
                PointElement c = ((CylinderElement) element).getCenterPoint();
                // A cylinder's extent is its center plus or minus the distance to its control
                // point; center (100, 100) and control point (130, 140) give r = 50 and corners
                // (50, 50) and (150, 150).
                float r = (float) MathUtil.calcDist(c, ((CylinderElement) element).getControlPoint());
                points.add(new PointElement(c.getX() - r, c.getY() - r));
                points.add(new PointElement(c.getX() + r, c.getY() + r));
            }
        }
        RectF bounds = null;
        for (PointElement p : points) {
            // Null points are skipped; if there are no elements or all points are null, the result
            // is an empty RectF at the origin.
            if (p == null) continue;
            if (bounds == null) bounds = new RectF(p.getX(), p.getY(), p.getX(), p.getY());
            else bounds.union(p.getX(), p.getY());
        }
        return bounds == null ? new RectF() : bounds;
    }
}
