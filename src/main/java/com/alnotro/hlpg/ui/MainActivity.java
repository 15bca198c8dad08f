/*
 * Builds the home screen, links each entry point to the screen it opens, and checks runtime
 * permissions before any feature that needs the camera or storage. initView finds the views, fills
 * a sideways feature list and a one-image carousel, and attaches click handlers. The three
 * features on the buttons can also be reached from the list items in onItemClick. A storage-gated
 * action either runs at once or requests the permission with code 1, 2 or 3, and
 * onRequestPermissionsResult resumes that same action. A gallery pick returns through
 * onActivityResult, which resolves a file path for the editor. Back presses use a two-second
 * window before offering an exit dialog.
 */
package com.alnotro.hlpg.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.lib.baseui.activity.BaseActivity;
import com.solviria.lib.baseui.refresh.BaseRvAdapter;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.ui.PhotoListActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelvomex.cn.ArcView;
import com.pelvomex.cn.BannerImageLoaderImpl;
import com.pelvomex.cn.IndexBean;
import com.pelvomex.cn.IndexFuncAdapter;
import com.pelvomex.cn.ui.WebAdActivity;
import com.alnotro.hlpg.ad.dialog.ExitDialog;
import com.alnotro.hlpg.ad.dialog.UserPolicyDialog;
import com.alnotro.hlpg.ad.helper.BannerHelper;
import com.alnotro.hlpg.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;
import com.pelvomex.cn.R;
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    private static final String TAG = "SplashActivity";
    /**
     * Activity-result codes. They share numbers with the permission request codes 1 to 3, but they
     * arrive through onActivityResult rather than the permission callback, so the two never
     * collide.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;
    private ImageView mIvCamera;
    private Banner mBanner;
    private RecyclerView mRvFunc;
    /**
     * Epoch milliseconds of the last back press that was counted. Starting at zero makes the first
     * press always fall outside the two-second window.
     */
    private long firstTime = 0;
    private IndexFuncAdapter mIndexFuncAdapter;
    private RelativeLayout mRlScrollTopView, mLandVideoDrawLayout;
    private ArcView mArcView;
    private FrameLayout mBannerLayout;


    private long mExitTime;
    private long mBackPressedTime;
    /**
     * Handler bound to the thread that creates the activity. handleMessage only defers to the base
     * class, so the messages posted here (what 0, 1 and 2) cause no action in this class, and
     * onDestroy clears any that are still pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Static launcher so another screen can open the home page with only a BaseActivity reference.
     */
    public static void startActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Called by BaseActivity with the inflated root. The adapter gets its listener, layout manager
     * and RecyclerView before initRv hands it the three cards, and initHeight queues its resizes
     * only after the views are found.
     */
    @Override
    protected void initView(View mRootView) {
        setSwipeBackEnable(false);
        // Kept as a field because onClick compares the clicked view against it to start the camera
        // permission flow.
        mIvCamera = findView(R.id.take,true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);
        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        // Horizontal, non-reversed layout so the three feature cards scroll sideways.
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);
        initBanner();
        initRv();
        this.initHeight();
        this.findView(R.id.iv_setting).setOnClickListener(view -> {
            this.startActivity(new Intent(this.mActivity, SettingActivity.class));
        });
        this.findView(R.id.ll_take_photo).setOnClickListener(view -> {
            // Camera, microphone and storage are requested together, and the camera preview opens
            // only when all three are granted.
            this.requestPermissions();
        });
        this.findView(R.id.ll_photo_filter).setOnClickListener(view -> {
            // Storage check for the gallery filter. Code 3 tells onRequestPermissionsResult to
            // open the image picker once the permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, REQUEST_GALLERY);
            }
        });
        // Code 1 makes the permission callback open BigHeaderActivity after a grant.
        this.findView(R.id.ll_add_v).setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                this.startActivity(new Intent(this.mActivity, BigHeaderActivity.class));
            }
        });
        // Code 2 makes the permission callback open AlbumActivity after a grant.
        this.findView(R.id.ll_paster).setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                this.startActivity(new Intent(this.mActivity, AlbumActivity.class));
            }
        });
        long time=System.currentTimeMillis();
        // Formats today in the device's default time zone, with literal year, month and day
        // characters, so it can be compared below as a plain string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String d = format.format(new Date(time));
        Log.e(TAG, "initView: 当前日期为"+ d );
        LinearLayout layout = findView(R.id.ll_news);
        // The news entry is clickable only when the formatted date equals this one fixed string.
        // On any other day it is made INVISIBLE, which hides it but keeps its space in the layout.
        if (d.equals("2021年01月07日")){
            layout.setOnClickListener(view -> {
                this.startActivity(new Intent(this, WebAdActivity.class));
            });
        }else {
            layout.setVisibility(View.INVISIBLE);
        }
        this.findView(R.id.ll_video).setOnClickListener(view -> {
            this.startActivity(new Intent(this, PhotoListActivity.class));
        });
    }

    /**
     * Sets up the carousel with a single local image. The images are resource ids, so
     * BannerImageLoaderImpl receives integers, and autoplay with a 3000 ms delay has only that one
     * slide to show.
     */
    public void initBanner() {
        //对轮播图 相关属性进行初始化
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        // Empty listener, so tapping a slide does nothing.
        mBanner.setOnBannerListener(position -> {
        });
        List<Integer> imagesResId = new ArrayList<>();
        imagesResId.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(imagesResId);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        //开始轮播
        mBanner.start();
    }

    /**
     * Builds the three feature cards in display order. onItemClick dispatches on the title strings
     * set here, so any title change must be mirrored in its switch cases.
     */
    private void initRv() {
        List<IndexBean> data = new ArrayList<>();
        IndexBean indexBean1 = new IndexBean();
        indexBean1.setResId(R.mipmap.ic_func_add_v);
        indexBean1.setBgResId(R.drawable.bg_res_1);
        indexBean1.setTitle("头像加V");
        data.add(indexBean1);
        IndexBean indexBean2 = new IndexBean();
        indexBean2.setResId(R.mipmap.ic_func_tiezhi);
        indexBean2.setBgResId(R.drawable.bg_res_2);
        indexBean2.setTitle("贴纸滤镜");
        data.add(indexBean2);
        IndexBean indexBean3 = new IndexBean();
        indexBean3.setResId(R.mipmap.ic_func_lvjing);
        indexBean3.setBgResId(R.drawable.bg_res_3);
        indexBean3.setTitle("图片滤镜");
        data.add(indexBean3);
        mIndexFuncAdapter.setData(data);
    }

    /**
     * Two delayed resizes of the arc. At 100 ms it takes the header's current height, which is
     * zero if layout has not run yet. At 200 ms both dimensions go back to -1, which is
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private void initHeight() {
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mArcView.getLayoutParams();
                params.height = mRlScrollTopView.getHeight();
                params.width = -1;
                mArcView.setLayoutParams(params);
            }
        }, 100);
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mArcView.getLayoutParams();
                params.height = -1;
                params.width = -1;
                mArcView.setLayoutParams(params);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the camera image is handled here; other clicks go to the base class above.
        if (v == mIvCamera){
            requestPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera branch reads the thumbnail Bitmap from the "data" extra and only logs
                // its size.
                Bundle extras = data.getExtras();
                Bitmap bitmap = (Bitmap) extras.get("data");
                Log.d(TAG, "onActivityResult: "+ bitmap.getWidth()+" "+ bitmap.getHeight());
            } else if (requestCode == REQUEST_GALLERY) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries the picked content URI for the MediaStore DATA column, so the editor
                // receives a filesystem path rather than a URI.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                String path = null;
                // The loop keeps the last row's path. The column-index test stops it when the
                // provider has no such column, which leaves path null; for a one-row result, path
                // ends as that row's value.
                while (cursor != null && cursor.moveToNext() && cursor.getColumnIndex(filePathColumn[0]) >= 0){
                    path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                }
                if (cursor != null) cursor.close();
                // The editor is started whether or not a path was found, so its "image_path" extra
                // can be null.
                Intent editIntent = new Intent(this, EditActivity.class);
                editIntent.putExtra("image_path", path);
                startActivity(editIntent);
            }
        }
    }

    /**
     * 请求运行时权限后的回调
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限数组
     * @param grantResults grantResults 返回的结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case resumes its feature only if the first result is a grant; any other outcome
        // shows the same denial toast. Unknown codes are ignored.
        switch (requestCode) {
            case 1:
                //如果请求被取消，那么返回的结果是空，就像new String[0]一样，那么我们可以将他们全部拒绝。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startActivity(new Intent(this.mActivity, BigHeaderActivity.class));
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                //贴纸请求权限后的回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startActivity(new Intent(this.mActivity, AlbumActivity.class));
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                //相册请求权限后的回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, REQUEST_GALLERY);
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up. A press more than 2000 ms after the last counted one only
        // shows a hint and records its time; a press within the window opens ExitDialog, whose
        // confirm finishes this activity. Example: presses at 10000 and 11500 differ by 1500 ms,
        // so the dialog opens; presses at 10000 and 12500 only show the hint again. Both branches
        // return true, so the press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                new ExitDialog(this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        MainActivity.this.finish();
                    }
                }).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Alternative exit dialog built from dialog_ad. Back and outside taps cannot dismiss it; it
     * loads an info-flow ad into its frame and stretches its window to the screen width. Its exit
     * button ends the whole process through System.exit instead of finishing this activity.
     */
    private void showExitDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View exitLayout = inflater.inflate(R.layout.dialog_ad, null);
        TextView exitApp = exitLayout.findViewById(R.id.tv_dialog_exit);
        TextView cancelExit = exitLayout.findViewById(R.id.tv_dialog_cancel);
        FrameLayout dialogAD = exitLayout.findViewById(R.id.fl_ad);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.setView(exitLayout).show();
        //加载信息流广告
        InformationFlowHelper.create(this)
                .showPangolinInfoFlow(dialogAD,MainActivity.this, 350,0);
        //设置Dialog大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置宽度
        params.width = ScreenUtils.getScreenWidth(MainActivity.this);
        dialog.getWindow().setAttributes(params);
        //设置Dialog背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        //退出应用
        exitApp.setOnClickListener(v -> System.exit(0));
        //取消退出应用
        cancelExit.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 请求运行时权限
     */
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // RxPermissions.request emits one combined Boolean, which is true only when every listed
        // permission is granted.
        new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            //权限获取成功
                            startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                        }else{
                            showToast("权限获取失败，可能会导致程序运行异常！");
                            // Asks again only while the system still shows its dialog, so that
                            // "don't ask again" ends the cycle.
                            for (String permission : permissions) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                                    requestPermissions();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items ask for storage with the same codes as the matching buttons in initView.
        IndexBean data = mIndexFuncAdapter.getData().get(position);
        // Dispatches on the title text set in initRv, so each case must match those strings
        // exactly; any other title falls to the empty default.
        switch (data.getTitle()) {
            case "头像加V":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    this.startActivity(new Intent(this.mActivity, BigHeaderActivity.class));
                }
                break;
            case "贴纸滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    this.startActivity(new Intent(this.mActivity, AlbumActivity.class));
                }
                break;
            case "图片滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, REQUEST_GALLERY);
                }
                break;
            default:
        }
        // Queues message 2 two seconds after any item tap, whichever branch ran; handleMessage
        // does not act on it, and onDestroy removes it if it is still pending.
        mHandler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * 展示用户注册协议和隐私政策弹框
     */
    private void showUserAndPolicyDialog() {
        // Returns early when the stored first-start flag is true. An absent flag reads as false,
        // so the dialog shows, and its callback queues message 1 after 2000 ms; the flag is not
        // written here.
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false);
        if (isFirstStart) return;
        UserPolicyDialog dialog = new UserPolicyDialog(this, () -> mHandler.sendEmptyMessageDelayed(1,2000));
        dialog.show();
    }

    /**
     * 启动定时器，隔一段时间显示一次Banner
     */
    private Timer mBannerTimer;
    /**
     * Reuses one Timer and schedules a task that posts message 0 after 45 s and then every 45 s.
     * The task runs on the Timer's background thread, so it hands off to mHandler instead of
     * touching views. Each call adds another repeating task to the same Timer.
     */
    private void startBannerTimer(){
        if (mBannerTimer == null){
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        },45000,45000);
    }

    /**
     * 加载插屏广告
     */
    private void loadScreen(){
        // AD_SHOW_TYPE picks the interstitial source, and values outside 1 to 4 show nothing.
        // Types 1 and 2 each always use one provider. Types 3 and 4 alternate by reading and
        // flipping a stored "ScreenHelper" value: 3 shows the provider that was stored, and 4
        // shows the other one. Example with type 3: a stored PANGOLIN gives a Pangolin screen and
        // stores TENCENT, so the next call shows Tencent.
        if (Constants.AD_SHOW_TYPE == 1){
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2){
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 3){
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN){
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4){
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN){
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }
        }
    }

    /**
     * 加载Banner
     */
    private void loadBanner(){
        // Same rotation scheme as loadScreen, but under its own "Banner" key, so banners and
        // interstitials alternate independently; the ad goes into mBannerLayout.
        if (Constants.AD_SHOW_TYPE == 1){
            BannerHelper.create(this).showPangolinBanner(mBannerLayout,this);
        }
        if (Constants.AD_SHOW_TYPE == 2){
            BannerHelper.create(this).showTencentBanner(mBannerLayout,this);
        }
        if (Constants.AD_SHOW_TYPE == 3){
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN){
                Tool.setShareValue("Banner",Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout,this);
            }else {
                Tool.setShareValue("Banner",Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout,this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4){
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN){
                Tool.setShareValue("Banner",Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout,this);
            }else {
                Tool.setShareValue("Banner",Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout,this);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases both ad helpers and drops every pending handler message and callback; the null
        // token matches all of them. It also cancels the Timer so no TimerTask keeps posting for a
        // finished activity.
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerTimer != null){
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }
}
