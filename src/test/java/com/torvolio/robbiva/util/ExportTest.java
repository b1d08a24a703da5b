package com.torvolio.robbiva.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.PageType;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.model.ImageMeasure;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Exports of a drawing with two walls (3 m and 4 m, one pixel is one centimetre), read back from the files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    private Context context;
    private ORMProject project;
    private File folder;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        project = new ORMProject();
        project.setName("Room");
        project.setType(1);
        project.setUnit(MeasureUnit.CM.getIndex());
        project.setHouseHeight(2500);
        List<BaseElement> walls = Arrays.asList(
                new LineElement(new PointElement(100, 100), new PointElement(400, 100)),
                new LineElement(new PointElement(400, 100), new PointElement(400, 500)));
        project.setContent(new Gson().toJson(walls));
        MyApplication.setCurrentORMProject(project);
        AppConfig.setRatio(1f);
        folder = new File(MyApplication.getExportFileDirectoryPath(context));
    }

    /** The LINE entities of a DXF file as {x1, y1, z1, x2, y2, z2}; checks the $INSUNITS code. */
    private static List<double[]> readDxfLines(File file, String units) throws Exception {
        List<String> l = Files.readAllLines(file.toPath());
        List<double[]> lines = new ArrayList<>();
        int i = 0;
        while (!l.get(i + 1).trim().equals("ENTITIES")) {
            if (l.get(i).trim().equals("$INSUNITS")) assertEquals(units, l.get(i + 2).trim());
            i += 2;
        }
        double[] line = null;
        for (i += 2; !l.get(i + 1).trim().equals("ENDSEC"); i += 2) {
            int code = Integer.parseInt(l.get(i).trim());
            if (code == 0) lines.add(line = new double[6]);
            else if (code >= 10 && code <= 31 && code % 10 < 2) line[(code % 10) * 3 + code / 10 - 1] = Double.parseDouble(l.get(i + 1));
        }
        return lines;
    }

    @Test
    public void dxf2dHoldsTheTwoWallsInTheProjectUnit() throws Exception {
        File file = new File(folder, "Room.dxf");
        ExportUtil.exportDXFToLocal(context, ProjectUtils.toBaseElement(project.getContent()), file, false);

        List<double[]> lines = readDxfLines(file, "5");
        assertEquals(2, lines.size());
        assertEquals(300, Math.hypot(lines.get(0)[3] - lines.get(0)[0], lines.get(0)[4] - lines.get(0)[1]), 0.01);
        assertEquals(400, Math.hypot(lines.get(1)[3] - lines.get(1)[0], lines.get(1)[4] - lines.get(1)[1]), 0.01);
    }

    @Test
    public void dxf3dRaisesEachWallToTheHouseHeight() throws Exception {
        List<BaseElement> elements = ExportHouse3DUtils.convertTo3DElements(
                ExportHouse3DUtils.convertToBootom3DElements(ExportUtil.transition(ProjectUtils.toBaseElement(project.getContent()))),
                project.getHouseHeight());
        File file = new File(folder, "Room_3D.dxf");
        ExportUtil.exportDXFToLocal(context, elements, file, true);

        // 每面墙四条边：底边、两条竖边、顶边（2500 mm = 250 cm）
        List<double[]> lines = readDxfLines(file, "5");
        assertEquals(8, lines.size());
        int top = 0;
        for (double[] line : lines) {
            if (line[2] == 250 && line[5] == 250) top++;
        }
        assertEquals(2, top);
    }

    @Test
    public void drawingExportsAJpgAndAOnePagePdfOfEachPageSize() throws Exception {
        for (PageType pageType : PageType.values()) {
            Bitmap bitmap = BitmapUtils.createBitmap(context, project.getName(), ProjectUtils.toBaseElement(project.getContent()), pageType);
            File jpg = new File(folder, "Room.jpg");
            FileUtil.saveBitmap(jpg.getParent(), jpg.getName(), bitmap);
            assertEquals(pageType.getPageSize()[0], Image.getInstance(jpg.getPath()).getWidth(), 0);

            File pdf = new File(folder, "Room.pdf");
            PDFUtils.createPdf(pdf.getAbsolutePath(), jpg, pageType);
            PdfReader reader = new PdfReader(pdf.getAbsolutePath());
            assertEquals(1, reader.getNumberOfPages());
            Rectangle size = reader.getPageSize(1);
            assertEquals(pageType == PageType.A3 ? 1191 : 1224, size.getWidth(), 0.5);
            reader.close();
        }
    }

    @Test
    public void photoProjectExportsAPdfWithOnePagePerPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        List<ImageMeasure> measures = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            FileUtil.saveBitmap(folder.getPath(), "photo" + i + ".jpg", photo);
            ImageElement image = new ImageElement();
            image.setBitmapPath(new File(folder, "photo" + i + ".jpg").getPath());
            image.setBitmapWidth(400);
            image.setBitmapHeight(300);
            image.setLocationX(800);
            image.setLocationY(850);
            ImageMeasure measure = new ImageMeasure();
            measure.setSubId("photo" + i + ".jpg");
            measure.setContent(new Gson().toJson(Arrays.asList(image,
                    new LineElement(new PointElement(850, 900), new PointElement(1150, 900)))));
            measures.add(measure);
        }

        // 每张照片一页
        List<File> pages = new ArrayList<>();
        for (int i = 0; i < measures.size(); i++) {
            Bitmap bitmap = BitmapUtils.createImageDrawingBitmap(context, ProjectUtils.toBaseElement(measures.get(i).getContent()));
            FileUtil.saveBitmap(folder.getPath(), "Photos" + i + ".jpg", bitmap);
            pages.add(new File(folder, "Photos" + i + ".jpg"));
        }
        File pdf = new File(folder, "Photos.pdf");
        PDFUtils.createPdf(pdf.getAbsolutePath(), pages);

        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void dataListExportsAnXlsAndATxtWithTheNamesAndValues() throws Exception {
        ItemAttr wall = new ItemAttr();
        wall.setName("Wall");
        wall.setType(1);
        wall.setData(3000);
        ItemAttr floor = new ItemAttr();
        floor.setName("Floor");
        floor.setType(2);
        floor.setData(3000);
        floor.setData2(4000);
        List<ItemAttr> items = Arrays.asList(wall, floor);

        File xls = new File(folder, "List.xls");
        ExportDataListUtil.exportXLSToLocal(context, items, xls);
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("Wall", sheet.getCell(0, 1).getContents());
        assertEquals("300cm", sheet.getCell(1, 1).getContents());
        assertEquals("Floor", sheet.getCell(0, 2).getContents());
        assertEquals("400cm", sheet.getCell(2, 2).getContents());
        // 面积与列表显示一致：3 m × 4 m = 120000 cm²
        assertEquals("120000cm\u00B2", sheet.getCell(5, 2).getContents());

        File txt = new File(folder, "List.txt");
        ExportDataListUtil.exportTXTToLocal(context, items, txt);
        assertEquals(Arrays.asList("name:length:width:height:area:volumn", "Wall:300cm:--:--:--:--",
                "Floor:300cm:400cm:--:120000cm\u00B2:--"), Files.readAllLines(txt.toPath()));
    }
}
