/*
 * Stand-in backend, writing off goods, expiration dates, unsold goods, ordering, online orders, loyalty transactions: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

final class GoodsStub {

    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    private static final DateTimeFormatter SAP_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The stand-in's one instance, for the tests' read-only look at what was stored. */
    static volatile GoodsStub current;

    private final State state;
    private final JsonObject data;
    /** Goods orders sent (POST api/goods/order), as stored. */
    final JsonArray orders = new JsonArray();
    /** Write-offs SAP booked (ZIFG_WORK_FM_SPISANIE), as received. */
    final JsonArray writeOffs = new JsonArray();
    /** Loyalty-card report requests, as received. */
    final JsonArray transactionRequests = new JsonArray();

    GoodsStub(State state) {
        this.state = state;
        this.data = State.data("goods.json");
        current = this;
    }

    void routes(Router r) {
        // Goods ordering.
        r.auth("GET", "/api/goods/order/provider/all", req -> ok(suppliers(req.q("sap"))));
        r.auth("GET", "/api/goods/order/provider/goods", req -> ok(orderGoods(req.q("sap"), req.q("template"))));
        r.auth("POST", "/api/goods/order", req -> createOrder(req.json().getAsJsonObject()));

        // Online orders (pickup): the CRM's base URL for the user, then the CRM gateway calls, each
        // of which must carry that URL in x-origin-base-url.
        r.auth("GET", "/api/orgstruct/shops/country/baseurl/(\\d+)", this::crmBaseUrl);
        r.auth("GET", "/api/gateway/crm/v1/orders/readylist/([^/]+)", req -> crm(req, () -> readyList(req)));
        r.auth("GET", "/api/gateway/crm/v1/orders/view-fpa/([^/]+)", req -> crm(req, () -> viewOrder(req.match.group(1))));
        r.auth("POST", "/api/gateway/crm/v1/confirmation-codes/([^/]+)/send-code", req -> crm(req, () -> sendCode(req.match.group(1))));
        // Writing off goods: the catalog, write-off reasons, SAP's write-off function.
        r.auth("GET", "/api/goods/search", this::searchGoods);
        r.auth("GET", "/api/goods/info", this::goodsInfo);
        r.auth("GET", "/api/goods/barcode/([^/]+)/localcode", this::localCodeByBarcode);
        r.auth("GET", "/api/goods/writeoff/reasons", req -> ok(writeOffReasons()));
        r.auth("POST", "/api/integration/rfc", req -> rfc(req.json().getAsJsonObject()));

        // Loyalty-card transactions report.
        r.auth("POST", "/api/reports/cardNonStop", req -> ok(cardTransactions(req.json().getAsJsonObject())));
        r.auth("GET", "/api/gateway/crm/v1/confirmation-codes/([^/]+)/check-code", req -> crm(req, () -> checkCode(req.match.group(1), req.q("code"))));
    }

    /** What the tests read: the stored state of one kind, as JSON text. */
    static synchronized String stored(String kind) {
        GoodsStub s = current;
        if (s == null) return "null";
        switch (kind) {
            case "orders": return s.orders.toString();
            case "writeOffs": return s.writeOffs.toString();
            case "transactionRequests": return s.transactionRequests.toString();
            case "onlineOrders": return s.data.getAsJsonArray("onlineOrders").toString();
            default: throw new IllegalArgumentException(kind);
        }
    }

    // ------------------------------------------------------------------ goods ordering

    private JsonArray suppliersOf(String sap) {
        JsonObject all = data.getAsJsonObject("orderSuppliers");
        return sap != null && all.has(sap) ? all.getAsJsonArray(sap) : new JsonArray();
    }

    /** The store's suppliers, their order dates and delivery dates counted from today. */
    private JsonArray suppliers(String sap) {
        JsonArray out = new JsonArray();
        for (JsonElement e : suppliersOf(sap)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[] {"name", "template", "providerCode", "orderTimeFrom", "orderTimeTo"}) {
                o.add(k, s.get(k));
            }
            o.addProperty("orderDate", sapDate(s.get("orderDayOffset").getAsInt()));
            o.addProperty("deliveryDate", sapDate(s.get("deliveryDayOffset").getAsInt()));
            o.addProperty("nextDeliveryDate", sapDate(s.get("nextDeliveryDayOffset").getAsInt()));
            out.add(o);
        }
        return out;
    }

    private static String sapDate(int offsetDays) {
        return LocalDate.now(ZONE).plusDays(offsetDays).format(SAP_DATE);
    }

    private boolean supplies(String sap, String template) {
        for (JsonElement e : suppliersOf(sap)) {
            if (e.getAsJsonObject().get("template").getAsString().equals(template)) return true;
        }
        return false;
    }

    private JsonArray templateGoods(String template) {
        JsonObject all = data.getAsJsonObject("orderGoods");
        return template != null && all.has(template) ? all.getAsJsonArray(template) : new JsonArray();
    }

    /** The goods of the template as this store sees them (its own leftover); none if the store has no such supplier. */
    private JsonArray orderGoods(String sap, String template) {
        JsonArray out = new JsonArray();
        if (!supplies(sap, template)) return out;
        for (JsonElement e : templateGoods(template)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("mandt", "100");
            for (String k : new String[] {"localcode", "comment", "count", "quantity", "avgSells"}) {
                o.add(k, g.get(k));
            }
            JsonObject leftover = g.getAsJsonObject("leftover");
            o.addProperty("leftover", leftover.has(sap) ? leftover.get(sap).getAsString() : "0");
            out.add(o);
        }
        return out;
    }

    /**
     * SAP's answer to an order: each line must be a good of the template and at most its maximum box
     * count; a valid order is stored and numbered. The message comes Base64-encoded, as SAP's does.
     */
    private synchronized Router.Resp createOrder(JsonObject body) {
        String sap = State.str(body, "sap");
        String template = State.str(body, "template");
        if (!supplies(sap, template)) {
            return orderAnswer(false, "Поставщик " + template + " не поставляет в магазин " + sap);
        }
        JsonArray lines = body.getAsJsonArray("goods");
        if (lines == null || lines.size() == 0) {
            return orderAnswer(false, "Заказ без позиций");
        }
        double boxes = 0;
        for (JsonElement le : lines) {
            JsonObject line = le.getAsJsonObject();
            String code = State.str(line, "localcode");
            JsonObject good = null;
            for (JsonElement ge : templateGoods(template)) {
                if (ge.getAsJsonObject().get("localcode").getAsString().equals(code)) good = ge.getAsJsonObject();
            }
            if (good == null) {
                return orderAnswer(false, "Товар " + code + " не у поставщика " + template);
            }
            double count = line.get("boxCount").getAsDouble();
            if (count > good.get("count").getAsInt()) {
                return orderAnswer(false, "Товар " + code + ": больше " + good.get("count").getAsInt() + " коробок");
            }
            boxes += count;
        }
        long number = 4500000001L + orders.size();
        JsonObject order = body.deepCopy();
        order.addProperty("number", number);
        orders.add(order);
        return orderAnswer(true, "Заказ " + number + " создан: позиций " + lines.size() + ", коробок " + (long) boxes);
    }

    private static Router.Resp orderAnswer(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("messageBs64", Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)));
        return ok(o);
    }

    // ------------------------------------------------------------------ online orders

    private String crmUrlOf(JsonObject user) {
        JsonObject urls = data.getAsJsonObject("crmBaseUrls");
        String country = State.str(user, "country");
        return country != null && urls.has(country) ? urls.get(country).getAsString() : null;
    }

    /** The CRM of the user's country. */
    private Router.Resp crmBaseUrl(Router.Req req) {
        JsonObject user = state.userById(req.pathLong(1));
        if (user == null) return error(404, "not_found", "no user " + req.match.group(1));
        JsonObject o = new JsonObject();
        o.addProperty("baseUrl", crmUrlOf(user));
        return ok(o);
    }

    /** The gateway passes a CRM call on only with the signed-in user's CRM in x-origin-base-url. */
    private Router.Resp crm(Router.Req req, java.util.concurrent.Callable<Router.Resp> call) throws Exception {
        String origin = req.header("x-origin-base-url");
        String expected = crmUrlOf(req.user);
        if (expected == null || !expected.equals(origin)) {
            return crmError(400, "Неизвестный CRM: " + origin, 400);
        }
        synchronized (this) {
            return call.call();
        }
    }

    private static Router.Resp crmError(int status, String message, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("code", code);
        return Router.json(status, o);
    }

    private JsonObject onlineOrder(String id) {
        for (JsonElement e : data.getAsJsonArray("onlineOrders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The store's orders ready for pickup, newest first; search matches the order number, the
     * customer's name (any case) or the phone's digits; offset and limit page the list.
     */
    private Router.Resp readyList(Router.Req req) {
        String sap = req.match.group(1);
        String search = req.q("search");
        String term = search == null ? "" : search.trim().toLowerCase();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("onlineOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!sap.equals(State.str(o, "sap")) || !"READY".equals(State.str(o, "status"))) continue;
            String name = State.str(o, "name");
            String phoneDigits = State.str(o, "phone").replaceAll("\\D", "");
            if (!term.isEmpty() && !o.get("id").getAsString().contains(term)
                    && !(name != null && name.toLowerCase().contains(term))
                    && !(term.matches("\\d+") && phoneDigits.contains(term))) continue;
            found.add(o);
        }
        found.sort((a, b) -> State.str(b, "dateCreate").compareTo(State.str(a, "dateCreate")));
        int offset = req.q("offset") == null ? 0 : Integer.parseInt(req.q("offset"));
        int limit = req.q("limit") == null ? found.size() : Integer.parseInt(req.q("limit"));
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            JsonObject o = found.get(i);
            JsonObject row = new JsonObject();
            row.add("orderId", o.get("id"));
            row.add("name", o.get("name"));
            row.add("phone", o.get("phone"));
            row.add("dateCreate", o.get("dateCreate"));
            row.addProperty("sum", sum(o));
            out.add(row);
        }
        return ok(out);
    }

    private static double sum(JsonObject order) {
        double sum = 0;
        for (JsonElement pe : order.getAsJsonArray("orderProducts")) {
            JsonObject p = pe.getAsJsonObject();
            sum += p.get("productPrice").getAsDouble() * p.get("skuQuantityFinished").getAsInt();
        }
        return Math.round(sum * 100) / 100.0;
    }

    private Router.Resp viewOrder(String id) {
        JsonObject o = onlineOrder(id);
        if (o == null) return crmError(404, "Заказ " + id + " не найден", 404);
        JsonObject view = new JsonObject();
        for (String k : new String[] {"id", "dateCreate", "name", "phone", "commentClient", "orderProducts"}) {
            view.add(k, o.get(k));
        }
        view.addProperty("totalProductPrice", sum(o));
        return ok(view);
    }

    /** A new confirmation code for a ready order (sent to the customer's phone); the old one stops working. */
    private Router.Resp sendCode(String id) {
        JsonObject o = onlineOrder(id);
        if (o == null) return crmError(404, "Заказ " + id + " не найден", 404);
        if (!"READY".equals(State.str(o, "status"))) return crmError(409, "Заказ " + id + " уже выдан", 409);
        int sent = o.has("codesSent") ? o.get("codesSent").getAsInt() + 1 : 1;
        o.addProperty("codesSent", sent);
        int old = Integer.parseInt(o.get("code").getAsString());
        o.addProperty("code", String.format("%04d", (old * 7 + 1234) % 10000));
        return Router.empty(200);
    }

    /** The customer's code hands a ready order over: it leaves the pickup list. */
    private Router.Resp checkCode(String id, String code) {
        JsonObject o = onlineOrder(id);
        if (o == null) return crmError(404, "Заказ " + id + " не найден", 404);
        if (!"READY".equals(State.str(o, "status"))) return crmError(409, "Заказ " + id + " уже выдан", 409);
        if (code == null || !code.equals(o.get("code").getAsString())) return crmError(400, "Неверный код", 1);
        o.addProperty("status", "ISSUED");
        return Router.empty(200);
    }

    // ------------------------------------------------------------------ loyalty-card transactions

    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * The report: transactions matching every given criterion (card, transaction, buyer, shop
     * exactly; buyer and store names as any-case parts; the period by day, both ends included),
     * ordered by date (newest first unless desc is false), then start and limit page it.
     */
    private synchronized JsonArray cardTransactions(JsonObject f) {
        transactionRequests.add(f.deepCopy());
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        LocalDate from = State.str(f, "dateFrom") == null ? null : LocalDate.parse(State.str(f, "dateFrom"), FILTER_DATE);
        LocalDate to = State.str(f, "dateTo") == null ? null : LocalDate.parse(State.str(f, "dateTo"), FILTER_DATE);
        for (JsonElement e : data.getAsJsonArray("cardTransactions")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate day = LocalDate.now(ZONE).plusDays(t.get("dayOffset").getAsInt());
            if (!same(f, t, "cardNum") || !same(f, t, "transactionId") || !same(f, t, "buyerId") || !same(f, t, "shopId")
                    || !part(f, t, "buyerName") || !part(f, t, "storeName")
                    || (from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            JsonObject out = t.deepCopy();
            out.remove("dayOffset");
            out.remove("time");
            out.addProperty("date", day + " " + State.str(t, "time"));
            out.addProperty("dateCommit", day + " " + State.str(t, "time"));
            found.add(out);
        }
        boolean desc = !f.has("desc") || f.get("desc").getAsBoolean();
        found.sort((a, b) -> desc ? State.str(b, "date").compareTo(State.str(a, "date"))
                : State.str(a, "date").compareTo(State.str(b, "date")));
        int start = f.has("start") ? f.get("start").getAsInt() : 0;
        int limit = f.has("limit") ? f.get("limit").getAsInt() : found.size();
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + limit); i++) page.add(found.get(i));
        return page;
    }

    private static boolean same(JsonObject filter, JsonObject t, String key) {
        String want = State.str(filter, key);
        return want == null || want.equals(State.str(t, key));
    }

    private static boolean part(JsonObject filter, JsonObject t, String key) {
        String want = State.str(filter, key);
        return want == null || State.str(t, key).toLowerCase().contains(want.toLowerCase());
    }

    // ------------------------------------------------------------------ writing off goods

    private JsonObject catalogGood(String localCode) {
        if (localCode == null) return null;
        String code = localCode.replaceFirst("^0+", "");
        for (JsonElement e : data.getAsJsonArray("catalog")) {
            if (e.getAsJsonObject().get("localcode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The 18-digit material number of a 7-digit local code, as the goods services give it. */
    private static String materialNumber(JsonObject good) {
        return "00000000000" + good.get("localcode").getAsString();
    }

    private static int leftover(JsonObject good, String sap) {
        JsonObject l = good.getAsJsonObject("leftover");
        return sap != null && l.has(sap) ? l.get(sap).getAsInt() : 0;
    }

    /** Goods whose name or local code holds the text, paged; x-total-count gives all matches. */
    private Router.Resp searchGoods(Router.Req req) {
        String term = req.q("search") == null ? "" : req.q("search").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("catalog")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("name").getAsString().toLowerCase().contains(term) || g.get("localcode").getAsString().contains(term)) {
                JsonObject o = new JsonObject();
                o.add("name", g.get("name"));
                o.addProperty("localcode", materialNumber(g));
                found.add(o);
            }
        }
        if (found.isEmpty()) return null; // goods of other parts' data
        int page = req.q("page") == null ? 0 : Integer.parseInt(req.q("page"));
        int size = req.q("size") == null ? found.size() : Integer.parseInt(req.q("size"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) out.add(found.get(i));
        return ok(out).header("x-total-count", String.valueOf(found.size()));
    }

    /** A good by local code or barcode, with the store's leftover. */
    private Router.Resp goodsInfo(Router.Req req) {
        String sap = req.q("sap");
        String code = req.q("code");
        JsonObject good = "BARCODE".equals(req.q("codeType")) ? byBarcode(code) : catalogGood(code);
        if (good == null) return null; // goods of other parts' data
        JsonObject o = new JsonObject();
        for (String k : new String[] {"name", "price", "quantity", "storageConditions", "country"}) {
            o.add(k, good.get(k));
        }
        o.addProperty("localcode", materialNumber(good));
        o.addProperty("leftover", leftover(good, sap));
        return ok(o);
    }

    private JsonObject byBarcode(String barcode) {
        for (JsonElement e : data.getAsJsonArray("catalog")) {
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("barcodes")) {
                if (b.getAsString().equals(barcode)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The local code of a barcode, as plain text. */
    private Router.Resp localCodeByBarcode(Router.Req req) {
        JsonObject good = byBarcode(req.match.group(1));
        if (good == null) return null; // goods of other parts' data
        return new Router.Resp(200, "text/plain; charset=utf-8",
                materialNumber(good).getBytes(StandardCharsets.UTF_8));
    }

    /** The reasons, by their order. */
    private JsonArray writeOffReasons() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("writeOffReasons")) list.add(e.getAsJsonObject());
        list.sort(java.util.Comparator.comparingInt(o -> o.get("order").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private boolean isReason(int id) {
        for (JsonElement e : data.getAsJsonArray("writeOffReasons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return true;
        }
        return false;
    }

    /**
     * SAP's RFC gateway, for the write-off function: every position needs a known good, a known
     * reason and at most the store's leftover; then the write-off is booked and the leftovers go
     * down. Otherwise EV_RESULT stays empty and ET_ERROR names each bad position.
     */
    private synchronized Router.Resp rfc(JsonObject body) {
        String function = State.str(body, "functionName");
        if (!"ZIFG_WORK_FM_SPISANIE".equals(function)) {
            return rfcAnswer("", null, new JsonArray(), "Функция " + function + " не поддерживается");
        }
        String sap = State.str(body.getAsJsonObject("inParams"), "IV_WERKS");
        JsonArray positions = new JsonArray();
        for (JsonElement t : body.getAsJsonArray("tableInParams")) {
            if ("IT_POS".equals(State.str(t.getAsJsonObject(), "name"))) positions = t.getAsJsonObject().getAsJsonArray("values");
        }
        JsonArray errors = new JsonArray();
        for (JsonElement pe : positions) {
            JsonObject p = pe.getAsJsonObject();
            String code = State.str(p, "MATNR");
            int count = p.get("MENGE").getAsInt();
            JsonObject good = catalogGood(code);
            String text = null;
            if (good == null) text = "Материал не найден";
            else if (!isReason(p.get("MBGRBEW").getAsInt())) text = "Неизвестная причина списания";
            else if (count <= 0) text = "Количество должно быть больше нуля";
            else if (count > leftover(good, sap)) text = "Остаток " + leftover(good, sap) + " шт., меньше списываемого";
            if (text != null) {
                JsonObject err = new JsonObject();
                err.addProperty("LK", code == null ? null : code.replaceFirst("^0+", ""));
                err.addProperty("TEXT_ERROR", text);
                errors.add(err);
            }
        }
        if (positions.size() == 0) return rfcAnswer("", "Нет позиций для списания", errors, null);
        if (errors.size() > 0) return rfcAnswer("", "Списание не проведено: ошибок " + errors.size(), errors, null);
        int units = 0;
        for (JsonElement pe : positions) {
            JsonObject p = pe.getAsJsonObject();
            JsonObject good = catalogGood(State.str(p, "MATNR"));
            good.getAsJsonObject("leftover").addProperty(sap, leftover(good, sap) - p.get("MENGE").getAsInt());
            units += p.get("MENGE").getAsInt();
        }
        long number = 4900000001L + writeOffs.size();
        JsonObject booked = body.deepCopy();
        booked.addProperty("number", number);
        writeOffs.add(booked);
        return rfcAnswer("X", "Документ списания " + number + " создан: позиций " + positions.size() + ", штук " + units, errors, null);
    }

    private static Router.Resp rfcAnswer(String result, String message, JsonArray errors, String error) {
        JsonObject o = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("EV_MESSAGE", message);
        params.addProperty("EV_RESULT", result);
        o.add("params", params);
        JsonArray table = new JsonArray();
        JsonObject et = new JsonObject();
        et.addProperty("name", "ET_ERROR");
        et.add("values", errors);
        table.add(et);
        o.add("table", table);
        o.addProperty("error", error);
        return ok(o);
    }
}
