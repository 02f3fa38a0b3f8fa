/*
 * Abstract base for a channel adapter that turns events from the publisher into calls on subclass
 * hooks, and subclass results back into published events. A receiver registered in the constructor
 * handles event ids 10001 to 10201 and 20015; it reads values from SDKParams, builds Product or
 * RoleData beans and calls the abstract channel methods. Subclasses report results through the
 * protected success and failure helpers, which update mInitState or statistics and publish 200xx
 * events. The lifecycle wrapper is created on the first 10001 event, so lifeCycle() returns null
 * before it.
 */
package cn.dallevan.channel.official.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.dallevan.base.ISdk;
import cn.dallevan.base.adapter.BaseChannelAdapter;
import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.dallevan.base.adapter.InitState;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.event.IEventPublisher;
import cn.dallevan.base.event.Subscribe;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.log.channel.ChannelBizStat;
import cn.dallevan.base.param.SDKParams;
import cn.dallevan.base.utils.StringUtil;
import cn.dallevan.channel.official.ActivityLifeCycle;
import cn.dallevan.channel.official.bean.Product;
import cn.dallevan.channel.official.bean.RoleData;
import cn.dallevan.channel.official.pay.ScanConstants;

public abstract class BaseChannelImpl extends BaseChannelAdapter {
    protected static final String TAG = "BaseChannelImpl";
    private static final String VERSION = "1.0.0";
    private ActivityLifeCycle mLifeCycle;
    /**
     * Used both as the method name accepted by call() and as the first element of the scan
     * payloads published on 20010 and 20011.
     */
    protected static final String DS_SCAN_METHOD = "scanBusiness";
    /**
     * Boolean flag in SDKParams that sends pay results to the scan events instead of the ordinary
     * pay events; when absent it counts as false.
     */
    protected static final String KEY_IS_FROM_SCAN = "isFromScan";
    protected static final String DS_IS_SHOW_SCAN = "isShowQrCodeScan";

    public BaseChannelImpl(ISdk parent, IEventPublisher publisher) {
        super(parent, publisher);
        // Field initializers run after super(...) returns and before this line, so
        // mFTEventReceiver is already assigned when it is registered.
        register(mFTEventReceiver);
    }

    private BaseReceiver mFTEventReceiver = new BaseReceiver() {
        @Subscribe(event = 10001)
        private void onFTInitSucc(Activity mainActivity, SDKParams params) {
            try {
                // Built only once, so a repeated 10001 event keeps the same wrapper.
                if (null == mLifeCycle) mLifeCycle = new ActivityLifeCycle(mFTAdapter.lifeCycle());
                LogHelper.i(TAG, "Call Channel init");
                LogHelper.d(TAG, "【init】" + params.toString());
                // The screen type comes from the app's manifest meta-data, not from params; an
                // empty or missing value stops init before channelInit runs.
                String screenType = getMetaValue(mainActivity,"cn.dallevan.screenType");
                LogHelper.d(TAG, "screenType:" + screenType);
                if (StringUtil.isEmpty(screenType)) {
                    channelInitFailed("渠道参数screenType为空");
                    return;
                }
                channelInit(mainActivity, params, screenType);
            } catch (Exception e) {
                e.printStackTrace();
                channelInitFailed("初始化失败");
            }
        }

        @Subscribe(event = 10002)
        private void onFTInitFailed(SDKParams params) {
            // Only resets the state; unlike channelInitFailed, no event is published.
            mInitState = InitState.NO_INIT;
        }

        @Subscribe(event = 10004)
        private void onFTPayFailed(SDKParams params) {
            LogHelper.i(TAG, "Channel receive sdk pay failed");
            // A scan payment is reported with CREATE_DS_ORDER_ID_FAILED and the params' reason,
            // which defaults to "pay failed!"; any other payment forwards its params unchanged on
            // 20009.
            final boolean isFromScan = (Boolean) params.get(KEY_IS_FROM_SCAN, false);
            if(isFromScan){
                Log.w(TAG, "pc scan pay failed, onFTPayFailed create ds order failed!");
                publish(20011, new Object[]{DS_SCAN_METHOD, ScanConstants.ErrCode.CREATE_DS_ORDER_ID_FAILED, params.get("reason", "pay failed!")});
            }else{
                publish(20009, new Object[]{params});
            }
        }

        @Subscribe(event = 10003)
        private void onFTCreateOrderSucc(Activity mainActivity, SDKParams params) {
            try {
                LogHelper.i("call channle pay");
                String productName = (String)params.get("payProductName", "");
                // "amount" must be an Integer; a Long or String throws and lands in the catch, which
                // fails the payment. It is then widened, e.g. 600 becomes 600.0f.
                float amount = (int)params.get("amount", 0);
                String orderId = (String)params.get("dsOrderId", "");
                String productID = (String)params.get("payProductID", "");
                String productDescribe = (String)params.get("payProductDescribe", "");
                // The other string fields default to empty, but the callback URL defaults to null.
                String callBackUrl = (String)params.get("payCallbackURL", null);

                Product proInfo = new Product();
                proInfo.setOrderID(orderId).setAmount(amount).setProductID(productID).setProductName(productName).setProductDescribe(productDescribe).setCallbackURL(callBackUrl);
                LogHelper.d(TAG, proInfo.toString());

                channelPay(mainActivity, proInfo, params);
                // Counted as soon as channelPay returns without throwing; the final result is
                // counted separately in channelPaySuccess or channelPayFailed.
                LogHelper.statSucc(ChannelBizStat.LOCAL_PAY);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i(TAG, "Channel pay catch");
                LogHelper.statFail(ChannelBizStat.LOCAL_PAY);
                // Going through channelPayFailed lets the scan flag still pick the event;
                // String.valueOf also copes with a non-String order id that made the cast above
                // throw.
                channelPayFailed(params, String.valueOf(params.get("dsOrderId", "")), "支付异常");
            }
        }

        @Subscribe(event = 10201)
        private void onExit() {
            LogHelper.i(TAG, "call exit success");
            mahatmaExitSuccess();
        }

        @Subscribe(event = 20015)
        private void onPrepareReinit(){
            detach();
        }
    };


    public void login(Activity mainActivity, SDKParams params) {
        try {
            LogHelper.i(TAG, "call channel login");
            // Only the local call is counted here, while REMOTE_LOGIN is counted by
            // channelLoginSuccess and channelLoginFailed; exceptions are printed and swallowed,
            // with no failure event.
            channelLogin(mainActivity);
            LogHelper.statSucc(ChannelBizStat.LOCAL_LOGIN);
        } catch (Exception e) {
            LogHelper.statFail(ChannelBizStat.LOCAL_LOGIN);
            e.printStackTrace();
        }
    }

    public void logout(Activity mainActivity, SDKParams params) {
        try {
            LogHelper.i(TAG, "Channel call logout");
            channelLogout(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exit(Activity mainActivity, SDKParams params) {
        try {
            LogHelper.i(TAG, "Channel call exit");
            // Exceptions from the subclass are swallowed, so no exit-failed event is published for
            // them.
            channelExit(mainActivity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void call(String method, Activity activity, SDKParams params) {
        LogHelper.d(TAG, "Channel call call method");
        // Only these two method names are handled; any other name, including null, does nothing.
        if(DS_SCAN_METHOD.equals(method)){
            channelScanBusiness(activity);
        }else if(DS_IS_SHOW_SCAN.equals(method)){
            // Publishes 20010 with the method name at once, without asking the subclass.
            publish(20010, new Object[]{DS_IS_SHOW_SCAN});
        }
    }

    protected abstract void channelScanBusiness(Activity activity);


    public IActivityLifeCycle lifeCycle() {
        return mLifeCycle;
    }

    /**
     * The body is empty, so nothing is thrown unless a subclass overrides it.
     */
    public void checkProtocol() throws IllegalArgumentException{
    }

    @Override
    protected void doInit(Activity activity, SDKParams params) {
        LogHelper.i(TAG, "do init add loading");
        // A null params is replaced so that the two flags can still be added before the base init
        // runs.
        if (null == params) params = new SDKParams();
        params.put("showSplash", true).put("delayInitLoading", true);
        super.doInit(activity, params);
    }

    protected abstract void channelInit(Activity mainActivity, SDKParams params, String screenType);


    @Override
    public void setRoleData(Activity mainActivity, SDKParams params){
        // The base implementation runs first and outside the try, so its exceptions reach the
        // caller, while those below are swallowed.
        super.setRoleData(mainActivity, params);
        try {
            LogHelper.d(TAG, "call setRoleData");
            RoleData roleData = new RoleData();
            // Every value is cast to String with an empty default; a value of another type, such
            // as an Integer roleLevel, throws ClassCastException and skips channelSetRoleData.
            roleData.setRoleID((String) params.get("roleId",""))
                .setRoleName((String) params.get("roleName",""))
                .setRoleLevel((String) params.get("roleLevel",""))
                .setServerID((String) params.get("zoneId",""))
                .setServerName((String) params.get("zoneName",""))
                .setOccasion((String) params.get("opportunityType",""))
                .setUnionName((String) params.get("unionName",""))
                .setGameMoney((String) params.get("gameMoney",""));
            LogHelper.d(TAG, roleData.toString());
            channelSetRoleData(mainActivity, roleData, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void channelInitSuccess() {
        // The state is set before publishing, so subscribers to 20001 already see INITED.
        mInitState = InitState.INITED;
        LogHelper.i(TAG, "Channel init success");
        publish(20001, new Object[0]);
    }

    protected void channelInitFailed(String errLog) {
        mInitState = InitState.NO_INIT;
        LogHelper.i(TAG, "Channel init failed: " + errLog);
        publish(20002, new Object[]{errLog});
    }

    protected void channelLoginSuccess(SDKParams params) {
        LogHelper.statSucc(ChannelBizStat.REMOTE_LOGIN);
        publish(20003, new Object[]{params});
        LogHelper.i(TAG, "channel login success");
    }

    protected void channelLoginFailed(String errLog) {
        LogHelper.i(TAG, "Login failed:" + errLog);
        publish(20004, new Object[]{errLog});
        LogHelper.statFail(ChannelBizStat.REMOTE_LOGIN);
    }

    protected void channelPaySuccess(SDKParams params, String orderId) {
        // A scan payment publishes only 20010 with the method name and records no pay statistic.
        final boolean isFromScan = (Boolean) params.get(KEY_IS_FROM_SCAN, false);
        if(isFromScan){
            Log.d(TAG, "pc scan pay success, channelPaySuccess!");
            publish(20010, new Object[]{DS_SCAN_METHOD});
        }else{
            LogHelper.i(TAG, "dallevan call cp pay success:" + orderId);
            // put changes the caller's params and returns them; for order id A1 the message is
            // 订单:A1支付成功.
            publish(20008, new Object[]{params.put("paySuccMsg", "订单:" + orderId + "支付成功")});
            LogHelper.statSucc(ChannelBizStat.REMOTE_PAY);
        }
    }

    protected void channelPayFailed(SDKParams params, String orderId, String errlog) {
        final boolean isFromScan = (Boolean) params.get(KEY_IS_FROM_SCAN, false);
        if(isFromScan){
            Log.w(TAG, "pc scan pay failed, channelPayFailed, errlog:" + errlog);
            // CHANNEL_PAY_FAILED marks a failure reported by the channel, apart from the
            // order-creation failure sent in onFTPayFailed.
            publish(20011, new Object[]{DS_SCAN_METHOD, ScanConstants.ErrCode.CHANNEL_PAY_FAILED, errlog});//IDS回调失败原因
        }else{
            LogHelper.i(TAG, "dallevan call cp dallevan pay failed:" + orderId + "\n错误原因：" + errlog);
            // With id A1 and reason timeout, the message is 订单:A1支付失败:timeout.
            publish(20009, new Object[]{params.put("payFailedMsg", "订单:" + orderId + "支付失败:" + errlog)});
            LogHelper.statFail(ChannelBizStat.REMOTE_PAY);
        }
    }

    protected void channelLogoutSuccess(Activity mainActivity) {
        LogHelper.i(TAG, "Logout success");
        // Publishes new params that hold only the activity, whereas mahatmaExit adds the activity
        // to the caller's params.
        publish(20005, new Object[]{new SDKParams("activityMain", mainActivity)});
    }

    protected void mahatmaExit(Activity mainActivity, SDKParams params){
        publish(20012, new Object[]{params.put("activityMain", mainActivity)});
    }

    protected void channelExitSuccess() {
        publish(20006, new Object[0]);
    }

    protected void channelExitFailed() {
        publish(20007, new Object[0]);
    }

    protected abstract void channelLogout(Activity mainActivity);

    protected abstract void channelLogin(Activity mainActivity);

    protected abstract void channelPay(Activity mainActivity, Product data, SDKParams params);

    protected abstract void channelExit(Activity mainActivity, SDKParams params);

    protected abstract void mahatmaExitSuccess();

    protected abstract void channelSetRoleData(Activity mainActivity,RoleData data,SDKParams params);

    protected String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        // An empty start means a missing package or a missing meta-data bundle returns ""; a
        // bundle without the key, or holding a non-string value, gives null from Bundle.getString.
        String metaValue = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                metaValue = metaData.getString(metaKey);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaValue;
    }


}
