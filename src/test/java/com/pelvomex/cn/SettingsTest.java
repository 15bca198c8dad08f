/*
 * Robolectric tests for the settings screen and for the policy, exit and user-agreement dialogs.
 * Each test builds an activity or dialog, clicks views by id, and then checks three things: which
 * activity was started, whether the dialog still shows, and whether the first-start flag is now in
 * SharedPreUtils. The page helper turns a started intent into a running activity and checks its
 * title and body. isFirstStartStored reads the flag that agreeing writes and disagreeing leaves
 * unset. The inherited helpers idle, texts and nextStarted are called between clicks and
 * assertions.
 */
package com.pelvomex.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelvomex.cn.ad.activity.PrivacyPolicyActivity;
import com.pelvomex.cn.ad.activity.ProblemActivity;
import com.pelvomex.cn.ad.activity.UserAgreementActivity;
import com.pelvomex.cn.ad.activity.WebActivity;
import com.pelvomex.cn.ad.dialog.ExitDialog;
import com.pelvomex.cn.ad.dialog.UserAgreementDialog;
import com.pelvomex.cn.ad.dialog.UserPolicyDialog;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ui.MainActivity;
import com.pelvomex.cn.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestBase {

    /** Opens the page an intent names and returns its title and text. */
    private static Activity page(Intent intent, String title, int text) throws Exception {
        // The class comes from the intent's component name, so one helper checks ProblemActivity,
        // WebActivity and the others alike; the intent must name an explicit component, since
        // getComponent() is dereferenced.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The same intent is passed on so extras such as "flg" reach the page, and setup() takes
        // it through create, start and resume so its views exist before they are looked up.
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The body is compared with the string resource resolved through the page itself, while
        // the title is compared with the literal the caller gives.
        assertEquals(page.getString(text), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        return page;
    }

    /**
     * An absent key reads as false, so a run that never agreed and a run that disagreed look the
     * same here.
     */
    private static boolean isFirstStartStored() {
        return SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
    }

    @Test
    public void settingsShowsVersionFillsAdSlotAndOpensItsPages() throws Exception {
        // idle() is called after setup so work the screen posts, such as filling the ad frame, has
        // run before the views are read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertEquals("V7", ((TextView) settings.findViewById(R.id.tv_version_code)).getText().toString());
        // The info-flow frame must contain a view whose text is "AD", the text of the ad the slot
        // is filled with.
        assertTrue(texts(settings.findViewById(R.id.fl_infoFlow_layout)).contains("AD"));

        settings.findViewById(R.id.rl_problem).performClick();
        Activity problems = page(nextStarted(settings), "常见问题", R.string.problem_text);
        assertEquals(ProblemActivity.class, problems.getClass());
        // The back icon on a page only finishes that page, which isFinishing reports without the
        // activity being destroyed.
        problems.findViewById(R.id.iv_back).performClick();
        assertTrue(problems.isFinishing());
        settings.findViewById(R.id.rl_user).performClick();
        assertEquals(UserAgreementActivity.class, page(nextStarted(settings), "用户协议", R.string.user_agreement_text).getClass());
        settings.findViewById(R.id.rl_yinsi).performClick();
        assertEquals(PrivacyPolicyActivity.class, page(nextStarted(settings), "隐私声明", R.string.privacy_policy_text).getClass());

        settings.findViewById(R.id.iv_onBack).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void policyDialogLinksOpenTheTextsAndAgreeIsRemembered() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no first-start flag stored, setting up MainActivity shows the policy dialog, so the
        // latest dialog is that one.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog);
        policy.findViewById(R.id.tv_yonghu).performClick();
        Intent agreement = nextStarted(home);
        // Both links start WebActivity, and the "flg" extra picks the text: 2 for the user
        // agreement, 1 for privacy; a missing extra reads as 0 and fails.
        assertEquals(2, agreement.getIntExtra("flg", 0));
        assertEquals(WebActivity.class, page(agreement, "用户协议", R.string.user_agreement_text).getClass());
        policy.findViewById(R.id.tv_yinsi).performClick();
        Intent privacy = nextStarted(home);
        assertEquals(1, privacy.getIntExtra("flg", 0));
        page(privacy, "隐私声明", R.string.privacy_policy_text);

        // Agreeing must both dismiss the dialog and store the flag.
        policy.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(isFirstStartStored());
        // A second MainActivity now shows no dialog, so the latest dialog is still the one already
        // dismissed.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(policy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyDisagreeEndsTheApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is emptied so every other check passes and only checkExit changes
        // behaviour: it records the status and throws, which turns System.exit into a catchable
        // SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit");
            }
        });
        try {
            // fail throws AssertionError, not SecurityException, so a click that does not exit
            // falls through to the finally block and fails the test.
            policy.findViewById(R.id.tv_dialog_disagree).performClick();
            fail("the app did not end");
        } catch (SecurityException expected) {
            assertEquals(0, (int) exits.get(0));
        } finally {
            // The previous manager is restored in finally so later tests can exit normally.
            System.setSecurityManager(previous);
        }
        assertFalse(isFirstStartStored());
    }

    @Test
    public void exitDialogFillsAdSlotYesRunsListenerNoOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> exits = new ArrayList<>();
        // Both dialogs share one list, so after the "yes" click its size shows the listener ran
        // once there and never for "no".
        ExitDialog no = new ExitDialog(activity, () -> exits.add("exit"));
        no.show();
        idle();
        assertTrue(texts(no.findViewById(R.id.fl_ad)).contains("AD"));
        no.findViewById(R.id.btn_no).performClick();
        assertFalse(no.isShowing());
        assertTrue(exits.isEmpty());

        ExitDialog yes = new ExitDialog(activity, () -> exits.add("exit"));
        yes.show();
        yes.findViewById(R.id.btn_yes).performClick();
        assertFalse(yes.isShowing());
        assertEquals(1, exits.size());
    }

    @Test
    public void userAgreementDialogLinksOpenPagesAndAgreeIsRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> agreed = new ArrayList<>();
        UserAgreementDialog dialog = new UserAgreementDialog(activity, () -> agreed.add("agreed"));
        dialog.show();
        // Back is swallowed: the dialog stays showing, so the only ways out are its buttons.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_user_agreement).performClick();
        // Unlike the policy dialog, these links start the dedicated agreement and privacy
        // activities and carry no "flg" extra.
        assertEquals(UserAgreementActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Agreeing closes the dialog, stores the first-start flag and calls the listener exactly
        // once.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(isFirstStartStored());
        assertEquals(1, agreed.size());
    }
}
