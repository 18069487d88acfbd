/*
 * Part of the backend stand-in: the follow tab's info units (信息单元): follow / unfollow, the followed units with
 * their latest article, their articles, a unit's page and history, and the units recommended to follow.
 * The units and the seeded follows are in follow.json; the articles are HomeApi's. No rights are checked here.
 */
package backend;

import backend.HomeApi.Article;
import backend.HomeApi.Unit;
import backend.Store.User;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class FollowApi implements Backend.Api {
    private HomeApi home;
    /** Followed unit ids per user, in the order followed. */
    public final Map<Long, Set<Integer>> follows = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        home = HomeApi.of(b.store);
        home.follow = this;
        for (Map.Entry<String, JsonElement> e : b.store.object("follow.json").getAsJsonObject("follows").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) follows(Long.parseLong(e.getKey())).add(id.getAsInt());
        }

        b.on("article/infoUnit/sub", c -> {
            follows(c.requireUser().userId).add(home.unit(HomeApi.required(c, "unitId")).unitId);
            return null;
        });
        b.on("article/infoUnit/unSub", c -> {
            follows(c.requireUser().userId).remove(home.unit(HomeApi.required(c, "unitId")).unitId);
            return null;
        });
        // the latest article of each unit the user does not follow yet (all units for a guest)
        b.on("article/recommend/unitInfoList", c -> {
            User u = c.user();
            Set<Integer> mine = u == null ? Collections.emptySet() : follows(u.userId);
            return Store.map("articles", latest(home.units().stream().filter(unit -> !mine.contains(unit.unitId)).collect(Collectors.toList()))
                    .stream().map(home::item).collect(Collectors.toList()));
        });
        b.on("article/myunit/list", c -> {
            String keyword = c.param("keyword", "");
            List<Object> list = new ArrayList<>();
            for (Article a : latest(followed(c.requireUser()))) {
                if (!HomeApi.matches(a.unit.unitName, keyword) && !HomeApi.matches(a.title, keyword)) continue;
                list.add(Store.map("articleId", a.id, "columnId", home.item(a).get("columnId"), "lastArticleTitle", a.title, "publishTime", a.time,
                        "unitId", a.unit.unitId, "unitTitle", a.unit.unitName, "sub", true));
            }
            return HomeApi.paged("articles", list, c, 20);
        });
        b.on("article/myunit/content", c -> {
            Set<Integer> mine = follows(c.requireUser().userId);
            String keyword = c.param("keyword", "");
            return HomeApi.paged("articles", home.articles.stream().filter(a -> mine.contains(a.unit.unitId) && HomeApi.matches(a.title, keyword))
                    .map(home::item).collect(Collectors.toList()), c, 15);
        });
        b.on("article/unitInfo", c -> {
            Unit unit = home.unit(HomeApi.required(c, "unitId"));
            User u = c.user();
            return Store.map("unitName", unit.unitName, "hasSub", u != null && follows(u.userId).contains(unit.unitId) ? 1 : 2);
        });
        b.on("article/unit/{unitId}/content", c -> {
            Unit unit = home.unit(c.pathVar("unitId"));
            return HomeApi.paged("articles", home.articles.stream().filter(a -> a.unit == unit).map(home::item).collect(Collectors.toList()), c, 15);
        });
    }

    /** The units a user follows (a live set). */
    public Set<Integer> follows(long userId) {
        return follows.computeIfAbsent(userId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private List<Unit> followed(User u) {
        Set<Integer> mine = follows(u.userId);
        return home.units().stream().filter(unit -> mine.contains(unit.unitId)).collect(Collectors.toList());
    }

    /** Each unit's newest article, newest first. */
    private List<Article> latest(List<Unit> units) {
        List<Article> list = new ArrayList<>();
        for (Unit unit : units) home.articles.stream().filter(a -> a.unit == unit).findFirst().ifPresent(list::add);
        list.sort(Comparator.comparingLong((Article a) -> a.time).reversed());
        return list;
    }
}
