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
                out = png(path.hashCode() & 0xffffff);
            } else if (path.startsWith("uploads/")) {
                out = files.getOrDefault(path, new byte[0]);
                type = out.length > 0 && out[0] == (byte) 137 ? "image/png" : "image/jpeg";
                status = out.length > 0 ? 200 : 404;
            } else if (path.equals("newapi/regweb/index") || path.startsWith("newapi/helpweb")) {
                List page = (List) map(db, "pages").get(path.startsWith("newapi/regweb") ? "reg" : a("id"));
                type = "text/html; charset=utf-8";
                status = page == null ? 404 : 200;
                if (page == null) page = Arrays.asList("页面不存在", "");
                out = ("<html><head><meta charset=\"utf-8\"><title>" + page.get(0) + "</title></head><body><h3>"
                        + page.get(0) + "</h3>" + page.get(1) + "</body></html>").getBytes(UTF_8);
            } else {
                Object r = api(path);
                status = r == null ? 404 : 200;
                out = GSON.toJson(r == null ? m("code", 404, "msg", "接口不存在") : r).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(m("code", 500, "msg", e.toString())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object api(String path) {
        Map u = find("users", "id", a("uid")), st, n;
        List<Map> rows = new ArrayList<>();
        switch (path) {
            case "api/version/index":
                return ok("当前已是最新版本");
            case "newapi/user/login":
                u = find("users", "mobile", a("mobile"));
                if (u == null) return err("用户不存在");
                if (!s(u, "password").equalsIgnoreCase(a("password"))) return err("密码错误");
                if ("user".equals(s(u, "userstatus")) != "1".equals(a("logintype"))) return err("登录身份不符");
                u.put("lastlogin", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                Map data = new LinkedHashMap(u);
                data.remove("password");
                data.put("company", company());
                return ok("登录成功", "userstatus", s(u, "userstatus"), "plant_id", s(u, "plant_id"), "phone", s(db, "phone"),
                        "city", s(u, "city_cn"), "address", s(u, "address"), "type", a("logintype"), "data", data);
            case "newapi/tool/loginsms":
            case "newapi/tool/upmobilesms":
                if (a("mobile").isEmpty()) return err("请输入手机号");
                if ((find("users", "mobile", a("mobile")) == null) == path.endsWith("upmobilesms"))
                    return err(path.endsWith("upmobilesms") ? "该手机号未注册" : "该手机号已注册");
                outbox.put(a("mobile"), String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS to " + a("mobile") + ": 验证码 " + outbox.get(a("mobile")));
                return ok("验证码已发送");
            case "newapi/user/userreg":
                n = find("inverters", "sd", a("sd"));
                if (a("mobile").isEmpty() || a("password").isEmpty()) return err("手机号和密码不能为空");
                if (find("users", "mobile", a("mobile")) != null) return err("该手机号已注册");
                if (!a("code").equals(outbox.get(a("mobile")))) return err("验证码错误");
                if (n == null) return err("SD码不存在");
                st = station(s(n, "plant"));
                int id = 0;
                for (Map x : list("users")) id = Math.max(id, Integer.parseInt(s(x, "id")));
                u = m("id", "" + (id + 1), "mobile", a("mobile"), "password", a("password"), "userstatus", "user", "role", "普通用户",
                        "truename", a("truename"), "idcard", a("idcard"), "email", "", "photo", "img/head_" + (id + 1) + ".png", "sd", a("sd"),
                        "lng", s(st, "lng"), "lat", s(st, "lat"), "create_time", LocalDate.now().toString(), "lastlogin", "", "plant_id", s(st, "id"));
                list("users").add(address(u));
                return ok("注册成功");
            case "newapi/tool/provlist":
                return ok("", "data", children("0000", null));
            case "newapi/tool/citylist":
            case "newapi/tool/arealist":
                return ok("", "data", children(a(path.endsWith("citylist") ? "provcode" : "citycode"), null));
            case "newapi/index/index":
            case "api/index/index":
                Map w = map(map(db, "weather"), (String) map(db, "weather").keySet().iterator().next());
                return ok("", "banner", list("banner"), "title", company(), "content", s(map(db, "company"), "intro"),
                        "weathermodule", m("code", s(w, "code"), "img", s(w, "img"), "imgcode", s(w, "imgcode"),
                                "temperature", s(w, "temperature"), "weather", s(w, "weather")));
            case "newapi/index/stationdetails":
            case "api/table/index":
            case "api/table/station":
                st = station(a("plant_id").isEmpty() && u != null ? s(u, "plant_id") : a("plant_id"));
                if (st == null) return err("电站不存在");
                if (path.equals("api/table/station"))
                    return ok("", "image_url", image(st), "name", s(st, "contact"), "status", STATUS[status(st)], "peak_power", s(st, "peak"),
                            "address", s(st, "address"), "country", "中国", "latitude", s(st, "lat"), "longitude", s(st, "lng"), "city", name(chain(st).get(1)));
                String t = a("times");
                if (path.equals("api/table/index")) return a("status").equals("5") ? history(st, "2", t.substring(0, Math.min(7, t.length()))) : history(st, a("status"), t);
                return detail(st, a("station_type"));
            case "newapi/equipment/contorllerdetails":
                return device(a("code"), a("type"), a("contorller_type"));
            case "newapi/alert/alertdetails":
                n = find("alerts", "id", a("id"));
                if (n == null) return err("报警不存在");
                st = station(s(n, "plant"));
                List<Map> cs = all("collectors", "plant", s(st, "id"));
                return ok("", "mes", s(n, "mes"), "Bit29", s(n, "Bit29"), "type", s(n, "type"), "level", s(n, "level"),
                        "stationname", s(st, "name"), "name", cs.isEmpty() ? "" : s(cs.get(0), "sn"), "proposal", s(n, "proposal"),
                        "time", s(n, "time"), "address", s(st, "address"), "images", host + "img/alert_" + s(n, "id") + ".png",
                        "longitude", s(st, "lng"), "latitude", s(st, "lat"), "sd", s(n, "sd"), "fac", s(n, "fac"), "station_id", s(st, "id"));
            case "api/tool/stationproblem":
                for (Map o : orders) if (s(o, "station_id").equals(a("plant_id"))) rows.add(o);
                return ok("", "data", rows);
            case "newapi/stationdeploy/stationdetails":
                n = find("projects", "plant", a("plant_id"));
                if (n == null) return err("项目不存在");
                st = station(s(n, "plant"));
                for (Map x : (List<Map>) n.get("need")) {
                    int num = codes(x).size();
                    rows.add(m("id", s(x, "id"), "type", s(x, "type"), "brand", s(x, "brand"), "spec", s(x, "spec"), "need_num", s(x, "need_num"),
                            "num", "" + num, "need_status", num >= d(x, "need_num") ? "2" : "1", "oa_id", s(n, "oa_id")));
                }
                return ok("", "data", m("name", s(st, "name"), "mobile", s(st, "mobile"), "address", s(st, "address"),
                        "peak_power", s(st, "peak") + "kWp", "need", rows));
            case "newapi/stationdeploy/installationdetails":
                n = need(a("need_id"), null);
                if (n == null) return err("安装项不存在");
                return ok("", "data", m("type", s(n, "type"), "brand", s(n, "brand"), "spec", s(n, "spec"), "num", "" + codes(n).size()));
            case "newapi/stationdeploy/installation":
            case "newapi/stationdeploy/scancode":
                n = need(a(path.endsWith("scancode") ? "id" : "need_id"), null);
                String code = a("code").trim();
                if (n == null) return err("安装项不存在");
                if (code.isEmpty()) return err("请输入设备编号");
                if (need(null, code) != null) return err("设备编号已存在");
                if (codes(n).size() >= d(n, "need_num")) return err("该项已安装完成");
                codes(n).add(code);
                return ok("提交成功");
        }
        if (path.matches(SCOPED)) return scoped(path);
        if (u == null) return path.matches("newapi/(user|tool)/.*|newapi/alert/createworkorder|api/tool/uploadmes") ? err("用户不存在") : null;
        switch (path) {
            case "newapi/user/personalinformation":
                return ok("", "truename", s(u, "truename"), "photo", s(u, "photo"), "role", s(u, "role"), "email", s(u, "email"),
                        "mobile", s(u, "mobile"), "company", company(), "lastlogin", s(u, "lastlogin"));
            case "newapi/user/companylinformation":
                Map r = ok("");
                r.putAll(map(db, "company"));
                r.remove("intro");
                r.put("personal_total", list("users").size());
                return r;
            case "newapi/user/avatar":
                String img = save("avatar_" + s(u, "id"), a("image"));
                if (img == null || img.isEmpty()) return err("图片格式错误");
                u.put("photo", img);
                return ok("头像修改成功");
            case "newapi/user/upname":
                if (a("newname").isEmpty()) return err("请输入姓名");
                u.put("truename", a("newname"));
                return ok("姓名修改成功");
            case "newapi/tool/upmobile":
                if (!a("mobile").equals(s(u, "mobile"))) return err("旧手机号不是本账号的手机号");
                if (!a("code").equals(outbox.get(a("mobile")))) return err("验证码错误");
                if (a("newmobile").isEmpty()) return err("请输入新手机号");
                if (find("users", "mobile", a("newmobile")) != null) return err("该手机号已被使用");
                u.put("mobile", a("newmobile"));
                return ok("手机号修改成功");
            case "newapi/user/upassword":
                if (!s(u, "password").equalsIgnoreCase(a("old_password"))) return err("原密码错误");
                if (a("new_password").isEmpty()) return err("请输入新密码");
                u.put("password", a("new_password"));
                return ok("密码修改成功");
            case "newapi/user/upaddress":
                address(u);
                return ok("地址修改成功");
            case "newapi/alert/createworkorder":
            case "api/tool/uploadmes":
                if (a("mes").isEmpty()) return err("请输入故障描述");
                img = save("order", a("image"));
                if (img == null) return err("图片格式错误");
                st = station(s(u, "plant_id"));
                orders.add(m("id", "" + (orders.size() + 1), "mes", a("mes"), "sd", s(u, "sd"), "station_id", s(u, "plant_id"),
                        "name", s(u, "truename"), "images", img, "address", s(st == null ? u : st, "address")));
                return ok("提交成功");
        }
        return null;
    }

    /** The lists over the stations the uid sees (a plain user its own, a manager all), or the one plant_id of StationMap. */
    private Object scoped(String path) {
        Map u = find("users", "id", a("uid"));
        List<Map> rows = new ArrayList<>(), sc = new ArrayList<>();
        if (path.endsWith("stationmap") && !a("plant_id").isEmpty()) {
            if (station(a("plant_id")) == null) return err("电站不存在");
            sc.add(station(a("plant_id")));
        } else if (u == null) return err("用户不存在");
        else for (Map st : list("stations")) if (!"user".equals(s(u, "userstatus")) || s(st, "id").equals(s(u, "plant_id"))) sc.add(st);
        if (path.startsWith("newapi/station/stationscreen")) return ok("", "data", children(a("pcode"), sc));
        int[] n = new int[5];
        String type = a("type"), kw = a("keyword");
        for (Map st : sc) {
            String id = s(st, "id");
            switch (path) {
                case "newapi/index/stationlist":
                    boolean in = true;
                    for (String k : new String[]{"prov", "city", "area", "village"}) in &= a(k).isEmpty() || chain(st).contains(a(k));
                    if (in) n[status(st)]++;
                    if (in && (a("status").isEmpty() || a("status").equals(s(st, "status")))) rows.add(row(st));
                    break;
                case "newapi/station/findstation":
                case "newapi/station/stationindexfind":
                    if ((path.endsWith("findstation") || type.equals("1")) && has(kw, st, "name", "address", "contact")) rows.add(row(st));
                    if (type.equals("2")) for (Map iv : all("inverters", "plant", id)) if (has(kw, iv, "sd", "sn") || has(kw, st, "name")) rows.add(inverter(iv, true));
                    if (type.equals("3")) for (Map c : all("collectors", "plant", id)) if (has(kw, c, "sn") || has(kw, st, "name")) rows.add(collector(c));
                    break;
                case "newapi/station/stationmap":
                    rows.add(m("plant_id", id, "name", s(st, "name"), "latitude", s(st, "lat"), "longitude", s(st, "lng"), "status", s(st, "status")));
                    break;
                case "newapi/equipment/index":
                    if (type.equals("1")) for (Map iv : all("inverters", "plant", id)) rows.add(inverter(iv, false));
                    if (type.equals("2")) for (Map c : all("collectors", "plant", id)) rows.add(collector(c));
                    break;
                case "newapi/equipment/controllist":
                    for (Map c : all("controls", "station_id", id))
                        rows.add(m("sd", s(c, "sd"), "sn", s(c, "sn"), "name", s(st, "name"), "type", s(c, "type"), "station_id", id));
                    break;
                case "newapi/alert/alertlist":
                case "newapi/alert/findalert":
                    for (Map al : all("alerts", "plant", id))
                        if (path.endsWith("alertlist") || has(kw, al, "fac", "Bit29", "sd") || has(kw, st, "name"))
                            rows.add(m("id", s(al, "id"), "station_id", id, "fac", s(al, "fac"), "Bit29", s(al, "Bit29"), "type", s(al, "type"),
                                    "level", s(al, "level"), "name", s(st, "name"), "time", s(al, "time"), "sd", s(al, "sd")));
                    break;
                case "newapi/stationdeploy/stationlist":
                    for (Map p : all("projects", "plant", id))
                        rows.add(m("plant_id", id, "name", s(st, "name"), "address", s(st, "address"), "create_time", s(st, "create_time"),
                                "phone", s(st, "mobile"), "oa_id", s(p, "oa_id")));
            }
        }
        rows.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        if (path.equals("newapi/index/stationlist")) {
            Map r = paged("list", rows);
            r.putAll(m("count", rows.size(), "normal", "" + n[1], "police", "" + n[2], "offline", "" + n[3], "createing", "" + n[4]));
            return r;
        }
        if (path.endsWith("stationindexfind") && !type.matches("[123]") || path.endsWith("equipment/index") && !type.matches("[12]")) return err("参数错误");
        return path.matches(".*/(index|controllist|alertlist|findalert|stationlist)") ? paged("data", rows) : ok("", "page", 1, "pagecont", 1, "data", rows);
    }

    /** newapi/index/stationdetails by station_type: 1 header and real time, 2 history, 3 information, 4 devices. */
    private Object detail(Map st, String type) {
        LocalDate now = LocalDate.now();
        double pw = d(st, "power"), t = d(st, "today"), price = d(db, "price");
        double mon = sum(st, now.withDayOfMonth(1), now), yr = sum(st, now.withDayOfYear(1), now), tot = sum(st, created(st), now);
        List<Map> inv = new ArrayList<>(), col = new ArrayList<>(), ivs = all("inverters", "plant", s(st, "id"));
        switch (type) {
            case "1":
                Map w = map(map(db, "weather"), chain(st).get(0));
                return ok("", "plant_id", s(st, "id"), "companyuser", s(st, "name"), "station_status", STATUS[status(st)],
                        "station_img", image(st), "weather_img", s(w, "img"), "company", company(), "city", name(chain(st).get(1)),
                        "weather", s(w, "temperature"), "air", s(w, "weather") + " 空气" + s(w, "air"),
                        "morningtime", s(w, "sunrise"), "nighttime", s(w, "sunset"), "current_power", f(pw) + "kW",
                        "daytime", f(t / d(st, "peak")) + "h", "today_energy", f(t) + "kWh", "month_energy", f(mon) + "kWh",
                        "year_energy", f(yr) + "kWh", "total_energy", f(tot) + "kWh", "day_amount", f(t * price) + "元",
                        "month_amount", f(mon * price) + "元", "year_amount", f(yr * price) + "元", "total_amount", f(tot * price) + "元");
            case "2":
                return history(st, a("linestatus"), a("times"));
            case "3":
                Map r = ok("");
                r.putAll(map(db, "info"));
                r.putAll(m("adress", s(st, "address"), "stationname", s(st, "contact"), "mobile", s(st, "mobile"),
                        "station_type", s(st, "kind"), "grid_type", s(st, "grid"), "peak_power", s(st, "peak") + "kWp"));
                return r;
            case "4":
                for (Map iv : ivs) inv.add(m("sd", s(iv, "sd"), "current_power", f(pw / ivs.size()) + "kW", "station_id", s(iv, "station_id"), "type", "1"));
                for (Map c : all("collectors", "plant", s(st, "id"))) {
                    Map x = collector(c);
                    col.add(m("sn", s(x, "sn"), "all", s(x, "all"), "alert", s(x, "police"), "offline", s(x, "offline"), "type", "2", "plant", s(st, "id")));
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
                    data.add(m("x", String.format("%02d:00", h), "y", Math.round(total * 1000 * Math.PI / 24 * Math.sin(Math.PI * (h - 6) / 12))));
            } else if (line.equals("2")) {
                YearMonth ym = YearMonth.parse(times);
                for (int i = 1; i <= ym.lengthOfMonth(); i++)
                    if (!ym.atDay(i).isBefore(from) && !ym.atDay(i).isAfter(now)) data.add(m("x", "" + i, "y", day(st, ym.atDay(i))));
            } else if (line.equals("3")) {
                for (int i = 1; i <= 12; i++) {
                    YearMonth ym = YearMonth.of(Integer.parseInt(times), i);
                    if (!ym.atEndOfMonth().isBefore(from) && !ym.atDay(1).isAfter(now)) data.add(m("x", "" + i, "y", sum(st, ym.atDay(1), ym.atEndOfMonth())));
                }
            } else if (line.equals("4")) {
                for (int y = from.getYear(); y <= now.getYear(); y++) data.add(m("x", "" + y, "y", sum(st, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
            } else return err("参数错误");
        } catch (RuntimeException e) {
            return err("时间格式错误");
        }
        for (Map p : data) {
            max = Math.max(max, ((Number) p.get("y")).doubleValue());
            if (!line.equals("1")) total += ((Number) p.get("y")).doubleValue();
        }
        return ok("", "total_kwh", f(total) + "kWh", "total", f(total), "company", company(), "max", f(max), "data", data);
    }

    /** ContorllerDetails: contorller_type 1 an inverter (code = its station_id, or a plant id), 2 the collector of plant code, with type 2 its inverter. */
    private Object device(String code, String type, String ctype) {
        Map c = ctype.equals("2") ? find("collectors", "plant", code) : null, iv = ctype.equals("2") ? null : find("inverters", "station_id", code);
        List<Map> ivs = all("inverters", "plant", c != null ? s(c, "plant") : code);
        if (iv == null && !ivs.isEmpty() && (c != null || ctype.equals("1"))) iv = ivs.get(0);
        if (c == null && iv == null || type.equals("2") && iv == null) return err("设备不存在");
        Map st = station(s(c != null ? c : iv, "plant"));
        long days = ChronoUnit.DAYS.between(created(st), LocalDate.now());
        if (c != null && type.equals("2"))
            return ok("", "sd", s(iv, "sd"), "brand", s(iv, "brand"), "communication", s(c, "comm"), "contorllercode", s(c, "sn"));
        if (c != null)
            return ok("", "brand", s(c, "brand"), "communication", s(c, "comm"), "thesignal", status(st) == 3 ? "无信号" : -(60 + (s(c, "sn").hashCode() & 15)) + "dBm",
                    "worktime", days * 24 + "h", "uptime", status(st) == 3 ? "0h" : days % 30 * 24 + "h", "deviationtime", "0s", "dataupcycle", "5min",
                    "collectioncycle", "1min", "maxlink", "16", "modecode", s(c, "ver"), "iccid", "8986011775000000" + s(c, "sn").substring(3),
                    "operator", s(c, "op"), "cstationid", "46000-" + (s(c, "sn").hashCode() & 0xffff), "commandtype", "1", "contorllercode", s(c, "sn"));
        int n = all("inverters", "plant", s(st, "id")).size();
        LocalDate now = LocalDate.now();
        double pw = d(st, "power") / n;
        return ok("", "brand", s(iv, "brand"), "equipmentstatus", INV_STATUS[status(st)], "temperature", f(25 + 35 * pw * n / d(st, "peak")) + "℃",
                "runtime", days + "天", "power", f(pw) + "kW", "daypower", f(d(st, "today") / n) + "kWh",
                "monthpower", f(sum(st, now.withDayOfMonth(1), now) / n) + "kWh", "yearpower", f(sum(st, now.withDayOfYear(1), now) / n) + "kWh",
                "totalpower", f(sum(st, created(st), now) / n) + "kWh");
    }

    private Map row(Map st) {
        double pw = d(st, "power");
        return m("plant_id", s(st, "id"), "name", s(st, "name"), "address", s(st, "address"), "image_url", image(st),
                "current_power", f(pw) + "kW", "total_energy", f(sum(st, created(st), LocalDate.now())) + "kWh", "create_time", s(st, "create_time"),
                "garden_up", Math.round(pw * 100 / d(st, "peak")) + "%", "garden_down", s(st, "peak") + "kWp", "status", s(st, "status"),
                "longitude", s(st, "lng"), "latitude", s(st, "lat"));
    }

    /** An inverter row; current_power in W for the search (which shows "W"), else in kW. */
    private Map inverter(Map iv, boolean watts) {
        Map st = station(s(iv, "plant"));
        int n = all("inverters", "plant", s(st, "id")).size();
        double pw = d(st, "power") / n;
        return m("create_time", s(st, "create_time"), "sn", s(iv, "sn"), "current_power", watts ? "" + Math.round(pw * 1000) : f(pw),
                "all", "", "police", "", "offline", "", "station_id", s(iv, "station_id"), "plant_id", s(st, "id"), "name", s(st, "name"),
                "type", "1", "sd", s(iv, "sd"), "today_energy", f(d(st, "today") / n));
    }

    private Map collector(Map c) {
        Map st = station(s(c, "plant"));
        int n = all("inverters", "plant", s(st, "id")).size();
        return m("create_time", s(st, "create_time"), "sn", s(c, "sn"), "all", "" + n, "police", "" + all("alerts", "plant", s(st, "id")).size(),
                "offline", status(st) == 3 ? "" + n : "0", "station_id", "", "plant_id", s(st, "id"), "name", s(st, "name"),
                "type", "2", "sd", "", "current_power", "", "today_energy", "");
    }

    /** Energy in kWh of one day: the stored figure today, a seasonal share of the peak power before, none outside the station's life. */
    private double day(Map st, LocalDate dt) {
        LocalDate now = LocalDate.now();
        if (status(st) == 4 || dt.isBefore(created(st)) || dt.isAfter(now)) return 0;
        if (dt.equals(now)) return d(st, "today");
        double h = (dt.toEpochDay() * 7919 + Long.parseLong(s(st, "id")) * 31) % 100 / 100.0;
        return Math.round(d(st, "peak") * (2.6 + 1.2 * Math.sin(2 * Math.PI * (dt.getDayOfYear() - 80) / 365) + 0.8 * h) * 10) / 10.0;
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
        String p = code("0000", a("prov")), c = code(p, a("city"));
        u.putAll(m("prov", p, "city", c, "area", code(c, a("area")), "prov_cn", a("prov"), "city_cn", a("city"), "area_cn", a("area"), "address", a("address")));
        return u;
    }

    private Map station(String id) {
        return find("stations", "id", id);
    }

    /** The need item with this id, or the one that holds this installed code. */
    private Map need(String id, String code) {
        for (Map p : list("projects")) for (Map n : (List<Map>) p.get("need")) if (s(n, "id").equals(id) || codes(n).contains(code)) return n;
        return null;
    }

    private static List<Object> codes(Map n) {
        return (List<Object>) n.get("codes");
    }

    private String image(Map st) {
        return host + "img/station_" + s(st, "id") + ".png";
    }

    private String company() {
        return s(map(db, "company"), "company_name");
    }

    private static int status(Map st) {
        return Integer.parseInt(s(st, "status"));
    }

    private static LocalDate created(Map st) {
        return LocalDate.parse(s(st, "create_time"));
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
        for (String c = s(st, "v"); !c.equals("0000"); c = parent(c)) r.addFirst(c);
        return r;
    }

    private String name(String code) {
        return s(map(db, "regions"), code);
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
            if (used && parent(e.getKey()).equals(pcode)) r.add(m("id", e.getKey(), "name", e.getValue(), "code", e.getKey()));
        }
        return r;
    }

    private Map paged(String key, List<Map> rows) {
        int page = a("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(a("page"))) : 1, n = rows.size();
        return ok("", "page", page, "pagecont", (n + 9) / 10, key, new ArrayList<>(rows.subList(Math.min(n, (page - 1) * 10), Math.min(n, page * 10))));
    }

    private static boolean has(String kw, Map r, String... keys) {
        for (String k : keys) if (s(r, k).contains(kw)) return true;
        return false;
    }

    private String a(String k) {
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
        for (Map x : list(k)) if (s(x, field).equals(v)) r.add(x);
        return r;
    }

    private static String s(Map m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return "" + ((Double) v).longValue();
        return v == null ? "" : v.toString();
    }

    private static double d(Map m, String k) {
        return s(m, k).isEmpty() ? 0 : Double.parseDouble(s(m, k));
    }

    private static String f(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static Map m(Object... kv) {
        Map r = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    private static Map ok(String msg, Object... kv) {
        Map r = m("code", 200, "msg", msg);
        r.putAll(m(kv));
        return r;
    }

    private static Map err(String msg) {
        return m("code", 400, "msg", msg);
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
