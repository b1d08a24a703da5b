/*
 * Turns raw canvas taps and drags from a PanelManager into edits on its current layer, and reports
 * selection and length state back through an EventListener. In idle mode, a click tries to check
 * the element under the point, and two misses within 500 ms cancel all checks. In idle mode, a
 * touch-down grabs an element handle (MOVE_POINT) or an element body (MOVE_BODY); in LINE, ARC or
 * CURCE mode it starts or extends an element. Move events then either drag handles with endpoint
 * and horizontal/vertical snapping, or shift every checked element from snapshots taken at
 * touch-down. Touch-up saves the layer, returns move modes to idle and drops line or arc strokes
 * shorter than 10 pixels.
 */
package com.torvolio.robbiva.helper;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torvolio.drawlib.AreaListener;
import com.torvolio.drawlib.CanvasOnClickListener;
import com.torvolio.drawlib.PanelManager;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.ActionType;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绘图操作辅助类.
 */
public class DrawHelper {


    /**
     * Log tag, used only by the angle trace printed on each line-endpoint drag.
     */
    private static final String TAG = "DrawHelper";
    /**
     * Source of everything the listeners read: the panel config (scale, unionEditId), the current
     * layer, and the action type that decides how each touch is handled.
     */
    private PanelManager mPanelManager;
    /**
     * Receiver of selection, length and save callbacks. It may stay null; the click and touch
     * paths check it before each call.
     */
    private EventListener eventListener;
    /**
     * Forwards each area change from the panel to the event listener with both arguments
     * unchanged; it is registered in the constructor.
     */
    AreaListener areaListener = (currentArea, lateArea) -> {
        eventListener.onArea(currentArea, lateArea);
    };
    /**
     * Time in milliseconds of the last click that hit no element. Starting at -1 makes the first
     * miss compare a huge interval against 500 ms, so that miss never clears checks; a second miss
     * within 500 ms of it does.
     */
    private long startClickTime = -1;

    /**
     * The only way to build the helper, since the constructor is private; the manager is wired up
     * at once.
     */
    public static DrawHelper newInstance(PanelManager panelManager) {
        return new DrawHelper(panelManager);
    }

    /**
     * Can be set after construction; until then, the null checks below skip the callbacks they
     * guard.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Wiring order: the area listener is registered first. Then a newly created layer becomes the
     * current one, and only after that are the click and touch listeners attached, so both read a
     * layer through getCurrentLaper from their first event.
     */
    private DrawHelper(PanelManager panelManager) {
        this.mPanelManager = panelManager;
        mPanelManager.setAreaListener(areaListener);
        this.mPanelManager.setCurrentLaper(mPanelManager.createCanvasLaper());
        this.mPanelManager.setCanvasOnClickListener(canvasClickListener);
        this.mPanelManager.setCanvasOnTouchListener(canvasTouchListener);
    }

    //检查当前的选中状态，并将选中的图形长度集合通过接口回传
    public void checkCurrentStatus() {
        // The checked elements of the current layer are the only input; results are pushed to the
        // listener and nothing is returned.
        List<BaseElement> baseElements = mPanelManager.getCurrentLaper().getCheckedElements();
        // Starts true, so a single unlocked element is enough to flip it. With an empty selection
        // it stays true, which is why the lock state below also requires a non-empty list.
        // Example: with three checked elements where the second is unlocked, it becomes false on
        // the second iteration and the loop stops.
        boolean isAllLock = true;
        for (BaseElement baseElement : baseElements) {
            if (baseElement.isLocked() == false) {
                isAllLock = false;
                break;
            }
        }
        // Without a listener, the scan above has no effect.
        if (eventListener != null) {
            eventListener.onChangeMenuLockState(baseElements.size() > 0 && isAllLock);
            // The entity type is reported only for a single selection; zero or several checked
            // elements send null.
            if (baseElements.size() == 1) {
                eventListener.onChangeEntityTypeStatus(baseElements.get(0));
            } else {
                eventListener.onChangeEntityTypeStatus(null);
            }
            // Lengths are shown for any non-empty selection, and hidden with a null list
            // otherwise.
            if (baseElements.size() >= 1) {
                eventListener.onLenghtShow(true, baseElements);
            } else {
                eventListener.onLenghtShow(false, null);
            }
        }
    }

    /**
     * Empties whatever list the touch listener currently holds as its working set. After an idle
     * touch-down, that is the list returned by getCheckedElementByPoint rather than the list
     * created at the field.
     */
    public void clearDrawElements() {
        elements.clear();
    }

    /**
     * 直角计算
     */
    private PointElement calcBlockPoint(PointElement p1, PointElement p2, PointElement pOnline) {
        // Returns the foot of the perpendicular from pOnline to the line through p1 and p2, so the
        // result lies on that line at a right angle to pOnline. Exactly vertical or horizontal
        // lines are handled first, because k1 would be infinite there and k2 = -1 / k1 would
        // divide by zero. Example: p1 (0,0), p2 (2,2), pOnline (0,2) gives k1 1, b1 0, k2 -1, x =
        // (2 - 0 - 0) / 2 = 1, y = 1, so the result is (1,1).
        if (p1.getX() == p2.getX()) {
            return new PointElement(p1.getX(), pOnline.getY());
        } else if (p1.getY() == p2.getY()) {
            return new PointElement(pOnline.getX(), p1.getY());
        }
        // Slope-intercept form of the p1-p2 line. It is reached only when neither coordinate
        // matches exactly, so a nearly vertical edge yields a very large but finite k1.
        float k1 = (p2.getY() - p1.getY()) / (p2.getX() - p1.getX());
        float b1 = p1.getY() - p1.getX() * k1;
        // Perpendicular slope. Intersecting y = k2*x + (pOnline.y - k2*pOnline.x) with y = k1*x +
        // b1 gives the x below.
        float k2 = -1 / k1;
        float x = (pOnline.getY() - pOnline.getX() * k2 - b1) / (k1 - k2);
        float y = k1 * x + b1;
        return new PointElement(x, y);
    }

    /**
     * Swaps coordinates in place rather than references, so whatever element holds these two
     * objects sees its start and end exchanged. moveDrawArc passes the element's own start and end
     * points and relies on this.
     */
    private void swapPoint(PointElement pointA, PointElement pointB) {
        float x = pointA.getX();
        float y = pointA.getY();
        pointA.setX(pointB.getX());
        pointA.setY(pointB.getY());
        pointB.setX(x);
        pointB.setY(y);
    }

    /**
     * Runs only in idle mode, so clicks during drawing or moving are ignored. Coordinates are
     * divided by the panel scale into layer units; for example, scale 2 turns (300,100) into
     * (150,50).
     */
    private final CanvasOnClickListener canvasClickListener = (absoluteX, absoluteY) -> {
        if (mPanelManager.getActionType() == ActionType.NON) {
            float scale = mPanelManager.getPenelConfig().scale;
            PointElement clickPoint = new PointElement(absoluteX / scale, absoluteY / scale);
            // A false result is treated as a miss. Two misses less than 500 ms apart cancel every
            // check on the layer. Only misses refresh the timestamp, so a hit between two misses
            // does not restart the window.
            if (mPanelManager.getCurrentLaper().checkedElement(clickPoint) == false) {
                if (System.currentTimeMillis() - startClickTime < 500) {
                    mPanelManager.getCurrentLaper().cancelElementChecked();
                }
                startClickTime = System.currentTimeMillis();
            }
            // Runs after hits and misses alike, so lock state, entity type and lengths follow the
            // new selection.
            checkCurrentStatus();
        }
    };

    /**
     * Working set of the current gesture: the elements being drawn in LINE, ARC or CURCE mode, or
     * those whose handle was grabbed in idle mode. It is shared by all touch handlers and emptied
     * by clearDrawElements. Touch-up clears it after lines and arcs but keeps it for curves.
     */
    List<BaseElement> elements = new ArrayList<>();
    /**
     * A single stateful handler for the whole gesture. Its fields carry values from ACTION_DOWN
     * into later ACTION_MOVE and ACTION_UP events, so a drag depends on the down event having run
     * first.
     */
    private final View.OnTouchListener canvasTouchListener = new View.OnTouchListener() {

        // Both are refreshed at the start of every event, so a changed scale or layer takes effect
        // from the next event.
        PanelConfig config ;
        CanvasLaper currentLaper ;
        // downX and downY are raw view pixels, while the downArcOnCenter pair is in layer units.
        // Arc-handle drags take offsets from the first pair, divide them by scale, and add them to
        // the second.
        float downX = 0, downY = 0, downArcOnCenterX = 0, downArcOnCenterY = 0;
        private boolean isFirstDrawNurbs = false;
        // moveStartPoint is the down point of a body move, in layer units. Being non-null is what
        // lets ACTION_MOVE translate elements; touch-up resets it to null.
        PointElement moveStartFixedPoint = null, moveStartPoint = null;
        // Reset to null on each move event. The first line or arc that snaps to horizontal or
        // vertical fills it, and onTouch then copies it onto the moving endpoint of every dragged
        // element.
        PointElement adsorptionAnglePoint;//吸附角度点(动态)
        // Per-event flags that tell moveDrawLine which axis is already fixed in
        // adsorptionAnglePoint, so a second line in the same event cannot overwrite that axis.
        boolean isVerticalAdsorption = false, isHorizontalAdsorption = false;
        // Its hashCode selects which clone supplies the reference corners or endpoints for
        // snapping during a body move.
        BaseElement moveTouchElement;//按下点所在的图形
        boolean isDisposeMove;
        // Snapshot of each checked element taken at touch-down, keyed by hashCode. Body moves
        // always add the total offset to these snapshots rather than to the live points, so
        // positions do not drift over many move events.
        final Map<Integer, BaseElement> moveCheckedElementMap = new ArrayMap<>();
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            config = mPanelManager.getPenelConfig();
            currentLaper = mPanelManager.getCurrentLaper();
            // Only DOWN, MOVE and UP are handled. getAction is compared unmasked, so other
            // actions, such as cancel or extra-pointer events, fall through and leave the state as
            // it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDisposeMove = false;
                    // Idle mode tries to grab something at the touch; any other mode creates or
                    // extends an element there.
                    if (mPanelManager.getActionType() == ActionType.NON) {
                        disposeDownByNon(event);
                    } else {
                        if (mPanelManager.getActionType() == ActionType.LINE) {
                            disposeDownByLine(event);
                        } else if (mPanelManager.getActionType() == ActionType.ARC) {
                            disposeDownByArc(event);
                        } else if (mPanelManager.getActionType() == ActionType.CURCE) {
                            disposeDownByNurbs(event);
                        }
                        // After a new element joins the working set, each checked element not in
                        // that set is unchecked, so only the elements of the current drawing stay
                        // selected. The comparison is by identity, so an equal-looking copy still
                        // counts as a different element.
                        for (BaseElement beforeElement : currentLaper.getCheckedElements()) {
                            boolean isChecked = false;
                            for (BaseElement baseElement : elements) {
                                if (beforeElement == baseElement) {
                                    isChecked = true;
                                    break;
                                }
                            }
                            if (isChecked == false) {
                                beforeElement.setChecked(false);
                            }
                        }
                    }
                    // Lengths are shown only when the gesture grabbed or created something; an
                    // empty set leaves the display as it was.
                    if (elements.size() >= 1) {
                        if (eventListener != null) {
                            eventListener.onLenghtShow(true, elements);
                        }
                    }
                    currentLaper.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A non-empty working set means handles or new shapes are being dragged. An
                    // empty one means a body move if one was started, and otherwise nothing
                    // happens.
                    if (elements.size() > 0) {
                        //判断当前点附近能否吸附其他顶点
                        Float[] nearbyPoint = currentLaper.getNearbyPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale), elements);
                        // Per-event snapping state is reset before any element runs, so snaps from
                        // the previous event do not carry into this one.
                        adsorptionAnglePoint = null;
                        isVerticalAdsorption = isHorizontalAdsorption = false;
                        for (BaseElement element : elements) {
                            // Locked elements are skipped unless union editing is active. Elements
                            // drawn during union editing are created locked, so this exemption is
                            // what lets them be stretched.
                            if (element.isLocked() && TextUtils.isEmpty(config.unionEditId)) continue;
                            if (element instanceof LineElement) {//移动、伸缩直线
                                moveDrawLine(event, nearbyPoint, (LineElement) element);
                            } else if (element instanceof ArcElement) {//移动、伸缩弧线
                                moveDrawArc(event, nearbyPoint, (ArcElement) element);
                            } else if (element instanceof NurbsElement) {
                                moveDrawNurbs(event, nearbyPoint, (NurbsElement) element);
                            } else if (element instanceof BaseBlockElement) {
                                if (element instanceof StairsElement) {//楼梯
                                    moveDrawBlockStairs(event, nearbyPoint, (StairsElement) element);
                                } else if (element instanceof SquareElement) {
                                    moveDrawBlockSquare(event, nearbyPoint, (SquareElement) element);
                                } else if (element instanceof CylinderElement) {
                                    moveDrawBlockCylinder(event, nearbyPoint, (CylinderElement) element);
                                }
                            }
                        }
                        // Applied after the loop, so one snapped position is shared: each dragged
                        // element's moving endpoint (flag 2 for the end, flag 1 for the start)
                        // gets its own copy of the same coordinates. As a result, all dragged
                        // endpoints land on the same point.
                        if (adsorptionAnglePoint != null) {
                            for (BaseElement element : elements) {
                                if (element.isLocked() && TextUtils.isEmpty(config.unionEditId)) continue;
                                if (element.getMovePointFlag() == 2) {//终点(动态)
                                    element.setEndPoint(new PointElement(adsorptionAnglePoint.getX(), adsorptionAnglePoint.getY()));
                                } else if (element.getMovePointFlag() == 1) {//起点(动态)
                                    element.setStartPoint(new PointElement(adsorptionAnglePoint.getX(), adsorptionAnglePoint.getY()));
                                }
                            }
                        }
                        if (elements.size() >= 1) {
                            if (eventListener != null) {
                                eventListener.onLenghtShow(true, elements);
                            }
                        }
                        currentLaper.invalidate();
                    } else {//移动图形
                        // Set only when the idle touch-down landed on an element body.
                        if (moveStartPoint != null) {
                            PointElement currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                            float dX = currentPoint.getX() - moveStartPoint.getX();//相对偏移
                            float dY = currentPoint.getY() - moveStartPoint.getY();//相对偏移
                            // With endpoint snapping on, a reference point of the touched
                            // element's pre-move clone is shifted by the offset and looked up
                            // against the checked elements. On a hit, currentPoint is rewritten so
                            // the offset lands that point exactly on the target. Example: clone
                            // top-left (10,10), down (50,50) and touch (57,52) give the candidate
                            // (17,12); a target at (18,12) turns currentPoint into (58,52), so the
                            // offset becomes (8,2).
                            if (AppConfig.isAdsorptionEndpoint()) {
                                // The clone keeps its touch-down coordinates, so each candidate is
                                // the original position plus the total offset.
                                BaseElement moveElement = moveCheckedElementMap.get(moveTouchElement.hashCode());
                                Float[] nearbyPoint = null;
                                if (moveElement instanceof BaseBlockElement) {
                                    // Corners are tried in the order top-left, top-right,
                                    // bottom-left, bottom-right. The first corner that finds a
                                    // target wins, and the remaining corners are not queried.
                                    if (moveElement instanceof StairsElement) {//楼梯
                                        StairsElement tempElement = (StairsElement) moveElement;
                                        nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getTopLeftPoint().getX() + dX, tempElement.getTopLeftPoint().getY() + dY), currentLaper.getCheckedElements());
                                        if (nearbyPoint != null) {
                                            currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getTopLeftPoint().getX());
                                            currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getTopLeftPoint().getY());
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getTopRightPoint().getX() + dX, tempElement.getTopRightPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getTopRightPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getTopRightPoint().getY());
                                            }
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getBottomLeftPoint().getX() + dX, tempElement.getBottomLeftPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getBottomLeftPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getBottomLeftPoint().getY());
                                            }
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getBottomRightPoint().getX() + dX, tempElement.getBottomRightPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getBottomRightPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getBottomRightPoint().getY());
                                            }
                                        }
                                    } else if (moveElement instanceof SquareElement) {
                                        SquareElement tempElement = (SquareElement) moveElement;
                                        nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getTopLeftPoint().getX() + dX, tempElement.getTopLeftPoint().getY() + dY), currentLaper.getCheckedElements());
                                        if (nearbyPoint != null) {
                                            currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getTopLeftPoint().getX());
                                            currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getTopLeftPoint().getY());
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getTopRightPoint().getX() + dX, tempElement.getTopRightPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getTopRightPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getTopRightPoint().getY());
                                            }
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getBottomLeftPoint().getX() + dX, tempElement.getBottomLeftPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getBottomLeftPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getBottomLeftPoint().getY());
                                            }
                                        }
                                        if (nearbyPoint == null) {
                                            nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getBottomRightPoint().getX() + dX, tempElement.getBottomRightPoint().getY() + dY), currentLaper.getCheckedElements());
                                            if (nearbyPoint != null) {
                                                currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getBottomRightPoint().getX());
                                                currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getBottomRightPoint().getY());
                                            }
                                        }
                                    } else if (moveElement instanceof CylinderElement) {
                                        CylinderElement tempElement = (CylinderElement) moveElement;
                                        nearbyPoint = currentLaper.getNearbyPoint(new PointElement(tempElement.getControlPoint().getX() + dX, tempElement.getControlPoint().getY() + dY), currentLaper.getCheckedElements());
                                        if (nearbyPoint != null) {
                                            currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - tempElement.getControlPoint().getX());
                                            currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - tempElement.getControlPoint().getY());
                                        }
                                    }
                                } else {
                                    nearbyPoint = currentLaper.getNearbyPoint(new PointElement(moveElement.getStartPoint().getX() + dX, moveElement.getStartPoint().getY() + dY), currentLaper.getCheckedElements());
                                    Float[] nearbyPoint2 = currentLaper.getNearbyPoint(new PointElement(moveElement.getEndPoint().getX() + dX, moveElement.getEndPoint().getY() + dY), currentLaper.getCheckedElements());
                                    if (nearbyPoint != null) {
                                        currentPoint.setX(moveStartPoint.getX() + nearbyPoint[0] - moveElement.getStartPoint().getX());
                                        currentPoint.setY(moveStartPoint.getY() + nearbyPoint[1] - moveElement.getStartPoint().getY());
                                    } else if (nearbyPoint2 != null) {
                                        currentPoint.setX(moveStartPoint.getX() + nearbyPoint2[0] - moveElement.getEndPoint().getX());
                                        currentPoint.setY(moveStartPoint.getY() + nearbyPoint2[1] - moveElement.getEndPoint().getY());
                                    }
                                }
                            }
                            // Recomputed because snapping may have moved currentPoint; without a
                            // snap, these equal the values above.
                            dX = currentPoint.getX() - moveStartPoint.getX();//相对偏移
                            dY = currentPoint.getY() - moveStartPoint.getY();//相对偏移
                            // Every checked element moves, not only the touched one. Live points
                            // and their clone counterparts are collected in the same order so that
                            // index i pairs them; each live point is then set to its clone plus
                            // the offset.
                            for (BaseElement baseElement : currentLaper.getCheckedElements()) {
                                BaseElement cloneElement = moveCheckedElementMap.get(baseElement.hashCode());
                                List<PointElement> moveChildPoints = new ArrayList<>(), cloneChildPoints = new ArrayList<>();
                                // Block elements skip the start and end points and move only their
                                // own corner, control or center points.
                                boolean isBlankBlockElement = baseElement instanceof BaseBlockElement;
                                if (isBlankBlockElement == false) {
                                    moveChildPoints.add(baseElement.getStartPoint());
                                    moveChildPoints.add(baseElement.getEndPoint());
                                    cloneChildPoints.add(cloneElement.getStartPoint());
                                    cloneChildPoints.add(cloneElement.getEndPoint());
                                }
                                // Arcs also carry their center and on-arc handle, and curves carry
                                // all their path points. Among blocks, stairs and squares move
                                // their four corners and cylinders move their control and center
                                // points; a block of any other kind collects no points and stays
                                // where it is.
                                if (baseElement instanceof ArcElement) {
                                    moveChildPoints.add(((ArcElement) baseElement).getCenterPoint());
                                    moveChildPoints.add(((ArcElement) baseElement).getOnArcCenterPoint());
                                    cloneChildPoints.add(((ArcElement) cloneElement).getCenterPoint());
                                    cloneChildPoints.add(((ArcElement) cloneElement).getOnArcCenterPoint());
                                } else if (baseElement instanceof NurbsElement) {
                                    moveChildPoints.addAll(((NurbsElement) baseElement).getPathPoints());
                                    cloneChildPoints.addAll(((NurbsElement) cloneElement).getPathPoints());
                                } else if (isBlankBlockElement) {
                                    if (baseElement instanceof StairsElement) {
                                        moveChildPoints.add(((StairsElement) baseElement).getTopLeftPoint());
                                        moveChildPoints.add(((StairsElement) baseElement).getTopRightPoint());
                                        moveChildPoints.add(((StairsElement) baseElement).getBottomLeftPoint());
                                        moveChildPoints.add(((StairsElement) baseElement).getBottomRightPoint());
                                        cloneChildPoints.add(((StairsElement) cloneElement).getTopLeftPoint());
                                        cloneChildPoints.add(((StairsElement) cloneElement).getTopRightPoint());
                                        cloneChildPoints.add(((StairsElement) cloneElement).getBottomLeftPoint());
                                        cloneChildPoints.add(((StairsElement) cloneElement).getBottomRightPoint());
                                    } else if (baseElement instanceof SquareElement) {
                                        moveChildPoints.add(((SquareElement) baseElement).getTopLeftPoint());
                                        moveChildPoints.add(((SquareElement) baseElement).getTopRightPoint());
                                        moveChildPoints.add(((SquareElement) baseElement).getBottomLeftPoint());
                                        moveChildPoints.add(((SquareElement) baseElement).getBottomRightPoint());
                                        cloneChildPoints.add(((SquareElement) cloneElement).getTopLeftPoint());
                                        cloneChildPoints.add(((SquareElement) cloneElement).getTopRightPoint());
                                        cloneChildPoints.add(((SquareElement) cloneElement).getBottomLeftPoint());
                                        cloneChildPoints.add(((SquareElement) cloneElement).getBottomRightPoint());
                                    } else if (baseElement instanceof CylinderElement) {
                                        moveChildPoints.add(((CylinderElement) baseElement).getControlPoint());
                                        moveChildPoints.add(((CylinderElement) baseElement).getCenterPoint());
                                        cloneChildPoints.add(((CylinderElement) cloneElement).getControlPoint());
                                        cloneChildPoints.add(((CylinderElement) cloneElement).getCenterPoint());
                                    }
                                }
                                // Example: a clone start of (4,6) with an offset of (8,2) puts the
                                // live start at (12,8), whatever it was on the previous move
                                // event.
                                for (int i = 0; i < moveChildPoints.size(); i++) {
                                    PointElement movePointElement = moveChildPoints.get(i), clonePointElement = cloneChildPoints.get(i);
                                    movePointElement.setX(clonePointElement.getX() + dX);
                                    movePointElement.setY(clonePointElement.getY() + dY);
                                }
                            }
                        }
                        currentLaper.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isDisposeMove = false;
                    // A touch-up in any non-idle mode saves all elements of the layer through the
                    // listener. Idle touch-ups, where nothing was grabbed, save nothing.
                    if (mPanelManager.getActionType() != ActionType.NON) {
                        if (eventListener != null) {
                            eventListener.onSaveProject(currentLaper.getElements());
                        }
                        // Handle and body moves last for one gesture: the mode returns to idle and
                        // the body-move snapshot and start point are dropped. The working set is
                        // not cleared here; the next idle touch-down replaces it.
                        if (mPanelManager.getActionType() == ActionType.MOVE_POINT || mPanelManager.getActionType() == ActionType.MOVE_BODY) {
                            mPanelManager.setActionType(ActionType.NON);
                            moveStartPoint = null;
                            moveCheckedElementMap.clear();
                        } else if (mPanelManager.getActionType() == ActionType.CURCE) {
                            if (elements.size() == 1) {
                                NurbsElement nurbsElement = (NurbsElement) elements.get(0);
                                if (nurbsElement.getPathPoints().size() == 0 && MathUtil.calcDist(nurbsElement.getStartPoint(), nurbsElement.getEndPoint()) * config.scale > 10) {
                                    nurbsElement.setPathPointCount(nurbsElement.getPathPointCount() + 1);
                                }
                            }
                        } else {
                            // For lines and arcs, a single new element whose chord is under 10
                            // screen pixels counts as a tap and is removed from the layer; for
                            // example, a length of 5 at scale 1.5 is 7.5 pixels. Clearing
                            // afterwards makes the next touch-down start a separate element.
                            if (elements.size() == 1 && MathUtil.calcDist(elements.get(0).getStartPoint(), elements.get(0).getEndPoint()) * config.scale < 10) {
                                currentLaper.removeElement(elements.get(0));
                            }
                            elements.clear();
                        }
                    }
                    // The length display follows the layer's checked elements at the end of every
                    // gesture, including idle ones.
                    List<BaseElement> baseElements = mPanelManager.getCurrentLaper().getCheckedElements();
                    if (eventListener != null) {
                        if (baseElements.size() >= 1) {
                            eventListener.onLenghtShow(true, baseElements);
                        } else {
                            eventListener.onLenghtShow(false, null);
                        }
                    }
                    currentLaper.invalidate();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
            // runs after this listener.
            return false;
        }
        private void disposeDownByNon(MotionEvent event) {
            // Replaces the working set with the elements whose handles lie at the touch, in layer
            // units. Any hit starts a handle drag. Otherwise an arc's on-arc handle is tried
            // first, then a curve, and finally an element body.
            elements = currentLaper.getCheckedElementByPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
            if (elements.size() > 0) {
                mPanelManager.setActionType(ActionType.MOVE_POINT);
            } else {//开始拉伸圆弧线
                ArcElement arcElement = currentLaper.getCheckedArcElementByPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
                if (arcElement != null) {
                    elements.add(arcElement);
                    // The handle position and the raw down pixels are recorded so that moveDrawArc
                    // moves the handle by the finger's offset instead of jumping it to the finger.
                    PointElement onArcCenterPoint = arcElement.getOnArcCenterPoint();
                    downArcOnCenterX = onArcCenterPoint.getX();
                    downArcOnCenterY = onArcCenterPoint.getY();
                    downX = event.getX();
                    downY = event.getY();
                    mPanelManager.setActionType(ActionType.MOVE_POINT);
                } else {
                    NurbsElement nurbsElement = currentLaper.getCheckedNurbsElementByPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
                    if (nurbsElement != null) {
                        elements.add(nurbsElement);
                        mPanelManager.setActionType(ActionType.MOVE_POINT);
                        isFirstDrawNurbs = false;
                    }
                }
                // Nothing grabbable is at the point, so a body move of the element under the
                // finger is tried instead.
                if (elements.size() == 0) {//移动图形
                    PointElement moveTempStartPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                    moveTouchElement = currentLaper.pointIsOnElement(moveTempStartPoint);
                    if (moveTouchElement != null) {
                        mPanelManager.getCurrentLaper().setCorrectFlag(moveTouchElement);
                        moveStartPoint = moveTempStartPoint;
                        moveStartFixedPoint = new PointElement(moveStartPoint.getX(), moveStartPoint.getY());
                        mPanelManager.setActionType(ActionType.MOVE_BODY);
                        // Every checked element is cloned before any move event changes it; these
                        // snapshots are the base for all later offsets and snapping.
                        for (BaseElement baseElement : currentLaper.getCheckedElements()) {
                            moveCheckedElementMap.put(baseElement.hashCode(), (BaseElement) CommonUtil.cloneObject(baseElement));
                        }
                    }
                }
            }
        }

        private void disposeDownByLine(MotionEvent event) {
            // The new line starts at a snap target when one is near, and otherwise at the touch.
            // Start and end get separate objects at the same spot, so the line has zero length
            // until the first move event stretches it.
            Float[] nearbyPoint = currentLaper.getNearbyPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale), elements);
            LineElement element = new LineElement();
            element.setChecked(true);
            if (nearbyPoint != null) {
                element.setStartPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                element.setEndPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
            } else {
                element.setStartPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
                element.setEndPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
            }
            // During union editing, the line is tagged with the union id and locked. The move loop
            // exempts locked elements only while union editing stays active.
            if (!TextUtils.isEmpty(config.unionEditId)) {
                element.setUnionId(config.unionEditId);
                element.setLocked(true);
            }
            // Added to the layer for drawing and to the working set so that move events can
            // stretch it.
            currentLaper.addElement(element);
            elements.add(element);
        }

        private void disposeDownByArc(MotionEvent event) {
            // Same start rule as for lines, but all four arc points are set to one shared object.
            // The setters in moveDrawArc later replace the moving endpoint, the on-arc point and
            // the center with new objects.
            Float[] nearbyPoint = currentLaper.getNearbyPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale), elements);
            ArcElement element = new ArcElement();
            element.setChecked(true);
            if (nearbyPoint != null) {
                PointElement padsPoint = new PointElement(nearbyPoint[0], nearbyPoint[1]);
                element.setStartPoint(padsPoint);
                element.setEndPoint(padsPoint);
                element.setOnArcCenterPoint(padsPoint);
                element.setCenterPoint(padsPoint);
            } else {
                PointElement padsPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                element.setStartPoint(padsPoint);
                element.setEndPoint(padsPoint);
                element.setOnArcCenterPoint(padsPoint);
                element.setCenterPoint(padsPoint);
            }
            // Union tagging and locking work as they do for lines.
            if (!TextUtils.isEmpty(config.unionEditId)) {
                element.setUnionId(config.unionEditId);
                element.setLocked(true);
            }
            currentLaper.addElement(element);
            elements.add(element);
        }

        private void disposeDownByNurbs(MotionEvent event) {
            Float[] nearbyPoint = currentLaper.getNearbyPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale), elements);
            // No current draw element means a fresh curve. It starts at a snap target or the
            // touch, with a path-point count of 1, and becomes the layer's current draw element,
            // so each later touch-down in this mode extends it instead of starting a new one.
            if (currentLaper.getCurrentDrawElement() == null) {
                isFirstDrawNurbs = true;
                NurbsElement element = new NurbsElement();
                element.setChecked(true);
                PointElement point;
                if (nearbyPoint != null) {
                    point = new PointElement(nearbyPoint[0], nearbyPoint[1]);
                } else {
                    point = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                }
                element.setStartPoint(point);
                element.setEndPoint(point);
                element.setPathPointCount(element.getPathPointCount() + 1);
                currentLaper.addElement(element);
                currentLaper.setCurrentDrawElement(element);
                if (!TextUtils.isEmpty(config.unionEditId)) {
                    element.setUnionId(config.unionEditId);
                    element.setLocked(true);
                }
                elements.add(element);
            } else {
                // When extending, each touch-down raises the count; once it exceeds 2, the old end
                // becomes a new path point and the unsnapped touch becomes the end. Example: after
                // a first stroke over 10 pixels the count is 2, so the next down makes it 3 and
                // appends the old end. After a short first stroke the count is 1, so the next down
                // only moves the end.
                NurbsElement element = (NurbsElement) currentLaper.getCurrentDrawElement();
                element.setPathPointCount(element.getPathPointCount() + 1);
                if (element.getPathPointCount() > 2) {
                    PointElement downPoint = element.getEndPoint();
                    element.getPathPoints().add(new PointElement(downPoint.getX(), downPoint.getY()));
                }
                element.setEndPoint(new PointElement(event.getX() / config.scale, event.getY() / config.scale));
            }
            currentLaper.invalidate();
        }

        // Drags one arc handle chosen by the move-point flag: 1 for the start, 2 for the end, 3
        // for the on-arc handle. Afterwards, the on-arc and center points are recomputed from the
        // final start and end on every call.
        private void moveDrawArc(MotionEvent event, Float[] nearbyPoint, ArcElement element) {
            // Captured before any change. The swaps below exchange these objects' coordinates, and
            // the angle snap reads the fixed endpoint from them.
            PointElement startPoint = element.getStartPoint(), endPoint = element.getEndPoint();
            // An endpoint snap moves only the dragged endpoint to the target; a dragged on-arc
            // handle does not move in this branch.
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                if (element.getMovePointFlag() == 2) {//终点(动态)
                    element.setEndPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                } else if (element.getMovePointFlag() == 1) {//起点(动态)
                    element.setStartPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                }
            } else {
                PointElement currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                // An earlier element in this same event may already have fixed a horizontal or
                // vertical position; reusing it keeps all dragged endpoints together.
                if (adsorptionAnglePoint != null) {
                    currentPoint = new PointElement(adsorptionAnglePoint.getX(), adsorptionAnglePoint.getY());
                }
                PointElement fixedPoint = null;
                if (element.getMovePointFlag() == 2) {//终点
                    fixedPoint = element.getStartPoint();
                    element.setEndPoint(currentPoint);
                } else if (element.getMovePointFlag() == 1) {//起点
                    fixedPoint = element.getEndPoint();
                    element.setStartPoint(currentPoint);
                } else {//弧线圆点
                    if (element.getMovePointFlag() == 3) {
                        PointElement onArcPoint = element.getOnArcCenterPoint();
                        // Midpoint of the chord between start and end.
                        float currentarcCenterX = (endPoint.getX() - startPoint.getX()) / 2 + startPoint.getX();
                        float currentarcCenterY = (endPoint.getY() - startPoint.getY()) / 2 + startPoint.getY();
                        // Coordinates are truncated to ints, so values within the same whole unit
                        // count as equal; for example, 99.2 and 99.7 both give 99. For a
                        // horizontal chord with the handle over its midpoint, the handle moves
                        // only vertically.
                        if ((int) currentarcCenterX == (int) onArcPoint.getX() && (int) startPoint.getY() == (int) endPoint.getY()) {//判断为同一直线上，往上下移动弧顶点
                            float realOffsetY = (event.getY() - downY) / config.scale;
                            float dragY = downArcOnCenterY + realOffsetY;
                            // When the handle crosses the chord, start and end are swapped so that
                            // their left-right order flips with it. Example: start (0,100), end
                            // (200,100) and a drag to y 130 give 130 > 100, so they swap. On the
                            // next event, start is right of end and 130 is not below 100, so no
                            // second swap happens.
                            if (startPoint.getX() < endPoint.getX()) {
                                if (dragY > currentarcCenterY) {
                                    swapPoint(startPoint, endPoint);
                                }
                            } else {
                                if (dragY < currentarcCenterY) {
                                    swapPoint(startPoint, endPoint);
                                }
                            }
                            onArcPoint.setY(dragY);
                        } else if ((int) currentarcCenterY == (int) onArcPoint.getY() && (int) startPoint.getX() == (int) endPoint.getX()) {//判断为同一直线上，往左右移动弧顶点
                            float realOffsetX = (event.getX() - downX) / config.scale;
                            float dragX = downArcOnCenterX + realOffsetX;
                            if (startPoint.getY() < endPoint.getY()) {
                                if (dragX < currentarcCenterX) {
                                    swapPoint(startPoint, endPoint);
                                }
                            } else {
                                if (dragX > currentarcCenterX) {
                                    swapPoint(startPoint, endPoint);
                                }
                            }
                            onArcPoint.setX(dragX);
                        } else {
                            // Slanted chord: Y follows the finger with the same swap rule as the
                            // horizontal case, and X is interpolated between the handle's down
                            // position and the chord midpoint.
                            float realOffsetY = (event.getY() - downY) / config.scale;
                            float dragY = downArcOnCenterY + realOffsetY;
                            if (startPoint.getX() < endPoint.getX()) {
                                if (dragY > currentarcCenterY) {
                                    swapPoint(startPoint, endPoint);
                                }
                            } else {
                                if (dragY < currentarcCenterY) {
                                    swapPoint(startPoint, endPoint);
                                }
                            }
                            if (dragY != currentarcCenterY && downArcOnCenterY != currentarcCenterY) {//按拖动比例动态设置弧顶点X
                                // For a slanted chord, X is scaled by how far Y has moved from the
                                // start toward the chord. The check against equal Y values avoids
                                // dividing by zero when the handle started at the chord height.
                                currentarcCenterX = downArcOnCenterX - (downArcOnCenterX - currentarcCenterX) * (downArcOnCenterY - dragY) / (downArcOnCenterY - currentarcCenterY);
                            }
                            // Example: a handle down at (50,20), a midpoint at (100,60) and dragY
                            // 40 give X = 50 - (-50)(-20)/(-40) = 75, which is halfway in X just
                            // as 40 is halfway in Y.
                            onArcPoint.setX(currentarcCenterX);
                            onArcPoint.setY(dragY);
                        }
                        // The arc angle comes from the chord and the new handle position. The
                        // stored angle is reused below when an endpoint drag needs the handle
                        // rebuilt.
                        element.setAngle(DrawUtil.calcArcAngle(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), onArcPoint.getX(), onArcPoint.getY()));
                    }
                }
                // Angle snapping applies only to endpoint drags, and only if no earlier element
                // snapped in this event. The angle is measured in screen pixels between the fixed
                // endpoint and the finger, and lies between 0 and 90 degrees. Example at scale 1:
                // fixed (0,0) and finger (100,5) give about 2.9 degrees, so Y locks to the fixed
                // endpoint; finger (5,100) gives about 87.1 degrees, so X locks.
                if (fixedPoint != null && adsorptionAnglePoint == null) {//判断是否需要吸附角度
                    // This is float division, so a finger straight above or below the fixed point
                    // divides by zero and gives infinity, or 90 degrees. A finger exactly on the
                    // fixed point gives NaN, which matches neither range.
                    double angle = Math.abs(Math.atan((fixedPoint.getY() * config.scale - event.getY()) / (fixedPoint.getX() * config.scale - event.getX())) * 180 / Math.PI);
                    if (AppConfig.isAdsorptionAngle()) {
                        if (angle >= 0 && angle <= 5) {//水平状态
                            if (element.getMovePointFlag() == 2) {//终点(动态)
                                currentPoint.setY(startPoint.getY());
                            } else if (element.getMovePointFlag() == 1) {//起点(动态)
                                currentPoint.setY(endPoint.getY());
                            }
                            adsorptionAnglePoint = new PointElement(currentPoint.getX(), currentPoint.getY());
                        } else if (angle >= 85 && angle <= 90) {//垂直状态
                            if (element.getMovePointFlag() == 2) {//终点(动态)
                                currentPoint.setX(startPoint.getX());
                            } else if (element.getMovePointFlag() == 1) {//起点(动态)
                                currentPoint.setX(endPoint.getX());
                            }
                            adsorptionAnglePoint = new PointElement(currentPoint.getX(), currentPoint.getY());
                        }
                    }
                }
            }
            // Re-read because the setters and swaps above may have replaced or changed the
            // endpoints.
            startPoint = element.getStartPoint();
            endPoint = element.getEndPoint();
            float[] arcCenterPoint;
            // For a handle drag, the handle itself is the on-arc point. For an endpoint drag, it
            // is rebuilt from the chord and the stored angle, so the arc keeps its angle while an
            // end moves. Both paths work in scaled pixels and divide by scale on the way back.
            if (element.getMovePointFlag() == 3) {//弧线圆点
                PointElement onArcPoint = element.getOnArcCenterPoint();
                arcCenterPoint = new float[2];
                arcCenterPoint[0] = onArcPoint.getX() * config.scale;
                arcCenterPoint[1] = onArcPoint.getY() * config.scale;
            } else {
                arcCenterPoint = DrawUtil.calcThirdPoint(startPoint.getX() * config.scale, startPoint.getY() * config.scale, endPoint.getX() * config.scale, endPoint.getY() * config.scale, element.getAngle());
            }
            // The result of calcCenterPoint, taken from the chord and the on-arc point, becomes
            // the element's center point.
            float[] arcOnPoint = DrawUtil.calcCenterPoint(startPoint.getX() * config.scale, startPoint.getY() * config.scale, endPoint.getX() * config.scale, endPoint.getY() * config.scale, arcCenterPoint[0], arcCenterPoint[1]);
            element.setOnArcCenterPoint(new PointElement(arcCenterPoint[0] / config.scale, arcCenterPoint[1] / config.scale));
            element.setCenterPoint(new PointElement(arcOnPoint[0] / config.scale, arcOnPoint[1] / config.scale));
        }

        // Curves have no angle snapping. Flags 1 and 2 move the start or the end; a flag of 10 or
        // more addresses path point flag - 10, so 12 moves path point 2.
        private void moveDrawNurbs(MotionEvent event, Float[] nearbyPoint, NurbsElement element) {
            // With a snap target, the endpoints jump to it, but a path point still follows the raw
            // touch.
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                if (element.getMovePointFlag() == 2) {//终点(动态)
                    element.setEndPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                } else if (element.getMovePointFlag() == 1) {//起点(动态)
                    element.setStartPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                } else if (element.getMovePointFlag() >= 10) {//路径顶点
                    PointElement point = element.getPathPoints().get(element.getMovePointFlag() - 10);
                    point.setX(event.getX() / config.scale);
                    point.setY(event.getY() / config.scale);
                }
            } else {
                PointElement currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                if (element.getMovePointFlag() == 2) {//终点
                    element.setEndPoint(currentPoint);
                } else if (element.getMovePointFlag() == 1) {//起点
                    element.setStartPoint(currentPoint);
                } else if (element.getMovePointFlag() >= 10) {//路径顶点
                    PointElement point = element.getPathPoints().get(element.getMovePointFlag() - 10);
                    point.setX(event.getX() / config.scale);
                    point.setY(event.getY() / config.scale);
                }
            }
        }

        // Endpoint drag for straight lines. Snapping to a nearby vertex takes priority; otherwise
        // the finger position is used and then checked for a near-horizontal or near-vertical
        // angle.
        private void moveDrawLine(MotionEvent event, Float[] nearbyPoint, LineElement element) {
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                if (element.getMovePointFlag() == 2) {//终点(动态)
                    element.setEndPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                } else if (element.getMovePointFlag() == 1) {//起点(动态)
                    element.setStartPoint(new PointElement(nearbyPoint[0], nearbyPoint[1]));
                }
            } else {
                PointElement currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
                // The other endpoint stays fixed and serves as the angle reference.
                PointElement fixedPoint = null;
                if (element.getMovePointFlag() == 2) {//终点
                    fixedPoint = element.getStartPoint();
                    element.setEndPoint(currentPoint);
                } else if (element.getMovePointFlag() == 1) {//起点
                    fixedPoint = element.getEndPoint();
                    element.setStartPoint(currentPoint);
                }
                // Read after the setter, so for an end drag startPoint is the fixed end, and the
                // other way round for a start drag.
                PointElement startPoint = element.getStartPoint(), endPoint = element.getEndPoint();
                // Angle in screen pixels between the fixed end and the finger, from 0 to 90
                // degrees. Float division turns an exact vertical alignment into infinity, and so
                // into 90 degrees.
                double angle = Math.abs(Math.atan((fixedPoint.getY() * config.scale - event.getY()) / (fixedPoint.getX() * config.scale - event.getX())) * 180 / Math.PI);
                Log.e(TAG, "angle = " + angle);
                if (AppConfig.isAdsorptionAngle()) {//判断是否需要吸附角度
                    // Within 5 degrees of horizontal, the snapped Y is the fixed end's Y. If
                    // another line already fixed the horizontal axis in this event, this line
                    // leaves the shared point alone.
                    if (angle >= 0 && angle <= 5) {//水平状态
                        if (element.getMovePointFlag() == 2) {//终点(动态)
                            currentPoint.setY(startPoint.getY());
                        } else if (element.getMovePointFlag() == 1) {//起点(动态)
                            currentPoint.setY(endPoint.getY());
                        }
                        if (this.isHorizontalAdsorption) {
                            return;
                        } else {
                            // The first snap creates the shared point; a later snap on the other
                            // axis changes only its own coordinate. Example: line A snaps
                            // horizontally to y 40, creating (63,40); line B then snaps vertically
                            // to x 70, giving (70,40), which onTouch applies to both moving ends.
                            if (adsorptionAnglePoint == null) {
                                adsorptionAnglePoint = new PointElement(currentPoint.getX(), currentPoint.getY());
                            } else {
                                adsorptionAnglePoint.setY(currentPoint.getY());
                            }
                            this.isHorizontalAdsorption = true;
                        }
                    } else if (angle >= 85 && angle <= 90) {//垂直状态
                        if (element.getMovePointFlag() == 2) {//终点(动态)
                            currentPoint.setX(startPoint.getX());
                        } else if (element.getMovePointFlag() == 1) {//起点(动态)
                            currentPoint.setX(endPoint.getX());
                        }
                        if (this.isVerticalAdsorption) {
                            return;
                        } else {
                            if (adsorptionAnglePoint == null) {
                                adsorptionAnglePoint = new PointElement(currentPoint.getX(), currentPoint.getY());
                            } else {
                                adsorptionAnglePoint.setX(currentPoint.getX());
                            }
                            this.isVerticalAdsorption = true;
                        }
                    }
                }
            }
        }

        // Stairs keep a right-angled outline. Flags 4 to 7 pick the dragged corner, which moves to
        // the snap target or the finger. Its two neighbours are projected onto the edges through
        // the opposite corner, which stays fixed.
        private void moveDrawBlockStairs(MotionEvent event, Float[] nearbyPoint, StairsElement element) {
            PointElement currentPoint;
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                currentPoint = new PointElement(nearbyPoint[0], nearbyPoint[1]);
            } else {
                currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
            }
            // Example with top-left (0,0), top-right (10,0), bottom-left (0,5) and bottom-right
            // (10,5): dragging top-left to (2,1) projects onto the right edge x 10, giving
            // top-right (10,1), and onto the bottom edge y 5, giving bottom-left (2,5).
            if (element.getMovePointFlag() == 4) {//topLeftPoint
                element.setTopLeftPoint(currentPoint);
                element.setTopRightPoint(calcBlockPoint(element.getTopRightPoint(), element.getBottomRightPoint(), element.getTopLeftPoint()));
                element.setBottomLeftPoint(calcBlockPoint(element.getBottomLeftPoint(), element.getBottomRightPoint(), element.getTopLeftPoint()));
            } else if (element.getMovePointFlag() == 5) {//topRightPoint
                // Top-right drag: top-left slides along the left edge and bottom-right along the
                // bottom edge.
                element.setTopRightPoint(currentPoint);
                element.setTopLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getBottomLeftPoint(), element.getTopRightPoint()));
                element.setBottomRightPoint(calcBlockPoint(element.getBottomLeftPoint(), element.getBottomRightPoint(), element.getTopRightPoint()));
            } else if (element.getMovePointFlag() == 6) {//bottomLeftPoint
                // Bottom-left drag: top-left slides along the top edge and bottom-right along the
                // right edge.
                element.setBottomLeftPoint(currentPoint);
                element.setTopLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getTopRightPoint(), element.getBottomLeftPoint()));
                element.setBottomRightPoint(calcBlockPoint(element.getTopRightPoint(), element.getBottomRightPoint(), element.getBottomLeftPoint()));
            } else if (element.getMovePointFlag() == 7) {//bottomRightPoint
                // Bottom-right drag: top-right slides along the top edge and bottom-left along the
                // left edge.
                element.setBottomRightPoint(currentPoint);
                element.setTopRightPoint(calcBlockPoint(element.getTopLeftPoint(), element.getTopRightPoint(), element.getBottomRightPoint()));
                element.setBottomLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getBottomLeftPoint(), element.getBottomRightPoint()));
            }
        }

        // Same corner flags and projections as the stairs handler, applied to a square block.
        private void moveDrawBlockSquare(MotionEvent event, Float[] nearbyPoint, SquareElement element) {
            PointElement currentPoint;
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                currentPoint = new PointElement(nearbyPoint[0], nearbyPoint[1]);
            } else {
                currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
            }
            if (element.getMovePointFlag() == 4) {//topLeftPoint
                element.setTopLeftPoint(currentPoint);
                element.setTopRightPoint(calcBlockPoint(element.getTopRightPoint(), element.getBottomRightPoint(), element.getTopLeftPoint()));
                element.setBottomLeftPoint(calcBlockPoint(element.getBottomLeftPoint(), element.getBottomRightPoint(), element.getTopLeftPoint()));
            } else if (element.getMovePointFlag() == 5) {//topRightPoint
                element.setTopRightPoint(currentPoint);
                element.setTopLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getBottomLeftPoint(), element.getTopRightPoint()));
                element.setBottomRightPoint(calcBlockPoint(element.getBottomLeftPoint(), element.getBottomRightPoint(), element.getTopRightPoint()));
            } else if (element.getMovePointFlag() == 6) {//bottomLeftPoint
                element.setBottomLeftPoint(currentPoint);
                element.setTopLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getTopRightPoint(), element.getBottomLeftPoint()));
                element.setBottomRightPoint(calcBlockPoint(element.getTopRightPoint(), element.getBottomRightPoint(), element.getBottomLeftPoint()));
            } else if (element.getMovePointFlag() == 7) {//bottomRightPoint
                element.setBottomRightPoint(currentPoint);
                element.setTopRightPoint(calcBlockPoint(element.getTopLeftPoint(), element.getTopRightPoint(), element.getBottomRightPoint()));
                element.setBottomLeftPoint(calcBlockPoint(element.getTopLeftPoint(), element.getBottomLeftPoint(), element.getBottomRightPoint()));
            }
        }

        // Only flag 8 moves the cylinder's control point, to the snap target or the finger. Its
        // center point is not changed here, and other flags do nothing.
        private void moveDrawBlockCylinder(MotionEvent event, Float[] nearbyPoint, CylinderElement element) {
            PointElement currentPoint;
            if (nearbyPoint != null && AppConfig.isAdsorptionEndpoint()) {//判断是否需要吸附顶点
                currentPoint = new PointElement(nearbyPoint[0], nearbyPoint[1]);
            } else {
                currentPoint = new PointElement(event.getX() / config.scale, event.getY() / config.scale);
            }
            if (element.getMovePointFlag() == 8) {//controlPoint
                element.setControlPoint(currentPoint);
            }
        }
    };
}
