// Stand-in for the app's server (HttpUrl.HOST, http://backend.example/dt/): a JDK HttpServer on
// 127.0.0.1 with in-memory state, reached through Java's proxy setting. Written from the app's
// callers (CommonInterface, HttpUrl and the screens); its data lives in /backend/ on the classpath.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private static final String KEY = "WelriniaMakeMony";
    /** Paths that name their user by a parameter; every other path uses the X-Access-Token user. */
    private static final Map<String, String> ID_PARAM = Map.of(
            "modules/appUser/appQueryById", "id",
            "modules/appUser/exchangeById", "id",
            "modules/appGetAward/queryByUserId", "user_id",
            "modules/appGetAward/getAward", "user_id",
            "modules/appRewardNotice/rewardNotice", "media_userid");

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** "1:phone" login codes, "2:phone" register codes. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> config = new ArrayList<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final JsonObject version;
    /** Award claims, newest last: userId, getTime, getNumber, nikename, avatar. */
    private final List<Map<String, String>> awards = new ArrayList<>();
    /** Withdrawal records, newest last: userId, withdrawalType, money, createTime, errorReason. */
    private final List<Map<String, String>> withdrawals = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Pay orders by number (index + 1): the user id; none is ever paid. */
    private final List<String> orders = new ArrayList<>();

    private BackendServer() throws IOException {
        for (JsonElement e : load("config.json").getAsJsonArray()) config.add(e.getAsJsonObject());
        for (JsonElement e : load("questions.json").getAsJsonArray()) questions.add(e.getAsJsonObject());
        version = load("version.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start() {
        try {
            BackendServer b = new BackendServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(b.getPort()));
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The live user with that phone, or null. */
    public synchronized User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return roll(u);
        return null;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/dt/") ? path.substring(4) : "";
            if (path.startsWith("sys/common/static/")) {
                InputStream in = BackendServer.class.getResourceAsStream("/backend/static/" + path.substring(18));
                if (in == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    try (in) {
                        send(ex, 200, path.endsWith(".png") ? "image/png"
                                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                                : "application/octet-stream", in.readAllBytes());
                    }
                }
                return;
            }
            if (path.startsWith("pay/order/")) {
                int n = num(path.substring(10), 0);
                if (n < 1 || n > orders.size()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>开通正式版 订单" + n
                            + "</h3><p>订单状态：未支付</p></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> p = params(ex);
            users.forEach(this::roll);
            User u = ID_PARAM.containsKey(path) ? byId(p.get(ID_PARAM.get(path)))
                    : tokens.get(ex.getRequestHeaders().getFirst("X-Access-Token"));
            Map<String, Object> reply;
            try {
                reply = route(path, p, u, "http://" + ex.getRequestHeaders().getFirst("Host") + "/dt/");
            } catch (Refusal r) {
                reply = fail(r.getMessage());
            }
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, User u, String base) {
        switch (path) {
            case "app/LoginVerCode":
            case "app/registerVerCode": {
                boolean login = path.equals("app/LoginVerCode");
                String phone = p.get("account");
                if (login && byPhone(phone) == null) return fail("该手机号未注册");
                if (!login && byPhone(phone) != null) return fail("该手机号已注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put((login ? "1:" : "2:") + phone, code);
                return ok("验证码发送成功", Map.of("verCode", code));
            }
            case "app/register": {
                String phone = p.get("account");
                if (phone == null || phone.isEmpty()) return fail("手机号不能为空");
                if (byPhone(phone) != null) return fail("该手机号已注册");
                String code = codes.get("2:" + phone);
                if (code == null || !code.equals(p.get("ban1"))) return fail("验证码错误");
                User n = new User();
                n.id = String.valueOf(users.size() + 1);
                n.phone = phone;
                n.nikename = phone;
                n.password = p.get("password");
                users.add(n);
                return ok("注册成功", null);
            }
            case "app/login": {
                User n = byPhone(p.get("account"));
                if (n == null || n.password == null || !n.password.equals(p.get("password"))) return fail("账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, n);
                Map<String, Object> appUser = new LinkedHashMap<>();
                appUser.put("id", n.id);
                appUser.put("openId", n.openId);
                appUser.put("wxName", n.wxName);
                appUser.put("nikename", n.nikename);
                appUser.put("avatar", n.avatar);
                return ok("登录成功", Map.of("token", token, "appUser", appUser));
            }
            case "app/quit":
                tokens.remove(p.get("ban1"));
                return ok("退出成功", null);
            case "modules/appUser/appQueryById":
                return ok("查询成功", need(u));
            case "modules/appConfigure/queryAppConfigurelist":
                return ok("查询成功", page(config, p));
            case "modules/appProblem/userGetOneRandomly": {
                JsonObject q = questions.get(random.nextInt(questions.size())).deepCopy();
                q.remove("answer");
                return ok("查询成功", q);
            }
            case "modules/appProblem/userAnswer": {
                need(u);
                JsonObject q = null;
                for (JsonObject o : questions) if (o.get("id").getAsString().equals(p.get("id"))) q = o;
                if (q == null) return fail("题目为空");
                if ("是".equals(conf("是否开启精力值按钮"))) {
                    if (num(u.energyValue, 0) < 10) return fail("精力值不满10点", u);
                    u.energyValue = String.valueOf(num(u.energyValue, 0) - 10);
                }
                u.todayAskNum++;
                if (!q.get("answer").getAsString().equals(trim(p.get("correctOptions")))) return fail("答案错误", u);
                u.askTotal++;
                u.todayAskRightNum++;
                u.goldCoin = String.valueOf(num(u.goldCoin, 0) + 10);
                u.level = 1 + u.askTotal / 10;
                return ok("回答正确", u);
            }
            case "modules/appUser/exchangeById": {
                need(u);
                int coins = num(u.goldCoin, 0);
                if (coins <= 0) return fail("金币不足");
                BigDecimal money = new BigDecimal(coins).multiply(dec(conf("金币转金额比例")));
                u.balance = money(dec(u.balance).add(money));
                u.goldCoin = "0";
                return ok("兑换成功", u);
            }
            case "modules/appGetAward/queryByUserId": {
                need(u);
                if (u.todayAskRightNum < 100) return ok("暂无奖励", null);
                Map<String, String> claim = claimToday(u);
                return ok("查询成功", Map.of("getTime", claim == null ? "" : claim.get("getTime"),
                        "getNumber", claim == null ? share() : claim.get("getNumber")));
            }
            case "modules/appGetAward/getAward": {
                need(u);
                if (u.todayAskRightNum < 100) return fail("今日答对不满100题，暂无奖励");
                if (claimToday(u) != null) return fail("今日奖励已领取");
                String number = share();
                Map<String, String> claim = new LinkedHashMap<>();
                claim.put("userId", u.id);
                claim.put("getTime", now());
                claim.put("getNumber", number);
                claim.put("nikename", u.nikename);
                claim.put("avatar", u.avatar);
                awards.add(claim);
                u.balance = money(dec(u.balance).add(dec(number)));
                u.getAwardTotal = money(dec(u.getAwardTotal).add(dec(number)));
                return ok("领取成功", Map.of("getTime", claim.get("getTime"), "getNumber", number));
            }
            case "modules/appGetAward/queryAppAwardlist": {
                List<Map<String, String>> list = new ArrayList<>(awards);
                java.util.Collections.reverse(list);
                return ok("查询成功", page(list, p));
            }
            case "modules/appUser/rankList": {
                List<User> list = new ArrayList<>(users);
                list.sort("2".equals(p.get("type"))
                        ? Comparator.comparing((User x) -> dec(x.getAwardTotal)).reversed()
                        : Comparator.comparingInt((User x) -> x.askTotal).reversed());
                return ok("查询成功", page(rankRows(list), p));
            }
            case "modules/appUser/appList":
                return ok("查询成功", page(rankRows(users), p));
            case "modules/appWithdrawalRecord/appWithdrawalRecordAdd": {
                need(u);
                BigDecimal money;
                try {
                    money = new BigDecimal(trim(p.get("money")));
                } catch (RuntimeException e) {
                    return fail("请输入正确的提现金额");
                }
                if (money.signum() <= 0) return fail("请输入正确的提现金额");
                if (money.compareTo(dec(u.balance)) > 0) return fail("余额不足");
                u.balance = money(dec(u.balance).subtract(money));
                u.aliNum = trim(p.get("account"));
                u.aliName = trim(p.get("realName"));
                Map<String, String> r = new LinkedHashMap<>();
                r.put("userId", u.id);
                r.put("withdrawalType", "0");
                r.put("money", money(money));
                r.put("account", u.aliNum);
                r.put("realName", u.aliName);
                r.put("createTime", now());
                r.put("errorReason", "");
                withdrawals.add(r);
                return ok("提现申请已提交", null);
            }
            case "modules/appWithdrawalRecord/queryMyAappWithdrawalRecordList": {
                need(u);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> r : withdrawals) {
                    if (r.get("userId").equals(u.id) && r.get("withdrawalType").equals(p.get("withdrawalType"))) list.add(0, r);
                }
                return ok("查询成功", page(list, p));
            }
            case "modules/appFeedback/appFeedbackAdd":
                feedbacks.add(Map.of("phone", trim(p.get("phone")), "complaintContent", trim(p.get("complaintContent")),
                        "createTime", now()));
                return ok("提交成功", null);
            case "pay/vipPay":
                need(u);
                orders.add(u.id);
                return ok("下单成功", Map.of("url", base + "pay/order/" + orders.size()));
            case "modules/appIndexImg/queryIndexImg":
                return ok("查询成功", Map.of("uploadPath", "index.png"));
            case "modules/appVersion/queryNewVersion":
                return ok("查询成功", version);
            case "modules/appRewardNotice/rewardNotice":
                need(u);
                u.energyValue = String.valueOf(num(u.energyValue, 0) + dec(p.get("reward")).setScale(0, RoundingMode.DOWN).intValue());
                return ok("通知成功", null);
            default:
                return null;
        }
    }

    // ---- state helpers ----

    /** Starts the daily counters afresh when the day has changed. */
    private User roll(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.day)) {
            u.day = today;
            u.todayAskNum = 0;
            u.todayAskRightNum = 0;
        }
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private static User need(User u) {
        if (u == null) throw new Refusal("用户不存在或登录已失效");
        return u;
    }

    private String conf(String name) {
        for (JsonObject o : config) if (o.get("name").getAsString().equals(name)) return o.get("configure").getAsString();
        return null;
    }

    private Map<String, String> claimToday(User u) {
        String today = LocalDate.now().toString();
        for (Map<String, String> a : awards) if (a.get("userId").equals(u.id) && a.get("getTime").startsWith(today)) return a;
        return null;
    }

    /** Today's share of yesterday's pool: the pool amount over the users with 100 right answers today. */
    private String share() {
        int eligible = 0;
        for (User x : users) if (x.todayAskRightNum >= 100) eligible++;
        if (eligible == 0) return "0";
        return money(dec(conf("昨日奖金池总金额")).divide(new BigDecimal(eligible), 2, RoundingMode.DOWN));
    }

    private static List<Map<String, Object>> rankRows(List<User> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User x : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", x.id);
            m.put("nikename", x.nikename);
            m.put("avatar", x.avatar);
            m.put("askTotal", x.askTotal);
            m.put("getAwardTotal", x.getAwardTotal);
            if (x.isVip != 0) m.put("vipTime", x.vipTime != null ? x.vipTime : LocalDate.now().toString());
            rows.add(m);
        }
        return rows;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int no = Math.max(1, num(p.get("pageNo"), 1));
        int size = Math.max(1, num(p.get("pageSize"), 10));
        int from = (int) Math.min(all.size(), (long) (no - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("total", all.size());
        m.put("current", no);
        m.put("size", size);
        return m;
    }

    // ---- replies and values ----

    private static Map<String, Object> ok(String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", message);
        if (result != null) m.put("result", result);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return fail(message, null);
    }

    private static Map<String, Object> fail(String message, Object result) {
        Map<String, Object> m = ok(message, result);
        m.put("code", 500);
        return m;
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int num(String s, int fallback) {
        try {
            return new BigDecimal(s.trim()).intValue();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** At most two decimals, no trailing zeros: "12.5", "3", "0". */
    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- request decoding ----

    /** Query string and body together: JSON values are AES-decrypted (kept as they are when they do not decrypt), form fields plain. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), decrypt(e.getValue().getAsString()));
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** AES/ECB/PKCS5Padding with the app's key, Base64 text; a value that does not decrypt is used as it is. */
    static String decrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(s)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonElement load(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        if (in == null) throw new IOException("missing /backend/" + name);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r); // lenient: the data files start with // comments
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
