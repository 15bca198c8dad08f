/*
 * Shows the photos stored in the FEED_INFO preference in a two-column grid, and lets the user
 * delete several of them at once. The preference holds the feed as a JSON array of FeedItem. It is
 * read once in onCreate and written again after each deleted entry and after each FeedItem that
 * arrives through EventBus. feedList is the one list shared by the activity and the adapter: every
 * adapter is built or reset with it, so the adapter's items and feedList are the same object. The
 * trash icon enters delete mode, and confirming the dialog removes the chosen files and entries
 * and leaves that mode.
 */
package com.camera.sticker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.sticker.App;
import com.camera.sticker.R;
import com.camera.sticker.base.BaseActivity;
import com.camera.sticker.common.util.DataUtils;
import com.camera.sticker.common.util.StringUtils;
import com.camera.sticker.customview.LabelView;
import com.camera.sticker.model.FeedItem;
import com.camera.sticker.model.TagItem;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    LinearLayout mLlEmpty;
    ImageView iv_delete;
    TextView btn_delete;
    ImageView btn_back;
    private String TAG="PhotoListActivity";
    private PictureAdapter mAdapter;
    /**
     * Starts empty, so a missing FEED_INFO still leaves a usable list for the adapter.
     */
    private List<FeedItem> feedList = new ArrayList<>();
    Context context;
    private void initId() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mLlEmpty = findViewById(R.id.ll_empty);
        iv_delete = findViewById(R.id.iv_delete);
        btn_delete = findViewById(R.id.btn_delete);
        btn_back = findViewById(R.id.btn_back);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_photo_list2);
        initId();
        //注册事件
        EventBus.getDefault().register(this);

        // When StringUtils.isNotEmpty rejects the stored string, feedList stays the empty list
        // from the field; otherwise it becomes the parsed list, in stored order.
        String feedInfoJson = DataUtils.getStringPreferences(App.getApp(), "FEED_INFO");
        if (StringUtils.isNotEmpty(feedInfoJson)) {
            feedList = JSON.parseArray(feedInfoJson, FeedItem.class);
        }
        Log.e("adddas",feedInfoJson);
        Log.e("adddas",feedList.toString());

        // With no photos the trash icon is hidden, so delete mode cannot be entered until a
        // FeedItem event shows it again.
        if (feedList.size() == 0){
            mLlEmpty.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
        }else {
            mLlEmpty.setVisibility(View.GONE);
        }
        // initView has to run after feedList is settled, because the first adapter keeps a
        // reference to that list object.
        initView();
    }

    private void initView() {
        // With nothing chosen, confirming does nothing and delete mode stays on.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            new DeleteDialog2(PhotoListActivity.this , new DeleteDialog2.OnClickListener() {
                @Override
                public void onClick() {
                    if (mAdapter.deleteList().size() > 0) {
                        // For each chosen item, the image file is deleted, the entry is removed
                        // from feedList by equals, and the remaining list is saved. For example,
                        // choosing 3 of 5 photos writes FEED_INFO three times, with 4, 3 and then
                        // 2 entries.
                        for (int i = 0; i < mAdapter.deleteList().size(); i++) {
                            deleteSingleFile(mAdapter.deleteList().get(i).getImgPath());
                            feedList.remove(mAdapter.deleteList().get(i));
                            DataUtils.setStringPreferences(App.getApp(), "FEED_INFO", JSON.toJSONString(feedList));
                            Log.e(TAG, ">>>>>>feedList.size: +" + feedList.size());
                            if (feedList.size() == 0) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                iv_delete.setVisibility(View.GONE);
                            }
                        }
                        mRecyclerView.setItemViewCacheSize(feedList.size());
                        // setList also clears deleteList and the marks and hides the choose marks,
                        // leaving delete mode.
                        mAdapter.setList(PhotoListActivity.this,feedList,false);
                        mAdapter.notifyDataSetChanged();
                        btn_delete.setVisibility(View.GONE);
                    }
                }
            }).show();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(v->{
            btn_delete.setVisibility(View.VISIBLE);
            // A new adapter is built on the same feedList with marks shown, so selections made
            // before this are dropped with the old adapter and their marks cleared.
            mAdapter = new PictureAdapter(PhotoListActivity.this, feedList, true);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        });
        btn_back.setOnClickListener(v->{
            finish();
        });

        // The first adapter hides the choose marks, and its constructor clears isChoose on every
        // item.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PictureAdapter(PhotoListActivity.this, feedList, false);
        mRecyclerView.setAdapter(mAdapter);

    }



    /**
     * 删除单个文件
     * @param filePath 要删除的文件的文件名
     */
    private void deleteSingleFile(String filePath) {
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        File file = new File(filePath);
        // Only an existing plain file is deleted. A missing path or a directory shows one toast
        // and a failed delete shows another, and the caller goes on in every case.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
            } else {
                Toast.makeText(context,"删除单个文件" + filePath + "失败！",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context,"删除单个文件失败：" + filePath + "不存在！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the full paths of the image files directly inside strPath, in listFiles order.
     * Returns null when listFiles gives null, which happens when strPath is not a directory or
     * cannot be read.
     */
    public List<String> getPictures(String strPath) {
        List<String> list = new ArrayList<>();

        File file = new File(strPath);
        File[] allFiles = file.listFiles();
        if (allFiles==null)
            return null;
        for (int i = 0; i < allFiles.length; i++) {
            File f = allFiles[i];
            if (f.isFile()) {
                // The suffix starts at the last dot of the whole path and is compared lower-cased.
                // /dcim/IMG_1.JPG is kept, while /a.b/photo yields .b/photo and is skipped.
                int idx = f.getPath().lastIndexOf(".");
                if (idx > 0) {
                    String suffix = f.getPath().substring(idx);
                    if (suffix.toLowerCase().equals(".jpg") ||
                            suffix.toLowerCase().equals(".jpeg") ||
                            suffix.toLowerCase().equals(".bmp") ||
                            suffix.toLowerCase().equals(".png") ||
                            suffix.toLowerCase().equals(".gif")) {
                        list.add(f.getPath());
                    }
                }
            }
        }
        return list;
    }

    //在activity中重写onEventMainThread方法
    public void onEventMainThread(FeedItem feedItem) {
        // EventBus calls this on the main thread for each posted FeedItem while the activity is
        // registered. The item goes to index 0, so the grid shows the newest photo first.
        if(feedList==null){
            feedList = new ArrayList<>();
        }
        feedList.add(0,feedItem);

        DataUtils.setStringPreferences(App.getApp(), "FEED_INFO", JSON.toJSONString(feedList));
        // After an add the list is never empty, so the empty view hides and the trash icon shows.
        mLlEmpty.setVisibility(View.GONE);
        iv_delete.setVisibility(View.VISIBLE);

        // The choose marks stay shown only in delete mode, where the delete button is shown.
        mAdapter.setList(this,feedList,btn_delete.getVisibility() == View.VISIBLE);
        // setList also resets every isChoose and deleteList, so choices made before the event are
        // dropped.
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep the destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holds one grid cell's views and its own copy of the bound item's tags. The delayed label
     * drawing in onBindViewHolder reads that copy.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout pictureLayout;
        ImageView picture;
        ImageView mIv_choose;
        private List<TagItem> tagList = new ArrayList<>();
        public ViewHolder(View view) {
            super(view);
            this.pictureLayout = view.findViewById(R.id.pictureLayout);
            this.picture = view.findViewById(R.id.picture);
            this.mIv_choose = view.findViewById(R.id.iv_choose);
        }

        public List<TagItem> getTagList() {
            return tagList;
        }

        /**
         * Replaces the contents but keeps the same list object, so a runnable still pending from
         * an earlier bind draws the latest tags.
         */
        public void setTagList(List<TagItem> tagList) {
            if (this.tagList.size() > 0){
                this.tagList.clear();
            }
            this.tagList.addAll(tagList);
        }
    }

    /**
     * The choice state lives on each FeedItem's isChoose flag, and deleteList keeps the chosen
     * items in the order they were tapped. isVisibility only decides whether the marks are drawn.
     */
    public class PictureAdapter extends RecyclerView.Adapter<PhotoListActivity.ViewHolder> {

        private List<FeedItem> items = new ArrayList<>();
        private List<FeedItem> deleteList = new ArrayList<>();


        private boolean isVisibility;
        private Context context;

        /**
         * The list is kept by reference and every item's isChoose is reset, so a new adapter
         * starts with no marks even though the items are shared with the activity.
         */
        public PictureAdapter(Context context, List<FeedItem> items, boolean isShow) {
            this.context = context;
            this.items = items;
            this.isVisibility = isShow;
            for (FeedItem item : items) item.setChoose(false);
        }

        public List<FeedItem> deleteList() {
            return deleteList;
        }
        public void setList(Context context, List<FeedItem> items, boolean isShow) {
            this.deleteList.clear();
            this.items = items;
            for (FeedItem item : items) item.setChoose(false);
            this.isVisibility = isShow;
            this.context = context;
        }

        @Override
        public PhotoListActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
            return new PhotoListActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoListActivity.ViewHolder holder, final int position) {

            // Each bind decodes the full image file on the main thread. An undecodable file makes
            // decodeFile return null, which leaves the picture empty.
            final FeedItem feedItem = items.get(position);
            holder.picture.setImageBitmap(BitmapFactory.decodeFile(feedItem.getImgPath()));

            holder.setTagList(feedItem.getTagList());

            // Runs 200 ms later on the UI thread and reads pictureLayout's width at that time. An
            // unmeasured layout gives width 0, which puts every label at 0,0.
            holder.pictureLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Labels of an earlier bind are removed first, so a rebound cell shows only
                    // the labels of the photo it shows now.
                    for (int i = holder.pictureLayout.getChildCount() - 1; i >= 0; i--) {
                        if (holder.pictureLayout.getChildAt(i) instanceof LabelView) holder.pictureLayout.removeViewAt(i);
                    }
                    for (TagItem tagItem : holder.getTagList()) {
                        LabelView labelView = new LabelView(PhotoListActivity.this);
                        labelView.init(tagItem);
                        // x and y are scaled by the same factor, the layout width divided by 1242.
                        // In a 621-pixel-wide cell the factor is 0.5, so a tag at 400,300 is drawn
                        // at 200,150.
                        labelView.draw(holder.pictureLayout, (int) (tagItem.getX() * (holder.pictureLayout.getWidth() / 1242D)), (int) (tagItem.getY() * (holder.pictureLayout.getWidth() / 1242D)), tagItem.isLeft());
                        labelView.wave();
                    }

                }
            }, 200L);

            // A tagged photo opens ShowActivity1 with its path and the item as JSON so the labels
            // can be redrawn. An untagged photo opens ShowActivity with the path only.
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    if(feedItem.getTagList().size()>0){
                        Log.e(TAG, "onClick: EEEEEEEEEEEE:"+feedItem.getTagList().size() );
                        Intent intent = new Intent(view.getContext(), ShowActivity1.class);
                        FeedItem feedItem = items.get(position);
                        intent.putExtra("path",feedItem.getImgPath());
                        Log.e(TAG, "onClick: 1111111>>>>>>>>"+feedItem.getImgPath() );
                        intent.putExtra("feedItem", JSON.toJSONString(feedItem));
                        view.getContext().startActivity(intent);
                    }else {
                        Log.e(TAG, "onClick: EEEEEEEEEEEE:"+feedItem.getTagList().size() );

                            Intent intent = new Intent(view.getContext(), ShowActivity.class);
                            intent.putExtra("path", feedItem.getImgPath());
                            Log.e(TAG, "onClick: 22222>>>>>>>>"+feedItem.getImgPath() );

                            view.getContext().startActivity(intent);
                    }
                }
            });

            // Here items and feedList are the same list, so indexing feedList gives the bound
            // item.
            if (feedList.get(position).isChoose()){
                //选中
                holder.mIv_choose.setImageResource(R.drawable.icon_pitchon);
            }else {
                holder.mIv_choose.setImageResource(R.drawable.icon_yuan);
            }
            if (isVisibility) {
                holder.mIv_choose.setVisibility(View.VISIBLE);
            } else {
                holder.mIv_choose.setVisibility(View.INVISIBLE);

            }
            // Choosing a mark appends the item to deleteList, and unchoosing removes the entries
            // equal to it, so the flag and the list stay in step.
            holder.mIv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedList.get(position).isChoose()){
                        feedList.get(position).setChoose(false);
                        for(int i = 0; i < deleteList.size(); i++) {
                            FeedItem item = deleteList.get(i);

                            if (item.equals(items.get(position))) {
                                deleteList.remove(item);
                            }
                        }
                        holder.mIv_choose.setImageResource(R.drawable.icon_yuan);
                    }else {
                        //选中
                        feedList.get(position).setChoose(true);
                        deleteList.add(items.get(position));
                        holder.mIv_choose.setImageResource(R.drawable.icon_pitchon);
                    }


                    // Rebinds every cell, which draws the tag labels again.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onViewRecycled(PhotoListActivity.ViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
