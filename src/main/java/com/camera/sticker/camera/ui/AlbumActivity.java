/*
 * onCreate reads every image path from the MediaStore into the grid, and a grid tap hands the path
 * to choose, which switches the screen from the grid to the label panel. choose sets mImgPath and
 * resets mTags; each finger-up on the picture then runs addLabel, which appends to mTags and draws
 * the label. save reads the same two fields to build the FeedItem, which it prepends to the JSON
 * list in preferences before posting it and opening the save dialog.
 */
package com.camera.sticker.camera.ui;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.sticker.App;
import com.camera.sticker.R;
import com.camera.sticker.base.BaseActivity;
import com.camera.sticker.common.util.DataUtils;
import com.camera.sticker.common.util.FileUtils;
import com.camera.sticker.common.util.StringUtils;
import com.camera.sticker.customview.LabelView;
import com.camera.sticker.model.FeedItem;
import com.camera.sticker.model.TagItem;
import com.camera.sticker.ui.PhotoSaveDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The sticker flow's start: the device's photos in a grid. A tapped photo is copied into the
 * app's photo folder and shown for labelling: each tap on it places the typed label there. Save
 * stores the labelled photo first in "FEED_INFO", posts it on EventBus and saves the picture.
 */
public class AlbumActivity extends BaseActivity {

    /** Label points are kept against an image this wide, as the photo list reads them. */
    private static final double IMAGE_WIDTH = 1242D;

    private GridView mGvAlbum;
    private View mLlLabel;
    private RelativeLayout mPictureLayout;
    private EditText mEtLabel;
    /**
     * Path of the copy made by choose, so what save stores is the app's own copy, not the gallery
     * original.
     */
    private String mImgPath;
    /**
     * Labels of the shown photo in tap order; save hands the FeedItem a new list, so later taps do
     * not change an item already saved.
     */
    private final List<TagItem> mTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        mGvAlbum = findViewById(R.id.gv_album);
        mLlLabel = findViewById(R.id.ll_label);
        mPictureLayout = findViewById(R.id.pictureLayout);
        mEtLabel = findViewById(R.id.et_label);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // Only the finger-up places a label, so a drag gives one label at the release point;
        // returning true keeps this listener receiving the rest of the gesture after the down
        // event.
        mPictureLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                addLabel((int) event.getX(), (int) event.getY());
            }
            return true;
        });
        List<String> photos = new ArrayList<>();
        // Only the file path column is read, newest added first; a null cursor leaves the grid
        // empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        // Resource 0 is never inflated because getView builds its own ImageView for each cell.
        mGvAlbum.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(AlbumActivity.this);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
                BitmapFactory.Options thumbnail = new BitmapFactory.Options();
                // Decodes at one eighth of each side, so a 4000x3000 photo becomes 500x375,
                // keeping the grid's bitmaps small.
                thumbnail.inSampleSize = 8;
                cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position), thumbnail));
                return cell;
            }
        });
        // The list is the adapter's own data, so a grid position indexes the same path.
        mGvAlbum.setOnItemClickListener((parent, view, position, id) -> choose(photos.get(position)));
    }

    /** Copies the photo into the app's folder and shows the copy for labelling. */
    private void choose(String path) {
        // The timestamp name gives each pick a new file, so picking the same photo again does not
        // overwrite a copy an earlier saved item may point to.
        File copy = new File(FileUtils.getInst().getPhotoSavedPath(), "src_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On failure the screen stays on the grid, and mImgPath and mTags keep their earlier
            // values.
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mImgPath = copy.getPath();
        // Cleared so labels placed on a previously chosen photo are not saved with this one.
        mTags.clear();
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(BitmapFactory.decodeFile(mImgPath));
        mGvAlbum.setVisibility(View.GONE);
        mLlLabel.setVisibility(View.VISIBLE);
    }

    /** Places the typed label at (x, y) of the shown photo, extending towards the wider side. */
    private void addLabel(int x, int y) {
        String name = mEtLabel.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "请先输入标签", Toast.LENGTH_SHORT).show();
            return;
        }
        // Converts view pixels to the stored width: a layout 621 px wide gives scale 2.0, so a tap
        // at (300, 400) is stored as (600, 800).
        double scale = IMAGE_WIDTH / mPictureLayout.getWidth();
        // The side is chosen from the view position: with width 621, width / 2 is 310 in integer
        // division, so x = 300 extends to the right.
        TagItem tag = new TagItem(name, x * scale, y * scale, x < mPictureLayout.getWidth() / 2);
        mTags.add(tag);
        LabelView label = new LabelView(this);
        label.init(tag);
        label.draw(mPictureLayout, x, y, tag.isLeft());
        // Emptying the field means the next tap needs newly typed text before it places anything.
        mEtLabel.setText("");
    }

    private void save() {
        FeedItem feedItem = new FeedItem(mImgPath, new ArrayList<>(mTags));
        String json = DataUtils.getStringPreferences(App.getApp(), "FEED_INFO");
        // An empty stored value starts a new list instead of being parsed.
        List<FeedItem> feedList = StringUtils.isNotEmpty(json) ? JSON.parseArray(json, FeedItem.class) : new ArrayList<>();
        // Index 0 keeps the list newest first.
        feedList.add(0, feedItem);
        DataUtils.setStringPreferences(App.getApp(), "FEED_INFO", JSON.toJSONString(feedList));
        EventBus.getDefault().post(feedItem);
        new PhotoSaveDialog(this).bindPic(feedItem, this).show();
    }
}
