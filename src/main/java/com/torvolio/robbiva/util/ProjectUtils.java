/*
 * Converts project content between JSON and drawing elements with Gson. Project content is a JSON
 * array of ImageMeasure entries. Each entry carries a subId and keeps its elements as a nested
 * JSON string in its content. updateORMProject rewrites that nested JSON for matching entries and
 * returns the new project JSON. The toBaseElement methods read the nested JSON back and turn each
 * generic Element into its concrete drawlib subclass.
 */
package com.torvolio.robbiva.util;

import android.util.Log;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvolio.drawlib.constant.ElementType;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.ImageElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;
import com.torvolio.robbiva.entity.Element;
import com.torvolio.robbiva.entity.model.ImageMeasure;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProjectUtils {
    private static final String TAG = ProjectUtils.class.getSimpleName();


    /**
     * Every entry whose subId matches gets the same element list. When none match, the returned
     * JSON holds the same entries, re-serialised. The project object is only read, so the caller
     * must store the returned string.
     */
    public static String updateORMProject(ORMProject project, List<BaseElement> elements, String subId) {
        Type type = new TypeToken<ArrayList<ImageMeasure>>() {
        }.getType();
        // The content must hold a JSON array; for null or empty content Gson returns null and the
        // loop fails.
        List<ImageMeasure> measures = new Gson().fromJson(project.getContent(), type);
        for (ImageMeasure measure : measures) {
            // Calls equals on the stored subId, so an entry without one throws; the lookup in
            // toBaseElement(content, subId) calls it on the argument instead.
            if (measure.getSubId().equals(subId))
                measure.setContent(new Gson().toJson(elements));
        }
        String content = new Gson().toJson(measures);
        Log.e(TAG, "content = " + content);
        return content;

    }

    /**
     * Works in two steps. The content is parsed into the generic Element type. Each element is
     * then written back to JSON and parsed again as the subclass picked by its elementType code,
     * so the subclass fields fill from the same JSON names. Elements with an unknown type code are
     * dropped silently.
     */
    public static List<BaseElement> toBaseElement(String content) {
        Type type = new TypeToken<ArrayList<Element>>() {
        }.getType();
        List<Element> elements = new Gson().fromJson(content, type);
        List<BaseElement> result = new ArrayList<>();
        for (Element element : elements) {
            BaseElement baseElement = null;
            if (element.getElementType() == ElementType.LINE.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), LineElement.class);
            } else if (element.getElementType() == ElementType.ARC.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), ArcElement.class);
            } else if (element.getElementType() == ElementType.NURBS.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), NurbsElement.class);
            } else if (element.getElementType() == ElementType.BLOCK.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), BaseBlockElement.class);
            } else if (element.getElementType() == ElementType.STAIRS.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), StairsElement.class);
            } else if (element.getElementType() == ElementType.SQUARE.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), SquareElement.class);
            } else if (element.getElementType() == ElementType.CYLINDER.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), CylinderElement.class);
            } else if (element.getElementType() == ElementType.IMAGE.getType()) {
                baseElement = new Gson().fromJson(new Gson().toJson(element), ImageElement.class);
            }
            if (baseElement != null) {
                result.add(baseElement);
            }
        }
        return result;
    }


    /**
     * Elements of all matching entries are merged in list order. No match yields an empty list,
     * and a null subId throws.
     */
    public static List<BaseElement> toBaseElement(String content, String subId) {
        Type type = new TypeToken<ArrayList<ImageMeasure>>() {
        }.getType();
        List<ImageMeasure> measures = new Gson().fromJson(content, type);
        List<BaseElement> result = new ArrayList<>();
        for (ImageMeasure measure : measures) {
            if (subId.equals(measure.getSubId())) {
                result.addAll(toBaseElement(measure.getContent()));
            }
        }


        return result;
    }


    public static List<ImageMeasure> toImageMeasures(String content) {
        // Logs the whole content at error level on every call, straight through android Log.
        Log.e(TAG, "toImageMeasures content = " + content);
        Type type = new TypeToken<ArrayList<ImageMeasure>>() {
        }.getType();
        List<ImageMeasure> measures = new Gson().fromJson(content, type);
        return measures;
    }

}
