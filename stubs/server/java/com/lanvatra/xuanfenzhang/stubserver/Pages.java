/*
 * Registers one lambda per page name in the page map; each builds HTML from the Store's records
 * and config, and finds the caller through the token. html() wraps the body parts in a page with
 * the title and a line for the signed-in user. p() and ul() escape their text, while ulRaw() takes
 * items that are already HTML. A null result, from an article or banner id that matches no record
 * (a non-numeric id counts as 0), means the page is not found.
 */
package com.lanvatra.xuanfenzhang.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.stubserver.StubServer.Page;
import com.lanvatra.xuanfenzhang.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lanvatra.xuanfenzhang.stubserver.Store.filter;
import static com.lanvatra.xuanfenzhang.stubserver.Store.fmt;
import static com.lanvatra.xuanfenzhang.stubserver.Store.i;
import static com.lanvatra.xuanfenzhang.stubserver.Store.s;

/**
 * The web pages the app opens in its web screen (/page/NAME), rendered plainly from the data for
 * the user of the "token" header. Every page has a title and a line with the user's name, or a
 * signed-out line.
 */
final class Pages {

    private Pages() {
    }

    static void register(Map<String, Page> m, Store st) {
        m.put("article", r -> {
            JsonObject a = st.find("articles", intParam(r, "id"));
            if (a == null) {
                return null;
            }
            return html(r, s(a, "title"), p(s(a, "summary")),
                    p("阅读 " + s(a, "total_times") + " 次 · 分享 " + s(a, "share_total") + " 次 · 发布于 " + s(a, "date")));
        });
        m.put("task_center", r -> {
            JsonObject u = r.userOrNull();
            List<String> items = new ArrayList<>();
            for (JsonElement t : st.config().getAsJsonArray("tasks")) {
                items.add(s(t.getAsJsonObject(), "title") + "：奖励 " + s(t.getAsJsonObject(), "reward") + " 元");
            }
            return html(r, "任务中心", u == null ? p("登录后领取任务") : p(i(u, "task") == 1 ? "今日任务未完成" : "今日任务已完成"), ul(items));
        });
        m.put("sign_in", r -> html(r, "签到", p("今天是 " + st.date(0)),
                p("签到奖励 " + s(st.config().getAsJsonArray("tasks").get(0).getAsJsonObject(), "reward") + " 元")));
        m.put("upload_article", r -> {
            JsonObject u = r.userOrNull();
            String line = "";
            if (u != null) {
                List<JsonObject> ups = st.of("uploads", i(u, "id"));
                line = p("已上传 " + ups.size() + " 篇，审核通过 " + filter(ups, up -> i(up, "status") == 2).size() + " 篇");
            }
            return html(r, "上传文章", line, "<form><p>文章链接 <input name=\"link\"></p><p><button>提交</button></p></form>");
        });
        m.put("search", r -> {
            String q = r.str("q");
            List<String> items = new ArrayList<>();
            if (!q.isEmpty()) {
                for (JsonObject a : st.where("articles", a -> s(a, "title").contains(q))) {
                    items.add("<a href=\"article?id=" + i(a, "id") + "\">" + esc(s(a, "title")) + "</a>");
                }
            }
            return html(r, "搜索", "<form><input name=\"q\" value=\"" + esc(q) + "\"> <button>搜索</button></form>",
                    q.isEmpty() ? "" : p("找到 " + items.size() + " 篇文章"), ulRaw(items));
        });
        m.put("settings", r -> {
            JsonObject u = r.userOrNull();
            String version = s(st.config().getAsJsonObject("version"), "versionName");
            if (u == null) {
                return html(r, "设置", p("当前版本 " + version));
            }
            return html(r, "设置", p("手机号：" + orDash(s(u, "mobile"))), p("微信号：" + orDash(s(u, "account"))),
                    p("当前版本 " + version));
        });
        m.put("faq", r -> {
            List<String> items = new ArrayList<>();
            for (JsonElement e : st.config().getAsJsonArray("faq")) {
                items.add(s(e.getAsJsonObject(), "q") + " " + s(e.getAsJsonObject(), "a"));
            }
            return html(r, "常见问题", ul(items));
        });
        m.put("customer_service", r -> {
            JsonObject c = st.config().getAsJsonObject("customer_service");
            return html(r, "联系客服", p("客服微信：" + s(c, "wx")), p("客服电话：" + s(c, "phone")), p("服务时间：" + s(c, "hours")));
        });
        m.put("save_qr_code", r -> html(r, "关注公众号", p("微信搜索公众号「" + s(st.config(), "official_account") + "」"),
                "<p><img src=\"" + r.abs("img/90.png") + "\" alt=\"二维码\"></p>"));
        m.put("show_image_invite", r -> {
            JsonObject u = r.userOrNull();
            return html(r, "晒图邀请", u == null ? p("登录后查看你的邀请码") : p("我的邀请码：" + s(u, "invite_code")),
                    p(s(st.config().getAsJsonObject("invite"), "describe")));
        });
        m.put("withdraw_center", r -> {
            JsonObject u = r.userOrNull();
            if (u == null) {
                return html(r, "提现中心", p("登录后查看余额"));
            }
            return html(r, "提现中心", p("可提现余额：" + fmt(Api.earnings(st, u)[3]) + " 元"), p("已提现：" + s(u, "withdrawn") + " 元"));
        });
        m.put("agency_push_list", r -> {
            JsonObject u = r.userOrNull();
            if (u == null) {
                return html(r, "代理推送", p("登录后查看"));
            }
            List<String> items = new ArrayList<>();
            for (JsonObject msg : st.of("messages", i(u, "id"))) {
                items.add(s(msg, "date") + " " + s(msg, "title"));
            }
            return html(r, "代理推送", items.isEmpty() ? p("暂无推送") : ul(items));
        });
        m.put("agency_search_member", r -> {
            JsonObject u = r.userOrNull();
            if (u == null || i(u, "role") != 2) {
                return html(r, "搜索会员", p("仅代理可用"));
            }
            String q = r.str("q");
            List<String> items = new ArrayList<>();
            if (!q.isEmpty()) {
                for (JsonObject mb : st.agencyMembers(i(u, "id"))) {
                    if (s(mb, "name").contains(q) || s(mb, "id").equals(q)) {
                        items.add(s(mb, "name") + "（ID " + s(mb, "id") + "）");
                    }
                }
            }
            return html(r, "搜索会员", "<form><input name=\"q\" value=\"" + esc(q) + "\"> <button>搜索</button></form>",
                    q.isEmpty() ? "" : p("找到 " + items.size() + " 位会员"), ul(items));
        });
        m.put("face_to_face_invite", r -> {
            // A shared link carries the code; the app's own request carries the token.
            JsonObject u = r.userOrNull();
            String code = !r.str("invite_code").isEmpty() ? r.str("invite_code") : u != null ? s(u, "invite_code") : "";
            return html(r, "面对面邀请", code.isEmpty() ? p("登录后查看你的邀请码") : p("邀请码：" + code),
                    p(s(st.config().getAsJsonObject("invite"), "describe")));
        });
        m.put("feedback", r -> html(r, "意见反馈",
                "<form><p><textarea name=\"content\" rows=\"5\" cols=\"30\"></textarea></p><p><button>提交</button></p></form>"));
        m.put("banner", r -> {
            JsonObject b = st.find("banners", intParam(r, "id"));
            return b == null ? null : html(r, s(b, "title"), p("活动详情：" + s(b, "title")));
        });
        m.put("poster", r -> {
            JsonObject poster = st.config().getAsJsonObject("poster");
            return html(r, s(poster, "title"), p(s(poster, "text")));
        });
    }

    static String notFound(Req r) {
        return html(r, "页面不存在", p("页面不存在"));
    }

    /** A page: title, the user line, then the body parts (already HTML). */
    private static String html(Req r, String title, String... body) {
        JsonObject u = r.userOrNull();
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(esc(title)).append("</title></head>\n<body>\n<h1>").append(esc(title)).append("</h1>\n")
                .append(u != null ? p("当前用户：" + s(u, "name")) : p("未登录")).append('\n');
        for (String part : body) {
            sb.append(part).append('\n');
        }
        return sb.append("</body></html>\n").toString();
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String ul(List<String> items) {
        List<String> escaped = new ArrayList<>();
        for (String item : items) {
            escaped.add(esc(item));
        }
        return ulRaw(escaped);
    }

    private static String ulRaw(List<String> items) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (String item : items) {
            sb.append("<li>").append(item).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String orDash(String text) {
        return text.isEmpty() ? "未绑定" : text;
    }

    private static int intParam(Req r, String name) {
        try {
            return Integer.parseInt(r.str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
