/*
 * Shows the image file whose path arrives in the "path" extra, decoded at full size; a file that
 * cannot be decoded leaves the picture empty.
 */
package com.camera.sticker.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.camera.sticker.R;

public class ShowActivity extends AppCompatActivity {

	private ImageView picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);
		initView();
	}

	private void initView() {
		picture= findViewById(R.id.picture);
		picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
	}
}
