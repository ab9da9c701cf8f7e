/*
 * Screen with one button per ZYSDK feature. onCreate sets a full-screen layout, wires the buttons,
 * initializes ZYSDK, registers an account-switch listener and then forwards the create event. Each
 * button builds a params object from fixed values and hands it to ZYSDK with a callback whose
 * results appear as toasts through the Toast helper, which posts to the UI thread. Lifecycle hooks
 * forward to ZYSDK, and the back key routes through exit(), so the screen closes only once the SDK
 * confirms the exit.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is looked up by name at runtime rather than through R; if no layout has this
        // name, getIdentifier returns 0 and inflating it throws.
        this.setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));
        // initView must follow setContentView because findViewById finds nothing until the layout
        // is inflated, and the listener calls would then throw.
        initView();
        /**
         * SDK初始化
         */
        ZYSDK.initSDK(this, "0.1.0", new GameInitCallBack() {

            @Override
            public void initSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void initFail() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        /**
         *切换账号 
         */
        ZYSDK.sdkChangeAccListener(this, new SDKChangeAccCallBack() {
            // On an account switch the game is told the old session ended, and a new login starts
            // at once with an empty second argument; its three outcomes are ignored, so the new
            // session's result is not shown here.
            @Override
            public void doSwitch() {
                Toast.makeText(MainActivity.this, "通知游戏注销成功",Toast.LENGTH_SHORT).show();
                ZYSDK.login(MainActivity.this, "", new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult loginResult) {

                    }

                    @Override
                    public void loginFail() {

                    }

                    @Override
                    public void loginCancel() {

                    }
                });
            }
        });

        // Forwarded last, after init and the switch listener are registered, so both are in place
        // before ZYSDK receives the create event and saved state.
        ZYSDK.onCreate(savedInstanceState, this);
    }

    /**
     * 初始化view ，绑定监听
     */
    public void initView() {
        /**
         * 切换账号
         */
        Button showLoginbtn = findViewById(getResources().getIdentifier("login_view_btn", "id",
                getPackageName()));

        /**
         * 登录
         */
        Button autoLoginBtn = findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
        /**
         * 充值功能
         */
        Button payBtn = findViewById(getResources().getIdentifier("pay_btn", "id", getPackageName()));

        /**
         * 提交角色数据
         */
        Button bindBtn = findViewById(getResources().getIdentifier("bind_zone", "id", getPackageName()));

        // Every button is found by its id name through getIdentifier; if no id has that name it
        // returns 0, findViewById returns null and the matching setOnClickListener call below
        // throws NullPointerException.
        Button pariseBtn = findViewById(getResources().getIdentifier("parise", "id", getPackageName()));

        Button shareBtn = findViewById(getResources().getIdentifier("share", "id", getPackageName()));

        Button inviteBtn = findViewById(getResources().getIdentifier("invite", "id", getPackageName()));

        showLoginbtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // changeAccount reuses the login callback type; on success the new session's token
                // and sub-channel are printed to standard output, failure only toasts, and cancel
                // does nothing.
                ZYSDK.changeAccount(MainActivity.this, new GameLoginCallBack() {
                    public void loginSuccess(LoginResult loginResult) {
                        Toast("切换账号成功！");
                        System.out.println("token  ::::::: " + loginResult.getToken() + "subChannel :::::"
                                + loginResult.getSubChannel());
                    }

                    public void loginFail() {
                        Toast("切换账号失败！");
                    }

                    @Override
                    public void loginCancel() {
                    }
                });
            }
        });
        /**
         * 登录演示
         */
        autoLoginBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Same empty second argument as the re-login after a switch; only success and
                // failure show a toast.
                ZYSDK.login(MainActivity.this, "", new GameLoginCallBack() {
                    public void loginSuccess(LoginResult loginResult) {
                        Toast("账号登录成功！");
                    }

                    @Override
                    public void loginFail() {
                        Toast("账号登录失败！");
                    }

                    @Override
                    public void loginCancel() {
                    }
                });
            }
        });
        /**
         * 充值 演示
         */
        payBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click gets a new order id from Math.random as text, for example
                // "0.7342...", so repeated clicks do not reuse an id.
                PayParams param = new PayParams();
                param.setOrderId("" + Math.random());
                param.setServerId("3");
                param.setRoleId("3234");
                param.setRoleLevel("99");
                param.setRoleName("oppoRoleName");
                // Money travels as a string; QUICKSDK.pay parses it with Double.valueOf, so "6"
                // becomes 6.0 and non-numeric text throws NumberFormatException there.
                param.setMoney("6");
                param.setCoinType("人民币");
                param.setProductId("1147");
                param.setProductName("大礼包");
                param.setProductDesc("");
                param.setoExInfo("");
                // QUICKSDK.pay always sends a count of 1 to the library, whatever is set here.
                param.setCount(1);
                param.setNotifyUrl("回调地址");
                ZYSDK.startPay(MainActivity.this, param, new GameNewPayCallBack() {

                    @Override
                    public void paySuccess() {
                        Toast("支付成功！");
                    }

                    @Override
                    public void payFail() {
                        Toast("支付失败！");
                    }

                    @Override
                    public void payCancel() {
                        Toast("取消支付！");
                    }

                    // The transaction id the SDK reports is received but not used.
                    @Override
                    public void payTransactionId(String transactionId) {
                    }

                });
            }

        });
        /**
         * 提交游戏数据
         */
        bindBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SubmitExtraDataParams params = new SubmitExtraDataParams();
                params.setRoleLevel("99");
                params.setRoleId("lyss");
                params.setServerName("天涯过客");
                params.setRoleName("ss");
                // In QUICKSDK.setData only type 2 is passed on as a newly created role; this 1,
                // like any other value, is passed on as not created.
                params.setSubmitType(1);// 1 为登陆进入游戏角色数据上报 2为创建角色数据上报
                params.setRoleVIPLevel("34");
                params.setrExInfo("");// 透传参数
                ZYSDK.setData(MainActivity.this, params, new GameSetDataBack() {

                    @Override
                    public void setDataSuccess() {

                    }

                    @Override
                    public void setDataFail() {

                    }
                });
            }
        });
        pariseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PariseParams param = new PariseParams();
                param.setMainFaceUrl("https://www.facebook.com/examplepage");
                ZYSDK.parise(MainActivity.this, param, new GamePariseCallBack() {

                    @Override
                    public void pariseSuccess() {
                        Toast("点赞成功！");
                    }

                    @Override
                    public void pariseFail() {
                        Toast("点赞失败！");
                    }

                    @Override
                    public void pariseCancel() {
                        Toast("取消点赞！");
                    }
                });
            }
        });
        shareBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareParams param = new ShareParams();
                // The drawable named logo is decoded into a new Bitmap on every click and handed
                // to the params as is.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("logo", "drawable", getPackageName()));
                param.setShareBitmap(bitmap);
                param.setShareChannel(1);
                ZYSDK.share(MainActivity.this, param, new GameShareCallBack() {

                    @Override
                    public void shareSuccess() {
                        Toast("分享成功！");
                    }

                    @Override
                    public void shareFail() {
                        Toast("分享失败！");
                    }

                    @Override
                    public void shareCancel() {
                        Toast("取消分享！");
                    }
                });
            }
        });
        inviteBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Channel number, image URL and invite link are all fixed values.
                InviteParams param = new InviteParams();
                param.setInviteChannel(1);
                param.setInviteImageUrl("http://i2.tietuku.com/example.png");
                param.setInviteUrl("https://fb.me/0000000000000000");
                ZYSDK.invite(MainActivity.this, param, new GameInviteCallBack() {
                    
                    @Override
                    public void inviteSuccess() {
                        Toast("邀请好友成功！");
                    }
                    
                    @Override
                    public void inviteFail() {
                        Toast("邀请好友失败");
                    }
                    
                    @Override
                    public void inviteCancel() {
                        Toast("取消邀请好友！");
                    }
                });
            }
        });

    }

    /**
     * Asks ZYSDK to exit; confirmation calls ZYSDK.onBackPressed, and cancel does nothing, so the
     * activity stays open.
     */
    private void exit() {

        ZYSDK.exit(MainActivity.this, new GameExitCallBack() {

            @Override
            public void didExit() {
                ZYSDK.onBackPressed();
            }

            @Override
            public void cancelExit() {

            }
        });
    }

    /**
     * Named after the widget class. runOnUiThread runs the Runnable at once when already on the UI
     * thread and queues it otherwise, so SDK callbacks may call this from any thread; msg is final
     * because the anonymous Runnable captures it.
     */
    public void Toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * These lifecycle overrides call the framework first and then ZYSDK; onDestroy is the one
     * exception.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ZYSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZYSDK.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZYSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZYSDK.onPause();
    }

    @Override
    protected void onDestroy() {
        // ZYSDK is told before super.onDestroy, the reverse of the other hooks, so it runs before
        // the framework's own teardown.
        ZYSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only exit()'s confirmation finishes this activity.
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 takes only the first event of a press and ignores the auto-repeats from
        // holding the key; returning true consumes it so the framework's default back handling
        // does not also run. Other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
