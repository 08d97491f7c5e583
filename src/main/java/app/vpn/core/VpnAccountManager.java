/*
 * Keeps this device's state at the backend (configs, VPN list, messages) and its settings, each
 * cached in the "account" SharedPreferences and read back into fields at construction. Start-up
 * goes through fetchPrimaryConfigs, which reads the bootstrap address and stores the API host;
 * every later call() posts JSON with the device id to that host and so fails until primary configs
 * exist. Most network methods queue on one worker thread, so they run in submission order. login()
 * reloads the VPN list and dcode and is run again after a successful order or payment check.
 */
package app.vpn.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dalranix.eniacsd.MainActivity2;
import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.Configs;
import com.dalranix.eniacsd.utils.models.MessageList;
import com.dalranix.eniacsd.utils.models.PaymentConfig;
import com.dalranix.eniacsd.utils.models.Plans;
import com.dalranix.eniacsd.utils.models.PrimaryConfigs;
import com.dalranix.eniacsd.utils.models.SecondaryConfigs;
import com.dalranix.eniacsd.utils.models.ShareUsConfig;
import com.dalranix.eniacsd.utils.models.VPN;
import com.dalranix.eniacsd.utils.models.VpnResultResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.AppInitializer;

/**
 * The account of this device at the app's backend: its VPNs, the backend's configs, orders,
 * messages and the app's settings. The backend is found through the bootstrap address in the
 * app's settings (R.string.bootstrap_url), which names the API host. Network calls run one at a
 * time on a worker thread and report there, except where a method says otherwise.
 */
public class VpnAccountManager {

    /** The date format of every date the backend sends. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public interface CompletionCallback {
        void onResult(boolean success);
    }

    public interface ResultCallback {
        void onComplete(boolean success, String result);
    }

    /** Called on the main thread. */
    public interface LogSendCallback {
        void onStart();

        void onDone(boolean success, String message);
    }

    /**
     * onSelect resends the whole order with the chosen answer; onCancel drops it.
     */
    public interface ConfirmCallback {
        void onSelect(String answer);

        void onCancel();
    }

    /**
     * In onResult, allowRetry is true for failures inside order() and false on success and in
     * applyLoginInfo; onRedirect and onConfirm are chosen by the backend's job field.
     */
    public interface PaymentCallback {
        void onResult(boolean success, String message, boolean allowRetry);

        void onRedirect(String title, String message, String url, boolean inApp);

        void onConfirm(String title, String message, ConfirmCallback callback);
    }

    private static VpnAccountManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * The same date format is used for parsing and for writing the cached JSON, so dates survive a
     * round trip through prefs.
     */
    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    /**
     * One thread runs every queued request, so the field writes they make never overlap each
     * other.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Null until read from prefs or fetched; call() takes the host from it.
     */
    public PrimaryConfigs primaryConfigs;
    private SecondaryConfigs secondaryConfigs;
    private List<VPN> vpns;
    private MessageList messages;
    /**
     * Set under the instance lock by startDCodeFetch and cleared on the worker, so at most one
     * dcode fetch is queued at a time.
     */
    private boolean dCodeFetching;

    private VpnAccountManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        // A missing key gives null and Gson parses null to null, so a first start leaves every
        // cached field null.
        primaryConfigs = gson.fromJson(prefs.getString("primary", null), PrimaryConfigs.class);
        secondaryConfigs = gson.fromJson(prefs.getString("secondary", null), SecondaryConfigs.class);
        // The TypeToken keeps the element type, so entries are parsed as VPN objects and not as
        // maps.
        vpns = gson.fromJson(prefs.getString("vpns", null), new TypeToken<List<VPN>>() {}.getType());
        messages = gson.fromJson(prefs.getString("messages", null), MessageList.class);
    }

    public static synchronized VpnAccountManager getInstance(Context context) {
        // A new Application (as each Robolectric test makes) gets a manager of its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VpnAccountManager(context.getApplicationContext());
        }
        return instance;
    }

    // ---- the backend ----

    private String deviceId() {
        // Generated once and persisted, so every request from this install carries the same id.
        String id = prefs.getString("device", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device", id).apply();
        }
        return id;
    }

    /**
     * Sends a GET when body is null and otherwise a POST of the JSON as UTF-8. Returns the body
     * for status codes below 400; for 400 and above it reads the error body and then throws.
     */
    private String fetch(String url, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // The error stream may be null; try-with-resources skips closing a null resource and the
        // loop checks for it.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            if (code >= 400) {
                throw new IllegalStateException("HTTP " + code + " from " + url);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Posts the fields, with this device's id, to an API path and parses the answer. */
    private <T> T call(String path, Class<T> type, Object... fields) throws Exception {
        // fields must come in name/value pairs: call("api/login", LoginResponse.class, "operator",
        // "auto") posts {"device": id, "operator": "auto"}.
        JsonObject body = new JsonObject();
        body.addProperty("device", deviceId());
        for (int i = 0; i < fields.length; i += 2) {
            body.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        // The host is used as a plain prefix and paths have no leading slash, so the stored host
        // must end with the separator.
        return gson.fromJson(fetch(primaryConfigs.getHost() + path, body), type);
    }

    private static String text(VpnResultResponse response) {
        // Prefers message and falls back to error; gives null when both are absent.
        return response.message != null ? response.message : response.error;
    }

    // ---- start and update ----

    public boolean hasPrimaryConfigs() {
        return primaryConfigs != null;
    }

    public void fetchPrimaryConfigs(CompletionCallback callback, boolean force) {
        worker.execute(() -> {
            // With cached configs and no force this reports success at once, without a request.
            boolean success = hasPrimaryConfigs() && !force;
            if (!success) {
                try {
                    // The bootstrap address is fetched with GET and not through call(), which
                    // needs the host this request supplies.
                    String json = fetch(context.getString(R.string.bootstrap_url), null);
                    PrimaryConfigs configs = gson.fromJson(json, PrimaryConfigs.class);
                    // Configs without a host are rejected; the previous ones stay and false is
                    // reported.
                    if (configs != null && configs.getHost() != null) {
                        primaryConfigs = configs;
                        // The raw JSON is stored, in the form the constructor parses.
                        prefs.edit().putString("primary", json).apply();
                        success = true;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            callback.onResult(success);
        });
    }

    public void fetchSecondaryConfigs(CompletionCallback callback) {
        worker.execute(() -> {
            boolean success = false;
            try {
                // Before primary configs exist, call() throws and the callback gets false.
                SecondaryConfigs configs = call("api/config", SecondaryConfigs.class);
                if (configs != null) {
                    secondaryConfigs = configs;
                    prefs.edit().putString("secondary", gson.toJson(configs)).apply();
                    success = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            callback.onResult(success);
        });
    }

    public SecondaryConfigs getSecondaryConfigs() {
        return secondaryConfigs;
    }

    /** The backend's settings, or an empty set before they are fetched. */
    private Configs config() {
        // The empty fallback lets getters such as getSupportEmail read fields without null checks.
        return secondaryConfigs == null || secondaryConfigs.config == null ? new Configs() : secondaryConfigs.config;
    }

    public void refreshLoginInfo() {
        // Logs in only when primary configs exist.
        loginWithSelectedOperator(false, null);
    }

    private long appVersionCode() {
        try {
            // Any failure gives 0, so any positive backend versionCode then counts as newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Throwable t) {
            return 0;
        }
    }

    public boolean hasNewVersion() {
        // Backend versionCode 42 against an installed 41 is true; an equal or missing code is
        // false.
        return secondaryConfigs != null && secondaryConfigs.version != null
                && secondaryConfigs.version.versionCode != null
                && secondaryConfigs.version.versionCode > appVersionCode();
    }

    public boolean isForceUpdate() {
        // isForce counts only when there is a newer version.
        return hasNewVersion() && secondaryConfigs.version.isForce;
    }

    public String getUpdateMessage() {
        return hasNewVersion() ? secondaryConfigs.version.message : null;
    }

    public void openUpdateLink() {
        if (hasNewVersion()) {
            openUrl(secondaryConfigs.version.updateLink);
        }
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // ---- the account and its VPNs ----

    private static class LoginResponse {
        List<VPN> vpns;
        String dcode;
        boolean created;
        boolean introducer;
    }

    private boolean login() throws Exception {
        LoginResponse response = call("api/login", LoginResponse.class, "operator", getSelectedOperator());
        // A reply without a vpns list counts as failure and leaves the cache as it was.
        if (response == null || response.vpns == null) {
            return false;
        }
        vpns = response.vpns;
        // dcode is overwritten with whatever came back, including null.
        SharedPreferences.Editor editor = prefs.edit().putString("vpns", gson.toJson(vpns))
                .putString("dcode", response.dcode);
        // introducer and signedUp are only ever set to true here, never cleared.
        if (response.introducer) {
            editor.putBoolean("introducer", true);
        }
        if (response.created) {
            editor.putBoolean("signedUp", true);
            EventBus.getDefault().post(new MainActivity2.SignupEvent());
        }
        editor.apply();
        return true;
    }

    /** Reloads this device's VPNs for the selected operator; the callback may be null. */
    public void loginWithSelectedOperator(boolean force, CompletionCallback callback) {
        worker.execute(() -> {
            boolean success = false;
            try {
                // force skips only the configs check; without a host call() still throws and
                // success stays false.
                if (force || hasPrimaryConfigs()) {
                    success = login();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(success);
            }
        });
    }

    public void reloginWithOperator() {
        loginWithSelectedOperator(true, null);
    }

    public boolean wasSignedUp() {
        return prefs.getBoolean("signedUp", false);
    }

    /** This device's VPNs, without the expired ones when onlyActive. */
    public List<VPN> getVpnList(boolean onlyActive) {
        // Null means never loaded, which differs from an empty list.
        if (vpns == null) {
            return null;
        }
        List<VPN> list = new ArrayList<>();
        for (VPN vpn : vpns) {
            if (!onlyActive || !vpn.isExpired()) {
                list.add(vpn);
            }
        }
        return list;
    }

    /** The VPN in use: the selected one, else the best by VPN.selectBestLoginInfo. */
    public VPN getActiveVpn(boolean onlyActive) {
        if (vpns == null || vpns.isEmpty()) {
            return null;
        }
        // Every VPN minus the unexpired ones, matched by equals; for A (expired) and B this is
        // [A], and it is passed only when onlyActive.
        List<VPN> expired = new ArrayList<>(vpns);
        expired.removeAll(getVpnList(true));
        return VPN.selectBestLoginInfo(vpns, onlyActive ? expired : new ArrayList<>(),
                prefs.getInt("selectedVpn", 0), prefs.getString("location", ""));
    }

    public void setSelectedVpn(VPN vpn) {
        // The selection is kept as the VPN's hashCode and flag, the keys later handed to
        // selectBestLoginInfo.
        prefs.edit().putInt("selectedVpn", vpn.hashCode()).putString("location", vpn.flag).apply();
    }

    public boolean hasActiveVpn() {
        // Ignores expiry; isVpnActive adds that check.
        return getActiveVpn(false) != null;
    }

    /** Whether the VPN in use may be used: an expired one may not. */
    public boolean isVpnActive() {
        VPN vpn = getActiveVpn(false);
        return vpn != null && !vpn.isExpired();
    }

    public String getDCode() {
        return prefs.getString("dcode", null);
    }

    /** Loads this device's code in the background; the home screen is told when it arrives. */
    public synchronized void startDCodeFetch() {
        if (dCodeFetching || !hasPrimaryConfigs()) {
            return;
        }
        dCodeFetching = true;
        worker.execute(() -> {
            try {
                // login refreshes dcode; the home screen is told only when a code is now stored.
                if (login() && getDCode() != null) {
                    EventBus.getDefault().post(new MainActivity2.InfoChangedEvent());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Cleared after the attempt, whether it succeeded or threw, so a later call can start
            // another.
            dCodeFetching = false;
        });
    }

    // ---- operators and network ----

    public String getSelectedOperator() {
        return prefs.getString("operator", "auto");
    }

    private boolean hasOperators() {
        return secondaryConfigs != null && secondaryConfigs.operators != null && !secondaryConfigs.operators.isEmpty();
    }

    /** Asks for "auto" or one of the backend's operators; the callback runs on the main thread. */
    public void showOperatorPicker(Context activity, CompletionCallback callback) {
        if (!hasOperators()) {
            callback.onResult(false);
            return;
        }
        // Parallel lists with "auto" at index 0; a saved operator missing from the list gives
        // index -1, so no item is checked.
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        keys.add("auto");
        names.add(context.getString(R.string.automatic));
        for (Map.Entry<String, String> operator : secondaryConfigs.operators.entrySet()) {
            keys.add(operator.getKey());
            names.add(operator.getValue());
        }
        // The dialog is built on the passed activity, since it needs an activity and not the
        // application context.
        new AlertDialog.Builder(activity)
                .setTitle("نوع شبکه را انتخاب کنید")
                .setSingleChoiceItems(names.toArray(new String[0]), keys.indexOf(getSelectedOperator()),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Only stores the choice; logging in again is left to the callback's
                            // owner.
                            prefs.edit().putString("operator", keys.get(which)).apply();
                            callback.onResult(true);
                        })
                .setOnCancelListener(dialog -> callback.onResult(false))
                .show();
    }

    public void saveNetworkType() {
        // The label from NetworkUtils is kept for refreshNetworkIfStale to compare against.
        prefs.edit().putString("network", NetworkUtils.getNetworkInfo(context)).apply();
    }

    /** Asks for the operator again (MainActivity2.OperatorRequestEvent) when the network has changed. */
    public void refreshNetworkIfStale() {
        String saved = prefs.getString("network", null);
        // The first call only records the network and posts nothing.
        if (saved == null) {
            saveNetworkType();
        } else if (!saved.equals(NetworkUtils.getNetworkInfo(context)) && hasOperators()) {
            EventBus.getDefault().post(new MainActivity2.OperatorRequestEvent());
        }
    }

    /**
     * Sizes the bitmap to the text. With ascent -30 and descent 8 the baseline is 30 and the
     * height 38; width is the measured text rounded. Math.max keeps both at least 1, since
     * createBitmap rejects a zero size.
     */
    public static Bitmap renderTextBitmap(String text, int textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        int width = Math.max(1, (int) (paint.measureText(text) + 0.5f));
        int height = Math.max(1, (int) (baseline + paint.descent() + 0.5f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, baseline, paint);
        return bitmap;
    }

    // ---- orders ----

    /** The plans on sale, or null when the backend can't be reached. */
    public void fetchPaymentConfig(ResultCallback callback) {
        worker.execute(() -> {
            try {
                PaymentConfig config = call("api/plans", PaymentConfig.class);
                // Gson writes a null config as the text "null", so that case reports false with
                // "null".
                callback.onComplete(config != null, gson.toJson(config));
            } catch (Throwable t) {
                t.printStackTrace();
                callback.onComplete(false, null);
            }
        });
    }

    public void purchasePlan(Plans plan, String name, String email, String discountCode, boolean isTest,
                             PaymentCallback callback) {
        order(plan, name, email, discountCode, isTest, null, callback);
    }

    /**
     * answer is null on the first request; a confirm reply sends the same order again with the
     * user's answer.
     */
    private void order(Plans plan, String name, String email, String discountCode, boolean isTest, String answer,
                       PaymentCallback callback) {
        worker.execute(() -> {
            try {
                VpnResultResponse response = call("api/order", VpnResultResponse.class, "plan", plan.id, "name", name,
                        "email", email, "discount", discountCode, "test", isTest, "answer", answer);
                // loginInfo carries the redirect or confirm details: title, url and inApp.
                Map<String, String> info = response.loginInfo;
                // job is checked before success, so a redirect or confirm reply never reaches
                // onResult.
                if ("redirect".equals(response.job)) {
                    callback.onRedirect(info.get("title"), response.message, info.get("url"),
                            Boolean.parseBoolean(info.get("inApp")));
                } else if ("confirm".equals(response.job)) {
                    callback.onConfirm(info.get("title"), response.message, new ConfirmCallback() {
                        @Override
                        public void onSelect(String answer) {
                            order(plan, name, email, discountCode, isTest, answer, callback);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (response.success == 1) {
                    // Refreshes the VPN list before reporting; login's boolean does not change the
                    // report, but an exception from it lands in the catch below.
                    login();
                    callback.onResult(true, response.message, false);
                } else {
                    callback.onResult(false, text(response), true);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                callback.onResult(false, "ارتباط با سرور برقرار نشد، لطفا دوباره تلاش کنید", true);
            }
        });
    }

    /** Finishes an order whose payment page came back with ok=order. */
    public void applyLoginInfo(String ok, String message, PaymentCallback callback) {
        worker.execute(() -> {
            try {
                // ok is passed to the backend as the order value.
                VpnResultResponse response = call("api/order/status", VpnResultResponse.class, "order", ok);
                if (response.success == 1) {
                    login();
                    // The caller's message, when given, takes precedence over the backend's.
                    callback.onResult(true, message != null ? message : response.message, false);
                } else {
                    callback.onResult(false, text(response), false);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                callback.onResult(false, "ارتباط با سرور برقرار نشد", false);
            }
        });
    }

    /** Restores the VPNs of this device's paid orders; false when it has none. */
    public void checkPayment(CompletionCallback callback) {
        worker.execute(() -> {
            boolean success = false;
            try {
                // Short-circuit: login runs only when the check succeeded, and both must succeed.
                success = call("api/payment/check", VpnResultResponse.class).success == 1 && login();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            callback.onResult(success);
        });
    }

    public boolean isOrderAvailable() {
        // A local flag only, set and cleared by callers; no request touches it.
        return prefs.getBoolean("order", false);
    }

    public void setOrderAvailable() {
        prefs.edit().putBoolean("order", true).apply();
    }

    public void setOrderNotAvailable() {
        prefs.edit().putBoolean("order", false).apply();
    }

    /** The script the backend has the payment page run, as it sends it, or null. */
    public String getDecodedJs() {
        return config().js;
    }

    // ---- messages ----

    public void fetchMessageCount(ResultCallback callback) {
        worker.execute(() -> {
            try {
                VpnResultResponse response = call("api/messages/count", VpnResultResponse.class);
                // The count arrives as the message text; a non-numeric text throws and reports
                // failure.
                int count = Integer.parseInt(response.message);
                prefs.edit().putInt("messageCount", count).apply();
                callback.onComplete(true, String.valueOf(count));
            } catch (Throwable t) {
                t.printStackTrace();
                callback.onComplete(false, null);
            }
        });
    }

    public int getMessageCount() {
        return prefs.getInt("messageCount", 0);
    }

    /** The messages kept from the last fetch, or null. */
    public List<com.dalranix.eniacsd.utils.models.Message> getMessages() {
        return messages == null ? null : messages.messages;
    }

    /** Loads the messages; the backend counts them as read. */
    public void fetchMessages(CompletionCallback callback) {
        worker.execute(() -> {
            boolean success = false;
            try {
                MessageList list = call("api/messages", MessageList.class);
                if (list != null && list.messages != null) {
                    messages = list;
                    // The stored count drops to 0 because the backend counts fetched messages as
                    // read.
                    prefs.edit().putString("messages", gson.toJson(list)).putInt("messageCount", 0).apply();
                    success = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            callback.onResult(success);
        });
    }

    // ---- share and introducer ----

    public void shareAppLink() {
        // Without a landing page the link is empty; the code line is added only once a dcode is
        // stored.
        String link = config().landingPage == null ? "" : config().landingPage;
        String code = getDCode();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "این وی پی ان را امتحان کنید:\n" + link
                + (code == null ? "" : "\nکد معرف: " + code));
        Intent chooser = Intent.createChooser(send, "اشتراک گذاری با:");
        // NEW_TASK is needed because the chooser starts from the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** The share screen's explanation, or null when the backend can't be reached. */
    public ShareUsConfig fetchShareUsConfig() {
        // Runs on the calling thread and blocks on the network, so it must be called off the main
        // thread.
        try {
            return call("api/share", ShareUsConfig.class);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public void submitIntroducerCode(String code, ResultCallback callback) {
        worker.execute(() -> {
            try {
                VpnResultResponse response = call("api/introducer", VpnResultResponse.class, "code", code);
                // A "saved" job stores the introducer flag even though the callback still reports
                // failure.
                if (response.success == 1 || "saved".equals(response.job)) {
                    prefs.edit().putBoolean("introducer", true).apply();
                }
                callback.onComplete(response.success == 1, text(response));
            } catch (Throwable t) {
                t.printStackTrace();
                callback.onComplete(false, "ارتباط با سرور برقرار نشد");
            }
        });
    }

    public boolean isIntroducerSaved() {
        return prefs.getBoolean("introducer", false);
    }

    // ---- contact and support ----

    public String getSupportEmail() {
        return config().email;
    }

    public String getTelegramLink() {
        return config().tg;
    }

    public String getTelegramChannel() {
        return config().tgChannel;
    }

    /** Uploads the app's log with the email; both callbacks run on the main thread. */
    public void sendLog(String email, LogSendCallback callback) {
        // onStart is posted before the work is queued, so it runs before onDone.
        main.post(callback::onStart);
        worker.execute(() -> {
            boolean success = false;
            String message = "ارسال نشد، لطفا دوباره تلاش کنید";
            try {
                VpnResultResponse response = call("api/log", VpnResultResponse.class, "email", email,
                        "network", NetworkUtils.getNetworkInfo(context), "log", AppInitializer.getLog());
                success = response.success == 1;
                message = text(response);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Copied into effectively final locals so the lambda can capture them.
            boolean sent = success;
            String text = message;
            main.post(() -> callback.onDone(sent, text));
        });
    }

    // ---- settings ----

    public boolean isLocalIpAllowed() {
        return prefs.getBoolean("localIp", false);
    }

    public void setLocalIpAllow(boolean allow) {
        prefs.edit().putBoolean("localIp", allow).apply();
    }

    public List<String> getSelectedApps() {
        // HashSet has no order, so the list order is not defined.
        return new ArrayList<>(prefs.getStringSet("apps", new HashSet<>()));
    }

    public void setSelectedApps(List<String> packages) {
        // Duplicate package names collapse into one entry.
        prefs.edit().putStringSet("apps", new HashSet<>(packages)).apply();
    }

    /** "oth": the VPN is only for the selected apps; otherwise the selected apps are left out of it. */
    public String getAppFilter() {
        // Defaults to "exc" when no filter has been saved.
        return prefs.getString("appFilter", "exc");
    }

    public void setAppFilter(String filter) {
        prefs.edit().putString("appFilter", filter).apply();
    }

    public boolean isBatteryOptimizationShown() {
        return prefs.getBoolean("batteryShown", false);
    }

    public void setBatteryOptimizationShown() {
        prefs.edit().putBoolean("batteryShown", true).apply();
    }
}
