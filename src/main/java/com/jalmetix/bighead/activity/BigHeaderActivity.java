/*
 * Lets the user build a composite header image from a photo picked in the gallery, an icon chosen
 * from a paged grid, and a line of typed tag text. All choices live in one BigHeadBean. initData
 * loads it from stored JSON, and picker results and grid clicks update it. Typing changes only the
 * preview label, which the save button copies into the bean before writing it back as JSON and
 * rendering it through BitMapUtils into a JPEG file. The view lookups in initView(View) must
 * finish before the data and pager steps run, since those steps write into the looked-up views.
 */
package com.jalmetix.bighead.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solviria.cn.library.CirclePageIndicator;
import com.solviria.cn.library.JazzyViewPager;
import com.solviria.lib.baseui.activity.BaseActivity;
import com.solviria.lib.baseui.utils.EmptyUtils;
import com.solviria.lib.baseui.utils.StatusBarDarkUtil;
import com.solviria.lib.baseui.utils.StatusBarUtils;
import com.example.publiclibrary.PublicInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.jalmetix.bighead.R;
import com.jalmetix.bighead.adapter.BHIconAdapter;
import com.jalmetix.bighead.adapter.MyPagerAdapter;
import com.jalmetix.bighead.bean.BigHeadBean;
import com.jalmetix.bighead.utils.BHSPUtils;
import com.jalmetix.bighead.utils.BitMapUtils;
import com.jalmetix.bighead.utils.GlideLoadPic;
import com.jalmetix.bighead.utils.ImagePickerUtils;
import com.jalmetix.bighead.utils.SDCardUtils;

import io.github.prototypez.appjoint.AppJoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BigHeaderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView mIvUserPic;
    private TextView mTvUserTxt;
    private EditText mEvEditTxt;
    private JazzyViewPager mIconViewpager;
    private CirclePageIndicator mIconPagerIndicator;
    private TextView mTvHeaderTitle;
    private LinearLayout mLlHeader;
    /**
     * In-memory record of the picked photo path, icon resource id and tag text; initData leaves it
     * non-null, and it is persisted only when the save icon is tapped.
     */
    private BigHeadBean BHSpdata;
    private ImageView mIvUserIcon;
    private ImageView mIvExit;
    private ImageView mIvSave;

    private AlertDialog.Builder mCompleteDialog;
    PublicInterface publicInterface= AppJoint.service(PublicInterface.class);

    public static void toBigHeader(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, BigHeaderActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_head;
    }

    @Override
    protected void initView(View view) {
        // Order matters: initView assigns the view fields that initViewPager and initData
        // dereference, so it must run before them.
        initHeader();
        initView();
        initViewPager();
        initData();
        initImagepicker();
    }

    private void initHeader() {
        mTvHeaderTitle = findViewById(R.id.tv_header_title);
        mTvHeaderTitle.setVisibility(View.INVISIBLE);
        mLlHeader = findViewById(R.id.header_wrap);
        mLlHeader.setBackgroundColor(getResources().getColor(R.color.pink));
        mIvExit = findViewById(R.id.iv_header_back);
        mIvExit.setOnClickListener(this);
        mIvSave = findViewById(R.id.iv_header_save);
        mIvSave.setVisibility(View.VISIBLE);
        mIvSave.setOnClickListener(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#434343"));
        StatusBarDarkUtil.setStatusBarMode(this, true);
    }

    private void initView() {
        mIvUserPic = findViewById(R.id.iv_pic_user);
        mIvUserIcon = findViewById(R.id.iv_icon_user);
        mTvUserTxt = findViewById(R.id.tv_txt_user);
        mEvEditTxt = findViewById(R.id.ev_edit_txt);
        mIconViewpager = findViewById(R.id.icon_attach_pager);
        mIconPagerIndicator = findViewById(R.id.icon_attach_indicator);
        mIvUserPic.setOnClickListener(this);

        mEvEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the edit field into the preview label on every change; the save handler
                // reads the label, not the edit field, so this copy is what gets persisted.
                mTvUserTxt.setText(mEvEditTxt.getText().toString());
            }
        });
        mCompleteDialog = new AlertDialog.Builder(this);
        mCompleteDialog.setTitle(R.string.custom_dialog_title);
        mCompleteDialog.setMessage(R.string.custom_dialog_content);
        mCompleteDialog.setNegativeButton(R.string.custom_dialog_sure, null);
    }

    private void initData() {
        try {
            // Any parse failure, including malformed stored JSON, is handled the same way as
            // having no saved data.
            BHSpdata = new Gson().fromJson(BHSPUtils.getBHBean(BigHeaderActivity.this, null), new TypeToken<BigHeadBean>() {
            }.getType());
        }catch (Exception e){
            BHSpdata=null;
        }
        if (BHSpdata == null) {
            // With no usable saved data, the first bundled icon, a default tag text and the
            // placeholder photo are used.
            BHSpdata = new BigHeadBean();
            BHSpdata.setBHIcon(R.mipmap.custom_bhicon_1);
            BHSpdata.setBHTagTxt("小可爱");

            GlideLoadPic.GlideToIV(mIvUserPic, R.mipmap.ic_default_logo);
            GlideLoadPic.GlideToIV(mIvUserIcon, BHSpdata.getBHIcon());
            mTvUserTxt.setText(BHSpdata.getBHTagTxt());
        } else {
            // A saved record without a picked photo still falls back to the placeholder image.
            if (EmptyUtils.isEmpty(BHSpdata.getBHImgPath())) {
                GlideLoadPic.GlideToIV(mIvUserPic, R.mipmap.ic_default_logo);
            } else {
                GlideLoadPic.GlideToIV(mIvUserPic, BHSpdata.getBHImgPath());
            }
            GlideLoadPic.GlideToIV(mIvUserIcon, BHSpdata.getBHIcon());
            mTvUserTxt.setText(BHSpdata.getBHTagTxt());
        }
    }

    private void initViewPager() {
        //获取标签string信息
        Resources resources = getResources();
        String resName = "custom_bg_bh_icon";
        // A comma-separated list of tag labels is held in a string resource; its length decides
        // how many icons the pager offers.
        int string_id = resources.getIdentifier(resName, "string", getPackageName());
        String[] tagStrs = getResources().getString(string_id).split(",");
        for (String tagStr : tagStrs) {
            Log.e("debug", tagStr);
        }
        //分页数的大小
        int PageCount = 12;
        // Each page holds at most 12 icons, or fewer when there are fewer tags overall; with four
        // grid columns, a full page is three rows.
        PageCount = PageCount > tagStrs.length ? tagStrs.length : PageCount;
        int[] imgIds = new int[PageCount];
        String[] iconTxt = new String[PageCount];
        //创建view的list 一个view对应viewpager一页
        List<View> viewList = new ArrayList<>();
        //记录每个PageCount的索引，为一页的头部
        int mapX = 0;
        //记录是属于第几页数据
        int ItemX = 0;
        //循环遍历并填充imgIds
        for (String string : tagStrs) {
            // Icons are matched to tags by position: the n-th tag pairs with custom_bhicon_n,
            // counting from 1, and mapX counts the tags consumed so far.
            int icon_id = resources.getIdentifier("custom_bhicon_" + (++mapX), "mipmap", getPackageName());
            int index = ItemX % PageCount;
            imgIds[index] = icon_id;
            iconTxt[index] = string;
            //添加一页数据 设置下一页的头部
            if (((index + 1) == PageCount) || mapX == tagStrs.length) {
                viewList.add(getPagerGridView(4, new BHIconAdapter(this, imgIds)));
                imgIds = new int[(tagStrs.length - mapX) > PageCount ? PageCount : (tagStrs.length - mapX)];
                iconTxt = new String[(tagStrs.length - mapX) > PageCount ? PageCount : (tagStrs.length - mapX)];
            }
            ItemX++;
        }
        MyPagerAdapter adapter = new MyPagerAdapter(viewList, mIconViewpager);
        mIconViewpager.setAdapter(adapter);
        mIconViewpager.setCurrentItem(0);
        mIconPagerIndicator.setViewPager(mIconViewpager);
    }

    /**
     * Builds one pager page as a grid; the transparent selector and cache hint suppress the
     * default press highlight and background, and item clicks go to this activity's onItemClick.
     */
    private GridView getPagerGridView(int columns, BaseAdapter adapter) {
        GridView gridView = new GridView(this);
        gridView.setNumColumns(columns);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setVerticalSpacing(30);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    private void initImagepicker() {
        // Sets up the picker during view initialization, before any tap on the photo can open it,
        // with single selection, a focus length of 320 and an output length of 1000.
        ImagePickerUtils.init();
        ImagePickerUtils.setOneSelected();
        ImagePickerUtils.setFocusLength(this, 320f);
        ImagePickerUtils.setOutLength(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x11 is the request code used when onClick launches the picker; results from other
        // requests, or returns without items, are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 0x11) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the in-memory record changes here; the path is stored when the user taps save.
            BHSpdata.setBHImgPath(images.get(0).path);
            GlideLoadPic.GlideToIV(mIvUserPic, BHSpdata.getBHImgPath());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvExit) {
            finish();
        } else if (view == mIvSave) {
            // The label text, kept in sync with the edit field, becomes the saved tag. The JSON is
            // written before the image, so the chosen settings persist even if writing the file
            // throws an IOException.
            BHSpdata.setBHTagTxt(mTvUserTxt.getText().toString());
            BHSPUtils.saveBHBean(BigHeaderActivity.this, new Gson().toJson(BHSpdata));
            saveBitmaptoFile(BitMapUtils.syntheticImg(this, BHSpdata));
        } else if (view == mIvUserPic) {
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, 0x11);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked item view carries its icon's drawable resource id under this tag key; the id
        // is stored in the record and set on the icon view directly, without Glide.
        int tag = (int) view.getTag(R.id.bh_icon_tag_txt);
        BHSpdata.setBHIcon(tag);
        mIvUserIcon.setImageResource(tag);
    }

    private void saveBitmaptoFile(Bitmap bitmap) {
        // The millisecond timestamp in the name keeps each save in its own file rather than
        // overwriting the previous one.
        String fileName = "BIG_HEADER" + System.currentTimeMillis() + ".jpg";
        File file = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath(), fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // A quality of 100 is the maximum JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Reached only when the file was written without an IO exception; on failure, the
            // stack trace is printed and no success dialog appears.
            publicInterface.savePicture(bitmap);
            // Passing false hides the dialog's close icon, leaving the confirm button as the
            // visible way to leave it.
            DialogSaveSuccess2 dialogSaveSuccess2 = new DialogSaveSuccess2(this,false);
            dialogSaveSuccess2.show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
