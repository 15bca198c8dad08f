package com.example.publiclibrary;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

/** What the app offers its feature modules: ads and the gallery. Obtained through AppJoint.service. */
public interface PublicInterface {
    /** Shows an information-flow ad in adLayout. */
    void showInfo(FrameLayout adLayout);

    /** Plays a reward video over the screen in front. */
    void showVideo();

    /** Puts the picture into the device's gallery. */
    void savePicture(Bitmap bitmap);
}
