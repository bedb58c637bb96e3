/*
 * Stand-in backend, acceptance acts and acceptance of goods: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AcceptanceStub {

    /** Acts in these statuses are closed: a shop may get a new act only when all of its acts are. */
    private static final Set<String> CLOSED_ACT = Set.of("ACCEPTED", "EXPORTED", "DELETED");

    /** The running instance, for the tests' read-only look at what the app sent. */
    static volatile AcceptanceStub current;

    private final State state;
    private JsonObject actTemplate;
    /** Acts by uid, in creation order: the list fields, "sections" (template) and "results" by taskId. */
    private final Map<String, JsonObject> acts = new LinkedHashMap<>();
    /** Photos posted per act uid and task number: the stored bytes. */
    private final Map<String, List<byte[]>> actPhotos = new LinkedHashMap<>();
    private long nextActId = 1000;
    private JsonArray rejectionReasons;
    private JsonArray processRules;
    /** Supplier orders by number: the order fields, "goods" with "boxes" and their "items"; "finish" once sent. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    AcceptanceStub(State state) {
        this.state = state;
        load();
        current = this;
    }

    /** (Re)loads this part's state from its data file: acts, orders, reference data; posted photos dropped. */
    private synchronized void load() {
        JsonObject data = State.data("acceptance.json");
        actTemplate = data.getAsJsonObject("actTemplate");
        acts.clear();
        actPhotos.clear();
        orders.clear();
        nextActId = 1000;
        for (JsonElement e : data.getAsJsonArray("acts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.add("sections", numbered(a.get("id").getAsLong()));
            acts.put(State.str(a, "uid"), a);
        }
        rejectionReasons = data.getAsJsonArray("rejectionReasons");
        processRules = data.getAsJsonArray("processRules");
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            orders.put(State.str(o, "number"), o);
        }
    }

    void routes(Router r) {
        r.auth("GET", "/api/inspectionAct/acts", this::actsPage);
        r.auth("GET", "/api/inspectionAct/acts/([^/]+)", this::actFullInfo);
        r.auth("GET", "/api/inspectionAct/info", this::actPreview);
        r.auth("PUT", "/api/inspectionAct/acts/sap/([^/]+)/create", this::createAct);
        r.auth("PUT", "/api/inspectionAct/acts/([^/]+)/create", this::downloadAct);
        r.auth("POST", "/api/inspectionAct/acts/([^/]+)/task/(\\d+)/photos", this::actTaskPhotos);
        r.auth("POST", "/api/inspectionAct/acts/([^/]+)/finish", this::finishAct);
        r.pub("GET", "/files/acts/([^/]+)/(\\d+)/(\\d+)\\.jpg", this::actPhotoFile);

        r.auth("GET", "/api/goods/order/mobile/rejections", req -> Router.ok(rejectionReasons));
        r.auth("GET", "/api/goods/order/mobile/process/rule", req -> Router.ok(processRules));
        r.auth("POST", "/api/goods/order/mobile/status", this::orderStatuses);
        r.auth("GET", "/api/goods/order/mobile/getBySap", this::ordersOfShop);
        r.auth("GET", "/api/goods/order/mobile/info/getByNumber", this::orderGoods);
        r.auth("PUT", "/api/goods/order/mobile/start", this::startOrder);
        r.auth("GET", "/api/goods/order/mobile/full", this::fullOrder);
        r.auth("GET", "/api/goods/order/mobile/invoice", this::invoice);
        r.auth("PUT", "/api/goods/order/mobile/finish", this::finishOrder);
    }

    // ------------------------------------------------------------------ acceptance acts

    /** The template's sections with act-wide task numbers (taskNumberId), as the server numbers them. */
    private JsonArray numbered(long actId) {
        JsonArray sections = actTemplate.getAsJsonArray("sections").deepCopy();
        long n = 0;
        for (JsonElement s : sections) {
            for (JsonElement t : s.getAsJsonObject().getAsJsonArray("tasks")) {
                t.getAsJsonObject().addProperty("taskNumberId", actId * 100 + (++n));
            }
        }
        return sections;
    }

    private synchronized List<String> userSaps(JsonObject user) {
        List<String> saps = new ArrayList<>();
        for (JsonElement s : state.shopsOfUser(user)) saps.add(State.str(s.getAsJsonObject(), "sap"));
        return saps;
    }

    private JsonObject shopBySap(String sap) {
        for (JsonElement s : state.shopsByType(null, List.of())) {
            if (sap.equals(State.str(s.getAsJsonObject(), "sap"))) return s.getAsJsonObject();
        }
        return null;
    }

    private static Date day(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return new SimpleDateFormat("dd-MM-yyyy").parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException("date dd-MM-yyyy expected: " + s);
        }
    }

    private String userInfo(long id) {
        JsonObject u = state.userById(id);
        return u == null ? null : State.str(u, "lastName") + " " + State.str(u, "firstName") + ", "
                + State.str(u, "position");
    }

    private JsonObject listItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "uid", "shopSap", "createDate", "status", "existsInSap"}) o.add(k, a.get(k));
        JsonObject shop = shopBySap(State.str(a, "shopSap"));
        o.addProperty("shopAddress", shop == null ? "" : State.str(shop, "address"));
        return o;
    }

    /** statuses ("A, B"), createDateFrom/To (dd-MM-yyyy, inclusive), shopSap, page (from 0), size; newest first. */
    private synchronized Router.Resp actsPage(Router.Req r) {
        List<String> statuses = new ArrayList<>();
        for (String s : r.qAll("statuses")) statuses.add(s.trim());
        Date from = day(r.q("createDateFrom"));
        Date to = day(r.q("createDateTo"));
        String sap = r.q("shopSap");
        List<String> saps = userSaps(r.user);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : acts.values()) {
            String actSap = State.str(a, "shopSap");
            Date created = day(State.str(a, "createDate"));
            if (!saps.contains(actSap)) continue;
            if (!statuses.isEmpty() && !statuses.contains(State.str(a, "status"))) continue;
            if (sap != null && !sap.isEmpty() && !actSap.equalsIgnoreCase(sap.trim())) continue;
            if (from != null && created.before(from)) continue;
            if (to != null && created.after(to)) continue;
            found.add(a);
        }
        found.sort((x, y) -> day(State.str(y, "createDate")).compareTo(day(State.str(x, "createDate"))));
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        int size = r.q("size") == null ? 20 : Integer.parseInt(r.q("size"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) out.add(listItem(found.get(i)));
        return Router.ok(out)
                .header("x-page-number", String.valueOf(page))
                .header("x-page-size", String.valueOf(size))
                .header("x-total-count", String.valueOf(found.size()))
                .header("x-total-pages", String.valueOf((found.size() + size - 1) / size));
    }

    private JsonObject header(JsonObject shop, JsonObject a, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("shopAddress", State.str(shop, "address"));
        o.addProperty("shopSap", State.str(shop, "sap"));
        o.add("openPlanDate", a == null ? JsonNull.INSTANCE : a.get("openPlanDate"));
        o.add("openFactDate", a == null || !a.has("openFactDate") ? JsonNull.INSTANCE : a.get("openFactDate"));
        o.addProperty("name", State.str(actTemplate, "name") + " " + State.str(shop, "sap"));
        o.addProperty("executorInfo", userInfo(a == null ? user.get("id").getAsLong() : a.get("executorId").getAsLong()));
        JsonObject director = state.userById(shop.get("directorId").getAsLong());
        o.addProperty("accepterInfo", director == null ? null : userInfo(director.get("id").getAsLong()));
        return o;
    }

    private synchronized Router.Resp actFullInfo(Router.Req r) {
        JsonObject a = acts.get(r.match.group(1));
        if (a == null || !userSaps(r.user).contains(State.str(a, "shopSap"))) {
            return Router.error(404, "ActNotFound", "no act " + r.match.group(1));
        }
        JsonObject o = header(shopBySap(State.str(a, "shopSap")), a, r.user);
        o.add("id", a.get("id"));
        o.add("uid", a.get("uid"));
        o.add("actCreateDate", a.get("createDate"));
        JsonObject results = a.getAsJsonObject("results");
        JsonArray sections = new JsonArray();
        for (JsonElement se : a.getAsJsonArray("sections")) {
            JsonObject s = se.getAsJsonObject();
            JsonObject so = new JsonObject();
            so.add("sectionTaskId", s.get("sectionTaskId"));
            so.add("sectionTaskName", s.get("sectionTaskName"));
            JsonArray tasks = new JsonArray();
            for (JsonElement te : s.getAsJsonArray("tasks")) {
                JsonObject t = te.getAsJsonObject();
                JsonObject res = results.has(State.str(t, "taskId")) ? results.getAsJsonObject(State.str(t, "taskId")) : null;
                JsonObject to = new JsonObject();
                to.add("taskId", t.get("taskId"));
                to.add("numberTaskId", t.get("numberTaskId"));
                to.add("taskName", t.get("taskName"));
                to.add("standart", t.get("standart"));
                to.add("deadline", a.get("openPlanDate"));
                to.add("inspectationDate", res == null ? JsonNull.INSTANCE : res.get("inspectionDate"));
                to.add("fact", res == null ? JsonNull.INSTANCE : res.get("fact"));
                to.add("variation", res == null ? JsonNull.INSTANCE
                        : new com.google.gson.JsonPrimitive(res.get("fact").getAsLong() - t.get("standart").getAsLong()));
                to.add("comment", res == null ? JsonNull.INSTANCE : res.get("comment"));
                JsonArray photos = new JsonArray();
                List<byte[]> stored = actPhotos.get(State.str(a, "uid") + "/" + t.get("taskNumberId").getAsLong());
                for (int i = 0; stored != null && i < stored.size(); i++) {
                    photos.add(r.baseUrl + "/files/acts/" + State.str(a, "uid") + "/" + t.get("taskNumberId").getAsLong()
                            + "/" + i + ".jpg");
                }
                to.addProperty("hasPhoto", photos.size() > 0);
                to.add("photos", photos);
                tasks.add(to);
            }
            so.add("tasks", tasks);
            sections.add(so);
        }
        o.add("sections", sections);
        return Router.ok(o);
    }

    /** An act still open for the shop (an unsent one too, unless sentOnly), or null. */
    private JsonObject openAct(String sap, boolean sentOnly) {
        for (JsonObject a : acts.values()) {
            String status = State.str(a, "status");
            if (sap.equals(State.str(a, "shopSap")) && !CLOSED_ACT.contains(status)
                    && !(sentOnly && "NOT_SENT".equals(status))) return a;
        }
        return null;
    }

    private static Router.Resp actExists(JsonObject a) {
        String text = "Акт " + State.str(a, "uid") + " для магазина " + State.str(a, "shopSap") + " уже создан";
        return Router.error(409, "ActAlreadyExists", text).header("x-error-text",
                java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * The shop's act header: 400 for an unknown SAP code, 409 when the shop has a sent act still open (an
     * unsent one is the act being filled: its sending asks this too, for the shop's address).
     */
    private synchronized Router.Resp actPreview(Router.Req r) {
        String sap = r.q("sap") == null ? "" : r.q("sap").trim();
        JsonObject shop = shopBySap(sap);
        if (shop == null) return Router.error(400, "ShopNotFound", "no shop " + sap);
        JsonObject open = openAct(sap, true);
        if (open != null) return actExists(open);
        return Router.ok(header(shop, openAct(sap, false), r.user));
    }

    private static JsonObject template(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("uid", a.get("uid"));
        o.addProperty("name", "Акт " + State.str(a, "shopSap"));
        o.add("sections", a.get("sections"));
        return o;
    }

    /** Creates an unsent act for the shop and answers its template. */
    private synchronized Router.Resp createAct(Router.Req r) {
        String sap = r.match.group(1).trim();
        JsonObject shop = shopBySap(sap);
        if (shop == null) return Router.error(400, "ShopNotFound", "no shop " + sap);
        JsonObject open = openAct(sap, false);
        if (open != null) return actExists(open);
        long id = nextActId++;
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("uid", "act-" + id);
        a.addProperty("shopSap", State.str(shop, "sap"));
        a.addProperty("createDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        a.addProperty("status", "NOT_SENT");
        a.addProperty("existsInSap", false);
        a.add("openPlanDate", JsonNull.INSTANCE);
        a.add("openFactDate", JsonNull.INSTANCE);
        a.add("executorId", r.user.get("id"));
        a.add("results", new JsonObject());
        a.add("sections", numbered(id));
        acts.put(State.str(a, "uid"), a);
        return Router.ok(template(a));
    }

    /** The template of an act not sent yet (an unsent act resumed on this device). */
    private synchronized Router.Resp downloadAct(Router.Req r) {
        JsonObject a = acts.get(r.match.group(1));
        if (a == null) return Router.error(404, "ActNotFound", "no act " + r.match.group(1));
        if (!"NOT_SENT".equals(State.str(a, "status"))) return actExists(a);
        return Router.ok(template(a));
    }

    private JsonObject taskByNumber(JsonObject a, long taskNumberId) {
        for (JsonElement s : a.getAsJsonArray("sections")) {
            for (JsonElement t : s.getAsJsonObject().getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("taskNumberId").getAsLong() == taskNumberId) return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** Multipart "photos" parts for one task of an unsent act. */
    private synchronized Router.Resp actTaskPhotos(Router.Req r) {
        JsonObject a = acts.get(r.match.group(1));
        long number = r.pathLong(2);
        if (a == null || taskByNumber(a, number) == null) return Router.error(404, "ActNotFound", "no act task " + number);
        if (!"NOT_SENT".equals(State.str(a, "status"))) return Router.error(400, "ActAlreadySent", "act already sent");
        List<byte[]> list = actPhotos.computeIfAbsent(State.str(a, "uid") + "/" + number, k -> new ArrayList<>());
        for (Map.Entry<String, Router.Part> p : Multipart.all(r.header("Content-Type"), r.body)) {
            if ("photos".equals(p.getKey())) list.add(p.getValue().data);
        }
        return Router.empty(200);
    }

    /** Body [TaskUpload]: every task of the act gets its result; the act becomes SAVED. */
    private synchronized Router.Resp finishAct(Router.Req r) {
        JsonObject a = acts.get(r.match.group(1));
        if (a == null) return Router.error(404, "ActNotFound", "no act " + r.match.group(1));
        if (!"NOT_SENT".equals(State.str(a, "status"))) return Router.error(400, "ActAlreadySent", "act already sent");
        JsonObject results = new JsonObject();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            JsonObject t = taskByNumber(a, u.get("taskNumberId").getAsLong());
            if (t == null) return Router.error(400, "TaskNotFound", "no task " + u.get("taskNumberId"));
            JsonObject res = new JsonObject();
            for (String k : new String[]{"fact", "comment", "inspectionDate", "dpAccept"}) res.add(k, u.get(k));
            results.add(State.str(t, "taskId"), res);
        }
        int total = 0;
        for (JsonElement s : a.getAsJsonArray("sections")) total += s.getAsJsonObject().getAsJsonArray("tasks").size();
        if (results.size() != total) return Router.error(400, "ActIncomplete", "results for " + results.size() + " of " + total + " tasks");
        a.add("results", results);
        a.addProperty("status", "SAVED");
        return Router.empty(200);
    }

    private synchronized Router.Resp actPhotoFile(Router.Req r) {
        List<byte[]> list = actPhotos.get(r.match.group(1) + "/" + r.match.group(2));
        int i = Integer.parseInt(r.match.group(3));
        return list == null || i >= list.size() ? Router.error(404, "not_found", "no photo")
                : new Router.Resp(200, "image/jpeg", list.get(i));
    }


    // ------------------------------------------------------------------ acceptance of goods

    private JsonObject order(Router.Req r) {
        String number = r.q("number");
        return number == null ? null : orders.get(number);
    }

    private static Router.Resp noOrder(Router.Req r) {
        return Router.error(404, "OrderNotFound", "no order " + r.q("number"));
    }

    /** The next-order date travels as a day (dd-MM-yyyy, as the acts' dates do): the day of the held timestamp. */
    private static String orderDay(String timestamp) {
        return java.time.OffsetDateTime.parse(timestamp, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Body [number] -> {number: status} for the orders the server knows. */
    private synchronized Router.Resp orderStatuses(Router.Req r) {
        JsonObject out = new JsonObject();
        for (JsonElement n : r.json().getAsJsonArray()) {
            JsonObject o = orders.get(n.getAsString());
            if (o != null) out.add(n.getAsString(), o.get("status"));
        }
        return Router.ok(out);
    }

    /** The shop's orders (SimpleOrderResponse), newest first; searchLike matches number, invoice or provider. */
    private synchronized Router.Resp ordersOfShop(Router.Req r) {
        String sap = r.q("sap");
        String like = r.q("searchLike") == null ? "" : r.q("searchLike").trim().toLowerCase();
        int page = Integer.parseInt(r.q("page"));
        int size = Integer.parseInt(r.q("size"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!State.str(o, "sap").equals(sap)) continue;
            String text = (State.str(o, "number") + " " + State.str(o, "invoiceNumber") + " " + State.str(o, "providerCode")).toLowerCase();
            if (!like.isEmpty() && !text.contains(like)) continue;
            found.add(o);
        }
        found.sort((x, y) -> State.str(y, "orderDate").compareTo(State.str(x, "orderDate")));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            JsonObject o = found.get(i);
            JsonObject s = new JsonObject();
            for (String k : new String[]{"number", "invoiceNumber", "providerCode", "status"}) s.add(k, o.get(k));
            s.addProperty("nextOrderDate", orderDay(State.str(o, "nextOrderDate")));
            s.addProperty("localcodeCount", o.getAsJsonArray("goods").size());
            out.add(s);
        }
        return Router.ok(out);
    }

    /** The goods of an order before acceptance (SimpleGoodResponse: name, localcode, count). */
    private synchronized Router.Resp orderGoods(Router.Req r) {
        JsonObject o = order(r);
        if (o == null) return noOrder(r);
        JsonArray out = new JsonArray();
        for (JsonElement g : o.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("name", good.get("name"));
            s.add("localcode", good.get("localcode"));
            s.add("count", good.get("quantity"));
            out.add(s);
        }
        return Router.ok(out);
    }

    private static String base64(String code) {
        return java.util.Base64.getEncoder().encodeToString(code.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** FullOrderResponse: box and item DataMatrix codes travel base64-encoded. */
    private static JsonObject full(JsonObject o) {
        JsonObject f = new JsonObject();
        for (String k : new String[]{"number", "invoiceNumber", "invoiceDate", "orderDate", "providerCode", "sap", "status"}) {
            f.add(k, o.get(k));
        }
        f.addProperty("nextOrderDate", orderDay(State.str(o, "nextOrderDate")));
        JsonArray goods = new JsonArray();
        for (JsonElement g : o.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            JsonObject fg = new JsonObject();
            for (String k : new String[]{"barcode", "groupId", "localcode", "name", "quantity"}) fg.add(k, good.get(k));
            JsonArray boxes = new JsonArray();
            for (JsonElement b : good.getAsJsonArray("boxes")) {
                JsonObject box = b.getAsJsonObject();
                JsonObject fb = new JsonObject();
                fb.add("id", box.get("id"));
                fb.addProperty("dataMatrix", base64(State.str(box, "dataMatrix")));
                fb.addProperty("hasInvalidItem", false);
                JsonArray items = new JsonArray();
                for (JsonElement i : box.getAsJsonArray("items")) items.add(base64(i.getAsString()));
                fb.add("itemDataMatrixes", items);
                boxes.add(fb);
            }
            fg.addProperty("boxCount", boxes.size());
            fg.add("boxes", boxes);
            goods.add(fg);
        }
        f.add("goods", goods);
        return f;
    }

    /** Starts the acceptance of a NEW order (it becomes IN_PROGRESS) and answers the whole order. */
    private synchronized Router.Resp startOrder(Router.Req r) {
        JsonObject o = order(r);
        if (o == null) return noOrder(r);
        if (!"NEW".equals(State.str(o, "status"))) return Router.error(409, "OrderAlreadyStarted", "order " + r.q("number") + " is " + State.str(o, "status"));
        o.addProperty("status", "IN_PROGRESS");
        return Router.ok(full(o));
    }

    /** The whole order once started (a restart on another device). */
    private synchronized Router.Resp fullOrder(Router.Req r) {
        JsonObject o = order(r);
        if (o == null) return noOrder(r);
        if (!"IN_PROGRESS".equals(State.str(o, "status"))) return Router.error(409, "OrderNotInProgress", "order is " + State.str(o, "status"));
        return Router.ok(full(o));
    }

    /** A closed order's invoice: per good, its boxes and the boxes accepted, and the good's status. */
    private synchronized Router.Resp invoice(Router.Req r) {
        JsonObject o = order(r);
        if (o == null) return noOrder(r);
        if (!"CLOSED".equals(State.str(o, "status"))) return Router.error(409, "OrderNotClosed", "order is " + State.str(o, "status"));
        JsonObject inv = new JsonObject();
        for (String k : new String[]{"number", "invoiceNumber", "providerCode", "status"}) inv.add(k, o.get(k));
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        if (o.has("finish")) {
            for (JsonElement g : o.getAsJsonObject("finish").getAsJsonArray("goods")) {
                sent.put(State.str(g.getAsJsonObject(), "localcode"), g.getAsJsonObject());
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement g : o.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            int boxes = good.getAsJsonArray("boxes").size();
            int accepted = 0;
            String status;
            JsonObject s = sent.get(State.str(good, "localcode"));
            if (s != null) {
                accepted = s.get("checkedBoxCount").getAsInt();
                status = State.str(s, "status");
            } else {
                for (JsonElement b : good.getAsJsonArray("boxes")) {
                    if (b.getAsJsonObject().has("accepted") && b.getAsJsonObject().get("accepted").getAsBoolean()) accepted++;
                }
                status = accepted == boxes ? "ACCEPTED" : accepted == 0 ? "REJECTED" : "PARTIALLY_ACCEPTED";
            }
            JsonObject ig = new JsonObject();
            ig.add("localcode", good.get("localcode"));
            ig.add("name", good.get("name"));
            ig.addProperty("boxCount", boxes);
            ig.addProperty("checkedBoxCount", accepted);
            ig.addProperty("status", status);
            goods.add(ig);
        }
        inv.add("goods", goods);
        return Router.ok(inv);
    }

    /** FinishAcceptanceRequest: every good of the order with a result for each of its boxes; the order closes. */
    private synchronized Router.Resp finishOrder(Router.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject o = orders.get(State.str(body, "number"));
        if (o == null) return Router.error(404, "OrderNotFound", "no order " + State.str(body, "number"));
        if (!"IN_PROGRESS".equals(State.str(o, "status"))) return Router.error(409, "OrderNotInProgress", "order is " + State.str(o, "status"));
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        for (JsonElement g : body.getAsJsonArray("goods")) sent.put(State.str(g.getAsJsonObject(), "localcode"), g.getAsJsonObject());
        for (JsonElement g : o.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            JsonObject s = sent.get(State.str(good, "localcode"));
            if (s == null) return Router.error(400, "GoodMissing", "no result for good " + State.str(good, "localcode"));
            java.util.Set<Long> ids = new java.util.HashSet<>();
            for (JsonElement b : s.getAsJsonArray("boxes")) ids.add(b.getAsJsonObject().get("id").getAsLong());
            for (JsonElement b : good.getAsJsonArray("boxes")) {
                if (!ids.contains(b.getAsJsonObject().get("id").getAsLong())) {
                    return Router.error(400, "BoxMissing", "no result for box " + b.getAsJsonObject().get("id"));
                }
            }
        }
        o.add("finish", body);
        o.addProperty("status", "CLOSED");
        return Router.empty(200);
    }

    /** An order as the stand-in now holds it (status, and the finish request once sent), or null. */
    static synchronized String orderState(String number) {
        JsonObject o = current.orders.get(number);
        return o == null ? null : o.toString();
    }

    // ------------------------------------------------------------------ for tests

    /** Back to the data file's state, so that each test starts from the same acts and orders. */
    static void reset() {
        current.load();
    }

    /** An act as the stand-in now holds it (status, results), or null. */
    static synchronized String act(String uid) {
        JsonObject a = current.acts.get(uid);
        return a == null ? null : a.toString();
    }

    /** Uids of the acts of a shop, oldest first. */
    static String actsOfShop(String sap) {
        List<String> out = new ArrayList<>();
        synchronized (current) {
            for (JsonObject a : current.acts.values()) if (sap.equals(State.str(a, "shopSap"))) out.add(State.str(a, "uid"));
        }
        return String.join(",", out);
    }

    /** Number of photos posted for a task of an act. */
    static int actPhotoCount(String uid, long taskNumberId) {
        synchronized (current) {
            List<byte[]> list = current.actPhotos.get(uid + "/" + taskNumberId);
            return list == null ? 0 : list.size();
        }
    }

    /** All parts of a multipart body in order (the shared reader keeps one per name). */
    static final class Multipart {
        static List<Map.Entry<String, Router.Part>> all(String contentType, byte[] body) {
            List<Map.Entry<String, Router.Part>> out = new ArrayList<>();
            java.util.regex.Matcher bm = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?")
                    .matcher(contentType == null ? "" : contentType);
            if (!bm.find()) throw new IllegalArgumentException("multipart boundary missing");
            String delim = "--" + bm.group(1);
            String all = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(delim))) {
                if (chunk.isEmpty() || chunk.startsWith("--")) continue;
                // Each chunk is "\r\n" + headers + "\r\n\r\n" + data + "\r\n".
                String c = chunk.startsWith("\r\n") ? chunk.substring(2) : chunk;
                if (c.endsWith("\r\n")) c = c.substring(0, c.length() - 2);
                int headerEnd = c.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                byte[] whole = (c.substring(0, headerEnd) + "\r\n\r\n" + c.substring(headerEnd + 4) + "\r\n" + delim + "--")
                        .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                String single = "--" + bm.group(1) + "\r\n";
                byte[] one = concat(single.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), whole);
                for (Map.Entry<String, Router.Part> e : Router.Multipart.parse(contentType, one).entrySet()) out.add(e);
            }
            return out;
        }

        private static byte[] concat(byte[] a, byte[] b) {
            byte[] out = new byte[a.length + b.length];
            System.arraycopy(a, 0, out, 0, a.length);
            System.arraycopy(b, 0, out, a.length, b.length);
            return out;
        }
    }
}
