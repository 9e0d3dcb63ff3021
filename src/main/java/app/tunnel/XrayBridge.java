/*
 * Connects the app to the libXray library. Each instance is a DialerController whose protectFd
 * asks the running HevTunnelService to exempt a socket from the VPN; installControllers registers
 * one controller for outbound dialing and one for DNS. The static helpers wrap LibXray.invoke with
 * apiVersion 2 JSON requests built by buildRequest, and read back the success, data and error
 * fields. shapeConfig prepares a config for runXray by adding a loopback SOCKS inbound and
 * RoutingConfig's routing. extractDnsServer reads a plain IPv4 resolver out of a config.
 */
package app.tunnel;

import android.net.VpnService;

import dev.elberex.core.HevTunnelService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import libXray.DialerController;
import libXray.LibXray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class XrayBridge implements DialerController {
    /**
     * Selects the branch in protectFd; installControllers passes 1 for the dialer controller and 2
     * for the DNS controller.
     */
    public final int controllerId;

    public XrayBridge(int controllerId) {
        this.controllerId = controllerId;
    }

    @Override
    public boolean protectFd(long fd) {
        int controllerId = this.controllerId;
        boolean result = true;
        switch (controllerId) {
            case 1: {
                // First controller: protect against tunnel service instance
                VpnService instance = HevTunnelService.instance;
                VpnService serviceInstance = HevTunnelService.instance;
                if (instance == null || (int) fd <= 0 || !serviceInstance.protect((int) fd)) {
                    result = false;
                }
                return result;
            }
            default: {
                // Second controller: protect against tunnel service instance (same logic)
                VpnService instance = HevTunnelService.instance;
                VpnService serviceInstance = HevTunnelService.instance;
                if (instance == null || (int) fd <= 0 || !serviceInstance.protect((int) fd)) {
                    result = false;
                }
                return result;
            }
        }
    }

    /**
     * This method never resets startInFlight, so later calls skip the dialer registration. setDNS
     * runs on every call with the service's current dnsServer. A failure in either step is logged
     * and does not prevent the other step.
     */
    public static void installControllers(HevTunnelService tunnelService) {
        // First controller: protect xray's outbounds.
        // CAS ensures we only register once.
        HevTunnelService instance = HevTunnelService.instance;
        AtomicBoolean startInFlight = HevTunnelService.startInFlight;
        if (startInFlight.compareAndSet(false, true)) {
            try {
                LibXray.registerDialerController(new XrayBridge(1));
                LogSanitizer.appendLog("xray dialer controller installed");
            } catch (Throwable th) {
                LogSanitizer.appendLog("ensureControllers error: " + th.getMessage());
            }
        }

        // Second controller: protect DNS over protected sockets
        try {
            LibXray.setDNS(new XrayBridge(2), tunnelService.dnsServer);
            LogSanitizer.appendLog("xray protected DNS: " + tunnelService.dnsServer);
        } catch (Throwable error) {
            LogSanitizer.appendLog("setDNS error: " + error.getMessage());
        }
    }

    /**
     * Example: method stopXray with an empty payload gives an object holding apiVersion 2, method
     * stopXray and payload {}, serialized to one string for invokeLib.
     */
    public static String buildRequest(String method, JSONObject payload) throws JSONException {
        JSONObject base = new JSONObject()
                .put("apiVersion", 2)
                .put("method", method)
                .put("payload", payload);
        return base.toString();
    }

    public static String normalizeDnsServer(String server) {
        String trimmed = StringsKt.trim(server).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        // Check for URL patterns
        if (StringsKt.contains(trimmed, '/', false)) {
            return null;
        }
        if (StringsKt.startsWith(trimmed, "https", true)
                || StringsKt.startsWith(trimmed, "http", true)) {
            return null;
        }

        // Extract IP part (before colon if present)
        int colonIndex = StringsKt.indexOf(trimmed, ":", 0, false);
        String ipPart;
        if (colonIndex != -1) {
            ipPart = trimmed.substring(0, colonIndex);
        } else {
            ipPart = trimmed;
        }

        // Match IPv4 pattern: \d{1,3}(\.\d{1,3}){3}
        Pattern ipv4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
        if (ipv4.matcher(ipPart).matches()) {
            return ipPart + ":53";
        }
        return null;
    }

    /**
     * Asks the library for one free port. It returns null when invoke fails, success is false,
     * data or ports is missing, or a port entry is not an int; parse errors are logged.
     * buildRequest runs outside the try, so a JSONException from it reaches the caller.
     */
    public static int[] getFreePorts() throws JSONException {
        JSONObject params = new JSONObject().put("count", 1);
        String request = buildRequest("getFreePorts", params);
        String response = invokeLib(request);
        if (response == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("success")) {
                return null;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            JSONArray ports = data.optJSONArray("ports");
            if (ports != null) {
                int[] intArray = new int[ports.length()];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = ports.getInt(i);
                }
                return intArray;
            }
        } catch (Throwable th) {
            LogSanitizer.appendLog("getFreePorts error: " + th.getMessage());
        }
        return null;
    }

    /**
     * Every Throwable from LibXray.invoke is logged and turned into null, so callers treat null as
     * a failed call.
     */
    public static String invokeLib(String request) {
        try {
            return LibXray.invoke(request);
        } catch (Throwable th) {
            LogSanitizer.appendLog("libXray invoke error: " + th.getMessage());
            return null;
        }
    }

    public static String extractDnsServer(String configJson) {
        try {
            // Parse config (handles empty string)
            String jsonToParse = StringsKt.isBlank(configJson) ? "{}" : configJson;
            JSONObject config = new JSONObject(jsonToParse);
            JSONObject dns = config.optJSONObject("dns");
            if (dns != null) {
                JSONArray servers = dns.optJSONArray("servers");
                if (servers != null) {
                    int serversLength = servers.length();
                    for (int i = 0; i < serversLength; i++) {
                        Object server = servers.opt(i);
                        if (server instanceof String) {
                            String normalized = normalizeDnsServer((String) server);
                            if (normalized != null) {
                                return normalized;
                            }
                        } else if (server instanceof JSONObject) {
                            String address = ((JSONObject) server).optString("address", "");
                            String normalized = normalizeDnsServer(address);
                            if (normalized != null) {
                                return normalized;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // ignore
        }
        return "8.8.8.8:53";
    }

    /**
     * Any exception is logged and the original configJson is returned unchanged with targetPort,
     * so the caller always gets a ShapedConfig, possibly an unshaped one.
     */
    public static ShapedConfig shapeConfig(String configJson, String geoDir, int targetPort) {
        try {
            // Parse config (handles empty string)
            String jsonToParse = StringsKt.isBlank(configJson) ? "{}" : configJson;
            JSONObject config = new JSONObject(jsonToParse);

            // Point xray at the geo asset directory through config.env.
            if (geoDir != null && geoDir.length() > 0) {
                JSONObject env = config.optJSONObject("env");
                if (env == null) {
                    env = new JSONObject();
                }
                env.put("XRAY_LOCATION_ASSET", geoDir);
                config.put("env", env);
            }

            // This sniffing object is used at most once per call: it goes either on a found
            // inbound or on the new one.
            JSONObject sniffing = new JSONObject()
                    .put("enabled", true)
                    .put("routeOnly", true)
                    .put("destOverride", new JSONArray().put("http").put("tls").put("quic"));

            JSONArray inbounds = config.optJSONArray("inbounds");
            if (inbounds == null) {
                inbounds = new JSONArray();
            }

            // Find existing socks inbound on loopback
            int inboundsLength = inbounds.length();
            for (int i = 0; i < inboundsLength; i++) {
                JSONObject inbound = inbounds.optJSONObject(i);
                if (inbound != null) {
                    String protocol = inbound.optString("protocol");
                    if ("socks".equalsIgnoreCase(protocol)) {
                        String listen = inbound.optString("listen");
                        if ("127.0.0.1".equals(listen) || "localhost".equals(listen)) {
                            if (!inbound.has("sniffing")) {
                                inbound.put("sniffing", sniffing);
                            }
                            // optInt falls back to targetPort when port is missing or not numeric.
                            int port = inbound.optInt("port", targetPort);
                            RoutingConfig.applyRouting(config);
                            return new ShapedConfig(config.toString(), port);
                        }
                    }
                }
            }

            // No matching socks inbound, append one
            JSONObject newInbound = new JSONObject()
                    .put("tag", "hev-in")
                    .put("listen", "127.0.0.1")
                    .put("protocol", "socks")
                    .put("settings", new JSONObject()
                            .put("auth", "noauth")
                            .put("udp", true)
                            .put("allowTransparent", false))
                    .put("sniffing", sniffing)
                    .put("port", targetPort);

            inbounds.put(newInbound);
            // Stored back because a missing inbounds array was only created locally above.
            config.put("inbounds", inbounds);
            // On both paths, routing is applied only after a usable inbound is in place.
            RoutingConfig.applyRouting(config);
            return new ShapedConfig(config.toString(), targetPort);

        } catch (Throwable th) {
            LogSanitizer.appendLog("shapeConfig error: " + th.getMessage());
            return new ShapedConfig(configJson, targetPort);
        }
    }

    /**
     * Returns null on success and an error message otherwise. The message is either the invoke
     * failure, the response's error field (runXray failed when it is absent), or the raw response
     * when it is not JSON.
     */
    public static String runXray(String configJson) throws JSONException {
        JSONObject params = new JSONObject().put("xrayJson", configJson);
        String request = buildRequest("runXray", params);
        String response = invokeLib(request);

        if (response == null) {
            return "invoke returned null";
        }

        try {
            JSONObject json = new JSONObject(response);
            if (json.optBoolean("success")) {
                return null;
            }
            return json.optString("error", "runXray failed");
        } catch (Throwable th) {
            return "unparseable response: " + response;
        }
    }

    /**
     * Failures after the request is built are only logged. A null response returns silently,
     * because invokeLib has already logged the cause.
     */
    public static void stopXray() throws JSONException {
        JSONObject params = new JSONObject();
        String request = buildRequest("stopXray", params);
        String response = invokeLib(request);

        if (response == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("success")) {
                LogSanitizer.appendLog("stopXray error: " + json.optString("error", "stopXray failed"));
            }
        } catch (Throwable th) {
            LogSanitizer.appendLog("stopXray error: unparseable response: ".concat(response));
        }
    }
}
