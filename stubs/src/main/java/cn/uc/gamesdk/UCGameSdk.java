// Stand-in for the UC game SDK, a sign-in and billing SDK, which is not rebuilt here. It calls no
// server and answers through events to each registered SDKEventReceiver: login hands out a new
// session id, pay answers unpaid unless a test's own call says otherwise, and the QR scan reads
// the code that a test or an example puts in front of the camera.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk DEFAULT = new UCGameSdk();
    /** The code of a cancelled scan. */
    private static final int SCAN_CANCELLED = 1006;

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean inited;
    private boolean paysOrders;
    private String[] qrCode;
    private SDKParams order;
    private SDKParams role;

    public static UCGameSdk defaultSdk() {
        return DEFAULT;
    }

    /** A test's own call: back to a new SDK, not initialised, with no receivers. */
    public void reset() {
        receivers.clear();
        inited = false;
        paysOrders = false;
        qrCode = null;
        order = null;
        role = null;
    }

    /** A test's own call: whether the player pays the orders that follow (event 7), or not (8). */
    public void payOrders(boolean paid) {
        paysOrders = paid;
    }

    /** Puts a QR code of the given action ("auth", "order", ...) in front of the camera. */
    public void showQrCode(String action, String data) {
        qrCode = new String[]{action, data};
    }

    /** The order last put on the cashier. */
    public SDKParams cashierOrder() {
        return order;
    }

    /** The role last submitted. */
    public SDKParams submittedRole() {
        return role;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) throw new AliLackActivityException();
        Object info = params.get("gameParams", null);
        Bundle game = info instanceof GameParamInfo ? ((GameParamInfo) info).toBundleObject() : new Bundle();
        inited = game.getInt("cpId") != 0 && game.getInt("gameId") != 0;
        if (inited) send(1);
        else send(2, "gameParams needs a cpId and a gameId");
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        order = params;
        send(paysOrders ? 7 : 8, params.get("cp_order_id", ""));
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(15, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        role = params;
    }

    /** The action "scanQrCode" opens the camera: 30002 for the code in front of it, else 30001. */
    public void execute(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (!"scanQrCode".equals(params.get("action", null))) return;
        String[] code = qrCode;
        qrCode = null;
        if (code == null) {
            send(30001, "unknown", SCAN_CANCELLED, "scan cancelled");
            return;
        }
        SDKParams result = new SDKParams();
        result.put("data", code[1]);
        send(30002, code[0], result);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) throw new AliLackActivityException();
        if (!inited) throw new AliNotInitException();
    }

    private void send(int event, Object... args) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("event " + event, e);
                }
            }
        }
    }
}
