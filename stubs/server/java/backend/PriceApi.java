/*
 * Part of the backend stand-in: the price center (价格中心). Channels and breeds, the price list with its filters, sort and
 * paging, price details and curves, pins, follows, compare lists and alerts (kept per user), leaderboards, indices, the
 * market summary, the regional map and the weekly price-fluctuation / chain-analysis topics. Seeded from price.json
 * (channel tree, regions, provinces, markets, companies and breeds; a breed without "markets" is quoted in every market).
 * Each breed gives one quote (businessId) per market (市场价), per company (出厂价) and per port (国际价); every price is
 * worked out in code from the quote's base price and the date, on weekdays only.
 * Rights: "price" gives price power on every breed, "price:<breedId>" on one breed; without power prices read "无权限".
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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PriceApi implements Backend.Api {
    private static final String NO_POWER = "无权限";
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** indexPriceType → name. */
    private static final String[] TYPE_NAMES = {"", "中间价", "最高价", "最低价", "出厂价"};
    private static final String[] QUARTERS = {"第一季度", "第二季度", "第三季度", "第四季度"};
    private static final Map<Integer, String> BUSINESS_TYPES = Map.of(1, "市场价", 2, "出厂价", 4, "国际价");
    private static final Map<Integer, String> PORTS = Map.of(41, "CFR中国", 42, "FOB新加坡");
    private static final double USD_CNY = 7.1;
    private static final int MAX_TOPS = 10;
    private static final int MAX_COMPARE = 10;
    private static final int TOPIC_WEEKS = 26;

    /** A breed (品种) as seeded. */
    static class Breed {
        String id;
        String name;
        String alias;
        String channelId;
        String unit;
        double base;
        List<String> specs;
        List<Integer> markets;
        List<Integer> companies;
        Intl intl;
        transient List<Quote> quotes;
        transient Quote benchmark;

        static class Intl {
            double base;
            String unit = "美元/吨";
        }
    }

    /** One priced row: a breed in one market, at one company or at one port. */
    static class Quote {
        int id;
        int bt;
        int two;
        int period;
        int mainType;
        int regionId;
        int provinceId;
        int placeId;
        int specId;
        Breed breed;
        String spec;
        String place;
        String subTitle;
        String regionName = "";
        String provinceName = "";
        String unit;
        double base;
        double step;

        int[] types() {
            return bt == 1 ? new int[]{1, 2, 3} : new int[]{mainType};
        }
    }

    /** One point of a series: the value of a period (its last priced day) and of the period before. */
    static class Pt {
        final LocalDate date;
        final double value;
        Double prev;

        Pt(LocalDate date, double value, Double prev) {
            this.date = date;
            this.value = value;
            this.prev = prev;
        }

        double rate() {
            return prev == null || prev == 0 ? 0 : (value - prev) / prev * 100;
        }
    }

    /** What one user keeps: pins, follows, the compare list and alert rules, each keyed "businessId:indexPriceType". */
    static class UserState {
        final Set<String> tops = new LinkedHashSet<>();
        final Map<String, Long> follows = new LinkedHashMap<>();
        final Map<Long, String> compare = new LinkedHashMap<>();
        final Map<Long, Rule> rules = new LinkedHashMap<>();
    }

    static class Rule {
        long id;
        String key;
        int rise;
        int fall;
        String priceUpper;
        String priceLower;
        String rateUpper;
        String rateLower;
        LocalDate since;
        long created;
    }

    private Store store;
    private Backend backend;
    private final List<JsonObject> topChannels = new ArrayList<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<Integer, String> regions = new HashMap<>();
    private final Map<Integer, Integer> provinceRegion = new HashMap<>();
    private final Map<Integer, String> provinceNames = new HashMap<>();
    private final Map<Integer, Object[]> markets = new LinkedHashMap<>();
    private final Map<Integer, Object[]> companies = new LinkedHashMap<>();
    private final Map<String, Breed> breeds = new LinkedHashMap<>();
    private final Map<Integer, Quote> quotes = new LinkedHashMap<>();
    public final Map<Long, UserState> states = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    /** Price-list snapshots: the row order a first page was cut from, so later pages page the same order. */
    private final Map<String, List<Integer>> snapshots = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<Integer>> eldest) {
            return size() > 200;
        }
    };

    @Override
    public void register(Backend b) {
        backend = b;
        store = b.store;
        load(store.object("price.json"));

        // channels and breeds
        b.on("price/top-channel", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject ch : topChannels) list.add(map("id", str(ch, "id"), "name", str(ch, "name"), "selected", false));
            return list;
        });
        b.on("price/channel-tree", c -> {
            JsonObject ch = channel(required(c, "parentId"));
            List<Object> list = new ArrayList<>();
            for (JsonObject child : children(ch)) list.add(tree(child));
            return list;
        });
        b.on("price/channel-breeds", c -> {
            String id = str(channel(required(c, "id")), "id");
            List<Object> list = new ArrayList<>();
            for (Breed br : breeds.values()) if (under(br.channelId, id)) list.add(breedItem(br));
            return list;
        });
        b.on("price/subscribe-breeds", c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (Breed br : breeds.values()) if (power(u, br)) list.add(breedItem(br));
            return list;
        });
        b.on("price/search-fuzzy-breeds", c -> {
            String key = c.param("fuzzyName", "").trim().toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Breed br : breeds.values()) {
                if (!key.isEmpty() && (br.name.toLowerCase().contains(key) || br.alias.toLowerCase().contains(key))) list.add(breedItem(br));
            }
            return list;
        });
        b.on("price/getBusinessTypeByVarietiesId", c -> map("businessList", businessTypes(breed(required(c, "varietiesId")))));

        // the price list and the actions on its rows
        b.on("price/breed-price-list", this::priceList);
        b.on("price/newTop", c -> {
            User u = c.requireUser();
            Quote q = quote(c);
            String key = key(q, priceType(c, q));
            boolean on = "1".equals(required(c, "topType"));
            if (on) requirePower(u, q);
            UserState st = state(u);
            synchronized (st) {
                if (on && !st.tops.contains(key) && st.tops.stream().filter(k -> quotes.get(id(k)).breed == q.breed).count() >= MAX_TOPS) {
                    throw new ApiError("400", "每个品种最多置顶" + MAX_TOPS + "条");
                }
                if (on) st.tops.add(key);
                else st.tops.remove(key);
            }
            throw done(on ? "置顶成功" : "已取消置顶");
        });
        b.on("price/newFollow", c -> {
            User u = c.requireUser();
            Quote q = quote(c);
            String key = key(q, priceType(c, q));
            boolean on = "1".equals(required(c, "followType"));
            if (on) requirePower(u, q);
            UserState st = state(u);
            synchronized (st) {
                if (on) st.follows.putIfAbsent(key, System.currentTimeMillis());
                else st.follows.remove(key);
            }
            throw done(on ? "关注成功" : "已取消关注");
        });
        b.on("price/newFollowList", c -> {
            User u = c.requireUser();
            List<String> keys;
            UserState st = state(u);
            synchronized (st) {
                keys = new ArrayList<>(st.follows.keySet());
            }
            Collections.reverse(keys);
            int pageSize = Math.max(1, c.intParam("pageSize", 20));
            int pageNum = Math.max(1, c.intParam("pageNum", 1));
            List<Object> rows = new ArrayList<>();
            for (String k : Store.page(keys, pageNum, pageSize)) {
                Quote q = quotes.get(id(k));
                rows.add(row(q, type(k), 0, latest(), power(u, q.breed), st));
            }
            return map("pageNum", pageNum, "total", keys.size(), "pages", pages(keys.size(), pageSize), "searchPrices", rows);
        });

        // compare lists
        b.on("price/set-compare", c -> {
            User u = c.requireUser();
            Quote q = quote(c);
            String key = key(q, priceType(c, q));
            UserState st = state(u);
            if ("1".equals(required(c, "operateType"))) {
                requirePower(u, q);
                synchronized (st) {
                    addCompare(st, key);
                }
            } else {
                synchronized (st) {
                    st.compare.values().remove(key);
                }
            }
            return true;
        });
        b.on("price/userComparePriceList", c -> {
            User u = c.requireUser();
            UserState st = state(u);
            Quote named = quotes.get(parseInt(c.param("businessId"), -1));
            // the detail page opens the compare page with its own price: it joins the list
            if (named != null && power(u, named.breed)) {
                String key = key(named, priceType(c, named));
                synchronized (st) {
                    if (st.compare.size() < MAX_COMPARE) addCompare(st, key);
                }
            }
            List<Object> items = new ArrayList<>();
            synchronized (st) {
                for (Map.Entry<Long, String> e : st.compare.entrySet()) {
                    Quote q = quotes.get(id(e.getValue()));
                    items.add(map("id", String.valueOf(e.getKey()), "varietiesName", q.breed.name, "businessId", String.valueOf(q.id),
                            "businessType", String.valueOf(q.bt), "twoLevelBusinessType", String.valueOf(q.two),
                            "indexPriceType", String.valueOf(type(e.getValue())), "classification", BUSINESS_TYPES.get(q.bt),
                            "info", String.join("-", q.spec, q.subTitle.replace("·", "-"), TYPE_NAMES[type(e.getValue())]),
                            "hasPricePower", power(u, q.breed), "isSelected", false));
                }
            }
            return map("priceItems", items);
        });
        b.on("price/delUserComparePrice", c -> {
            UserState st = state(c.requireUser());
            int removed = 0;
            synchronized (st) {
                for (String id : required(c, "ids").split(",")) {
                    if (st.compare.remove(parseLong(id.trim())) != null) removed++;
                }
            }
            if (removed == 0) throw new ApiError("404", "对比项不存在");
            return "删除成功";
        });
        b.on("price/getMultiCurve", this::multiCurve);

        // one price: newest values, curves, calendar
        b.on("price/getIndexNewestPrice", this::newestPrice);
        b.on("price/querySingleCurve", this::singleCurve);
        b.on("price/annual-curve", this::annualCurve);
        b.on("price/calendar/rise-fall", c -> {
            Quote q = quote(c);
            int type = priceType(c, q);
            YearMonth month;
            try {
                month = YearMonth.parse(required(c, "dataDate").substring(0, 7));
            } catch (RuntimeException e) {
                throw new ApiError("400", "日期格式错误");
            }
            Map<String, Integer> days = new TreeMap<>();
            if (!power(c.user(), q.breed)) return days;
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(latest()); d = d.plusDays(1)) {
                if (!priced(q, d)) continue;
                Pt p = point(q, type, 0, d);
                days.put(d.toString(), p.prev == null ? 0 : (int) Math.signum(p.value - p.prev));
            }
            return days;
        });

        // alerts
        b.on("price/warn/detail", c -> {
            User u = c.requireUser();
            Quote q = quote(c);
            int type = priceType(c, q);
            Pt p = point(q, type, 0, date(c, "dataDate"));
            boolean power = power(u, q.breed);
            Rule r = rule(state(u), key(q, type));
            return map("title", q.breed.name + " " + q.spec + " " + q.subTitle, "unitName", q.unit, "date", p.date.toString(),
                    "priceValue", power ? fmt(q, p.value) : NO_POWER, "dataRate", power ? rate(p) : "-",
                    "dataRiseOrFall", power ? change(q, p) : "-", "indexPriceType", type, "twoLevelBusinessType", q.two,
                    "enableRiseWarn", r == null ? 0 : r.rise, "enableFallWarn", r == null ? 0 : r.fall,
                    "priceUpperLimit", r == null ? "" : r.priceUpper, "priceLowerLimit", r == null ? "" : r.priceLower,
                    "rateUpperLimit", r == null ? "" : r.rateUpper, "rateLowerLimit", r == null ? "" : r.rateLower);
        });
        b.on("price/warn/setting", this::warnSetting);
        b.on("price/warn/setting/list", c -> {
            User u = c.requireUser();
            List<Object> list = new ArrayList<>();
            for (Rule r : rules(state(u))) {
                Quote q = quotes.get(id(r.key));
                Map<String, Object> m = warnRow(u, q, type(r.key), point(q, type(r.key), 0, latest()));
                m.put("warnRuleId", r.id);
                m.put("warnTime", r.created);
                m.put("reason", ruleText(r));
                list.add(m);
            }
            return list;
        });
        b.on("price/warn/trigger/list", c -> triggers(c.requireUser()));
        b.on("price/warn/delete", c -> {
            UserState st = state(c.requireUser());
            synchronized (st) {
                if (st.rules.remove(parseLong(required(c, "warnRuleId"))) == null) throw new ApiError("404", "预警不存在");
            }
            return null;
        });

        // leaderboards, indices, summaries
        b.on("price/index/rankHeads", c -> map("heads", rankHeads(rankId(c))));
        b.on("price/index/rankPrices", this::rankPrices);
        b.on("price/oilProductIndex", c -> {
            List<Object> list = new ArrayList<>();
            JsonObject oil = channel("11");
            for (Breed br : breeds.values()) {
                if (under(br.channelId, "11")) list.add(report(str(oil, "name") + "价格指数", br.name + "指数", List.of(br.benchmark), false));
            }
            list.add(report(str(oil, "name") + "价格指数", str(oil, "name") + "综合指数", benchmarks("11"), false));
            return map("list", list, "pages", 1);
        });
        b.on("price/marketIndex", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject ch : topChannels) {
                // the card's title names the index group the company index list is asked for (e.g. 能源指数)
                Map<String, Object> r = report(str(ch, "name") + "指数", str(ch, "name"), benchmarks(str(ch, "id")), false);
                List<Object> parts = new ArrayList<>();
                for (Breed br : breeds.values()) {
                    if (under(br.channelId, str(ch, "id"))) parts.add(exponent(br.name, List.of(br.benchmark), latest()));
                }
                r.put("data", parts);
                list.add(r);
            }
            return map("list", list, "pages", 1);
        });
        b.on("price/companyIndex/list", c -> {
            String key = c.param("titleName", "").trim();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> co : companies.entrySet()) {
                String name = (String) co.getValue()[0];
                List<Quote> members = new ArrayList<>();
                for (Quote q : quotes.values()) if (q.bt == 2 && q.placeId == co.getKey()) members.add(q);
                // titleName is a company name or an index group: the top channel (+指数) of a breed the company quotes
                if (members.isEmpty() || !name.contains(key) && members.stream().noneMatch(q -> key.equals(topName(q.breed.channelId) + "指数"))) continue;
                Map<String, Object> r = report(name, name + "出厂价格指数", members, true);
                List<Object> parts = new ArrayList<>();
                for (Quote q : members) parts.add(exponent(q.breed.name + " " + q.spec, List.of(q), latest()));
                r.put("data", parts);
                list.add(r);
            }
            int pageSize = Math.max(1, c.intParam("pageSize", 10));
            return map("list", Store.page(list, c.intParam("pageNum", 1), pageSize), "pages", pages(list.size(), pageSize));
        });
        b.on("index/getMarketSummarize", c -> marketSummary());
        b.on("price/rank/list", c -> {
            List<Quote> all = new ArrayList<>();
            for (Quote q : quotes.values()) if (q.bt == 1) all.add(q);
            return map("dayPriceRankRiseList", rankList(all, 0, true), "dayPriceRankFallList", rankList(all, 0, false),
                    "weekPriceRankRiseList", rankList(all, 1, true), "weekPriceRankFallList", rankList(all, 1, false));
        });
        b.on("price/getPriceList", this::productPrices);
        b.on("price/dataMap", this::dataMap);

        // weekly topics: price fluctuations (specialType 2) and chain analysis (the rest)
        b.on("specialManage/list", c -> {
            int type = parseInt(c.param("specialType", "1"), 0);
            if (type != 1 && type != 2) throw new ApiError("400", "专题类型错误");
            List<Object> list = new ArrayList<>();
            LocalDate monday = newestTopicWeek();
            for (int i = 0; i < TOPIC_WEEKS; i++) {
                Map<String, Object> t = topic(monday.minusWeeks(i), type);
                t.put("hotSpotList", t.remove("currentList"));
                t.remove("createTime");
                list.add(t);
            }
            int pageSize = Math.max(1, c.intParam("pageSize", 20));
            int pageNum = Math.max(1, c.intParam("pageNum", 1));
            return map("pageNum", pageNum, "pages", pages(list.size(), pageSize), "specialManageList", Store.page(list, pageNum, pageSize));
        });
        b.on("specialManage/cardsInfo", c -> {
            int id = parseInt(required(c, "specialManageId"), -1);
            return topic(topicWeek(id), id % 10);
        });
        b.on("priceTopic/getPriceAnalysis", c -> priceAnalysis(fluctuationWeek(c)));
        b.on("priceTopic/getRankingList", c -> {
            LocalDate end = weekEnd(fluctuationWeek(c));
            int dir = parseInt(required(c, "type"), 0);
            if (dir != 1 && dir != -1) throw new ApiError("400", "榜单类型错误");
            List<Breed> list = new ArrayList<>(breeds.values());
            int[] tts = {1, 3, 4, 6};
            String[] names = {"week", "month", "quarter", "halfYear"};
            List<List<Map<String, Object>>> columns = new ArrayList<>();
            for (int tt : tts) {
                List<Map<String, Object>> col = new ArrayList<>();
                list.stream().map(br -> new Object[]{br, point(br.benchmark, br.benchmark.mainType, tt, end)})
                        .sorted(Comparator.comparingDouble(o -> -dir * ((Pt) o[1]).rate()))
                        .forEach(o -> col.add(map("varietiesName", ((Breed) o[0]).name, "dataValue", fmt(((Breed) o[0]).benchmark, ((Pt) o[1]).value),
                                "dataRate", rate((Pt) o[1]).replace("%", ""))));
                columns.add(col);
            }
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < Math.min(10, list.size()); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int k = 0; k < tts.length; k++) row.put(names[k], columns.get(k).get(i));
                rows.add(row);
            }
            return rows;
        });
    }

    // ---- seed ----

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            topChannels.add(e.getAsJsonObject());
            index(e.getAsJsonObject(), null);
        }
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonArray a = e.getAsJsonArray();
            regions.put(a.get(0).getAsInt(), a.get(1).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            JsonArray a = e.getAsJsonArray();
            provinceNames.put(a.get(0).getAsInt(), a.get(1).getAsString());
            provinceRegion.put(a.get(0).getAsInt(), a.get(2).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("markets")) {
            JsonArray a = e.getAsJsonArray();
            markets.put(a.get(0).getAsInt(), new Object[]{a.get(1).getAsString(), a.get(2).getAsInt()});
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonArray a = e.getAsJsonArray();
            companies.put(a.get(0).getAsInt(), new Object[]{a.get(1).getAsString(), a.get(2).getAsInt()});
        }
        for (JsonElement e : seed.getAsJsonArray("breeds")) {
            Breed br = Backend.GSON.fromJson(e, Breed.class);
            br.quotes = new ArrayList<>();
            int k = 0;
            for (int m : br.markets != null ? br.markets : new ArrayList<>(markets.keySet())) {
                addQuote(br, 1, 0, k++, m, (String) markets.get(m)[0], (Integer) markets.get(m)[1]);
            }
            k = 0;
            for (int co : br.companies != null ? br.companies : List.<Integer>of()) {
                addQuote(br, 2, 0, k++, co, (String) companies.get(co)[0], (Integer) companies.get(co)[1]);
            }
            if (br.intl != null) {
                for (int two : new TreeMap<>(PORTS).keySet()) addQuote(br, 4, two, two - 41, two, PORTS.get(two), 0);
            }
            br.benchmark = br.quotes.get(0);
            breeds.put(br.id, br);
        }
    }

    private void index(JsonObject ch, String parent) {
        channels.put(str(ch, "id"), ch);
        if (parent != null) parents.put(str(ch, "id"), parent);
        for (JsonObject child : children(ch)) index(child, str(ch, "id"));
    }

    private void addQuote(Breed br, int bt, int two, int k, int placeId, String place, int provinceId) {
        Quote q = new Quote();
        q.breed = br;
        q.bt = bt;
        q.two = two;
        q.id = Integer.parseInt(br.id) * 1000 + bt * 100 + k;
        q.placeId = placeId;
        q.place = place;
        int spec = k % br.specs.size();
        q.spec = br.specs.get(spec);
        q.specId = Integer.parseInt(br.id) * 10 + spec + 1;
        q.mainType = bt == 2 ? 4 : 1;
        q.period = bt == 2 && k % 3 == 0 ? 2 : 1;
        q.unit = bt == 4 ? br.intl.unit : br.unit;
        q.base = (bt == 4 ? br.intl.base : br.base) * (1 + (Math.floorMod(q.id * 7919, 7) - 3) * 0.008) * (bt == 2 ? 0.99 : 1);
        q.step = q.base >= 1000 ? 10 : q.base >= 100 ? 1 : 0.01;
        if (provinceId != 0) {
            q.provinceId = provinceId;
            q.provinceName = provinceNames.get(provinceId);
            q.regionId = provinceRegion.get(provinceId);
            q.regionName = regions.get(q.regionId);
        }
        q.subTitle = bt == 1 ? q.regionName + "·" + place : place;
        br.quotes.add(q);
        quotes.put(q.id, q);
    }

    // ---- prices ----

    /** The latest priced day: today, or the Friday before a weekend. */
    static LocalDate latest() {
        LocalDate d = LocalDate.now();
        while (d.getDayOfWeek().getValue() > 5) d = d.minusDays(1);
        return d;
    }

    /** Whether the quote has a price on that day: weekdays, and every other weekday for the slow factory quotes. */
    static boolean priced(Quote q, LocalDate d) {
        return d.getDayOfWeek().getValue() <= 5 && (q.period == 1 || Math.floorMod(d.toEpochDay() + q.id, q.period) == 0);
    }

    static LocalDate lastPriced(Quote q, LocalDate d) {
        for (int i = 0; i < 14; i++, d = d.minusDays(1)) if (priced(q, d)) return d;
        return null;
    }

    /** The price of one indicator on one day: slow and fast waves around the base, plus a step every nine days. */
    static double value(Quote q, int type, LocalDate d) {
        long t = d.toEpochDay();
        double p = Integer.parseInt(q.breed.id) * 0.37;
        double x = 1 + 0.07 * Math.sin(t / 29.0 + p) + 0.025 * Math.sin(t / 7.3 + 2 * p) + 0.008 * Math.sin(t / 2.1 + q.id)
                + 0.03 * Math.sin(Math.floor((t + q.id % 9) / 9.0) * 1.7 + p);
        double mid = round(q, q.base * x);
        double spread = Math.max(q.step, round(q, q.base * 0.012));
        return type == 2 ? mid + spread : type == 3 ? mid - spread : mid;
    }

    static double round(Quote q, double v) {
        return Math.round(v / q.step) * q.step;
    }

    static String fmt(Quote q, double v) {
        return q.step < 1 ? String.format("%.2f", v) : String.valueOf(Math.round(v));
    }

    static String change(Quote q, Pt p) {
        if (p.prev == null) return "-";
        double d = round(q, p.value - p.prev);
        return d > 0 ? "+" + fmt(q, d) : d < 0 ? fmt(q, d) : "0";
    }

    static String rate(Pt p) {
        if (p.prev == null) return "-";
        double r = p.rate();
        return Math.abs(r) < 0.005 ? "0.00%" : String.format("%+.2f%%", r);
    }

    /** The first day of the period (timeType 0 day, 1 week, 3 month, 4 quarter, 6 half year, 5 year) holding d. */
    static LocalDate start(int tt, LocalDate d) {
        switch (tt) {
            case 1: return d.with(DayOfWeek.MONDAY);
            case 3: return d.withDayOfMonth(1);
            case 4: return LocalDate.of(d.getYear(), (d.getMonthValue() - 1) / 3 * 3 + 1, 1);
            case 6: return LocalDate.of(d.getYear(), d.getMonthValue() <= 6 ? 1 : 7, 1);
            case 5: return d.withDayOfYear(1);
            default: return d;
        }
    }

    static LocalDate next(int tt, LocalDate s) {
        switch (tt) {
            case 1: return s.plusWeeks(1);
            case 3: return s.plusMonths(1);
            case 4: return s.plusMonths(3);
            case 6: return s.plusMonths(6);
            case 5: return s.plusYears(1);
            default: return s.plusDays(1);
        }
    }

    /** The average of the priced days in [from, to], dated by the last of them; null when none is priced. */
    static Pt average(Quote q, int type, LocalDate from, LocalDate to) {
        double sum = 0;
        int n = 0;
        LocalDate last = null;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (priced(q, d)) {
                sum += value(q, type, d);
                n++;
                last = d;
            }
        }
        return n == 0 ? null : new Pt(last, round(q, sum / n), null);
    }

    /** The value of the period holding d (up to d), with the value of the period before it. */
    static Pt point(Quote q, int type, int tt, LocalDate d) {
        if (tt == 0) {
            LocalDate day = lastPriced(q, d);
            LocalDate before = lastPriced(q, day.minusDays(1));
            return new Pt(day, value(q, type, day), value(q, type, before));
        }
        LocalDate s = start(tt, d);
        Pt cur = average(q, type, s, d);
        Pt prev = average(q, type, start(tt, s.minusDays(1)), s.minusDays(1));
        if (cur == null) return prev == null ? point(q, type, 0, d) : point(q, type, tt, s.minusDays(1));
        cur.prev = prev == null ? null : prev.value;
        return cur;
    }

    /** One point per period from `from` to `to`. */
    static List<Pt> series(Quote q, int type, int tt, LocalDate from, LocalDate to) {
        List<Pt> list = new ArrayList<>();
        for (LocalDate s = start(tt, from); !s.isAfter(to); s = next(tt, s)) {
            LocalDate e = next(tt, s).minusDays(1);
            if (e.isAfter(to)) e = to;
            if (tt == 0 ? priced(q, s) : average(q, type, s, e) != null) list.add(point(q, type, tt, e));
        }
        return list;
    }

    static String label(int tt, LocalDate d) {
        switch (tt) {
            case 3: return d.toString().substring(0, 7);
            case 4: return d.getYear() + "年" + QUARTERS[(d.getMonthValue() - 1) / 3];
            case 6: return d.getYear() + "年" + (d.getMonthValue() <= 6 ? "上半年" : "下半年");
            case 5: return d.getYear() + "年";
            default: return d.toString();
        }
    }

    /** The x label of the per-year curves, which share one axis without the year. */
    static String annualLabel(int tt, LocalDate d) {
        switch (tt) {
            case 1: return String.format("%02d周", d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            case 3: return String.format("%02d月", d.getMonthValue());
            case 4: return QUARTERS[(d.getMonthValue() - 1) / 3];
            case 6: return d.getMonthValue() <= 6 ? "上半年" : "下半年";
            default: return String.format("%02d月%02d日", d.getMonthValue(), d.getDayOfMonth());
        }
    }

    // ---- rows ----

    private Map<String, Object> describe(Quote q) {
        return map("businessId", q.id, "businessType", q.bt, "businessTypeName", BUSINESS_TYPES.get(q.bt),
                "twoLevelBusinessType", q.two, "twoLevelBusinessTypeName", q.two == 0 ? "" : PORTS.get(q.two),
                "varietiesId", q.breed.id, "varietiesName", q.breed.name, "title", q.spec, "subTitleName", q.subTitle,
                "specificationsName", q.spec, "regionName", q.regionName, "provinceName", q.provinceName,
                "marketName", q.bt == 1 ? q.place : "", "memberAbbreviation", q.bt == 2 ? q.place : "",
                "priceConditionName", q.bt == 2 ? "出厂" : q.bt == 4 ? PORTS.get(q.two) : "市场",
                "unitValuationName", q.unit, "remark", q.bt == 2 ? "含税出厂价" : "");
    }

    private static Map<String, Object> entry(Quote q, int type, Pt p, boolean power) {
        return map("indexPriceType", type, "indexPriceTypeName", TYPE_NAMES[type], "dataDate", p.date.toString(),
                "dayOfWeek", WEEKDAYS[p.date.getDayOfWeek().getValue() - 1], "priceValue", power ? fmt(q, p.value) : NO_POWER,
                "dataRiseOrFall", power ? change(q, p) : "-", "dataRate", power ? rate(p) : "-");
    }

    /** The RMB value of an international price. */
    private static Map<String, Object> rmb(Pt p, boolean power) {
        Pt r = new Pt(p.date, Math.round(p.value * USD_CNY), p.prev == null ? null : (double) Math.round(p.prev * USD_CNY));
        Quote yuan = new Quote();
        yuan.step = 1;
        Map<String, Object> m = entry(yuan, 1, r, power);
        m.put("indexPriceTypeName", "人民币价");
        return m;
    }

    /** A price row as the list, follow and alert screens read it; the indicators in the quote's order, main one first. */
    private Map<String, Object> row(Quote q, int mainType, int tt, LocalDate d, boolean power, UserState st) {
        Map<String, Object> r = describe(q);
        List<Object> prices = new ArrayList<>();
        Map<String, Object> main = null;
        Pt mainPt = null;
        for (int type : mainFirst(q, mainType)) {
            Pt p = point(q, type, tt, d);
            Map<String, Object> e = entry(q, type, p, power);
            prices.add(e);
            if (main == null) {
                main = e;
                mainPt = p;
            }
        }
        r.put("indexPriceType", mainType);
        r.put("dataDate", main.get("dataDate"));
        r.put("esDataDate", main.get("dataDate"));
        r.put("dataRiseOrFall", main.get("dataRiseOrFall"));
        r.put("hasPricePower", power);
        r.put("priceList", prices);
        if (q.bt == 4) r.put("rmbPrice", rmb(mainPt, power));
        String key = key(q, mainType);
        synchronized (st == null ? this : st) {
            r.put("hasTop", st != null && st.tops.contains(key));
            r.put("hasFollow", st != null && st.follows.containsKey(key));
            r.put("hasCompare", st != null && st.compare.containsValue(key));
        }
        return r;
    }

    private static int[] mainFirst(Quote q, int mainType) {
        int[] types = q.types();
        int[] out = new int[types.length];
        out[0] = mainType;
        int i = 1;
        for (int t : types) if (t != mainType) out[i++] = t;
        return out;
    }

    private Object priceList(Call c) {
        Breed br = breed(required(c, "varietiesId"));
        int bt = parseInt(c.param("businessType", String.valueOf(br.benchmark.bt)), -1);
        int two = bt == 4 ? parseInt(c.param("twoLevelBusinessType", "41"), 41) : 0;
        List<Quote> all = new ArrayList<>();
        for (Quote q : br.quotes) if (q.bt == bt && (bt != 4 || q.two == two || two == 0 && q.two == 41)) all.add(q);
        if (all.isEmpty()) throw new ApiError("400", "该品种没有此行情分类");
        int tt = tt(c, new int[]{0, 1, 3});
        LocalDate d = date(c, "dataDate");
        User u = c.user();
        UserState st = u == null ? null : state(u);
        boolean power = power(u, br);
        int pageNum = Math.max(1, c.intParam("pageNum", 1));
        int pageSize = Math.min(100, Math.max(1, c.intParam("pageSize", 20)));
        String snapshotId = c.param("snapshotId", "");
        List<Integer> order;
        synchronized (snapshots) {
            order = pageNum > 1 && !snapshotId.isEmpty() ? snapshots.get(snapshotId) : null;
        }
        if (order == null) {
            if (pageNum > 1 && !snapshotId.isEmpty()) throw new ApiError("10003", "数据已更新，请重新加载(10003)");
            Set<Integer> regionIds = ids(c, "regionIds"), provinceIds = ids(c, "provinceIdList"), marketIds = ids(c, "marketIdList");
            Set<Integer> companyIds = ids(c, "companyIds"), specIds = ids(c, "specificationsIds");
            List<Quote> rows = new ArrayList<>();
            for (Quote q : all) {
                if ((regionIds.isEmpty() || regionIds.contains(q.regionId)) && (provinceIds.isEmpty() || provinceIds.contains(q.provinceId))
                        && (marketIds.isEmpty() || q.bt == 1 && marketIds.contains(q.placeId))
                        && (companyIds.isEmpty() || q.bt == 2 && companyIds.contains(q.placeId))
                        && (specIds.isEmpty() || specIds.contains(q.specId))) rows.add(q);
            }
            Set<String> tops = new HashSet<>();
            if (st != null) synchronized (st) {
                tops.addAll(st.tops);
            }
            Comparator<Quote> byRegion = Comparator.comparingInt((Quote q) -> q.regionId).thenComparingInt(q -> q.provinceId).thenComparingInt(q -> q.id);
            Comparator<Quote> sort = Comparator.comparing((Quote q) -> !tops.contains(key(q, q.mainType)));
            // orderBy 1 sorts by the day each row was last priced, newest first; 0 (default) by region
            sort = "1".equals(c.param("orderBy")) ? sort.thenComparing((Quote q) -> lastPriced(q, d), Comparator.reverseOrder()).thenComparing(byRegion)
                    : sort.thenComparing(byRegion);
            rows.sort(sort);
            order = new ArrayList<>();
            for (Quote q : rows) order.add(q.id);
            snapshotId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            synchronized (snapshots) {
                snapshots.put(snapshotId, order);
            }
        }
        List<Object> data = new ArrayList<>();
        for (int id : Store.page(order, pageNum, pageSize)) {
            Quote q = quotes.get(id);
            Map<String, Object> r = row(q, q.mainType, tt, d, power, st);
            r.put("viewType", 0);
            // the list puts the "+" before a rise itself (the follow and detail screens show the value as sent)
            r.put("dataRiseOrFall", ((String) r.get("dataRiseOrFall")).replace("+", ""));
            data.add(r);
        }
        List<Object> heads = List.of(head("品种规格", "title", "subTitleName"), head("涨跌", "dataRiseOrFall", null),
                head("单位", "unitValuationName", null), head("日期", "dataDate", null), head("备注", "remark", null));
        return map("snapshotId", snapshotId, "conditionList", conditions(br, all), "headList", heads, "dataList", data,
                "pageNum", pageNum, "pageSize", pageSize, "pages", pages(order.size(), pageSize), "total", order.size());
    }

    private static Map<String, Object> head(String cn, String en, String en2) {
        return map("cnField", cn, "enField", en, "enField2", en2);
    }

    /** The filter groups of a price list: frequency, then what its rows differ in. */
    private List<Object> conditions(Breed br, List<Quote> rows) {
        List<Object> list = new ArrayList<>();
        Map<String, String> freq = new LinkedHashMap<>();
        freq.put("0", "日");
        freq.put("1", "周");
        freq.put("3", "月");
        list.add(condition("频率", "timeType", "timeType", freq, 1));
        Map<String, String> region = new TreeMap<>(), province = new TreeMap<>(), place = new TreeMap<>(), spec = new TreeMap<>();
        for (Quote q : rows) {
            if (q.regionId != 0) region.put(String.valueOf(q.regionId), q.regionName);
            if (q.provinceId != 0) province.put(String.valueOf(q.provinceId), q.provinceName);
            if (q.bt != 4) place.put(String.valueOf(q.placeId), q.place);
            spec.put(String.valueOf(q.specId), q.spec);
        }
        if (region.size() > 1) list.add(condition("地区", "regionName", "regionIds", region, 2));
        if (province.size() > 1) list.add(condition("省份", "provinceName", "provinceIdList", province, 2));
        if (place.size() > 1) {
            boolean market = rows.get(0).bt == 1;
            list.add(condition(market ? "市场" : "企业", market ? "marketName" : "memberAbbreviation", market ? "marketIdList" : "companyIds", place, 2));
        }
        if (spec.size() > 1) list.add(condition("规格", "specificationsName", "specificationsIds", spec, 2));
        return list;
    }

    private static Map<String, Object> condition(String cn, String en, String field, Map<String, String> options, int itemType) {
        List<Object> filters = new ArrayList<>();
        for (Map.Entry<String, String> o : options.entrySet()) {
            filters.add(map("label", o.getValue(), "value", o.getKey(), "isSelected", false, "itemType", itemType));
        }
        return map("cnField", cn, "enField", en, "searchFiled", field, "filterList", filters, "isSelected", false, "hasCheckedContent", false);
    }

    private List<Object> businessTypes(Breed br) {
        Map<Integer, List<Object>> types = new TreeMap<>();
        for (Quote q : br.quotes) {
            List<Object> children = types.computeIfAbsent(q.bt, k -> new ArrayList<>());
            if (q.two != 0) children.add(map("businessType", String.valueOf(q.two), "businessTypeName", PORTS.get(q.two), "childList", List.of(), "isSelected", false));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> t : types.entrySet()) {
            list.add(map("businessType", String.valueOf(t.getKey()), "businessTypeName", BUSINESS_TYPES.get(t.getKey()), "childList", t.getValue(), "isSelected", false));
        }
        return list;
    }

    private void addCompare(UserState st, String key) {
        if (st.compare.containsValue(key)) return;
        if (st.compare.size() >= MAX_COMPARE) throw new ApiError("400", "对比列表最多" + MAX_COMPARE + "条");
        st.compare.put(ids.getAndIncrement(), key);
    }

    // ---- one price ----

    private Object newestPrice(Call c) {
        Quote q = quote(c);
        int type = priceType(c, q);
        LocalDate d = date(c, "dataDate");
        User u = c.user();
        boolean power = power(u, q.breed);
        Map<String, Object> r = describe(q);
        String[] periods = {"day", "week", "month"};
        int[] tts = {0, 1, 3};
        for (int i = 0; i < 3; i++) {
            List<Object> list = new ArrayList<>();
            for (int t : mainFirst(q, type)) list.add(entry(q, t, point(q, t, tts[i], d), power));
            r.put(periods[i], list);
        }
        Pt main = point(q, type, 0, d);
        r.put("dataDate", main.date.toString());
        r.put("hasPricePower", power);
        r.put("shareSubTitle", q.spec + " " + q.subTitle);
        if (q.bt == 4) r.put("rmbPrice", rmb(main, power));
        UserState st = u == null ? null : state(u);
        String key = key(q, type);
        synchronized (st == null ? this : st) {
            r.put("hasTop", st != null && st.tops.contains(key));
            r.put("hasFollow", st != null && st.follows.containsKey(key));
            r.put("hasCompare", st != null && st.compare.containsValue(key));
            r.put("compareIndexNum", st == null ? 0 : st.compare.size());
            r.put("hasSetPriceWarn", st != null && rule(st, key) != null);
        }
        return r;
    }

    private static final List<Object> TABLE_HEADS = List.of(map("cnField", "日期", "enField", "dataDate"), map("cnField", "价格", "enField", "priceValue"),
            map("cnField", "涨跌", "enField", "dataRiseOrFall"), map("cnField", "涨跌幅", "enField", "dataRate"));

    /** The table under a curve, newest first. */
    private static List<Object> table(Quote q, int tt, List<Pt> points, boolean power) {
        List<Object> rows = new ArrayList<>();
        for (int i = points.size() - 1; i >= 0; i--) {
            Pt p = points.get(i);
            rows.add(map("dataDate", label(tt, p.date), "priceValue", power ? fmt(q, p.value) : NO_POWER,
                    "dataRiseOrFall", power ? change(q, p) : "-", "dataRate", power ? rate(p) : "-", "hasPricePower", power));
        }
        return rows;
    }

    private Object singleCurve(Call c) {
        Quote q = quote(c);
        int type = priceType(c, q);
        int tt = tt(c, new int[]{0, 1, 3, 4, 5, 6});
        LocalDate to = date(c, "queryEndDate");
        LocalDate from = blank(c.param("queryStartDate")) ? to.minusDays(180) : date(c, "queryStartDate");
        if (from.isAfter(to)) throw new ApiError("400", "开始日期不能晚于结束日期");
        if (from.isBefore(to.minusYears(10))) from = to.minusYears(10);
        User u = c.user();
        boolean power = power(u, q.breed);
        List<Pt> points = series(q, type, tt, from, to);
        List<String> xs = new ArrayList<>(), ys = new ArrayList<>();
        for (Pt p : points) {
            xs.add(label(tt, p.date));
            ys.add(power ? fmt(q, p.value) : NO_POWER);
        }
        String curveName = q.breed.name + " " + q.spec + " " + q.subTitle + " " + TYPE_NAMES[type];
        Map<String, Object> r = map("varietiesName", q.breed.name, "curveName", curveName, "unitValuationName", q.unit,
                "businessTypeName", BUSINESS_TYPES.get(q.bt), "twoLevelBusinessTypeName", q.two == 0 ? "" : PORTS.get(q.two),
                "xList", xs, "yList", ys, "headList", TABLE_HEADS, "priceDataList", table(q, tt, points, power), "shareUrl", "",
                "pricePowerBO", powerInfo(power, false), "isFollow", u != null && followed(state(u), key(q, type)),
                "klineCurveData", kline(q, type, from, to, power, curveName));
        if (power && !points.isEmpty()) {
            Pt first = points.get(0), last = points.get(points.size() - 1);
            Pt span = new Pt(last.date, last.value, first.value);
            r.put("customPriceMap", map("dataDate", label(tt, first.date) + "~" + label(tt, last.date),
                    "avg", fmt(q, round(q, points.stream().mapToDouble(p -> p.value).average().orElse(0))),
                    "max", fmt(q, points.stream().mapToDouble(p -> p.value).max().orElse(0)),
                    "min", fmt(q, points.stream().mapToDouble(p -> p.value).min().orElse(0)),
                    "dataRate", rate(span), "dataRiseOrFall", change(q, span)));
        }
        return r;
    }

    /** Weekly candles with their 5- and 10-week moving averages. */
    private static Map<String, Object> kline(Quote q, int type, LocalDate from, LocalDate to, boolean power, String curveName) {
        List<Object> candles = new ArrayList<>(), ma5 = new ArrayList<>(), ma10 = new ArrayList<>();
        List<Double> closes = new ArrayList<>();
        for (LocalDate s = start(1, from); !s.isAfter(to); s = s.plusWeeks(1)) {
            List<Double> week = new ArrayList<>();
            LocalDate last = null;
            for (LocalDate d = s; d.isBefore(s.plusWeeks(1)) && !d.isAfter(to); d = d.plusDays(1)) {
                if (priced(q, d)) {
                    week.add(value(q, type, d));
                    last = d;
                }
            }
            if (week.isEmpty()) continue;
            closes.add(week.get(week.size() - 1));
            double max = week.stream().mapToDouble(v -> v).max().getAsDouble(), min = week.stream().mapToDouble(v -> v).min().getAsDouble();
            candles.add(map("dataDate", last.toString(), "start", power ? fmt(q, week.get(0)) : NO_POWER, "end", power ? fmt(q, week.get(week.size() - 1)) : NO_POWER,
                    "max", power ? fmt(q, max) : NO_POWER, "min", power ? fmt(q, min) : NO_POWER));
            for (int n : new int[]{5, 10}) {
                List<Double> tail = closes.subList(Math.max(0, closes.size() - n), closes.size());
                double avg = round(q, tail.stream().mapToDouble(v -> v).average().getAsDouble());
                (n == 5 ? ma5 : ma10).add(map("dataDate", last.toString(), "dataValue", power ? fmt(q, avg) : NO_POWER));
            }
        }
        return map("unitValuationName", q.unit, "curveName", curveName, "klineDataMapList", candles, "maCurveDataMap", map("MA5", ma5, "MA10", ma10),
                "headList", TABLE_HEADS, "priceDataList", table(q, 1, series(q, type, 1, from, to), power));
    }

    private static Map<String, Object> powerInfo(boolean power, boolean asText) {
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        Object start = power ? now - 180 * day : 0L, end = power ? now + 365 * day : 0L;
        return asText ? map("see", String.valueOf(power), "download", String.valueOf(power), "powerStartTime", String.valueOf(start),
                "powerEndTime", String.valueOf(end), "status", power ? "1" : "0")
                : map("see", power, "download", power, "powerStartTime", start, "powerEndTime", end, "status", power ? 1 : 0);
    }

    /** One curve per year on a shared axis: {"data": {"2024年": [{"date", "value"}]}, "unitValuationName"}. */
    private Object annualCurve(Call c) {
        Quote q = quote(c);
        int type = priceType(c, q);
        int tt = tt(c, new int[]{0, 1, 3, 4, 6});
        int last = latest().getYear();
        int from = year(c.param("queryStartDate"), last - 2), to = Math.min(last, year(c.param("queryEndDate"), last));
        if (from > to || to - from > 10) throw new ApiError("400", "年份范围错误");
        boolean power = power(c.user(), q.breed);
        Map<String, Object> data = new LinkedHashMap<>();
        for (int y = from; y <= to; y++) {
            LocalDate end = LocalDate.of(y, 12, 31).isAfter(latest()) ? latest() : LocalDate.of(y, 12, 31);
            List<Object> line = new ArrayList<>();
            for (Pt p : series(q, type, tt, LocalDate.of(y, 1, 1), end)) {
                if (p.date.getYear() == y) line.add(map("date", annualLabel(tt, p.date), "value", power ? fmt(q, p.value) : NO_POWER));
            }
            data.put(y + "年", line);
        }
        return map("unitValuationName", q.unit, "curveName", q.breed.name + " " + q.subTitle, "data", data);
    }

    private static int year(String s, int fallback) {
        if (blank(s)) return fallback;
        try {
            return Integer.parseInt(s.trim().substring(0, 4));
        } catch (RuntimeException e) {
            throw new ApiError("400", "日期格式错误");
        }
    }

    /** Several prices on one axis: body = {"indexList": [{businessType, twoLevelBusinessType, businessId, indexPriceType}], timeType, dates}. */
    private Object multiCurve(Call c) {
        JsonObject body;
        try {
            body = JsonParser.parseString(required(c, "body")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("400", "参数格式错误");
        }
        JsonArray list = body.has("indexList") && body.get("indexList").isJsonArray() ? body.getAsJsonArray("indexList") : new JsonArray();
        if (list.size() == 0 || list.size() > MAX_COMPARE) throw new ApiError("400", "请选择1到" + MAX_COMPARE + "条价格");
        Call inner = new Call(backend, c.method, c.path, null);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getValue().isJsonPrimitive()) inner.params.put(e.getKey(), e.getValue().getAsString());
        int tt = tt(inner, new int[]{0, 1, 3, 4, 5, 6});
        LocalDate to = date(inner, "queryEndDate");
        LocalDate from = blank(inner.param("queryStartDate")) ? to.minusDays(180) : date(inner, "queryStartDate");
        if (from.isAfter(to)) throw new ApiError("400", "开始日期不能晚于结束日期");
        User u = c.user();
        TreeMap<LocalDate, String> axis = new TreeMap<>();
        List<Map<LocalDate, Pt>> lines = new ArrayList<>();
        List<Object[]> curves = new ArrayList<>();
        boolean allPower = true;
        for (JsonElement e : list) {
            Call one = new Call(backend, c.method, c.path, null);
            if (!e.isJsonObject()) throw new ApiError("400", "参数格式错误");
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonPrimitive()) one.params.put(f.getKey(), f.getValue().getAsString());
            }
            Quote q = quote(one);
            int type = priceType(one, q);
            Map<LocalDate, Pt> line = new LinkedHashMap<>();
            for (Pt p : series(q, type, tt, from, to)) {
                line.put(start(tt, p.date), p);
                axis.put(start(tt, p.date), label(tt, p.date));
            }
            lines.add(line);
            curves.add(new Object[]{q, type, power(u, q.breed)});
            allPower &= power(u, q.breed);
        }
        List<Object> curveList = new ArrayList<>(), latestRows = new ArrayList<>();
        List<Object> heads = List.of(map("cnField", "日期", "enFiled", "dataDate"), map("cnField", "价格", "enFiled", "middlePrice"),
                map("cnField", "涨跌", "enFiled", "dataRiseOrFall"), map("cnField", "涨跌幅", "enFiled", "dataRate"));
        for (int i = 0; i < curves.size(); i++) {
            Quote q = (Quote) curves.get(i)[0];
            int type = (Integer) curves.get(i)[1];
            boolean power = (Boolean) curves.get(i)[2];
            List<String> ys = new ArrayList<>();
            List<Object> rows = new ArrayList<>();
            for (LocalDate x : axis.keySet()) {
                Pt p = lines.get(i).get(x);
                ys.add(p == null ? "" : power ? fmt(q, p.value) : NO_POWER);
                if (p != null) rows.add(0, compareRow(q, type, p, power, label(tt, p.date)));
            }
            if (!rows.isEmpty()) latestRows.add(rows.get(0));
            curveList.add(map("varietiesName", q.breed.name, "curveName", q.spec + " " + q.subTitle + " " + TYPE_NAMES[type],
                    "businessTypeName", BUSINESS_TYPES.get(q.bt), "twoLevelBusinessTypeName", q.two == 0 ? "" : PORTS.get(q.two),
                    "unitValuationName", q.unit, "headList", heads, "priceDataList", rows, "yList", ys));
        }
        return map("xList", new ArrayList<>(axis.values()), "curveDataList", curveList, "headList", heads, "priceDataList", latestRows,
                "isFollow", "0", "pricePowerBO", powerInfo(allPower, true));
    }

    private static Map<String, Object> compareRow(Quote q, int type, Pt p, boolean power, String date) {
        return map("varietiesName", q.breed.name, "specificationsName", q.spec, "standard", q.spec, "productInfo", q.breed.name + " " + q.spec,
                "marketName", q.subTitle, "internalMarketName", q.subTitle, "dataDate", date, "middlePrice", power ? fmt(q, p.value) : NO_POWER,
                "priceTypeName", TYPE_NAMES[type], "unitValuationName", q.unit, "dataRiseOrFall", power ? change(q, p) : "-",
                "dataRate", power ? rate(p) : "-", "remark", "", "businessType", String.valueOf(q.bt));
    }

    // ---- alerts ----

    private Object warnSetting(Call c) {
        User u = c.requireUser();
        Quote q = quote(c);
        String key = key(q, priceType(c, q));
        int rise = "1".equals(c.param("enableRiseWarn")) ? 1 : 0, fall = "1".equals(c.param("enableFallWarn")) ? 1 : 0;
        String pu = number(c, "priceUpperLimit"), pl = number(c, "priceLowerLimit"), ru = number(c, "rateUpperLimit"), rl = number(c, "rateLowerLimit");
        if (rise == 1 && pu.isEmpty() && ru.isEmpty() || fall == 1 && pl.isEmpty() && rl.isEmpty()) throw new ApiError("400", "请填写预警价格或涨跌幅");
        UserState st = state(u);
        synchronized (st) {
            Rule r = rule(st, key);
            if (rise == 0 && fall == 0) {
                if (r != null) st.rules.remove(r.id);
                return null;
            }
            requirePower(u, q);
            if (r == null) {
                r = new Rule();
                r.id = ids.getAndIncrement();
                r.key = key;
                st.rules.put(r.id, r);
            }
            r.rise = rise;
            r.fall = fall;
            r.priceUpper = pu;
            r.priceLower = pl;
            r.rateUpper = ru;
            r.rateLower = rl;
            r.since = lastPriced(q, latest());
            r.created = System.currentTimeMillis();
        }
        return null;
    }

    private static String number(Call c, String name) {
        String v = c.param(name, "").trim();
        if (v.isEmpty()) return v;
        try {
            Double.parseDouble(v);
            return v;
        } catch (NumberFormatException e) {
            throw new ApiError("400", "预警数值格式错误");
        }
    }

    private static Rule rule(UserState st, String key) {
        synchronized (st) {
            for (Rule r : st.rules.values()) if (r.key.equals(key)) return r;
        }
        return null;
    }

    private static List<Rule> rules(UserState st) {
        List<Rule> list;
        synchronized (st) {
            list = new ArrayList<>(st.rules.values());
        }
        list.sort(Comparator.comparingLong((Rule r) -> r.id).reversed());
        return list;
    }

    private static String ruleText(Rule r) {
        List<String> parts = new ArrayList<>();
        if (r.rise == 1) parts.add("上涨预警：" + (r.priceUpper.isEmpty() ? "" : "价格≥" + r.priceUpper) + (r.priceUpper.isEmpty() || r.rateUpper.isEmpty() ? "" : "或")
                + (r.rateUpper.isEmpty() ? "" : "涨幅≥" + r.rateUpper + "%"));
        if (r.fall == 1) parts.add("下跌预警：" + (r.priceLower.isEmpty() ? "" : "价格≤" + r.priceLower) + (r.priceLower.isEmpty() || r.rateLower.isEmpty() ? "" : "或")
                + (r.rateLower.isEmpty() ? "" : "跌幅≥" + r.rateLower + "%"));
        return String.join("；", parts);
    }

    private Map<String, Object> warnRow(User u, Quote q, int type, Pt p) {
        boolean power = power(u, q.breed);
        Map<String, Object> m = describe(q);
        m.put("indexPriceType", type);
        m.put("dataDate", p.date.toString());
        m.put("hasPricePower", power);
        m.put("priceValue", power ? fmt(q, p.value) : NO_POWER);
        m.put("dataRiseOrFall", power ? change(q, p) : "-");
        m.put("dataRate", power ? rate(p) : "-");
        return m;
    }

    /** Every priced day since a rule was set (the day it was set included) whose price crossed one of its limits. */
    private List<Object> triggers(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rule r : rules(state(u))) {
            Quote q = quotes.get(id(r.key));
            int type = type(r.key);
            for (LocalDate d = r.since; !d.isAfter(latest()); d = d.plusDays(1)) {
                if (!priced(q, d)) continue;
                Pt p = point(q, type, 0, d);
                List<String> reasons = new ArrayList<>();
                if (r.rise == 1 && !r.priceUpper.isEmpty() && p.value >= Double.parseDouble(r.priceUpper)) reasons.add("价格达到" + fmt(q, p.value) + "，高于预警上限" + r.priceUpper);
                if (r.rise == 1 && !r.rateUpper.isEmpty() && p.rate() >= Double.parseDouble(r.rateUpper)) reasons.add("涨幅" + rate(p) + "，超过" + r.rateUpper + "%");
                if (r.fall == 1 && !r.priceLower.isEmpty() && p.value <= Double.parseDouble(r.priceLower)) reasons.add("价格降至" + fmt(q, p.value) + "，低于预警下限" + r.priceLower);
                if (r.fall == 1 && !r.rateLower.isEmpty() && p.rate() <= -Math.abs(Double.parseDouble(r.rateLower))) reasons.add("跌幅" + rate(p) + "，超过" + r.rateLower + "%");
                if (reasons.isEmpty()) continue;
                Map<String, Object> m = warnRow(u, q, type, p);
                m.put("warnRuleId", r.id);
                m.put("warnTime", d.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                m.put("reason", String.join("；", reasons));
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("warnTime")).reversed());
        return new ArrayList<>(list.subList(0, Math.min(100, list.size())));
    }

    // ---- leaderboards and indices ----

    private static int rankId(Call c) {
        int id = parseInt(required(c, "rankId"), 0);
        if (id < 1 || id > 4) throw new ApiError("404", "榜单不存在");
        return id;
    }

    private List<Object> rankHeads(int rankId) {
        List<Object> channelFilter = new ArrayList<>();
        channelFilter.add(map("id", 0, "name", "全部"));
        for (JsonObject ch : topChannels) channelFilter.add(map("id", Integer.parseInt(str(ch, "id")), "name", str(ch, "name")));
        List<Object> time = rankId <= 2 ? List.of(map("id", 0, "name", "日"), map("id", 1, "name", "周"), map("id", 3, "name", "月"))
                : List.of(map("id", 0, "name", "近一月"), map("id", 1, "name", "近三月"), map("id", 3, "name", "近一年"));
        String[][] names = {{"价格", "涨跌", "涨跌幅"}, {"利润", "利润变化", "利润率"}, {"价格", "振幅", "区间"}, {"价格", "分位", "区间"}};
        String[] n = names[rankId - 1];
        List<Object> heads = new ArrayList<>();
        heads.add(map("name", "全部", "field", "varietiesName", "changeColor", 0, "filter", channelFilter));
        heads.add(map("name", n[0], "field", "priceValue", "changeColor", 0, "filter", time));
        heads.add(map("name", n[1], "field", rankId <= 2 ? "priceRiseOrFall" : "priceRate", "changeColor", rankId <= 2 ? 1 : 0));
        heads.add(map("name", n[2], "field", rankId <= 2 ? "priceRate" : "additionalPrice", "changeColor", rankId <= 2 ? 1 : 0));
        return heads;
    }

    /** Rank 1 rise/fall, 2 profit over a cost of 90% of the base price, 3 price swing, 4 price percentile. */
    private Object rankPrices(Call c) {
        int rankId = rankId(c);
        String channelId = c.param("channelId", "0");
        if (!"0".equals(channelId)) channel(channelId);
        int tt = tt(c, new int[]{0, 1, 3});
        int days = tt == 0 ? 30 : tt == 1 ? 90 : 365;
        int dir = "-1".equals(c.param("riseFallType")) ? -1 : 1;
        LocalDate d = latest();
        User u = c.user();
        List<Object[]> rows = new ArrayList<>();
        for (Quote q : benchmarks(channelId)) {
            Pt p = rankId == 1 || rankId == 2 ? point(q, q.mainType, tt, d) : point(q, q.mainType, 0, d);
            boolean power = power(u, q.breed);
            Map<String, Object> m = map("businessId", q.id, "businessType", String.valueOf(q.bt), "twoLevelBusinessType", q.two,
                    "indexPriceType", q.mainType, "varietiesId", q.breed.id, "varietiesName", q.breed.name, "remark", q.unit,
                    "title", map("info", q.spec + " " + q.subTitle, "varietiesName", q.breed.name));
            double sortKey;
            if (rankId == 1) {
                sortKey = dir * p.rate();
                m.put("priceValue", power ? fmt(q, p.value) : NO_POWER);
                m.put("priceRiseOrFall", p.prev == null ? "0" : change(q, p));
                m.put("priceRate", rate(p));
            } else if (rankId == 2) {
                double cost = round(q, q.base * 0.9);
                Pt profit = new Pt(p.date, p.value - cost, p.prev == null ? null : p.prev - cost);
                sortKey = profit.value;
                m.put("priceValue", power ? fmt(q, profit.value) : NO_POWER);
                m.put("priceRiseOrFall", change(q, profit));
                m.put("priceRate", String.format("%.2f%%", profit.value / cost * 100));
            } else {
                List<Pt> window = series(q, q.mainType, 0, d.minusDays(days), d);
                double max = window.stream().mapToDouble(x -> x.value).max().orElse(p.value), min = window.stream().mapToDouble(x -> x.value).min().orElse(p.value);
                sortKey = rankId == 3 ? (max - min) / min : max == min ? 0 : (p.value - min) / (max - min);
                m.put("priceValue", power ? fmt(q, p.value) : NO_POWER);
                m.put("priceRate", String.format("%.2f%%", sortKey * 100));
                m.put("additionalPrice", map("high", power ? fmt(q, max) : NO_POWER, "low", power ? fmt(q, min) : NO_POWER));
            }
            rows.add(new Object[]{sortKey, m});
        }
        rows.sort(Comparator.comparingDouble((Object[] o) -> -(Double) o[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : rows.subList(0, Math.min(rows.size(), Math.max(1, c.intParam("pageSize", 50))))) list.add(o[1]);
        return map("dataList", list, "refreshDataTime", d.atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The benchmark quote (first market, else first company, else first port) of each breed under a channel ("0": all). */
    private List<Quote> benchmarks(String channelId) {
        List<Quote> list = new ArrayList<>();
        for (Breed br : breeds.values()) if ("0".equals(channelId) || under(br.channelId, channelId)) list.add(br.benchmark);
        return list;
    }

    /** An index of some quotes: 1000 × their mean price relative to base. */
    private static double indexValue(List<Quote> members, LocalDate d) {
        double sum = 0;
        for (Quote q : members) sum += value(q, q.mainType, lastPriced(q, d)) / q.base;
        return Math.round(sum / members.size() * 100000) / 100.0;
    }

    private static Map<String, Object> exponent(String name, List<Quote> members, LocalDate d) {
        double v = indexValue(members, d), prev = indexValue(members, d.minusDays(d.getDayOfWeek() == DayOfWeek.MONDAY ? 3 : 1));
        return map("name", name, "date", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                "value", String.format("%.2f", v), "rate", String.format("%.2f", (v - prev) / prev * 100));
    }

    /** One index with its last 30 priced days; the date is epoch millis (as text) for the company list, else yyyy-MM-dd. */
    private static Map<String, Object> report(String title, String name, List<Quote> members, boolean millis) {
        LocalDate d = latest();
        Map<String, Object> now = exponent(name, members, d);
        List<Object> history = new ArrayList<>();
        for (LocalDate x = d.minusDays(42); !x.isAfter(d); x = x.plusDays(1)) if (x.getDayOfWeek().getValue() <= 5) history.add(exponent(name, members, x));
        double prev = indexValue(members, d.minusDays(d.getDayOfWeek() == DayOfWeek.MONDAY ? 3 : 1));
        return map("title", title, "name", name, "date", millis ? String.valueOf(now.get("date")) : d.toString(), "value", now.get("value"),
                "rate", now.get("rate"), "currentValue", now.get("value"), "previousValue", String.format("%.2f", prev),
                "data", new ArrayList<>(), "history", history.subList(Math.max(0, history.size() - 30), history.size()));
    }

    /** How many prices fell, stayed or rose on the latest day, in the eleven bands of the summary chart. */
    private Object marketSummary() {
        String[] names = {">10%", "7-10%", "5-7%", "2-5%", "0-2%", "0", "0-2%", "2-5%", "5-7%", "7-10%", ">10%"};
        double[] edges = {2, 5, 7, 10};
        int[] counts = new int[11];
        LocalDate d = latest();
        for (Quote q : quotes.values()) {
            double r = point(q, q.mainType, 0, d).rate();
            int band = 0;
            while (band < edges.length && Math.abs(r) >= edges[band]) band++;
            counts[Math.abs(r) < 0.005 ? 5 : r > 0 ? 6 + band : 4 - band]++;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) list.add(map("name", names[i], "value", counts[i]));
        int down = counts[0] + counts[1] + counts[2] + counts[3] + counts[4], up = counts[6] + counts[7] + counts[8] + counts[9] + counts[10];
        return map("datetime", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "priceUpNum", up, "priceDownNum", down,
                "priceFlatNum", counts[5], "marketList", list);
    }

    private static List<Object> rankList(List<Quote> all, int tt, boolean rise) {
        LocalDate d = latest();
        List<Object[]> rows = new ArrayList<>();
        for (Quote q : all) rows.add(new Object[]{q, point(q, q.mainType, tt, d)});
        rows.sort(Comparator.comparingDouble((Object[] o) -> (rise ? -1 : 1) * ((Pt) o[1]).rate()));
        List<Object> list = new ArrayList<>();
        for (Object[] o : rows.subList(0, Math.min(10, rows.size()))) {
            Quote q = (Quote) o[0];
            list.add(map("varietiesName", q.breed.name, "specificationsName", q.spec, "regionName", q.subTitle,
                    "dataRiseOrFall", change(q, (Pt) o[1]), "dataRate", rate((Pt) o[1])));
        }
        return list;
    }

    /**
     * The prices of a product page or an article's channel: the benchmark of each breed the product lists in product.json's
     * "priceBreeds" (ProductApi's file), a top-level home.json channel taking its children's breeds.
     */
    private Object productPrices(Call c) {
        String productId = required(c, "productId");
        LocalDate d = date(c, "timeStr");
        User u = c.user();
        JsonObject byProduct = store.object("product.json").getAsJsonObject("priceBreeds");
        Set<String> products = new LinkedHashSet<>(List.of(productId));
        JsonElement homeChannels = store.object("home.json").get("channels");
        for (JsonElement ch : homeChannels != null && homeChannels.isJsonArray() ? homeChannels.getAsJsonArray() : new JsonArray()) {
            if (!productId.equals(str(ch.getAsJsonObject(), "channelId")) || !ch.getAsJsonObject().has("children")) continue;
            for (JsonElement child : ch.getAsJsonObject().getAsJsonArray("children")) products.add(str(child.getAsJsonObject(), "channelId"));
        }
        Set<String> breedIds = new LinkedHashSet<>();
        for (String p : products) {
            if (byProduct != null && byProduct.has(p)) for (JsonElement id : byProduct.getAsJsonArray(p)) breedIds.add(id.getAsString());
        }
        List<Object> list = new ArrayList<>();
        for (String id : breedIds) {
            Breed br = breeds.get(id);
            if (br == null) continue;
            Quote q = br.benchmark;
            boolean power = power(u, br);
            Pt p = point(q, q.mainType, 0, d);
            List<Object> diagram = new ArrayList<>();
            for (Pt x : series(q, q.mainType, 0, d.minusDays(20), d)) diagram.add(map("date", x.date.toString(), "price", power ? fmt(q, x.value) : ""));
            list.add(map("isPriceType", "1", "objectId", String.valueOf(q.id), "objectName", br.name + " " + q.subTitle, "varietiesId", br.id,
                    "varietiesName", br.name, "priceName", TYPE_NAMES[q.mainType], "dataValue", power ? fmt(q, p.value) : NO_POWER,
                    "dataRiseOrFall", power ? change(q, p) : "-", "dataRate", power ? rate(p) : "-", "regionName", q.regionName,
                    "specificationsName", q.spec, "standard", q.spec, "businessTypeName", BUSINESS_TYPES.get(q.bt),
                    "businessType", String.valueOf(q.bt), "dataDate", String.valueOf(DataApi.millis(p.date, 0)), "additionalInfo", q.subTitle + " " + q.unit,
                    "diagramPriceList", diagram));
        }
        return map("priceList", list);
    }

    /** The regional map of one breed's market prices: averages, extremes and one entry per province. */
    private Object dataMap(Call c) {
        List<Object> varieties = new ArrayList<>();
        Breed chosen = null;
        for (Breed br : breeds.values()) {
            if (br.benchmark.bt != 1) continue;
            if (chosen == null && blank(c.param("varietiesId")) || br.id.equals(c.param("varietiesId"))) chosen = br;
            varieties.add(map("varietiesId", br.id, "varietiesName", br.name, "selected", false));
        }
        if (chosen == null) throw new ApiError("404", "该品种没有行情地图数据");
        boolean power = power(c.user(), chosen);
        Map<String, Object> data = new LinkedHashMap<>();
        String[] keys = {"dayPrice", "weekPrice", "monthPrice"};
        int[] tts = {0, 1, 3};
        for (int i = 0; i < 3; i++) {
            Map<Integer, List<Object[]>> byProvince = new TreeMap<>();
            List<Object[]> all = new ArrayList<>();
            for (Quote q : chosen.quotes) {
                if (q.bt != 1) continue;
                Object[] o = {q, point(q, 1, tts[i], latest())};
                all.add(o);
                byProvince.computeIfAbsent(q.provinceId, k -> new ArrayList<>()).add(o);
            }
            List<Object> regionList = new ArrayList<>();
            for (Map.Entry<Integer, List<Object[]>> e : byProvince.entrySet()) {
                Map<String, Object> avg = mapAverage(e.getValue(), power);
                List<Object> members = new ArrayList<>();
                for (Object[] o : e.getValue()) members.add(mapMember(o, power));
                regionList.add(map("regionId", String.valueOf(e.getKey()), "regionName", provinceNames.get(e.getKey()), "price", avg.get("price"),
                        "rate", avg.get("rate"), "memberList", members));
            }
            Comparator<Object[]> byValue = Comparator.comparingDouble(o -> ((Pt) o[1]).value);
            data.put(keys[i], map("dataDate", ((Pt) all.get(0)[1]).date.toString(), "avgPrice", mapAverage(all, power),
                    "maxPrice", mapMember(all.stream().max(byValue).get(), power), "minPrice", mapMember(all.stream().min(byValue).get(), power),
                    "regionList", regionList));
        }
        return map("varietiesId", chosen.id, "varietiesName", chosen.name, "varietiesList", varieties, "dataMap", data);
    }

    private static Map<String, Object> mapAverage(List<Object[]> rows, boolean power) {
        Quote q = (Quote) rows.get(0)[0];
        double v = rows.stream().mapToDouble(o -> ((Pt) o[1]).value).average().getAsDouble();
        double prev = rows.stream().mapToDouble(o -> ((Pt) o[1]).prev).average().getAsDouble();
        return map("price", power ? fmt(q, round(q, v)) : NO_POWER, "rate", rate(new Pt(null, v, prev)));
    }

    private static Map<String, Object> mapMember(Object[] o, boolean power) {
        Quote q = (Quote) o[0];
        Pt p = (Pt) o[1];
        return map("memberAbbreviation", q.place, "price", power ? fmt(q, p.value) : NO_POWER, "rate", rate(p));
    }

    // ---- weekly topics; specialManageId = week number since 1970-01-05 × 10 + type (1 chain analysis, 2 price fluctuations) ----

    private static LocalDate weekEnd(LocalDate monday) {
        return monday.plusDays(4);
    }

    /** The Monday of the newest topic: topics cover whole weeks, so the current week has one once its Friday is priced. */
    private static LocalDate newestTopicWeek() {
        LocalDate monday = latest().with(DayOfWeek.MONDAY);
        return latest().getDayOfWeek() == DayOfWeek.FRIDAY ? monday : monday.minusWeeks(1);
    }

    private static LocalDate topicWeek(int id) {
        LocalDate monday = LocalDate.ofEpochDay(4 + (long) (id / 10) * 7);
        LocalDate newest = newestTopicWeek();
        if (id <= 0 || id % 10 < 1 || id % 10 > 2 || monday.isAfter(newest) || monday.isBefore(newest.minusWeeks(TOPIC_WEEKS - 1))) {
            throw new ApiError("404", "专题不存在");
        }
        return monday;
    }

    private static LocalDate fluctuationWeek(Call c) {
        int id = parseInt(required(c, "topicId"), -1);
        if (id % 10 != 2) throw new ApiError("404", "专题不存在");
        return topicWeek(id);
    }

    private Map<String, Object> topic(LocalDate monday, int type) {
        int id = (int) ((monday.toEpochDay() - 4) / 7) * 10 + type;
        LocalDate end = weekEnd(monday);
        String span = String.format("%d.%02d.%02d-%02d.%02d", monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth(), end.getMonthValue(), end.getDayOfMonth());
        List<Object> spots = new ArrayList<>();
        int n = 0;
        if (type == 2) {
            List<Object[]> moves = new ArrayList<>();
            for (Breed br : breeds.values()) moves.add(new Object[]{br, point(br.benchmark, br.benchmark.mainType, 1, end)});
            moves.sort(Comparator.comparingDouble((Object[] o) -> -((Pt) o[1]).rate()));
            for (int k = 0; k < 6; k++) {
                Object[] o = k < 3 ? moves.get(k) : moves.get(moves.size() - 6 + k);
                Breed br = (Breed) o[0];
                Pt p = (Pt) o[1];
                if (p.prev == null || p.rate() == 0 || (k < 3) != (p.rate() > 0)) continue;
                String dirText = p.rate() > 0 ? "上涨" : "下跌";
                spots.add(hotSpot(id, ++n, br.channelId, br.name + "：周均价" + dirText + rate(p).replace("+", "").replace("-", ""),
                        br.name + "（" + br.benchmark.subTitle + "）本周均价" + fmt(br.benchmark, p.value) + br.benchmark.unit + "，较上周" + dirText
                                + fmt(br.benchmark, Math.abs(p.value - p.prev)) + br.benchmark.unit + "，幅度" + rate(p) + "。", p.rate() > 0 ? 1 : 2));
            }
        } else {
            for (JsonObject ch : topChannels) {
                int up = 0, down = 0;
                for (Quote q : benchmarks(str(ch, "id"))) {
                    double r = point(q, q.mainType, 1, end).rate();
                    if (r > 0) up++;
                    else if (r < 0) down++;
                }
                spots.add(hotSpot(id, ++n, str(ch, "id"), str(ch, "name") + "产业链：本周" + up + "涨" + down + "跌",
                        str(ch, "name") + "产业链本周跟踪" + benchmarks(str(ch, "id")).size() + "个品种，上涨" + up + "个，下跌" + down + "个。", 0));
            }
        }
        return map("specialManageId", id, "specialName", (type == 2 ? "价格异动周报" : "产业链分析周报") + "（" + span + "）",
                "bannerUrl", store.image("special-" + type), "isNew", monday.equals(newestTopicWeek()),
                "createTime", end.atTime(18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "currentList", spots);
    }

    private Map<String, Object> hotSpot(int topicId, int n, String channelId, String title, String content, int riseFallType) {
        String top = channelId;
        while (parents.containsKey(top)) top = parents.get(top);
        return map("id", topicId * 100 + n, "specialManageId", topicId, "channelId", Integer.parseInt(top), "channelName", str(channel(top), "name"),
                "serialNumber", n, "riseFallType", riseFallType, "title", title, "content", content,
                "url", backend.address() + "/special/hotspot/" + (topicId * 100 + n));
    }

    private Object priceAnalysis(LocalDate monday) {
        LocalDate end = weekEnd(monday);
        int rise = 0, fall = 0, flat = 0;
        List<Object[]> moves = new ArrayList<>();
        for (Quote q : quotes.values()) {
            double r = point(q, q.mainType, 1, end).rate();
            if (Math.abs(r) < 0.005) flat++;
            else if (r > 0) rise++;
            else fall++;
        }
        for (Breed br : breeds.values()) moves.add(new Object[]{br.name, point(br.benchmark, br.benchmark.mainType, 1, end)});
        moves.sort(Comparator.comparingDouble((Object[] o) -> -Math.abs(((Pt) o[1]).rate())));
        List<Object> tendency = new ArrayList<>();
        for (LocalDate d = monday; !d.isAfter(end); d = d.plusDays(1)) {
            int up = 0, down = 0, same = 0;
            for (Quote q : quotes.values()) {
                if (!priced(q, d)) continue;
                double r = point(q, q.mainType, 0, d).rate();
                if (Math.abs(r) < 0.005) same++;
                else if (r > 0) up++;
                else down++;
            }
            int total = Math.max(1, up + down + same);
            tendency.add(map("dataDate", d.toString(), "riseCount", up, "fallCount", down, "flatCount", same,
                    "riseRate", String.format("%.2f", up * 100.0 / total), "fallRate", String.format("%.2f", down * 100.0 / total)));
        }
        List<Object> biggest = new ArrayList<>();
        for (Object[] o : moves.subList(0, 5)) biggest.add(map("varietiesName", o[0], "dataRate", rate((Pt) o[1]).replace("%", "")));
        return map("dataStartDate", monday.toString(), "dataEndDate", end.toString(),
                "riseFallAnalysis", "本周监测的" + quotes.size() + "条价格中，上涨" + rise + "条，下跌" + fall + "条，持平" + flat + "条。",
                "riseTendencyAnalysis", "本周每日涨跌家数见下表，" + (rise >= fall ? "整体偏强" : "整体偏弱") + "。",
                "priceFluctuationAnalysis", "周均价波动最大的是" + moves.get(0)[0] + "，幅度" + rate((Pt) moves.get(0)[1]) + "。",
                "riseFallAnalysisInfo", map("rise", String.valueOf(rise), "fall", String.valueOf(fall), "flat", String.valueOf(flat)),
                "riseTendencyAnalysisInfo", tendency, "priceFluctuationAnalysisInfo", biggest);
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static List<JsonObject> children(JsonObject ch) {
        List<JsonObject> list = new ArrayList<>();
        if (ch.has("children")) for (JsonElement e : ch.getAsJsonArray("children")) list.add(e.getAsJsonObject());
        return list;
    }

    private static Map<String, Object> tree(JsonObject ch) {
        List<Object> kids = new ArrayList<>();
        for (JsonObject child : children(ch)) kids.add(tree(child));
        return map("id", str(ch, "id"), "name", str(ch, "name"), "children", kids);
    }

    private JsonObject channel(String id) {
        JsonObject ch = channels.get(id);
        if (ch == null) throw new ApiError("404", "频道不存在");
        return ch;
    }

    /** The name of the top channel above a channel. */
    private String topName(String id) {
        while (parents.containsKey(id)) id = parents.get(id);
        return str(channel(id), "name");
    }

    /** Whether channel id lies in the subtree of ancestor. */
    private boolean under(String id, String ancestor) {
        for (String x = id; x != null; x = parents.get(x)) if (x.equals(ancestor)) return true;
        return false;
    }

    private static Map<String, Object> breedItem(Breed br) {
        return map("id", br.id, "name", br.name, "selected", false);
    }

    private Breed breed(String id) {
        Breed br = breeds.get(id);
        if (br == null) throw new ApiError("404", "品种不存在");
        return br;
    }

    private Quote quote(Call c) {
        Quote q = quotes.get(parseInt(required(c, "businessId"), -1));
        if (q == null) throw new ApiError("404", "行情不存在");
        return q;
    }

    /** The indicator asked for; a missing or "null" one means the quote's main indicator. */
    private static int priceType(Call c, Quote q) {
        String s = c.param("indexPriceType", "null");
        if ("null".equals(s)) return q.mainType;
        int t = parseInt(s, -1);
        for (int x : q.types()) if (x == t) return t;
        throw new ApiError("400", "价格类型错误");
    }

    private static String key(Quote q, int type) {
        return q.id + ":" + type;
    }

    private static int id(String key) {
        return Integer.parseInt(key.substring(0, key.indexOf(':')));
    }

    private static int type(String key) {
        return Integer.parseInt(key.substring(key.indexOf(':') + 1));
    }

    private static boolean followed(UserState st, String key) {
        synchronized (st) {
            return st.follows.containsKey(key);
        }
    }

    private boolean power(User u, Breed br) {
        return u != null && (store.hasRight("price") || store.hasRight("price:" + br.id));
    }

    private void requirePower(User u, Quote q) {
        if (!power(u, q.breed)) throw new ApiError("403", "该内容为正式会员专享");
    }

    private UserState state(User u) {
        return states.computeIfAbsent(u.userId, k -> new UserState());
    }

    /** A success whose message the app shows (newTop/newFollow hand the envelope's message to the screen, not the payload). */
    private static ApiError done(String message) {
        return new ApiError("200", message);
    }

    private static String required(Call c, String name) {
        String v = c.param(name);
        if (blank(v)) throw new ApiError("400", "缺少参数" + name);
        return v;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError("400", "参数格式错误");
        }
    }

    private static int pages(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }

    /** The ids of a filter array of the JSON body. */
    private static Set<Integer> ids(Call c, String name) {
        Set<Integer> set = new HashSet<>();
        JsonElement e = c.json.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) set.add(parseInt(x.getAsString(), -1));
        return set;
    }

    private static int tt(Call c, int[] allowed) {
        int t = parseInt(c.param("timeType", "0"), -1);
        for (int a : allowed) if (a == t) return t;
        throw new ApiError("400", "时间类型错误");
    }

    /** A yyyy-MM-dd param; missing means the latest priced day, a later day is brought back to it. */
    private static LocalDate date(Call c, String name) {
        String s = c.param(name);
        if (blank(s)) return latest();
        try {
            LocalDate d = LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length())));
            return d.isAfter(latest()) ? latest() : d;
        } catch (DateTimeParseException e) {
            throw new ApiError("400", "日期格式错误");
        }
    }
}
