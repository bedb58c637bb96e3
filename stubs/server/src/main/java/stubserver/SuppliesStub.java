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

    private final State state;
    /** plant (shop sap) -> deliveries still waiting for acceptance (rows of ET_VBELN_LIST). */
    private final Map<String, List<JsonObject>> deliveries = new LinkedHashMap<>();
    /** Accepted registrations: the RFC's input parameters plus its IT_VBELN rows. */
    private final List<JsonObject> acceptances = new ArrayList<>();

    SuppliesStub(State state) {
        this.state = state;
        JsonObject data = State.data("supplies.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("deliveries").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            deliveries.put(e.getKey(), rows);
        }
        current = this;
    }

    void routes(Router r) {
        r.auth("POST", "/api/integration/rfc", this::rfc);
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
