/*
 * Part of the backend stand-in: topics and media. Chain-analysis hot-spot articles (the hot spots themselves are
 * PriceApi's weekly topics), conferences (banners, groups, filters, list, detail), videos, live streams, community travel
 * posts, industry price daily reports and audio programmes. Seeded from media.json; the rows are made in code from its
 * topics, dated relative to today, so that every list runs to more than one page.
 * Ids: meetings 5001…, videos 3100…, lives 8100…, travel posts 9100…, daily reports channelId × 10000 + n,
 * audios programId × 1000 + episode. Programmes 1 and 2 are the ones product.json's product pages link to.
 * Rights: "daily-report" makes price-daily-report/check-auth answer true for a signed-in user; otherwise false.
 */
package backend;

import backend.Backend.ApiError;
import backend.Backend.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MediaApi implements Backend.Api {
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int MEETINGS = 32;
    private static final int VIDEOS_PER_CHANNEL = 8;
    private static final int LIVES = 25;
    private static final int TRAVELS = 24;

    private Backend backend;
    private Store store;
    private JsonObject seed;
    private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    @Override
    public void register(Backend b) {
        backend = b;
        store = b.store;
        seed = store.object("media.json");

        // 51: a chain-analysis hot spot read as an article
        b.on("article/specialArticleDetails", this::hotSpotArticle);

        // 52: conferences
        b.on("popularization/queryList", c -> {
            List<Object> list = new ArrayList<>();
            if (c.intParam("position", 0) != 1) return list;
            for (JsonElement e : seed.getAsJsonArray("meetingBanners")) {
                if (list.size() >= c.intParam("limit", 10)) break;
                list.add(Store.map("id", e.getAsJsonObject().get("id").getAsInt(), "title", str(e, "title"),
                        "imagePath", store.image(str(e, "image")), "imageName", str(e, "image") + ".png", "url", str(e, "url")));
            }
            return list;
        });
        b.on("meeting/getAppTabMeetingGroup", c -> {
            List<Map<String, Object>> all = meetings();
            List<Object> upcoming = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            List<Object> past = new ArrayList<>();
            for (Map<String, Object> m : all) {
                if ((int) m.get("status") != 2 && upcoming.size() < 4) upcoming.add(feed(m));
                if (Boolean.TRUE.equals(m.get("isHot")) && hot.size() < 4) hot.add(feed(m));
            }
            for (int i = all.size() - 1; i >= 0 && past.size() < 4; i--) {
                if ((int) all.get(i).get("status") == 2) past.add(feed(all.get(i)));
            }
            return List.of(Store.map("TagName", "即将召开", "TagList", upcoming), Store.map("TagName", "热门会议", "TagList", hot),
                    Store.map("TagName", "往期回顾", "TagList", past));
        });
        b.on("meeting/queryChoice", c -> {
            List<Object> years = new ArrayList<>();
            for (int y = LocalDate.now().getYear(); y > LocalDate.now().getYear() - 2; y--) {
                years.add(Store.map("name", y + "年", "isSelected", false, "queryStartDate", "", "queryEndDate", "", "historyDate", String.valueOf(y)));
            }
            return Store.map("labelType", choices("chains"), "modeType", choices("modes"), "dateType", years);
        });
        b.on("meeting/queryMeetings", this::queryMeetings);
        b.on("meeting/queryMeetingDetail", c -> {
            int id = DataApi.parseInt(c.param("meetingId"), -1);
            for (Map<String, Object> m : meetings()) {
                if (m.get("id").equals(id)) return m;
            }
            throw new ApiError("404", "会议不存在");
        });

        // 53: videos and live streams
        b.on("video/channel-list", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement ch : seed.getAsJsonArray("videoChannels")) list.add(Store.map("id", at(ch, 0), "name", at(ch, 1), "selected", false));
            return list;
        });
        b.on("video/list", c -> {
            String channelId = DataApi.field(c, "channelId");
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> v : videos()) {
                Object ch = v.remove("channelId");
                if (channelId == null || channelId.isEmpty() || channelId.equals(ch)) all.add(v);
            }
            if (all.isEmpty()) throw new ApiError("404", "视频频道不存在");
            int size = Math.max(1, DataApi.parseInt(DataApi.field(c, "pageSize"), 20));
            return Store.map("list", Store.page(all, Math.max(1, DataApi.parseInt(DataApi.field(c, "pageNum"), 1)), size));
        });
        for (String path : new String[]{"applive/app/live/list", "applive/app/live/list/"}) {
            b.on(path, c -> Store.map("weiZanLiveVoList", Store.page(lives(), Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("pageSize", 20)))));
        }

        // 54: community travel posts
        b.on("travel/list", c -> {
            List<Object> all = travels();
            int size = Math.max(1, c.intParam("pageSize", 20));
            int num = Math.max(1, c.intParam("pageNum", 1));
            return Store.map("pageNum", num, "pages", DataApi.pages(all.size(), size), "total", all.size(), "articles", Store.page(all, num, size));
        });

        // 55: industry price daily reports
        b.on("price-daily-report/channel-navigation", c -> {
            List<Object> list = new ArrayList<>();
            int order = 1;
            for (JsonElement ch : seed.getAsJsonArray("reportChannels")) {
                list.add(Store.map("id", ch.getAsJsonObject().get("id").getAsInt(), "name", str(ch, "name"), "parentId", 0, "ancestors", "0",
                        "orderNumber", order++, "pictureUrl", store.image("daily-channel-" + str(ch, "id"))));
            }
            return list;
        });
        b.on("price-daily-report/list", this::dailyReports);
        b.on("price-daily-report/search_keywords", c -> seed.get("reportKeywords").getAsString());
        b.on("price-daily-report/check-auth", c -> c.user() != null && store.hasRight("daily-report"));

        // 56: audio programmes
        b.on("audio/program/info", c -> {
            JsonObject p = program(c.param("programId"));
            return Store.map("program", Store.map("programName", str(p, "programName"), "programImage", store.image(str(p, "image")),
                    "programDescription", str(p, "description")));
        });
        b.on("audio/list", c -> {
            JsonObject p = program(c.param("programId"));
            List<Object> list = new ArrayList<>();
            for (int n = p.get("episodes").getAsInt(); n >= 1; n--) {
                list.add(Store.map("id", audioId(p, n), "audioName", audioName(p, n), "createTime", audioTime(p, n)));
            }
            return Store.map("audioList", Store.page(list, Math.max(1, c.intParam("pageNum", 1)), Math.max(1, c.intParam("pageSize", 20))));
        });
        b.on("audio/details", c -> {
            JsonObject p = program(c.param("programId"));
            int n = DataApi.parseInt(c.param("audioId"), -1) - audioId(p, 0);
            if (n < 1 || n > p.get("episodes").getAsInt()) throw new ApiError("404", "音频不存在");
            return Store.map("audioDetails", Store.map("id", audioId(p, n), "audioName", audioName(p, n),
                            "audioUrl", backend.address() + "/audio/" + audioId(p, n) + ".mp3"),
                    "programInfo", Store.map("programId", p.get("programId").getAsInt(), "programName", str(p, "programName"),
                            "programImage", store.image(str(p, "image"))),
                    "type", 1, "currentPlayPosition", 0, "playDuration", (900 + n * 37 % 600) * 1000);
        });
    }

    // ---------------------------------------------------------------- 51

    /** The hot spot as PriceApi's specialManage/cardsInfo describes it, asked of this server itself so the two agree. */
    private Object hotSpotArticle(Call c) {
        String topicId = c.param("specialManageId", "");
        String spotId = c.param("hotSpotId", "");
        if (topicId.isEmpty() || spotId.isEmpty()) throw new ApiError("400", "缺少专题参数");
        JsonObject topic;
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(backend.address() + "/lz/app/specialManage/cardsInfo"))
                    .timeout(Duration.ofSeconds(10)).header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("specialManageId=" + URLEncoder.encode(topicId, StandardCharsets.UTF_8))).build();
            JsonObject answer = JsonParser.parseString(http.send(req, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
            if (!"200".equals(str(answer, "status"))) throw new ApiError(str(answer, "status"), str(answer, "message"));
            topic = answer.getAsJsonObject("response");
        } catch (java.io.IOException | InterruptedException | RuntimeException e) {
            if (e instanceof ApiError) throw (ApiError) e;
            throw new ApiError("500", "专题暂不可用");
        }
        for (JsonElement e : topic.getAsJsonArray("currentList")) {
            JsonObject spot = e.getAsJsonObject();
            if (!spotId.equals(str(spot, "id"))) continue;
            String url = str(spot, "url");
            String content = str(spot, "content");
            String html = "<h3>" + str(spot, "title") + "</h3><p>" + content + "</p><p>本文摘自《" + str(topic, "specialName")
                    + "》，" + str(spot, "channelName") + "板块。</p><table><tr><th>专题</th><th>序号</th></tr><tr><td>"
                    + str(topic, "specialName") + "</td><td>" + str(spot, "serialNumber") + "</td></tr></table>";
            return Store.map("articleDetails", Store.map("articleId", spotId, "title", str(spot, "title"), "author", "产业研究部",
                    "department", "数据分析中心", "content", html, "publishTime", topic.get("createTime").getAsLong(),
                    "shareUrl", url, "simpleUrl", url, "summary", content));
        }
        throw new ApiError("404", "热点不存在");
    }

    // ---------------------------------------------------------------- 52

    /** Every meeting, oldest first: 20 behind today and 12 ahead, nine days apart. */
    private List<Map<String, Object>> meetings() {
        JsonArray topics = seed.getAsJsonArray("meetingTopics");
        JsonArray chains = seed.getAsJsonArray("chains");
        JsonArray modes = seed.getAsJsonArray("modes");
        JsonArray cities = seed.getAsJsonArray("cities");
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < MEETINGS; i++) {
            JsonElement chain = chains.get(i % chains.size());
            JsonElement mode = modes.get(i % modes.size());
            JsonElement city = cities.get(i % cities.size());
            LocalDate start = today.plusDays((i - 20) * 9L);
            LocalDate end = start.plusDays(i % 2);
            int status = end.isBefore(today) ? 2 : start.isAfter(today) ? 0 : 1;
            String name = start.getYear() + at(chain, 1) + topics.get(i % topics.size()).getAsString();
            boolean online = "2".equals(at(mode, 0));
            list.add(Store.map("id", 5001 + i, "meetingName", name, "imageUrl", store.image("meeting-" + (5001 + i)),
                    "meetingUrl", "https://static.example/meeting/" + (5001 + i) + ".html", "startDate", start.toString(), "endDate", end.toString(),
                    "generalLocation", online ? "线上" : at(city, 0), "detailAddress", online ? "直播间" : at(city, 1),
                    "modeId", at(mode, 0), "modeName", at(mode, 1), "cost", online ? "免费" : (1800 + i % 4 * 500) + "元/人",
                    "isHot", i % 5 == 0, "industryChainLabels", List.of(Store.map("industryChainId", at(chain, 0), "industryChainName", at(chain, 1))),
                    "brief", name + "由行业协会与产业研究部联合主办，围绕" + at(chain, 1) + "供需格局、价格走势与企业经营展开交流。",
                    "preNoticeContent", "会议议程：开幕致辞、主旨演讲、圆桌对话、专题分享。报名截止至开幕前三天。",
                    "reportContent", status == 2 ? name + "已圆满落幕，共有" + (200 + i * 13) + "位嘉宾参会，会议资料已上传。" : "",
                    "showType", status == 2 ? 2 : 1, "countDownDays", status == 0 ? (int) ChronoUnit.DAYS.between(today, start) : 0,
                    "invitationFileUrl", "https://static.example/meeting/" + (5001 + i) + "/invitation.pdf", "invitationFileName", name + "邀请函.pdf",
                    "receiptFileUrl", "https://static.example/meeting/" + (5001 + i) + "/receipt.docx", "receiptFileName", name + "回执.docx",
                    "status", status));
        }
        return list;
    }

    private static Map<String, Object> feed(Map<String, Object> m) {
        return Store.map("id", String.valueOf(m.get("id")), "meetingName", m.get("meetingName"), "imageUrl", m.get("imageUrl"),
                "startDate", ((String) m.get("startDate")).replace("-", ""), "generalLocation", m.get("generalLocation"));
    }

    private List<Object> choices(String key) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(Store.map("industryChainId", at(e, 0), "industryChainName", at(e, 1), "isSelected", false));
        return list;
    }

    /** Meetings by industry chain, mode, a yyyyMMdd date range or a past year (historyDate), newest first. */
    private Object queryMeetings(Call c) {
        String chain = c.param("industryChainId", "");
        String mode = c.param("modeId", "");
        String from = c.param("queryStartDate", "").replace("-", "");
        String to = c.param("queryEndDate", "").replace("-", "");
        String year = c.param("historyDate", "");
        List<Map<String, Object>> all = meetings();
        all.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("startDate")).reversed());
        List<Object> hits = new ArrayList<>();
        for (Map<String, Object> m : all) {
            String start = ((String) m.get("startDate")).replace("-", "");
            String end = ((String) m.get("endDate")).replace("-", "");
            Map<?, ?> label = (Map<?, ?>) ((List<?>) m.get("industryChainLabels")).get(0);
            if ((!chain.isEmpty() && !chain.equals(label.get("industryChainId"))) || (!mode.isEmpty() && !mode.equals(m.get("modeId")))
                    || (!from.isEmpty() && end.compareTo(from) < 0) || (!to.isEmpty() && start.compareTo(to) > 0)
                    || (!year.isEmpty() && (!start.startsWith(year) || (int) m.get("status") != 2))) {
                continue;
            }
            hits.add(feed(m));
        }
        int size = Math.max(1, c.intParam("pageSize", 20));
        return Store.map("list", Store.page(hits, Math.max(1, c.intParam("pageNum", 1)), size), "total", hits.size());
    }

    // ---------------------------------------------------------------- 53-54

    /** Videos newest first, a few days apart, each with its channel (taken out again before it is sent). */
    private List<Map<String, Object>> videos() {
        JsonArray channels = seed.getAsJsonArray("videoChannels");
        JsonArray topics = seed.getAsJsonArray("videoTopics");
        JsonArray experts = seed.getAsJsonArray("experts");
        JsonArray products = seed.getAsJsonArray("products");
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (int i = 0; i < channels.size() * VIDEOS_PER_CHANNEL; i++) {
            JsonElement ch = channels.get(i % channels.size());
            String id = String.valueOf(3100 + i);
            list.add(Store.map("id", id, "channelId", at(ch, 0), "videoName", products.get(i % products.size()).getAsString() + "："
                            + topics.get(i % topics.size()).getAsString() + "（" + at(ch, 1) + "）",
                    "videoExpert", experts.get(i % experts.size()).getAsString(), "videoPictureUrl", store.image("video-" + id),
                    "videoThumbnailUrl", store.image("video-thumb-" + id), "createTime", now - i * 2L * 86_400_000 - i * 3_600_000L));
        }
        return list;
    }

    /** Lives: the first few still to come (-1), one on air (1), the rest replays (0) or stopped ones (2). */
    private List<Object> lives() {
        JsonArray topics = seed.getAsJsonArray("liveTopics");
        JsonArray products = seed.getAsJsonArray("products");
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < LIVES; i++) {
            String id = String.valueOf(8100 + i);
            LocalDateTime start = now.plusHours(72 - i * 36L);
            int status = start.isAfter(now) ? -1 : start.isAfter(now.minusHours(2)) ? 1 : i % 7 == 0 ? 2 : 0;
            String url = "https://live.example/watch/" + id;
            list.add(Store.map("id", id, "title", products.get(i % products.size()).getAsString() + topics.get(i % topics.size()).getAsString(),
                    "startTime", start.format(MINUTE), "status", status, "introduce", "主讲嘉宾现场解读市场热点，欢迎预约观看。",
                    "banner", store.image("live-" + id), "watchUrl", url + "?from=app", "shareUrl", "https://live.example/share/" + id,
                    "simpleUrl", "https://live.example/s/" + id, "originUrl", url));
        }
        return list;
    }

    private List<Object> travels() {
        JsonArray topics = seed.getAsJsonArray("travelTopics");
        JsonArray cities = seed.getAsJsonArray("cities");
        long now = System.currentTimeMillis() / 60000 * 60000;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < TRAVELS; i++) {
            int id = 9100 + i;
            String city = at(cities.get(i % cities.size()), 0);
            list.add(Store.map("id", id, "title", "众行·" + city + "站：" + topics.get(i % topics.size()).getAsString(),
                    "articleSummary", "第" + (TRAVELS - i) + "期众行活动走进" + city + "，与一线企业面对面交流。", "columnId", 21,
                    "imgUrl", store.image("travel-" + id), "publishTime", now - i * 5L * 86_400_000, "type", i % 3 == 0 ? 1 : 0,
                    "url", "https://static.example/travel/" + id + ".html"));
        }
        return list;
    }

    // ---------------------------------------------------------------- 55

    /** Each breed's report for each weekday of the last reportDays days, newest first, filtered by channel, name and day. */
    private Object dailyReports(Call c) {
        String channelId = c.param("channelId", "");
        if ("0".equals(channelId)) channelId = ""; // the app's 全部 tab
        String keyword = c.param("reportName", "");
        LocalDate begin = optDay(c.param("beginDailyDate", ""));
        LocalDate end = optDay(c.param("endDailyDate", ""));
        LocalDate today = LocalDate.now();
        List<Object> hits = new ArrayList<>();
        boolean known = channelId.isEmpty();
        for (int day = 0; day < seed.get("reportDays").getAsInt(); day++) {
            LocalDate d = today.minusDays(day);
            if (d.getDayOfWeek().getValue() > 5 || (begin != null && d.isBefore(begin)) || (end != null && d.isAfter(end))) continue;
            for (JsonElement ch : seed.getAsJsonArray("reportChannels")) {
                int chId = ch.getAsJsonObject().get("id").getAsInt();
                if (!channelId.isEmpty() && !channelId.equals(String.valueOf(chId))) continue;
                known = true;
                JsonArray breeds = ch.getAsJsonObject().getAsJsonArray("breeds");
                for (int k = 0; k < breeds.size(); k++) {
                    String breed = at(breeds.get(k), 1);
                    String name = breed + "行业价格日报（" + d + "）";
                    if (!keyword.isEmpty() && !DataApi.contains(name, keyword)) continue;
                    long time = DataApi.millis(d, 17);
                    hits.add(Store.map("id", chId * 10000 + day * 10 + k, "channelId", String.valueOf(chId), "channelPath", "0," + chId,
                            "dailyDate", DataApi.millis(d, 0), "reportBreedId", at(breeds.get(k), 0), "reportBreedName", breed, "reportName", name,
                            "responsibleUid", "u" + (k + 1), "responsibleUname", "价格编辑" + (k + 1), "updateTime", time, "updateUid", 100 + k));
                }
            }
        }
        if (!known) throw new ApiError("404", "频道不存在");
        int size = Math.max(1, c.intParam("pageSize", 20));
        int num = Math.max(1, c.intParam("pageNum", 1));
        return Store.map("pageNum", num, "pageSize", size, "pages", DataApi.pages(hits.size(), size), "total", hits.size(), "list", Store.page(hits, num, size));
    }

    private static LocalDate optDay(String s) {
        if (s.isEmpty()) return null;
        try {
            return LocalDate.parse(s.length() == 8 ? s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6) : s.substring(0, Math.min(10, s.length())));
        } catch (RuntimeException e) {
            throw new ApiError("400", "日期格式错误");
        }
    }

    // ---------------------------------------------------------------- 56

    private JsonObject program(String id) {
        for (JsonElement p : seed.getAsJsonArray("programs")) {
            if (str(p, "programId").equals(id)) return p.getAsJsonObject();
        }
        throw new ApiError("404", "节目不存在");
    }

    private static int audioId(JsonObject p, int n) {
        return p.get("programId").getAsInt() * 1000 + n;
    }

    private static String audioName(JsonObject p, int n) {
        JsonArray topics = p.getAsJsonArray("topics");
        return "第" + n + "期：" + topics.get(n % topics.size()).getAsString();
    }

    /** Episode n came out n weeks after the first, the newest one last Monday at 8:00. */
    private static long audioTime(JsonObject p, int n) {
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        return monday.minusWeeks(p.get("episodes").getAsInt() - n).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonElement e, String name) {
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String at(JsonElement e, int i) {
        return e.getAsJsonArray().get(i).getAsString();
    }
}
