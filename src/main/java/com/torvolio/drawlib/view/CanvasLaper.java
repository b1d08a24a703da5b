/*
 * Keeps an ordered list of drawing elements (lines, arcs, curves built from NurbsElement, stair,
 * square and cylinder blocks, and images) and renders them on an Android View. It also provides
 * the hit tests, selection, locking and endpoint snapping that work on that list. Element
 * coordinates are stored unscaled: drawing multiplies them by mPanelConfig.scale, and the hit
 * tests pass that scale on to DrawUtil. Selection state lives on the elements themselves (checked,
 * correct flag, move-point flag), so the query methods both read and write it. With labels or area
 * mode on, onDraw starts a delayed background job that clones the selected elements and computes
 * their enclosed area and outline. A later frame paints that outline and reports the area through
 * AreaListener. One Paint is shared with the door, window and area painters, so the draw routines
 * set the colour, style, width and path effect they need before drawing.
 */
package com.torvolio.drawlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torvolio.drawlib.AreaListener;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.DoorStyle;
import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.MeasureUnit;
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
import com.torvolio.drawlib.util.BitmapUtils;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：画图的view
 */

public class CanvasLaper extends View {

    private static final String TAG = "PanelManager";

    /**
     * 实体集合
     */
    private ArrayList<BaseElement> mEles = new ArrayList<>();

    private WindowPainter mWindowPainter;
    private DoorPainter mDoorPainter;
    private AreaPainter mAreaPainter;
    private AreaListener mAreaListener;
    /**
     * Two-phase flag for the area overlay. It is false while a computation may be pending, set
     * true by the background result, and cleared at the end of the next onDraw. That next onDraw
     * is the frame that paints the area and reports it.
     */
    private boolean isDrawArea = false;
    private List<List<PointElement>> mPointsList = new ArrayList<>();
    /**
     * Outline points of the last computed area, already in screen pixels because the result
     * handler multiplies them back by 6. The whole list is replaced each time a computation
     * finishes.
     */
    private List<PointElement> mAreaPoints = new ArrayList<>();

    private Paint mPaint;
    private Path mPath;
    private PanelConfig mPanelConfig;
    /**
     * Area from the last computation, in squared element-coordinate units. It is written by the
     * background job and read in onDraw when the reported value is built.
     */
    private double mArea;
    /**
     * Element the caller is currently drawing; this view only stores and returns it.
     */
    private BaseElement currentDrawElement;

    /**
     * Leaves mPanelConfig null, so the painters built in init receive null as their config.
     */
    public CanvasLaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanvasLaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CanvasLaper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * mPanelConfig must be assigned before init runs, because init hands this same config object
     * to each of the three painters.
     */
    public CanvasLaper(Context context,
                       PanelConfig mPanelConfig) {
        super(context);
        this.mPanelConfig = mPanelConfig;
        init();
    }

    public BaseElement getCurrentDrawElement() {
        return currentDrawElement;
    }

    public void setCurrentDrawElement(BaseElement currentDrawElement) {
        this.currentDrawElement = currentDrawElement;
    }

    /**
     * One Paint and one Path are created per view. The same Paint instance goes to all three
     * painters, so any colour, style or effect they set on it carries into the next draw call made
     * here.
     */
    private void init() {
        mPaint = new Paint();
        mPath = new Path();

        mDoorPainter = new DoorPainter(mPaint, mPanelConfig);
        mWindowPainter = new WindowPainter(mPaint, mPanelConfig);
        mAreaPainter = new AreaPainter(mPaint, mPanelConfig);
    }

    /**
     * The listener is called at the end of every onDraw: with true and the formatted area after an
     * area frame, otherwise with false and an empty string. A null listener turns reporting off.
     */
    public void setAreaListener(AreaListener listener) {
        this.mAreaListener = listener;
    }


    /**
     * 添加实体
     *
     * @param entity 实体
     */
    public void addElement(BaseElement entity) {
        // Appends to the end of mEles, which is drawn last and so appears on top. There is no
        // duplicate check, so adding the same element twice draws it twice.
        mEles.add(entity);
        invalidate();
    }

    /**
     * 添加实体
     *
     * @param entity 实体
     */
    public void addElements(List<BaseElement> entity) {
        // Appends the whole list in its own order, after every existing element.
        mEles.addAll(entity);
        invalidate();
    }

    public void removeElement(BaseElement entity) {
        // Removes the first element equal to entity. If none matches, the list is unchanged but
        // the view is still invalidated.
        mEles.remove(entity);
        invalidate();
    }

    public void removeElements(List<BaseElement> entity) {
        // Removes every element of mEles that the given list contains, including repeated entries.
        mEles.removeAll(entity);
        invalidate();
    }

    /**
     * 获取被选中的实体用来计算面积
     */
    public List<BaseElement> getCheckedElements() {
        // Keeps mEles order, so the element last given the correct flag (moved to the end by
        // setCorrectFlag) comes last in the result.
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement ele : mEles) {
            if (ele.isChecked()) {
                list.add(ele);
            }
        }
        return list;
    }

    public List<BaseElement> getAreaCheckedElements() {
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement ele : mEles) {
            if (ele.isChecked()) {
                // Selected elements that match any of these type or style tests are skipped. The
                // result holds only the remaining selected elements, in mEles order.
                if (ele.getElementType() == ElementEntity.STAIRS.getType() ||
                        ele.getElementType() == ElementEntity.SQUARE.getType() ||
                        ele.getEntityStyle() == ElementEntity.CYLINDER.getType()) {
                    continue;
                }
                list.add(ele);
            }
        }
        return list;
    }

    /**
     * Deep-copies obj by writing it to an in-memory object stream and reading it back, so obj and
     * everything it references must be Serializable. Any IO or class error, including a
     * non-serializable field, is printed and the method returns null. The copy shares no objects
     * with the original, which lets the area job rescale points without touching the elements on
     * screen.
     */
    public <T> T cloneObject(T obj) {
        T clonedObj = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bis = null;
        try {
            // 序列化
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);

            // 反序列化
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            clonedObj = (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed whether or not the copy succeeded. A close error is printed
            // and does not change the returned value.
            try {
                if (oos != null) {
                    oos.close();
                }
                if (ois != null) {
                    ois.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return clonedObj;
    }

    /**
     * 获取被选中且未锁定的实体（联合编辑时包含锁定的实体）
     */
    public List<BaseElement> getCheckedAndUnlockedElements() {
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement ele : mEles) {
            if (ele.isChecked()) {
                // During a union edit (unionEditId not empty) locked elements are included as
                // well. Otherwise a locked element is left out even when it is selected.
                if (!ele.isLocked() || !TextUtils.isEmpty(mPanelConfig.unionEditId)) {
                    list.add(ele);
                }
            }
        }
        return list;
    }

    /**
     * 是否锁定
     *
     * @param locked
     */
    public void setCheckedElementsLock(boolean locked) {
        // Applies to every checked element, including ones outside a union being edited, and then
        // redraws so the locked colour shows.
        for (BaseElement ele : getCheckedElements()) {
            ele.setLocked(locked);
        }
        invalidate();
    }

    public void clearAllElement() {
        // Drops every element together with its selection state. currentDrawElement, mAreaPoints
        // and mArea keep their values.
        mEles.clear();

        invalidate();
    }

    public ArrayList<BaseElement> getElements() {
        // Returns the live list, not a copy. Changes made through it affect drawing and hit tests
        // at once but do not invalidate the view.
        return mEles;
    }

    /**
     * 设置标示选中
     *
     * @param entity
     */
    public void setCorrectFlag(BaseElement entity) {
        // Does nothing for an unchecked entity. Otherwise it clears the correct flag on every
        // checked element, then moves entity to the end of mEles so it is drawn last. Entity is
        // left as the only checked element with the flag set.
        if (!entity.isChecked()) {
            return;
        }
        List<BaseElement> list = getCheckedElements();
        for (BaseElement ele : list) {
            ele.setCorrectFlag(false);
        }
        // Removing and re-adding reorders mEles, so callers must not be iterating mEles at that
        // moment. This is why checkedElement calls this only after both of its loops have
        // finished.
        mEles.remove(entity);
        mEles.add(entity);
        entity.setCorrectFlag(true);

    }

    /**
     * 选中实体
     *
     * @param pvp
     * @return
     */
    public boolean checkedElement(PointElement pvp) {
        // Returns true when pvp hits any element in scope. On a hit, the hits are checked, the
        // first one gets the correct flag and, outside a union edit, the selection spreads to
        // whole unions. Earlier selections are not cleared here, so taps add to the selection.
        boolean isContains = false;
        float pScale = mPanelConfig.scale;
        // The first pass only tests for a hit, and the second marks the hits. During a union edit
        // both passes test only the union's elements.
        for (BaseElement ele : mEles) {
            if (TextUtils.isEmpty(mPanelConfig.unionEditId) || mPanelConfig.unionEditId.equals(ele.getUnionId())) {
                if (ele instanceof LineElement) {
                    if (DrawUtil.pointIsOnLine(pvp, (LineElement) ele, pScale)) {
                        isContains = true;
                        break;
                    }
                } else if (ele instanceof ArcElement) {
                    if (DrawUtil.pointIsOnArc(pvp, (ArcElement) ele, pScale)) {
                        isContains = true;
                        break;
                    }
                } else if (ele instanceof NurbsElement) {
                    if (DrawUtil.pointIsOnNurbs(pvp, (NurbsElement) ele, pScale)) {
                        isContains = true;
                        break;
                    }
                } else if (ele instanceof BaseBlockElement) {
                    if (DrawUtil.pointIsOnBlock(pvp, (BaseBlockElement) ele, pScale)) {
                        isContains = true;
                        break;
                    }
                }
            }
        }
        if (isContains) {
            List<BaseElement> tempList = new ArrayList<>();
            for (BaseElement ele : mEles) {
                if (!TextUtils.isEmpty(mPanelConfig.unionEditId) && !mPanelConfig.unionEditId.equals(ele.getUnionId())) {
                    continue;
                }
                if (ele instanceof LineElement) {
                    if (DrawUtil.pointIsOnLine(pvp, (LineElement) ele, pScale)) {
                        ele.setChecked(true);
                        tempList.add(ele);
                    }
                } else if (ele instanceof ArcElement) {
                    if (DrawUtil.pointIsOnArc(pvp, (ArcElement) ele, pScale)) {
                        ele.setChecked(true);
                        tempList.add(ele);
                    }
                } else if (ele instanceof NurbsElement) {
                    if (DrawUtil.pointIsOnNurbs(pvp, (NurbsElement) ele, pScale)) {
                        ele.setChecked(true);
                        tempList.add(ele);
                    }
                } else if (ele instanceof BaseBlockElement) {
                    if (DrawUtil.pointIsOnBlock(pvp, (BaseBlockElement) ele, pScale)) {
                        ele.setChecked(true);
                        tempList.add(ele);
                        // A block hit ends the marking pass, so at most one block is checked per
                        // tap and elements after it in mEles are not tested. Every line, arc or
                        // curve hit that comes before it in the list stays checked.
                        break;
                    }
                }
            }
            if (tempList.size() > 0) {
                // tempList follows mEles order, so the first hit in list order becomes the
                // correct-flag element and is moved to the end of mEles.
                setCorrectFlag(tempList.get(0));
            }

        }


        if (isContains) {
            // Union expansion runs only outside a union edit. Every unionId among all checked
            // elements, including ones selected before this tap, is collected, and every element
            // sharing one of them is checked too. Example: tapping one wall with unionId U also
            // checks every other element whose unionId is U.
            if (TextUtils.isEmpty(mPanelConfig.unionEditId)) {
                List<BaseElement> list = getCheckedElements();
                Set<String> idsList = new HashSet<>();
                for (BaseElement ele : list) {
                    String unionId = ele.getUnionId();
                    if (!TextUtils.isEmpty(unionId)) {
                        idsList.add(unionId);
                    }
                }
                for (String id : idsList) {
                    List<BaseElement> elements = getElements();
                    for (BaseElement ele : elements) {
                        String unionId = ele.getUnionId();
                        if (id.equals(unionId)) {
                            ele.setChecked(true);
                        }
                    }
                }
            }
        }
        // Redraws on a miss as well, although no element state changed in that case.
        invalidate();
        return isContains;
    }

    /**
     * Snapping helper that returns {x, y} of the first endpoint or block corner within
     * pointIsOnHead's reach of pvp, in element coordinates, or null. Elements in
     * intersectionPointEntityList are skipped, as are elements outside the union being edited.
     * Unlike the selection queries, it looks at elements whether they are checked or not.
     */
    public Float[] getNearbyPoint(PointElement pvp, List<BaseElement> intersectionPointEntityList) {
        Float[] nearbyPoint = null;
        float pScale = mPanelConfig.scale;
        for (BaseElement ele : mEles) {
            if (intersectionPointEntityList.contains(ele)) {
                continue;
            }
            if (!TextUtils.isEmpty(mPanelConfig.unionEditId)) {
                if (!mPanelConfig.unionEditId.equals(ele.getUnionId())) {
                    continue;
                }
            }
            PointElement startPoint = null;
            PointElement endPoint = null;
            if (ele instanceof LineElement) {
                startPoint = ((LineElement) ele).getStartPoint();
                endPoint = ((LineElement) ele).getEndPoint();
            } else if (ele instanceof ArcElement) {
                startPoint = ((ArcElement) ele).getStartPoint();
                endPoint = ((ArcElement) ele).getEndPoint();
            } else if (ele instanceof NurbsElement) {
                startPoint = ((NurbsElement) ele).getStartPoint();
                endPoint = ((NurbsElement) ele).getEndPoint();
            } else if (ele instanceof BaseBlockElement) {
                if (ele instanceof StairsElement) {
                    PointElement tl = ((StairsElement) ele).getTopLeftPoint();
                    PointElement tr = ((StairsElement) ele).getTopRightPoint();
                    PointElement bl = ((StairsElement) ele).getBottomLeftPoint();
                    PointElement br = ((StairsElement) ele).getBottomRightPoint();

                    // pointIsOnHead reports 1 for a hit near its first point, 2 for its second and
                    // -1 for none. Top-edge corners are tried before bottom-edge corners, and the
                    // first corner hit returns at once.
                    int i = DrawUtil.pointIsOnHead(pvp, tl, tr, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            nearbyPoint = new Float[]{tl.getX(), tl.getY()};
                        } else if (i == 2) {
                            nearbyPoint = new Float[]{tr.getX(), tr.getY()};
                        }
                        if (nearbyPoint != null) {
                            return nearbyPoint;
                        }
                    }
                    i = DrawUtil.pointIsOnHead(pvp, bl, br, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            nearbyPoint = new Float[]{bl.getX(), bl.getY()};
                        } else if (i == 2) {
                            nearbyPoint = new Float[]{br.getX(), br.getY()};
                        }
                        if (nearbyPoint != null) {
                            return nearbyPoint;
                        }
                    }
                } else if (ele instanceof SquareElement) {
                    PointElement tl = ((SquareElement) ele).getTopLeftPoint();
                    PointElement tr = ((SquareElement) ele).getTopRightPoint();
                    PointElement bl = ((SquareElement) ele).getBottomLeftPoint();
                    PointElement br = ((SquareElement) ele).getBottomRightPoint();

                    // Same order as for stairs: the top-left and top-right pair first, then
                    // bottom-left and bottom-right, returning on the first corner hit.
                    int i = DrawUtil.pointIsOnHead(pvp, tl, tr, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            nearbyPoint = new Float[]{tl.getX(), tl.getY()};
                        } else if (i == 2) {
                            nearbyPoint = new Float[]{tr.getX(), tr.getY()};
                        }
                        if (nearbyPoint != null) {
                            return nearbyPoint;
                        }
                    }
                    i = DrawUtil.pointIsOnHead(pvp, bl, br, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            nearbyPoint = new Float[]{bl.getX(), bl.getY()};
                        } else if (i == 2) {
                            nearbyPoint = new Float[]{br.getX(), br.getY()};
                        }
                        if (nearbyPoint != null) {
                            return nearbyPoint;
                        }
                    }
                } else if (ele instanceof CylinderElement) {
                    PointElement ec = ((CylinderElement) ele).getControlPoint();
                    // The control point is passed as both ends, so any result other than -1 counts
                    // as a hit. This result does not return at once. The next element with start
                    // and end points either replaces it with its own endpoint hit or, having none,
                    // ends the loop with this one kept.
                    int i = DrawUtil.pointIsOnHead(pvp, ec, ec, pScale);
                    if (i != -1) {
                        nearbyPoint = new Float[]{ec.getX(), ec.getY()};
                    }
                }
            }
            // Lines, arcs and curves snap to their start point (1) or end point (2). The first
            // such hit in mEles order ends the search.
            if (startPoint != null && endPoint != null) {
                int i = DrawUtil.pointIsOnHead(pvp, startPoint, endPoint, pScale);
                if (i == 1) {
                    nearbyPoint = new Float[]{startPoint.getX(), startPoint.getY()};
                } else if (i == 2) {
                    nearbyPoint = new Float[]{endPoint.getX(), endPoint.getY()};
                }
                if (nearbyPoint != null) {
                    break;
                }
            }

        }
        return nearbyPoint;
    }

    /**
     * 取消所有实体选择
     */
    public void cancelElementChecked() {
        // Clears selection and the correct flag on every element, including ones outside a union
        // edit. Move-point flags are left as they are.
        for (BaseElement ele : mEles) {
            ele.setChecked(false);
            ele.setCorrectFlag(false);
        }
        invalidate();
    }

    /**
     * 返回点是否处于实体端点
     *
     * @param point 点
     * @return 处于端点的实体
     */
    public List<BaseElement> getCheckedElementByPoint(PointElement point) {
        // Collects every checked element with an endpoint or corner under point and records which
        // one in its move-point flag. The flag values are 1 start, 2 end, 4 top-left, 5 top-right,
        // 6 bottom-left, 7 bottom-right and 8 the cylinder control point. Several elements can
        // come back when their ends coincide, e.g. two walls sharing a corner. There is no
        // union-edit filter here.
        float pScale = mPanelConfig.scale;
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement ele : mEles) {
            if (!ele.isChecked()) {
                continue;
            }

            PointElement startPoint = null;
            PointElement endPoint = null;
            if (ele instanceof LineElement) {
                startPoint = ((LineElement) ele).getStartPoint();
                endPoint = ((LineElement) ele).getEndPoint();
            } else if (ele instanceof ArcElement) {
                startPoint = ((ArcElement) ele).getStartPoint();
                endPoint = ((ArcElement) ele).getEndPoint();
            } else if (ele instanceof NurbsElement) {
                startPoint = ((NurbsElement) ele).getStartPoint();
                endPoint = ((NurbsElement) ele).getEndPoint();
            } else if (ele instanceof BaseBlockElement) {
                if (ele instanceof StairsElement) {
                    PointElement tl = ((StairsElement) ele).getTopLeftPoint();
                    PointElement tr = ((StairsElement) ele).getTopRightPoint();
                    PointElement bl = ((StairsElement) ele).getBottomLeftPoint();
                    PointElement br = ((StairsElement) ele).getBottomRightPoint();

                    int i = DrawUtil.pointIsOnHead(point, tl, tr, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            ele.setMovePointFlag(4);
                            list.add(ele);
                        } else if (i == 2) {
                            ele.setMovePointFlag(5);
                            list.add(ele);
                        }
                        // Once the top edge reports anything other than -1, this block's bottom
                        // corners are not tried, even if neither flag was set.
                        continue;
                    }
                    i = DrawUtil.pointIsOnHead(point, bl, br, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            ele.setMovePointFlag(6);
                            list.add(ele);
                        } else if (i == 2) {
                            ele.setMovePointFlag(7);
                            list.add(ele);
                        }
                        continue;
                    }
                } else if (ele instanceof SquareElement) {
                    PointElement tl = ((SquareElement) ele).getTopLeftPoint();
                    PointElement tr = ((SquareElement) ele).getTopRightPoint();
                    PointElement bl = ((SquareElement) ele).getBottomLeftPoint();
                    PointElement br = ((SquareElement) ele).getBottomRightPoint();

                    int i = DrawUtil.pointIsOnHead(point, tl, tr, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            ele.setMovePointFlag(4);
                            list.add(ele);
                        } else if (i == 2) {
                            ele.setMovePointFlag(5);
                            list.add(ele);
                        }
                        continue;
                    }
                    i = DrawUtil.pointIsOnHead(point, bl, br, pScale);
                    if (i != -1) {
                        if (i == 1) {
                            ele.setMovePointFlag(6);
                            list.add(ele);
                        } else if (i == 2) {
                            ele.setMovePointFlag(7);
                            list.add(ele);
                        }
                        continue;
                    }
                }else if (ele instanceof CylinderElement) {
                    PointElement ec = ((CylinderElement) ele).getControlPoint();
                    // The cylinder control point is tested as both ends of the pair; any hit marks
                    // flag 8 and skips the start/end test below.
                    int i = DrawUtil.pointIsOnHead(point, ec, ec, pScale);
                    if (i != -1) {
                        ele.setMovePointFlag(8);
                        list.add(ele);
                        continue;
                    }
                }
            }
            if (startPoint != null && endPoint != null) {
                int i = DrawUtil.pointIsOnHead(point, startPoint, endPoint, pScale);
                if (i == 1) {
                    ele.setMovePointFlag(1);
                    list.add(ele);
                } else if (i == 2) {
                    ele.setMovePointFlag(2);
                    list.add(ele);
                }
            }

        }
        return list;
    }

    /**
     * 返回中心点被点击的选中弧线
     *
     * @param point 点
     * @return 被点击的弧线
     */
    public ArcElement getCheckedArcElementByPoint(PointElement point) {
        // Returns the first checked arc for which DrawUtil.pointIsOnArcCenterPoint gives 3, and
        // stores 3 as its move-point flag. Returns null when no checked arc matches.
        float pScale = mPanelConfig.scale;
        for (BaseElement ele : mEles) {
            if (!ele.isChecked()) {
                continue;
            }
            if (ele instanceof ArcElement) {
                int i = DrawUtil.pointIsOnArcCenterPoint(point, (ArcElement) ele, pScale);
                if (i == 3) {
                    ele.setMovePointFlag(3);
                    return (ArcElement) ele;
                }
            }
        }
        return null;
    }

    /**
     * 获取被选中的样条线
     *
     * @param point
     * @return
     */
    public NurbsElement getCheckedNurbsElementByPoint(PointElement point) {
        // Returns the first checked curve whose control-point test gives anything other than -1,
        // storing that value as its move-point flag. Returns null when none matches.
        float pScale = mPanelConfig.scale;
        for (BaseElement ele : mEles) {
            if (!ele.isChecked()) {
                continue;
            }
            if (ele instanceof NurbsElement) {
                int i = DrawUtil.pointIsOnNurbsControlPoint(point, (NurbsElement) ele, pScale);
                if (i != -1) {
                    ele.setMovePointFlag(i);
                    return (NurbsElement) ele;
                }
            }
        }
        return null;
    }

    /**
     * 返回点所在的选中实体
     *
     * @param point 点
     * @return 点所在的选中实体
     */
    public BaseElement pointIsOnElement(PointElement point) {
        // Looks only at checked elements, in mEles order, and returns the first one the line, arc,
        // curve or block test reports under point. Returns null otherwise; image elements never
        // match.
        BaseElement baseElement = null;
        List<BaseElement> list = getCheckedElements();
        float pScale = mPanelConfig.scale;
        for (BaseElement ele : list) {
            if (ele instanceof LineElement) {
                if (DrawUtil.pointIsOnLine(point, (LineElement) ele, pScale)) {
                    return ele;
                }
            } else if (ele instanceof ArcElement) {
                if (DrawUtil.pointIsOnArc(point, (ArcElement) ele, pScale)) {
                    return ele;
                }
            } else if (ele instanceof NurbsElement) {
                if (DrawUtil.pointIsOnNurbs(point, (NurbsElement) ele, pScale)) {
                    return ele;
                }
            } else if (ele instanceof BaseBlockElement) {
                if (DrawUtil.pointIsOnBlock(point, (BaseBlockElement) ele, pScale)) {
                    return ele;
                }
            }
        }
        return baseElement;
    }

    /**
     * 返回点是否处于列表中的某个实体上
     *
     * @param point 点
     * @return 是否处于实体上
     */
    public boolean pointIsOnElement(PointElement point, List<BaseElement> list) {
        // Tests every element of the given list, checked or not. isElement is overwritten for each
        // element, and the loop stops at the first hit so true is kept. Image elements are not
        // tested.
        boolean isElement = false;
        float pScale = mPanelConfig.scale;

        for (BaseElement ele : list) {
            if (ele instanceof LineElement) {
                isElement = DrawUtil.pointIsOnLine(point, (LineElement) ele, pScale);
            } else if (ele instanceof ArcElement) {
                isElement = DrawUtil.pointIsOnArc(point, (ArcElement) ele, pScale);
            } else if (ele instanceof NurbsElement) {
                isElement = DrawUtil.pointIsOnNurbs(point, (NurbsElement) ele, pScale);
            } else if (ele instanceof BaseBlockElement) {
                isElement = DrawUtil.pointIsOnBlock(point, (BaseBlockElement) ele, pScale);
            }
            if (isElement) {
                break;
            }
        }
        return isElement;
    }

    /**
     * 返回点是否处于实体端点
     *
     * @param point 点
     * @return 处于端点的实体
     */
    public List<BaseElement> getCheckedElementByArcCenterPoint(PointElement point) {
        // Tests only the start and end points of checked lines and arcs, flagging 1 for start and
        // 2 for end. Curves and blocks are never returned.
        float pScale = mPanelConfig.scale;
        List<BaseElement> list = new ArrayList<>();
        for (BaseElement ele : mEles) {
            if (!ele.isChecked()) {
                continue;
            }

            PointElement startPoint = null;
            PointElement endPoint = null;
            if (ele instanceof LineElement) {
                startPoint = ((LineElement) ele).getStartPoint();
                endPoint = ((LineElement) ele).getEndPoint();
            } else if (ele instanceof ArcElement) {
                startPoint = ((ArcElement) ele).getStartPoint();
                endPoint = ((ArcElement) ele).getEndPoint();
            }
            if (startPoint != null && endPoint != null) {
                int i = DrawUtil.pointIsOnHead(point, startPoint, endPoint, pScale);
                if (i == 1) {
                    ele.setMovePointFlag(1);
                    list.add(ele);
                } else if (i == 2) {
                    ele.setMovePointFlag(2);
                    list.add(ele);
                }
            }
        }
        return list;
    }

    /**
     * Divides x, y and z in place for every point of the listed non-block elements: start, end,
     * curve path points, and arc centre and on-arc centre. Block elements are left untouched.
     * Example: scale 6 turns (600, 300) into (100, 50). onDraw calls it only on cloned elements,
     * so the elements on screen keep their coordinates.
     */
    private void setPointScale(List<BaseElement> list, float scale) {
        List<PointElement> pointElements = new ArrayList<>();
        for (BaseElement ele : list) {
            if (ele instanceof BaseBlockElement) {
                continue;
            }
            PointElement startPoint = ele.getStartPoint();
            PointElement endPoint = ele.getEndPoint();
            pointElements.add(startPoint);
            pointElements.add(endPoint);
            if (ele instanceof NurbsElement) {
                pointElements.addAll(((NurbsElement) ele).getPathPoints());
            } else if (ele instanceof ArcElement) {
                pointElements.add(((ArcElement) ele).getCenterPoint());
                pointElements.add(((ArcElement) ele).getOnArcCenterPoint());
            }
        }
        for (PointElement pointElement : pointElements) {
            pointElement.setX(pointElement.getX() / scale);
            pointElement.setY(pointElement.getY() / scale);
            pointElement.setZ(pointElement.getZ() / scale);
        }
    }


    /**
     * Handle of the pending area computation, kept so that the next qualifying frame can cancel it
     * before starting its own.
     */
    private Disposable subscribe;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        // Starts an area computation when labels are on in project type 1, or when area
        // calculation is requested, and no result is waiting to be drawn. Each such frame disposes
        // the pending job and restarts the 300 ms delay. So only a selection that stays without
        // qualifying redraws for 300 ms gets computed.
        if ((mPanelConfig.isOpenLabel && !isDrawArea && mPanelConfig.projectType == 1) || (mPanelConfig.dialogIsCalcArea && !isDrawArea)) {
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
            }
            // getCheckedElements runs now, on the UI thread, so the list is fixed at this moment.
            // The elements in it are still the live ones until map clones them after the delay, on
            // a background scheduler.
            subscribe = Observable
                    .just(getCheckedElements())
                    .delay(300, TimeUnit.MILLISECONDS)
                    .map(new Function<List<BaseElement>, List<PointElement>>() {
                        @Override
                        public List<PointElement> apply(List<BaseElement> baseElements) throws Throwable {
                            // Elements are cloned before rescaling because setPointScale writes
                            // into the points. The clones keep the on-screen elements untouched
                            // while the UI thread may still be drawing them.
                            List<BaseElement> clone = new ArrayList<>();
                            for (BaseElement element : baseElements) {
                                clone.add(cloneObject(element));
                            }
                            //缩放的大小
                            setPointScale(clone, 1);
                            // The area comes from the copies at divisor 1. The same copies are
                            // then divided by 6 before the outline points are built, and the
                            // result handler multiplies those points by 6 again. Example: a point
                            // at x 600 is 100 while the outline is built and is drawn at 600.
                            List<List<PointElement>> orderPoints = mAreaPainter.getOrderPoints(clone);
                            mArea = mAreaPainter.getOrderPointsArea(orderPoints);
                            setPointScale(clone, 6);
                            return mAreaPainter.getAreaDrawPoints(mAreaPainter.getDrawPoints(clone));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<PointElement>>() {
                        @Override
                        public void accept(List<PointElement> pointElements) throws Throwable {
                            // Runs on the main thread. It stores the outline, sets isDrawArea and
                            // invalidates, so the next onDraw paints this result instead of
                            // starting another job.
                            isDrawArea = true;
                            mAreaPoints.clear();
                            for (PointElement pointElement : pointElements) {
                                pointElement.setX(pointElement.getX() * 6);
                                pointElement.setY(pointElement.getY() * 6);
                                pointElement.setZ(pointElement.getZ() * 6);
                                mAreaPoints.add(pointElement);
                            }
                            invalidate();
                        }
                    });
        }

        // Area frame: the outline is painted before the elements, so the elements are drawn on top
        // of it.
        if ((mPanelConfig.isOpenLabel && isDrawArea) || (mPanelConfig.dialogIsCalcArea && isDrawArea)) {
            if (mAreaPoints.size() > 0) {
                long start = System.currentTimeMillis();
                mAreaPainter.startDraw(canvas, mAreaPoints);
                Log.e(TAG, "绘制面积时间：" + (System.currentTimeMillis() - start) + ",size = " + mAreaPoints.size());
            }
        }
        // Elements are drawn in list order, so later ones paint over earlier ones. During a union
        // edit, only the union's elements are drawn.
        for (BaseElement ele : mEles) {
            if (!TextUtils.isEmpty(mPanelConfig.unionEditId)) {
                if (!mPanelConfig.unionEditId.equals(ele.getUnionId())) {
                    continue;
                }
            }
            // In project type 3, each element's colour is overwritten with its locked colour. This
            // is a lasting change to the element, not only to this frame.
            if (mPanelConfig.projectType == 3) {
                ele.setColor(ele.getLockedColor());
            }
            if (ele instanceof LineElement) {
                drawLine(canvas, (LineElement) ele);
            } else if (ele instanceof ArcElement) {
                drawArc(canvas, (ArcElement) ele);
            } else if (ele instanceof NurbsElement) {
                drawNurbs(canvas, (NurbsElement) ele);
            } else if (ele instanceof BaseBlockElement) {
                if (ele instanceof StairsElement) {
                    drawBlockStairs(canvas, (StairsElement) ele);
                } else if (ele instanceof SquareElement) {
                    drawBlockSquare(canvas, (SquareElement) ele);
                }else if (ele instanceof CylinderElement) {
                    drawBlockCylinder(canvas, (CylinderElement) ele);
                }
            } else if (ele instanceof ImageElement) {
                drawImage(canvas, (ImageElement) ele);
            }
            // lastEntityStyle is cleared after each draw. drawLine swaps a door's or window's
            // endpoints when the previous style faces the other way. Clearing it limits that swap
            // to one frame, so the points are not flipped back and forth on every redraw.
            ele.setLastEntityStyle(0);
        }
        // Ends the area frame: isDrawArea goes back to false so a later redraw can start a fresh
        // computation, and the area is reported. Any other frame, including one that starts a
        // computation, reports false with an empty string.
        if ((mPanelConfig.isOpenLabel && isDrawArea) || (mPanelConfig.dialogIsCalcArea && isDrawArea)) {
            try {
                isDrawArea = false;
                if (mAreaPoints.size() > 0) {
                    if (mAreaListener != null) {
                        // INCHFR is measured as INCH here. px is the length of one pixel in that
                        // unit at the configured ratio, so an area in square pixels times px
                        // squared gives square units.
                        MeasureUnit measureUnit = MeasureUnit.getMeasureUnit(mPanelConfig.measureUnitIndex);
                        MeasureUnit targetUnit = measureUnit;
                        if (measureUnit == MeasureUnit.INCHFR) {
                            targetUnit = MeasureUnit.INCH;
                        }
                        //每像素对应的目标单位长度
                        double px = DrawUtil.convertDistancePxToMeasureValue(1.0, targetUnit, mPanelConfig.ratio);
                        // US symbols keep the decimal separator a dot, so Double.parseDouble can
                        // read the formatted text back. Example: mArea 12345.678 formats to
                        // 12345.68; with px 0.5 that becomes 12345.68 × 0.25 = 3086.42, passed to
                        // DrawUtil.format with 2 digits.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00", symbols);
                        //设置四舍五入模式为 HALF_UP
                        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                        String res = DrawUtil.format(Double.parseDouble(decimalFormat.format(mArea)) * px * px, 2);
                        mAreaListener.onArea(true, res);
                    }
                }
            } catch (Exception e) {
                // Any exception from the unit conversion, the formatting or the listener is
                // printed, and drawing of this frame is already complete.
                e.printStackTrace();
            }
        } else {
            if (mAreaListener != null) {
                mAreaListener.onArea(false, "");
            }
        }
    }

    /**
     * Single decoded image shared by all image elements, with bitmapPath holding the file it came
     * from. The background decode thread also writes this field.
     */
    private Bitmap bitmap;
    private String bitmapPath;

    /**
     * Image elements with an empty path are not drawn. Each frame passes the cached bitmap and the
     * target size to BitmapUtils.zoomImg, then draws the returned bitmap at the element's location
     * times scale.
     */
    private void drawImage(Canvas canvas, ImageElement ele) {
        float scale = mPanelConfig.scale;

        Log.e(TAG, " ImageElement = " + ele);

        if (TextUtils.isEmpty(ele.getBitmapPath())) {
            return;
        }
        // Only one bitmap is cached for the whole view, with the path it was decoded from. An image
        // element with another path decodes its own.
        if (bitmap == null || !ele.getBitmapPath().equals(bitmapPath)) {
            bitmapPath = ele.getBitmapPath();
            bitmap = BitmapFactory.decodeFile(bitmapPath);
        }
        // When the synchronous decode fails, a background decode is retried and, once it has a
        // bitmap, posts a redraw to the UI thread. Each frame that still has no bitmap starts
        // another thread.
        if (bitmap == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmap = BitmapFactory.decodeFile(ele.getBitmapPath());
                    if (bitmap != null) {
                        postInvalidate();
                    }
                }
            }).start();
            return;
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float imgWidth;
        float imgHeight;
        imgWidth = ele.getBitmapWidth();
        imgHeight = ele.getBitmapHeight();

        // The target size is the element's stored width and height times scale. Example: 200×100
        // at scale 1.5 is requested as 300×150 and placed at the element's location times 1.5.
        Bitmap bitmap1 = BitmapUtils.zoomImg(bitmap, imgWidth * scale, imgHeight * scale);
        canvas.drawBitmap(bitmap1, ele.getLocationX() * scale, ele.getLocationY() * scale, mPaint);
    }

    /**
     * Draws a four-corner block: handles when it is selected, then the outline for the WALL and
     * STAIRS entity types. STAIRS also gets inner step lines. When labels are on, each of the four
     * sides gets a label.
     */
    private void drawBlockStairs(Canvas canvas, StairsElement ele) {
        float scale = mPanelConfig.scale;
        PointElement tl = (PointElement) ele.getTopLeftPoint();
        PointElement tr = (PointElement) ele.getTopRightPoint();
        PointElement bl = (PointElement) ele.getBottomLeftPoint();
        PointElement br = (PointElement) ele.getBottomRightPoint();

        if (ele.isChecked()) {
            mPaint.setColor(ele.getCheckedColor());
            mPaint.setStrokeWidth(tl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            // Each corner gets a handle: a filled dot of 0.2 × radius inside a ring of the point's
            // radius. Only the centre is multiplied by scale, so handles keep the same on-screen
            // size at any zoom.
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius(), mPaint);

            mPaint.setStrokeWidth(tr.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, tr.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, tr.getRadius(), mPaint);

            mPaint.setStrokeWidth(bl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bl.getX() * scale, bl.getY() * scale, bl.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(bl.getX() * scale, bl.getY() * scale, bl.getRadius(), mPaint);

            mPaint.setStrokeWidth(br.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(br.getX() * scale, br.getY() * scale, br.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(br.getX() * scale, br.getY() * scale, br.getRadius(), mPaint);

            // Leaves FILL style and the selected stroke width for the outline. Canvas.drawLine
            // strokes lines whatever the paint style is.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());
        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }

        if (ele.getEntityType() == ElementEntity.WALL.getType()) {
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, tr.getX() * scale, tr.getY() * scale, mPaint);
            canvas.drawLine(bl.getX() * scale, bl.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, bl.getX() * scale, bl.getY() * scale, mPaint);
            canvas.drawLine(tr.getX() * scale, tr.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);
        } else if (ele.getEntityType() == ElementEntity.STAIRS.getType()) {
            //绘制外轮廓
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, tr.getX() * scale, tr.getY() * scale, mPaint);
            canvas.drawLine(bl.getX() * scale, bl.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, bl.getX() * scale, bl.getY() * scale, mPaint);
            canvas.drawLine(tr.getX() * scale, tr.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);

            // The step count comes from the block height: one step per whole 180, a single step
            // below 200, and one extra step when the leftover height shared among the steps
            // exceeds 50. Examples: 560 gives 3 (20 left, 6 each); 450 gives 2 (90 left, 45 each);
            // 350 gives 1, then 2 (170 left); 150 gives 1.
            double length = MathUtil.calcDist(tl, bl);   //总的长度
            double height = ele.getHeight();        //总的高度
            int num = (int) (height / 180);        //楼梯数量
            int tempH = (int) (height % 180);
            if (height < 200) {
                num = 1;
            } else if (num != 0 && (tempH / num) > 50) {
                num++;
            }
            // The steps share the tl–bl side length evenly, and num − 1 lines are drawn between
            // them. Example: side 300 with 3 steps puts lines at 100 and 200 from the top edge.
            double itemLen = length / num;

            // Step lines use the locked colour at width 2, whatever the selection state.
            mPaint.setColor(ele.getLockedColor());
            mPaint.setStrokeWidth(2);
            double a = 0;
            if (tl.getX() > tr.getX()) {
                a = -1;
            } else if (tl.getX() <= tr.getX()) {
                a = 1;
            }
            // a is +1 when tl is left of or level with tr and -1 otherwise; the arctangent adds
            // the top edge's tilt, giving the direction the step lines are offset in. Example: tl
            // (0,0), tr (100,0) gives a = 1 and angle 90°, so each offset moves straight along +y.
            double angle = 180 - a * 90 + Math.toDegrees(Math.atan((tr.getY() - tl.getY()) / (tr.getX() - tl.getX())));
            for (int i = 1; i < num; i++) {
                double yi = i * itemLen;

                float v = (float) yi * (float) a;
                // When tl lies below bl in screen y, the offset is negated so the lines move
                // toward the bottom edge. Example: tl (0,300), bl (0,0) with itemLen 100 gives
                // offsets −100 and −200.
                if (tl.getY() > bl.getY()) {
                    v = -v;
                }

                float x1 = (float) (tl.getX() + Math.cos(Math.toRadians(angle)) * v);
                float y1 = (float) (tl.getY() + Math.sin(Math.toRadians(angle)) * v);
                float x2 = (float) (tr.getX() + Math.cos(Math.toRadians(angle)) * v);
                float y2 = (float) (tr.getY() + v * Math.sin(Math.toRadians(angle)));
                // Each step line joins tl and tr moved by the same distance along angle, so it
                // stays parallel to the top edge. Coordinates are scaled only when the line is
                // drawn.
                canvas.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale, mPaint);
            }
        }

        // One label per side, each showing that side's length between its two corners.
        if (mPanelConfig.isOpenLabel) {
            drawLabel(canvas, ele, tl, tr);
            drawLabel(canvas, ele, bl, br);
            drawLabel(canvas, ele, tl, bl);
            drawLabel(canvas, ele, tr, br);
        }
    }

    /**
     * Uses the same handle and colour logic as drawBlockStairs. The outline is drawn only when the
     * entity type is SQUARE, while handles and labels do not depend on the type.
     */
    private void drawBlockSquare(Canvas canvas, SquareElement ele) {
        float scale = mPanelConfig.scale;
        PointElement tl = (PointElement) ele.getTopLeftPoint();
        PointElement tr = (PointElement) ele.getTopRightPoint();
        PointElement bl = (PointElement) ele.getBottomLeftPoint();
        PointElement br = (PointElement) ele.getBottomRightPoint();

        if (ele.isChecked()) {
            mPaint.setColor(ele.getCheckedColor());
            mPaint.setStrokeWidth(tl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius(), mPaint);

            mPaint.setStrokeWidth(tr.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, tr.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, tr.getRadius(), mPaint);

            mPaint.setStrokeWidth(bl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bl.getX() * scale, bl.getY() * scale, bl.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(bl.getX() * scale, bl.getY() * scale, bl.getRadius(), mPaint);

            mPaint.setStrokeWidth(br.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(br.getX() * scale, br.getY() * scale, br.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(br.getX() * scale, br.getY() * scale, br.getRadius(), mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());
        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }

        if (ele.getEntityType() == ElementEntity.SQUARE.getType()) {
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, tr.getX() * scale, tr.getY() * scale, mPaint);
            canvas.drawLine(bl.getX() * scale, bl.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);
            canvas.drawLine(tl.getX() * scale, tl.getY() * scale, bl.getX() * scale, bl.getY() * scale, mPaint);
            canvas.drawLine(tr.getX() * scale, tr.getY() * scale, br.getX() * scale, br.getY() * scale, mPaint);
        }

        if (mPanelConfig.isOpenLabel) {
            drawLabel(canvas, ele, tl, tr);
            drawLabel(canvas, ele, bl, br);
            drawLabel(canvas, ele, tl, bl);
            drawLabel(canvas, ele, tr, br);
        }
    }

    /**
     * 绘制圆柱
     *
     * @param canvas
     * @param ele
     */
    private void drawBlockCylinder(Canvas canvas, CylinderElement ele) {
        // Draws a circle centred on the centre point, with the distance to the control point as
        // its radius, scaled. Example: centre (0,0), control (30,40) and scale 2 give a circle of
        // radius 100 around the origin.
        float scale = mPanelConfig.scale;
        PointElement tl = (PointElement) ele.getControlPoint();
        PointElement tr = (PointElement) ele.getCenterPoint();

        // When selected, the control point gets a ring and a dot, and the centre only a dot.
        if (ele.isChecked()) {
            mPaint.setColor(ele.getCheckedColor());

            mPaint.setStrokeWidth(tl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(tl.getX() * scale, tl.getY() * scale, tl.getRadius(), mPaint);

            mPaint.setStrokeWidth(tl.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, tr.getRadius() * 0.2f, mPaint);

            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());
        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }

        // STROKE is set after the selection branch so the circle is drawn as an outline; the FILL
        // left by that branch would paint a disc.
        mPaint.setStyle(Paint.Style.STROKE);

        float hypot = (float) MathUtil.calcDist(tr, tl);

        canvas.drawCircle(tr.getX() * scale, tr.getY() * scale, hypot * scale, mPaint);

        if (mPanelConfig.isOpenLabel) {
            // The radius line is dashed: short 2/4 dashes when exporting and 5/10 on screen. The
            // effect is removed right after, so it does not reach the label or later elements
            // through the shared Paint.
            if (mPanelConfig.isExport) {
                mPaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 2));
            } else {
                mPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 5));
            }

            mPaint.setColor(ele.getLockedColor());
            canvas.drawLine(tr.getX() * scale, tr.getY() * scale, tl.getX() * scale, tl.getY() * scale, mPaint);
            mPaint.setPathEffect(null);
            // The label shows the radius, i.e. the centre-to-control-point distance.
            drawLabel(canvas, ele, tr, tl);
        }

    }

    //绘制直线
    private void drawLine(Canvas canvas, LineElement ele) {
        float scale = mPanelConfig.scale;
        PointElement startPoint = (PointElement) ele.getStartPoint();
        PointElement endPoint = (PointElement) ele.getEndPoint();
        // The path effect is cleared first because the shared Paint may still hold a dash from an
        // earlier element's label line.
        mPaint.setPathEffect(null);
        if (ele.isChecked()) {
            mPaint.setColor(ele.getCheckedColor());
            mPaint.setStrokeWidth(startPoint.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startPoint.getX() * scale, startPoint.getY() * scale, startPoint.getRadius() * 0.2f, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(startPoint.getX() * scale, startPoint.getY() * scale, startPoint.getRadius(), mPaint);

            mPaint.setStrokeWidth(endPoint.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(endPoint.getX() * scale, endPoint.getY() * scale, endPoint.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(endPoint.getX() * scale, endPoint.getY() * scale, endPoint.getRadius(), mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());
        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }


        // WALL draws a plain segment. DOOR and WINDOW hand over to their painters, and other
        // entity types get only handles and the label.
        if (ele.getEntityType() == ElementEntity.WALL.getType()) {
            canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale,
                    endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
        } else if (ele.getEntityType() == ElementEntity.DOOR.getType()) {
            // Door styles pair up: BOTTOM_RIGHT and TOP_LEFT use style 4, BOTTOM_LEFT and
            // TOP_RIGHT use style 3, and both doubles use style 6. When a bottom style follows a
            // top style, or the reverse, the element's endpoints are swapped in place before
            // drawing. The swap is a lasting change to the element.
            if (ele.getEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.TOP_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle4(canvas, ele);
            } else if (ele.getEntityStyle() == DoorStyle.BOTTOM_LEFT.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.TOP_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle3(canvas, ele);
            } else if (ele.getEntityStyle() == DoorStyle.BOTTOM_DOUBLE.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.TOP_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.TOP_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle6(canvas, ele);
            } else if (ele.getEntityStyle() == DoorStyle.TOP_LEFT.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.BOTTOM_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle4(canvas, ele);
            } else if (ele.getEntityStyle() == DoorStyle.TOP_RIGHT.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.BOTTOM_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle3(canvas, ele);
            } else if (ele.getEntityStyle() == DoorStyle.TOP_DOUBLE.getStyle()) {
                if (ele.getLastEntityStyle() == DoorStyle.BOTTOM_LEFT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_RIGHT.getStyle() ||
                        ele.getLastEntityStyle() == DoorStyle.BOTTOM_DOUBLE.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mDoorPainter.drawDoorByStyle6(canvas, ele);
            }
        } else if (ele.getEntityType() == ElementEntity.WINDOW.getType()) {
            // CLOSE uses style 1. Switching between OUTWARD_OPEN and INWARD_OPEN swaps the
            // endpoints once, and both of them draw with style 2.
            if (ele.getEntityStyle() == WindowStyle.CLOSE.getStyle()) {
                mWindowPainter.drawLineWindowByStyle1(canvas, ele);
            } else if (ele.getEntityStyle() == WindowStyle.OUTWARD_OPEN.getStyle()) {
                if (ele.getLastEntityStyle() == WindowStyle.INWARD_OPEN.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mWindowPainter.drawLineWindowByStyle2(canvas, ele);
            } else if (ele.getEntityStyle() == WindowStyle.INWARD_OPEN.getStyle()) {
                if (ele.getLastEntityStyle() == WindowStyle.OUTWARD_OPEN.getStyle()) {
                    swapPoint(startPoint, endPoint);
                }
                mWindowPainter.drawLineWindowByStyle2(canvas, ele);
            }
        }

        if (mPanelConfig.isOpenLabel) {
            drawLabel(canvas, ele, startPoint, endPoint);
        }
    }

    /**
     * Draws a length label centred on the midpoint: a dark rounded box with an element-coloured
     * border and the text inside. Project type 1 converts the unscaled point distance, treated as
     * millimetres at the configured ratio, to the selected unit. Project type 3 converts the
     * element's fixed length from millimetres. Any other type, or a fixed length of -1, shows
     * "--". The value uses unscaled coordinates, so it does not change with zoom.
     */
    private void drawLabel(Canvas canvas, BaseElement ele, PointElement startPoint, PointElement endPoint) {
        String unitString = "--";
        //获取当前的单位
        if (mPanelConfig.projectType == 1) {
            MeasureUnit measureUnit = MeasureUnit.MM;
            //获取绘制的线段长度（像素）
            float targetValue = (float) MathUtil.calcDist(startPoint, endPoint);
            //转换到需要的单位
            MeasureUnit measureUnit2 = MeasureUnit.getMeasureUnit(mPanelConfig.measureUnitIndex);
            unitString = DrawUtil.convertToUnit(
                    DrawUtil.convertDistancePxToMeasureValue(targetValue, measureUnit, mPanelConfig.ratio), measureUnit2);
        } else if (mPanelConfig.projectType == 3) {
            if (ele.getFixedLength() != -1) {
                unitString = DrawUtil.format(DrawUtil.convertMeasureValue(ele.getFixedLength(),
                        MeasureUnit.MM, MeasureUnit.getMeasureUnit(mPanelConfig.measureUnitIndex)), 2);
            }
        }
        // All sizes are divided by machineScale, with 0 treated as 1. Example: machineScale 2
        // gives text size 21, padding of 10 on each side and a corner radius of 25.
        float i = 1;
        if (mPanelConfig.machineScale != 0) {
            i = mPanelConfig.machineScale;
        }
        mPaint.setTextSize(42 / i);
        float tW = mPaint.measureText(unitString);
        float dx = (startPoint.getX() + endPoint.getX()) / 2 * mPanelConfig.scale;
        float v = tW / 2;
        float tX = dx - v;
        float tY = startPoint.getY();
        float v1 = endPoint.getY();
        float scale1 = mPanelConfig.scale;

        float ascent = mPaint.getFontMetrics().ascent;

        RectF rectF = new RectF();
        // Font ascent is negative, so the box reaches |ascent| on either side of the scaled
        // midpoint y. The text baseline is drawn 0.35 × |ascent| below that midpoint.
        rectF.top = (startPoint.getY() + endPoint.getY()) / 2 * mPanelConfig.scale - mPaint.getFontMetrics().ascent;
        rectF.bottom = (startPoint.getY() + endPoint.getY()) / 2 * mPanelConfig.scale + mPaint.getFontMetrics().ascent;
        rectF.left = tX - 20 / i;
        rectF.right = tX + tW + 20 / i;
        // The fill, border and text colours are set on the shared Paint. The method returns with
        // FILL style and the text colour still set.
        mPaint.setColor(Color.parseColor("#2B2B2B"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, 50 / i, 50 / i, mPaint);
        mPaint.setStrokeWidth(ele.getCheckedStrokeWidth() / i);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ele.getColor());
        canvas.drawRoundRect(rectF, 50 / i, 50 / i, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#56b1fd"));
        //横坐标减去一半的文字宽度是居中
        canvas.drawText(unitString,
                (startPoint.getX() + endPoint.getX()) / 2 * mPanelConfig.scale - v,
                (startPoint.getY() + endPoint.getY()) / 2 * mPanelConfig.scale - mPaint.getFontMetrics().ascent * .35f,
                mPaint);
    }

    /**
     * Swaps only x and y in place; z and any other point properties stay with their original
     * objects.
     */
    private void swapPoint(PointElement startPoint, PointElement endPoint) {
        float tempX = startPoint.getX();
        float tempY = startPoint.getY();
        startPoint.setX(endPoint.getX());
        startPoint.setY(endPoint.getY());
        endPoint.setX(tempX);
        endPoint.setY(tempY);
    }

    /**
     * 绘制弧线
     */
    private void drawArc(Canvas canvas, ArcElement ele) {
        float scale = mPanelConfig.scale;
        PointElement startPoint = (PointElement) ele.getStartPoint();
        PointElement endPoint = (PointElement) ele.getEndPoint();
        PointElement centerPoint = (PointElement) ele.getCenterPoint();
        PointElement onArcCenterPoint = (PointElement) ele.getOnArcCenterPoint();

        // The arc's circle comes from the centre and the start point, both scaled first, so the
        // radius and rect are in screen pixels. Example: centre (10,10), start (13,14) and scale 2
        // give radius 10 and a rect from (10,10) to (30,30).
        float radius = (float) Math.hypot(startPoint.getX() * scale - centerPoint.getX() * scale, startPoint.getY() * scale - centerPoint.getY() * scale);

        RectF mArcRectF = new RectF();
        mArcRectF.top = centerPoint.getY() * scale - radius;
        mArcRectF.bottom = centerPoint.getY() * scale + radius;
        mArcRectF.left = centerPoint.getX() * scale - radius;
        mArcRectF.right = centerPoint.getX() * scale + radius;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        if (ele.isChecked()) {

            mPaint.setColor(ele.getCheckedColor());
            mPaint.setStrokeWidth(startPoint.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startPoint.getX() * scale, startPoint.getY() * scale, startPoint.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(startPoint.getX() * scale, startPoint.getY() * scale, startPoint.getRadius(), mPaint);

            mPaint.setStrokeWidth(endPoint.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(endPoint.getX() * scale, endPoint.getY() * scale, endPoint.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(endPoint.getX() * scale, endPoint.getY() * scale, endPoint.getRadius(), mPaint);

            mPaint.setStrokeWidth(onArcCenterPoint.getStrokeWidth());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(onArcCenterPoint.getX() * scale, onArcCenterPoint.getY() * scale, onArcCenterPoint.getRadius() * 0.2f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(onArcCenterPoint.getX() * scale, onArcCenterPoint.getY() * scale, onArcCenterPoint.getRadius(), mPaint);

            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());

        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }

        if (ele.getEntityType() == ElementEntity.WALL.getType()) {
            //起始角度
            //注意这个 y2-y1及x2-x1的顺序
            double start = Math.atan2(startPoint.getY() * scale - centerPoint.getY() * scale, startPoint.getX() * scale - centerPoint.getX() * scale) * 180 / Math.PI;
            //最后都要四舍五入到整型
            double sweep = DrawUtil.calcRotationBetweenLines(centerPoint.getX() * scale, centerPoint.getY() * scale, startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale);
            // The sweep is rounded to the nearest whole degree only for this test; the arc itself
            // is drawn with the unrounded start and sweep. A sweep of 359.6 rounds to 360 and one
            // of 0.3 rounds to 0, and both are drawn as a straight line.
            int i = (int) (0.5 + sweep);
            if (i == 0 || i == 360) {
                //当两个点位置重叠 如果不特殊处理线将不会被绘制
                canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
            } else {
                canvas.drawArc(mArcRectF, (float) start, (float) sweep, false, mPaint);
            }
        } else if (ele.getEntityType() == ElementEntity.WINDOW.getType()) {
            // Window arcs are drawn entirely by the window painter. Handles and labels are still
            // drawn here.
            mWindowPainter.drawArcWindow(canvas, ele);
        }
        // Label mode adds a dashed chord from start to end and labels the chord length, not the
        // arc length.
        if (mPanelConfig.isOpenLabel) {
            if (mPanelConfig.isExport) {
                mPaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 2));
            } else {
                mPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 5));
            }
            mPaint.setColor(ele.getLockedColor());
            canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
            mPaint.setPathEffect(null);
            drawLabel(canvas, ele, startPoint, endPoint);
        }
    }

    /**
     * 绘制样条线
     */
    private void drawNurbs(Canvas canvas, NurbsElement ele) {
        // The curve passes through the start point, every path point and the end point, in that
        // order. DrawUtil computes the control points between them from that list.
        float scale = mPanelConfig.scale;
        PointElement startPoint = (PointElement) ele.getStartPoint();
        PointElement endPoint = (PointElement) ele.getEndPoint();

        mPaint.setStyle(Paint.Style.STROKE);

        List<PointElement> points = new ArrayList<>();
        points.add(startPoint);
        List<PointElement> pathPoints = ele.getPathPoints();
        points.addAll(pathPoints);
        points.add(endPoint);

        List<PointElement> nurbsControlPoints = DrawUtil.getNurbsControlPoints(points);
        mPaint.setPathEffect(null);

        if (ele.isChecked()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(ele.getCheckedColor());
            for (int i = 0; i < points.size(); i++) {
                PointElement pv = points.get(i);
                mPaint.setStrokeWidth(pv.getStrokeWidth());
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pv.getX() * scale, pv.getY() * scale, pv.getRadius() * 0.2f, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(pv.getX() * scale, pv.getY() * scale, pv.getRadius(), mPaint);
            }

            mPaint.setStrokeWidth(ele.getCheckedStrokeWidth());
            mPaint.setColor(ele.getCheckedColor());
        } else {
            if (ele.isLocked()) {
                mPaint.setColor(ele.getLockedColor());
            } else {
                mPaint.setColor(ele.getColor());
            }
            mPaint.setStrokeWidth(ele.getStrokeWidth());
        }
        // The shared Path is reset for each element so the previous curve's segments are not drawn
        // again here.
        mPath.reset();
        // The first segment is a quadratic through control 0. Each middle segment i, from 1 to n −
        // 3 for n points, is a cubic through controls 2i − 1 and 2i. The last segment is a
        // quadratic through the final control. Example with four points: quad to p1, cubic via
        // controls 1 and 2 to p2, then quad via the last control to the end.
        if (ele.getEntityType() == ElementEntity.WALL.getType()) {
            if (nurbsControlPoints.size() > 0) {
                //曲线
                for (int i = 0; i < points.size(); i++) {
                    List<PointElement> pointElements = new ArrayList<>();
                    if (i == 0) {
                        mPath.moveTo(points.get(i).getX() * scale, points.get(i).getY() * scale);
                        mPath.quadTo(nurbsControlPoints.get(i).getX() * scale, nurbsControlPoints.get(i).getY() * scale,
                                points.get(i + 1).getX() * scale, points.get(i + 1).getY() * scale);
                        pointElements.add((PointElement) points.get(i));
                        pointElements.add((PointElement) nurbsControlPoints.get(i));
                        pointElements.add((PointElement) points.get(i + 1));
                    } else {
                        //点在中间的处理
                        if (i < points.size() - 2) {//中间段曲线处理
                            mPath.cubicTo(nurbsControlPoints.get(2 * i - 1).getX() * scale, nurbsControlPoints.get(2 * i - 1).getY() * scale,
                                    nurbsControlPoints.get(2 * i).getX() * scale, nurbsControlPoints.get(2 * i).getY() * scale,
                                    points.get(i + 1).getX() * scale, points.get(i + 1).getY() * scale);
                            pointElements.add((PointElement) points.get(i));
                            pointElements.add((PointElement) nurbsControlPoints.get(2 * i - 1));
                            pointElements.add((PointElement) nurbsControlPoints.get(2 * i));
                            pointElements.add((PointElement) points.get(i + 1));
                        } else if (i == points.size() - 2) {//末段曲线处理
                            // The last segment starts a new contour at points[n − 2]. The path is
                            // drawn after every segment, so earlier segments are painted again
                            // each time.
                            mPath.moveTo(points.get(i).getX() * scale, points.get(i).getY() * scale);
                            mPath.quadTo(nurbsControlPoints.get(nurbsControlPoints.size() - 1).getX() * scale, nurbsControlPoints.get(nurbsControlPoints.size() - 1).getY() * scale,
                                    points.get(i + 1).getX() * scale, points.get(i + 1).getY() * scale);
                            pointElements.add((PointElement) points.get(i));
                            pointElements.add((PointElement) nurbsControlPoints.get(nurbsControlPoints.size() - 1));
                            pointElements.add((PointElement) points.get(i + 1));
                        }
                    }
                    canvas.drawPath(mPath, mPaint);
                }
            } else {
                // With no control points, the curve falls back to a straight line from start to
                // end.
                canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
            }
        } else if (ele.getEntityType() == ElementEntity.WINDOW.getType()) {
            // Window curves are drawn by the window painter, which receives the freshly reset
            // shared Path.
            mWindowPainter.drawNurbsWindow(canvas, mPath, ele);
        }

        // As for arcs, label mode adds a dashed chord and labels the straight start-to-end
        // distance, not the curve length.
        if (mPanelConfig.isOpenLabel) {
            if (mPanelConfig.isExport) {
                mPaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 2));
            } else {
                mPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 5));
            }
            mPaint.setColor(ele.getLockedColor());
            canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
            mPaint.setPathEffect(null);
            drawLabel(canvas, ele, startPoint, endPoint);
        }
    }
}
