/*
 * Home screen that shows a fixed image banner, a horizontal row of three feature cards and several
 * tiles that open photo, sticker, video and settings screens. Features that write to storage check
 * WRITE_EXTERNAL_STORAGE first. If it is missing, they request it with code 1, 2 or 3, and
 * onRequestPermissionsResult opens the same feature for that code once it is granted, so the
 * tiles, the cards and that callback must agree on these codes. The camera entry instead asks for
 * camera, microphone and storage at once through RxPermissions. A gallery pick returns through
 * onActivityResult, which turns the picked image into a file path for the editor. A shared Handler
 * receives delayed messages from clicks, the policy dialog and a timer, and onDestroy clears it
 * along with the ads and the timer.
 */
package com.melvoza.vt.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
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
import com.pelvomex.cn.ArcView;
import com.pelvomex.cn.BannerImageLoaderImpl;
import com.pelvomex.cn.IndexBean;
import com.pelvomex.cn.IndexFuncAdapter;
import com.pelvomex.cn.ui.WebAdActivity;
import com.melvoza.vt.ad.dialog.ExitDialog;
import com.melvoza.vt.ad.dialog.UserPolicyDialog;
import com.melvoza.vt.ad.helper.BannerHelper;
import com.melvoza.vt.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.ui.PhotoListActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
 * Implements the adapter's item listener so that taps on the feature cards arrive in onItemClick.
 */
public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    private RecyclerView mRvFunc;

    private IndexFuncAdapter mIndexFuncAdapter;

    private Banner mBanner;

    private static final String TAG = "SplashActivity";

    /**
     * Convenience launcher: starts this screen from any BaseActivity with a plain explicit intent
     * and no extras.
     */
    public static void startActivity(BaseActivity activity)
    {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    // 启动相机标识
    private static int REQUEST_CAMERA = 1;

    // 启动相册标识
    private static int REQUEST_GALLERY = 2;

    private RelativeLayout mRlScrollTopView;

    private FrameLayout mBannerLayout;

    private long mBackPressedTime;

    private RelativeLayout mLandVideoDrawLayout;

    /**
     * Order matters: initBanner, initRv and initHeight use the views and the adapter that are
     * found and created above them.
     */
    @Override
    protected void initView(View contentView) {
        setSwipeBackEnable(false);
        mIvCamera = findView(R.id.take,true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);

        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);

        // Horizontal, non-reversed list, so the cards scroll sideways in the order initRv adds
        // them.
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);

        initBanner();

        initRv();

        initHeight();

        findView(R.id.iv_setting).setOnClickListener(view -> {
            startActivity(new Intent(mActivity,SettingActivity.class));
        });


        // Camera tile: goes through the three-permission request, which opens the camera preview
        // only after all three are granted.
        findView(R.id.ll_take_photo).setOnClickListener(view -> {

            requestPermissions();
        });

        // Same flow as the picture-filter card: request code 3 lets onRequestPermissionsResult
        // resume the gallery pick after the grant.
        findView(R.id.ll_photo_filter).setOnClickListener(view -> {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                // 启动相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        // Request code 1 makes onRequestPermissionsResult open BigHeaderActivity once storage is
        // granted. It equals REQUEST_CAMERA without clashing, because permission codes and
        // activity-result codes arrive in different callbacks.
        findView(R.id.ll_add_v).setOnClickListener(view -> {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {

                startActivity(new Intent(mActivity, BigHeaderActivity.class));

            }
        });


        // Request code 2 maps to AlbumActivity in onRequestPermissionsResult.
        findView(R.id.ll_paster).setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

            } else {

                startActivity(new Intent(mActivity, AlbumActivity.class));

            }
        });

        // The text uses the device's default time zone and a year-month-day pattern with Chinese
        // unit characters. The check below is plain string equality, so this pattern and the
        // compared literal must use the same format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        String st1 = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        Log.e(TAG, "initView: 当前日期为"+st1 );

        LinearLayout ll_news = findView(R.id.ll_news);
        // The news tile opens the web page on one calendar day only. On every other day it is set
        // INVISIBLE, which hides it but keeps its space in the layout, unlike GONE.
        if (st1.equals("2021年01月07日")){
            ll_news.setOnClickListener(view -> {
                Intent intent = new Intent(this, WebAdActivity.class);

                startActivity(intent);
            });
        }else {
            ll_news.setVisibility(View.INVISIBLE);
        }

        // The video tile opens the photo list without any permission check.
        findView(R.id.ll_video).setOnClickListener(view -> {
            Intent intent = new Intent(this,PhotoListActivity.class);
            startActivity(intent);

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The banner gets a single local image, so autoplay has one page to cycle. The click listener
     * is empty, so taps on the banner do nothing.
     */
    public void initBanner(){
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        //轮播图点击事件
        mBanner.setOnBannerListener(position -> {

        });
        //设置数据(轮播图资源,下面是资源写死的)
        List<Integer> imgList = new ArrayList<>();//imgList 是轮播图资源
        imgList.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(imgList);
        //设置是否为自动轮播
        mBanner.isAutoPlay(true);
        //自定义轮播时间，单位毫秒
        mBanner.setDelayTime(3000);
        //终于开始运行啦!
        mBanner.start();

    }
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time is far more than 2000 ms past the epoch.
     */
    private long  firstTime= 0;

    /**
     * Created during construction on the main thread, so its messages run there: what=0 from the
     * banner timer, 1 from the policy dialog and 2 from card taps.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            int what = msg.what;
        }
    };

    /**
     * Builds the three cards. Each title doubles as the dispatch key in onItemClick, so renaming
     * one here without changing the matching case there leaves that card doing nothing.
     */
    private void initRv() {
        List<IndexBean> indexBeans = new ArrayList<>();
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");

        indexBeans.add(indexBean);


        IndexBean indexBean2 = new IndexBean();
        indexBean2.setResId(R.mipmap.ic_func_tiezhi);
        indexBean2.setBgResId(R.drawable.bg_res_2);
        indexBean2.setTitle("贴纸滤镜");

        indexBeans.add(indexBean2);

        IndexBean indexBean3 = new IndexBean();
        indexBean3.setResId(R.mipmap.ic_func_lvjing);
        indexBean3.setBgResId(R.drawable.bg_res_3);
        indexBean3.setTitle("图片滤镜");

        indexBeans.add(indexBean3);

        mIndexFuncAdapter.setData(indexBeans);
    }


    /**
     * Two delayed passes on the arc view. At 100 ms it takes the measured height of the scroll-top
     * view; at 200 ms it switches to MATCH_PARENT. Posting is needed because getHeight() returns 0
     * until the view has been laid out.
     */
    private void initHeight() {

        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = mRlScrollTopView.getHeight();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 100);

        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 200);

    }
    private long mExitTime;
    private ArcView mArcView;
    private ImageView mIvCamera;

    /**
     * The base handler runs first for every click. The camera permission flow starts only when the
     * click came from the take view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mIvCamera){

            requestPermissions();

        }
    }

    /**
     * Every result other than RESULT_OK is ignored, so a cancelled capture or pick does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For REQUEST_CAMERA the result must carry a Bitmap under the "data" extra. Only its
            // size is logged.
            if (requestCode == REQUEST_CAMERA) {
                // 这里是相机拍照返回后的回调
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Log.d(TAG, "onActivityResult: " + bitmap.getWidth() + " " + bitmap.getHeight());
            } else if (requestCode == REQUEST_GALLERY) {
                // 启动相册回调
                Uri uri = data.getData();
                // 查询相册图片的绝对路径
                String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                // Queries the DATA column of the picked URI to get the image's file path.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                String imagePath = null;
                // The loop keeps the value from the last row. If the cursor is null or empty, or
                // lacks the column, imagePath stays null and the editor is still started with a
                // null extra.
                while (cursor != null && cursor.moveToNext() && cursor.getColumnIndex(filePathColumn[0]) >= 0) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                }
                if (cursor != null) cursor.close();

                // 将相册图片绝对路径交给编辑页面
                Intent intent = new Intent(this,EditActivity.class);
                intent.putExtra("image_path",imagePath);
                startActivity(intent);

            }
        }
    }

    /**
     * Resumes the feature whose storage request was pending: code 1 opens BigHeaderActivity, 2
     * opens AlbumActivity and 3 starts the gallery pick. Only the first result is checked, which
     * suffices because each of these requests asks for a single permission. An empty grantResults,
     * as on an interrupted request, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(mActivity, BigHeaderActivity.class));

                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(mActivity, AlbumActivity.class));

                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // 启动相册
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_GALLERY);

                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Double-press to exit. Trace: firstTime=0, press at t=10000 gives 10000>2000, so the hint
     * shows and firstTime=10000. A press at t=11500 gives 1500≤2000, so ExitDialog opens. Both
     * branches return true, so the back key never reaches the base class here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //获取本次按键时间

            long secondTime = System.currentTimeMillis();
            //判断二次点击时间间隔是否大于2秒
            if (secondTime - firstTime > 2000) {
                //更新firstTime
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // A second press does not quit directly. Only the dialog's confirm callback
                // finishes the activity.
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


    //退出程序提示框
    private void showExitDialog() {
        // Builds an exit dialog as wide as the screen, with an info-flow ad inside fl_ad.
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        FrameLayout fl_ad = view.findViewById(R.id.fl_ad);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so back presses and outside taps don't close it; only the two buttons
        // do.
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(view).show();

        InformationFlowHelper.create(this).showPangolinInfoFlow(fl_ad,this, 350, 0);
        // The window attributes are changed after show(), on the window that show() created.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);

        //退出按钮
        tv_dialog_exit.setOnClickListener(v -> System.exit(0));

        //取消按钮
        tv_dialog_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Asks for camera, microphone and storage together, and opens the camera preview only if all
     * three are granted. On denial it asks again right away, so the dialog keeps coming back until
     * everything is granted or the system stops showing it, and then it stops asking.
     */
    private void requestPermissions() {

        // RxPermissions' request emits a single Boolean, which is true only if every permission in
        // this array is granted.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {

                    startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));

                } else {
                    showToast("权限获取失败，可能会导致程序运行异常！");
                    // Asks again only while the system still shows its dialog, so that
                    // "don't ask again" ends the cycle.
                    for (String permission : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                            // The recursion starts a new request and subscription. The break stops
                            // at the first permission that still qualifies, so one denial leads to
                            // at most one new request.
                            requestPermissions();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the tapped card's title from the adapter data and dispatches on it. The cast relies on
     * the adapter holding the IndexBean list from initRv, and an unknown title falls to default
     * and does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

        String title = ((IndexBean) mIndexFuncAdapter.getData().get(position)).getTitle();
        switch (title){

            case "头像加V": {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                }
                break;

            }
            case "贴纸滤镜": {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }
                break;

            }
            case "图片滤镜": {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
                break;
            }
            default:{ break;}
        }

        // Every tap, matched or not, queues what=2 on mHandler after 2000 ms. onDestroy removes it
        // if the screen closes first.
        mHandler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Shows the user/policy dialog only while the stored IS_FIRST_START flag is false, which is
     * also the default when the flag was never written. The confirm callback queues what=1 on
     * mHandler after 2000 ms.
     */
    private void showUserAndPolicyDialog() {
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirstStart) {
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(MainActivity.this, () -> {
                // 延迟2s发送消息
                mHandler.sendEmptyMessageDelayed(1, 2000);
            });
            userPolicyDialog.show();
        }
    }

    /**
     * Created lazily and reused; onDestroy cancels and clears it.
     */
    private Timer mBannerTimer;

    /**
     * Fires first after 45 s, then every 45 s. TimerTask runs on the Timer's background thread, so
     * it only posts what=0 to mHandler to get back onto the main thread. Each call adds another
     * repeating task to the same Timer.
     */
    private void startBannerTimer() {
        if (mBannerTimer == null){
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                mHandler.obtainMessage(0).sendToTarget();

            }
        },45 * 1000,45 * 1000);
    }

    /**
     * Picks the full-screen ad network from Constants.AD_SHOW_TYPE. Types 1 and 2 each always use
     * one network, while 3 and 4 alternate on each call via a value stored under the key
     * "ScreenHelper". Trace for type 3: if the stored marker equals the constant for the type-1
     * network, the other marker is stored and type 1 is shown. The next call sees the other
     * marker, stores the first one back and shows type 2. Type 4 shows the opposite network for
     * the same stored value.
     */
    private void loadScreen() {
        if (Constants.AD_SHOW_TYPE == 1) {
            // 穿山甲
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            // 广点通
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // 穿山甲和广点通
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // 广点通和穿山甲
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }
        }
    }

    /**
     * Same selection and alternation as loadScreen, but under the key "Banner", so banner and
     * full-screen ads alternate independently. The banner goes into mBannerLayout.
     */
    private void loadBanner() {
        if (Constants.AD_SHOW_TYPE == 1) {
            // 穿山甲
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            // 广点通
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // 穿山甲和广点通
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // 广点通和穿山甲
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }
        }
    }

    /**
     * Releases both ad helpers and drops every pending mHandler message, since a null token
     * matches all of them, so none runs after the screen is gone. A cancelled Timer cannot
     * schedule again, so nulling it lets startBannerTimer build a fresh one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }
}
