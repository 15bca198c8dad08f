/*
 * Checks the add-V screen through its views: open() builds BigHeaderActivity and idles, and save()
 * presses the save button and reads back the state stored through BHSPUtils as JSON parsed by
 * Gson. Most tests open a fresh screen, act on it and then compare the label, the badge or that
 * stored state.
 */
package com.pelvomex.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.jalmetix.bighead.activity.DialogSaveSuccess2;
import com.jalmetix.bighead.bean.BigHeadBean;
import com.jalmetix.bighead.utils.BHSPUtils;
import com.jalmetix.bighead.utils.SDCardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class BigHeadTest extends AppTestBase {

    private static BigHeaderActivity open() {
        BigHeaderActivity screen = Robolectric.buildActivity(BigHeaderActivity.class).setup().get();
        idle();
        return screen;
    }

    private static String label(BigHeaderActivity screen) {
        return ((TextView) screen.findViewById(com.jalmetix.bighead.R.id.tv_txt_user)).getText().toString();
    }

    /** Saves, then returns the state stored by the save. */
    private static BigHeadBean save(BigHeaderActivity screen) {
        screen.findViewById(com.jalmetix.bighead.R.id.iv_header_save).performClick();
        idle();
        // The state is read straight from storage, so these checks see what a later screen would
        // load.
        return new Gson().fromJson(BHSPUtils.getBHBean(RuntimeEnvironment.getApplication(), null), BigHeadBean.class);
    }

    private static Intent picked(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Builds the picker's result shape: a list of one ImageItem under EXTRA_RESULT_ITEMS.
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    private static GridView page(BigHeaderActivity screen, int index) {
        ViewPager pager = screen.findViewById(com.jalmetix.bighead.R.id.icon_attach_pager);
        // Relies on the pager holding each page as a child in index order; the default off-screen
        // limit of one keeps both of two pages attached.
        return (GridView) pager.getChildAt(index);
    }

    @Test
    public void firstOpeningShowsTheDefaults() {
        BigHeaderActivity screen = open();
        assertEquals("小可爱", label(screen));
        BigHeadBean saved = save(screen);
        // With nothing stored, the first icon is the default badge and no photo path is kept.
        assertEquals(R.mipmap.custom_bhicon_1, saved.getBHIcon());
        assertNull(saved.getBHImgPath());
    }

    @Test
    public void pickedPhotoIsShownAndKept() {
        BigHeaderActivity screen = open();
        screen.findViewById(com.jalmetix.bighead.R.id.iv_pic_user).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker must be ImageGridActivity started for result with request code 0x11, the code
        // the result is later matched against.
        assertEquals(0x11, request.requestCode);
        shadowOf(screen).receiveResult(request.intent, ImagePicker.RESULT_CODE_ITEMS, picked("/photos/me.jpg"));
        assertEquals("/photos/me.jpg", save(screen).getBHImgPath());
    }

    @Test
    public void tappedIconBecomesTheBadge() {
        BigHeaderActivity screen = open();
        GridView first = page(screen, 0);
        // performItemClick needs a row view, so one is built from the adapter; position 2, the
        // third cell, must map to custom_bhicon_3.
        first.performItemClick(first.getAdapter().getView(2, null, first), 2, 2);
        ImageView badge = screen.findViewById(com.jalmetix.bighead.R.id.iv_icon_user);
        assertEquals(R.mipmap.custom_bhicon_3, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.custom_bhicon_3, save(screen).getBHIcon());
    }

    @Test
    public void typedTextMirrorsIntoTheLabel() {
        BigHeaderActivity screen = open();
        ((EditText) screen.findViewById(com.jalmetix.bighead.R.id.ev_edit_txt)).setText("学霸");
        // No idle is needed: the label must follow setText at once.
        assertEquals("学霸", label(screen));
    }

    @Test
    public void saveWritesPictureStoresStateAndItsDialogPlaysVideo() {
        BigHeaderActivity screen = open();
        ((EditText) screen.findViewById(com.jalmetix.bighead.R.id.ev_edit_txt)).setText("锦鲤");
        save(screen);
        // The save writes exactly one .jpg, 1000 pixels wide, into the directory SDCardUtils
        // names, and also adds one MediaStore row.
        File[] written = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath()).listFiles();
        assertEquals(1, written.length);
        assertTrue(written[0].getName().endsWith(".jpg"));
        assertEquals(1000, BitmapFactory.decodeFile(written[0].getPath()).getWidth());
        assertEquals(1, mediaStoreInserts.size());
        // A new screen opened afterwards must restore the saved text.
        assertEquals("锦鲤", label(open()));

        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof DialogSaveSuccess2);
        // Its yes button must close it and start the video, which raises the same toast the ad
        // tests expect.
        success.findViewById(com.jalmetix.bighead.R.id.btn_yes).performClick();
        idle();
        assertFalse(success.isShowing());
        assertEquals("加载中，请稍后", ShadowToast.getTextOfLatestToast());
        // This dialog hides its close mark; one built with true as the second argument shows it.
        assertEquals(View.INVISIBLE, success.findViewById(com.jalmetix.bighead.R.id.iv_close).getVisibility());
        DialogSaveSuccess2 closable = new DialogSaveSuccess2(screen, true);
        closable.show();
        assertEquals(View.VISIBLE, closable.findViewById(com.jalmetix.bighead.R.id.iv_close).getVisibility());
    }

    @Test
    public void pagesHoldAtMostTwelveIcons() {
        BigHeaderActivity screen = open();
        // Thirteen icons at twelve per page give two pages: twelve, then the one left over.
        assertEquals(13, screen.getString(R.string.custom_bg_bh_icon).split(",").length);
        ViewPager pager = screen.findViewById(com.jalmetix.bighead.R.id.icon_attach_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(12, page(screen, 0).getAdapter().getCount());
        assertEquals(1, page(screen, 1).getAdapter().getCount());
    }

    @Test
    public void corruptStoredStateFallsBackToTheDefaults() {
        // Unparseable stored JSON must not stop the screen from opening with its defaults.
        BHSPUtils.saveBHBean(RuntimeEnvironment.getApplication(), "{broken");
        assertEquals("小可爱", label(open()));
    }

    @Test
    public void pickerResultWithAnotherRequestCodeOrNoDataIsIgnored() {
        BigHeaderActivity screen = open();
        // A result under another request code, or one carrying no data, must leave the photo path
        // unset.
        shadowOf(screen).callOnActivityResult(0x12, ImagePicker.RESULT_CODE_ITEMS, picked("/photos/other.jpg"));
        shadowOf(screen).callOnActivityResult(0x11, ImagePicker.RESULT_CODE_ITEMS, null);
        assertNull(save(screen).getBHImgPath());
    }
}
