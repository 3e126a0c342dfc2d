package com.lanvatra.xuanfenzhang.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The in-memory data of the stand-in and the look-ups the routes share.
 * <p>
 * Dates in data.json are day offsets from today: a key "day" (or "X_day") with an optional
 * "hm" ("X_hm", HH:mm) gets "date" (yyyy-MM-dd) and "datetime" (yyyy-MM-dd HH:mm:ss) at load
 * time. Filters by period use the offsets: 0 today, -1 yesterday, -6..0 the last 7 days.
 */
final class Store {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final JsonObject data;
    final LocalDate today = LocalDate.now();
    /** Login token -> member id. */
    final Map<String, Integer> tokens = new HashMap<>();

    Store(JsonObject data) {
        this.data = data;
        fillDates(data);
    }

    private void fillDates(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                fillDates(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(key);
                if ((key.equals("day") || key.endsWith("_day")) && v.isJsonPrimitive()) {
                    String prefix = key.substring(0, key.length() - 3);
                    String hm = o.has(prefix + "hm") ? s(o, prefix + "hm") : "10:00";
                    setDay(o, prefix, v.getAsInt(), hm);
                } else {
                    fillDates(v);
                }
            }
        }
    }

    /** Sets prefix+"day", prefix+"date" and prefix+"datetime" of a record. */
    void setDay(JsonObject o, String prefix, int day, String hm) {
        String date = today.plusDays(day).format(DATE);
        o.addProperty(prefix + "day", day);
        o.addProperty(prefix + "hm", hm);
        o.addProperty(prefix + "date", date);
        o.addProperty(prefix + "datetime", date + " " + hm + ":00");
    }

    /** Marks the user as logged in now. */
    void touchLogin(JsonObject user) {
        LocalTime now = LocalTime.now();
        setDay(user, "login_", 0, String.format("%02d:%02d", now.getHour(), now.getMinute()));
    }

    /** The date of an offset, yyyy-MM-dd. */
    String date(int day) {
        return today.plusDays(day).format(DATE);
    }

    JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /** The objects of a top-level array, in data order. */
    List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The records of one member (key "member_id"), newest first. */
    List<JsonObject> of(String key, int memberId) {
        return newestFirst(where(key, o -> i(o, "member_id") == memberId));
    }

    JsonObject find(String key, int id) {
        for (JsonObject o : all(key)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject user(int id) {
        return find("users", id);
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : all("users")) {
            if (!value.isEmpty() && value.equalsIgnoreCase(s(u, field))) {
                return u;
            }
        }
        return null;
    }

    /** Users whose master is the member, by id. */
    List<JsonObject> apprentices(int memberId) {
        return where("users", u -> i(u, "parent_id") == memberId);
    }

    /** Users of the agency, by id. */
    List<JsonObject> agencyMembers(int agencyId) {
        return where("users", u -> i(u, "agency_id") == agencyId);
    }

    /** 1 if the member's master is the user, 2 if the master's master is, else 0. */
    int apprenticeLevel(JsonObject user, JsonObject member) {
        int parent = i(member, "parent_id");
        if (parent == 0) {
            return 0;
        }
        if (parent == i(user, "id")) {
            return 1;
        }
        JsonObject master = user(parent);
        return master != null && i(master, "parent_id") == i(user, "id") ? 2 : 0;
    }

    /** Whether ancestor is somewhere up the master chain of user. */
    boolean isAbove(JsonObject ancestor, JsonObject user) {
        JsonObject u = user;
        for (int n = 0; u != null && n < 100; n++) {
            int parent = i(u, "parent_id");
            if (parent == 0) {
                return false;
            }
            if (parent == i(ancestor, "id")) {
                return true;
            }
            u = user(parent);
        }
        return false;
    }

    /**
     * Contribution period: 101 today, 102 yesterday, 103 the last 7 days, anything else all.
     */
    static boolean inPeriod(JsonObject record, int type) {
        int day = i(record, "day");
        switch (type) {
            case 101:
                return day == 0;
            case 102:
                return day == -1;
            case 103:
                return day >= -6 && day <= 0;
            default:
                return true;
        }
    }

    /** Sum of an int field. */
    static int sumInt(List<JsonObject> list, String key) {
        int sum = 0;
        for (JsonObject o : list) {
            sum += i(o, key);
        }
        return sum;
    }

    /** Sum of a money field ("0.35"). */
    static BigDecimal sum(List<JsonObject> list, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : list) {
            sum = sum.add(money(o, key));
        }
        return sum;
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Money as shown: two decimals. */
    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Sorted by "datetime" descending; ties keep data order. */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, Comparator.comparing((JsonObject o) -> s(o, "datetime")).reversed());
        return out;
    }

    /** The items of page (from 1) with per items a page. */
    static <T> List<T> page(List<T> list, int page, int per) {
        int from = Math.min(Math.max(page - 1, 0) * Math.max(per, 1), list.size());
        int to = Math.min(from + Math.max(per, 1), list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from key, value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v == null ? null : v.toString());
            }
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
