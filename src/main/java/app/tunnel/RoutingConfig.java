/*
 * Rewrites an xray JSON config so that local, DNS, RU and bittorrent traffic is routed apart from
 * the proxy. applyRouting first makes sure the outbounds and the dns block that the generated
 * rules point at exist. It then either extends an earlier generated domain rule with
 * pendingDomains, or builds the full rule list when no direct rule carries geoip:ru.
 * hasRuDirectRule is the test that chooses between these two paths, and newRule supplies the type
 * field every rule starts with. RU_DIRECT_DOMAINS and pendingDomains feed the domain rule, and
 * BOOTSTRAP_DNS feeds the default dns block.
 */
package app.tunnel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoutingConfig {
    /**
     * Entries keep the domain: prefix exactly as it is written into rules. The first entry is also
     * the marker applyRouting uses to recognise its own domain rule, so putting another entry
     * first changes which existing rules get extended.
     */
    public static final List RU_DIRECT_DOMAINS = CollectionsKt.listOf(new String[]{"domain:ozon.ru", "domain:ozonusercontent.com", "domain:wildberries.ru", "domain:wb.ru", "domain:wbbasket.ru", "domain:yandex.ru", "domain:ya.ru", "domain:sberbank.ru", "domain:gosuslugi.ru", "domain:vk.com", "domain:vk.ru", "domain:userapi.com", "domain:mail.ru", "domain:ok.ru"});
    /**
     * Used only as the resolver for geosite:category-ru names in the dns block that applyRouting
     * adds when the config has none.
     */
    public static final String BOOTSTRAP_DNS = "77.88.8.8";
    /** Extra domains routed direct; holds a List of domain strings. */
    public static volatile Object pendingDomains = CollectionsKt.emptyList();

    /**
     * Returns true if any rule whose outboundTag is direct lists geoip:ru in its ip array; the
     * rule's other fields are ignored. A parse failure or a missing routing or rules entry yields
     * false. applyRouting calls this with its own serialized JSON, so a config that already
     * carries such a rule, from an earlier pass or otherwise, is never rebuilt.
     */
    public static boolean hasRuDirectRule(String config) {
        try {
            JSONObject routing = new JSONObject(config).optJSONObject("routing");
            if (routing != null) {
                JSONArray rules = routing.optJSONArray("rules");
                if (rules != null) {
                    int length = rules.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject rule = rules.optJSONObject(i);
                        if (rule != null && Intrinsics.areEqual(rule.optString("outboundTag"), "direct")) {
                            JSONArray ips = rule.optJSONArray("ip");
                            if (ips != null) {
                                int ipCount = ips.length();
                                for (int j = 0; j < ipCount; j++) {
                                    if ("geoip:ru".equals(ips.optString(j))) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /** Ensures direct, dns-out and block outbounds and a default DNS block, then adds direct routing for RU traffic. */
    public static void applyRouting(JSONObject json) throws JSONException {
        // Works on the passed object in place, and the caller serializes it afterwards. The
        // outbounds array is created if absent because every generated rule names an outbound tag
        // that must exist.
        JSONArray jsonArray = json.optJSONArray("outbounds");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
            json.put("outbounds", jsonArray);
        }
        int outboundCount = jsonArray.length();
        boolean hasFreedom = false;
        boolean hasDns = false;
        boolean hasBlock = false;
        // One pass records which required tags already exist. block counts under any protocol,
        // dns-out counts only on a dns outbound, and direct counts only on a freedom outbound.
        for (int index = 0; index < outboundCount; index++) {
            JSONObject outbound = jsonArray.optJSONObject(index);
            if (outbound != null) {
                String protocol = outbound.optString("protocol");
                String outboundTag = outbound.optString("tag");
                hasBlock |= Intrinsics.areEqual(outboundTag, "block");
                // Every freedom outbound, whatever its tag, gets domainStrategy UseIP unless it
                // already sets one.
                if (Intrinsics.areEqual(protocol, "freedom")) {
                    JSONObject settings = outbound.optJSONObject("settings");
                    if (settings == null) {
                        settings = new JSONObject();
                        outbound.put("settings", settings);
                    }
                    if (!settings.has("domainStrategy")) {
                        settings.put("domainStrategy", "UseIP");
                    }
                    hasFreedom |= Intrinsics.areEqual(outboundTag, "direct");
                } else if (Intrinsics.areEqual(protocol, "dns")) {
                    hasDns |= Intrinsics.areEqual(outboundTag, "dns-out");
                }
            }
        }
        if (!hasFreedom) {
            // The added outbound is tagged direct, which is the tag every generated direct rule
            // targets. An existing freedom outbound keeps its own tag, so one under another tag
            // still gets a direct one beside it.
            jsonArray.put(new JSONObject().put("tag", "direct").put("protocol", "freedom").put("settings", new JSONObject().put("domainStrategy", "UseIP")));
        }
        if (!hasDns) {
            jsonArray.put(new JSONObject().put("tag", "dns-out").put("protocol", "dns"));
        }
        if (!hasBlock) {
            // block is the target of the generated bittorrent rule.
            jsonArray.put(new JSONObject().put("tag", "block").put("protocol", "blackhole"));
        }
        // An existing dns block is left untouched, even one without servers. The added block sends
        // geosite:category-ru names to BOOTSTRAP_DNS and everything else to the two literal
        // servers after it.
        if (!json.has("dns")) {
            json.put("dns", new JSONObject().put("queryStrategy", "UseIP").put("servers", new JSONArray().put(new JSONObject().put("address", BOOTSTRAP_DNS).put("domains", new JSONArray().put("geosite:category-ru"))).put("1.1.1.1").put("1.0.0.1")));
        }
        // The check runs after the outbounds above were added, so it reads the config as it now
        // stands.
        if (hasRuDirectRule(json.toString())) {
            JSONObject routing = json.optJSONObject("routing");
            if (routing != null) {
                JSONArray rules = routing.optJSONArray("rules");
                if (rules != null) {
                    int ruleCount = rules.length();
                    for (int ruleIdx = 0; ruleIdx < ruleCount; ruleIdx++) {
                        JSONObject rule = rules.optJSONObject(ruleIdx);
                        // Looks for a direct rule whose domain list contains the first
                        // RU_DIRECT_DOMAINS entry, which is the domain rule the rebuild below
                        // writes.
                        if (rule != null && Intrinsics.areEqual(rule.optString("outboundTag"), "direct")) {
                            JSONArray domains = rule.optJSONArray("domain");
                            if (domains != null) {
                                int domainCount = domains.length();
                                ArrayList present = new ArrayList<>(domainCount);
                                for (int domainIdx = 0; domainIdx < domainCount; domainIdx++) {
                                    present.add(domains.optString(domainIdx));
                                }
                                // Entries appended below are tested against this snapshot of the
                                // rule's domains, taken before the loop starts.
                                Set set = CollectionsKt.toSet(present);
                                if (set.contains("domain:".concat(StringsKt.removePrefix((String) CollectionsKt.first(RoutingConfig.RU_DIRECT_DOMAINS), "domain:")))) {
                                    Iterator iterator = ((List) pendingDomains).iterator();
                                    while (iterator.hasNext()) {
                                        // Pending domains are trimmed, lowercased and prefixed the
                                        // same way the rebuild writes them, so " Example.ORG "
                                        // matches an existing domain:example.org and is skipped.
                                        String lowerCase = StringsKt.trim((String) iterator.next()).toString().toLowerCase(Locale.ROOT);
                                        String entry = "domain:".concat(lowerCase);
                                        if (!set.contains(entry)) {
                                            domains.put(entry);
                                        }
                                    }
                                    // Returns after the first matching rule, and all other rules
                                    // keep their order. If no rule matches, the method ends with
                                    // only the outbounds and dns changes applied.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Full rebuild. The proxy tag comes from the first outbound whose protocol, compared
            // case-insensitively, is not freedom, dns or blackhole; later proxy outbounds are not
            // considered.
            JSONArray currentOutbounds = json.optJSONArray("outbounds");
            String tag = null;
            if (currentOutbounds != null) {
                int length = currentOutbounds.length();
                for (int i = 0; i < length; i++) {
                    JSONObject outbound = currentOutbounds.optJSONObject(i);
                    if (outbound != null) {
                        String protocol = outbound.optString("protocol").toLowerCase(Locale.ROOT);
                        if (!protocol.equals("freedom") && !protocol.equals("dns") && !protocol.equals("blackhole")) {
                            tag = outbound.optString("tag");
                            // An untagged proxy outbound is tagged proxy, the catch-all rule's
                            // target.
                            if (tag.length() == 0) {
                                tag = "proxy";
                                outbound.put("tag", tag);
                            }
                            break;
                        }
                    }
                }
            }
            // With no proxy outbound found, routing is left as it is.
            if (tag != null) {
                JSONObject routing = json.optJSONObject("routing");
                if (routing == null) {
                    routing = new JSONObject();
                    json.put("routing", routing);
                }
                // A missing rules array is treated as empty but is not stored, because the rebuilt
                // array replaces it at the end.
                JSONArray existingRules = routing.optJSONArray("rules");
                if (existingRules == null) {
                    existingRules = new JSONArray();
                }
                // Rules are written in this order: private addresses, port 53, geoip:ru and
                // bittorrent, then the two domain rules, then the user's rules, and the network
                // catch-all to the proxy tag last. This way the catch-all only takes traffic that
                // no earlier rule has taken.
                JSONArray newRules = new JSONArray();
                newRules.put(RoutingConfig.newRule().put("ip", new JSONArray().put("geoip:private")).put("outboundTag", "direct"));
                newRules.put(RoutingConfig.newRule().put("port", "53").put("outboundTag", "dns-out"));
                newRules.put(RoutingConfig.newRule().put("ip", new JSONArray().put("geoip:ru")).put("outboundTag", "direct"));
                newRules.put(RoutingConfig.newRule().put("protocol", new JSONArray().put("bittorrent")).put("outboundTag", "block"));
                JSONArray directDomains = new JSONArray();
                List ruDirectDomainsEntries = RoutingConfig.RU_DIRECT_DOMAINS;
                ArrayList bareDomains = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ruDirectDomainsEntries, 10));
                for (String entry : (Iterable<String>) ruDirectDomainsEntries) {
                    bareDomains.add(StringsKt.removePrefix(entry, "domain:"));
                }
                // pendingDomains come before the built-in entries, so on a repeat the first
                // occurrence keeps its place. Example: pending [" Example.ORG ", "example.org"]
                // normalizes to two copies of example.org; the LinkedHashSet keeps one, and
                // domain:example.org is written ahead of the built-in list.
                List combined = CollectionsKt.plus((Iterable) RoutingConfig.pendingDomains, bareDomains);
                ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                for (Object domain : combined) {
                    String lower = StringsKt.trim((String) domain).toString().toLowerCase(Locale.ROOT);
                    normalized.add(lower);
                }
                // Entries that are empty after trimming are dropped, so no bare domain: entry is
                // written.
                ArrayList nonEmpty = new ArrayList<>();
                for (Object domain : normalized) {
                    if (((String) domain).length() > 0) {
                        nonEmpty.add(domain);
                    }
                }
                Iterator filterIt = CollectionsKt.toList(new LinkedHashSet<>(nonEmpty)).iterator();
                while (filterIt.hasNext()) {
                    directDomains.put("domain:" + (String) filterIt.next());
                }
                newRules.put(RoutingConfig.newRule().put("domain", directDomains).put("outboundTag", "direct"));
                newRules.put(RoutingConfig.newRule().put("domain", new JSONArray().put("geosite:private").put("geosite:category-ru")).put("outboundTag", "direct"));
                // Existing rules follow the generated ones in their old order; entries that are
                // not JSON objects are dropped.
                int ruleLength = existingRules.length();
                for (int ruleIdx = 0; ruleIdx < ruleLength; ruleIdx++) {
                    JSONObject ruleObj = existingRules.optJSONObject(ruleIdx);
                    if (ruleObj != null) {
                        newRules.put(ruleObj);
                    }
                }
                // The catch-all covers both tcp and udp and sends them to the proxy tag found
                // above.
                newRules.put(RoutingConfig.newRule().put("network", new JSONArray().put("tcp").put("udp")).put("outboundTag", tag));
                routing.put("rules", newRules);
                return;
            }
        }
    }

    /**
     * Every generated rule starts from type field; callers add the matcher and the outboundTag.
     */
    public static JSONObject newRule() throws JSONException {
        return new JSONObject().put("type", "field");
    }
}
