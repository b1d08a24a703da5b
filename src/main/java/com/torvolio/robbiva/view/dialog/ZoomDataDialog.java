/*
 * Shows a measured shape in a dialog that can't be cancelled, drawing it on a panel inside a
 * container view and showing its numbers in text views. The constructor builds the panel and its
 * current canvas layer. Each update method changes the text views at once on the calling thread.
 * It then posts a runnable to the container that clears the layer and adds new elements, so the
 * geometry runs after layout, when the container's measured size and the canvas center can be
 * read. Scale changes and label flags written into the shared panel config stay in place for later
 * calls.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvolio.drawlib.AreaListener;
import com.torvolio.drawlib.PanelManager;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.entity.ZoomData;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ZoomDataDialog extends BaseDialog {

    /**
     * Draws into mContainerView through its current layer; its config's scale turns the canvas
     * center into element coordinates by division, and the list methods may lower that scale.
     */
    private PanelManager mPanelManager;
    private TextView mLenghtTv;
    private TextView mAreaTv;
    private RelativeLayout mContainerView;

    public ZoomDataDialog(Context context, String title) {
        super(context, title, R.layout.dialog_zoom_data);

        // With both flags off, neither an outside touch nor the back key closes the dialog, so it
        // has to be dismissed from code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mContainerView = findViewById(R.id.fl_dialog_container);
        mLenghtTv = findViewById(R.id.tv_dialog_lenght);
        mAreaTv = findViewById(R.id.tv_dialog_area);

        PanelConfig panelConfig = new PanelConfig();
        // The grid gets the same color as the background, so the grid lines don't show against it.
        panelConfig.panelBackgroundColor = Color.parseColor("#293040");
        panelConfig.gridColor = Color.parseColor("#293040");

        mPanelManager = PanelManager.newInstance(mContext, mContainerView);
        // Gesture scaling is off, so the panel keeps the scale set here or by the fitting steps in
        // the list methods.
        mPanelManager.setIsGestureScale(false);

        // The panel starts at 1000 by 1000 at its default scale; the fitting steps later divide
        // these sizes by the ratio of old to new scale.
        panelConfig.widht = 1000;
        panelConfig.height = 1000;
        mPanelManager.drawPanel(panelConfig);

        // Every other method reads getCurrentLaper(), so this layer has to exist before any update
        // or getElements call.
        mPanelManager.setCurrentLaper(mPanelManager.createCanvasLaper());
    }

    /**
     * Returns what the current layer holds at call time; updates add their elements in posted
     * runnables, so a call made right after an update may still see the earlier content.
     */
    public List<BaseElement> getElements() {
        return mPanelManager.getCurrentLaper().getElements();
    }

    /**
     * Takes a length in millimetres, converts it to pixels with the app ratio, and draws it as a
     * locked horizontal line centred on the canvas.
     */
    public void updateContent(float lenght) {
        double px = CommonUtil.convertMeasureValueToDistancePx(lenght, MeasureUnit.MM, AppConfig.getRatio());
        // Posted so it runs on the UI thread after layout; the visibility changes below run first,
        // so the container is already GONE when the line is added and the text view shows the
        // result.
        mContainerView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp24);
            mContainerView.setLayoutParams(layoutParams);

            mPanelManager.getCurrentLaper().clearAllElement();

            float[] centerPoints = mPanelManager.getCanvasCenterPoint();
            LineElement element = new LineElement();
            element.setLocked(true);
            // Canvas center divided by scale gives the center in element coordinates, and the line
            // reaches half the length to each side: center 500, scale 1, px 200 gives x1 400 and
            // x2 600 at y 500.
            float x1 = centerPoints[0] / mPanelManager.getPenelConfig().scale - (float) px / 2;
            float y1 = centerPoints[1] / mPanelManager.getPenelConfig().scale;
            float x2 = centerPoints[0] / mPanelManager.getPenelConfig().scale + (float) px / 2;
            float y2 = centerPoints[1] / mPanelManager.getPenelConfig().scale;
            element.setStartPoint(new PointElement(x1, y1));
            element.setEndPoint(new PointElement(x2, y2));
            List list = new ArrayList();
            list.add(element);
            mPanelManager.getCurrentLaper().addElements(list);
        });

        mContainerView.setVisibility(View.GONE);
        mAreaTv.setVisibility(View.GONE);
        mLenghtTv.setVisibility(View.VISIBLE);
        // The millimetre value is shown in the current measure unit, followed by that unit's name.
        String lenghtStr = CommonUtil.mmToMeasureUnit(lenght, AppConfig.getMeasureUnit());
        mLenghtTv.setText(lenghtStr + AppConfig.getMeasureUnit().getUnitName(mContext));
    }

    /**
     * The width argument becomes the horizontal extent and the length argument the vertical one; a
     * height of -1 means there is no height.
     */
    public void updateContent(float width, float length, float height) {

        float _length = (float) CommonUtil.convertMeasureValueToDistancePx(width, MeasureUnit.MM, AppConfig.getRatio());
        float _width = (float) CommonUtil.convertMeasureValueToDistancePx(length, MeasureUnit.MM, AppConfig.getRatio());
        mContainerView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp24);
            mContainerView.setLayoutParams(layoutParams);

            mPanelManager.getCurrentLaper().clearAllElement();

            float[] centerPoints = mPanelManager.getCanvasCenterPoint();

            SquareElement squareElement = new SquareElement();
            // The four corners lie at the center plus or minus half of each extent: center
            // (500,500), scale 1, _length 200, _width 100 gives top-left (400,450) and
            // bottom-right (600,550).
            squareElement.setTopLeftPoint(new PointElement(centerPoints[0] / mPanelManager.getPenelConfig().scale - _length / 2, centerPoints[1] / mPanelManager.getPenelConfig().scale - _width / 2));
            squareElement.setTopRightPoint(new PointElement(centerPoints[0] / mPanelManager.getPenelConfig().scale + _length / 2, centerPoints[1] / mPanelManager.getPenelConfig().scale - _width / 2));
            squareElement.setBottomLeftPoint(new PointElement(centerPoints[0] / mPanelManager.getPenelConfig().scale - _length / 2, centerPoints[1] / mPanelManager.getPenelConfig().scale + _width / 2));
            squareElement.setBottomRightPoint(new PointElement(centerPoints[0] / mPanelManager.getPenelConfig().scale + _length / 2, centerPoints[1] / mPanelManager.getPenelConfig().scale + _width / 2));
            squareElement.setChecked(true);
            // The -1 sentinel becomes a zero height on the element; the label below leaves the
            // height line out in the same case.
            if (height == -1) {
                squareElement.setHeight(0);
            } else {
                squareElement.setHeight(height);
            }
            squareElement.setFloorHeight(0);
            // A non-empty unionEditId in the panel config tags the square with that id and also
            // locks it.
            if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                squareElement.setUnionId(mPanelManager.getPenelConfig().unionEditId);
                squareElement.setLocked(true);
            }
            List list = new ArrayList();
            list.add(squareElement);

            mPanelManager.getCurrentLaper().addElements(list);
        });

        mContainerView.setVisibility(View.GONE);
        mAreaTv.setVisibility(View.GONE);
        mLenghtTv.setVisibility(View.VISIBLE);

        String unit = AppConfig.getMeasureUnit().getUnitName(mContext);
        double docLenght = CommonUtil.convertMeasureValue(width, MeasureUnit.MM, AppConfig.getMeasureUnit());
        double docWidth = CommonUtil.convertMeasureValue(length, MeasureUnit.MM, AppConfig.getMeasureUnit());
        // docHeight is converted even for -1 but is only used in the three-line label.
        double docHeight = CommonUtil.convertMeasureValue(height, MeasureUnit.MM, AppConfig.getMeasureUnit());

        if (height == -1) {
            // Each value is formatted with CommonUtil.format to 4 places, and each is followed by
            // the unit name.
            mLenghtTv.setText(String.format("length：%s%s\nwidth：%s%s", CommonUtil.format(docLenght, 4), unit, CommonUtil.format(docWidth, 4), unit));
        } else {
            mLenghtTv.setText(String.format("length：%s%s\nwidth：%s%s\nheight：%s%s", CommonUtil.format(docLenght, 4), unit, CommonUtil.format(docWidth, 4), unit, CommonUtil.format(docHeight, 4), unit));
        }
    }


    /**
     * Readings are polar points around the origin, each a distance in mm and an angle in degrees;
     * each pair of neighbouring readings becomes one segment, and the type of the later reading
     * picks line or curve. With fewer than two readings the method returns and nothing changes.
     */
    public void updateContent(List<ZoomData.UnitData> unitDatas) {
        List<BaseElement> elements = new ArrayList<>();

        if (unitDatas.size() <= 1) {
            return;
        }
        // The container is shown and the text hidden right away, before the posted drawing runs.
        mContainerView.setVisibility(View.VISIBLE);
        mLenghtTv.setVisibility(View.GONE);

        mContainerView.post(() -> {
            mPanelManager.getCurrentLaper().clearAllElement();

            // firstPoint holds the previous reading; it moves forward at the end of every pass,
            // whatever the type, so a reading of another type still becomes the start of the next
            // segment.
            ZoomData.UnitData firstPoint = unitDatas.get(0);

            NurbsElement nurbsElement = null;
            for (int i = 1; i < unitDatas.size(); i++) {
                ZoomData.UnitData lastUnitData = unitDatas.get(i);

                double firstDistancePx = CommonUtil.convertMeasureValueToDistancePx(firstPoint.getDistance(), MeasureUnit.MM, AppConfig.getRatio());
                // Polar to Cartesian: 100 px at angle 0 gives (100,0), and at angle 90 it gives
                // about (0,100).
                float startPointX = (float) (Math.cos(Math.toRadians(firstPoint.getAngle())) * firstDistancePx);
                float startPointY = (float) (Math.sin(Math.toRadians(firstPoint.getAngle())) * firstDistancePx);

                double lastDistancePx = CommonUtil.convertMeasureValueToDistancePx(lastUnitData.getDistance(), MeasureUnit.MM, AppConfig.getRatio());
                float endPointX = (float) (Math.cos(Math.toRadians(lastUnitData.getAngle())) * lastDistancePx);
                float endPointY = (float) (Math.sin(Math.toRadians(lastUnitData.getAngle())) * lastDistancePx);


                // Type 1 makes a line; a pending curve is stored first as a copy, so elements keep
                // the order of the readings.
                if (lastUnitData.getType() == 1) { //直线
                    if (nurbsElement != null) {
                        elements.add((BaseElement) CommonUtil.cloneObject(nurbsElement));
                        nurbsElement = null;
                    }
                    LineElement lineElement = new LineElement();
                    lineElement.setStartPoint(new PointElement(startPointX, startPointY));
                    lineElement.setEndPoint(new PointElement(endPointX, endPointY));
                    elements.add(lineElement);
                } else if (lastUnitData.getType() == 2) { //圆弧
                    if (nurbsElement == null) {
                        nurbsElement = new NurbsElement();
                        nurbsElement.setStartPoint(new PointElement(startPointX, startPointY));
                        nurbsElement.setEndPoint(new PointElement(endPointX, endPointY));
                    } else {
                        nurbsElement.getPathPoints().add(new PointElement(nurbsElement.getEndPoint().getX(), nurbsElement.getEndPoint().getY()));
                        nurbsElement.setEndPoint(new PointElement(endPointX, endPointY));
                    }
                    // When the last reading is an arc, nothing later would store the pending
                    // curve, so it is stored here.
                    if (i == unitDatas.size() - 1) {
                        elements.add((BaseElement) CommonUtil.cloneObject(nurbsElement));
                        nurbsElement = null;
                    }
                }
                firstPoint = lastUnitData;
            }

            // Collects every start, end and curve path point for the bounding box; it needs at
            // least one element, which means at least one reading after the first of type 1 or 2.
            List<PointElement> points = new ArrayList<>();
            for (BaseElement element : elements) {
                points.add(element.getStartPoint());
                points.add(element.getEndPoint());
                if (element instanceof NurbsElement) {
                    points.addAll(((NurbsElement) element).getPathPoints());
                }
            }
            float minX = points.get(0).getX();
            float minY = points.get(0).getY();
            float maxX = points.get(0).getX();
            float maxY = points.get(0).getY();
            for (PointElement pointElement : points) {
                if (minX > pointElement.getX()) {
                    minX = pointElement.getX();
                }

                if (minY > pointElement.getY()) {
                    minY = pointElement.getY();
                }

                if (maxX < pointElement.getX()) {
                    maxX = pointElement.getX();
                }

                if (maxY < pointElement.getY()) {
                    maxY = pointElement.getY();
                }
            }

            // The box is measured in element units and multiplied by the current scale to get its
            // size on screen.
            float width = maxX - minX;
            float scaleWidth = width * mPanelManager.getPenelConfig().scale;
            float height = maxY - minY;
            float scaleHeight = height * mPanelManager.getPenelConfig().scale;
            float newScale = -1;

            // The scale is only lowered, and only when the box overflows the container, leaving a
            // 5% margin; the tighter of width and height wins. Width 2000, scale 1 and a measured
            // width of 1000 give 0.475.
            if (scaleWidth > mContainerView.getMeasuredWidth()) {
                newScale = (mContainerView.getMeasuredWidth() / width) * 0.95f;
            }
            if (scaleHeight > mContainerView.getMeasuredHeight()) {
                float tempScale = (mContainerView.getMeasuredHeight() / height) * 0.95f;
                if (newScale == -1 || tempScale < newScale) {
                    newScale = tempScale;
                }
            }

            if (newScale != -1) {
                PanelConfig panelConfig = mPanelManager.getPenelConfig();
                // The panel size is multiplied by newScale/scale, so at scale 1 with newScale
                // 0.475, a width of 1000 becomes 475.
                panelConfig.widht /= (panelConfig.scale / newScale);
                panelConfig.height /= (panelConfig.scale / newScale);
                panelConfig.scale = newScale;
                mPanelManager.updatePanelView();

                Log.e("PanelView", "width = " + panelConfig.widht + " ,height = " + panelConfig.height + " , scale = " + newScale);
            }

            // The center of the box is moved to the canvas center in element units; the canvas
            // center is read after any rescale, so the two match the current config.
            float centerPointX = (minX + maxX) / 2;
            float centerPointY = (minY + maxY) / 2;
            float[] centerPoints = mPanelManager.getCanvasCenterPoint();

            // The shift goes through the PointElement objects that the getters returned, and the
            // elements are then added to the layer with no further change.
            for (PointElement pointElement : points) {
                float x = pointElement.getX();
                x = x - centerPointX + centerPoints[0] / mPanelManager.getPenelConfig().scale;
                float y = pointElement.getY();
                y = y - centerPointY + centerPoints[1] / mPanelManager.getPenelConfig().scale;
                pointElement.setX(x);
                pointElement.setY(y);
            }

            mPanelManager.getCurrentLaper().addElements(elements);
        });
    }

    /**
     * Here readings are relative steps: each distance and angle gives a vector from the previous
     * end, with x = d·sin(180−a) and y = d·cos(180−a). Angle 0 gives (0,−d) and 90 gives (d,0).
     * Fewer than two readings returns and nothing changes.
     */
    public void updateMCubeContent(List<ZoomData.UnitData> unitDatas) {
        List<BaseElement> elements = new ArrayList<>();

        if (unitDatas.size() <= 1) {
            return;
        }
        mContainerView.setVisibility(View.VISIBLE);
        mLenghtTv.setVisibility(View.GONE);

        mContainerView.post(() -> {

            ZoomData.UnitData firstPoint = unitDatas.get(0);

            NurbsElement nurbsElement = null;

            mPanelManager.getCurrentLaper().clearAllElement();

            double firstDistancePx = CommonUtil.convertMeasureValueToDistancePx(firstPoint.getDistance(), MeasureUnit.MM, AppConfig.getRatio());
            float endPointX = (float) (Math.sin(Math.toRadians(180 - firstPoint.getAngle())) * firstDistancePx);
            float endPointY = (float) (Math.cos(Math.toRadians(180 - firstPoint.getAngle())) * firstDistancePx);

            // The first reading always becomes a line from (0,0), whatever its type;
            // lastLineElement anchors the start of each later step.
            LineElement lastLineElement = new LineElement();
            lastLineElement.setStartPoint(new PointElement(0, 0));
            lastLineElement.setEndPoint(new PointElement(endPointX, endPointY));
            elements.add(lastLineElement);

            for (int i = 1; i < unitDatas.size(); i++) {
                ZoomData.UnitData lastUnitData = unitDatas.get(i);

                // Steps start at the end of the last line, not the last curve, so several arc
                // steps in a row are all measured from the same line end.
                float startPointX = lastLineElement.getEndPoint().getX();
                float startPointY = lastLineElement.getEndPoint().getY();

                double lastDistancePx = CommonUtil.convertMeasureValueToDistancePx(lastUnitData.getDistance(), MeasureUnit.MM, AppConfig.getRatio());
                endPointX = (float) (Math.sin(Math.toRadians(180 - lastUnitData.getAngle())) * lastDistancePx) + startPointX;
                endPointY = (float) (Math.cos(Math.toRadians(180 - lastUnitData.getAngle())) * lastDistancePx) + startPointY;

                // Types 1 and 3 make lines and types 2 and 4 make curves; 3 and 4 also mark that
                // the shape should be closed when they come last.
                if (lastUnitData.getType() == 1 || lastUnitData.getType() == 3) { //直线
                    if (nurbsElement != null) {
                        elements.add((BaseElement) CommonUtil.cloneObject(nurbsElement));
                        nurbsElement = null;
                    }
                    lastLineElement = new LineElement();
                    lastLineElement.setStartPoint(new PointElement(startPointX, startPointY));
                    lastLineElement.setEndPoint(new PointElement(endPointX, endPointY));
                    elements.add(lastLineElement);
                } else if (lastUnitData.getType() == 2 || lastUnitData.getType() == 4) { //圆弧
                    if (nurbsElement == null) {
                        nurbsElement = new NurbsElement();
                        nurbsElement.setStartPoint(new PointElement(startPointX, startPointY));
                        nurbsElement.setEndPoint(new PointElement(endPointX, endPointY));
                    } else {
                        nurbsElement.getPathPoints().add(new PointElement(nurbsElement.getEndPoint().getX(), nurbsElement.getEndPoint().getY()));
                        nurbsElement.setEndPoint(new PointElement(endPointX, endPointY));
                    }
                    if (i == unitDatas.size() - 1) {
                        elements.add((BaseElement) CommonUtil.cloneObject(nurbsElement));
                        nurbsElement = null;
                    }
                }
            }

            // When the last reading is type 3 or 4 and there are at least two elements, a closing
            // edge runs from the end of the last element back to the start of the first, which is
            // the origin.
            int lastType = unitDatas.get(unitDatas.size() - 1).getType();
            if (elements.size() >= 2 && (lastType == 3 || lastType == 4)) {
                BaseElement firstElement = elements.get(elements.size() - 1);
                BaseElement lastElement = elements.get(0);
                LineElement closedRegionLineElement = new LineElement();
                closedRegionLineElement.setStartPoint(new PointElement(firstElement.getEndPoint().getX(), firstElement.getEndPoint().getY()));
                closedRegionLineElement.setEndPoint(new PointElement(lastElement.getStartPoint().getX(), lastElement.getStartPoint().getY()));

                final double len = MathUtil.calcDist(closedRegionLineElement.getStartPoint(), closedRegionLineElement.getEndPoint());
                // The closing edge is added only when longer than 1 unit, so a shape that already
                // ends near the origin gets no tiny extra edge.
                if (len > 1) {
                    elements.add(closedRegionLineElement);
                }
                MyLog.e("len", "len = " + len);

                // These flags stay set on the shared panel config after this call, and
                // measureUnitIndex is taken from the current measure unit.
                mPanelManager.getPenelConfig().isOpenLabel = true;
                mPanelManager.getPenelConfig().dialogIsCalcArea = true;
                mPanelManager.getPenelConfig().measureUnitIndex = AppConfig.getMeasureUnit().getIndex();

                // Only when the shape is closed are all its elements set as checked.
                for (BaseElement element : elements) {
                    element.setChecked(true);
                }
            }

            List<PointElement> points = new ArrayList<>();
            for (BaseElement element : elements) {
                points.add(element.getStartPoint());
                points.add(element.getEndPoint());
                if (element instanceof NurbsElement) {
                    points.addAll(((NurbsElement) element).getPathPoints());
                }
            }
            float minX = points.get(0).getX();
            float minY = points.get(0).getY();
            float maxX = points.get(0).getX();
            float maxY = points.get(0).getY();
            for (PointElement pointElement : points) {
                if (minX > pointElement.getX()) {
                    minX = pointElement.getX();
                }

                if (minY > pointElement.getY()) {
                    minY = pointElement.getY();
                }

                if (maxX < pointElement.getX()) {
                    maxX = pointElement.getX();
                }

                if (maxY < pointElement.getY()) {
                    maxY = pointElement.getY();
                }
            }

            float width = maxX - minX;
            float scaleWidth = width * mPanelManager.getPenelConfig().scale;
            float height = maxY - minY;
            float scaleHeight = height * mPanelManager.getPenelConfig().scale;
            float newScale = -1;

            if (scaleWidth > mContainerView.getMeasuredWidth()) {
                // Same fitting as in updateContent, but with a 20% margin (0.8) instead of 5%.
                newScale = (mContainerView.getMeasuredWidth() / width) * 0.8f;
            }
            if (scaleHeight > mContainerView.getMeasuredHeight()) {
                float tempScale = (mContainerView.getMeasuredHeight() / height) * 0.8f;
                if (newScale == -1 || tempScale < newScale) {
                    newScale = tempScale;
                }
            }

            if (newScale != -1) {
                PanelConfig panelConfig = mPanelManager.getPenelConfig();
                panelConfig.widht /= (panelConfig.scale / newScale);
                panelConfig.height /= (panelConfig.scale / newScale);
                panelConfig.scale = newScale;
                mPanelManager.updatePanelView();
            }

            float centerPointX = (minX + maxX) / 2;
            float centerPointY = (minY + maxY) / 2;
            float[] centerPoints = mPanelManager.getCanvasCenterPoint();

            for (PointElement pointElement : points) {
                float x = pointElement.getX();
                x = x - centerPointX + centerPoints[0] / mPanelManager.getPenelConfig().scale;
                float y = pointElement.getY();
                y = y - centerPointY + centerPoints[1] / mPanelManager.getPenelConfig().scale;
                pointElement.setX(x);
                pointElement.setY(y);
            }

            mPanelManager.getCurrentLaper().addElements(elements);
            // The layer reports area as a string; only reports made while isDrawining is true
            // update the text. The fractional-inch setting shows the plain inch unit name before
            // the squared sign.
            mPanelManager.getCurrentLaper().setAreaListener(new AreaListener() {
                @Override
                public void onArea(boolean isDrawining, String area) {
                    if (isDrawining) {
                        mAreaTv.setVisibility(View.VISIBLE);
                        String unit = "";
                        if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                            unit = MeasureUnit.INCH.getUnitName(mContext);
                        } else {
                            unit = AppConfig.getMeasureUnit().getUnitName(mContext);
                        }
                        mAreaTv.setText(String.format("%s%s%s", area, unit, "²"));
                    }
                }
            });
        });
    }

    /**
     * Only delegates to the base show.
     */
    @Override
    public void show() {
        super.show();
    }
}
