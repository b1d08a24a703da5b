/*
 * Checks the model the 3D renderer is given for a rectangle drawn as four lines. Setup opens a new
 * drawing project, draws the closed outline and waits until the stored content holds four
 * elements. Each test opens the 3D screen from the drawing menu and reaches the renderer's model
 * by reflection. Heights and corners are rounded and gathered into sorted sets, so neither line
 * order nor float noise affects the comparisons.
 */
package com.torvolio.robbiva.module.main.house3d;

import static com.torvolio.robbiva.module.main.MainScreens.await;
import static com.torvolio.robbiva.module.main.MainScreens.awaitShown;
import static com.torvolio.robbiva.module.main.MainScreens.drawLines;
import static com.torvolio.robbiva.module.main.MainScreens.project;
import static com.torvolio.robbiva.module.main.MainScreens.tap;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.main.MainScreens;
import com.torvolio.robbiva.module.main.drawing.DrawingFragment;
import com.torvolio.robbiva.util.ProjectUtils;

import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The 3D view of a drawing project with four walls (600 by 400 canvas px, ratio 1: one px is
 * one cm): the model the renderer is given, in GL units of 300 px.
 */
@RunWith(RobolectricTestRunner.class)
public class House3DTest {
    private MainFragment main;

    @Before
    public void drawFourWalls() throws Exception {
        main = MainScreens.openNewProject(ProjectType.DRAWING);
        DrawingFragment drawing = awaitShown(main, DrawingFragment.class);
        // Five points trace a 600 by 400 rectangle and return to the start, which makes four
        // lines.
        drawLines((ContainerActivity) main.requireActivity(), drawing, 1000, 1000, 1600, 1000, 1600, 1400, 1000, 1400, 1000, 1000);
        await(() -> ProjectUtils.toBaseElement(project().getContent()).size() == 4);
    }

    @After
    public void close() {
        MainScreens.close();
    }

    @Test
    public void wallsAndFloorOutlineStandOnTheLinesAtTheProjectWallHeight() {
        // Set on the current project before the 3D screen opens, so the model is built with this
        // height.
        MyApplication.getCurrentORMProject().setHouseHeight(2400);
        HouseModel model = open3D();

        // 2400 mm = 240 px = 0.8 GL units; the plan is centred: x ±0.9, y ±0.6
        assertEquals(4, model.getElement3Ds().size());
        // Every wall is drawn as four lines, spanning only the floor height and the wall height.
        for (House3DElement wall : model.getElement3Ds()) {
            assertEquals(4, wall.getElements().size());
            assertEquals("[0.0, 0.8]", heights(wall.getElements()).toString());
        }
        assertEquals(4, model.getBottomElements().size());
        assertEquals("[0.0]", heights(model.getBottomElements()).toString());
        // Floor line endpoints are rounded to one decimal and gathered, so each shared corner
        // counts once.
        TreeSet<String> corners = new TreeSet<>();
        for (BaseElement line : model.getBottomElements()) {
            corners.add(corner(line.getStartPoint()));
            corners.add(corner(line.getEndPoint()));
        }
        assertEquals("[-0.9,-0.6, -0.9,0.6, 0.9,-0.6, 0.9,0.6]", corners.toString());
        assertEquals("[0.0, 0.8]", heights(model.getElements()).toString());
        // each wall's outline is closed: 4 floor, 4 top and 4 corner edges
        TreeSet<String> edges = new TreeSet<>();
        // Each edge is keyed by its two endpoints in sorted order, so an edge met twice, in either
        // direction, is counted once.
        for (BaseElement line : model.getElements()) {
            String a = corner(line.getStartPoint()) + "," + line.getStartPoint().getZ();
            String b = corner(line.getEndPoint()) + "," + line.getEndPoint().getZ();
            edges.add(a.compareTo(b) < 0 ? a + " " + b : b + " " + a);
        }
        assertEquals(12, edges.size());
    }

    @Test
    public void enteredHeightIsStoredOnTheProjectAndRaisesTheWalls() {
        House3DFragment view = awaitShown3D();
        EditText height = view.requireView().findViewById(R.id.et_height);
        height.setText(".");
        // A lone dot is refused with the empty-parameter toast; 3000 is then stored, and 3000 mm =
        // 300 px = 1.0 GL unit.
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(view.getString(R.string.hint_param_not_empty), ShadowToast.getTextOfLatestToast());
        height.setText("3000");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> project().getHouseHeight() == 3000);
        // The model is read again on each poll, so a rebuilt model is seen.
        await(() -> heights(model(view).getElement3Ds().get(0).getElements()).last() == 1.0f);
        assertEquals("[0.0, 1.0]", heights(model(view).getElements()).toString());
    }

    private HouseModel open3D() {
        return model(awaitShown3D());
    }

    private House3DFragment awaitShown3D() {
        // Taps the 3D item of the drawing menu and waits until the 3D fragment is shown.
        tap(main.mDrawingFragment.mBinding.mainMenu.itvMenu3d);
        return awaitShown(main, House3DFragment.class);
    }

    private static HouseModel model(House3DFragment view) {
        // Follows private fields from the view to the GL surface view, its renderer and then the
        // model; ReflectionHelpers throws if a field name no longer matches.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mGLSurfaceView"), "mRender"), "model");
    }

    private static TreeSet<Float> heights(List<BaseElement> lines) {
        TreeSet<Float> z = new TreeSet<>();
        for (BaseElement line : lines) {
            // Rounds each z to three decimals, so 0.79999 and 0.8 both become 0.8; the TreeSet
            // keeps sorted unique values, so toString reads like "[0.0, 0.8]".
            z.add(Math.round(line.getStartPoint().getZ() * 1000) / 1000f);
            z.add(Math.round(line.getEndPoint().getZ() * 1000) / 1000f);
        }
        return z;
    }

    private static String corner(PointElement p) {
        // One decimal for each axis, joined by a comma: x -0.9012 and y 0.6 give "-0.9,0.6".
        return Math.round(p.getX() * 10) / 10f + "," + Math.round(p.getY() * 10) / 10f;
    }
}
