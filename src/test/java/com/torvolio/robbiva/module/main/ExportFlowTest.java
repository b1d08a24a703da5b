/*
 * Runs the export flow the way a user does for each project type and checks the shared file.
 * open() stores a project named Room, launches the app and opens the project from the list, then
 * opens the left sidebar's export dialog and taps the given dialog buttons. readShared() takes the
 * ACTION_SEND intent that the activity started and reads the file through its content URI. DXF,
 * iText, jxl and plain-text readers then check geometry, page sizes and cell values. await() and
 * idle() let the repository's background work and main-looper tasks finish between steps.
 */
package com.torvolio.robbiva.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torvolio.robbiva.module.main.MainScreens.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.model.ImageMeasure;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Export from the left sidebar of each project type: the export dialog, the file it writes and
 * the share intent carrying the file's content URI, read back through the content resolver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportFlowTest {
    /**
     * Set by open() and cleared by close(), so a test may call open() several times and each call
     * starts from a fresh activity.
     */
    private ActivityController<ContainerActivity> controller;
    private ContainerActivity activity;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** A drawing of two walls, 3 m and 4 m (one pixel is one centimetre at the default ratio). */
    private static String twoWalls() {
        // The first line runs 300 along x and the second 400 along y, and they share the corner
        // (400, 100).
        return new Gson().toJson(Arrays.asList(
                new LineElement(new PointElement(100, 100), new PointElement(400, 100)),
                new LineElement(new PointElement(400, 100), new PointElement(400, 500))));
    }

    @Test
    public void drawingExportsDxfWithTheTwoWallsInTheProjectUnit() throws Exception {
        open(ProjectType.DRAWING, twoWalls(), R.id.dialog_send_dxf);
        // Group code value 5 is the DXF unit code for centimetres, the unit open() sets on the
        // project.
        List<double[]> lines = dxfLines(readShared("Room.dxf"), "5");
        assertEquals(2, lines.size());
        // A wall's length is the distance between the start point (indexes 0 and 1) and the end
        // point (3 and 4); for example, (100, 100) to (400, 100) gives 300.
        assertEquals(300, Math.hypot(lines.get(0)[3] - lines.get(0)[0], lines.get(0)[4] - lines.get(0)[1]), 0.01);
        assertEquals(400, Math.hypot(lines.get(1)[3] - lines.get(1)[0], lines.get(1)[4] - lines.get(1)[1]), 0.01);
    }

    @Test
    public void drawingExports3dDxfWithFacesAtTheWallHeight() throws Exception {
        open(ProjectType.DRAWING, twoWalls(), R.id.dialog_send_3dxf);
        // 每面墙四条边：底边、两条竖边、顶边（2500 mm = 250 cm）
        List<double[]> lines = dxfLines(readShared("Room_3D.dxf"), "5");
        assertEquals(8, lines.size());
        // Only a top edge has both z values at 250; a bottom edge or a vertical edge has at least
        // one end at another height.
        assertEquals(2, lines.stream().filter(l -> l[2] == 250 && l[5] == 250).count());
    }

    @Test
    public void drawingExportsJpgAndOnePagePdfInBothPageSizes() throws Exception {
        open(ProjectType.DRAWING, twoWalls(), R.id.dialog_send_jpg, R.id.dialog_send_a3_metric);
        assertEquals(1587, com.itextpdf.text.Image.getInstance(bytes(readShared("Room.jpg"))).getWidth(), 0);

        open(ProjectType.DRAWING, twoWalls(), R.id.dialog_send_pdf, R.id.dialog_send_a3_metric);
        PdfReader a3 = new PdfReader(readShared("Room.pdf"));
        assertEquals(1, a3.getNumberOfPages());
        // 1191 points is the long side of A3 (420 mm at 72 points per inch), so the page is
        // landscape; the 1224 below is tabloid's 17 inches times 72.
        assertEquals(1191, a3.getPageSize(1).getWidth(), 0.5);

        open(ProjectType.DRAWING, twoWalls(), R.id.dialog_send_pdf, R.id.dialog_send_tabloid_us);
        assertEquals(1224, new PdfReader(readShared("Room.pdf")).getPageSize(1).getWidth(), 0.5);
    }

    @Test
    public void photoProjectExportsPdfWithOnePagePerPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        String dir = MyApplication.getImagePath(RuntimeEnvironment.getApplication());
        List<ImageMeasure> measures = new ArrayList<>();
        // Two photos, each saved as a PNG and paired with a measure whose drawing holds the image
        // placed at (800, 850) and a 300-long line over it.
        for (int i = 0; i < 2; i++) {
            FileUtil.saveBitmap(dir, "photo" + i + ".png", photo);
            ImageElement image = new ImageElement();
            image.setBitmapPath(new File(dir, "photo" + i + ".png").getPath());
            image.setBitmapWidth(400);
            image.setBitmapHeight(300);
            image.setLocationX(800);
            image.setLocationY(850);
            ImageMeasure measure = new ImageMeasure();
            measure.setSubId("photo" + i + ".png");
            measure.setContent(new Gson().toJson(Arrays.asList(image,
                    new LineElement(new PointElement(850, 900), new PointElement(1150, 900)))));
            measures.add(measure);
        }
        open(ProjectType.IMAGE, new Gson().toJson(measures), R.id.dialog_send_pdf);
        assertEquals(2, new PdfReader(readShared("Room.pdf")).getNumberOfPages());
    }

    @Test
    public void dataListExportsXlsAndTxtWithTheNamesAndValues() throws Exception {
        ItemAttr wall = new ItemAttr();
        wall.setName("Wall");
        // Type 1 has only a length, so its other columns print as --; type 2 has a length and a
        // width, which give the area.
        wall.setType(1);
        // Values are in millimetres: 3000 shows as 300cm in the project's centimetre unit.
        wall.setData(3000);
        ItemAttr floor = new ItemAttr();
        floor.setName("Floor");
        floor.setType(2);
        floor.setData(3000);
        floor.setData2(4000);
        String content = new Gson().toJson(Arrays.asList(wall, floor));

        open(ProjectType.DATA_LIST, content, R.id.dialog_send_xls);
        Sheet sheet = Workbook.getWorkbook(readShared("Room.xls")).getSheet(0);
        // getCell takes the column, then the row; row 0 holds headers, so the items are in rows 1
        // and 2, with length in column 1, width in 2 and area in 5.
        assertEquals("Wall", sheet.getCell(0, 1).getContents());
        assertEquals("300cm", sheet.getCell(1, 1).getContents());
        assertEquals("Floor", sheet.getCell(0, 2).getContents());
        assertEquals("400cm", sheet.getCell(2, 2).getContents());
        // 面积与列表显示一致：3 m × 4 m = 120000 cm²
        assertEquals("120000cm\u00B2", sheet.getCell(5, 2).getContents());

        open(ProjectType.DATA_LIST, content, R.id.dialog_send_txt);
        // The TXT file has the same columns joined by colons, with -- for each value the item
        // lacks.
        assertEquals(Arrays.asList("name:length:width:height:area:volumn", "Wall:300cm:--:--:--:--",
                "Floor:300cm:400cm:--:120000cm\u00B2:--"),
                new BufferedReader(new InputStreamReader(readShared("Room.txt"))).lines().collect(Collectors.toList()));
    }

    /**
     * Stores a project "Room" (unit cm, walls 2500 mm high), starts the app, opens the project
     * from the list, opens the left sidebar, taps Export and then the given dialog buttons.
     */
    private void open(ProjectType type, String content, int... buttons) throws Exception {
        ORMProject project = new ORMProject();
        // A random id keeps each stored Room distinct when a test calls open() more than once.
        project.setId(UUID.randomUUID().toString());
        project.setName("Room");
        project.setType(type.getType());
        project.setUnit(MeasureUnit.CM.getIndex());
        project.setHouseHeight(2500);
        project.setContent(content);
        project.setCreateTime(new Date());
        project.setUpdateTime(new Date());
        List<ORMProject> saved = new ArrayList<>();
        // saveProject answers asynchronously, so the next step waits until the callback has added
        // the project.
        ProjectRepository.getInstance().saveProject(project, callback(saved));
        await(() -> !saved.isEmpty());
        // The current project and image are static on MyApplication; clearing them keeps an
        // earlier call's state out of the new launch.
        MyApplication.setCurrentORMProject(null);
        MyApplication.setCurrentImageName(null);
        // Tears down any activity left from an earlier open() in the same test.
        close();

        controller = StartApp.launch();
        activity = controller.get();
        ((RecyclerView) top().requireView().findViewById(R.id.rv_my_project)).getChildAt(0).performClick();
        await(() -> top() instanceof MainFragment);
        MainFragment main = (MainFragment) top();
        // The title changes once the project has loaded, so waiting for Room means the main screen
        // holds the stored project.
        await(() -> "Room".contentEquals(main.mBinding.toolBar.toolBarTitle.getText()));
        main.mBinding.toolBar.toolBarNavigation.performClick();
        idle();
        Fragment left = main.getChildFragmentManager().findFragmentById(R.id.fl_left_sidebar);
        left.requireView().findViewById(R.id.ll_export).performClick();
        idle();
        for (int id : buttons) {
            // Each button is looked up in the latest dialog, so a button that opens another dialog
            // moves the next lookup to that dialog.
            View button = ShadowDialog.getLatestDialog().findViewById(id);
            // Fails the test when the button exists but is hidden for this project type.
            assertTrue(button.isShown());
            button.performClick();
            idle();
        }
        ProjectRepository.getInstance().deleteProject(project, callback(new ArrayList<>()));
    }

    /** The share intent's file, opened through its content URI. */
    private InputStream readShared(String name) throws Exception {
        // Takes the next started activity off the shadow's queue, so each call consumes one share
        // intent.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file must be served through the app's FileProvider authority.
        assertEquals("com.torvolio.robbiva.fileprovider", uri.getAuthority());
        assertEquals(name, uri.getLastPathSegment());
        return activity.getContentResolver().openInputStream(uri);
    }

    /** The LINE entities of a DXF file as {x1, y1, z1, x2, y2, z2}; checks the $INSUNITS code. */
    private static List<double[]> dxfLines(InputStream in, String units) {
        List<String> l = new BufferedReader(new InputStreamReader(in)).lines().collect(Collectors.toList());
        List<double[]> lines = new ArrayList<>();
        int i = 0;
        // DXF alternates lines of group code and value; this walks the header pairs until the
        // value ENTITIES and checks the value two lines after $INSUNITS.
        while (!l.get(i + 1).trim().equals("ENTITIES")) {
            if (l.get(i).trim().equals("$INSUNITS")) assertEquals(units, l.get(i + 2).trim());
            i += 2;
        }
        double[] line = null;
        // Steps past the ENTITIES pair, then reads pairs up to the value ENDSEC.
        for (i += 2; !l.get(i + 1).trim().equals("ENDSEC"); i += 2) {
            int code = Integer.parseInt(l.get(i).trim());
            // Group code 0 starts a new entity, so each entity in the section gets its own
            // six-value array.
            if (code == 0) lines.add(line = new double[6]);
            else if (code >= 10 && code <= 31 && code % 10 < 2) line[(code % 10) * 3 + code / 10 - 1] = Double.parseDouble(l.get(i + 1));
        }
        return lines;
    }

    private static byte[] bytes(InputStream in) throws Exception {
        return in.readAllBytes();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the screen on top.
        return fragments.get(fragments.size() - 1);
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within the next 20 ms of shadow time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The repository works on Rx's io threads and answers on the main looper. */
    private static void await(BooleanSupplier condition) {
        // Up to 150 rounds of a 20 ms real sleep, about three seconds, so that Rx io threads can
        // finish and post to the main looper, which idle() then drains.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
