// Stand-in for the app's shop server (HttpUtils.url, "/yjb/..."): a small JDK HttpServer on 127.0.0.1 whose
// answers are computed from an in-memory state seeded from shopserver/seed.json. Calls nothing outside this machine.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers {code, desc, result, attach}. Accounts, codes, records, news and uploads live here; goods, shops,
 * cart, orders, addresses, collections and comments live in {@link Shop}.
 */
public class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** The whole state: one JsonArray per table (users, sellers, goods, carts, orders, ...) plus "about". */
    public final JsonObject db;
    /** Login token -> user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** phone + "|" + purpose (sendCode's type) -> unused code. */
    public final Map<String, String> codes = new HashMap<>();
    /** The seed's and uploaded files by name, served at url() + "files/NAME". */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    final Random random = new Random();
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        String seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            seed = new String(in.readAllBytes(), UTF_8);
        }
        db = new JsonParser().parse(seed).getAsJsonObject();
        // every file the seed names: a solid placeholder picture, or a placeholder update package
        Matcher names = Pattern.compile("[\\w.-]+\\.(jpg|jpeg|png|gif|apk)").matcher(seed);
        while (names.find()) {
            String name = names.group();
            if (!files.containsKey(name)) {
                files.put(name, names.group(1).equals("apk") ? ("placeholder package " + name).getBytes(UTF_8) : picture(name));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/yjb/", this::handle);
        accountRoutes();
        new Shop(this);
    }

    public static ShopServer start(int port) {
        try {
            ShopServer server = new ShopServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A small PNG of one colour, which the name picks. */
    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) % 360 / 360f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/yjb/"; }

    public void stop() { http.stop(0); }

    /** The last code sent to this phone (whatever its purpose), or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server at " + server.url());
    }

    // ---------------------------------------------------------------- HTTP

    void route(String path, Function<Req, JsonObject> handler) { routes.put(path, handler); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/yjb/+", "");
        String type = "application/json;charset=utf-8";
        int status = 200;
        byte[] out;
        if (path.startsWith("files/")) {
            synchronized (this) {
                out = files.get(path.substring(6));
            }
            type = out == null ? "text/plain" : String.valueOf(URLConnection.guessContentTypeFromName(path)).replace("null", "application/octet-stream");
            if (out == null) {
                status = 404;
                out = "not found".getBytes(UTF_8);
            }
        } else {
            JsonObject answer;
            try {
                Req req = new Req(this, ex);
                Function<Req, JsonObject> handler = routes.get(path);
                if (handler == null) {
                    status = 404;
                    answer = error("没有这个接口: " + path);
                } else {
                    synchronized (this) {
                        answer = handler.apply(req);
                    }
                }
            } catch (Fail e) {
                answer = error(e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = error("服务器错误: " + e);
            }
            out = GSON.toJson(answer).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** An answer with code "error"; thrown from a route, its message becomes desc. */
    static class Fail extends RuntimeException {
        Fail(String desc) {
            super(desc);
        }
    }

    /** One request: form, query, JSON or multipart params, the uploaded file and the token header. */
    static class Req {
        final ShopServer srv;
        final Map<String, String> p = new HashMap<>();
        final String token;
        String fileName;
        byte[] file;

        Req(ShopServer srv, HttpExchange ex) throws IOException {
            this.srv = srv;
            token = ex.getRequestHeaders().getFirst("FilterToken_MT");
            if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (ct.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, UTF_8)).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                form(new String(body, UTF_8));
            }
        }

        private void form(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }

        private void multipart(byte[] body, String boundary) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(ISO_8859_1);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    fileName = fn.group(1);
                    file = bytes;
                } else if (name.find()) {
                    p.put(name.group(1), new String(bytes, UTF_8));
                }
            }
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) { return p.containsKey(key); }

        String need(String key, String desc) {
            if (s(key).isEmpty()) throw new Fail(desc);
            return s(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return s(key).isEmpty() ? 0 : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Fail("数值格式不正确: " + key);
            }
        }

        JsonObject optUser() {
            Integer id = token == null ? null : srv.tokens.get(token);
            return id == null ? null : srv.find("users", "id", id);
        }

        JsonObject user() {
            JsonObject u = optUser();
            if (u == null) throw new Fail("令牌无效，请重新登录");
            return u;
        }

        /** Pages rows with startPage (or pageNum) and pageSize: {pages, total, data}. */
        JsonObject page(List<JsonObject> rows) {
            return srv.page(rows, has("pageNum") ? i("pageNum", 1) : i("startPage", 1), i("pageSize", 20));
        }
    }

    // ---------------------------------------------------------------- JSON and table helpers

    static JsonObject ok(Object result) { return ok(result, null); }

    static JsonObject ok(Object result, Object attach) {
        return obj("code", "success", "desc", "成功", "result", result, "attach", attach);
    }

    static JsonObject error(String desc) { return obj("code", "error", "desc", desc, "result", null, "attach", null); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String f) {
        String v = str(o, f);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static long time(JsonObject o, String f) { return (long) num(o, f); }

    static int integer(JsonObject o, String f) { return (int) num(o, f); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        list.sort(order);
        return list;
    }

    JsonArray arr(String table) { return db.getAsJsonArray(table); }

    List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, String field, Object value) {
        for (JsonElement e : arr(table))
            if (str(e.getAsJsonObject(), field).equals(String.valueOf(value))) return e.getAsJsonObject();
        return null;
    }

    JsonObject get(String table, Object id, String desc) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw new Fail(desc);
        return o;
    }

    int nextId(String table) { return rows(table, x -> true).stream().mapToInt(x -> integer(x, "id")).max().orElse(0) + 1; }

    JsonObject add(String table, JsonObject row) {
        arr(table).add(row);
        return row;
    }

    int remove(String table, Predicate<JsonObject> test) {
        List<JsonObject> gone = rows(table, test);
        gone.forEach(x -> arr(table).remove(x));
        return gone.size();
    }

    JsonObject page(List<JsonObject> rows, int page, int size) {
        size = Math.max(size, 1);
        page = Math.max(page, 1);
        int from = Math.min((page - 1) * size, rows.size());
        return obj("pages", (rows.size() + size - 1) / size, "total", rows.size(),
                "data", rows.subList(from, Math.min(from + size, rows.size())));
    }

    /** Seed and stored images are names (or full URLs); names are served by this server. */
    String img(String names) {
        if (names.isEmpty()) return "";
        return Arrays.stream(names.split(",")).map(n -> n.startsWith("http") ? n : url() + "files/" + n)
                .collect(Collectors.joining(","));
    }

    // ---------------------------------------------------------------- accounts

    String checkCode(String phone, String code, String purpose) {
        if (code.isEmpty()) throw new Fail("请输入验证码");
        String key = phone + "|" + purpose;
        if (!codes.containsKey(key)) {
            // the screen may name the purpose otherwise: take the code last sent to this phone
            String last = lastCodes.get(phone);
            key = codes.keySet().stream().filter(k -> k.startsWith(phone + "|") && codes.get(k).equals(last))
                    .findFirst().orElse(key);
        }
        if (!code.equals(codes.get(key))) throw new Fail("验证码错误");
        codes.remove(key);
        return key.substring(phone.length() + 1);
    }

    JsonObject newUser(String phone, String password) {
        return add("users", obj("id", nextId("users"), "phone", phone, "password", password,
                "usernickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "userheadimg", "head1.jpg",
                "balance", 0.0, "currency", 0.0, "identity", 1, "opentype", "PHONE", "openid", "",
                "sockettoken", "ref-" + UUID.randomUUID().toString().substring(0, 8), "refreeid", 0, "realname", "",
                "twopassword", "", "aliAccount", "", "wxAccount", "", "createDate", System.currentTimeMillis()));
    }

    // The account id is the phone: HttpUtils.userOpenLogin stores result.id as "phone", the chat user name.
    private JsonObject userInfo(JsonObject u, String token, String openType) {
        return obj("token", token, "id", str(u, "phone"), "phone", str(u, "phone"), "usernickname", str(u, "usernickname"),
                "userheadimg", img(str(u, "userheadimg")), "opentype", openType, "sockettoken", str(u, "sockettoken"),
                "userDataStatus", str(u, "realname").isEmpty() ? 0 : 1, "identity", integer(u, "identity"));
    }

    JsonObject login(JsonObject u, String openType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, integer(u, "id"));
        return ok(userInfo(u, token, openType));
    }

    private JsonObject userByPhone(Req r, String key) {
        JsonObject u = find("users", "phone", r.need(key, "请输入手机号"));
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    private void record(JsonObject u, int mold, double price, String body, String to) {
        add("records", obj("id", nextId("records"), "userid", integer(u, "id"), "recordmold", mold, "recordprice", price,
                "recordbody", body, "recordtouserid", to, "recordtouserstatus", 1, "createdate", System.currentTimeMillis()));
    }

    private static final List<Integer> BALANCE_MOLDS = Arrays.asList(2, 3, 5, 9, 10, 11);
    private static final List<Integer> COIN_MOLDS = Arrays.asList(1, 4, 6, 7, 8, 12, 13, 14);
    private static final List<Integer> TRADE_MOLDS = Arrays.asList(2, 3, 5, 11);

    private void accountRoutes() {
        route("smscode/sendCode", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone + "|" + r.s("type"), code);
            lastCodes.put(phone, code);
            return ok("验证码已发送");
        });
        route("user/userLogin", r -> {
            JsonObject u = userByPhone(r, "userPhone");
            if (!str(u, "password").equals(r.need("userPassword", "请输入密码"))) throw new Fail("密码错误");
            return login(u, "PHONE");
        });
        route("user/userSmscodeLogin", r -> {
            JsonObject u = userByPhone(r, "userPhone");
            checkCode(str(u, "phone"), r.s("code"), "LOGIN");
            return login(u, "PHONE");
        });
        route("user/userRegister", r -> {
            String phone = r.need("userPhone", "请输入手机号");
            if (find("users", "phone", phone) != null) throw new Fail("该手机号已注册");
            String pass = r.need("userPassword", "请输入密码");
            checkCode(phone, r.s("code"), "REGISTER");
            return login(newUser(phone, pass), "PHONE");
        });
        route("user/forgetPassword", r -> {
            JsonObject u = userByPhone(r, "phone");
            String pass = r.need("newPassword", "请输入新密码");
            checkCode(str(u, "phone"), r.s("code"), "FORGETPASSWORD");
            u.addProperty("password", pass);
            return ok("密码已重置");
        });
        route("user/userOpenLogin", r -> {
            String openId = r.need("openId", "缺少第三方账号");
            JsonObject u = find("users", "openid", openId);
            if (u == null) {
                String phone = r.s("userPhone");
                if (phone.isEmpty()) throw new Fail("该账号未绑定，请绑定手机号");
                checkCode(phone, r.s("code"), "BOUND");
                u = find("users", "phone", phone);
                if (u == null) u = newUser(phone, "");
                u.addProperty("openid", openId);
            }
            return login(u, r.s("openType"));
        });
        route("user/updateUserInfo", r -> {
            JsonObject u = r.user();
            String[][] fields = {{"userHeadImg", "userheadimg"}, {"userNickName", "usernickname"}, {"userRealName", "realname"},
                    {"userNowAddress", "nowaddress"}, {"userIdNum", "idnum"}, {"userIdNumImg", "idimg"}};
            if (r.has("userNickName") && r.s("userNickName").isEmpty()) throw new Fail("昵称不能为空");
            if (r.has("userRealName") && r.s("userRealName").isEmpty()) throw new Fail("请填写真实姓名");
            for (String[] f : fields) if (r.has(f[0])) u.addProperty(f[1], r.s(f[0]));
            return ok(userInfo(u, r.token, str(u, "opentype")));
        });
        route("user/updatePassword", r -> {
            JsonObject u = r.user();
            if (!str(u, "password").equals(r.s("password"))) throw new Fail("原密码错误");
            String pass = r.need("newPassword", "请输入新密码");
            if (!pass.equals(r.s("confirmPassword"))) throw new Fail("两次输入的密码不一致");
            u.addProperty("password", pass);
            return ok("修改成功");
        });
        route("user/addFeedback", r -> {
            JsonObject u = r.user();
            String body = r.need("body", "请输入反馈内容");
            add("feedbacks", obj("id", nextId("feedbacks"), "userid", integer(u, "id"), "body", body, "createdate", System.currentTimeMillis()));
            return ok("提交成功");
        });
        route("user/identitySwitch", r -> {
            JsonObject u = r.user();
            List<JsonObject> shops = rows("sellers", s -> str(s, "userid").equals(str(u, "id")) && integer(s, "shopexamine") == 2);
            if (shops.isEmpty()) throw new Fail("您还不是商家或供货商");
            JsonObject shop = shops.get(0);
            u.addProperty("identity", integer(u, "identity") == 1 ? integer(shop, "kind") : 1);
            tokens.remove(r.token);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, integer(u, "id"));
            JsonObject result = Shop.sellerRow(this, shop, 0, 0);
            result.addProperty("token", token);
            result.addProperty("identity", integer(u, "identity"));
            return ok(result);
        });
        route("user/selectRefreeList", r -> {
            JsonObject me = r.s("id").isEmpty() ? r.user() : find("users", "phone", r.s("id"));
            if (me == null) me = r.user();
            JsonObject u = me;
            List<JsonObject> users = new ArrayList<>(), down = new ArrayList<>(), up = new ArrayList<>();
            for (JsonObject x : rows("users", x -> str(x, "refreeid").equals(str(u, "id"))))
                users.add(obj("id", str(x, "id"), "userHeadImg", img(str(x, "userheadimg")), "userNickName", str(x, "usernickname"),
                        "prices", commission(u, str(x, "phone")), "createDate", time(x, "createDate")));
            for (JsonObject s : rows("sellers", s -> str(s, "refreeid").equals(str(u, "id")))) {
                JsonObject owner = find("users", "id", str(s, "userid"));
                JsonObject row = obj("id", str(s, "id"), "shopHeadImg", img(str(s, "shopheadimg")), "shopName", str(s, "shopname"),
                        "prices", commission(u, owner == null ? str(s, "number") : str(owner, "phone")), "createDate", time(s, "createdate"));
                (integer(s, "kind") == 3 ? up : down).add(row);
            }
            return ok(obj("userData", obj("count", users.size(), "refreeUserList", users),
                    "refreeSellerDownData", obj("count", down.size(), "refreeSellerDownList", down),
                    "refreeSellerUpData", obj("count", up.size(), "refreeSellerUpList", up)));
        });
        route("user/homeMyInfo", r -> {
            JsonObject u = r.user();
            JsonObject shop = find("sellers", "userid", str(u, "id"));
            return ok(obj("id", str(u, "id"), "phone", str(u, "phone"), "usernickname", str(u, "usernickname"),
                    "userheadimg", img(str(u, "userheadimg")), "balance", num(u, "balance"), "currency", num(u, "currency"),
                    "identity", integer(u, "identity"), "aliAccount", str(u, "aliAccount"), "wxAccount", str(u, "wxAccount"),
                    "userDataStatus", str(u, "realname").isEmpty() ? 0 : 1, "twoPassword", str(u, "twopassword").isEmpty() ? 0 : 1,
                    "sockettoken", str(u, "sockettoken"), "sellerId", shop == null ? "" : str(shop, "id"),
                    "sellerKind", shop == null ? 0 : integer(shop, "kind"), "sellerExamine", shop == null ? 0 : integer(shop, "shopexamine")));
        });
        route("user/selectUserTwoPassword", r -> ok(str(r.user(), "twopassword").isEmpty() ? 0 : 1));
        route("user/verificationTwoPass", r -> {
            JsonObject u = r.user();
            if (str(u, "twopassword").isEmpty()) throw new Fail("请先设置二级密码");
            if (!str(u, "twopassword").equals(r.s("userTwoPassword"))) throw new Fail("二级密码错误");
            return ok("验证成功");
        });
        route("user/setUserTwoPassword", r -> {
            JsonObject u = r.user();
            String pass = r.need("userTwoPassword", "请输入二级密码");
            checkCode(str(u, "phone"), r.s("code"), "SETUSERTWOPASSWORD");
            u.addProperty("twopassword", pass);
            return ok("设置成功");
        });
        route("account/setAccount", r -> {
            JsonObject u = r.user();
            if (r.s("aliAccount").isEmpty() && r.s("wxAccount").isEmpty()) throw new Fail("请输入支付宝或微信账号");
            u.addProperty("aliAccount", r.s("aliAccount"));
            u.addProperty("wxAccount", r.s("wxAccount"));
            return ok("绑定成功");
        });
        route("cashapply/applyCashapply", r -> {
            JsonObject u = r.user();
            double price = r.d("price");
            if (price <= 0) throw new Fail("请输入正确的提现金额");
            if (price > num(u, "balance")) throw new Fail("余额不足");
            u.addProperty("balance", round2(num(u, "balance") - price));
            add("cashapplies", obj("id", nextId("cashapplies"), "userid", integer(u, "id"), "price", price, "type", r.s("type"),
                    "status", 0, "createdate", System.currentTimeMillis()));
            record(u, 10, price, "提现申请", r.s("type").equals("2") ? str(u, "wxAccount") : str(u, "aliAccount"));
            return ok("申请成功");
        });
        route("account/giveCurrency", r -> {
            JsonObject u = r.user();
            JsonObject to = find("users", "id", r.need("userId", "请选择赠送对象"));
            if (to == null) throw new Fail("用户不存在");
            if (to == u) throw new Fail("不能赠送给自己");
            double n = r.d("currency");
            if (n <= 0) throw new Fail("请输入正确的数量");
            if (n > num(u, "currency")) throw new Fail("易进币余额不足");
            u.addProperty("currency", round2(num(u, "currency") - n));
            to.addProperty("currency", round2(num(to, "currency") + n));
            record(u, 13, n, "赠送给" + str(to, "usernickname"), str(to, "phone"));
            record(to, 14, n, str(u, "usernickname") + "赠送", str(u, "phone"));
            return ok("赠送成功");
        });
        route("account/selectAccountForGive", r -> {
            JsonObject u = r.user();
            String phone = r.s("telephone");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject x : rows("users", x -> x != u && !phone.isEmpty() && str(x, "phone").contains(phone)))
                found.add(obj("id", str(x, "id"), "userNickName", str(x, "usernickname"), "userHeadImg", img(str(x, "userheadimg")), "phone", str(x, "phone")));
            return ok(r.page(found).get("data"));
        });
        route("account/selectAccountRecord", r -> {
            JsonObject u = r.user();
            String type = r.s("recordType");
            List<Integer> molds = type.equals("0") ? BALANCE_MOLDS : type.equals("1") ? COIN_MOLDS : TRADE_MOLDS;
            int status = r.i("recordToUserStatus", 0);
            List<JsonObject> found = rows("records", x -> str(x, "userid").equals(str(u, "id")) && molds.contains(integer(x, "recordmold"))
                    && (status == 0 || integer(x, "recordtouserstatus") == status));
            found.sort((a, b) -> Double.compare(num(b, "createdate"), num(a, "createdate")));
            return ok(r.page(found));
        });
        route("news/selectNewsType", r -> {
            JsonObject u = r.user();
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : rows("newsTypes", t -> true)) {
                List<JsonObject> news = myNews(u, str(t, "title"));
                if (news.isEmpty()) continue;
                boolean unread = news.stream().anyMatch(n -> integer(n, "status") == 0);
                types.add(obj("id", str(t, "id"), "title", str(t, "title"), "createdate", time(news.get(0), "createdate"),
                        "status", unread ? 0 : 1, "count", news.size()));
            }
            return ok(types);
        });
        route("news/selectNewsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : myNews(r.user(), r.s("title")))
                out.add(obj("id", integer(n, "id"), "title", str(n, "title"), "body", str(n, "body"), "type", str(n, "type"),
                        "createdate", time(n, "createdate"), "status", integer(n, "status")));
            return ok(r.page(out));
        });
        route("news/newsSignRead", r -> {
            myOneNews(r).addProperty("status", 1);
            return ok("已读");
        });
        route("news/deleteNews", r -> {
            JsonObject n = myOneNews(r);
            remove("news", x -> x == n);
            return ok("删除成功");
        });
        route("file/fileupload", r -> {
            if (r.file == null) throw new Fail("请选择文件");
            String name = System.currentTimeMillis() % 100000000 + "_" + files.size() + "_"
                    + r.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, r.file);
            return ok(url() + "files/" + name);
        });
        route("seller/applyBecomeSeller", r -> {
            String phone = r.need("phone", "请输入手机号"), pass = r.need("password", "请输入密码");
            String name = r.need("shopName", "请输入店铺名称");
            r.need("shopAddress", "请输入详细地址");
            JsonObject u = find("users", "phone", phone);
            if (u != null && !str(u, "password").equals(pass)) throw new Fail("密码错误");
            JsonObject user = u;
            if (u != null && !rows("sellers", s -> str(s, "userid").equals(str(user, "id")) && integer(s, "shopexamine") != 3).isEmpty())
                throw new Fail("您已提交过申请");
            String purpose = checkCode(phone, r.s("code"), "SELLERREGISTER");
            if (u == null) u = newUser(phone, pass);
            add("sellers", obj("id", nextId("sellers"), "userid", integer(u, "id"), "kind", purpose.equals("SELLERREGISTER") ? 2 : 3,
                    "shopexamine", 1, "shopname", name, "shopheadimg", r.s("shopHeadImg"), "shopImgs", "", "shopbody", "",
                    "shoppro", r.s("shopPro"), "shopcity", r.s("shopCity"), "shoparea", r.s("shopArea"), "shopareacode", r.s("shopAreaCode"),
                    "shopaddress", r.s("shopAddress"), "shoplng", r.d("shopLng"), "shoplat", r.d("shopLat"), "shoptype", r.i("shopType", 0),
                    "shoptypetext", r.s("shopTypeText"), "shopscore", 5.0, "shopsalesnum", 0, "shopstartprice", 0.0, "shopBusinessDate", "",
                    "number", phone, "refreeid", 0, "corporation", r.s("corporation"), "shopLicense", r.s("shopLicense"),
                    "createdate", System.currentTimeMillis()));
            return login(u, "PHONE");
        });
        route("home/aboutUs", r -> ok(db.get("about")));
        route("home/versionUpdate", r -> {
            String status = r.s("status").isEmpty() ? "0" : r.s("status");
            List<JsonObject> vs = rows("versions", v -> str(v, "status").equals(status));
            if (vs.isEmpty()) throw new Fail("已是最新版本");
            vs.sort((a, b) -> Double.compare(num(b, "createdate"), num(a, "createdate")));
            JsonObject v = vs.get(0).deepCopy();
            v.addProperty("url", img(str(v, "url")));
            return ok(v);
        });
    }

    private double commission(JsonObject me, String from) {
        return round2(rows("records", x -> str(x, "userid").equals(str(me, "id")) && integer(x, "recordmold") == 9
                && str(x, "recordtouserid").equals(from)).stream().mapToDouble(x -> num(x, "recordprice")).sum());
    }

    private List<JsonObject> myNews(JsonObject u, String type) {
        List<JsonObject> news = sorted(rows("news", n -> str(n, "userid").equals(str(u, "id")) && (type.isEmpty() || str(n, "type").equals(type))),
                (a, b) -> Double.compare(num(b, "createdate"), num(a, "createdate")));
        return news;
    }

    private JsonObject myOneNews(Req r) {
        JsonObject u = r.user();
        JsonObject n = find("news", "id", r.s("newsId"));
        if (n == null || !str(n, "userid").equals(str(u, "id"))) throw new Fail("消息不存在");
        return n;
    }
}
