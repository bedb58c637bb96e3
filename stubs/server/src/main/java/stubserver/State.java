/*
 * Stand-in for the app's backend (the retail staff app's server at "app.example"), used by tests and
 * by the start command. This class is the server's in-memory state: it is seeded once from
 * stubs/server/data/seed.json and every answer the Router gives is computed from it. What a POST or
 * PUT stores, a later GET returns. Nothing is written back to disk.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All methods are synchronized on the instance: one lock guards the whole state. */
final class State {

    /** Statuses the app maps to FINISHED (core/net/State.getMappedState). */
    private static final Set<String> FINISHED_STATES =
            Set.of("REVIEW", "ACCEPTED", "ACCEPTEDBYSYSTEM", "FIXED", "FINISHED");
    /** Zone the app renders checklist dates in (SyncInteractor.updateChecklist). */
    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");

    private final SecureRandom random = new SecureRandom();

    final JsonObject sso;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> businessDirections = new ArrayList<>();
    private final List<JsonObject> shops = new ArrayList<>();
    private final List<JsonObject> systemProperties = new ArrayList<>();
    private final List<JsonObject> templates = new ArrayList<>();
    private final JsonObject statusNames;
    private final Map<Long, JsonObject> checklists = new LinkedHashMap<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final JsonObject appUpdate;
    private final JsonArray languages;
    private final JsonObject translations;
    private final String translationsModifiedAt;
    private long nextChecklistId;

    // Runtime records (start empty).
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();
    /** user id -> registered push device tokens (newDeviceToken values). */
    private final Map<Long, List<JsonObject>> pushRegistrations = new HashMap<>();
    private final List<JsonObject> receivedPushes = new ArrayList<>();
    private final List<JsonObject> photos = new ArrayList<>();
    /** The next photo upload's refusal ({status, code, text}), used up by it; null: uploads are taken. */
    private JsonObject photoRefusal;
    private final List<JsonObject> coordinates = new ArrayList<>();
    private final List<JsonObject> mobileLogs = new ArrayList<>();

    /** A sign-in code or an app token (value), bound to a user, with an expiry time (epoch ms). */
    static final class Grant {
        final String value;
        final JsonObject user;
        final long expiresAt;
        /** For sign-in codes: the redirect_uri the code was issued for. */
        final String redirectUri;

        Grant(String value, JsonObject user, long expiresAt, String redirectUri) {
            this.value = value;
            this.user = user;
            this.expiresAt = expiresAt;
            this.redirectUri = redirectUri;
        }
    }

    // ------------------------------------------------------------------ loading

    /** The folder of the seed file, where the feature parts keep their own data files. */
    static Path dataDir = Path.of("stubs/server/data");

    /** A feature part's data file (stubs/server/data/NAME), parsed. */
    static JsonObject data(String name) {
        try (Reader r = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static State load(Path seedFile) throws IOException {
        if (seedFile != null) dataDir = seedFile.toAbsolutePath().getParent();
        if (seedFile != null && Files.isRegularFile(seedFile)) {
            try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
                return new State(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        // Fallback: a seed.json on the classpath (if the build copies the data folder as resources).
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed file not found: " + seedFile
                        + " (set -Dstubserver.seed=/path/to/seed.json)");
            }
            return new State(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    State(JsonObject seed) {
        sso = seed.getAsJsonObject("sso");
        seed.getAsJsonArray("users").forEach(e -> users.add(e.getAsJsonObject()));
        seed.getAsJsonArray("businessDirections").forEach(e -> businessDirections.add(e.getAsJsonObject()));
        seed.getAsJsonArray("shops").forEach(e -> shops.add(e.getAsJsonObject()));
        seed.getAsJsonArray("systemProperties").forEach(e -> systemProperties.add(e.getAsJsonObject()));
        seed.getAsJsonArray("templates").forEach(e -> templates.add(e.getAsJsonObject()));
        statusNames = seed.getAsJsonObject("statusNames");
        seed.getAsJsonArray("banners").forEach(e -> banners.add(e.getAsJsonObject()));
        appUpdate = seed.getAsJsonObject("appUpdate");
        languages = seed.getAsJsonArray("languages");
        translations = seed.getAsJsonObject("translations");
        translationsModifiedAt = Instant.now().toString();

        long maxId = 1000;
        for (JsonElement e : seed.getAsJsonArray("checklists")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            long resolveDate = dayAt(c.has("resolveDayOffset") ? c.get("resolveDayOffset").getAsInt() : 0);
            JsonObject built = buildChecklist(id, c.get("templateId").getAsLong(), c.get("shopId").getAsLong(),
                    resolveDate, c.get("resolverId").getAsLong(), optLong(c, "createdBy", null));
            built.addProperty("statusName", c.get("statusName").getAsString());
            built.addProperty("displayStatusName", displayStatus(c.get("statusName").getAsString()));
            if (c.has("grade")) built.add("grade", c.get("grade"));
            if (c.has("comment")) built.add("comment", c.get("comment"));
            if (FINISHED_STATES.contains(c.get("statusName").getAsString())) {
                built.addProperty("finishDate", resolveDate + 2 * 3600_000L);
            }
            if (c.has("answers")) {
                JsonObject answers = c.getAsJsonObject("answers");
                forEachQuestion(built, q -> {
                    String qid = q.get("id").getAsString();
                    if (answers.has(qid)) q.add("answer", answers.get(qid));
                });
            }
            checklists.put(id, built);
            maxId = Math.max(maxId, id);
        }
        nextChecklistId = maxId + 1;
    }

    // ------------------------------------------------------------------ users, codes, tokens

    synchronized JsonObject userByLogin(String login) {
        if (login == null) return null;
        String l = login.trim();
        for (JsonObject u : users) {
            if (l.equalsIgnoreCase(str(u, "login")) || l.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    synchronized JsonObject checkPassword(String login, String password) {
        JsonObject u = userByLogin(login);
        return u != null && password != null && password.equals(str(u, "password")) ? u : null;
    }

    synchronized JsonObject userById(long id) {
        for (JsonObject u : users) if (u.get("id").getAsLong() == id) return u;
        return null;
    }

    synchronized String newCode(JsonObject user, String redirectUri) {
        String code = randomString(24);
        long ttl = sso.get("codeLifetimeSeconds").getAsLong() * 1000;
        codes.put(code, new Grant(code, user, System.currentTimeMillis() + ttl, redirectUri));
        return code;
    }

    /** Single use: the code is removed whether or not it is still valid. */
    synchronized Grant redeemCode(String code) {
        if (code == null) return null;
        Grant g = codes.remove(code);
        return g != null && g.expiresAt > System.currentTimeMillis() ? g : null;
    }

    synchronized Grant newToken(JsonObject user) {
        long ttl = sso.get("tokenLifetimeSeconds").getAsLong() * 1000;
        String token = randomString(32);
        Grant g = new Grant(token, user, System.currentTimeMillis() + ttl, null);
        tokens.put(token, g);
        return g;
    }

    synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Grant g = tokens.get(token);
        return g != null && g.expiresAt > System.currentTimeMillis() ? g.user : null;
    }

    // ------------------------------------------------------------------ account and org structure

    /**
     * The account as the server describes it. One object feeds auth AccountDTO (id, firstName,
     * lastName, roles, authType, tableNumber, countryCode, country, isFranchisee, login), the
     * sync's UserDTO / core.net.model.User (also level, email, position, businessDirId, fullName,
     * personnelNumber, balanceUnit) and AccountLevelDTO (level). The password is never included.
     */
    synchronized JsonObject account(JsonObject u) {
        JsonObject a = new JsonObject();
        a.add("id", u.get("id"));
        a.add("userId", u.get("id"));
        a.add("login", u.get("login"));
        a.add("email", u.get("email"));
        a.add("firstName", u.get("firstName"));
        a.add("lastName", u.get("lastName"));
        a.addProperty("fullName", str(u, "lastName") + " " + str(u, "firstName"));
        a.add("position", u.get("position"));
        a.add("roles", u.get("roles").deepCopy());
        a.add("authType", u.get("authType"));
        a.add("level", u.get("level"));
        a.add("tableNumber", u.get("tableNumber"));
        a.add("accountNumber", u.get("tableNumber"));
        a.add("personnelNumber", u.get("tableNumber"));
        a.add("country", u.get("country"));
        a.add("countryCode", u.get("countryCode"));
        a.add("balanceUnit", u.get("countryCode"));
        a.add("isFranchisee", u.get("isFranchisee"));
        a.add("businessDirId", u.get("businessDirId"));
        return a;
    }

    synchronized JsonObject businessDirection(JsonObject u) {
        long dirId = u.get("businessDirId").getAsLong();
        for (JsonObject d : businessDirections) {
            if (d.get("id").getAsLong() == dirId) return d.deepCopy();
        }
        return null;
    }

    synchronized JsonArray systemProperties() {
        JsonArray a = new JsonArray();
        for (JsonObject p : systemProperties) {
            // All four keys always present: the kotlinx DTO has no defaults.
            JsonObject o = new JsonObject();
            for (String k : new String[]{"propertyKey", "value", "type", "russianName"}) {
                o.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
            }
            a.add(o);
        }
        return a;
    }

    synchronized JsonObject shop(long id) {
        for (JsonObject s : shops) if (s.get("id").getAsLong() == id) return s;
        return null;
    }

    /** Shops linked to the user (LinkedShopDTO / core.model.Shop fields). */
    synchronized JsonArray shopsOfUser(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("shopIds")) {
            JsonObject s = shop(id.getAsLong());
            if (s != null) a.add(s.deepCopy());
        }
        return a;
    }

    /** The shops the seed ties to the user: those the user directs and those linked to the user, each with its director. */
    synchronized JsonArray shopsTiedTo(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject s : shops) {
            long id = s.get("id").getAsLong();
            boolean linked = s.get("directorId").getAsLong() == u.get("id").getAsLong();
            for (JsonElement l : u.getAsJsonArray("shopIds")) if (l.getAsLong() == id) linked = true;
            if (linked) a.add(shopWithDirector(id));
        }
        return a;
    }

    /** orgstruct store list (StoreResponse: id, sap, locality, address, type). */
    synchronized JsonArray shopsByType(Boolean active, Collection<String> types) {
        JsonArray a = new JsonArray();
        for (JsonObject s : shops) {
            if (active != null && s.get("active").getAsBoolean() != active) continue;
            if (!types.isEmpty() && !types.contains(str(s, "type"))) continue;
            a.add(s.deepCopy());
        }
        return a;
    }

    /** Shop card for CoreApi.getDirector (ShopDirectorResponse: the director may be null). */
    synchronized JsonObject shopWithDirector(long id) {
        JsonObject s = shop(id);
        if (s == null) return null;
        JsonObject o = s.deepCopy();
        JsonObject dir = userById(s.get("directorId").getAsLong());
        o.add("director", dir == null ? JsonNull.INSTANCE : account(dir));
        o.add("dir", dir == null ? JsonNull.INSTANCE : account(dir));
        return o;
    }

    synchronized JsonObject rights(JsonObject u) {
        return u.has("rights") ? u.getAsJsonObject("rights").deepCopy() : new JsonObject();
    }

    // ------------------------------------------------------------------ templates, dictionaries

    /** Template list without categories (TemplateDTO / core.model.Template fields). */
    synchronized JsonArray templates() {
        JsonArray a = new JsonArray();
        for (JsonObject t : templates) {
            JsonObject o = t.deepCopy();
            o.remove("categories");
            a.add(o);
        }
        return a;
    }

    synchronized JsonObject template(long id) {
        for (JsonObject t : templates) if (t.get("id").getAsLong() == id) return t;
        return null;
    }

    /** Inspector dictionary for a template (CategoryDictionaryDTO / QuestionDictionaryDTO). */
    synchronized JsonArray dictionary(long templateId) {
        JsonObject t = template(templateId);
        if (t == null) return null;
        JsonArray out = new JsonArray();
        for (JsonElement ce : t.getAsJsonArray("categories")) {
            JsonObject c = ce.getAsJsonObject();
            JsonObject dc = new JsonObject();
            dc.add("id", c.get("id"));
            dc.add("name", c.get("name"));
            JsonArray qs = new JsonArray();
            for (JsonElement qe : c.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                JsonObject dq = new JsonObject();
                dq.add("serverQuestionId", q.get("id"));
                dq.add("categoryDictionaryId", c.get("id"));
                dq.add("name", q.get("name"));
                dq.add("controlType", q.get("controlType"));
                dq.addProperty("required", bool(q, "required", false));
                dq.addProperty("blockChecklist", bool(q, "blockChecklist", false));
                dq.addProperty("blockCategory", bool(q, "blockCategory", false));
                dq.addProperty("daysForAction", 0);
                dq.addProperty("daysForActionEditable", true);
                dq.add("orderInCategory", q.get("orderInCategory"));
                dq.add("weight", q.get("weight"));
                qs.add(dq);
            }
            dc.add("questions", qs);
            out.add(dc);
        }
        return out;
    }

    // ------------------------------------------------------------------ checklists

    /**
     * A new checklist from a template, in PLANNING, with every question unanswered. Field names
     * follow core.model.Checklist / Category / Question (read by Gson in RestApiClient).
     */
    private JsonObject buildChecklist(long id, long templateId, long shopId, long resolveDate,
                                      long resolverId, Long createdBy) {
        JsonObject t = template(templateId);
        JsonObject s = shop(shopId);
        if (t == null) throw new IllegalArgumentException("unknown templateId " + templateId);
        if (s == null) throw new IllegalArgumentException("unknown shopId " + shopId);
        JsonObject resolver = userById(resolverId);
        JsonObject dir = businessDirections.isEmpty() ? null : businessDirections.get(0);

        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("templateId", templateId);
        c.addProperty("templateName", str(t, "name"));
        c.addProperty("shopId", shopId);
        c.addProperty("shopName", str(s, "sap") + " " + str(s, "locality"));
        c.addProperty("shopLatitude", s.get("latitude").getAsDouble());
        c.addProperty("shopLongitude", s.get("longitude").getAsDouble());
        c.addProperty("statusName", "PLANNING");
        c.addProperty("displayStatusName", displayStatus("PLANNING"));
        c.addProperty("resolveDate", resolveDate);
        c.addProperty("resolverId", resolverId);
        c.addProperty("resolverFio", resolver == null ? null
                : str(resolver, "lastName") + " " + str(resolver, "firstName"));
        c.add("grade", JsonNull.INSTANCE);
        c.add("comment", JsonNull.INSTANCE);
        c.add("startLatitude", JsonNull.INSTANCE);
        c.add("startLongitude", JsonNull.INSTANCE);
        c.add("endLatitude", JsonNull.INSTANCE);
        c.add("endLongitude", JsonNull.INSTANCE);
        c.add("finishDate", JsonNull.INSTANCE);
        c.addProperty("lastModifiedAt", System.currentTimeMillis());
        c.addProperty("blocked", false);
        c.addProperty("geoCheckStart", dir == null ? "ignore" : str(dir, "geoCheckStart"));
        c.addProperty("geoCheckFinish", dir == null ? "ignore" : str(dir, "geoCheckFinish"));
        c.addProperty("isLoadPhotoInFixedProhibited", false);
        c.addProperty("isLoadPhotoInCheckProhibited", false);
        c.add("approvedByDir", JsonNull.INSTANCE);
        if (createdBy != null) c.addProperty("createdBy", createdBy);

        JsonArray cats = new JsonArray();
        for (JsonElement ce : t.getAsJsonArray("categories")) {
            JsonObject tc = ce.getAsJsonObject();
            JsonObject cat = new JsonObject();
            cat.add("id", tc.get("id"));
            cat.addProperty("checklistId", id);
            cat.add("name", tc.get("name"));
            cat.add("orderInTemplate", tc.get("orderInTemplate"));
            cat.addProperty("blocked", false);
            JsonArray qs = new JsonArray();
            for (JsonElement qe : tc.getAsJsonArray("questions")) {
                JsonObject tq = qe.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.add("id", tq.get("id"));
                q.addProperty("checklistId", id);
                q.add("categoryId", tc.get("id"));
                q.add("name", tq.get("name"));
                q.add("controlType", tq.get("controlType"));
                q.add("hint", tq.has("hint") ? tq.get("hint") : JsonNull.INSTANCE);
                q.addProperty("required", bool(tq, "required", false));
                q.addProperty("attachmentRequired", bool(tq, "attachmentRequired", false));
                q.add("weight", tq.get("weight"));
                q.addProperty("blockChecklist", bool(tq, "blockChecklist", false));
                q.addProperty("blockCategory", bool(tq, "blockCategory", false));
                q.add("answer", JsonNull.INSTANCE);
                q.add("commentsSupervisor", JsonNull.INSTANCE);
                q.add("commentsDirector", JsonNull.INSTANCE);
                q.addProperty("numberOfIncidents", 0);
                q.addProperty("daysForAction", 0);
                q.addProperty("daysForActionEditable", true);
                q.add("orderInCategory", tq.get("orderInCategory"));
                q.addProperty("acceptedByDirector", 0);
                q.addProperty("change", false);
                q.addProperty("hasPhotos", false);
                q.add("photoHint", new JsonArray());
                qs.add(q);
            }
            cat.add("questions", qs);
            cats.add(cat);
        }
        c.add("categories", cats);
        return c;
    }

    private boolean visibleTo(JsonObject c, JsonObject u) {
        long uid = u.get("id").getAsLong();
        if (c.get("resolverId").getAsLong() == uid) return true;
        if (c.has("createdBy") && !c.get("createdBy").isJsonNull() && c.get("createdBy").getAsLong() == uid) return true;
        long shopId = c.get("shopId").getAsLong();
        for (JsonElement s : u.getAsJsonArray("shopIds")) if (s.getAsLong() == shopId) return true;
        return false;
    }

    /** Checklists the user may see, without categories, optionally filtered by status. */
    synchronized JsonArray checklistsFor(JsonObject u, Collection<String> statuses) {
        JsonArray a = new JsonArray();
        for (JsonObject c : checklists.values()) {
            if (!visibleTo(c, u)) continue;
            if (!statuses.isEmpty() && !statuses.contains(str(c, "statusName"))) continue;
            JsonObject o = c.deepCopy();
            o.remove("categories");
            a.add(o);
        }
        return a;
    }

    synchronized JsonObject checklist(long id) {
        JsonObject c = checklists.get(id);
        return c == null ? null : c.deepCopy();
    }

    synchronized JsonArray checklistsByIds(Iterable<JsonElement> ids) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject c = checklists.get(id.getAsLong());
            if (c != null) a.add(c.deepCopy());
        }
        return a;
    }

    /** POST api/mobile/v31/create item: {shopId, templateId, resolveDate, resolverId}. */
    synchronized JsonObject createChecklist(long shopId, long templateId, long resolveDate,
                                            long resolverId, long createdBy) {
        long id = nextChecklistId++;
        JsonObject c = buildChecklist(id, templateId, shopId, resolveDate, resolverId, createdBy);
        checklists.put(id, c);
        return c.deepCopy();
    }

    /** DELETE /api/mobile/v31/checklists/{id}: removes the checklist; false when there is none. */
    synchronized boolean deleteChecklist(long id) {
        return checklists.remove(id) != null;
    }

    /** A checklist's geo-check modes at start and finish (GeoCheck names: ignore, accept, decline). */
    synchronized void setGeoChecks(long id, String start, String finish) {
        JsonObject c = checklists.get(id);
        c.addProperty("geoCheckStart", start);
        c.addProperty("geoCheckFinish", finish);
    }

    /** PUT /api/checklist/{id}/start: {startLatitude, startLongitude, startTime, timeShift}. */
    synchronized JsonObject startChecklist(long id, JsonObject body) {
        JsonObject c = checklists.get(id);
        if (c == null) return null;
        setStatus(c, "EDITING");
        copyIfPresent(body, c, "startLatitude", "startLongitude", "timeShift");
        if (body.has("startTime")) c.add("startDate", body.get("startTime"));
        c.addProperty("lastModifiedAt", System.currentTimeMillis());
        return c.deepCopy();
    }

    /**
     * PUT api/mobile/v31/checklists with a whole checklist from the app: takes the status, the
     * checklist-level fields the app fills in and each question's answer fields; keeps the
     * server-owned fields (names, template, shop, resolver).
     */
    synchronized JsonObject updateChecklist(JsonObject in) {
        if (!in.has("id")) return null;
        JsonObject c = checklists.get(in.get("id").getAsLong());
        if (c == null) return null;
        if (in.has("statusName") && !in.get("statusName").isJsonNull()) {
            setStatus(c, in.get("statusName").getAsString());
        }
        copyIfPresent(in, c, "comment", "grade", "startLatitude", "startLongitude", "endLatitude",
                "endLongitude", "finishDate", "approvedByDir", "blocked", "timeShift", "startDate");
        if (in.has("categories") && in.get("categories").isJsonArray()) {
            Map<String, JsonObject> incoming = new HashMap<>();
            for (JsonElement ce : in.getAsJsonArray("categories")) {
                JsonObject cat = ce.getAsJsonObject();
                if (cat.has("blocked")) incoming.put("cat:" + cat.get("id").getAsLong(), cat);
                if (cat.has("questions") && cat.get("questions").isJsonArray()) {
                    for (JsonElement qe : cat.getAsJsonArray("questions")) {
                        JsonObject q = qe.getAsJsonObject();
                        incoming.put(cat.get("id").getAsLong() + ":" + q.get("id").getAsLong(), q);
                    }
                }
            }
            for (JsonElement ce : c.getAsJsonArray("categories")) {
                JsonObject cat = ce.getAsJsonObject();
                JsonObject inCat = incoming.get("cat:" + cat.get("id").getAsLong());
                if (inCat != null) copyIfPresent(inCat, cat, "blocked");
                for (JsonElement qe : cat.getAsJsonArray("questions")) {
                    JsonObject q = qe.getAsJsonObject();
                    JsonObject inQ = incoming.get(cat.get("id").getAsLong() + ":" + q.get("id").getAsLong());
                    if (inQ != null) {
                        copyIfPresent(inQ, q, "answer", "commentsSupervisor", "commentsDirector",
                                "daysForAction", "change", "numberOfIncidents", "acceptedByDirector", "hasPhotos");
                    }
                }
            }
        }
        c.addProperty("lastModifiedAt", System.currentTimeMillis());
        return c.deepCopy();
    }

    private void setStatus(JsonObject c, String status) {
        c.addProperty("statusName", status);
        c.addProperty("displayStatusName", displayStatus(status));
    }

    /** Ids of the newest finished checklist per template at a shop (GET /api/auditor/latest). */
    synchronized JsonArray latestChecklistIds(long shopId) {
        Map<Long, JsonObject> newestPerTemplate = new LinkedHashMap<>();
        for (JsonObject c : checklists.values()) {
            if (c.get("shopId").getAsLong() != shopId) continue;
            if (!FINISHED_STATES.contains(str(c, "statusName"))) continue;
            long t = c.get("templateId").getAsLong();
            JsonObject old = newestPerTemplate.get(t);
            if (old == null || old.get("resolveDate").getAsLong() < c.get("resolveDate").getAsLong()) {
                newestPerTemplate.put(t, c);
            }
        }
        JsonArray a = new JsonArray();
        newestPerTemplate.values().forEach(c -> a.add(c.get("id").getAsLong()));
        return a;
    }

    /**
     * POST /api/checklist/latest item {shopId, after}: the newest finished checklists of the shop,
     * in full (HistoryChecklist), modified after 'after' (ISO local date-time) when it is given.
     */
    synchronized JsonArray latestChecklists(long shopId, String after) {
        Long afterMs = null;
        if (after != null && !after.isEmpty()) {
            try {
                afterMs = LocalDateTime.parse(after).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException ignored) {
                try {
                    afterMs = Instant.parse(after).toEpochMilli();
                } catch (RuntimeException ignoredToo) {
                    afterMs = null;
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonElement id : latestChecklistIds(shopId)) {
            JsonObject c = checklists.get(id.getAsLong());
            if (afterMs != null && c.get("lastModifiedAt").getAsLong() <= afterMs) continue;
            a.add(c.deepCopy());
        }
        return a;
    }

    // ------------------------------------------------------------------ photos

    synchronized JsonObject addPhoto(long checklistId, long questionId, String fileName, byte[] data,
                                     String role) {
        String id = randomString(12);
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("checklistId", checklistId);
        p.addProperty("questionId", questionId);
        p.addProperty("fileName", fileName);
        p.addProperty("size", data.length);
        p.addProperty("role", role);
        p.addProperty("data", Base64.getEncoder().encodeToString(data));
        photos.add(p);
        JsonObject c = checklists.get(checklistId);
        if (c != null) {
            forEachQuestion(c, q -> {
                if (q.get("id").getAsLong() == questionId) q.addProperty("hasPhotos", true);
            });
        }
        return p;
    }

    synchronized void refuseNextPhoto(int status, String code, String text) {
        photoRefusal = new JsonObject();
        photoRefusal.addProperty("status", status);
        photoRefusal.addProperty("code", code);
        photoRefusal.addProperty("text", text);
    }

    synchronized JsonObject takePhotoRefusal() {
        JsonObject r = photoRefusal;
        photoRefusal = null;
        return r;
    }

    synchronized List<String> photoIds(long checklistId, long questionId, String role) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : photos) {
            if (p.get("checklistId").getAsLong() == checklistId && p.get("questionId").getAsLong() == questionId
                    && (role == null || role.equals(str(p, "role")))) {
                ids.add(str(p, "id"));
            }
        }
        return ids;
    }

    synchronized boolean deletePhoto(long checklistId, long questionId, String id) {
        return photos.removeIf(p -> id.equals(str(p, "id")) && p.get("checklistId").getAsLong() == checklistId
                && p.get("questionId").getAsLong() == questionId);
    }

    synchronized byte[] photoData(String id) {
        for (JsonObject p : photos) {
            if (id.equals(str(p, "id"))) return Base64.getDecoder().decode(str(p, "data"));
        }
        return null;
    }

    // ------------------------------------------------------------------ banners

    /** Banner blocks (BannersContentResponseDTO) for the asked block names, links as stored. */
    synchronized JsonArray banners(Collection<String> blocks, String platform) {
        JsonArray a = new JsonArray();
        for (JsonObject b : banners) {
            if (!blocks.isEmpty() && !blocks.contains(str(b, "name"))) continue;
            if (platform != null && b.has("platform") && !platform.equalsIgnoreCase(str(b, "platform"))) continue;
            JsonObject o = new JsonObject();
            o.add("name", b.get("name"));
            o.add("platform", b.get("platform"));
            o.add("description", b.get("description"));
            JsonArray content = new JsonArray();
            for (JsonElement ce : b.getAsJsonArray("content")) {
                JsonObject c = ce.getAsJsonObject().deepCopy();
                int qty = c.has("attachments") ? c.getAsJsonArray("attachments").size() : 0;
                c.remove("attachments");
                c.addProperty("attachmentQty", qty);
                content.add(c);
            }
            o.add("content", content);
            a.add(o);
        }
        return a;
    }

    /** Attachments of one banner content item (BannerAttachmentResponseDTO: id, name, link). */
    synchronized JsonArray bannerAttachments(int contentId) {
        for (JsonObject b : banners) {
            for (JsonElement ce : b.getAsJsonArray("content")) {
                JsonObject c = ce.getAsJsonObject();
                if (c.get("id").getAsInt() != contentId) continue;
                JsonArray a = new JsonArray();
                if (c.has("attachments")) {
                    for (JsonElement ae : c.getAsJsonArray("attachments")) {
                        JsonObject at = ae.getAsJsonObject();
                        JsonObject o = new JsonObject();
                        o.add("id", at.get("id"));
                        o.add("name", at.get("name"));
                        o.addProperty("link", "/files/banners/attachments/" + at.get("id").getAsInt() + "/" + str(at, "name"));
                        a.add(o);
                    }
                }
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ app update, languages

    /**
     * UpdateAppResponse: updateStatus ALWAYS when the version is below minVersion, RECOMMENDED when
     * below latestVersion, IGNORE otherwise.
     */
    synchronized JsonObject updateCheck(String platform, String version) {
        String status;
        if (compareVersions(version, str(appUpdate, "minVersion")) < 0) status = "ALWAYS";
        else if (compareVersions(version, str(appUpdate, "latestVersion")) < 0) status = "RECOMMENDED";
        else status = "IGNORE";
        JsonObject o = new JsonObject();
        o.addProperty("updateStatus", status);
        o.add("message", appUpdate.get("message"));
        o.add("url", status.equals("IGNORE") ? JsonNull.INSTANCE : appUpdate.get("url"));
        o.addProperty("platform", platform);
        o.add("version", appUpdate.get("latestVersion"));
        return o;
    }

    /** A release is published: its version, the oldest version still allowed, its message. */
    synchronized void publishRelease(String latestVersion, String minVersion, String message) {
        appUpdate.addProperty("latestVersion", latestVersion);
        appUpdate.addProperty("minVersion", minVersion);
        appUpdate.addProperty("message", message);
    }

    synchronized JsonArray languages() {
        return languages.deepCopy();
    }

    synchronized JsonObject translations(String code) {
        return translations.has(code) ? translations.getAsJsonObject(code).deepCopy() : null;
    }

    String translationsModifiedAt() {
        return translationsModifiedAt;
    }

    // ------------------------------------------------------------------ push, geo, logs

    /** POST (register) or PUT (changed) /api/xauth/push/registration (FirebaseTokenRequestDTO). */
    synchronized void registerPush(JsonObject u, JsonObject dto) {
        List<JsonObject> list = pushRegistrations.computeIfAbsent(u.get("id").getAsLong(), k -> new ArrayList<>());
        String oldToken = str(dto, "oldDeviceToken");
        if (oldToken != null) list.removeIf(r -> oldToken.equals(str(r, "newDeviceToken")));
        String newToken = str(dto, "newDeviceToken");
        if (newToken != null) list.removeIf(r -> newToken.equals(str(r, "newDeviceToken")));
        JsonObject r = dto.deepCopy();
        r.addProperty("registeredAt", Instant.now().toString());
        list.add(r);
    }

    /** DELETE /api/xauth/push/registration: removes the oldDeviceToken (or all when absent). */
    synchronized int deletePush(JsonObject u, JsonObject dto) {
        List<JsonObject> list = pushRegistrations.computeIfAbsent(u.get("id").getAsLong(), k -> new ArrayList<>());
        int before = list.size();
        String token = dto == null ? null : str(dto, "oldDeviceToken");
        if (token == null) list.clear();
        else list.removeIf(r -> token.equals(str(r, "newDeviceToken")));
        return before - list.size();
    }

    synchronized JsonArray pushRegistrations(JsonObject u) {
        JsonArray a = new JsonArray();
        pushRegistrations.getOrDefault(u.get("id").getAsLong(), List.of()).forEach(r -> a.add(r.deepCopy()));
        return a;
    }

    /** POST /api/outbound/receivedPush items (NotificationReceivedDTO: messageId, receivedAt). */
    synchronized int addReceivedPushes(JsonObject u, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("userId", u.get("id"));
            receivedPushes.add(o);
        }
        return items.size();
    }

    synchronized JsonArray receivedPushes(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject o : receivedPushes) if (o.get("userId").equals(u.get("id"))) a.add(o.deepCopy());
        return a;
    }

    synchronized int addCoordinates(JsonObject u, JsonArray points) {
        for (JsonElement e : points) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("tokenUserId", u.get("id"));
            coordinates.add(o);
        }
        return points.size();
    }

    synchronized JsonArray coordinates(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject o : coordinates) if (o.get("tokenUserId").equals(u.get("id"))) a.add(o.deepCopy());
        return a;
    }

    synchronized void addMobileLog(JsonObject u, JsonElement body) {
        JsonObject o = new JsonObject();
        o.add("userId", u.get("id"));
        o.add("body", body);
        mobileLogs.add(o);
    }

    // ------------------------------------------------------------------ helpers

    private String displayStatus(String status) {
        return statusNames.has(status) ? statusNames.get(status).getAsString() : status;
    }

    /** Midday (Moscow) of today plus the given number of days, in epoch ms. */
    static long dayAt(int offsetDays) {
        return LocalDate.now(ZONE).plusDays(offsetDays).atTime(12, 0).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static void forEachQuestion(JsonObject checklist, java.util.function.Consumer<JsonObject> f) {
        for (JsonElement ce : checklist.getAsJsonArray("categories")) {
            for (JsonElement qe : ce.getAsJsonObject().getAsJsonArray("questions")) f.accept(qe.getAsJsonObject());
        }
    }

    private static void copyIfPresent(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k).deepCopy());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    private static Long optLong(JsonObject o, String key, Long def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    /** Compares dotted numeric versions ("25.11" vs "1.0"); non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = (a == null ? "0" : a).split("\\.");
        String[] pb = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseIntOr0(pa[i]) : 0;
            int y = i < pb.length ? parseIntOr0(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int parseIntOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
