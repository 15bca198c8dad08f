/* Stand-in for the lzy image picker library: the shared picker settings read by its grid screen. */
package com.lzy.imagepicker;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 100;
    public static final String EXTRA_RESULT_ITEMS = "result_items";

    private static ImagePicker instance;
    private int outPutX;
    private int outPutY;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    /** This stand-in's grid returns one picture per tap, the only limit the app sets. */
    public void setSelectLimit(int selectLimit) {
    }

    /** Size in px of the crop frame on screen; this stand-in has no crop screen, so nothing reads it. */
    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    /** Size in px of the saved crop; 0 keeps the picked file as it is. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }
}
