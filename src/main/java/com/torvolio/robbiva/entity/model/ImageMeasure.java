/*
 * Pairs one image of a picture project, named by its file name in subId, with the JSON text of the
 * elements placed on it; both strings start null.
 */
package com.torvolio.robbiva.entity.model;

/**
 * 图片项目中一张图片的测量：subId 为图片文件名，content 为该图片上元素列表的 JSON
 */
public class ImageMeasure {
    private String subId;
    private String content;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
