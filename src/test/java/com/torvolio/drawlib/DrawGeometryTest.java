/*
 * Checks the drawing library's geometry helpers, both directly and through CanvasLaper,
 * AreaPainter and PanelManager, under Robolectric so Android graphics and touch classes are
 * available. DrawUtil and MathUtil are called with hand-picked coordinates whose answers can be
 * worked by hand. Drawing behaviour is caught by handing the layer an anonymous Canvas subclass
 * that records the calls of interest instead of painting. The pinch test dispatches MotionEvents
 * to a real PanelManager and reads the scale back from the PanelConfig it was given.
 */
package com.torvolio.drawlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.DoorStyle;
import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.MeasureUnit;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.drawlib.view.AreaPainter;
import com.torvolio.drawlib.view.CanvasLaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The geometry the drawing and measuring jobs rest on: distances, angles, hit tests, endpoint
 * snapping, arcs from three points, double doors, images, room area, length labels and pinch
 * zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawGeometryTest {

    private static PointElement p(float x, float y) {
        return new PointElement(x, y);
    }

    private static LineElement line(float x1, float y1, float x2, float y2) {
        return new LineElement(p(x1, y1), p(x2, y2));
    }

    @Test
    public void distancesAndClockwiseAnglesBetweenRays() {
        // A 3-4-5 triangle scaled by 100: sqrt(300² + 400²) = 500.
        assertEquals(500, MathUtil.calcDist(p(0, 0), p(300, 400)), 1e-6);
        // y points down, so +x to +y is a quarter turn clockwise, and the way back three quarters
        assertEquals(90, DrawUtil.calcRotationBetweenLines(0, 0, 10, 0, 0, 10), 1e-6);
        assertEquals(270, DrawUtil.calcRotationBetweenLines(0, 0, 0, 10, 10, 0), 1e-6);
        // the same ray gives a full turn, never 0 (arcs then draw as a straight line)
        assertEquals(360, DrawUtil.calcRotationBetweenLines(0, 0, 10, 0, 20, 0), 1e-6);
    }

    @Test
    public void tapHitsLineWithinTouchRadiusInScreenPx() {
        LineElement wall = line(100, 100, 300, 100);
        // The touch radius is read from a fresh point rather than hard-coded, so the bounds below
        // follow whatever radius PointElement uses.
        float r = p(0, 0).getRadius();
        // One px inside and one px outside the radius, perpendicular to the wall's middle.
        assertTrue(DrawUtil.pointIsOnLine(p(200, 100 + r - 1), wall, 1));
        assertFalse(DrawUtil.pointIsOnLine(p(200, 100 + r + 1), wall, 1));
        // Beyond the wall's end by more than the radius also misses, even though the point lies on
        // the line's extension.
        assertFalse(DrawUtil.pointIsOnLine(p(300 + r + 1, 100), wall, 1));
        // zoomed in twice, the same offset on the panel is twice as far on screen
        assertTrue(DrawUtil.pointIsOnLine(p(200, 100 + r * 0.4f), wall, 2));
        // At scale 2 the radius in panel units is r / 2, so an offset of 0.4r falls inside and
        // 0.6r falls outside.
        assertFalse(DrawUtil.pointIsOnLine(p(200, 100 + r * 0.6f), wall, 2));
    }

    @Test
    public void tapHitsArcOnlyOnItsRingAndSweep() {
        ArcElement arc = new ArcElement();
        arc.setCenterPoint(p(100, 100));
        arc.setStartPoint(p(200, 100));
        arc.setEndPoint(p(100, 200));
        // d = 100/√2 ≈ 70.71, so (100 + d, 100 + d) lies on the radius-100 circle at 45°, halfway
        // through the clockwise quarter from the start (0°) to the end (90°, y down).
        float d = (float) (100 / Math.sqrt(2));
        assertTrue(DrawUtil.pointIsOnArc(p(100 + d, 100 + d), arc, 1));
        // same circle, outside the sweep from start to end
        assertFalse(DrawUtil.pointIsOnArc(p(100 - d, 100 - d), arc, 1));
        // (110, 110) is inside the sweep but only about 14 px from the centre, far off the
        // radius-100 ring.
        assertFalse(DrawUtil.pointIsOnArc(p(110, 110), arc, 1));
    }

    @Test
    public void squaresAreHitOnTheirEdgesCylindersAlsoInside() {
        // A 100 × 100 square, with its corners set one by one.
        SquareElement square = new SquareElement();
        square.setTopLeftPoint(p(0, 0));
        square.setTopRightPoint(p(100, 0));
        square.setBottomLeftPoint(p(0, 100));
        square.setBottomRightPoint(p(100, 100));
        assertTrue(DrawUtil.pointIsOnBlock(p(100, 50), square, 1));
        // (50, 50) is the centre, 50 px from every edge, so a square is not hit from inside.
        assertFalse(DrawUtil.pointIsOnBlock(p(50, 50), square, 1));

        // The control point sits 100 px right of the centre: a point halfway to it hits, and one
        // 200 px out misses.
        CylinderElement column = new CylinderElement();
        column.setCenterPoint(p(500, 500));
        column.setControlPoint(p(600, 500));
        assertTrue(DrawUtil.pointIsOnBlock(p(550, 500), column, 1));
        assertFalse(DrawUtil.pointIsOnBlock(p(700, 500), column, 1));
    }

    @Test
    public void pointSnapsToNearbyEndpointOfAnotherElement() {
        // A bare layer with a default config; none of these calls needs a view hierarchy.
        CanvasLaper laper = new CanvasLaper(RuntimeEnvironment.getApplication(), new PanelConfig());
        LineElement wall = line(100, 100, 300, 100);
        laper.addElement(wall);
        // (310, 95) is about 11 px from the wall's end (300, 100), so it snaps to that end,
        // returned as an x, y pair.
        assertArrayEquals(new Float[]{300f, 100f}, laper.getNearbyPoint(p(310, 95), new ArrayList<>()));
        // the element being drawn never snaps to its own ends
        assertNull(laper.getNearbyPoint(p(310, 95), Collections.<BaseElement>singletonList(wall)));
        // The wall's middle is on the wall but far from both ends, so nothing snaps.
        assertNull(laper.getNearbyPoint(p(200, 100), new ArrayList<>()));
    }

    @Test
    public void bothLeavesOfADoubleDoorTakeTheDoorsStrokeAndColour() {
        CanvasLaper laper = new CanvasLaper(RuntimeEnvironment.getApplication(), new PanelConfig());
        LineElement door = line(100, 100, 300, 100);
        door.setEntityType(ElementEntity.DOOR.getType());
        door.setEntityStyle(DoorStyle.BOTTOM_DOUBLE.getStyle());
        door.setStrokeWidth(2);
        door.setStyleAssistColor(Color.RED);
        laper.addElement(door);
        List<String> swings = new ArrayList<>();
        // Records the stroke width and colour of every arc instead of painting it.
        laper.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                swings.add(paint.getStrokeWidth() + " " + paint.getColor());
            }
        });
        // Exactly two arcs, one per leaf, each with the door's width 2 and its assist colour.
        assertEquals(Arrays.asList("2.0 " + Color.RED, "2.0 " + Color.RED), swings);
    }

    /**
     * Native graphics make compress and decode round-trip real pixels, so the colour of the drawn
     * bitmap can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachImageElementDrawsItsOwnPicture() throws Exception {
        CanvasLaper laper = new CanvasLaper(RuntimeEnvironment.getApplication(), new PanelConfig());
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // Each picture is a solid 4 × 4 PNG in the cache dir, named after its own colour.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
            Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageElement image = new ImageElement();
            image.setBitmapPath(file.getPath());
            image.setBitmapWidth(4);
            image.setBitmapHeight(4);
            laper.addElement(image);
        }
        List<Integer> drawn = new ArrayList<>();
        laper.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                // One sampled pixel shows which file the layer loaded for this element.
                drawn.add(bitmap.getPixel(1, 1));
            }
        });
        // One bitmap per element, in the order the elements were added.
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), drawn);
    }

    @Test
    public void arcFromThreePointsAndFromChordAndAngle() {
        // (0, 0), (200, 0) and (100, 100) all lie 100 px from (100, 0).
        assertArrayEquals(new float[]{100, 0}, DrawUtil.calcCenterPoint(0, 0, 200, 0, 100, 100), 1e-3f);
        // a vertical chord takes the swapped equations
        assertArrayEquals(new float[]{0, 100}, DrawUtil.calcCenterPoint(0, 0, 0, 200, 100, 100), 1e-3f);
        // For chord (0, 0)–(0, 4) and 45, the expected third point (2, 2) lies 2 px off the
        // chord's midpoint (0, 2), half the chord's length.
        assertArrayEquals(new float[]{2, 2}, DrawUtil.calcThirdPoint(0, 0, 0, 4, 45), 1e-3f);
        // The reverse case: chord (0, 0)–(4, 0) with third point (2, 2) gives 45.
        assertEquals(45, DrawUtil.calcArcAngle(0, 0, 4, 0, 2, 2), 1e-3);
    }

    @Test
    public void closedWallsGiveTheRoomAreaOpenOnesNone() {
        AreaPainter painter = new AreaPainter(new Paint(), new PanelConfig());
        // A 300 × 200 rectangle whose walls share their corner points exactly; its area is 300 ×
        // 200 = 60000 square panel px.
        List<BaseElement> room = new ArrayList<>(Arrays.asList(line(0, 0, 300, 0),
                line(300, 0, 300, 200), line(0, 200, 300, 200), line(0, 200, 0, 0)));
        // the third wall runs backwards and is walked from its end
        assertEquals(60000, painter.getOrderPointsArea(painter.getOrderPoints(room)), 1e-6);
        // Dropping the closing wall leaves an open chain, for which the area comes back 0.
        room.remove(3);
        assertEquals(0, painter.getOrderPointsArea(painter.getOrderPoints(room)), 1e-6);
    }

    @Test
    public void lengthLabelConvertsPanelPxToTheProjectUnit() {
        // ratio 1: one panel px is one centimetre
        double mm = DrawUtil.convertDistancePxToMeasureValue(MathUtil.calcDist(p(0, 0), p(300, 400)), MeasureUnit.MM, 1f);
        // 500 px is 500 cm at ratio 1, times 10 mm per cm, giving 5000 mm.
        assertEquals(5000, mm, 1e-9);
        assertEquals("5", DrawUtil.convertToUnit(mm, MeasureUnit.METER));
        // 5000 / 25.4 = 196.85 inches to two decimals.
        assertEquals("196.85", DrawUtil.convertToUnit(mm, MeasureUnit.INCH));
        // 196.85 in is 16 ft 4.85 in; 0.85 in is 54/64 to the nearest 64th, printed reduced as
        // 27/32.
        assertEquals("16'4\"27/32", DrawUtil.convertToUnit(mm, MeasureUnit.INCHFR));
        // whole feet and inches print without a fraction
        assertEquals("1'0\"", DrawUtil.convertToUnit(304.8, MeasureUnit.INCHFR));
    }

    @Test
    public void pinchZoomsThePanelUpToItsMaximum() {
        RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
        PanelManager manager = PanelManager.newInstance(RuntimeEnvironment.getApplication(), container);
        PanelConfig config = new PanelConfig();
        // widht is the config's own field name; with a 1000-px panel, scale 2 must double the
        // canvas view to 2000 px.
        config.widht = config.height = 1000;
        manager.drawPanel(config);

        // A second finger going down starts the pinch; its pointer index 1 is packed into the
        // action bits, and the starting span is 100.
        pinch(manager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
        // Going from span 100 to span 200 is a factor of 2, so the scale becomes 2.
        pinch(manager, MotionEvent.ACTION_MOVE, 200);
        assertEquals(2, config.scale, 1e-4);
        assertEquals(2000, manager.getCanvasView().getLayoutParams().width);
        // four times the starting span would pass maxZoomScale (3): the step is dropped
        pinch(manager, MotionEvent.ACTION_MOVE, 400);
        assertEquals(2, config.scale, 1e-4);
    }

    /** Two fingers on the canvas, span apart horizontally around (300, 300). */
    private static void pinch(PanelManager manager, int action, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits at 300 - span/2 and finger 1 at 300 + span/2, so the gap between them
            // is exactly span.
            coords[i].x = 300 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers; after the arrays come meta state and button state (0), x and y precision
        // (1), then device id, edge flags, source and flags (all 0).
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        manager.getCanvasView().dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }
}
