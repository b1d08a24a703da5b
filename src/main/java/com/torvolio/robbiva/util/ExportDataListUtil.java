/*
 * Writes a list of measurement records to a local file, either as colon-separated text or as an
 * Excel sheet through jxl. Both exporters create the file if it is missing, then choose each
 * record's columns by its type: 1 gives a length, 2 adds a width and area, 3 adds a height and
 * volume. Millimetre values are converted into the unit held by AppConfig. Area and volume go
 * through product, which converts each side before multiplying. An IOException, or in the XLS case
 * any exception, prints the stack trace and returns false.
 */
package com.torvolio.robbiva.util;

import android.content.Context;

import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.entity.ItemAttr;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 导出数据到本地文件
 */
public class ExportDataListUtil {
    /**
     * 导出数据列表到本地TXT文件中
     */
    public static boolean exportTXTToLocal(Context context, List<ItemAttr> dataList, File file) {
        // A null file is refused. If createNewFile reports false or throws, the export stops
        // before anything is written.
        if(file==null) return false;
        //文件不存在时先创建
        if (!file.exists()) {
            try {
                boolean flag=file.createNewFile();
                if(!flag)return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // flag stays false unless the loop and close both finish; an IOException midway returns
        // false and may leave a partly written file.
        boolean flag=false;
        try {
            String unitName1= AppConfig.getMeasureUnit().getUnitName(context);
            //写入数据
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            //写入列名称
            String firstRowText=String.format(Locale.getDefault(),"%s:%s:%s:%s:%s:%s","name","length","width","height","area","volumn");
            // The header and every row use the same six colon-separated columns, and unused
            // columns hold "--".
            bw.write(firstRowText);
            bw.flush();
            bw.newLine();
            //写入数据
            for (int i = 0; i < dataList.size(); i++) {
                ItemAttr dataItem = dataList.get(i);
                //根据不同的数据类型进行不同的转换
                String content = "";
                // Types other than 1, 2 or 3 leave content empty, so an empty line is written for
                // that record.
                if (dataItem.getType() == 1) {
                    String length1 = CommonUtil.mmToMeasureUnit(dataItem.getData(), AppConfig.getMeasureUnit());
                    content = String.format(Locale.getDefault(),"%s:%s:%s:%s:%s:%s", dataItem.getName(), length1 + unitName1, "--", "--", "--", "--");
                } else if (dataItem.getType() == 2) {
                    String length1 = CommonUtil.mmToMeasureUnit(dataItem.getData(), AppConfig.getMeasureUnit());
                    String length2 = CommonUtil.mmToMeasureUnit(dataItem.getData2(), AppConfig.getMeasureUnit());

                    String areaUnitName;
                    String areaValue;
                    // With INCHFR, lengths keep the INCHFR unit name but area is computed and
                    // labelled in plain INCH.
                    if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                        areaUnitName = MeasureUnit.INCH.getUnitName(context);
                        areaValue = product(MeasureUnit.INCH, dataItem.getData(), dataItem.getData2());
                    } else {
                        areaUnitName = unitName1;
                        areaValue = product(AppConfig.getMeasureUnit(), dataItem.getData(), dataItem.getData2());
                    }

                    content = String.format(Locale.getDefault(),"%s:%s:%s:%s:%s:%s", dataItem.getName(), length1 + unitName1, length2 + unitName1, "--", areaValue + areaUnitName + "\u00B2", "--");
                } else if (dataItem.getType() == 3) {
                    String length1 = CommonUtil.mmToMeasureUnit(dataItem.getData(), AppConfig.getMeasureUnit());
                    String length2 = CommonUtil.mmToMeasureUnit(dataItem.getData2(), AppConfig.getMeasureUnit());
                    String length3 = CommonUtil.mmToMeasureUnit(dataItem.getData3(), AppConfig.getMeasureUnit());

                    String areaUnitName;
                    String areaValue;
                    String volumnUnitName;
                    String volumnValue;
                    // Type 3 applies the same INCHFR rule to both area and volume, and the volume
                    // also takes the inch unit name.
                    if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                        areaUnitName = MeasureUnit.INCH.getUnitName(context);
                        volumnUnitName = areaUnitName;
                        areaValue = product(MeasureUnit.INCH, dataItem.getData(), dataItem.getData2());
                        volumnValue = product(MeasureUnit.INCH, dataItem.getData(), dataItem.getData2(), dataItem.getData3());
                    } else {
                        volumnUnitName = unitName1;
                        areaUnitName = unitName1;

                        areaValue = product(AppConfig.getMeasureUnit(), dataItem.getData(), dataItem.getData2());
                        volumnValue = product(AppConfig.getMeasureUnit(), dataItem.getData(), dataItem.getData2(), dataItem.getData3());
                    }

                    content = String.format(Locale.getDefault(),"%s:%s:%s:%s:%s:%s", dataItem.getName(), length1 + unitName1, length2 + unitName1, length3 + unitName1, areaValue + areaUnitName + "\u00B2", volumnValue + volumnUnitName + "\u00B3");
                }
                // Flushing after each row pushes it to the file as it goes rather than only at
                // close.
                bw.write(content);
                bw.newLine();
                bw.flush();
            }
            bw.close();
            flag=true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 导出数据列表到本地XLS文件中
     */
    public static boolean exportXLSToLocal(Context context, List<ItemAttr> dataList, File file) {
        // The file checks match the text export: a null file or failed creation returns false.
        if(file==null) return false;
        if (!file.exists()) {
            try {
                boolean flag=file.createNewFile();
                if(!flag)return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        boolean flag=false;
        try {
            // unitName is read once per export, and every length cell uses it.
            String unitName=AppConfig.getMeasureUnit().getUnitName(context);
            // 创建Excel工作簿
            WritableWorkbook wwb = Workbook.createWorkbook(new FileOutputStream(file));
            // 添加第一个工作表并设置第一个Sheet的名字
            WritableSheet sheet = wwb.createSheet("sheet1", 0);
            //第一行赋值
            Label label1 = new Label(0, 0, "name");
            Label label2 = new Label(1, 0, "length");
            Label label3 = new Label(2, 0, "width");
            Label label4 = new Label(3, 0, "height");
            // Area and volume sit in columns 5 and 6, so column 4 gets no header and no cells.
            Label label5 = new Label(5, 0, "area");
            Label label6 = new Label(6, 0, "volumn");

            sheet.addCell(label1);
            sheet.addCell(label2);
            sheet.addCell(label3);
            sheet.addCell(label4);
            sheet.addCell(label5);
            sheet.addCell(label6);
            // Data rows start at row 1, under header row 0, so row i + 1 holds record i.
            for (int i = 0; i < dataList.size(); i++) {
                ItemAttr excelData = dataList.get(i);
                //根据不同的数据类型进行不同的转换
                String length1 = "";
                // Columns a type does not use are written as empty labels, not "--" as in the text
                // export.
                String length2 = "";
                String length3 = "";
                String area = "";
                String volumn = "";
                if (excelData.getType() == 1) {
                    length1 = CommonUtil.mmToMeasureUnit(excelData.getData(), AppConfig.getMeasureUnit());
                    length1 = String.format(Locale.getDefault(),"%s%s", length1, unitName);
                } else if (excelData.getType() == 2) {
                    length1 = CommonUtil.mmToMeasureUnit(excelData.getData(), AppConfig.getMeasureUnit());
                    length2 = CommonUtil.mmToMeasureUnit(excelData.getData2(), AppConfig.getMeasureUnit());

                    length1 = String.format(Locale.getDefault(),"%s%s", length1, unitName);
                    length2 = String.format(Locale.getDefault(),"%s%s", length2, unitName);

                    String areaUnitName;
                    // As in the text export, INCHFR switches area to INCH.
                    if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                        areaUnitName = MeasureUnit.INCH.getUnitName(context);
                        area = product(MeasureUnit.INCH, excelData.getData(), excelData.getData2());
                    } else {
                        areaUnitName = AppConfig.getMeasureUnit().getUnitName(context);
                        area = product(AppConfig.getMeasureUnit(), excelData.getData(), excelData.getData2());
                    }

                    area = String.format(Locale.getDefault(),"%s%s", area, areaUnitName + "\u00B2");
                } else if (excelData.getType() == 3) {
                    length1 = CommonUtil.mmToMeasureUnit(excelData.getData(), AppConfig.getMeasureUnit());
                    length2 = CommonUtil.mmToMeasureUnit(excelData.getData2(), AppConfig.getMeasureUnit());
                    length3 = CommonUtil.mmToMeasureUnit(excelData.getData3(), AppConfig.getMeasureUnit());

                    length1 = String.format(Locale.getDefault(),"%s%s", length1, unitName);
                    length2 = String.format(Locale.getDefault(),"%s%s", length2, unitName);
                    length3 = String.format(Locale.getDefault(),"%s%s", length3, unitName);

                    String areaUnitName;
                    String volumnUnitName;
                    if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                        areaUnitName = MeasureUnit.INCH.getUnitName(context);
                        volumnUnitName = areaUnitName;

                        area = product(MeasureUnit.INCH, excelData.getData(), excelData.getData2());
                        volumn = product(MeasureUnit.INCH, excelData.getData(), excelData.getData2(), excelData.getData3());
                    } else {
                        areaUnitName = unitName;
                        volumnUnitName = areaUnitName;
                        area = product(AppConfig.getMeasureUnit(), excelData.getData(), excelData.getData2());
                        volumn = product(AppConfig.getMeasureUnit(), excelData.getData(), excelData.getData2(), excelData.getData3());
                    }

                    area = String.format(Locale.getDefault(),"%s%s", area, areaUnitName + "\u00B2");
                    volumn = String.format(Locale.getDefault(),"%s%s", volumn, volumnUnitName + "\u00B3");
                }
                // Each record gets six labels at the header's columns, even when some of them are
                // empty.
                Label name = new Label(0, i + 1, excelData.getName());
                Label l1 = new Label(1, i + 1, length1);
                Label l2 = new Label(2, i + 1, length2);
                Label l3 = new Label(3, i + 1, length3);
                Label area0 = new Label(5, i + 1, area);
                Label volumn0 = new Label(6, i + 1, volumn);

                sheet.addCell(name);
                sheet.addCell(l1);
                sheet.addCell(l2);
                sheet.addCell(l3);
                sheet.addCell(area0);
                sheet.addCell(volumn0);
            }
            // 写入Excel工作表
            wwb.write();
            // 关闭Excel工作薄对象
            wwb.close();
            // flag is set only after write and close succeed; cells are held in memory and reach
            // the file through wwb.write().
            flag=true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * 各边先由毫米换算成unit再相乘（面积、体积），保留两位小数
     */
    private static String product(MeasureUnit unit, double... mm) {
        // The product starts at 1 so the loop can multiply: two sides give an area, three give a
        // volume.
        double value = 1;
        for (double side : mm) {
            // Each side is converted from millimetres before multiplying, so the units scale
            // correctly. If 254 mm converts to 10 inches and 50.8 mm to 2, the area is 10 × 2 = 20
            // rather than a converted 12903.2 mm².
            value *= CommonUtil.convertMeasureValue(side, MeasureUnit.MM, unit);
        }
        // Rounding to two decimals happens once, on the final product, not on each side.
        return CommonUtil.format(value, 2);
    }
}
