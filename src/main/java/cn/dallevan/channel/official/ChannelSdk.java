/*
 * Connects the base channel flow to the UC game SDK: init, login, pay, logout, exit, role
 * reporting and QR scanning each become calls on UCGameSdk.defaultSdk(). Most of these calls
 * return at once, and their outcomes come back as SDK events to the inner GameSDKReceiver, which
 * turns them into the base class's success and failure callbacks. channelInit has to run first: it
 * copies the ids from manifest meta-data into Constants.Config and registers the receiver before
 * the SDK init starts. channelPay stores the order that the pay-result handlers later report, and
 * a pay started from a scanned QR order sets orderSrc so that pay adds PC role data to
 * clientOrderEx.
 */
package cn.dallevan.channel.official;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import cn.dallevan.base.ISdk;
import cn.dallevan.base.adapter.InitState;
import cn.dallevan.base.event.IEventPublisher;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.param.SDKParams;
import cn.dallevan.base.proguard.KeepMe;
import cn.dallevan.base.utils.GsonUtil;
import cn.dallevan.base.utils.StringUtil;
import cn.dallevan.base.utils.UIHandler;
import cn.dallevan.channel.official.bean.Product;
import cn.dallevan.channel.official.bean.RoleData;
import cn.dallevan.channel.official.impl.BaseChannelImpl;
import cn.dallevan.channel.official.impl.OfficialSdkConstants;
import cn.dallevan.channel.official.login.CheckLoginEx;
import cn.dallevan.channel.official.pay.PayScanParser;
import cn.dallevan.channel.official.pay.ScanConstants;
import cn.dallevan.channel.official.util.APNUtil;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC
 */
@KeepMe
public class ChannelSdk extends BaseChannelImpl {

    protected static final String TAG = "officialPackage";

    /**
     * mParams and mProduct hold the order last handed to channelPay. The pay-result handlers
     * report against these fields, so a second channelPay before the first result arrives changes
     * what the first result reports.
     */
    private SDKParams mParams;
    private Product mProduct;
    /**
     * The receiver that currently gets SDK events. channelInit replaces it and onInitFailed
     * unregisters it.
     */
    private GameSDKReceiver receiver;


    /**
     * Sent as the "action" value of the SDK execute call that starts a QR scan. Its outcome comes
     * back through the scan events.
     */
    public static final String GW_METHOD_SCAN = "scanQrCode";

    /**
     * Set to "pc" only when a scanned order starts a pay, and reset to "" by channelPay. While it
     * is non-empty, pay writes it into clientOrderEx.
     */
    private String orderSrc = "";

    public ChannelSdk(ISdk parent, IEventPublisher publisher) {
        super(parent, publisher);
        LogHelper.d("实例化：" + TAG);
    }


    @Override
    protected void channelScanBusiness(Activity activity) {
        // Only starts the scan. Auth and order results arrive later in onScanSuccess and
        // onScanFailed, while the two SDK exceptions here are published at once as a scan failure.
        try {
            cn.uc.gamesdk.param.SDKParams params = new cn.uc.gamesdk.param.SDKParams();
            params.put("action", GW_METHOD_SCAN);
            UCGameSdk.defaultSdk().execute(activity, params);
        } catch (AliLackActivityException ex) {
            ex.printStackTrace();
            publish(20011, new Object[]{"scanBusiness", OfficialSdkConstants.ErrCode.CALL_CHANNEL_SCAN_FAILED, ex.getMessage()});
        } catch (AliNotInitException ex) {
            ex.printStackTrace();
            publish(20011, new Object[]{"scanBusiness", OfficialSdkConstants.ErrCode.CALL_CHANNEL_SCAN_FAILED, ex.getMessage()});
        }
    }

    @Override
    protected void channelInit(Activity activity, SDKParams params, String screenType) {
        try {
            // Runs before the screenType check so that a missing or non-numeric id throws into the
            // catch below and ends as "初始化异常".
            initConfig(activity);

            if (StringUtil.isEmpty(screenType)) {
                String errorMessage = "渠道参数screenType为空";
                LogHelper.i(TAG, "Channel init failed: " + errorMessage);
                channelInitFailed(errorMessage);
            } else {
                // The receiver is registered before init starts so that the init success and
                // failure events reach it. screenType is only checked for emptiness; the
                // orientation actually sent comes from manifest meta-data in getScreen. A receiver
                // from an earlier init is dropped first, so each SDK event is handled once.
                if (receiver != null) UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
                receiver = new GameSDKReceiver(activity);
                UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
                ucNetworkAndInitUCGameSDK(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            channelInitFailed("初始化异常");
        }

    }

    private void initConfig(Activity activity) {
        // Each id has to be an integer meta-data value. For example, CPID "123" gives Config.CPID
        // = 123. A missing key makes getMetaString return null, Integer.valueOf then throws, and
        // channelInit reports init failure.
        Constants.Config.CPID = Integer.valueOf(getMetaString(activity, Constants.Key.CPID));
        Constants.Config.GAMEID = Integer.valueOf(getMetaString(activity, Constants.Key.GAMEID));
        Constants.Config.SERVERID = Integer.valueOf(getMetaString(activity, Constants.Key.SERVERID));
    }

    /**
     * 判断网络和初始化
     *
     * @param activity currentActivity
     */
    public void ucNetworkAndInitUCGameSDK(final Activity activity) {
        // Without a network, init is not started. A dialog offers system settings or quitting, and
        // only the quit button reports failure.
        if (!APNUtil.isNetworkAvailable(activity)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(activity);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 跳转到系统的网络设置界面
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivityForResult(intent, 0);
                }
            });

            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Quitting resets the init state to NO_INIT and publishes event 20002 with the
                    // message directly, instead of going through channelInitFailed.
                    mInitState = InitState.NO_INIT;
                    String errorMessage = "网络未连接";
                    LogHelper.i(TAG, "Channel init failed: " + errorMessage);
                    publish(20002, new Object[]{errorMessage});
                }
            });
            ab.show();
        } else {
            ucSdkInit(activity);
        }
    }

    private void ucSdkInit(final Activity activity) {
        // Builds the init parameters from the Config ids filled by initConfig, so the order of
        // calls matters: called first, these would still be 0.
        GameParamInfo gInfo = new GameParamInfo();
        gInfo.setCpId(Constants.Config.CPID);
        gInfo.setGameId(Constants.Config.GAMEID);
        gInfo.setServerId(Constants.Config.SERVERID);
        gInfo.setOrientation(getScreen(activity));

        LogHelper.d(TAG, "GameParamInfo:\n" + gInfo.toBundleObject().toString());

        final cn.uc.gamesdk.param.SDKParams sdkParams = new cn.uc.gamesdk.param.SDKParams();

        sdkParams.put("gameParams", gInfo);
        // Both conditions compare fixed literals that differ, so only the last branch runs.
        // debugMode is then sent as Config.RELEASE (false), and no httpEnv is set.
        if ("debug".equals("release")) {
            sdkParams.put("debugMode", Constants.Config.DEBUGMODE);
        } else if ("dev".equals("release")) {
            sdkParams.put("debugMode", Constants.Config.DEBUGMODE);
            sdkParams.put("httpEnv", "dev");
        } else {
            sdkParams.put("debugMode", Constants.Config.RELEASE);
        }

        String pullupInfo=null;
        try{
            //配置uc拉起信息
            Class<?> clas = Class.forName("cn.dallevan.FTStart");
            // Reads a public static String field by reflection. For a static field the argument to
            // get is ignored. If the class or field is absent, the exception is logged as a
            // warning and pullupInfo stays null.
            pullupInfo = (String) clas.getField("pullupInfo").get(clas);//获取类下的pullupInfo字段的值
            LogHelper.d(TAG, "pullupInfo:"+pullupInfo);
        }catch (Exception e){
            LogHelper.w(TAG, e.getMessage());
        }


        // pullup_info is sent only when a non-empty value was found.
        if(!StringUtil.isEmpty(pullupInfo)){
            sdkParams.put("pullup_info", pullupInfo);
        }


        // The init call is posted through UIHandler. An AliLackActivityException from it is only
        // printed, so no failure callback comes from this path, and the outcome depends on events
        // 1 and 2.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private UCOrientation getScreen(Activity activity) {
        //meta-data:  android:name="ali_screen_orientation" android:value="portrait"; value的值；portrait: 竖屏;  landscape:横屏
        String screen = getMetaString(activity, Constants.Key.SCREEN);
        // Any value other than exactly "landscape" after trimming gives portrait, including a
        // missing key (null).
        if ("landscape".equals(screen)) {
            return UCOrientation.LANDSCAPE;
        } else {
            return UCOrientation.PORTRAIT;
        }

    }

    //获取metadata值
    private String getMetaString(Activity activity, String key) {
        // Returns the trimmed string form of the meta-data value, or null when the lookup fails,
        // the app has no meta-data, or the key is absent. Each of these failures is caught and
        // printed, not thrown.
        String value = null;
        ApplicationInfo appInfo;
        try {
            appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.get(key).toString();
            value = value.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    protected void channelLogin(final Activity activity) {
        // This catch only covers posting the task. An SDK exception inside run fails the login;
        // otherwise the login result comes from events 4 and 5.
        try {

            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        UCGameSdk.defaultSdk().login(activity, null);
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                        channelLoginFailed("登录异常");
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                        channelLoginFailed("登录异常");
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            channelLoginFailed("登录异常");
        }

    }

    @Override
    public void pay(Activity activity, SDKParams params) {
        try {
            // Builds the clientOrderEx JSON before handing params on. With orderSrc "" it is
            // {"isGwSdk":"true"}. With "pc" it also holds orderSrc and the pcRoleInfo object taken
            // from params, or an empty object if none was given.
            JSONObject object = new JSONObject();

            object.put(Constants.Key.ISGWSDK, "true");

            if (!TextUtils.isEmpty(orderSrc)) {
                object.put(Constants.Key.ORDERSRC, orderSrc);
            }

            if (ORDER_SRC_PC.equals(orderSrc)) {
                JSONObject pcRoleInfo = (JSONObject) params.get("pcRoleInfo", new JSONObject());
                object.put("pcRoleInfo", pcRoleInfo);
            }
            LogHelper.d(TAG, object.toString());
            params.put("clientOrderEx", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so super.pay gets params without
            // clientOrderEx instead of being skipped.
            return;
        } finally {
            super.pay(activity, params);
        }
    }

    private static final String ORDER_SRC_PC = "pc";

    @Override
    protected void channelPay(final Activity activity, final Product product, final SDKParams params) {
        mProduct = product;
        mParams = params;
        // Clears the scan marker so that a later ordinary pay does not carry "pc" into
        // clientOrderEx.
        orderSrc = "";

        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // APP_NAME comes from manifest meta-data. If it is missing, the order fails
                    // before the SDK is called.
                    String appname = getMetaString(activity, "APP_NAME");
                    if (StringUtil.isEmpty(appname)) {
                        channelPayFailed(params, product.getOrderID(), "支付参数错误：appname为空");
                        return;
                    }

                    //拼接支付请求参数
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("app_name", appname);
                    // 金额单位是元
                    paramsMap.put("order_amount", product.getAmount() / 100.0f + "");
                    paramsMap.put("product_name", product.getProductName());
                    paramsMap.put("cp_order_id", product.getOrderID());
                    cn.uc.gamesdk.param.SDKParams ucParams = new cn.uc.gamesdk.param.SDKParams();
                    ucParams.putAll(paramsMap);
                    // The SDK pay call runs as a further posted task. Its SDK exceptions fail the
                    // order there, while errors building the map fall to the outer catch. Success
                    // or cancel arrives later as event 7 or 8.
                    UIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                UCGameSdk.defaultSdk().pay(activity, ucParams);
                            } catch (AliLackActivityException e) {
                                e.printStackTrace();
                                channelPayFailed(params, product.getOrderID(), "支付异常");
                            } catch (AliNotInitException e) {
                                e.printStackTrace();
                                channelPayFailed(params, product.getOrderID(), "支付异常");
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.i(TAG, "Channel pay catch");
                    channelPayFailed(params, product.getOrderID(), "支付异常");
                }
            }
        });
    }

    @Override
    protected void channelLogout(Activity activity) {

        // The logout result arrives as event 13 or 14. SDK exceptions here are only printed, so
        // the caller gets no callback for them.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().logout(activity, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void channelSetRoleData(Activity activity, RoleData roleData, SDKParams params) {

        if (roleData.getOccasion().equals("createRole")) {//创建角色上传
        } else if (roleData.getOccasion().equals("enterGame")) {//角色登陆数据上传
        } else if (roleData.getOccasion().equals("updates")) {//角色升级数据上传
        }

        // Role data is sent only when params is given. Any exception from submit, including a
        // number parse error, is printed and swallowed.
        if (params != null) {
            try {
                submit(params, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //游戏角色信息上报
    private void submit(SDKParams extras, Activity activity) {
        try {
            // Each value must already be a String in extras. Missing keys default to "".
            String roleId = (String) extras.get("roleId", "");     //角色ID
            String roleName = (String) extras.get("roleName", ""); //角色名
            String roleLevel = (String) extras.get("roleLevel", "");   //角色等级
            String ctime = (String) extras.get("roleCreateTime", "");  //用户创建该游戏角色的时间
            String zoneId = (String) extras.get("zoneId", "");      //所在游戏区ID
            String zoneName = (String) extras.get("zoneName", ""); //所在游戏区名称

            final cn.uc.gamesdk.param.SDKParams sdkParams = new cn.uc.gamesdk.param.SDKParams();
            sdkParams.put("roleId", roleId);
            sdkParams.put("roleName", roleName);
            // roleLevel and roleCreateTime must be decimal integer strings. A default "" makes
            // Long.valueOf throw NumberFormatException, which is not among the catches below and
            // reaches channelSetRoleData's catch.
            sdkParams.put("roleLevel", Long.valueOf(roleLevel));
            sdkParams.put("roleCTime", Long.valueOf(ctime));
            sdkParams.put("zoneId", zoneId);//设置游戏区ID
            sdkParams.put("zoneName", zoneName);//设置游戏区名称
            UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void channelExit(Activity activity, SDKParams params) {
        try {
            // Called directly, not posted. The SDK's exit result comes back as event 15 (success)
            // or 16 (cancel), and only a thrown SDK exception fails at once.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            channelExitFailed();
        } catch (AliNotInitException e) {
            e.printStackTrace();
            channelExitFailed();
        }
    }

    @Override
    protected void mahatmaExitSuccess() {

    }


    public class GameSDKReceiver extends SDKEventReceiver {
        private Activity activity;

        public GameSDKReceiver(Activity activity) {
            this.activity = activity;
        }


        @Subscribe(event = 1)
        private void onInitSucc() {
            channelInitSuccess();
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // Drops the current receiver before reporting failure, so events from a failed init
            // reach no handler until channelInit registers a new one.
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
            channelInitFailed(msg);
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The session id from the SDK becomes the channel token in notifyFTLoginSucc.
            notifyFTLoginSucc(activity, sid);
        }

        @Subscribe(event = 5)
        private void onLoginFail(String desc) {
            channelLoginFailed(desc);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            channelLogoutSuccess(activity);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            LogHelper.d(TAG, "logout failed!");
        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            channelExitSuccess();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            channelExitFailed();
        }

        /**
         * The orderId argument is not used. Success is reported with the order stored by the
         * latest channelPay.
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(String orderId) {
            LogHelper.d(TAG, "支付成功");
            channelPaySuccess(mParams, mProduct.getOrderID());
        }


        @Subscribe(event = 8)
        private void onPayUserExit(String orderId) {
            // The cancel message carries the SDK's orderId, while the failure is recorded under
            // the stored product's order id.
            LogHelper.i(TAG, "支付取消" + ":" + orderId);
            channelPayFailed(mParams, mProduct.getOrderID(), "支付取消" + ":" + orderId);
        }

        @Subscribe(event = OfficialSdkConstants.Event.SDK_EVENT_SCAN_SUCCESS)
        private void onScanSuccess(String action, cn.uc.gamesdk.param.SDKParams params) {
            // "auth" publishes scan success. "order" turns the scanned data into a pay, and any
            // other action is published as an unrecognised type. Anything thrown, such as a parse
            // error on the order data, is published as SCAN_TYPE_UNKNOWN.
            try {
                if ("auth".equals(action)) {
                    LogHelper.d("ChannelSdk", "扫码成功!");
                    publish(20010, new Object[]{"scanBusiness"});
                } else if ("order".equals(action)) {
                    // Set before pay is called so that pay adds orderSrc and pcRoleInfo to
                    // clientOrderEx.
                    orderSrc = ORDER_SRC_PC;
                    String orderInfo = (String) params.get("data", null);
                    LogHelper.d("ChannelSdk", "扫码支付成功" + orderInfo);
                    SDKParams payParams = PayScanParser.parsePayScanDetail(orderInfo);
                    payParams.put("isFromScan", true);
                    payParams.put("pcRoleInfo", PayScanParser.parseRoleJsonStr(orderInfo));
                    pay(activity, payParams);
                } else {
                    String msg = "扫码失败，类型不正确!";
                    LogHelper.w(TAG, msg);
                    publish(20011, new Object[]{"scanBusiness", ScanConstants.ErrCode.SCAN_TYPE_NOT_RECOGNIZED, msg
                    });
                }
            } catch (Throwable t) {
                LogHelper.w(TAG, "扫码失败，" + t.getMessage() + t.getMessage());
                publish(20011, new Object[]{"scanBusiness", ScanConstants.ErrCode.SCAN_TYPE_UNKNOWN, t.getMessage()
                });
            }
        }

        @Subscribe(event = OfficialSdkConstants.Event.SDK_EVENT_SCAN_FAILED)
        private void onScanFailed(String action, int code, String msg) {
            // All three branches publish the same payload with the SDK's code and message. They
            // differ only in the log line.
            if ("auth".equals(action)) {
                LogHelper.d(TAG, "扫码登录失败!" + code + msg);
                publish(20011, new Object[]{"scanBusiness", code, msg});
            } else if ("order".equals(action)) {
                LogHelper.d(TAG, "扫码支付失败!" + code + msg);
                publish(20011, new Object[]{"scanBusiness", code, msg});
            } else {
                LogHelper.w(TAG, "扫码类型失败!" + code + msg);
                publish(20011, new Object[]{"scanBusiness", code, msg});
            }
        }
    }

    /**
     * 通知登陆成功
     */
    private void notifyFTLoginSucc(Activity activity, String sid) {
        // Wraps the SDK session id as mChannelToken of a CheckLoginEx and serializes it with Gson.
        // It is passed on under objCheckLoginEx, together with the activity under activityMain.
        CheckLoginEx checkLoginEx = new CheckLoginEx();
        checkLoginEx.mChannelToken = sid;
        //序列化登录信息
        String objJson = GsonUtil.gson().toJson(checkLoginEx, CheckLoginEx.class);

        SDKParams params = new SDKParams("activityMain", activity)
                .put("objCheckLoginEx", objJson);
        channelLoginSuccess(params);
    }

}
