/*
 * A request runs through handle. Query and form-body fields merge into one map, with body fields
 * winning. Then, under the instance lock, /server/ paths are sign-checked and routed by api, and
 * every other path goes to web. In api, a path not matched by the first switch needs a live token
 * through auth. A Fail becomes its own code and message, any other exception becomes code 500, and
 * a page body of null becomes a bare 404. All in-memory maps are touched only under that lock,
 * which markPaid also takes.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's API server: every request of the app's repositories, answered as
 * {"code":200,"msg":"ok","data":...} (another code on a refusal) from accounts, tokens, coupons, orders, scan codes
 * and uploads kept in memory, seeded from seed.properties beside this file. JDK only.
 * Billing stand-in: every order stays unpaid; only markPaid, a test's own in-process call, pays one.
 * Start: java stubs/server/ApiServer.java [port]  (127.0.0.1, default port 8088; -Dapi.seed=FILE for another seed).
 * In-process: ApiServer s = ApiServer.start(0); s.url(); s.markPaid(orderNo); s.stop();
 */
public class ApiServer {
    static final String NODE_KEY = "wz-node-config-key", REPAIR_KEY = "wz-repair-key";
    static final long DAY = 86400000L;

    final HttpServer http;
    public final Properties seed = new Properties();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> devices = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, ScanCode> scanCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** "accountId|orderNo|content|images" of every complaint received. */
    public final List<String> complaints = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    int lastId = 100000, lastOrder;

    static class Account {
        String id, userName, email = "", password = "", phone = "", inviteCode, invitedBy = "", token = "";
        long vip, svip, invitedAt;
        Set<String> claimed = new HashSet<>(), used = new HashSet<>();
        List<Object> rewards = new ArrayList<>();
    }

    static class Order {
        String no, account, couponId;
        String[] plan;
        int price;
        long created;
        boolean paid;
    }

    static class ScanCode {
        String type, confirmedBy;
        long issued, duration = 120;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    ApiServer(int port, File seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed.load(reader);
        }
        for (String[] row : list("account")) {
            Account a = newAccount();
            a.email = row[0];
            a.password = row[1];
            a.vip = plan(Long.parseLong(row[2]));
            a.svip = plan(Long.parseLong(row[3]));
        }
        files.put("start.png", png(360, 640, new Color(0x3F51B5)));
        files.put("coupon.png", png(640, 200, new Color(0xFF7043)));
        files.put("node.png", png(48, 48, new Color(0x26A69A)));
        files.put(seed.getProperty("update.fileName"), ("update " + seed.getProperty("update.version")).getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, new File(System.getProperty("api.seed", "stubs/server/seed.properties")));
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("API server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Pays an order: its plan's days are added to the account and its coupon is used up.
     */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.paid) return;
        o.paid = true;
        Account a = accounts.get(o.account);
        long add = Long.parseLong(o.plan[3]) * DAY;
        if ("svip".equals(o.plan[1])) a.svip = Math.max(a.svip, now()) + add;
        else a.vip = Math.max(a.vip, now()) + add;
        if (!o.couponId.isEmpty()) a.used.add(o.couponId);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            try {
                if (path.startsWith("/server/")) {
                    checkSign(p);
                    out = json(m("code", 200, "msg", "ok", "data", api(path, p, body, ex))).getBytes(StandardCharsets.UTF_8);
                } else {
                    Object[] page = web(path, p);
                    contentType = (String) page[0];
                    out = page[1] == null || page[1] instanceof byte[] ? (byte[]) page[1] : page[1].toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (Fail f) {
                out = json(m("code", f.code, "msg", f.getMessage(), "data", null)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                out = json(m("code", 500, "msg", String.valueOf(e), "data", null)).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * sign = MD5 hex of the sorted "k=v&..." without sign, followed by MD5 hex of requestTimestamp + requestId + token.
     */
    void checkSign(Map<String, String> p) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("sign");
        StringJoiner text = new StringJoiner("&");
        sorted.forEach((k, v) -> text.add(k + "=" + v));
        String key = md5((p.getOrDefault("requestTimestamp", "") + p.getOrDefault("requestId", "") + p.getOrDefault("token", "")).getBytes(StandardCharsets.UTF_8));
        if (!md5((text + key).getBytes(StandardCharsets.UTF_8)).equals(p.get("sign"))) throw new Fail(40000, "签名错误");
    }

    Object api(String path, Map<String, String> p, byte[] body, HttpExchange ex) throws Exception {
        switch (path) {
            case "/server/service/config":
                return m("url", url(), "urls", List.of(url()), "routes", Arrays.asList(seed.getProperty("routes").split(",")),
                        "version", seed.getProperty("version"), "vipPrice", seed.getProperty("vipPrice"), "svipPrice", seed.getProperty("svipPrice"));
            case "/server/user/login": {
                String serial = need(p, "serialNumber");
                Account a = accounts.get(devices.getOrDefault(serial, ""));
                if (a != null) return signIn(a, serial, "0");
                a = newAccount();
                a.vip = now() + Long.parseLong(seed.getProperty("trialMinutes")) * 60000L;
                Account inviter = byInvite(p.get("code"));
                if (inviter != null) invite(a, inviter);
                return signIn(a, serial, seed.getProperty("trialMinutes"));
            }
            case "/server/user/email/login": {
                Account a = byName(p.get("userName"));
                if (a == null || a.password.isEmpty() || !a.password.equals(p.get("password"))) throw new Fail(40002, "账号或密码错误");
                return signIn(a, need(p, "serialNumber"), "0");
            }
            case "/server/user/password/find": {
                Account a = byName(p.get("userName"));
                if (a == null || !a.id.equals(p.get("validateCode"))) throw new Fail(40005, "账号或验证码错误");
                a.password = String.valueOf(100000 + random.nextInt(900000));
                return m("email", a.email.isEmpty() ? a.userName : a.email, "password", a.password);
            }
            case "/server/node/list": {
                List<Object> out = new ArrayList<>();
                for (String[] n : list("node")) if (n[1].equals(p.get("type"))) out.add(node(n));
                return out;
            }
            case "/server/vip/list": {
                List<Object> out = new ArrayList<>();
                for (String[] row : list("plan")) {
                    if (row[1].equals(p.get("type"))) out.add(m("id", row[0], "title", row[2], "price", Integer.parseInt(row[4]), "originalPrice", Integer.parseInt(row[5])));
                }
                return out;
            }
            case "/server/notice/list": {
                List<Object> out = new ArrayList<>();
                for (String[] row : list("notice")) out.add(m("title", row[1], "content", row[2], "createDate", row[0]));
                return out;
            }
            case "/server/question/list": {
                List<Object> out = new ArrayList<>();
                for (String[] row : list("question")) out.add(m("title", row[0], "content", row[1]));
                return out;
            }
            case "/server/coupon/list": {
                List<Object> out = new ArrayList<>();
                for (String[] c : list("coupon")) out.add(m("couponId", c[0], "title", c[1], "amount", Integer.parseInt(c[2])));
                return out;
            }
            case "/server/coupon/banner":
                return seed.getProperty("banner") == null ? null : m("id", seed.getProperty("banner"), "imageUrl", url() + "files/coupon.png");
            case "/server/cooperation": {
                String[] c = seed.getProperty("cooperation").split("\\|");
                return m("title", c[0], "content", c[1], "contact", c[2]);
            }
            case "/server/start/image":
                return m("imageUrl", url() + "files/start.png", "linkUrl", url() + "site.html");
            case "/server/update/info": {
                String name = seed.getProperty("update.fileName");
                return m("version", seed.getProperty("update.version"), "downloadUrl", url() + "files/" + name, "fileName", name,
                        "checksum", md5(files.get(name)), "updateContent", seed.getProperty("update.content"), "forceUpdate", false);
            }
            case "/server/invite/url":
                return m("url", url() + "invite.html?code=" + p.getOrDefault("inviteCode", ""));
            default:
                break;
        }
        Account a = auth(p);
        switch (path) {
            case "/server/user/info":
                if (!p.getOrDefault("uid", "").isEmpty() && !a.id.equals(p.get("uid"))) throw new Fail(40006, "用户不存在");
                return userInfo(a);
            case "/server/user/password":
                if (!a.password.equals(p.getOrDefault("oldPassword", ""))) throw new Fail(40003, "原密码不正确");
                if (p.getOrDefault("newPassword", "").length() < 6) throw new Fail(40004, "新密码至少 6 位");
                a.password = p.get("newPassword");
                return "ok";
            case "/server/user/phone":
                if (!a.phone.equals(p.getOrDefault("oldPhone", ""))) throw new Fail(40007, "原手机号不正确");
                if (!p.getOrDefault("newPhone", "").matches("\\d{5,20}")) throw new Fail(40008, "手机号格式不正确");
                a.phone = p.get("newPhone");
                return "ok";
            case "/server/user/invite/bind": {
                if (!a.invitedBy.isEmpty()) throw new Fail(40009, "已绑定过邀请码");
                Account inviter = byInvite(p.get("inviteCode"));
                if (inviter == null || inviter == a) throw new Fail(40010, "邀请码无效");
                invite(a, inviter);
                return "ok";
            }
            case "/server/node/info": {
                String[] n = find("node", p.get("nodeId"), 40011, "线路不存在");
                long expiry = "svip".equals(n[1]) ? a.svip : Math.max(a.vip, a.svip);
                Map<String, Object> bean = node(n);
                boolean live = expiry > now();
                bean.put("config", live ? encrypt(n[3], NODE_KEY) : "");
                bean.put("expireTime", live ? String.valueOf(expiry - now()) : "0");
                bean.put("expireDate", live ? date(expiry) : expiry == 0 ? "user" : n[1]);
                return bean;
            }
            case "/server/coupon/receive":
                find("coupon", p.get("couponId"), 50001, "优惠券不存在");
                if (!a.claimed.add(p.get("couponId"))) throw new Fail(50002, "您已领取过该优惠券");
                return "ok";
            case "/server/coupon/mine": {
                List<Object> out = new ArrayList<>();
                for (String[] c : list("coupon")) {
                    if (a.claimed.contains(c[0]) && !a.used.contains(c[0])) {
                        out.add(m("couponId", c[0], "title", c[1], "amount", Integer.parseInt(c[2]), "minPrice", Integer.parseInt(c[3])));
                    }
                }
                return out;
            }
            case "/server/order/create": {
                Order o = new Order();
                o.plan = find("plan", p.get("goodsId"), 60001, "套餐不存在");
                o.price = Integer.parseInt(o.plan[4]);
                o.couponId = p.getOrDefault("couponId", "");
                if (!o.couponId.isEmpty()) {
                    String[] c = find("coupon", o.couponId, 60002, "优惠券不可用");
                    if (!a.claimed.contains(c[0]) || a.used.contains(c[0]) || o.price < Integer.parseInt(c[3])) throw new Fail(60002, "优惠券不可用");
                    o.price = Math.max(0, o.price - Integer.parseInt(c[2]));
                }
                o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++lastOrder);
                o.account = a.id;
                o.created = now();
                orders.put(o.no, o);
                return m("orderNo", o.no, "url", url() + "pay?orderNo=" + o.no, "external", false);
            }
            case "/server/order/list": {
                List<Object> mine = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.account.equals(a.id)) mine.add(0, m("orderNo", o.no, "title", o.plan[2], "price", o.price, "status", o.paid ? "已支付" : "未支付", "createDate", date(o.created)));
                }
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
                return new ArrayList<>(mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10)));
            }
            case "/server/promote/info": {
                List<Object> items = new ArrayList<>();
                for (Account b : accounts.values()) if (b.invitedBy.equals(a.id)) items.add(m("userName", b.userName, "createDate", date(b.invitedAt)));
                return m("count", items.size(), "reward", "累计获得 " + items.size() * Integer.parseInt(seed.getProperty("inviteRewardDays")) + " 天VIP", "items", items);
            }
            case "/server/reward/list":
                return a.rewards;
            case "/server/scan/login": {
                ScanCode s = scanCodes.get(p.getOrDefault("code", ""));
                if (s == null) throw new Fail(70001, "二维码无效");
                if (s.confirmedBy != null) throw new Fail(70003, "二维码已使用");
                if (now() / 1000 - s.issued > s.duration) throw new Fail(70002, "二维码已失效");
                if ("user".equals(type(a))) throw new Fail(70004, "开通会员后才能扫码登录");
                s.confirmedBy = a.id;
                return "ok";
            }
            case "/server/upload/file": {
                String name = URLDecoder.decode(String.valueOf(ex.getRequestHeaders().getFirst("X-File-Name")), StandardCharsets.UTF_8);
                name = "uploads/" + a.id + "-" + files.size() + "-" + name.replaceAll("[^\\w.-]", "_");
                files.put(name, body);
                return m("url", url() + "files/" + name);
            }
            case "/server/complaint": {
                String no = p.getOrDefault("orderNo", "");
                if (p.getOrDefault("content", "").trim().isEmpty()) throw new Fail(80001, "请填写投诉内容");
                if (!no.isEmpty() && (!orders.containsKey(no) || !orders.get(no).account.equals(a.id))) throw new Fail(80002, "订单不存在");
                complaints.add(a.id + "|" + no + "|" + p.get("content") + "|" + p.getOrDefault("images", ""));
                return "ok";
            }
            default:
                throw new Fail(404, "未知接口 " + path);
        }
    }

    /**
     * Pages, served files, repair-key texts and the desktop side of scan login; null answers 404.
     */
    Object[] web(String path, Map<String, String> p) throws Exception {
        String html = "text/html; charset=utf-8", text = "text/plain; charset=utf-8";
        if (path.startsWith("/files/")) {
            byte[] data = files.get(path.substring(7));
            return new Object[]{path.endsWith(".png") ? "image/png" : "application/octet-stream", data};
        }
        if (path.matches("/\\w+_assignURL\\.txt")) {
            return new Object[]{text, encrypt(json(m("url", url(), "backups", List.of(url(), url()))), REPAIR_KEY)};
        }
        switch (path) {
            case "/privacy.html":
            case "/serve.html":
            case "/site.html":
                return new Object[]{html, page(seed.getProperty("page." + path.substring(1, path.length() - 5)))};
            case "/invite.html":
                return new Object[]{html, page("邀请码：" + p.getOrDefault("code", ""))};
            case "/pay": {
                Order o = orders.get(p.getOrDefault("orderNo", ""));
                return new Object[]{html, o == null ? null : page("订单号：" + o.no + "<br>商品：" + o.plan[2] + "<br>金额：¥"
                        + String.format("%.2f", o.price / 100.0) + "<br>状态：" + (o.paid ? "已支付" : "未支付"))};
            }
            case "/scan/qr": {
                ScanCode s = new ScanCode();
                s.type = p.getOrDefault("type", "WIN");
                s.issued = now() / 1000;
                String token = randomText(16, "0123456789abcdef");
                scanCodes.put(token, s);
                String content = token + "|" + s.duration + "|" + s.issued + "|" + s.type;
                return new Object[]{text, "wzlogin://" + Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8))};
            }
            case "/scan/state": {
                ScanCode s = scanCodes.get(p.getOrDefault("code", ""));
                return new Object[]{text, s == null ? "unknown" : s.confirmedBy == null ? "waiting" : "confirmed " + s.confirmedBy};
            }
            default:
                return new Object[]{text, null};
        }
    }

    Account auth(Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        String id = tokens.get(token);
        if (id == null) throw new Fail(30010, "请先登录");
        Account a = accounts.get(id);
        if (!a.token.equals(token)) throw new Fail(30011, "您的账号已在其他设备登录");
        return a;
    }

    /**
     * One token per account: a new sign-in replaces it, and the device now belongs to this account alone.
     */
    Map<String, Object> signIn(Account a, String serial, String duration) {
        devices.values().removeIf(a.id::equals);
        devices.put(serial, a.id);
        a.token = randomText(32, "0123456789abcdef");
        tokens.put(a.token, a.id);
        return m("token", a.token, "userName", a.email.isEmpty() ? a.userName : a.email, "duration", duration);
    }

    Map<String, Object> userInfo(Account a) {
        String[] n = list("node").stream().filter(row -> row[1].equals("svip".equals(type(a)) ? "svip" : "vip")).findFirst().get();
        return m("userId", a.id, "email", a.email, "userType", type(a), "inviteCode", a.inviteCode, "brand", seed.getProperty("brand"),
                "hasPassword", !a.password.isEmpty(), "website", url() + "site.html", "nodeId", n[0], "nodeName", n[2],
                "nodeIcon", url() + "files/node.png", "nodeType", n[1], "vipExpireDate", date(a.vip), "svipExpireDate", date(a.svip));
    }

    Map<String, Object> node(String[] n) {
        return m("id", n[0], "nodeName", n[2], "nodeIcon", url() + "files/node.png", "type", n[1]);
    }

    void invite(Account a, Account inviter) {
        int days = Integer.parseInt(seed.getProperty("inviteRewardDays"));
        a.invitedBy = inviter.id;
        a.invitedAt = now();
        inviter.vip = Math.max(inviter.vip, now()) + days * DAY;
        inviter.rewards.add(0, m("content", "邀请 " + a.userName + " 获得 " + days + " 天VIP", "createDate", date(now())));
    }

    String type(Account a) {
        return a.svip > now() ? "svip" : a.vip > now() ? "vip" : "user";
    }

    Account newAccount() {
        Account a = new Account();
        a.id = String.valueOf(++lastId);
        a.userName = "wz" + a.id;
        do {
            a.inviteCode = randomText(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        } while (byInvite(a.inviteCode) != null);
        accounts.put(a.id, a);
        return a;
    }

    Account byInvite(String code) {
        for (Account a : accounts.values()) if (a.inviteCode != null && a.inviteCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    Account byName(String name) {
        for (Account a : accounts.values()) if (a.userName.equals(name) || (!a.email.isEmpty() && a.email.equalsIgnoreCase(name))) return a;
        return null;
    }

    List<String[]> list(String prefix) {
        List<String[]> rows = new ArrayList<>();
        for (int i = 1; seed.containsKey(prefix + "." + i); i++) rows.add(seed.getProperty(prefix + "." + i).split("\\|"));
        return rows;
    }

    String[] find(String prefix, String id, int code, String msg) {
        for (String[] row : list(prefix)) if (row[0].equals(id)) return row;
        throw new Fail(code, msg);
    }

    static String need(Map<String, String> p, String key) {
        String value = p.getOrDefault(key, "");
        if (value.isEmpty()) throw new Fail(40001, "缺少参数 " + key);
        return value;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long plan(long days) {
        return days == 0 ? 0 : now() + days * DAY;
    }

    static String date(long time) {
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    String randomText(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>"
                + body.replace("&", "&amp;").replace("<br>", "\n").replace("<", "&lt;").replace("\n", "<br>") + "</p></body></html>";
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) j.add(json(e.getKey()) + ":" + json(e.getValue()));
            return j.toString();
        }
        if (o instanceof Collection) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object e : (Collection<?>) o) j.add(json(e));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * The app's util.CipherUtils in reverse: AES/CBC/PKCS5Padding, key SHA-256(secret), Base64(IV + cipher bytes).
     */
    String encrypt(String text, String secret) throws Exception {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, all, 16, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /**
     * A plain one-colour placeholder image.
     */
    static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
