/*
 * Builds PDF files from image files with iText. One overload puts a single image on a landscape
 * page sized by PageType. The other puts each image of a list on its own A4 page. Both register
 * PdfBackground as the page event, so each page gets a white underlay and border as it ends. Both
 * open the document before adding and close it at the end.
 */
package com.torvolio.robbiva.util;

import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.torvolio.robbiva.constant.PageType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 类名称：PdfUtils
 */
public class PDFUtils {
    private static final float BORDER_WIDTH = 24;

    public static void createPdf(String pdfPath, File imgFile, PageType pageType) throws IOException, DocumentException {
        // Only A3 and TABLOID are supported, because rect is used below without a null check.
        Rectangle rect = null;
        if (pageType == PageType.A3) {
            // Sizes are in PDF points (1/72 inch), landscape: 1191 x 842 is A3, and 1224 x 792 is
            // 17 x 11 inches.
            rect = new Rectangle(1191, 842);
        } else if (pageType == PageType.TABLOID) {
            rect = new Rectangle(1224, 792);
        }
        Document document = new Document(rect);//创建Document对象

        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
        writer.setPageEvent(new PdfBackground());

        document.open();// 打开document
        document.newPage();
        // The image is placed with absolute coordinates below, so the margins do not shift it.
        document.setMargins(0, 0, 0, 0);

        Image image1 = Image.getInstance(imgFile.getAbsolutePath());

        // Scales up or down, keeping the aspect ratio, then centres the image. For example, a 2000
        // x 1000 image on A3 scales to 1191 x 595.5 and sits at y = (842 - 595.5) / 2 = 123.25.
        image1.scaleToFit(rect.getWidth(), rect.getHeight());
        image1.setAbsolutePosition((rect.getWidth() - image1.getScaledWidth()) / 2,
                (rect.getHeight() - image1.getScaledHeight()) / 2);


        document.add(image1);
        document.close();
    }

    public static void createPdf(String pdfPath, List<File> imgList) throws IOException, DocumentException {
        Document document = new Document(PageSize.A4);//创建Document对象

        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
        writer.setPageEvent(new PdfBackground());

        document.open();// 打开document
        for (int i = 0; i < imgList.size(); i++) {
            document.newPage();
            document.setMargins(0, 0, 0, 0);

            Image image1 = Image.getInstance(imgList.get(i).getAbsolutePath());

            // Logs at error level straight through android Log for every image, bypassing the
            // MyLog threshold.
            Log.e("image", "imageW = " + image1.getScaledWidth() + ",imageH = "
                    + image1.getScaledHeight() + " , pageW = " + PageSize.A4.getWidth()
                    + ",pageH = " + PageSize.A4.getHeight());

            // Only images wider or taller than 80% of A4 shrink, to fit a 476 x 673.6 box (595 x
            // 842 times 0.8). Smaller images keep their natural size and are never enlarged.
            if ((image1.getScaledWidth() > PageSize.A4.getWidth() * 0.8f) || image1.getScaledHeight() > PageSize.A4.getHeight() * 0.8f) {
                image1.scaleToFit(PageSize.A4.getWidth() * 0.8f, PageSize.A4.getHeight() * 0.8f);
            }

            image1.setAbsolutePosition((PageSize.A4.getWidth() - image1.getScaledWidth()) / 2,
                    (PageSize.A4.getHeight() - image1.getScaledHeight()) / 2);
            document.add(image1);
        }
        document.close();
    }

}
