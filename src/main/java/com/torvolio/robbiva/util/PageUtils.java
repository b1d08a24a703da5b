/*
 * Draws a print frame and title block onto the given bitmap in place, then returns that same
 * bitmap. The frame is a grey border inset 34 units from the edges. The title block is a 288 x 100
 * grid in the bottom-right corner. It holds the name, a logo, today's date, the zoom text and the
 * page size name. Every coordinate comes from PageType.getPageSize() rather than from the bitmap,
 * so the bitmap should have those dimensions.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.PageType;

import java.util.Date;
import java.util.Locale;

/**
 * 文 件 名: PageUtils
 * 描   述:页面相关类
 */
public class PageUtils {

    public static Bitmap drawPageInfo(Context context, Bitmap bitmap, String name, String zoom, PageType pageType) {
        final float m = 34;
        final float imgWidth = 288;
        final float imgHeight = 100;

        // Page size, not the bitmap's own width and height, positions everything drawn below.
        float canvasWidth = pageType.getPageSize()[0];
        float canvasHeight = pageType.getPageSize()[1];
        Canvas canvas = new Canvas(bitmap);


        Paint p = new Paint();
        p.setColor(Color.parseColor("#A3A3A3"));
        p.setStrokeWidth(3f);

        p.setStyle(Paint.Style.STROKE);
        //outside
        canvas.drawRect(m, m, canvasWidth - m, canvasHeight - m, p);

        //inside
        float startX = canvasWidth - m - imgWidth;
        // The block spans startX to canvasWidth - m and startY to canvasHeight - m. For example, a
        // 1000 x 700 page gives startX = 1000 - 34 - 288 = 678 and startY = 700 - 34 - 100 = 566.
        float startY = canvasHeight - m - imgHeight;

        // Row boundaries: the name row is 30 high, the date row ends 52 below startY, and that
        // leaves 48 for the label and value row.
        float lineY = startY + 30;
        float line2Y = startY + 52;

        // Column widths: 70 for the logo and 114 for the zoom. The page-size column takes the
        // rest, 288 - 70 - 114 = 104.
        float logoWidth = 70;
        float sec1Width = 114;


        canvas.drawLine(startX, startY, canvasWidth - m, startY, p);
        canvas.drawLine(startX, lineY, canvasWidth - m, lineY, p);
        // This line starts after the logo column, so the logo cell spans both lower rows.
        canvas.drawLine(startX + logoWidth, line2Y, canvasWidth - m, line2Y, p);

        canvas.drawLine(startX, startY, startX, canvasHeight - m, p);
        canvas.drawLine(startX + logoWidth, lineY, startX + logoWidth, canvasHeight - m, p);
        canvas.drawLine(startX + logoWidth + sec1Width, line2Y, startX + logoWidth + sec1Width, canvasHeight - m, p);

        Bitmap logo = ResourcesUtil.getBitmap(context, R.drawable.ico_export_logo);
        // Matching densities stops drawBitmap from rescaling the logo against the target bitmap.
        logo.setDensity(bitmap.getDensity());
        canvas.drawBitmap(logo, startX + 17, startY + 49, null);

        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.BLACK);
        p.setTextSize(16);
        canvas.drawText(name, startX + 15, startY + 22, p);


        String dateLabel = ResourcesUtil.getString(context, R.string.export_create_date);
        p.setTextSize(13);
        canvas.drawText(String.format("%s%s", dateLabel, DateFormatUtils.dateToStr(new Date(System
                .currentTimeMillis()), "dd/MM/yyyy", Locale.getDefault())),
                startX + logoWidth
                        + 11, startY + 47, p);

        p.setTextSize(12);
        String zoomLabel = ResourcesUtil.getString(context, R.string.export_scale);
        canvas.drawText(zoomLabel, startX + logoWidth + 5, startY + 66, p);

        p.setTextSize(22);
        // Centres the zoom text within the 114-wide column, measured at the 22 size just set.
        canvas.drawText(zoom, (startX + logoWidth) + ((sec1Width - p.measureText(zoom)) / 2), startY + 87, p);

        p.setTextSize(12);
        String printSizeLabel = ResourcesUtil.getString(context, R.string.export_print_size);
        canvas.drawText(printSizeLabel, startX + logoWidth + sec1Width + 6, startY + 66, p);

        p.setTextSize(22);
        String size = pageType.getName();
        float sizeX = ((sec1Width - p.measureText(size)) / 2);
        // The baseline is startY + 90, 10 units above the block's bottom edge.
        canvas.drawText(size, startX + logoWidth + sec1Width + sizeX, imgHeight + startY - 10, p);

        canvas.save();
        return bitmap;
    }
}
