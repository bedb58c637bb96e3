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
    }

    /** What the tests read: the stored state of one kind, as JSON text. */
    static synchronized String stored(String kind) {
        GoodsStub s = current;
        if (s == null) return "null";
        switch (kind) {
            case "orders": return s.orders.toString();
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
}
