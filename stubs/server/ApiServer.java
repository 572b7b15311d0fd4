/*
 * A stand-in for the app's API server (http://api.service.example/, which can't be had).
 * Serves every path of api/Api.kt on 127.0.0.1 at the port given at start, with JSON of the shapes
 * the app's response beans read, computed from the seed file stubs/server/seed.json:
 * - the X-CityId header picks the city: "201" (the app's default) and "1" have their own data,
 *   any other id, or none, gets the data of "201";
 * - lists are filtered by what each call sends and paged by the X-PageIndex query parameter,
 *   10 a page (an index below 1 is the first page); an unknown id or path is answered with 404;
 * - images are /img/<name>.png here, a solid 64x48 PNG coloured by its name. The seed names each
 *   row's picture; a row's set of pictures is that name with _1, _2, ... appended.
 * Start (args: port [seed file]), from the project's folder:
 *   mvn -q compile exec:java@api-server -Dserver.port=8080
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import javax.imageio.ImageIO;

import static java.util.stream.Collectors.toList;

public class ApiServer {

    static final String DEFAULT_CITY = "201";
    static final int PAGE_SIZE = 10;
    static final int IMG_W = 64, IMG_H = 48;
    /** Pictures in a hotel's gallery, a case's detail and a shop's home. */
    static final int HOTEL_PICTURES = 3, CASE_PICTURES = 4, SHOP_PICTURES = 6;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static JsonObject seed;
    static String base;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String seedFile = args.length > 1 ? args[1] : "stubs/server/seed.json";
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8), JsonObject.class);
        base = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("API server stand-in listening on " + base + " (seed " + seedFile + ")");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.substring(5, path.length() - 4)));
            return;
        }
        JsonObject city = city(exchange.getRequestHeaders().getFirst("X-CityId"));
        JsonElement answer = answer(path, query(exchange.getRequestURI().getRawQuery()), city);
        int status = answer == null ? 404 : 200;
        if (answer == null) answer = obj("message", "not found");
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to one request, or null for 404. */
    static JsonElement answer(String path, Map<String, String> q, JsonObject city) {
        int page = Math.max(1, intOf(q.get("X-PageIndex")));
        String id = q.get("id");
        switch (path) {
            case "/api/home": return home(city);
            case "/api/AppBanner": return toArray(banners(q.get("type")));
            case "/api/Area": return obj("area", districts(city));
            case "/api/hotel":
                if (id != null) return ifFound(find(city, "hotels", id), h -> hotelDetail(city, h));
                return page(hotels(city, q), page);
            case "/api/CaseMain":
                return page(cases(city, q.get("caseType"), q.get("sort"), "true".equals(q.get("isHome"))), page);
            case "/api/case":
                if (q.containsKey("caseId")) return ifFound(find(city, "cases", q.get("caseId")), c -> caseDetail(city, c));
                return ifFound(find(city, "brands", q.get("brandId")), b -> page(shopCases(city, b), page));
            case "/api/Pack": return ifFound(find(city, "brands", q.get("brandId")), b -> page(packs(city, b), page));
            case "/api/brand": return ifFound(find(city, "brands", id), b -> shopHome(city, b));
            case "/api/BrandsMain": return page(brands(city, q.get("brandType"), q.get("sort")), page);
            case "/api/bridesay":
                if (id != null) return ifFound(find(city, "diaries", id), d -> diaryBean(city, d));
                return page(diaries(city, q.get("brideSayType")), page);
            case "/api/CommunityNew": return page(diaries(city, null), page);
            case "/api/Chosen": return q.containsKey("main") ? toArray(chosen(city, true)) : page(chosen(city, false), page);
            case "/api/Question": return page(questions(city, q.get("type"), q.getOrDefault("keyword", "")), page);
            case "/api/WeddingQuestion": return page(weddingQuestions(city, q.get("type")), page);
            case "/api/Comment": return ifFound(find(city, "questions", q.get("sourceId")), c -> page(comments(city, c), page));
            default: return null;
        }
    }

    /** The answer made from a row found by its id, or null (404) when no row has that id. */
    static JsonElement ifFound(JsonObject row, Function<JsonObject, JsonElement> answer) {
        return row == null ? null : answer.apply(row);
    }

    // ---- home, banners, districts

    /** The case tabs are the types that have home cases ("9" stands for the hotels). */
    static JsonObject home(JsonObject city) {
        List<JsonObject> tabs = new ArrayList<>();
        for (String type : seed.getAsJsonObject("brandTypes").keySet()) {
            if (!cases(city, type, "2", true).isEmpty()) tabs.add(obj("name", name("brandTypes", type), "brandType", type));
        }
        return obj("banners", banners("1"), "caseList", tabs);
    }

    /** Banners are the same in every city; type "3" tops the hotel list, "1" the home. */
    static List<JsonObject> banners(String type) {
        return rows(seed, "banners").stream().filter(b -> str(b, "type").equals(type))
                .map(b -> obj("imageUrl", pic(b), "linkUrl", pic(b)))
                .collect(toList());
    }

    /** The district picker: "不限" (id "0") first, then the city's districts. */
    static List<JsonObject> districts(JsonObject city) {
        List<JsonObject> list = new ArrayList<>();
        list.add(obj("id", "0", "name", "不限"));
        list.addAll(rows(city, "districts"));
        return list;
    }

    // ---- hotels

    /**
     * Filters: area and district (a district id, "0" any), minPrice/maxPrice (the hotel's min price
     * falls in the range) and minTable/maxTable (its largest hall's table count, maxTable, falls in
     * the range), 0 being an open end; level and label ("0" any); isHomeRecommend (home hotels only).
     */
    static List<JsonObject> hotels(JsonObject city, Map<String, String> q) {
        String area = q.getOrDefault("area", "0"), district = q.getOrDefault("district", "0");
        String level = q.getOrDefault("level", "0"), label = q.getOrDefault("label", "0");
        boolean home = "true".equals(q.get("isHomeRecommend"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : rows(city, "hotels")) {
            if (anyOr(area, str(h, "district")) && anyOr(district, str(h, "district"))
                    && within(num(h, "minPrice"), intOf(q.get("minPrice")), intOf(q.get("maxPrice")))
                    && within(num(h, "maxTable"), intOf(q.get("minTable")), intOf(q.get("maxTable")))
                    && anyOr(level, str(h, "level"))
                    && (label.equals("0") || strings(h, "labels").contains(label))
                    && (!home || flag(h, "home"))) {
                list.add(h);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingInt(h -> num(h, "minPrice"));
        Comparator<JsonObject> byTables = Comparator.comparingInt(h -> num(h, "maxTable"));
        switch (q.getOrDefault("sort", "")) {
            case "priceAsc": list.sort(byPrice); break;
            case "priceDesc": list.sort(byPrice.reversed()); break;
            case "tableAsc": list.sort(byTables); break;
            case "tableDesc": list.sort(byTables.reversed()); break;
            default: break;
        }
        return list.stream().map(h -> hotelBean(city, h)).collect(toList());
    }

    static JsonObject hotelBean(JsonObject city, JsonObject h) {
        List<JsonObject> tags = strings(h, "tags").stream().map(t -> obj("preferKeyWord", t)).collect(toList());
        return obj("id", num(h, "id"), "hotelName", str(h, "name"), "imageUrl", pic(h), "minPrice", num(h, "minPrice"),
                "table", num(h, "minTable") + "-" + num(h, "maxTable") + "桌", "levelName", name("levels", str(h, "level")),
                "areaName", districtName(city, h), "commPreferentialDto", h.get("offer"), "commPreferentialsDto", tags);
    }

    static JsonObject hotelDetail(JsonObject city, JsonObject h) {
        List<JsonObject> labels = strings(h, "labels").stream().map(l -> obj("labelName", name("labels", l))).collect(toList());
        List<JsonObject> halls = new ArrayList<>();
        for (JsonObject hall : rows(h, "halls")) {
            JsonObject bean = hall.deepCopy();
            bean.add("images", GSON.toJsonTree(images(str(h, "img") + "_hall" + (halls.size() + 1), 2)));
            halls.add(bean);
        }
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement price : h.getAsJsonArray("packages")) {
            packages.add(obj("price", price.getAsInt(), "packageMenus", city.get("menus")));
        }
        return obj("hotelName", str(h, "name"), "showPrice", "￥" + num(h, "minPrice") + "/桌",
                "images", images(str(h, "img"), HOTEL_PICTURES), "hotelLabels", labels, "intro", str(h, "intro"),
                "trafficInfo", "停车位" + num(h, "parking") + "个", "address", str(h, "address"),
                "routeList", strings(h, "routes"), "restaurants", halls, "packages", packages);
    }

    // ---- cases, packs and brands (shops)

    /**
     * caseType "" or none: every case; "9": the hotels as cases (their id is the hotel id). isHome:
     * home cases only. sort: see {@link #sort}.
     */
    static List<JsonObject> cases(JsonObject city, String type, String sort, boolean home) {
        List<JsonObject> list = new ArrayList<>();
        if ("9".equals(type)) {
            for (JsonObject h : rows(city, "hotels")) {
                if (home && !flag(h, "home")) continue;
                list.add(obj("id", str(h, "id"), "imageUrl", pic(h), "logo", "", "titleName", str(h, "name"),
                        "brandName", districtName(city, h), "brandType", "9", "brandTypeName", name("brandTypes", "9"),
                        "visitCount", num(h, "visits")));
            }
        } else {
            for (JsonObject c : rows(city, "cases")) {
                JsonObject brand = find(city, "brands", str(c, "brand"));
                if ((isAll(type) || str(brand, "type").equals(type)) && (!home || flag(c, "home"))) {
                    list.add(caseBean(c, brand));
                }
            }
        }
        return sort(list, sort, c -> intOf(str(c, "id")), c -> num(c, "visitCount"));
    }

    /** A case or a pack (CaseListBean). */
    static JsonObject caseBean(JsonObject c, JsonObject brand) {
        JsonObject bean = obj("id", str(c, "id"), "imageUrl", pic(c), "logo", pic(brand),
                "titleName", str(c, "title"), "brandName", str(brand, "name"), "brandType", str(brand, "type"),
                "brandTypeName", name("brandTypes", str(brand, "type")), "visitCount", num(c, "visits"));
        if (c.has("price")) {
            bean.addProperty("price", num(c, "price"));
            bean.addProperty("originalPrice", num(c, "originalPrice"));
        }
        return bean;
    }

    /** The other cases of the same brand are listed below it. */
    static JsonObject caseDetail(JsonObject city, JsonObject c) {
        JsonObject brand = find(city, "brands", str(c, "brand"));
        List<JsonObject> images = images(str(c, "img"), CASE_PICTURES).stream().map(u -> obj("imgUrl", u)).collect(toList());
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : ofBrand(city, "cases", brand)) {
            if (other != c) others.add(obj("imageUrl", pic(other), "titleName", str(other, "title")));
        }
        JsonObject shop = obj("logo", pic(brand), "title", str(brand, "name"),
                "brandTypeName", name("brandTypes", str(brand, "type")));
        return obj("imageUrl", pic(c), "brand", shop, "imageList", images, "otherList", others);
    }

    /** A shop's cases (BrandTypeBean2). */
    static List<JsonObject> shopCases(JsonObject city, JsonObject brand) {
        return ofBrand(city, "cases", brand).stream().map(c -> obj("imageUrl", pic(c), "title", str(c, "title")))
                .collect(toList());
    }

    static List<JsonObject> packs(JsonObject city, JsonObject brand) {
        return ofBrand(city, "packs", brand).stream().map(p -> caseBean(p, brand)).collect(toList());
    }

    /** The shop's home: its first picture heads the page, and its first cases and packs follow. */
    static JsonObject shopHome(JsonObject city, JsonObject b) {
        List<String> pictures = images(str(b, "img"), SHOP_PICTURES);
        return obj("imageUrl", pictures.get(0), "intro", str(b, "intro"), "address", str(b, "address"),
                "brandImages", pictures, "brandPacks", page(packs(city, b), 1), "brandCases", page(shopCases(city, b), 1));
    }

    /** brandType "" or none: every shop. A shop's visits, for sort "1", are its cases' visits. */
    static List<JsonObject> brands(JsonObject city, String type, String sort) {
        List<JsonObject> list = rows(city, "brands").stream().filter(b -> isAll(type) || str(b, "type").equals(type))
                .collect(toList());
        sort(list, sort, b -> num(b, "id"), b -> ofBrand(city, "cases", b).stream().mapToInt(c -> num(c, "visits")).sum());
        return list.stream().map(b -> obj("id", num(b, "id"), "brandName", str(b, "name"), "logo", pic(b),
                "brandTypeName", name("brandTypes", str(b, "type")),
                "caseCount", ofBrand(city, "cases", b).size(), "packCount", ofBrand(city, "packs", b).size())).collect(toList());
    }

    static List<JsonObject> ofBrand(JsonObject city, String table, JsonObject brand) {
        return rows(city, table).stream().filter(r -> str(r, "brand").equals(str(brand, "id"))).collect(toList());
    }

    /**
     * sort "0" (最新更新): highest id first, as ids grow with each upload; "1" (阅读最多): most visits
     * first; "2" (综合排序) or none: seed order.
     */
    static <T> List<T> sort(List<T> list, String sort, ToIntFunction<T> id, ToIntFunction<T> visits) {
        if ("0".equals(sort)) list.sort(Comparator.comparingInt(id).reversed());
        if ("1".equals(sort)) list.sort(Comparator.comparingInt(visits).reversed());
        return list;
    }

    // ---- diaries, chosen articles, questions

    /** The diaries of one type (null: all), newest first. */
    static List<JsonObject> diaries(JsonObject city, String type) {
        return rows(city, "diaries").stream().filter(d -> type == null || str(d, "type").equals(type))
                .sorted(Comparator.comparing((JsonObject d) -> str(d, "date")).reversed())
                .map(d -> diaryBean(city, d)).collect(toList());
    }

    static JsonObject diaryBean(JsonObject city, JsonObject d) {
        List<String> pictures = images(str(d, "img"), num(d, "pics"));
        List<JsonObject> dtos = pictures.stream().map(u -> obj("imgUrl", u, "width", IMG_W, "height", IMG_H)).collect(toList());
        return obj("id", num(d, "id"), "brideMember", member(city, d), "showTime", str(d, "date"), "title", str(d, "title"),
                "content", str(d, "text"), "brideSayTypeName", name("brideSayTypes", str(d, "type")),
                "images", pictures, "imageDtos", dtos);
    }

    /** mid: only the two articles shown in the middle of the diary tab. */
    static List<JsonObject> chosen(JsonObject city, boolean mid) {
        return rows(city, "chosen").stream().filter(c -> !mid || flag(c, "mid"))
                .map(c -> obj("imageUrl", pic(c), "titleName", str(c, "title"),
                        "content", html(str(c, "title"), str(c, "text"))))
                .collect(toList());
    }

    /** type "0": all, newest first; "10": all, most answered first; "1".."9": that category, newest first. */
    static List<JsonObject> questions(JsonObject city, String type, String keyword) {
        boolean all = "0".equals(type) || "10".equals(type);
        List<JsonObject> list = rows(city, "questions").stream()
                .filter(q -> (all || str(q, "type").equals(type)) && str(q, "title").contains(keyword))
                .sorted(Comparator.comparing((JsonObject q) -> str(q, "date")).reversed())
                .map(q -> questionBean(city, q)).collect(toList());
        if ("10".equals(type)) list.sort(Comparator.comparingInt((JsonObject q) -> num(q, "commentCount")).reversed());
        return list;
    }

    static JsonObject questionBean(JsonObject city, JsonObject q) {
        List<JsonObject> answers = comments(city, q);
        return obj("id", num(q, "id"), "title", str(q, "title"), "content", str(q, "text"),
                "nickName", str(find(city, "users", str(q, "user")), "nick"), "publishTime", str(q, "date"),
                "commentCount", answers.size(), "latestComment", answers.isEmpty() ? null : answers.get(answers.size() - 1));
    }

    /** A question's answers, oldest first. */
    static List<JsonObject> comments(JsonObject city, JsonObject question) {
        return rows(city, "comments").stream().filter(c -> str(c, "question").equals(str(question, "id")))
                .map(c -> {
                    JsonObject member = member(city, c);
                    member.addProperty("content", str(c, "text"));
                    return member;
                }).collect(toList());
    }

    static List<JsonObject> weddingQuestions(JsonObject city, String type) {
        return rows(city, "weddingQuestions").stream().filter(w -> str(w, "type").equals(type))
                .map(w -> obj("title", str(w, "title"), "info", str(w, "info"),
                        "content", html(str(w, "title"), str(w, "info")), "isEssence", flag(w, "essence"),
                        "visitCount", num(w, "visits"),
                        "listWeddingQuestionType", Arrays.asList(obj("name", name("weddingQuestionTypes", type)))))
                .collect(toList());
    }

    /** The avatar and nick name of the row's user. */
    static JsonObject member(JsonObject city, JsonObject row) {
        JsonObject user = find(city, "users", str(row, "user"));
        return obj("avatar", pic(user), "nickName", str(user, "nick"));
    }

    static String html(String title, String text) {
        return "<h3>" + title + "</h3><p>" + text + "</p>";
    }

    // ---- seed access

    static JsonObject city(String id) {
        JsonObject cities = seed.getAsJsonObject("cities");
        return cities.getAsJsonObject(cities.has(id) ? id : DEFAULT_CITY);
    }

    /** The rows of a list in the seed (a city's hotels, a hotel's halls, ...). */
    static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject find(JsonObject city, String table, String id) {
        for (JsonObject row : rows(city, table)) if (str(row, "id").equals(id)) return row;
        return null;
    }

    /** A name from one of the seed's id-to-name tables (levels, labels, brandTypes, ...). */
    static String name(String table, String id) {
        JsonElement name = seed.getAsJsonObject(table).get(id);
        return name == null ? "" : name.getAsString();
    }

    static String districtName(JsonObject city, JsonObject hotel) {
        return str(find(city, "districts", str(hotel, "district")), "name");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        return list;
    }

    // ---- answers

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static JsonArray toArray(List<JsonObject> list) {
        return GSON.toJsonTree(list).getAsJsonArray();
    }

    static JsonArray page(List<JsonObject> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return toArray(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** The URL of the row's picture. */
    static String pic(JsonObject row) {
        return img(str(row, "img"));
    }

    static String img(String name) {
        return base + "img/" + name + ".png";
    }

    /** The URLs of name_1 .. name_count. */
    static List<String> images(String name, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) list.add(img(name + "_" + i));
        return list;
    }

    /** A solid PNG; the golden-ratio multiply spreads names that differ in one letter over the hues. */
    static byte[] png(String name) throws IOException {
        float hue = ((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f;
        int[] pixels = new int[IMG_W * IMG_H];
        Arrays.fill(pixels, Color.getHSBColor(hue, 0.35f, 0.9f).getRGB());
        BufferedImage image = new BufferedImage(IMG_W, IMG_H, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, IMG_W, IMG_H, pixels, 0, IMG_W);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    /** An empty or missing type means every type. */
    static boolean isAll(String type) {
        return type == null || type.isEmpty();
    }

    /** A filter "0" lets any value through. */
    static boolean anyOr(String filter, String value) {
        return filter.equals("0") || filter.equals(value);
    }

    /** min and max 0 are open ends. */
    static boolean within(int value, int min, int max) {
        return (min == 0 || value >= min) && (max == 0 || value <= max);
    }

    static int intOf(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
