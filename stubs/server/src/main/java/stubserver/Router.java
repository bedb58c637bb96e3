/*
 * Stand-in for the app's backend (the retail staff app's server at "app.example"), used by tests and
 * by the start command. This is the one HTTP handler: it maps method + path to a small function
 * that reads the request, asks State, and writes JSON (Gson) back. It also serves the sign-in page
 * that plays Keycloak's part, and tiny generated PNGs for banner images. Unknown paths answer 404
 * with a JSON error body and are logged to stderr, so missing endpoints show up.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

final class Router implements HttpHandler {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final boolean VERBOSE = Boolean.getBoolean("stubserver.verbose");

    private final State state;
    private final List<Route> routes = new ArrayList<>();

    // ------------------------------------------------------------------ request / response

    /** One parsed request. Path parameters come from the route's regex groups. */
    static final class Req {
        String method;
        String path;
        String rawQuery;
        Map<String, List<String>> query;
        com.sun.net.httpserver.Headers headers;
        byte[] body;
        String baseUrl;
        Matcher match;
        JsonObject user;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                // Retrofit repeats the parameter per element; also accept "A,B" and "A, B".
                for (String part : v.split(",")) if (!part.isBlank()) out.add(part.trim());
            }
            return out;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        long pathLong(int group) {
            return Long.parseLong(match.group(group));
        }

        JsonElement json() {
            if (body.length == 0) return JsonNull.INSTANCE;
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        String abs(String link) {
            return link != null && link.startsWith("/") ? baseUrl + link : link;
        }
    }

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String regex, boolean needsToken, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    void pub(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, false, h));
    }

    void auth(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, true, h));
    }

    static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Resp ok(JsonElement body) {
        return json(200, body);
    }

    static Resp empty(int status) {
        return new Resp(status, null, new byte[0]);
    }

    static Resp error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        o.addProperty("status", status);
        return json(status, o).header("x-error", code);
    }

    static Resp html(int status, String html) {
        return new Resp(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Resp redirect(String location) {
        return new Resp(302, null, new byte[0]).header("Location", location);
    }

    // ------------------------------------------------------------------ routes

    Router(State state) {
        this.state = state;
        String authPath = Pattern.quote(State.str(state.sso, "authorizationPath"));
        String logoutPath = Pattern.quote(State.str(state.sso, "endSessionPath"));

        // Sign-in (Keycloak's part): config, the login page, code exchange, end session.
        pub("GET", "/api/xauth/sso/configuration", this::ssoConfiguration);
        pub("GET", authPath, this::signInPage);
        pub("POST", authPath, this::signInSubmit);
        pub("GET", logoutPath, this::endSession);
        pub("POST", "/api/xauth/sso/oidc/authenticate", this::oidcAuthenticate);
        pub("POST", "/api/xauth/authenticate", this::passwordAuthenticate);

        // Account and org structure.
        auth("GET", "/api/xauth/account", r -> ok(state.account(r.user)));
        auth("GET", "/api/admin/systemProperties", r -> ok(state.systemProperties()));
        auth("GET", "/api/orgstruct/business-dirs/forCurrentDir", this::businessDirection);
        auth("GET", "/api/orgstruct/users/(\\d+)", this::userWithLevel);
        auth("POST", "/api/orgstruct/users/coordinates", this::coordinates);
        auth("GET", "/api/orgstruct/shops", this::orgstructShops);
        auth("POST", "/api/orgstruct/shops/dependent", this::dependentShops);
        auth("GET", "/api/admin/shops/(\\d+)", this::adminShop);
        auth("GET", "/api/mobile/v31/shopsLinkedToUser", this::shopsLinkedToUser);
        auth("GET", "/api/objects/templates/?", r -> ok(state.templates()));
        auth("GET", "/api/tasks-manual/user/permissions/?", r -> ok(state.rights(r.user)));
        auth("GET", "/api/checklist/ssbDictionary/(\\d+)", this::dictionary);

        // Push.
        auth("POST", "/api/xauth/push/registration", this::pushRegister);
        auth("PUT", "/api/xauth/push/registration", this::pushRegister);
        auth("DELETE", "/api/xauth/push/registration", this::pushDelete);
        auth("POST", "/api/outbound/receivedPush", this::receivedPush);

        // Banners and generated images.
        auth("GET", "/api/fpabanners/content", this::bannersContent);
        auth("GET", "/api/fpabanners/attachment", this::bannerAttachments);
        pub("GET", "/files/banners/(\\d+)\\.png", r -> png(r.pathLong(1)));
        pub("GET", "/files/banners/attachments/(\\d+)/[^/]+", r -> png(100 + r.pathLong(1)));

        // App update.
        auth("GET", "/api/update/check", r -> ok(state.updateCheck(r.q("platform"), r.q("version"))));

        // Checklists (sync).
        auth("GET", "/api/mobile/v31/checklists", this::checklistsList);
        auth("POST", "/api/mobile/v31/checklists", this::checklistsByIds);
        auth("PUT", "/api/mobile/v31/checklists", this::checklistPut);
        auth("GET", "/api/mobile/v31/checklistsWithShopId/(\\d+)", this::checklistGet);
        auth("POST", "/api/mobile/v31/create", this::checklistsCreate);
        auth("PUT", "/api/checklist/(\\d+)/start", this::checklistStart);
        auth("GET", "/api/auditor/latest", r -> ok(state.latestChecklistIds(Long.parseLong(r.q("shopId")))));
        auth("POST", "/api/checklist/latest", this::latestByShops);
        auth("POST", "/api/log/mobile/log", r -> {
            state.addMobileLog(r.user, r.json());
            return empty(200);
        });

        // Photos.
        auth("POST", "/api/photoService/photo", this::photoUpload);
        auth("GET", "/api/photoService/supervisor/?", r -> photoList(r, "supervisor"));
        auth("GET", "/api/photoService/director/?", r -> photoList(r, "director"));
        auth("DELETE", "/api/photoService/supervisorPhoto/(\\d+)_(\\d+)_([A-Za-z0-9_-]+)\\.jpg", r ->
                state.deletePhoto(r.pathLong(1), r.pathLong(2), r.match.group(3)) ? empty(200)
                        : error(404, "not_found", "no photo " + r.match.group(3)));
        pub("GET", "/api/photoService/file/([A-Za-z0-9_-]+)\\.jpg", this::photoFile);

        // Translations.
        auth("GET", "/api/settings/translation/languages", r -> ok(state.languages()));
        auth("GET", "/api/settings/languages/([A-Za-z_-]+)/values", this::translations);

        // Feature parts: each in its own file, with its own data in stubs/server/data/.
        new ChecklistStub(state).routes(this);
        new TaskStub(state).routes(this);
        new AcceptanceStub(state).routes(this);
        new SuppliesStub(state).routes(this);
        new GoodsStub(state).routes(this);
        new PrintingStub(state).routes(this);
        new SupportStub(state).routes(this);
    }

    // ------------------------------------------------------------------ dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Resp resp;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = ex.getRequestURI().getRawPath();
            r.rawQuery = ex.getRequestURI().getRawQuery();
            r.query = parseForm(r.rawQuery);
            r.headers = ex.getRequestHeaders();
            r.body = readBody(ex);
            String host = r.header("Host");
            r.baseUrl = (ex instanceof HttpsExchange ? "https" : "http") + "://"
                    + (host == null || host.isEmpty() ? "app.example" : host);
            resp = dispatch(r);
        } catch (IllegalArgumentException | com.google.gson.JsonParseException | IllegalStateException e) {
            // Bad numbers, bad JSON, a JSON value of the wrong shape: the request was malformed.
            System.err.println("[stubserver] 400 " + r.method + " " + r.path + ": " + e);
            resp = error(400, "bad_request", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            System.err.println("[stubserver] 500 " + r.method + " " + r.path + ": " + e);
            e.printStackTrace();
            resp = error(500, "internal_error", e.toString());
        }
        if (VERBOSE && resp.status < 400) System.err.println("[stubserver] " + resp.status + " " + r.method + " " + r.path
                + (r.rawQuery == null ? "" : "?" + r.rawQuery));
        send(ex, resp);
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        JsonArray list = null;
        Resp first = null;
        Long total = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.match = m;
            if (route.needsToken) {
                r.user = state.userByToken(token(r));
                if (r.user == null) {
                    return error(401, "unauthorized", "missing or unknown token");
                }
            }
            Resp resp = route.handler.handle(r);
            // A handler answers null for a request that is another part's (the RFC gateway's
            // functions, goods that another part's data holds); the next matching route then answers it.
            if (resp == null) continue;
            // A list of goods (a search) is the union of what each part's data holds.
            if (resp.status == 200 && "GET".equals(r.method) && resp.body.length > 0 && resp.body[0] == '[') {
                if (list == null) list = new JsonArray();
                if (first == null) first = resp;
                String count = resp.headers.get("x-total-count");
                if (count != null) total = (total == null ? 0 : total) + Long.parseLong(count);
                list.addAll(JsonParser.parseString(new String(resp.body, StandardCharsets.UTF_8)).getAsJsonArray());
                continue;
            }
            return resp;
        }
        if (list != null) {
            Resp out = ok(list);
            out.headers.putAll(first.headers);
            if (total != null) out.header("x-total-count", String.valueOf(total));
            return out;
        }
        String what = r.method + " " + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery);
        if (pathKnown) {
            System.err.println("[stubserver] 405 method not stubbed: " + what);
            return error(405, "method_not_allowed", "No stub for " + what);
        }
        System.err.println("[stubserver] 404 no stub for: " + what);
        return error(404, "not_found", "No stub for " + what);
    }

    /** x-auth-token first, then Authorization (raw token, as the app sends it, or "Bearer x"). */
    private static String token(Req r) {
        String t = r.header("x-auth-token");
        if (t == null || t.isEmpty()) t = r.header("Authorization");
        if (t == null) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t;
    }

    private static void send(HttpExchange ex, Resp resp) throws IOException {
        if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = resp.body.length == 0 || resp.status == 204 || resp.status == 304
                || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
        ex.close();
    }

    /** Reads the body and un-gzips it when it is gzip data (some calls only declare the header). */
    private static byte[] readBody(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if (raw.length >= 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                return gz.readAllBytes();
            }
        }
        return raw;
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // malformed %-escape: keep as is
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ sign-in (Keycloak's part)

    /** KeycloakConfigResponseDTO: {"oidc": KeycloakConfigurationDTO}. */
    private Resp ssoConfiguration(Req r) {
        JsonObject oidc = new JsonObject();
        oidc.addProperty("authorizationEndpoint", r.baseUrl + State.str(state.sso, "authorizationPath"));
        oidc.addProperty("endSessionEndpoint", r.baseUrl + State.str(state.sso, "endSessionPath"));
        oidc.add("redirectURI", state.sso.get("redirectURI"));
        oidc.add("logoutRedirectURI", state.sso.get("logoutRedirectURI"));
        oidc.add("clientId", state.sso.get("clientId"));
        oidc.add("scope", state.sso.get("scope"));
        JsonObject o = new JsonObject();
        o.add("oidc", oidc);
        return ok(o);
    }

    /** Checks client_id and redirect_uri like Keycloak would; returns an error page or null. */
    private Resp badAuthParams(Map<String, List<String>> p) {
        String clientId = first(p, "client_id");
        String redirectUri = first(p, "redirect_uri");
        if (clientId == null || !clientId.equals(State.str(state.sso, "clientId"))) {
            return html(400, page("Ошибка", "<p id=\"error\">Invalid parameter: client_id</p>"));
        }
        // The redirect_uri is accepted here when it starts with the allowed prefix; Keycloak
        // instead compares it with the client's registered redirect URIs, which must match exactly
        // unless a registered pattern ends in a wildcard.
        if (redirectUri == null || !redirectUri.startsWith(State.str(state.sso, "allowedRedirectPrefix"))) {
            return html(400, page("Ошибка", "<p id=\"error\">Invalid parameter: redirect_uri</p>"));
        }
        String responseType = first(p, "response_type");
        // A request with no response_type passes this check, while Keycloak refuses an
        // authorization request that lacks one.
        if (responseType != null && !responseType.equals("code")) {
            return html(400, page("Ошибка", "<p id=\"error\">Unsupported response_type</p>"));
        }
        return null;
    }

    private Resp signInPage(Req r) {
        Resp bad = badAuthParams(r.query);
        return bad != null ? bad : html(200, loginForm(r.query, null, ""));
    }

    private Resp signInSubmit(Req r) {
        Map<String, List<String>> p = new LinkedHashMap<>(r.query);
        parseForm(new String(r.body, StandardCharsets.UTF_8)).forEach(p::put);
        Resp bad = badAuthParams(p);
        if (bad != null) return bad;
        String username = first(p, "username");
        JsonObject user = state.checkPassword(username, first(p, "password"));
        if (user == null) {
            return html(200, loginForm(p, "Неверное имя пользователя или пароль.", username));
        }
        String redirectUri = first(p, "redirect_uri");
        String code = state.newCode(user, redirectUri);
        // The code and state always go into the redirect's query string, and nothing else is
        // appended. Keycloak honours response_mode, putting them in the fragment for "fragment",
        // and its redirect also carries session_state.
        StringBuilder loc = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?')
                .append("code=").append(enc(code));
        String st = first(p, "state");
        if (st != null && !st.isEmpty()) loc.append("&state=").append(enc(st));
        return redirect(loc.toString());
    }

    private String loginForm(Map<String, List<String>> p, String error, String username) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"client_id", "redirect_uri", "scope", "response_type", "response_mode", "state", "nonce"}) {
            String v = first(p, k);
            if (v != null) {
                hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(v)).append("\">\n");
            }
        }
        // The form posts back to the authorization path and carries the original query in hidden
        // fields. Keycloak's own login form posts instead to its login-actions URL, which holds a
        // session code.
        String body = (error == null ? "" : "<p id=\"error\" class=\"error\">" + esc(error) + "</p>\n")
                + "<form id=\"kc-form-login\" method=\"post\" action=\"" + esc(State.str(state.sso, "authorizationPath")) + "\">\n"
                + hidden
                + "<label for=\"username\">Логин</label>\n"
                + "<input id=\"username\" name=\"username\" type=\"text\" value=\"" + esc(username) + "\" autofocus>\n"
                + "<label for=\"password\">Пароль</label>\n"
                + "<input id=\"password\" name=\"password\" type=\"password\">\n"
                + "<input id=\"kc-login\" name=\"login\" type=\"submit\" value=\"Войти\">\n"
                + "</form>";
        return page("Вход", body);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n"
                + "<body>\n<h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    /** End session: 302 to post_logout_redirect_uri (when allowed), else a plain page. */
    private Resp endSession(Req r) {
        String target = r.q("post_logout_redirect_uri");
        if (target != null && target.startsWith(State.str(state.sso, "allowedRedirectPrefix"))) {
            String st = r.q("state");
            return redirect(st == null ? target : target + (target.contains("?") ? "&" : "?") + "state=" + enc(st));
        }
        return html(200, page("Выход", "<p>Вы вышли из системы.</p>"));
    }

    /** KeycloakAuthResponseDTO: {"token": TokenDTO, "userInfo": UserInfoDTO}. Bad code: 401. */
    private Resp oidcAuthenticate(Req r) {
        JsonElement b = r.json();
        String code = b.isJsonObject() ? State.str(b.getAsJsonObject(), "code") : null;
        State.Grant g = state.redeemCode(code);
        if (g == null) return error(401, "invalid_grant", "unknown or expired code");
        State.Grant t = state.newToken(g.user);
        JsonObject token = new JsonObject();
        token.addProperty("token", t.value);
        token.addProperty("expires", t.expiresAt);
        JsonObject info = new JsonObject();
        info.addProperty("name", State.str(g.user, "firstName") + " " + State.str(g.user, "lastName"));
        info.add("email", g.user.get("email"));
        info.add("sesAvailable", g.user.get("sesAvailable"));
        info.add("preferred_username", g.user.get("login"));
        JsonObject o = new JsonObject();
        o.add("token", token);
        o.add("userInfo", info);
        return ok(o);
    }

    /** Legacy password check (CoreApi.approveDir, AppRestApi.authorize): ?username&password. */
    private Resp passwordAuthenticate(Req r) {
        JsonObject user = state.checkPassword(r.q("username"), r.q("password"));
        if (user == null) return error(401, "bad_credentials", "wrong username or password");
        State.Grant t = state.newToken(user);
        JsonObject o = new JsonObject();
        o.addProperty("token", t.value);
        o.addProperty("expires", t.expiresAt);
        return ok(o);
    }

    // ------------------------------------------------------------------ account, org structure

    private Resp businessDirection(Req r) {
        JsonObject d = state.businessDirection(r.user);
        return d == null ? error(404, "not_found", "no business direction") : ok(d);
    }

    private Resp userWithLevel(Req r) {
        JsonObject u = state.userById(r.pathLong(1));
        return u == null ? error(404, "not_found", "no user " + r.match.group(1)) : ok(state.account(u));
    }

    private Resp coordinates(Req r) {
        JsonElement b = r.json();
        JsonArray points = b.isJsonArray() ? b.getAsJsonArray() : new JsonArray();
        if (b.isJsonObject()) points.add(b);
        state.addCoordinates(r.user, points);
        return empty(200);
    }

    /**
     * The stores the signed-in user may see, of the asked state and types: a distribution centre's
     * staff (a user linked to a store of type RC) see the stores they are linked to; the retail
     * network's staff see every store.
     */
    private Resp orgstructShops(Req r) {
        String active = r.q("active");
        JsonArray all = state.shopsByType(active == null ? null : Boolean.parseBoolean(active), r.qAll("shopTypes"));
        JsonArray linked = state.shopsOfUser(r.user);
        if (linked.asList().stream().noneMatch(s -> "RC".equals(State.str(s.getAsJsonObject(), "type")))) return ok(all);
        JsonArray own = new JsonArray();
        for (JsonElement s : all) {
            if (linked.contains(s)) own.add(s);
        }
        return ok(own);
    }

    /**
     * The shops of the chosen users (DependentShops: userIds, isForm) for a new task's shop list, each
     * with its director (dir): the shops a user directs and the shops linked to the user (a supervisor's or
     * a manager's).
     */
    private Resp dependentShops(Req r) {
        JsonObject b = r.json().getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("userIds")) {
            JsonObject u = state.userById(id.getAsLong());
            if (u == null) continue;
            for (JsonElement s : state.shopsTiedTo(u)) {
                if (!out.contains(s)) out.add(s);
            }
        }
        return ok(out);
    }

    private Resp adminShop(Req r) {
        JsonObject s = state.shopWithDirector(r.pathLong(1));
        return s == null ? error(404, "not_found", "no shop " + r.match.group(1)) : ok(s);
    }

    private Resp shopsLinkedToUser(Req r) {
        String actor = r.q("actorId");
        JsonObject u = actor == null ? r.user : state.userById(Long.parseLong(actor));
        return u == null ? error(404, "not_found", "no user " + actor) : ok(state.shopsOfUser(u));
    }

    private Resp dictionary(Req r) {
        JsonArray d = state.dictionary(r.pathLong(1));
        return d == null ? error(404, "not_found", "no template " + r.match.group(1)) : ok(d);
    }

    // ------------------------------------------------------------------ push

    private Resp pushRegister(Req r) {
        JsonElement b = r.json();
        if (!b.isJsonObject()) throw new IllegalArgumentException("FirebaseTokenRequestDTO body expected");
        state.registerPush(r.user, b.getAsJsonObject());
        return empty(200);
    }

    private Resp pushDelete(Req r) {
        JsonElement b = r.json();
        state.deletePush(r.user, b.isJsonObject() ? b.getAsJsonObject() : null);
        return empty(200);
    }

    private Resp receivedPush(Req r) {
        JsonElement b = r.json();
        if (!b.isJsonArray()) throw new IllegalArgumentException("array of NotificationReceivedDTO expected");
        state.addReceivedPushes(r.user, b.getAsJsonArray());
        return empty(200);
    }

    // ------------------------------------------------------------------ banners, images

    private Resp bannersContent(Req r) {
        JsonArray blocks = state.banners(r.qAll("bannerBlock"), r.q("platform"));
        for (JsonElement b : blocks) {
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("content")) {
                JsonObject o = c.getAsJsonObject();
                o.addProperty("mediaLink", r.abs(State.str(o, "mediaLink")));
            }
        }
        return ok(blocks);
    }

    private Resp bannerAttachments(Req r) {
        String id = r.q("contentId");
        if (id == null) throw new IllegalArgumentException("contentId is required");
        JsonArray a = state.bannerAttachments(Integer.parseInt(id));
        if (a == null) return error(404, "not_found", "no banner content " + id);
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("link", r.abs(State.str(o, "link")));
        }
        return ok(a);
    }

    private static Resp png(long seed) {
        return new Resp(200, "image/png", Png.solid(16, 16, (int) (seed * 0x3C6EF35FL) | 0x404040));
    }

    // ------------------------------------------------------------------ checklists

    private Resp checklistsList(Req r) {
        return ok(state.checklistsFor(r.user, r.qAll("statuses")));
    }

    /** Body ChecklistsIdsRequest {"ids": [...]} -> full checklists (Checklist / HistoryChecklist). */
    private Resp checklistsByIds(Req r) {
        JsonElement b = r.json();
        JsonArray ids = b.isJsonObject() && b.getAsJsonObject().has("ids") ? b.getAsJsonObject().getAsJsonArray("ids")
                : b.isJsonArray() ? b.getAsJsonArray() : new JsonArray();
        return ok(state.checklistsByIds(ids));
    }

    private Resp checklistPut(Req r) {
        JsonElement b = r.json();
        if (!b.isJsonObject()) throw new IllegalArgumentException("Checklist body expected");
        JsonObject c = state.updateChecklist(b.getAsJsonObject());
        return c == null ? error(404, "checklist_not_found", "no checklist " + State.str(b.getAsJsonObject(), "id"))
                : empty(200);
    }

    private Resp checklistGet(Req r) {
        JsonObject c = state.checklist(r.pathLong(1));
        return c == null ? error(404, "checklist_not_found", "no checklist " + r.match.group(1)) : ok(c);
    }

    /** Body [CreateCheckListRequestDTO {shopId, templateId, resolveDate (ISO), resolverId}]. */
    private Resp checklistsCreate(Req r) {
        JsonElement b = r.json();
        if (!b.isJsonArray()) throw new IllegalArgumentException("array of CreateCheckListRequestDTO expected");
        JsonArray created = new JsonArray();
        for (JsonElement e : b.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            long shopId = o.get("shopId").getAsLong();
            long templateId = o.get("templateId").getAsLong();
            JsonElement date = o.has("resolveDate") ? o.get("resolveDate") : o.get("saveDate");
            JsonElement resolver = o.has("resolverId") ? o.get("resolverId") : o.get("userId");
            long resolverId = resolver == null || resolver.isJsonNull() ? r.user.get("id").getAsLong() : resolver.getAsLong();
            created.add(state.createChecklist(shopId, templateId, parseDate(date), resolverId, r.user.get("id").getAsLong())
                    .get("id"));
        }
        return ok(created);
    }

    private Resp checklistStart(Req r) {
        JsonElement b = r.json();
        JsonObject c = state.startChecklist(r.pathLong(1), b.isJsonObject() ? b.getAsJsonObject() : new JsonObject());
        return c == null ? error(404, "checklist_not_found", "no checklist " + r.match.group(1)) : empty(200);
    }

    /** Body [ShopLatestChecklistBody {shopId, after}] -> [HistoryChecklist]. */
    private Resp latestByShops(Req r) {
        JsonElement b = r.json();
        JsonArray out = new JsonArray();
        if (b.isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.addAll(state.latestChecklists(o.get("shopId").getAsLong(), State.str(o, "after")));
            }
        }
        return ok(out);
    }

    private static long parseDate(JsonElement e) {
        if (e == null || e.isJsonNull()) return State.dayAt(0);
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        String s = e.getAsString();
        try {
            return Instant.parse(s).toEpochMilli();
        } catch (RuntimeException ignored) {
            // fall through
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
            // fall through
        }
        try {
            return LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException ex) {
            throw new IllegalArgumentException("unreadable date: " + s);
        }
    }

    // ------------------------------------------------------------------ photos

    /** Multipart parts checkListId, questionId, file. Answers 200 with a Link header to the photo. */
    private Resp photoUpload(Req r) {
        String ct = r.header("Content-Type");
        Map<String, Part> parts = Multipart.parse(ct, r.body);
        Part file = parts.get("file");
        Part cl = parts.get("checkListId");
        Part q = parts.get("questionId");
        if (file == null || cl == null || q == null) {
            throw new IllegalArgumentException("multipart parts checkListId, questionId and file are required");
        }
        JsonObject refusal = state.takePhotoRefusal();
        if (refusal != null) {
            return error(refusal.get("status").getAsInt(), State.str(refusal, "code"), State.str(refusal, "text"))
                    .header("x-error-text", State.str(refusal, "text"));
        }
        JsonObject p = state.addPhoto(Long.parseLong(cl.text().trim()), Long.parseLong(q.text().trim()),
                file.filename, file.data, "supervisor");
        String link = r.baseUrl + "/api/photoService/file/" + State.str(p, "id") + ".jpg";
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("link", link);
        return ok(o).header("Link", link);
    }

    private Resp photoList(Req r, String role) {
        JsonArray a = new JsonArray();
        for (String id : state.photoIds(Long.parseLong(r.q("checklistId")), Long.parseLong(r.q("questionId")), role)) {
            a.add(r.baseUrl + "/api/photoService/file/" + id + ".jpg");
        }
        return ok(a);
    }

    private Resp photoFile(Req r) {
        byte[] data = state.photoData(r.match.group(1));
        return data == null ? error(404, "not_found", "no photo") : new Resp(200, "image/jpeg", data);
    }

    // ------------------------------------------------------------------ translations

    private Resp translations(Req r) {
        JsonObject t = state.translations(r.match.group(1));
        if (t == null) return error(404, "not_found", "no language " + r.match.group(1));
        String after = r.q("modifiedAfter");
        if (after != null && after.compareTo(state.translationsModifiedAt()) >= 0) t = new JsonObject();
        return ok(t).header("x-last-modified", state.translationsModifiedAt());
    }

    // ------------------------------------------------------------------ small helpers

    private static String first(Map<String, List<String>> p, String k) {
        List<String> v = p.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** One multipart/form-data part. */
    static final class Part {
        String name;
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Minimal multipart/form-data reader (bytes kept 1:1 through ISO-8859-1). */
    static final class Multipart {
        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> out = new LinkedHashMap<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            if (!bm.find()) throw new IllegalArgumentException("multipart boundary missing");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + bm.group(1);
            int pos = all.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (all.startsWith("--", start)) break;
                int headerStart = all.indexOf("\r\n", start) + 2;
                int headerEnd = all.indexOf("\r\n\r\n", headerStart);
                int next = all.indexOf("\r\n" + delim, headerEnd);
                if (headerEnd < 0 || next < 0) break;
                String headers = all.substring(headerStart, headerEnd);
                Part p = new Part();
                Matcher nm = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(headers);
                if (nm.find()) p.name = nm.group(1);
                Matcher fm = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                if (fm.find()) p.filename = fm.group(1);
                p.data = all.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                if (p.name != null) out.put(p.name, p);
                pos = next + 2;
            }
            return out;
        }
    }

    /** Writes a solid-colour RGB PNG with the JDK's zlib and CRC32 (no AWT). */
    static final class Png {
        static byte[] solid(int w, int h, int rgb) {
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < h; y++) {
                    raw.write(0); // filter: none
                    for (int x = 0; x < w; x++) {
                        raw.write((rgb >> 16) & 0xff);
                        raw.write((rgb >> 8) & 0xff);
                        raw.write(rgb & 0xff);
                    }
                }
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                try (DeflaterOutputStream d = new DeflaterOutputStream(z, new Deflater(9))) {
                    d.write(raw.toByteArray());
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
                writeInt(ihdr, w);
                writeInt(ihdr, h);
                ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit, truecolour, deflate, no filter, no interlace
                chunk(png, "IHDR", ihdr.toByteArray());
                chunk(png, "IDAT", z.toByteArray());
                chunk(png, "IEND", new byte[0]);
                return png.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            writeInt(out, data.length);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.write(t);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
        }
    }
}
