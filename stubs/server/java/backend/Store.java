/* Part of the backend stand-in: the state it keeps in memory (users, tokens, granted rights), seeded from stubs/server/data. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** A user account. */
    public static class User {
        public long userId;
        public String userName;
        public String phone;
        public String password;
        public String nickName;
        public String wechatCode;
        public String company;
        public String refereeName;
        public boolean belongToLZ;
        public boolean cancelled;
        public boolean needPush = true;
        public String priceNeedPush = "1";
        public String articleNeedPush = "1";
        public String voiceNotice = "1";
        public String faceIco;
        /** The push client id the app last sent (login or user/cid). */
        public String pushToken;
    }

    private final Backend backend;
    public final List<User> users = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Rights a test has granted, e.g. "channel:3" or "price"; with none granted every paid content answers "no right". */
    public final Set<String> rights = Collections.synchronizedSet(new HashSet<>());

    Store(Backend backend) {
        this.backend = backend;
        for (JsonElement e : data("users.json").getAsJsonArray()) {
            users.add(Backend.GSON.fromJson(e, User.class));
        }
    }

    /** A seed file of stubs/server/data, parsed. */
    public JsonElement data(String name) {
        InputStream in = Store.class.getResourceAsStream("/server-data/" + name);
        if (in == null) return new JsonArray();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject object(String name) {
        JsonElement e = data(name);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Grants a right; only a test's own call does this. */
    public void grant(String right) {
        rights.add(right);
    }

    public boolean hasRight(String right) {
        return rights.contains(right);
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().removeIf(u -> u == user);
        tokens.put(token, user);
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) tokens.remove(token);
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User userByAccount(String account) {
        synchronized (users) {
            for (User u : users) {
                if (account != null && (account.equals(u.userName) || account.equals(u.phone))) return u;
            }
        }
        return null;
    }

    /** An image the stand-in serves itself (a plain placeholder). */
    public String image(String name) {
        return backend.address() + "/img/" + name + ".png";
    }

    /** A copy of seed JSON with "img:name" strings turned into the stand-in's image URLs. */
    public JsonElement resolve(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img:")) {
            return new JsonPrimitive(image(e.getAsString().substring(4)));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), resolve(x.getValue()));
            return o;
        }
        return e;
    }

    /** A JSON object of the keys and values given in turn. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list, as the presenters ask for it with pageNum (from 1) and pageSize. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
