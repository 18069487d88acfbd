/*
 * Part of the backend stand-in: the data center (数据). Macro data, the business data calendar, the international economic
 * calendar (GL envelope), the data rankings and product tree, and one breed's data pages (header, navigation, comprehensive
 * analysis layout and charts, price, supply, stock, customs, demand, cost and profit tables), and the article lists of the
 * data-interpretation page and the product pages (POST article), taken from HomeApi's articles. Seeded from data.json
 * (channels, breeds with their base figures, processes and downstream shares, regions, macro indicators, calendar events);
 * every series is worked out in code from a breed's base figure and the date.
 * A supply/stock/customs indicator (quotaSampleId) is "breedId|quota|regionId|nature|frequency".
 * Rights: "data" opens the data calendar (items read hasRight "1" and price/calendar/info answers); without it "0".
 */
package backend;

import static backend.Store.map;

import backend.Backend.ApiError;
import backend.Backend.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every data-center route from the seed and from series worked out on the fly from today's
 * date, so the same request on another day gives other figures. Only the seed, the breed map and
 * the group-to-channel map are kept between calls, and all three are filled once in register.
 */
public class DataApi implements Backend.Api {
    /**
     * These are the accepted frequency names, from daily to yearly. freq() refuses any other name,
     * and profit-frequency returns all five in this order.
     */
    private static final String[] FREQS = {"日度", "周度", "月度", "季度", "年度"};

    /** A breed of the data center as seeded; processes are [name, raw material, capacity share], downstream [name, share]. */
    static class Breed {
        /**
         * This is the key for breeds, breedId in requests and the first part of a quotaSampleId.
         */
        int id;
        String name;
        String alias;
        String group;
        /**
         * Register fills this from groupChannels by the breed's group. It is not read from the
         * seed.
         */
        String channel;
        /**
         * Base price in 元/吨. price() and cost() swing it with wave(), so it is the centre of every
         * price series of the breed.
         */
        double price;
        /**
         * This is annual capacity. Zero or less hides the capacity and utilization items, the
         * capacity and concentration rankings, and the capacity trees, plates and navigation
         * entries.
         */
        double capacity;
        /**
         * This is a monthly output. flow() scales it by trend and wave, quotaValue and the charts
         * multiply it by months() per period, and utilization takes output × 12 over capacity.
         */
        double output;
        /**
         * This is a stock level. It is never multiplied by months(), because a level does not add
         * up over a period.
         */
        double stock;
        /**
         * Imports and exports of a month. A breed with neither gets no customs navigation, no
         * import/export plate and no import-export ranking row.
         */
        double imports;
        double exports;
        /**
         * Gson can set these to null when the seed gives null, so register puts an empty list
         * back. Later size() and isEmpty() checks then need no null test.
         */
        List<List<String>> processes = new ArrayList<>();
        List<List<String>> downstream = new ArrayList<>();
    }

    /**
     * The store is kept for the data right and for reaching HomeApi on each article request.
     */
    private Store store;
    private JsonObject seed;
    /**
     * Breeds by id in seed order. This order is the order of tree children, calendar items before
     * their time sort, and ranking rows before their rate sort.
     */
    private final Map<Integer, Breed> breeds = new LinkedHashMap<>();
    /** groupId → its top channel's id. */
    private final Map<String, String> groupChannels = new LinkedHashMap<>();

    /**
     * Fills groupChannels before the breeds, because each breed's channel is looked up by its
     * group. It then binds every route. The handlers only read the maps built here.
     */
    @Override
    public void register(Backend b) {
        store = b.store;
        seed = store.object("data.json");
        for (JsonElement ch : seed.getAsJsonArray("channels")) {
            for (JsonElement g : ch.getAsJsonObject().getAsJsonArray("groups")) {
                groupChannels.put(str(g, "id"), str(ch, "id"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("breeds")) {
            Breed br = Backend.GSON.fromJson(e, Breed.class);
            if (br.processes == null) br.processes = new ArrayList<>();
            if (br.downstream == null) br.downstream = new ArrayList<>();
            // A breed whose group no channel lists gets a null channel. The channel filter of the
            // rankings then never matches it.
            br.channel = groupChannels.get(br.group);
            breeds.put(br.id, br);
        }

        // 43-45: macro data, data calendar, international calendar
        b.on("macroData/whole", c -> {
            List<Object> list = new ArrayList<>();
            // The macro ids are sent as numbers, while macroData/detailList compares targetId with
            // them as strings.
            for (JsonElement m : seed.getAsJsonArray("macro")) list.add(map("id", m.getAsJsonObject().get("id").getAsLong(), "name", str(m, "name")));
            return map("list", list);
        });
        b.on("macroData/detailList", this::macroDetail);
        // A breed is listed when it has at least one calendar item on queryDate, or today when
        // queryDate is absent. Its full item list is built only to test whether it is empty.
        b.on("price/calendar/variables", c -> {
            List<Object> list = new ArrayList<>();
            for (Breed br : breeds.values()) {
                if (!calendarItems(day(c, "queryDate"), String.valueOf(br.id), "", false).isEmpty()) list.add(map("id", br.id, "name", br.name));
            }
            return list;
        });
        b.on("price/calendar/list", c -> {
            // The list is filtered by breed id and keyword, then paged. pageSize and pageNum below
            // 1 are raised to 1, so pages() never divides by zero.
            List<Map<String, Object>> all = calendarItems(day(c, "queryDate"), c.param("varietiesId", ""), c.param("keyword", ""), false);
            int size = Math.max(1, c.intParam("pageSize", 20));
            int num = Math.max(1, c.intParam("pageNum", 1));
            return map("list", Store.page(all, num, size), "pageNum", num, "pages", pages(all.size(), size));
        });
        b.on("price/calendar/info", c -> {
            // A detail needs a user and the data right. Items are rebuilt with detail true, which
            // gives 12 history points. The id yyyyMMdd-breedId-quota is matched only among the
            // items of queryDate, so an id of another day answers 404 unless queryDate is that
            // day.
            c.requireUser();
            if (!store.hasRight("data")) throw new ApiError("403", "暂无权限，请联系客户经理开通");
            String id = c.param("id", "");
            for (Map<String, Object> item : calendarItems(day(c, "queryDate"), "", "", true)) {
                if (id.equals(item.get("id"))) return map("data", item);
            }
            throw new ApiError("404", "数据不存在");
        });
        b.on("price/calendar", c -> {
            // month is yyyy-MM. Appending -01 gives a parseable first day, and a bad month answers
            // 400 from parseDay. The loop then walks each day while the month stays the same and
            // keeps the days that have items, with their count.
            LocalDate first = parseDay(c.param("month", "") + "-01");
            List<Object> list = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                int n = calendarItems(d, "", "", false).size();
                if (n > 0) list.add(map("date", millis(d, 0), "dataNum", n));
            }
            return map("list", list);
        });
        b.on("query/app/elsearch/calendar/list.ms", c -> economicCalendar(day(c, "date")));

        // 46-47: rankings, product tree, search
        b.on("data/top-channel", c -> {
            // Every top channel is sent as a flat node with an empty childNode. Its groups come
            // only from data/channel-tree.
            List<Object> list = new ArrayList<>();
            for (JsonElement ch : seed.getAsJsonArray("channels")) {
                list.add(map("id", str(ch, "id"), "channelName", str(ch, "name"), "parentId", "0", "ancestors", "0",
                        "secondLevelModular", str(ch, "modular"), "childNode", new ArrayList<>()));
            }
            return list;
        });
        b.on("data/channel-tree", this::channelTree);
        b.on("data/search-breeds", c -> {
            // An empty or blank breedName returns an empty list. Without this check, contains
            // would trim the keyword to "" and every breed would match.
            String name = field(c, "breedName");
            List<Object> list = new ArrayList<>();
            if (name == null || name.trim().isEmpty()) return list;
            for (Breed br : breeds.values()) {
                if (contains(br.name, name) || contains(br.alias, name)) list.add(breedNode(br));
            }
            return list;
        });
        // The seven ranking routes share ranking(), and each lambda captures its own kind. For
        // example, data/price-ranking calls ranking("price", c).
        for (String kind : new String[]{"price", "profit", "production-capacity", "production-output", "apparent-growth-rate",
                "industry-concentration", "import-export"}) {
            b.on("data/" + kind + "-ranking", c -> ranking(kind, c));
        }

        // 48: one breed's data
        b.on("data/breed/header", this::header);
        b.on("data/breed/navigation", c -> navigation(breed(c)));
        // The layout is answered as a JSON string made by Gson, not as an object.
        b.on("data/breed/analyse/layout", c -> Backend.GSON.toJson(layout(breed(c))));
        b.on("data/breed/analyse/price-info", this::priceInfo);
        // This is three years of prices, oldest first, with daily data unless frequencyName says
        // otherwise.
        b.on("data/breed/analyse/compare-price-by-year-info", c -> priceByYear(breed(c), freq(c, "日度"), 3));
        b.on("data/breed/analyse/consume-structure", c -> {
            Breed br = breed(c);
            List<Object> list = new ArrayList<>();
            for (List<String> d : br.downstream) {
                // dowBreedId joins the breed id and the downstream name with a hyphen. The share
                // is parsed from its seed string and dated to last year.
                list.add(map("dowBreedId", br.id + "-" + d.get(0), "dowBreedName", d.get(0), "consumeProp", Double.parseDouble(d.get(1)),
                        "dataYear", String.valueOf(today().getYear() - 1), "sign", "%"));
            }
            return list;
        });
        b.on("data/breed/analyse/product-process", c -> {
            Breed br = breed(c);
            // year defaults to last year. A missing or unparsable year falls back to it.
            int year = parseInt(field(c, "year"), today().getYear() - 1);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < br.processes.size(); i++) {
                // The seed percent of capacity is tilted 3% per year away from last year: the
                // first process loses share going back and the later ones gain. For example, share
                // 60 two years back (year − thisYear + 1 = −1) gives 0.6 × (1 + 0.03 × −1 × −1) =
                // 0.618 for process 0. For last year the tilt is zero.
                double share = Double.parseDouble(br.processes.get(i).get(2)) / 100 * (1 + 0.03 * (year - today().getYear() + 1) * (i == 0 ? -1 : 1));
                list.add(map("process", br.processes.get(i).get(0), "capacity", round(br.capacity * share), "prdCapUnit", "万吨/年", "sign", String.valueOf(i + 1)));
            }
            return list;
        });
        b.on("data/breed/analyse/price-forecast", c -> {
            Breed br = breed(c);
            List<Object> list = new ArrayList<>();
            // LocalDate.with(FRIDAY) stays inside the Monday-to-Sunday week, so a Saturday or
            // Sunday goes back to the Friday before. The forecast covers the eight Fridays after
            // that one, priced with the same wave as history.
            LocalDate friday = today().with(DayOfWeek.FRIDAY);
            for (int i = 1; i <= 8; i++) {
                LocalDate d = friday.plusWeeks(i);
                list.add(map("breedName", br.name, "breedId", String.valueOf(br.id), "dataDate", d.toString(), "exhDate", d.toString(),
                        "mainPrice", price(br, d), "frequencyName", "周度", "dataUnit", "元/吨"));
            }
            return list;
        });
        b.on("data/breed/price/continuity-table", this::priceTable);
        b.on("data/breed/price/season-table", c -> {
            // The five yearly series are wrapped in a one-element data list. Their year keys
            // double as the header.
            Map<String, Object> years = priceByYear(breed(c), freq(c, "日度"), 5);
            return map("data", List.of(years), "header", new ArrayList<>(years.keySet()));
        });
        b.on("data/breed/supply/frequencies", c -> {
            // breed(c) is called only to answer 404 for an unknown breed. The frequencies depend
            // on the indicator alone.
            breed(c);
            return frequencies(quotaKind(c));
        });
        b.on("data/breed/supply/options", c -> {
            breed(c);
            quotaKind(c);
            List<Object> regions = new ArrayList<>();
            // Seed regions are [id, name, share]. The id travels as sampleId, and quotas() reads
            // it back when upStreamFilterName is region.
            for (JsonElement r : seed.getAsJsonArray("regions")) {
                regions.add(map("sampleId", r.getAsJsonArray().get(0).getAsString(), "sampleName", r.getAsJsonArray().get(1).getAsString(), "custom", ""));
            }
            List<Object> natures = new ArrayList<>();
            for (JsonElement n : seed.getAsJsonArray("natures")) {
                // Natures have no sample id, so their name travels in custom. quotas() reads it
                // back as the nature part of the quota id.
                natures.add(map("sampleId", "", "sampleName", n.getAsJsonArray().get(0).getAsString(), "custom", n.getAsJsonArray().get(0).getAsString()));
            }
            return map("上游", List.of(map("name", "地区", "enumName", "region", "optionList", regions)),
                    "下游", List.of(map("name", "企业性质", "enumName", "nature", "optionList", natures)));
        });
        b.on("data/breed/supply/quotas", this::quotas);
        b.on("data/breed/supply/continuity-table", c -> quotaTable(quota(field(c, "quotaSampleId"))));
        b.on("data/breed/supply/season-table", c -> quotaSeason(quota(field(c, "quotaSampleId"))));
        // When navigationName is 表观消费量, the customs table serves apparent consumption over the
        // requested range, monthly by default. Any other navigation needs a quotaSampleId.
        b.on("data/breed/import-export/continuity-table", c -> "表观消费量".equals(field(c, "navigationName"))
                ? demandTable(breed(c), freq(c, "月度"), range(c, "startDate", "endDate", freq(c, "月度")))
                : quotaTable(quota(field(c, "quotaSampleId"))));
        b.on("data/breed/import-export/season-table", c -> quotaSeason(quota(field(c, "quotaSampleId"))));
        b.on("data/breed/cost-profit/process", c -> {
            Breed br = breed(c);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < br.processes.size(); i++) list.add(map("dictLabel", br.processes.get(i).get(0), "dictValue", String.valueOf(i + 1)));
            return list;
        });
        b.on("data/breed/cost-profit/profit-frequency", c -> {
            // processIds is only checked here: none answers 400 and an unknown one 404. The fixed
            // frequency list is then returned.
            processes(breed(c), fields(c, "processIds"));
            return Arrays.asList(FREQS);
        });
        for (String kind : new String[]{"trend", "structure", "profit", "profit-rate"}) {
            b.on("data/breed/cost-profit/" + kind + "-table", c -> costTable(kind, c));
        }

        // 49 (and the product pages' columns and reports): HomeApi's articles, so that their detail opens
        b.on("article/dataAnalyze", c -> articlePage("list", c, a -> "deep".equals(a.column.kind)));
        b.on("article", this::channelArticles);
        b.on("article/publisharticleady", this::publishDays);
    }

    /** The days (yyyyMMdd) of the month holding "time" (epoch ms) on which a product's column published. */
    private Object publishDays(Call c) {
        // channelId must match an article's channel or that channel's parent. An empty columnId
        // accepts any column.
        String channelId = c.param("channelId", "");
        String column = c.param("columnId", "");
        LocalDate month;
        try {
            // time is epoch ms read in the system zone. A missing time gives 0, which selects the
            // month of the epoch start.
            month = java.time.Instant.ofEpochMilli(Long.parseLong(c.param("time", "0"))).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (NumberFormatException e) {
            throw new ApiError("400", "日期格式错误");
        }
        // The TreeSet drops repeated days and sorts the yyyyMMdd strings, which is also date
        // order.
        java.util.TreeSet<String> days = new java.util.TreeSet<>();
        for (HomeApi.Article a : home().articles) {
            LocalDate day = java.time.Instant.ofEpochMilli(a.time).atZone(ZoneId.systemDefault()).toLocalDate();
            if (inChannel(a, channelId) && (column.isEmpty() || column.equals(String.valueOf(a.column.columnId)))
                    && day.getYear() == month.getYear() && day.getMonth() == month.getMonth()) {
                days.add(day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            }
        }
        return map("daytime", new ArrayList<>(days));
    }

    // ---------------------------------------------------------------- values

    private static LocalDate today() {
        // Every series and default range is relative to this date, so answers change from one day
        // to the next.
        return LocalDate.now();
    }

    /** A slow, deterministic swing around 1 for one series of one breed. */
    private static double wave(int seed, LocalDate d) {
        // Adds three sines of the epoch day with periods of about 283, 57 and 14 days (2π × 45, 2π
        // × 9, 2π × 2.3) and amplitudes of 6%, 2.5% and 0.8%. The result stays between 0.907 and
        // 1.093. The seed shifts the phases, so each series of a breed moves differently, yet the
        // same seed and day give the same value again.
        double t = d.toEpochDay();
        double s = seed * 0.37;
        return 1 + 0.06 * Math.sin(t / 45 + s) + 0.025 * Math.sin(t / 9 + 2 * s) + 0.008 * Math.sin(t / 2.3 + 3 * s);
    }

    private static double trend(LocalDate d) {
        // Adds 0.4% per whole month between today and d: twelve months back gives 0.952 and twelve
        // ahead 1.048. MONTHS.between truncates, so any day less than a month away gives exactly
        // 1.
        return 1 + 0.004 * ChronoUnit.MONTHS.between(today(), d);
    }

    private static double price(Breed b, LocalDate d) {
        // Only the breed id seeds the wave, so a breed's price on a given day is the same in every
        // route that uses it.
        return round(b.price * wave(b.id, d));
    }

    private static double cost(Breed b, int process, LocalDate d) {
        // Process p costs 82% of the base price plus 5% per process index, on its own wave (id +
        // 20 + p). For example, base 5000 and process 1 give 5000 × 0.87 = 4350 before the wave.
        return round(b.price * (0.82 + 0.05 * process) * wave(b.id + 20 + process, d));
    }

    private static double capacity(Breed b, LocalDate d) {
        return round(b.capacity * trend(d));
    }

    private static double utilization(Breed b, LocalDate d) {
        // Monthly output × 12 over annual capacity gives a percent, or 80 without capacity. A wave
        // then swings it, and it is capped at 99. For example, output 50 and capacity 800 give 50
        // × 12 / 800 × 100 = 75 before the wave.
        double base = b.capacity > 0 ? b.output * 12 / b.capacity * 100 : 80;
        return round(Math.min(99, base * wave(b.id + 7, d)));
    }

    /** A monthly flow (产量, 进口量, 出口量, 表观消费量) or a level (库存). */
    private static double flow(Breed b, String kind, LocalDate d) {
        return switch (kind) {
            // Only output follows trend, so output grows over the months while imports, exports
            // and stock just swing around their base.
            case "产量" -> b.output * wave(b.id + 3, d) * trend(d);
            case "进口量" -> b.imports * wave(b.id + 11, d);
            case "出口量" -> b.exports * wave(b.id + 13, d);
            case "库存" -> b.stock * wave(b.id + 5, d);
            // Any other kind, such as 表观消费量, is computed as output plus imports minus exports on
            // the same day, each on its own wave.
            default -> flow(b, "产量", d) + flow(b, "进口量", d) - flow(b, "出口量", d);
        };
    }

    /** How many months of a flow one period of the frequency holds. */
    private static double months(String freq) {
        // Scales a monthly flow to one period: a day is a thirtieth of a month and a week seven
        // thirtieths. 月度 and any unknown name give 1. Levels such as stock, capacity and
        // utilization are not passed through this.
        return switch (freq) {
            case "日度" -> 1 / 30.0;
            case "周度" -> 7 / 30.0;
            case "季度" -> 3;
            case "年度" -> 12;
            default -> 1;
        };
    }

    // ---------------------------------------------------------------- periods

    /** The next (dir 1) or previous (dir -1) period date of a frequency; days skip weekends. */
    private static LocalDate step(String freq, LocalDate d, int dir) {
        // Month, quarter and year steps use plusMonths and plusYears, which clamp the day to the
        // month's length. The daily step keeps moving in the same direction past a weekend, so a
        // Friday steps forward to Monday and a Monday steps back to Friday.
        switch (freq) {
            case "周度" -> d = d.plusWeeks(dir);
            case "月度" -> d = d.plusMonths(dir);
            case "季度" -> d = d.plusMonths(3L * dir);
            case "年度" -> d = d.plusYears(dir);
            default -> {
                d = d.plusDays(dir);
                while (d.getDayOfWeek().getValue() > 5) d = d.plusDays(dir);
            }
        }
        return d;
    }

    /** The period a day falls in: its Friday, first of month/quarter/year, or the weekday itself (weekends go back to Friday). */
    private static LocalDate periodOf(String freq, LocalDate d) {
        return switch (freq) {
            // with(FRIDAY) keeps the Monday-based week, so a Sunday goes back two days and a
            // Monday forward four.
            case "周度" -> d.with(DayOfWeek.FRIDAY);
            case "月度" -> d.withDayOfMonth(1);
            // The first month of the quarter is found by integer division, for example May: (5 −
            // 1) / 3 × 3 + 1 = 4. So 2024-05-17 becomes 2024-04-01.
            case "季度" -> d.withDayOfMonth(1).withMonth((d.getMonthValue() - 1) / 3 * 3 + 1);
            case "年度" -> d.withDayOfYear(1);
            default -> d.getDayOfWeek().getValue() > 5 ? d.with(DayOfWeek.FRIDAY) : d;
        };
    }

    /**
     * Lists the period dates from the one holding from up to to, oldest first. An empty list comes
     * back when to lies before the first period.
     */
    private static List<LocalDate> periods(String freq, LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = periodOf(freq, from);
        // Only a daily start that falls on a weekend lands before from, on its Friday, and step
        // moves it on to Monday. Other frequencies keep the period holding from even when it
        // starts earlier; for example, monthly from 2024-03-15 begins at 2024-03-01.
        if (d.isBefore(from) && "日度".equals(freq)) d = step(freq, d, 1);
        for (; !d.isAfter(to); d = step(freq, d, 1)) out.add(d);
        // A weekly list whose last Friday lies after today loses that Friday. This happens for a
        // range ending today before Friday, and a week not yet published does not show.
        if (!out.isEmpty() && "周度".equals(freq) && out.get(out.size() - 1).isAfter(today())) out.remove(out.size() - 1);
        return out;
    }

    /** The category a series-by-year chart puts a period under. */
    private static String exh(String freq, LocalDate d) {
        return switch (freq) {
            // Week numbers are ISO weeks, so the first days of January can belong to week 52 or 53
            // of the year before. The season charts compare WEEK_BASED_YEAR to keep such weeks
            // out.
            case "周度" -> "第" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周";
            case "季度" -> "Q" + d.get(IsoFields.QUARTER_OF_YEAR);
            default -> label(freq, d);
        };
    }

    /** A period as a table's 日期 shows it. */
    private static String label(String freq, LocalDate d) {
        return switch (freq) {
            // A monthly period shows as yyyy-MM, cut from the ISO date.
            case "月度" -> d.toString().substring(0, 7);
            case "季度" -> d.getYear() + "-Q" + d.get(IsoFields.QUARTER_OF_YEAR);
            case "年度" -> String.valueOf(d.getYear());
            default -> d.toString();
        };
    }

    private static String stamp(LocalDate d) {
        // This is the date-time text most table and chart rows use for dataDate.
        return d + " 00:00:00";
    }

    /** The requested range, or a default one that suits the frequency. */
    private static LocalDate[] range(Call c, String fromKey, String toKey, String freq) {
        // A missing end is today. The default start goes back 1 year from the end for daily data,
        // 3 for weekly and 5 for any other frequency; for example, monthly ending 2024-06-30
        // starts at 2019-06-30.
        LocalDate to = optDay(field(c, toKey), today());
        int years = "日度".equals(freq) ? 1 : "周度".equals(freq) ? 3 : 5;
        LocalDate from = optDay(field(c, fromKey), to.minusYears(years));
        // A start after the end answers 400, while equal days are allowed and give at most one
        // period.
        if (from.isAfter(to)) throw new ApiError("400", "开始日期不能晚于结束日期");
        return new LocalDate[]{from, to};
    }

    // ---------------------------------------------------------------- 43-45

    private Object macroDetail(Call c) {
        // An empty targetId returns every macro's groups, each named macro·group. A targetId
        // returns only that macro's groups under their plain names, or 404 when no macro has that
        // id.
        String target = c.param("targetId", "");
        List<Object> groups = new ArrayList<>();
        boolean found = target.isEmpty();
        for (JsonElement m : seed.getAsJsonArray("macro")) {
            JsonObject macro = m.getAsJsonObject();
            if (!target.isEmpty() && !target.equals(str(macro, "id"))) continue;
            found = true;
            for (JsonElement g : macro.getAsJsonArray("groups")) {
                List<Object> children = new ArrayList<>();
                for (JsonElement ind : g.getAsJsonObject().getAsJsonArray("indicators")) {
                    children.add(macroIndicator(macro.get("id").getAsInt(), ind.getAsJsonArray()));
                }
                groups.add(map("name", (target.isEmpty() ? str(macro, "name") + "·" : "") + str(g, "name"), "childList", children));
            }
        }
        if (!found) throw new ApiError("404", "宏观数据分类不存在");
        return map("list", groups);
    }

    /** An indicator [name, unit, base, months per period] with its last 12 values and its changes in percent; figures are published on the 15th. */
    private static Map<String, Object> macroIndicator(int macroId, JsonArray ind) {
        String name = ind.get(0).getAsString();
        String unit = ind.get(1).getAsString();
        double base = ind.get(2).getAsDouble();
        int step = ind.get(3).getAsInt();
        // A month's figure comes out on the 15th of the next month, so the latest period is found
        // by stepping back 15 days and taking the month start. That month is then rounded down to
        // the period grid; for example, step 3 and 2024-05-01 give 2024-04-01. The seed's months
        // per period must be at least 1.
        LocalDate d = today().minusDays(15).withDayOfMonth(1);
        d = d.withMonth((d.getMonthValue() - 1) / step * step + 1);
        List<Map<String, Object>> values = new ArrayList<>();
        int seed = name.hashCode() + macroId;
        // Builds 12 values from i = 11 down to 0, oldest first, so index 11 is the latest period
        // and index 10 the one before.
        for (int i = 11; i >= 0; i--) {
            LocalDate p = d.minusMonths((long) i * step);
            // Each value swings 15% of |base| around base with a sine of the period start on a
            // scale of about 377 days. A fixed 0.1 × sin(seed) offset is added per indicator.
            double v = round(base + Math.abs(base) * 0.15 * Math.sin(p.toEpochDay() / 60.0 + seed) + 0.1 * Math.sin(seed));
            values.add(map("currentValue", fmt(v), "dataDate", millis(p, 0), "unit", unit));
        }
        // The values are parsed back from their formatted text, so the changes are computed from
        // the rounded figures the client sees.
        double cur = Double.parseDouble((String) values.get(11).get("currentValue"));
        double prev = Double.parseDouble((String) values.get(10).get("currentValue"));
        // The period a year back lies 12 / step entries earlier; for a quarterly indicator that is
        // index 11 − 4 = 7. Math.max keeps the index at 0 or above.
        double yearAgo = Double.parseDouble((String) values.get(Math.max(0, 11 - 12 / step)).get("currentValue"));
        // time is the 15th of the last month of the latest period at 10:00; for example, a quarter
        // starting in April gives 15 June. rate is the absolute change, while moM and yoY are
        // percents.
        return map("indexName", name, "time", millis(d.plusMonths(step - 1).withDayOfMonth(15), 10), "currentValue", fmt(cur),
                "rate", fmt(cur - prev), "moM", pct(cur, prev), "yoY", pct(cur, yearAgo), "detailLists", values);
    }

    /**
     * The data calendar of one day: each breed's daily quotas on weekdays, weekly ones on Thursday/Friday and monthly ones on
     * the 10th and 20th. An item's id is yyyyMMdd-breedId-quota.
     */
    private List<Map<String, Object>> calendarItems(LocalDate day, String varietiesId, String keyword, boolean detail) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each seed calendar quota is [name suffix, frequency, kind, unit, stars]. Its index q is
        // part of the item id and of the publishing hour.
        JsonArray quotas = seed.getAsJsonArray("calendarQuotas");
        // The right is read once per call. Without it the items still come back, marked hasRight
        // 0.
        boolean right = store.hasRight("data");
        for (Breed br : breeds.values()) {
            if (!varietiesId.isEmpty() && !varietiesId.equals(String.valueOf(br.id))) continue;
            for (int q = 0; q < quotas.size(); q++) {
                JsonArray quota = quotas.get(q).getAsJsonArray();
                String freq = quota.get(1).getAsString();
                String kind = quota.get(2).getAsString();
                boolean published;
                switch (freq) {
                    case "日度":
                        published = day.getDayOfWeek().getValue() <= 5;
                        break;
                    case "周度":
                        // Weekly stock comes out on Fridays and other weekly figures on Thursdays.
                        // Any frequency other than daily or weekly is treated as monthly: output
                        // on the 10th and everything else on the 20th.
                        published = day.getDayOfWeek() == ("stock".equals(kind) ? DayOfWeek.FRIDAY : DayOfWeek.THURSDAY);
                        break;
                    default:
                        published = day.getDayOfMonth() == ("output".equals(kind) ? 10 : 20);
                }
                // A breed lacking the base figure a quota needs gets no item for it: profit needs
                // a process, utilization needs capacity and imports need imports.
                if (!published || ("profit".equals(kind) && br.processes.isEmpty()) || ("utilization".equals(kind) && br.capacity <= 0)
                        || ("imports".equals(kind) && br.imports <= 0)) {
                    continue;
                }
                String quotaName = br.name + quota.get(0).getAsString();
                if (!keyword.isEmpty() && !contains(quotaName, keyword)) continue;
                List<Object> history = new ArrayList<>();
                // A monthly figure published on a day belongs to last month and is dated at its
                // first day. Daily and weekly figures are dated on the publishing day.
                LocalDate p = "月度".equals(freq) ? day.minusMonths(1).withDayOfMonth(1) : day;
                int points = detail ? 12 : 6;
                double[] values = new double[points + 1];
                // Computes points + 1 values walking back one period at a time. values[0] is
                // current and values[1] previous. Only the first points values enter history, each
                // inserted at the front, so history ends up oldest first.
                for (int i = 0; i <= points; i++) {
                    values[i] = calendarValue(br, kind, p);
                    if (i < points) history.add(0, map("date", millis(p, 0), "value", fmt(values[i])));
                    p = step(freq, p, -1);
                }
                // publishTime is the day at 9 plus the quota index o'clock; quota 2, for example,
                // publishes at 11:00. Quotas of one day therefore sort in seed order.
                Map<String, Object> item = map("id", day.toString().replace("-", "") + "-" + br.id + "-" + q, "quotaName", quotaName,
                        "varietiesName", br.name, "publishTime", millis(day, 9 + q), "frequency", freq, "unitName", quota.get(3).getAsString(),
                        "currentValue", fmt(values[0]), "previousValue", fmt(values[1]),
                        "rate", values[1] == 0 ? "0" : fmt((values[0] - values[1]) / Math.abs(values[1]) * 100),
                        "starNum", quota.get(4).getAsString(), "hasRight", right ? "1" : "0", "history", history);
                list.add(item);
            }
        }
        // List.sort is stable, so items published at the same hour keep breed order.
        list.sort(Comparator.comparingLong(m -> (Long) m.get("publishTime")));
        return list;
    }

    private static double calendarValue(Breed b, String kind, LocalDate d) {
        // Any kind not named here, including imports, gives the import flow.
        return switch (kind) {
            case "price" -> price(b, d);
            case "profit" -> round(price(b, d) - cost(b, 0, d));
            case "utilization" -> utilization(b, d);
            case "stock" -> round(flow(b, "库存", d));
            case "output" -> round(flow(b, "产量", d));
            default -> round(flow(b, "进口量", d));
        };
    }

    /** Events of the economic calendar on one day; those still to come carry no current value. */
    private Object economicCalendar(LocalDate day) {
        List<Object> list = new ArrayList<>();
        JsonArray events = seed.getAsJsonArray("events");
        long now = System.currentTimeMillis();
        for (int i = 0; i < events.size(); i++) {
            JsonArray e = events.get(i).getAsJsonArray();
            // Weekends have no events. On a weekday, event i shows when epoch day + i is divisible
            // by 3, so about a third of the events appear each day, a different third from one day
            // to the next.
            if (day.getDayOfWeek().getValue() > 5 || (day.toEpochDay() + i) % 3 != 0) continue;
            double base = e.get(3).getAsDouble();
            // The swing is 3% of |base| but at least 0.1, so an event with base 0 still moves.
            double swing = Math.max(Math.abs(base) * 0.03, 0.1);
            // previous, expect and current use the same sine at phases i − 1, i − 0.5 and i. The
            // three figures differ but drift together from day to day.
            double previous = round(base + swing * Math.sin(day.toEpochDay() / 30.0 + i - 1));
            double expect = round(base + swing * Math.sin(day.toEpochDay() / 30.0 + i - 0.5));
            double current = round(base + swing * Math.sin(day.toEpochDay() / 30.0 + i));
            String time = e.get(4).getAsString();
            // An event counts as out once its day and seed time, taken in the system zone, have
            // passed. Until then current is left empty.
            boolean out = day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() <= now;
            list.add(map("time", time, "area", e.get(0).getAsString(), "event", e.get(1).getAsString(), "level", e.get(2).getAsString(),
                    "previous", fmt(previous), "expect", fmt(expect), "current", out ? fmt(current) : ""));
        }
        // Rows are ordered by the time text, which matches clock order for zero-padded times.
        list.sort(Comparator.comparing(m -> (String) ((Map<?, ?>) m).get("time")));
        return list;
    }

    // ---------------------------------------------------------------- 46-47

    private Map<String, Object> breedNode(Breed br) {
        // Breed ids carry a b prefix to tell them apart from group ids. ancestors lists root,
        // channel and group, and a null childNode marks a leaf.
        return map("id", "b" + br.id, "parentId", br.group, "ancestors", "0," + br.channel + "," + br.group, "breedId", br.id,
                "breedName", br.name, "channelName", br.name, "secondLevelModular", "", "childNode", null);
    }

    /**
     * One top channel's groups with their breeds; the tree id says which data the page shows (617/342 cost and profit,
     * 343/344/25 supply, 347/346 customs, anything else all breeds).
     */
    private Object channelTree(Call c) {
        // A missing channelId matches no channel and answers 404.
        String channelId = field(c, "channelId");
        // A missing or non-numeric id gives type 0, which falls to the last branch and shows every
        // breed.
        int type = parseInt(field(c, "id"), 0);
        List<Object> list = new ArrayList<>();
        boolean found = false;
        for (JsonElement ch : seed.getAsJsonArray("channels")) {
            if (!str(ch, "id").equals(channelId)) continue;
            found = true;
            for (JsonElement g : ch.getAsJsonObject().getAsJsonArray("groups")) {
                List<Object> children = new ArrayList<>();
                for (Breed br : breeds.values()) {
                    // This condition picks which breeds show. Tree ids 617 and 342 need a process,
                    // 343 and 25 need capacity, 347 needs imports and 346 needs exports; any other
                    // id shows every breed. For example, id 346 hides a breed with zero exports.
                    boolean shown = type == 617 || type == 342 ? !br.processes.isEmpty()
                            : type == 343 || type == 25 ? br.capacity > 0
                            : type == 347 ? br.imports > 0 : type != 346 || br.exports > 0;
                    if (br.group.equals(str(g, "id")) && shown) children.add(breedNode(br));
                }
                // A group left without any shown breed is dropped, so a known channel can still
                // answer an empty list.
                if (!children.isEmpty()) {
                    list.add(map("id", str(g, "id"), "parentId", channelId, "ancestors", "0," + channelId, "channelName", str(g, "name"),
                            "secondLevelModular", str(ch, "modular"), "childNode", children));
                }
            }
        }
        if (!found) throw new ApiError("404", "频道不存在");
        return list;
    }

    private Object ranking(String kind, Call c) {
        // An empty or missing channelId ranks breeds of every channel.
        String channelId = field(c, "channelId");
        LocalDate d = optDay(field(c, "dataDate"), today());
        LocalDate lastYear = d.minusYears(1);
        // The monthly rankings use the first day of the month before dataDate; for example,
        // 2024-06-10 gives 2024-05-01.
        LocalDate month = d.minusMonths(1).withDayOfMonth(1);
        List<Map<String, Object>> list = new ArrayList<>();
        // rateKey names the field rows are sorted by. Each branch sets it, and it stays null only
        // when no breed gets past the channel filter.
        String rateKey = null;
        for (Breed br : breeds.values()) {
            if (channelId != null && !channelId.isEmpty() && !channelId.equals(br.channel)) continue;
            Map<String, Object> m = map("id", kind + "-" + br.id, "breedId", br.id, "breedName", br.name, "dataDate", d.toString());
            switch (kind) {
                case "price": {
                    // A weekend dataDate is priced at its Friday and compared with the weekday
                    // before that Friday.
                    LocalDate day = periodOf("日度", d);
                    double now = price(br, day);
                    double prev = price(br, step("日度", day, -1));
                    m.putAll(map("mainPrice", fmt(now), "priceUnit", "元/吨", "chgPercent", pct(now, prev), "exhDate", day.toString()));
                    rateKey = "chgPercent";
                    break;
                }
                case "profit": {
                    // Inside the switch, continue moves on to the next breed, so a breed without
                    // the figure a ranking needs gets no row.
                    if (br.processes.isEmpty()) continue;
                    // The profit week is the Friday of the week holding dataDate minus three days.
                    // Monday to Wednesday therefore take the previous week's Friday, and Thursday
                    // to Sunday take the current one.
                    LocalDate week = periodOf("周度", d.minusDays(3));
                    double now = price(br, week) - cost(br, 0, week);
                    double prev = price(br, week.minusWeeks(1)) - cost(br, 0, week.minusWeeks(1));
                    m.putAll(map("weekProfit", fmt(now), "weekProfitUnit", "元/吨", "weekRate", pct(now, prev), "exhDate", week.toString()));
                    rateKey = "weekRate";
                    break;
                }
                case "production-capacity": {
                    if (br.capacity <= 0) continue;
                    // Compares capacity at the end of last year with the end of the year before;
                    // for example, dataDate 2024-06-10 compares 2023-12-31 with 2022-12-31.
                    // productionCapacity is the figure at dataDate itself.
                    double now = capacity(br, d.withDayOfYear(1).minusDays(1));
                    double prev = capacity(br, d.withDayOfYear(1).minusYears(1).minusDays(1));
                    m.putAll(map("lastYearTotalCapacity", fmt(now), "theYearBeforeLastTotalCapacity", fmt(prev), "productionCapacity", fmt(capacity(br, d)),
                            "productionCapacityUnit", "万吨/年", "unit", "万吨/年", "growthRate", pct(now, prev)));
                    rateKey = "growthRate";
                    break;
                }
                case "production-output": {
                    double now = round(flow(br, "产量", month));
                    double prev = round(flow(br, "产量", month.minusYears(1)));
                    // Yearly totals are worked out from last year's month: × 12 for last year and
                    // × 11.5 for the year before. yearGrowthRate compares single days a year
                    // apart, not totals.
                    m.putAll(map("thisYearMonthOutput", fmt(now), "lastYearMonthOutput", fmt(prev), "lastYearOutput", fmt(round(prev * 12)),
                            "theYearBeforeLastYearOutput", fmt(round(prev * 11.5)), "unit", "万吨", "monthGrowthRate", pct(now, prev),
                            "yearGrowthRate", pct(flow(br, "产量", lastYear), flow(br, "产量", lastYear.minusYears(1))), "exhDate", month.toString().substring(0, 7)));
                    rateKey = "monthGrowthRate";
                    break;
                }
                case "apparent-growth-rate": {
                    double now = round(flow(br, "表观消费量", month));
                    m.putAll(map("appConsump", fmt(now), "appConsumpUnit", "万吨", "appConsumpYy", pct(now, flow(br, "表观消费量", month.minusYears(1))),
                            "exhDate", month.toString().substring(0, 7)));
                    rateKey = "appConsumpYy";
                    break;
                }
                case "industry-concentration": {
                    if (br.capacity <= 0) continue;
                    // cr5 lies between 35 and about 62.3, since wave is at most 1.093 and |sin id|
                    // at most 1. cr10 is 1.45 × cr5 capped at 98, and hhi is cr5² / 4 rounded; for
                    // example, cr5 40 gives cr10 58 and hhi 400.
                    double cr5 = round(35 + 25 * wave(br.id + 31, d) * Math.abs(Math.sin(br.id)));
                    m.putAll(map("cr5", fmt(cr5), "cr10", fmt(round(Math.min(98, cr5 * 1.45))), "hhi", fmt(Math.round(cr5 * cr5 / 4)), "exhDate", String.valueOf(d.getYear() - 1)));
                    rateKey = "cr10";
                    break;
                }
                default: {
                    // A breed with only one of the two sides still gets a row, with zero volumes
                    // and a "0" rate on the missing side.
                    if (br.imports <= 0 && br.exports <= 0) continue;
                    double im = round(flow(br, "进口量", month));
                    double ex = round(flow(br, "出口量", month));
                    double imPrev = round(flow(br, "进口量", month.minusYears(1)));
                    double exPrev = round(flow(br, "出口量", month.minusYears(1)));
                    double cons = flow(br, "表观消费量", month);
                    // Import dependency is imports over apparent consumption, and export
                    // dependency is exports over output, both in percent.
                    m.putAll(map("monthImVolume", fmt(im), "lastYearMonthImVolume", fmt(imPrev), "imGrowthRate", pct(im, imPrev), "lastYearImUnit", "万吨",
                            "monthExVolume", fmt(ex), "lastYearMonthExVolume", fmt(exPrev), "exGrowthRate", pct(ex, exPrev), "lastYearExUnit", "万吨",
                            "beforeLastyearImVolume", fmt(round(imPrev * 11.6)), "beforeLastyearExVolume", fmt(round(exPrev * 11.6)),
                            "lastYearImDependDegree", fmt(round(im / cons * 100)), "lastYearExDependDegree", fmt(round(ex / flow(br, "产量", month) * 100)),
                            "exhDate", month.toString().substring(0, 7)));
                    rateKey = "imGrowthRate";
                }
            }
            list.add(m);
        }
        // rateKey is copied to an effectively final local so the lambda can use it. Rows are
        // sorted by that rate, highest first, after parsing the text that pct and fmt produced.
        String key = rateKey;
        if (key != null) list.sort(Comparator.comparingDouble(m -> -Double.parseDouble((String) m.get(key))));
        return list;
    }

    // ---------------------------------------------------------------- 48: header, navigation, layout

    private Object header(Call c) {
        Breed br = breed(c);
        // A weekend today is priced at its Friday and compared with the weekday before that
        // Friday.
        LocalDate d = periodOf("日度", today());
        double now = price(br, d);
        double prev = price(br, step("日度", d, -1));
        double ma5 = ma(br, "日度", d, 5);
        double ma10 = ma(br, "日度", d, 10);
        double ma30 = ma(br, "日度", d, 30);
        // Each status is Double.compare of the price with the figure: 1 above, 0 equal, −1 below.
        return map("breedId", String.valueOf(br.id), "breedName", br.name, "dataDate", d.toString(), "mainPrice", now,
                "mainPriceStatus", Double.compare(now, prev), "ma5", ma5, "ma5Status", Double.compare(now, ma5), "ma10", ma10,
                "ma10Status", Double.compare(now, ma10), "ma30", ma30, "ma30Status", Double.compare(now, ma30), "source", "数据来源：行业数据库");
    }

    /**
     * Averages n periods ending at d and including it. The daily step skips weekends, so n 5 on a
     * Monday takes that Monday and the four weekdays before it.
     */
    private static double ma(Breed br, String freq, LocalDate d, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++, d = step(freq, d, -1)) sum += price(br, d);
        return round(sum / n);
    }

    /**
     * Module ids are fixed at 1 to 7 and optional modules are left out, so the ids can have gaps.
     * Supply lists only 产量 when the breed has no capacity.
     */
    private Object navigation(Breed br) {
        List<Object> list = new ArrayList<>();
        list.add(nav(br, 1, "syntheticalAnalysis", "综合分析"));
        list.add(nav(br, 2, "priceCenter", "价格", "主流价"));
        if (!br.processes.isEmpty()) list.add(nav(br, 3, "costAndProfit", "成本利润", "生产成本走势", "生产成本构成", "毛利", "毛利率"));
        list.add(br.capacity > 0 ? nav(br, 4, "supply", "供应", "产能", "产量", "产能利用率") : nav(br, 4, "supply", "供应", "产量"));
        list.add(nav(br, 5, "demand", "需求", "表观消费量"));
        if (br.imports > 0 || br.exports > 0) list.add(nav(br, 6, "customs", "进出口", "进口量", "出口量"));
        list.add(nav(br, 7, "stock", "库存", "库存"));
        return list;
    }

    /**
     * Child ids are parent id × 10 + position; for example, 产能利用率 under supply 4 is 43. sign adds
     * the same position to the module name.
     */
    private static Map<String, Object> nav(Breed br, int id, String module, String name, String... children) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < children.length; i++) {
            list.add(map("id", id * 10 + i + 1, "moduleName", module, "navigationName", children[i], "sign", module + "-" + (i + 1), "children", new ArrayList<>()));
        }
        return map("id", id, "moduleName", module, "navigationName", name, "sign", module, "children", list);
    }

    /** The comprehensive-analysis page: plates → columns → nests with their charts (tabs) and filters (interactors). */
    private Map<String, Object> layout(Breed br) {
        // Each interactor takes its default value first, then label/value pairs. The price chart,
        // for example, offers daily, weekly and monthly, and its moving averages default to ma5
        // and ma30.
        List<Object> plates = new ArrayList<>();
        plates.add(plate("价格", nest("现货价格", null, List.of(
                map("name", "连续图", "interactors", List.of(interactor("frequencyName", false, "日度", "日度", "日度", "周度", "周度", "月度", "月度"),
                        interactor("avg_line", true, "ma5,ma30", "5日", "ma5", "10日", "ma10", "20日", "ma20", "30日", "ma30", "60日", "ma60"))),
                map("name", "分年曲线对比", "interactors", List.of(interactor("frequencyName", false, "月度", "日度", "日度", "周度", "周度",
                        "月度", "月度", "季度", "季度")))))));
        // The stock filter defaults to inventory type 1 and offers the seed's inventories.
        plates.add(plate("库存", nest("库存", List.of(interactor("invType", false, "1", invOptions()),
                interactor("frequencyName", false, "周度", "周度", "周度", "月度", "月度")), null)));
        // The supply options are label/value pairs. Capacity and utilization appear only with
        // capacity, and the default selection follows the same test.
        List<String> trend = new ArrayList<>();
        if (br.capacity > 0) trend.addAll(List.of("产能", "capacity"));
        trend.addAll(List.of("产量", "output"));
        if (br.capacity > 0) trend.addAll(List.of("产能利用率", "utilization"));
        plates.add(plate("供应", nest("供应趋势", List.of(interactor("frequencyName", false, "月度", "月度", "月度", "季度", "季度", "年度", "年度"),
                interactor("supply_trend", true, br.capacity > 0 ? "capacity,output" : "output", trend.toArray(new String[0]))), null)));
        // The demand plate appears only for a breed with downstream shares.
        if (!br.downstream.isEmpty()) {
            plates.add(plate("需求", nest("表观消费量", List.of(interactor("frequencyName", false, "月度", "月度", "月度", "季度", "季度", "年度", "年度")), null)));
        }
        if (!br.processes.isEmpty()) {
            List<String> procs = new ArrayList<>();
            // Process values are 1-based positions, which processes() maps back to list indexes.
            for (int i = 0; i < br.processes.size(); i++) procs.addAll(List.of(br.processes.get(i).get(0), String.valueOf(i + 1)));
            String[] options = procs.toArray(new String[0]);
            int year = today().getYear();
            plates.add(plate("利润",
                    nest("不同工艺装置利润", List.of(interactor("frequencyName", false, "周度", "周度", "周度", "月度", "月度"),
                            interactor("processIds", true, "1", options)), null),
                    nest("生产工艺占比", List.of(interactor("year", false, String.valueOf(year - 1), String.valueOf(year - 1), String.valueOf(year - 1),
                            String.valueOf(year - 2), String.valueOf(year - 2), String.valueOf(year - 3), String.valueOf(year - 3))), null),
                    nest("不同工艺的成本构成", List.of(interactor("processIds", false, "1", options)), null)));
        }
        if (br.capacity > 0) {
            // Peers are breeds of the same channel that have capacity. The breed itself comes
            // first and is the default.
            List<String> peers = new ArrayList<>(List.of(br.name, String.valueOf(br.id)));
            for (Breed p : breeds.values()) {
                if (p != br && p.channel.equals(br.channel) && p.capacity > 0) peers.addAll(List.of(p.name, String.valueOf(p.id)));
            }
            plates.add(plate("开工与检修", nest("产能利用率", null, List.of(
                    map("name", "连续图", "interactors", List.of(interactor("frequencyName", false, "周度", "周度", "周度", "月度", "月度"),
                            interactor("upAndDownBreed", true, String.valueOf(br.id), peers.toArray(new String[0])))),
                    map("name", "分年对比", "interactors", List.of(interactor("frequencyName", false, "月度", "月度", "月度")))))));
        }
        if (br.imports > 0 || br.exports > 0) {
            List<Object> types = List.of(interactor("frequencyName", false, "月度", "月度", "月度", "季度", "季度", "年度", "年度"),
                    interactor("imExType", false, br.imports >= br.exports ? "1" : "2", "进口", "1", "出口", "2"));
            plates.add(plate("进出口数据", nest("全国进出口量", types, List.of(map("name", "连续图", "interactors", new ArrayList<>()),
                            map("name", "分年曲线对比", "interactors", new ArrayList<>()))),
                    nest("全国进出口流向分析", List.of(interactor("frequencyName", false, "月度", "月度", "月度"), types.get(1)), null)));
        }
        // The price-forecast plate has no nests, just its name and an empty column.
        plates.add(plate("价格预测"));
        return map("breedId", br.id, "plates", plates);
    }

    private String[] invOptions() {
        List<String> list = new ArrayList<>();
        // Seed inventories are [value, label, share]. Options want the label first, so each pair
        // is swapped.
        for (JsonElement e : seed.getAsJsonArray("inventories")) list.addAll(List.of(e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(0).getAsString()));
        return list.toArray(new String[0]);
    }

    private static Map<String, Object> plate(String name, Object... nests) {
        // Every plate has a single column, which holds all its nests in order.
        return map("name", name, "columns", List.of(map("nests", Arrays.asList(nests))));
    }

    private static Map<String, Object> nest(String name, List<?> interactors, List<?> tabs) {
        // Missing interactors or tabs become empty lists, and the tabs are wrapped in a single
        // graphic.
        return map("name", name, "interactors", interactors == null ? new ArrayList<>() : interactors,
                "graphics", tabs == null ? new ArrayList<>() : List.of(map("tabs", tabs)));
    }

    /** A filter: options are label, value pairs. */
    private static Map<String, Object> interactor(String name, boolean multiple, String defaultValue, String... options) {
        List<Object> list = new ArrayList<>();
        // The loop reads options in pairs, so an odd last option without a value is left out.
        for (int i = 0; i + 1 < options.length; i += 2) list.add(map("dictLabel", options[i], "dictValue", options[i + 1], "relation", null));
        return map("interactorName", name, "defaultValue", defaultValue, "multiple", multiple, "listDictData", list);
    }

    // ---------------------------------------------------------------- 48: charts of the analysis page

    private Object priceInfo(Call c) {
        // dataSetId picks the chart. Sets 485 and 329 return before the breed, frequency and range
        // are read, and 485 takes breedIds instead of breedId.
        int set = parseInt(field(c, "dataSetId"), -1);
        if (set == 485) return capUtilByBreed(fields(c, "breedIds"), freq(c, "周度"));
        if (set == 329) {
            breed(c);
            return map("data", List.of("月度", "季度", "年度"));
        }
        Breed br = breed(c);
        // Daily is the default frequency for the price charts 19 and 104, and monthly for every
        // other set.
        String freq = freq(c, set == 19 || set == 104 ? "日度" : "月度");
        // The range is parsed for every set past this point, so a reversed range answers 400 even
        // for sets that build their own periods.
        LocalDate[] r = range(c, "startDate", "endDate", freq);
        List<LocalDate> days = periods(freq, r[0], r[1]);
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> columns = new ArrayList<>();
        switch (set) {
            case 19:
            case 104: {
                columns.add("主流价格");
                data.put("主流价格", points(days, d -> price(br, d), true));
                for (String line : fields(c, "avg_line")) {
                    // A value such as ma20 gives n 20. Anything non-numeric, or outside 1 to 250,
                    // answers 400.
                    int n = parseInt(line.replace("ma", ""), -1);
                    if (n <= 0 || n > 250) throw new ApiError("400", "均线参数错误");
                    columns.add(line);
                    // Each average spans n periods of the chart's frequency, so ma5 on a weekly
                    // chart covers five weeks.
                    data.put(line, points(days, d -> ma(br, freq, d, n), true));
                }
                data.put("单位", List.of(map("name", "", "value", "元/吨")));
                return map("column", columns, "data", data);
            }
            case 13:
                data.put("表观消费量", points(days, d -> round(flow(br, "表观消费量", d) * months(freq)), true));
                // The change compares the monthly rates of this period and the one before, since
                // scaling both by months() would cancel out.
                data.put("表观消费量环比(%)", points(days, d -> Double.parseDouble(pct(flow(br, "表观消费量", d), flow(br, "表观消费量", step(freq, d, -1)))), true));
                data.put("均价", points(days, d -> price(br, d), true));
                data.put("表观消费量单位", List.of(map("name", "", "value", "万吨")));
                data.put("价格单位", List.of(map("name", "", "value", "元/吨")));
                return map("column", List.of("表观消费量", "表观消费量环比(%)", "均价"), "data", data);
            case 17: {
                double share = 0;
                // invType must match a seed inventory value, and that inventory's share scales the
                // breed's stock. No match leaves the share at 0 and answers 400.
                for (JsonElement e : seed.getAsJsonArray("inventories")) {
                    if (e.getAsJsonArray().get(0).getAsString().equals(field(c, "invType"))) share = e.getAsJsonArray().get(2).getAsDouble();
                }
                if (share == 0) throw new ApiError("400", "库存类型错误");
                double s = share;
                // These points are unstamped, so their names are yyyy-MM-dd and their values are
                // text.
                data.put("库存数量", points(days, d -> round(flow(br, "库存", d) * s), false));
                data.put("主流价格", points(days, d -> price(br, d), false));
                data.put("库存单位", List.of(map("name", "unit", "value", "万吨")));
                data.put("主流价格单位", List.of(map("name", "unit", "value", "元/吨")));
                return map("column", List.of("库存数量", "主流价格"), "data", data);
            }
            case 2:
                // Each requested kind adds its column in request order, and an unknown kind
                // answers 400. With no kinds, the answer has empty columns and only the unit
                // entry.
                for (String kind : fields(c, "supply_trend")) {
                    switch (kind) {
                        case "capacity":
                            columns.add("产能");
                            data.put("产能", points(days, d -> capacity(br, d), true));
                            break;
                        case "output":
                            columns.add("产量");
                            data.put("产量", points(days, d -> round(flow(br, "产量", d) * months(freq)), true));
                            break;
                        case "utilization":
                            columns.add("产能利用率");
                            data.put("产能利用率", points(days, d -> utilization(br, d), true));
                            break;
                        default:
                            throw new ApiError("400", "供应指标错误");
                    }
                }
                data.put("产量单位", List.of(map("name", "", "value", "万吨")));
                return map("column", columns, "data", data);
            case 73: {
                Map<String, Object> out = new LinkedHashMap<>();
                List<LocalDate> newest = new ArrayList<>(days);
                // periods() runs oldest first, so the days are reversed to give each process's
                // rows newest first.
                Collections.reverse(newest);
                for (int p : processes(br, fields(c, "processIds"))) {
                    List<Object> rows = new ArrayList<>();
                    String name = br.processes.get(p).get(0);
                    for (LocalDate d : newest) {
                        rows.add(map("dataDate", stamp(d), "profit", round(price(br, d) - cost(br, p, d)), "profitUnit", "元/吨", "process", name));
                    }
                    out.put(name, rows);
                }
                return out;
            }
            case 36: {
                List<Integer> procs = processes(br, fields(c, "processIds"));
                if (procs.size() != 1) throw new ApiError("400", "请选择一种工艺");
                int p = procs.get(0);
                Map<String, Object> out = new LinkedHashMap<>();
                // This chart ignores the range and always covers the last twelve months. Cost is
                // split 78% raw material (the process's second seed field), 12% utilities and 10%
                // depreciation and labour, and each month is keyed by its epoch ms.
                for (LocalDate d : periods("月度", today().minusMonths(11), today())) {
                    double cost = cost(br, p, d);
                    out.put(String.valueOf(millis(d, 0)), List.of(
                            map("consElemName", br.processes.get(p).get(1), "consElemCost", round(cost * 0.78), "costUnit", "元/吨"),
                            map("consElemName", "公用工程", "consElemCost", round(cost * 0.12), "costUnit", "元/吨"),
                            map("consElemName", "折旧及人工", "consElemCost", round(cost * 0.1), "costUnit", "元/吨")));
                }
                return out;
            }
            case 486: {
                Map<String, Object> out = new LinkedHashMap<>();
                // Covers three calendar years with the current one cut at today. Each year holds
                // monthly utilization rows keyed by that year.
                for (int y = today().getYear() - 2; y <= today().getYear(); y++) {
                    List<Object> rows = new ArrayList<>();
                    for (LocalDate d : periods("月度", LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31).isAfter(today()) ? today() : LocalDate.of(y, 12, 31))) {
                        rows.add(capRow(br, d, String.valueOf(y)));
                    }
                    out.put(String.valueOf(y), rows);
                }
                return out;
            }
            case 8:
                // This is the volume of the selected direction per period; imExType must be 1 or
                // 2, or the call answers 400.
                data.put("进出口数量", points(days, d -> round(flow(br, imEx(c), d) * months(freq)), true));
                data.put("进出口数量单位", List.of(map("name", "", "value", "万吨")));
                return map("column", List.of("进出口数量"), "data", data);
            case 9: {
                String kind = imEx(c);
                Map<String, Object> out = new LinkedHashMap<>();
                for (int y = today().getYear() - 2; y <= today().getYear(); y++) {
                    List<Object> rows = new ArrayList<>();
                    for (LocalDate d : periods("月度", LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31).isAfter(today()) ? today() : LocalDate.of(y, 12, 31))) {
                        // For monthly data, exh falls back to label, so each category is yyyy-MM.
                        rows.add(map("exhDate", exh("月度", d), "currVolume", round(flow(br, kind, d)), "currVolumeUnit", "万吨"));
                    }
                    out.put(String.valueOf(y), rows);
                }
                return out;
            }
            case 34: {
                String kind = imEx(c);
                JsonArray partners = seed.getAsJsonArray("partners");
                Map<String, Object> out = new LinkedHashMap<>();
                for (int i = 0; i < partners.size(); i++) {
                    // Partner i of n gets (n − i) × 2 / (n(n + 1)), so the shares add up to 1
                    // before each partner's own wave. With 3 partners, for example, that is 1/2,
                    // 1/3 and 1/6.
                    double share = (partners.size() - i) * 2.0 / (partners.size() * (partners.size() + 1));
                    int k = i;
                    List<Object> rows = new ArrayList<>();
                    for (LocalDate d : periods("月度", today().minusMonths(11), today())) {
                        rows.add(map("dataDate", stamp(d), "currVolume", round(flow(br, kind, d) * share * wave(br.id + 40 + k, d)), "currVolumeUnit", "万吨"));
                    }
                    out.put(partners.get(i).getAsString(), rows);
                }
                return out;
            }
            default:
                throw new ApiError("400", "数据集不存在");
        }
    }

    private String imEx(Call c) {
        String type = field(c, "imExType");
        if ("1".equals(type)) return "进口量";
        if ("2".equals(type)) return "出口量";
        throw new ApiError("400", "进出口类型错误");
    }

    /**
     * Weekly looks back one year and any other frequency three years. Each id must be a breed with
     * capacity, otherwise the call answers 404, and rows are keyed by the id as sent.
     */
    private Object capUtilByBreed(List<String> ids, String freq) {
        if (ids.isEmpty()) throw new ApiError("400", "请选择品种");
        Map<String, Object> out = new LinkedHashMap<>();
        List<LocalDate> days = periods(freq, today().minusYears(freq.equals("周度") ? 1 : 3), today());
        for (String id : ids) {
            Breed br = breeds.get(parseInt(id, -1));
            if (br == null || br.capacity <= 0) throw new ApiError("404", "品种不存在");
            List<Object> rows = new ArrayList<>();
            for (LocalDate d : days) rows.add(capRow(br, d, id));
            out.put(id, rows);
        }
        return out;
    }

    private static Map<String, Object> capRow(Breed br, LocalDate d, String key) {
        // key carries the series name, a breed id or a year, so the client can group rows into
        // lines.
        return map("breedId", String.valueOf(br.id), "breedName", br.name, "capacityFactor", utilization(br, d), "dataDate", stamp(d), "key", key);
    }

    /**
     * A series is one value per day. points() calls it once for each period of the list.
     */
    private interface Series {
        double at(LocalDate d);
    }

    /** Chart points {name, value}; names are "yyyy-MM-dd 00:00:00" when stamped, else "yyyy-MM-dd" with text values. */
    private static List<Object> points(List<LocalDate> days, Series s, boolean stamped) {
        List<Object> list = new ArrayList<>();
        for (LocalDate d : days) {
            double v = s.at(d);
            // Stamped points keep their number, while the others carry fmt text, for example "12"
            // for 12.0.
            list.add(map("name", stamped ? stamp(d) : d.toString(), "value", stamped ? (Object) v : fmt(v)));
        }
        return list;
    }

    /** One price series per year (newest last), points keyed by the frequency's category; the chart lines them up. */
    private Map<String, Object> priceByYear(Breed br, String freq, int years) {
        // Yearly data would give one point per year, so it answers 400.
        if ("年度".equals(freq)) throw new ApiError("400", "年度数据不支持分年对比");
        Map<String, Object> out = new LinkedHashMap<>();
        // Years run from years − 1 before this year up to this year, oldest first; for example,
        // years 3 in 2024 gives 2022, 2023 and 2024. The current year stops at today.
        for (int y = today().getYear() - years + 1; y <= today().getYear(); y++) {
            List<Object> rows = new ArrayList<>();
            LocalDate end = LocalDate.of(y, 12, 31).isAfter(today()) ? today() : LocalDate.of(y, 12, 31);
            for (LocalDate d : periods(freq, LocalDate.of(y, 1, 1), end)) {
                // A weekly period whose ISO week-year is not y is skipped. One example is the
                // Friday before a Saturday 1 January, which periods() keeps as the start of the
                // year.
                if ("周度".equals(freq) && d.get(IsoFields.WEEK_BASED_YEAR) != y) continue;
                rows.add(map("breedName", br.name, "breedId", String.valueOf(br.id), "dataDate", d.toString(), "exhDate", exh(freq, d),
                        "mainPrice", price(br, d), "dataUnit", "元/吨", "key", String.valueOf(y)));
            }
            out.put(String.valueOf(y), rows);
        }
        return out;
    }

    // ---------------------------------------------------------------- 48: tables

    private Object priceTable(Call c) {
        Breed br = breed(c);
        String freq = freq(c, "日度");
        LocalDate[] r = range(c, "startDate", "endDate", freq);
        List<Object> rows = new ArrayList<>();
        for (LocalDate d : periods(freq, r[0], r[1])) {
            double now = price(br, d);
            double prev = price(br, step(freq, d, -1));
            // Each row is inserted at the front, so rows run newest first. Change and rate compare
            // with the previous period, which for the oldest row lies before the range.
            rows.add(0, map("dataDate", stamp(d), "mainPrice", now, "change", round(now - prev), "rate", Double.parseDouble(pct(now, prev))));
        }
        return map("data", rows, "header", List.of(head("主流价(元/吨)", "mainPrice"), head("涨跌(元/吨)", "change"), head("涨跌幅(%)", "rate")));
    }

    private static Map<String, Object> head(String label, String value) {
        return map("dictLabel", label, "dictValue", value);
    }

    /**
     * These are the six indicators a quotaSampleId may name. Imports and exports fall to the
     * default monthly and quarterly frequencies.
     */
    private static final List<String> QUOTA_KINDS = List.of("产能", "产量", "产能利用率", "库存", "进口量", "出口量");

    /** The indicator: supply sends it as quotaType, stock (库存) as invType. */
    private String quotaKind(Call c) {
        // quotaType is used whenever it is present, even empty, and otherwise invType. Anything
        // outside QUOTA_KINDS answers 400.
        String kind = field(c, "quotaType") != null ? field(c, "quotaType") : nz(field(c, "invType"));
        if (!QUOTA_KINDS.contains(kind)) throw new ApiError("400", "指标类型错误");
        return kind;
    }

    private static List<String> frequencies(String kind) {
        // The first frequency listed for each indicator is its default.
        return switch (kind) {
            case "产能" -> List.of("月度", "年度");
            case "产能利用率", "库存" -> List.of("周度", "月度");
            case "产量" -> List.of("月度", "季度", "年度");
            default -> List.of("月度", "季度");
        };
    }

    private Object quotas(Call c) {
        Breed br = breed(c);
        String kind = quotaKind(c);
        String freq = field(c, "frequencyName");
        // A missing frequency takes the indicator's first one, and a frequency it does not allow
        // answers 400.
        if (freq == null || freq.isEmpty()) freq = frequencies(kind).get(0);
        if (!frequencies(kind).contains(freq)) throw new ApiError("400", "频度错误");
        // Capacity and utilization of a breed without capacity give an empty list rather than an
        // error.
        if (("产能".equals(kind) || "产能利用率".equals(kind)) && br.capacity <= 0) return new ArrayList<>();
        // sampleId counts as a region only when upStreamFilterName is region, and custom as a
        // nature only when downStreamFilterName is nature.
        String region = "region".equals(field(c, "upStreamFilterName")) ? nz(field(c, "sampleId")) : "";
        String nature = "nature".equals(field(c, "downStreamFilterName")) ? nz(field(c, "custom")) : "";
        List<String> regions = new ArrayList<>();
        // Without a region, the national quota comes first, with an empty region part, followed by
        // one quota per seed region. For example, breed 7's national monthly output is 7|产量|||月度.
        if (region.isEmpty()) {
            regions.add("");
            for (JsonElement r : seed.getAsJsonArray("regions")) regions.add(r.getAsJsonArray().get(0).getAsString());
        } else {
            regions.add(region);
        }
        List<Object> list = new ArrayList<>();
        for (String r : regions) {
            String id = br.id + "|" + kind + "|" + r + "|" + nature + "|" + freq;
            // The alias comes from quota(), which also rejects an unknown region or nature with
            // 404.
            list.add(map("quotaAlias", (String) quota(id)[1], "quotaSampleId", id));
        }
        return list;
    }

    /** A quotaSampleId → {breed, alias, share, kind, frequency}; unknown parts answer 404. */
    private Object[] quota(String id) {
        // Splitting with limit −1 keeps the empty trailing parts, so 7|产量|||月度 gives five parts. A
        // null id becomes one empty part and fails the length check.
        String[] p = (id == null ? "" : id).split("\\|", -1);
        Breed br = p.length == 5 ? breeds.get(parseInt(p[0], -1)) : null;
        if (br == null || !QUOTA_KINDS.contains(p[1]) || !frequencies(p[1]).contains(p[4])) throw new ApiError("404", "指标不存在");
        // With no region part the share stays 1 and the name is 全国.
        double share = 1;
        String name = "全国";
        if (!p[2].isEmpty()) {
            // Starts at −1, and the matching seed region [id, name, share] replaces it with its
            // share and name.
            share = -1;
            for (JsonElement r : seed.getAsJsonArray("regions")) {
                if (r.getAsJsonArray().get(0).getAsString().equals(p[2])) {
                    share = r.getAsJsonArray().get(2).getAsDouble();
                    name = r.getAsJsonArray().get(1).getAsString();
                }
            }
        }
        String suffix = "";
        // A nature part multiplies the share by the nature's share and adds its name in brackets
        // to the alias.
        if (!p[3].isEmpty()) {
            double s = -1;
            for (JsonElement n : seed.getAsJsonArray("natures")) {
                if (n.getAsJsonArray().get(0).getAsString().equals(p[3])) s = n.getAsJsonArray().get(1).getAsDouble();
            }
            if (s < 0) share = -1;
            share *= s;
            suffix = "（" + p[3] + "）";
        }
        if (share < 0) throw new ApiError("404", "指标不存在");
        // Utilization is a rate, so it ignores the region and nature shares. For other indicators,
        // region share 0.3 and nature share 0.5 give 0.15.
        return new Object[]{br, name + br.name + p[1] + suffix, "产能利用率".equals(p[1]) ? 1.0 : share, p[1], p[4]};
    }

    private static double quotaValue(Object[] q, LocalDate d) {
        Breed br = (Breed) q[0];
        String kind = (String) q[3];
        double share = (Double) q[2];
        // Capacity and stock are scaled by the share only. Flows are also multiplied by months()
        // of the quota's frequency; for example, quarterly output with share 0.3 is output × 0.3 ×
        // 3.
        return switch (kind) {
            case "产能" -> round(capacity(br, d) * share);
            case "产能利用率" -> utilization(br, d);
            case "库存" -> round(flow(br, kind, d) * share);
            default -> round(flow(br, kind, d) * share * months((String) q[4]));
        };
    }

    private static String unit(String kind) {
        return "产能".equals(kind) ? "万吨/年" : "产能利用率".equals(kind) ? "%" : "万吨";
    }

    private Object quotaTable(Object[] q) {
        String kind = (String) q[3];
        String freq = (String) q[4];
        boolean flow = "产量".equals(kind) || "进口量".equals(kind) || "出口量".equals(kind);
        List<Object> rows = new ArrayList<>();
        double total = 0;
        int year = 0;
        // Runs from 1 January five years back (2019-01-01 in 2024) up to today, oldest first.
        for (LocalDate d : periods(freq, today().minusYears(5).withDayOfYear(1), today())) {
            double v = quotaValue(q, d);
            // The running total restarts with each calendar year, so total is the year-to-date
            // sum. It is sent only for output, imports and exports.
            if (d.getYear() != year) total = 0;
            year = d.getYear();
            total += v;
            // Growth compares with the same date a year earlier, computed with the same share and
            // frequency.
            Map<String, Object> row = map("dataDate", stamp(d), "value", v, "growthRate", Double.parseDouble(pct(v, quotaValue(q, d.minusYears(1)))), "unitName", unit(kind));
            if (flow) row.put("total", round(total));
            rows.add(row);
        }
        List<Object> header = new ArrayList<>(List.of(head(kind + "-" + unit(kind), "value"), head("同比增长率(%)", "growthRate")));
        if (flow) header.add(head("累计值-" + unit(kind), "total"));
        return map("data", rows, "header", header);
    }

    private Object quotaSeason(Object[] q) {
        String freq = (String) q[4];
        Breed br = (Breed) q[0];
        Map<String, Object> years = new LinkedHashMap<>();
        List<Object> header = new ArrayList<>();
        // Covers five calendar years, oldest first, the current one up to today. Each year also
        // adds one header entry.
        for (int y = today().getYear() - 4; y <= today().getYear(); y++) {
            List<Object> rows = new ArrayList<>();
            LocalDate end = LocalDate.of(y, 12, 31).isAfter(today()) ? today() : LocalDate.of(y, 12, 31);
            for (LocalDate d : periods(freq, LocalDate.of(y, 1, 1), end)) {
                if ("周度".equals(freq) && d.get(IsoFields.WEEK_BASED_YEAR) != y) continue;
                rows.add(map("breedName", br.name, "breedId", String.valueOf(br.id), "dataDate", d.toString(), "exhDate", exh(freq, d),
                        "mainPrice", quotaValue(q, d), "dataUnit", unit((String) q[3]), "key", String.valueOf(y)));
            }
            years.put(String.valueOf(y), rows);
            header.add(head(String.valueOf(y), String.valueOf(y)));
        }
        return map("data", List.of(years), "header", header);
    }

    private Object demandTable(Breed br, String freq, LocalDate[] r) {
        List<Object> rows = new ArrayList<>();
        // Rows are appended as they come, so this table runs oldest first, unlike the price table.
        // The change compares the monthly rates of this period and the one before.
        for (LocalDate d : periods(freq, r[0], r[1])) {
            double now = flow(br, "表观消费量", d);
            rows.add(map("dataDate", stamp(d), "appConsump", round(now * months(freq)), "appConsumpUnit", "万吨",
                    "appConsumpQq", Double.parseDouble(pct(now, flow(br, "表观消费量", step(freq, d, -1)))), "avgPrice", price(br, d), "priceUnit", "元/吨"));
        }
        return map("data", rows, "header", List.of(head("表观消费量(万吨)", "appConsump"), head("环比(%)", "appConsumpQq"), head("均价(元/吨)", "avgPrice")));
    }

    /** The four cost-and-profit tables; rows are keyed by 日期 and the process (or cost element) names, newest first. */
    private Object costTable(String kind, Call c) {
        Breed br = breed(c);
        String freq = freq(c, "月度");
        // The structure table reads processId and the other three read processIds. Both go through
        // the same checks.
        List<Integer> procs = processes(br, "structure".equals(kind) ? fields(c, "processId") : fields(c, "processIds"));
        // Cost tables use the startTime and endTime keys, monthly by default.
        LocalDate[] r = range(c, "startTime", "endTime", freq);
        List<Object> rows = new ArrayList<>();
        List<String> header = new ArrayList<>();
        if ("structure".equals(kind)) {
            if (procs.size() != 1) throw new ApiError("400", "请选择一种工艺");
            String raw = br.processes.get(procs.get(0)).get(1);
            header.addAll(List.of(raw + "(元/吨)", "加工费用(元/吨)"));
            for (LocalDate d : periods(freq, r[0], r[1])) {
                double cost = cost(br, procs.get(0), d);
                // Cost is split 82% raw material and 18% processing, and the raw-material column
                // is named after the process's raw material.
                rows.add(0, map("日期", label(freq, d), raw, round(cost * 0.82), "加工费用", round(cost * 0.18)));
            }
            return map("data", rows, "header", header);
        }
        // The header lists the selected processes' names, with a unit suffix only on the profit
        // table.
        for (int p : procs) header.add(br.processes.get(p).get(0) + ("profit".equals(kind) ? "(元/吨)" : ""));
        for (LocalDate d : periods(freq, r[0], r[1])) {
            Map<String, Object> row = map("日期", label(freq, d));
            for (int p : procs) {
                String name = br.processes.get(p).get(0);
                double cost = cost(br, p, d);
                double profit = price(br, d) - cost;
                switch (kind) {
                    case "trend":
                        row.put(name, cost);
                        row.put(name + "costUnit", "元/吨");
                        break;
                    case "profit":
                        row.put(name, round(profit));
                        row.put("单位", "元/吨");
                        break;
                    default:
                        // The profit rate is profit over cost in percent. For example, price 5000
                        // and cost 4350 give 650 / 4350 × 100 = 14.94.
                        row.put(name, round(profit / cost * 100));
                }
            }
            // Each row is inserted at the front, so the table runs newest first.
            rows.add(0, row);
        }
        return map("data", rows, "header", header);
    }

    /** Process ids ("1", "2", …) → indexes into the breed's processes; none or an unknown one is refused. */
    private static List<Integer> processes(Breed br, List<String> ids) {
        // Repeated ids are dropped and first-seen order is kept. For example, ["2", "1", "2"] on a
        // two-process breed gives indexes [1, 0]. Non-numeric ids become index −1 and answer 404.
        if (ids.isEmpty()) throw new ApiError("400", "请选择工艺");
        List<Integer> out = new ArrayList<>();
        for (String id : ids) {
            int i = parseInt(id, 0) - 1;
            if (i < 0 || i >= br.processes.size()) throw new ApiError("404", "工艺不存在");
            if (!out.contains(i)) out.add(i);
        }
        return out;
    }

    // ---------------------------------------------------------------- 49: articles

    /**
     * POST article: a channel's (top or sub) articles, or, for a product report id (productId × 10 + kind, as
     * product/report-list numbers them), every third of that product's articles; then by category (column),
     * keyword and "time" (yyyy-M-d: published that day or earlier). A product page's category (productId followed
     * by columnId, as ProductApi numbers them), in categoryId or else channelId, stands for that product and column.
     */
    private Object channelArticles(Call c) {
        // categoryId, or channelId when categoryId is empty, is first tried as a product id
        // followed by a column id.
        String[] productColumn = productColumn(c, c.param("categoryId", "").isEmpty() ? c.param("channelId", "") : c.param("categoryId"));
        String channelId = productColumn != null ? productColumn[0] : c.param("channelId", "");
        String category = productColumn != null ? productColumn[1] : c.param("categoryId", "");
        String keyword = c.param("keyword", "");
        String time = c.param("time", "");
        long until;
        try {
            // time such as 2024-6-1 is accepted by the y-M-d pattern. until is midnight after that
            // day, so that day's articles are included.
            until = time.isEmpty() ? Long.MAX_VALUE : millis(LocalDate.parse(time, java.time.format.DateTimeFormatter.ofPattern("y-M-d")).plusDays(1), 0);
        } catch (DateTimeParseException e) {
            throw new ApiError("400", "日期格式错误");
        }
        java.util.function.Predicate<HomeApi.Article> filter = a -> (category.isEmpty() || category.equals(String.valueOf(a.column.columnId)))
                && (keyword.isEmpty() || contains(a.title, keyword)) && a.time < until;
        // The plain listing is used for a product category, for an empty channelId, or for a
        // channel that some article belongs to directly or through its parent.
        if (productColumn != null || channelId.isEmpty() || home().articles.stream().anyMatch(a -> inChannel(a, channelId))) {
            return articlePage("articles", c, filter.and(a -> channelId.isEmpty() || inChannel(a, channelId)));
        }
        // Otherwise channelId is read as a report id: every digit but the last is the product, and
        // the last digit 1 to 3 gives kind 0 to 2. For example, 1232 gives product 123 and kind 1,
        // which keeps the product's articles at positions 1, 4, 7 and so on.
        String product = channelId.substring(0, channelId.length() - 1);
        int kind = channelId.charAt(channelId.length() - 1) - '1';
        List<HomeApi.Article> reports = new ArrayList<>();
        for (HomeApi.Article a : home().articles) {
            if (inChannel(a, product)) reports.add(a);
        }
        if (reports.isEmpty() || kind < 0 || kind > 2) throw new ApiError("404", "栏目不存在");
        return articlePage("articles", c, filter.and(a -> reports.indexOf(a) % 3 == kind));
    }

    /** {productId, columnId} of a product page's category id, or null. */
    private String[] productColumn(Call c, String id) {
        // Tries each distinct column id among the articles. When the id ends with that column, the
        // rest is the product candidate, and the first candidate ProductApi knows wins.
        for (String column : home().articles.stream().map(a -> String.valueOf(a.column.columnId)).distinct().toArray(String[]::new)) {
            String product = id.endsWith(column) ? id.substring(0, id.length() - column.length()) : "";
            if (c.backend.api(ProductApi.class).isProduct(product)) return new String[]{product, column};
        }
        return null;
    }

    private static boolean inChannel(HomeApi.Article a, String channelId) {
        // Only the direct channel and its immediate parent are checked, not higher ancestors.
        return channelId.equals(a.channel.channelId) || (a.channel.parent != null && channelId.equals(a.channel.parent.channelId));
    }

    private Object articlePage(String key, Call c, java.util.function.Predicate<HomeApi.Article> filter) {
        HomeApi home = home();
        List<Object> all = new ArrayList<>();
        for (HomeApi.Article a : home.articles) {
            // Every matching article is turned into a HomeApi item before paging. The default page
            // size here is 15.
            if (filter.test(a)) all.add(home.item(a));
        }
        int size = Math.max(1, c.intParam("pageSize", 15));
        int num = Math.max(1, c.intParam("pageNum", 1));
        return map(key, Store.page(all, num, size), "pageNum", num, "pages", pages(all.size(), size));
    }

    private HomeApi home() {
        // HomeApi is found through the store on each call, and its absence answers 500.
        HomeApi home = HomeApi.of(store);
        if (home == null) throw new ApiError("500", "资讯服务不可用");
        return home;
    }

    // ---------------------------------------------------------------- request helpers

    /** The fields of an AES JSON body sit at its top level or under queryField. */
    private static JsonElement raw(Call c, String name) {
        JsonElement q = c.json.get("queryField");
        // A field under queryField wins over a top-level field of the same name.
        if (q != null && q.isJsonObject() && q.getAsJsonObject().has(name)) return q.getAsJsonObject().get(name);
        return c.json.get(name);
    }

    static String field(Call c, String name) {
        JsonElement e = raw(c, name);
        // A JSON primitive gives its text, and an absent field falls back to the query parameter.
        // A present object, array or JSON null gives null.
        if (e != null && e.isJsonPrimitive()) return e.getAsString();
        return e == null ? c.param(name) : null;
    }

    private static List<String> fields(Call c, String name) {
        JsonElement e = raw(c, name);
        List<String> out = new ArrayList<>();
        // A JSON array gives its elements as text. Otherwise a single comma-separated value is
        // split, for example "1,3" into ["1", "3"], and a missing or empty value gives an empty
        // list.
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            String s = field(c, name);
            if (s != null && !s.isEmpty()) out.addAll(Arrays.asList(s.split(",")));
        }
        return out;
    }

    private Breed breed(Call c) {
        // A missing or non-numeric breedId becomes −1, which matches no breed and answers 404.
        Breed br = breeds.get(parseInt(field(c, "breedId"), -1));
        if (br == null) throw new ApiError("404", "品种不存在");
        return br;
    }

    private static String freq(Call c, String fallback) {
        String f = field(c, "frequencyName");
        // An empty or missing frequency takes the route's fallback. A name outside FREQS answers
        // 400.
        if (f == null || f.isEmpty()) return fallback;
        if (!Arrays.asList(FREQS).contains(f)) throw new ApiError("400", "频度错误");
        return f;
    }

    private static LocalDate day(Call c, String name) {
        // Reads only the query parameter, not the JSON body; an empty value means today.
        String s = c.param(name, "");
        return s.isEmpty() ? today() : parseDay(s);
    }

    private static LocalDate parseDay(String s) {
        try {
            // Eight characters are read as yyyyMMdd and rewritten, for example 20240601 to
            // 2024-06-01. Any other length is parsed as an ISO date, and a failure answers 400.
            return LocalDate.parse(s.length() == 8 ? s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6) : s);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw new ApiError("400", "日期格式错误");
        }
    }

    private static LocalDate optDay(String s, LocalDate fallback) {
        return s == null || s.isEmpty() ? fallback : parseDay(s);
    }

    // ---------------------------------------------------------------- small helpers

    private static String str(JsonElement e, String name) {
        // A missing or JSON-null member gives an empty string.
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int parseInt(String s, int fallback) {
        try {
            // Surrounding spaces are trimmed. Null, empty or non-numeric text gives the fallback.
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean contains(String text, String keyword) {
        // The match ignores case and trims the keyword. Null text never matches, while an empty
        // keyword matches any non-null text.
        return text != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static int pages(int total, int size) {
        // This rounds the page count up: 21 items at 20 per page give 2, and 0 items give 0.
        return (total + size - 1) / size;
    }

    static long millis(LocalDate d, int hour) {
        // Gives the day at the whole hour in the system zone, as epoch ms.
        return d.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static double round(double v) {
        // Rounds to two decimals through Math.round of the value × 100.
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        // Whole values under a billion print without a decimal part, for example 12.0 as "12".
        // Others print rounded to two decimals, for example 12.3456 as "12.35".
        return v == Math.rint(v) && Math.abs(v) < 1e9 ? String.valueOf((long) v) : String.valueOf(round(v));
    }

    private static String pct(double now, double prev) {
        // The change is taken against |prev|, so a rise from a negative base reads as positive,
        // and prev 0 gives "0". For example, now 110 and prev 100 give "10".
        return prev == 0 ? "0" : fmt((now - prev) / Math.abs(prev) * 100);
    }
}
