/*
 * An iText page event that runs as each page ends. It first paints a white rectangle over the
 * whole page on the under-content layer, so it sits behind the page's content. It then adds a
 * 24-point white box border around the page rectangle on the direct-content layer.
 */
package com.torvolio.robbiva.util;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfBackground extends PdfPageEventHelper {
    private static final float BORDER_WIDTH = 24;

    @Override
    public void onEndPage(PdfWriter writer, Document d) {
        // 抓取背景畫布
        PdfContentByte cb = writer.getDirectContentUnder();
        Rectangle sizeRect = d.getPageSize();
        // 设置颜色
        cb.setColorFill(BaseColor.WHITE);
        cb.rectangle(sizeRect.getLeft(), sizeRect.getBottom(),
                sizeRect.getWidth(), sizeRect.getHeight());
        cb.fill();
        PdfContentByte canvas = writer.getDirectContent();
        Rectangle rect = d.getPageSize();
        rect.setBorder(Rectangle.BOX);
        rect.setBorderWidth(BORDER_WIDTH);
        rect.setBorderColor(BaseColor.WHITE);
        rect.setUseVariableBorders(true);
        canvas.rectangle(rect);
    }

}
