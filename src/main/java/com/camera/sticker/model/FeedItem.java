/*
 * A plain bean that AlbumActivity stores, as a fastjson list, under "FEED_INFO"; its getters and
 * setters are what fastjson reads and writes.
 */
package com.camera.sticker.model;

import java.util.ArrayList;
import java.util.List;

/** A saved photo with its labels; choose marks it in the list's delete mode. */
public class FeedItem {
    private String imgPath;
    /**
     * Starts as an empty list, so an item made with the no-argument constructor has no null list.
     */
    private List<TagItem> tagList = new ArrayList<>();
    private boolean choose;

    /**
     * The no-argument constructor lets fastjson build items when the stored list is parsed.
     */
    public FeedItem() {
    }

    public FeedItem(String imgPath, List<TagItem> tagList) {
        this.imgPath = imgPath;
        this.tagList = tagList;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
