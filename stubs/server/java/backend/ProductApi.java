/*
 * Part of the backend stand-in: products and subscriptions (产品 / 已订阅): the product tree, each user's subscribed
 * products (their order, the hidden ones, the one-time new-user trial), product pages (right check, display page,
 * article categories), data visualisations and report headers. The products are home.json's channels, the article
 * categories its columns and the price cards price.json's breeds (their owners' files); product.json adds the tree's
 * second level, the seeded subscriptions and the page content.
 * Rights a test may grant (store.grant): "channel:<productId>" (a product's paid content: checkByChannelId type 1),
 * "report:<productId>" (its reports only), "visual" (data visualisations: isPermission 1, visualizeInfo.hasRight).
 */
package backend;

import static backend.Store.map;

import backend.Backend.ApiError;
import backend.Backend.Call;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ProductApi implements Backend.Api {

    /** One user's products: the subscribed ones in display order, the hidden among them, the trial product (null while unused). */
    public static class Subscriptions {
        public final List<String> subscribed = new ArrayList<>();
        public final Set<String> hidden = new LinkedHashSet<>();
        public String trial;
    }

    /** A product (a second-level channel of home.json) and where it sits in the tree. */
    private static class Product {
        String id;
        String name;
        String categoryId;
        String categoryName;
        String groupId;
        String groupName;

        String path() {
            return categoryName + ">" + groupName;
        }
    }

    private Store store;
    private JsonObject seed;
    private JsonObject home;
    private final Map<String, Product> products = new LinkedHashMap<>();
    /** Per user id; the subscriptions seeded from product.json "users" on first use, the trial unused. */
    public final Map<Long, Subscriptions> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        store = b.store;
        seed = store.object("product.json");
        home = store.object("home.json");
        for (JsonElement c : array(home, "channels")) {
            JsonObject category = c.getAsJsonObject();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonElement child : array(category, "children")) {
                names.put(str(child, "channelId"), str(child, "channelName"));
            }
            JsonArray groups = seed.getAsJsonObject("groups").getAsJsonArray(str(category, "channelId"));
            if (groups == null) {
                // a category product.json does not group: one group named like it, holding all its products
                groups = new JsonArray();
                JsonObject g = new JsonObject();
                g.addProperty("id", str(category, "channelId") + "000");
                g.addProperty("name", str(category, "channelName"));
                g.add("products", Backend.GSON.toJsonTree(names.keySet()));
                groups.add(g);
            }
            for (JsonElement g : groups) {
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("products")) {
                    if (!names.containsKey(id.getAsString())) continue;
                    Product p = new Product();
                    p.id = id.getAsString();
                    p.name = names.get(p.id);
                    p.categoryId = str(category, "channelId");
                    p.categoryName = str(category, "channelName");
                    p.groupId = str(g, "id");
                    p.groupName = str(g, "name");
                    products.put(p.id, p);
                }
            }
        }

        // G. products and subscriptions
        b.on("product/getProductTree", c -> tree(c.user()));
        b.on("product/subscribedChannels", this::subscribedChannels);
        b.on("right/checkByChannelId", c -> withSubs(c, s -> {
            String id = product(c, "channelId").id;
            // 2 hidden, 1 has the right, 3 may still start the new-user trial, 0 no right
            int type = s.hidden.contains(id) ? 2 : hasChannelRight(s, id) ? 1 : s.trial == null ? 3 : 0;
            return map("type", type);
        }));
        b.on("right/getFreeProduct", c -> withSubs(c, s -> {
            String id = product(c, "channelId").id;
            if (s.trial != null) throw new ApiError("205", "新用户试用机会已使用");
            if (hasChannelRight(s, id)) throw new ApiError("205", "您已拥有该产品权限");
            s.trial = id;
            if (!s.subscribed.contains(id)) s.subscribed.add(id);
            s.hidden.remove(id);
            return null;
        }));
        b.on("product/showProduct", c -> withSubs(c, s -> {
            List<String> ids = subscribedIds(c, s);
            ids.forEach(s.hidden::remove);
            return null;
        }));
        b.on("product/hideProduct", c -> withSubs(c, s -> {
            // type 1 tells that these were the last shown ones; hiding is the same either way
            s.hidden.addAll(subscribedIds(c, s));
            return null;
        }));
        b.on("product/hidden", c -> withSubs(c, s -> {
            Map<String, Map<String, Object>> byCategory = new LinkedHashMap<>();
            for (Product p : products.values()) {
                if (!s.hidden.contains(p.id)) continue;
                byCategory.computeIfAbsent(p.categoryId, k -> map("channelName", p.categoryName, "subChannels", new ArrayList<>()));
                list(byCategory.get(p.categoryId).get("subChannels")).add(map("channelId", p.id, "channelName", p.name, "pathName", p.path()));
            }
            return map("optionalChannels", new ArrayList<>(byCategory.values()));
        }));
        b.on("product/auth-channel-tree", c -> withSubs(c, s -> {
            Map<String, Map<String, Object>> byCategory = new LinkedHashMap<>();
            for (Product p : products.values()) {
                if (!s.subscribed.contains(p.id)) continue;
                boolean shown = !s.hidden.contains(p.id);
                Map<String, Object> category = byCategory.computeIfAbsent(p.categoryId, k -> map("channelId", Long.parseLong(p.categoryId),
                        "hasShow", false, "channelName", p.categoryName, "pathName", p.categoryName, "subChannels", new ArrayList<>()));
                if (shown) category.put("hasShow", true);
                list(category.get("subChannels")).add(map("channelId", Long.parseLong(p.id), "hasShow", shown, "channelName", p.name,
                        "pathName", p.path(), "subChannels", new ArrayList<>()));
            }
            return new ArrayList<>(byCategory.values());
        }));
        b.on("product/sub", c -> withSubs(c, s -> {
            String id = product(c, "productId").id;
            if (s.subscribed.contains(id)) throw new ApiError("205", "已订阅该产品");
            s.subscribed.add(id);
            return null;
        }));
        b.on("product/unSub", c -> withSubs(c, s -> {
            String id = product(c, "productId").id;
            if (!s.subscribed.remove(id)) throw new ApiError("205", "未订阅该产品");
            s.hidden.remove(id);
            return null;
        }));
        b.on("product/subscribe/displayPage", this::displayPage);
        // whether the product pages hide their live streams on a phone of this brand (Build.BRAND)
        b.on("hidden/something", c -> contains(seed, "liveHiddenBrands", c.param("brand", "")));
        b.on("product/getCategoryList", c -> map("categoryList", categories(product(c, "productId"))));
        b.on("product/getPriceTypeAndCategoryList", c -> map("priceItemResVOList", priceItems(product(c, "productId")), "categoryList", categories(product(c, "productId"))));
        b.on("product/report-list", c -> {
            Product p = product(c, "productId");
            User u = c.user();
            boolean right = store.hasRight("report:" + p.id) || (u != null && hasChannelRight(subs(u), p.id));
            List<Object> list = new ArrayList<>();
            if (!contains(seed, "reports", p.id)) return list;
            JsonArray kinds = seed.getAsJsonArray("reportKinds");
            for (int i = 0; i < kinds.size(); i++) {
                list.add(map("hasRight", right, "id", Long.parseLong(p.id) * 10 + i + 1, "name", kinds.get(i).getAsString()));
            }
            return list;
        });
        b.on("price/researchVisualizeList", this::visualizeList);
    }

    // ---- endpoints ----

    private Object tree(User u) {
        Subscriptions s = u == null ? new Subscriptions() : subs(u);
        Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        synchronized (s) {
            for (Product p : products.values()) {
                categories.computeIfAbsent(p.categoryId, k -> map("id", p.categoryId, "name", p.categoryName,
                        "productImageUrl", store.image("product-" + p.categoryId), "treeHeight", 2, "subProducts", new ArrayList<>()));
                if (!groups.containsKey(p.groupId)) {
                    groups.put(p.groupId, node(p.groupId, p.groupName, "0," + p.categoryId, 0));
                    list(categories.get(p.categoryId).get("subProducts")).add(groups.get(p.groupId));
                }
                int subscribed = s.subscribed.contains(p.id) ? 1 : 0;
                list(groups.get(p.groupId).get("subProducts")).add(node(p.id, p.name, "0," + p.categoryId + "," + p.groupId, subscribed));
            }
        }
        return new ArrayList<>(categories.values());
    }

    /**
     * Parsed both as SubscribedProductNewModel and SubscribedChannelModel; type 1 (我的订阅) lists the hidden products too.
     * In the order the user saved (common/sortByUserId sortType 5, kept by HomeApi); the rest after, as subscribed.
     */
    private Object subscribedChannels(Call c) {
        boolean all = "1".equals(c.param("type"));
        List<String> order = HomeApi.of(store).sortOrder(c.requireUser().userId, 5, "0");
        return withSubs(c, s -> {
            List<Object> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(s.subscribed);
            ids.sort(Comparator.comparingInt(id -> order.contains(id) ? order.indexOf(id) : Integer.MAX_VALUE));
            for (String id : ids) {
                if (!all && s.hidden.contains(id)) continue;
                Product p = products.get(id);
                list.add(map("channelId", p.id, "channelName", p.name, "pathName", p.path(), "rightType", 1, "order", String.valueOf(list.size() + 1)));
            }
            return map("channelList", list, "hiddenProductNum", s.hidden.size(),
                    "newUserFlag", s.subscribed.isEmpty() && s.trial == null ? 1 : 0);
        });
    }

    private Object displayPage(Call c) {
        Product p = product(c, "productId");
        User u = c.user();
        boolean channelRight = u != null && hasChannelRight(subs(u), p.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isOnlyReportRight", store.hasRight("report:" + p.id) && !channelRight);
        m.put("visualizeInfo", map("channelId", Long.parseLong(p.id), "hasRight", store.hasRight("visual"), "hasVisualize", contains(seed, "visual", p.id)));
        m.put("hasReport", contains(seed, "reports", p.id));
        List<Object> lives = new ArrayList<>();
        for (JsonElement e : array(seed.getAsJsonObject("lives"), p.id)) {
            JsonObject live = store.resolve(e).getAsJsonObject();
            long start = System.currentTimeMillis() + live.remove("startHours").getAsLong() * 3_600_000L;
            live.addProperty("startTime", start);
            live.addProperty("endTime", start + 7_200_000L);
            lives.add(live);
        }
        m.put("liveList", lives);
        m.put("report", new ArrayList<>());
        m.put("programList", store.resolve(array(seed.getAsJsonObject("programs"), p.id)));
        List<Object> prices = new ArrayList<>();
        JsonArray breeds = array(store.object("price.json"), "breeds");
        for (JsonElement id : array(seed.getAsJsonObject("priceBreeds"), p.id)) {
            for (JsonElement breed : breeds) {
                if (id.getAsString().equals(str(breed, "id"))) {
                    prices.add(map("varietiesId", Integer.parseInt(str(breed, "id")), "varietiesName", str(breed, "name"), "businessType", "1", "selected", false));
                }
            }
        }
        m.put("priceList", prices);
        m.put("categoryList", categories(p));
        return m;
    }

    /**
     * VisualDataModel: per region and data type one indicator of the product, six months each, paged. Without the
     * "visual" right the rows come without their values ("无权限" / "-", no monthly values).
     */
    private Object visualizeList(Call c) {
        Product p = product(c, "channelId");
        String dataType = c.param("dataType", "");
        int pageNum = c.intParam("pageNum", 1);
        int pageSize = Math.max(1, c.intParam("pageSize", 20));
        boolean has = contains(seed, "visual", p.id);
        boolean right = store.hasRight("visual");
        List<Object> types = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (JsonElement t : has ? seed.getAsJsonArray("visualTypes") : new JsonArray()) {
            JsonArray type = t.getAsJsonArray();
            types.add(map("dataType", type.get(0).getAsInt(), "dataTypeName", type.get(1).getAsString()));
            if (!dataType.isEmpty() && !dataType.equals(type.get(0).getAsString())) continue;
            for (JsonElement region : seed.getAsJsonArray("visualRegions")) {
                int hash = Math.abs((p.id + type.get(0) + region).hashCode());
                double base = "%".equals(type.get(2).getAsString()) ? 60 + hash % 30 : 100 + hash % 500;
                List<Object> values = new ArrayList<>();
                double previous = 0;
                double value = 0;
                for (int i = 5; i >= 0; i--) {
                    previous = value;
                    value = base * (1 + 0.03 * Math.sin(hash + i));
                    values.add(map("date", millis(month.minusMonths(i)), "value", fmt("%.1f", value),
                            "rate", i == 5 ? "" : fmt("%.2f", (value / previous - 1) * 100)));
                }
                Map<String, Object> quota = map("breedName", p.name, "unitName", type.get(2).getAsString(), "dataDate", millis(month),
                        "latestData", right ? fmt("%.1f", value) : "无权限", "riseFall", right ? fmt("%.2f", (value / previous - 1) * 100) : "-",
                        "inputValueList", right ? values : new ArrayList<>());
                items.add(map("webShowName", region.getAsString() + p.name + type.get(1).getAsString(),
                        "isPermission", right ? 1 : 0, "quotaList", List.of(quota)));
            }
        }
        Map<String, Object> page = map("list", Store.page(items, pageNum, pageSize), "pageNum", pageNum, "pages", (items.size() + pageSize - 1) / pageSize);
        return map("data", map("visualizeList", page, "dataTypeList", types));
    }

    /** A date as the visual data beans read it: epoch milliseconds, as text. */
    private static String millis(LocalDate day) {
        return String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** ChannleArticleModel.priceItemResVOList: the product's home.json varieties, with a week of prices. */
    private List<Object> priceItems(Product p) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement e : array(home, "varieties")) {
            JsonObject v = e.getAsJsonObject();
            if (!p.id.equals(str(v, "channelId"))) continue;
            double price = v.get("price").getAsDouble();
            double change = v.get("change").getAsDouble();
            List<Object> diagram = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                double day = i == 0 ? price : price - change + (i % 3 - 1) * Math.abs(change) * 0.5;
                diagram.add(map("date", today.minusDays(i).toString(), "price", fmt("%.0f", day)));
            }
            String id = str(v, "varietiesId");
            Map<String, Object> m = map("objectId", id + "01", "objectName", str(v, "market") + str(v, "varietiesName") + str(v, "spec"),
                    "varietiesId", id, "varietiesName", str(v, "varietiesName"), "priceName", "市场价", "dataValue", fmt("%.0f", price),
                    "dataRiseOrFall", fmt("%+.0f", change), "dataRate", fmt("%+.2f%%", change * 100 / (price - change)),
                    "regionName", str(v, "market"), "specificationsName", str(v, "spec"), "standard", str(v, "spec"));
            m.putAll(map("businessTypeName", "市场价", "businessType", "1", "dataDate", today.toString(), "additionalInfo", "",
                    "diagramPriceList", diagram, "isPriceType", "1"));
            list.add(m);
        }
        return list;
    }

    /**
     * A product page's article categories: home.json's columns, numbered productId followed by columnId (the app sends
     * them as the article list's channelId / categoryId, and POST article reads the product and the column back).
     */
    private List<Object> categories(Product p) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : array(home, "columns")) {
            list.add(map("categoryName", str(e, "name"), "categoryId", p.id + str(e, "columnId"),
                    "displayTiaoJia", "tiaojia".equals(str(e, "kind")) ? "1" : "0", "columnList", new ArrayList<>()));
        }
        return list;
    }

    /** Whether an id is a product's (a second-level channel). */
    public boolean isProduct(String id) {
        return products.containsKey(id);
    }

    // ---- helpers ----

    private Subscriptions subs(User u) {
        return subscriptions.computeIfAbsent(u.userId, id -> {
            Subscriptions s = new Subscriptions();
            JsonObject seeded = seed.getAsJsonObject("users").getAsJsonObject(String.valueOf(id));
            if (seeded != null) {
                for (JsonElement e : seeded.getAsJsonArray("subscribed")) {
                    if (products.containsKey(e.getAsString())) s.subscribed.add(e.getAsString());
                }
                for (JsonElement e : seeded.getAsJsonArray("hidden")) {
                    if (s.subscribed.contains(e.getAsString())) s.hidden.add(e.getAsString());
                }
            }
            return s;
        });
    }

    /** Runs f on the signed-in user's subscriptions, one request at a time. */
    private Object withSubs(Call c, Function<Subscriptions, Object> f) {
        Subscriptions s = subs(c.requireUser());
        synchronized (s) {
            return f.apply(s);
        }
    }

    private boolean hasChannelRight(Subscriptions s, String id) {
        return store.hasRight("channel:" + id) || id.equals(s.trial);
    }

    private Product product(Call c, String name) {
        String id = c.param(name, "").trim();
        if (id.isEmpty()) throw new ApiError("400", "缺少参数" + name);
        Product p = products.get(id);
        if (p == null) throw new ApiError("205", "产品不存在");
        return p;
    }

    /** The comma-joined ids of productId ("5,9,"); each must be a product the user subscribed. */
    private List<String> subscribedIds(Call c, Subscriptions s) {
        List<String> ids = new ArrayList<>();
        for (String id : c.param("productId", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (!products.containsKey(id.trim())) throw new ApiError("205", "产品不存在");
            if (!s.subscribed.contains(id.trim())) throw new ApiError("205", "未订阅该产品");
            if (!ids.contains(id.trim())) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw new ApiError("400", "缺少参数productId");
        return ids;
    }

    private static Map<String, Object> node(String id, String name, String ancestors, int subscribed) {
        return map("ancestors", ancestors, "code", "P" + id, "id", id, "name", name, "rightType", subscribed, "hasSub", subscribed,
                "treeHeight", ancestors.split(",").length, "subProducts", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean contains(JsonObject o, String key, String value) {
        return array(o, key).contains(new JsonPrimitive(value));
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String fmt(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }

}
