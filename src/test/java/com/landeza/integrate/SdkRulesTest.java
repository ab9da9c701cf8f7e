/*
 * Robolectric tests of three rules: a Quick login that returns the saved account reaches
 * loginSuccess, while a different account is reported as doSwitch; init fails when thirdAppKey is
 * absent; and parise, share and invite report failure when no activity resolves their intents. The
 * two lists record what the callbacks receive, and each test asserts on them in order.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;
import com.landeza.integrate.sdk.MainActivity;
import com.landeza.integrate.sdk.QUICKSDK;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The rules that the SDK layer and QUICKSDK rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    /**
     * Every non-login callback is recorded by name, so toString gives, for example, [doSwitch,
     * doSwitch].
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Successful logins are kept whole so their token and sub-channel can be compared.
     */
    private final List<LoginResult> logins = new ArrayList<LoginResult>();

    private final GameLoginCallBack login = new GameLoginCallBack() {
        public void loginSuccess(LoginResult loginResult) {
            logins.add(loginResult);
        }

        public void loginFail() {
            events.add("loginFail");
        }

        public void loginCancel() {
            events.add("loginCancel");
        }
    };

    /**
     * The uid saved in the activity's preferences under quick_userId; an empty string when none is
     * saved.
     */
    private String savedUid(MainActivity activity) {
        return activity.getSharedPreferences("quick_userId", 0).getString("quick_userId", "");
    }

    @Test
    public void aDifferentUidIsASwitchTheSameOneALogin() throws Exception {
        // setup runs create, start and resume, so the activity's own startup is done before ZYSDK
        // is called.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set before any login so that an account change has a listener to reach.
        ZYSDK.sdkChangeAccListener(activity, new SDKChangeAccCallBack() {
            public void doSwitch() {
                events.add("doSwitch");
            }
        });
        ZYSDK.login(activity, "", login);
        // Runs work queued on the main looper, so results posted there reach the callbacks before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        ZYSDK.login(activity, "", login);
        shadowOf(Looper.getMainLooper()).idle();
        // Two logins with the saved account give two loginSuccess calls with the same token, not a
        // switch.
        assertEquals(2, logins.size());
        JSONObject token = new JSONObject(logins.get(0).getToken());
        assertEquals(savedUid(activity), token.getString("uid"));
        // The token's uid matches the saved one, and the sub-channel is the token's own sdk field,
        // as UserManager copies it.
        assertEquals(token.getString("sdk"), logins.get(0).getSubChannel());
        assertEquals(logins.get(0).getToken(), logins.get(1).getToken());

        // Kept to compare with the uid saved after the logout.
        String first = savedUid(activity);
        // Logs out through com.quicksdk's User, so the next login does not come back with the
        // saved account.
        User.getInstance().logout(activity);
        ZYSDK.login(activity, "", login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logins.size());
        // No third loginSuccess arrived; the change listener fired twice in all, and the saved uid
        // is now a different, non-empty one.
        assertEquals("[doSwitch, doSwitch]", events.toString());
        assertNotEquals(first, savedUid(activity));
        assertFalse(savedUid(activity).isEmpty());
    }

    @Test
    public void aMissingProductKeyFailsInit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set directly on SDKZY because ZYSDK.initSDK is bypassed, and with it the assets file.
        SDKZY.getInstance().setInitCallBack(new GameInitCallBack() {
            public void initSuccess() {
                events.add("initSuccess");
            }

            public void initFail() {
                events.add("initFail");
            }
        });
        // thirdAppId and isLandscape are present and thirdAppKey is not.
        Properties values = new Properties();
        values.setProperty("thirdAppId", "code");
        values.setProperty("isLandscape", "0");
        QUICKSDK.getInstance().initSDK(activity, new SDKConfigData(values));
        // Exactly one initFail and no initSuccess, given before initSDK returns, since no idle
        // runs in between.
        assertEquals("[initFail]", events.toString());
    }

    @Test
    public void withNoAppToTakeThemPariseShareAndInviteFail() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Makes Robolectric throw ActivityNotFoundException for intents that no registered
        // activity resolves, which is what each of the three methods catches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PariseParams page = new PariseParams();
        page.setMainFaceUrl("https://www.example.com/page");
        ZYSDK.parise(activity, page, new GamePariseCallBack() {
            public void pariseSuccess() {
                events.add("pariseSuccess");
            }

            public void pariseFail() {
                events.add("pariseFail");
            }

            public void pariseCancel() {
            }
        });
        ShareParams image = new ShareParams();
        // A real 4x4 bitmap, so compress has something to write.
        image.setShareBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ZYSDK.share(activity, image, new GameShareCallBack() {
            public void shareSuccess() {
                events.add("shareSuccess");
            }

            public void shareFail() {
                events.add("shareFail");
            }

            public void shareCancel() {
            }
        });
        InviteParams invite = new InviteParams();
        invite.setInviteUrl("https://www.example.com/invite");
        ZYSDK.invite(activity, invite, new GameInviteCallBack() {
            public void inviteSuccess() {
                events.add("inviteSuccess");
            }

            public void inviteFail() {
                events.add("inviteFail");
            }

            public void inviteCancel() {
            }
        });
        // Each method answered its own callback before returning, in call order, with no idle in
        // between.
        assertEquals("[pariseFail, shareFail, inviteFail]", events.toString());
    }
}
