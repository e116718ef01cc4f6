// Part of the shop-server stand-in (see ShopServer): home, categories, goods, shops, cart, orders, payment,
// addresses, collections and comments, all computed from ShopServer.db.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static shopserver.ShopServer.*;

class Shop {
    private final ShopServer s;
    private int orderSeq;

    Shop(ShopServer s) {
        this.s = s;
        homeRoutes();
        goodsRoutes();
        sellerRoutes();
        orderRoutes();
        addressRoutes();
        commentRoutes();
    }

    // ---------------------------------------------------------------- helpers

    /** Price a buyer of this identity pays per unit: 1 user, 2 seller, other supplier; plus the goods' coins. */
    static double unitPrice(JsonObject g, JsonObject l, int identity) {
        double p = identity == 1 ? num(l, "price") + num(l, "ghsprice")
                : identity == 2 ? num(l, "ghsprice") + num(l, "sjprice") : num(l, "ghsprice") + num(l, "supplierprice");
        return round2(p + num(g, "currency"));
    }

    private double nowPrice(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement l : g.getAsJsonArray("label")) min = Math.min(min, unitPrice(g, l.getAsJsonObject(), 1));
        return min == Double.MAX_VALUE ? num(g, "currency") : min;
    }

    private JsonObject goodsRow(JsonObject g) {
        return obj("id", integer(g, "id"), "goodsid", integer(g, "id"), "goodsname", str(g, "goodsname"),
                "goodsheadimg", s.img(str(g, "goodsheadimg")), "goodsnowprice", nowPrice(g), "goodsrawprice", num(g, "goodsrawprice"),
                "goodsallnum", integer(g, "goodsallnum"), "sellerid", str(g, "sellerid"));
    }

    private List<JsonObject> goodsRows(List<JsonObject> goods) {
        return goods.stream().map(this::goodsRow).collect(Collectors.toList());
    }

    static JsonObject sellerRow(ShopServer s, JsonObject x, double lng, double lat) {
        JsonObject row = x.deepCopy();
        row.addProperty("shopheadimg", s.img(str(x, "shopheadimg")));
        row.addProperty("shopImgs", s.img(str(x, "shopImgs")));
        row.addProperty("shopLicense", s.img(str(x, "shopLicense")));
        row.addProperty("shopTypeText", str(x, "shoptypetext"));
        row.addProperty("shopgoodsnum", s.rows("goods", g -> str(g, "sellerid").equals(str(x, "id"))).size());
        row.addProperty("shopfavornum", collected(s, 2, str(x, "id")));
        row.addProperty("distance", distance(lng, lat, num(x, "shoplng"), num(x, "shoplat")));
        return row;
    }

    /** Metres between two points (haversine). */
    static long distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static int collected(ShopServer s, int type, String id) {
        return s.rows("collections", c -> integer(c, "type") == type && str(c, "objectid").equals(id)).size();
    }

    private static JsonObject label(JsonObject g, String labelId) {
        if (g != null)
            for (JsonElement l : g.getAsJsonArray("label"))
                if (str(l.getAsJsonObject(), "id").equals(labelId)) return l.getAsJsonObject();
        return null;
    }

    /** The spec groups of all labels, values joined by '&': {"颜色":"红&蓝","尺寸":"L&XL"}. */
    private static String labelList(JsonObject g) {
        Map<String, LinkedHashSet<String>> groups = new LinkedHashMap<>();
        for (JsonElement l : g.getAsJsonArray("label"))
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(str(l.getAsJsonObject(), "labeljson")).getAsJsonObject().entrySet())
                groups.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue().getAsString());
        JsonObject out = new JsonObject();
        groups.forEach((k, v) -> out.addProperty(k, String.join("&", v)));
        return GSON.toJson(out);
    }

    private boolean inCategory(JsonObject g, String catId) {
        if (catId.isEmpty()) return true;
        for (JsonObject c = s.find("categories", "id", str(g, "menuid")); c != null; c = s.find("categories", "id", str(c, "parentId")))
            if (str(c, "id").equals(catId)) return true;
        return false;
    }

    private String topCategory(JsonObject g) {
        JsonObject c = s.find("categories", "id", str(g, "menuid"));
        while (c != null && s.find("categories", "id", str(c, "parentId")) != null) c = s.find("categories", "id", str(c, "parentId"));
        return c == null ? "" : str(c, "id");
    }

    private static int identity(JsonObject u) { return u == null ? 1 : integer(u, "identity"); }

    private static boolean mine(JsonObject row, JsonObject u) { return str(row, "userid").equals(str(u, "id")); }

    private static Comparator<JsonObject> by(String field) { return Comparator.comparingDouble(o -> num(o, field)); }

    // ---------------------------------------------------------------- home, categories, goods lists

    private JsonArray banners(String position) {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.rows("banners", b -> str(b, "position").equals(position)))
            out.add(obj("id", integer(b, "id"), "bannertitle", str(b, "bannertitle"), "bannerimg", s.img(str(b, "bannerimg")),
                    "jumptype", integer(b, "jumptype"), "jumpval", str(b, "jumpval")));
        return out;
    }

    private List<JsonObject> categories(String parent, int depth) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("categories", c -> str(c, "parentId").equals(parent)))
            out.add(obj("id", integer(c, "id"), "name", str(c, "name"), "headImg", s.img(str(c, "headImg")), "parentId", integer(c, "parentId"),
                    "children", depth < 2 ? categories(str(c, "id"), depth + 1) : null));
        return out;
    }

    private JsonObject goodsList(Req r, String catId) {
        String key = r.s("key");
        if (!key.isEmpty() && r.i("startPage", 1) <= 1) {
            JsonObject w = s.find("hotwords", "name", key);
            if (w == null) s.add("hotwords", obj("id", s.nextId("hotwords"), "name", key, "count", 1));
            else w.addProperty("count", integer(w, "count") + 1);
        }
        List<JsonObject> found = s.rows("goods", g -> integer(g, "shelf") == 1 && inCategory(g, catId) && str(g, "goodsname").contains(key));
        int orderBy = r.i("orderBy", 1);
        Comparator<JsonObject> order = orderBy == 2 ? by("goodsallnum").reversed()
                : orderBy == 3 ? Comparator.comparingDouble(this::nowPrice)
                : orderBy == 4 ? Comparator.comparingDouble(this::nowPrice).reversed() : by("id");
        found.sort(order);
        return ok(r.page(goodsRows(found)));
    }

    private void homeRoutes() {
        s.route("home/homeLoading", r -> {
            switch (r.i("type", 0)) {
                case 1:
                    return ok(banners("top"), obj("centerBanner", banners("center")));
                case 2:
                    return ok(s.rows("homeMenus", m -> true).stream().map(m -> obj("id", integer(m, "id"), "name", str(m, "name"),
                            "headimg", s.img(str(m, "headimg")))).collect(Collectors.toList()));
                case 3:
                    return ok(s.rows("headlines", h -> true).stream().map(h -> obj("id", integer(h, "id"), "label", str(h, "label"),
                            "title", str(h, "title"), "body", str(h, "body"))).collect(Collectors.toList()));
                case 4: {
                    List<JsonObject> hot = sorted(s.rows("goods", g -> integer(g, "shelf") == 1), by("goodsmouthnum").reversed());
                    return ok(goodsRows(hot.subList(0, Math.min(6, hot.size()))));
                }
                case 5:
                    return ok(goodsRows(s.rows("goods", g -> integer(g, "shelf") == 1 && str(g, "recommend").equals("true"))));
                case 6: {
                    List<JsonObject> best = sorted(s.rows("sellers", x -> integer(x, "shopexamine") == 2), by("shopscore").reversed());
                    return ok(best.subList(0, Math.min(4, best.size())).stream().map(x -> sellerRow(s, x, 0, 0)).collect(Collectors.toList()));
                }
                case 7: {
                    List<JsonObject> sale = sorted(s.rows("goods", g -> integer(g, "shelf") == 1 && str(g, "sale").equals("true")),
                            by("createdate").reversed());
                    return ok(r.page(goodsRows(sale)));
                }
                default:
                    throw new Fail("未知的首页数据类型");
            }
        });
        s.route("home/searchKey", r -> {
            List<JsonObject> words = sorted(s.rows("hotwords", w -> true), by("count").reversed());
            return ok(r.page(words.stream().map(w -> obj("id", integer(w, "id"), "name", str(w, "name"))).collect(Collectors.toList())).get("data"));
        });
        s.route("menu/selectMenuLinkage", r -> ok(categories("0", 0)));
        s.route("goods/menuToGoods", r -> goodsList(r, r.s("menuId")));
        s.route("home/homeMenuToGoods", r -> r.s("menuId").isEmpty() ? goodsList(r, "")
                : goodsList(r, str(s.get("homeMenus", r.s("menuId"), "菜单不存在"), "menuid")));
    }

    // ---------------------------------------------------------------- goods detail, collections

    private void goodsRoutes() {
        s.route("goods/goodsDetail", r -> {
            JsonObject g = s.get("goods", r.s("goodsId"), "商品不存在");
            JsonObject u = r.optUser();
            JsonObject goods = obj("id", integer(g, "id"), "goodsname", str(g, "goodsname"), "goodsheadimg", s.img(str(g, "goodsheadimg")),
                    "goodsimgs", s.img(str(g, "goodsimgs")), "goodsbody", str(g, "goodsbody"), "currency", num(g, "currency"),
                    "deduction", integer(g, "deduction"), "goodsallnum", integer(g, "goodsallnum"), "goodsmouthnum", integer(g, "goodsmouthnum"),
                    "goodsrawprice", num(g, "goodsrawprice"), "goodsmailprice", num(g, "goodsmailprice"), "goodsnowprice", nowPrice(g),
                    "goodscollectionnum", collected(s, 1, str(g, "id")), "sellerid", str(g, "sellerid"), "menuid", integer(g, "menuid"),
                    "shelf", integer(g, "shelf"), "labellistjson", labelList(g));
            JsonArray labels = new JsonArray();
            for (JsonElement l : g.getAsJsonArray("label")) {
                JsonObject copy = l.getAsJsonObject().deepCopy();
                copy.addProperty("headimg", s.img(str(copy, "headimg")));
                labels.add(copy);
            }
            JsonObject seller = s.find("sellers", "id", str(g, "sellerid"));
            return ok(obj("goods", goods, "label", labels, "nowIdentity", identity(u),
                    "isConllection", u != null && !s.rows("collections", c -> mine(c, u) && integer(c, "type") == 1 && str(c, "objectid").equals(str(g, "id"))).isEmpty(),
                    "seller", seller == null ? null : sellerRow(s, seller, 0, 0)));
        });
        s.route("collection/collectionObject", r -> {
            JsonObject u = r.user();
            int type = r.i("type", 1);
            String id = str(s.get(type == 2 ? "sellers" : "goods", r.s("objectId"), type == 2 ? "商家不存在" : "商品不存在"), "id");
            boolean removed = s.remove("collections", c -> mine(c, u) && integer(c, "type") == type && str(c, "objectid").equals(id)) > 0;
            if (!removed)
                s.add("collections", obj("id", s.nextId("collections"), "userid", integer(u, "id"), "type", type,
                        "objectid", Integer.parseInt(id), "createdate", System.currentTimeMillis()));
            return obj("code", "success", "desc", removed ? "已取消收藏" : "收藏成功", "result", !removed, "attach", null);
        });
        s.route("collection/selectCollection", r -> {
            JsonObject u = r.user();
            int type = r.i("type", 1);
            List<JsonObject> cs = sorted(s.rows("collections", c -> mine(c, u) && integer(c, "type") == type), by("createdate").reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cs) {
                JsonObject o = s.find(type == 2 ? "sellers" : "goods", "id", str(c, "objectid"));
                if (o != null) out.add(type == 2 ? sellerRow(s, o, r.d("lng"), r.d("lat")) : goodsRow(o));
            }
            return ok(r.page(out));
        });
        s.route("order/selectOrderYourLike", r -> {
            JsonObject g = s.get("goods", r.s("goodsId"), "商品不存在");
            String top = topCategory(g);
            List<JsonObject> like = sorted(s.rows("goods", x -> x != g && integer(x, "shelf") == 1 && inCategory(x, top)),
                    by("goodsallnum").reversed());
            return ok(obj("pages", like.isEmpty() ? 0 : 1, "data", goodsRows(like.subList(0, Math.min(10, like.size())))));
        });
    }

    // ---------------------------------------------------------------- shops

    private void sellerRoutes() {
        s.route("seller/selectSellerMenu", r -> ok(s.rows("sellerMenus", m -> true)));
        s.route("seller/selectSeller", r -> {
            double lng = r.d("lng"), lat = r.d("lat");
            String menu = r.s("menuId"), key = r.s("key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.rows("sellers", x -> integer(x, "shopexamine") == 2 && (menu.isEmpty() || str(x, "shoptype").equals(menu))
                    && (str(x, "shopname") + str(x, "shoptypetext") + str(x, "shoparea") + str(x, "shopaddress")).contains(key)))
                out.add(sellerRow(s, x, lng, lat));
            int orderBy = r.i("orderBy", 1);
            Comparator<JsonObject> order = orderBy == 2 ? by("shopsalesnum").reversed()
                    : orderBy == 3 ? by("shopstartprice") : orderBy == 4 ? by("shopscore").reversed() : by("distance");
            out.sort(order.thenComparing(by("distance")));
            return ok(r.page(out));
        });
        s.route("seller/selectSellerDetail", r -> ok(sellerRow(s, s.get("sellers", r.s("id"), "商家不存在"), r.d("lng"), r.d("lat"))));
        s.route("seller/updateSellerInfo", r -> {
            JsonObject u = r.user();
            JsonObject x = s.find("sellers", "userid", str(u, "id"));
            if (x == null) throw new Fail("您还没有店铺");
            if (r.has("shopName") && r.s("shopName").isEmpty()) throw new Fail("请填写店铺名称");
            String[][] fields = {{"shopHeadImg", "shopheadimg"}, {"shopImgs", "shopImgs"}, {"shopName", "shopname"},
                    {"shopBody", "shopbody"}, {"shopAddress", "shopaddress"}, {"shopBusinessDate", "shopBusinessDate"}};
            for (String[] f : fields) if (r.has(f[0])) x.addProperty(f[1], r.s(f[0]));
            return ok("修改成功");
        });
    }

    // ---------------------------------------------------------------- cart, orders, payment, invoices

    private static class Line {
        JsonObject g, l;
        int n;
        double dedu;
        String remarks;
    }

    private Line line(String labelId) {
        Line x = new Line();
        for (JsonObject g : s.rows("goods", g -> label(g, labelId) != null)) {
            x.g = g;
            x.l = label(g, labelId);
        }
        if (x.g == null) throw new Fail("请选择规格");
        return x;
    }

    private String orderNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq % 10000);
    }

    private String makeOrder(JsonObject u, String addressId, List<Line> lines) {
        JsonObject a = s.find("addresses", "id", addressId);
        if (a == null || !mine(a, u)) throw new Fail("请选择收货地址");
        if (lines.isEmpty()) throw new Fail("请选择商品");
        double total = 0, coins = 0;
        JsonArray out = new JsonArray();
        for (Line x : lines) {
            if (integer(x.g, "shelf") != 1) throw new Fail(str(x.g, "goodsname") + " 已下架");
            if (x.n < 1) throw new Fail("购买数量有误");
            if (x.n > integer(x.l, "stock")) throw new Fail(str(x.g, "goodsname") + " 库存不足");
            if (x.dedu > 0 && integer(x.g, "deduction") != 1) throw new Fail("该商品不能使用易进币抵扣");
            if (x.dedu > num(x.g, "currency")) throw new Fail("抵扣金额有误");
            double unit = unitPrice(x.g, x.l, identity(u));
            total += unit * x.n + num(x.g, "goodsmailprice") - x.dedu * x.n;
            coins += x.dedu * x.n;
            out.add(obj("goodsid", integer(x.g, "id"), "labelid", integer(x.l, "id"), "goodsname", str(x.g, "goodsname"),
                    "goodsheadimg", str(x.l, "headimg"), "labeljson", str(x.l, "labeljson"), "goodsnum", x.n, "price", unit,
                    "dedu", x.dedu, "remarks", x.remarks));
        }
        if (coins > num(u, "currency")) throw new Fail("易进币余额不足");
        for (Line x : lines) x.l.addProperty("stock", integer(x.l, "stock") - x.n);
        String no = orderNumber();
        s.add("orders", obj("ordernum", no, "type", 1, "userid", integer(u, "id"), "sellerid", str(lines.get(0).g, "sellerid"), "status", 0,
                "price", round2(total), "dedu", round2(coins), "paymold", 0, "name", str(a, "name"), "phone", str(a, "phone"),
                "address", str(a, "pro") + str(a, "city") + str(a, "area") + str(a, "address"), "addressid", integer(a, "id"),
                "createdate", System.currentTimeMillis(), "lines", out));
        return no;
    }

    private JsonObject myOrder(Req r) {
        JsonObject u = r.user();
        JsonObject o = s.find("orders", "ordernum", r.need("orderNum", "缺少订单号"));
        if (o == null || !mine(o, u)) throw new Fail("订单不存在");
        return o;
    }

    private JsonObject orderRow(JsonObject o) {
        JsonArray goods = new JsonArray();
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            n += integer(l, "goodsnum");
            goods.add(obj("goodsid", integer(l, "goodsid"), "goodsname", str(l, "goodsname"), "goodsheadimg", s.img(str(l, "goodsheadimg")),
                    "goodsnum", integer(l, "goodsnum"), "price", num(l, "price"), "labeljson", str(l, "labeljson"), "remarks", str(l, "remarks")));
        }
        JsonObject first = goods.size() > 0 ? goods.get(0).getAsJsonObject() : new JsonObject();
        return obj("ordernum", str(o, "ordernum"), "orderstatus", integer(o, "status"), "orderprice", num(o, "price"),
                "goodsname", str(first, "goodsname"), "goodsheadimg", str(first, "goodsheadimg"), "goodsnum", n,
                "sellerid", str(o, "sellerid"), "paymold", integer(o, "paymold"), "dedu", num(o, "dedu"), "name", str(o, "name"),
                "phone", str(o, "phone"), "address", str(o, "address"), "createdate", time(o, "createdate"), "goods", goods);
    }

    /** Pay strings for unpaid orders of one kind (1 goods, 2 paying a shop); the orders stay unpaid. */
    private JsonObject pay(Req r, int type) {
        JsonObject u = r.user();
        String nums = r.need("orderNums", "缺少订单号");
        int mold = r.i("payMold", 0);
        if (mold != 1 && mold != 2) throw new Fail("不支持的支付方式");
        double total = 0;
        List<JsonObject> orders = new ArrayList<>();
        for (String no : nums.split(",")) {
            JsonObject o = s.find("orders", "ordernum", no.trim());
            if (o == null || !mine(o, u) || integer(o, "type") != type) throw new Fail("订单不存在");
            if (integer(o, "status") != 0) throw new Fail("订单已支付或已关闭");
            total += num(o, "price");
            orders.add(o);
        }
        for (JsonObject o : orders) o.addProperty("paymold", mold);
        String amount = String.format("%.2f", total);
        // The sign is the hex String.hashCode of the order numbers, amount and pay mode. Alipay
        // and WeChat Pay instead check a signature made with the merchant's key, so their SDKs
        // would reject these pay strings.
        String sign = Integer.toHexString((nums + amount + mold).hashCode());
        long now = System.currentTimeMillis() / 1000;
        if (mold == 1) {
            String biz = GSON.toJson(obj("out_trade_no", nums, "total_amount", amount,
                    "subject", type == 1 ? "易进宝商品订单" : "易进宝线下支付", "product_code", "QUICK_MSECURITY_PAY"));
            return ok("app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now + "&version=1.0&sign=" + sign);
        }
        // A real WeChat Pay prepayid is issued by WeChat's order API. Here it is built from the
        // current second and the hash sign.
        return ok(obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + now + sign,
                "noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16), "timestamp", String.valueOf(now),
                "package", "Sign=WXPay", "sign", sign.toUpperCase(), "total", amount));
    }

    private void orderRoutes() {
        s.route("cart/addCart", r -> {
            JsonObject u = r.user();
            JsonObject g = s.get("goods", r.s("goodsId"), "商品不存在");
            JsonObject l = label(g, r.s("labelId"));
            if (l == null) throw new Fail("请选择规格");
            if (integer(g, "shelf") != 1) throw new Fail("商品已下架");
            int n = r.i("goodsNum", 0);
            if (n < 1) throw new Fail("购买数量有误");
            JsonObject c = s.rows("carts", x -> mine(x, u) && str(x, "labelid").equals(str(l, "id"))).stream().findFirst().orElse(null);
            int total = n + (c == null ? 0 : integer(c, "goodsnum"));
            if (total > integer(l, "stock")) throw new Fail("库存不足");
            if (c == null)
                s.add("carts", obj("id", s.nextId("carts"), "userid", integer(u, "id"), "goodsid", integer(g, "id"), "labelid", integer(l, "id"), "goodsnum", total));
            else c.addProperty("goodsnum", total);
            return ok("添加成功");
        });
        s.route("cart/selectCart", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> carts = s.rows("carts", x -> mine(x, u));
            Collections.reverse(carts);
            for (JsonObject c : carts) {
                JsonObject g = s.find("goods", "id", str(c, "goodsid")), l = label(g, str(c, "labelid"));
                if (l == null) continue;
                double unit = unitPrice(g, l, identity(u));
                int n = integer(c, "goodsnum");
                out.add(obj("id", integer(c, "id"), "goodsId", integer(g, "id"), "labelId", integer(l, "id"), "goodsNum", n,
                        "unitPrice", unit, "price", unit, "goodsMailPrice", num(g, "goodsmailprice"),
                        "deduPrice", integer(g, "deduction") == 1 ? num(g, "currency") : 0.0, "headImg", s.img(str(l, "headimg")),
                        "stock", integer(l, "stock"), "shelf", integer(g, "shelf"), "labelJson", str(l, "labeljson"),
                        "goodsName", str(g, "goodsname"), "sellerId", str(g, "sellerid")));
            }
            return ok(out);
        });
        s.route("cart/deleteCart", r -> {
            JsonObject u = r.user();
            List<String> ids = java.util.Arrays.asList(r.need("cartIds", "请选择商品").split(","));
            if (s.remove("carts", c -> mine(c, u) && ids.contains(str(c, "id"))) == 0) throw new Fail("购物车商品不存在");
            return ok("删除成功");
        });
        s.route("order/saveOrder", r -> {
            JsonObject u = r.user();
            Line x = line(r.s("labelId"));
            x.n = r.i("goodsNum", 0);
            x.dedu = r.d("deduPrice");
            x.remarks = r.s("remarks");
            return ok(makeOrder(u, r.s("addressId"), Collections.singletonList(x)));
        });
        s.route("order/cartToSaveOrder", r -> {
            JsonObject u = r.user();
            String json = r.need("cartJson", "请选择商品");
            JsonArray items;
            try {
                items = new JsonParser().parse(json).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("购物车数据格式不正确");
            }
            List<Line> lines = new ArrayList<>();
            List<JsonObject> used = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject c = s.find("carts", "id", str(it, "cartId"));
                if (c == null || !mine(c, u)) throw new Fail("购物车商品不存在");
                Line x = line(str(c, "labelid"));
                x.n = it.has("goodsNum") ? integer(it, "goodsNum") : integer(c, "goodsnum");
                x.dedu = num(it, "deduPrice");
                x.remarks = str(it, "remarks");
                lines.add(x);
                used.add(c);
            }
            String no = makeOrder(u, r.s("addressId"), lines);
            s.remove("carts", c -> used.stream().anyMatch(x -> x == c));
            return ok(no);
        });
        s.route("order/orderPay", r -> pay(r, 1));
        s.route("order/saveUnderOrder", r -> {
            JsonObject u = r.user();
            JsonObject x = s.find("sellers", "id", r.s("sellerId"));
            if (x == null || integer(x, "shopexamine") != 2) throw new Fail("商家不存在");
            double price = r.d("price");
            if (price <= 0) throw new Fail("请输入消费金额");
            String no = orderNumber();
            s.add("orders", obj("ordernum", no, "type", 2, "userid", integer(u, "id"), "sellerid", str(x, "id"), "status", 0,
                    "price", round2(price), "dedu", 0.0, "paymold", 0, "name", str(u, "usernickname"), "phone", str(u, "phone"),
                    "address", str(x, "shopname"), "createdate", System.currentTimeMillis(), "lines", new JsonArray()));
            return ok(no);
        });
        s.route("order/underPay", r -> pay(r, 2));
        s.route("order/selectOrder", r -> {
            JsonObject u = r.user();
            String status = r.s("status");
            List<JsonObject> os = sorted(s.rows("orders", o -> mine(o, u) && integer(o, "type") == 1 && (status.isEmpty() || str(o, "status").equals(status))),
                    by("createdate").reversed());
            return ok(r.page(os.stream().map(this::orderRow).collect(Collectors.toList())));
        });
        s.route("order/selectOrderDetail", r -> ok(orderRow(myOrder(r))));
        s.route("order/orderOperation", r -> {
            JsonObject o = myOrder(r);
            int to = r.i("status", -1), now = integer(o, "status");
            if (to == 4 && now == 0) {
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject l = label(s.find("goods", "id", str(e.getAsJsonObject(), "goodsid")), str(e.getAsJsonObject(), "labelid"));
                    if (l != null) l.addProperty("stock", integer(l, "stock") + integer(e.getAsJsonObject(), "goodsnum"));
                }
            } else if (!(to == 3 && now == 2)) {
                throw new Fail("当前订单状态不能进行此操作");
            }
            o.addProperty("status", to);
            return ok(to == 4 ? "订单已取消" : "已确认收货");
        });
        s.route("order/selectInvoice", r -> {
            JsonObject o = myOrder(r);
            JsonObject inv = s.find("invoices", "orderNum", str(o, "ordernum"));
            if (inv == null) {
                List<JsonObject> old = s.rows("invoices", i -> str(i, "userid").equals(str(o, "userid")));
                inv = old.isEmpty() ? obj("invoiceType", "1", "titleType", 1) : old.get(old.size() - 1);
            }
            return ok(obj("orderNum", str(o, "ordernum"), "price", num(o, "price"), "invoiceType", str(inv, "invoiceType"),
                    "titleType", integer(inv, "titleType"), "title", str(inv, "title"), "taxNum", str(inv, "taxNum"),
                    "note", str(inv, "note"), "email", str(inv, "email")));
        });
        s.route("order/saveInvoice", r -> {
            JsonObject o = myOrder(r);
            String title = r.need("title", "请填写发票抬头");
            if (r.s("titleType").equals("1") && r.s("taxNum").isEmpty()) throw new Fail("请填写税号");
            String email = r.need("email", "请填写邮件地址");
            s.remove("invoices", i -> str(i, "orderNum").equals(str(o, "ordernum")));
            s.add("invoices", obj("id", s.nextId("invoices"), "userid", integer(o, "userid"), "orderNum", str(o, "ordernum"),
                    "invoiceType", r.s("invoiceType"), "titleType", r.i("titleType", 1), "title", title, "taxNum", r.s("taxNum"),
                    "note", r.s("note"), "email", email, "createdate", System.currentTimeMillis()));
            return ok("提交成功");
        });
    }

    // ---------------------------------------------------------------- addresses

    private List<JsonObject> addresses(JsonObject u) {
        List<JsonObject> list = sorted(s.rows("addresses", a -> mine(a, u)), by("status").reversed().thenComparing(by("id").reversed()));
        return list;
    }

    private void fillAddress(JsonObject a, Req r) {
        a.addProperty("name", r.need("name", "请填写收货人"));
        if (!r.need("phone", "请填写手机号").matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        a.addProperty("phone", r.s("phone"));
        a.addProperty("address", r.need("address", "请填写详细地址"));
        a.addProperty("lng", r.d("lng"));
        a.addProperty("lat", r.d("lat"));
        for (String f : new String[]{"pro", "city", "area"}) a.addProperty(f, r.s(f));
    }

    private void setDefault(JsonObject u, JsonObject a) {
        for (JsonObject x : addresses(u)) x.addProperty("status", x == a ? 1 : 0);
    }

    private void addressRoutes() {
        s.route("address/selectAddress", r -> ok(addresses(r.user())));
        s.route("address/saveAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = obj("id", s.nextId("addresses"), "userid", integer(u, "id"), "status", 0);
            fillAddress(a, r);
            boolean first = addresses(u).isEmpty();
            s.add("addresses", a);
            if (first || r.i("status", 0) == 1) setDefault(u, a);
            return ok(integer(a, "id"));
        });
        s.route("address/updateAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = s.find("addresses", "id", r.s("id"));
            if (a == null || !mine(a, u)) throw new Fail("地址不存在");
            if (r.has("name")) fillAddress(a, r);
            if (r.i("status", 0) == 1) setDefault(u, a);
            else if (r.has("status")) a.addProperty("status", 0);
            return ok("修改成功");
        });
        s.route("address/deleteAddress", r -> {
            JsonObject u = r.user();
            List<String> ids = java.util.Arrays.asList(r.need("ids", "请选择地址").split(","));
            if (s.remove("addresses", a -> mine(a, u) && ids.contains(str(a, "id"))) == 0) throw new Fail("地址不存在");
            List<JsonObject> left = addresses(u);
            if (!left.isEmpty() && integer(left.get(0), "status") != 1) setDefault(u, left.get(0));
            return ok("删除成功");
        });
    }

    // ---------------------------------------------------------------- comments

    private JsonObject commentRow(JsonObject c, JsonObject u) {
        JsonObject w = s.find("users", "id", str(c, "userid"));
        boolean praised = false;
        for (JsonElement p : c.getAsJsonArray("praises")) praised |= u != null && p.getAsString().equals(str(u, "id"));
        return obj("id", integer(c, "id"), "userHeadImg", s.img(str(w, "userheadimg")), "userNickName", str(w, "usernickname"),
                "content", str(c, "content"), "ispraise", praised ? "YES" : "NO", "praiseNum", c.getAsJsonArray("praises").size(),
                "replayNum", s.rows("comments", x -> str(x, "parentid").equals(str(c, "id"))).size(), "createDate", time(c, "createDate"),
                "score", num(c, "score"), "imgs", str(c, "imgs"), "goodsid", integer(c, "goodsid"));
    }

    private JsonObject addComment(JsonObject u, int goodsId, int parent, String content, double score, String imgs) {
        return s.add("comments", obj("id", s.nextId("comments"), "goodsid", goodsId, "parentid", parent, "userid", integer(u, "id"),
                "content", content, "score", score, "imgs", imgs, "sellerscore", 0, "createDate", System.currentTimeMillis(), "praises", new JsonArray()));
    }

    private void commentRoutes() {
        s.route("comment/selectComment", r -> {
            JsonObject u = r.optUser();
            String id = r.s("objectId");
            boolean replies = r.i("status", 0) == 1;
            List<JsonObject> cs = s.rows("comments", c -> replies ? str(c, "parentid").equals(id)
                    : str(c, "goodsid").equals(id) && integer(c, "parentid") == 0);
            cs.sort(replies ? by("createDate") : by("createDate").reversed());
            return ok(r.page(cs.stream().map(c -> commentRow(c, u)).collect(Collectors.toList())));
        });
        s.route("comment/commentPraise", r -> {
            JsonObject u = r.user();
            JsonArray praises = s.get("comments", r.s("commentId"), "评论不存在").getAsJsonArray("praises");
            boolean had = false;
            for (Iterator<JsonElement> it = praises.iterator(); it.hasNext(); )
                if (it.next().getAsString().equals(str(u, "id"))) {
                    it.remove();
                    had = true;
                }
            if (!had) praises.add(integer(u, "id"));
            return obj("code", "success", "desc", had ? "已取消点赞" : "点赞成功", "result", !had, "attach", null);
        });
        s.route("comment/replayComment", r -> {
            JsonObject u = r.user();
            String content = r.need("content", "回复不能为空");
            JsonObject parent = s.get("comments", r.s("commentId"), "评论不存在");
            return ok(integer(addComment(u, integer(parent, "goodsid"), integer(parent, "id"), content, 0, ""), "id"));
        });
        s.route("comment/sendComment", r -> {
            JsonObject u = r.user();
            String content = r.need("content", "评论内容不能为空");
            JsonObject g = s.get("goods", r.s("objectId"), "商品不存在");
            int score = r.i("score", 0), sellerScore = r.i("sellerSorce", 0);
            if (score < 1 || score > 5) throw new Fail("请选择评分");
            JsonObject c = addComment(u, integer(g, "id"), 0, content, score, r.s("imgs"));
            JsonObject seller = s.find("sellers", "id", str(g, "sellerid"));
            if (sellerScore >= 1 && sellerScore <= 5 && seller != null) {
                c.addProperty("sellerscore", sellerScore);
                seller.addProperty("shopscore", Math.round((num(seller, "shopscore") + sellerScore) * 5) / 10.0);
            }
            return ok(integer(c, "id"));
        });
    }
}
