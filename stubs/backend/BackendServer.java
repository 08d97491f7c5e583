package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.vpn.core.VpnAccountManager;
import sshserver.SshServerStub;

/**
 * STAND-IN for the app's backend API, an outside server that can't be had here: the JDK's HTTP
 * server on localhost, with its state in memory. Routes (all but the first two take a JSON body
 * with the device's id and answer JSON):
 * GET /primary (the bootstrap: names the API host), GET /pay?order= (the payment page: billing is
 * a stand-in that always answers unpaid), /api/config, /api/login, /api/plans, /api/order,
 * /api/order/status, /api/payment/check, /api/messages, /api/messages/count, /api/introducer,
 * /api/share, /api/log. Each VPN it grants is a login on the SSH stand-in.
 * Run alone: java backend.BackendServer [httpPort] [sshPort].
 */
public class BackendServer {

    public static final int[] PLAN_DAYS = {0, 30, 90};

    public static class Device {
        public String dcode;
        String introducer;
        boolean trialUsed;
        boolean signedUp;
        Date lastRead = new Date(0);
        final List<Map<String, Object>> vpns = new ArrayList<>();
    }

    public static class Order {
        public String id;
        public String device;
        long plan;
        String email;
        public boolean paid;
        boolean granted;
    }

    private final Gson gson = new GsonBuilder().setDateFormat(VpnAccountManager.DATE_FORMAT).serializeNulls().create();
    private final HttpServer http;
    private final SshServerStub ssh;
    public final Map<String, Device> devices = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public final List<Map<String, String>> logs = new ArrayList<>();
    /** The newest app version; above the app's own code it asks for an update. */
    public volatile long versionCode = 1;
    public volatile boolean forceUpdate;
    /** How often, in seconds, the app's keep-alive pings, and how many failures in a row it bears. */
    public volatile int checkPing = 30;
    public volatile int allowedPingFails = 2;

    public BackendServer(int port, SshServerStub ssh) throws IOException {
        this.ssh = ssh;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        addMessage(0, "به پشتیبانی خوش آمدید", null, new Date(System.currentTimeMillis() - 86400000L));
    }

    public static void main(String[] args) throws Exception {
        SshServerStub ssh = new SshServerStub(args.length > 1 ? Integer.parseInt(args[1]) : 2222);
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085, ssh);
        System.out.println("backend stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : "8085")
                + ", SSH stand-in on 127.0.0.1:" + ssh.getPort());
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void addMessage(int type, String text, String action, Date date) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("message", text);
        message.put("action", action);
        message.put("created_at", date);
        messages.add(message);
    }

    /** What only a test may do: the billing stand-in never marks an order paid by itself. */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    /** Grants the device a VPN that ends in the given days (negative: already ended). */
    public synchronized Map<String, Object> grantVpn(String deviceId, int days, boolean free, String email) {
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        String password = UUID.randomUUID().toString();
        ssh.addUser(user, password);
        Map<String, Object> vpn = new LinkedHashMap<>();
        vpn.put("start_date", new Date());
        vpn.put("end_date", new Date(System.currentTimeMillis() + days * 86400000L));
        vpn.put("name", free ? "رایگان" : "اشتراک " + days + " روزه");
        vpn.put("isfree", free);
        vpn.put("user_name", user);
        vpn.put("password", password);
        vpn.put("location", "Germany");
        vpn.put("flag", "flags/de.png");
        vpn.put("server_address", "127.0.0.1");
        vpn.put("port", ssh.getPort());
        vpn.put("compress", true);
        vpn.put("dns_servers", new String[]{"1.1.1.1"});
        vpn.put("email", email);
        vpn.put("location_explain", days + " روزه");
        device(deviceId).vpns.add(vpn);
        return vpn;
    }

    private Device device(String id) {
        return devices.computeIfAbsent(id, k -> {
            Device device = new Device();
            device.dcode = "D" + (1000 + devices.size());
            return device;
        });
    }

    private static Map<String, Object> result(boolean success, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success ? 1 : 0);
        result.put(success ? "message" : "error", message);
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.equals("/primary")) {
                Map<String, String> primary = new HashMap<>();
                primary.put("host", host);
                send(exchange, 200, "application/json", gson.toJson(primary));
            } else if (path.equals("/pay")) {
                // The billing stand-in answers unpaid: the page sends the browser back with an error.
                send(exchange, 200, "text/html", "<html><body><script>location.href='raymanapp://payment?error=unpaid';"
                        + "</script>پرداخت انجام نشد</body></html>");
            } else if (path.startsWith("/api/")) {
                JsonObject body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8), JsonObject.class);
                Object answer;
                synchronized (this) {
                    answer = api(path.substring(5), body, host);
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", "no route");
                } else {
                    send(exchange, 200, "application/json", gson.toJson(answer));
                }
            } else {
                send(exchange, 404, "text/plain", "no route");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(t));
        }
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private Object api(String route, JsonObject body, String host) {
        String deviceId = string(body, "device");
        Device device = device(deviceId);
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (route) {
            case "config":
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("is_force", forceUpdate);
                version.put("version_code", versionCode);
                version.put("message", "نسخه " + versionCode + " آماده است");
                version.put("update_link", host + "app.apk");
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("email", "support@localhost");
                config.put("tg", "https://t.me/support_stand_in");
                config.put("tg_channel", "https://t.me/channel_stand_in");
                config.put("landing_page", host + "app");
                config.put("js", "javascript:void(document.title)");
                config.put("check_ping", checkPing);
                config.put("allowed_ping_faild_times", allowedPingFails);
                config.put("ping_ip", new String[]{host + "primary"});
                config.put("top_info", "");
                Map<String, String> operators = new LinkedHashMap<>();
                operators.put("mci", "همراه اول");
                operators.put("mtn", "ایرانسل");
                answer.put("version", version);
                answer.put("config", config);
                answer.put("operators", operators);
                return answer;
            case "login":
                answer.put("vpns", device.vpns);
                answer.put("dcode", device.dcode);
                answer.put("created", !device.signedUp);
                device.signedUp = true;
                answer.put("introducer", device.introducer != null);
                return answer;
            case "plans":
                List<Map<String, Object>> plans = new ArrayList<>();
                for (int id = 1; id < PLAN_DAYS.length; id++) {
                    Map<String, Object> plan = new LinkedHashMap<>();
                    plan.put("id", id);
                    plan.put("title", PLAN_DAYS[id] + " روزه");
                    plan.put("explain", "وی پی ان " + PLAN_DAYS[id] + " روزه");
                    plan.put("price", 50000L * id);
                    plan.put("discounted_price", 45000L * id);
                    plans.add(plan);
                }
                answer.put("explain", "<p>یک پلن را انتخاب کنید یا وی پی ان رایگان بگیرید</p>");
                answer.put("isTestAvailable", !device.trialUsed);
                answer.put("plans", plans);
                return answer;
            case "order":
                return order(device, deviceId, body, host);
            case "order/status": {
                Order order = orders.get(string(body, "order"));
                if (order == null || !order.device.equals(deviceId) || !order.paid) {
                    return result(false, "پرداخت این سفارش انجام نشده است");
                }
                grant(order);
                return result(true, "وی پی ان شما فعال شد");
            }
            case "payment/check": {
                boolean paid = false;
                for (Order order : orders.values()) {
                    if (order.device.equals(deviceId) && order.paid) {
                        grant(order);
                        paid = true;
                    }
                }
                return result(paid, paid ? "خرید شما بازیابی شد" : "خرید موفقی پیدا نشد");
            }
            case "messages":
                device.lastRead = new Date();
                answer.put("updateDate", device.lastRead);
                answer.put("messages", messages);
                return answer;
            case "messages/count": {
                int count = 0;
                for (Map<String, Object> message : messages) {
                    if (((Date) message.get("created_at")).after(device.lastRead)) {
                        count++;
                    }
                }
                return result(true, String.valueOf(count));
            }
            case "introducer": {
                String code = string(body, "code");
                if (device.introducer != null) {
                    Map<String, Object> saved = result(false, "کد معرف شما قبلا ثبت شده است");
                    saved.put("job", "saved");
                    return saved;
                }
                boolean exists = false;
                for (Device other : devices.values()) {
                    exists |= other != device && other.dcode.equals(code);
                }
                if (!exists) {
                    return result(false, "این کد معرف وجود ندارد");
                }
                device.introducer = code;
                return result(true, "کد معرف ثبت شد");
            }
            case "share":
                answer.put("share_us_explain", "<p>اپ را به دوستانتان معرفی کنید؛ کد معرف شما: " + device.dcode + "</p>");
                return answer;
            case "log": {
                Map<String, String> log = new LinkedHashMap<>();
                log.put("device", deviceId);
                log.put("email", string(body, "email"));
                log.put("network", string(body, "network"));
                log.put("log", string(body, "log"));
                logs.add(log);
                return result(true, "گزارش ارسال شد، ممنون");
            }
            default:
                return null;
        }
    }

    private Object order(Device device, String deviceId, JsonObject body, String host) {
        long plan = body.has("plan") ? body.get("plan").getAsLong() : 0;
        if (plan < 1 || plan >= PLAN_DAYS.length) {
            return result(false, "این پلن وجود ندارد");
        }
        String email = string(body, "email").isEmpty() ? string(body, "answer") : string(body, "email");
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, String> info = new LinkedHashMap<>();
        answer.put("loginInfo", info);
        if (body.has("test") && body.get("test").getAsBoolean()) {
            // The trial is granted once per device.
            if (device.trialUsed) {
                return result(false, "شما قبلا از وی پی ان رایگان استفاده کرده اید");
            }
            if (email.isEmpty()) {
                answer.put("job", "confirm");
                answer.put("message", "برای وی پی ان رایگان ایمیل خود را وارد کنید");
                info.put("title", "ایمیل");
                return answer;
            }
            device.trialUsed = true;
            grantVpn(deviceId, 1, true, email);
            return result(true, "وی پی ان رایگان شما فعال شد");
        }
        Order order = new Order();
        order.id = UUID.randomUUID().toString();
        order.device = deviceId;
        order.plan = plan;
        order.email = email;
        orders.put(order.id, order);
        answer.put("job", "redirect");
        answer.put("message", "برای پرداخت به صفحه پرداخت بروید");
        info.put("title", "پرداخت");
        info.put("url", host + "pay?order=" + order.id);
        info.put("inApp", "true");
        return answer;
    }

    private void grant(Order order) {
        if (!order.granted) {
            order.granted = true;
            grantVpn(order.device, PLAN_DAYS[(int) order.plan], false, order.email);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
