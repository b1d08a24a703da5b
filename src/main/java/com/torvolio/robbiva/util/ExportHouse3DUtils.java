/*
 * Turns 2D drawing elements into line segments for a 3D house view, in two stages.
 * convertToBootom3DElements flattens each drawing element into floor-level LineElements: lines are
 * copied with door and window heights converted from millimetres to pixels, curves (NURBS, arcs
 * and cylinder outlines) are broken into short straight segments, and squares and stairs become
 * four-edged outlines that carry a pixel height and an entity type. convertTo3DElements then turns
 * each line into a vertical rectangle of four edges, rising to the element's own height for
 * stairs, squares and cylinders and to the converted wall height for everything else, with door
 * and window frames added first. convertToObject3DElements does the same for stairs lines only,
 * between floor height and floor height plus height. Every method is static and uses CommonUtil's
 * pixel conversion with AppConfig's ratio, and no state is kept between calls.
 */
package com.torvolio.robbiva.util;

import android.graphics.Color;
import android.util.Log;

import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers use it without an instance.
 */
public class ExportHouse3DUtils {
    /**
     * Log tag used by the step-size logging in stairsElementTo3DElement.
     */
    private static final String TAG = "ExportHouse3DUtils";
    /**
     * Colour of the vertical rectangle built in convertTo3DElements for every line whose entity
     * type is not stairs, square or cylinder.
     */
    private static final int wallColor = Color.parseColor("#2496B4");
    /**
     * Used for both door and window frames in convertTo3DElements, so the two cannot be told apart
     * by colour.
     */
    private static final int doorColor = Color.argb(255, 34, 43, 56);
    /**
     * Colour for stairs, square and cylinder rectangles in convertTo3DElements and for every edge
     * from convertToObject3DElements.
     */
    private static final int objectColor = Color.argb(255, 248, 205, 55);


    /**
     * Builds the floor-level outline list in input order, appending each element's lines as soon
     * as it is met. An element that is none of the handled types, including a BaseBlockElement
     * that is not stairs, square or cylinder, adds nothing. An empty input gives an empty list.
     */
    public static List<BaseElement> convertToBootom3DElements(List<BaseElement> drawData) {
        List<BaseElement> elements = new ArrayList<>();
        for (int i = 0; i < drawData.size(); i++) {
            BaseElement baseElement = drawData.get(i);
            // Images produce no lines; the continue keeps them out of every branch below.
            if (baseElement instanceof ImageElement) {
                continue;
            }

            // LineElement is tested first, so a type that is both a LineElement and one of the
            // later classes takes this branch.
            if (baseElement instanceof LineElement) {
                LineElement lineElement = lineElementTo3DElement((LineElement) baseElement);
                elements.add(lineElement);

            } else if (baseElement instanceof NurbsElement) {
                List<LineElement> lineElements = nurbsElementTo3DElement((NurbsElement) baseElement);
                elements.addAll(lineElements);
            } else if (baseElement instanceof ArcElement) {
                List<LineElement> lineElements = arcElementTo3DElement((ArcElement) baseElement);
                elements.addAll(lineElements);
            } else if (baseElement instanceof BaseBlockElement) {
                // Stairs are split into steps by stairsElementTo3DElement2, which sizes steps at
                // 180 mm.
                if (baseElement instanceof StairsElement) {
                    List<LineElement> lineElements = stairsElementTo3DElement2((StairsElement) baseElement);
                    elements.addAll(lineElements);
                } else if (baseElement instanceof SquareElement) {
                    List<LineElement> lineElements = squareElementTo3DElement((SquareElement) baseElement);
                    elements.addAll(lineElements);
                } else if (baseElement instanceof CylinderElement) {
                    List<LineElement> lineElement = cylinderElementTo3DElement((CylinderElement) baseElement);
                    elements.addAll(lineElement);
                }
            }
        }
        return elements;
    }

    /**
     * Only lines whose entity type is STAIRS produce output. Each becomes a vertical rectangle of
     * four objectColor edges, with its bottom at floorHeight and its top at floorHeight + height,
     * traced start-bottom, end-bottom, end-top, start-top and back. Other lines are dropped, so an
     * input with no stairs gives an empty list. Example: floorHeight 20 and height 30 put the base
     * at z = 20 and the top at z = 50.
     */
    public static List<LineElement> convertToObject3DElements(List<LineElement> drawData) {
        List<LineElement> elements = new ArrayList<>();

        for (LineElement lineElement : drawData) {
            PointElement startPoint = lineElement.getStartPoint();
            PointElement endPoint = lineElement.getEndPoint();
            //楼梯
            if (lineElement.getEntityType() == ElementEntity.STAIRS.getType()) {
                // Corners are cloned before z is set, so the input line's own points keep their z;
                // the top corners are cloned from the bottom ones and differ only in z.
                PointElement startPoint2 = CommonUtil.cloneObject(startPoint);
                PointElement endPoint2 = CommonUtil.cloneObject(endPoint);
                startPoint2.setZ(lineElement.getFloorHeight());
                endPoint2.setZ(lineElement.getFloorHeight());
                PointElement startPoint3 = CommonUtil.cloneObject(startPoint2);
                startPoint3.setZ(lineElement.getFloorHeight() + lineElement.getHeight());
                PointElement endPoint3 = CommonUtil.cloneObject(endPoint2);
                endPoint3.setZ(lineElement.getFloorHeight() + lineElement.getHeight());

                // Neighbouring edges here are handed the same PointElement objects, whereas
                // convertTo3DElements clones each end again.
                LineElement lineSE = new LineElement(startPoint2, endPoint2);
                lineSE.setColor(objectColor);
                elements.add(lineSE);
                LineElement lineSE2 = new LineElement(endPoint2, endPoint3);
                lineSE2.setColor(objectColor);
                elements.add(lineSE2);
                LineElement lineEF = new LineElement(endPoint3, startPoint3);
                lineEF.setColor(objectColor);
                elements.add(lineEF);
                LineElement lineFS = new LineElement(startPoint3, startPoint2);
                lineFS.setColor(objectColor);
                elements.add(lineFS);
            }
        }

        return elements;
    }

    /**
     * Extrudes every input element into a vertical rectangle, after first adding door and window
     * frames, so a door or window gets both its own frame and a full rectangle. Heights read from
     * the elements are used as stored, with no unit change here. Only wallHeight is converted from
     * millimetres to pixels, and it applies to every element that is not stairs, square or
     * cylinder.
     */
    public static List<BaseElement> convertTo3DElements(List<BaseElement> drawData, float wallHeight) {

        //将墙的高度转换为像素单位的高度
        float wallHeight3D = (float) CommonUtil.convertMeasureValueToDistancePx(wallHeight, MeasureUnit.MM, AppConfig.getRatio());
        List<BaseElement> elements = new ArrayList<>();
        // The first pass handles only doors and windows; other types add nothing until the second
        // loop.
        for (BaseElement baseElement : drawData) {
            PointElement startPoint = baseElement.getStartPoint();
            PointElement endPoint = baseElement.getEndPoint();
            //门
            if (baseElement.getEntityType() == ElementEntity.DOOR.getType()) {
                // A door frame starts at the z the drawing points already have, because
                // startPoint1 and endPoint1 are clones with z untouched. Its top sits at z =
                // height, not at floor height plus height as it does for windows.
                PointElement startPoint1 = CommonUtil.cloneObject(startPoint);
                PointElement endPoint1 = CommonUtil.cloneObject(endPoint);
                PointElement startPoint2 = CommonUtil.cloneObject(startPoint1);
                startPoint2.setZ(baseElement.getHeight());
                PointElement endPoint2 = CommonUtil.cloneObject(endPoint1);
                endPoint2.setZ(baseElement.getHeight());

                // Every edge gets freshly cloned end points, so no two output lines in this method
                // share a point object.
                LineElement lineSE = new LineElement(CommonUtil.cloneObject(startPoint1), CommonUtil.cloneObject(endPoint1));
                lineSE.setColor(doorColor);
                elements.add(lineSE);
                LineElement lineSE2 = new LineElement(CommonUtil.cloneObject(endPoint1), CommonUtil.cloneObject(endPoint2));
                lineSE2.setColor(doorColor);
                elements.add(lineSE2);
                LineElement lineEF = new LineElement(CommonUtil.cloneObject(endPoint2), CommonUtil.cloneObject(startPoint2));
                lineEF.setColor(doorColor);
                elements.add(lineEF);
                LineElement lineFS = new LineElement(CommonUtil.cloneObject(startPoint2), CommonUtil.cloneObject(startPoint1));
                lineFS.setColor(doorColor);
                elements.add(lineFS);
                // The continue skips the window test, so a door is framed once in this loop; the
                // second loop still adds its wall-height rectangle.
                continue;
            }
            //窗
            if (baseElement.getEntityType() == ElementEntity.WINDOW.getType()) {
                // A window's bottom edge is at floorHeight and its top at floorHeight + height.
                // For example, floorHeight 90 and height 120 give edges at z = 90 and z = 210.
                PointElement startPoint2 = CommonUtil.cloneObject(startPoint);
                PointElement endPoint2 = CommonUtil.cloneObject(endPoint);
                startPoint2.setZ((baseElement.getFloorHeight()));
                endPoint2.setZ((baseElement.getFloorHeight()));
                PointElement startPoint3 = CommonUtil.cloneObject(startPoint2);
                startPoint3.setZ(baseElement.getFloorHeight() + baseElement.getHeight());
                PointElement endPoint3 = CommonUtil.cloneObject(endPoint2);
                endPoint3.setZ(baseElement.getFloorHeight() + baseElement.getHeight());

                LineElement lineSE = new LineElement(CommonUtil.cloneObject(startPoint2), CommonUtil.cloneObject(endPoint2));
                lineSE.setColor(doorColor);
                elements.add(lineSE);
                LineElement lineSE2 = new LineElement(CommonUtil.cloneObject(endPoint2), CommonUtil.cloneObject(endPoint3));
                lineSE2.setColor(doorColor);
                elements.add(lineSE2);
                LineElement lineEF = new LineElement(CommonUtil.cloneObject(endPoint3), CommonUtil.cloneObject(startPoint3));
                lineEF.setColor(doorColor);
                elements.add(lineEF);
                LineElement lineFS = new LineElement(CommonUtil.cloneObject(startPoint3), CommonUtil.cloneObject(startPoint2));
                lineFS.setColor(doorColor);
                elements.add(lineFS);
            }
        }

        //修改为三维墙
        for (BaseElement baseElement : drawData) {
            // Second pass over the same input: every element, including the doors and windows
            // framed above, gets one four-edge rectangle from its drawn points up to a chosen top
            // z.
            PointElement startPoint1 = baseElement.getStartPoint();
            PointElement endPoint1 = baseElement.getEndPoint();
            PointElement startPoint2 = CommonUtil.cloneObject(startPoint1);
            PointElement endPoint2 = CommonUtil.cloneObject(endPoint1);
            // Walls and any other type fall through to wallColor and the converted wall height;
            // the three object types below switch to objectColor and their own height.
            int color = wallColor;

            if (baseElement.getEntityType() == ElementEntity.STAIRS.getType()) {
                startPoint2.setZ(baseElement.getHeight());
                endPoint2.setZ(baseElement.getHeight());
                color = objectColor;
            } else if (baseElement.getEntityType() == ElementEntity.SQUARE.getType()) {
                startPoint2.setZ(baseElement.getHeight());
                endPoint2.setZ(baseElement.getHeight());
                color = objectColor;
            } else if (baseElement.getEntityType() == ElementEntity.CYLINDER.getType()) {
                startPoint2.setZ(baseElement.getHeight());
                endPoint2.setZ(baseElement.getHeight());
                color = objectColor;
            } else {
                startPoint2.setZ(wallHeight3D);
                endPoint2.setZ(wallHeight3D);
            }
            // Edge order is bottom, far vertical, top reversed, near vertical, so the four lines
            // close a loop from start-bottom back to start-bottom.
            LineElement lineSE = new LineElement(CommonUtil.cloneObject(startPoint1), CommonUtil.cloneObject(endPoint1));
            lineSE.setColor(color);
            elements.add(lineSE);
            LineElement lineSE2 = new LineElement(CommonUtil.cloneObject(endPoint1), CommonUtil.cloneObject(endPoint2));
            lineSE2.setColor(color);
            elements.add(lineSE2);
            LineElement lineEF = new LineElement(CommonUtil.cloneObject(endPoint2), CommonUtil.cloneObject(startPoint2));
            lineEF.setColor(color);
            elements.add(lineEF);
            LineElement lineFS = new LineElement(CommonUtil.cloneObject(startPoint2), CommonUtil.cloneObject(startPoint1));
            lineFS.setColor(color);
            elements.add(lineFS);
        }
        return elements;
    }

    /**
     * Builds a floor-level copy of a line whose ends are replaced by new points made from x and y
     * alone, passed through convertTo3DValue. Walls keep their stored height; doors get height
     * converted from millimetres to pixels; windows get both height and floorHeight converted. Any
     * other type keeps its stored values.
     */
    private static LineElement lineElementTo3DElement(LineElement lineElement) {
        PointElement startPoint = lineElement.getStartPoint();
        PointElement endPoint = lineElement.getEndPoint();

        LineElement lineElement3D = CommonUtil.cloneObject(lineElement);

        PointElement start3DPoint = new PointElement(convertTo3DValue(startPoint.getX()), convertTo3DValue(startPoint.getY()));
        PointElement end3DPoint = new PointElement(convertTo3DValue(endPoint.getX()), convertTo3DValue(endPoint.getY()));

        lineElement3D.setStartPoint(start3DPoint);
        lineElement3D.setEndPoint(end3DPoint);


        // A wall's stored height has no effect on the rectangle from convertTo3DElements, which
        // raises walls to its wallHeight argument.
        if (lineElement3D.getEntityType() == ElementEntity.WALL.getType()) {
            //墙保持原高度
        } else if (lineElement3D.getEntityType() == ElementEntity.DOOR.getType()) {
            // Door and window sizes are treated as millimetres and converted to pixels with
            // AppConfig.getRatio(), so they match the drawing's x and y.
            float doorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getHeight(), MeasureUnit.MM, AppConfig.getRatio()));
            lineElement3D.setHeight(doorHeight);
        } else if (lineElement3D.getEntityType() == ElementEntity.WINDOW.getType()) {
            float windowHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getHeight(), MeasureUnit.MM, AppConfig.getRatio()));
            float windowFloorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()));
            lineElement3D.setHeight(windowHeight);
            lineElement3D.setFloorHeight(windowFloorHeight);
        }

        return lineElement3D;
    }

    /**
     * Turns a NURBS curve into a polyline. DrawUtil samples the curve and each pair of consecutive
     * samples becomes one segment, so n samples give n - 1 lines and fewer than two give none. No
     * height or entity type is set on these lines here.
     */
    private static List<LineElement> nurbsElementTo3DElement(NurbsElement nurbsElement) {
        List<LineElement> lineElements = new ArrayList<>();

        List<PointElement> pointElements = DrawUtil.getNurbsPointElements(nurbsElement);
        for (int i = 0; i < pointElements.size(); i++) {
            LineElement lineElement = new LineElement();
            PointElement pointElement = pointElements.get(i);
            if (i < pointElements.size() - 1) {
                PointElement pointElement2 = pointElements.get(i + 1);
                lineElement.setStartPoint(new PointElement(convertTo3DValue(pointElement.getX()), convertTo3DValue(pointElement.getY())));
                lineElement.setEndPoint(new PointElement(convertTo3DValue(pointElement2.getX()), convertTo3DValue(pointElement2.getY())));
                lineElements.add(lineElement);
            } else {
                PointElement pointElement2 = pointElements.get(0);
            }
        }
        return lineElements;
    }

    /**
     * Approximates an arc with chords every 10 degrees from the start point, then one last chord
     * to the exact end point. The radius is the distance from the centre to the on-arc centre
     * point, not to the start point. Example: a 95-degree turn samples at 0, 10, ..., 90 plus the
     * end, giving 11 points and 10 lines, the last of which spans 5 degrees.
     */
    private static List<LineElement> arcElementTo3DElement(ArcElement arcElement) {
        List<LineElement> lineElements = new ArrayList<>();
        double radis = MathUtil.calcDist(arcElement.getCenterPoint(), arcElement.getOnArcCenterPoint());
        //记录起点和圆心的角度
        double startRotatedAngle = Math.atan2(arcElement.getStartPoint().getY() - arcElement.getCenterPoint().getY(), arcElement.getStartPoint().getX() - arcElement.getCenterPoint().getX()) * 180 / Math.PI;
        // The sweep comes from DrawUtil and is used as degrees counted from startRotatedAngle;
        // atan2 above gives the start direction in degrees, between -180 and 180.
        double rotatedAngle = DrawUtil.calcRotationBetweenLines(arcElement.getCenterPoint().getX(), arcElement.getCenterPoint().getY(), arcElement.getStartPoint().getX(), arcElement.getStartPoint().getY(), arcElement.getEndPoint().getX(), arcElement.getEndPoint().getY());

        List<PointElement> pointElements = new ArrayList<>();
        //当转的角度不等于0° 或 360° 时,切断生成多个点绘制
        if ((int) (rotatedAngle + 0.5) != 0 && (int) (rotatedAngle + 0.5) != 360) {
            // A sweep that rounds to 0 or 360 (359.5 or more, for example) fails the check above
            // and gives an empty list. The int counter keeps sampling on whole 10-degree steps
            // from the start.
            for (int i = 0; i < rotatedAngle; i += 10) {
                double x = arcElement.getCenterPoint().getX() + radis * Math.cos(Math.toRadians(i + startRotatedAngle));
                double y = arcElement.getCenterPoint().getY() + radis * Math.sin(Math.toRadians(i + startRotatedAngle));
                pointElements.add(new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y)));
            }
            // The exact end point closes the gap left by the 10-degree sampling, so the last chord
            // may be shorter than the rest.
            pointElements.add(new PointElement(convertTo3DValue(arcElement.getEndPoint().getX()), convertTo3DValue(arcElement.getEndPoint().getY())));
        }

        // Consecutive points are linked without copies, so adjacent lines share the same point
        // objects.
        for (int i = 0; i < pointElements.size() - 1; i++) {
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(pointElements.get(i));
            lineElement.setEndPoint(pointElements.get(i + 1));
            lineElements.add(lineElement);
        }
        return lineElements;
    }

    /**
     * Splits a stairs block into step outlines using a 300 mm step size. Each step is the strip
     * between the previous edge and an edge shifted i step depths from the top edge, drawn as four
     * lines with a falling floorHeight. Heights under 50 give one step; from 50 up to under 300
     * the count stays 0, the loop never runs and the list is empty.
     */
    private static List<LineElement> stairsElementTo3DElement(StairsElement stairsElement) {
        PointElement topLeftPoint = stairsElement.getTopLeftPoint();
        PointElement topRightPoint = stairsElement.getTopRightPoint();
        PointElement bottomRightPoint = stairsElement.getBottomRightPoint();
        PointElement bottomLeftPoint = stairsElement.getBottomLeftPoint();

        float stairsHeight = stairsElement.getHeight();
        // Counts whole 300 mm steps and adds one when the leftover spread over them exceeds 50,
        // using int division. Example: 1000 gives 3 steps with 100 left, 100 / 3 = 33, so 3; 1100
        // gives 3 with 200 left, 200 / 3 = 66, so 4.
        int stepCount = (int) (stairsHeight / 300);
        int stepCount2 = (int) (stairsHeight % 300);
        if (stairsHeight < 50) {
            stepCount = 1;
        } else {
            if (stepCount != 0 && stepCount2 / stepCount > 50) {
                stepCount += 1;
            }
        }
        // Rise per step, in pixels after the millimetre conversion.
        double stepHeight = CommonUtil.convertMeasureValueToDistancePx(stairsHeight, MeasureUnit.MM, AppConfig.getRatio()) / stepCount;
        Log.e(TAG, "楼梯每一级的高度：" + stepHeight + "mm");

        //台阶延伸方向：左上点在右上点右侧为-1，否则为1
        int direction;
        // -1 when top-left lies to the right of top-right, otherwise 1.
        if (topLeftPoint.getX() > topRightPoint.getX()) {
            direction = -1;
        } else if (topLeftPoint.getX() <= topRightPoint.getX()) {
            direction = 1;
        } else {
            direction = 0;
        }

        // Offset angle in degrees: the top edge's slope angle turned by 90 degrees for direction 1
        // or by 270 for -1, so steps move perpendicular to the top edge. A vertical top edge makes
        // the slope division infinite, and atan returns plus or minus 90.
        double angleLeftTop = 180 - direction * 90 + (Math.toDegrees(Math.atan((topRightPoint.getY() - topLeftPoint.getY()) / (topRightPoint.getX() - topLeftPoint.getX()))));

        List<LineElement> elements = new ArrayList<>();
        //底部高度
        float bottomHeight = (float) ((CommonUtil.convertMeasureValueToDistancePx(stairsElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300));

        // Step depth is the left side's length split evenly over the steps; bottomHeight above is
        // the converted height divided by 300 and is the floorHeight of the first step.
        double height = MathUtil.calcDist(topLeftPoint, bottomLeftPoint);
        double height2 = height / (float) stepCount;
        Log.e(TAG, "大小:" + height2 + " , " + stepCount);

        PointElement nextStartPoint = topLeftPoint;
        PointElement nextEndPoint = topRightPoint;
        for (int i = 1; i < stepCount + 1; i++) {
            float mmLength = (float) (i * height2) * direction;
            // When topRight has the larger y, the offset sign is reversed.
            if (topRightPoint.getY() > topLeftPoint.getY()) {
                mmLength = -mmLength;
            }
            // Each new edge is the top edge moved mmLength along angleLeftTop, measured from the
            // original top points rather than from the previous step, so rounding does not build
            // up across steps.
            float newX1 = (float) (topLeftPoint.getX() + (mmLength * Math.cos(Math.toRadians(angleLeftTop))));
            float newX2 = (float) (topRightPoint.getX() + (mmLength * Math.cos(Math.toRadians(angleLeftTop))));
            float newY1 = (float) (topLeftPoint.getY() + (mmLength * Math.sin(Math.toRadians(angleLeftTop))));
            float newY2 = (float) (topRightPoint.getY() + (mmLength * Math.sin(Math.toRadians(angleLeftTop))));
            PointElement stepStartPoint = new PointElement(newX1, newY1);
            PointElement stepEndPoint = new PointElement(newX2, newY2);

            // floorHeight falls by stepHeight / 300 per step, starting from bottomHeight at step
            // 1.
            float floorHeight = (float) (bottomHeight - ((stepHeight / 300) * (i - 1)));
            LineElement lineStairs1 = get3DLineElement(nextStartPoint, nextEndPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs2 = get3DLineElement(nextEndPoint, stepEndPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs3 = get3DLineElement(stepEndPoint, stepStartPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs4 = get3DLineElement(stepStartPoint, nextStartPoint, floorHeight, ElementEntity.STAIRS.getType());
            elements.add(lineStairs1);
            elements.add(lineStairs2);
            elements.add(lineStairs3);
            elements.add(lineStairs4);
            // The shifted edge becomes the near edge of the next step.
            nextStartPoint = CommonUtil.cloneObject(stepStartPoint);
            nextEndPoint = CommonUtil.cloneObject(stepEndPoint);
        }
        return elements;
    }

    /**
     * Stairs splitter used by convertToBootom3DElements. It sizes steps at 180 mm and offsets them
     * along the right side's angle. Step i covers the strip from i - 1 depths to i depths below
     * the top edge and carries its floorHeight as the line height, highest first.
     */
    private static List<LineElement> stairsElementTo3DElement2(StairsElement stairsElement) {
        PointElement topLeftPoint = stairsElement.getTopLeftPoint();
        PointElement topRightPoint = stairsElement.getTopRightPoint();
        PointElement bottomRightPoint = stairsElement.getBottomRightPoint();
        PointElement bottomLeftPoint = stairsElement.getBottomLeftPoint();
        float stairsHeight = stairsElement.getHeight();
        // Heights under 200 give one step. Otherwise the count is whole 180 mm steps, plus one
        // when the remainder divided by the count in int arithmetic exceeds 50. Example: 500 gives
        // 2 with 140 left, 140 / 2 = 70, so 3 steps; 1000 gives 5 with 100 left, 100 / 5 = 20, so
        // 5. From 200 up the count is at least 1, so the divisions below never see zero.
        int stepCount = (int) (stairsHeight / 180);
        int stepCount2 = (int) (stairsHeight % 180);
        if (stairsHeight < 200) {
            stepCount = 1;
        } else {
            if (stepCount != 0 && stepCount2 / stepCount > 50) {
                stepCount += 1;
            }
        }
        // Total rise in pixels; the step floor heights count down from it.
        double stairsHeight3D = CommonUtil.convertMeasureValueToDistancePx(stairsHeight, MeasureUnit.MM, AppConfig.getRatio());

        // Angle in degrees of the right side, from topRight to bottomRight, between -90 and 90
        // from atan; a vertical right side gives an infinite ratio and plus or minus 90.
        double angleLeftTop = Math.toDegrees(Math.atan((topRightPoint.getY() - bottomRightPoint.getY()) / (topRightPoint.getX() - bottomRightPoint.getX())));

        List<LineElement> elements = new ArrayList<>();

        // Depth per step is the left side's length over the step count, so the last far edge lands
        // one full left-side length from the top edge.
        double height = MathUtil.calcDist(topLeftPoint, bottomLeftPoint);
        double stepHeight = stairsHeight3D / stepCount;
        double height2 = height / (float) stepCount;

        PointElement nextStartPoint = topLeftPoint;
        PointElement nextEndPoint = topRightPoint;
        // Each pass builds one step, using the previous step's far edge as its near edge; pass 1
        // starts from the top edge itself.
        for (int i = 1; i < stepCount + 1; i++) {
            //根据左上点与左下点的相对位置决定台阶的延伸方向
            int valueDirection = 1;
            // The direction sign depends only on the corner points, so it is the same on every
            // pass. If the two left points share a Y with the top point further left, the
            // direction is 1; if they share an X or a Y otherwise, the last branch gives -1.
            if (topLeftPoint.getY() < bottomLeftPoint.getY() && topLeftPoint.getX() > bottomLeftPoint.getX()) {
                valueDirection = -1;
            } else if (topLeftPoint.getY() < bottomLeftPoint.getY() && topLeftPoint.getX() < bottomLeftPoint.getX()) {
                valueDirection = 1;
            } else if (topLeftPoint.getY() > bottomLeftPoint.getY() && topLeftPoint.getX() > bottomLeftPoint.getX()) {
                valueDirection = -1;
            } else if (topLeftPoint.getY() > bottomLeftPoint.getY() && topLeftPoint.getX() < bottomLeftPoint.getX()) {
                valueDirection = 1;
            } else if (topLeftPoint.getY() == bottomLeftPoint.getY() && topLeftPoint.getX() < bottomLeftPoint.getX()) {
                valueDirection = 1;
            } else if (topLeftPoint.getY() == bottomLeftPoint.getY() || topLeftPoint.getX() == bottomLeftPoint.getX()) {
                valueDirection = -1;
            }
            // Offset of this step's far edge from the top edge: i depths, signed by
            // valueDirection. Because the cosine of an angle between -90 and 90 is never negative,
            // a sign of 1 never moves x toward smaller values.
            float mmLength = (float) (i * height2) * valueDirection;

            // Both far corners shift by the same vector from the original top corners, so the far
            // edge stays parallel to the top edge.
            float newX1 = (float) (topLeftPoint.getX() + (mmLength * Math.cos(Math.toRadians(angleLeftTop))));
            float newX2 = (float) (topRightPoint.getX() + (mmLength * Math.cos(Math.toRadians(angleLeftTop))));
            float newY1 = (float) (topLeftPoint.getY() + (mmLength * Math.sin(Math.toRadians(angleLeftTop))));
            float newY2 = (float) (topRightPoint.getY() + (mmLength * Math.sin(Math.toRadians(angleLeftTop))));
            PointElement stepStartPoint = new PointElement(newX1, newY1);
            PointElement stepEndPoint = new PointElement(newX2, newY2);

            // Step 1 is at the full pixel height and each later step drops by stepHeight. Example:
            // 3 steps and a 90 px total give 90, 60 and 30.
            float floorHeight = (float) (stairsHeight3D - ((i - 1) * stepHeight));
            // get3DLineElement stores floorHeight as the line's height, and convertTo3DElements
            // raises a STAIRS line to its height, so this value becomes the step's top there.
            LineElement lineStairs1 = get3DLineElement(nextStartPoint, nextEndPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs2 = get3DLineElement(nextEndPoint, stepEndPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs3 = get3DLineElement(stepEndPoint, stepStartPoint, floorHeight, ElementEntity.STAIRS.getType());
            LineElement lineStairs4 = get3DLineElement(stepStartPoint, nextStartPoint, floorHeight, ElementEntity.STAIRS.getType());
            elements.add(lineStairs1);
            elements.add(lineStairs2);
            elements.add(lineStairs3);
            elements.add(lineStairs4);
            // Clones carry the far edge forward as the next step's near edge.
            nextStartPoint = CommonUtil.cloneObject(stepStartPoint);
            nextEndPoint = CommonUtil.cloneObject(stepEndPoint);
        }

        return elements;
    }

    /**
     * Approximates the cylinder base with a 36-sided polygon. Points are placed every 10 degrees
     * from 0 to 350 on a circle whose radius is the distance from the centre to the control point,
     * then the 0-degree point is repeated to close it, giving 37 points and 36 lines.
     */
    private static List<LineElement> cylinderElementTo3DElement(CylinderElement cylinderElement) {
        List<LineElement> lineElements = new ArrayList<>();

        double radis = MathUtil.calcDist(cylinderElement.getCenterPoint(), cylinderElement.getControlPoint());

        List<PointElement> pointElements = new ArrayList<>();
        for (int i = 0; i < 360; i += 10) {
            double x = cylinderElement.getCenterPoint().getX() + radis * Math.cos(Math.toRadians(0 + i));
            double y = cylinderElement.getCenterPoint().getY() + radis * Math.sin(Math.toRadians(0 + i));
            pointElements.add(new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y)));
        }

        //回到起点闭合圆周
        double x = cylinderElement.getCenterPoint().getX() + radis * Math.cos(Math.toRadians(0));
        double y = cylinderElement.getCenterPoint().getY() + radis * Math.sin(Math.toRadians(0));
        pointElements.add(new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y)));


        // The height is converted once and set on every segment along with the CYLINDER type, so
        // convertTo3DElements raises each side to the same top.
        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(cylinderElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()));
        for (int i = 0; i < pointElements.size() - 1; i++) {
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(pointElements.get(i));
            lineElement.setEndPoint(pointElements.get(i + 1));
            lineElement.setHeight(height);
            lineElement.setEntityType(ElementEntity.CYLINDER.getType());
            lineElements.add(lineElement);
        }
        return lineElements;
    }

    /**
     * Four edges of the square in the order top, right, bottom, left, each a fresh line carrying
     * the square's height in pixels and the SQUARE type; the corner order closes the loop.
     */
    private static List<LineElement> squareElementTo3DElement(SquareElement squareElement) {
        List<LineElement> elements = new ArrayList<>();
        PointElement topLeftPoint = squareElement.getTopLeftPoint();
        PointElement topRightPoint = squareElement.getTopRightPoint();
        PointElement bottomRightPoint = squareElement.getBottomRightPoint();
        PointElement bottomLeftPoint = squareElement.getBottomLeftPoint();

        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(squareElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()));

        LineElement lineElementTop = get3DLineElement(topLeftPoint, topRightPoint, height, ElementEntity.SQUARE.getType());
        LineElement lineElementRight = get3DLineElement(topRightPoint, bottomRightPoint, height, ElementEntity.SQUARE.getType());
        LineElement lineElementBottom = get3DLineElement(bottomRightPoint, bottomLeftPoint, height, ElementEntity.SQUARE.getType());
        LineElement lineElementLeft = get3DLineElement(bottomLeftPoint, topLeftPoint, height, ElementEntity.SQUARE.getType());
        elements.add(lineElementTop);
        elements.add(lineElementRight);
        elements.add(lineElementBottom);
        elements.add(lineElementLeft);

        return elements;
    }

    /**
     * Shared builder for block outlines: copies only x and y of the given points into new
     * PointElements, so the caller's point objects are not reused, then sets height and entity
     * type. No colour is set here.
     */
    private static LineElement get3DLineElement(PointElement startPoint, PointElement endPoint, float height, int entityType) {
        LineElement lineElement = new LineElement();
        lineElement.setStartPoint(new PointElement(convertTo3DValue(startPoint.getX()), convertTo3DValue(startPoint.getY())));
        lineElement.setEndPoint(new PointElement(convertTo3DValue(endPoint.getX()), convertTo3DValue(endPoint.getY())));
        lineElement.setHeight(height);
        lineElement.setEntityType(entityType);
        return lineElement;
    }

    /**
     * Returns its input unchanged; every x and y in the helpers passes through it, so coordinates
     * keep the drawing's units.
     */
    private static float convertTo3DValue(float value) {
        return value;
    }
}
