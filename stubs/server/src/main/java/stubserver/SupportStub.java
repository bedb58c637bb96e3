/*
 * Stand-in backend, document applications, support requests, store picker, hard liquor: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 *
 * Document applications: the HR reference lists (/api/goods/doc*), the employee's table number and
 * country code (/api/xauth/tableNumberAndCountryCode) and the SAP gateway
 * (/api/gateway/sapGate/module/execute), which answers each ZBD_FM_* function from the applications,
 * employees and addresses kept here.
 *
 * Support: the service desk behind the backend's Jira proxy (/api/jira/rest/...): portals and
 * request types per user, the fields of a request type, requests (create, search by JQL, read),
 * comments, temporary and issue attachments, and the attachment files themselves.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SupportStub {

    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    private static final DateTimeFormatter SAP_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    /**
     * A slow SAP, for tests: while a test holds this permit, the employee list (ZBD_FM_GET_LIST_PPL)
     * is answered only once it is given back.
     */
    public static final java.util.concurrent.Semaphore EMPLOYEES_HELD = new java.util.concurrent.Semaphore(1);

    /** This JVM's stand-in, for the tests' read-only look at what it stored. */
    static volatile SupportStub current;

    private final State state;
    private final JsonObject da;
    private final List<JsonObject> applications = new ArrayList<>();
    private int nextApplicationId = 7100;

    private final JsonObject sd;
    private final List<JsonObject> requests = new ArrayList<>();
    /** Uploaded files: id -> {id, filename, mimeType, data (bytes, kept aside)}. */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> fileData = new LinkedHashMap<>();
    private int nextIssueId = 10200;
    private int nextIssueNumber = 200;
    private int nextCommentId = 500;
    private int nextFileId = 900;

    SupportStub(State state) {
        this.state = state;
        current = this;
        JsonObject data = State.data("support.json");
        da = data.getAsJsonObject("documentApplications");
        da.getAsJsonArray("applications").forEach(e -> applications.add(e.getAsJsonObject()));
        sd = data.getAsJsonObject("serviceDesk");
        for (JsonElement e : sd.getAsJsonArray("requests")) {
            JsonObject q = e.getAsJsonObject();
            q.addProperty("issueId", nextIssueId++);
            JsonArray comments = new JsonArray();
            for (JsonElement c : q.getAsJsonArray("comments")) {
                JsonObject cc = c.getAsJsonObject();
                cc.addProperty("id", nextCommentId++);
                comments.add(cc);
            }
            q.add("comments", comments);
            JsonArray attachments = new JsonArray();
            for (JsonElement a : q.getAsJsonArray("attachments")) {
                JsonObject f = a.getAsJsonObject();
                attachments.add(storeFile(State.str(f, "filename"), State.str(f, "mimeType"),
                        State.str(f, "text").getBytes(StandardCharsets.UTF_8), "https://" + StubServer.HOST));
            }
            q.add("attachments", attachments);
            requests.add(q);
        }
    }

    void routes(Router r) {
        // Document applications.
        r.auth("POST", "/api/xauth/tableNumberAndCountryCode", this::tableNumberAndCountryCode);
        r.auth("GET", "/api/goods/(docTypes|docPurposes|docReceiveTypes|distributionCenters|docStatuses)",
                req -> Router.ok(da.getAsJsonArray(req.match.group(1)).deepCopy()));
        r.auth("POST", "/api/gateway/sapGate/module/execute", this::sapExecute);

        // Support: the service desk behind the Jira proxy.
        String jira = "/api/jira/rest";
        r.auth("GET", jira + "/scriptrunner/latest/custom/projectsForUser", this::portals);
        r.auth("GET", jira + "/scriptrunner/latest/custom/requestTypesForUserByProject", this::requestTypes);
        r.auth("GET", jira + "/servicedeskapi/servicedesk/(\\d+)/requesttype/(\\d+)/field", this::requestTypeFields);
        r.auth("POST", jira + "/servicedeskapi/servicedesk/(\\d+)/attachTemporaryFile", this::attachTemporary);
        r.auth("POST", jira + "/servicedeskapi/request", this::createRequest);
        r.auth("GET", jira + "/servicedeskapi/request/([A-Z]+-\\d+)", this::request);
        r.auth("GET", jira + "/servicedeskapi/request/([A-Z]+-\\d+)/comment", this::comments);
        r.auth("POST", jira + "/api/2/search", this::search);
        r.auth("POST", jira + "/api/2/issue/([A-Z]+-\\d+)/attachments", this::addAttachments);
        r.auth("POST", jira + "/scriptrunner/latest/custom/comment_with_author", this::comment);
        r.auth("GET", jira + "/attachment/(\\d+)/[^/]+", this::attachmentFile);
    }

    // ------------------------------------------------------------------ document applications

    /** Body {userId, level, tableNumber} -> {tableNumber, countryCode} of that user (null when unknown). */
    private Router.Resp tableNumberAndCountryCode(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        JsonObject u = state.userById(b.get("userId").getAsLong());
        if (u == null) return Router.error(404, "not_found", "no user " + b.get("userId"));
        JsonObject o = new JsonObject();
        o.add("tableNumber", u.get("tableNumber"));
        o.add("countryCode", u.get("countryCode"));
        return Router.ok(o);
    }

    /** Body {params, module, export}: the SAP function named by module, run on this part's state. */
    private synchronized Router.Resp sapExecute(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        String module = State.str(b, "module");
        JsonObject p = b.has("params") && b.get("params").isJsonObject() ? b.getAsJsonObject("params") : new JsonObject();
        if (module == null) throw new IllegalArgumentException("module expected");
        switch (module) {
            case "ZBD_FM_GET_LIST_DOC":
                return Router.ok(listApplications(p));
            case "ZBD_FM_GET_ORD_DOC":
                return Router.ok(application(p.get("IV_ID_DOC").getAsInt()));
            case "ZBD_FM_GET_LIST_PPL":
                EMPLOYEES_HELD.acquireUninterruptibly();
                EMPLOYEES_HELD.release();
                return Router.ok(employees(p));
            case "ZBD_FM_GET_ADRESS_PPL":
                return Router.ok(addresses(p.get("IV_EMPLOYEE_ID").getAsInt()));
            case "ZBD_FM_ORDER_OF_DOC_CREATE":
                return Router.ok(createApplication(p));
            default:
                return Router.error(404, "not_found", "no SAP function " + module);
        }
    }

    private static JsonObject result(int result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("EV_RESULT", result);
        o.addProperty("EV_MESSAGE", message);
        return o;
    }

    private static String werks(JsonObject p) {
        JsonElement w = p.get("IV_WERKS");
        if (w == null || w.isJsonNull()) return null;
        return w.isJsonObject() ? State.str(w.getAsJsonObject(), "WERKS") : w.getAsString();
    }

    private static List<Integer> ids(JsonObject p, String table, String key) {
        List<Integer> out = new ArrayList<>();
        if (p.has(table) && p.get(table).isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray(table)) out.add(e.getAsJsonObject().get(key).getAsInt());
        }
        return out;
    }

    /**
     * The author's applications of the company (IV_BUKRS), newest first, filtered by period
     * (IV_DATE_FROM/TO, yyyyMMdd), receiver, document types and statuses; IV_OFFSET is the page
     * (of IV_LIMIT rows) as the app sends it.
     */
    private JsonObject listApplications(JsonObject p) {
        String bukrs = State.str(p, "IV_BUKRS");
        String login = State.str(p, "IV_LOGIN");
        String from = State.str(p, "IV_DATE_FROM");
        String to = State.str(p, "IV_DATE_TO");
        String receiver = State.str(p, "IV_RECEIVER_FIO");
        List<Integer> types = ids(p, "IT_DOC_TYPE_ID", "ID_DOC_TYPE");
        List<Integer> statuses = ids(p, "IT_DOC_STATUSES", "ID_STATUS");
        int limit = p.get("IV_LIMIT").getAsInt();
        int page = p.get("IV_OFFSET").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : applications) {
            String created = State.str(a, "createDate").replace("-", "");
            if (!State.str(a, "bukrs").equals(bukrs)) continue;
            if (login != null && !State.str(a, "author").equalsIgnoreCase(login)) continue;
            if (from != null && created.compareTo(from) < 0) continue;
            if (to != null && created.compareTo(to) > 0) continue;
            if (receiver != null && !receiver.isEmpty() && !State.str(a, "receiverFio").contains(receiver)) continue;
            if (!types.isEmpty() && !types.contains(a.get("docTypeId").getAsInt())) continue;
            if (!statuses.isEmpty() && !statuses.contains(a.get("statusId").getAsInt())) continue;
            found.add(a);
        }
        found.sort((x, y) -> State.str(y, "createDate").compareTo(State.str(x, "createDate")));
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < Math.min(found.size(), (page + 1) * limit); i++) {
            JsonObject a = found.get(i);
            JsonObject row = new JsonObject();
            row.add("ID", a.get("id"));
            row.addProperty("CREATE_DATE", LocalDate.parse(State.str(a, "createDate")).atTime(9, 0).atZone(ZONE)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")));
            row.add("STATUS_ID", a.get("statusId"));
            row.add("DOC_TYPE_ID", a.get("docTypeId"));
            row.add("RECEIVER_FIO", a.get("receiverFio"));
            data.add(row);
        }
        JsonObject o = result(1, "");
        o.addProperty("EV_OFFSET", page);
        o.addProperty("EV_TOTAL_COUNT", found.size());
        o.addProperty("EV_SIZE", String.valueOf(data.size()));
        o.add("ET_DATA", data);
        return o;
    }

    private JsonObject applicationById(int id) {
        for (JsonObject a : applications) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    private JsonObject employee(int id) {
        for (JsonElement e : da.getAsJsonArray("employees")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private String addressName(JsonObject employee, String addressId) {
        if (employee == null || addressId == null) return "";
        for (JsonElement e : employee.getAsJsonArray("addresses")) {
            if (addressId.equals(State.str(e.getAsJsonObject(), "id"))) return State.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    /** ZBD_FM_GET_ORD_DOC: one application's card (dates yyyyMMdd, "00000000" for none). */
    private JsonObject application(int id) {
        JsonObject a = applicationById(id);
        if (a == null) return result(0, "Заявка " + id + " не найдена");
        JsonObject o = new JsonObject();
        String created = State.str(a, "createDate").replace("-", "");
        o.add("EV_ID_DOC", a.get("id"));
        o.add("EV_AUTOR_NAME", a.get("authorName"));
        o.addProperty("EV_CREATE_DATE", created);
        o.add("EV_STATUS_ID", a.get("statusId"));
        o.add("EV_DOC_TYPE_ID", a.get("docTypeId"));
        o.add("EV_DOC_PERIOD", a.get("period"));
        o.addProperty("EV_DOC_COUNT", String.valueOf(a.get("count").getAsInt()));
        o.add("EV_EXECUTOR_TYPE", a.get("executorType"));
        o.add("EV_EXECUTOR_FIO", a.get("executorFio"));
        o.add("EV_RECEIVER_FIO", a.get("receiverFio"));
        o.add("EV_RECEIVE_TYPE_ID", a.get("receiveTypeId"));
        o.addProperty("EV_POSTAL_ADDRESS", addressName(employee(a.get("receiverId").getAsInt()), State.str(a, "addressId")));
        o.addProperty("EV_NUMBER_PHONE", "");
        o.add("EV_RC_ID", a.get("rcId"));
        o.addProperty("EV_CLOSE_DATE", State.str(a, "closeDate").replace("-", ""));
        o.add("EV_DOC_PURPOSE_ID", a.get("purposeId"));
        o.addProperty("EV_LAST_MODIFIED_DATE", created);
        o.add("EV_LAST_MODIFIED_USR", a.get("author"));
        o.add("EV_COMMENT", a.get("comment"));
        o.addProperty("EV_RESULT", 1);
        o.addProperty("EV_MESSAGE", "");
        return o;
    }

    /** ZBD_FM_GET_LIST_PPL: the company's employees, of the shop (IV_WERKS) when one is given. */
    private JsonObject employees(JsonObject p) {
        String bukrs = State.str(p, "IV_BUKRS");
        String werks = werks(p);
        JsonArray data = new JsonArray();
        for (JsonElement e : da.getAsJsonArray("employees")) {
            JsonObject em = e.getAsJsonObject();
            if (!State.str(em, "bukrs").equals(bukrs)) continue;
            if (werks != null && !werks.equals(State.str(em, "werks"))) continue;
            JsonObject row = new JsonObject();
            row.add("EMPLOYEE_ID", em.get("id"));
            row.add("EMPLOYEE_FIO", em.get("fio"));
            data.add(row);
        }
        JsonObject o = result(1, "");
        o.add("ET_DATA", data);
        return o;
    }

    /** ZBD_FM_GET_ADRESS_PPL: the employee's postal addresses. */
    private JsonObject addresses(int employeeId) {
        JsonObject em = employee(employeeId);
        if (em == null) return result(0, "Сотрудник " + employeeId + " не найден");
        JsonArray data = new JsonArray();
        for (JsonElement e : em.getAsJsonArray("addresses")) {
            JsonObject row = new JsonObject();
            row.add("ADDRESS_ID", e.getAsJsonObject().get("id"));
            row.add("ADDRESS_NAME", e.getAsJsonObject().get("name"));
            data.add(row);
        }
        JsonObject o = result(1, "");
        o.add("ET_DATA", data);
        return o;
    }

    /** For tests: the application with that id as stored here from what the app sent, as JSON (null when none). */
    synchronized String storedApplication(int id) {
        JsonObject a = applicationById(id);
        return a == null ? null : a.toString();
    }

    /** ZBD_FM_ORDER_OF_DOC_CREATE: stores a new application (status "new") for the author. */
    private JsonObject createApplication(JsonObject p) {
        JsonObject receiver = employee(p.get("IV_RECEIVER_ID").getAsInt());
        if (receiver == null) return result(0, "Получатель не найден");
        int docType = p.get("IV_DOC_TYPE_ID").getAsInt();
        boolean knownType = false;
        for (JsonElement e : da.getAsJsonArray("docTypes")) {
            knownType |= e.getAsJsonObject().get("id").getAsInt() == docType;
        }
        if (!knownType) return result(0, "Неизвестный тип документа " + docType);
        JsonObject a = new JsonObject();
        int id = nextApplicationId++;
        a.addProperty("id", id);
        a.add("bukrs", p.get("IV_BUKRS"));
        a.add("author", p.get("IV_AUTOR_LOGIN"));
        a.add("authorName", p.get("IV_AUTOR_LOGIN"));
        a.addProperty("createDate", LocalDate.now(ZONE).toString());
        a.addProperty("statusId", 1);
        a.addProperty("docTypeId", docType);
        a.add("period", p.get("IV_DOC_PERIOD"));
        a.addProperty("count", Integer.parseInt(State.str(p, "IV_DOC_COUNT").trim()));
        a.add("receiverId", receiver.get("id"));
        a.add("receiverFio", receiver.get("fio"));
        a.add("receiveTypeId", p.get("IV_RECEIVE_TYPE_ID"));
        a.addProperty("addressId", State.str(p, "IV_ADDRESS_ID") == null ? "" : State.str(p, "IV_ADDRESS_ID"));
        a.addProperty("rcId", State.str(p, "IV_RC_ID") == null ? "" : State.str(p, "IV_RC_ID"));
        a.add("purposeId", p.get("IV_DOC_PURPOSE_ID"));
        a.addProperty("comment", State.str(p, "IV_AUTHOR_COMMENT") == null ? "" : State.str(p, "IV_AUTHOR_COMMENT"));
        a.addProperty("executorType", "");
        a.addProperty("executorFio", "");
        a.addProperty("closeDate", "00000000");
        applications.add(a);
        return result(1, "Заявка № " + id + " создана");
    }

    // ------------------------------------------------------------------ support (service desk)

    private static final DateTimeFormatter JIRA_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private static boolean visibleTo(JsonObject portal, String userName) {
        JsonArray users = portal.getAsJsonArray("users");
        if (users.size() == 0) return true;
        for (JsonElement u : users) if (u.getAsString().equalsIgnoreCase(userName)) return true;
        return false;
    }

    private JsonObject portal(String key) {
        for (JsonElement e : sd.getAsJsonArray("portals")) {
            if (State.str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject requestType(int id) {
        for (JsonElement e : sd.getAsJsonArray("requestTypes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** projectsForUser?user_name: the portals that user may file requests in (ProjectsDTO). */
    private Router.Resp portals(Router.Req req) {
        String user = req.q("user_name");
        JsonArray out = new JsonArray();
        for (JsonElement e : sd.getAsJsonArray("portals")) {
            JsonObject p = e.getAsJsonObject();
            if (user == null || !visibleTo(p, user)) continue;
            JsonObject o = new JsonObject();
            o.add("key", p.get("key"));
            o.add("name", p.get("name"));
            o.add("sd_id", p.get("sd_id"));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("projects", out);
        return Router.ok(o);
    }

    /** requestTypesForUserByProject?user_name&project_key: the portal's request types (RequestCategoriesDTO). */
    private Router.Resp requestTypes(Router.Req req) {
        JsonObject portal = portal(req.q("project_key"));
        JsonObject o = new JsonObject();
        if (portal == null || !visibleTo(portal, String.valueOf(req.q("user_name")))) {
            o.addProperty("error", "Портал " + req.q("project_key") + " недоступен");
            return Router.ok(o);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : sd.getAsJsonArray("requestTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (!State.str(t, "project").equals(State.str(portal, "key"))) continue;
            JsonObject c = new JsonObject();
            for (String k : new String[]{"id", "name", "description", "helpText", "groups"}) c.add(k, t.get(k));
            out.add(c);
        }
        o.add("categories", out);
        return Router.ok(o);
    }

    private JsonArray fieldsOf(JsonObject type) {
        JsonArray out = new JsonArray();
        // The form is assembled from shared field definitions named by the request type. Jira's
        // response also carries flags such as canRaiseOnBehalfOf and canAddRequestParticipants,
        // which this stub leaves out.
        for (JsonElement f : type.getAsJsonArray("fields")) out.add(sd.getAsJsonObject("fields").get(f.getAsString()).deepCopy());
        return out;
    }

    /** servicedesk/{sd}/requesttype/{id}/field: the form of that request type. */
    private Router.Resp requestTypeFields(Router.Req req) {
        JsonObject type = requestType((int) req.pathLong(2));
        JsonObject portal = type == null ? null : portal(State.str(type, "project"));
        if (portal == null || portal.get("sd_id").getAsLong() != req.pathLong(1)) {
            return Router.error(404, "not_found", "Тип запроса " + req.match.group(2) + " не найден");
        }
        JsonObject o = new JsonObject();
        o.add("requestTypeFields", fieldsOf(type));
        return Router.ok(o);
    }

    /** The "file" parts of a multipart body, each stored as an attachment; gives the stored records. */
    private List<JsonObject> storeFiles(Router.Req req) {
        // Jira's attachment uploads expect the multipart field to be named "file". This parser
        // ignores part names and stores every part that carries a filename. It does not check the
        // X-Atlassian-Token: no-check header that Jira requires on attachment uploads.
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(req.header("Content-Type")));
        if (!bm.find()) throw new IllegalArgumentException("multipart boundary missing");
        String all = new String(req.body, StandardCharsets.ISO_8859_1);
        String delim = "--" + bm.group(1);
        List<JsonObject> out = new ArrayList<>();
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int headerStart = all.indexOf("\r\n", pos) + 2;
            int headerEnd = all.indexOf("\r\n\r\n", headerStart);
            int next = all.indexOf("\r\n" + delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = all.substring(headerStart, headerEnd);
            Matcher fm = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            Matcher cm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (fm.find()) {
                out.add(storeFile(fm.group(1), cm.find() ? cm.group(1).trim() : "application/octet-stream",
                        all.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1), req.baseUrl));
            }
            pos = next + 2;
        }
        if (out.isEmpty()) throw new IllegalArgumentException("no file parts");
        return out;
    }

    private JsonObject storeFile(String filename, String mimeType, byte[] data, String baseUrl) {
        String id = String.valueOf(nextFileId++);
        JsonObject f = new JsonObject();
        f.addProperty("id", Integer.parseInt(id));
        f.addProperty("filename", filename);
        f.addProperty("mimeType", mimeType);
        f.addProperty("content", baseUrl + "/api/jira/rest/attachment/" + id + "/" + filename);
        files.put(id, f);
        fileData.put(id, data);
        return f;
    }

    /** attachTemporaryFile: stores the files; their ids go into a request's attachment field. */
    private synchronized Router.Resp attachTemporary(Router.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject f : storeFiles(req)) {
            JsonObject t = new JsonObject();
            // Jira issues opaque temporary attachment ids that expire if unused. Here the id is
            // "temp" plus the stored file id, which createRequest strips again to find the file,
            // and the file is kept for good.
            t.addProperty("temporaryAttachmentId", "temp" + f.get("id").getAsString());
            t.add("fileName", f.get("filename"));
            out.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("temporaryAttachments", out);
        return Router.ok(o);
    }

    private static String displayName(JsonObject user) {
        return user == null ? "" : State.str(user, "lastName") + " " + State.str(user, "firstName");
    }

    /** For tests: the field values of the request with that summary as stored here from what the app sent, as JSON (null when none). */
    synchronized String storedRequestValues(String summary) {
        for (JsonObject q : requests) if (summary.equals(State.str(q.getAsJsonObject("values"), "summary"))) return q.get("values").toString();
        return null;
    }

    private JsonObject requestByKey(String key) {
        for (JsonObject q : requests) if (State.str(q, "key").equals(key)) return q;
        return null;
    }

    /**
     * servicedeskapi/request {serviceDeskId, requestTypeId, requestFieldValues}: a new request of the
     * signed-in reporter; required fields must be filled, temporary attachment ids become the files.
     */
    private synchronized Router.Resp createRequest(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        JsonObject type = requestType(b.get("requestTypeId").getAsInt());
        JsonObject portal = type == null ? null : portal(State.str(type, "project"));
        // Jira validates the service desk and request type in a similar way, but this stub derives
        // the portal only from the request type's project and compares its sd_id numerically.
        if (portal == null || portal.get("sd_id").getAsInt() != b.get("serviceDeskId").getAsInt()) {
            return Router.error(400, "bad_request", "Тип запроса " + b.get("requestTypeId") + " не найден в этом портале");
        }
        JsonObject in = b.getAsJsonObject("requestFieldValues");
        JsonObject values = new JsonObject();
        JsonArray attachments = new JsonArray();
        for (JsonElement fe : fieldsOf(type)) {
            JsonObject f = fe.getAsJsonObject();
            String id = State.str(f, "fieldId");
            JsonElement v = in.get(id);
            boolean empty = v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().trim().isEmpty())
                    || (v.isJsonArray() && v.getAsJsonArray().size() == 0);
            // Only required-ness and emptiness are checked. Values are not matched against the
            // field's validValues or type, which Jira would reject.
            if (empty && f.get("required").getAsBoolean()) {
                return Router.error(400, "bad_request", "Поле «" + State.str(f, "name") + "» обязательно");
            }
            if (empty) continue;
            if ("attachment".equals(id)) {
                for (JsonElement t : v.getAsJsonArray()) {
                    JsonObject file = files.get(t.getAsString().replace("temp", ""));
                    if (file == null) return Router.error(400, "bad_request", "Нет временного вложения " + t.getAsString());
                    attachments.add(file.deepCopy());
                }
            } else {
                values.add(id, v.deepCopy());
            }
        }
        JsonObject q = new JsonObject();
        String key = State.str(portal, "key") + "-" + nextIssueNumber++;
        q.addProperty("key", key);
        q.add("project", portal.get("key"));
        q.add("serviceDeskId", portal.get("sd_id"));
        q.add("requestTypeId", type.get("id"));
        q.add("reporter", req.user.get("login"));
        q.addProperty("created", OffsetDateTime.now(ZONE).format(JIRA_DATE));
        // Requests here are created with this one fixed status and category, and nothing in the
        // stub moves them on. Real Jira sets these from the request type's workflow.
        q.addProperty("status", "Ожидает поддержки");
        q.addProperty("statusCategory", "To Do");
        q.add("values", values);
        q.add("attachments", attachments);
        q.add("comments", new JsonArray());
        q.addProperty("issueId", nextIssueId++);
        requests.add(q);
        JsonObject o = new JsonObject();
        // Jira's create-request call answers with the whole request (fields, status, links and
        // more). This stub returns only issueId and issueKey.
        o.addProperty("issueId", q.get("issueId").getAsString());
        o.addProperty("issueKey", key);
        return Router.ok(o);
    }

    private static JsonObject dateInfo(String jiraDate) {
        OffsetDateTime t = OffsetDateTime.parse(jiraDate, JIRA_DATE);
        JsonObject d = new JsonObject();
        d.addProperty("iso8601", jiraDate);
        d.addProperty("jira", jiraDate);
        d.addProperty("friendly", t.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        d.addProperty("epochMillis", t.toInstant().toEpochMilli());
        return d;
    }

    private static JsonObject named(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** servicedeskapi/request/{key}: the request card with its field values (attachments as files). */
    private synchronized Router.Resp request(Router.Req req) {
        JsonObject q = requestByKey(req.match.group(1));
        if (q == null) return Router.error(404, "not_found", "Запрос " + req.match.group(1) + " не найден");
        JsonObject type = requestType(q.get("requestTypeId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("issueId", q.get("issueId"));
        o.add("issueKey", q.get("key"));
        o.add("requestTypeId", q.get("requestTypeId"));
        o.add("reporter", named("displayName", displayName(state.userByLogin(State.str(q, "reporter")))));
        o.add("createdDate", dateInfo(State.str(q, "created")));
        JsonObject status = named("status", State.str(q, "status"));
        // Jira gives the time of the request's latest status change here. This stub never changes
        // a request's status, so it reuses the creation time.
        status.add("statusDate", dateInfo(State.str(q, "created")));
        o.add("currentStatus", status);
        o.addProperty("serviceDeskId", q.get("serviceDeskId").getAsString());
        JsonArray values = new JsonArray();
        // Field values come back in the request type's field order. Select values are swapped for
        // their label. A stored value with no matching validValues entry is returned unchanged,
        // and fields absent from the stored request are skipped entirely.
        for (JsonElement fe : fieldsOf(type)) {
            JsonObject f = fe.getAsJsonObject();
            String id = State.str(f, "fieldId");
            JsonElement v = "attachment".equals(id) ? q.get("attachments") : q.getAsJsonObject("values").get(id);
            if (v == null) continue;
            if (v.isJsonPrimitive() && f.getAsJsonArray("validValues").size() > 0) {
                for (JsonElement vv : f.getAsJsonArray("validValues")) {
                    if (vv.getAsJsonObject().get("value").getAsString().equals(v.getAsString())) {
                        v = named("value", State.str(vv.getAsJsonObject(), "label"));
                    }
                }
            } else if (v.isJsonObject() && v.getAsJsonObject().has("id")) {
                for (JsonElement vv : f.getAsJsonArray("validValues")) {
                    if (vv.getAsJsonObject().get("value").getAsString().equals(State.str(v.getAsJsonObject(), "id"))) {
                        v = named("value", State.str(vv.getAsJsonObject(), "label"));
                    }
                }
            }
            JsonObject rv = new JsonObject();
            rv.addProperty("fieldId", id);
            rv.add("label", f.get("name"));
            rv.add("value", v.deepCopy());
            values.add(rv);
        }
        o.add("requestFieldValues", values);
        return Router.ok(o);
    }

    /** request/{key}/comment?start&limit: the comments, oldest first. */
    private synchronized Router.Resp comments(Router.Req req) {
        JsonObject q = requestByKey(req.match.group(1));
        if (q == null) return Router.error(404, "not_found", "Запрос " + req.match.group(1) + " не найден");
        int start = req.q("start") == null ? 0 : Integer.parseInt(req.q("start"));
        // Missing start and limit default to 0 and 50 here. Non-numeric values throw from parseInt
        // instead of producing a Jira-style error body.
        int limit = req.q("limit") == null ? 50 : Integer.parseInt(req.q("limit"));
        JsonArray all = q.getAsJsonArray("comments");
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + limit); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("body", c.get("body"));
            // Jira Service Management marks each comment public or internal. This stub reports
            // every comment as public and never hides any.
            o.addProperty("public", true);
            o.add("author", named("displayName", State.str(c, "author")));
            o.add("created", dateInfo(State.str(c, "created")));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("start", start);
        o.addProperty("limit", limit);
        o.addProperty("size", out.size());
        o.addProperty("isLastPage", start + out.size() >= all.size());
        o.add("values", out);
        return Router.ok(o);
    }

    private static final Pattern JQL = Pattern.compile(
            "\\((.*)\\) and reporter = (\"(?:[^\"\\\\]|\\\\.)*\"|\\S+)(?: and text ~ \"((?:[^\"\\\\]|\\\\.)*)\")? ORDER BY created DESC");

    /** api/2/search {startAt, maxResults, jql}: the app's JQL (status categories, reporter, text), newest first. */
    private synchronized Router.Resp search(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        Matcher m = JQL.matcher(State.str(b, "jql"));
        // Real Jira's search endpoint runs arbitrary JQL, but this stub accepts only one fixed
        // shape: a parenthesised list of statusCategory clauses, a reporter, an optional text
        // clause and ORDER BY created DESC. Anything else gets a 400 here.
        if (!m.matches()) return Router.error(400, "bad_request", "Unsupported JQL: " + State.str(b, "jql"));
        List<String> categories = new ArrayList<>();
        Matcher cm = Pattern.compile("statusCategory = \"([^\"]+)\"").matcher(m.group(1));
        while (cm.find()) categories.add(cm.group(1));
        String reporter = m.group(2).startsWith("\"")
                ? m.group(2).substring(1, m.group(2).length() - 1).replace("\\\"", "\"").replace("\\\\", "\\") : m.group(2);
        String text = m.group(3) == null ? null : m.group(3).replace("\\\"", "\"").replace("\\\\", "\\").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : requests) {
            if (!categories.contains(State.str(q, "statusCategory"))) continue;
            if (!State.str(q, "reporter").equalsIgnoreCase(reporter)) continue;
            // Jira's text ~ is a full-text word search over indexed fields. Here it is a
            // case-insensitive substring test against the serialised JSON of the stored field
            // values, so it can also match field ids and JSON punctuation.
            if (text != null && !q.getAsJsonObject("values").toString().toLowerCase().contains(text)) continue;
            found.add(q);
        }
        found.sort((x, y) -> OffsetDateTime.parse(State.str(y, "created"), JIRA_DATE)
                .compareTo(OffsetDateTime.parse(State.str(x, "created"), JIRA_DATE)));
        int startAt = b.get("startAt").getAsInt();
        int max = b.get("maxResults").getAsInt();
        JsonArray issues = new JsonArray();
        for (int i = startAt; i < Math.min(found.size(), startAt + max); i++) {
            JsonObject q = found.get(i);
            JsonObject f = new JsonObject();
            f.add("summary", q.getAsJsonObject("values").get("summary"));
            f.add("reporter", named("displayName", displayName(state.userByLogin(State.str(q, "reporter")))));
            f.add("status", named("name", State.str(q, "status")));
            f.add("created", q.get("created"));
            JsonObject icon = new JsonObject();
            icon.add("id", q.get("requestTypeId"));
            icon.add("_links", new JsonObject());
            icon.getAsJsonObject("_links").add("iconUrls",
                    named("24x24", req.baseUrl + "/files/banners/" + q.get("requestTypeId").getAsInt() + ".png"));
            JsonObject rt = new JsonObject();
            rt.add("icon", icon);
            JsonObject info = new JsonObject();
            info.add("requestType", rt);
            f.add("customfield_10302", info);
            JsonObject issue = new JsonObject();
            issue.add("id", q.get("issueId"));
            issue.add("key", q.get("key"));
            issue.add("fields", f);
            issues.add(issue);
        }
        JsonObject o = new JsonObject();
        o.addProperty("startAt", startAt);
        o.addProperty("maxResults", max);
        o.addProperty("total", found.size());
        o.add("issues", issues);
        return Router.ok(o);
    }

    /** api/2/issue/{key}/attachments: the files join the request's attachments. */
    private synchronized Router.Resp addAttachments(Router.Req req) {
        JsonObject q = requestByKey(req.match.group(1));
        if (q == null) return Router.error(404, "not_found", "Запрос " + req.match.group(1) + " не найден");
        JsonArray out = new JsonArray();
        for (JsonObject f : storeFiles(req)) {
            q.getAsJsonArray("attachments").add(f.deepCopy());
            out.add(f.deepCopy());
        }
        return Router.ok(out);
    }

    /**
     * comment_with_author {issue_key, comment_body, author_login}: a comment by that author. The
     * answer is the members of a JSON object without its braces ("comment_id": N), as the app reads it.
     */
    private synchronized Router.Resp comment(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        JsonObject q = requestByKey(State.str(b, "issue_key"));
        if (q == null) return Router.error(404, "not_found", "Запрос " + State.str(b, "issue_key") + " не найден");
        String body = State.str(b, "comment_body");
        if (body == null || body.trim().isEmpty()) return Router.error(400, "bad_request", "Пустой комментарий");
        JsonObject c = new JsonObject();
        int id = nextCommentId++;
        c.addProperty("id", id);
        c.addProperty("author", displayName(state.userByLogin(State.str(b, "author_login"))));
        c.addProperty("body", body);
        c.addProperty("created", OffsetDateTime.now(ZONE).format(JIRA_DATE));
        q.getAsJsonArray("comments").add(c);
        return new Router.Resp(200, "text/plain; charset=utf-8", ("\"comment_id\": " + id).getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file's bytes. */
    private synchronized Router.Resp attachmentFile(Router.Req req) {
        JsonObject f = files.get(req.match.group(1));
        if (f == null) return Router.error(404, "not_found", "no attachment " + req.match.group(1));
        return new Router.Resp(200, State.str(f, "mimeType"), fileData.get(req.match.group(1)));
    }
}

