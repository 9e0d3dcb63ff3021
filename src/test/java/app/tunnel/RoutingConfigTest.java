/*
 * Runs raw configs through XrayBridge.shapeConfig and parses the result with org.json to check
 * inbounds, env, outbounds, dns servers and routing rules. The static RoutingConfig.pendingDomains
 * feeds the direct-routing rule; tests overwrite it, and restore puts back the value captured when
 * the test instance was built. Shaping is expected to be repeatable: a shaped config shaped again
 * gains no inbounds, outbounds or rules, and only new pending domains are merged.
 */
package app.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config the tunnel hands to xray: XrayBridge.shapeConfig and RoutingConfig.applyRouting. */
@RunWith(RobolectricTestRunner.class)
public class RoutingConfigTest {
    /**
     * One tagged vless outbound, spliced into several configs as the user's proxy.
     */
    private static final String OUTBOUNDS = "\"outbounds\":[{\"tag\":\"proxy\",\"protocol\":\"vless\"}]";
    /**
     * Captured per instance so a test's change to the static field does not carry into the next
     * test.
     */
    private final Object pending = RoutingConfig.pendingDomains;

    @After
    public void restore() {
        RoutingConfig.pendingDomains = pending;
    }

    private static List<String> strings(JSONArray array) throws Exception {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    @Test
    public void loopbackSocksInboundIsKeptOtherwiseOneIsAddedOnTheGivenPort() throws Exception {
        // A loopback socks inbound counts as the tunnel's: its port 10808 is reported instead of
        // the 20000 passed in, its disabled sniffing is left alone, and env gains the asset path
        // while keeping OTHER.
        ShapedConfig kept = XrayBridge.shapeConfig("{\"env\":{\"OTHER\":\"1\"},\"inbounds\":[{\"tag\":\"mine\","
                + "\"protocol\":\"socks\",\"listen\":\"127.0.0.1\",\"port\":10808,\"sniffing\":{\"enabled\":false}}],"
                + OUTBOUNDS + "}", "/data/geo", 20000);
        assertEquals(10808, kept.socksPort);
        JSONObject config = new JSONObject(kept.config);
        assertEquals(1, config.getJSONArray("inbounds").length());
        assertFalse(config.getJSONArray("inbounds").getJSONObject(0).getJSONObject("sniffing").getBoolean("enabled"));
        assertEquals("/data/geo", config.getJSONObject("env").getString("XRAY_LOCATION_ASSET"));
        assertEquals("1", config.getJSONObject("env").getString("OTHER"));

        // A socks inbound open to the network is not the tunnel's.
        ShapedConfig added = XrayBridge.shapeConfig("{\"inbounds\":[{\"protocol\":\"socks\",\"listen\":\"0.0.0.0\","
                + "\"port\":1080}]," + OUTBOUNDS + "}", "/data/geo", 20000);
        assertEquals(20000, added.socksPort);
        JSONArray inbounds = new JSONObject(added.config).getJSONArray("inbounds");
        assertEquals(2, inbounds.length());
        JSONObject hev = inbounds.getJSONObject(1);
        assertEquals("127.0.0.1", hev.getString("listen"));
        assertEquals(20000, hev.getInt("port"));
        assertTrue(hev.getJSONObject("sniffing").getBoolean("enabled"));
    }

    @Test
    public void routingRulesAreAddedOnceAndPendingDomainsMergedIntoThem() throws Exception {
        // Spaces and mixed case are expected to become lower-case "domain:" entries.
        RoutingConfig.pendingDomains = List.of(" Example.COM ", "VK.com");
        String user = "{\"type\":\"field\",\"domain\":[\"domain:user.example\"],\"outboundTag\":\"proxy\"}";
        ShapedConfig shaped = XrayBridge.shapeConfig("{" + OUTBOUNDS + ",\"routing\":{\"rules\":[" + user + "]}}",
                "/data/geo", 20000);
        JSONObject config = new JSONObject(shaped.config);
        List<String> tags = new ArrayList<>();
        JSONArray outbounds = config.getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            tags.add(outbounds.getJSONObject(i).getString("tag"));
        }
        // Three outbounds follow the user's proxy in this fixed order.
        assertEquals(List.of("proxy", "direct", "dns-out", "block"), tags);
        assertEquals(RoutingConfig.BOOTSTRAP_DNS,
                config.getJSONObject("dns").getJSONArray("servers").getJSONObject(0).getString("address"));
        JSONArray rules = config.getJSONObject("routing").getJSONArray("rules");
        // Eight rules are expected: private IPs first, the direct-domain rule at index 4, the
        // user's own rule at 6 and the proxy catch-all last.
        assertEquals(8, rules.length());
        assertEquals(List.of("geoip:private"), strings(rules.getJSONObject(0).getJSONArray("ip")));
        assertEquals("domain:user.example", rules.getJSONObject(6).getJSONArray("domain").getString(0));
        assertEquals("proxy", rules.getJSONObject(7).getString("outboundTag"));
        List<String> direct = strings(rules.getJSONObject(4).getJSONArray("domain"));
        assertEquals(List.of("domain:example.com", "domain:vk.com", "domain:ozon.ru"), direct.subList(0, 3));
        // Two pending domains but only one extra entry means one of them is already among
        // RU_DIRECT_DOMAINS and is kept once.
        assertEquals(1 + RoutingConfig.RU_DIRECT_DOMAINS.size(), direct.size());

        // Shaping the shaped config again stacks nothing; new pending domains join the direct rule.
        RoutingConfig.pendingDomains = List.of("example.com", "New.Example");
        // example.com is already present, so only new.example is added, at the end, and the direct
        // rule grows by exactly one.
        JSONObject again = new JSONObject(XrayBridge.shapeConfig(shaped.config, "/data/geo", 20000).config);
        assertEquals(1, again.getJSONArray("inbounds").length());
        assertEquals(4, again.getJSONArray("outbounds").length());
        JSONArray rulesAgain = again.getJSONObject("routing").getJSONArray("rules");
        assertEquals(8, rulesAgain.length());
        List<String> merged = strings(rulesAgain.getJSONObject(4).getJSONArray("domain"));
        assertEquals(direct.size() + 1, merged.size());
        assertEquals("domain:new.example", merged.get(merged.size() - 1));
    }

    @Test
    public void everyRuleTargetsAnOutboundOfTheConfig() throws Exception {
        // An untagged proxy, and freedom and dns outbounds under tags of their own.
        JSONObject config = new JSONObject(XrayBridge.shapeConfig("{\"outbounds\":[{\"protocol\":\"vless\"},"
                + "{\"tag\":\"free\",\"protocol\":\"freedom\"},{\"tag\":\"resolver\",\"protocol\":\"dns\"}]}",
                "/data/geo", 20000).config);
        // optString tolerates an outbound with no tag, as the proxy here is given.
        List<String> tags = new ArrayList<>();
        JSONArray outbounds = config.getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            tags.add(outbounds.getJSONObject(i).optString("tag"));
        }
        JSONArray rules = config.getJSONObject("routing").getJSONArray("rules");
        for (int i = 0; i < rules.length(); i++) {
            String target = rules.getJSONObject(i).getString("outboundTag");
            assertTrue(target + " in " + tags, tags.contains(target));
        }
        // The final rule sends remaining traffic to the first outbound, whatever tag it ends up
        // with.
        assertEquals(tags.get(0), rules.getJSONObject(rules.length() - 1).getString("outboundTag"));
    }
}
