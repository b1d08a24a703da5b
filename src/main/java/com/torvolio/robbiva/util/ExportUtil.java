/*
 * Exports drawing elements to a DXF text file built from the template.dxf asset. exportDXFToLocal
 * can first mirror every element's points top to bottom with transition. It then always scales
 * them by a pixel-to-unit factor with transitionCAD; both passes change the elements themselves.
 * Next it copies the template up to and including its ENTITIES line, writes LINE, ARC, SPLINE or
 * CIRCLE entities for each element, and copies the rest of the template. The entity writers share
 * a running counter that becomes each entity's handle: each takes the current value and returns
 * the next, so callers must keep the returned value.
 */
package com.torvolio.robbiva.util;

import android.content.Context;

import com.torvolio.drawlib.constant.DoorStyle;
import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.WindowStyle;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ExportUtil {

    /**
     * Prepended to the running counter to form each entity's handle under group code 5, so the
     * first entity gets AAB1000, the next AAB1001, and so on.
     */
    private static final String ID_PREFIX = "AAB";

    /**
     * Mirrors all element geometry top to bottom around the middle of its vertical extent and
     * adjusts direction-dependent elements to match. Returns the same list it was given, with its
     * elements changed.
     */
    public static List<BaseElement> transition(List<BaseElement> elementList) {
        // Gathers the point objects of every element so the mirror can run in one pass, after the
        // type-specific changes below.
        List<PointElement> points = new ArrayList<>();
        for (BaseElement element : elementList) {
            // Block elements contribute their four corners, or centre and control point for a
            // cylinder; their start and end points are not gathered in this branch.
            if (element instanceof BaseBlockElement){
                if (element instanceof StairsElement){
                    StairsElement stairsElement = (StairsElement) element;
                    points.add(stairsElement.getTopLeftPoint());
                    points.add(stairsElement.getTopRightPoint());
                    points.add(stairsElement.getBottomLeftPoint());
                    points.add(stairsElement.getBottomRightPoint());
                }else if (element instanceof SquareElement) {
                    SquareElement squareElement = (SquareElement) element;
                    points.add(squareElement.getTopLeftPoint());
                    points.add(squareElement.getTopRightPoint());
                    points.add(squareElement.getBottomLeftPoint());
                    points.add(squareElement.getBottomRightPoint());
                }else if (element instanceof CylinderElement){
                    CylinderElement cylinderElement = (CylinderElement) element;
                    points.add(cylinderElement.getCenterPoint());
                    points.add(cylinderElement.getControlPoint());
                }
            } else if (!(element instanceof ImageElement)) {
                if (element instanceof ArcElement) {
                    ArcElement arcElement = (ArcElement) element;
                    points.add(arcElement.getCenterPoint());
                    points.add(arcElement.getOnArcCenterPoint());
                    // 交换圆弧的起点和终点
                    PointElement tempPoint = CommonUtil.cloneObject(arcElement.getStartPoint());
                    arcElement.setStartPoint(CommonUtil.cloneObject(arcElement.getEndPoint()));
                    arcElement.setEndPoint(tempPoint);
                } else if (element instanceof LineElement) {
                    // Mirroring swaps which side is top, so each of the four corner door styles is
                    // replaced by its vertical opposite; any other door style keeps its value. The
                    // door's endpoints are exchanged in every case.
                    if (element.getEntityType() == ElementEntity.DOOR.getType()) {
                        if (element.getEntityStyle() == DoorStyle.TOP_LEFT.getStyle()) {
                            element.setEntityStyle(DoorStyle.BOTTOM_LEFT.getStyle());
                        } else if (element.getEntityStyle() == DoorStyle.TOP_RIGHT.getStyle()) {
                            element.setEntityStyle(DoorStyle.BOTTOM_RIGHT.getStyle());
                        } else if (element.getEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle()) {
                            element.setEntityStyle(DoorStyle.TOP_RIGHT.getStyle());
                        } else if (element.getEntityStyle() == DoorStyle.BOTTOM_LEFT.getStyle()) {
                            element.setEntityStyle(DoorStyle.TOP_LEFT.getStyle());
                        }
                        // A fresh point holds the old end coordinates, so nothing is lost when the
                        // start object moves into the end slot.
                        PointElement tempPoint = new PointElement(element.getEndPoint().getX(), element.getEndPoint().getY());
                        element.setEndPoint(element.getStartPoint());
                        element.setStartPoint(tempPoint);
                    } else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        // Only the two opening window styles have their ends exchanged. These are
                        // also the only styles for which the exporter draws side arcs that depend
                        // on which end is the start.
                        if (element.getEntityStyle() == WindowStyle.OUTWARD_OPEN.getStyle() ||
                                element.getEntityStyle() == WindowStyle.INWARD_OPEN.getStyle()) {
                            PointElement tempPoint = new PointElement(element.getEndPoint().getX(), element.getEndPoint().getY());
                            element.setEndPoint(element.getStartPoint());
                            element.setStartPoint(tempPoint);
                        }
                    }
                }
                // Read after any swap above, so an arc contributes its cloned endpoints here.
                points.add(element.getStartPoint());
                points.add(element.getEndPoint());
            }
            // Curve path points are gathered as well, outside the branches above.
            if (element instanceof NurbsElement) {
                points.addAll(((NurbsElement) element).getPathPoints());
            }
        }

        // With nothing gathered, as for an empty list or one holding only image elements, there is
        // no extent to mirror and the list comes back untouched.
        if (points.size() == 0) return elementList;

        // Finds the smallest and largest Y over all gathered points, starting from the first one.
        float top = points.get(0).getY(), bottom = points.get(0).getY();
        for (PointElement p : points) {
            if (top > p.getY()) {
                top = p.getY();
            }
            if (bottom < p.getY()) {
                bottom = p.getY();
            }
        }

        // Each Y becomes 2·hc − y, a reflection about the midline. Example: an extent from 10 to
        // 50 gives hc 30, so y 10 becomes 50 and y 20 becomes 40, and the extent stays 10 to 50.
        float hc = (top + bottom) / 2;
        for (PointElement p : points) {
            p.setY(hc - p.getY() + hc);
        }

        return elementList;
    }

    /**
     * Maps the app's measure unit to the code string put in place of the template placeholder: mm
     * 4, cm 5, feet 2, meter 6, yard 10. Inch, and any unit not listed, gives 1.
     */
    private static String getCADUnits(MeasureUnit measureUnit) {
        String res = "1";
        if (measureUnit != MeasureUnit.INCH) {
            if (measureUnit == MeasureUnit.MM) {
                // mm 毫米
                res = "4";
            } else if (measureUnit == MeasureUnit.CM) {
                // cm 厘米
                res = "5";
            } else if (measureUnit == MeasureUnit.FEET) {
                // feet 英尺
                res = "2";
            } else if (measureUnit == MeasureUnit.METER) {
                // meter 米
                res = "6";
            } else if (measureUnit == MeasureUnit.YARD) {
                // yard
                res = "10";
            }
        }
        return res;
    }

    /**
     * Multiplies X, Y and Z of every point the elements expose by ratio, in place, and returns the
     * same list. Null start, end, corner, centre and control points are skipped; arc centre points
     * and curve path points are taken without a null check. Example: ratio 0.5 turns (200, 80, 0)
     * into (100, 40, 0).
     */
    private static List<BaseElement> transitionCAD(List<BaseElement> elementList, float ratio) {
        List<PointElement> pointList = new ArrayList<>();
        for (BaseElement element : elementList) {

            // Every element, blocks included, first offers its start and end points, and only
            // non-null ones are kept.
            PointElement startPoint = element.getStartPoint();
            if (startPoint != null) {
                pointList.add(startPoint);
            }
            PointElement endPoint = element.getEndPoint();
            if (endPoint != null) {
                pointList.add(endPoint);
            }
            if (element instanceof ArcElement) {
                ArcElement arcElement = (ArcElement) element;
                pointList.add(arcElement.getCenterPoint());
                pointList.add(arcElement.getOnArcCenterPoint());
            } else if (element instanceof NurbsElement) {
                pointList.addAll(((NurbsElement) element).getPathPoints());
            } else if (element instanceof BaseBlockElement){
                if (element instanceof StairsElement){
                    StairsElement stairsElement = (StairsElement) element;
                    PointElement topLeftPoint = stairsElement.getTopLeftPoint();
                    if (topLeftPoint != null){
                        pointList.add(topLeftPoint);
                    }
                    PointElement topRightPoint = stairsElement.getTopRightPoint();
                    if (topRightPoint != null){
                        pointList.add(topRightPoint);
                    }
                    PointElement bottomLeftPoint = stairsElement.getBottomLeftPoint();
                    if (bottomLeftPoint != null){
                        pointList.add(bottomLeftPoint);
                    }
                    PointElement bottomRightPoint = stairsElement.getBottomRightPoint();
                    if (bottomRightPoint != null){
                        pointList.add(bottomRightPoint);
                    }
                }else if (element instanceof SquareElement) {
                    SquareElement squareElement = (SquareElement) element;
                    PointElement topLeftPoint = squareElement.getTopLeftPoint();
                    if (topLeftPoint != null){
                        pointList.add(topLeftPoint);
                    }
                    PointElement topRightPoint = squareElement.getTopRightPoint();
                    if (topRightPoint != null){
                        pointList.add(topRightPoint);
                    }
                    PointElement bottomLeftPoint = squareElement.getBottomLeftPoint();
                    if (bottomLeftPoint != null){
                        pointList.add(bottomLeftPoint);
                    }
                    PointElement bottomRightPoint = squareElement.getBottomRightPoint();
                    if (bottomRightPoint != null){
                        pointList.add(bottomRightPoint);
                    }
                }else if (element instanceof CylinderElement){
                    CylinderElement cylinderElement = (CylinderElement) element;
                    PointElement controlPoint = cylinderElement.getControlPoint();
                    if (controlPoint != null) {
                        pointList.add(controlPoint);
                    }

                    PointElement centerPoint = cylinderElement.getCenterPoint();
                    if (centerPoint != null) {
                        pointList.add(centerPoint);
                    }
                }
            }
        }

        for (PointElement point : pointList) {
            point.setX(point.getX() * ratio);
            point.setY(point.getY() * ratio);
            point.setZ(point.getZ() * ratio);
        }

        return elementList;
    }

    /**
     * Writes the elements as DXF into file. Returns false for a null file, a file that cannot be
     * created, or any IOException, including a missing template asset; otherwise returns true.
     * forCAD true skips the vertical mirror, while scaling always runs. Both passes change the
     * elements before any output is written, so they stay changed even when the export later
     * fails.
     */
    public static boolean exportDXFToLocal(Context context, List<BaseElement> elementList, File file, boolean forCAD) {
        if (file == null) return false;

        if (!file.exists()) {
            try {
                // An existing file is reused and its content replaced by the FileOutputStream
                // below; otherwise it is created first, and a false result from createNewFile
                // aborts.
                if (!file.createNewFile()) return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        try {
            if (!forCAD) {
                transition(elementList);
            }

            // The scale factor is the measure value of one pixel for the configured unit and
            // ratio. Multiplying pixel coordinates by it expresses them in the unit whose code is
            // written into the template.
            float ratio = (float) CommonUtil.convertDistancePxToMeasureValue(1f, AppConfig.getMeasureUnit(), AppConfig.getRatio());
            transitionCAD(elementList, ratio);

            String templateName = "template.dxf";
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(templateName)));
            // The template is read line by line from the app assets. Output goes to file through a
            // stream that starts writing at the beginning of the file.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));

            List<String> preContentList = new ArrayList<>();
            List<String> sufContentList = new ArrayList<>();

            // cont stays true until the ENTITIES line is seen. That line closes the prefix, so
            // generated entities follow it directly and the remaining template lines come after
            // them. Without an ENTITIES line the whole template is prefix and the entities land at
            // the very end.
            boolean cont = true;

            String contentLine;
            String meazorUintName = "{meazor_uints}";
            String meazorUnits = getCADUnits(AppConfig.getMeasureUnit());
            while ((contentLine = bufferedReader.readLine()) != null) {
                // The unit placeholder may sit in any template line and is replaced before the
                // line is sorted into prefix or suffix.
                if (contentLine.contains(meazorUintName)) {
                    contentLine = contentLine.replace(meazorUintName, meazorUnits);
                }

                if (contentLine.trim().equals("ENTITIES")) {
                    cont = false;
                    preContentList.add(contentLine);
                    continue;
                }

                if (cont) {
                    preContentList.add(contentLine);
                } else {
                    sufContentList.add(contentLine);
                }
            }

            // Prefix lines, ENTITIES included, go out first, each followed by the platform line
            // separator.
            for (String s : preContentList) {
                bufferedWriter.write(s);
                bufferedWriter.write(System.lineSeparator());
                bufferedWriter.flush();
            }

            // Handle counter shared by all writers. Each entity call returns it raised by one per
            // entity written, and the result must be stored back or later entities would repeat
            // handles.
            int defaultId = 1000;
            String lineWeight;
            String defaultLockedColorIndex;
            String defaultLockedTrueColor;
            boolean isLocked;
            for (BaseElement element : elementList) {
                isLocked = element.isLocked();
                // Style values are reset for each element. lineWeight stays null here, so only the
                // window branches below write an explicit line weight.
                lineWeight = null;
                defaultLockedColorIndex = null;
                defaultLockedTrueColor = null;
                // A locked element gets a fixed pair of color index and true color. Unlocked ones
                // pass null, and the writers then fall back to color index 7.
                if (isLocked) {
                    defaultLockedColorIndex = "8";
                    defaultLockedTrueColor = "8421504";
                }

                // Dispatch is by class, then by entity type. A combination not matched below, such
                // as an image element or a line of another entity type, writes nothing.
                if (element instanceof LineElement) {
                    LineElement lineElement = (LineElement) element;
                    if (element.getEntityType() == ElementEntity.WALL.getType()) {
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, lineWeight, defaultLockedColorIndex, defaultLockedTrueColor, true);
                    } else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        // A window is written twice over the same segment: first with weight 40
                        // and the element's lock colors, then with weight 30 and a fixed color
                        // pair.
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, "40", defaultLockedColorIndex, defaultLockedTrueColor, true);
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, "30", "250", "2238512", true);
                        // Only the two opening styles add a sash line and arc at each end of the
                        // window.
                        if (element.getEntityStyle() == WindowStyle.OUTWARD_OPEN.getStyle() || element.getEntityStyle() == WindowStyle.INWARD_OPEN.getStyle()) {
                            defaultId = drawWindowLeftArc(bufferedWriter, defaultId, lineElement);
                            defaultId = drawWindowRightArc(bufferedWriter, defaultId, lineElement);
                        }
                    } else if (element.getEntityType() == ElementEntity.DOOR.getType()) {
                        // The door leaf line is written with pattern false, so it carries the
                        // ACAD_ISO07W100 linetype. The side lines and swing arcs below always use
                        // the fixed color pair rather than the lock colors, and are solid because
                        // pattern is true.
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, lineWeight, defaultLockedColorIndex, defaultLockedTrueColor, false);

                        // Hinge at the end point: the right assist point lies square to the door
                        // at its full length from the end. The arc, centred on the end, runs from
                        // that point to the start.
                        if (lineElement.getEntityStyle() == DoorStyle.TOP_LEFT.getStyle()
                                || lineElement.getEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle()) {
                            PointElement assistPoint = getRightAssistPoint(lineElement.getStartPoint(), lineElement.getEndPoint());
                            LineElement sideLineElement = new LineElement();
                            sideLineElement.setStartPoint(lineElement.getEndPoint());
                            sideLineElement.setEndPoint(assistPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, sideLineElement, null, "8", "8421504", true);
                            defaultId = exportArc(bufferedWriter, defaultId, assistPoint, lineElement.getStartPoint(), lineElement.getEndPoint(), null, "8", "8421504");
                        } else if (lineElement.getEntityStyle() == DoorStyle.BOTTOM_DOUBLE.getStyle()
                                || lineElement.getEntityStyle() == DoorStyle.TOP_DOUBLE.getStyle()) {
                            // Double door: each half, start to midpoint and midpoint to end, is
                            // drawn as its own leaf hinged at its outer end. Each gets a side line
                            // and an arc centred on that end whose radius is half the door's
                            // width.
                            PointElement startPoint = element.getStartPoint();
                            PointElement endPoint = element.getEndPoint();
                            PointElement midPoint = new PointElement((startPoint.getX() + endPoint.getX()) / 2, (startPoint.getY() + endPoint.getY()) / 2);

                            PointElement assistPoint1 = getLeftAssistPoint(startPoint, midPoint);
                            LineElement sideLineElement1 = new LineElement();
                            sideLineElement1.setStartPoint(lineElement.getStartPoint());
                            sideLineElement1.setEndPoint(assistPoint1);
                            defaultId = exportLine(bufferedWriter, defaultId, sideLineElement1, null, "8", "8421504", true);
                            defaultId = exportArc(bufferedWriter, defaultId, midPoint, assistPoint1, lineElement.getStartPoint(), null, "8", "8421504");

                            PointElement assistPoint2 = getRightAssistPoint(midPoint, endPoint);
                            LineElement sideLineElement2 = new LineElement();
                            sideLineElement2.setStartPoint(lineElement.getEndPoint());
                            sideLineElement2.setEndPoint(assistPoint2);
                            defaultId = exportLine(bufferedWriter, defaultId, sideLineElement2, null, "8", "8421504", true);
                            defaultId = exportArc(bufferedWriter, defaultId, assistPoint2, midPoint, lineElement.getEndPoint(), null, "8", "8421504");
                        } else {
                            // Remaining styles hinge at the start point: the left assist point
                            // lies square to the door at its full length from the start. The arc,
                            // centred on the start, runs from the end point to it.
                            PointElement assistPoint = getLeftAssistPoint(lineElement.getStartPoint(), lineElement.getEndPoint());
                            LineElement sideLineElement = new LineElement();
                            sideLineElement.setStartPoint(lineElement.getStartPoint());
                            sideLineElement.setEndPoint(assistPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, sideLineElement, null, "8", "8421504", true);
                            defaultId = exportArc(bufferedWriter, defaultId, lineElement.getEndPoint(), assistPoint, lineElement.getStartPoint(), null, "8", "8421504");
                        }
                    }
                } else if (element instanceof NurbsElement) {
                    NurbsElement nurbsElement = (NurbsElement) element;
                    // Curved walls and windows go through exportNurbs2, which can emit several
                    // SPLINE entities per element. Windows again get a weight 40 pass followed by
                    // a fixed-color weight 30 pass.
                    if (nurbsElement.getEntityType() == ElementEntity.WALL.getType()) {
                        defaultId = exportNurbs2(bufferedWriter, defaultId, nurbsElement, lineWeight, defaultLockedColorIndex, defaultLockedTrueColor);
                    } else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        defaultId = exportNurbs2(bufferedWriter, defaultId, nurbsElement, "40", defaultLockedColorIndex, defaultLockedTrueColor);
                        defaultId = exportNurbs2(bufferedWriter, defaultId, nurbsElement, "30", "250", "2238512");
                    }
                } else if (element instanceof ArcElement) {
                    ArcElement arcElement = (ArcElement) element;
                    // Arc elements are written from their own start, end and centre; the radius
                    // comes from the start point alone.
                    if (arcElement.getEntityType() == ElementEntity.WALL.getType()) {
                        defaultId = exportArc(bufferedWriter, defaultId, arcElement.getStartPoint(), arcElement.getEndPoint(), arcElement.getCenterPoint(), lineWeight, defaultLockedColorIndex, defaultLockedTrueColor);
                    } else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        defaultId = exportArc(bufferedWriter, defaultId, arcElement.getStartPoint(), arcElement.getEndPoint(), arcElement.getCenterPoint(), "40", defaultLockedColorIndex, defaultLockedTrueColor);
                        defaultId = exportArc(bufferedWriter, defaultId, arcElement.getStartPoint(), arcElement.getEndPoint(), arcElement.getCenterPoint(), "30", "250", "2238512");
                    }
                }else if (element instanceof BaseBlockElement){
                    if (element instanceof StairsElement){
                        StairsElement stairsElement = (StairsElement) element;
                        PointElement topLeftPoint = stairsElement.getTopLeftPoint();
                        PointElement topRightPoint = stairsElement.getTopRightPoint();
                        PointElement bottomLeftPoint = stairsElement.getBottomLeftPoint();
                        PointElement bottomRightPoint = stairsElement.getBottomRightPoint();
                        // Only stairs of the STAIRS entity type are drawn. The four outline sides
                        // use the element's lock colors, and the inner step lines use the fixed
                        // color pair.
                        if (element.getEntityType() == ElementEntity.STAIRS.getType()){
                            LineElement lineElement = new LineElement();
                            lineElement.setStartPoint(topLeftPoint);
                            lineElement.setEndPoint(topRightPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);
                            lineElement = new LineElement();
                            lineElement.setStartPoint(bottomLeftPoint);
                            lineElement.setEndPoint(bottomRightPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);
                            lineElement = new LineElement();
                            lineElement.setStartPoint(topLeftPoint);
                            lineElement.setEndPoint(bottomLeftPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);
                            lineElement = new LineElement();
                            lineElement.setStartPoint(topRightPoint);
                            lineElement.setEndPoint(bottomRightPoint);
                            defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);
                            //画阶梯
                            double tbDis = MathUtil.calcDist(topLeftPoint,bottomLeftPoint);
                            double height = stairsElement.getHeight();
                            // Step count: one step per full 180 of height, plus one when the
                            // integer leftover per step exceeds 50, and exactly one below height
                            // 200. Examples: 500 gives 2 with leftover 140, so 70 per step and 3
                            // steps; 400 gives 2 with 20 per step, so 2; 250 gives 1 with 70 left,
                            // so 2. A single step draws no inner lines.
                            int numStair = (int) (height/180);
                            //余数
                            int remainder = (int) (height%180);
                            if (height<200){
                                numStair = 1;
                            }else if (numStair != 0){
                                if (remainder/numStair>50){
                                    numStair++;
                                }
                            }
                            //求阶梯之间的距离
                            double gap = tbDis/numStair;
                            double rotateAngle;//两点连线绕x轴旋转的角度
                            // k is −1 when the top edge runs right to left and 1 otherwise.
                            // rotateAngle is the top edge's slope angle plus 90 or 270 degrees, a
                            // direction square to the top edge.
                            int k = (topLeftPoint.getX()>topRightPoint.getX()) ? -1 : (topLeftPoint.getX()<=topRightPoint.getX()? 1:0);
                            rotateAngle = 180 - k*90 + Math.toDegrees(Math.atan((topRightPoint.getY()-topLeftPoint.getY())/(topRightPoint.getX() - topLeftPoint.getX())));
                            for (int i =1;i<numStair;i++){
                                // The offset is negated when the top-left point has a larger Y
                                // than the bottom-left one, so the lines move from the top edge
                                // toward the bottom edge. Example: top-left (0,0), top-right
                                // (10,0), bottom-left (0,30) and height 500 give k 1, angle 90 and
                                // gap 10, so lines sit at y 10 and y 20.
                                float tbNew = (float) (i*gap)*k;
                                if (topLeftPoint.getY() > bottomLeftPoint.getY()) {
                                    tbNew = -tbNew;
                                }
                                float leftPointNewX = (float) (topLeftPoint.getX() + tbNew * Math.cos(Math.toRadians(rotateAngle)));
                                float rightPointNewX = (float) (topRightPoint.getX() + tbNew * Math.cos(Math.toRadians(rotateAngle)));
                                float leftPointNewY = (float) (topLeftPoint.getY() + tbNew * Math.sin(Math.toRadians(rotateAngle)));
                                float rightPointNewY = (float) (topRightPoint.getY() + tbNew * Math.sin(Math.toRadians(rotateAngle)));
                                lineElement = new LineElement();
                                lineElement.setStartPoint(new PointElement(leftPointNewX,leftPointNewY));
                                lineElement.setEndPoint(new PointElement(rightPointNewX,rightPointNewY));
                                defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, "8", "8421504", true);

                            }
                        }
                    }else if (element instanceof SquareElement) {
                        // Square blocks are written as their four sides with the element's lock
                        // colors, whatever their entity type.
                        SquareElement squareElement = (SquareElement) element;
                        PointElement topLeftPoint = squareElement.getTopLeftPoint();
                        PointElement topRightPoint = squareElement.getTopRightPoint();
                        PointElement bottomLeftPoint = squareElement.getBottomLeftPoint();
                        PointElement bottomRightPoint = squareElement.getBottomRightPoint();

                        LineElement lineElement = new LineElement();
                        lineElement.setStartPoint(topLeftPoint);
                        lineElement.setEndPoint(topRightPoint);
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);

                        lineElement = new LineElement();
                        lineElement.setStartPoint(bottomLeftPoint);
                        lineElement.setEndPoint(bottomRightPoint);
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);

                        lineElement = new LineElement();
                        lineElement.setStartPoint(topLeftPoint);
                        lineElement.setEndPoint(bottomLeftPoint);
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);

                        lineElement = new LineElement();
                        lineElement.setStartPoint(topRightPoint);
                        lineElement.setEndPoint(bottomRightPoint);
                        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, defaultLockedColorIndex, defaultLockedTrueColor, true);
                    }
                    else if (element instanceof CylinderElement){
                        CylinderElement cylinderElement = (CylinderElement) element;
                            // 柱子
                            PointElement controlPoint = cylinderElement.getControlPoint();
                            PointElement centerPoint = cylinderElement.getCenterPoint();
                            // A cylinder becomes one circle on its centre point whose radius is
                            // the control point's distance from that centre.
                            defaultId = exportCircle(bufferedWriter, defaultId, controlPoint, centerPoint, defaultLockedColorIndex, defaultLockedTrueColor);
                    }
                }
            }

            // The template suffix follows the entities, so every section the template defines
            // after ENTITIES closes the file.
            for (String s : sufContentList) {
                bufferedWriter.write(s);
                bufferedWriter.write(System.lineSeparator());
                bufferedWriter.flush();
            }

            // Closing flushes and releases the output file before success is reported.
            bufferedWriter.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the sash at the window's end point. A line half the window's length leaves the end at
     * 150 degrees less than the direction from midpoint to end, and an arc centred on the end goes
     * from the midpoint to that line's tip. Example: start (0,0), end (10,0) gives midpoint (5,0),
     * angle −150 and a tip near (5.67, −2.5). Returns the counter after two entities.
     */
    private static int drawWindowRightArc(BufferedWriter bufferedWriter, int defaultId, LineElement element) throws IOException {
        PointElement startPoint = element.getStartPoint();
        PointElement endPoint = element.getEndPoint();

        PointElement centerPoint = new PointElement((startPoint.getX() + endPoint.getX()) / 2, (startPoint.getY() + endPoint.getY()) / 2);

        int k;
        // k supplies the half-turn that atan cannot tell apart. With it, angle is the direction
        // from the midpoint toward the end: 0 for an end to the right of centre, 180 for one to
        // the left.
        if (endPoint.getX() >= centerPoint.getX()) {
            k = -1;
        } else {
            k = (endPoint.getX() < centerPoint.getX()) ? 1 : 0;
        }

        double angle = 90 + k * 90 + (Math.toDegrees(Math.atan((endPoint.getY() - centerPoint.getY()) / (endPoint.getX() - centerPoint.getX()))));
        angle -= 150;

        float lineLength = (float) MathUtil.calcDist(endPoint, centerPoint);

        float newEndPointX = (float) (endPoint.getX() + lineLength * Math.cos(Math.toRadians(angle)));
        float newEndPointY = (float) (endPoint.getY() + lineLength * Math.sin(Math.toRadians(angle)));

        LineElement lineElement = new LineElement();
        lineElement.setStartPoint(endPoint);
        lineElement.setEndPoint(new PointElement(newEndPointX, newEndPointY));
        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, "8", "8421504", true);
        defaultId = exportArc(bufferedWriter, defaultId, centerPoint, new PointElement(newEndPointX, newEndPointY), endPoint, null, "8", "8421504");
        return defaultId;
    }

    /**
     * Counterpart of drawWindowRightArc at the start point. A line half the window's length leaves
     * the start at 30 degrees less than the direction from start to midpoint, and an arc centred
     * on the start runs from that tip to the midpoint. Example: start (0,0), end (10,0) gives
     * angle −30 and a tip near (4.33, −2.5), level with the right-hand tip.
     */
    private static int drawWindowLeftArc(BufferedWriter bufferedWriter, int defaultId, LineElement element) throws IOException {
        PointElement startPoint = element.getStartPoint();
        PointElement endPoint = element.getEndPoint();

        PointElement centerPoint = new PointElement((startPoint.getX() + endPoint.getX()) / 2, (startPoint.getY() + endPoint.getY()) / 2);

        int k;
        // Here k makes angle the direction from the start toward the midpoint: 0 when the start is
        // left of centre, 180 when it is right of it.
        if (startPoint.getX() >= centerPoint.getX()) {
            k = 1;
        } else {
            k = (startPoint.getX() < centerPoint.getX()) ? -1 : 0;
        }

        double angle = 90 + k * 90 + (Math.toDegrees(Math.atan((startPoint.getY() - centerPoint.getY()) / (startPoint.getX() - centerPoint.getX()))));
        angle -= 30;

        float lineLength = (float) MathUtil.calcDist(startPoint, centerPoint);

        float newEndPointX = (float) (startPoint.getX() + lineLength * Math.cos(Math.toRadians(angle)));
        float newEndPointY = (float) (startPoint.getY() + lineLength * Math.sin(Math.toRadians(angle)));

        LineElement lineElement = new LineElement();
        lineElement.setStartPoint(startPoint);
        lineElement.setEndPoint(new PointElement(newEndPointX, newEndPointY));
        defaultId = exportLine(bufferedWriter, defaultId, lineElement, null, "8", "8421504", true);
        defaultId = exportArc(bufferedWriter, defaultId, new PointElement(newEndPointX, newEndPointY), centerPoint, startPoint, null, "8", "8421504");

        return defaultId;
    }

    /**
     * Returns a point at distance r from startPoint on the line through startPoint square to the
     * segment, where r is the segment's length; that point is also r√2 from endPoint. Horizontal
     * and vertical segments are handled directly: (0,0)–(10,0) gives (0,10), and (0,0)–(0,10)
     * gives (−10,0).
     */
    private static PointElement getLeftAssistPoint(PointElement startPoint, PointElement endPoint) {
        PointElement anchorPoint;
        double r = MathUtil.calcDist(startPoint, endPoint);
        if (startPoint.getX() == endPoint.getX()) {
            anchorPoint = new PointElement(endPoint.getX() + (startPoint.getY() - endPoint.getY()), startPoint.getY());
        } else if (startPoint.getY() == endPoint.getY()) {
            anchorPoint = new PointElement(startPoint.getX(), endPoint.getY() + (endPoint.getX() - startPoint.getX()));
        } else {
            // General case: subtracting the circle equations |P−S|² = r² and |P−E|² = 2r² leaves
            // the straight line x = a − b·y. Substituting that into the circle around the start
            // gives a quadratic in y, whose root sign depends on which way the segment runs along
            // X.
            double a = (Math.pow(r, 2) + Math.pow(startPoint.getX(), 2) - Math.pow(endPoint.getX(), 2) + Math.pow(startPoint.getY(), 2) - Math.pow(endPoint.getY(), 2)) / (startPoint.getX() * 2 - endPoint.getX() * 2);
            double b = (startPoint.getY() - endPoint.getY()) / (startPoint.getX() - endPoint.getX());
            double d = b * (a - startPoint.getX()) + startPoint.getY();
            double e = d / Math.sqrt(Math.pow(b, 2) + 1);

            double x, y;

            if (startPoint.getX() < endPoint.getX()) {
                y = (Math.sqrt(Math.pow(r, 2) - Math.pow(startPoint.getY(), 2) - Math.pow(a - startPoint.getX(), 2) + Math.pow(e, 2)) + e) / Math.sqrt(Math.pow(b, 2) + 1);
            } else {
                y = (-Math.sqrt(Math.pow(r, 2) - Math.pow(startPoint.getY(), 2) - Math.pow(a - startPoint.getX(), 2) + Math.pow(e, 2)) + e) / Math.sqrt(Math.pow(b, 2) + 1);
            }
            x = a - b * y;
            anchorPoint = new PointElement((float) x, (float) y);
        }

        return anchorPoint;
    }

    /**
     * Counterpart at endPoint: a point at distance r from endPoint on the line through endPoint
     * square to the segment, and r√2 from startPoint. Examples: (0,0)–(10,0) gives (10,10), and
     * (0,0)–(0,10) gives (−10,10).
     */
    private static PointElement getRightAssistPoint(PointElement startPoint, PointElement endPoint) {
        PointElement anchorPoint;
        double r = MathUtil.calcDist(startPoint, endPoint);
        if (startPoint.getX() == endPoint.getX()) {
            anchorPoint = new PointElement(endPoint.getX() + (startPoint.getY() - endPoint.getY()), endPoint.getY());
        } else if (startPoint.getY() == endPoint.getY()) {
            anchorPoint = new PointElement(endPoint.getX(), endPoint.getY() + (endPoint.getX() - startPoint.getX()));
        } else {
            // Same construction as the left version with the roles swapped: the circles are |P−E|
            // = r and |P−S| = r√2, and y solves the quadratic about endPoint.
            double a = (Math.pow(r, 2) + Math.pow(endPoint.getX(), 2) - Math.pow(startPoint.getX(), 2) + Math.pow(endPoint.getY(), 2) - Math.pow(startPoint.getY(), 2)) / (endPoint.getX() * 2 - startPoint.getX() * 2);
            double b = (endPoint.getY() - startPoint.getY()) / (endPoint.getX() - startPoint.getX());
            double d = b * (a - endPoint.getX()) + endPoint.getY();
            double e = d / Math.sqrt(Math.pow(b, 2) + 1);

            double x, y;

            if (startPoint.getX() < endPoint.getX()) {
                y = (Math.sqrt(Math.pow(r, 2) - Math.pow(endPoint.getY(), 2) - Math.pow(a - endPoint.getX(), 2) + Math.pow(e, 2)) + e) / Math.sqrt(Math.pow(b, 2) + 1);
            } else {
                y = (-Math.sqrt(Math.pow(r, 2) - Math.pow(endPoint.getY(), 2) - Math.pow(a - endPoint.getX(), 2) + Math.pow(e, 2)) + e) / Math.sqrt(Math.pow(b, 2) + 1);
            }
            x = a - b * y;
            anchorPoint = new PointElement((float) x, (float) y);
        }

        return anchorPoint;
    }

    /**
     * 绘制线条
     */
    private static int exportLine(BufferedWriter bufferedWriter, int defaultId, LineElement contentElement, String lineWeight, String defaultLockedIndex, String defaultLockedColor, boolean pattern) throws IOException {
        // Emits one DXF LINE with its entity type, handle, subclass markers and layer layer-1. A
        // linetype follows only when pattern is false, then the colors and an optional weight
        // under 370. The start point goes under 10/20/30 and the end under 11/21/31, each with its
        // Z.
        writeContent(bufferedWriter, "0", "LINE");
        writeContent(bufferedWriter, "5", ID_PREFIX + defaultId);
        defaultId += 1;
        writeContent(bufferedWriter, "100", "AcDbEntity");
        writeContent(bufferedWriter, "8", "layer-1");
        if (!pattern) {
            writeContent(bufferedWriter, "6", "ACAD_ISO07W100");
        }
        writeContent(bufferedWriter, "100", "AcDbLine");
        // The true color decides: when it is non-null, both index and true color are written;
        // otherwise only index 7, so an index passed without a true color is dropped.
        if (defaultLockedColor != null) {
            writeContent(bufferedWriter, "62", defaultLockedIndex);
            writeContent(bufferedWriter, "420", defaultLockedColor);
        } else {
            writeContent(bufferedWriter, "62", "7");
        }

        if (lineWeight != null) {
            writeContent(bufferedWriter, "370", lineWeight);
        }

        PointElement startPoint = contentElement.getStartPoint();
        writeContent(bufferedWriter, "10", String.valueOf(startPoint.getX()));
        writeContent(bufferedWriter, "20", String.valueOf(startPoint.getY()));
        writeContent(bufferedWriter, "30", String.valueOf(startPoint.getZ()));

        PointElement endPoint = contentElement.getEndPoint();
        writeContent(bufferedWriter, "11", String.valueOf(endPoint.getX()));
        writeContent(bufferedWriter, "21", String.valueOf(endPoint.getY()));
        writeContent(bufferedWriter, "31", String.valueOf(endPoint.getZ()));

        return defaultId;
    }

    /**
     * 绘制曲线
     */
    private static int exportNurbs(BufferedWriter bufferedWriter, int defaultId, NurbsElement nurbsElement, String lineWeight, String defaultLockedIndex, String defaultLockedColor) throws IOException {
        // Writes start, path and end points as a single SPLINE. The same points are listed twice,
        // under 10/20/30 and then under 11/21/31, with Z forced to 0. Codes 71, 73 and 74 get the
        // point count plus one, and 72 gets 0.
        writeContent(bufferedWriter, "0", "SPLINE");
        writeContent(bufferedWriter, "5", ID_PREFIX + defaultId);
        defaultId += 1;
        writeContent(bufferedWriter, "100", "AcDbEntity");
        writeContent(bufferedWriter, "8", "layer-1");

        writeContent(bufferedWriter, "100", "AcDbSpline");

        if (defaultLockedColor != null) {
            writeContent(bufferedWriter, "62", defaultLockedIndex);
            writeContent(bufferedWriter, "420", defaultLockedColor);
        } else {
            writeContent(bufferedWriter, "62", "7");
        }
        if (lineWeight != null) {
            writeContent(bufferedWriter, "370", lineWeight);
        }

        List<PointElement> points = new ArrayList<>();
        points.add(nurbsElement.getStartPoint());
        points.addAll(nurbsElement.getPathPoints());
        points.add(nurbsElement.getEndPoint());
        int difficultyNum = 0;

        int numberNum = points.size() + 1;
        int stepsNum = points.size() + 1;
        int knotsNum = points.size() + 1;
        writeContent(bufferedWriter, "71", String.valueOf(stepsNum));
        writeContent(bufferedWriter, "72", String.valueOf(difficultyNum));
        writeContent(bufferedWriter, "73", String.valueOf(numberNum));
        writeContent(bufferedWriter, "74", String.valueOf(knotsNum));
        for (PointElement point : points) {
            writeContent(bufferedWriter, "10", String.valueOf(point.getX()));
            writeContent(bufferedWriter, "20", String.valueOf(point.getY()));
            writeContent(bufferedWriter, "30", String.valueOf(0f));
        }
        for (PointElement point : points) {
            writeContent(bufferedWriter, "11", String.valueOf(point.getX()));
            writeContent(bufferedWriter, "21", String.valueOf(point.getY()));
            writeContent(bufferedWriter, "31", String.valueOf(0f));
        }

        return defaultId;
    }

    /**
     * Splits a curve through its start, path and end points into one SPLINE per consecutive pair,
     * using control points from DrawUtil.getNurbsControlPoints. The first and last pieces take one
     * control point each and so hold three points; inner pieces take two and hold four. Control
     * indexes are read as 0, then 1 and 2, then 3 and 4 and onward, with the last index used for
     * the final piece. An empty control list writes nothing and returns the counter unchanged.
     */
    private static int exportNurbs2(BufferedWriter bufferedWriter, int defaultId, NurbsElement nurbsElement, String lineWeight, String defaultLockedIndex, String defaultLockedColor) throws IOException {
        PointElement startPoint = nurbsElement.getStartPoint();
        PointElement endPoint = nurbsElement.getEndPoint();

        List<PointElement> points = new ArrayList<>();
        points.add(startPoint);
        points.addAll(nurbsElement.getPathPoints());
        points.add(endPoint);

        List<PointElement> controlPoints = DrawUtil.getNurbsControlPoints(points);
        // 每一段曲线单独输出为一个SPLINE
        if (controlPoints.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                List<PointElement> currentPoints = new ArrayList<>();
                // With only two points, this first branch handles the sole piece, so it uses
                // control point 0.
                if (i == 0) {
                    currentPoints.add(points.get(i));
                    currentPoints.add(controlPoints.get(i));
                    currentPoints.add(points.get(i + 1));
                } else if (i < points.size() - 2) {
                    currentPoints.add(points.get(i));
                    currentPoints.add(controlPoints.get(i * 2 - 1));
                    currentPoints.add(controlPoints.get(i * 2));
                    currentPoints.add(points.get(i + 1));
                } else if (i == points.size() - 2) {
                    currentPoints.add(points.get(i));
                    currentPoints.add(controlPoints.get(controlPoints.size() - 1));
                    currentPoints.add(points.get(i + 1));
                } else {
                    // The final point has no following point, so no piece starts there.
                    continue;
                }

                writeContent(bufferedWriter, "0", "SPLINE");
                writeContent(bufferedWriter, "5", ID_PREFIX + defaultId);
                defaultId += 1;
                writeContent(bufferedWriter, "100", "AcDbEntity");
                writeContent(bufferedWriter, "8", "layer-1");

                writeContent(bufferedWriter, "100", "AcDbSpline");

                if (defaultLockedColor != null) {
                    writeContent(bufferedWriter, "62", defaultLockedIndex);
                    writeContent(bufferedWriter, "420", defaultLockedColor);
                } else {
                    writeContent(bufferedWriter, "62", "7");
                }
                if (lineWeight != null) {
                    writeContent(bufferedWriter, "370", lineWeight);
                }

                // By the DXF SPLINE group codes, 70 receives 8, 71 the degree (2 for three points,
                // 3 for four), 72 the knot count, 73 the control-point count and 74 the fit-point
                // count, here 0.
                int degree = 8;

                int numControlPoints = currentPoints.size() - 1;
                // The knot count is points plus degree plus one: 3 + 2 + 1 = 6, or 4 + 3 + 1 = 8.
                int numKnots = (currentPoints.size() == 3) ? 6 : 8;
                int numFitPoints = currentPoints.size();
                int closedFlag = 0;
                writeContent(bufferedWriter, "70", String.valueOf(degree));
                writeContent(bufferedWriter, "71", String.valueOf(numControlPoints));
                writeContent(bufferedWriter, "72", String.valueOf(numKnots));
                writeContent(bufferedWriter, "73", String.valueOf(numFitPoints));
                writeContent(bufferedWriter, "74", String.valueOf(closedFlag));

                // Clamped knot vector on [0,1]: degree+1 zeros, then degree+1 ones. That is 0 0 0
                // 1 1 1 for three points and 0 0 0 0 1 1 1 1 for four, so each piece starts and
                // ends on its own curve points.
                writeContent(bufferedWriter, "40", String.valueOf(0));
                writeContent(bufferedWriter, "40", String.valueOf(0));
                writeContent(bufferedWriter, "40", String.valueOf(0));
                if (numKnots == 8) {
                    writeContent(bufferedWriter, "40", String.valueOf(0));
                }
                writeContent(bufferedWriter, "40", String.valueOf(1));
                writeContent(bufferedWriter, "40", String.valueOf(1));
                writeContent(bufferedWriter, "40", String.valueOf(1));
                if (numKnots == 8) {
                    writeContent(bufferedWriter, "40", String.valueOf(1));
                }

                // Curve points and control points are written in order as the spline's control
                // points, with Z 0.
                for (PointElement point : currentPoints) {
                    writeContent(bufferedWriter, "10", String.valueOf(point.getX()));
                    writeContent(bufferedWriter, "20", String.valueOf(point.getY()));
                    writeContent(bufferedWriter, "30", String.valueOf(0f));
                }
            }

        }

        return defaultId;
    }

    /**
     * 绘制曲线
     */
    private static int exportArc(BufferedWriter bufferedWriter, int defaultId, PointElement startPoint, PointElement endPoint, PointElement centerPoint, String lineWeight, String defaultLockedIndex, String defaultLockedColor) throws IOException {
        // Emits a DXF ARC around centerPoint. The radius is the start point's distance from the
        // centre, so endPoint only fixes the end angle. The start angle is the start point's atan2
        // direction in degrees, moved into [0, 360); the end angle adds the rotation
        // DrawUtil.calcRotationBetweenLines reports, then subtracts 360 once if it reaches 360.
        // Example: centre (0,0), start (0,−5) gives radius 5 and start angle −90 + 360 = 270.
        writeContent(bufferedWriter, "0", "ARC");
        writeContent(bufferedWriter, "5", ID_PREFIX + defaultId);
        defaultId += 1;
        writeContent(bufferedWriter, "100", "AcDbEntity");
        writeContent(bufferedWriter, "8", "layer-1");

        writeContent(bufferedWriter, "100", "AcDbCircle");

        if (defaultLockedColor != null) {
            writeContent(bufferedWriter, "62", defaultLockedIndex);
            writeContent(bufferedWriter, "420", defaultLockedColor);
        } else {
            writeContent(bufferedWriter, "62", "7");
        }
        if (lineWeight != null) {
            writeContent(bufferedWriter, "370", lineWeight);
        }
        writeContent(bufferedWriter, "10", String.valueOf(centerPoint.getX()));
        writeContent(bufferedWriter, "20", String.valueOf(centerPoint.getY()));
        // The centre's Z is the literal 0.0; point Z values are not used for arcs.
        writeContent(bufferedWriter, "30", String.valueOf("0.0"));

        float radius = (float) Math.hypot(startPoint.getX() - centerPoint.getX(), startPoint.getY() - centerPoint.getY());
        writeContent(bufferedWriter, "40", String.valueOf(radius));

        double angleDegStart = Math.atan2(startPoint.getY() - centerPoint.getY(), startPoint.getX() - centerPoint.getX()) * 180 / Math.PI + 360;
        if (angleDegStart >= 360) {
            angleDegStart -= 360;
        }

        // 以终点为核心计算
        double angleDegEnd = DrawUtil.calcRotationBetweenLines(centerPoint.getX(), centerPoint.getY(), startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY());
        angleDegEnd += angleDegStart;
        if (angleDegEnd >= 360) {
            angleDegEnd -= 360;
        }

        writeContent(bufferedWriter, "100", "AcDbArc");
        writeContent(bufferedWriter, "50", String.valueOf(angleDegStart));
        writeContent(bufferedWriter, "51", String.valueOf(angleDegEnd));

        return defaultId;
    }

    /**
     * 绘制圆形
     */
    private static int exportCircle(BufferedWriter bufferedWriter, int defaultId, PointElement controlPoint, PointElement centerPoint, String defaultLockedIndex, String defaultLockedColor) throws IOException {
        // Emits a DXF CIRCLE on centerPoint with radius equal to controlPoint's distance from it.
        // Z is written as 0, and no line weight is written.
        writeContent(bufferedWriter, "0", "CIRCLE");
        writeContent(bufferedWriter, "5", ID_PREFIX + defaultId);
        defaultId += 1;
        writeContent(bufferedWriter, "100", "AcDbEntity");
        writeContent(bufferedWriter, "8", "layer-1");

        if (defaultLockedColor != null) {
            writeContent(bufferedWriter, "62", defaultLockedIndex);
            writeContent(bufferedWriter, "420", defaultLockedColor);
        } else {
            writeContent(bufferedWriter, "62", "7");
        }

        writeContent(bufferedWriter, "100", "AcDbCircle");
        float lineLength = (float) Math.hypot(controlPoint.getX() - centerPoint.getX(), controlPoint.getY() - centerPoint.getY());
        writeContent(bufferedWriter, "40", String.valueOf(lineLength));
        writeContent(bufferedWriter, "10", String.valueOf(centerPoint.getX()));
        writeContent(bufferedWriter, "20", String.valueOf(centerPoint.getY()));
        writeContent(bufferedWriter, "30", String.valueOf(0));

        return defaultId;
    }

    /**
     * Writes one DXF group as two lines, the code and then its value, each ended with the platform
     * line separator. It flushes afterwards so each pair reaches the stream at once.
     */
    private static void writeContent(BufferedWriter bufferedWriter, String value1, String value2) throws IOException {
        bufferedWriter.write(value1);
        bufferedWriter.write(System.lineSeparator());
        bufferedWriter.write(value2);
        bufferedWriter.write(System.lineSeparator());
        bufferedWriter.flush();
    }
}
