/*
 * Stand-in backend, price printing, good info, barcode and DataMatrix labels: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

import static stubserver.Router.empty;
import static stubserver.Router.error;
import static stubserver.Router.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PrintingStub {

    private final State state;
    /** The goods catalogue (barcode, local code, name, prices, stock per store SAP). */
    private final List<JsonObject> goods = new ArrayList<>();

    /** Price-tag types a store prints (id, name), seeded. */
    private final JsonArray priceTagTypes;
    /** Previews made (docId -> the print job request they show). */
    private final java.util.Map<String, JsonObject> previews = new java.util.LinkedHashMap<>();
    /** Printed jobs (PrintTaskDto fields), newest last. */
    private final List<JsonObject> printJobs = new ArrayList<>();
    private long nextJobId = 5001;

    PrintingStub(State state) {
        this.state = state;
        JsonObject data = State.data("printing.json");
        for (JsonElement e : data.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        priceTagTypes = data.getAsJsonArray("priceTagTypes");
    }

    void routes(Router r) {
        // Goods (good info and price printing).
        r.auth("GET", "/api/goods/barcode/([^/]+)/localcode", this::localCodeByBarcode);
        r.auth("GET", "/api/goods/info", this::goodsInfo);
        r.auth("GET", "/api/goods/search", this::searchGoods);
        r.auth("GET", "/api/goods/localcode/([^/]+)/shop/(\\d+)/availability", this::availability);

        // Price printing (the server prints).
        r.auth("GET", "/api/goods/priceTags/types", this::priceTagTypes);
        r.auth("POST", "/api/goods/priceTags/print/preview", this::createPreview);
        r.auth("GET", "/api/goods/priceTags/print/preview", this::previewFile);
        r.auth("POST", "/api/goods/priceTags/print", this::print);
        r.auth("GET", "/api/goods/priceTags/print", this::printJobs);
        r.auth("GET", "/api/goods/priceTags/print/(\\d+)", this::printJob);
    }

    // ------------------------------------------------------------------ goods

    private synchronized JsonObject goodByBarcode(String barcode) {
        for (JsonObject g : goods) if (barcode.equals(State.str(g, "barcode"))) return g;
        return null;
    }

    /** By the full local code, or by the code without its leading zeros. */
    private synchronized JsonObject goodByLocalCode(String code) {
        if (code == null) return null;
        String bare = code.trim().replaceFirst("^0+", "");
        for (JsonObject g : goods) {
            String lc = State.str(g, "localcode");
            if (lc != null && (lc.equals(code) || lc.replaceFirst("^0+", "").equals(bare))) return g;
        }
        return null;
    }

    /** The local code as a JSON string (the app reads it with Gson); 404 for an unknown barcode; 500 x-error NullPointerException when it has none. */
    private Router.Resp localCodeByBarcode(Router.Req r) {
        JsonObject g = goodByBarcode(r.match.group(1));
        if (g == null) return error(404, "not_found", "no goods with barcode " + r.match.group(1));
        String lc = State.str(g, "localcode");
        if (lc == null) return error(500, "NullPointerException", "goods has no local code");
        return new Router.Resp(200, "text/plain; charset=utf-8", ("\"" + lc + "\"").getBytes(StandardCharsets.UTF_8));
    }

    private static int stockIn(JsonObject g, String sap) {
        JsonObject stock = g.getAsJsonObject("stock");
        return stock != null && sap != null && stock.has(sap) ? stock.get(sap).getAsInt() : 0;
    }

    /** GoodResponse for the store (sap) and the code (codeType LOCAL). */
    private Router.Resp goodsInfo(Router.Req r) {
        String sap = r.q("sap");
        if (state.shopsByType(null, List.of()).asList().stream()
                .noneMatch(s -> sap != null && sap.equals(State.str(s.getAsJsonObject(), "sap")))) {
            return error(404, "not_found", "no store " + sap);
        }
        JsonObject g = "LOCAL".equals(r.q("codeType")) ? goodByLocalCode(r.q("code")) : null;
        if (g == null) return error(404, "not_found", "no goods " + r.q("code"));
        JsonObject o = new JsonObject();
        o.add("name", g.get("name"));
        o.add("localcode", g.get("localcode"));
        o.addProperty("leftover", stockIn(g, sap));
        o.add("price", g.get("price"));
        o.add("cardPrice", g.get("cardPrice"));
        o.add("quantity", g.get("quantity"));
        o.add("storageConditions", g.get("storageConditions"));
        o.add("country", g.get("country"));
        return ok(o);
    }

    /** Goods whose name holds the text or whose local code is it; paged, x-total-count. */
    private Router.Resp searchGoods(Router.Req r) {
        String search = r.q("search") == null ? "" : r.q("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject g : goods) {
                String name = State.str(g, "name");
                boolean byName = name != null && name.toLowerCase(Locale.ROOT).contains(search);
                if (byName || (State.str(g, "localcode") != null && goodByLocalCode(search) == g)) found.add(g);
            }
        }
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        int size = r.q("size") == null ? 20 : Integer.parseInt(r.q("size"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            JsonObject o = new JsonObject();
            o.add("name", found.get(i).get("name"));
            o.add("localcode", found.get(i).get("localcode"));
            out.add(o);
        }
        return ok(out).header("x-total-count", String.valueOf(found.size()));
    }

    /** The other stores (not shopId) that hold the goods, with their stock. */
    private Router.Resp availability(Router.Req r) {
        JsonObject g = goodByLocalCode(r.match.group(1));
        if (g == null) return error(404, "not_found", "no goods " + r.match.group(1));
        long shopId = r.pathLong(2);
        JsonArray out = new JsonArray();
        for (JsonElement e : state.shopsByType(true, List.of("SHOP"))) {
            JsonObject s = e.getAsJsonObject();
            int left = stockIn(g, State.str(s, "sap"));
            if (s.get("id").getAsLong() == shopId || left <= 0) continue;
            JsonObject o = new JsonObject();
            o.add("name", s.get("locality"));
            o.add("address", s.get("address"));
            o.addProperty("leftover", left);
            out.add(o);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ price printing

    private boolean knownSap(String sap) {
        for (JsonElement e : state.shopsByType(null, List.of())) {
            if (sap != null && sap.equals(State.str(e.getAsJsonObject(), "sap"))) return true;
        }
        return false;
    }

    private Router.Resp priceTagTypes(Router.Req r) {
        if (!knownSap(r.q("sap"))) return error(404, "not_found", "no store " + r.q("sap"));
        return ok(priceTagTypes.deepCopy());
    }

    /**
     * A job the printers can take: a known store, a type, and elements whose local codes are known goods.
     * Otherwise the SAP print service refuses it: 412 with its text in x-error-text (Base64).
     */
    private String refusal(JsonObject job) {
        if (!knownSap(State.str(job, "sap"))) return "Магазин " + State.str(job, "sap") + " не найден в SAP";
        JsonArray elements = job.getAsJsonArray("elements");
        if (elements == null || elements.isEmpty()) return "Задание на печать пустое";
        for (JsonElement e : elements) {
            String from = State.str(e.getAsJsonObject(), "localCodeFrom");
            if (from != null && goodByLocalCode(from) == null) return "Товар " + from + " не найден в SAP";
        }
        return null;
    }

    private static Router.Resp refused(String text) {
        return empty(412).header("x-error-text",
                java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    private synchronized Router.Resp createPreview(Router.Req r) {
        JsonObject job = r.json().getAsJsonObject();
        String refusal = refusal(job);
        if (refusal != null) return refused(refusal);
        String docId = "DOC" + (previews.size() + 1);
        previews.put(docId, job);
        JsonObject o = new JsonObject();
        o.addProperty("docId", docId);
        o.addProperty("fileName", "price_tags_" + docId + ".pdf");
        return ok(o);
    }

    /** The preview as a one-page PDF listing the job's lines. */
    private synchronized Router.Resp previewFile(Router.Req r) {
        JsonObject job = previews.get(r.q("docId"));
        if (job == null || !("price_tags_" + r.q("docId") + ".pdf").equals(r.q("fileName"))) {
            return error(404, "not_found", "no preview " + r.q("docId"));
        }
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : job.getAsJsonArray("elements")) {
            JsonObject el = e.getAsJsonObject();
            lines.append(State.str(el, "localCodeFrom")).append(' ').append(State.str(el, "productName")).append('\n');
        }
        return new Router.Resp(200, "application/pdf", pdf(lines.toString()));
    }

    private synchronized Router.Resp print(Router.Req r) {
        JsonObject job = r.json().getAsJsonObject();
        String refusal = refusal(job);
        if (refusal != null) return refused(refusal);
        JsonObject stored = new JsonObject();
        stored.addProperty("id", nextJobId++);
        stored.add("sap", job.get("sap"));
        stored.add("inStock", job.get("inStock"));
        stored.add("jobType", job.get("jobType"));
        stored.addProperty("createDate", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .withNano(0).toString() + ".0");
        stored.add("elements", job.get("elements"));
        stored.addProperty("printedBy", State.str(r.user, "login"));
        printJobs.add(stored);
        return empty(200);
    }

    /** The store's printed jobs, newest first (sort=createDate,desc), paged. */
    private synchronized Router.Resp printJobs(Router.Req r) {
        String sap = r.q("sap");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject j : printJobs) if (sap != null && sap.equals(State.str(j, "sap"))) mine.add(0, j);
        int page = Integer.parseInt(r.q("page"));
        int size = Integer.parseInt(r.q("size"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            JsonObject o = new JsonObject();
            o.add("id", mine.get(i).get("id"));
            o.add("jobType", mine.get(i).get("jobType"));
            o.add("createDate", mine.get(i).get("createDate"));
            out.add(o);
        }
        return ok(out);
    }

    private synchronized Router.Resp printJob(Router.Req r) {
        long id = r.pathLong(1);
        for (JsonObject j : printJobs) if (j.get("id").getAsLong() == id) return ok(j.deepCopy());
        return error(404, "not_found", "no print job " + id);
    }


    /** A minimal one-page PDF (Helvetica text lines). */
    private static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 20 800 Td 12 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "\\(").replace(")", "\\)"))
                    .append(") '\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
