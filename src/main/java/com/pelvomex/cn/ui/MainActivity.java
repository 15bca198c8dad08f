/*
 * Home screen of the app: it builds a one-image banner carousel, a horizontal row of three feature
 * cards and several entry rows, and most of those rows and cards check storage permission before
 * opening their screen. Permission requests carry codes 1 to 3, and onRequestPermissionsResult
 * opens the same screen once access is granted, so the codes used by the rows, the cards and the
 * result handler must stay in step. Ads are driven through mHandler: a 45-second timer posts code
 * 0 to reload the banner ad, and accepting the first-run policy dialog posts code 1 to show a
 * full-screen ad. Back is handled as a double press that leads to an exit dialog, and onDestroy
 * releases the ads, the pending messages and the timer.
 */
package com.pelvomex.cn.ui;

import android.Manifest;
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
import com.pelvomex.cn.R;
import com.pelvomex.cn.ad.dialog.ExitDialog;
import com.pelvomex.cn.ad.dialog.UserPolicyDialog;
import com.pelvomex.cn.ad.helper.BannerHelper;
import com.pelvomex.cn.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;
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
 * Implements the adapter's item click callback so that taps on the feature cards reach
 * onItemClick.
 */
public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    private final static String TAG = "SplashActivity";
    private ImageView mIvCamera;
    private Banner mBanner;
    private RecyclerView mRvFunc;
    private RelativeLayout mRlScrollTopView;
    private ArcView mArcView;
    private IndexFuncAdapter mIndexFuncAdapter;

    private long mExitTime;
    private long mBackPressedTime;

    private RelativeLayout mLandVideoDrawLayout;
    private FrameLayout mBannerLayout;

    private static int REQUEST_CAMERA = 0x01;
    private static int REQUEST_GALLERY = 0x02;
    /**
     * Created lazily by startBannerTimer, then cancelled and set back to null in onDestroy.
     */
    private Timer mBannerTimer;

    /**
     * Starts this screen from another BaseActivity with a plain explicit intent and no extras.
     */
    public static void startActivity(BaseActivity mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
    }

    @Override

    protected void initView(View mView) {
        //不允许滑动退出
        setSwipeBackEnable(false);
        mIvCamera = findView(R.id.take,true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);
        // The adapter gets its data later in initRv, so it and the horizontal layout manager are
        // attached here first.
        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false));
        mRvFunc.setAdapter(mIndexFuncAdapter);
        // initRv depends on mIndexFuncAdapter, which is created above.
        initBanner();
        initRv();
        initHeight();
        findView(R.id.iv_setting).setOnClickListener(v -> startActivity(new Intent(mActivity,SettingActivity.class)));
        // The take-photo row and the camera image share requestPermissions, so both open the
        // camera preview through the same three-permission check.
        findView(R.id.ll_take_photo).setOnClickListener(v -> requestPermissions());
        findView(R.id.ll_photo_filter).setOnClickListener(v -> {
            // Storage permission gates the gallery pick. If it is missing, the request uses code
            // 3, and onRequestPermissionsResult starts the same pick after a grant.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3);
            }else {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery,REQUEST_GALLERY);
            }

        });
        findView(R.id.ll_add_v).setOnClickListener(v -> {
            // Code 1 here matches the case in onRequestPermissionsResult that opens
            // BigHeaderActivity after a grant.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }else {
                startActivity(new Intent(mActivity, BigHeaderActivity.class));
            }
        });
        findView(R.id.ll_paster).setOnClickListener(v -> {
            // Code 2 pairs with the result case that opens AlbumActivity.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }else {
                startActivity(new Intent(mActivity, AlbumActivity.class));
            }

        });
        // Formats today's date with Chinese year, month and day markers so it can be compared as
        // text below.
        SimpleDateFormat formatter  = new SimpleDateFormat ("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        Log.e(TAG, "initView: 当前日期为"+str);
        LinearLayout ll_news = findView(R.id.ll_news);
        // The news row is clickable only on the single day that matches this fixed string. On any
        // other day it is made INVISIBLE, which hides it but keeps its space in the layout.
        if (str.equals("2021年01月07日")){
            ll_news.setOnClickListener(v -> startActivity(new Intent(this,WebAdActivity.class)));
        }else {
            ll_news.setVisibility(View.INVISIBLE);
        }

        findView(R.id.ll_video).setOnClickListener(v -> startActivity(new Intent(this, PhotoListActivity.class)));
        // Both run on every creation: the policy dialog appears only while the first-start flag is
        // unset, and the banner timer first fires after 45 seconds.
        showUserAndPolicyDialog();
        startBannerTimer();
    }

    /**
     * Sets up a carousel with one local drawable, autoplay every 3000 ms and an empty click
     * listener. The images are passed as resource ids for BannerImageLoaderImpl to load.
     */
    public void initBanner() {
        // 设置指示器位置
        mBanner.setIndicatorGravity(6);
        // 设置图片加载器
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        mBanner.setOnBannerListener(position -> {

        });
        List<Object> images = new ArrayList<>();
        images.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(images);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000); // 轮播间隔时间
        mBanner.start();//bannner启动
    }

    /**
     * Builds the three feature cards in display order. onItemClick dispatches by title text, so
     * each title must match one of its case labels exactly.
     */
    private void initRv() {
        List<IndexBean> indexBeans = new ArrayList<>();
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");
        indexBeans.add(indexBean);
        IndexBean indexBean1 = new IndexBean();
        indexBean1.setResId(R.mipmap.ic_func_tiezhi);
        indexBean1.setBgResId(R.drawable.bg_res_2);
        indexBean1.setTitle("贴纸滤镜");
        indexBeans.add(indexBean1);
        IndexBean indexBean2 = new IndexBean();
        indexBean2.setResId(R.mipmap.ic_func_lvjing);
        indexBean2.setBgResId(R.drawable.bg_res_3);
        indexBean2.setTitle("图片滤镜");
        indexBeans.add(indexBean2);
        mIndexFuncAdapter.setData(indexBeans);
    }

    private long firstTime = 0;

    /**
     * Resizes mArcView in two delayed steps posted on the scroll-top view's queue. At 100 ms its
     * height is set to that view's measured height, and at 200 ms it goes back to MATCH_PARENT, so
     * the final state is full size in both directions.
     */
    private void initHeight() {
        //计算支持高度用来改变height高度

        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams linearParams = mArcView.getLayoutParams();
                // getHeight returns 0 until layout has run, so the height is read inside the
                // delayed runnable rather than directly in initView.
                linearParams.height = mRlScrollTopView.getHeight();
                linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(linearParams);
            }
        }, 100);


        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams linearParams = mArcView.getLayoutParams();
                linearParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(linearParams);
            }
        }, 200);

    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first; only a click on the camera image starts the permission
        // flow.
        super.onClick(v);
        if (v == mIvCamera){
            requestPermissions();
        }
    }

    /**
     * 处理拍照和相册选图的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled picks do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera branch reads the thumbnail bitmap from the "data" extra and only logs
                // its size.
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");
                Log.d(TAG, "onActivityResult: " + bitmap.getWidth()+" "+bitmap.getHeight());

            } else if (requestCode == REQUEST_GALLERY) {
                Uri selectedImage = data.getData();
                // Asks the media provider for the file path column of the picked image.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                String imagePath = null;
                // Walks every row and keeps the last path found. If the cursor is null or lacks
                // the column, imagePath stays null and EditActivity is still started with a null
                // extra.
                while (c != null && c.moveToNext() && c.getColumnIndex(filePathColumns[0]) >= 0) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    imagePath = c.getString(columnIndex);
                }
                // Closes the cursor before leaving for the edit screen.
                if (c != null) c.close();
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("image_path", imagePath);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Each code opens the screen its request was made for. Only grantResults[0] is checked
        // because each request asks for one permission, and an empty array, as from an interrupted
        // request, counts as a denial.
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
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery,REQUEST_GALLERY);
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
                default:
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Two back releases within 2000 ms lead to the exit dialog. For example, with firstTime at
        // 0 the first press always shows the toast and stores its time, and a press 1500 ms later
        // opens ExitDialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)  && (event.getAction() == KeyEvent.ACTION_UP)) {
            long secondTime = System.currentTimeMillis();//记录当前点击时的系统时间
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒
                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                // Returning true consumes the key, so the default back action does not close the
                // screen.
                return true;
            } else {//两次按键小于2秒时，退出应用
                new ExitDialog(MainActivity.this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The activity finishes only from the dialog's confirm callback.
                        MainActivity.this.finish();
                    }
                }).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 显示自定义dialog
     */
    private void showExitDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        TextView tvExit = view.findViewById(R.id.tv_dialog_exit);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        FrameLayout container = view.findViewById(R.id.fl_ad);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.setView(view).show();
        InformationFlowHelper.create(this).showPangolinInfoFlow(container, this,  350,0);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        tvExit.setOnClickListener(v -> System.exit(0));
        tvCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * RxPermissions emits true only when all three permissions are granted. Any denial shows a
     * toast and requests all three again while the system still asks, so the camera screen opens
     * only after full consent.
     */
    private void requestPermissions() {
        //Android 6.0 之后需要动态权限申请
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // A new RxPermissions instance is created on each call, including the retries from the
        // denial branch.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                        } else {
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
        // Dispatches on the card title taken from the adapter data, so position must index into
        // that list. A title with no matching case runs no branch.
        String title = mIndexFuncAdapter.getData().get(position).getTitle();
        switch (title){
            case "头像加V":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request codes 1, 2 and 3 are the same ones the entry rows in initView use,
                    // so onRequestPermissionsResult serves both paths.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                }
                break;
            case "贴纸滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }
                break;
            case "图片滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery,REQUEST_GALLERY);
                }
                break;
        }
        // Posted after every card tap, whichever branch ran.
        mHandler.sendEmptyMessageDelayed(2,2000);
    }

    private void showUserAndPolicyDialog() {
        // An absent flag reads as false, so the dialog shows on each creation until true is stored
        // under IS_FIRST_START. This method never writes that flag.
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirstStart){
            // The dialog's callback delays message 1 by 2000 ms, and that message leads to
            // loadScreen.
            new UserPolicyDialog(MainActivity.this, () -> mHandler.sendEmptyMessageDelayed(1,2000)).show();
        }
    }

    /**
     * Receives message codes 0 (banner timer: loads the banner ad), 1 (policy dialog accepted:
     * loads the interstitial) and 2 (after a feature tap: nothing to do). Pending ones are cleared
     * in onDestroy.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any code other than 0 and 1 falls through with no action.
            int what = msg.what;
            if (what == 0) {
                loadBanner();
            } else if (what == 1) {
                loadScreen();
            }
        }
    };

    /**
     * mHandler uses the no-argument Handler constructor while the activity is being created, so
     * the Timer thread only posts message 0 and loadBanner runs on the handler's looper. The first
     * run comes after 45000 ms and then every 45000 ms; each call adds another repeating task to
     * the same timer.
     */
    private void startBannerTimer() {
        if (mBannerTimer == null) {
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }, 45000, 45000);
    }


    /**
     * 开屏广告加载
     */
    private void loadScreen() {
        // AD_SHOW_TYPE picks the provider: 1 and 2 each always use one fixed provider. Type 3
        // shows the provider the stored "ScreenHelper" value names and then flips the value. Type
        // 4 flips the value the same way but shows the other provider. For example, with type 3
        // and a stored value equal to the first constant, the value switches to the second and the
        // first provider's ad shows; the next call takes the else branch. Any value outside 1 to 4
        // shows nothing.
        if (Constants.AD_SHOW_TYPE == 1) {
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            // Any stored value other than the first constant takes the else branch.
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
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
     * banner广告加载
     */
    private void loadBanner() {
        // Uses the same selection as loadScreen but with its own "Banner" key, so banner and
        // full-screen ads alternate independently. The ad is placed in mBannerLayout.
        if (Constants.AD_SHOW_TYPE == 1) {
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();

        if (mHandler != null){
            // Passing null removes every pending message and callback, including delayed codes 1
            // and 2.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
            // A cancelled Timer cannot take new tasks, so the field is cleared and
            // startBannerTimer would create a fresh one.
            mBannerTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


}
