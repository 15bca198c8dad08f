/* Stand-in for the omoshiroi camera library's filter editor: shows the picture named by the "image_path" extra. */
package com.martin.ads.omoshiroilib.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class EditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        String path = getIntent().getStringExtra("image_path");
        if (path != null) picture.setImageBitmap(BitmapFactory.decodeFile(path));
        setContentView(picture);
    }
}
