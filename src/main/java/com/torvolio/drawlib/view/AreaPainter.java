/*
 * Finds closed outlines among drawn elements and fills and labels them on an Android Canvas.
 * Elements other than blocks and images are joined end to start into chains of LinkedElement
 * nodes, matching endpoints on truncated integer coordinates. Chains that come back to their first
 * element and have more than two entries are kept once per element set. Each kept chain becomes an
 * ordered outline of points, with arcs sampled per degree and curves sampled through DrawUtil, and
 * the integer grid points inside its bounding box are found with a ray-casting test. Those grid
 * points are drawn as dots scaled by PanelConfig.scale, and their count gives the area label,
 * while getOrderPointsArea computes a shoelace area from the outlines instead.
 */
package com.torvolio.drawlib.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.torvolio.drawlib.LinkedElement;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.MeasureUnit;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AreaPainter {
    private static final String TAG = "AreaPainter";
    /**
     * Supplied by the caller and changed in place by startDraw and startDrawText, so stroke width,
     * colour, style and text size set here stay on the Paint for whatever the caller draws next.
     */
    private final Paint mPaint;
    /**
     * scale maps element coordinates to canvas pixels; measureUnitIndex and ratio feed the area
     * label.
     */
    private final PanelConfig mPanelConfig;
    /**
     * Holds one chain per eligible element from the latest drawArea or getOrderPoints call;
     * isExist reads it while later chains are still being built, so it is cleared at the start of
     * each build.
     */
    private final List<LinkedElement> mLinkedElements;
    /**
     * Closed chains kept by drawArea; getOrderPoints uses its own local list and leaves this one
     * untouched.
     */
    private final List<LinkedElement> mFilterLinkedElements;
    private Disposable mSubscribe;
    private Thread mThread;
    private int count = 0;

    public AreaPainter(Paint paint, PanelConfig panelConfig) {
        mPaint = paint;
        mPanelConfig = panelConfig;
        mLinkedElements = new ArrayList<>();
        mFilterLinkedElements = new ArrayList<>();
    }

    /**
     * All steps run on every call, so cost grows with the number of elements and with the pixel
     * area of each closed outline's bounding box.
     */
    public void drawArea(Canvas canvas, List<BaseElement> elements) {
        mLinkedElements.clear();
        for (BaseElement element : elements) {
            // Blocks and images never start a chain, and setLinkedElement also skips them as
            // candidates.
            if (element instanceof BaseBlockElement || element instanceof ImageElement) {
                continue;
            }
            // Each chain gets a fresh copy because setLinkedElement removes every element it
            // links; sharing one list would stop later chains from reusing those elements.
            List<BaseElement> copyElements = new ArrayList(elements);
            LinkedElement linkedElement = new LinkedElement();
            linkedElement.setElement(element);
            // Flag 2 makes the head run start to end, so the chain continues from its end point.
            linkedElement.setFlag(2);
            setLinkedElement(linkedElement, linkedElement, copyElements);
            mLinkedElements.add(linkedElement);

        }
        // Flattens each chain into its element sequence; a closed chain lists the head element
        // both first and last.
        Map<LinkedElement, List<BaseElement>> elementSet = new HashMap<>();
        for (LinkedElement linkedElement : mLinkedElements) {
            List<BaseElement> elementList = new ArrayList<>();
            setElements(elementList, linkedElement);
            elementSet.put(linkedElement, elementList);
        }
        Set<Map.Entry<LinkedElement, List<BaseElement>>> entries = elementSet.entrySet();
        mFilterLinkedElements.clear();
        // HashMap order is unspecified, so when two chains hold the same elements, which one
        // survives the duplicate check does not follow input order.
        for (Map.Entry<LinkedElement, List<BaseElement>> entry : entries) {
            // Chains over the same element set, such as one loop entered from a different element,
            // are kept only once.
            if (isContainLinedElement(mFilterLinkedElements, entry)) {
                continue;
            }
            List<BaseElement> value = entry.getValue();
            // A closed chain repeats its head at the end, so it needs at least three entries; e.g.
            // segments A from p to q and B from q to p give A, B, A.
            if (value.size() <= 2) {
                continue;
            }
            // a closed chain starts and ends with the same element
            if (value.get(0) == value.get(value.size() - 1)) {
                mFilterLinkedElements.add(entry.getKey());
            }
        }
        for (LinkedElement filterLinkedElement : mFilterLinkedElements) {
            printLinked(new StringBuffer(), filterLinkedElement);
            List<PointElement> allPoint = new ArrayList<>();
            count = 0;
            // The head is passed as both arguments so the walk can tell where the loop closes.
            getAllPointByOrdered(allPoint, filterLinkedElement, filterLinkedElement);
            // The outline's bounding box limits the grid that getInsidePoints scans.
            float maxX = 0;
            float maxY = 0;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            for (PointElement pe : allPoint) {
                maxX = Math.max(pe.getX(), maxX);
                minX = Math.min(pe.getX(), minX);
                maxY = Math.max(pe.getY(), maxY);
                minY = Math.min(pe.getY(), minY);
            }
            List<PointElement> insidePoints = getInsidePoints(minX, maxX, minY, maxY, allPoint);
            // The filled area is drawn as one dot per inside grid point, not as a path.
            startDraw(canvas, insidePoints);
        }

    }
    /**
     * Shoelace area of the closed polygon. E.g. square (0,0),(2,0),(2,2),(0,2): the terms are 0,
     * (2+2)×(2−0)=8, 0 and 0, so the sum is 8 and the area is 8/2 = 4.
     */
    private static double calculatePolygonArea(List<PointElement> points) {

        int n = points.size();
        double area = 0.0;

        for (int i = 0; i < n; i++) {
            PointElement point1 = points.get(i);
            PointElement point2 = points.get((i + 1) % n);
            // Wrapping with % n closes the polygon from the last vertex back to the first.
            area += (point1.getX() + point2.getX()) * (point2.getY() - point1.getY());
        }

        // abs makes the result independent of winding direction; an empty or one-point list gives
        // 0.
        return Math.abs(area) / 2.0;
    }

    /**
     * Repeats drawArea's chain building and closed-chain filtering but returns each kept chain's
     * ordered outline instead of drawing it; it refills mLinkedElements but not
     * mFilterLinkedElements.
     */
    public List<List<PointElement>> getOrderPoints(List<BaseElement> elements) {
        mLinkedElements.clear();
        for (BaseElement element : elements) {
            if (element instanceof BaseBlockElement || element instanceof ImageElement) {
                continue;
            }
            List<BaseElement> copyElements = new ArrayList(elements);
            LinkedElement linkedElement = new LinkedElement();
            linkedElement.setElement(element);
            linkedElement.setFlag(2);
            setLinkedElement(linkedElement, linkedElement, copyElements);
            mLinkedElements.add(linkedElement);

        }
        Map<LinkedElement, List<BaseElement>> elementSet = new HashMap<>();
        for (LinkedElement linkedElement : mLinkedElements) {
            List<BaseElement> elementList = new ArrayList<>();
            setElements(elementList, linkedElement);
            elementSet.put(linkedElement, elementList);
        }
        Set<Map.Entry<LinkedElement, List<BaseElement>>> entries = elementSet.entrySet();
        List<LinkedElement> filterLinkedElements = new ArrayList<>();
        for (Map.Entry<LinkedElement, List<BaseElement>> entry : entries) {
            if (isContainLinedElement(filterLinkedElements, entry)) {
                continue;
            }
            List<BaseElement> value = entry.getValue();
            if (value.size() <= 2) {
                continue;
            }
            if (value.get(0) == value.get(value.size() - 1)) {
                filterLinkedElements.add(entry.getKey());
            }
        }
        List<List<PointElement>> result = new ArrayList<>();
        for (LinkedElement filterLinkedElement : filterLinkedElements) {
            printLinked(new StringBuffer(), filterLinkedElement);
            List<PointElement> allPoint = new ArrayList<>();
            count = 0;
            getAllPointByOrdered(allPoint, filterLinkedElement, filterLinkedElement);

            result.add(allPoint);
        }
        return result;
    }

    /**
     * With exactly one outline the same list object is returned; otherwise all points are merged,
     * dropping pairs whose x and y are both exactly equal as floats.
     */
    public List<PointElement> getAreaDrawPoints(List<List<PointElement>> multiPoints) {
        if (multiPoints.size() == 1) {
            return multiPoints.get(0);
        }
        Map<Float, Set<Float>> pointFloatMap = new HashMap<>();
        for (List<PointElement> pointElements : multiPoints) {
            for (PointElement pointElement : pointElements) {
                Set<Float> floatSet = pointFloatMap.get(pointElement.getX());
                if (floatSet == null) {
                    floatSet = new HashSet<>();
                    pointFloatMap.put(pointElement.getX(), floatSet);
                }
                floatSet.add(pointElement.getY());
            }
        }
        // Output order follows HashMap and HashSet iteration, so input order is lost; e.g. lists
        // [(1,2),(3,4)] and [(1,2)] yield two points in no fixed order. An empty input gives an
        // empty list.
        List<PointElement> result = new ArrayList<>();
        Set<Float> xSet = pointFloatMap.keySet();
        for (Float xFloat : xSet) {
            Set<Float> yFloatSet = pointFloatMap.get(xFloat);
            if (yFloatSet == null) {
                continue;
            }
            for (Float yFloat : yFloatSet) {
                result.add(new PointElement(xFloat, yFloat));
            }
        }
        return result;
    }
    /**
     * Runs getOrderPoints and rasterizes each outline into the integer grid points inside it, the
     * form draw and startDrawText take; entry i of the result belongs to outline i.
     */
    public List<List<PointElement>> getDrawPoints(List<BaseElement> elements) {
        List<List<PointElement>> result = new ArrayList<>();
        List<List<PointElement>> orderPoints = getOrderPoints(elements);
        for (List<PointElement> orderPoint : orderPoints) {
            float maxX = 0;
            float maxY = 0;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            for (PointElement pe : orderPoint) {
                maxX = Math.max(pe.getX(), maxX);
                minX = Math.min(pe.getX(), minX);
                maxY = Math.max(pe.getY(), maxY);
                minY = Math.min(pe.getY(), minY);
            }
            List<PointElement> insidePoints = getInsidePoints(minX, maxX, minY, maxY, orderPoint);
            result.add(insidePoints);
        }
        return result;
    }
    /**
     * Sums the shoelace areas of the outline vertices in element coordinates with no unit
     * conversion, whereas startDrawText counts grid points.
     */
    public double getOrderPointsArea(List<List<PointElement>> orderPoints) {
        double result = 0;
        for (List<PointElement> orderPoint : orderPoints) {
            double polygonArea = calculatePolygonArea(orderPoint);
            result += polygonArea;
        }
        Log.e(TAG, "Area =" + result);
        return result;
    }
    public void draw(Canvas canvas, List<List<PointElement>> pointElementsList) {
        for (List<PointElement> pointElements : pointElementsList) {
            startDraw(canvas, pointElements);
        }
    }

    /**
     * Walks the nextlinkedElement links recursively, appending each node's element in chain order;
     * recursion depth equals chain length.
     */
    private void setElements(List<BaseElement> baseElements, LinkedElement nextlinkedElement) {
        if (nextlinkedElement == null) {
            return;
        }
        baseElements.add(nextlinkedElement.getElement());
        setElements(baseElements, nextlinkedElement.getNextlinkedElement());
    }

    // flag 1: element is traversed from end to start, flag 2: from start to end
    private void setLinkedElement(LinkedElement headLinkedElement, LinkedElement currentLinkedElement, List<BaseElement> copyElements) {
        // Extends the chain greedily: the first candidate whose start or end touches the trailing
        // point is linked and the search recurses from it with no backtracking, so the loop found
        // depends on list order. Reaching a non-head node that holds the head's element means the
        // chain has closed, so building stops.
        if (headLinkedElement == currentLinkedElement) {
        } else if (headLinkedElement.getElement() == currentLinkedElement.getElement()) {
            return;
        }
        // The chain leaves each element from its start when reversed (flag 1), otherwise from its
        // end.
        PointElement lastPoint = null;
        if (currentLinkedElement.getFlag() == 1) {
            lastPoint = currentLinkedElement.getElement().getStartPoint();
        } else {
            lastPoint = currentLinkedElement.getElement().getEndPoint();
        }
        // Closing onto the head's start is tested before any other candidate, so a loop closes as
        // soon as it can, with a closing node that repeats the head element under flag 2.
        if (headLinkedElement != currentLinkedElement) {
            BaseElement headElement = headLinkedElement.getElement();
            PointElement startPoint = headElement.getStartPoint();
            // Points match when both coordinates truncate to the same int: 10.9 and 10.2 match,
            // 10.9 and 11.1 do not, and −0.5 and 0.5 both become 0.
            if ((
                    (int) lastPoint.getX() == (int) startPoint.getX()) &&
                    ((int) lastPoint.getY() == (int) startPoint.getY())
            ) {
                LinkedElement addLinkedElement = new LinkedElement();
                addLinkedElement.setFlag(2);
                addLinkedElement.setElement(headElement);
                currentLinkedElement.setNextlinkedElement(addLinkedElement);
                return;
            }
        }

        // i only advances on a skip; after a match the method returns, so removing at i cannot
        // make the loop miss an element.
        for (int i = 0; i < copyElements.size(); ) {
            BaseElement element = copyElements.get(i);
            if (element instanceof BaseBlockElement || element instanceof ImageElement) {
                i++;
                continue;
            }
            if (element == currentLinkedElement.getElement()) {
                i++;
                continue;
            }

            // A start match (flag 2) is tried before an end match (flag 1), so an element touching
            // at both ends joins start first.
            int flag = 0;
            if ((
                    (int) lastPoint.getX() == (int) element.getStartPoint().getX()) &&
                    ((int) lastPoint.getY() == (int) element.getStartPoint().getY())
            ) {
                flag = 2;
            } else if (
                    ((int) lastPoint.getX() == (int) element.getEndPoint().getX()) &&
                            ((int) lastPoint.getY() == (int) element.getEndPoint().getY())
            ) {
                flag = 1;
            }
            // isExist is true only when a stored chain equals the partial chain node for node,
            // length included; the candidate is then passed over.
            if (flag == 0 || isExist(headLinkedElement)) {
                i++;
                continue;
            }
            LinkedElement addLinkedElement = new LinkedElement();
            addLinkedElement.setFlag(flag);
            addLinkedElement.setElement(element);
            currentLinkedElement.setNextlinkedElement(addLinkedElement);
            int index = i;
            // Removing the linked element from this chain's copy keeps it from being linked twice
            // and bounds the recursion by the element count. The head element stays in the copy,
            // so the chain can also close by reaching the head's end point, giving a flag 1
            // closing node.
            copyElements.remove(index);
            setLinkedElement(headLinkedElement, addLinkedElement, copyElements);
            return;
        }
    }


    /**
     * Linear scan of the chains stored so far; each comparison walks both chains to their end.
     */
    private boolean isExist(LinkedElement headLinkedElement) {
        for (LinkedElement addedLinkedElement : mLinkedElements) {
            if (compare(addedLinkedElement, headLinkedElement)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Two chains are equal only if they hold the same element objects in the same order and end at
     * the same depth; flags are not compared. E.g. A→B and A→B→C differ because the first runs out
     * first.
     */
    private boolean compare(LinkedElement addedLinkedElement, LinkedElement headLinkedElement) {
        if (addedLinkedElement != null && headLinkedElement == null || addedLinkedElement == null && headLinkedElement != null) {
            return false;
        }
        if (addedLinkedElement == null && headLinkedElement == null) {
            return true;
        }
        if (addedLinkedElement.getElement() == headLinkedElement.getElement()) {
            return compare(addedLinkedElement.getNextlinkedElement(), headLinkedElement.getNextlinkedElement());
        }
        return false;
    }

    /**
     * Re-flattens every kept chain on each call. A match needs equal length and every candidate
     * element present in the kept chain; repeats are not counted, so A, B, A matches B, A, B.
     */
    private boolean isContainLinedElement(List<LinkedElement> filterLinkedElements, Map.Entry<LinkedElement, List<BaseElement>> entry) {
        for (LinkedElement filterLinkedElement : filterLinkedElements) {
            List<BaseElement> elmentList = new ArrayList<>();
            setElements(elmentList, filterLinkedElement);
            if (entry.getValue().size() != elmentList.size()) {
                continue;
            }
            boolean contained = true;
            for (BaseElement baseElement : entry.getValue()) {
                if (elmentList.contains(baseElement)) {
                    continue;
                }
                contained = false;
            }
            if (contained) {
                return contained;
            }
        }

        return false;
    }

    private void printLinked(StringBuffer stringBuffer, LinkedElement linkedElement) {
        if (linkedElement == null) {
            return;
        }
        PointElement lastPoint = null;
        if (linkedElement.getFlag() == 1) {
            lastPoint = linkedElement.getElement().getStartPoint();
        } else {
            lastPoint = linkedElement.getElement().getEndPoint();
        }
        stringBuffer.append("--->" + linkedElement.getElement().hashCode());
        printLinked(stringBuffer, linkedElement.getNextlinkedElement());
    }

    /**
     * Appends each node's outline points in travel direction, then recurses to the next node; it
     * stops at the chain's end or at the closing node that repeats the head, so the head's points
     * are written once. Types other than lines, arcs and NURBS, and flags other than 1 and 2, add
     * no points but the walk continues.
     */
    private void getAllPointByOrdered(List<PointElement> list, LinkedElement headElement, LinkedElement currentElement) {
        if (currentElement == null) {
            return;
        }
        if (headElement == currentElement) {
        } else if (headElement.getElement() == currentElement.getElement()) {
            return;
        }
        BaseElement element = currentElement.getElement();
        if (element instanceof LineElement) {
            LineElement lineElement = (LineElement) element;
            if (currentElement.getFlag() == 1) {
                list.add(lineElement.getEndPoint());
                list.add(lineElement.getStartPoint());
            } else if (currentElement.getFlag() == 2) {
                list.add(lineElement.getStartPoint());
                list.add(lineElement.getEndPoint());
            }
        } else if (element instanceof ArcElement) {
            count++;
            ArcElement arcElement = (ArcElement) element;
            // The radius runs from the centre to the on-arc centre point, not to the start point,
            // so samples follow that circle.
            double radiusLength = MathUtil.calcDist(arcElement.getCenterPoint(), arcElement.getOnArcCenterPoint());
            // Start angle in degrees via atan2 about the centre; e.g. a start point directly right
            // of the centre gives 0.
            double angles = Math.atan2(arcElement.getStartPoint().getY() - arcElement.getCenterPoint().getY(), arcElement.getStartPoint().getX() - arcElement.getCenterPoint().getX()) * 180 / Math.PI;
            double angle = DrawUtil.calcRotationBetweenLines(
                    arcElement.getCenterPoint().getX(),
                    arcElement.getCenterPoint().getY(),
                    arcElement.getStartPoint().getX(),
                    arcElement.getStartPoint().getY(),
                    arcElement.getEndPoint().getX(),
                    arcElement.getEndPoint().getY()
            );
            // sample the arc at one-degree steps
            List<PointElement> onArcPoints = new ArrayList<>();
            // The sweep is rounded to the nearest degree for this check only; 0.4 and 359.6 round
            // to 0 and 360 and get no samples, while 90.3 samples i = 0 to 90, giving 91 points at
            // increasing angle.
            int checkAngle = (int) (angle + 0.5);
            if (checkAngle != 0 && checkAngle != 360) {
                // The sample at i = 0 lies on the start angle, so it sits at or near the start
                // point added below.
                for (int i = 0; i < angle; i++) {
                    float x = (float) (arcElement.getCenterPoint().getX() + radiusLength * Math.cos(Math.toRadians(angles + i)));
                    float y = (float) (arcElement.getCenterPoint().getY() + radiusLength * Math.sin(Math.toRadians(angles + i)));
                    onArcPoints.add(new PointElement(x, y));
                }
            }
            // A reversed arc is written end to start, with the on-arc centre point placed right
            // after the end point when no points were sampled, so the outline keeps running in the
            // chain's direction.
            if (currentElement.getFlag() == 1) {
                list.add(arcElement.getEndPoint());
                if (onArcPoints.isEmpty()) {
                    list.add(arcElement.getOnArcCenterPoint());
                }
                for (int i = onArcPoints.size() - 1; i >= 0; i--) {
                    list.add(onArcPoints.get(i));
                }
                list.add(arcElement.getStartPoint());
            } else if (currentElement.getFlag() == 2) {
                list.add(arcElement.getStartPoint());
                list.addAll(onArcPoints);
                list.add(arcElement.getEndPoint());
            }
        } else if (element instanceof NurbsElement) {
            NurbsElement nurbsElement = (NurbsElement) element;
            // Intermediate curve points come from DrawUtil and go between the start and end
            // points, reversed for flag 1 as with arcs.
            List<PointElement> nurbsPointElements = DrawUtil.getNurbsPointElements(nurbsElement);

            if (currentElement.getFlag() == 1) {
                list.add(nurbsElement.getEndPoint());
                for (int i = nurbsPointElements.size() - 1; i >= 0; i--) {
                    list.add(nurbsPointElements.get(i));
                }

                list.add(nurbsElement.getStartPoint());
            } else if (currentElement.getFlag() == 2) {
                list.add(nurbsElement.getStartPoint());
                list.addAll(nurbsPointElements);
                list.add(nurbsElement.getEndPoint());
            }
        }
        // Recursion depth equals the chain length.
        getAllPointByOrdered(list, headElement, currentElement.getNextlinkedElement());
    }

    /**
     * Tests every integer grid point in the box with isInside, so cost is about box width × height
     * × outline vertices. Loops start at the truncated minimum and stop below the maximum: for
     * minY 0.5 and maxY 3, rows 0, 1 and 2 are tested.
     */
    private List<PointElement> getInsidePoints(float minX, float maxX, float minY, float maxY, List<PointElement> orderPoints) {
        List<PointElement> result = new ArrayList<>();
        Log.e(TAG, String.format("minX = %s,maxX = %s,minY = %s,maxY = %s", minX, maxX, minY, maxY));
        for (int y = (int) minY; y < maxY; y++) {
            for (int x = (int) minX; x < maxX; x++) {
                boolean inside = isInside(new PointElement(x, y), orderPoints);
                if (inside) {
                    result.add(new PointElement(x, y));
                }
            }
        }
        return result;
    }

    private List<PointElement> getInsidePoints2(float minX, float maxX, float minY, float maxY, List<PointElement> orderPoints) {
        List<PointElement> result = new ArrayList<>();
        int n = orderPoints.size();

        for (int i = 0; i < n; i++) {
            PointElement a = orderPoints.get(i);
            PointElement b = orderPoints.get((i + 1) % n);

            if (!(a.getY() <= maxY && b.getY() <= maxY && a.getY() >= minY && b.getY() >= minY
                    && (a.getX() <= maxX && b.getX() <= maxX || a.getX() >= minX && b.getX() >= minX))) {
                continue;
            }

            if (a.getY() == b.getY()) {
                continue;
            }

            double x = ((a.getX() * (b.getY() - minY) + b.getX() * (maxY - a.getY())) + minX * maxY - maxX * minY) / (b.getY() - a.getY());

            if (a.getY() < b.getY()) {
                if (a.getY() <= minY && b.getY() > minY && x >= minX) {
                    result.add(new PointElement((float) x, minY));
                }
                if (a.getY() < maxY && b.getY() >= maxY && x <= maxX) {
                    result.add(new PointElement((float) x, maxY));
                }
            } else {
                if (a.getY() > maxY && b.getY() <= maxY && x >= minX) {
                    result.add(new PointElement((float) x, maxY));
                }
                if (a.getY() >= minY && b.getY() < minY && x <= maxX) {
                    result.add(new PointElement((float) x, minY));
                }
            }
        }

        return result;
    }

    /**
     * Draws each point as a dot at its coordinates times scale; the stroke width also scales,
     * keeping dots in step with the on-screen spacing of unit grid points.
     */
    public void startDraw(Canvas canvas, List<PointElement> orderPoints) {
        float maxX = 0;
        float maxY = 0;
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (PointElement pe : orderPoints) {
            maxX = Math.max(pe.getX(), maxX);
            minX = Math.min(pe.getX(), minX);
            maxY = Math.max(pe.getY(), maxY);
            minY = Math.min(pe.getY(), minY);
        }
        // Width and colour are set on the shared Paint and left set after drawing.
        mPaint.setStrokeWidth(2 * mPanelConfig.scale);
        mPaint.setColor(Color.parseColor("#374559"));
        for (PointElement insidePoint : orderPoints) {
            float x1 = insidePoint.getX() * mPanelConfig.scale;
            float y1 = insidePoint.getY() * mPanelConfig.scale;

            canvas.drawPoint(x1, y1, mPaint);
        }

    }

    public void startDrawMultiText(Canvas canvas, List<List<PointElement>> orderPoints) {
        for (List<PointElement> orderPoint : orderPoints) {
            startDrawText(canvas, orderPoint);
        }
    }

    /**
     * The area comes from the number of points, so this expects the grid points from
     * getDrawPoints, not an outline; the label is centred on the points' bounding box.
     */
    public void startDrawText(Canvas canvas, List<PointElement> orderPoints) {
        float maxX = 0;
        float maxY = 0;
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (PointElement pe : orderPoints) {
            maxX = Math.max(pe.getX(), maxX);
            minX = Math.min(pe.getX(), minX);
            maxY = Math.max(pe.getY(), maxY);
            minY = Math.min(pe.getY(), minY);
        }
        // each inside point covers one square pixel
        double unitLength = DrawUtil.convertDistancePxToMeasureValue(1, MeasureUnit.getMeasureUnit(mPanelConfig.measureUnitIndex), mPanelConfig.ratio);
        // E.g. if one pixel measures 0.01 units, 5000 points give 0.01 × 0.01 × 5000 = 0.5.
        double areaValue = unitLength * unitLength * orderPoints.size();
        String area = DrawUtil.format(areaValue, 2);
        // The "2" is measured at size 45 and the value at 63 so the box fits both; FontMetrics
        // ascent is negative, so these heights are negative numbers.
        mPaint.setTextSize(45.0f);
        float xWidth = mPaint.measureText("2");
        float xHeight = mPaint.getFontMetrics().ascent;
        mPaint.setTextSize(63.0f);
        float areaWidth = mPaint.measureText(area);
        float areaHeight = mPaint.getFontMetrics().ascent;
        float strWidth = (xWidth + areaWidth);
        RectF rectF = new RectF();
        rectF.top = (minY + maxY) / 2.0f * mPanelConfig.scale - areaHeight + xHeight / 2.0f;
        rectF.bottom = (minY + maxY) / 2.0f * mPanelConfig.scale + areaHeight + xHeight / 2.0f;
        // Left and right pad the combined text width by 30 on each side of the box centre: centre
        // − w/2 − 30 to centre + w/2 + 30.
        rectF.left = ((minX + maxX) / 2.0f) * mPanelConfig.scale - strWidth / 2.0f - 30.0f;
        rectF.right = ((minX + maxX) / 2.0f) * mPanelConfig.scale - strWidth / 2.0f + strWidth + 30.0f;
        // A filled box goes first, then an 8-wide white stroke on the same rect, then the text,
        // each layer drawing over the last.
        mPaint.setColor(Color.parseColor("#2B2B2B"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, 50.0f, 50.0f, mPaint);

        mPaint.setStrokeWidth(8.0f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectF, 50.0f, 50.0f, mPaint);

        mPaint.setTextSize(63.0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#56B1FD"));
        // The value text starts at the left edge of the combined width, with its baseline on the
        // box centre.
        canvas.drawText(area, ((minX + maxX) / 2.0f) * mPanelConfig.scale - strWidth / 2.0f, ((minY + maxY) / 2.0f) * mPanelConfig.scale, mPaint);

        mPaint.setTextSize(45.0f);
        // The smaller "2" sits right of centre and 30 above the baseline; the Paint is left at
        // size 45 and fill style.
        canvas.drawText("2", ((minX + maxX) / 2.0f) * mPanelConfig.scale + (areaWidth + xHeight) / 2.0f + 5.0f, ((minY + maxY) / 2.0f) * mPanelConfig.scale - 30.0f, mPaint);
    }


    // ray casting point-in-polygon test
    public boolean isInside(PointElement point, List<PointElement> Points) {
        // Fewer than three vertices cannot enclose anything, so the result is false.
        int polySides = Points.size();
        if (polySides < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i, starting at the last vertex, so every edge, last-to-first included, is
        // tested once.
        int j = polySides - 1;
        for (int i = 0; i < polySides; j = i++) {
            PointElement pi = Points.get(i);
            PointElement pj = Points.get(j);
            // An edge counts when one end is strictly below the point's y and the other at or
            // above it; this half-open rule counts a vertex on the ray once and excludes
            // horizontal edges, so the division never has a zero divisor. The crossing must lie
            // strictly left of the point.
            if (((pi.getY() < point.getY() && pj.getY() >= point.getY()) || (pj.getY() < point.getY() && pi.getY() >= point.getY()))
                    && (pi.getX() + (point.getY() - pi.getY()) / (pj.getY() - pi.getY()) * (pj.getX() - pi.getX())
                    < point.getX())) {
                // E.g. square (0,0),(4,0),(4,4),(0,4) and point (1,1): the left edge crosses at x
                // 0 < 1 and toggles, the right edge crosses at x 4 and does not, so the point is
                // inside.
                inside = !inside;
            }
        }
        return inside;
    }
}
