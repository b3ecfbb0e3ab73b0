/*
 * Part of the stand-in for the news app's backend (newsserver.NewsServer), used by the tests and the start
 * command: the content loaded from the data file (stubs/server/data.json) and, in memory, what users do
 * (accounts, verification codes, comments, collections, subscriptions, reading history, points, uploads,
 * feedback, used barcodes, deleted accounts). Each API path of the app is one method here; every answer is
 * the envelope {code, msg, data}. Relative addresses of the data file ("/static/...") are answered as
 * absolute URLs of this server.
 */
package newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class NewsStore {
    /** code of a successful answer (the app's CommonResp.isSuccess()) */
    static final int SUCCESS = 1;
    /** code of a failed answer; msg then holds the text shown to the user */
    static final int FAIL = 0;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** One answer: the envelope's code, msg and data. */
    static final class Result {
        final int code;
        final String msg;
        final Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("code", code);
            o.put("msg", msg);
            o.put("data", data);
            return o;
        }
    }

    static Result ok(Object data) {
        return new Result(SUCCESS, "操作成功", data);
    }

    static Result fail(String msg) {
        return new Result(FAIL, msg, null);
    }

    /** a success told with msg, whose data holds the one field given */
    static Result done(String msg, String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return new Result(SUCCESS, msg, o);
    }

    private final JSONObject mData;
    private final File mStaticDir;
    private final File mUploadDir;
    private final int mPerPage;
    private final Map<String, Function<NewsRequest, Result>> mRoutes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    // what users do, kept in memory
    private final List<JSONObject> mUsers = new ArrayList<>();
    private final Set<Integer> mDeletedUids = new HashSet<>();
    private final Map<String, String> mVerifyCodes = new HashMap<>();
    private final List<JSONObject> mComments = new ArrayList<>();
    private final List<JSONObject> mCollections = new ArrayList<>();
    private final List<JSONObject> mSubscriptions = new ArrayList<>();
    private final List<JSONObject> mHistory = new ArrayList<>();
    private final List<JSONObject> mPoints = new ArrayList<>();
    private final Map<String, JSONObject> mUsedBarcodes = new HashMap<>();
    private int mNextId = 1;
    private int mNextUid;

    NewsStore(File dataFile, File uploadDir) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        mData = JSON.parseObject(text, Feature.OrderedField);
        mStaticDir = new File(dataFile.getAbsoluteFile().getParentFile(), "static");
        mUploadDir = uploadDir;
        mPerPage = mData.getIntValue("per_page") > 0 ? mData.getIntValue("per_page") : 10;
        int maxUid = 0;
        for (JSONObject u : list("users")) {
            mUsers.add(u.clone());
            maxUid = Math.max(maxUid, u.getIntValue("id"));
        }
        mNextUid = maxUid + 1;
        for (JSONObject c : list("comments")) {
            mComments.add(record(c));
        }
        for (JSONObject c : list("collections")) {
            mCollections.add(record(c));
        }
        for (JSONObject s : list("subscriptions")) {
            mSubscriptions.add(record(s));
        }

        mRoutes.put("/api/5eda14546fc88", this::config);
        mRoutes.put("/api/5ffd5aaa24547", this::welcome);
        mRoutes.put("/api/5f04269d72449", this::userInfo);
        mRoutes.put("/api/5ff7c671b1caf", this::recommendFeed);
        mRoutes.put("/api/5eda13ad3d9c1", this::categoryFeed);
        mRoutes.put("/api/5f0d1bc734b99", this::subjects);
        mRoutes.put("/api/5f111ffc076f7", this::detail);
        mRoutes.put("/api/5f0577690a5e0", this::comments);
        mRoutes.put("/api/5f057c63ed5f1", this::addComment);
        mRoutes.put("/api/5f0fd13a7c411", this::click);
        mRoutes.put("/api/5f0ff864b5b6f", this::collect);
        mRoutes.put("/api/5f17ac8be9604", this::uncollect);
        mRoutes.put("/api/5f1025dce4265", this::share);
        mRoutes.put("/api/5f282e3e170e8", this::subscribe);
        mRoutes.put("/api/5f282e75b86a5", this::unsubscribe);
        mRoutes.put("/api/5f2828cf4d451", this::subscriptionGroups);
        mRoutes.put("/api/5f28bd22d89b8", this::subscribedFeed);
        mRoutes.put("/api/60ae1a96aebdf", this::serving);
        mRoutes.put("/api/5fa502b154d2a", this::search);
        mRoutes.put("/api/5f50b7682abd6", this::categoryDetail);
        mRoutes.put("/api/5f10328c4ac51", this::history);
        mRoutes.put("/api/5f1e9186b6ce4", this::pushes);
        mRoutes.put("/api/5f3f92fbe3c59", this::points);
        mRoutes.put("/api/5f0425fd2e74e", this::verifyCode);
        mRoutes.put("/api/5f04182d4df1d", this::register);
        mRoutes.put("/api/5f24d24a8e1ac", this::resetPassword);
        mRoutes.put("/api/6087c5b65b274", this::updateName);
        mRoutes.put("/api/5f04273a0380a", this::updateAvatar);
        mRoutes.put("/api/upload", this::upload);
        mRoutes.put("/api/5f607ed261e2d", this::department);
        // requests of the screens the app's tree lacks
        mRoutes.put("/api/login", this::login);
        mRoutes.put("/api/collect/list", this::collectList);
        mRoutes.put("/api/version", this::version);
        mRoutes.put("/api/feedback", this::feedback);
        mRoutes.put("/api/user/delete", this::deleteUser);
        mRoutes.put("/api/barcode", this::barcode);
    }

    File staticDir() {
        return mStaticDir;
    }

    File uploadDir() {
        return mUploadDir;
    }

    /** The answer of an API path, or null when there is no such path. */
    synchronized Result api(NewsRequest req) {
        Function<NewsRequest, Result> route = mRoutes.get(req.path);
        return route == null ? null : route.apply(req);
    }

    // ---------------------------------------------------------------- content

    private Result config(NewsRequest req) {
        JSONObject src = mData.getJSONObject("config");
        JSONObject o = new JSONObject(true);
        o.put("category", src.getJSONArray("category"));
        o.put("zs", absTiles(req, src.getJSONArray("zs"), "sub_category"));
        o.put("zjxc", absTiles(req, src.getJSONArray("zjxc"), "sub_category"));
        o.put("department", src.getJSONArray("department"));
        o.put("open_dark", src.getIntValue("open_dark"));
        return ok(o);
    }

    private Result welcome(NewsRequest req) {
        JSONObject w = mData.getJSONObject("welcome");
        if (w == null || w.getString("file") == null || w.getString("file").isEmpty()) {
            return fail("暂无欢迎图片");
        }
        JSONObject o = new JSONObject(true);
        o.put("file", abs(req, w.getString("file")));
        return ok(o);
    }

    private Result recommendFeed(NewsRequest req) {
        int uid = uidOf(req);
        return ok(feedPage(req, uid, a -> a.getBooleanValue("recommend")));
    }

    private Result categoryFeed(NewsRequest req) {
        int uid = uidOf(req);
        int colId = req.intParam("col_id", 0);
        if (colId > 0) {
            return ok(feedPage(req, uid, a -> a.getIntValue("col_id") == colId));
        }
        int cateId = req.intParam("cate_id", 0);
        return ok(feedPage(req, uid, a -> inCategory(a, cateId)));
    }

    /** HomeDataInfo: top (page 1 only, never null) and the paged list of the matching articles. */
    private JSONObject feedPage(NewsRequest req, int uid, Predicate<JSONObject> filter) {
        return topAndPage(articles(filter), pageOf(req), a -> item(req, a, uid));
    }

    private Result subjects(NewsRequest req) {
        return ok(topAndPage(list("subjects"), pageOf(req), s -> subjectInfo(req, s)));
    }

    /** top (those marked top, on page 1 only, never null) and the page of them all, each as map gives it */
    private JSONObject topAndPage(List<JSONObject> all, int page, Function<JSONObject, Object> map) {
        JSONArray top = new JSONArray();
        if (page == 1) {
            for (JSONObject t : all) {
                if (t.getBooleanValue("top")) {
                    top.add(map.apply(t));
                }
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("top", top);
        o.put("list", paged(all, page, map));
        return o;
    }

    private Result detail(NewsRequest req) {
        JSONObject a = article(req.longParam("did", 0));
        if (a == null) {
            return fail("内容不存在或已删除");
        }
        return ok(item(req, a, uidOf(req)));
    }

    private Result comments(NewsRequest req) {
        long did = req.longParam("did", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : mComments) {
            if (c.getLongValue("did") == did) {
                found.add(c);
            }
        }
        found.sort(newestFirst());
        return ok(paged(found, pageOf(req), c -> {
            JSONObject o = new JSONObject(true);
            o.put("id", c.getIntValue("id"));
            o.put("comment", c.getString("comment"));
            o.put("created_at", c.getString("created_at"));
            JSONObject u = user(c.getIntValue("uid"));
            o.put("uid", u == null ? null : publicUser(req, u));
            return o;
        }));
    }

    private Result serving(NewsRequest req) {
        int uid = uidOf(req);
        JSONObject src = mData.getJSONObject("serving");
        JSONArray top = new JSONArray();
        for (Object id : src.getJSONArray("news_top")) {
            JSONObject a = article(((Number) id).longValue());
            if (a != null) {
                top.add(item(req, a, uid));
            }
        }
        JSONArray sections = new JSONArray();
        for (JSONObject s : objects(src.getJSONArray("news_list"))) {
            int cateId = s.getIntValue("id");
            List<JSONObject> found = articles(a -> inCategory(a, cateId));
            JSONArray items = new JSONArray();
            for (int i = 0; i < found.size() && i < s.getIntValue("limit"); i++) {
                items.add(item(req, found.get(i), uid));
            }
            JSONObject o = new JSONObject(true);
            o.put("id", cateId);
            o.put("cate_name", s.getString("cate_name"));
            o.put("list", items);
            sections.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("news_top", top);
        o.put("sub_categories", absTiles(req, src.getJSONArray("sub_categories"), "sub_cates"));
        o.put("news_list", sections);
        return ok(o);
    }

    private Result search(NewsRequest req) {
        String keyword = req.param("keyword").toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return fail("请输入搜索内容");
        }
        int uid = uidOf(req);
        int page = pageOf(req);
        JSONArray categories = new JSONArray();
        if (page == 1) {
            for (JSONObject c : list("categories")) {
                if (c.getIntValue("group") > 0 && c.getString("cate_name").toLowerCase(Locale.ROOT).contains(keyword)) {
                    categories.add(subscriptionInfo(req, c, uid));
                }
            }
        }
        List<JSONObject> found = articles(a -> {
            JSONObject c = category(a.getIntValue("cate_id"));
            return a.getString("title").toLowerCase(Locale.ROOT).contains(keyword)
                    || (c != null && c.getString("cate_name").toLowerCase(Locale.ROOT).contains(keyword));
        });
        JSONObject o = new JSONObject(true);
        o.put("category", categories);
        o.put("list", paged(found, page, a -> item(req, a, uid)));
        return ok(o);
    }

    private Result pushes(NewsRequest req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : list("pushes")) {
            if (article(p.getLongValue("did")) != null) {
                all.add(p);
            }
        }
        all.sort(newestFirst());
        return ok(paged(all, pageOf(req), p -> rowOf(p)));
    }

    private Result version(NewsRequest req) {
        JSONObject v = mData.getJSONObject("version");
        if (v == null || compareVersions(v.getString("version"), req.param("app_version")) <= 0) {
            return fail("已是最新版本");
        }
        String url = v.getString("url");
        long size = v.getLongValue("size");
        if (url != null && url.startsWith("/static/")) {
            File f = new File(mStaticDir, url.substring("/static/".length()));
            size = f.length();
        }
        JSONObject o = new JSONObject(true);
        o.put("version", v.getString("version"));
        o.put("size", size);
        o.put("url", abs(req, url));
        o.put("desc", v.getString("desc"));
        o.put("force", v.getBooleanValue("force"));
        return ok(o);
    }

    // ---------------------------------------------------------------- subscriptions

    private Result subscriptionGroups(NewsRequest req) {
        int uid = uidOf(req);
        JSONArray groups = new JSONArray();
        for (JSONObject g : list("subscription_groups")) {
            JSONArray items = new JSONArray();
            for (JSONObject c : list("categories")) {
                if (c.getIntValue("group") == g.getIntValue("type")) {
                    items.add(subscriptionInfo(req, c, uid));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("type", g.getIntValue("type"));
            o.put("type_text", g.getString("type_text"));
            o.put("list", items);
            groups.add(o);
        }
        return ok(groups);
    }

    private Result subscribedFeed(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        int uid = u.getIntValue("id");
        // show_category is sent by the app (0 on the first page) and not needed: items always carry their category
        List<JSONObject> found = articles(a -> isSubscribed(uid, a.getIntValue("cate_id")));
        return ok(paged(found, pageOf(req), a -> item(req, a, uid)));
    }

    private Result categoryDetail(NewsRequest req) {
        JSONObject c = category(req.intParam("cate_id", 0));
        if (c == null) {
            return fail("栏目不存在");
        }
        return ok(subscriptionInfo(req, c, uidOf(req)));
    }

    private Result subscribe(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        JSONObject c = category(req.intParam("cate_id", 0));
        if (c == null) {
            return fail("栏目不存在");
        }
        int uid = u.getIntValue("id");
        if (!isSubscribed(uid, c.getIntValue("id"))) {
            JSONObject s = new JSONObject(true);
            s.put("uid", uid);
            s.put("cate_id", c.getIntValue("id"));
            mSubscriptions.add(record(s));
            award(uid, 6, 0);
        }
        return done("订阅成功", "subscribed", 1);
    }

    private Result unsubscribe(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        int uid = u.getIntValue("id");
        int cateId = req.intParam("cate_id", 0);
        mSubscriptions.removeIf(userRow(uid, "cate_id", cateId));
        return done("已取消订阅", "subscribed", 0);
    }

    // ---------------------------------------------------------------- reader actions

    private Result click(NewsRequest req) {
        JSONObject a = article(req.longParam("did", 0));
        if (a == null) {
            return fail("内容不存在或已删除");
        }
        JSONObject u = userOf(req);
        if (u != null) {
            int uid = u.getIntValue("id");
            long did = a.getLongValue("id");
            mHistory.removeIf(userRow(uid, "did", did));
            JSONObject h = new JSONObject(true);
            h.put("uid", uid);
            h.put("did", did);
            mHistory.add(record(h));
            award(uid, 2, did);
        }
        return ok(null);
    }

    private Result addComment(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        if (u.getIntValue("status") != 1) {
            return fail("您已被禁言，暂时无法评论");
        }
        JSONObject a = article(req.longParam("did", 0));
        if (a == null) {
            return fail("内容不存在或已删除");
        }
        if (a.getIntValue("comment_swt") != 1) {
            return fail("该内容未开启评论");
        }
        String text = req.param("comment");
        if (text.isEmpty()) {
            return fail("请输入评论内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("did", a.getLongValue("id"));
        c.put("uid", u.getIntValue("id"));
        c.put("comment", text);
        c = record(c);
        mComments.add(c);
        award(u.getIntValue("id"), 3, 0);
        return done("评论成功", "id", c.getIntValue("id"));
    }

    private Result collect(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        JSONObject a = article(req.longParam("did", 0));
        if (a == null) {
            return fail("内容不存在或已删除");
        }
        int uid = u.getIntValue("id");
        long did = a.getLongValue("id");
        if (!isCollected(uid, did)) {
            JSONObject c = new JSONObject(true);
            c.put("uid", uid);
            c.put("did", did);
            mCollections.add(record(c));
            award(uid, 5, 0);
        }
        return done("收藏成功", "is_stored", 1);
    }

    private Result uncollect(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        int uid = u.getIntValue("id");
        long did = req.longParam("did", 0);
        mCollections.removeIf(userRow(uid, "did", did));
        return done("已取消收藏", "is_stored", 0);
    }

    private Result share(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        JSONObject a = article(req.longParam("did", 0));
        if (a == null) {
            return fail("内容不存在或已删除");
        }
        award(u.getIntValue("id"), 4, 0);
        return ok(null);
    }

    private Result history(NewsRequest req) {
        return ownRows(req, mHistory);
    }

    private Result collectList(NewsRequest req) {
        return ownRows(req, mCollections);
    }

    /** the user's history or collection rows, newest first, as MyHistoryCollectInfo */
    private Result ownRows(NewsRequest req, List<JSONObject> rows) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        int uid = u.getIntValue("id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : rows) {
            if (r.getIntValue("uid") == uid && article(r.getLongValue("did")) != null) {
                found.add(r);
            }
        }
        found.sort(newestFirst());
        return ok(paged(found, pageOf(req), this::rowOf));
    }

    private Result points(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        int uid = u.getIntValue("id");
        String today = LocalDate.now().format(DAY);
        Map<String, List<JSONObject>> byDay = new LinkedHashMap<>();
        byDay.put(today, new ArrayList<>());
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject p : mPoints) {
            if (p.getIntValue("mid") == uid) {
                own.add(p);
            }
        }
        own.sort(newestFirst());
        for (JSONObject p : own) {
            byDay.computeIfAbsent(p.getString("created_at").substring(0, 10), d -> new ArrayList<>()).add(p);
        }
        JSONArray days = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byDay.entrySet()) {
            int total = 0;
            JSONArray records = new JSONArray();
            for (JSONObject p : e.getValue()) {
                total += p.getIntValue("score");
                JSONObject r = new JSONObject(true);
                r.put("id", p.getIntValue("id"));
                r.put("mid", uid);
                r.put("type", p.getIntValue("type"));
                r.put("score", String.valueOf(p.getIntValue("score")));
                r.put("created_at", LocalDateTime.parse(p.getString("created_at"), TIME).format(MINUTE));
                records.add(r);
            }
            JSONObject day = new JSONObject(true);
            day.put("date", e.getKey());
            day.put("total", String.valueOf(total));
            day.put("list", records);
            days.add(day);
        }
        return ok(days);
    }

    private Result barcode(NewsRequest req) {
        String code = req.param("code");
        if (code.isEmpty()) {
            return fail("请输入条码");
        }
        JSONObject found = null;
        for (JSONObject b : list("barcodes")) {
            if (code.equals(b.getString("code"))) {
                found = b;
            }
        }
        if (found == null) {
            return fail("条码无效");
        }
        if (mUsedBarcodes.containsKey(code)) {
            return fail("该条码已核销");
        }
        JSONObject use = new JSONObject(true);
        use.put("uid", uidOf(req));
        use.put("created_at", now());
        mUsedBarcodes.put(code, use);
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("name", found.getString("name"));
        return new Result(SUCCESS, "核销成功", o);
    }

    private Result feedback(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        String content = req.param("content");
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        return done("提交成功，感谢您的反馈", "id", mNextId++);
    }

    private Result upload(NewsRequest req) {
        if (req.files.isEmpty()) {
            return fail("请选择要上传的文件");
        }
        JSONArray saved = new JSONArray();
        try {
            for (NewsRequest.FilePart part : req.files) {
                String name = (mNextId++) + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(mUploadDir, name).toPath(), part.bytes);
                JSONObject o = new JSONObject(true);
                o.put("path", req.base + "/uploads/" + name);
                saved.add(o);
            }
        } catch (IOException e) {
            return fail("上传失败，请重试");
        }
        return new Result(SUCCESS, "上传成功", saved);
    }

    // ---------------------------------------------------------------- accounts

    private Result userInfo(NewsRequest req) {
        int uid = req.intParam("uid", 0);
        if (mDeletedUids.contains(uid)) {
            return fail("该账号已注销");
        }
        JSONObject u = user(uid);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        award(uid, 1, 0);
        return ok(userJson(req, u));
    }

    private Result login(NewsRequest req) {
        JSONObject u = userByMobile(req.param("mobile"));
        if (u == null || req.param("password").isEmpty() || !req.param("password").equalsIgnoreCase(u.getString("password"))) {
            return fail("手机号或密码错误");
        }
        award(u.getIntValue("id"), 1, 0);
        return new Result(SUCCESS, "登录成功", userJson(req, u));
    }

    private Result verifyCode(NewsRequest req) {
        String mobile = req.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        int type = req.intParam("type", 0);
        JSONObject u = userByMobile(mobile);
        if (type == 1 && u != null) {
            return fail("该手机号已注册");
        }
        if ((type == 2 || type == 3) && u == null) {
            return fail("该手机号未注册");
        }
        if (type < 1 || type > 3) {
            return fail("参数错误");
        }
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        mVerifyCodes.put(mobile, code);
        // the code goes to the phone alone, never in the answer: register and reset check it. The stand-in's
        // SMS is a line on the console and, for the tests in this process, the system property news.sms.<mobile>
        System.out.println("SMS to " + mobile + ": " + code);
        System.setProperty("news.sms." + mobile, code);
        JSONObject o = new JSONObject(true);
        o.put("uid", u == null ? 0 : u.getIntValue("id"));
        return new Result(SUCCESS, "验证码已发送", o);
    }

    private Result register(NewsRequest req) {
        String mobile = req.param("mobile");
        if (userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (req.param("verify").isEmpty() || !req.param("verify").equals(mVerifyCodes.get(mobile))) {
            return fail("验证码错误");
        }
        if (req.param("password").isEmpty()) {
            return fail("请输入密码");
        }
        String name = req.param("name");
        if (name.isEmpty()) {
            return fail("请输入姓名");
        }
        JSONObject u = new JSONObject(true);
        u.put("mobile", mobile);
        u.put("password", req.param("password"));
        u.put("name", name);
        u.put("avatar", "");
        u.put("department_id", 0);
        u.put("code", "");
        u.put("can_edit", 1);
        u.put("status", 1);
        int departmentId = req.intParam("department_id", 0);
        if (departmentId > 0) {
            String error = checkInviteCode(departmentId, req.param("code"));
            if (error != null) {
                return fail(error);
            }
            u.put("department_id", departmentId);
            u.put("code", req.param("code"));
            u.put("can_edit", 0);
        }
        u.put("dev_id", req.param("dev_id"));
        u.put("app_version", req.param("app_version"));
        u.put("version", req.param("version"));
        u.put("created_at", now());
        u.put("id", mNextUid++);
        mUsers.add(u);
        mVerifyCodes.remove(mobile);
        return new Result(SUCCESS, "注册成功", userJson(req, u));
    }

    private Result resetPassword(NewsRequest req) {
        String mobile = req.param("mobile");
        JSONObject u = userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (req.param("verify").isEmpty() || !req.param("verify").equals(mVerifyCodes.get(mobile))) {
            return fail("验证码错误");
        }
        if (req.param("password").isEmpty()) {
            return fail("请输入密码");
        }
        u.put("password", req.param("password"));
        mVerifyCodes.remove(mobile);
        return new Result(SUCCESS, "密码修改成功", null);
    }

    private Result updateName(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        String name = req.param("name");
        if (name.isEmpty() || name.length() > 20) {
            return fail("请输入1-20个字的姓名");
        }
        u.put("name", name);
        return new Result(SUCCESS, "修改成功", userJson(req, u));
    }

    private Result updateAvatar(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        if (req.param("avatar").isEmpty()) {
            return fail("请先上传头像");
        }
        u.put("avatar", req.param("avatar"));
        return new Result(SUCCESS, "修改成功", userJson(req, u));
    }

    private Result department(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("请先登录");
        }
        if (u.getIntValue("can_edit") != 1) {
            return fail("部门和邀请码已设置，不能修改");
        }
        int departmentId = req.intParam("department_id", 0);
        String error = checkInviteCode(departmentId, req.param("code"));
        if (error != null) {
            return fail(error);
        }
        u.put("department_id", departmentId);
        u.put("code", req.param("code"));
        u.put("can_edit", 0);
        return new Result(SUCCESS, "设置成功", userJson(req, u));
    }

    private Result deleteUser(NewsRequest req) {
        JSONObject u = userOf(req);
        if (u == null) {
            return fail("用户不存在");
        }
        int uid = u.getIntValue("id");
        mUsers.remove(u);
        mDeletedUids.add(uid);
        mComments.removeIf(r -> r.getIntValue("uid") == uid);
        mCollections.removeIf(r -> r.getIntValue("uid") == uid);
        mSubscriptions.removeIf(r -> r.getIntValue("uid") == uid);
        mHistory.removeIf(r -> r.getIntValue("uid") == uid);
        mPoints.removeIf(r -> r.getIntValue("mid") == uid);
        return new Result(SUCCESS, "账号已注销", null);
    }

    /** null when the code is one of the department's invite codes, else the message */
    private String checkInviteCode(int departmentId, String code) {
        for (JSONObject d : objects(mData.getJSONObject("config").getJSONArray("department"))) {
            if (d.getIntValue("id") == departmentId) {
                return d.getJSONArray("codes").contains(code) ? null : "邀请码无效";
            }
        }
        return "请选择部门";
    }

    // ---------------------------------------------------------------- pages (NewsPages)

    synchronized JSONObject articleForPage(long id) {
        return article(id);
    }

    synchronized JSONObject categoryForPage(int id) {
        return category(id);
    }

    synchronized boolean subscribedForPage(int uid, int cateId) {
        return user(uid) != null && isSubscribed(uid, cateId);
    }

    JSONObject page(String key) {
        JSONObject pages = mData.getJSONObject("pages");
        return pages == null ? null : pages.getJSONObject(key);
    }

    // ---------------------------------------------------------------- helpers

    /** an absolute URL of this server for a data-file path ("/static/x.png"); full URLs and "" stay */
    static String abs(NewsRequest req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return req.base + (path.startsWith("/") ? path : "/" + path);
    }

    private JSONArray absTiles(NewsRequest req, JSONArray tiles, String childKey) {
        JSONArray out = new JSONArray();
        if (tiles == null) {
            return out;
        }
        for (JSONObject t : objects(tiles)) {
            JSONObject o = new JSONObject(true);
            o.putAll(t);
            o.put("cover", abs(req, t.getString("cover")));
            o.put("link", abs(req, t.getString("link")));
            if (t.containsKey(childKey)) {
                o.put(childKey, absTiles(req, t.getJSONArray(childKey), childKey));
            }
            out.add(o);
        }
        return out;
    }

    private int pageOf(NewsRequest req) {
        return Math.max(1, req.intParam("page", 1));
    }

    /** the uid sent, or 0 when none or no such user */
    private int uidOf(NewsRequest req) {
        int uid = req.intParam("uid", 0);
        return user(uid) == null ? 0 : uid;
    }

    /** the user of the uid sent, or null when none or no such user */
    private JSONObject userOf(NewsRequest req) {
        return user(req.intParam("uid", 0));
    }

    private JSONObject user(int uid) {
        for (JSONObject u : mUsers) {
            if (u.getIntValue("id") == uid) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userByMobile(String mobile) {
        for (JSONObject u : mUsers) {
            if (u.getString("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userJson(NewsRequest req, JSONObject u) {
        int uid = u.getIntValue("id");
        int score = 0;
        for (JSONObject p : mPoints) {
            if (p.getIntValue("mid") == uid) {
                score += p.getIntValue("score");
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("id", uid);
        o.put("uid", uid);
        o.put("username", u.getString("mobile"));
        o.put("mobile", u.getString("mobile"));
        o.put("name", u.getString("name"));
        o.put("avatar", abs(req, u.getString("avatar")));
        o.put("score", String.valueOf(score));
        o.put("department_id", u.getIntValue("department_id"));
        o.put("code", u.getString("code"));
        o.put("status", u.getIntValue("status"));
        o.put("can_edit", u.getIntValue("can_edit"));
        o.put("created_at", u.getString("created_at"));
        return o;
    }

    private JSONObject publicUser(NewsRequest req, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.getIntValue("id"));
        o.put("uid", u.getIntValue("id"));
        o.put("username", u.getString("mobile"));
        o.put("name", u.getString("name"));
        o.put("avatar", abs(req, u.getString("avatar")));
        return o;
    }

    /** points of one action; reading (type 2) counts once per article a day, login (type 1) once a day */
    private void award(int uid, int type, long did) {
        JSONObject rules = mData.getJSONObject("points_rules");
        int score = rules == null ? 0 : rules.getIntValue(String.valueOf(type));
        if (score <= 0) {
            return;
        }
        String today = LocalDate.now().format(DAY);
        if (type == 1 || type == 2) {
            for (JSONObject p : mPoints) {
                if (p.getIntValue("mid") == uid && p.getIntValue("type") == type && p.getLongValue("did") == did
                        && p.getString("created_at").startsWith(today)) {
                    return;
                }
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("mid", uid);
        p.put("type", type);
        p.put("score", score);
        p.put("did", did);
        mPoints.add(record(p));
    }

    private JSONObject article(long id) {
        for (JSONObject a : list("articles")) {
            if (a.getLongValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    /** the matching articles, newest first */
    private List<JSONObject> articles(Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : list("articles")) {
            if (filter.test(a)) {
                found.add(a);
            }
        }
        found.sort(newestFirst());
        return found;
    }

    private JSONObject category(int id) {
        for (JSONObject c : list("categories")) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** cate 0 is every article; a category holds its own articles and those of its sub-categories */
    private boolean inCategory(JSONObject a, int cateId) {
        if (cateId == 0 || a.getIntValue("cate_id") == cateId) {
            return true;
        }
        JSONObject c = category(a.getIntValue("cate_id"));
        return c != null && c.getIntValue("parent") == cateId;
    }

    private boolean isSubscribed(int uid, int cateId) {
        return mSubscriptions.stream().anyMatch(userRow(uid, "cate_id", cateId));
    }

    private boolean isCollected(int uid, long did) {
        return mCollections.stream().anyMatch(userRow(uid, "did", did));
    }

    /** the user's row (subscription, collection, history) of that category or article */
    private static Predicate<JSONObject> userRow(int uid, String key, long value) {
        return r -> r.getIntValue("uid") == uid && r.getLongValue(key) == value;
    }

    private int commentCount(long did) {
        int n = 0;
        for (JSONObject c : mComments) {
            if (c.getLongValue("did") == did) {
                n++;
            }
        }
        return n;
    }

    private JSONObject subscriptionInfo(NewsRequest req, JSONObject c, int uid) {
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(c.getIntValue("id")));
        o.put("cate_id", c.getIntValue("id"));
        o.put("cate_name", c.getString("cate_name"));
        o.put("cover", abs(req, c.getString("cover")));
        o.put("subscribed", uid > 0 && isSubscribed(uid, c.getIntValue("id")) ? 1 : 0);
        o.put("type", c.getIntValue("group"));
        return o;
    }

    private JSONObject subjectInfo(NewsRequest req, JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.getIntValue("id"));
        o.put("col_name", s.getString("col_name"));
        o.put("cover", abs(req, s.getString("cover")));
        return o;
    }

    private JSONArray covers(NewsRequest req, JSONArray src) {
        JSONArray out = new JSONArray();
        for (JSONObject c : objects(src)) {
            JSONObject o = new JSONObject(true);
            o.put("cover", abs(req, c.getString("cover")));
            o.put("width", c.getIntValue("width"));
            o.put("height", c.getIntValue("height"));
            out.add(o);
        }
        return out;
    }

    /** HomeListInfo of an article as the feeds and the detail answer it */
    private JSONObject item(NewsRequest req, JSONObject a, int uid) {
        long id = a.getLongValue("id");
        int docType = a.getIntValue("doc_type");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("doc_type", docType);
        o.put("type", a.getIntValue("type"));
        o.put("cate_id", a.getIntValue("cate_id"));
        JSONObject c = category(a.getIntValue("cate_id"));
        o.put("category", c == null ? null : subscriptionInfo(req, c, uid));
        o.put("title", a.getString("title"));
        o.put("summary", a.getString("summary"));
        o.put("content", a.getString("content"));
        o.put("source", a.getString("source"));
        o.put("name", a.getString("name"));
        o.put("link", abs(req, a.getString("link")));
        o.put("html", req.base + "/news/" + id + ".html");
        o.put("covers", covers(req, a.getJSONArray("covers")));
        o.put("small_crop", abs(req, a.getString("small_crop")));
        o.put("comment_swt", a.getIntValue("comment_swt"));
        o.put("comments_count", commentCount(id));
        o.put("is_stored", uid > 0 && isCollected(uid, id) ? 1 : 0);
        o.put("created_at", a.getString("created_at"));
        JSONObject file = a.getJSONObject("file");
        if (file != null) {
            JSONObject f = new JSONObject(true);
            f.put("path", abs(req, file.getString("path")));
            f.put("poster", abs(req, file.getString("poster")));
            f.put("millisecond", file.getIntValue("millisecond"));
            o.put("file", f);
        }
        if (docType == 9) {
            for (JSONObject s : list("subjects")) {
                if (s.getIntValue("id") == a.getIntValue("subject")) {
                    o.put("col", subjectInfo(req, s));
                }
            }
        }
        if (docType == 8) {
            JSONArray children = new JSONArray();
            for (Object cateId : a.getJSONArray("child_cates")) {
                JSONObject child = category(((Number) cateId).intValue());
                if (child != null) {
                    JSONObject cover = new JSONObject(true);
                    cover.put("cover", abs(req, child.getString("cover")));
                    cover.put("width", 640);
                    cover.put("height", 360);
                    JSONArray childCovers = new JSONArray();
                    childCovers.add(cover);
                    JSONObject h = new JSONObject(true);
                    h.put("cate_id", child.getIntValue("id"));
                    h.put("covers", childCovers);
                    children.add(h);
                }
            }
            o.put("child_list", children);
        }
        if (a.getString("audio") != null) {
            o.put("audio", abs(req, a.getString("audio")));
        }
        // an advert that opens a WeChat mini-program (WXMiniInfo: app_id, path)
        if (a.getJSONObject("miniapp") != null) {
            o.put("miniapp", a.getJSONObject("miniapp"));
        }
        return o;
    }

    /** MyHistoryCollectInfo of a history, collection or push row */
    private JSONObject rowOf(JSONObject r) {
        JSONObject a = article(r.getLongValue("did"));
        JSONObject did = new JSONObject(true);
        did.put("id", String.valueOf(a.getLongValue("id")));
        did.put("doc_type", a.getIntValue("doc_type"));
        did.put("title", a.getString("title"));
        did.put("link", a.getString("link") == null ? "" : a.getString("link"));
        JSONObject o = new JSONObject(true);
        o.put("id", r.getIntValue("id"));
        o.put("created_at", r.getString("created_at"));
        o.put("did", did);
        return o;
    }

    /** {current_page, last_page, total, per_page, data} of one page; data is never null */
    private <T> JSONObject paged(List<T> all, int page, Function<T, Object> map) {
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * mPerPage; i < all.size() && i < page * mPerPage; i++) {
            data.add(map.apply(all.get(i)));
        }
        JSONObject o = new JSONObject(true);
        o.put("current_page", page);
        o.put("last_page", Math.max(1, (all.size() + mPerPage - 1) / mPerPage));
        o.put("total", all.size());
        o.put("per_page", mPerPage);
        o.put("data", data);
        return o;
    }

    /** later created_at first; among equal times the later record first */
    private static Comparator<JSONObject> newestFirst() {
        return Comparator.comparing((JSONObject o) -> o.getString("created_at"))
                .thenComparingLong(o -> o.getLongValue("id")).reversed();
    }

    /** a new in-memory record: a copy with an id and, unless given, the current time */
    private JSONObject record(JSONObject src) {
        JSONObject o = new JSONObject(true);
        o.putAll(src);
        o.put("id", mNextId++);
        if (o.getString("created_at") == null) {
            o.put("created_at", now());
        }
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private List<JSONObject> list(String key) {
        return objects(mData.getJSONArray(key));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    /** > 0 when version a is newer than b ("2.0.1" against "2.0"); missing parts count as 0 */
    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
