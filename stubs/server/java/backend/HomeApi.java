/*
 * Part of the backend stand-in: the home tab (banners, oil quotes, hot and price-adjustment news, channel tabs and
 * each channel's articles, industry pages, article detail, collections, posters, channel sort orders, global
 * search, messages). Seeded from home.json; the articles are made from the info units of follow.json
 * (articlesPerUnit each, one a day going back from start-up) with the title and text templates of their column.
 * Rights: an article of a paid column (columns[].paid) reads in full only once a test granted "article" or
 * "channel:<id>" (its channel or that channel's parent); otherwise detailInfoByParamClear answers res "0" with
 * title and time only, which the detail screen shows as "no permission". Product search hits have rightType 1
 * once "channel:<id>" was granted.
 * The varieties (industry pages, search, an article's price strip) are home.json's; most are price.json breeds (same
 * id), whose businessId names the breed's first quote as PriceApi numbers them (breedId × 1000 + businessType × 100);
 * the others have none and are left out of the price search.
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
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class HomeApi implements Backend.Api {
    private static final Map<Store, HomeApi> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long DAY = 24L * 3600 * 1000;

    /** An industry channel; the top ones have children (sub-channels), parent is null for them. */
    public static class Channel {
        public String channelId;
        public String channelName;
        String ico;
        List<Channel> children = new ArrayList<>();
        transient Channel parent;
    }

    static class Column {
        int columnId;
        String name;
        String kind;
        boolean paid;
        List<String> titles;
        List<String> paragraphs;
    }

    /** An info unit (信息单元): one column of one sub-channel. */
    public static class Unit {
        public int unitId;
        public String unitName;
        String channelId;
        int columnId;
    }

    static class Variety {
        String varietiesId;
        String varietiesName;
        String channelId;
        String market;
        String spec;
        double price;
        double change;
        int businessId;
        int businessType;
        int twoLevelBusinessType;
    }

    public static class Article {
        public String id;
        public String title;
        public long time;
        public Unit unit;
        Channel channel;
        Column column;
        String summary;
        String content;
        int views;
    }

    private Store store;
    private JsonObject seed;
    private final long startTime = System.currentTimeMillis();
    /** Set by FollowApi when it registers: whose follows the article detail reports. */
    FollowApi follow;
    private final List<Channel> tops = new ArrayList<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, Column> columns = new LinkedHashMap<>();
    private final Map<Integer, Unit> units = new LinkedHashMap<>();
    private final List<Variety> varieties = new ArrayList<>();
    /** Every article, newest first. */
    public final List<Article> articles = new ArrayList<>();
    private final Map<String, Article> byId = new LinkedHashMap<>();
    /** Collected article ids per user, last collected first. */
    public final Map<Long, List<String>> collections = new ConcurrentHashMap<>();
    /** The oil quotes (seed "oil") that oil/current and index/getOilPrice serve; a test may change them. */
    public JsonArray oil;
    /** Sort orders per user: "userId:sortType:parentId" → object ids in order. */
    private final Map<String, List<String>> sortOrders = new ConcurrentHashMap<>();
    private final Map<Long, Long> messagesClearedAt = new ConcurrentHashMap<>();

    /** The HomeApi serving a store (FollowApi and the other groups reach the articles and channels through it). */
    public static HomeApi of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void register(Backend b) {
        store = b.store;
        BY_STORE.put(store, this);
        seed = store.object("home.json");
        oil = seed.getAsJsonArray("oil").deepCopy();
        for (Channel top : Backend.GSON.<List<Channel>>fromJson(seed.get("channels"), new TypeToken<List<Channel>>() { }.getType())) {
            tops.add(top);
            channels.put(top.channelId, top);
            for (Channel sub : top.children) {
                sub.parent = top;
                channels.put(sub.channelId, sub);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("columns")) {
            Column col = Backend.GSON.fromJson(e, Column.class);
            columns.put(col.columnId, col);
        }
        loadVarieties(store.object("price.json"));
        JsonObject followSeed = store.object("follow.json");
        for (JsonElement e : followSeed.getAsJsonArray("units")) {
            Unit unit = Backend.GSON.fromJson(e, Unit.class);
            units.put(unit.unitId, unit);
        }
        generateArticles(followSeed.get("articlesPerUnit").getAsInt());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) collected(Long.parseLong(e.getKey())).add(id.getAsString());
        }

        // C. home feed
        b.on("adv/index/banner", c -> map("advs", store.resolve(seed.get("banners")), "scale", "16:7"));
        b.on("oil/current", c -> map("oil", map("current", oilQuotes())));
        b.on("oil/change", c -> {
            JsonArray rows = seed.getAsJsonArray("oilChange").deepCopy();
            rows.get(2).getAsJsonObject().addProperty("value", LocalDate.now(ZONE).toString());
            return map("rows", rows);
        });
        b.on("oil/report", c -> paged("articles", list(a -> "4".equals(a.channel.parent.channelId), a -> {
            Map<String, Object> m = item(a);
            m.put("content", a.summary);
            return m;
        }), c, 15));
        b.on("article/getHotArticle", c -> map(
                "express", articles.stream().filter(a -> "express".equals(a.column.kind)).limit(3).map(this::item).collect(Collectors.toList()),
                "articles", byViews().filter(a -> !"express".equals(a.column.kind)).limit(5).map(this::item).collect(Collectors.toList())));
        b.on("article/list/tiaojia", c -> {
            List<String> ids = ids(c.param("channelIds", ""));
            return paged("articles", list(a -> "tiaojia".equals(a.column.kind) && matches(a.title, c.param("keyword", ""))
                    && (ids.isEmpty() || ids.contains(a.channel.channelId) || ids.contains(a.channel.parent.channelId)), this::item), c, 15);
        });
        b.on("article/tiaojia", c -> paged("articles", list(a -> "tiaojia".equals(a.column.kind) && matches(a.title, c.param("keyword", ""))
                && inColumn(a, c.param("columnId", "")) && inColumn(a, c.param("categoryId", "")), this::item), c, 15));
        b.on("index/getChannelTabs", this::channelTabs);
        b.on("index/getArticles", c -> {
            Channel ch = channel(required(c, "channelId"));
            Map<String, Object> page = paged("articles", list(a -> a.channel == ch || a.channel.parent == ch, this::item), c, 15);
            page.put("adv", c.intParam("pageNum", 1) > 1 ? new ArrayList<>() : advs(ch, true));
            return page;
        });
        b.on("article/hotArticleList", c -> paged("articles", byViews().map(a -> {
            Map<String, Object> m = item(a);
            m.put("publishTime", String.valueOf(a.time)); // HotInfoAdapter reads it as epoch milliseconds
            return m;
        }).collect(Collectors.toList()), c, 15));
        b.on("article/getHotImgList", c -> paged("hotImages", list(a -> Integer.parseInt(a.id) % 4 == 0, a -> {
            Map<String, Object> m = item(a);
            m.put("titlePictureUrl", store.image("article-" + a.id));
            return m;
        }), c, 15));
        // the types article/topnews filters by: the columns
        b.on("article/topnews/type", c -> map("types", columns.values().stream().map(col -> map("type", col.columnId, "typeName", col.name))
                .collect(Collectors.toList())));
        b.on("article/topnews", c -> {
            int type = c.intParam("type", 0);
            return paged("articles", list(a -> (type == 0 || a.column.columnId == type) && matches(a.title, c.param("keyword", "")), this::item), c, 15);
        });
        // the older home (HomePresenter): channels with their latest articles, and the module grid
        b.on("market/index", c -> map("channels", tops.stream().map(top -> map("name", top.channelName, "ico", store.resolve(new JsonPrimitive(top.ico)),
                "articles", articles.stream().filter(a -> a.channel.parent == top).limit(3).map(this::item).collect(Collectors.toList())))
                .collect(Collectors.toList())));
        b.on("index/module", c -> map("modules", store.resolve(seed.get("modules"))));
        b.on("index/search", c -> paged("articles", list(a -> matches(a.title, c.param("keyword", "")), this::item), c, 15));

        // C. industry channel page
        b.on("index/getOilPrice", c -> {
            Channel top = top(channel(required(c, "channelId")));
            return map("oil", map("current", oilQuotes(), "desc", seed.get("oilDesc")),
                    "mainPrice", varietiesOf(top).stream().map(v -> map("channelId", v.channelId, "varietiesId", Integer.parseInt(v.varietiesId),
                            "internalMarketName", v.market, "marketPriceValue", number(v.price), "specificationsName", v.spec,
                            "varietiesName", v.varietiesName, "riseOrFall", (int) Math.signum(v.change))).collect(Collectors.toList()),
                    "advs", advs(top, false));
        });
        b.on("index/getBreedSummarize", c -> map("datetime", startTime, "breedList", varietiesOf(top(channel(required(c, "channelId")))).stream()
                .map(v -> map("varietiesId", v.varietiesId, "varietiesName", v.varietiesName, "businessType", String.valueOf(Math.max(1, v.businessType))))
                .collect(Collectors.toList())));
        // an industry's hot products are its products (its sub-channels, as in ProductApi), the first marked "hot", the second "new"
        b.on("product/hotProducts", c -> {
            List<Channel> subs = top(channel(required(c, "firstChannelId"))).children;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < subs.size(); i++) list.add(map("id", Long.parseLong(subs.get(i).channelId), "name", subs.get(i).channelName, "showType", i == 0 ? 2 : i == 1 ? 1 : 0));
            return map("channels", list);
        });

        // C. article detail, collections, sharing, sort orders
        // {id} would also take article/collect and the other article/... paths, so the id is digits only
        b.on("article/(?<id>\\d+)", this::articleDetail);
        b.on("article/detailInfoByParamClear", this::articleDetailMore);
        b.on("article/collect", c -> {
            List<String> list = collected(c.requireUser().userId);
            String id = article(required(c, "articleId")).id;
            synchronized (list) {
                list.remove(id);
                list.add(0, id);
            }
            return null;
        });
        b.on("article/uncollect", c -> {
            collected(c.requireUser().userId).remove(article(required(c, "articleId")).id);
            return null;
        });
        b.on("user/collectArticle", c -> {
            List<String> ids = collected(c.requireUser().userId);
            List<Object> list = new ArrayList<>();
            synchronized (ids) {
                for (String id : ids) list.add(item(byId.get(id)));
            }
            return paged("articles", list, c, 15);
        });
        b.on("article/posterList", c -> {
            JsonElement posters = seed.getAsJsonObject("posters").get(c.param("articleType", "1"));
            return map("posterList", posters == null ? new JsonArray() : store.resolve(posters));
        });
        b.on("common/sortByUserId", this::sort);

        // C. search
        b.on("search/hot/thing", c -> map("hotThing", seed.get("hotSearch")));
        b.on("search/global", this::search);

        // I. messages: the articles of the units the user follows, until cleared
        b.on("sms/my", c -> {
            User u = c.requireUser();
            long clearedAt = messagesClearedAt.getOrDefault(u.userId, 0L);
            return paged("articles", list(a -> a.time > clearedAt && follows(u).contains(a.unit.unitId), this::item), c, 15);
        });
        b.on("sms/clear", c -> {
            messagesClearedAt.put(c.requireUser().userId, System.currentTimeMillis());
            return null;
        });
    }

    // ---- what other groups may read ----

    public Article article(String id) {
        Article a = id == null ? null : byId.get(id);
        if (a == null) throw new ApiError("404", "文章不存在或已下架");
        return a;
    }

    public Unit unit(String id) {
        Unit unit = null;
        try {
            unit = units.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // not an id
        }
        if (unit == null) throw new ApiError("404", "信息单元不存在");
        return unit;
    }

    public List<Unit> units() {
        return new ArrayList<>(units.values());
    }

    /** The sort order a user saved (common/sortByUserId) for a sort type and parent, or an empty list. */
    public List<String> sortOrder(long userId, int sortType, String parentId) {
        return sortOrders.getOrDefault(userId + ":" + sortType + ":" + parentId, Collections.emptyList());
    }

    /** An article as the list beans (ArticlesBean, InformationBean, HomeHotMsgBean) read it. */
    public Map<String, Object> item(Article a) {
        String column = String.valueOf(a.column.columnId);
        return map("id", a.id, "title", a.title, "url", "https://news.example/article/" + a.id + ".html", "publishTime", text(a.time),
                "columnId", column, "cloumnId", column, "unitId", String.valueOf(a.unit.unitId), "articleSummary", a.summary,
                "time", a.time, "timeStamp", a.time);
    }

    // ---- endpoints ----

    private Object channelTabs(Call c) {
        String parentId = parent(c.param("parentId", "0"));
        List<Channel> list = new ArrayList<>("0".equals(parentId) ? tops : channel(parentId).children);
        User u = c.user();
        if (u != null) {
            List<String> order = sortOrder(u.userId, 1, parentId);
            list.sort(Comparator.comparingInt(ch -> order.contains(ch.channelId) ? order.indexOf(ch.channelId) : Integer.MAX_VALUE));
        }
        List<Object> tabs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) tabs.add(map("channelId", list.get(i).channelId, "channelName", list.get(i).channelName, "order", String.valueOf(i)));
        return map("channelList", tabs);
    }

    private Object sort(Call c) {
        User u = c.requireUser();
        int sortType = c.intParam("sortType", 0);
        String parentId = parent(c.param("parentId", "0"));
        List<String> ids = ids(required(c, "objectId"));
        if (sortType == 1) {
            List<Channel> allowed = "0".equals(parentId) ? tops : channel(parentId).children;
            for (String id : ids) {
                if (allowed.stream().noneMatch(ch -> ch.channelId.equals(id))) throw new ApiError("400", "排序对象不属于该频道");
            }
        }
        sortOrders.put(u.userId + ":" + sortType + ":" + parentId, ids);
        return "排序成功";
    }

    private Object articleDetail(Call c) {
        Article a = article(c.pathVar("id"));
        User u = c.user();
        return map("unitId", String.valueOf(a.unit.unitId), "unitName", a.unit.unitName,
                "hasSub", u != null && follows(u).contains(a.unit.unitId) ? 1 : 2,
                "hasCollect", u != null && collected(u.userId).contains(a.id) ? 1 : 2);
    }

    private Object articleDetailMore(Call c) {
        Article a = article(required(c, "articleId"));
        boolean open = !a.column.paid || store.hasRight("article") || store.hasRight("channel:" + a.channel.channelId)
                || store.hasRight("channel:" + a.channel.parent.channelId);
        Map<String, Object> m = map("res", open ? "1" : "0", "channelName", a.channel.channelName, "title", a.title,
                "publishTime", text(a.time), "articlePublishTime", a.time, "source", "行业资讯中心",
                "shareUrl", "https://news.example/share/article/" + a.id + ".html", "simpleUrl", "https://news.example/s/" + a.id,
                "relatedContent", articles.stream().filter(x -> x.unit == a.unit && x != a).limit(3)
                        .map(x -> map("title", x.title, "publishTime", text(x.time))).collect(Collectors.toList()));
        if (!open) return m;
        List<Object> ads = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("advs")) {
            JsonObject adv = e.getAsJsonObject();
            if (ids(adv.get("showChannels").getAsString()).contains(a.channel.parent.channelId)) {
                ads.add(map("description", adv.get("title").getAsString(), "url", adv.get("link").getAsString()));
            }
        }
        m.put("content", a.content);
        m.put("author", "资讯编辑部");
        m.put("authorPhone", "021-60000001");
        m.put("authorMonitor", "质量监督员");
        m.put("authorMonitorPhone", "021-60000002");
        m.put("complainant", "客服中心");
        m.put("complaintsHotline", store.object("account.json").has("hotline") ? store.object("account.json").get("hotline").getAsString() : "");
        m.put("disclaimer", "本文仅供参考，不构成任何交易建议。");
        m.put("advArray", ads);
        m.put("embedAdvert", ads.isEmpty() ? null : ads.get(0));
        if ("daily".equals(a.column.kind)) {
            for (Variety v : varieties) {
                if (v.channelId.equals(a.channel.channelId)) {
                    m.put("priceChannelId", Integer.parseInt(v.channelId));
                    m.put("varietiesName", v.varietiesName);
                    m.put("dataValue", number(v.price));
                    m.put("dataRate", rate(v));
                    break;
                }
            }
        }
        return m;
    }

    /** search/global: type 1 products, 2 price breeds, 3 articles (paged, date range), 4 all of them. */
    private Object search(Call c) {
        String keyword = c.param("keyword", "").trim();
        String from = c.param("startTime", "");
        String to = c.param("endTime", "");
        List<Object> found = list(a -> matches(a.title, keyword) && (from.isEmpty() || date(a.time).compareTo(from) >= 0)
                && (to.isEmpty() || date(a.time).compareTo(to) <= 0), a -> {
            String column = String.valueOf(a.column.columnId);
            return map("id", a.id, "columnId", column, "cloumnId", column, "title", a.title, "highLightTitle", keyword, "publishTime", a.time);
        });
        List<Object> products = new ArrayList<>();
        for (Channel top : tops) {
            for (Channel sub : top.children) {
                if (!keyword.isEmpty() && (matches(sub.channelName, keyword) || matches(top.channelName, keyword))) {
                    products.add(map("id", Long.parseLong(sub.channelId), "name", sub.channelName, "productName", top.channelName,
                            "rightType", store.hasRight("channel:" + sub.channelId) ? 1 : 0, "hidden", false));
                }
            }
        }
        List<Variety> breeds = keyword.isEmpty() ? new ArrayList<>() : varieties.stream().filter(v -> v.businessId != 0
                && (matches(v.varietiesName, keyword) || matches(channels.get(v.channelId).channelName, keyword))).collect(Collectors.toList());
        switch (c.intParam("type", 4)) {
            case 1:
                return map("products", products);
            case 2:
                return map("prices", map("priceFilter", breeds.stream().map(v -> map("varietiesName", v.varietiesName,
                        "varietiesId", v.varietiesId)).collect(Collectors.toList())));
            case 3:
                return map("articles", paged("articleSearchList", found, c, 20));
            case 4:
                return map("products", products, "articles", map("articleSearchList", Store.page(found, 1, 10)),
                        "varietiesPrices", breeds.stream().map(v -> map("varietiesId", Integer.parseInt(v.varietiesId), "varietiesName", v.varietiesName,
                                "businessId", v.businessId, "businessType", v.businessType, "twoLevelBusinessType", v.twoLevelBusinessType,
                                "indexPriceType", v.businessType == 2 ? 4 : 1,
                                "dataDate", priceDate(), "dataValue", number(v.price), "dataRiseOrFall", number(v.change),
                                // the search's price row puts the "%" after the rate itself
                                "dataRate", rate(v).replace("%", "")))
                                .collect(Collectors.toList()));
            default:
                throw new ApiError("400", "参数type错误");
        }
    }

    // ---- data ----

    private void generateArticles(int perUnit) {
        JsonObject words = seed.getAsJsonObject("words");
        long newest = System.currentTimeMillis() / 60000 * 60000 - 10 * 60000;
        int u = 0;
        for (Unit unit : units.values()) {
            Column column = columns.get(unit.columnId);
            for (int k = 0; k < perUnit; k++) {
                Article a = new Article();
                a.id = String.valueOf(unit.unitId * 100 + k);
                a.unit = unit;
                a.channel = channels.get(unit.channelId);
                a.column = column;
                a.time = newest - k * DAY - u * 23 * 60000L;
                a.views = (u * 37 + k * 53) % 400 + (perUnit - k) * 100;
                int seedNo = u + k;
                a.title = fill(column.titles.get(k % column.titles.size()), a, words, seedNo, k);
                StringBuilder html = new StringBuilder();
                for (String p : column.paragraphs) html.append("<p>").append(fill(p, a, words, seedNo, k)).append("</p>");
                a.summary = fill(column.paragraphs.get(0), a, words, seedNo, k);
                a.content = html.toString();
                articles.add(a);
                byId.put(a.id, a);
            }
            u++;
        }
        articles.sort(Comparator.comparingLong((Article a) -> a.time).reversed());
    }

    /** home.json's varieties; those that are price.json breeds get the id of the breed's first quote there. */
    private void loadVarieties(JsonObject price) {
        Map<String, JsonObject> breeds = new LinkedHashMap<>();
        if (price.has("breeds")) {
            for (JsonElement e : price.getAsJsonArray("breeds")) breeds.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("varieties")) {
            Variety v = Backend.GSON.fromJson(e, Variety.class);
            JsonObject br = breeds.get(v.varietiesId);
            if (br != null) {
                // PriceApi's quotes of a breed: one per market (every market when none are named), per company, per port
                boolean markets = !br.has("markets") || br.getAsJsonArray("markets").size() > 0;
                v.businessType = markets ? 1 : br.has("companies") ? 2 : 4;
                v.twoLevelBusinessType = v.businessType == 4 ? 41 : 0;
                v.businessId = Integer.parseInt(v.varietiesId) * 1000 + v.businessType * 100;
            }
            varieties.add(v);
        }
    }

    private static String fill(String template, Article a, JsonObject words, int seedNo, int k) {
        LocalDate day = Instant.ofEpochMilli(a.time).atZone(ZONE).toLocalDate();
        String trend = pick(words, "trends", seedNo + k);
        String dir = trend.contains("涨") || trend.contains("强") ? "上调" : trend.contains("下") || k % 3 == 0 ? "下调" : "上调";
        return template.replace("{name}", a.channel.channelName)
                .replace("{date}", day.getMonthValue() + "月" + day.getDayOfMonth() + "日")
                .replace("{region}", pick(words, "regions", seedNo))
                .replace("{company}", pick(words, "companies", seedNo + 1))
                .replace("{trend}", trend)
                .replace("{theme}", pick(words, "themes", seedNo))
                .replace("{dir}", dir)
                .replace("{delta}", String.valueOf(50 + (seedNo * 7 + k * 13) % 10 * 10));
    }

    private static String pick(JsonObject words, String name, int i) {
        JsonArray list = words.getAsJsonArray(name);
        return list.get(i % list.size()).getAsString();
    }

    private List<Object> oilQuotes() {
        List<Object> list = new ArrayList<>();
        String now = Instant.now().atZone(ZONE).format(TIME);
        for (JsonElement e : oil) {
            JsonObject q = e.getAsJsonObject();
            BigDecimal price = q.get("price").getAsBigDecimal();
            BigDecimal raise = q.get("raise").getAsBigDecimal();
            String sign = raise.signum() > 0 ? "+" : "";
            double percent = raise.doubleValue() * 100 / (price.doubleValue() - raise.doubleValue());
            list.add(map("title", q.get("title").getAsString(), "price", price.toPlainString(), "raise", sign + raise.toPlainString(),
                    "raisePercent", sign + String.format("%.2f%%", percent), "date", now.substring(0, 10), "time", now.substring(11)));
        }
        return list;
    }

    /** The channel's adverts: as InformationListModel.AdvBean (feed) or OilPriceModel.AdvsBean (industry page). */
    private List<Object> advs(Channel ch, boolean feed) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("advs")) {
            JsonObject adv = e.getAsJsonObject();
            if (!ids(adv.get("showChannels").getAsString()).contains(top(ch).channelId)) continue;
            String pic = store.resolve(adv.get("picUrl")).getAsString();
            list.add(feed ? map("advertId", adv.get("id").getAsLong(), "title", adv.get("title").getAsString(), "advertDesc", adv.get("desc").getAsString(),
                    "imageUrl", Collections.singletonList(pic), "imageLink", adv.get("link").getAsString(), "createTime", startTime)
                    : map("id", adv.get("id").getAsLong(), "link", adv.get("link").getAsString(), "picUrl", pic, "showChannels", adv.get("showChannels").getAsString()));
        }
        return list;
    }

    private List<Variety> varietiesOf(Channel top) {
        return varieties.stream().filter(v -> channels.get(v.channelId).parent == top).collect(Collectors.toList());
    }

    private java.util.stream.Stream<Article> byViews() {
        return articles.stream().sorted(Comparator.comparingInt((Article a) -> a.views).reversed());
    }

    /** The articles (newest first) that pass the filter, each turned into its answer. */
    private List<Object> list(Predicate<Article> filter, java.util.function.Function<Article, Object> answer) {
        return articles.stream().filter(filter).map(answer).collect(Collectors.toList());
    }

    private Channel channel(String id) {
        Channel ch = id == null ? null : channels.get(id);
        if (ch == null) throw new ApiError("404", "频道不存在");
        return ch;
    }

    private static Channel top(Channel ch) {
        return ch.parent == null ? ch : ch.parent;
    }

    /** The 推荐 tab (channel "1", made on the client) sorts the same top-level channels as parent "0". */
    private static String parent(String parentId) {
        return "1".equals(parentId) || "null".equals(parentId) ? "0" : parentId;
    }

    private static boolean inColumn(Article a, String id) {
        return id.isEmpty() || id.equals(String.valueOf(a.column.columnId)) || id.equals(a.channel.channelId) || id.equals(a.channel.parent.channelId);
    }

    List<String> collected(long userId) {
        return collections.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private java.util.Set<Integer> follows(User u) {
        return follow == null ? Collections.emptySet() : follow.follows(u.userId);
    }

    // ---- small helpers (FollowApi uses them too) ----

    static Map<String, Object> paged(String key, List<?> all, Call c, int defaultSize) {
        int size = c.intParam("pageSize", defaultSize);
        if (size <= 0) size = defaultSize;
        int num = Math.max(1, c.intParam("pageNum", 1));
        return map(key, Store.page(all, num, size), "pageNum", num, "pages", (all.size() + size - 1) / size);
    }

    static boolean matches(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    static String text(long time) {
        return Instant.ofEpochMilli(time).atZone(ZONE).format(TIME);
    }

    private static String date(long time) {
        return text(time).substring(0, 10);
    }

    /** The day the latest prices are from: today, or the Friday before a weekend. */
    private static String priceDate() {
        LocalDate d = LocalDate.now(ZONE);
        while (d.getDayOfWeek().getValue() > 5) d = d.minusDays(1);
        return d.toString();
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String rate(Variety v) {
        return String.format("%.2f%%", v.change * 100 / (v.price - v.change));
    }

    private static List<String> ids(String joined) {
        return Arrays.stream(joined.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    static String required(Call c, String name) {
        String value = c.param(name);
        if (value == null || value.isEmpty()) throw new ApiError("400", "缺少参数" + name);
        return value;
    }

}
