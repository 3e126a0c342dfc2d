/*
 * Fills a route map keyed "METHOD path" with lambdas that read a request, look up or change the
 * JSON records held by one Store, and return a JsonObject, or throw ApiError with a status and a
 * message. Every handler shares that Store, so writes made by one route are seen by later calls: a
 * login token, a bound master, a bound account or mobile, and read flags on messages, bulletins
 * and uploads. The private helpers at the end build response rows, resolve a requested member
 * (throwing 404 when the member is unknown or not the caller's), and add up contribution efferUv.
 * register only fills the map and serves nothing itself.
 */
package com.lanvatra.xuanfenzhang.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.stubserver.StubServer.ApiError;
import com.lanvatra.xuanfenzhang.stubserver.StubServer.Req;
import com.lanvatra.xuanfenzhang.stubserver.StubServer.Route;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import static com.lanvatra.xuanfenzhang.stubserver.Store.array;
import static com.lanvatra.xuanfenzhang.stubserver.Store.filter;
import static com.lanvatra.xuanfenzhang.stubserver.Store.fmt;
import static com.lanvatra.xuanfenzhang.stubserver.Store.i;
import static com.lanvatra.xuanfenzhang.stubserver.Store.inPeriod;
import static com.lanvatra.xuanfenzhang.stubserver.Store.newestFirst;
import static com.lanvatra.xuanfenzhang.stubserver.Store.obj;
import static com.lanvatra.xuanfenzhang.stubserver.Store.page;
import static com.lanvatra.xuanfenzhang.stubserver.Store.s;
import static com.lanvatra.xuanfenzhang.stubserver.Store.sum;
import static com.lanvatra.xuanfenzhang.stubserver.Store.sumInt;

/**
 * The JSON endpoints of ApiService: "METHOD path" -> route. Paging is by page (from 1) and
 * per_page (10 where the app sends none); lists are newest first unless said otherwise.
 */
final class Api {

    /**
     * Used as the default page size when per_page is absent; article/list and memberList always
     * use it and ignore any per_page sent.
     */
    private static final int PER_PAGE = 10;

    private Api() {
    }

    /**
     * Every lambda captures the same Store, so all routes read and change one shared set of
     * records; each key is put once, and a repeated key would replace the earlier route.
     */
    static void register(Map<String, Route> m, Store st) {
        // ---- account, app config
        m.put("POST login", r -> {
            String mobile = r.str("mobile");
            String password = r.str("password");
            // An empty mobile or password fails with 400 before any lookup is made.
            if (mobile.isEmpty() || password.isEmpty()) {
                throw new ApiError(400, "请输入手机号和密码");
            }
            // The account is the mobile, or the member id for users without one.
            JsonObject u = st.userBy("mobile", mobile);
            if (u == null) {
                u = st.userBy("id", mobile);
            }
            // An unknown account and a wrong password give the same 400 message.
            if (u == null || !password.equals(s(u, "password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
            // The token is a random UUID with its four hyphens removed, so it is 32 hex characters
            // long. Each login adds a new entry, and nothing here removes a user's earlier tokens.
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, i(u, "id"));
            st.touchLogin(u);
            // memberId is sent as text, while role is sent as a number.
            return obj("token", token, "memberId", s(u, "id"), "role", i(u, "role"));
        });
        m.put("GET app/version", r -> {
            JsonObject v = st.config().getAsJsonObject("version");
            // downloadUrl goes through r.abs, the same as every stored path or link that this
            // class returns.
            return obj("versionCode", i(v, "versionCode"), "versionName", s(v, "versionName"),
                    "downloadUrl", r.abs(s(v, "downloadUrl")));
        });
        // Gson's deepCopy gives a separate tree, so the response shares no objects with the config
        // block it came from.
        m.put("GET app/wx_app_id", r -> st.config().getAsJsonObject("wx_app").deepCopy());
        m.put("GET home/dialog", r -> {
            JsonObject d = st.config().getAsJsonObject("home_dialog");
            return obj("path", r.abs(s(d, "path")), "url", r.abs(s(d, "url")));
        });
        m.put("GET home/sign_in_visibility", r -> obj("sign_in_show", i(st.config(), "sign_in_show")));
        m.put("GET mine/feedback_url", r -> obj("feedback", r.abs(s(st.config(), "feedback_url"))));
        m.put("GET invite/face_to_face", r -> obj("url", r.abs(s(st.config(), "face_to_face_url"))));
        m.put("GET purse/announcement", r -> {
            JsonArray lines = st.data.getAsJsonArray("announcements");
            JsonArray list = new JsonArray();
            for (int k = 0; k < Math.min(r.integer("n", lines.size()), lines.size()); k++) {
                list.add(lines.get(k));
            }
            return obj("list", list);
        });
        m.put("GET banner", r -> {
            // A banner is listed only when its position equals position_id, which defaults to 1.
            int position = r.integer("position_id", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : st.where("banners", b -> i(b, "position") == position)) {
                // Only web banners (1001) carry a URL; 1002 carries a tab key.
                String url = i(b, "action_code") == 1001 ? r.abs(s(b, "url")) : s(b, "url");
                list.add(obj("path", r.abs(s(b, "path")), "action_code", i(b, "action_code"), "url", url));
            }
            return obj("list", array(list));
        });

        // ---- articles
        m.put("GET home/channel", r -> {
            List<JsonObject> list = new ArrayList<>();
            // Channels are taken from the first page only, with n (default 15) as the page size.
            for (JsonObject c : page(st.all("channels"), 1, r.integer("n", 15))) {
                list.add(obj("id", i(c, "id"), "channel_name", s(c, "channel_name")));
            }
            return obj("list", array(list));
        });
        m.put("GET article/list", r -> {
            // With page_type 102, only articles whose article_type is 2 are kept. With 104, all
            // articles are sorted by total_times in descending order. Any other value filters by
            // channel_id, and category_id 0 means every channel.
            int pageType = r.integer("page_type", 101);
            int categoryId = r.integer("category_id", 0);
            // A page below 1 is treated as page 1, so the offset computed below is never negative.
            int p = Math.max(r.integer("page", 1), 1);
            List<JsonObject> articles;
            if (pageType == 102) {
                articles = st.where("articles", a -> i(a, "article_type") == 2);
            } else if (pageType == 104) {
                articles = st.all("articles");
                // Comparator.comparing on the total_times value, then reversed, puts the most-read
                // articles first.
                Collections.sort(articles, Comparator.comparing((JsonObject a) -> i(a, "total_times")).reversed());
            } else {
                articles = st.where("articles", a -> categoryId == 0 || i(a, "channel_id") == categoryId);
            }
            List<JsonObject> items = page(articles, p, PER_PAGE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : items) {
                list.add(article(r, a));
            }
            // from is the offset of the page's first article, capped at the list size. With 25
            // articles and page 2 of 10, from is 10, hasMore is true (20 < 25) and lastOffset is
            // 19. On page 3, where page gives 5 items, hasMore is false (25 < 25 fails) and
            // lastOffset is 24. Past the end, with no items, lastOffset is 24 again.
            int from = Math.min((p - 1) * PER_PAGE, articles.size());
            return obj("list", array(list), "hasMore", from + items.size() < articles.size(),
                    "lastOffset", from + items.size() - 1);
        });
        m.put("GET article/share", r -> {
            // article_id defaults to 0. The article helper throws 404 when no article has the id.
            JsonObject a = article(st, r.integer("article_id", 0));
            JsonArray img = a.getAsJsonArray("img");
            // The share picture is the article's first image. When the article has no images, the
            // invite config's share_img is used instead.
            String path = img.size() > 0 ? img.get(0).getAsString() : s(st.config().getAsJsonObject("invite"), "share_img");
            return obj("shareUrl", r.abs("page/article?id=" + i(a, "id")), "title", s(a, "title"),
                    "share_description", s(a, "summary"), "path", r.abs(path));
        });

        // ---- invite
        m.put("GET invite", r -> {
            JsonObject u = r.user();
            JsonObject c = st.config().getAsJsonObject("invite");
            String code = s(u, "invite_code");
            // The share link is the invite url with the caller's own invite_code appended as a
            // query parameter.
            String url = r.abs(s(c, "url")) + "?invite_code=" + code;
            // The content template receives the code and then the url as its format arguments, in
            // that order.
            return obj("title", s(c, "title"), "describe", s(c, "describe"), "share_img", r.abs(s(c, "share_img")),
                    "url", url, "inviteContentLink", String.format(s(c, "content"), code, url));
        });
        m.put("POST invite_code/bind", r -> {
            JsonObject u = r.user();
            String code = r.str("invite_code");
            // The checks run in a fixed order and each one stops with its own 400: empty code,
            // unknown code, the caller's own code, caller role 2, a parent already set, and
            // finally st.isAbove(u, master). parent_id is written only after every check has
            // passed.
            if (code.isEmpty()) {
                throw new ApiError(400, "请输入邀请码");
            }
            JsonObject master = st.userBy("invite_code", code);
            if (master == null) {
                throw new ApiError(400, "邀请码不存在");
            }
            if (i(master, "id") == i(u, "id")) {
                throw new ApiError(400, "不能填写自己的邀请码");
            }
            if (i(u, "role") == 2) {
                throw new ApiError(400, "代理不能绑定师父");
            }
            // A parent_id of 0 means the user is not yet bound, so one successful bind blocks any
            // later one.
            if (i(u, "parent_id") != 0) {
                throw new ApiError(400, "你已经绑定过师父了");
            }
            if (st.isAbove(u, master)) {
                throw new ApiError(400, "不能填写自己徒弟的邀请码");
            }
            u.addProperty("parent_id", i(master, "id"));
            // r.msg carries the success text, and the data is an empty object.
            r.msg = "绑定成功";
            return new JsonObject();
        });

        // ---- me
        m.put("GET mine/user_info", r -> {
            JsonObject u = r.user();
            // memberId is sent as text, while parentId is sent as the number, with 0 when the user
            // has no master.
            return obj("memberId", s(u, "id"), "parentId", i(u, "parent_id"), "headImgUrl", r.abs(s(u, "avatar")),
                    "showName", s(u, "name"), "levelName", s(u, "level_name"), "inviteCode", s(u, "invite_code"));
        });
        m.put("GET mine/income", r -> {
            JsonObject u = r.user();
            // The indices of earnings are 0 total, 1 today, 2 share, and 3 balance.
            BigDecimal[] e = earnings(st, u);
            return obj("totalEarnings", fmt(e[0]), "todayEarnings", fmt(e[1]), "transPondEarnings", fmt(e[2]),
                    "balance", fmt(e[3]));
        });
        m.put("GET purse/income", r -> {
            BigDecimal[] e = earnings(st, r.user());
            // The figures are the same as mine/income, under other keys: totalAmount is the total
            // income.
            return obj("balance", fmt(e[3]), "todayEarnings", fmt(e[1]), "totalAmount", fmt(e[0]));
        });
        m.put("GET mine/message_prompt", r -> {
            JsonObject u = r.user();
            // is_read 1 counts as unread, because message/detail sets it to 2. Each flag below is
            // 1 when something is unread and 2 when nothing is.
            boolean notices = !filter(st.of("messages", i(u, "id")), msg -> i(msg, "is_read") == 1).isEmpty();
            boolean bulletins = !st.where("bulletins", b -> !readBy(b, u)).isEmpty();
            // Only an upload with an explicit seen of false counts. Uploads that have no seen
            // field never raise the badge.
            boolean uploads = !filter(st.of("uploads", i(u, "id")), up -> up.has("seen") && !up.get("seen").getAsBoolean()).isEmpty();
            return obj("isRead", notices ? 1 : 2, "isReadMessage", notices ? 1 : 2, "isReadNotice", bulletins ? 1 : 2,
                    "task", i(u, "task"), "isReadMyArticleUpload", uploads ? 1 : 2);
        });
        m.put("GET my/info", r -> {
            JsonObject u = r.user();
            // When parent_id matches no user (for example 0), the master is null and parentName is
            // empty.
            JsonObject master = st.user(i(u, "parent_id"));
            return obj("headImgUrl", r.abs(s(u, "avatar")), "nickname", s(u, "name"),
                    "parentName", master != null ? s(master, "name") : "", "memberId", s(u, "id"),
                    "mobile", s(u, "mobile"), "account", s(u, "account"));
        });
        m.put("POST my/bind_wx", r -> {
            JsonObject u = r.user();
            String account = r.str("account");
            if (account.isEmpty()) {
                throw new ApiError(400, "请输入微信号");
            }
            u.addProperty("account", account);
            return new JsonObject();
        });
        m.put("POST my/bind_mobile", r -> {
            JsonObject u = r.user();
            String mobile = r.str("mobile");
            // The pattern must match the whole string: 11 digits, the first of them 1.
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(400, "请输入正确的手机号");
            }
            JsonObject other = st.userBy("mobile", mobile);
            // The match is compared by reference with the caller's own record, so binding one's
            // own number again passes.
            if (other != null && other != u) {
                throw new ApiError(400, "该手机号已被绑定");
            }
            u.addProperty("mobile", mobile);
            return new JsonObject();
        });
        m.put("GET my_master/info", r -> {
            JsonObject u = r.user();
            if (i(u, "role") == 2) {
                // An agency gets neither the invite-code row nor the my-master row.
                return obj("showType", 0);
            }
            JsonObject master = st.user(i(u, "parent_id"));
            if (master == null) {
                return obj("showType", 1);
            }
            return obj("showType", 2, "headImgUrl", r.abs(s(master, "avatar")), "showName", s(master, "name"),
                    "memberId", s(master, "id"), "levelName", s(master, "level_name"),
                    "mobile", orUnset(s(master, "mobile"), "未填写手机号"), "account", orUnset(s(master, "account"), "未填写微信号"));
        });
        m.put("GET member/info", r -> {
            // The caller's user is fetched and then discarded, so the caller's requirements still
            // apply. The requested member does not have to be related to the caller.
            r.user();
            JsonObject u = member(st, r.str("member_id"));
            JsonObject master = st.user(i(u, "parent_id"));
            return obj("headImgUrl", r.abs(s(u, "avatar")), "nickname", s(u, "name"), "member_id", s(u, "id"),
                    "parentName", master != null ? s(master, "name") : "", "account", s(u, "account"),
                    "mobile", s(u, "mobile"), "created_at", s(u, "datetime"), "lastLoginTime", s(u, "login_datetime"));
        });

        // ---- messages, uploads
        m.put("GET message/list", r -> {
            JsonObject u = r.user();
            // tab_id "1002" selects the shared bulletins. Any other value selects the caller's own
            // messages.
            boolean bulletin = "1002".equals(r.str("tab_id"));
            List<JsonObject> all = bulletin ? newestFirst(st.all("bulletins")) : st.of("messages", i(u, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject msg : page(all, r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                // A bulletin's flag comes from read_by (2 read, 1 unread). A message's flag is
                // taken from its stored is_read.
                int read = bulletin ? (readBy(msg, u) ? 2 : 1) : i(msg, "is_read");
                list.add(obj("id", i(msg, "id"), "is_read", read, "created_at", s(msg, "datetime"),
                        "title", s(msg, "title"), "message", s(msg, "message")));
                // Bulletins have no detail screen: listing a page reads its bulletins.
                if (bulletin && read == 1) {
                    // The row was already built, so this response still shows the bulletin as
                    // unread; the next listing shows it as read.
                    msg.getAsJsonArray("read_by").add(i(u, "id"));
                }
            }
            return obj("list", array(list));
        });
        m.put("GET message/detail", r -> {
            JsonObject u = r.user();
            int id = r.integer("id", 0);
            // The id is first tried as a message that the caller owns. Otherwise the same id is
            // looked up among bulletins, so a message belonging to someone else gives a bulletin
            // with that id, or a 404.
            JsonObject msg = st.find("messages", id);
            if (msg != null && i(msg, "member_id") == i(u, "id")) {
                msg.addProperty("is_read", 2);
            } else {
                msg = st.find("bulletins", id);
                if (msg == null) {
                    throw new ApiError(404, "消息不存在");
                }
                // The readBy check keeps the caller's id from being added to read_by twice.
                if (!readBy(msg, u)) {
                    msg.getAsJsonArray("read_by").add(i(u, "id"));
                }
            }
            return obj("info", obj("id", id, "path", r.abs(s(msg, "path")), "created_at", s(msg, "datetime"),
                    "title", s(msg, "title"), "message", s(msg, "message")));
        });
        m.put("GET upload/history", r -> {
            List<JsonObject> all = st.of("uploads", i(r.user(), "id"));
            // Opening the history clears the upload badge of mine/message_prompt.
            for (JsonObject up : all) {
                // Every upload of the caller is marked, not only those on the page being returned.
                up.addProperty("seen", true);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject up : page(all, r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                int status = i(up, "status");
                // Only uploads with status 2 get a jumpUrl to their article page; all others get
                // an empty string.
                list.add(obj("id", i(up, "id"), "status", status, "title", s(up, "title"), "price", s(up, "price"),
                        "image_url", r.abs(s(up, "image_url")), "reason", s(up, "reason"),
                        "jumpUrl", status == 2 ? r.abs("page/article?id=" + i(up, "id")) : ""));
            }
            return obj("list", array(list));
        });

        // ---- income details
        m.put("GET income_detail/list", r -> {
            JsonObject u = r.user();
            int type = r.integer("type", 101);
            List<JsonObject> list = new ArrayList<>();
            // Type 102 lists share records, each titled with its article's title. Any other type
            // lists incomes whose type field matches, with 101 as the default.
            if (type == 102) {
                for (JsonObject sh : page(st.of("shares", i(u, "id")), r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                    list.add(obj("title", "分享收益-" + s(st.find("articles", i(sh, "article_id")), "title"),
                            "transTime", s(sh, "datetime"), "amount", s(sh, "amount")));
                }
            } else {
                List<JsonObject> all = filter(st.of("incomes", i(u, "id")), in -> i(in, "type") == type);
                for (JsonObject in : page(all, r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                    list.add(obj("title", s(in, "title"), "transTime", s(in, "datetime"), "amount", s(in, "amount")));
                }
            }
            return obj("list", array(list));
        });
        m.put("GET income_detail/share", r -> {
            JsonObject u = r.user();
            // Share income (type 4): one row per shared article, latest share first.
            Map<Integer, List<JsonObject>> byArticle = new LinkedHashMap<>();
            // Only type 4 fills the groups, so any other type returns an empty list. LinkedHashMap
            // keeps article ids in the order each was first met in the share list.
            if (r.integer("type", 4) == 4) {
                for (JsonObject sh : st.of("shares", i(u, "id"))) {
                    List<JsonObject> group = byArticle.get(i(sh, "article_id"));
                    if (group == null) {
                        group = new ArrayList<>();
                        byArticle.put(i(sh, "article_id"), group);
                    }
                    group.add(sh);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            // Paging runs over article ids, so per_page counts articles, not shares. Three shares
            // of article A and one of B give two rows, with A's shareNum at 3 and its amount the
            // sum of all three.
            for (Integer id : page(new ArrayList<>(byArticle.keySet()), r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                List<JsonObject> group = byArticle.get(id);
                JsonObject row = articleSummary(r, st.find("articles", id));
                row.addProperty("articleId", id);
                row.addProperty("shareNum", group.size());
                row.addProperty("amount", fmt(sum(group, "amount")));
                list.add(row);
            }
            return obj("list", array(list));
        });
        m.put("GET income_detail/share_record", r -> {
            JsonObject u = r.user();
            JsonObject a = article(st, r.integer("content_id", 0));
            List<JsonObject> all = filter(st.of("shares", i(u, "id")), sh -> i(sh, "article_id") == i(a, "id"));
            List<JsonObject> list = new ArrayList<>();
            // This route reads page_size, not per_page. The header amount adds up every share of
            // the article, not only those on the page.
            for (JsonObject sh : page(all, r.integer("page", 1), r.integer("page_size", PER_PAGE))) {
                list.add(obj("trans_time", s(sh, "datetime"), "amount", s(sh, "amount")));
            }
            JsonObject data = articleSummary(r, a);
            data.addProperty("created_at", s(a, "datetime"));
            data.addProperty("amount", fmt(sum(all, "amount")));
            data.add("list", array(list));
            return data;
        });

        // ---- team: member (master and apprentices)
        m.put("GET team/member/make_money_skill", r -> {
            JsonObject skill = st.config().getAsJsonObject("make_money_skill");
            return obj("earning_skill", r.abs(s(skill, "earning_skill")), "earning_skill_image_width", i(skill, "earning_skill_image_width"),
                    "earning_skill_image_height", i(skill, "earning_skill_image_height"));
        });
        m.put("GET team/member/contribution", r -> {
            List<JsonObject> recs = new ArrayList<>();
            // Contributions are gathered from both levels of friends that friends returns.
            for (JsonObject f : friends(st, r.user())) {
                recs.addAll(st.of("contributions", i(f, "id")));
            }
            return obj("totalMoney", fmt(sum(recs, "money")), "todayMoney", fmt(sum(filter(recs, c -> inPeriod(c, 101)), "money")),
                    "yesterdayMoney", fmt(sum(filter(recs, c -> inPeriod(c, 102)), "money")));
        });
        m.put("GET team/member/friends", r -> {
            JsonObject u = r.user();
            List<JsonObject> friends = friends(st, u);
            List<JsonObject> today = new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            // first counts friends at level 1, and every other friend counts as second level. The
            // totals and todayTotal cover all friends, while only the list is paged.
            int first = 0;
            for (JsonObject f : friends) {
                List<JsonObject> recs = st.of("contributions", i(f, "id"));
                today.addAll(filter(recs, c -> inPeriod(c, 101)));
                int level = st.apprenticeLevel(u, f);
                first += level == 1 ? 1 : 0;
                // A level-1 friend is reported as trans_level "101", and any other level as "102".
                list.add(obj("member_id", s(f, "id"), "trans_level", level == 1 ? "101" : "102",
                        "headImgUrl", r.abs(s(f, "avatar")), "showName", s(f, "name"), "created_at", s(f, "datetime"),
                        "contribution", fmt(sum(recs, "money"))));
            }
            return obj("list", array(page(list, r.integer("page", 1), r.integer("per_page", PER_PAGE))),
                    "firstFriendTotal", first, "secondFriendTotal", friends.size() - first, "friendTotal", friends.size(),
                    "todayTotal", fmt(sum(today, "money")));
        });
        m.put("GET apprentice/detail", r -> {
            JsonObject a = apprentice(st, r);
            return obj("headImgUrl", r.abs(s(a, "avatar")), "showName", s(a, "name"), "memberId", s(a, "id"),
                    "mobile", orUnset(s(a, "mobile"), "未填写手机号"), "account", orUnset(s(a, "account"), "未填写微信号"),
                    "lastLoginTime", s(a, "login_datetime"));
        });
        m.put("GET apprentice/invite_award_progress", r -> {
            JsonObject a = apprentice(st, r);
            // One step for each day the apprentice contributed, at most 4.
            List<String> days = new ArrayList<>();
            // Distinct dates are kept in first-seen order. Records dated d1, d1 and d2 give 2
            // days, so stage is 2; five or more distinct days still give 4.
            for (JsonObject c : st.of("contributions", i(a, "id"))) {
                if (!days.contains(s(c, "date"))) {
                    days.add(s(c, "date"));
                }
            }
            return obj("rule", st.config().getAsJsonArray("invite_award_rule").deepCopy(), "stage", Math.min(days.size(), 4));
        });
        m.put("GET apprentice/contribution_record", r -> {
            JsonObject a = apprentice(st, r);
            int type = r.integer("type", 1);
            // type 1 today, 2 yesterday, 3 total
            int period = type == 1 ? 101 : type == 2 ? 102 : 104;
            List<JsonObject> recs = st.of("contributions", i(a, "id"));
            List<JsonObject> shown = filter(recs, c -> inPeriod(c, period));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : page(shown, r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                list.add(obj("title", "有效阅读 " + i(c, "efferUv") + " 次", "trans_time", s(c, "datetime"),
                        "amount", s(c, "money")));
            }
            // The today, yesterday and total figures cover all of the apprentice's records.
            // aggregateMoney and the list cover only the chosen period.
            return obj("todayMoney", fmt(sum(filter(recs, c -> inPeriod(c, 101)), "money")),
                    "yesterdayMoney", fmt(sum(filter(recs, c -> inPeriod(c, 102)), "money")),
                    "totalMoney", fmt(sum(recs, "money")), "aggregateMoney", fmt(sum(shown, "money")), "list", array(list));
        });

        // ---- team: agency (its members and their efferUv)
        m.put("GET team/agency/statistics", r -> {
            // Only members of the calling agency are counted, and every number is sent as text.
            List<JsonObject> members = st.agencyMembers(i(r.agency(), "id"));
            int uv = 0;
            for (JsonObject mb : members) {
                uv += efferUv(st, mb, c -> true);
            }
            // contributeTotal is all-time efferUv. The two day counts take members whose day
            // field, or login_day field, is 0.
            return obj("contributeTotal", String.valueOf(uv),
                    "todayMemberTotal", String.valueOf(filter(members, mb -> i(mb, "day") == 0).size()),
                    "todayActiveMemberTotal", String.valueOf(filter(members, mb -> i(mb, "login_day") == 0).size()),
                    "memberTotal", String.valueOf(members.size()));
        });
        m.put("GET team/agency/contribution", r -> {
            int type = r.integer("type", 101);
            // Members who contributed in the period, most efferUv first.
            List<JsonObject> rows = new ArrayList<>();
            int total = 0;
            for (JsonObject mb : st.agencyMembers(i(r.agency(), "id"))) {
                // Members with no efferUv in the period get no row, so memberTotal counts only
                // those who contributed, before paging.
                int uv = efferUv(st, mb, c -> inPeriod(c, type));
                if (uv > 0) {
                    total += uv;
                    rows.add(obj("memberId", s(mb, "id"), "headImgUrl", r.abs(s(mb, "avatar")), "name", s(mb, "name"),
                            "createdAt", s(mb, "datetime"), "efferUv", String.valueOf(uv)));
                }
            }
            Collections.sort(rows, Comparator.comparing((JsonObject o) -> i(o, "efferUv")).reversed());
            return obj("memberTotal", String.valueOf(rows.size()), "efferUv", String.valueOf(total),
                    "list", array(page(rows, r.integer("page", 1), r.integer("per_page", PER_PAGE))));
        });
        m.put("GET team/agency/contribution_preview", r -> {
            JsonObject agency = r.agency();
            int type = r.integer("type", 101);
            String start = date(r.str("start_date"));
            String end = date(r.str("end_date"));
            String memberId = r.str("member_id");
            // When either date is given, the range replaces type, and an empty end leaves that
            // side open. date() zero-pads each part, so month 3 becomes 03, and comparing the
            // texts follows calendar order.
            Predicate<JsonObject> period = start.isEmpty() && end.isEmpty() ? c -> inPeriod(c, type)
                    : c -> (start.isEmpty() || s(c, "date").compareTo(start) >= 0) && (end.isEmpty() || s(c, "date").compareTo(end) <= 0);
            List<JsonObject> members = st.agencyMembers(i(agency, "id"));
            if (!memberId.isEmpty()) {
                // Only members whose parent_id, read as text, equals member_id are kept: that
                // member's direct apprentices within the agency.
                members = filter(members, mb -> s(mb, "parent_id").equals(memberId));
            }
            int count = 0;
            int total = 0;
            for (JsonObject mb : members) {
                int uv = efferUv(st, mb, period);
                // count is the number of members with any efferUv in the period, while total adds
                // up all of their efferUv.
                count += uv > 0 ? 1 : 0;
                total += uv;
            }
            return obj("agencyMemberTotal", String.valueOf(count), "agencyContributionTotal", String.valueOf(total));
        });
        m.put("GET agency/member_list", r -> {
            String memberId = r.str("member_id");
            List<JsonObject> members = st.agencyMembers(i(r.agency(), "id"));
            if (!memberId.isEmpty()) {
                members = filter(members, mb -> s(mb, "parent_id").equals(memberId));
            }
            return memberList(st, r, members);
        });
        m.put("GET agency/my_member", r -> {
            String tab = r.str("tab_id");
            List<JsonObject> members = st.agencyMembers(i(r.agency(), "id"));
            // Tab 101 keeps members whose day is 0, and tab 102 those whose login_day is 0. Tab
            // 103 keeps those with no efferUv in period 102, and tab 104 those with none in period
            // 103. Any other tab keeps all members.
            if ("101".equals(tab)) {
                members = filter(members, mb -> i(mb, "day") == 0);
            } else if ("102".equals(tab)) {
                members = filter(members, mb -> i(mb, "login_day") == 0);
            } else if ("103".equals(tab)) {
                members = filter(members, mb -> efferUv(st, mb, c -> inPeriod(c, 102)) == 0);
            } else if ("104".equals(tab)) {
                members = filter(members, mb -> efferUv(st, mb, c -> inPeriod(c, 103)) == 0);
            }
            return memberList(st, r, members);
        });
        m.put("GET agency/member_detail", r -> {
            // agencyMember throws 404 for a member of another agency.
            JsonObject mb = agencyMember(st, r);
            return obj("headImgUrl", r.abs(s(mb, "avatar")), "showName", s(mb, "name"), "member_id", s(mb, "id"),
                    "memberEfferUv", String.valueOf(efferUv(st, mb, c -> true)),
                    "memberTotal", String.valueOf(st.apprentices(i(mb, "id")).size()),
                    "account", s(mb, "account"), "mobile", s(mb, "mobile"), "created_at", s(mb, "datetime"),
                    "lastLoginTime", s(mb, "login_datetime"));
        });
        m.put("GET agency/member_detail/contribution", r -> {
            JsonObject mb = agencyMember(st, r);
            // type defaults to 104 here, unlike the other agency routes, where it defaults to 101.
            int type = r.integer("type", 104);
            List<JsonObject> recs = filter(st.of("contributions", i(mb, "id")), c -> inPeriod(c, type));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : page(recs, r.integer("page", 1), r.integer("per_page", PER_PAGE))) {
                list.add(obj("startDate", s(c, "date"), "efferUv", s(c, "efferUv")));
            }
            // The total covers every record in the period, and the list is one page of them.
            return obj("efferUvTotal", String.valueOf(sumInt(recs, "efferUv")), "list", array(list));
        });
    }

    /** One row of article/list. */
    private static JsonObject article(Req r, JsonObject a) {
        // Each image path is passed through r.abs in turn, keeping the stored order.
        JsonArray img = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("img")) {
            img.add(r.abs(e.getAsString()));
        }
        return obj("id", i(a, "id"), "url", r.abs("page/article?id=" + i(a, "id")), "title", s(a, "title"),
                "article_type", i(a, "article_type"), "show_img_num", i(a, "show_img_num"), "tagsName", s(a, "tagsName"),
                "price", s(a, "price"), "total_times", s(a, "total_times"), "share_total", s(a, "share_total"),
                "img", img, "video_time", s(a, "video_time"));
    }

    private static JsonObject article(Store st, int id) throws ApiError {
        JsonObject a = st.find("articles", id);
        // An unknown id gives a 404, so callers can use the result without a null check.
        if (a == null) {
            throw new ApiError(404, "文章不存在");
        }
        return a;
    }

    /** The article fields of the share income rows and the share record header. */
    private static JsonObject articleSummary(Req r, JsonObject a) {
        JsonArray img = a.getAsJsonArray("img");
        int type = i(a, "article_type");
        // article_type 2 is labelled "视频" and any other type "图文". An article with no images gets
        // an empty path.
        return obj("title", s(a, "title"), "articleType", type, "articleTypeName", type == 2 ? "视频" : "图文",
                "path", img.size() > 0 ? r.abs(img.get(0).getAsString()) : "", "videoTime", s(a, "video_time"),
                "articleJumpPath", r.abs("page/article?id=" + i(a, "id")));
    }

    /** {total, today, share, balance} of a user: incomes plus share income, less what was withdrawn. */
    static BigDecimal[] earnings(Store st, JsonObject u) {
        // The list is copied before shares are added, so the list that st.of returned is left
        // unchanged.
        List<JsonObject> all = new ArrayList<>(st.of("incomes", i(u, "id")));
        List<JsonObject> shares = st.of("shares", i(u, "id"));
        all.addAll(shares);
        BigDecimal total = sum(all, "amount");
        // today keeps the entries whose day is 0. Balance is total minus withdrawn: incomes of
        // 3.00 plus shares of 2.00, with 1.50 withdrawn, give 5.00 and 3.50.
        return new BigDecimal[]{total, sum(filter(all, e -> i(e, "day") == 0), "amount"), sum(shares, "amount"),
                total.subtract(Store.money(u, "withdrawn"))};
    }

    private static boolean readBy(JsonObject bulletin, JsonObject u) {
        for (JsonElement e : bulletin.getAsJsonArray("read_by")) {
            // The caller's id is compared as an int with each entry of read_by in turn.
            if (e.getAsInt() == i(u, "id")) {
                return true;
            }
        }
        return false;
    }

    private static String orUnset(String value, String unset) {
        // Any non-empty value is returned as it is; only an empty one is replaced.
        return value.isEmpty() ? unset : value;
    }

    /** yyyy-MM-dd from the app's date text (also accepts / or . separators). */
    private static String date(String text) throws ApiError {
        if (text.isEmpty()) {
            return "";
        }
        // Slashes and dots become hyphens, and only the first three parts are used, each
        // zero-padded. Fewer than three parts, or a part that is not a number, throw a
        // RuntimeException, which is turned into a 400 that quotes the text.
        String[] p = text.replace('/', '-').replace('.', '-').split("-");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误: " + text);
        }
    }

    private static JsonObject member(Store st, String id) throws ApiError {
        JsonObject u = null;
        try {
            // An id that is not numeric is caught here and ends in the same 404 as an unknown id.
            u = st.user(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not found below
        }
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        return u;
    }

    /** First-level apprentices, then second-level ones. */
    private static List<JsonObject> friends(Store st, JsonObject u) {
        // Friends go exactly two levels down, with the direct apprentices first. Nothing is
        // removed as a duplicate.
        List<JsonObject> first = st.apprentices(i(u, "id"));
        List<JsonObject> all = new ArrayList<>(first);
        for (JsonObject f : first) {
            all.addAll(st.apprentices(i(f, "id")));
        }
        return all;
    }

    /** The "member_id" of the request, which must be an apprentice (either level) of the caller. */
    private static JsonObject apprentice(Store st, Req r) throws ApiError {
        JsonObject u = r.user();
        JsonObject a = member(st, r.str("member_id"));
        // A level of 0 means the member is not under the caller at either level.
        if (st.apprenticeLevel(u, a) == 0) {
            throw new ApiError(404, "该用户不是你的徒弟");
        }
        return a;
    }

    /** The "member_id" of the request, which must be a member of the calling agency. */
    private static JsonObject agencyMember(Store st, Req r) throws ApiError {
        JsonObject agency = r.agency();
        JsonObject mb = member(st, r.str("member_id"));
        // A member whose agency_id differs from the caller's agency id gets the same 404 as an
        // unknown member.
        if (i(mb, "agency_id") != i(agency, "id")) {
            throw new ApiError(404, "会员不存在");
        }
        return mb;
    }

    private static int efferUv(Store st, JsonObject member, Predicate<JsonObject> period) {
        // The period predicate picks which of the member's contributions are counted. With c ->
        // true, it gives the all-time efferUv.
        return sumInt(filter(st.of("contributions", i(member, "id")), period), "efferUv");
    }

    /** MemberListBean: the members (by id) with their all-time efferUv, 10 a page. */
    private static JsonObject memberList(Store st, Req r, List<JsonObject> members) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject mb : members) {
            int uv = efferUv(st, mb, c -> true);
            total += uv;
            rows.add(obj("memberId", i(mb, "id"), "headImgUrl", r.abs(s(mb, "avatar")), "name", s(mb, "name"),
                    "createdAt", s(mb, "datetime"), "efferUv", String.valueOf(uv)));
        }
        // memberTotal and efferUvTotal cover every member passed in, and only the list is paged,
        // always 10 to a page. memberId is a number here, while the contribution rows send it as
        // text.
        return obj("memberTotal", members.size(), "efferUvTotal", total,
                "list", array(page(rows, r.integer("page", 1), PER_PAGE)));
    }
}
