// Stand-in for the app's portal server: the endpoints, pages and images the app uses, answered from data.json kept in memory.
// Its SMS codes go to the console and to outbox(mobile), not to a phone.
package portal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PortalServer implements HttpHandler {
    private static final Gson GSON = new Gson();
    private static final String[] STATUS = {"", "正常", "故障", "离线", "建设中"}, INV_STATUS = {"", "正常运行", "故障", "离线", "未接入"};
    private static final String SCOPED = "newapi/(index/stationlist|station/.*|equipment/(index|controllist)|alert/(alertlist|findalert)|stationdeploy/stationlist)";
    private final HttpServer http;
    private final Map db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map> orders = new ArrayList<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Random random = new Random();
    private Map<String, String> q;
    private String host;

    public static void main(String[] args) throws IOException {
        System.out.println("Portal server on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from stubs/server/data.json (or the file in lsly.data). */
    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    private PortalServer(int port) throws IOException {
        db = GSON.fromJson(new String(Files.readAllBytes(Paths.get(System.getProperty("lsly.data", "stubs/server/data.json"))), UTF_8), Map.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS code last texted to this mobile, as its phone shows it; null if none. */
    public synchronized String outbox(String mobile) {
        return outbox.get(mobile);
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery());
            parse(new String(read(ex.getRequestBody()), UTF_8));
            host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("img/")) {
                type = "image/png";
                // Each img/ path gets a 16x16 PNG of one flat colour taken from the low 24 bits of
                // the path's hash. Station, avatar and alert pictures are therefore the same flat
                // square for the same path, never real photographs such as a live portal would
                // serve.
                out = png(path.hashCode() & 0xffffff);
            } else if (path.startsWith("uploads/")) {
                out = files.getOrDefault(path, new byte[0]);
                type = out.length > 0 && out[0] == (byte) 137 ? "image/png" : "image/jpeg";
                status = out.length > 0 ? 200 : 404;
            } else if (path.equals("newapi/regweb/index") || path.startsWith("newapi/helpweb")) {
                List page = (List) map(db, "pages").get(path.startsWith("newapi/regweb") ? "reg" : param("id"));
                type = "text/html; charset=utf-8";
                status = page == null ? 404 : 200;
                if (page == null) page = Arrays.asList("页面不存在", "");
                out = ("<html><head><meta charset=\"utf-8\"><title>" + page.get(0) + "</title></head><body><h3>"
                        + page.get(0) + "</h3>" + page.get(1) + "</body></html>").getBytes(UTF_8);
            } else {
                Object r = api(path);
                status = r == null ? 404 : 200;
                out = GSON.toJson(r == null ? obj("code", 404, "msg", "接口不存在") : r).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(obj("code", 500, "msg", e.toString())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object api(String path) {
        Map u = find("users", "id", param("uid")), st, n;
        List<Map> rows = new ArrayList<>();
        switch (path) {
            case "api/version/index":
                return ok("当前已是最新版本");
            case "newapi/user/login":
                u = find("users", "mobile", param("mobile"));
                if (u == null) return err("用户不存在");
                if (!str(u, "password").equalsIgnoreCase(param("password"))) return err("密码错误");
                if ("user".equals(str(u, "userstatus")) != "1".equals(param("logintype"))) return err("登录身份不符");
                u.put("lastlogin", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                Map data = new LinkedHashMap(u);
                data.remove("password");
                data.put("company", company());
                return ok("登录成功", "userstatus", str(u, "userstatus"), "plant_id", str(u, "plant_id"), "phone", str(db, "phone"),
                        "city", str(u, "city_cn"), "address", str(u, "address"), "type", param("logintype"), "data", data);
            case "newapi/tool/loginsms":
            case "newapi/tool/upmobilesms":
                if (param("mobile").isEmpty()) return err("请输入手机号");
                if ((find("users", "mobile", param("mobile")) == null) == path.endsWith("upmobilesms"))
                    return err(path.endsWith("upmobilesms") ? "该手机号未注册" : "该手机号已注册");
                outbox.put(param("mobile"), String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS to " + param("mobile") + ": 验证码 " + outbox.get(param("mobile")));
                return ok("验证码已发送");
            case "newapi/user/userreg":
                n = find("inverters", "sd", param("sd"));
                if (param("mobile").isEmpty() || param("password").isEmpty()) return err("手机号和密码不能为空");
                if (find("users", "mobile", param("mobile")) != null) return err("该手机号已注册");
                if (!param("code").equals(outbox.get(param("mobile")))) return err("验证码错误");
                if (n == null) return err("SD码不存在");
                st = station(str(n, "plant"));
                int id = 0;
                for (Map x : list("users")) id = Math.max(id, Integer.parseInt(str(x, "id")));
                u = obj("id", "" + (id + 1), "mobile", param("mobile"), "password", param("password"), "userstatus", "user", "role", "普通用户",
                        "truename", param("truename"), "idcard", param("idcard"), "email", "", "photo", "img/head_" + (id + 1) + ".png", "sd", param("sd"),
                        "lng", str(st, "lng"), "lat", str(st, "lat"), "create_time", LocalDate.now().toString(), "lastlogin", "", "plant_id", str(st, "id"));
                list("users").add(address(u));
                return ok("注册成功");
            case "newapi/tool/provlist":
                return ok("", "data", children("0000", null));
            case "newapi/tool/citylist":
            case "newapi/tool/arealist":
                return ok("", "data", children(param(path.endsWith("citylist") ? "provcode" : "citycode"), null));
            case "newapi/index/index":
            case "api/index/index":
                Map w = map(map(db, "weather"), (String) map(db, "weather").keySet().iterator().next());
                return ok("", "banner", list("banner"), "title", company(), "content", str(map(db, "company"), "intro"),
                        "weathermodule", obj("code", str(w, "code"), "img", str(w, "img"), "imgcode", str(w, "imgcode"),
                                "temperature", str(w, "temperature"), "weather", str(w, "weather")));
            case "newapi/index/stationdetails":
            case "api/table/index":
            case "api/table/station":
                st = station(param("plant_id").isEmpty() && u != null ? str(u, "plant_id") : param("plant_id"));
                if (st == null) return err("电站不存在");
                if (path.equals("api/table/station"))
                    return ok("", "image_url", image(st), "name", str(st, "contact"), "status", STATUS[status(st)], "peak_power", str(st, "peak"),
                            "address", str(st, "address"), "country", "中国", "latitude", str(st, "lat"), "longitude", str(st, "lng"), "city", name(chain(st).get(1)));
                String t = param("times");
                if (path.equals("api/table/index")) return param("status").equals("5") ? history(st, "2", t.substring(0, Math.min(7, t.length()))) : history(st, param("status"), t);
                return detail(st, param("station_type"));
            case "newapi/equipment/contorllerdetails":
                return device(param("code"), param("type"), param("contorller_type"));
            case "newapi/alert/alertdetails":
                n = find("alerts", "id", param("id"));
                if (n == null) return err("报警不存在");
                st = station(str(n, "plant"));
                List<Map> cs = all("collectors", "plant", str(st, "id"));
                return ok("", "mes", str(n, "mes"), "Bit29", str(n, "Bit29"), "type", str(n, "type"), "level", str(n, "level"),
                        "stationname", str(st, "name"), "name", cs.isEmpty() ? "" : str(cs.get(0), "sn"), "proposal", str(n, "proposal"),
                        "time", str(n, "time"), "address", str(st, "address"), "images", host + "img/alert_" + str(n, "id") + ".png",
                        "longitude", str(st, "lng"), "latitude", str(st, "lat"), "sd", str(n, "sd"), "fac", str(n, "fac"), "station_id", str(st, "id"));
            case "api/tool/stationproblem":
                for (Map o : orders) if (str(o, "station_id").equals(param("plant_id"))) rows.add(o);
                return ok("", "data", rows);
            case "newapi/stationdeploy/stationdetails":
                n = find("projects", "plant", param("plant_id"));
                if (n == null) return err("项目不存在");
                st = station(str(n, "plant"));
                for (Map x : (List<Map>) n.get("need")) {
                    int num = codes(x).size();
                    rows.add(obj("id", str(x, "id"), "type", str(x, "type"), "brand", str(x, "brand"), "spec", str(x, "spec"), "need_num", str(x, "need_num"),
                            "num", "" + num, "need_status", num >= number(x, "need_num") ? "2" : "1", "oa_id", str(n, "oa_id")));
                }
                return ok("", "data", obj("name", str(st, "name"), "mobile", str(st, "mobile"), "address", str(st, "address"),
                        "peak_power", str(st, "peak") + "kWp", "need", rows));
            case "newapi/stationdeploy/installationdetails":
                n = need(param("need_id"), null);
                if (n == null) return err("安装项不存在");
                return ok("", "data", obj("type", str(n, "type"), "brand", str(n, "brand"), "spec", str(n, "spec"), "num", "" + codes(n).size()));
            case "newapi/stationdeploy/installation":
            case "newapi/stationdeploy/scancode":
                n = need(param(path.endsWith("scancode") ? "id" : "need_id"), null);
                String code = param("code").trim();
                if (n == null) return err("安装项不存在");
                if (code.isEmpty()) return err("请输入设备编号");
                if (need(null, code) != null) return err("设备编号已存在");
                if (codes(n).size() >= number(n, "need_num")) return err("该项已安装完成");
                codes(n).add(code);
                return ok("提交成功");
        }
        if (path.matches(SCOPED)) return scoped(path);
        if (u == null) return path.matches("newapi/(user|tool)/.*|newapi/alert/createworkorder|api/tool/uploadmes") ? err("用户不存在") : null;
        switch (path) {
            case "newapi/user/personalinformation":
                return ok("", "truename", str(u, "truename"), "photo", str(u, "photo"), "role", str(u, "role"), "email", str(u, "email"),
                        "mobile", str(u, "mobile"), "company", company(), "lastlogin", str(u, "lastlogin"));
            case "newapi/user/companylinformation":
                Map r = ok("");
                r.putAll(map(db, "company"));
                r.remove("intro");
                r.put("personal_total", list("users").size());
                return r;
            case "newapi/user/avatar":
                String img = save("avatar_" + str(u, "id"), param("image"));
                if (img == null || img.isEmpty()) return err("图片格式错误");
                u.put("photo", img);
                return ok("头像修改成功");
            case "newapi/user/upname":
                if (param("newname").isEmpty()) return err("请输入姓名");
                u.put("truename", param("newname"));
                return ok("姓名修改成功");
            case "newapi/tool/upmobile":
                if (!param("mobile").equals(str(u, "mobile"))) return err("旧手机号不是本账号的手机号");
                if (!param("code").equals(outbox.get(param("mobile")))) return err("验证码错误");
                if (param("newmobile").isEmpty()) return err("请输入新手机号");
                if (find("users", "mobile", param("newmobile")) != null) return err("该手机号已被使用");
                u.put("mobile", param("newmobile"));
                return ok("手机号修改成功");
            case "newapi/user/upassword":
                if (!str(u, "password").equalsIgnoreCase(param("old_password"))) return err("原密码错误");
                if (param("new_password").isEmpty()) return err("请输入新密码");
                u.put("password", param("new_password"));
                return ok("密码修改成功");
            case "newapi/user/upaddress":
                address(u);
                return ok("地址修改成功");
            case "newapi/alert/createworkorder":
            case "api/tool/uploadmes":
                if (param("mes").isEmpty()) return err("请输入故障描述");
                img = save("order", param("image"));
                if (img == null) return err("图片格式错误");
                st = station(str(u, "plant_id"));
                orders.add(obj("id", "" + (orders.size() + 1), "mes", param("mes"), "sd", str(u, "sd"), "station_id", str(u, "plant_id"),
                        "name", str(u, "truename"), "images", img, "address", str(st == null ? u : st, "address")));
                return ok("提交成功");
        }
        return null;
    }

    /** The lists over the stations the uid sees (a plain user its own, a manager all), or the one plant_id of StationMap. */
    private Object scoped(String path) {
        Map u = find("users", "id", param("uid"));
        List<Map> rows = new ArrayList<>(), sc = new ArrayList<>();
        if (path.endsWith("stationmap") && !param("plant_id").isEmpty()) {
            if (station(param("plant_id")) == null) return err("电站不存在");
            sc.add(station(param("plant_id")));
        } else if (u == null) return err("用户不存在");
        else for (Map st : list("stations")) if (!"user".equals(str(u, "userstatus")) || str(st, "id").equals(str(u, "plant_id"))) sc.add(st);
        if (path.startsWith("newapi/station/stationscreen")) return ok("", "data", children(param("pcode"), sc));
        int[] n = new int[5];
        String type = param("type"), kw = param("keyword");
        for (Map st : sc) {
            String id = str(st, "id");
            switch (path) {
                case "newapi/index/stationlist":
                    boolean in = true;
                    for (String k : new String[]{"prov", "city", "area", "village"}) in &= param(k).isEmpty() || chain(st).contains(param(k));
                    if (in) n[status(st)]++;
                    if (in && (param("status").isEmpty() || param("status").equals(str(st, "status")))) rows.add(row(st));
                    break;
                case "newapi/station/findstation":
                case "newapi/station/stationindexfind":
                    if ((path.endsWith("findstation") || type.equals("1")) && has(kw, st, "name", "address", "contact")) rows.add(row(st));
                    if (type.equals("2")) for (Map iv : all("inverters", "plant", id)) if (has(kw, iv, "sd", "sn") || has(kw, st, "name")) rows.add(inverter(iv, true));
                    if (type.equals("3")) for (Map c : all("collectors", "plant", id)) if (has(kw, c, "sn") || has(kw, st, "name")) rows.add(collector(c));
                    break;
                case "newapi/station/stationmap":
                    rows.add(obj("plant_id", id, "name", str(st, "name"), "latitude", str(st, "lat"), "longitude", str(st, "lng"), "status", str(st, "status")));
                    break;
                case "newapi/equipment/index":
                    if (type.equals("1")) for (Map iv : all("inverters", "plant", id)) rows.add(inverter(iv, false));
                    if (type.equals("2")) for (Map c : all("collectors", "plant", id)) rows.add(collector(c));
                    break;
                case "newapi/equipment/controllist":
                    for (Map c : all("controls", "station_id", id))
                        rows.add(obj("sd", str(c, "sd"), "sn", str(c, "sn"), "name", str(st, "name"), "type", str(c, "type"), "station_id", id));
                    break;
                case "newapi/alert/alertlist":
                case "newapi/alert/findalert":
                    for (Map al : all("alerts", "plant", id))
                        if (path.endsWith("alertlist") || has(kw, al, "fac", "Bit29", "sd") || has(kw, st, "name"))
                            rows.add(obj("id", str(al, "id"), "station_id", id, "fac", str(al, "fac"), "Bit29", str(al, "Bit29"), "type", str(al, "type"),
                                    "level", str(al, "level"), "name", str(st, "name"), "time", str(al, "time"), "sd", str(al, "sd")));
                    break;
                case "newapi/stationdeploy/stationlist":
                    for (Map p : all("projects", "plant", id))
                        rows.add(obj("plant_id", id, "name", str(st, "name"), "address", str(st, "address"), "create_time", str(st, "create_time"),
                                "phone", str(st, "mobile"), "oa_id", str(p, "oa_id")));
            }
        }
        rows.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
        if (path.equals("newapi/index/stationlist")) {
            Map r = paged("list", rows);
            r.putAll(obj("count", rows.size(), "normal", "" + n[1], "police", "" + n[2], "offline", "" + n[3], "createing", "" + n[4]));
            return r;
        }
        if (path.endsWith("stationindexfind") && !type.matches("[123]") || path.endsWith("equipment/index") && !type.matches("[12]")) return err("参数错误");
        return path.matches(".*/(index|controllist|alertlist|findalert|stationlist)") ? paged("data", rows) : ok("", "page", 1, "pagecont", 1, "data", rows);
    }

    /** newapi/index/stationdetails by station_type: 1 header and real time, 2 history, 3 information, 4 devices. */
    private Object detail(Map st, String type) {
        LocalDate now = LocalDate.now();
        double pw = number(st, "power"), t = number(st, "today"), price = number(db, "price");
        double mon = sum(st, now.withDayOfMonth(1), now), yr = sum(st, now.withDayOfYear(1), now), tot = sum(st, created(st), now);
        List<Map> inv = new ArrayList<>(), col = new ArrayList<>(), ivs = all("inverters", "plant", str(st, "id"));
        switch (type) {
            case "1":
                Map w = map(map(db, "weather"), chain(st).get(0));
                return ok("", "plant_id", str(st, "id"), "companyuser", str(st, "name"), "station_status", STATUS[status(st)],
                        "station_img", image(st), "weather_img", str(w, "img"), "company", company(), "city", name(chain(st).get(1)),
                        "weather", str(w, "temperature"), "air", str(w, "weather") + " 空气" + str(w, "air"),
                        "morningtime", str(w, "sunrise"), "nighttime", str(w, "sunset"), "current_power", twoPlaces(pw) + "kW",
                        "daytime", twoPlaces(t / number(st, "peak")) + "h", "today_energy", twoPlaces(t) + "kWh", "month_energy", twoPlaces(mon) + "kWh",
                        "year_energy", twoPlaces(yr) + "kWh", "total_energy", twoPlaces(tot) + "kWh", "day_amount", twoPlaces(t * price) + "元",
                        "month_amount", twoPlaces(mon * price) + "元", "year_amount", twoPlaces(yr * price) + "元", "total_amount", twoPlaces(tot * price) + "元");
            case "2":
                return history(st, param("linestatus"), param("times"));
            case "3":
                Map r = ok("");
                r.putAll(map(db, "info"));
                r.putAll(obj("adress", str(st, "address"), "stationname", str(st, "contact"), "mobile", str(st, "mobile"),
                        "station_type", str(st, "kind"), "grid_type", str(st, "grid"), "peak_power", str(st, "peak") + "kWp"));
                return r;
            case "4":
                for (Map iv : ivs) inv.add(obj("sd", str(iv, "sd"), "current_power", twoPlaces(pw / ivs.size()) + "kW", "station_id", str(iv, "station_id"), "type", "1"));
                for (Map c : all("collectors", "plant", str(st, "id"))) {
                    Map x = collector(c);
                    col.add(obj("sn", str(x, "sn"), "all", str(x, "all"), "alert", str(x, "police"), "offline", str(x, "offline"), "type", "2", "plant", str(st, "id")));
                }
                return ok("", "data_inverter", inv, "data_collector", col);
        }
        return err("参数错误");
    }

    /** History series from the station's daily energy: linestatus 1 day (W by hour), 2 month, 3 year, 4 total (kWh). */
    private Object history(Map st, String line, String times) {
        List<Map> data = new ArrayList<>();
        double total = 0, max = 0;
        LocalDate now = LocalDate.now(), from = created(st);
        try {
            if (line.equals("1")) {
                total = day(st, LocalDate.parse(times));
                for (int h = 6; h <= 18 && total > 0; h++)
                    data.add(obj("x", String.format("%02d:00", h), "y", Math.round(total * 1000 * Math.PI / 24 * Math.sin(Math.PI * (h - 6) / 12))));
            } else if (line.equals("2")) {
                YearMonth ym = YearMonth.parse(times);
                for (int i = 1; i <= ym.lengthOfMonth(); i++)
                    if (!ym.atDay(i).isBefore(from) && !ym.atDay(i).isAfter(now)) data.add(obj("x", "" + i, "y", day(st, ym.atDay(i))));
            } else if (line.equals("3")) {
                for (int i = 1; i <= 12; i++) {
                    YearMonth ym = YearMonth.of(Integer.parseInt(times), i);
                    if (!ym.atEndOfMonth().isBefore(from) && !ym.atDay(1).isAfter(now)) data.add(obj("x", "" + i, "y", sum(st, ym.atDay(1), ym.atEndOfMonth())));
                }
            } else if (line.equals("4")) {
                for (int y = from.getYear(); y <= now.getYear(); y++) data.add(obj("x", "" + y, "y", sum(st, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
            } else return err("参数错误");
        } catch (RuntimeException e) {
            return err("时间格式错误");
        }
        for (Map p : data) {
            max = Math.max(max, ((Number) p.get("y")).doubleValue());
            if (!line.equals("1")) total += ((Number) p.get("y")).doubleValue();
        }
        return ok("", "total_kwh", twoPlaces(total) + "kWh", "total", twoPlaces(total), "company", company(), "max", twoPlaces(max), "data", data);
    }

    /** ContorllerDetails: contorller_type 1 an inverter (code = its station_id, or a plant id), 2 the collector of plant code, with type 2 its inverter. */
    private Object device(String code, String type, String ctype) {
        Map c = ctype.equals("2") ? find("collectors", "plant", code) : null, iv = ctype.equals("2") ? null : find("inverters", "station_id", code);
        List<Map> ivs = all("inverters", "plant", c != null ? str(c, "plant") : code);
        if (iv == null && !ivs.isEmpty() && (c != null || ctype.equals("1"))) iv = ivs.get(0);
        if (c == null && iv == null || type.equals("2") && iv == null) return err("设备不存在");
        Map st = station(str(c != null ? c : iv, "plant"));
        long days = ChronoUnit.DAYS.between(created(st), LocalDate.now());
        if (c != null && type.equals("2"))
            return ok("", "sd", str(iv, "sd"), "brand", str(iv, "brand"), "communication", str(c, "comm"), "contorllercode", str(c, "sn"));
        if (c != null)
            return ok("", "brand", str(c, "brand"), "communication", str(c, "comm"), "thesignal", status(st) == 3 ? "无信号" : -(60 + (str(c, "sn").hashCode() & 15)) + "dBm",
                    "worktime", days * 24 + "h", "uptime", status(st) == 3 ? "0h" : days % 30 * 24 + "h", "deviationtime", "0s", "dataupcycle", "5min",
                    "collectioncycle", "1min", "maxlink", "16", "modecode", str(c, "ver"), "iccid", "8986011775000000" + str(c, "sn").substring(3),
                    "operator", str(c, "op"), "cstationid", "46000-" + (str(c, "sn").hashCode() & 0xffff), "commandtype", "1", "contorllercode", str(c, "sn"));
        int n = all("inverters", "plant", str(st, "id")).size();
        LocalDate now = LocalDate.now();
        double pw = number(st, "power") / n;
        // The station's power and energy are split evenly over its inverters. The temperature is
        // derived from load: 25 ℃ idle, rising to 60 ℃ at full peak power. For example, 5 kW on a
        // 10 kWp station gives 25 + 35·0.5 = 42.50℃.
        return ok("", "brand", str(iv, "brand"), "equipmentstatus", INV_STATUS[status(st)], "temperature", twoPlaces(25 + 35 * pw * n / number(st, "peak")) + "℃",
                "runtime", days + "天", "power", twoPlaces(pw) + "kW", "daypower", twoPlaces(number(st, "today") / n) + "kWh",
                "monthpower", twoPlaces(sum(st, now.withDayOfMonth(1), now) / n) + "kWh", "yearpower", twoPlaces(sum(st, now.withDayOfYear(1), now) / n) + "kWh",
                "totalpower", twoPlaces(sum(st, created(st), now) / n) + "kWh");
    }

    private Map row(Map st) {
        double pw = number(st, "power");
        return obj("plant_id", str(st, "id"), "name", str(st, "name"), "address", str(st, "address"), "image_url", image(st),
                "current_power", twoPlaces(pw) + "kW", "total_energy", twoPlaces(sum(st, created(st), LocalDate.now())) + "kWh", "create_time", str(st, "create_time"),
                "garden_up", Math.round(pw * 100 / number(st, "peak")) + "%", "garden_down", str(st, "peak") + "kWp", "status", str(st, "status"),
                "longitude", str(st, "lng"), "latitude", str(st, "lat"));
    }

    /** An inverter row; current_power in W for the search (which shows "W"), else in kW. */
    private Map inverter(Map iv, boolean watts) {
        Map st = station(str(iv, "plant"));
        int n = all("inverters", "plant", str(st, "id")).size();
        double pw = number(st, "power") / n;
        return obj("create_time", str(st, "create_time"), "sn", str(iv, "sn"), "current_power", watts ? "" + Math.round(pw * 1000) : twoPlaces(pw),
                "all", "", "police", "", "offline", "", "station_id", str(iv, "station_id"), "plant_id", str(st, "id"), "name", str(st, "name"),
                "type", "1", "sd", str(iv, "sd"), "today_energy", twoPlaces(number(st, "today") / n));
    }

    private Map collector(Map c) {
        Map st = station(str(c, "plant"));
        int n = all("inverters", "plant", str(st, "id")).size();
        return obj("create_time", str(st, "create_time"), "sn", str(c, "sn"), "all", "" + n, "police", "" + all("alerts", "plant", str(st, "id")).size(),
                "offline", status(st) == 3 ? "" + n : "0", "station_id", "", "plant_id", str(st, "id"), "name", str(st, "name"),
                "type", "2", "sd", "", "current_power", "", "today_energy", "");
    }

    /** Energy in kWh of one day: the stored figure today, a seasonal share of the peak power before, none outside the station's life. */
    private double day(Map st, LocalDate dt) {
        LocalDate now = LocalDate.now();
        if (status(st) == 4 || dt.isBefore(created(st)) || dt.isAfter(now)) return 0;
        if (dt.equals(now)) return number(st, "today");
        // Past days have no stored readings here. h is a share from 0 to 0.99, fixed by the date
        // and the station id. The day's energy is peak × (2.6 + 1.2·a seasonal sine that is
        // highest near day 171 + 0.8·h), rounded to 0.1 kWh. So a 10 kWp station yields between
        // 14.0 and 45.9 kWh on any past day.
        double h = (dt.toEpochDay() * 7919 + Long.parseLong(str(st, "id")) * 31) % 100 / 100.0;
        return Math.round(number(st, "peak") * (2.6 + 1.2 * Math.sin(2 * Math.PI * (dt.getDayOfYear() - 80) / 365) + 0.8 * h) * 10) / 10.0;
    }

    private double sum(Map st, LocalDate from, LocalDate to) {
        double t = 0;
        for (LocalDate x = from.isBefore(created(st)) ? created(st) : from; !x.isAfter(to); x = x.plusDays(1)) t += day(st, x);
        return Math.round(t * 10) / 10.0;
    }

    /** Stores a Base64 picture; "" for none, null if it is not Base64. */
    private String save(String name, String b64) {
        if (b64.isEmpty()) return "";
        try {
            byte[] img = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
            String path = "uploads/" + name + "_" + (files.size() + 1) + ".jpg";
            files.put(path, img);
            return path;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Sets the user's address from the prov, city and area names and the address field. */
    private Map address(Map u) {
        String p = code("0000", param("prov")), c = code(p, param("city"));
        u.putAll(obj("prov", p, "city", c, "area", code(c, param("area")), "prov_cn", param("prov"), "city_cn", param("city"), "area_cn", param("area"), "address", param("address")));
        return u;
    }

    private Map station(String id) {
        return find("stations", "id", id);
    }

    /** The need item with this id, or the one that holds this installed code. */
    private Map need(String id, String code) {
        for (Map p : list("projects")) for (Map n : (List<Map>) p.get("need")) if (str(n, "id").equals(id) || codes(n).contains(code)) return n;
        return null;
    }

    private static List<Object> codes(Map n) {
        return (List<Object>) n.get("codes");
    }

    private String image(Map st) {
        return host + "img/station_" + str(st, "id") + ".png";
    }

    private String company() {
        return str(map(db, "company"), "company_name");
    }

    private static int status(Map st) {
        return Integer.parseInt(str(st, "status"));
    }

    private static LocalDate created(Map st) {
        return LocalDate.parse(str(st, "create_time"));
    }

    /** Region parent by code: village 9 digits, area, city (..00), province (..0000), root "0000". */
    private static String parent(String c) {
        if (c.length() > 6) return c.substring(0, 6);
        if (c.endsWith("0000")) return "0000";
        return c.endsWith("00") ? c.substring(0, 2) + "0000" : c.substring(0, 4) + "00";
    }

    /** Province, city, area and village codes of a station. */
    private static List<String> chain(Map st) {
        LinkedList<String> r = new LinkedList<>();
        for (String c = str(st, "v"); !c.equals("0000"); c = parent(c)) r.addFirst(c);
        return r;
    }

    private String name(String code) {
        return str(map(db, "regions"), code);
    }

    private String code(String parent, String name) {
        for (Map.Entry<String, Object> e : ((Map<String, Object>) map(db, "regions")).entrySet())
            if (parent(e.getKey()).equals(parent) && e.getValue().equals(name)) return e.getKey();
        return "";
    }

    /** Regions under pcode; with sc, only those holding one of its stations. */
    private List<Map> children(String pcode, List<Map> sc) {
        List<Map> r = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) map(db, "regions")).entrySet()) {
            boolean used = sc == null;
            for (Map st : sc == null ? Collections.<Map>emptyList() : sc) used |= chain(st).contains(e.getKey());
            if (used && parent(e.getKey()).equals(pcode)) r.add(obj("id", e.getKey(), "name", e.getValue(), "code", e.getKey()));
        }
        return r;
    }

    private Map paged(String key, List<Map> rows) {
        int page = param("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(param("page"))) : 1, n = rows.size();
        return ok("", "page", page, "pagecont", (n + 9) / 10, key, new ArrayList<>(rows.subList(Math.min(n, (page - 1) * 10), Math.min(n, page * 10))));
    }

    private static boolean has(String kw, Map r, String... keys) {
        for (String k : keys) if (str(r, k).contains(kw)) return true;
        return false;
    }

    private String param(String k) {
        return q.getOrDefault(k, "");
    }

    private List<Map> list(String k) {
        return (List<Map>) db.get(k);
    }

    private static Map map(Map m, String k) {
        return (Map) m.get(k);
    }

    private Map find(String k, String field, String v) {
        List<Map> r = all(k, field, v);
        return r.isEmpty() ? null : r.get(0);
    }

    private List<Map> all(String k, String field, String v) {
        List<Map> r = new ArrayList<>();
        for (Map x : list(k)) if (str(x, field).equals(v)) r.add(x);
        return r;
    }

    private static String str(Map m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return "" + ((Double) v).longValue();
        return v == null ? "" : v.toString();
    }

    private static double number(Map m, String k) {
        return str(m, k).isEmpty() ? 0 : Double.parseDouble(str(m, k));
    }

    private static String twoPlaces(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static Map obj(Object... kv) {
        Map r = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    private static Map ok(String msg, Object... kv) {
        Map r = obj("code", 200, "msg", msg);
        r.putAll(obj(kv));
        return r;
    }

    private static Map err(String msg) {
        return obj("code", 400, "msg", msg);
    }

    private void parse(String s) throws IOException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        for (int i = 0; i < 16 * 49; i++) raw.write(i % 49 == 0 ? 0 : rgb >> (16 - (i % 49 - 1) % 3 * 8));
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(type.getBytes(UTF_8));
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
