/*
 * A plain holder filled through its setters; the ids stay 0 and the title stays null until set.
 */
package com.pelvomex.cn;

/** One home-screen function: icon, background and title. */
public class IndexBean {
    private int resId;
    private int bgResId;
    private String title;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
