/*
 * Hosts an HTML5 game in a WebView and connects it to ZYSDK for init, login, account switching,
 * payment, role reporting and exit. Startup runs in a fixed order: permissions are checked, then
 * initSDK runs, and only its initSuccess callback loads the page through initView. The page calls
 * the methods marked @JavascriptInterface through the bridge object registered in initView.
 * Results go back to the page by loading javascript: URLs that call a page function with a numeric
 * code and a value. The lifecycle overrides forward to the matching ZYSDK hooks.
 */
package com.sydarix.pokemon_zy_mycm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    private WebView webView;
    /**
     * Kept because initSDK may run later, from the permission listener, and still needs the
     * original bundle for ZYSDK.onCreate; it is null on a fresh start.
     */
    private Bundle savedInstanceState;
    // 权限申请
    PermissionHelper mPermissionHelper;

    /**
     * Sets up the layout and the WebView reference first, then makes SDK init wait on permissions;
     * the WebView stays blank until initSDK succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        this.webView = this.findViewById(R.id.wb);
        this.savedInstanceState = savedInstanceState;
        // 先获取权限，再初始化sdk
        mPermissionHelper = new PermissionHelper(this);
        // When every permission is already held, initSDK runs at once and no listener is set.
        if (mPermissionHelper.hasPermissions()) {
            initSDK();

        } else {
            // The listener is set before applyPermissions, so it is already in place when the
            // helper finishes requesting and can call into initSDK.
            mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
                @Override
                public void onAfterApplyAllPermission() {
                    initSDK();
                }
            });
            // Runtime permission requests exist only from API 23, and the request is skipped when
            // all requested permissions are already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!mPermissionHelper.isAllRequestedPermissionGranted()) {
                    mPermissionHelper.applyPermissions();
                }
            }
        }
    }


    /**
     * Starts SDK init, forwards onCreate, and registers the account-switch listener in that order,
     * without waiting for init to finish.
     */
    private void initSDK() {
        // initView touches the WebView, which must be used from the UI thread, so it is posted
        // with runOnUiThread; initFail only logs, so the page is never loaded.
        ZYSDK.initSDK(MainActivity.this,"",new GameInitCallBack() {

            @Override
            public void initSuccess() {
                // 初始化成功后的处理
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }

            @Override
            public void initFail() {
                Log.i("initSDK","初始化失败");
            }
        });
        ZYSDK.onCreate(savedInstanceState,this);
        //*注册账号在其他设备上登录的监听*
        ZYSDK.sdkChangeAccListener(this, new SDKChangeAccCallBack() {

            // Fired when the account logs in on another device; tells the page with code 202 and
            // value 0, the same code changeAccount sends with a token.
            @Override
            public void doSwitch() {
                Log.i("ChangeAccListener","changeAccount");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript: sydarix_AppSEND2js(202,0)");
                    }
                });
            }

        });
    }
    /**
     * Configures the WebView, exposes this activity to the page under a bridge name, installs the
     * page and chrome clients, and loads the game page last.
     */
    @SuppressLint("JavascriptInterface")
    public void initView(){
        /*--- WebView 常用设置 ---*/
        if(webView==null){
            Log.i("初始化界面","ERR: webview没获取到");
        }
        WebSettings webSettings = webView.getSettings();
        if(webSettings==null){
            Log.i("初始化界面","ERR: WebSettings没获取到");
        }
        webSettings.setLoadWithOverviewMode(true);               // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true);                // 是否缩放
        // JavaScript must be on both for the bridge calls from the page and for the javascript:
        // URLs used to send results back.
        webSettings.setJavaScriptEnabled(true);                  // 是否支持Js
        webSettings.setUseWideViewPort(true);                    // 设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);						 // 表示支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);      // 加载模式：根据cache-control决定是否从网络上取数据
        webSettings.setGeolocationEnabled(true);
        // Lets the page use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);                  // 启用DOM存储
        webSettings.setDatabaseEnabled(true);

        /*--- Java与JavaScript交互 ---*/
        webView.addJavascriptInterface(this, "sydarixBridge");

        /*--- WebView 加载页 ---*/
        webView.setWebViewClient( new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the load after a page error; no retry or error page is shown.
                view.stopLoading();
            } 

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling means a page with a certificate error never loads, and the user gets
                // no prompt to proceed.
                sslErrorHandler.cancel();    // 证书有误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so the WebView loads every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });

        /*--- WebChromeClient ---*/
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only logs when progress reaches 100; nothing else waits on it.
                if (newProgress == 100) {
                    Log.i("打印日志", "加载完成");
                }
            }
        });
        // Loaded after the bridge and both clients are in place, so the page can reach the bridge
        // and errors are handled from the first request.
        webView.loadUrl("https://cdn.game-client.example/pokemon/client/index_zhangyu_and.html");
    }


// -------------------------------------------------------------------------
// jsb Methods
// -------------------------------------------------------------------------
    @JavascriptInterface
    public void login(){//调去登录界面。
        // Bridge methods run on a background thread owned by the WebView, so each result is posted
        // with runOnUiThread before loadUrl touches the WebView.
        ZYSDK.login(MainActivity.this,"",new GameLoginCallBack() {

            @Override
            public void loginSuccess(final LoginResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a JS object literal passed as the second argument; for example,
                        // token abc123 gives {'token':'abc123'}, and code 200 means login
                        // succeeded.
                        String res = "{'token':'" + result.getToken() +"'}";//sdk中登录返回的token
                        webView.loadUrl("javascript: sydarix_AppSEND2js(200,"+res+")");
                    }
                });
            }

            @Override
            public void loginFail() {
                Log.i("login()", "账号登录失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure and cancel both send code 201 with value 1, so the page cannot
                        // tell them apart.
                        webView.loadUrl("javascript: sydarix_AppSEND2js(201,1)");
                    }
                });
            }

            @Override
            public void loginCancel() {
                Log.i("login()", "取消登录！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript: sydarix_AppSEND2js(201,1)");
                    }
                });
            }

        });
    }

    @JavascriptInterface
    public void changeAccount(){
        // Only success reaches the page, as code 202 with the new token; fail and cancel just log.
        ZYSDK.changeAccount(MainActivity.this,new GameLoginCallBack(){//切换账户

            @Override
            public void loginSuccess(final LoginResult result) {
                Log.i("changeAccount()", "切换账号成功！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String res = "{'token':'" + result.getToken() +"'}";//sdk中登录返回的token
                        webView.loadUrl("javascript: sydarix_AppSEND2js(202,"+res+")");
                    }
                });
            }

            @Override
            public void loginFail() {
                Log.i("changeAccount()", "切换账号失败！");
            }

            @Override
            public void loginCancel() {
                Log.i("changeAccount()", "loginCancel");
            }

        });
    }

    /**
     * The page sends one JSON string, and all 13 keys must be present and of the right type. Any
     * missing or mistyped key throws JSONException, so no payment starts and the page gets no
     * callback.
     */
    @JavascriptInterface
    public void payItem(String jsonStr){
        try {
            final JSONObject jsonparam = new JSONObject(jsonStr);

            PayParams param = new PayParams();
            param.setOrderId(jsonparam.getString("orderid"));
            param.setServerId(jsonparam.getString("serverid"));
            param.setRoleId(jsonparam.getString("roleid"));
            param.setRoleLevel(jsonparam.getString("rolelevel"));
            param.setRoleName(jsonparam.getString("rolename"));
            param.setMoney(jsonparam.getString("money"));
            param.setCoinType(jsonparam.getString("cointype"));
            param.setProductId(jsonparam.getString("productid"));
            param.setProductName(jsonparam.getString("productname"));
            param.setProductDesc(jsonparam.getString("productdesc"));
            param.setrExInfo(jsonparam.getString("ext"));//透传字段
            param.setCount(jsonparam.getInt("count"));//购买数量
            param.setNotifyUrl(jsonparam.getString("notifyurl"));

            this.gotopay(param);
        } catch (JSONException e) {
            Log.i("payItem():", "json数据有问题，可能是json字段没正确填写");
            e.printStackTrace();
        }
    }

    /**
     * Starts the SDK payment on the UI thread and maps its outcome to code 203: 0 for success, 1
     * for failure, 2 for cancel.
     */
    private void gotopay(final PayParams param){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZYSDK.startPay(MainActivity.this, param, new GameNewPayCallBack() {

                    @Override
                    public void paySuccess() {
                        Log.i("payItem", "支付成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript: sydarix_AppSEND2js(203,0)");
                            }
                        });
                    }

                    @Override
                    public void payFail() {
                        Log.i("payItem", "支付失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript: sydarix_AppSEND2js(203,1)");
                            }
                        });
                    }

                    @Override
                    public void payCancel() {
                        Log.i("payItem", "取消支付");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript: sydarix_AppSEND2js(203,2)");
                            }
                        });
                    }
                    // The transaction id is received here but not passed on to the page.
                    @Override
                    public void payTransactionId(String transactionId) {
                    }
                });
            }
        });

    }

    /**
     * Translates the page's event type into the SDK submit type, which numbers the events
     * differently, then reports the role data.
     */
    @JavascriptInterface
    public void updateRoleData(String jsonStr){
        try {
            JSONObject jsonparam = new JSONObject(jsonStr);
            int mType;
            int eventtype = jsonparam.getInt("type");
            // Example: type 1 (role created) becomes submit type 2 and type 2 (role login) becomes
            // 1; types 3 and 4 keep their values, and any other value falls back to 1.
            if (eventtype == 1){
                //创建角色
                mType = 2;
            }else if (eventtype == 2){
                //登录提交角色数值
                mType = 1;
            }else if (eventtype == 3){
                //角色升级
                mType = 3;
            }else if (eventtype == 4){
                //退出提交角色数值
                mType = 4;
            }else{
                //普通登录
                mType = 1;
            }

            // All six string keys must exist as well as type; otherwise the JSONException branch
            // logs and nothing is reported.
            final SubmitExtraDataParams params = new SubmitExtraDataParams();
            params.setRoleLevel(jsonparam.getString("rolelevel"));
            params.setRoleId(jsonparam.getString("roleid"));
            params.setServerName(jsonparam.getString("servername"));
            params.setRoleName(jsonparam.getString("rolename"));
            params.setSubmitType(mType);//1.  角色登录，2.创建角色，3.角色升级，4.退出
            params.setRoleVIPLevel(jsonparam.getString("viplevel"));
            params.setrExInfo(jsonparam.getString("ext"));//透传字段
            this.goto_reportRoleData(params);
        } catch (JSONException e) {
            Log.i("updateRoleData():", "json数据有问题，可能是json字段没正确填写");
            e.printStackTrace();
        }
    }

    /**
     * Posts the report to the UI thread; both result callbacks are empty, so the page never learns
     * whether the report went through.
     */
    private void goto_reportRoleData(final SubmitExtraDataParams params){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZYSDK.setData(MainActivity.this,params, new GameSetDataBack() {

                    @Override
                    public void setDataSuccess() {
                    }

                    @Override
                    public void setDataFail() {
                    }
                });
            }
        });
    }

    /**
     * Lets the SDK handle the exit request; on confirmation didExit calls ZYSDK.onBackPressed, and
     * on cancel the game keeps running unchanged.
     */
    private void exit(){
        ZYSDK.exit(this, new GameExitCallBack() {

            @Override
            public void didExit() {
                //退出游戏
                ZYSDK.onBackPressed();
            }

            @Override
            public void cancelExit() {
                //显示游戏
            }
        });
    }

// -------------------------------------------------------------------------
// others
// -------------------------------------------------------------------------
    public void Toast(final String msg) {
        // Posted to the UI thread so that callers on any thread, such as SDK callbacks, can show a
        // toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

// -------------------------------------------------------------------------   
// Android-ZYSDK的声明周期，Override
// -------------------------------------------------------------------------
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZYSDK.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Here the SDK hook runs before super, while every other forwarding override calls super
        // first.
        ZYSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZYSDK.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZYSDK.onRestart();
    }

    /**
     * Back is not passed to super, so the activity does not finish here; exit() leaves the
     * decision to the SDK.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed and routed to exit(); auto-repeat events (repeat count
        // above 0) and all other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//按下返回键
            exit();//自己定义的调用退出方法
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the helper; the listener registered in onCreate is the helper's
        // only route to initSDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
