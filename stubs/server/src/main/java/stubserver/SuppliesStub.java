/*
 * Stand-in backend, supplies registration, inventory, recount: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 *
 * Supplies: SAP's RFC gateway (POST /api/integration/rfc) for the two supplies functions; the
 * gateway's other functions are left to the parts that own them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SuppliesStub {

    /** The last started server's supplies state, for test assertions (see {@link #acceptances()}). */
    private static SuppliesStub current;

    /** A server that is down, for tests: while set, inventory saves are answered 503. */
    public static volatile boolean inventorySavesDown;

    private final State state;
    /** plant (shop sap) -> deliveries still waiting for acceptance (rows of ET_VBELN_LIST). */
    private final Map<String, List<JsonObject>> deliveries = new LinkedHashMap<>();
    /** Accepted registrations: the RFC's input parameters plus its IT_VBELN rows. */
    private final List<JsonObject> acceptances = new ArrayList<>();
    /** The goods catalogue (localcode, name, barcodes, leftover by plant, price, quantity). */
    private final List<JsonObject> goods = new ArrayList<>();
    /** Recount task response id -> the goods last sent for it (GoodWithLeftoverResponse rows). */
    private final Map<Long, JsonArray> recountSent = new LinkedHashMap<>();
    /** Barcodes known without a local code (the lookup fails as the server's does: 500, x-error NullPointerException). */
    private final List<String> barcodesWithoutGood = new ArrayList<>();
    /** Inventory task response id -> its counted rows (localcode, boxCode, quantities, active, modifiedAt). */
    private final Map<Long, List<JsonObject>> inventory = new LinkedHashMap<>();

    SuppliesStub(State state) {
        this.state = state;
        JsonObject data = State.data("supplies.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("deliveries").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            deliveries.put(e.getKey(), rows);
        }
        data.getAsJsonArray("goods").forEach(g -> goods.add(g.getAsJsonObject()));
        data.getAsJsonArray("barcodesWithoutGood").forEach(b -> barcodesWithoutGood.add(b.getAsString()));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("inventory").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            inventory.put(Long.parseLong(e.getKey()), rows);
        }
        current = this;
    }

    void routes(Router r) {
        r.auth("POST", "/api/integration/rfc", this::rfc);
        // Shop by id (InventoryApi, recount's IRestApi: the shop's sap).
        r.auth("GET", "/api/orgstruct/shops/(\\d+)", req -> {
            JsonObject shop = state.shop(req.pathLong(1));
            return shop == null ? Router.error(404, "not_found", "no shop " + req.match.group(1))
                    : Router.ok(shop.deepCopy());
        });
        // Goods catalogue.
        r.auth("GET", "/api/goods/search", this::goodsSearch);
        r.auth("GET", "/api/goods/info", this::goodInfo);
        r.auth("GET", "/api/goods/barcode/([^/]+)/localcode", this::localCodeByBarcode);
        r.auth("GET", "/api/goods/localcode/([^/]+)/barcodes", this::barcodesByLocalCode);
        // Inventory preparation task: the counted goods of a task response.
        r.auth("GET", "/api/tasks-manual/inventory/(\\d+)", this::inventoryRows);
        r.auth("POST", "/api/tasks-manual/inventory", this::inventorySave);
        // Recount task: the counted goods sent to SAP when the task closes.
        r.auth("PUT", "/api/tasks-manual/goods/save", this::recountSave);
    }

    /** Inventory rows of a task response (JSON array text), for test assertions. */
    public static synchronized String inventory(long responseId) {
        JsonArray a = new JsonArray();
        synchronized (current) {
            current.inventory.getOrDefault(responseId, List.of()).forEach(o -> a.add(o.deepCopy()));
        }
        return a.toString();
    }

    // ------------------------------------------------------------------ recount

    /**
     * Body [GoodWithLeftoverResponse]: an empty list gives 400; a response already sent (closed)
     * gives 409; a good SAP does not know gives 403 (SAP did not accept the data); otherwise the
     * goods are kept per response and 200 is answered.
     */
    private synchronized Router.Resp recountSave(Router.Req r) {
        JsonElement b = r.json();
        if (!b.isJsonArray()) throw new IllegalArgumentException("array of GoodWithLeftoverResponse expected");
        JsonArray items = b.getAsJsonArray();
        if (items.size() == 0) return Router.error(400, "empty_list", "no goods to send");
        Map<Long, JsonArray> byResponse = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long responseId = item.get("responseId").getAsLong();
            if (recountSent.containsKey(responseId)) {
                return Router.error(409, "response_closed", "recount " + responseId + " is closed");
            }
            if (good(State.str(item, "localcode")) == null) {
                return Router.error(403, "sap_not_accept", "SAP does not know good " + State.str(item, "localcode"));
            }
            byResponse.computeIfAbsent(responseId, k -> new JsonArray()).add(item.deepCopy());
        }
        recountSent.putAll(byResponse);
        return Router.ok(new JsonObject());
    }

    /** The goods sent for a recount task response (JSON array text, "null" when none), for assertions. */
    public static synchronized String recountSent(long responseId) {
        synchronized (current) {
            return String.valueOf(current.recountSent.get(responseId));
        }
    }

    // ------------------------------------------------------------------ goods

    /** Codes compare without their leading zeros ("00000000000123456" is good 123456). */
    private static String code(String localCode) {
        String c = localCode == null ? "" : localCode.trim().replaceFirst("^0+", "");
        return c.isEmpty() ? "0" : c;
    }

    private synchronized JsonObject good(String localCode) {
        for (JsonObject g : goods) {
            if (code(State.str(g, "localcode")).equals(code(localCode))) return g;
        }
        return null;
    }

    /** search matches the name (any case) or the local code; page (from 0) and size page the matches. */
    private synchronized Router.Resp goodsSearch(Router.Req r) {
        String query = r.q("search") == null ? "" : r.q("search").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (State.str(g, "name").toLowerCase().contains(query) || State.str(g, "localcode").contains(query)) {
                found.add(g);
            }
        }
        if (found.isEmpty()) return null; // goods of other parts' data
        int size = r.q("size") == null ? found.size() : Integer.parseInt(r.q("size"));
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        JsonArray a = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            JsonObject g = found.get(i);
            JsonObject o = new JsonObject();
            o.add("name", g.get("name"));
            o.add("localcode", g.get("localcode"));
            o.add("quantity", g.get("quantity"));
            a.add(o);
        }
        return Router.ok(a);
    }

    /** codeType LOCAL: code is a local code; BARCODE: a barcode. The leftover is the plant's (sap). */
    private synchronized Router.Resp goodInfo(Router.Req r) {
        String code = r.q("code");
        JsonObject g = "BARCODE".equalsIgnoreCase(r.q("codeType")) ? goodByBarcode(code) : good(code);
        if (g == null) return null; // goods of other parts' data
        JsonObject o = new JsonObject();
        o.add("name", g.get("name"));
        o.add("localcode", g.get("localcode"));
        JsonObject leftovers = g.getAsJsonObject("leftover");
        String sap = r.q("sap");
        o.addProperty("leftover", sap != null && leftovers.has(sap) ? leftovers.get(sap).getAsLong() : 0L);
        o.add("price", g.get("price"));
        o.add("quantity", g.get("quantity"));
        o.add("storageConditions", JsonNull.INSTANCE);
        o.add("country", JsonNull.INSTANCE);
        return Router.ok(o);
    }

    private synchronized JsonObject goodByBarcode(String barcode) {
        for (JsonObject g : goods) {
            for (JsonElement b : g.getAsJsonArray("barcodes")) {
                if (b.getAsString().equals(barcode)) return g;
            }
        }
        return null;
    }

    /**
     * The local code of a barcode, as a JSON string; a barcode known without a local code gives 500
     * with x-error NullPointerException; an unknown barcode gives 404.
     */
    private Router.Resp localCodeByBarcode(Router.Req r) {
        if (barcodesWithoutGood.contains(r.match.group(1))) {
            return Router.error(500, "NullPointerException", "no local code for barcode " + r.match.group(1));
        }
        JsonObject g = goodByBarcode(r.match.group(1));
        return g == null ? null : Router.ok(g.get("localcode")); // null: goods of other parts' data
    }

    private Router.Resp barcodesByLocalCode(Router.Req r) {
        JsonObject g = good(r.match.group(1));
        return g == null ? Router.error(404, "not_found", "no good " + r.match.group(1))
                : Router.ok(g.getAsJsonArray("barcodes").deepCopy());
    }

    // ------------------------------------------------------------------ inventory

    /** The task response's rows (with the good's name), those of one good when localcode is given. */
    private synchronized Router.Resp inventoryRows(Router.Req r) {
        long responseId = r.pathLong(1);
        String localCode = r.q("localcode");
        JsonArray a = new JsonArray();
        for (JsonObject row : inventory.getOrDefault(responseId, List.of())) {
            if (localCode != null && !code(localCode).equals(code(State.str(row, "localcode")))) continue;
            JsonObject o = row.deepCopy();
            o.addProperty("responseId", responseId);
            JsonObject g = good(State.str(row, "localcode"));
            o.add("name", g == null ? JsonNull.INSTANCE : g.get("name"));
            a.add(o);
        }
        return Router.ok(a);
    }

    /**
     * Body [AddProductsInventoryBody]. The row of (responseId, localcode, boxCode): ADD adds the
     * quantities to it (a new row when there is none), UPDATE sets them and its active flag (a row
     * must exist). Quantities must not be negative; the good must exist.
     */
    private synchronized Router.Resp inventorySave(Router.Req r) {
        if (inventorySavesDown) return Router.error(503, "unavailable", "server unavailable");
        JsonElement b = r.json();
        if (!b.isJsonArray()) throw new IllegalArgumentException("array of AddProductsInventoryBody expected");
        for (JsonElement e : b.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String localCode = State.str(item, "localcode");
            if (good(localCode) == null) return Router.error(404, "not_found", "no good " + localCode);
            if (item.get("quantityInUtilityRoom").getAsLong() < 0 || item.get("quantityOnLandingStage").getAsLong() < 0) {
                return Router.error(400, "bad_request", "negative quantity");
            }
        }
        for (JsonElement e : b.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            long responseId = item.get("responseId").getAsLong();
            String localCode = State.str(item, "localcode");
            String box = State.str(item, "boxCode") == null ? "" : State.str(item, "boxCode");
            List<JsonObject> rows = inventory.computeIfAbsent(responseId, k -> new ArrayList<>());
            JsonObject row = rows.stream().filter(o -> code(State.str(o, "localcode")).equals(code(localCode))
                    && box.equals(State.str(o, "boxCode"))).findFirst().orElse(null);
            String action = State.str(item, "action");
            if ("UPDATE".equals(action)) {
                if (row == null) return Router.error(404, "not_found", "no inventory row " + localCode);
                row.add("quantityInUtilityRoom", item.get("quantityInUtilityRoom"));
                row.add("quantityOnLandingStage", item.get("quantityOnLandingStage"));
                row.add("active", item.get("active"));
            } else if ("ADD".equals(action)) {
                if (row == null || !row.get("active").getAsBoolean()) {
                    rows.remove(row);
                    row = new JsonObject();
                    row.addProperty("localcode", localCode);
                    row.addProperty("boxCode", box);
                    row.addProperty("quantityInUtilityRoom", 0L);
                    row.addProperty("quantityOnLandingStage", 0L);
                    rows.add(row);
                }
                row.addProperty("quantityInUtilityRoom", row.get("quantityInUtilityRoom").getAsLong()
                        + item.get("quantityInUtilityRoom").getAsLong());
                row.addProperty("quantityOnLandingStage", row.get("quantityOnLandingStage").getAsLong()
                        + item.get("quantityOnLandingStage").getAsLong());
                row.addProperty("active", true);
            } else {
                return Router.error(400, "bad_request", "unknown action " + action);
            }
            row.add("modifiedAt", item.get("modifiedAt"));
        }
        return Router.empty(200);
    }

    /** Accepted registrations so far (JSON array text), for test assertions. */
    public static synchronized String acceptances() {
        JsonArray a = new JsonArray();
        current.acceptances.forEach(o -> a.add(o.deepCopy()));
        return a.toString();
    }

    // ------------------------------------------------------------------ SAP RFC gateway

    /** Body {functionName, inParams, tableInParams, outParams, tableOutParams}; other functions: null. */
    private Router.Resp rfc(Router.Req r) {
        JsonElement b = r.json();
        if (!b.isJsonObject()) return null;
        JsonObject body = b.getAsJsonObject();
        String function = State.str(body, "functionName");
        if ("ZSS_FM_FPA_GET_VBELN_ON_WERKS".equals(function)) return Router.ok(suppliesOnPlant(body));
        if ("ZSS_FM_FPA_VBELN_ACCEPTANCE".equals(function)) return Router.ok(acceptance(body));
        return null;
    }

    /**
     * The deliveries waiting at the plant IV_WERKS, each row with the fields the request names in
     * tableOutParams.ET_VBELN_LIST. An unknown plant gives EV_MESSAGE and no rows.
     */
    private synchronized JsonObject suppliesOnPlant(JsonObject body) {
        JsonObject in = body.getAsJsonObject("inParams");
        String plant = in == null ? null : State.str(in, "IV_WERKS");
        JsonArray fields = body.has("tableOutParams")
                ? body.getAsJsonObject("tableOutParams").getAsJsonArray("ET_VBELN_LIST") : null;
        JsonArray rows = new JsonArray();
        String message = "";
        if (!plantKnown(plant)) {
            message = "Завод " + plant + " не найден";
        } else {
            for (JsonObject d : deliveries.getOrDefault(plant, List.of())) {
                JsonObject row = new JsonObject();
                if (fields == null) {
                    d.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                } else {
                    fields.forEach(f -> row.add(f.getAsString(), d.has(f.getAsString())
                            ? d.get(f.getAsString()) : JsonNull.INSTANCE));
                }
                rows.add(row);
            }
        }
        JsonObject table = new JsonObject();
        table.addProperty("name", "ET_VBELN_LIST");
        table.add("values", rows);
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject params = new JsonObject();
        params.addProperty("EV_MESSAGE", message);
        return answer(params, tables);
    }

    /**
     * Accepts the deliveries of IT_VBELN at plant IV_WERKS: each must be waiting there, one that
     * needs the simple electronic signature must carry LOGIN_SES, and the times must run in order
     * (in, unloading start, unloading end, out). Then they leave the waiting list and EV_RESULT is
     * "1"; otherwise EV_RESULT is "0" and EV_MESSAGE says why.
     */
    private synchronized JsonObject acceptance(JsonObject body) {
        JsonObject in = body.getAsJsonObject("inParams");
        String plant = State.str(in, "IV_WERKS");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray tables = body.getAsJsonArray("tableInParams");
        if (tables != null) {
            for (JsonElement t : tables) {
                JsonObject table = t.getAsJsonObject();
                if ("IT_VBELN".equals(State.str(table, "name"))) {
                    table.getAsJsonArray("values").forEach(v -> rows.add(v.getAsJsonObject()));
                }
            }
        }
        String error = null;
        List<JsonObject> waiting = deliveries.getOrDefault(plant, List.of());
        if (!plantKnown(plant)) error = "Завод " + plant + " не найден";
        else if (rows.isEmpty()) error = "Не указаны поставки";
        for (JsonObject row : rows) {
            if (error != null) break;
            String number = State.str(row, "VBELN");
            JsonObject delivery = waiting.stream().filter(d -> number != null && number.equals(State.str(d, "VBELN")))
                    .findFirst().orElse(null);
            if (delivery == null) {
                error = "Поставка " + number + " не ожидается на заводе " + plant;
            } else if ("X".equals(State.str(delivery, "NEED_SES")) && isBlank(State.str(row, "LOGIN_SES"))) {
                error = "Поставка " + number + " требует ПЭП";
            }
        }
        if (error == null) {
            String[][] stages = {{"IV_DATE_IN", "IV_TIME_IN"}, {"IV_D_UPLO_START", "IV_T_UPLO_START"},
                    {"IV_D_UPLO_END", "IV_T_UPLO_END"}, {"IV_DATE_OUT", "IV_TIME_OUT"}};
            String previous = null;
            for (String[] stage : stages) {
                String date = State.str(in, stage[0]);
                String time = State.str(in, stage[1]);
                if (date == null || time == null || !date.matches("\\d{8}") || !time.matches("\\d{6}")) {
                    error = "Не заполнено время " + stage[0];
                    break;
                }
                String at = date + time;
                if (previous != null && at.compareTo(previous) < 0) {
                    error = "Время " + stage[0] + " раньше предыдущего этапа";
                    break;
                }
                previous = at;
            }
        }
        JsonObject params = new JsonObject();
        if (error != null) {
            params.addProperty("EV_MESSAGE", error);
            params.addProperty("EV_RESULT", "0");
        } else {
            JsonObject record = in.deepCopy();
            JsonArray numbers = new JsonArray();
            rows.forEach(row -> numbers.add(row.deepCopy()));
            record.add("IT_VBELN", numbers);
            acceptances.add(record);
            for (JsonObject row : rows) {
                waiting.removeIf(d -> State.str(row, "VBELN").equals(State.str(d, "VBELN")));
            }
            params.addProperty("EV_MESSAGE", "");
            params.addProperty("EV_RESULT", "1");
        }
        return answer(params, new JsonArray());
    }

    private boolean plantKnown(String plant) {
        if (plant == null) return false;
        for (JsonElement s : state.shopsByType(null, List.of())) {
            if (plant.equals(State.str(s.getAsJsonObject(), "sap"))) return true;
        }
        return false;
    }

    private static JsonObject answer(JsonObject params, JsonArray tables) {
        JsonObject o = new JsonObject();
        o.add("params", params);
        o.add("table", tables);
        o.add("error", JsonNull.INSTANCE);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
