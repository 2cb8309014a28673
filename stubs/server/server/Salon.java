/*
 * Stand-in for the app's backend (which cannot be had here): the salon (meals, shops,
 * beauticians and their time slots, bookings, points and the daily sign-in) and the merchant
 * "God rush" products, orders, merchant login and order check. Replies are computed from the
 * request and the in-memory state of Backend.
 */
package server;

import static server.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Salon {
    private static final String[] BOOKING_STATES = {"待付款", "待服务", "已完成", "已取消"};

    static void register(Map<String, Function<Req, Object>> r) {
        r.put("mobile/getMealType.json", q -> with("typeList", array(all("mealTypes"))));
        r.put("mobile/mealList.json", q -> with("mealList", array(page(all("meals").stream()
                .filter(m -> i(m, "hidden") == 0 && (q.i("type") == 0 || i(m, "type") == q.i("type")))
                .map(Salon::meal).collect(Collectors.toList()), q))));
        r.put("mobile/showMeal.json", q -> {
            JsonObject m = byId("meals", q.s("id"));
            return m == null ? err("套餐不存在") : with("meal", meal(m));
        });
        r.put("mobile/getShopList.json", q -> with("shopList", array(all("shops").stream()
                .filter(s -> q.i("mealId") == 0 || offers(s, q.i("mealId"))).collect(Collectors.toList()))));
        r.put("mobile/getJobTitleList.json", q -> with("jobTitleList", array(all("jobTitles"))));
        r.put("mobile/beauticianlList.json", q -> with("benauticianlList", array(page(all("beauticians").stream()
                .filter(b -> i(b, "hidden") == 0 && (q.i("job_title") == 0 || i(b, "job_title") == q.i("job_title"))
                        && (q.i("mealId") == 0 || offers(byId("shops", i(b, "shop_id")), q.i("mealId")))
                        && (q.i("shopId") == 0 || i(b, "shop_id") == q.i("shopId"))
                        && (q.i("type") == 0 || i(b, "beau_type") == q.i("type")))
                .map(b -> beautician(b, true)).collect(Collectors.toList()), q))));
        r.put("mobile/showBeauticianl.json", q -> {
            JsonObject b = byId("beauticians", q.s("id"));
            return b == null ? err("美容师不存在") : with("beauticianl", beautician(b, true));
        });
        r.put("mobile/getBeauticianlUsableTime.json", q -> {
            JsonObject b = byId("beauticians", q.s("id"));
            if (b == null) return err("美容师不存在");
            if (q.i("mealId") != 0 && !offers(byId("shops", i(b, "shop_id")), q.i("mealId"))) return err("该美容师不提供此套餐");
            return with("beauticianl", beautician(b, true));
        });
        r.put("mobile/setBeauOrder.json", Salon::book);
        r.put("mobile/beauOrderList.json", q -> {
            int state = q.i("state");
            List<JsonObject> l = page(where("beauOrders", "client_id", i(q.client(), "id")).stream()
                    .filter(o -> state == 0 || (state == 1) == (i(o, "state") >= 2))
                    .sorted(Comparator.comparing(o -> -i(o, "id"))).map(Salon::booking).collect(Collectors.toList()), q);
            return l.isEmpty() ? err("暂无数据") : with("orderList", array(l));
        });
        r.put("mobile/beauOrderDetail.json", q -> {
            JsonObject o = Shop.owned("beauOrders", q.s("id"), "client_id", q.client());
            return o == null ? err("订单不存在") : with("order", booking(o));
        });
        r.put("mobile/delBeauOrder.json", Salon::deleteBooking);
        r.put("mobile/beautyIndex.json", q -> {
            JsonObject o = with("advList", array(all("advs")));
            o.add("hotMealList", array(all("meals").stream().filter(m -> i(m, "is_hot") == 1 && i(m, "hidden") == 0)
                    .map(Salon::meal).collect(Collectors.toList())));
            o.add("beauticianl", array(all("beauTypes").stream().map(t -> {
                JsonObject x = t.deepCopy();
                x.add("beauticialList", array(where("beauticians", "beau_type", i(t, "typeId")).stream()
                        .map(b -> beautician(b, true)).collect(Collectors.toList())));
                return x;
            }).collect(Collectors.toList())));
            return o;
        });
        r.put("mobile/entrysign.json", Salon::entrySign);
        r.put("mobile/sign.json", Salon::sign);

        r.put("mobile/businessMobileIndex.json", q -> {
            JsonObject o = with("advList", array(all("businessAdvs")));
            o.add("businessList", array(all("businesses").stream().filter(b -> i(b, "hidden") == 0).map(b -> {
                JsonObject x = business(b);
                x.add("productList", array(where("businessProducts", "business_id", i(b, "id")).stream()
                        .filter(p -> i(p, "hidden") == 0).collect(Collectors.toList())));
                return x;
            }).collect(Collectors.toList())));
            return o;
        });
        r.put("mobile/businessProductList.json", q -> {
            List<JsonObject> l = page(where("businessProducts", "business_id", q.i("id")).stream()
                    .filter(p -> i(p, "hidden") == 0).collect(Collectors.toList()), q);
            return l.isEmpty() ? err("暂无数据") : with("productList", array(l));
        });
        r.put("mobile/businessProductDetail.json", q -> {
            JsonObject p = byId("businessProducts", q.s("id"));
            if (p == null || i(p, "hidden") != 0) return err("产品不存在");
            JsonObject o = with("product", p.deepCopy());
            o.add("business", business(byId("businesses", i(p, "business_id"))));
            return o;
        });
        r.put("mobile/setBusinessOrder.json", Salon::rushOrder);
        r.put("mobile/businessOrderList.json", q -> {
            int state = q.i("state");
            List<JsonObject> l = page(where("businessOrders", "client_id", i(q.client(), "id")).stream()
                    .filter(o -> state == 0 || (state == 1) == (i(o, "state") == 1))
                    .sorted(Comparator.comparing(o -> -i(o, "id"))).map(Salon::rush).collect(Collectors.toList()), q);
            return l.isEmpty() ? err("暂无数据") : with("orderList", array(l));
        });
        r.put("mobile/businessOrderDetail.json", q -> {
            JsonObject o = Shop.owned("businessOrders", q.s("id"), "client_id", q.client());
            return o == null ? err("订单不存在") : with("order", rush(o));
        });
        r.put("mobile/delBusinessOrder.json", q -> {
            JsonObject o = Shop.owned("businessOrders", q.s("id"), "client_id", q.client());
            if (o == null) return err("订单不存在");
            if (i(o, "pay_state") == 1 && i(o, "state") == 0) return err("订单尚未使用,不能删除");
            JsonObject p = byId("businessProducts", i(o, "product_id"));
            if (i(o, "pay_state") != 1 && p != null) p.addProperty("stock_num", i(p, "stock_num") + i(o, "pay_count"));
            remove("businessOrders", o);
            return ok("删除成功");
        });
        r.put("mobile/businessLogin.json", q -> {
            JsonObject b = where("businesses", "loginname", q.s("loginName")).stream()
                    .filter(x -> s(x, "password").equals(q.s("password"))).findFirst().orElse(null);
            return b == null ? err("账号或密码错误") : with("business", b.deepCopy());
        });
        r.put("mobile/businessCheckOrder.json", q -> {
            JsonObject o = where("businessOrders", "order_num", q.s("order_num")).stream().findFirst().orElse(null);
            if (o == null) return err("订单不存在");
            if (i(o, "business_id") != q.i("business_id")) return err("该订单不属于本商家");
            if (i(o, "pay_state") != 1) return err("订单未支付");
            if (i(o, "state") == 1) return err("订单已使用");
            o.addProperty("state", 1);
            return ok("验证成功");
        });
    }

    // ---------------------------------------------------------------- salon

    /** One-hour slots of every beautician on the next days (from tomorrow), per the data file's slotPlan. */
    static void makeSlots() {
        JsonObject plan = db.getAsJsonObject("slotPlan");
        db.add("slots", new JsonArray());
        for (JsonObject b : all("beauticians"))
            for (int day = 1; day <= i(plan, "days"); day++)
                for (JsonElement h : plan.getAsJsonArray("hours")) {
                    JsonObject slot = h.getAsJsonObject().deepCopy();
                    long start = LocalDate.now().plusDays(day).atTime(i(slot, "hour"), 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    slot.remove("hour");
                    slot.addProperty("beau_id", i(b, "id"));
                    slot.addProperty("start_time", start);
                    slot.addProperty("end_time", start + DAY / 24);
                    slot.addProperty("isMake", 0);
                    slot.addProperty("hidden", 0);
                    insert("slots", slot);
                }
    }

    static boolean offers(JsonObject shop, int mealId) {
        if (shop == null) return false;
        for (JsonElement e : shop.getAsJsonArray("meals")) if (e.getAsInt() == mealId) return true;
        return false;
    }

    static JsonObject meal(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("typeName", s(byId("mealTypes", i(m, "type")), "type"));
        return o;
    }

    /** A beautician with the job title text and, if slots, the slots still to come. */
    static JsonObject beautician(JsonObject b, boolean slots) {
        JsonObject o = b.deepCopy();
        o.addProperty("jobTitle", s(byId("jobTitles", i(b, "job_title")), "job_title"));
        if (slots) o.add("serverTimeList", array(where("slots", "beau_id", i(b, "id")).stream()
                .filter(t -> l(t, "start_time") > now())
                .sorted(Comparator.comparing(t -> l(t, "start_time"))).collect(Collectors.toList())));
        return o;
    }

    /** The price of one slot: the meal's rated price plus the slot's addition, or times the slot's rate. */
    static double slotPrice(JsonObject meal, JsonObject slot) {
        double each = d(meal, "price") * d(meal, "rate");
        return i(slot, "addition") > 0 ? each + i(slot, "addition") : each * d(slot, "rate");
    }

    /** Books the chosen free slots; the points given in score (100 = ¥1) come off the client's points. */
    private static Object book(Req r) {
        JsonObject c = r.client(), m = byId("meals", r.s("meal_id")), b = byId("beauticians", r.s("beau_id"));
        if (m == null) return err("套餐不存在");
        if (b == null) return err("美容师不存在");
        if (!offers(byId("shops", i(b, "shop_id")), i(m, "id"))) return err("该美容师不提供此套餐");
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement id : ints(r.s("time_id"))) {
            JsonObject t = byId("slots", id.getAsInt());
            if (t == null || i(t, "beau_id") != i(b, "id") || i(t, "isMake") != 0 || l(t, "start_time") <= now())
                return err("所选时段已被预约,请重新选择");
            slots.add(t);
        }
        if (slots.isEmpty()) return err("请选择预约时间");
        int score = r.i("score");
        if (score < 0 || score > i(c, "beau_new_score")) return err("积分不足");
        double total = d(m, "price") * d(m, "rate") * slots.size(), real = slots.stream().mapToDouble(t -> slotPrice(m, t)).sum() - score / 100;
        if (real < 0) return err("积分抵扣超过订单金额");
        slots.forEach(t -> t.addProperty("isMake", 1));
        c.addProperty("beau_new_score", i(c, "beau_new_score") - score);
        JsonObject o = new JsonObject();
        o.addProperty("place_time", now());
        o.addProperty("client_id", i(c, "id"));
        o.addProperty("meal_id", i(m, "id"));
        o.addProperty("beau_id", i(b, "id"));
        o.addProperty("shop_id", i(b, "shop_id"));
        o.addProperty("time_id", slots.stream().map(t -> s(t, "id")).collect(Collectors.joining(",")));
        o.addProperty("state", 0);
        o.addProperty("pay_state", -1);
        o.addProperty("pay_discount", score / 100);
        o.addProperty("score", score);
        o.addProperty("total_money", money(total));
        o.addProperty("real_money", money(real));
        o.addProperty("hidden", 0);
        o.addProperty("beau_score", 0);
        o.addProperty("message", r.s("message"));
        insert("beauOrders", o).addProperty("order_num", number("B", o));
        JsonObject res = ok("预约成功");
        res.add("order", booking(o));
        return res;
    }

    static JsonObject booking(JsonObject o) {
        JsonObject x = o.deepCopy(), m = byId("meals", i(o, "meal_id"));
        x.addProperty("stateStr", BOOKING_STATES[Math.max(0, Math.min(3, i(o, "state")))]);
        x.addProperty("payStateStr", i(o, "pay_state") == 1 ? "已支付" : "未支付");
        x.add("meal", meal(m));
        x.add("beau", beautician(byId("beauticians", i(o, "beau_id")), false));
        x.add("client", byId("clients", i(o, "client_id")).deepCopy());
        x.add("shop", byId("shops", i(o, "shop_id")).deepCopy());
        List<JsonObject> times = new ArrayList<>();
        for (JsonElement id : ints(s(o, "time_id"))) {
            JsonObject t = byId("slots", id.getAsInt());
            if (t == null) continue;
            t = t.deepCopy();
            t.addProperty("money", money(slotPrice(m, t)));
            times.add(t);
        }
        x.add("timeList", array(times));
        return x;
    }

    /** Deletes a booking that is not waiting for service, freeing its slots (and its points if unpaid). */
    private static Object deleteBooking(Req r) {
        JsonObject c = r.client(), o = Shop.owned("beauOrders", r.s("id"), "client_id", c);
        if (o == null) return err("订单不存在");
        if (i(o, "state") == 1) return err("预约待服务,不能删除");
        if (i(o, "state") == 0) {
            for (JsonElement id : ints(s(o, "time_id"))) {
                JsonObject t = byId("slots", id.getAsInt());
                if (t != null) t.addProperty("isMake", 0);
            }
            if (i(o, "pay_state") != 1) c.addProperty("beau_new_score", i(c, "beau_new_score") + i(o, "score"));
        }
        remove("beauOrders", o);
        return ok("删除成功");
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Consecutive signed days ending on last. */
    private static int streak(List<LocalDate> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n))) n++;
        return n;
    }

    /** Points of the n-th consecutive sign-in: 10 per day of the streak, at most 70. */
    private static int points(int n) {
        return 10 * Math.min(Math.max(n, 1), 7);
    }

    private static List<LocalDate> signDays(JsonObject c) {
        return where("signs", "client_id", i(c, "id")).stream().map(x -> day(l(x, "sign_time"))).collect(Collectors.toList());
    }

    private static Object entrySign(Req r) {
        JsonObject c = r.client();
        List<LocalDate> days = signDays(c);
        LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        int count = streak(days, days.contains(today) ? today : today.minusDays(1));
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("tomorrowScore", points(count + 1));
        o.addProperty("nowScore", i(c, "beau_new_score"));
        o.add("weekSign", array(where("signs", "client_id", i(c, "id")).stream()
                .filter(x -> ChronoUnit.DAYS.between(monday, day(l(x, "sign_time"))) >= 0 && ChronoUnit.DAYS.between(monday, day(l(x, "sign_time"))) < 7)
                .collect(Collectors.toList())));
        return with("entrySign", o);
    }

    private static Object sign(Req r) {
        JsonObject c = r.client();
        if (signDays(c).contains(LocalDate.now())) return err("今天已经签到过了");
        JsonObject x = new JsonObject();
        x.addProperty("client_id", i(c, "id"));
        x.addProperty("sign_time", now());
        insert("signs", x);
        int p = points(streak(signDays(c), LocalDate.now()));
        c.addProperty("beau_new_score", i(c, "beau_new_score") + p);
        c.addProperty("beau_total_score", i(c, "beau_total_score") + p);
        return ok("签到成功,获得" + p + "积分");
    }

    // ---------------------------------------------------------------- merchant ("God rush")

    /** A merchant as shown to clients (no login fields). */
    static JsonObject business(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("loginname");
        o.remove("password");
        o.remove("token");
        return o;
    }

    private static Object rushOrder(Req r) {
        JsonObject c = r.client(), p = byId("businessProducts", r.s("product_id"));
        if (p == null || i(p, "hidden") != 0) return err("产品不存在");
        if (l(p, "shelves_time") > now()) return err("未到发售时间,不能购买！");
        int n = r.i("pay_count");
        if (n < 1) return err("数量不正确");
        if (n > i(p, "stock_num")) return err("库存不足");
        p.addProperty("stock_num", i(p, "stock_num") - n);
        JsonObject o = new JsonObject();
        o.addProperty("client_id", i(c, "id"));
        o.addProperty("product_id", i(p, "id"));
        o.addProperty("business_id", i(p, "business_id"));
        o.addProperty("pay_count", n);
        o.addProperty("total_money", money(d(p, "price") * n));
        o.addProperty("state", 0);
        o.addProperty("pay_state", -1);
        o.addProperty("place_time", now());
        o.addProperty("message", r.s("message"));
        insert("businessOrders", o).addProperty("order_num", number("G", o));
        JsonObject res = ok("下单成功");
        res.add("order", rush(o));
        return res;
    }

    static JsonObject rush(JsonObject o) {
        JsonObject x = o.deepCopy();
        x.addProperty("stateStr", i(o, "pay_state") != 1 ? "待付款" : i(o, "state") == 1 ? "已使用" : "待使用");
        x.addProperty("payStateStr", i(o, "pay_state") == 1 ? "已支付" : "未支付");
        x.add("product", byId("businessProducts", i(o, "product_id")).deepCopy());
        x.add("business", business(byId("businesses", i(o, "business_id"))));
        return x;
    }
}
