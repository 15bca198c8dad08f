/*
 * Exercises the home screen MainActivity end to end: it taps entries and list rows, answers
 * permission requests and checks which screen, toast or dialog follows, reading started intents
 * through nextStarted so permission requests are passed over. openHome marks the first start as
 * done so the policy dialog stays away, and grantStorage grants storage app-wide so later taps
 * skip the request. Storage requests are answered by calling onRequestPermissionsResult directly,
 * while the camera's go through the RxPermissions request activity built in
 * answerPermissionRequest.
 */
package com.pelvomex.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.ui.PhotoListActivity;
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.pelvomex.cn.ad.dialog.ExitDialog;
import com.pelvomex.cn.ad.dialog.UserPolicyDialog;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ui.MainActivity;
import com.pelvomex.cn.ui.SettingActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

public class HomeTest extends AppTestBase {

    /**
     * Order matters: answerPermissionRequest compares the requested names to these as an ordered
     * list.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One result each, for requests that ask for storage alone.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /** Opens the home screen after the first start, so no policy dialog covers it. */
    private MainActivity openHome() {
        // Written before the activity is built, so the first-start check sees it.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static View item(MainActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.rv_func);
        // The list must already be laid out; a row not yet bound gives null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void grantStorage() {
        // Grants at app level, so MainActivity's check passes and no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeOpensWithRunningBannerAndThreeFunctionsInOrder() {
        MainActivity home = openHome();
        Banner banner = home.findViewById(R.id.banner);
        ImageView slide = (ImageView) banner.getChildAt(0);
        // The banner's first child must be showing the first banner image.
        assertEquals(R.mipmap.ic_main_banner_1, shadowOf(slide.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("头像加V", "贴纸滤镜", "图片滤镜"),
                texts(home.findViewById(R.id.rv_func)));
    }

    @Test
    public void firstStartShowsPolicyDialogAndAgreeingLeadsToInterstitial() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog && policy.isShowing());
        policy.findViewById(R.id.tv_dialog_agree).performClick();
        // idleFor also runs tasks posted with a delay of up to three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial != policy && interstitial.isShowing());
        assertTrue(texts(interstitial.getWindow().getDecorView()).contains("AD"));
        // The interstitial must open over home rather than close it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void bannerAdSlotFillsWhenTimerFires() throws Exception {
        MainActivity home = openHome();
        // Read by reflection, so the field names must match MainActivity exactly.
        assertNotNull(field(home, "mBannerTimer"));
        View slot = home.findViewById(R.id.fl_bannerContainer);
        // Before any tick the slot holds no ad.
        assertFalse(texts(slot).contains("AD"));
        // what the timer's task does on each tick
        ((Handler) field(home, "mHandler")).obtainMessage(0).sendToTarget();
        idle();
        assertTrue(texts(slot).contains("AD"));
    }

    @Test
    public void cameraAsksForThreePermissionsAndOpensPreviewWhenGranted() {
        MainActivity home = openHome();
        home.findViewById(R.id.ll_take_photo).performClick();
        // Set between the click and the answer, so this denial is judged with a rationale still
        // due: it toasts, and the request activity finishes.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Activity request = answerPermissionRequest(home, DENIED);
        assertEquals("权限获取失败，可能会导致程序运行异常！", ShadowToast.getTextOfLatestToast());
        assertTrue(request.isFinishing());
        // a refusal asks again while the system still asks; "don't ask again" ends it
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerPermissionRequest(home, DENIED);
        // After the final denial no screen opens and no further request is queued.
        assertNull(nextStarted(home));
        home.findViewById(R.id.ll_take_photo).performClick();
        // 0 is PERMISSION_GRANTED, so all three are granted and the camera preview opens.
        answerPermissionRequest(home, new int[]{0, 0, 0});
        assertEquals(CameraPreviewActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The take button goes through the same three-permission request.
        home.findViewById(R.id.take).performClick();
        answerPermissionRequest(home, new int[]{0, 0, 0});
        assertEquals(CameraPreviewActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    private Activity answerPermissionRequest(MainActivity home, int[] results) {
        Intent intent = nextStarted(home);
        assertEquals(RxPermissions.RequestActivity.class.getName(), intent.getComponent().getClassName());
        // Building the request activity from the intent is what makes it issue the system request
        // that is then answered.
        Activity request = Robolectric.buildActivity(RxPermissions.RequestActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(CAMERA_PERMISSIONS),
                Arrays.asList(shadowOf(request).getLastRequestedPermission().requestedPermissions));
        // The answer reuses the request's own code and the same three names; idle lets the result
        // reach home.
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode, CAMERA_PERMISSIONS, results);
        idle();
        return request;
    }

    @Test
    public void photoFilterOpensGalleryAndPickedImageOpensEditor() throws Exception {
        String picked = photo("picked.jpg", 0xFF3366CC);
        // The fake MediaStore will list this path for any gallery query.
        mediaStorePhotos.add(picked);
        MainActivity home = openHome();
        home.findViewById(R.id.ll_photo_filter).performClick();
        // The photo filter asks for storage under request code 3; the result is then fed straight
        // to home.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANTED);
        Intent gallery = nextStarted(home);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // The returned content URI is resolved through the fake MediaStore, whose single row gives
        // the picked path to EditActivity as image_path.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Intent edit = nextStarted(home);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked, edit.getStringExtra("image_path"));
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The editor's first content child must be an ImageView with the picture loaded.
        ImageView shown = (ImageView) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(shown.getDrawable());

        // Row 2 without granted storage only asks for it, so no screen starts; once granted
        // app-wide the same row opens the gallery at once.
        item(home, 2).performClick();
        assertNull(nextStarted(home));
        grantStorage();
        item(home, 2).performClick();
        assertEquals(Intent.ACTION_PICK, nextStarted(home).getAction());
    }

    @Test
    public void galleryResultWithNoRowsOpensEditorWithoutPathAndCancelDoesNothing() {
        grantStorage();
        MainActivity home = openHome();
        item(home, 2).performClick();
        Intent gallery = nextStarted(home);
        // A cancelled pick starts nothing.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(home));
        // An OK result whose query finds no rows still opens the editor, only without image_path.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        Intent edit = nextStarted(home);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertNull(edit.getStringExtra("image_path"));
    }

    @Test
    public void addVAndStickerOpenOnceStorageIsGranted() {
        MainActivity home = openHome();
        home.findViewById(R.id.ll_add_v).performClick();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        // A denial toasts and opens nothing; a grant for the same code then opens
        // BigHeaderActivity.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DENIED);
        assertEquals("您拒绝了授权,功能受限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANTED);
        assertEquals(BigHeaderActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        home.findViewById(R.id.ll_paster).performClick();
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANTED);
        assertEquals(AlbumActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Feeding results directly does not grant the permission app-wide, so row 0 asks again,
        // under add V's request code 1.
        item(home, 0).performClick();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(nextStarted(home));

        grantStorage();
        home.findViewById(R.id.ll_add_v).performClick();
        assertEquals(BigHeaderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.ll_paster).performClick();
        assertEquals(AlbumActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Rows 0 and 1 lead where add V and the sticker entry do.
        item(home, 0).performClick();
        assertEquals(BigHeaderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        item(home, 1).performClick();
        assertEquals(AlbumActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void photoEntryAndSettingsIconOpenTheirScreens() {
        MainActivity home = openHome();
        home.findViewById(R.id.ll_video).performClick();
        assertEquals(PhotoListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void secondBackPressWithinTwoSecondsOpensExitDialogWhoseYesCloses() {
        MainActivity home = openHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Both presses are consumed; the first only toasts, and the second, with no time passed,
        // opens ExitDialog.
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertFalse(exit.isShowing());
        // Its yes button dismisses the dialog and finishes home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void newsEntryIsHiddenOnAnyDayButTheNamedOne() {
        MainActivity today = openHome();
        assertEquals(View.INVISIBLE, today.findViewById(R.id.ll_news).getVisibility());
        // performClick runs any listener even on an invisible view, so this checks that a tap
        // itself starts nothing.
        today.findViewById(R.id.ll_news).performClick();
        assertNull(nextStarted(today));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
