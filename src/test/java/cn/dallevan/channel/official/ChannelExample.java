/*
 * Drives the real channel through init, login, role data, pay, both scan calls, one lifecycle
 * callback, logout and exit in a single test with no assertions, so the printed trace is its only
 * output. Every step first idles the main looper, which makes the events posted by the previous
 * call print before the next heading. The test keeps the order of a real session: init before any
 * job, and a code placed in front of the camera before scanBusiness asks for it.
 */
package cn.dallevan.channel.official;

import cn.dallevan.base.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The framework's part, played once through every job of the channel. It prints each event on the
 * framework's bus, the parent's lifecycle calls and the channel's log. Kept out of the default
 * test run; the README says how to run it.
 */
public class ChannelExample extends FrameworkTest {

    @Override
    protected void onEvent(int event, Object[] args) {
        System.out.println("== event " + event + " " + Arrays.deepToString(args));
    }

    /**
     * Idling first is what places the output of the previous call under its own heading; without
     * it, posted results would print under the next one.
     */
    private void step(String name) {
        idle();
        System.out.println("\n== " + name);
    }

    @Test
    public void runEveryJob() {
        // Set before init, so the android.util.Log lines from every later step reach standard
        // output.
        ShadowLog.stream = System.out;
        step("init");
        init();
        step("login");
        channel.login(activity, new SDKParams());
        step("setRoleData");
        channel.setRoleData(activity, new SDKParams("roleId", "r-7").put("roleName", "Archer")
                .put("roleLevel", "12").put("roleCreateTime", "1765800000").put("zoneId", "3")
                .put("zoneName", "Zone 3").put("opportunityType", "enterGame"));
        // Built by string concatenation, so the role UCGameSdk last received is printed through
        // toString, or as "null" if nothing reached it.
        step("role the UC SDK holds: " + UCGameSdk.defaultSdk().submittedRole());
        step("pay");
        channel.pay(activity, new SDKParams("amount", 600).put("payProductName", "60 gems")
                .put("payProductID", "gems60").put("payProductDescribe", "a pouch of gems"));
        step("call isShowQrCodeScan");
        channel.call("isShowQrCodeScan", activity, new SDKParams());
        step("call scanBusiness, an order code in front of the camera");
        // Has to come before the call: UCGameSdk's execute reads the code once and clears it, and
        // with no code there it reports a cancelled scan instead.
        UCGameSdk.defaultSdk().showQrCode("order", "{\"orderInfo\":{\"cpOrderId\":\"pc-42\",\"amount\":1200,"
                + "\"payProductName\":\"120 gems\"},\"roleInfo\":{\"roleId\":\"r-7\",\"roleName\":\"Archer\"}}");
        channel.call("scanBusiness", activity, new SDKParams());
        step("lifeCycle().onResume");
        channel.lifeCycle().onResume(activity);
        // parentCalls is filled by the proxy that FrameworkTest hands the channel as its parent's
        // lifeCycle(), so it should list onResume.
        step("parent's lifecycle calls: " + parentCalls);
        step("logout");
        channel.logout(activity, new SDKParams());
        step("exit");
        channel.exit(activity, new SDKParams());
        // A last idle, so the work that exit posts runs and prints before the test ends.
        idle();
    }
}
