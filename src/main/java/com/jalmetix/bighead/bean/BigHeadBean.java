package com.jalmetix.bighead.bean;

/** The add-V screen's saved state: the badge icon's resource id, the tag text and the picked photo's path. */
public class BigHeadBean {
    private int bhIcon;
    private String bhTagTxt;
    private String bhImgPath;

    public int getBHIcon() {
        return bhIcon;
    }

    public void setBHIcon(int bhIcon) {
        this.bhIcon = bhIcon;
    }

    public String getBHTagTxt() {
        return bhTagTxt;
    }

    public void setBHTagTxt(String bhTagTxt) {
        this.bhTagTxt = bhTagTxt;
    }

    public String getBHImgPath() {
        return bhImgPath;
    }

    public void setBHImgPath(String bhImgPath) {
        this.bhImgPath = bhImgPath;
    }
}
