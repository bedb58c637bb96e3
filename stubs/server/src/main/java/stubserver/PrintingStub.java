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
    /** The price tags of price-printing manual tasks (responseId, sap, elements). */
    private final List<JsonObject> taskPriceTags = new ArrayList<>();

    /** DataMatrix: goods (barcode, localCode, name, groupId, canCreate), the attribute directory, issued labels. */
    private final List<JsonObject> dmGoods = new ArrayList<>();
    private final List<JsonObject> dmGroups = new ArrayList<>();
    private final List<JsonObject> labels = new ArrayList<>();
    /** Code-assignment requests, e-mails sent, labels fixed as printed (each the request body, with the user). */
    private final List<JsonObject> codeRequests = new ArrayList<>();
    private final List<JsonObject> emails = new ArrayList<>();
    private final List<JsonObject> printedLabels = new ArrayList<>();
    private long nextLabelId = 7001;
    private final String directoryDate = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSZ"));

    PrintingStub(State state) {
        this.state = state;
        JsonObject data = State.data("printing.json");
        for (JsonElement e : data.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        priceTagTypes = data.getAsJsonArray("priceTagTypes");
        for (JsonElement e : data.getAsJsonArray("taskPriceTags")) taskPriceTags.add(e.getAsJsonObject());
        JsonObject dm = data.getAsJsonObject("dataMatrix");
        for (JsonElement e : dm.getAsJsonArray("goods")) dmGoods.add(e.getAsJsonObject());
        for (JsonElement e : dm.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("modifiedDate", directoryDate);
            dmGroups.add(g);
        }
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
        r.auth("GET", "/api/tasks-manual/responses/?", this::taskPriceTags);

        // DataMatrix labels.
        r.auth("POST", "/api/data-matrix/barcode", req -> dataMatrixFor(req, "barcode"));
        r.auth("POST", "/api/data-matrix/localCode", req -> dataMatrixFor(req, "localCode"));
        r.auth("POST", "/api/data-matrix/create", this::requestCode);
        r.auth("POST", "/api/data-matrix/email", req -> labelAction(req, emails));
        r.auth("POST", "/api/data-matrix/print", req -> labelAction(req, printedLabels));
        r.auth("GET", "/api/data-matrix/directory/groups", this::directoryGroups);
        r.auth("POST", "/api/data-matrix/all", this::allLabels);
        r.auth("GET", "/_stub/data-matrix/records", this::issuedLabels);
    }

    /** The price tags of the asked responses ({priceTags: {sap, elements}} each), in the order asked. */
    private synchronized Router.Resp taskPriceTags(Router.Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.qAll("responseIds")) {
            for (JsonObject t : taskPriceTags) {
                if (id.equals(State.str(t, "responseId"))) {
                    JsonObject tags = new JsonObject();
                    tags.add("sap", t.get("sap"));
                    tags.add("elements", t.get("elements"));
                    JsonObject o = new JsonObject();
                    o.add("priceTags", tags);
                    out.add(o);
                }
            }
        }
        return ok(out);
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

    // ------------------------------------------------------------------ DataMatrix labels

    private synchronized JsonObject dmGood(String key, String code) {
        if (code == null) return null;
        String bare = code.trim().replaceFirst("^0+", "");
        for (JsonObject g : dmGoods) {
            String v = State.str(g, key);
            if (v != null && v.replaceFirst("^0+", "").equals(bare)) return g;
        }
        return null;
    }

    private synchronized JsonObject group(long id) {
        for (JsonObject g : dmGroups) if (g.get("groupId").getAsLong() == id) return g;
        return null;
    }

    /** The group's DATE attributes (production and expiration dates) must be given before a code is issued. */
    private boolean needsDates(JsonObject good) {
        JsonObject g = group(good.get("groupId").getAsLong());
        if (g == null) return false;
        for (JsonElement a : g.getAsJsonArray("attributes")) {
            if ("DATE".equals(State.str(a.getAsJsonObject(), "type"))) return true;
        }
        return false;
    }

    private static Router.Resp notFound(String text) {
        return error(404, "not_found", text).header("x-error-message",
                java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * data-matrix/barcode and data-matrix/localCode: the label when it can be issued; the group (name, groupId,
     * barcode, no dataMatrix) when its dates are missing; requestForCode when no code can be made for the goods;
     * with dates, type ORDER when the code must be ordered first (none made yet).
     */
    private synchronized Router.Resp dataMatrixFor(Router.Req r, String key) {
        JsonObject body = r.json().getAsJsonObject();
        String sap = State.str(body, "sap");
        if (!knownSap(sap)) return error(400, "bad_request", "no store " + sap);
        JsonObject good = dmGood(key, State.str(body, key));
        if (good == null) return notFound("Товар " + State.str(body, key) + " не найден");
        JsonObject o = new JsonObject();
        o.add("name", good.get("name"));
        o.add("groupId", good.get("groupId"));
        o.add("barcode", good.get("barcode"));
        if (!good.get("canCreate").getAsBoolean()) {
            o.add("requestForCode", good.get("barcode"));
            return ok(o);
        }
        String production = State.str(body, "productionDate");
        String expiration = State.str(body, "expirationDate");
        JsonArray attributes = body.has("attributes") && body.get("attributes").isJsonArray()
                ? body.getAsJsonArray("attributes") : new JsonArray();
        if (needsDates(good) && production == null) {
            return ok(o);
        }
        if (production != null) {
            if (!production.matches("\\d{8}") || !expiration.matches("\\d{8}")) {
                return error(400, "bad_request", "dates are yyyyMMdd");
            }
            if (production.compareTo(expiration) > 0) return error(400, "bad_request", "production after expiration");
            boolean ordered = false;
            for (JsonObject q : codeRequests) {
                ordered |= State.str(good, "barcode").equals(State.str(q, "barcode")) && sap.equals(State.str(q, "sap"));
            }
            if (!ordered && !hasLabel(good, sap)) {
                JsonObject order = new JsonObject();
                order.addProperty("type", "ORDER");
                order.add("barcode", good.get("barcode"));
                return ok(order);
            }
            JsonArray dates = new JsonArray();
            dates.add(dateAttribute(4, production));
            dates.add(dateAttribute(5, expiration));
            attributes = dates;
        }
        JsonObject label = issue(good, sap, attributes, r.user);
        JsonObject dmo = new JsonObject();
        dmo.add("id", label.get("id"));
        dmo.addProperty("image", java.util.Base64.getEncoder().encodeToString(labelPng(label.get("id").getAsLong())));
        o.addProperty("type", "READY");
        o.add("dataMatrix", dmo);
        return ok(o);
    }

    private boolean hasLabel(JsonObject good, String sap) {
        for (JsonObject l : labels) {
            if (State.str(good, "barcode").equals(State.str(l, "barcode")) && sap.equals(State.str(l, "sap"))) return true;
        }
        return false;
    }

    private static JsonObject dateAttribute(long id, String yyyyMMdd) {
        JsonObject a = new JsonObject();
        a.addProperty("attributeId", id);
        a.addProperty("type", "DATE");
        a.addProperty("date", yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-"
                + yyyyMMdd.substring(6) + "T00:00:00.0000+0000");
        return a;
    }

    private JsonObject issue(JsonObject good, String sap, JsonArray attributes, JsonObject user) {
        JsonObject l = new JsonObject();
        l.addProperty("id", nextLabelId++);
        l.addProperty("localCode", Long.parseLong(State.str(good, "localCode")));
        l.add("barcode", good.get("barcode"));
        l.add("name", good.get("name"));
        l.addProperty("createdDate", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")));
        l.add("groupId", good.get("groupId"));
        l.add("attributes", attributes);
        l.addProperty("sap", sap);
        l.addProperty("issuedBy", State.str(user, "login"));
        labels.add(l);
        return l;
    }

    /** A small PNG of the label (a DataMatrix-like checker pattern from the label id). */
    private static byte[] labelPng(long id) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 24; x++) {
                boolean dark = x == 0 || y == 23 || ((x * 31 + y * 17 + id) % 3 == 0);
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        try (java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** data-matrix/create: a request for the code's assignment (barcode, sap, optional dates). */
    private synchronized Router.Resp requestCode(Router.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        if (dmGood("barcode", State.str(body, "barcode")) == null) return notFound("Товар не найден");
        if (!knownSap(State.str(body, "sap"))) return error(400, "bad_request", "no store");
        body.addProperty("by", State.str(r.user, "login"));
        codeRequests.add(body);
        return empty(200);
    }

    /** data-matrix/email and data-matrix/print: the label must have been issued in that store. */
    private synchronized Router.Resp labelAction(Router.Req r, List<JsonObject> into) {
        JsonObject body = r.json().getAsJsonObject();
        long id = body.get("id").getAsLong();
        for (JsonObject l : labels) {
            if (l.get("id").getAsLong() == id && State.str(l, "sap").equals(State.str(body, "sap"))) {
                body.addProperty("by", State.str(r.user, "login"));
                into.add(body);
                return empty(200);
            }
        }
        return notFound("Этикетка " + id + " не найдена");
    }

    /** The directory: groups modified after integrationDate (all without it). */
    private synchronized Router.Resp directoryGroups(Router.Req r) {
        // The app sends the date as java.util.Date#toString gives it (Retrofit's default for a query).
        java.time.Instant after = null;
        if (r.q("integrationDate") != null && !r.q("integrationDate").isEmpty()) {
            after = java.time.ZonedDateTime.parse(r.q("integrationDate"),
                    java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)).toInstant();
        }
        java.time.format.DateTimeFormatter modified = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSZ");
        JsonArray out = new JsonArray();
        for (JsonObject g : dmGroups) {
            if (after == null || java.time.OffsetDateTime.parse(State.str(g, "modifiedDate"), modified).toInstant().isAfter(after)) {
                out.add(g.deepCopy());
            }
        }
        return ok(out);
    }

    /** The store's issued labels, newest first, filtered (barcode, localCode, name, groupId, dates), paged. */
    private synchronized Router.Resp allLabels(Router.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject f = body.has("filter") && body.get("filter").isJsonObject() ? body.getAsJsonObject("filter") : new JsonObject();
        String sap = State.str(f, "sap");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : labels) {
            if (sap != null && !sap.equals(State.str(l, "sap"))) continue;
            if (State.str(f, "barcode") != null && !State.str(l, "barcode").contains(State.str(f, "barcode"))) continue;
            if (State.str(f, "localCode") != null && !State.str(l, "localCode").contains(State.str(f, "localCode"))) continue;
            if (State.str(f, "name") != null && !State.str(l, "name").toLowerCase(Locale.ROOT)
                    .contains(State.str(f, "name").toLowerCase(Locale.ROOT))) continue;
            if (f.has("groupId") && !f.get("groupId").isJsonNull()
                    && f.get("groupId").getAsLong() != l.get("groupId").getAsLong()) continue;
            // the period's ends and the label's creation are instants (each with its own offset)
            if (State.str(f, "startDate") != null && instant(State.str(l, "createdDate"))
                    .isBefore(instant(State.str(f, "startDate")))) continue;
            if (State.str(f, "endDate") != null && instant(State.str(l, "createdDate"))
                    .isAfter(instant(State.str(f, "endDate")))) continue;
            found.add(0, l);
        }
        int page = body.get("page").getAsInt();
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) content.add(found.get(i).deepCopy());
        int pages = (found.size() + size - 1) / size;
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalPages", pages);
        o.addProperty("totalElements", found.size());
        o.addProperty("last", page >= pages - 1);
        o.addProperty("numberOfElements", content.size());
        o.addProperty("first", page == 0);
        o.addProperty("size", size);
        o.addProperty("number", page);
        return ok(o);
    }

    /** A date as the app's Gson writes it (yyyy-MM-dd'T'HH:mm:ss.SSSSZ), truncated to the second. */
    private static java.time.Instant instant(String date) {
        return java.time.OffsetDateTime.parse(date, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSZ"))
                .toInstant().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
    }

    /** For tests: what the server recorded (labels issued, code requests, e-mails, printed labels). */
    private synchronized Router.Resp issuedLabels(Router.Req r) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        labels.forEach(a::add);
        o.add("labels", a);
        JsonArray q = new JsonArray();
        codeRequests.forEach(q::add);
        o.add("codeRequests", q);
        JsonArray e = new JsonArray();
        emails.forEach(e::add);
        o.add("emails", e);
        JsonArray p = new JsonArray();
        printedLabels.forEach(p::add);
        o.add("printed", p);
        return ok(o);
    }
}
