/*
 * Bridges the game-side SDK layer to the QuickSDK library. initSDK reads app id, key and
 * orientation from config, registers QuickSDK notifiers, initializes the library and installs a
 * lifecycle adapter that forwards the host activity's events to it. Game calls (login, pay,
 * setData, logout, exitGame) become QuickSDK entities and calls; results come back asynchronously
 * through the notifiers and go on to SDKHelper, SDKZY's pay callback or UserManager. The last
 * logged-in user id is kept in SharedPreferences so that a login with a different id is reported
 * as an account switch.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.userApi.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class QUICKSDK {
    public static String TAG = "QUICKSDK";
    /**
     * Created on the first getInstance call and reused afterwards; all state below lives on this
     * one object.
     */
    private static QUICKSDK instance;
    private String productCode;
    private String productKey;
    /**
     * Defaults to "0" so orientation has a value before config is parsed.
     */
    private String isLandscape = "0";
    /**
     * Set only by the two-argument initSDK; the exit notifier finishes this activity, so that form
     * must have run before an exit succeeds.
     */
    private Activity mActivity;
    private boolean landscape;
    /**
     * Serves as both the SharedPreferences file name and the key inside it.
     */
    private static final String USER_ID_KEY = "quick_userId";

    public static QUICKSDK getInstance() {
        if (instance == null) {
            instance = new QUICKSDK();
        }
        return instance;
    }

    /**
     * Must run before the one-argument initSDK, which reads all three fields.
     */
    private void parseSDKParams(SDKConfigData params) {
        productCode = params.getValue("thirdAppId");
        productKey = params.getValue("thirdAppKey");
        isLandscape = params.getValue("isLandscape");
    }

    public void initSDK(final Activity activity, SDKConfigData params) {
        mActivity = activity;
        parseSDKParams(params);
        initSDK(mActivity);
    }

    public void initSDK(final Activity activity) {
        // landscape is true only when isLandscape is exactly "0"; any other value, such as "1",
        // passes false.
        landscape = isLandscape.equals("0");
        Sdk.getInstance().onCreate(activity);
        QuickSDK.getInstance().setIsLandScape(landscape);
        // Notifiers are registered before init so the init result and later events already have a
        // receiver when the library reports them.
        initQkNotifiers(activity);
        Sdk.getInstance().init(activity, productCode, productKey);
        // Forwards each lifecycle event of the host activity to the library with the activity
        // captured here; back presses become exitGame without calling super.
        SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Log.d(TAG, "quick onCreate.. activity=" + activity);
            }

            @Override
            public void onBackPressed() {
                exitGame(activity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Sdk.getInstance().onDestroy(activity);
            }

            @Override
            public void onStart() {
                super.onStart();
                Sdk.getInstance().onStart(activity);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                Sdk.getInstance().onRestart(activity);
            }

            @Override
            public void onStop() {
                super.onStop();
                Sdk.getInstance().onStop(activity);
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                super.onNewIntent(newIntent);
                Sdk.getInstance().onNewIntent(newIntent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void onResume() {
                super.onResume();
                Sdk.getInstance().onResume(activity);
            }

            @Override
            public void onPause() {
                super.onPause();
                Sdk.getInstance().onPause(activity);
            }
        });
    }

    private void initQkNotifiers(final Activity activity) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            public void onSuccess() {
                SDKHelper.initSuccess();
            }

            public void onFailed(String message, String trace) {
                SDKHelper.initFail();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo is ignored, so no login result is reported at all.
                if (userInfo != null) {
                    // Returns "" when no user id has been saved yet.
                    String readUserId=QUICKSDK.this.readLoginParams(activity);
                    Log.d(TAG,readUserId);
                    String uId = userInfo.getUID();
                    // 与上次保存的用户不同时视为切换账号
                    if(readUserId.equals("")  || readUserId.equals(uId)){
                        
                        // First login or the same user: for example, saved "" and uid "42" take
                        // this path. The saved id is refreshed, and uid, token and the channel
                        // type under key sdk go to UserManager.login as a JSON string.
                        String token = userInfo.getToken();
                        QUICKSDK.this.saveLoginParams(activity,uId);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", uId);
                            jsonObject.put("token", token);
                            int subChannel = Extend.getInstance().getChannelType();
                            Log.e(TAG, "uid::" + uId);
                            jsonObject.put("sdk", subChannel);
                            UserManager.getInstance().login(jsonObject.toString(), activity);
                        } catch (JSONException e) {
                            // A JSON failure is only printed, so UserManager.login is skipped and
                            // no login result is reported.
                            e.printStackTrace();
                        }
                        
                        
                    }else{
                        // A different user, for example saved "42" and uid "77": the switch is
                        // reported and "77" saved, but UserManager.login is not called on this
                        // pass; the next login as "77" takes the first branch.
                        SDKHelper.doSwitch();
                        QUICKSDK.this.saveLoginParams(activity,uId);
                        Log.d(TAG,"doSwitch===");
                    }
                }
            }

            @Override
            public void onCancel() {
                SDKHelper.loginCancel();
            }

            @Override
            public void onFailed(String message, String trace) {
                SDKHelper.loginFail();
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Logout is reported as an account switch; the saved user id is kept, so a later
                // login with that same id takes the normal login path.
                SDKHelper.doSwitch();
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only notifies doSwitch; the new userInfo is not passed on and the saved id is
                // not updated here.
                SDKHelper.doSwitch();
            }

            @Override
            public void onFailed(String message, String trace) {

            }

            @Override
            public void onCancel() {
            }
        }).setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Success goes straight to SDKZY's pay callback, while failure and cancel go
                // through SDKHelper; the order ids and extras are not passed on.
                SDKZY.getInstance().getPayCallBack().paySuccess();
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                SDKHelper.payFail();
            }

            @Override
            public void onCancel(String cpOrderID) {
                SDKHelper.payCancel();
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes the activity saved by the two-argument initSDK, not necessarily the one
                // exitGame was given.
                QUICKSDK.this.mActivity.finish();
            }

            @Override
            public void onFailed(String message, String trace) {
                SDKHelper.exitFail();
            }
        });
    }

    public void login(Activity activity) {
        User.getInstance().login(activity);
    }

    /**
     * Copies role and order fields into the library's entities; the result of the request arrives
     * through the pay notifier.
     */
    public void pay(Activity activity, PayParams data) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(data.getServerId());
        roleInfo.setServerName(data.getServerName());
        roleInfo.setGameRoleName(data.getRoleName());
        roleInfo.setGameRoleID(data.getRoleId());
        roleInfo.setGameUserLevel(data.getRoleLevel());
        roleInfo.setVipLevel(data.getRoleVIPLevel());
        roleInfo.setGameBalance(data.getRoleBalance());
        roleInfo.setPartyName(data.getRoleParty());
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(data.getOrderId());
        orderInfo.setGoodsName(data.getProductName());
        orderInfo.setCount(1);
        // "6" gives 6.0; null or non-numeric text throws NullPointerException or
        // NumberFormatException before pay is reached.
        orderInfo.setAmount(Double.valueOf(data.getMoney()));
        orderInfo.setGoodsID(data.getProductId());
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams data) {
      // Reports success to the caller without contacting the library.
      SDKHelper.submitDataSuccess(data);
    }

    public void setData(Activity activity, SubmitExtraDataParams data) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(data.getServerId());
        roleInfo.setServerName(data.getServerName());
        roleInfo.setGameRoleName(data.getRoleName());
        roleInfo.setGameRoleID(data.getRoleId());
        roleInfo.setGameUserLevel(data.getRoleLevel());
        roleInfo.setVipLevel(data.getRoleVIPLevel());
        roleInfo.setGameBalance(data.getRoleBalance());
        roleInfo.setGameUserLevel(data.getRoleLevel());
        roleInfo.setPartyName(data.getSociety());
        // Role fields the game does not supply are filled with empty strings.
        roleInfo.setRoleCreateTime("");
        roleInfo.setPartyId("");
        roleInfo.setGameRoleGender("");
        roleInfo.setGameRolePower("");
        roleInfo.setPartyRoleId("");
        roleInfo.setPartyRoleName("");
        roleInfo.setProfessionId("");
        roleInfo.setProfession("");
        roleInfo.setFriendlist("");
        // Type 2 marks a newly created role (true); any other type, such as 1 for entering the
        // game, sends false.
        if (data.getSubmitType() == 2) {// 创建角色
          User.getInstance().setGameRoleInfo(activity, roleInfo, true);
        } else { // 角色上线
          User.getInstance().setGameRoleInfo(activity, roleInfo, false);
        }
        // Success is reported right after the data is handed over, without waiting for any result
        // from the library.
        SDKHelper.setDataSuccess(data);
    }

    public void logout(Activity activity) {
        User.getInstance().logout(activity);
    }

    public void exitGame(final Activity activity) {
        // If the library shows its own exit dialog, exit is requested directly; otherwise this
        // confirmation dialog comes first, and cancel only dismisses it. Either way the outcome
        // arrives at the exit notifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
          Sdk.getInstance().exit(activity);
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("退出")
                  .setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                      Sdk.getInstance().exit(activity);
                    }
                  });
          builder.setNegativeButton("取消", null).show();
        }
    }

    private void saveLoginParams(Activity activity, String userId){
        Log.d(TAG, "saveLoginParams, userId=" + userId);
        SharedPreferences sharedPreferences =activity.getSharedPreferences(USER_ID_KEY, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate readLoginParams sees the new id.
        sharedPreferences.edit().putString(USER_ID_KEY, userId).apply();
    }

    private String readLoginParams(Activity activity){
        Log.d(TAG, "readLoginParams");
        SharedPreferences sharedPreferences =activity.getSharedPreferences(USER_ID_KEY, Context.MODE_PRIVATE);
        // An empty string means no id is saved, which the login notifier treats as a first login.
        return sharedPreferences.getString(USER_ID_KEY,"");
    }
}
