/*
 * Drives the ad helpers inside a bare Robolectric activity and judges each result by the visible
 * texts a placeholder leaves in its container, which shown maps to a network label. Every ad call
 * is followed by idle() so work posted to the main looper has run before the check. Tests change
 * static switches such as AD.AD_SHOW_ORDER freely because AppTestBase restores them before the
 * next test.
 */
package com.pelvomex.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.AD;
import com.example.publiclibrary.PublicInterface;
import com.pelvomex.cn.ad.helper.BannerHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.prototypez.appjoint.AppJoint;

public class AdsTest extends AppTestBase {

    private Activity activity;
    private final List<String> closes = new ArrayList<>();

    @Before
    public void openScreen() {
        // AppTestBase's @Before runs first, so helpers and switches are already reset when this
        // activity is built.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private FrameLayout slot() {
        // Setting a new content view drops any earlier slot, so each call starts from an empty,
        // attached container.
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        return slot;
    }

    /** Which network's placeholder the slot shows: the Pangolin one carries a close mark. */
    private static String shown(View slot) {
        List<String> texts = texts(slot);
        if (texts.equals(Arrays.asList("AD", "×"))) return "pangolin";
        if (texts.equals(Arrays.asList("AD"))) return "tencent";
        // Any other text list is returned as its string so a failed assertion shows what was
        // found.
        return texts.isEmpty() ? "none" : texts.toString();
    }

    private String infoAd() {
        FrameLayout slot = slot();
        // The label shows which network AD.AD_SHOW_ORDER and the stored "INFO" turn choose for
        // this call.
        ADHelper.getInstance().showInfoAD(activity, slot, 20);
        idle();
        return shown(slot);
    }

    private void video() {
        // Every close of the video appends one entry, so closes counts how often the callback ran.
        RewardVideoHelper.create(activity).showVideoAd(activity, () -> closes.add("closed"));
        idle();
    }

    @Test
    public void infoAdFillsItsLayoutThroughADHelper() {
        assertEquals("pangolin", infoAd());
    }

    @Test
    public void appInformationFlowHelperFillsItsLayoutFromBothNetworks() {
        // Written out in full because the import names the library's helper of the same simple
        // name, used in the dislike test.
        com.pelvomex.cn.ad.helper.InformationFlowHelper helper = com.pelvomex.cn.ad.helper.InformationFlowHelper.create(activity);
        FrameLayout slot = slot();
        helper.showPangolinInfoFlow(slot, activity, 350, 0);
        idle();
        assertEquals("pangolin", shown(slot));
        // Reusing the slot checks that the second placeholder is the only visible content left in
        // it.
        helper.showTencentInfoFlow(slot, activity);
        idle();
        assertEquals("tencent", shown(slot));
    }

    @Test
    public void bannerHelperPutsBannerIntoItsLayoutForBothNetworks() {
        FrameLayout slot = slot();
        BannerHelper.create(activity).showPangolinBanner(slot, activity);
        idle();
        assertEquals("pangolin", shown(slot));
        BannerHelper.create(activity).showTencentBanner(slot, activity);
        idle();
        assertEquals("tencent", shown(slot));
    }

    @Test
    public void screenHelperShowsInterstitialFromBothNetworks() {
        ScreenHelper.create(activity).showTencentScreen(activity);
        idle();
        Dialog tencent = ShadowDialog.getLatestDialog();
        assertTrue(tencent.isShowing());
        assertEquals("tencent", shown(tencent.getWindow().getDecorView()));
        ScreenHelper.create(activity).showPangolinScreen(activity);
        idle();
        Dialog pangolin = ShadowDialog.getLatestDialog();
        // Each call must open a new dialog rather than reuse the first.
        assertTrue(pangolin != tencent && pangolin.isShowing());
        assertEquals("pangolin", shown(pangolin.getWindow().getDecorView()));
    }

    @Test
    public void rewardVideoPlaysAndEndsInVideoClose() {
        AD.AD_SHOW_ORDER = 3;
        video();
        // Under order 3 the video call must raise this toast; under either order the close
        // callback must run once.
        assertEquals("加载中，请稍后", ShadowToast.getTextOfLatestToast());
        AD.AD_SHOW_ORDER = 4;
        video();
        assertEquals(Arrays.asList("closed", "closed"), closes);
    }

    @Test
    public void publicInterfaceShowsInfoAdPlaysVideoAndSavesToGallery() {
        PublicInterface service = AppJoint.service(PublicInterface.class);
        FrameLayout slot = slot();
        service.showInfo(slot);
        idle();
        assertEquals("pangolin", shown(slot));

        service.showVideo();
        idle();
        assertEquals("加载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AD.getShareValue("VIDEO"));

        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        service.savePicture(picture);
        // savePicture must write through exactly one MediaStore insert, whose backing file decodes
        // to the same 30-pixel-wide bitmap.
        assertEquals(1, mediaStoreInserts.size());
        Bitmap saved = BitmapFactory.decodeFile(mediaStoreInserts.get(0).getPath());
        assertNotNull(saved);
        assertEquals(30, saved.getWidth());
    }

    @Test
    public void showOrderRotatesTheNetworksWithTheStoredTurn() {
        // Order 1 alternates starting with pangolin; after three calls the stored "INFO" turn
        // reads 2.
        assertEquals(Arrays.asList("pangolin", "tencent", "pangolin"), Arrays.asList(infoAd(), infoAd(), infoAd()));
        assertEquals(2, AD.getShareValue("INFO"));
        // With the turn cleared to 0, order 2 gives tencent then pangolin and again leaves 2.
        AD.setShareValue("INFO", 0);
        AD.AD_SHOW_ORDER = 2;
        assertEquals(Arrays.asList("tencent", "pangolin"), Arrays.asList(infoAd(), infoAd()));
        assertEquals(2, AD.getShareValue("INFO"));
        // Orders 3 and 4 always pick one network and leave the stored turn unchanged at 2.
        AD.AD_SHOW_ORDER = 3;
        assertEquals(Arrays.asList("pangolin", "pangolin"), Arrays.asList(infoAd(), infoAd()));
        AD.AD_SHOW_ORDER = 4;
        assertEquals(Arrays.asList("tencent", "tencent"), Arrays.asList(infoAd(), infoAd()));
        assertEquals(2, AD.getShareValue("INFO"));

        // An order naming no network still runs the close callback once and leaves the "VIDEO"
        // turn at 0.
        AD.AD_SHOW_ORDER = 5;
        video();
        assertEquals(Arrays.asList("closed"), closes);
        assertEquals(0, AD.getShareValue("VIDEO"));
    }

    @Test
    public void disabledNetworkUsesUpItsTurn() {
        AD.AD_JRTT_ON = false;
        // With AD_JRTT_ON off, the turns that showed pangolin now leave the slot empty instead of
        // passing to tencent.
        assertEquals(Arrays.asList("none", "tencent", "none"), Arrays.asList(infoAd(), infoAd(), infoAd()));
        video();
        assertEquals(Arrays.asList("closed"), closes);
        assertEquals(2, AD.getShareValue("VIDEO"));
        // The video path must close without showing any toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dislikeChoiceEmptiesAndHidesTheLayout() {
        FrameLayout slot = slot();
        InformationFlowHelper.create(activity).showPangolinInfoFlow(slot, activity, 340, 0);
        idle();
        clickCloseMark(slot);
        // Item 0 of the dislike list must both empty the slot and set it GONE.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());

        FrameLayout banner = slot();
        BannerHelper.create(activity).showPangolinBanner(banner, activity);
        idle();
        clickCloseMark(banner);
        // The banner is dismissed through the shadow's item click instead; only its emptying is
        // checked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, banner.getChildCount());
    }

    private static void clickCloseMark(FrameLayout slot) {
        // Assumes the ad is a FrameLayout placed first in the slot with its close mark as the
        // second child; any other shape ends in a cast or null error.
        FrameLayout ad = (FrameLayout) slot.getChildAt(0);
        ad.getChildAt(1).performClick();
    }
}
