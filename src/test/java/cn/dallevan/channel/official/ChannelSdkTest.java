/*
 * Checks the real ChannelSdk against UCGameSdk through the framework's numbered events: each test
 * calls a channel job, idles the main looper, then reads the args of the last event published with
 * a given number. FrameworkTest's @Before gives every test a fresh activity, bus and reset
 * UCGameSdk, so no test depends on another. The failure tests call the same channel several times,
 * changing manifest meta-data, network state or the code in front of the camera between calls, and
 * rely on last() returning only the latest event of a number.
 */
package cn.dallevan.channel.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import cn.dallevan.base.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChannelSdkTest extends FrameworkTest {
    /**
     * Formatted with the amount: 600 gives a payable order, 0 an order that the channel refuses
     * with 301.
     */
    private static final String SCAN_ORDER = "{\"orderInfo\":{\"cpOrderId\":\"pc-1\",\"amount\":%d},"
            + "\"roleInfo\":{\"roleId\":\"r-1\"}}";

    private final UCGameSdk uc = UCGameSdk.defaultSdk();

    /**
     * With no args it expects an empty array. If the event was never published, last gives null
     * and Arrays.asList throws NullPointerException, so the test fails on this line rather than on
     * the assertion.
     */
    private void assertLast(int event, Object... args) {
        assertEquals(Arrays.asList(args), Arrays.asList(last(event)));
    }

    /**
     * Returns the same map it passed in, so a test can read the keys that the base adapter and the
     * channel wrote into it, such as dsOrderId and clientOrderEx.
     */
    private SDKParams pay(SDKParams order) {
        channel.pay(activity, order);
        idle();
        return order;
    }

    /**
     * A null action leaves the camera as it is: empty after reset, or after an earlier scan has
     * used up its code, which UCGameSdk then reports as a cancelled scan.
     */
    private void scan(String action, String data) {
        if (action != null) uc.showQrCode(action, data);
        channel.call("scanBusiness", activity, new SDKParams());
        idle();
    }

    @Test
    public void initEndsIn20001() {
        init();
        assertLast(20001);
    }

    @Test
    public void loginHandsOnTheUcSessionAsToken() throws Exception {
        init();
        String[] sid = new String[1];
        // Registered after init, this receiver gets the same login event 4 that UCGameSdk sends to
        // every receiver, so it captures the session id that the token must equal.
        uc.registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 4)
            private void onLogin(String id) {
                sid[0] = id;
            }
        });
        channel.login(activity, new SDKParams());
        idle();
        SDKParams result = (SDKParams) last(20003)[0];
        assertEquals(activity, result.get("activityMain"));
        assertEquals(sid[0], new JSONObject((String) result.get("objCheckLoginEx")).getString("token"));
    }

    @Test
    public void payPassesTheFrameworkOrderToUcAndEndsUnpaid() {
        init();
        // 650 fen is sent to the cashier as 650 / 100 = "6.5", as the assertion below checks.
        SDKParams order = pay(new SDKParams("amount", 650).put("payProductName", "gems"));
        cn.uc.gamesdk.param.SDKParams cashier = uc.cashierOrder();
        assertEquals("Demo Game", cashier.get("app_name"));
        assertEquals("6.5", cashier.get("order_amount"));
        assertEquals("gems", cashier.get("product_name"));
        // The cashier's order id is the dsOrderId that the base adapter's pay put into the
        // framework's order.
        assertEquals(order.get("dsOrderId"), cashier.get("cp_order_id"));
        assertEquals("{\"isGwSdk\":\"true\"}", order.get("clientOrderEx"));
        // payOrders was never called, so UCGameSdk answers event 8 and the channel reports the
        // order as cancelled.
        assertTrue(((String) ((SDKParams) last(20009)[0]).get("payFailedMsg")).contains("支付取消"));
    }

    @Test
    public void paidOrderEndsIn20008() {
        init();
        // Makes UCGameSdk answer event 7 for the orders that follow.
        uc.payOrders(true);
        SDKParams order = pay(new SDKParams("amount", 600));
        assertEquals("订单:" + order.get("dsOrderId") + "支付成功", ((SDKParams) last(20008)[0]).get("paySuccMsg"));
    }

    @Test
    public void roleDataReachesUcWithNumbersAsLong() {
        init();
        // Level and creation time arrive as Strings; the assertions below expect Long values, with
        // the time under roleCTime.
        channel.setRoleData(activity, new SDKParams("roleId", "r-1").put("roleLevel", "12").put("roleCreateTime", "1700000000"));
        assertEquals(12L, uc.submittedRole().get("roleLevel"));
        assertEquals(1700000000L, uc.submittedRole().get("roleCTime"));
        assertEquals("r-1", uc.submittedRole().get("roleId"));
    }

    @Test
    public void logoutEndsIn20005() {
        init();
        channel.logout(activity, new SDKParams());
        idle();
        assertEquals(activity, ((SDKParams) last(20005)[0]).get("activityMain"));
    }

    @Test
    public void exitEndsIn20006() {
        init();
        channel.exit(activity, new SDKParams());
        // There is no idle here, so 20006 must already be published when exit returns.
        assertLast(20006);
    }

    @Test
    public void scannedAuthEndsIn20010() {
        init();
        scan("auth", "{}");
        assertLast(20010, "scanBusiness");
    }

    @Test
    public void scannedOrderIsPaidAsPcOrder() throws Exception {
        init();
        scan("order", String.format(SCAN_ORDER, 600));
        // Index 1, because 10003 carries {activity, order}; this is the order that the scan handed
        // to pay.
        SDKParams order = (SDKParams) last(10003)[1];
        assertEquals(true, order.get("isFromScan"));
        assertEquals("pc-1", order.get("cpOrderId"));
        JSONObject ex = new JSONObject((String) order.get("clientOrderEx"));
        assertEquals("pc", ex.getString("orderSrc"));
        assertEquals("r-1", ex.getJSONObject("pcRoleInfo").getString("roleId"));
        // Code 302 and a cancel message naming the dsOrderId, because UCGameSdk answers event 8 to
        // the scanned order too.
        assertLast(20011, "scanBusiness", 302, "支付取消:" + order.get("dsOrderId"));
    }

    @Test
    public void isShowQrCodeScanAnswers20010() {
        // There is no init and no idle, so the answer is published at once, even on a channel that
        // has not been initialised.
        channel.call("isShowQrCodeScan", activity, new SDKParams());
        assertLast(20010, "isShowQrCodeScan");
    }

    @Test
    public void lifeCycleReachesTheParent() {
        init();
        channel.lifeCycle().onResume(activity);
        channel.lifeCycle().onStop(activity);
        assertEquals(Arrays.asList("onResume", "onStop"), parentCalls);
    }

    @Test
    public void prepareReinitDetachesTheChannel() {
        // Published before init; afterwards init ends in neither 20001 nor 20002, so after 20015
        // the channel no longer answers init.
        publisher.publish(20015, new Object[0]);
        init();
        assertNull(last(20001));
        assertNull(last(20002));
    }

    @Test
    public void initFailures() {
        // Each step changes one meta-data entry and calls init again on the same channel; the
        // Bundle is the one installed in the package info, so the change is seen on the next read.
        metaData.remove("cn.dallevan.screenType");
        init();
        assertLast(20002, "渠道参数screenType为空");

        metaData.putString("cn.dallevan.screenType", "landscape");
        // With screenType back but CPID missing, the failure text changes to the general init
        // error.
        metaData.remove("CPID");
        init();
        assertLast(20002, "初始化异常");

        // A CPID of 0 gets past the channel; UCGameSdk's initSdk then sends event 2 with its own
        // message, and this assertion shows that the message reaches 20002 unchanged.
        metaData.putInt("CPID", 0);
        init();
        assertLast(20002, "gameParams needs a cpId and a gameId");

        metaData.putInt("CPID", 1001);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, APNUtil answers false and init shows a dialog; pressing its
        // negative button and idling ends init in 20002.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        init();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertLast(20002, "网络未连接");
        // Checked across the whole test: none of the four init attempts succeeded.
        assertNull(last(20001));
    }

    @Test
    public void payFailures() {
        init();
        // Still missing for the rest of this test; here it stops the order before the cashier,
        // which is why cashierOrder stays null.
        metaData.remove("APP_NAME");
        pay(new SDKParams("amount", 600));
        assertTrue(((String) ((SDKParams) last(20009)[0]).get("payFailedMsg")).endsWith("支付参数错误：appname为空"));
        assertNull(uc.cashierOrder());

        // With no amount, the base adapter publishes 10004 before creating a dsOrderId, and 20009
        // carries exactly that same map.
        SDKParams refused = pay(new SDKParams("payProductName", "gems"));
        assertLast(20009, refused);
        assertNull(refused.get("dsOrderId"));

        scan("order", String.format(SCAN_ORDER, 0));
        assertEquals(301, last(20011)[1]);

        // Published straight onto the bus, so the base adapter's Integer check is skipped; an
        // order whose amount is a Long ends in a failure naming ds-1.
        publisher.publish(10003, new Object[]{activity, new SDKParams("amount", 600L).put("dsOrderId", "ds-1")});
        assertTrue(((String) ((SDKParams) last(20009)[0]).get("payFailedMsg")).endsWith("ds-1支付失败:支付异常"));
    }

    @Test
    public void scanFailures() {
        // Nothing is initialised yet, neither the channel nor UCGameSdk, and the scan ends in
        // 20011 with 901.
        scan(null, null);
        assertLast(20011, "scanBusiness", 901, "sdk not initialised");

        init();
        // A code whose action is neither auth nor order gives 303.
        scan("login", "{}");
        assertLast(20011, "scanBusiness", 303, "扫码失败，类型不正确!");

        // The "login" code was used up by the previous scan, since execute clears it, so the
        // camera now sees nothing; UCGameSdk sends 30001 with 1006 and the channel passes both
        // code and message on.
        scan(null, null);
        assertLast(20011, "scanBusiness", 1006, "scan cancelled");
    }

    @Test
    public void exitBeforeInitEndsIn20007() {
        channel.exit(activity, new SDKParams());
        assertLast(20007);
    }

    @Test
    public void roleDataWithNonNumericLevelSendsNothing() {
        init();
        // A valid creation time is not enough: a level that does not parse stops the whole submit,
        // so submittedRole stays null after the reset.
        channel.setRoleData(activity, new SDKParams("roleLevel", "twelve").put("roleCreateTime", "1700000000"));
        assertNull(uc.submittedRole());
    }
}
