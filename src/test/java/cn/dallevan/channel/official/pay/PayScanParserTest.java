/*
 * Tests the static parsers that turn a scanned order's JSON into the framework's order params and
 * into a role JSONObject. Malformed or null input must give an empty result instead of an
 * exception, and a full order must come back with every field under the ScanConstants keys,
 * numbers and strings converted where needed.
 */
package cn.dallevan.channel.official.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.dallevan.base.param.SDKParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Run under Robolectric because the org.json classes in the plain Android jar have no working
 * bodies on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScanParserTest {

    @Test
    public void malformedJsonGivesEmptyParams() {
        // The amount cannot be read as a number here, and that alone empties the whole result
        // rather than leaving out one key.
        assertTrue(PayScanParser.parsePayScanDetail("{\"orderInfo\":{\"amount\":\"six\"}}").isEmpty());
        assertTrue(PayScanParser.parsePayScanDetail("{\"orderInfo\":null}").isEmpty());
        assertTrue(PayScanParser.parsePayScanDetail("null").isEmpty());
        // A broken string gives an empty JSONObject, not an exception.
        assertEquals(0, PayScanParser.parseRoleJsonStr("{not json").length());
    }

    @Test
    public void fullOrderIsReadUnderScanConstantsKeys() throws Exception {
        String data = "{\"orderInfo\":{\"cpOrderId\":\"pc-9\",\"amount\":\"600\",\"payCallbackURL\":\"https://cb\","
                + "\"cpOrderParam\":\"p=1\",\"payProductName\":\"gems\",\"payProductID\":\"g60\","
                + "\"payProductDescribe\":\"a pouch\"},\"roleInfo\":{\"roleId\":\"r-9\",\"roleLevel\":30}}";
        SDKParams order = PayScanParser.parsePayScanDetail(data);
        assertEquals("pc-9", order.get(ScanConstants.Key.KEY_CP_ORDER_ID));
        // "600" arrives as a string but must come back as the Integer 600, because assertEquals
        // compares it with a boxed int.
        assertEquals(600, order.get(ScanConstants.Key.KEY_AMOUNT));
        assertEquals("https://cb", order.get(ScanConstants.Key.KEY_PAY_CALLBACK_URL));
        assertEquals("p=1", order.get(ScanConstants.Key.KEY_PAY_ORDER_PARAM));
        assertEquals("gems", order.get(ScanConstants.Key.KEY_PAY_PRODUCT_NAME));
        assertEquals("g60", order.get(ScanConstants.Key.KEY_PAY_PRODUCT_ID));
        assertEquals("a pouch", order.get(ScanConstants.Key.KEY_PAY_PRODUCT_DESCRIBE));
        JSONObject role = PayScanParser.parseRoleJsonStr(data);
        assertEquals("r-9", role.getString(ScanConstants.Key.KEY_ROLE_ID));
        // The level is the number 30 in the JSON; getString reads it as "30".
        assertEquals("30", role.getString(ScanConstants.Key.KEY_ROLE_LEVEL));
    }
}
