/*
 * Stand-in for the app's backend (which cannot be had here): accounts, uploads, the skin-care
 * shop (products, cart, orders), addresses, invoices, skin posts, feedback and the pay
 * parameters. Each reply is computed from the request and the in-memory state of Backend.
 */
package server;

import static server.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

final class Shop {
    private static final String[] ORDER_STATES = {"待付款", "待发货", "已发货", "运输中", "待收货", "已完成"};

    static void register(Map<String, Function<Req, Object>> r) {
        r.put("mobile/mobileSign.json", Shop::signUp);
        r.put("mobile/mobileLogin.json", Shop::login);
        r.put("mobile/getClientByToken.json", q -> with("client", q.client().deepCopy()));
        r.put("mobile/updateMoblieClient.json", Shop::updateClient);
        r.put("mobile/updateClinetPWD.json", Shop::updatePassword);
        r.put("mobile/updateClientLable.json", q -> {
            if (q.s("lable").isEmpty()) return err("请输入标签");
            q.client().addProperty("lable", q.s("lable"));
            return ok("修改成功");
        });
        r.put("ClientPhotoServlet", q -> upload(q, "/"));
        r.put("MobileServlet", q -> upload(q, ""));
        r.put("mobile/version.json", q -> with("version", db.get("version")));

        r.put("mobile/mobileProductLineList.json", q -> with("lineList", array(all("lines"))));
        r.put("mobile/mobileProductList.json", Shop::products);
        r.put("mobile/mobileProduct.json", q -> {
            JsonObject p = byId("products", q.s("productId"));
            return p == null || i(p, "hidden") != 0 ? err("产品不存在") : product(p);
        });
        r.put("mobile/getCarList.json", Shop::cart);
        r.put("mobile/setCar.json", Shop::setCar);
        r.put("mobile/delCar.json", Shop::delCar);
        r.put("mobile/getFreight.json", Shop::freight);
        r.put("mobile/createOrder.json", Shop::createOrder);
        r.put("mobile/orderList.json", Shop::orders);
        r.put("mobile/order.json", q -> {
            JsonObject o = owned("orders", q.s("order_id"), "order_client", q.client());
            return o == null ? err("订单不存在") : with("order", order(o));
        });
        r.put("mobile/delOrder.json", Shop::delOrder);
        r.put("mobile/confirmReceipt.json", q -> {
            JsonObject o = owned("orders", q.s("order_id"), "order_client", q.client());
            if (o == null) return err("订单不存在");
            if (i(o, "order_state") < 2 || i(o, "order_state") > 4) return err("订单尚未发货,不能确认收货");
            o.addProperty("order_state", 5);
            return ok("确认收货成功");
        });

        r.put("mobile/getAddressList.json", q -> {
            List<JsonObject> l = where("addresses", "cid", i(q.client(), "id"));
            return l.isEmpty() ? err("暂无收货地址") : with("addressList", array(l));
        });
        r.put("mobile/createAddress.json", Shop::createAddress);
        r.put("mobile/updateClientAddress.json", q -> {
            JsonObject a = owned("addresses", q.s("id"), "cid", q.client());
            if (a == null) return err("地址不存在");
            if (q.s("name").isEmpty() || q.s("phone").isEmpty() || q.s("province").isEmpty() || q.s("address").isEmpty())
                return err("请填写完整的地址信息");
            copy(q, a, "province", "city", "county", "address", "code", "name", "phone");
            return ok("修改成功");
        });
        r.put("mobile/delClientAddress.json", q -> {
            JsonObject c = q.client(), a = owned("addresses", q.s("id"), "cid", c);
            if (a == null) return err("地址不存在");
            remove("addresses", a);
            List<JsonObject> rest = where("addresses", "cid", i(c, "id"));
            if (i(a, "is_mr") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_mr", 1);
            return ok("删除成功");
        });
        r.put("mobile/setMrAddress.json", q -> {
            JsonObject c = q.client(), a = owned("addresses", q.s("id"), "cid", c);
            if (a == null) return err("地址不存在");
            where("addresses", "cid", i(c, "id")).forEach(x -> x.addProperty("is_mr", x == a ? 1 : 0));
            return ok("设置成功");
        });

        r.put("mobile/getClientInvoice.json", q -> {
            List<JsonObject> l = where("invoices", "cid", i(q.client(), "id"));
            return l.isEmpty() ? err("暂无增票资质") : with("invoice", l.get(0));
        });
        r.put("mobile/createInvoice.json", q -> {
            JsonObject c = q.client();
            if (!where("invoices", "cid", i(c, "id")).isEmpty()) return err("增票资质已存在");
            if (q.s("title").isEmpty() || q.s("nsrsbh").isEmpty()) return err("请填写完整的增票资质");
            JsonObject v = new JsonObject();
            v.addProperty("cid", i(c, "id"));
            copy(q, v, "invoice_type", "title", "nsrsbh", "address", "phone", "bank", "account", "mailing_person", "mailing_phone", "mailing_address");
            insert("invoices", v);
            return ok("提交成功");
        });
        r.put("mobile/updateInvoice.json", q -> {
            JsonObject v = owned("invoices", q.s("id"), "cid", q.client());
            if (v == null) return err("增票资质不存在");
            if (q.s("title").isEmpty() || q.s("nsrsbh").isEmpty()) return err("请填写完整的增票资质");
            copy(q, v, "title", "nsrsbh", "address", "phone", "bank", "account", "mailing_person", "mailing_phone", "mailing_address");
            return ok("修改成功");
        });

        r.put("mobile/skinList.json", q -> {
            JsonObject c = q.client();
            List<JsonObject> l = page(where("skins", "client_id", i(c, "id")).stream().sorted(Comparator.comparing(x -> -i(x, "id")))
                    .map(x -> {
                        JsonObject o = x.deepCopy();
                        o.add("client", c.deepCopy());
                        return o;
                    }).collect(Collectors.toList()), q);
            return l.isEmpty() ? err("暂无数据") : with("skinList", array(l));
        });
        r.put("mobile/createSkin.json", q -> post(q, "skins", "请输入相关描述"));
        r.put("mobile/createBack.json", q -> post(q, "backs", "请输入相关描述信息"));

        r.put("wxpay/productPayInfo", pay("orders", "order_number", "total_order_money", true));
        r.put("zfbpay/productPayInfo", pay("orders", "order_number", "total_order_money", false));
        r.put("wxpay/payInfo", pay("beauOrders", "order_num", "real_money", true));
        r.put("zfbpay/payInfo", pay("beauOrders", "order_num", "real_money", false));
        r.put("wxpay/businessPayInfo", pay("businessOrders", "order_num", "total_money", true));
        r.put("zfbpay/businessPayInfo", pay("businessOrders", "order_num", "total_money", false));
    }

    /** The record of table with that id if its owner key is the client, else null. */
    static JsonObject owned(String table, String id, String owner, JsonObject client) {
        JsonObject o = byId(table, id);
        return o != null && i(o, owner) == i(client, "id") ? o : null;
    }

    static void copy(Req r, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, r.s(k));
    }

    // ---------------------------------------------------------------- accounts

    private static Object signUp(Req r) {
        if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("password").isEmpty()) return err("请填写完整的注册信息");
        if (!where("clients", "phone", r.s("phone")).isEmpty()) return err("该手机号已注册");
        JsonObject c = new JsonParser().parse("{typeid:1,wangwang:'',qq:'',email:'',allscore:0,nowscore:0,rate:1,photo:'',token:'',"
                + "lable:'',hidden:0,beau_total_score:0,beau_new_score:0,typeName:'普通会员'}").getAsJsonObject();
        copy(r, c, "name", "phone");
        c.addProperty("userName", r.s("phone"));
        c.addProperty("password", r.s("password").toLowerCase());
        c.addProperty("gmTime", now());
        insert("clients", c).addProperty("serialNo", String.format("C%04d", i(c, "id")));
        return ok("注册成功");
    }

    private static Object login(Req r) {
        JsonObject c = where("clients", "phone", r.s("phone")).stream().findFirst().orElse(null);
        if (c == null) return err("该手机号未注册");
        if (!s(c, "password").equalsIgnoreCase(r.s("password"))) return err("密码错误");
        c.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject o = ok("登录成功");
        o.add("client", c.deepCopy());
        return o;
    }

    private static Object updateClient(Req r) {
        JsonObject c = r.client();
        if (r.s("name").isEmpty()) return err("请输入昵称");
        copy(r, c, "name", "wangwang", "qq");
        c.addProperty("email", r.s("emial"));
        if (!r.s("photo").isEmpty()) c.addProperty("photo", r.s("photo"));
        return ok("修改成功");
    }

    private static Object updatePassword(Req r) {
        JsonObject c = r.client();
        if (!s(c, "password").equalsIgnoreCase(r.s("oldpassword"))) return err("原密码错误");
        if (r.s("password").isEmpty() || !r.s("password").equals(r.s("confirmPassword"))) return err("两次密码不一致");
        c.addProperty("password", r.s("password").toLowerCase());
        return ok("密码修改成功");
    }

    /** Stores each uploaded file; the path returned is what the screens put after their picture base. */
    private static Object upload(Req r, String prefix) {
        if (r.files.isEmpty()) return err("请选择图片");
        List<String> paths = new ArrayList<>();
        r.files.forEach((file, bytes) -> {
            String ext = file.toLowerCase().replaceAll(".*(\\.[a-z]{3,4})$|.*", "$1");
            String name = "u" + (uploads.size() + 1) + (ext.isEmpty() ? ".jpg" : ext);
            uploads.put(name, bytes);
            paths.add(prefix + name);
        });
        JsonObject o = ok("上传成功");
        o.addProperty("path", String.join(",", paths));
        return o;
    }

    // ---------------------------------------------------------------- shop

    static JsonObject product(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("lineName", s(byId("lines", i(p, "productlineId")), "name"));
        return o;
    }

    /** A JSON array of products (the screen parses it by hand); an object with error when the page is empty. */
    private static Object products(Req r) {
        List<JsonObject> l = page(all("products").stream()
                .filter(p -> i(p, "hidden") == 0 && (r.i("lineId") == 0 || i(p, "productlineId") == r.i("lineId")))
                .map(Shop::product).collect(Collectors.toList()), r);
        return l.isEmpty() ? err("暂无数据") : array(l);
    }

    private static Object cart(Req r) {
        List<JsonObject> l = where("cart", "client_id", i(r.client(), "id")).stream().map(x -> {
            JsonObject o = x.deepCopy();
            o.add("product", product(byId("products", i(x, "product_id"))));
            return o;
        }).collect(Collectors.toList());
        return l.isEmpty() ? err("购物车是空的") : with("carList", array(l));
    }

    /** Sets the quantity of a product in the cart (the screens send the new total). */
    private static Object setCar(Req r) {
        JsonObject c = r.client(), p = byId("products", r.s("product_id"));
        if (p == null) return err("产品不存在");
        int num = r.i("num");
        if (num < 1) return err("数量不正确");
        if (num > i(p, "num")) return err("库存不足");
        JsonObject line = where("cart", "client_id", i(c, "id")).stream().filter(x -> i(x, "product_id") == i(p, "id")).findFirst().orElse(null);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("client_id", i(c, "id"));
            line.addProperty("product_id", i(p, "id"));
            insert("cart", line);
        }
        line.addProperty("num", num);
        return ok("已加入购物车");
    }

    private static Object delCar(Req r) {
        JsonObject c = r.client();
        List<String> ids = List.of(r.s("id").split(","));
        List<JsonObject> gone = where("cart", "client_id", i(c, "id")).stream().filter(x -> ids.contains(s(x, "id"))).collect(Collectors.toList());
        if (gone.isEmpty()) return err("购物车中没有该商品");
        gone.forEach(x -> remove("cart", x));
        return ok("删除成功");
    }

    static int freightOf(double goods) {
        JsonObject f = db.getAsJsonObject("freight");
        return goods >= d(f, "freeFrom") ? 0 : i(f, "fee");
    }

    private static Object freight(Req r) {
        JsonObject c = r.client();
        double money = r.d("money"), rate = d(c, "rate");
        if (money <= 0) return err("金额不正确");
        JsonObject o = new JsonObject();
        o.addProperty("money", money(money));
        o.addProperty("freight", freightOf(money));
        o.addProperty("rate", rate);
        o.addProperty("actual_money", money(money * rate + freightOf(money)));
        return o;
    }

    /** productIds is the Gson list of {productId, num, price}; prices and stock are taken from the state. */
    private static Object createOrder(Req r) {
        JsonObject c = r.client(), address = owned("addresses", r.s("order_address"), "cid", c);
        if (address == null) return err("请先添加地址");
        JsonArray items;
        try {
            items = new JsonParser().parse(r.s("productIds")).getAsJsonArray();
        } catch (RuntimeException e) {
            items = new JsonArray();
        }
        if (items.size() == 0) return err("请选择商品");
        JsonArray list = new JsonArray();
        double goods = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String id = !s(it, "productId").isEmpty() ? s(it, "productId") : !s(it, "product_id").isEmpty() ? s(it, "product_id") : s(it, "id");
            JsonObject p = byId("products", id);
            int n = i(it, "num");
            if (p == null) return err("产品不存在");
            if (n < 1) return err("数量不正确");
            if (n > i(p, "num")) return err(s(p, "name") + "库存不足");
            JsonObject line = product(p);
            line.addProperty("pay_num", n);
            line.addProperty("pay_price", d(p, "price"));
            list.add(line);
            goods += n * d(p, "price");
        }
        for (JsonElement e : list) {
            JsonObject p = byId("products", i(e.getAsJsonObject(), "id"));
            p.addProperty("num", i(p, "num") - i(e.getAsJsonObject(), "pay_num"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_client", i(c, "id"));
        o.addProperty("order_address", i(address, "id"));
        o.add("address", address.deepCopy());
        o.addProperty("order_time", now());
        o.addProperty("order_money", money(goods));
        o.addProperty("freight", freightOf(goods));
        o.addProperty("client_rate", d(c, "rate"));
        o.addProperty("total_order_money", money(goods * d(c, "rate") + freightOf(goods)));
        o.addProperty("order_state", 0);
        o.addProperty("pay_state", -1);
        copy(r, o, "remark", "invoice_title");
        o.addProperty("is_invoice", r.i("is_invoice"));
        o.addProperty("invoice_type", r.i("invoice_type"));
        o.addProperty("express", "");
        o.addProperty("express_number", "");
        o.addProperty("productIds", StreamSupport.stream(list.spliterator(), false).map(x -> s(x.getAsJsonObject(), "id")).collect(Collectors.joining(",")));
        o.add("productList", list);
        o.addProperty("hidden", 0);
        insert("orders", o).addProperty("order_number", number("S", o));
        JsonObject res = ok("下单成功");
        res.addProperty("orderNumber", s(o, "order_number"));
        res.add("order", order(o));
        return res;
    }

    static JsonObject order(JsonObject o) {
        JsonObject x = o.deepCopy();
        x.addProperty("stateStr", ORDER_STATES[Math.max(0, Math.min(5, i(o, "order_state")))]);
        x.addProperty("payStateStr", i(o, "pay_state") == 1 ? "已支付" : "未支付");
        x.addProperty("is_pay", i(o, "pay_state") == 1 ? 1 : 0);
        x.add("client", byId("clients", i(o, "order_client")).deepCopy());
        return x;
    }

    /** state 0 all, 1 finished (order_state 5), -1 unfinished; newest first. */
    private static Object orders(Req r) {
        int state = r.i("state");
        List<JsonObject> l = page(where("orders", "order_client", i(r.client(), "id")).stream()
                .filter(o -> state == 0 || (state == 1) == (i(o, "order_state") == 5))
                .sorted(Comparator.comparing(o -> -i(o, "id"))).map(Shop::order).collect(Collectors.toList()), r);
        return l.isEmpty() ? err("暂无数据") : with("orderList", array(l));
    }

    private static Object delOrder(Req r) {
        JsonObject o = owned("orders", r.s("order_id"), "order_client", r.client());
        if (o == null) return err("订单不存在");
        if (i(o, "pay_state") == 1 && i(o, "order_state") < 5) return err("订单进行中,不能删除");
        if (i(o, "pay_state") != 1) { // an unpaid order gives its stock back
            for (JsonElement e : o.getAsJsonArray("productList")) {
                JsonObject p = byId("products", i(e.getAsJsonObject(), "id"));
                if (p != null) p.addProperty("num", i(p, "num") + i(e.getAsJsonObject(), "pay_num"));
            }
        }
        remove("orders", o);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- addresses, posts, pay

    private static Object createAddress(Req r) {
        JsonObject c = r.client();
        if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("province").isEmpty() || r.s("address").isEmpty())
            return err("请填写完整的地址信息");
        JsonObject a = new JsonObject();
        a.addProperty("cid", i(c, "id"));
        copy(r, a, "province", "city", "county", "address", "code", "name", "phone");
        a.addProperty("is_mr", where("addresses", "cid", i(c, "id")).isEmpty() ? 1 : 0);
        a.addProperty("hidden", 0);
        a.addProperty("gmTime", now());
        a.addProperty("userName", s(c, "phone"));
        insert("addresses", a);
        return ok("添加成功");
    }

    /** A skin post or a feedback: content required; pic is the comma list of uploaded paths. */
    private static Object post(Req r, String table, String missing) {
        JsonObject c = r.client();
        if (r.s("content").isEmpty()) return err(missing);
        JsonObject o = new JsonObject();
        o.addProperty("client_id", i(c, "id"));
        copy(r, o, "content", "pic");
        if (table.equals("backs")) copy(r, o, "type", "phone");
        o.addProperty("gmTime", now());
        insert(table, o);
        return ok("创建完成");
    }

    /** The pay parameters of an unpaid order (number, amount, fresh nonce and time); paying itself is not rebuilt. */
    private static Function<Req, Object> pay(String table, String numberKey, String amountKey, boolean wx) {
        return r -> {
            JsonObject o = byId(table, r.s("order_id"));
            if (o == null) return err("订单不存在");
            if (i(o, "pay_state") == 1) return err("订单已支付");
            String num = s(o, numberKey), nonce = UUID.randomUUID().toString().replace("-", ""), time = "" + now() / 1000;
            JsonObject p = new JsonObject();
            if (wx) {
                p.addProperty("appid", "wx-stand-in");
                p.addProperty("noncestr", nonce);
                p.addProperty("package", "Sign=WXPay");
                p.addProperty("partnerid", "1900000000");
                // The prepayid is built here from the order number. WeChat Pay issues it from its
                // unified order call.
                p.addProperty("prepayid", "wx" + num);
                p.addProperty("timestamp", time);
                // The sign is the upper-cased MD5 of the fields joined in insertion order, which
                // here is already alphabetical, with no merchant key added. WeChat Pay's app
                // signing sorts the fields and appends &key= and the merchant API key before
                // hashing.
                String signed = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getAsString()).collect(Collectors.joining("&"));
                p.addProperty("sign", md5(signed).toUpperCase());
                p.addProperty("out_trade_no", num);
                p.addProperty("total_fee", Math.round(d(o, amountKey) * 100));
            } else {
                String q = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + num + "\",\"total_amount\":\""
                        + String.format("%.2f", d(o, amountKey)) + "\"}&charset=utf-8&method=alipay.trade.app.pay&nonce=" + nonce + "&timestamp=" + time;
                // The order string is signed here with a plain MD5 of the query and has no
                // sign_type field. Alipay app payment order strings are signed with RSA or RSA2
                // and name the sign_type.
                p.addProperty("result", q + "&sign=" + md5(q));
            }
            return p;
        };
    }
}
