/*
 * Part of the backend stand-in: start-up, shell and account endpoints (splash ad, policy version, update check,
 * banners, themes, switches, push settings, log-in by password / SMS code / WeChat code / one-key token, binding,
 * registration, password, cancellation, QR-code log-in, feedback, customer-service link, the statistics uploads).
 * Seeded from account.json.
 */
package backend;

import static backend.Store.map;

import backend.Backend.ApiError;
import backend.Backend.Call;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountApi implements Backend.Api {
    private static final long CANCEL_GRACE_MS = 15L * 24 * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Backend backend;
    private Store store;
    private JsonObject seed;
    private final long startTime = System.currentTimeMillis();
    /** State a test may read or change: the published version, policy version, mourn switch, theme, banners by advertType. */
    public JsonObject latestVersion;
    public String privacyVersion;
    public boolean mourn;
    public JsonObject theme;
    public JsonObject banners;
    public final Map<String, Integer> advHits = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** The events the statistics SDK uploaded, as it sent them. */
    public final List<JsonObject> stats = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> loginErrors = Collections.synchronizedList(new ArrayList<>());
    public final Map<Long, String> dailyFirstOpen = new ConcurrentHashMap<>();
    public final Map<Long, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> usedOneKeyTokens = new ConcurrentHashMap<>();
    private final Map<Long, Long> wechatBoundAt = new ConcurrentHashMap<>();
    private final Map<Long, Long> cancelledAt = new ConcurrentHashMap<>();
    public final Map<Long, String> cancelReasons = new ConcurrentHashMap<>();
    /** machineCode of the device that passed user/checkCancellationCode → that user's id. */
    private final Map<String, Long> cancelVerified = new ConcurrentHashMap<>();
    /** PC log-in QR sessions: machineCode → token, and machineCode / data-terminal id → the user who scanned it. */
    private final Map<String, String> pcSessions = new ConcurrentHashMap<>();
    private final Map<String, String> scannedBy = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        backend = b;
        store = b.store;
        seed = store.object("account.json");
        latestVersion = seed.getAsJsonObject("latestVersion").deepCopy();
        privacyVersion = seed.get("privacyVersion").getAsString();
        mourn = seed.get("mourn").getAsBoolean();
        theme = seed.getAsJsonObject("theme").deepCopy();
        banners = seed.getAsJsonObject("banners").deepCopy();

        // A. start-up, shell, app-wide
        on("other/loginAdvertisement", c -> map("advs", store.resolve(seed.get("splash"))));
        on("adv/hits", c -> {
            advHits.merge(required(c, "advId"), 1, Integer::sum);
            return null;
        });
        on("other/getLastPrivacyVersion", c -> map("version", privacyVersion));
        on("version/latest", this::latestVersion);
        on("adv/generalBanners", c -> {
            JsonArray list = banners.has(c.param("advertType", "")) ? store.resolve(banners.get(c.param("advertType"))).getAsJsonArray() : new JsonArray();
            for (JsonElement e : list) e.getAsJsonObject().addProperty("serverTimeStamp", System.currentTimeMillis());
            return map("advList", list);
        });
        on("theme/mournSwitch", c -> map("mourn", mourn));
        on("theme/getFestivalTheme", c -> store.resolve(theme));
        on("user/cid", c -> {
            User u = c.requireUser();
            u.pushToken = required(c, "pushToken");
            return u.pushToken;
        });
        on("user/infoNew", c -> userInfo(c.requireUser()));
        on("user/notice/setting", c -> {
            User u = c.requireUser();
            u.priceNeedPush = flag(c, "priceNeedPush", u.priceNeedPush);
            u.articleNeedPush = flag(c, "articleNeedPush", u.articleNeedPush);
            return null;
        });
        on("user/config", c -> {
            User u = c.requireUser();
            u.needPush = "1".equals(flag(c, "needPush", u.needPush ? "1" : "0"));
            u.voiceNotice = flag(c, "voiceNotice", u.voiceNotice);
            return null;
        });
        on("switch/no-login/all", c -> switches(false));
        on("switch/need-login/all", c -> {
            c.requireUser();
            return switches(true);
        });
        on("user/v4/update-daily-first-open-time", c -> {
            dailyFirstOpen.put(c.requireUser().userId, LocalDate.now().toString());
            return null;
        });

        // B. account
        on("user/validateCode", this::validateCode);
        on("user/login", c -> {
            User u = store.userByAccount(required(c, "account"));
            if (u == null || !passwordMatches(u.password, required(c, "password"))) throw new ApiError("202", "用户名或密码错误");
            return login(c, u);
        });
        on("user/create_login_error_log", c -> {
            loginErrors.add(map("account", c.param("account"), "machineCode", c.param("machineCode"), "time", System.currentTimeMillis()));
            return null;
        });
        on("user/loginByValidateCode", c -> {
            String account = required(c, "account");
            User u = store.userByAccount(account);
            checkCode(u != null && u.phone != null ? u.phone : account, c.param("validateCode"));
            if (u == null) throw noPermission();
            return login(c, u);
        });
        on("login/oneLogin", c -> {
            User u = store.userByAccount(oneKeyPhone(c));
            if (u == null) throw noPermission();
            return login(c, u);
        });
        on("login/wechat", c -> {
            User u = userByWechat(required(c, "code"));
            if (u == null) throw new ApiError("600100", "该微信尚未绑定账号，请先绑定");
            return login(c, u);
        });
        on("login/wechat/getWechatImg", c -> map("img", store.resolve(wechatProfile(required(c, "code")).get("ico"))));
        on("login/wechat/smsBind", c -> {
            String phone = required(c, "phone");
            checkCode(phone, c.param("smsCode"));
            try {
                return bindAndLogin(c, phone, "true".equals(c.param("registerConfirm")));
            } catch (ApiError e) {
                // once the user confirms registering (600200) the app sends the same code again
                if ("600200".equals(e.status)) codes.put(phone, c.param("smsCode"));
                throw e;
            }
        });
        on("login/wechat/oneKeyBind", c -> bindAndLogin(c, oneKeyPhone(c), false));
        on("login/wechat/userBind", c -> {
            User u = store.userByAccount(required(c, "account"));
            if (u == null || !passwordMatches(u.password, required(c, "password"))) throw new ApiError("202", "用户名或密码错误");
            return bindAndLogin(c, u, required(c, "code"));
        });
        on("user/checkSuperUser", c -> {
            // a WeCom sign-in code names the WeCom member's mobile: "ww-<mobile>-<random hex>"
            String[] code = required(c, "code").split("-");
            User u = c.requireUser();
            if (!u.belongToLZ) throw new ApiError("205", "该账号不是内部员工账号");
            if (code.length < 3 || !"ww".equals(code[0]) || !code[1].equals(u.phone)) throw new ApiError("205", "企业微信验证失败");
            return null;
        });
        on("user/register", c -> {
            String phone = required(c, "cellPhone");
            if (store.userByAccount(phone) != null) throw new ApiError("206", "该手机号已注册");
            checkCode(phone, c.param("validateCode"));
            User u = newUser(phone);
            u.password = plainPassword(required(c, "password"));
            return null;
        });
        on("user/password", c -> {
            User u = store.userByAccount(required(c, "cellPhone"));
            if (u == null || u.phone == null) throw new ApiError("205", "账号不存在或未绑定手机号");
            checkCode(u.phone, c.param("validateCode"));
            u.password = plainPassword(required(c, "password"));
            return null;
        });
        on("user/mobile", c -> {
            User u = store.userByAccount(required(c, "userName"));
            if (u == null) throw new ApiError("205", "账号不存在");
            return u.phone == null ? "" : u.phone;
        });
        on("user/logout", c -> {
            store.revokeToken(c.param("accessToken"));
            return null;
        });
        on("user/faceico/upload", c -> {
            User u = c.requireUser();
            byte[] file = c.files.get("faceIcoFile");
            if (file == null || file.length == 0) throw new ApiError("400", "请选择头像图片");
            avatars.put(u.userId, file);
            u.faceIco = store.image("face-" + u.userId + "-" + System.currentTimeMillis());
            return null;
        });
        on("user/revisionOfReferrer", c -> {
            c.requireUser().refereeName = required(c, "refereeName");
            return null;
        });
        on("user/bind/wechat", this::bindWechat);
        on("user/unbind/wechat", c -> {
            User u = c.requireUser();
            if (u.wechatCode == null || u.wechatCode.isEmpty()) throw new ApiError("205", "当前账号未绑定微信");
            u.wechatCode = null;
            return null;
        });
        on("user/phonebind", c -> {
            User u = c.requireUser();
            String phone = required(c, "phone");
            checkCode(phone, c.param("msmCode"));
            User other = store.userByAccount(phone);
            if (other != null && other != u) throw new ApiError("205", "该手机号已绑定其他账号");
            u.phone = phone;
            return null;
        });
        on("user/checkCancellationCode", c -> {
            User u = c.requireUser();
            String mobile = required(c, "mobile");
            if (!mobile.equals(u.phone)) throw new ApiError("205", "手机号与当前账号不符");
            checkCode(mobile, c.param("code"));
            cancelVerified.put(c.param("machineCode", ""), u.userId);
            return null;
        });
        on("user/cancellationAccount", c -> {
            // The public userId param (the stored one, 0 once logged out) overwrites the caller's, so the
            // account is the one this device verified by SMS code.
            Long id = cancelVerified.remove(c.param("machineCode", ""));
            long given = c.intParam("userId", 0);
            if (id == null || (given != 0 && given != id)) throw new ApiError("205", "请先完成身份验证");
            User u = userById(id);
            u.cancelled = true;
            cancelledAt.put(id, System.currentTimeMillis());
            cancelReasons.put(id, required(c, "content"));
            return null;
        });
        on("scan/code", c -> {
            User u = c.requireUser();
            String machineCode = c.param("machineCodeNum", "");
            if (machineCode.isEmpty()) return map("account", u.userName, "machineCode", null, "token", null);
            String token = pcSessions.get(machineCode);
            if (token == null) throw new ApiError("205", "二维码已失效，请刷新后重新扫描");
            return map("account", u.userName, "machineCode", machineCode, "token", token);
        });
        on("scan/login", c -> {
            User u = c.requireUser();
            String machineCode = required(c, "machineCodeNum");
            if (!required(c, "loginToken").equals(pcSessions.get(machineCode))) throw new ApiError("205", "二维码已失效，请刷新后重新扫描");
            pcSessions.remove(machineCode);
            scannedBy.put(machineCode, u.userName);
            return null;
        });
        on("scan/scanLogin", c -> {
            User u = c.requireUser();
            String terminal = joinTerminalCode(required(c, "qrCodeMsg"));
            if (!pcSessions.containsKey(terminal)) throw new ApiError("205", "二维码已失效，请刷新后重新扫描");
            pcSessions.remove(terminal);
            scannedBy.put(terminal, u.userName);
            return null;
        });

        // I. mine
        on("other/feedback", c -> {
            User u = c.user();
            byte[] file = c.files.get("feedbackFile");
            feedback.add(map("userId", u == null ? null : u.userId, "type", c.param("type"), "content", required(c, "content"),
                    "phone", c.param("phone"), "fileSize", file == null ? 0 : file.length, "time", System.currentTimeMillis()));
            return null;
        });
        // the statistics SDK's batches (AnsLogUtils' upload address): a JSON array of events
        on("stats.htm", c -> {
            for (JsonElement e : c.array) stats.add(e.getAsJsonObject());
            return null;
        });
        on("wechat/kf-url", c -> {
            JsonObject scene = c.json.deepCopy();
            for (String common : new String[]{"sceneType", "accessToken", "appVersion", "osType"}) scene.remove(common);
            return seed.get("kfUrl").getAsString() + "?scene=" + required(c, "sceneType")
                    + "&scene_param=" + URLEncoder.encode(scene.toString(), StandardCharsets.UTF_8);
        });
    }

    // ---- test hooks ----

    /** The SMS code last issued for a phone (user/validateCode), or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Publishes a newer app version; force makes every older client's update mandatory. */
    public void publishVersion(int versionCode, String versionName, boolean force) {
        latestVersion.addProperty("curVerCode", String.valueOf(versionCode));
        latestVersion.addProperty("curVer", versionName);
        latestVersion.addProperty("curVerUrl", "https://download.example/app/shihuatong-" + versionName + ".apk");
        latestVersion.addProperty("forceBelow", force ? versionCode : 0);
    }

    /** A PC showing a log-in QR code: returns the code's text (a URL with machineCode and token). */
    public String pcLoginQrCode() {
        String machineCode = "PC" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String token = UUID.randomUUID().toString().replace("-", "");
        pcSessions.put(machineCode, token);
        return "https://pc.example/scan-login?machineCode=" + machineCode + "&token=" + token;
    }

    /** A data terminal showing its id split over several QR codes "01" + "00" + total + index + part. */
    public List<String> terminalQrCodes(String terminalId, int parts) {
        pcSessions.put(terminalId, "");
        List<String> list = new ArrayList<>();
        int size = (terminalId.length() + parts - 1) / parts;
        for (int i = 0; i < parts; i++) {
            list.add("0100" + parts + (i + 1) + terminalId.substring(Math.min(terminalId.length(), i * size), Math.min(terminalId.length(), (i + 1) * size)));
        }
        return list;
    }

    /** The user name that confirmed a PC / data-terminal log-in, or null. */
    public String scannedBy(String machineCodeOrTerminal) {
        return scannedBy.get(machineCodeOrTerminal);
    }

    // ---- endpoints ----

    private Object latestVersion(Call c) {
        int client = c.intParam("versionCode", 0);
        int latest = latestVersion.get("curVerCode").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"curVerUrl", "curVerCode", "curVer", "fileMD5", "fileSize", "updateInfo"}) {
            m.put(key, latestVersion.get(key).getAsString());
        }
        m.put("update", latest > client);
        m.put("forceUpdate", latest > client && client < latestVersion.get("forceBelow").getAsInt());
        return m;
    }

    /** Issues a 6-digit code to the phone in checkCodeKey: the plain phone or CryptoUtils' "machineCode|phone". */
    private Object validateCode(Call c) {
        String key = required(c, "checkCodeKey");
        String plain = cfbDecrypt(key);
        String raw = plain != null ? plain : key;
        String phone = raw.substring(raw.lastIndexOf('|') + 1);
        if (!phone.matches("1\\d{10}")) throw new ApiError("205", "请输入正确的手机号");
        String type = c.param("type", "1");
        User u = store.userByAccount(phone);
        if ("2".equals(type) && u != null) throw new ApiError("206", "该手机号已注册");
        if ("3".equals(type) && u == null) throw new ApiError("205", "该手机号未注册");
        if ("4".equals(type) && !phone.equals(c.requireUser().phone)) throw new ApiError("205", "手机号与当前账号不符");
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return null;
    }

    private Object bindWechat(Call c) {
        User u = c.requireUser();
        String code = required(c, "code");
        User other = userByWechat(code);
        if (other != null && other != u && !"true".equals(c.param("confirm"))) {
            return map("bindStatus", false, "bindWechat", wechatInfo(code, other));
        }
        if (other != null && other != u) other.wechatCode = null;
        if (other != u) {
            u.wechatCode = code;
            wechatBoundAt.put(u.userId, System.currentTimeMillis());
        }
        return map("bindStatus", true, "bindWechat", wechatInfo(code, u));
    }

    private Object userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("faceico", u.faceIco != null ? u.faceIco : store.image("face-" + u.userId));
        m.put("company", u.company);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("manager").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        m.put("needPush", u.needPush ? 1 : 0);
        m.put("voiceNotice", "1".equals(u.voiceNotice) ? 1 : 0);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("webs").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        m.put("refereeName", u.refereeName);
        m.put("phoneNum", u.phone);
        m.put("weChatNum", u.wechatCode == null ? "" : wechatProfile(u.wechatCode).get("name").getAsString());
        return m;
    }

    private Object switches(boolean loggedIn) {
        return map("showDataEntrance", store.hasRight("showDataEntrance"), "showChatRobot", store.hasRight("showChatRobot"),
                "chatPermission", loggedIn && store.hasRight("chatPermission"));
    }

    // ---- log-in helpers ----

    private Object login(Call c, User u) {
        if (u.cancelled) {
            // 15 days to change one's mind: logging in again undoes the cancellation, after that the account is gone
            if (System.currentTimeMillis() - cancelledAt.getOrDefault(u.userId, 0L) > CANCEL_GRACE_MS) throw new ApiError("205", "该账号已注销");
            u.cancelled = false;
            cancelledAt.remove(u.userId);
        }
        if (c.param("pushToken") != null) u.pushToken = c.param("pushToken");
        return map("accessToken", store.issueToken(u), "userId", u.userId, "userName", u.userName, "phone", u.phone,
                "belongToLZ", u.belongToLZ, "interceptFlag", u.belongToLZ);
    }

    /** WeChat bind by phone (SMS / one-key): binds to the phone's account, or registers one if the user confirmed. */
    private Object bindAndLogin(Call c, String phone, boolean registerConfirm) {
        String code = required(c, "code");
        User u = store.userByAccount(phone);
        if (u == null) {
            if (userByWechat(code) != null) throw new ApiError("600300", "该微信已绑定其他账号");
            if (!registerConfirm) throw new ApiError("600200", "该手机号尚未注册，确认后将注册新账号并绑定当前微信");
            u = newUser(phone);
        }
        return bindAndLogin(c, u, code);
    }

    private Object bindAndLogin(Call c, User u, String code) {
        User owner = userByWechat(code);
        if (owner != null && owner != u) throw new ApiError("600300", "该微信已绑定其他账号");
        if (u.wechatCode != null && !u.wechatCode.isEmpty() && !u.wechatCode.equals(code)) throw new ApiError("600300", "该账号已绑定其他微信");
        u.wechatCode = code;
        wechatBoundAt.put(u.userId, System.currentTimeMillis());
        return login(c, u);
    }

    /** The phone of a GY one-key token "gy-<phone>-<random>" (each token is good once). */
    private String oneKeyPhone(Call c) {
        String token = required(c, "token");
        String[] parts = token.split("-");
        if (parts.length < 2 || !"gy".equals(parts[0]) || !parts[1].matches("1\\d{10}") || usedOneKeyTokens.putIfAbsent(token, true) != null) {
            throw new ApiError("205", "一键登录失败，请使用其他方式登录");
        }
        return parts[1];
    }

    private void checkCode(String phone, String code) {
        if (code == null || code.isEmpty() || !codes.remove(phone, code)) throw new ApiError("203", "验证码错误或已失效");
    }

    private ApiError noPermission() {
        return new ApiError("204", "该手机号暂未开通账号权限，请联系客服#" + seed.get("hotline").getAsString());
    }

    private User newUser(String phone) {
        User u = new User();
        synchronized (store.users) {
            u.userId = store.users.stream().mapToLong(x -> x.userId).max().orElse(1000) + 1;
            u.userName = phone;
            u.phone = phone;
            u.nickName = "用户" + phone.substring(7);
            u.company = "";
            u.refereeName = "";
            store.users.add(u);
        }
        return u;
    }

    private User userById(long id) {
        synchronized (store.users) {
            return store.users.stream().filter(u -> u.userId == id).findFirst().orElse(null);
        }
    }

    /** A WeChat code names the WeChat account it came from; users' wechatCode holds the bound one. */
    private User userByWechat(String code) {
        synchronized (store.users) {
            return store.users.stream().filter(u -> code.equals(u.wechatCode)).findFirst().orElse(null);
        }
    }

    private JsonObject wechatProfile(String code) {
        JsonObject known = seed.getAsJsonObject("wechat").getAsJsonObject(code);
        if (known != null) return known;
        JsonObject p = new JsonObject();
        p.addProperty("name", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        p.addProperty("ico", "img:wechat-" + code);
        return p;
    }

    private Object wechatInfo(String code, User holder) {
        JsonObject p = wechatProfile(code);
        String phone = holder.phone == null ? "" : holder.phone.substring(0, 3) + "****" + holder.phone.substring(7);
        return map("wechatName", p.get("name").getAsString(), "wechatIco", store.resolve(p.get("ico")), "phone", phone,
                "bindTime", wechatBoundAt.getOrDefault(holder.userId, startTime));
    }

    // ---- passwords: the app sends them plain, CryptoUtils-encrypted or MD5-hashed ----

    private static boolean passwordMatches(String stored, String given) {
        if (stored == null) return false;
        for (String c : new String[]{given, cfbDecrypt(given)}) {
            if (c != null && (c.equals(stored) || md5(c).equals(stored) || c.equals(md5(stored)))) return true;
        }
        return false;
    }

    private static String plainPassword(String given) {
        String plain = cfbDecrypt(given);
        return plain != null ? plain : given;
    }

    /** CryptoUtils.decrypt (AES/CFB, the app's key and IV), or null when the text is not such a cipher text. */
    static String cfbDecrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CFB_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("3829474928482923".getBytes(StandardCharsets.UTF_8)));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
            return !plain.isEmpty() && plain.chars().allMatch(ch -> ch >= 0x20 && ch != 0xFFFD) ? plain : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data terminal's id from the QR parts the app joined ("01", 2 chars, total, index, then the part). */
    private static String joinTerminalCode(String listJson) {
        TreeMap<Integer, String> parts = new TreeMap<>();
        int total = -1;
        try {
            for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
                String s = e.getAsString();
                if (!s.startsWith("01") || s.length() < 6) throw new IllegalArgumentException();
                total = s.charAt(4) - '0';
                parts.put(s.charAt(5) - '0', s.substring(6));
            }
        } catch (RuntimeException e) {
            throw new ApiError("205", "无法识别的二维码");
        }
        if (parts.isEmpty() || parts.size() != total) throw new ApiError("205", "二维码未扫描完整，请重新扫描");
        return String.join("", parts.values());
    }

    // ---- small helpers ----

    private void on(String path, Backend.Handler handler) {
        backend.on(path, handler);
    }

    private static String required(Call c, String name) {
        String value = c.param(name);
        if (value == null || value.isEmpty()) throw new ApiError("400", "缺少参数" + name);
        return value;
    }

    private static String flag(Call c, String name, String fallback) {
        String value = c.param(name, fallback);
        if (!"0".equals(value) && !"1".equals(value)) throw new ApiError("400", "参数" + name + "错误");
        return value;
    }

}
