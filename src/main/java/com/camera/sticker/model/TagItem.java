package com.camera.sticker.model;

/** One label on a photo: its text, its point against a 1242 px wide image, and the side it extends to. */
public class TagItem {
    private String name;
    private double x;
    private double y;
    private boolean left;

    public TagItem() {
    }

    public TagItem(String name, double x, double y, boolean left) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.left = left;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /** true: the label extends to the right of its point. */
    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
