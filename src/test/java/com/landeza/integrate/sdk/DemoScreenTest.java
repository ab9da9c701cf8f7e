/*
 * Robolectric tests that start the demo MainActivity, click its buttons by resource name and check
 * what the player would see: the latest toast, the started intent, the saved uid, or the order and
 * role data recorded by the com.quicksdk classes on the test path. click idles the main looper
 * after each click, so posted results and toasts are in place before the asserts.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.sydarix.pokemon_zy_mycm.GameScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * The SDK demo screen's buttons, each clicked as a player clicks it.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {

    /**
     * A fresh MainActivity for each test, after create, start and resume.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds the view by id name at run time; getIdentifier gives 0 for an unknown name, so a
     * misspelt name fails at the click or the label check.
     */
    private static Button button(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static void click(Activity activity, String name) {
        button(activity, name).performClick();
        // Runs work posted to the main looper, so the toasts and callbacks the click causes are in
        // place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same preference key as SdkRulesTest; an empty string when no uid is saved.
     */
    private static String savedUid(Activity activity) {
        return activity.getSharedPreferences("quick_userId", 0).getString("quick_userId", "");
    }

    @Test
    public void startsFromItsLauncherEntryAndInitialises() {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher query restricted to this package, so the check below proves MainActivity is
        // the launcher entry, not just startable.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launch, 0);
        boolean listed = false;
        for (ResolveInfo entry : entries) {
            listed |= entry.activityInfo.name.equals(MainActivity.class.getName());
        }
        assertTrue(listed);

        // Started with that same launcher intent, so the activity sees what a real launch gives
        // it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                launch.setClassName(app.getPackageName(), MainActivity.class.getName())).setup().get();
        // Tests only the fullscreen bit in the window flags, not the whole flags value.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Pairs of view id name and expected label text, compared exactly.
        String[][] buttons = {{"login_view_btn", "切换账号"}, {"login_btn", "登录"}, {"pay_btn", "充值"},
                {"bind_zone", "提交角色数据"}, {"parise", "点赞"}, {"share", "分享"}, {"invite", "邀请"}};
        for (String[] b : buttons) {
            assertEquals(b[1], button(activity, b[0]).getText().toString());
        }
        // The latest toast is the init success text, so init finished during setup with no extra
        // idle.
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSignsInAGuest() {
        MainActivity activity = start();
        click(activity, "login_btn");
        assertEquals("账号登录成功！", ShadowToast.getTextOfLatestToast());
        // A non-empty saved uid shows the guest account was stored.
        assertFalse(savedUid(activity).isEmpty());
    }

    @Test
    public void changeAccountPrintsTokenAndSubChannel() {
        MainActivity activity = start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture what the demo prints, and restored in finally so a
        // failing click cannot leave it redirected for later tests.
        System.setOut(new PrintStream(printed, true));
        try {
            click(activity, "login_view_btn");
        } finally {
            System.setOut(out);
        }
        assertEquals("切换账号成功！", ShadowToast.getTextOfLatestToast());
        // The printed token holds the saved uid as its uid field; the whole output is the failure
        // message.
        assertTrue(printed.toString(), printed.toString().contains("\"uid\":\"" + savedUid(activity) + "\""));
        // The printed sub-channel must be 1.
        assertTrue(printed.toString().contains("subChannel :::::1"));
    }

    @Test
    public void quickLogoutNotifiesAndLogsInAgain() {
        MainActivity activity = start();
        click(activity, "login_btn");
        String before = savedUid(activity);
        User.getInstance().logout(activity);
        // The logout notice toast appears at once, before any idle; the new sign-in comes only
        // after the looper runs, and it must store a different, non-empty uid.
        assertEquals("通知游戏注销成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(savedUid(activity).isEmpty());
        assertNotEquals(before, savedUid(activity));
    }

    @Test
    public void payIsUnpaidUnlessQuickPays() {
        MainActivity activity = start();
        // setPaying chooses whether the test Payment pays the order: false leaves it unpaid, so
        // the demo shows the failure toast, while the order amount of 6.0 is still recorded.
        Payment.getInstance().setPaying(false);
        click(activity, "pay_btn");
        assertEquals(6.0, Payment.getInstance().getLastOrder().getAmount(), 0);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        Payment.getInstance().setPaying(true);
        try {
            click(activity, "pay_btn");
        } finally {
            // Reset in finally so later tests start from the unpaid state even if the click
            // throws.
            Payment.getInstance().setPaying(false);
        }
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleDataGoesInAsRoleOnline() {
        MainActivity activity = start();
        click(activity, "bind_zone");
        // The last role info has id lyss and isLastRoleCreated is false, so the data went in as
        // role online, not role created.
        assertEquals("lyss", User.getInstance().getLastRoleInfo().getGameRoleID());
        assertFalse(User.getInstance().isLastRoleCreated());
    }

    @Test
    public void pariseOpensThePage() {
        MainActivity activity = start();
        click(activity, "parise");
        // getNextStartedActivity returns the intent the click started, here the ACTION_VIEW one.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Compared as a parsed Uri, so the page address must match exactly.
        assertEquals(Uri.parse("https://www.facebook.com/examplepage"), view.getData());
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStoresTheLogoAndSendsIt() throws Exception {
        MainActivity activity = start();
        click(activity, "share");
        // Share starts a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the sent Uri proves the PNG bytes were written to the media store, not only
        // that the entry was inserted.
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSendsTheUrl() {
        MainActivity activity = start();
        click(activity, "invite");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text extra must be exactly this invite URL.
        assertEquals("https://fb.me/0000000000000000", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("邀请好友成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyExitsThroughQuick() {
        MainActivity activity = start();
        // pressBack comes from GameScreenTest and returns the dialog the back press shows;
        // confirming it and idling must leave the activity finishing.
        AlertDialog dialog = GameScreenTest.pressBack(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
