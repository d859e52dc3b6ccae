// Stand-in for the app's backend server, for tests and the start command: the api/ endpoints of
// NetClient.RequestService, WeChat's OAuth token endpoint and the media files, all computed from in-memory state.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Part;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;

final class AppBackend {

    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList(
            "GET app", "POST verify_code", "POST login", "POST wx_login", "POST qq_login",
            "POST wx_login_bind", "POST qq_login_bind", "GET home"));

    static final class User {
        int id, showId, sex;
        String mobile, nickname, avatar, alipay, inviteCode;
        long gold, cents, withdrawnCents;
        boolean display;
        final String[] bindId = new String[2];   // [0] qq openid, [1] wx id (the openid field the app sends)
        final String[] bindNick = new String[2];
        Integer invitedBy;
        int csn;
        LocalDate lastSign;
        byte[] avatarBytes;
        String avatarType;
        final List<Log> goldLog = new ArrayList<Log>();
        final List<Log> moneyLog = new ArrayList<Log>();
    }

    /** One gold or cash record; amount is gold or cents. */
    static final class Log {
        final long at, amount;
        final String kind, desc;
        final boolean income;
        final int inPattern, outPattern;

        Log(long at, String kind, String desc, long signedAmount, int inPattern, int outPattern) {
            this.at = at;
            this.kind = kind;
            this.desc = desc;
            this.income = signedAmount >= 0;
            this.amount = Math.abs(signedAmount);
            this.inPattern = inPattern;
            this.outPattern = outPattern;
        }
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final String seedText;
    private JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<String, String[]> codes = new HashMap<String, String[]>();   // mobile -> {code, type}
    private boolean isUpdate, status;
    private long clockOffset;

    AppBackend(String base) {
        this.base = base;
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) throw new IllegalStateException("/stubs/server/seed.json is not on the class path");
        try {
            seedText = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes();
        reset();
    }

    // ---------------------------------------------------------------- state

    synchronized void reset() {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        users.clear();
        tokens.clear();
        codes.clear();
        clockOffset = 0;
        JsonObject app = seed.getAsJsonObject("app");
        isUpdate = app.get("is_update").getAsBoolean();
        status = app.get("status").getAsBoolean();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.showId = o.get("show_id").getAsInt();
            u.mobile = o.get("mobile").getAsString();
            u.nickname = o.get("nickname").getAsString();
            u.avatar = o.get("avatar").getAsString();
            u.sex = o.get("sex").getAsInt();
            u.gold = o.get("gold_num").getAsLong();
            u.cents = cents(o.get("surplus_money").getAsString());
            u.withdrawnCents = cents(o.get("total_cash_withdrawal").getAsString());
            u.alipay = str(o, "alipay_account");
            u.display = o.get("is_display").getAsBoolean();
            u.inviteCode = o.get("invite_code").getAsString();
            u.invitedBy = o.has("invited_by") && !o.get("invited_by").isJsonNull() ? o.get("invited_by").getAsInt() : null;
            String[] kinds = {"qq", "wx"};
            for (int i = 0; i < 2; i++) {
                if (o.has(kinds[i]) && o.get(kinds[i]).isJsonObject()) {
                    u.bindId[i] = o.getAsJsonObject(kinds[i]).get("openid").getAsString();
                    u.bindNick[i] = o.getAsJsonObject(kinds[i]).get("nickname").getAsString();
                }
            }
            history(u, o);
            users.put(u.id, u);
        }
    }

    /**
     * The seed's gold_log and money_log of a user (oldest first), as records only: the balances are
     * the seed's. An entry marked last_month is dated in the previous month, any other today,
     * minutes apart up to now.
     */
    private void history(User u, JsonObject o) {
        long startOfToday = today().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long lastMonth = today().withDayOfMonth(1).minusMonths(1).plusDays(1).atTime(10, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String[] names = {"gold_log", "money_log"};
        for (int k = 0; k < 2; k++) {
            JsonArray entries = o.has(names[k]) ? o.getAsJsonArray(names[k]) : new JsonArray();
            for (int i = 0; i < entries.size(); i++) {
                JsonObject e = entries.get(i).getAsJsonObject();
                long at = e.has("last_month") && e.get("last_month").getAsBoolean()
                        ? lastMonth + i * 3600_000L
                        : Math.max(startOfToday, now() - (entries.size() - i) * 60_000L);
                if (k == 0) {
                    u.goldLog.add(new Log(at, "history", e.get("descriptions").getAsString(), e.get("gold_num").getAsLong(), 0, 0));
                } else {
                    Long in = num(e, "income_pattern");
                    Long out = num(e, "expenditure_pattern");
                    u.moneyLog.add(new Log(at, "history", null, cents(e.get("num").getAsString()),
                            in == null ? 0 : in.intValue(), out == null ? 0 : out.intValue()));
                }
            }
        }
    }

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    synchronized void setUpdate(boolean isUpdate, boolean status) {
        this.isUpdate = isUpdate;
        this.status = status;
    }

    synchronized void advanceClock(long seconds) {
        clockOffset += seconds * 1000L;
    }

    synchronized String loginToken(String mobile) {
        return token(userByMobile(mobile, true));
    }

    private long now() { return System.currentTimeMillis() + clockOffset; }

    private LocalDate day(long millis) { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate(); }

    private LocalDate today() { return day(now()); }

    private User userByMobile(String mobile, boolean create) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        if (!create) return null;
        User u = new User();
        for (User o : users.values()) {
            u.id = Math.max(u.id, o.id);
            u.showId = Math.max(u.showId, o.showId);
        }
        u.id++;
        u.showId = Math.max(u.showId + 1, 100001);
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = seed.get("default_avatar").getAsString();
        u.alipay = "";
        u.display = true;
        do {
            u.inviteCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        long bonus = seed.get("new_user_gold").getAsLong();
        if (bonus > 0) addGold(u, "new_user", "新用户奖励", bonus);
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User byBinding(int kind, String id) {
        if (id == null || id.isEmpty()) return null;
        for (User u : users.values()) if (id.equals(u.bindId[kind])) return u;
        return null;
    }

    private String token(User u) {
        String t = randomString("0123456789abcdef", 40);
        tokens.put(t, u.id);
        return t;
    }

    private String randomString(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private User auth(Req r) {
        String h = r.header("Authorization");
        if (h == null) return null;
        h = h.trim();
        for (String prefix : new String[]{"JWT ", "Bearer ", "Token "}) {
            if (h.regionMatches(true, 0, prefix, 0, prefix.length())) h = h.substring(prefix.length()).trim();
        }
        Integer id = tokens.get(h);
        return id == null ? null : users.get(id);
    }

    private Log addGold(User u, String kind, String desc, long amount) {
        Log l = new Log(now(), kind, desc, amount, 0, 0);
        u.gold += amount;
        u.goldLog.add(l);
        return l;
    }

    private void addMoney(User u, String kind, long cents, int inPattern, int outPattern) {
        Log l = new Log(now(), kind, null, cents, inPattern, outPattern);
        u.cents += cents;
        if (!l.income) u.withdrawnCents += l.amount;
        u.moneyLog.add(l);
    }

    private int countToday(User u, String kind) {
        int n = 0;
        LocalDate today = today();
        for (Log l : u.goldLog) if (l.kind.equals(kind) && day(l.at).equals(today)) n++;
        return n;
    }

    // ---------------------------------------------------------------- routing

    /** One api/ endpoint: the user is null only on public ones; b is the JSON body. */
    private interface Route {
        Reply run(User u, Req r, JsonObject b);
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();

    private void routes() {
        routes.put("GET app", (u, r, b) -> ok(obj("is_update", isUpdate, "status", status,
                    "version", seed.getAsJsonObject("app").get("version").getAsString(),
                    "content", seed.getAsJsonObject("app").get("content").getAsString())));
        routes.put("POST verify_code", (u, r, b) -> verifyCode(b));
        routes.put("POST login", (u, r, b) -> login(b));
        routes.put("POST wx_login", (u, r, b) -> thirdLogin(1, b));
        routes.put("POST qq_login", (u, r, b) -> thirdLogin(0, b));
        routes.put("POST wx_login_bind", (u, r, b) -> thirdBindLogin(1, b));
        routes.put("POST qq_login_bind", (u, r, b) -> thirdBindLogin(0, b));
        routes.put("GET home", (u, r, b) -> ok(obj("tips", seed.getAsJsonArray("home_tips"))));
        routes.put("GET user", (u, r, b) -> ok(userJson(u)));
        routes.put("POST user", (u, r, b) -> modifyUser(u, r));
        routes.put("POST bind_wx", (u, r, b) -> bind(u, 1, b));
        routes.put("POST bind_qq", (u, r, b) -> bind(u, 0, b));
        routes.put("POST fixed_reward", (u, r, b) -> fixedReward(u));
        routes.put("POST fixed_red_reward", (u, r, b) -> countedReward(u, "fixed_red_reward", "首页红包奖励"));
        routes.put("POST open_box_reward", (u, r, b) -> countedReward(u, "open_box_reward", "开宝箱奖励"));
        routes.put("POST watch_video_reward", (u, r, b) -> countedReward(u, "watch_video_reward", "看视频奖励"));
        routes.put("POST watch_news_video_reward", (u, r, b) -> countedReward(u, "watch_news_video_reward", "看视频新闻奖励"));
        routes.put("POST node_red_reward", (u, r, b) -> typedReward(u, b, "node_red_reward", "节点红包奖励", 8, 9));
        routes.put("POST extra_reward", (u, r, b) -> typedReward(u, b, "extra_reward", "额外奖励", 10, 12, 13, 14, 15));
        routes.put("GET sign_in", (u, r, b) -> signInfo(u));
        routes.put("POST sign_in", (u, r, b) -> sign(u));
        routes.put("GET invite", (u, r, b) -> inviteInfo(u));
        routes.put("POST invite", (u, r, b) -> invite(u, b));
        routes.put("GET gold_home", (u, r, b) -> ok(obj("today_profit_gold_num", todaySum(u.goldLog), "gold_num", u.gold)));
        routes.put("GET gold_log", (u, r, b) -> page(u.goldLog, r, "api/gold_log/", true));
        routes.put("GET money_home", (u, r, b) -> ok(obj("today_profit_surplus_money", money(todaySum(u.moneyLog)),
                    "surplus_money", money(u.cents), "total_cash_withdrawal", money(u.withdrawnCents))));
        routes.put("GET money_log", (u, r, b) -> page(u.moneyLog, r, "api/money_log/", false));
        routes.put("POST gold_exchange", (u, r, b) -> exchange(u, b));
        routes.put("POST cash_withdrawal", (u, r, b) -> withdraw(u, b));
        routes.put("POST change_mobile", (u, r, b) -> changeMobile(u, b));
    }

    synchronized Reply handle(Req r) {
        String p = r.path;
        if (p.equals("sns/oauth2/access_token") && r.method.equals("GET")) return wxAccessToken(r);
        if (p.startsWith("media/") && r.method.equals("GET")) return media(p);
        if (p.equals("share") && r.method.equals("GET")) return sharePage(r);
        Route route = p.startsWith("api/") ? routes.get(r.method + " " + p.substring(4)) : null;
        if (route == null) return null;
        User u = auth(r);
        if (u == null && !PUBLIC.contains(r.method + " " + p.substring(4))) {
            return Reply.json(401, StubServer.envelope(401, "身份认证信息未提供或已失效", null));
        }
        return route.run(u, r, r.json());
    }

    private static Reply ok(Object data) {
        return Reply.json(200, StubServer.envelope(1, "success", data));
    }

    private static Reply fail(int code, String msg) {
        return Reply.json(200, StubServer.envelope(code, msg, null));
    }

    // ---------------------------------------------------------------- login and account

    private Reply verifyCode(JsonObject b) {
        String mobile = str(b, "mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) return fail(0, "手机号格式不正确");
        Long type = num(b, "type");
        String code = randomString("0123456789", 6);
        codes.put(mobile, new String[]{code, String.valueOf(type == null ? 1 : type)});
        System.out.println("[stub-server] verification code for " + mobile + ": " + code);
        return ok(null);
    }

    /** Null when the code matches the last one sent to the mobile (of the given type, if any), else a refusal. */
    private Reply checkCode(String mobile, String code, String type) {
        if (mobile == null || !mobile.matches("\\d{11}")) return fail(0, "手机号格式不正确");
        String[] sent = codes.get(mobile);
        if (sent == null || code == null || !sent[0].equals(code.trim()) || (type != null && !type.equals(sent[1]))) {
            return fail(0, "验证码错误");
        }
        return null;
    }

    private Reply login(JsonObject b) {
        String mobile = str(b, "mobile");
        Reply refused = checkCode(mobile, str(b, "verify_code", "code"), null);
        if (refused != null) return refused;
        return ok(obj("token", token(userByMobile(mobile, true))));
    }

    /** The id the app sends for a QQ or WeChat account: the bean's openid (WeChat: the union id). */
    private static String thirdId(JsonObject b) {
        return str(b, "openid", "unionid", "union_id", "open_id");
    }

    private Reply thirdLogin(int kind, JsonObject b) {
        User u = byBinding(kind, thirdId(b));
        if (u == null) u = byBinding(kind, str(b, "access_token"));
        if (u == null) return fail(-1, "未绑定");
        return ok(obj("token", token(u)));
    }

    private Reply thirdBindLogin(int kind, JsonObject b) {
        String mobile = str(b, "mobile");
        String id = thirdId(b);
        if (id == null || id.isEmpty()) return fail(0, "openid 不能为空");
        Reply refused = checkCode(mobile, str(b, "verify_code", "code"), null);
        if (refused != null) return refused;
        User owner = byBinding(kind, id);
        User u = userByMobile(mobile, false);
        if (owner != null && owner != u) return fail(0, (kind == 1 ? "该微信" : "该QQ") + "已绑定其他手机号");
        if (u != null && u.bindId[kind] != null && !u.bindId[kind].equals(id)) {
            return fail(0, "该手机号已绑定其他" + (kind == 1 ? "微信" : "QQ"));
        }
        if (u == null) u = userByMobile(mobile, true);
        link(u, kind, id);
        return ok(obj("token", token(u)));
    }

    private Reply bind(User u, int kind, JsonObject b) {
        String id = thirdId(b);
        if (id == null || id.isEmpty()) return fail(0, "openid 不能为空");
        User owner = byBinding(kind, id);
        if (owner != null && owner != u) return fail(0, (kind == 1 ? "该微信" : "该QQ") + "已绑定其他账号");
        if (u.bindId[kind] != null && !u.bindId[kind].equals(id)) return fail(0, "已绑定其他" + (kind == 1 ? "微信" : "QQ"));
        link(u, kind, id);
        return ok(obj("nickname", u.bindNick[kind]));
    }

    /** Binds a QQ (0) or WeChat (1) id; the first binding pays the inviter (income patterns 4 and 3). */
    private void link(User u, int kind, String id) {
        if (id.equals(u.bindId[kind])) return;
        u.bindId[kind] = id;
        u.bindNick[kind] = (kind == 1 ? "微信用户" : "QQ用户") + id.substring(Math.max(0, id.length() - 4));
        User inviter = u.invitedBy == null ? null : users.get(u.invitedBy);
        if (inviter != null) {
            addMoney(inviter, "friend_bind", cents(seed.getAsJsonObject("invite").get("friend_bind_cash").getAsString()),
                    kind == 1 ? 3 : 4, 0);
        }
    }

    private JsonObject userJson(User u) {
        return obj("id", u.id, "username", u.mobile, "mobile", u.mobile, "nickname", u.nickname,
                "avatar", absolute(u.avatar), "sex", u.sex, "gold_num", u.gold, "surplus_money", money(u.cents),
                "alipay_account", u.alipay, "is_display", u.display, "show_id", u.showId,
                "invite_code", u.inviteCode, "bind", obj("qq", u.bindNick[0], "wx", u.bindNick[1]));
    }

    private Reply modifyUser(User u, Req r) {
        Map<String, Part> parts = r.parts();
        if (parts.isEmpty()) return fail(0, "请使用 multipart/form-data 提交 nickname、sex、avatar 或 alipay_account");
        Part nick = parts.get("nickname");
        Part sex = parts.get("sex");
        Part avatar = parts.get("avatar");
        Part alipay = parts.get("alipay_account");
        if (nick == null && sex == null && avatar == null && alipay == null) return fail(0, "没有可修改的内容");
        if (alipay != null && alipay.text().trim().isEmpty()) return fail(0, "请输入支付宝账号");
        if (nick != null) {
            String n = nick.text().trim();
            if (n.isEmpty() || n.length() > 20) return fail(0, "昵称长度须为1到20个字符");
        }
        if (sex != null && !sex.text().trim().matches("[01]")) return fail(0, "性别只能是0或1");
        if (avatar != null && avatar.data.length == 0) return fail(0, "头像文件为空");
        if (alipay != null) u.alipay = alipay.text().trim();
        if (nick != null) u.nickname = nick.text().trim();
        if (sex != null) u.sex = Integer.parseInt(sex.text().trim());
        if (avatar != null) {
            u.avatarBytes = avatar.data;
            u.avatarType = avatar.type == null ? "image/png" : avatar.type;
            u.avatar = "media/avatar/" + u.id + ".png";
        }
        return ok(obj("sex", u.sex, "nickname", u.nickname, "avatar", absolute(u.avatar), "alipay_account", u.alipay));
    }

    private Reply changeMobile(User u, JsonObject b) {
        String mobile = str(b, "mobile");
        Reply refused = checkCode(mobile, str(b, "verify_code", "code"), "4");
        if (refused != null) return refused;
        if (mobile.equals(u.mobile)) return fail(0, "新手机号不能与原手机号相同");
        if (userByMobile(mobile, false) != null) return fail(0, "该手机号已被使用");
        u.mobile = mobile;
        return ok(obj("token", token(u)));
    }

    // ---------------------------------------------------------------- rewards and sign-in

    private long reward(String kind) {
        return seed.getAsJsonObject("rewards").get(kind).getAsLong();
    }

    private Reply fixedReward(User u) {
        long interval = seed.getAsJsonObject("limits").get("fixed_reward_interval_seconds").getAsLong() * 1000L;
        for (int i = u.goldLog.size() - 1; i >= 0; i--) {
            Log l = u.goldLog.get(i);
            if (l.kind.equals("fixed_reward")) {
                if (now() - l.at < interval) return fail(0, "奖励时间未到");
                break;
            }
        }
        return ok(obj("gold_num", addGold(u, "fixed_reward", "定时奖励", reward("fixed_reward")).amount));
    }

    private Reply countedReward(User u, String kind, String desc) {
        int limit = seed.getAsJsonObject("limits").get(kind).getAsInt();
        int done = countToday(u, kind);
        if (done >= limit) return fail(0, limit == 1 ? "今天已经领取过了" : "今日领取次数已用完");
        long gold = addGold(u, kind, desc, reward(kind)).amount;
        return kind.equals("open_box_reward") ? ok(obj("gold_num", gold)) : ok(obj("gold_num", gold, "num", done + 1));
    }

    private Reply typedReward(User u, JsonObject b, String kind, String desc, int... allowed) {
        Long type = num(b, "type");
        boolean found = false;
        for (int a : allowed) found |= type != null && type == a;
        if (!found) return fail(0, "奖励类型错误: " + type);
        return ok(obj("gold_num", addGold(u, kind, desc + "(" + type + ")", reward(kind)).amount));
    }

    private int[] signGold() {
        JsonArray a = seed.getAsJsonArray("sign_in_gold");
        int[] g = new int[a.size()];
        for (int i = 0; i < g.length; i++) g[i] = a.get(i).getAsInt();
        return g;
    }

    /** The current run of consecutive sign-in days (0 once a day was missed); it runs in cycles of sign_in_gold's length. */
    private int streak(User u) {
        LocalDate today = today();
        if (u.lastSign == null) return 0;
        return u.lastSign.equals(today) || u.lastSign.equals(today.minusDays(1)) ? u.csn : 0;
    }

    private Reply signInfo(User u) {
        int[] gold = signGold();
        boolean signed = today().equals(u.lastSign);
        // A finished cycle shows an empty calendar again on the next day.
        int csn = signed ? streak(u) : streak(u) % gold.length;
        int todayIndex = signed ? csn - 1 : csn;
        JsonArray details = new JsonArray();
        for (int i = 0; i < gold.length; i++) {
            details.add(obj("day", i == todayIndex ? "today" : String.valueOf(i + 1), "gold_num", gold[i]));
        }
        return ok(obj("csn", csn, "today_sign", signed, "details", details));
    }

    private Reply sign(User u) {
        if (today().equals(u.lastSign)) return fail(0, "今天已经签到");
        int[] gold = signGold();
        u.csn = streak(u) % gold.length + 1;
        u.lastSign = today();
        long got = addGold(u, "sign_in", "签到奖励(第" + u.csn + "天)", gold[(u.csn - 1) % gold.length]).amount;
        return ok(obj("gold_num", got, "csn", u.csn, "tomorrow_gold_num", gold[u.csn % gold.length]));
    }

    // ---------------------------------------------------------------- invitations

    private Reply inviteInfo(User u) {
        JsonArray friends = new JsonArray();
        for (User f : users.values()) {
            if (f.invitedBy != null && f.invitedBy == u.id) friends.add(obj("nickname", f.nickname, "avatar", absolute(f.avatar)));
        }
        return ok(obj("invite_code", u.inviteCode, "good_friend", friends,
                "guide_url", base + "share/?code=" + u.inviteCode, "tips", seed.getAsJsonObject("invite").get("tips")));
    }

    private Reply invite(User u, JsonObject b) {
        String code = str(b, "code", "invite_code");
        User inviter = code == null ? null : byInviteCode(code.trim());
        if (inviter == null) return fail(0, "邀请码不存在");
        if (inviter == u) return fail(0, "不能填写自己的邀请码");
        if (u.invitedBy != null) return fail(0, "您已经填写过邀请码");
        if (inviter.invitedBy != null && inviter.invitedBy == u.id) return fail(0, "不能填写好友的邀请码");
        u.invitedBy = inviter.id;
        JsonObject inv = seed.getAsJsonObject("invite");
        addGold(u, "invite", "填写邀请码奖励", inv.get("invitee_gold").getAsLong());
        addGold(inviter, "invite", "邀请好友奖励: " + u.nickname, inv.get("inviter_gold").getAsLong());
        return Reply.json(200, StubServer.envelope(1, "邀请码填写成功，获得" + inv.get("invitee_gold").getAsLong() + "金币", null));
    }

    private Reply sharePage(Req r) {
        String code = r.query.get("code");
        User u = code == null ? null : byInviteCode(code);
        if (u == null) return null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>"
                + "<h1>" + u.nickname + " 邀请你一起赚钱</h1><p>邀请码: " + u.inviteCode + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- gold and cash

    /** Today's income in a gold or cash log. */
    private long todaySum(List<Log> log) {
        long sum = 0;
        for (Log l : log) if (l.income && day(l.at).equals(today())) sum += l.amount;
        return sum;
    }

    private Reply page(List<Log> log, Req r, String path, boolean gold) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.query.containsKey("page") ? r.query.get("page").trim() : "1"));
        } catch (NumberFormatException e) {
            return fail(0, "page 参数错误");
        }
        JsonArray results = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(log.size(), from + PAGE_SIZE); i++) {
            Log l = log.get(log.size() - 1 - i);
            String at = LocalDateTime.ofInstant(Instant.ofEpochMilli(l.at), ZoneId.systemDefault()).format(ISO);
            if (gold) {
                results.add(obj("created_at", at, "descriptions", l.desc, "type", l.income, "gold_num", l.amount,
                        "icon", base + "media/icon/gold.png"));
            } else {
                results.add(obj("created_at", at, "num", money(l.amount), "type", l.income, "income_pattern", l.inPattern,
                        "expenditure_pattern", l.outPattern, "icon", base + "media/icon/cash.png"));
            }
        }
        String next = from + PAGE_SIZE < log.size() ? base + path + "?page=" + (page + 1) : null;
        String prev = page > 1 ? base + path + "?page=" + (page - 1) : null;
        return ok(obj("count", log.size(), "next", next, "previous", prev, "results", results));
    }

    private Reply exchange(User u, JsonObject b) {
        Long gold = num(b, "gold");
        long perYuan = seed.get("gold_per_yuan").getAsLong();
        if (gold == null || gold <= 0) return fail(0, "请选择兑换的金币数量");
        if ((gold * 100) % perYuan != 0) return fail(0, "兑换金币数须为" + (perYuan / 100) + "的整数倍");
        if (gold > u.gold) return fail(0, "金币不足");
        long cents = gold * 100 / perYuan;
        addGold(u, "gold_exchange", "金币兑换" + money(cents) + "元", -gold);
        addMoney(u, "gold_exchange", cents, 2, 0);
        return ok(obj("gold_num", u.gold, "surplus_money", money(u.cents)));
    }

    private Reply withdraw(User u, JsonObject b) {
        String amount = str(b, "amount");
        long cents;
        try {
            cents = amount == null ? 0 : cents(amount);
        } catch (RuntimeException e) {
            return fail(0, "提现金额错误");
        }
        if (cents <= 0) return fail(0, "请选择提现金额");
        String account = str(b, "alipay_account");
        if (account == null || account.trim().isEmpty()) account = u.alipay;
        if (account == null || account.trim().isEmpty()) return fail(0, "请先绑定支付宝账号");
        if (cents > u.cents) return fail(0, "余额不足");
        u.alipay = account.trim();
        addMoney(u, "cash_withdrawal", -cents, 0, 0);
        return ok(obj("surplus_money", money(u.cents), "total_cash_withdrawal", money(u.withdrawnCents)));
    }

    // ---------------------------------------------------------------- WeChat OAuth and files

    private Reply wxAccessToken(Req r) {
        // Unlike WeChat's real token endpoint, which also needs the app secret and takes only a
        // single-use code that WeChat itself issued, this stub ignores any secret and accepts any
        // non-empty code, as often as it is sent. Besides the code, it checks only that appid is
        // present and that grant_type is authorization_code.
        String code = r.query.get("code");
        if (code == null || code.trim().isEmpty()) return Reply.json(200, obj("errcode", 40029, "errmsg", "invalid code"));
        String appid = r.query.get("appid");
        if (appid == null || appid.isEmpty()) return Reply.json(200, obj("errcode", 40013, "errmsg", "invalid appid"));
        if (!"authorization_code".equals(r.query.get("grant_type"))) {
            return Reply.json(200, obj("errcode", 40002, "errmsg", "invalid grant_type"));
        }
        // WeChat returns its own opaque tokens and ids. Here every value is built from the trimmed
        // code instead, so the same code always gives the same account: code abc gives openid
        // wx_openid_abc and unionid wx_unionid_abc.
        String c = code.trim();
        return Reply.json(200, obj("access_token", "wx_access_" + c, "expires_in", 7200, "refresh_token", "wx_refresh_" + c,
                "openid", "wx_openid_" + c, "scope", "snsapi_userinfo", "unionid", "wx_unionid_" + c));
    }

    private Reply media(String p) {
        if (p.matches("media/avatar/\\d+\\.png")) {
            User u = users.get(Integer.parseInt(p.substring(13, p.length() - 4)));
            if (u != null && u.avatarBytes != null) return new Reply(200, u.avatarType, u.avatarBytes);
        }
        if (p.equals(seed.get("default_avatar").getAsString()) || p.matches("media/icon/[a-z_]+\\.png")) {
            return new Reply(200, "image/png", PIXEL_PNG);
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private String absolute(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static long cents(String money) {
        return new BigDecimal(money.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    /** The first of the names present with a non-null value, as a string. */
    static String str(JsonObject b, String... names) {
        for (String n : names) {
            JsonElement e = b.get(n);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    /** The first of the names present as a whole number (JSON number or numeric string). */
    static Long num(JsonObject b, String... names) {
        String s = str(b, names);
        if (s == null) return null;
        try {
            return new BigDecimal(s.trim()).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
