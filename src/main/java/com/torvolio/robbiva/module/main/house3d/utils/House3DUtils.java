/*
 * Converts a 2D floor-plan element list into line geometry for a 3D view, and recenters a plan on
 * a drawing panel. The public converters branch on element class or entity type: straight, NURBS
 * and arc walls become segments, stairs, squares and cylinders become outlined boxes, and doors
 * and windows get extra frames. The private helpers share two rules. Plan X and Y go through
 * convertTo3DValue. Element heights go through CommonUtil's millimetre-to-pixel conversion at
 * AppConfig's ratio and are then divided by 300. Curves are flattened into short straight pieces
 * first, so every output piece is built from start/end point pairs.
 */
package com.torvolio.robbiva.module.main.house3d.utils;

import android.graphics.Color;
import android.util.Log;

import com.torvolio.drawlib.config.PanelConfig;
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
import com.torvolio.robbiva.module.main.house3d.House3DElement;
import com.torvolio.robbiva.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class House3DUtils {
    /**
     * Log tag for the per-step stair height messages written with Log.e.
     */
    private static final String TAG = House3DUtils.class.getSimpleName();

    /**
     * Color of the full-height wall rectangles in convertToBootom3DElements2, and the default
     * rectangle color in convertTo3DElements.
     */
    private static final int wallColor = Color.parseColor("#2496B4");

    //默认门的颜色
    private static final int doorColor = Color.argb(0xff, 0x22, 0x2B, 0x38);


    //默认物体颜色 #f8cd37
    private static final int objectColor= Color.argb(0xff, 0xf8, 0xcd, 0x37);



    /**
     * Flattens the plan into one list of LineElements in 3D coordinates, in input order. Images
     * add nothing and a straight line yields one element. NURBS curves and arcs yield chains of
     * short segments. Stairs, squares and cylinders yield their outline edges, with scaled height
     * and floor height stored on each edge. Any other element class is skipped silently.
     */
    public static List<BaseElement> convertToBootom3DElements(List<BaseElement> elements) {
        List<BaseElement> elements3D = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            BaseElement element = elements.get(i);
            // Checked first; an image contributes no 3D geometry at all.
            if (element instanceof ImageElement) {
                //图片元素
            } else if (element instanceof LineElement) {
                //直线元素
                elements3D.add(lineElementTo3DElement((LineElement) element));
            } else if (element instanceof NurbsElement) {
                //曲线元素
                elements3D.addAll(nurbsElementTo3DElement((NurbsElement) element));
            } else if (element instanceof ArcElement) {
                //弧线元素
                elements3D.addAll(arcElementTo3DElement((ArcElement) element));
            } else if (element instanceof BaseBlockElement) {
                //实体元素
                if (element instanceof StairsElement) {
                    //楼梯元素
                    List<LineElement> stairs3D = stairsElementTo3DElement2((StairsElement) element);
                    // Stairs go through stairsElementTo3DElement2, which counts steps in 180-unit
                    // increments and emits four edges per step.
                    elements3D.addAll(stairs3D);
                } else if (element instanceof SquareElement) {
                    //四边形元素
                    List<LineElement> square3D = squareElementTo3DElement((SquareElement) element);
                    // Squares yield exactly four edges, one per side, each carrying the scaled
                    // height and floor height.
                    elements3D.addAll(square3D);
                } else if (element instanceof CylinderElement) {
                    //圆柱体元素
                    List<LineElement> cylinder3D = cylinderElementTo3DElement((CylinderElement) element);
                    // Cylinders yield 36 edges, one per 10-degree slice of the base circle.
                    elements3D.addAll(cylinder3D);
                }
            }
        }
        return elements3D;
    }


    /**
     * Overload for pieces that start at floor level: it passes a floorHeight of 0 to the full
     * version.
     */
    private static House3DElement toWall3DElement(BaseElement element, float height, int wallColor) {
        return toWall3DElement(element, height, 0f, wallColor);
    }


    /**
     * Builds one vertical rectangle over the element's start-end segment. The first pair of
     * corners sits at Z = floorHeight and the second at floorHeight + height, with X and Y passed
     * through convertTo3DValue. The four edges form a closed loop: lower run, end upright, upper
     * run back, start upright. Example: height 10 and floorHeight 5 put the corners at Z 5 and Z
     * 15.
     */
    private static House3DElement toWall3DElement(BaseElement element, float height, float floorHeight, int wallColor) {
        House3DElement house3DElement = new House3DElement();
        List<BaseElement> elements = new ArrayList<>();
        PointElement startPointElement = element.getStartPoint();
        PointElement endPointElement = element.getEndPoint();

        // Named "top", but placed at Z = floorHeight; the "bottom" pair below sits at floorHeight
        // + height.
        PointElement startTopPointElement = new PointElement(convertTo3DValue(startPointElement.getX()), convertTo3DValue(startPointElement.getY()), floorHeight);
        PointElement endTopPointElement = new PointElement(convertTo3DValue(endPointElement.getX()), convertTo3DValue(endPointElement.getY()), floorHeight);

        PointElement startBottomPointElement = new PointElement(convertTo3DValue(startPointElement.getX()), convertTo3DValue(startPointElement.getY()), floorHeight + height);
        PointElement endBottomPointElement = new PointElement(convertTo3DValue(endPointElement.getX()), convertTo3DValue(endPointElement.getY()), floorHeight + height);

        // Each edge starts from its own CommonUtil.cloneObject result of the source element, so it
        // takes the source's class and fields. Its points and color are then overwritten.
        BaseElement baseElement1 = (BaseElement) CommonUtil.cloneObject(element);
        baseElement1.setStartPoint(startTopPointElement);
        baseElement1.setEndPoint(endTopPointElement);
        baseElement1.setColor(wallColor);
        elements.add(baseElement1);

        BaseElement baseElement2 = (BaseElement) CommonUtil.cloneObject(element);
        // The end upright reuses endTop from the first edge, which keeps the loop connected at
        // that corner.
        baseElement2.setStartPoint(endTopPointElement);
        baseElement2.setEndPoint(endBottomPointElement);
        baseElement2.setColor(wallColor);
        elements.add(baseElement2);

        BaseElement baseElement3 = (BaseElement) CommonUtil.cloneObject(element);
        // The upper run goes from end back to start, so consecutive edges meet head to tail.
        baseElement3.setStartPoint(endBottomPointElement);
        baseElement3.setEndPoint(startBottomPointElement);
        baseElement3.setColor(wallColor);
        elements.add(baseElement3);

        BaseElement baseElement4 = (BaseElement) CommonUtil.cloneObject(element);
        baseElement4.setStartPoint(startBottomPointElement);
        baseElement4.setEndPoint(startTopPointElement);
        baseElement4.setColor(wallColor);
        elements.add(baseElement4);

        house3DElement.setElements(elements);
        return house3DElement;
    }



    /**
     * Builds the flat outline of a horizontal lid at Z = floorHeight + height from four plan
     * corners, with X and Y converted by convertTo3DValue. The edges 3-4, 3-2, 2-1 and 1-4
     * together touch each corner twice, closing the quadrilateral 1-2-3-4. Fresh BaseElements are
     * used, so, unlike toWall3DElement, no fields come from a source element.
     */
    private static House3DElement toObject3DElement(PointElement basePoint1, PointElement basePoint2, PointElement basePoint3, PointElement basePoint4, float height, float floorHeight, int objectColor) {
        House3DElement house3DElement = new House3DElement();
        List<BaseElement> elements = new ArrayList<>();


        // Only the lid is produced here; callers add the side walls separately through
        // toWall3DElement.
        PointElement topPointElement1 = new PointElement(convertTo3DValue(basePoint1.getX()), convertTo3DValue(basePoint1.getY()), floorHeight + height);
        PointElement topPointElement2 = new PointElement(convertTo3DValue(basePoint2.getX()), convertTo3DValue(basePoint2.getY()), floorHeight + height);
        PointElement topPointElement3 = new PointElement(convertTo3DValue(basePoint3.getX()), convertTo3DValue(basePoint3.getY()), floorHeight + height);
        PointElement topPointElement4 = new PointElement(convertTo3DValue(basePoint4.getX()), convertTo3DValue(basePoint4.getY()), floorHeight + height);

        BaseElement baseElement1 = new BaseElement();
        baseElement1.setStartPoint(topPointElement3);
        baseElement1.setEndPoint(topPointElement4);
        baseElement1.setColor(objectColor);
        elements.add(baseElement1);

        BaseElement baseElement2 = new BaseElement();
        baseElement2.setStartPoint(topPointElement3);
        baseElement2.setEndPoint(topPointElement2);
        baseElement2.setColor(objectColor);
        elements.add(baseElement2);

        BaseElement baseElement3 = new BaseElement();
        baseElement3.setStartPoint(topPointElement2);
        baseElement3.setEndPoint(topPointElement1);
        baseElement3.setColor(objectColor);
        elements.add(baseElement3);

        BaseElement baseElement4 = new BaseElement();
        baseElement4.setStartPoint(topPointElement1);
        baseElement4.setEndPoint(topPointElement4);
        baseElement4.setColor(objectColor);
        elements.add(baseElement4);


        house3DElement.setElements(elements);
        return house3DElement;
    }





    /**
     * Groups the plan into House3DElements, each a closed four-edge outline. Every line, NURBS
     * segment and arc segment gets a wall rectangle of wallHeight. Doors and windows get extra
     * frames. Squares, stair steps and cylinders get side walls plus lids. wallHeight is used as
     * passed, while element heights are converted from millimetres to pixels and divided by 300.
     * Images and unlisted block types add nothing.
     */
    public static List<House3DElement> convertToBootom3DElements2(List<BaseElement> elements, float wallHeight) {
        List<House3DElement> elements3D = new ArrayList<>();

        for (int i = 0; i < elements.size(); i++) {
            BaseElement element = elements.get(i);
            //3m转 30
            float doorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(element.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
            // Both values are computed for every element before the type checks. They serve as
            // frame heights for doors and windows, and as box height and base for blocks. Example:
            // a conversion result of 3000 px gives 3000 / 300 = 10 units.
            float doorFloorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(element.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
            if (element instanceof ImageElement) {
                //图片元素
            } else if (element instanceof LineElement) {
                //直线元素
                if (element.getEntityType() != ElementEntity.WALL.getType()) {
                    // Walls get no frame. A door frame stands on Z 0, and a window frame rises
                    // from doorFloorHeight; both are doorHeight tall and drawn in doorColor.
                    if (element.getEntityType() == ElementEntity.DOOR.getType()) {
                        elements3D.add(toWall3DElement(element, doorHeight, 0, doorColor));
                    } else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        elements3D.add(toWall3DElement(element, doorHeight, doorFloorHeight, doorColor));
                    }
                }
                // Every straight element, doors and windows included, also gets a full wall
                // rectangle. An opening is therefore drawn as a frame inside the wall outline
                // rather than as a gap.
                elements3D.add(toWall3DElement(element, wallHeight, wallColor));
            } else if (element instanceof NurbsElement) {
                //曲线元素
                List<LineElement> lineElements = nurbsElementTo3DElement2((NurbsElement) element);

                // On curved elements only windows get frames. These start at Z 0, and there is one
                // frame per flattened segment.
                if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                    for (BaseElement baseElement : lineElements) {
                        elements3D.add(toWall3DElement(baseElement, doorHeight, 0, doorColor));
                    }
                }

                // One wall rectangle per segment, so the smoothness of the curve in 3D follows the
                // number of samples.
                for (BaseElement baseElement : lineElements) {
                    elements3D.add(toWall3DElement(baseElement, wallHeight, wallColor));
                }

            } else if (element instanceof ArcElement) {
                //弧线元素
                List<LineElement> lineElements = arcElementTo3DElement2((ArcElement) element);

                // Same window-then-wall pattern as the NURBS branch, applied to the 10-degree arc
                // segments.
                if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                    for (BaseElement baseElement : lineElements) {
                        elements3D.add(toWall3DElement(baseElement, doorHeight, 0, doorColor));
                    }
                }
                for (BaseElement baseElement : lineElements) {
                    elements3D.add(toWall3DElement(baseElement, wallHeight, wallColor));
                }
            } else if (element instanceof BaseBlockElement) {
                //实体元素
                if (element instanceof SquareElement) {
                    //四边形元素
                    SquareElement squareElement = (SquareElement) element;
                    // The four corners are read once and shared by the side walls and the lid.
                    PointElement topLeftPointElement = squareElement.getTopLeftPoint();
                    PointElement topRightPointElement = squareElement.getTopRightPoint();
                    PointElement bottomLeftPointElement = squareElement.getBottomLeftPoint();
                    PointElement bottomRightPointElement = squareElement.getBottomRightPoint();

                    // Plain BaseElements built from corner pairs feed toWall3DElement, which
                    // clones them for each edge.
                    BaseElement line1 = new BaseElement(topLeftPointElement, topRightPointElement);
                    // The four side walls follow the corners in the order TL, TR, BR, BL. Each is
                    // doorHeight tall and rests on doorFloorHeight.
                    House3DElement wall3d1 = toWall3DElement(line1, doorHeight, doorFloorHeight, objectColor);

                    BaseElement line2 = new BaseElement(topRightPointElement, bottomRightPointElement);
                    House3DElement wall3d2 = toWall3DElement(line2, doorHeight, doorFloorHeight, objectColor);

                    BaseElement line3 = new BaseElement(bottomRightPointElement, bottomLeftPointElement);
                    House3DElement wall3d3 = toWall3DElement(line3, doorHeight, doorFloorHeight, objectColor);

                    BaseElement line4 = new BaseElement(bottomLeftPointElement, topLeftPointElement);
                    House3DElement wall3d4 = toWall3DElement(line4, doorHeight, doorFloorHeight, objectColor);

                    // The lid at doorFloorHeight + doorHeight closes the box. Its corners are
                    // passed in loop order, so its outline matches the tops of the side walls.
                    House3DElement object3D = toObject3DElement(topLeftPointElement, topRightPointElement, bottomRightPointElement, bottomLeftPointElement, doorHeight, doorFloorHeight, objectColor);

                    elements3D.add(wall3d1);
                    elements3D.add(wall3d2);
                    elements3D.add(wall3d3);
                    elements3D.add(wall3d4);
                    elements3D.add(object3D);

                } else if (element instanceof StairsElement) {
                    //楼梯元素
                    StairsElement stairsElement = (StairsElement) element;
                    // A stair is split into stairCount strips along its left side, each a small
                    // box whose height drops by one step.
                    PointElement topLeftPointElement = stairsElement.getTopLeftPoint();
                    PointElement topRightPointElement = stairsElement.getTopRightPoint();
                    PointElement bottomLeftPointElement = stairsElement.getBottomLeftPoint();
                    PointElement bottomRightPointElement = stairsElement.getBottomRightPoint();
                    //楼梯高度
                    float stairHeight = stairsElement.getHeight();
                    //计算楼梯级数
                    int stairCount = (int) (stairHeight / 180);
                    // The step count is the height divided by 180, truncated. If the remainder
                    // averages more than 50 per step, one more step is added. Example: 700 gives 3
                    // steps with remainder 160, and 160 / 3 = 53 > 50, so 4 steps. 1000 gives 5
                    // steps with remainder 100, and 100 / 5 = 20, so 5 steps.
                    int stairHeightD = (int) (stairHeight % 180);
                    // Heights below 200 always give one step. From 200 up the truncated count is
                    // at least 1, so the division below never sees zero on this path.
                    if (stairHeight < 200) {
                        stairCount = 1;
                    } else {
                        if (stairCount != 0) {
                            // This is integer division. A remainder of 150 over 3 steps gives
                            // exactly 50, which does not add a step.
                            if (stairHeightD / stairCount > 50) {
                                stairCount = stairCount + 1;
                            }
                        }
                    }


                    //计算每一级的高度
                    double stepHeight = CommonUtil.convertMeasureValueToDistancePx(stairHeight, MeasureUnit.MM, AppConfig.getRatio()) / stairCount;

                    // stepHeight is the converted pixel height of one step. Divided by 300 below,
                    // it equals doorHeight / stairCount.
                    Log.e(TAG, "楼梯每一级的高度：" + stepHeight + "mm");

                    //根据上右和下右点计算角度
                    double angle = Math.toDegrees(Math.atan((topRightPointElement.getY() - bottomRightPointElement.getY()) / (topRightPointElement.getX() - bottomRightPointElement.getX())));
                    //计算长度
                    double length = MathUtil.calcDist(topLeftPointElement, bottomLeftPointElement);
                    //计算每一级之间的正常距离
                    double step = length / (float) stairCount;

                    //上一进点
                    PointElement lastTopLeftPointElement = topLeftPointElement;
                    // The previous cut starts at the stair's top edge. Each pass moves it to the
                    // newest cut, so consecutive steps share an edge.
                    PointElement lastTopRightPointElement = topRightPointElement;


                    // Pass j builds step j, a strip from the previous cut to a cut j * step along
                    // the stair, where step is the left-side length divided by stairCount. The
                    // direction is the atan of the right side's slope, which only spans -90 to 90
                    // degrees. The sign rules below choose which way along that line the cut
                    // moves.
                    for (int j = 1; j < stairCount + 1; j++) {
                        //j 代表上升的级数
                        float distance = (float) (step * j);

                        // distance stays positive only when topLeft X is smaller than bottomLeft X
                        // and the two Y values differ. Every other case, including equal X or
                        // equal Y, negates it.
                        if (topLeftPointElement.getY() < bottomLeftPointElement.getY() && topLeftPointElement.getX() > bottomLeftPointElement.getX()) {
                            //TODO 第二级曲线
                            distance = -distance;
                        } else if (topLeftPointElement.getY() < bottomLeftPointElement.getY() && topLeftPointElement.getX() < bottomLeftPointElement.getX()) {
                            //TODO 第三级曲线
                        } else if (topLeftPointElement.getY() > bottomLeftPointElement.getY() && topLeftPointElement.getX() > bottomLeftPointElement.getX()) {
                            //TODO 第一级曲线
                            distance = -distance;
                        } else if (topLeftPointElement.getY() > bottomLeftPointElement.getY() && topLeftPointElement.getX() < bottomLeftPointElement.getX()) {
                            //TODO 第四级曲线
                        } else if (topLeftPointElement.getY() == bottomLeftPointElement.getY()) {
                            distance = -distance;
                        } else if (topLeftPointElement.getX() == bottomLeftPointElement.getX()) {
                            // Example: topLeft (0,0), bottomLeft (0,100), topRight (50,0),
                            // bottomRight (50,100). The slope ratio is -100/0, so angle is -90.
                            // Equal X negates distance, and the new cut lands at Y = +distance
                            // with X unchanged.
                            distance = -distance;
                        }

                        //切点的 X, Y坐标
                        float x1 = (float) (topLeftPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
                        // Both cut points move by the same vector from the top-edge corners, so
                        // every cut stays parallel to the top edge. x1 and x3 form the new left
                        // point; y2 and y4 form the new right point.
                        float y2 = (float) (topRightPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
                        float x3 = (float) (topLeftPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));
                        float y4 = (float) (topRightPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));

                        PointElement curTopLeftPointElemnt = new PointElement(x1, x3);
                        PointElement curTopRightPointElemnt = new PointElement(y2, y4);

                        //每级模型的高度
                        float curObjectHeight = (float) (doorHeight - stepHeight / 300 * (j - 1));

                        // curObjectHeight (above) equals doorHeight minus (j - 1) * doorHeight /
                        // stairCount. The first step is full height and each later step is one
                        // step lower. Example with 4 steps and doorHeight 10: heights 10, 7.5, 5
                        // and 2.5.
                        BaseElement line1 = new BaseElement(lastTopLeftPointElement, lastTopRightPointElement);
                        House3DElement wall3d1 = toWall3DElement(line1, curObjectHeight, doorFloorHeight, objectColor);

                        BaseElement line2 = new BaseElement(lastTopRightPointElement, curTopRightPointElemnt);
                        House3DElement wall3d2 = toWall3DElement(line2, curObjectHeight, doorFloorHeight, objectColor);

                        BaseElement line3 = new BaseElement(curTopRightPointElemnt, curTopLeftPointElemnt);
                        House3DElement wall3d3 = toWall3DElement(line3, curObjectHeight, doorFloorHeight, objectColor);

                        BaseElement line4 = new BaseElement(curTopLeftPointElemnt, lastTopLeftPointElement);
                        House3DElement wall3d4 = toWall3DElement(line4, curObjectHeight, doorFloorHeight, objectColor);

                        // The lid sits at this step's own height. Its corners are given as
                        // previous-left, previous-right, current-right, current-left, so its
                        // outline closes in loop order.
                        House3DElement object3D = toObject3DElement(lastTopLeftPointElement, lastTopRightPointElement, curTopRightPointElemnt, curTopLeftPointElemnt, curObjectHeight, doorFloorHeight, objectColor);

                        elements3D.add(wall3d1);
                        elements3D.add(wall3d2);
                        elements3D.add(wall3d3);
                        elements3D.add(wall3d4);
                        elements3D.add(object3D);


                        // Clones become the previous cut for the next step, so the next step's
                        // edges are built from separate point objects.
                        lastTopLeftPointElement = (PointElement) CommonUtil.cloneObject(curTopLeftPointElemnt);
                        lastTopRightPointElement = (PointElement) CommonUtil.cloneObject(curTopRightPointElemnt);
                    }


                } else if (element instanceof CylinderElement) {
                    //圆柱体元素
                    CylinderElement cylinderElement = (CylinderElement) element;

                    //计算半径
                    double radius = MathUtil.calcDist(cylinderElement.getCenterPoint(), cylinderElement.getControlPoint());

                    // Places 36 rim points at 0, 10, ..., 350 degrees around the center, in plan
                    // coordinates. The radius is the distance from the center to the control
                    // point.
                    List<PointElement> pointElements = new ArrayList<>();
                    for (int angle = 0; angle < 360; angle += 10) {
                        double x = cylinderElement.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(angle));
                        double y = cylinderElement.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(angle));
                        PointElement pointElement = new PointElement((float) x, (float) y);
                        pointElements.add(pointElement);
                    }
                    // Repeats the 0-degree point at the end, giving 37 points, so the last wall
                    // closes the circle from 350 to 360 degrees.
                    double x = cylinderElement.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(0));
                    double y = cylinderElement.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(0));
                    PointElement pointElement = new PointElement((float) x, (float) y);
                    pointElements.add(pointElement);

                    // 36 side walls, one per adjacent pair of rim points, each doorHeight tall on
                    // doorFloorHeight.
                    for (int j = 0; j < pointElements.size() - 1; j++) {
                        BaseElement baseElement = new BaseElement(pointElements.get(j), pointElements.get(j + 1));
                        House3DElement wall3d = toWall3DElement(baseElement, doorHeight, doorFloorHeight, objectColor);
                        elements3D.add(wall3d);
                    }

                    // The lid is a fan of quads anchored at rim point 0. k runs from 0 to size - 5
                    // (0 to 32 for 37 points) and uses points 0, k+1, k+2, k+3, giving 33
                    // overlapping quads. Each quad's outline draws the rim pieces from k+1 to k+3
                    // plus chords from point 0 to k+1 and k+3.
                    for (int k = 0; k < pointElements.size() - 4; k++) {
                        PointElement bp1 = pointElements.get(0);
                        PointElement bp2 = pointElements.get(k + 1);
                        PointElement bp3 = pointElements.get(k + 2);
                        PointElement bp4 = pointElements.get(k + 3);
                        House3DElement object3d = toObject3DElement(bp1, bp2, bp3, bp4, doorHeight, doorFloorHeight, objectColor);
                        elements3D.add(object3d);
                    }

                }
            }
        }
        return elements3D;
    }



    public static List<BaseElement> convertToBottomObject3DElements(List<BaseElement> elements) {
        List<BaseElement> elements3D = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            BaseElement element = elements.get(i);
            if (element instanceof BaseBlockElement) {
                //实体元素
                if (element instanceof StairsElement) {
                    //楼梯元素
                }
            }
        }
        return elements3D;
    }


    /**
     * For each element whose entity type is STAIRS, produces a vertical rectangle outline over its
     * start-end segment, from floorHeight to floorHeight + height, in objectColor. All other
     * elements add nothing. X, Y and heights are used as stored, without convertTo3DValue or the
     * division by 300.
     */
    public static List<BaseElement> convertToObject3DElements(List<BaseElement> baseElements) {
        List<BaseElement> elements = new ArrayList<>();
        for (BaseElement baseElement : baseElements) {
            // 物体按照四边形计算
            PointElement startPointElement = baseElement.getStartPoint();
            PointElement endPointElement = baseElement.getEndPoint();

            if (baseElement.getEntityType() == ElementEntity.STAIRS.getType()) {
                //楼梯
                PointElement startBottomPointElement = CommonUtil.cloneObject(startPointElement);
                PointElement endBottomPointElement = CommonUtil.cloneObject(endPointElement);
                //楼梯需要用地面高度
                startBottomPointElement.setZ(baseElement.getFloorHeight());
                endBottomPointElement.setZ(baseElement.getFloorHeight());

                // The top corners are cloned from the bottom ones, so they share X and Y and
                // differ only in Z.
                PointElement startTopPointElement = CommonUtil.cloneObject(startBottomPointElement);
                startTopPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                PointElement endTopPointElement = CommonUtil.cloneObject(endBottomPointElement);
                endTopPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());

                // Edges in loop order: lower run, end upright, upper run back, start upright.
                BaseElement topLine = new BaseElement(startBottomPointElement, endBottomPointElement);
                topLine.setColor(objectColor);

                BaseElement rightLine = new BaseElement(endBottomPointElement, endTopPointElement);
                rightLine.setColor(objectColor);

                BaseElement bottomLine = new BaseElement(endTopPointElement, startTopPointElement);
                bottomLine.setColor(objectColor);

                BaseElement leftLine = new BaseElement(startTopPointElement, startBottomPointElement);
                leftLine.setColor(objectColor);

                elements.add(topLine);
                elements.add(rightLine);
                elements.add(bottomLine);
                elements.add(leftLine);
            }


        }
        return elements;
    }

    /**
     * Makes two passes over the same list. The first turns doors and windows into doorColor
     * frames. The second turns every element, doors and windows included, into a rectangle
     * outline, so all frames come first in the output. Stairs, squares and cylinders span
     * floorHeight to floorHeight + height in objectColor; any other type is treated as a wall up
     * to boxHeight in wallColor. X and Y are kept as stored.
     */
    public static List<BaseElement> convertTo3DElements(List<BaseElement> baseElements, float boxHeight) {
        List<BaseElement> elements = new ArrayList<>();
        //处理门窗
        for (BaseElement baseElement : baseElements) {
            // 门窗按照 线条处理
            PointElement startPointElement = baseElement.getStartPoint();
            PointElement endPointElement = baseElement.getEndPoint();

            if (baseElement.getEntityType() == ElementEntity.DOOR.getType()) {
                //门
                PointElement startBottomPointElement = CommonUtil.cloneObject(startPointElement);
                PointElement endBottomPointElement = CommonUtil.cloneObject(endPointElement);
                PointElement startTopPointElement = CommonUtil.cloneObject(startBottomPointElement);
                startTopPointElement.setZ(baseElement.getHeight());
                PointElement endTopPointElement = CommonUtil.cloneObject(endBottomPointElement);
                endTopPointElement.setZ(baseElement.getHeight());

                BaseElement topLine = new BaseElement(startBottomPointElement, endBottomPointElement);
                topLine.setColor(doorColor);

                BaseElement rightLine = new BaseElement(endBottomPointElement, endTopPointElement);
                rightLine.setColor(doorColor);

                BaseElement bottomLine = new BaseElement(endTopPointElement, startTopPointElement);
                bottomLine.setColor(doorColor);

                BaseElement leftLine = new BaseElement(startTopPointElement, startBottomPointElement);
                leftLine.setColor(doorColor);

                elements.add(topLine);
                elements.add(rightLine);
                elements.add(bottomLine);
                elements.add(leftLine);
            } else if (baseElement.getEntityType() == ElementEntity.WINDOW.getType()) {
                //窗户
                PointElement startBottomPointElement = CommonUtil.cloneObject(startPointElement);
                PointElement endBottomPointElement = CommonUtil.cloneObject(endPointElement);
                //窗户使用用地面高度
                startBottomPointElement.setZ(baseElement.getFloorHeight());
                endBottomPointElement.setZ(baseElement.getFloorHeight());
                //窗户使用高度
                PointElement startTopPointElement = CommonUtil.cloneObject(startBottomPointElement);
                startTopPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                PointElement endTopPointElement = CommonUtil.cloneObject(endBottomPointElement);
                endTopPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());

                // Same edge order as the door frame, so both kinds of frame are closed loops in
                // the same direction.
                BaseElement topLine = new BaseElement(startBottomPointElement, endBottomPointElement);
                topLine.setColor(doorColor);

                BaseElement rightLine = new BaseElement(endBottomPointElement, endTopPointElement);
                rightLine.setColor(doorColor);

                BaseElement bottomLine = new BaseElement(endTopPointElement, startTopPointElement);
                bottomLine.setColor(doorColor);

                BaseElement leftLine = new BaseElement(startTopPointElement, startBottomPointElement);
                leftLine.setColor(doorColor);

                elements.add(topLine);
                elements.add(rightLine);
                elements.add(bottomLine);
                elements.add(leftLine);
            }
        }

        //处理墙和物体
        for (BaseElement baseElement : baseElements) {
            // 墙按照 长方形处理
            PointElement topLeftPointElement = baseElement.getStartPoint();
            PointElement bottomRightPointElement = baseElement.getEndPoint();
            PointElement topRightPointElement = CommonUtil.cloneObject(topLeftPointElement);
            PointElement bottomLeftPointElement = CommonUtil.cloneObject(bottomRightPointElement);

            // Wall color is the default; the three block types below switch it to objectColor.
            int mode = wallColor;

            //如果是楼梯
            if (baseElement.getEntityType() == ElementEntity.STAIRS.getType()) {
                //楼梯使用用地面高度
                topLeftPointElement.setZ(baseElement.getFloorHeight());
                bottomRightPointElement.setZ(baseElement.getFloorHeight());
                //楼梯使用高度

                topRightPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                bottomLeftPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());

                mode = objectColor;
            } else if (baseElement.getEntityType() == ElementEntity.SQUARE.getType()) {
                //四边形
                topLeftPointElement.setZ(baseElement.getFloorHeight());
                bottomRightPointElement.setZ(baseElement.getFloorHeight());
                //使用高度
                topRightPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                bottomLeftPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());

                mode = objectColor;
            } else if (baseElement.getEntityType() == ElementEntity.CYLINDER.getType()) {
                //圆柱体
                topLeftPointElement.setZ(baseElement.getFloorHeight());
                bottomRightPointElement.setZ(baseElement.getFloorHeight());
                //使用高度

                topRightPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                bottomLeftPointElement.setZ(baseElement.getHeight() + baseElement.getFloorHeight());
                mode = objectColor;
            } else {
                //如果是墙
                topRightPointElement.setZ(boxHeight);
                bottomLeftPointElement.setZ(boxHeight);
            }

            // Despite the names, topLeft and bottomRight form the lower run, and topRight and
            // bottomLeft the upper run. The four edges trace start, end, end-upper, start-upper
            // and back to start.
            BaseElement topLine = new BaseElement(topLeftPointElement, bottomRightPointElement);
            topLine.setColor(mode);

            BaseElement rightLine = new BaseElement(bottomRightPointElement, bottomLeftPointElement);
            rightLine.setColor(mode);

            BaseElement bottomLine = new BaseElement(bottomLeftPointElement, topRightPointElement);
            bottomLine.setColor(mode);

            BaseElement leftLine = new BaseElement(topRightPointElement, topLeftPointElement);
            leftLine.setColor(mode);

            elements.add(topLine);
            elements.add(rightLine);
            elements.add(bottomLine);
            elements.add(leftLine);
        }
        return elements;
    }

    /**
     * Returns a clone of the line with both endpoints mapped through convertTo3DValue; the new
     * points are built from X and Y only. Doors also get their height scaled (millimetres to
     * pixels, then divided by 300), and windows get both height and floorHeight scaled. Walls and
     * other types keep their height fields as stored.
     */
    private static LineElement lineElementTo3DElement(LineElement element) {
        PointElement startPoint = element.getStartPoint();
        PointElement endPoint = element.getEndPoint();

        PointElement startRoundPoint = new PointElement(convertTo3DValue(startPoint.getX()), convertTo3DValue(startPoint.getY()));
        PointElement endRoundPoint = new PointElement(convertTo3DValue(endPoint.getX()), convertTo3DValue(endPoint.getY()));

        LineElement lineElement3D = (LineElement) CommonUtil.cloneObject(element);
        lineElement3D.setStartPoint(startRoundPoint);
        lineElement3D.setEndPoint(endRoundPoint);


        //门转换
        if (lineElement3D.getEntityType() != ElementEntity.WALL.getType()) {
            if (lineElement3D.getEntityType() == ElementEntity.DOOR.getType()) {
                //3m转 30
                lineElement3D.setHeight((float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300));
            } else if (lineElement3D.getEntityType() == ElementEntity.WINDOW.getType()) {
                //窗户
                lineElement3D.setHeight((float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300));
                lineElement3D.setFloorHeight((float) (CommonUtil.convertMeasureValueToDistancePx(lineElement3D.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300));
            }
        }

        return lineElement3D;
    }

    /**
     * Samples the curve with DrawUtil.getNurbsPointElements and joins each sample to the next, in
     * convertTo3DValue coordinates. n samples give n - 1 segments, and fewer than two samples give
     * an empty list. Each segment is a fresh LineElement carrying only its two points.
     */
    private static List<LineElement> nurbsElementTo3DElement(NurbsElement nurbs) {
        List<LineElement> lineElements = new ArrayList<>();
        List<PointElement> nurbsPoints = DrawUtil.getNurbsPointElements(nurbs);
        for (int i = 0; i < nurbsPoints.size(); i++) {
            LineElement lineElement = new LineElement();

            PointElement nurbsPoint = nurbsPoints.get(i);
            // The last sample has no successor and yields no segment, so the chain closes only if
            // the samples themselves return to the start.
            if (i < nurbsPoints.size() - 1) {
                PointElement endPoint = nurbsPoints.get(i + 1);
                PointElement startRound = new PointElement(convertTo3DValue(nurbsPoint.getX()), convertTo3DValue(nurbsPoint.getY()));
                PointElement endRound = new PointElement(convertTo3DValue(endPoint.getX()), convertTo3DValue(endPoint.getY()));
                lineElement.setStartPoint(startRound);
                lineElement.setEndPoint(endRound);
                lineElements.add(lineElement);
            } else if (i == nurbsPoints.size() - 1) {
                PointElement startPoint = nurbsPoints.get(0);
            }
        }
        return lineElements;
    }

    /**
     * Same sampling as nurbsElementTo3DElement, but keeps plan coordinates, for toWall3DElement to
     * convert later.
     */
    private static List<LineElement> nurbsElementTo3DElement2(NurbsElement nurbs) {
        List<LineElement> lineElements = new ArrayList<>();
        List<PointElement> nurbsPoints = DrawUtil.getNurbsPointElements(nurbs);
        for (int i = 0; i < nurbsPoints.size(); i++) {
            LineElement lineElement = new LineElement();

            PointElement nurbsPoint = nurbsPoints.get(i);
            if (i < nurbsPoints.size() - 1) {
                PointElement endPoint = nurbsPoints.get(i + 1);
                PointElement startRound = new PointElement((float) nurbsPoint.getX(), (float) nurbsPoint.getY());
                PointElement endRound = new PointElement(endPoint.getX(), endPoint.getY());
                lineElement.setStartPoint(startRound);
                lineElement.setEndPoint(endRound);
                lineElements.add(lineElement);
            } else if (i == nurbsPoints.size() - 1) {
                PointElement startPoint = nurbsPoints.get(0);
            }
        }
        return lineElements;
    }


    /**
     * Flattens the arc into chords every 10 degrees, starting from the angle of the start point
     * around the center and finishing at the exact end point. Points are in convertTo3DValue
     * coordinates. The radius is taken from the center to the on-arc point, so sampled points lie
     * on that circle.
     */
    private static List<LineElement> arcElementTo3DElement(ArcElement arc) {
        List<LineElement> lineElements = new ArrayList<>();
        //1.求半径
        double radius = MathUtil.calcDist(arc.getCenterPoint(), arc.getOnArcCenterPoint());

        //2.求弧线起始点角度
        double startAngle = Math.atan2(
                arc.getStartPoint().getY() - arc.getCenterPoint().getY(),
                arc.getStartPoint().getX() - arc.getCenterPoint().getX()
        ) * 180.0 / Math.PI;

        //3.求弧线移动的最大角度
        double maxAngle = DrawUtil.calcRotationBetweenLines(
                arc.getCenterPoint().getX(), arc.getCenterPoint().getY(),
                arc.getStartPoint().getX(), arc.getStartPoint().getY(),
                arc.getEndPoint().getX(), arc.getEndPoint().getY()
        );

        List<PointElement> pointElements = new ArrayList<>();

        // The sweep is rounded to whole degrees only for this test. A sweep that rounds to 0 or
        // 360 leaves the list empty, so no segments are returned. Example: 359.6 rounds to 360 and
        // gives nothing.
        int maxAngle2 = (int) (0.5 + maxAngle);
        if (maxAngle2 != 0 && maxAngle2 != 360) {
            //4.根据maxAngle求所有点
            int i = 0;
            // The loop compares against the unrounded sweep. Example: a sweep of 95 samples i = 0,
            // 10, ..., 90 (10 points); the end point makes 11 points and 10 segments, the last
            // spanning only 5 degrees.
            while (i < maxAngle) {
                double angle = startAngle + i;
                double x = arc.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(angle));
                double y = arc.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(angle));

                PointElement pointElement = new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y));
                pointElements.add(pointElement);
                i = i + 10;
            }
            // Uses the stored end point rather than a computed one, so the last chord ends exactly
            // at the arc's endpoint.
            PointElement endWithCompass = new PointElement(convertTo3DValue(arc.getEndPoint().getX()), convertTo3DValue(arc.getEndPoint().getY()));
            pointElements.add(endWithCompass);
        }
        // 相邻两点连成线段
        for (int j = 0; j < pointElements.size() - 1; j++) {
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(pointElements.get(j));
            lineElement.setEndPoint(pointElements.get(j + 1));
            lineElements.add(lineElement);
        }

        return lineElements;
    }

    /**
     * Same sampling as arcElementTo3DElement, but leaves points in plan coordinates for
     * toWall3DElement to convert.
     */
    private static List<LineElement> arcElementTo3DElement2(ArcElement arc) {
        List<LineElement> lineElements = new ArrayList<>();
        //1.求半径
        double radius = MathUtil.calcDist(arc.getCenterPoint(), arc.getOnArcCenterPoint());

        //2.求弧线起始点角度
        double startAngle = Math.atan2(
                arc.getStartPoint().getY() - arc.getCenterPoint().getY(),
                arc.getStartPoint().getX() - arc.getCenterPoint().getX()
        ) * 180.0 / Math.PI;

        //3.求弧线移动的最大角度
        double maxAngle = DrawUtil.calcRotationBetweenLines(
                arc.getCenterPoint().getX(), arc.getCenterPoint().getY(),
                arc.getStartPoint().getX(), arc.getStartPoint().getY(),
                arc.getEndPoint().getX(), arc.getEndPoint().getY()
        );

        List<PointElement> pointElements = new ArrayList<>();

        int maxAngle2 = (int) (0.5 + maxAngle);
        if (maxAngle2 != 0 && maxAngle2 != 360) {
            //4.根据maxAngle求所有点
            int i = 0;
            while (i < maxAngle) {
                double angle = startAngle + i;
                double x = arc.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(angle));
                double y = arc.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(angle));

                PointElement pointElement = new PointElement((float) x, (float) y);
                pointElements.add(pointElement);
                i = i + 10;
            }
            PointElement endWithCompass = new PointElement(arc.getEndPoint().getX(), arc.getEndPoint().getY());
            pointElements.add(endWithCompass);
        }
        // 相邻两点连成线段
        for (int j = 0; j < pointElements.size() - 1; j++) {
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(pointElements.get(j));
            lineElement.setEndPoint(pointElements.get(j + 1));
            lineElements.add(lineElement);
        }

        return lineElements;
    }


    /**
     * Builds four LineElements per stair step through get3DLineElement, tagged STAIRS. The step
     * count uses a 300 divisor. The direction comes from the top edge's slope turned by a quarter
     * turn, with the side chosen by the left/right order of the top corners.
     */
    private static List<LineElement> stairsElementTo3DElement(StairsElement stairsElement) {
        PointElement topLeftPointElement = stairsElement.getTopLeftPoint();
        PointElement topRightPointElement = stairsElement.getTopRightPoint();
        stairsElement.getBottomRightPoint();
        PointElement bottomLeftPointElement = stairsElement.getBottomLeftPoint();
        //楼梯高度
        float stairHeight = stairsElement.getHeight();
        //计算楼梯级数
        int stairCount = (int) (stairHeight / 300);
        int stairHeightD = (int) (stairHeight % 300);
        if (stairHeight < 50) {
            stairCount = 1;
        } else {
            if (stairCount != 0) {
                if (stairHeightD / stairCount > 50) {
                    stairCount = stairCount + 1;
                }
            }
        }


        //计算每一级的高度
        double stepHeight = CommonUtil.convertMeasureValueToDistancePx(stairHeight, MeasureUnit.MM, AppConfig.getRatio()) / stairCount;

        Log.e(TAG, "楼梯每一级的高度：" + stepHeight + "mm");

        //判断楼梯的上左点 在左或者右方方向
        int left = 0;
        // left is -1 when topLeft has the larger X and 1 otherwise. It sets both the sign of
        // distance and the side of the quarter turn in angle.
        if (topLeftPointElement.getX() > topRightPointElement.getX()) {
            //左方
            left = -1;
        } else if (topLeftPointElement.getX() <= topRightPointElement.getX()) {
            left = 1;
        }

        //根据上左和上右点计算角度
        double t = Math.toDegrees(Math.atan((topRightPointElement.getY() - topLeftPointElement.getY()) / (topRightPointElement.getX() - topLeftPointElement.getX())));
        // angle is 90 + t when left is 1, and 270 + t when left is -1, turning the top edge's
        // direction t by a quarter turn. Example: a horizontal top edge (t = 0) with left = 1
        // gives 90 degrees, so cuts move along Y only.
        double angle = 180 - left * 90 + t;

        List<LineElement> lineElements = new ArrayList<>();

        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(stairsElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        //楼梯的总长度
        double length = MathUtil.calcDist(topLeftPointElement, bottomLeftPointElement);

        //计算每一级之间的正常距离
        double step = length / (float) stairCount;

        Log.e(TAG, "大小:" + step + " , " + stairCount);

        //上一进点
        PointElement lastTopLeftPointElement = topLeftPointElement;
        PointElement lastTopRightPointElement = topRightPointElement;

        for (int i = 1; i < stairCount + 1; i++) {
            //i 代表上升的级数
            float distance = (float) (step * i) * left;

            // A top edge whose right corner has the larger Y flips the distance once more.
            if (topRightPointElement.getY() > topLeftPointElement.getY()) {
                distance = -distance;
            }

            //切点的 X, Y坐标
            float x1 = (float) (topLeftPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
            float y2 = (float) (topRightPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
            float x3 = (float) (topLeftPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));
            float y4 = (float) (topRightPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));

            PointElement curTopLeftPointElemnt = new PointElement(x1, x3);
            PointElement curTopRightPointElemnt = new PointElement(y2, y4);

            //每级模型的高度
            float curObjectHeight = (float) (height - stepHeight / 300 * (i - 1));


            // floorHeight uses the same millimetre-to-pixel conversion divided by 300 as height.
            float floorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(stairsElement.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
            LineElement line1 = get3DLineElement(lastTopLeftPointElement, lastTopRightPointElement, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line2 = get3DLineElement(lastTopRightPointElement, curTopRightPointElemnt, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line3 = get3DLineElement(curTopRightPointElemnt, curTopLeftPointElemnt, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line4 = get3DLineElement(curTopLeftPointElemnt, lastTopLeftPointElement, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            lineElements.add(line1);
            lineElements.add(line2);
            lineElements.add(line3);
            lineElements.add(line4);

            lastTopLeftPointElement = (PointElement) CommonUtil.cloneObject(curTopLeftPointElemnt);
            lastTopRightPointElement = (PointElement) CommonUtil.cloneObject(curTopRightPointElemnt);
        }
        return lineElements;
    }

    /**
     * Builds the stair as LineElements, four per step, each step a quadrilateral between two
     * consecutive cuts with its own height. It shares the step count, sign rules and height
     * schedule of the stairs branch in convertToBootom3DElements2. Instead of building walls, it
     * stores height and floorHeight on the lines.
     */
    private static List<LineElement> stairsElementTo3DElement2(StairsElement stairsElement) {
        PointElement topLeftPointElement = stairsElement.getTopLeftPoint();
        PointElement topRightPointElement = stairsElement.getTopRightPoint();
        PointElement bottomRightPointElement = stairsElement.getBottomRightPoint();
        PointElement bottomLeftPointElement = stairsElement.getBottomLeftPoint();
        //楼梯高度
        float stairHeight = stairsElement.getHeight();
        //计算楼梯级数
        int stairCount = (int) (stairHeight / 180);
        // Counts the same way as convertToBootom3DElements2. Example: 1500 gives 8 steps with
        // remainder 60, and 60 / 8 = 7, so 8 steps.
        int stairHeightD = (int) (stairHeight % 180);
        if (stairHeight < 200) {
            stairCount = 1;
        } else {
            if (stairCount != 0) {
                if (stairHeightD / stairCount > 50) {
                    stairCount = stairCount + 1;
                }
            }
        }


        //计算每一级的高度
        double stepHeight = CommonUtil.convertMeasureValueToDistancePx(stairHeight, MeasureUnit.MM, AppConfig.getRatio()) / stairCount;

        Log.e(TAG, "楼梯每一级的高度：" + stepHeight + "mm");

        //根据上右和下右点计算角度
        double angle = Math.toDegrees(Math.atan((topRightPointElement.getY() - bottomRightPointElement.getY()) / (topRightPointElement.getX() - bottomRightPointElement.getX())));

        List<LineElement> lineElements = new ArrayList<>();

        // height is the full stair height in 3D units. Each step below subtracts one stepHeight /
        // 300 from it, so the last step is height / stairCount tall.
        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(stairsElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        float floorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(stairsElement.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        //楼梯的总长度
        double length = MathUtil.calcDist(topLeftPointElement, bottomLeftPointElement);

        //计算每一级之间的正常距离
        double step = length / (float) stairCount;

        //上一进点
        PointElement lastTopLeftPointElement = topLeftPointElement;
        PointElement lastTopRightPointElement = topRightPointElement;

        // Pass i moves the cut i * step along the stair, using the same sign rules as the stairs
        // branch of convertToBootom3DElements2.
        for (int i = 1; i < stairCount + 1; i++) {
            //i 代表上升的级数
            float distance = (float) (step * i);

            // distance stays positive only when topLeft X is smaller than bottomLeft X and the Y
            // values differ. Equal X, equal Y, or topLeft X being larger all negate it.
            if (topLeftPointElement.getY() < bottomLeftPointElement.getY() && topLeftPointElement.getX() > bottomLeftPointElement.getX()) {
                //TODO 第二级曲线
                distance = -distance;
            } else if (topLeftPointElement.getY() < bottomLeftPointElement.getY() && topLeftPointElement.getX() < bottomLeftPointElement.getX()) {
                //TODO 第三级曲线
            } else if (topLeftPointElement.getY() > bottomLeftPointElement.getY() && topLeftPointElement.getX() > bottomLeftPointElement.getX()) {
                //TODO 第一级曲线
                distance = -distance;
            } else if (topLeftPointElement.getY() > bottomLeftPointElement.getY() && topLeftPointElement.getX() < bottomLeftPointElement.getX()) {
                //TODO 第四级曲线
            } else if (topLeftPointElement.getY() == bottomLeftPointElement.getY()) {
                distance = -distance;
            } else if (topLeftPointElement.getX() == bottomLeftPointElement.getX()) {
                distance = -distance;
            }

            //切点的 X, Y坐标
            float x1 = (float) (topLeftPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
            float y2 = (float) (topRightPointElement.getX() + distance * Math.cos(Math.toRadians(angle)));
            float x3 = (float) (topLeftPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));
            float y4 = (float) (topRightPointElement.getY() + distance * Math.sin(Math.toRadians(angle)));

            PointElement curTopLeftPointElemnt = new PointElement(x1, x3);
            PointElement curTopRightPointElemnt = new PointElement(y2, y4);

            //每级模型的高度
            float curObjectHeight = (float) (height - stepHeight / 300 * (i - 1));

            // Cuts are computed in plan coordinates; get3DLineElement converts them to 3D only
            // here.
            LineElement line1 = get3DLineElement(lastTopLeftPointElement, lastTopRightPointElement, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line2 = get3DLineElement(lastTopRightPointElement, curTopRightPointElemnt, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line3 = get3DLineElement(curTopRightPointElemnt, curTopLeftPointElemnt, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            LineElement line4 = get3DLineElement(curTopLeftPointElemnt, lastTopLeftPointElement, curObjectHeight, floorHeight, ElementEntity.STAIRS.getType());
            lineElements.add(line1);
            lineElements.add(line2);
            lineElements.add(line3);
            lineElements.add(line4);

            // Clones carry the current cut over as the starting edge of the next step.
            lastTopLeftPointElement = (PointElement) CommonUtil.cloneObject(curTopLeftPointElemnt);
            lastTopRightPointElement = (PointElement) CommonUtil.cloneObject(curTopRightPointElemnt);
        }
        return lineElements;
    }

    /**
     * Approximates the base circle by 36 chords at 10-degree steps, in convertTo3DValue
     * coordinates. Each chord is a LineElement carrying the cylinder's scaled height and
     * floorHeight and the CYLINDER entity type. No lid is produced here.
     */
    private static List<LineElement> cylinderElementTo3DElement(CylinderElement cylinderElement) {
        List<LineElement> lineElements = new ArrayList<>();

        //计算半径
        double radius = MathUtil.calcDist(cylinderElement.getCenterPoint(), cylinderElement.getControlPoint());

        List<PointElement> pointElements = new ArrayList<>();
        for (int angle = 0; angle < 360; angle += 10) {
            double x = cylinderElement.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(angle));
            double y = cylinderElement.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(angle));

            PointElement pointElement = new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y));
            pointElements.add(pointElement);
        }
        // The 0-degree point is appended again, so the 36th chord closes the circle.
        double x = cylinderElement.getCenterPoint().getX() + radius * Math.cos(Math.toRadians(0));
        double y = cylinderElement.getCenterPoint().getY() + radius * Math.sin(Math.toRadians(0));

        PointElement pointElement = new PointElement(convertTo3DValue((float) x), convertTo3DValue((float) y));
        pointElements.add(pointElement);

        // Height and floor height are scaled once and shared by every chord.
        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(cylinderElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        float floorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(cylinderElement.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        // 相邻两点连成线段
        for (int j = 0; j < pointElements.size() - 1; j++) {
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(pointElements.get(j));
            lineElement.setEndPoint(pointElements.get(j + 1));
            lineElement.setHeight(height);
            lineElement.setFloorHeight(floorHeight);
            lineElement.setEntityType(ElementEntity.CYLINDER.getType());
            lineElements.add(lineElement);
        }

        return lineElements;
    }

    /**
     * Makes four LineElements around the corners in the order TL, TR, BR, BL and back to TL. All
     * share the scaled height and floorHeight and are tagged SQUARE.
     */
    private static List<LineElement> squareElementTo3DElement(SquareElement squareElement) {
        List<LineElement> lineElements = new ArrayList<>();

        PointElement topLeftPointElement = squareElement.getTopLeftPoint();
        PointElement topRightPointElement = squareElement.getTopRightPoint();
        PointElement bottomRightPointElement = squareElement.getBottomRightPoint();
        PointElement bottomLeftPointElement = squareElement.getBottomLeftPoint();
        //高度
        float height = (float) (CommonUtil.convertMeasureValueToDistancePx(squareElement.getHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        float floorHeight = (float) (CommonUtil.convertMeasureValueToDistancePx(squareElement.getFloorHeight(), MeasureUnit.MM, AppConfig.getRatio()) / 300);
        LineElement lineElement1 = get3DLineElement(topLeftPointElement, topRightPointElement, height, floorHeight, ElementEntity.SQUARE.getType());
        LineElement lineElement2 = get3DLineElement(topRightPointElement, bottomRightPointElement, height, floorHeight, ElementEntity.SQUARE.getType());
        LineElement lineElement3 = get3DLineElement(bottomRightPointElement, bottomLeftPointElement, height, floorHeight, ElementEntity.SQUARE.getType());
        LineElement lineElement4 = get3DLineElement(bottomLeftPointElement, topLeftPointElement, height, floorHeight, ElementEntity.SQUARE.getType());
        lineElements.add(lineElement1);
        lineElements.add(lineElement2);
        lineElements.add(lineElement3);
        lineElements.add(lineElement4);
        return lineElements;
    }

    //根据开始点和结束点转换为3D线条
    private static LineElement get3DLineElement(PointElement startPoint, PointElement endPoint, float height, float floorHeight, int entityType) {
        // Creates new points rather than reusing the inputs, so the caller's plan points are not
        // changed. height and floorHeight are stored as passed, so they must already be in 3D
        // units.
        LineElement lineElement = new LineElement();
        lineElement.setStartPoint(new PointElement(convertTo3DValue(startPoint.getX()), convertTo3DValue(startPoint.getY())));
        lineElement.setEndPoint(new PointElement(convertTo3DValue(endPoint.getX()), convertTo3DValue(endPoint.getY())));
        lineElement.setHeight(height);
        lineElement.setFloorHeight(floorHeight);
        lineElement.setEntityType(entityType);
        return lineElement;
    }


    /**
     * 设置模型显示到中央
     */
    public static void setElementToCenter(List<BaseElement> baseElements, PanelConfig panelConfig) {
        // Gathers the points that define each element: four corners for stairs and squares,
        // control and center points for cylinders, and start and end points for everything else.
        // Other block types add nothing.
        List<PointElement> pointElements = new ArrayList<>();
        //收集所有元素的点
        for (BaseElement element : baseElements) {
            // Block elements are checked before the generic case, so their corners are used rather
            // than their start and end points.
            if (element instanceof BaseBlockElement) {
                if (element instanceof StairsElement) {
                    StairsElement stairsElement = (StairsElement) element;
                    PointElement topLeftPointElement = stairsElement.getTopLeftPoint();
                    PointElement topRightPointElement = stairsElement.getTopRightPoint();
                    PointElement bottomLeftPointElement = stairsElement.getBottomLeftPoint();
                    PointElement bottomRightPointElement = stairsElement.getBottomRightPoint();

                    pointElements.add(topLeftPointElement);
                    pointElements.add(topRightPointElement);
                    pointElements.add(bottomLeftPointElement);
                    pointElements.add(bottomRightPointElement);
                } else if (element instanceof SquareElement) {
                    SquareElement squareElement = (SquareElement) element;
                    PointElement topLeftPointElement = squareElement.getTopLeftPoint();
                    PointElement topRightPointElement = squareElement.getTopRightPoint();
                    PointElement bottomLeftPointElement = squareElement.getBottomLeftPoint();
                    PointElement bottomRightPointElement = squareElement.getBottomRightPoint();

                    pointElements.add(topLeftPointElement);
                    pointElements.add(topRightPointElement);
                    pointElements.add(bottomLeftPointElement);
                    pointElements.add(bottomRightPointElement);
                } else if (element instanceof CylinderElement) {
                    CylinderElement cylinderElement = (CylinderElement) element;
                    PointElement controlPointElement = cylinderElement.getControlPoint();
                    PointElement centerPointElement = cylinderElement.getCenterPoint();

                    pointElements.add(controlPointElement);
                    pointElements.add(centerPointElement);
                }
            } else {
                pointElements.add(element.getStartPoint());
                pointElements.add(element.getEndPoint());
                // NURBS add their path points and arcs add their on-arc and center points, so
                // curved parts count toward the bounds.
                if (element instanceof NurbsElement) {
                    NurbsElement nurbsElement = (NurbsElement) element;
                    List<PointElement> tempPointElements = nurbsElement.getPathPoints();
                    pointElements.addAll(tempPointElements);
                } else if (element instanceof ArcElement) {
                    ArcElement arcElement = (ArcElement) element;
                    pointElements.add(arcElement.getOnArcCenterPoint());
                    pointElements.add(arcElement.getCenterPoint());
                }
            }
        }
        // An empty plan has no bounds, so nothing is moved.
        if (pointElements.size() == 0) {
            return;
        }
        // The bounds start from the first point, so negative coordinates need no special starting
        // value.
        float minX = pointElements.get(0).getX();
        float minY = pointElements.get(0).getY();
        float maxX = pointElements.get(0).getX();
        float maxY = pointElements.get(0).getY();
        for (PointElement pointElement : pointElements) {
            //minX
            if (minX > pointElement.getX()) {
                minX = pointElement.getX();
            }
            //minY
            if (minY > pointElement.getY()) {
                minY = pointElement.getY();
            }
            //maxX
            if (maxX < pointElement.getX()) {
                maxX = pointElement.getX();
            }
            //maxY
            if (maxY < pointElement.getY()) {
                maxY = pointElement.getY();
            }
        }

        //偏移
        float offsetX = (maxX - minX) / 2;
        float offsetY = (maxY - minY) / 2;

        // Moves each point so the center of the bounding box lands on the panel center: x - minX +
        // width / 2 - (maxX - minX) / 2. Example: X from 100 to 300 on a 1000-wide panel gives
        // offsetX 100, so 100 becomes 400 and 300 becomes 600, centered on 500. The method returns
        // nothing; setX and setY act on the point objects the getters returned.
        for (PointElement pointElement : pointElements) {
            pointElement.setX(pointElement.getX() - minX + panelConfig.widht / 2f - offsetX);
            pointElement.setY(pointElement.getY() - minY + panelConfig.height / 2f - offsetY);
        }
    }

    //平面坐标换算为3D坐标
    private static float convertTo3DValue(float value) {
        // Computes (value - 2500) * 0.003. Example: 2500 maps to 0, 3500 to 3.0 and 0 to -7.5.
        // Only X and Y pass through here, never Z.
        return (value - 2500f) / 100f * 3f / 10f;
    }
}
