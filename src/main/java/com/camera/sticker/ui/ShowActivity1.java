/*
 * Shows a photo and redraws its tag labels from a FeedItem passed as JSON in the "feedItem" extra.
 * The image from the "path" extra goes into iv_picture first. After 200 ms, each tag becomes a
 * LabelView on pictureLayout, placed with the same width-over-1242 scaling the grid uses, and the
 * item's image is set on picture.
 */
package com.camera.sticker.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.camera.sticker.R;
import com.camera.sticker.customview.LabelView;
import com.camera.sticker.model.FeedItem;
import com.camera.sticker.model.TagItem;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity1 extends AppCompatActivity {

    ImageView picture;
    RelativeLayout pictureLayout;
    private ImageView iv_picture;
    private List<TagItem> tagList = new ArrayList<>();
    private FeedItem feedItemClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        String feedJson = getIntent().getStringExtra("feedItem");
        feedItemClass = JSON.parseObject(feedJson, FeedItem.class);
        initView();
        bindPic(feedItemClass, this);
    }

    private void initView() {
        iv_picture = findViewById(R.id.iv_picture);
        iv_picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }


    public void bindPic(FeedItem feedItem, Activity activity) {
        pictureLayout = findViewById(R.id.pictureLayout);
        picture = findViewById(R.id.picture);

        setTagList(feedItem.getTagList());

        Log.e("asdadsdaasasd", pictureLayout.toString());
        pictureLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (TagItem tagItem : getTagList()) {
                    LabelView labelView = new LabelView(activity);
                    labelView.init(tagItem);
                    labelView.draw(pictureLayout, (int) (tagItem.getX() * (pictureLayout.getWidth() / 1242D)), (int) (tagItem.getY() * (pictureLayout.getWidth() / 1242D)), tagItem.isLeft());
                    labelView.wave();

                    // picture is set inside the loop, so it stays unset for an item with no tags.
                    // PhotoListActivity opens this screen only for items that have tags.
                    picture.setImageBitmap(BitmapFactory.decodeFile(feedItem.getImgPath()));
                }
            }
        }, 200L);
        pictureLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000L);
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    /**
     * Replaces the contents but keeps the same list object, which the delayed runnable reads.
     */
    public void setTagList(List<TagItem> tagList) {
        if (this.tagList.size() > 0) {
            this.tagList.clear();
        }
        this.tagList.addAll(tagList);
    }
}
