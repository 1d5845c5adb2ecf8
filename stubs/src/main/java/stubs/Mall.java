/*
 * Stand-in for the mobilestation backends (content.example:8089 and mall.example:8090), part of
 * the stand-in server: each answer is computed from the data file and the request, and changes
 * that state (cart lines, new orders, order tags).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class Mall {

    private final JsonObject data;
    private final Map<String, String> p;

    private Mall(JsonObject data, Map<String, String> p) {
        this.data = data;
        this.p = p;
    }

    static JsonObject answer(JsonObject data, String call, Map<String, String> p) {
        Mall m = new Mall(data, p);
        switch (call) {
            case "menu":
                return list(data.getAsJsonObject("menus").get(p.get("client")));
            case "rolling":
                return list(data.getAsJsonObject("rolling").get(p.get("position")));
            case "goods/panicbuy":
                return m.panicBuy();
            case "goods/detail":
                return m.goodsDetail();
            case "cart/add":
                return m.addToCart();
            case "member/login":
                return m.login();
            case "order/create":
                return m.createOrder();
            case "order/detail":
                return m.orderDetail();
            case "order/operation":
                return m.orderOperation();
            case "order/pay":
                return m.pay();
            default:
                return fail("unknown call " + call);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The first product whose sale has not ended: tag 1 before the sale, 2 during it. */
    private JsonObject panicBuy() {
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.has("end_sale_time") && product.get("end_sale_time").getAsLong() > now()) {
                JsonObject item = item(product);
                int tag = now() < product.get("begin_sale_time").getAsLong() ? 1 : 2;
                item.addProperty("now_time", now());
                item.addProperty("tag", tag);
                item.addProperty("is_on_sale", tag == 2 ? 1 : 0);
                return ok(item);
            }
        }
        JsonObject none = ok(JsonNull.INSTANCE);
        none.addProperty("code", "029");
        none.addProperty("msg", "暂无商品");
        none.addProperty("url", "/images/no_goods.png");
        return none;
    }

    private JsonObject goodsDetail() {
        JsonObject product = product(p.get("contentid"));
        if (product == null) {
            return fail("商品不存在");
        }
        JsonObject item = item(product);
        JsonArray recommend = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e != product && recommend.size() < 3) {
                recommend.add(e);
            }
        }
        item.add("recommend", wrap(recommend));
        return ok(item);
    }

    /** Adds the count to the user's cart line of that product. */
    private JsonObject addToCart() {
        if (user(p.get("uid")) == null) {
            return fail("请先登录");
        }
        if (product(p.get("contentid")) == null) {
            return fail("商品不存在");
        }
        JsonObject carts = data.getAsJsonObject("carts");
        if (!carts.has(p.get("uid"))) {
            carts.add(p.get("uid"), new JsonObject());
        }
        JsonObject cart = carts.getAsJsonObject(p.get("uid"));
        int count = Integer.parseInt(p.get("count"));
        if (cart.has(p.get("contentid"))) {
            count += cart.get(p.get("contentid")).getAsInt();
        }
        cart.addProperty(p.get("contentid"), count);
        return list(new JsonArray());
    }

    private JsonObject login() {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(p.get("username"))) {
                if (!u.get("password").getAsString().equals(p.get("password"))) {
                    break;
                }
                JsonObject user = copy(u);
                user.remove("password");
                return ok(user);
            }
        }
        return fail("用户名或密码错误");
    }

    /** A new order at tag 0001 from "contentid:count" pairs, priced by the products. */
    private JsonObject createOrder() {
        if (user(p.get("uid")) == null) {
            return fail("请先登录");
        }
        JsonArray goods = new JsonArray();
        for (String line : p.get("goods").split(",")) {
            String[] pair = line.split(":");
            if (product(pair[0]) == null) {
                return fail("商品不存在");
            }
            JsonObject g = new JsonObject();
            g.addProperty("contentid", pair[0]);
            g.addProperty("goods_number", Integer.parseInt(pair[1]));
            goods.add(g);
        }
        JsonArray orders = data.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        long sn = data.get("next_order_sn").getAsLong();
        data.addProperty("next_order_sn", sn + 1);
        order.addProperty("order_sn", String.valueOf(sn));
        order.addProperty("uid", p.get("uid"));
        order.addProperty("order_tag", "0001");
        order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.add("goods", goods);
        orders.add(order);
        return ok(order.get("order_sn"));
    }

    private JsonObject orderDetail() {
        JsonObject order = order();
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject user = user(order.get("uid").getAsString());
        JsonObject main = new JsonObject();
        for (String key : new String[]{"order_sn", "order_tag", "add_time", "shipping_name", "invoice_number", "delivery_time"}) {
            main.add(key, order.has(key) ? order.get(key) : new JsonPrimitive(""));
        }
        main.add("order_des", data.getAsJsonObject("tags").get(order.get("order_tag").getAsString()));
        main.add("buyer_name", user.get("nickname"));
        main.add("buyer_tel", user.get("tel"));
        main.add("buyer_address", user.get("address"));
        boolean shipped = order.has("shipping_name");
        main.addProperty("des_name", shipped ? "快递公司：" : "");
        main.addProperty("des_content", shipped ? "快递单号：" : "");
        main.addProperty("delivery_str", shipped ? "发货时间：" : "");
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject product = product(e.getAsJsonObject().get("contentid").getAsString());
            JsonObject g = new JsonObject();
            g.add("contentid", product.get("contentid"));
            g.add("goods_name", product.get("goods_name"));
            g.add("goods_price", product.get("shop_price"));
            g.add("goods_number", e.getAsJsonObject().get("goods_number"));
            g.add("goods_thumb", product.get("goods_thumb"));
            goods.add(g);
            main.add("business_name", product.get("provider_name"));
            main.add("business_tel", product.get("provider_tel"));
        }
        main.addProperty("money_paid", total(order));
        JsonObject detail = new JsonObject();
        detail.add("main_msg", main);
        detail.add("goods", goods);
        return ok(detail);
    }

    /** Moves the order's tag as the action does; an action that the tag does not allow is refused. */
    private JsonObject orderOperation() {
        JsonObject order = order();
        if (order == null) {
            return fail("订单不存在");
        }
        String tag = order.get("order_tag").getAsString();
        String action = p.get("action");
        String next = null;
        switch (action) {
            case "cancel":
                next = tag.equals("0001") ? "0002" : null;
                break;
            case "confirm":
                next = tag.equals("0004") ? "0005" : null;
                break;
            case "return":
                next = tag.equals("0010") ? "0011" : null;
                break;
            case "refundok":
                next = tag.equals("0008") ? "0009" : null;
                break;
            case "refund":
                next = tag.equals("0013") || tag.equals("0014") ? "0006" : tag.equals("0004") ? "0007" : null;
                break;
            case "remind":
                next = tag.equals("0003") ? tag : null;
                break;
            case "delay":
                next = tag.equals("0004") ? tag : null;
                break;
            case "del":
                if (tag.equals("0002") || tag.equals("0005") || tag.equals("0009")) {
                    JsonArray orders = data.getAsJsonArray("orders");
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i) == order) {
                            orders.remove(i);
                        }
                    }
                    return list(new JsonArray());
                }
                break;
            default:
                break;
        }
        if (next == null) {
            return fail("订单当前状态（" + data.getAsJsonObject("tags").get(tag).getAsString() + "）不能进行此操作");
        }
        order.addProperty("order_tag", next);
        if (!p.get("note").isEmpty()) {
            order.addProperty("note", p.get("note"));
        }
        return list(new JsonArray());
    }

    /** The payment page of an order that waits for payment. */
    private JsonObject pay() {
        JsonObject order = order();
        if (order == null || !order.get("order_tag").getAsString().equals("0001")) {
            return fail("订单不能支付");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("url", "http://mall.example:8090/pay/alipay.html?");
        pay.addProperty("param", "order_sn=" + order.get("order_sn").getAsString() + "&amount="
                + total(order));
        return ok(pay);
    }

    private String total(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            total = total.add(product(g.get("contentid").getAsString()).get("shop_price").getAsBigDecimal().multiply(g.get("goods_number").getAsBigDecimal()));
        }
        return total.setScale(2).toString();
    }

    /** The order of the request's order_sn that belongs to the request's uid. */
    private JsonObject order() {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_sn").getAsString().equals(p.get("order_sn")) && o.get("uid").getAsString().equals(p.get("uid"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject product(String contentid) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("contentid").getAsString().equals(contentid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String uid) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as the apps read it: its lists wrapped in objects with a "data" list. */
    private static JsonObject item(JsonObject product) {
        JsonObject item = copy(product);
        item.add("nature", wrap(product.get("nature")));
        item.add("goods_images", wrap(product.get("goods_images")));
        return item;
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    private static JsonObject wrap(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("data", list == null ? new JsonArray() : list);
        return o;
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("code", "000");
        o.addProperty("msg", "ok");
        o.add("data", value);
        return o;
    }

    private static JsonObject list(JsonElement items) {
        return ok(items == null ? new JsonArray() : items);
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("code", "001");
        o.addProperty("msg", msg);
        return o;
    }
}
