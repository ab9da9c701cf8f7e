package com.sydarix.pokemon_zy_mycm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen's jobs, driven through its JavaScript bridge as the page drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * The address MainActivity loads once READ_PHONE_STATE is held. It is package-private because
     * LaunchTest checks the same address.
     */
    static final String PAGE = "https://cdn.game-client.example/pokemon/client/index_zhangyu_and.html";
    /**
     * Start of every answer sent to the page; the code, a comma, the argument and ")" follow, as
     * in "javascript: sydarix_AppSEND2js(203,1)".
     */
    private static final String SEND = "javascript: sydarix_AppSEND2js(";
    /**
     * Single-quoted JSON, which org.json accepts. The string money '6.5' is expected to become the
     * order amount 6.5, and orderid 'o1' the CP order ID.
     */
    private static final String ORDER = "{'orderid':'o1','serverid':'3','roleid':'r1','rolelevel':'9','rolename':'n',"
            + "'money':'6.5','cointype':'CNY','productid':'p1','productname':'gem','productdesc':'','ext':'','count':2,"
            + "'notifyurl':'u'}";
    /**
     * Ends with a comma and no closing brace; each use appends a type and "}" to make complete
     * JSON.
     */
    private static final String ROLE = "{'rolelevel':'9','roleid':'r7','servername':'s','rolename':'n','viplevel':'0','ext':'',";

    /**
     * Grants the permission before setup so that setup runs straight through to loading PAGE.
     * Without the grant, setup only asks for the permission, as the first test shows.
     */
    private static ActivityController<MainActivity> start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The object the page reaches as sydarixBridge. */
    private static MainActivity bridge(Activity activity) {
        // The cast holds because the first test asserts that the registered interface is the
        // activity itself.
        return (MainActivity) shadowOf(webView(activity)).getJavascriptInterface("sydarixBridge");
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.wb);
    }

    private static String lastUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForThePermissionThenInitialisesAndLoadsTheGame() {
        // No permission is granted here, so setup must stop at the request and load nothing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertNull(lastUrl(activity));

        // The permission is granted in the shadow application as well as reported as granted in
        // the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(PAGE, lastUrl(activity));
        assertSame(activity, bridge(activity));
    }

    @Test
    public void deniedPermissionLeavesTheSdkUninitialisedAndLifecycleHarmless() {
        // Replaces whatever callback SDKZY holds with a bare adapter, so the lifecycle run below
        // meets an SDK that was never initialised.
        SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(lastUrl(activity));
        assertNull(shadowOf(webView(activity)).getJavascriptInterface("sydarixBridge"));
        // Drives every lifecycle step, including a new intent and destroy; the test passes only if
        // none of them throws while the SDK is uninitialised.
        controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
    }

    @Test
    public void loginSendsTheTokenToThePage() throws Exception {
        MainActivity activity = start().get();
        assertEquals(PAGE, lastUrl(activity));
        bridge(activity).login();
        idle();
        String prefix = SEND + "200,{'token':'";
        String url = lastUrl(activity);
        assertTrue(url, url.startsWith(prefix) && url.endsWith("'})"));
        // Keeps what lies between the prefix and the final three characters "'})", which is the
        // token JSON itself.
        JSONObject token = new JSONObject(url.substring(prefix.length(), url.length() - 3));
        assertEquals(1, token.getInt("sdk"));
        assertFalse(token.getString("uid").isEmpty());
        assertFalse(token.getString("token").isEmpty());
    }

    @Test
    public void changeAccountSendsTheTokenAs202() {
        MainActivity activity = start().get();
        bridge(activity).changeAccount();
        idle();
        assertTrue(lastUrl(activity).startsWith(SEND + "202,{'token':'{"));
    }

    @Test
    public void quickLogoutTellsThePage202With0() {
        MainActivity activity = start().get();
        bridge(activity).login();
        idle();
        User.getInstance().logout(activity);
        assertEquals(SEND + "202,0)", lastUrl(activity));
    }

    @Test
    public void payItemReachesQuickAndSendsTheAnswer() {
        MainActivity activity = start().get();
        Payment.getInstance().setPaying(false);
        bridge(activity).payItem(ORDER);
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("o1", order.getCpOrderID());
        assertEquals(6.5, order.getAmount(), 0);
        assertEquals(SEND + "203,1)", lastUrl(activity));

        Payment.getInstance().setPaying(true);
        try {
            bridge(activity).payItem(ORDER);
        } finally {
            Payment.getInstance().setPaying(false);
        }
        assertEquals(SEND + "203,0)", lastUrl(activity));
    }

    @Test
    public void updateRoleDataSendsTheRoleCreatedOnlyForType1() {
        MainActivity activity = start().get();
        // Type 1 reaches setGameRoleInfo with isCreate true; type 3 below gives false.
        bridge(activity).updateRoleData(ROLE + "'type':1}");
        assertEquals("r7", User.getInstance().getLastRoleInfo().getGameRoleID());
        assertTrue(User.getInstance().isLastRoleCreated());
        bridge(activity).updateRoleData(ROLE + "'type':3}");
        assertFalse(User.getInstance().isLastRoleCreated());
    }

    @Test
    public void jsonLackingAKeySendsNothing() {
        MainActivity activity = start().get();
        // These calls set a baseline order, role and URL; the broken inputs below must change none
        // of them.
        bridge(activity).payItem(ORDER);
        bridge(activity).updateRoleData(ROLE + "'type':1}");
        OrderInfo order = Payment.getInstance().getLastOrder();
        GameRoleInfo role = User.getInstance().getLastRoleInfo();
        String url = lastUrl(activity);

        // Removes exactly the money entry. assertSame then shows that no new OrderInfo was passed
        // to pay and no answer was sent.
        bridge(activity).payItem(ORDER.replace("'money':'6.5',", ""));
        bridge(activity).updateRoleData("{'type':1,'roleid':'r8'}");
        assertSame(order, Payment.getInstance().getLastOrder());
        assertSame(role, User.getInstance().getLastRoleInfo());
        assertEquals(url, lastUrl(activity));
    }

    @Test
    public void backKeyAsksThenExitsThroughQuick() {
        MainActivity activity = start().get();
        AlertDialog dialog = pressBack(activity);
        // The dialog's message must match this text exactly, character for character.
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets any work the click posted run before checking that the activity did not finish.
        idle();
        assertFalse(activity.isFinishing());

        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    public static AlertDialog pressBack(Activity activity) {
        // Only the key-down event is dispatched, and that alone must open the dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void lifecycleReachesQuicksCallback() {
        ActivityController<MainActivity> controller = start();
        // After initialisation SDKZY holds a callback other than the bare adapter. That callback
        // is wrapped below, so that each call is recorded and then still forwarded to it.
        final ActivityListenerAdapter quick = SDKZY.getInstance().getActivityCallback();
        assertNotEquals(ActivityListenerAdapter.class, quick.getClass());
        final List<String> calls = new ArrayList<String>();
        SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onRestart() {
                calls.add("restart");
                quick.onRestart();
            }

            @Override
            public void onResume() {
                calls.add("resume");
                quick.onResume();
            }

            @Override
            public void onPause() {
                calls.add("pause");
                quick.onPause();
            }

            @Override
            public void onStop() {
                calls.add("stop");
                quick.onStop();
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
                quick.onDestroy();
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                calls.add("newIntent");
                quick.onNewIntent(newIntent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result");
                quick.onActivityResult(requestCode, resultCode, data);
            }
        });
        // onCreate and onStart are not recorded because the wrapper is installed after setup.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // ActivityController has no step for results, so the result is delivered by calling the
        // activity directly.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "stop", "restart", "resume", "newIntent", "result",
                "pause", "stop", "destroy"), calls);
    }
}
