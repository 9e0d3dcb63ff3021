/*
 * Answers the core's JSON calls without running any proxy. invoke dispatches on the method name
 * and turns JSON or I/O failures into error envelopes. runXray and stopXray share the single
 * listening socket and the list of accepted connections, and runXray calls stopXray first, so at
 * most one inbound is open at a time.
 */
package libXray;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for libXray, the proxy core's mobile binding. invoke takes the JSON envelope
 * {apiVersion, method, payload} and answers {success, data} or {success: false, error}.
 * getFreePorts asks the OS for free loopback ports; runXray parses payload.xrayJson, checks that
 * it has outbounds and a socks inbound on loopback with a port, and listens on that inbound
 * (accepted connections are held open, nothing is proxied); stopXray closes it. The dialer
 * controller and DNS settings are only kept.
 */
public final class LibXray {
    public static volatile DialerController dialerController;
    public static volatile DialerController dnsController;
    public static volatile String dnsServer;

    private static ServerSocket inbound;
    private static final List<Socket> held = new ArrayList<>();

    public static String invoke(String request) {
        try {
            JSONObject envelope = new JSONObject(request);
            JSONObject payload = envelope.optJSONObject("payload");
            if (payload == null) {
                payload = new JSONObject();
            }
            String method = envelope.optString("method");
            switch (method) {
                case "getFreePorts":
                    return ok(new JSONObject().put("ports", freePorts(payload.optInt("count", 1))));
                case "runXray":
                    return runXray(payload.optString("xrayJson"));
                case "stopXray":
                    stopXray();
                    return ok(null);
                default:
                    return error("unknown method: " + method);
            }
        } catch (JSONException | IOException e) {
            return error(e.getMessage());
        }
    }

    public static void registerDialerController(DialerController controller) {
        dialerController = controller;
    }

    public static void setDNS(DialerController controller, String server) {
        dnsController = controller;
        dnsServer = server;
    }

    public static void resetDNS() {
        dnsController = null;
        dnsServer = null;
    }

    private static JSONArray freePorts(int count) throws IOException {
        List<ServerSocket> sockets = new ArrayList<>();
        JSONArray ports = new JSONArray();
        try {
            for (int i = 0; i < count; i++) {
                ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                sockets.add(socket);
                ports.put(socket.getLocalPort());
            }
        } finally {
            for (ServerSocket socket : sockets) {
                socket.close();
            }
        }
        return ports;
    }

    private static synchronized String runXray(String xrayJson) throws JSONException {
        JSONObject config = new JSONObject(xrayJson);
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null || outbounds.length() == 0) {
            return error("config has no outbounds");
        }
        int port = 0;
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length() && port == 0; i++) {
            JSONObject in = inbounds.optJSONObject(i);
            if (in != null && "socks".equals(in.optString("protocol"))
                    && ("127.0.0.1".equals(in.optString("listen")) || "localhost".equals(in.optString("listen")))) {
                port = in.optInt("port", 0);
            }
        }
        if (port <= 0 || port > 65535) {
            return error("config has no loopback socks inbound with a port");
        }
        stopXray();
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            inbound = server;
            Thread acceptor = new Thread(() -> accept(server), "libXray-socks-" + port);
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            return error("listen 127.0.0.1:" + port + ": " + e.getMessage());
        }
        return ok(null);
    }

    private static void accept(ServerSocket server) {
        try {
            while (true) {
                Socket socket = server.accept();
                synchronized (held) {
                    held.add(socket);
                }
            }
        } catch (IOException e) {
            // closed by stopXray
        }
    }

    private static synchronized void stopXray() {
        if (inbound != null) {
            try {
                inbound.close();
            } catch (IOException e) {
            }
            inbound = null;
        }
        synchronized (held) {
            for (Socket socket : held) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
            held.clear();
        }
    }

    private static String ok(Object data) {
        try {
            JSONObject response = new JSONObject().put("success", true);
            if (data != null) {
                response.put("data", data);
            }
            return response.toString();
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("success", false).put("error", String.valueOf(message)).toString();
        } catch (JSONException e) {
            return "{\"success\":false}";
        }
    }
}
