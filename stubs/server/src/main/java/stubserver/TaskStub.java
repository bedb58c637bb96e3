/*
 * Stand-in backend, tasks: routed, manual, photo tasks, equipment: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 *
 * A task (TaskListItem fields) has responses, one per executor (ExecutableTask fields). A user sees a
 * task as its AUTHOR, as an EXECUTOR of one of its responses, or as an OBSERVER; an executor sees only
 * the own response. Start and stop move a response OPEN -> IN_PROGRESS -> CLOSED and raise the
 * versions of the response and the task; the task's status follows its responses.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TaskStub {

    /** The running instance, for the tests' look at what was stored and their busy object store (see the test helper TaskServer). */
    static volatile TaskStub current;

    private final State state;
    /** task id -> task (TaskListItem fields plus "responses", "observerIds"). */
    private final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    private final JsonArray unsoldReasons;
    /** Video-monitoring event types (typeId, typeName) with their answers (answerId, answerName, active, modifiedAt). */
    private final JsonArray videoMonitoringEvents;
    /** The task-setting hierarchy: divisions -> clusters -> shops (shopId, dirId). */
    private final JsonArray directory;
    /** Presigned uploads: object key -> uploader's user id; uploaded objects: key -> bytes. */
    private final Map<String, Long> presignedKeys = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Uploads the object store takes before it refuses one, as S3 does when busy (503 SlowDown); -1: it refuses none. */
    private int uploadsBeforeRefusal = -1;
    /** Files attached to responses: attachment id -> bytes. */
    private final Map<String, byte[]> attachmentFiles = new LinkedHashMap<>();
    private long nextTaskId = 5000;
    private long nextResponseId = 90000;

    TaskStub(State state) {
        this.state = state;
        JsonObject data = State.data("tasks.json");
        unsoldReasons = data.getAsJsonArray("unsoldReasons");
        directory = data.getAsJsonArray("directory");
        videoMonitoringEvents = data.getAsJsonArray("videoMonitoringEvents");
        for (JsonElement e : videoMonitoringEvents) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                answer.addProperty("modifiedAt", java.time.Instant.ofEpochMilli(
                        State.dayAt(answer.remove("modifiedDayOffset").getAsInt())).toString());
            }
        }
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("createDate", State.dayAt(t.get("createDayOffset").getAsInt()));
            t.addProperty("deadlineDate", State.dayAt(t.get("deadlineDayOffset").getAsInt()));
            for (JsonElement re : t.getAsJsonArray("responses")) {
                JsonObject resp = re.getAsJsonObject();
                resp.addProperty("taskId", t.get("id").getAsLong());
                if (!resp.has("version")) resp.addProperty("version", 1);
                if (!resp.has("comment")) resp.addProperty("comment", "");
                if (resp.has("startDayOffset")) resp.addProperty("startDate", State.dayAt(resp.remove("startDayOffset").getAsInt()));
                if ("CLOSED".equals(State.str(resp, "status"))) resp.addProperty("closeDate", State.dayAt(0) - 3600_000L);
                nextResponseId = Math.max(nextResponseId, resp.get("id").getAsLong() + 1);
            }
            if (!t.has("observerIds")) t.add("observerIds", new JsonArray());
            if ("CLOSED".equals(status(t))) t.addProperty("closeDate", State.dayAt(0) - 3600_000L);
            tasks.put(t.get("id").getAsLong(), t);
            nextTaskId = Math.max(nextTaskId, t.get("id").getAsLong() + 1);
        }
        current = this;
    }

    void routes(Router r) {
        r.auth("GET", "/api/tasks-manual/versions/filtered/?", this::versions);
        r.auth("GET", "/api/tasks-manual/?", this::taskList);
        r.auth("GET", "/api/tasks-manual/(\\d+)/responses/?", this::responses);
        r.auth("POST", "/api/tasks-manual/responses/(\\d+)/(start|stop)/?", this::startOrStop);
        r.auth("PATCH", "/api/tasks-manual/responses/(\\d+)/comment/?", this::comment);
        r.auth("GET", "/api/tasks-manual/counters", this::counters);
        r.auth("POST", "/api/taskmanager/tasks", this::create);
        // Choosing executors: the shop hierarchy with each shop's director.
        r.auth("GET", "/api/tasks-manual/directory/([a-z]+)/hierarchy/?", this::hierarchy);
        // Photo reports: a presigned upload URL, the object store's upload, the photo's record on the response.
        r.auth("POST", "/api/photoService/presigned", this::presigned);
        r.pub("PUT", "/s3/task-photos/([A-Za-z0-9_.-]+)", this::objectUpload);
        r.auth("POST", "/api/tasks-manual/(\\d+)/responses/photoMonitoring", this::photoRecord);
        r.auth("GET", "/api/tasks-manual/(\\d+)/responses/photoMonitoring", this::photoQuestions);
        // Equipment report: the response with its equipment, the counts sent on.
        r.auth("GET", "/api/tasks-manual/responses/(\\d+)", this::oneResponse);
        r.auth("GET", "/api/tasks-manual/responses/?", this::responsesById);
        r.auth("POST", "/api/tasks-manual/expiration/(\\d+)/add", this::addExpirationDates);
        r.auth("POST", "/api/tasks-manual/(\\d+)/equipment/sendToSap", this::equipmentToSap);
        r.auth("POST", "/api/tasks-manual/responses/(\\d+)/return/?", this::returnToWork);
        r.auth("GET", "/api/tasks-manual/(\\d+)/?", this::task);
        r.auth("PUT", "/api/tasks-manual/(\\d+)/deadline/?", this::moveDeadline);
        r.auth("GET", "/api/tasks-manual/(\\d+)/responses/simple", this::simpleResponses);
        r.auth("GET", "/api/attachmentService/forTask/?", this::taskAttachments);
        r.auth("GET", "/api/attachmentService/forResponse/?", req -> attachments(req.q("responseId"),
                (JsonObject) (findResponse(Long.parseLong(req.q("responseId"))) == null ? null : findResponse(Long.parseLong(req.q("responseId")))[1])));
        r.auth("POST", "/api/attachmentService/forResponse/(\\d+)", this::addResponseAttachment);
        // The app asks for a response's file both under /api and at the server's root.
        r.auth("GET", "(?:/api)?/attachmentService/forResponse/(\\d+)/([A-Za-z0-9-]+)/?", this::responseAttachmentFile);
        // The manual-task sync reads these dictionaries first (ManualTaskSyncWorker.sync2).
        r.auth("GET", "/api/goods/unsold/reasons", req -> Router.ok(unsoldReasons.deepCopy()));
        r.auth("GET", "/api/tasks-manual/videoMonitoringEvents", this::videoMonitoringEvents);
        r.auth("GET", "/api/tasks-manual/all", this::all);
        // The cleaning form of a response (legacy typed form): its answers, saved by the executor, then the response closed.
        r.auth("GET", "/api/v2/form/forms/(\\d+)", this::form);
        r.auth("PUT", "/api/v2/form/forms/(\\d+)", this::saveForm);
        r.auth("POST", "/api/v2/tasks-manual/typed/cleaning/responses/(\\d+)/stop", this::stopCleaning);
        // Goods screens of manual tasks: the executor's check of goods near their expiry date.
        r.auth("POST", "/api/tasks-manual/expiration/(\\d+)/check", this::checkExpirationDates);
        // The new manual-task sync (system property mobile.tasks.sync.version true): the executor's tasks
        // with their responses in one answer; unsold goods: the recounts and reasons sent on to SAP.
        r.auth("GET", "/api/tasks-manual/modified/sync", this::modifiedSync);
        r.auth("POST", "/api/tasks-manual/unsoldGoods", this::unsoldGoodsToSap);
        // New EQUIPMENT tasks: SAP's equipment catalogue (RFC ZMM_FM_REP_EQUIP); other functions: null.
        r.auth("POST", "/api/integration/rfc", this::equipmentCatalog);
        // The legacy task info: the author deletes a task, or stops a periodic one.
        r.auth("DELETE", "/api/tasks-manual/(\\d+)/?", this::deleteTask);
        r.auth("POST", "/api/tasks-manual/periodic/(\\d+)/stop/?", this::stopPeriodic);
    }

    // ------------------------------------------------------------------ model

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static long userId(JsonObject user) {
        return user.get("id").getAsLong();
    }

    /** AUTHOR, EXECUTOR, OBSERVER, or null when the user has no part in the task. */
    private static String role(JsonObject task, JsonObject user) {
        long uid = userId(user);
        if (task.get("authorId").getAsLong() == uid) return "AUTHOR";
        for (JsonElement re : task.getAsJsonArray("responses")) {
            if (re.getAsJsonObject().get("executorId").getAsLong() == uid) return "EXECUTOR";
        }
        for (JsonElement o : task.getAsJsonArray("observerIds")) {
            if (o.getAsLong() == uid) return "OBSERVER";
        }
        return null;
    }

    private synchronized List<JsonObject> visible(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks.values()) if (role(t, user) != null) out.add(t);
        return out;
    }

    /** The responses of the task the user may see: all for its author or observer, the own one for an executor. */
    private static List<JsonObject> responsesFor(JsonObject task, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        boolean executor = "EXECUTOR".equals(role(task, user));
        for (JsonElement re : task.getAsJsonArray("responses")) {
            JsonObject resp = re.getAsJsonObject();
            if (!executor || resp.get("executorId").getAsLong() == userId(user)) out.add(resp);
        }
        return out;
    }

    /** OPEN while no response started, CLOSED once all are closed, else IN_PROGRESS. */
    private static String status(JsonObject task) {
        int open = 0, closed = 0, n = 0;
        for (JsonElement re : task.getAsJsonArray("responses")) {
            String s = re.getAsJsonObject().get("status").getAsString();
            n++;
            if ("OPEN".equals(s)) open++;
            if ("CLOSED".equals(s)) closed++;
        }
        return n > 0 && closed == n ? "CLOSED" : open == n ? "OPEN" : "IN_PROGRESS";
    }

    private String userName(long id) {
        JsonObject u = state.userById(id);
        return u == null ? "" : State.str(u, "lastName") + " " + State.str(u, "firstName");
    }

    /** TaskListItem as the user sees it. */
    private JsonObject item(JsonObject task, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "version", "name", "description", "authorId", "createDate", "deadlineDate",
                "taskType", "urgent", "grouped", "attachmentsRequired", "formId", "closeDate", "periodic", "level",
                "deadlineByLocalTime", "parentTaskId", "childTaskId", "videoMonitoringEventTypeId"}) {
            o.add(k, task.has(k) ? task.get(k) : JsonNull.INSTANCE);
        }
        o.addProperty("status", status(task));
        o.addProperty("authorName", userName(task.get("authorId").getAsLong()));
        o.addProperty("userRole", role(task, user));
        o.addProperty("attachmentsCount", task.has("attachments") ? task.getAsJsonArray("attachments").size() : 0);
        List<JsonObject> rs = responsesFor(task, user);
        int closed = 0;
        StringBuilder executors = new StringBuilder();
        for (JsonObject resp : rs) {
            if ("CLOSED".equals(resp.get("status").getAsString())) closed++;
            if (executors.length() > 0) executors.append(", ");
            executors.append(userName(resp.get("executorId").getAsLong()));
        }
        o.addProperty("executorName", executors.toString());
        o.addProperty("totalCount", rs.size());
        o.addProperty("closedCount", closed);
        o.addProperty("overdue", !"CLOSED".equals(status(task))
                && task.get("deadlineDate").getAsLong() < System.currentTimeMillis());
        return o;
    }

    /** ExecutableTask of one response. */
    private JsonObject response(JsonObject task, JsonObject resp) {
        JsonObject o = resp.deepCopy();
        o.remove("photos");
        o.remove("attachments");
        o.remove("form");
        // The server always sends these lists, empty when the task type has none.
        for (String list : new String[]{"goods", "equipments", "unsoldGoods", "expirationDateGoods"}) {
            if (!o.has(list)) o.add(list, new JsonArray());
        }
        o.addProperty("executorName", userName(resp.get("executorId").getAsLong()));
        o.addProperty("deadlineDate", task.get("deadlineDate").getAsLong());
        o.addProperty("overdue", !"CLOSED".equals(resp.get("status").getAsString())
                && task.get("deadlineDate").getAsLong() < System.currentTimeMillis());
        if (resp.has("shopId")) {
            JsonObject shop = state.shop(resp.get("shopId").getAsLong());
            if (shop != null) o.addProperty("shopName", State.str(shop, "sap") + " " + State.str(shop, "locality"));
            // The division and region (cluster) that the hierarchy puts the shop in.
            for (JsonElement de : directory) {
                for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("clusters")) {
                    for (JsonElement se : ce.getAsJsonObject().getAsJsonArray("shops")) {
                        if (se.getAsJsonObject().get("shopId").getAsLong() != resp.get("shopId").getAsLong()) continue;
                        o.add("division", de.getAsJsonObject().get("name"));
                        o.add("region", ce.getAsJsonObject().get("name"));
                    }
                }
            }
        }
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canClose", !"CLOSED".equals(resp.get("status").getAsString()));
        permissions.addProperty("canReturnToExecution", "CLOSED".equals(resp.get("status").getAsString()));
        o.add("routedTaskPermissions", permissions);
        return o;
    }

    private synchronized Object[] findResponse(long responseId) {
        for (JsonObject t : tasks.values()) {
            for (JsonElement re : t.getAsJsonArray("responses")) {
                if (id(re.getAsJsonObject()) == responseId) return new Object[]{t, re.getAsJsonObject()};
            }
        }
        return null;
    }

    /** A Spring-style page: content, number, last, totalElements. */
    private static JsonObject page(List<JsonObject> all, int size, int page) {
        JsonArray content = new JsonArray();
        int from = Math.min(all.size(), size * page), to = Math.min(all.size(), from + size);
        for (JsonObject o : all.subList(from, to)) content.add(o);
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("number", page);
        p.addProperty("size", size);
        p.addProperty("totalElements", all.size());
        p.addProperty("last", to >= all.size());
        return p;
    }

    private static int intQ(Router.Req r, String name, int def) {
        String v = r.q(name);
        return v == null ? def : Integer.parseInt(v);
    }

    private static Set<Long> ids(Router.Req r, String name) {
        Set<Long> out = new HashSet<>();
        for (String v : r.qAll(name)) out.add(Long.parseLong(v.trim()));
        return out;
    }

    // ------------------------------------------------------------------ handlers

    /** Versions of the tasks the user sees, by status (comma list), closed after a moment, or by ids. */
    private synchronized Router.Resp versions(Router.Req r) {
        List<String> statuses = r.qAll("status");
        Set<Long> taskIds = ids(r, "taskIds");
        String closedAfter = r.q("closedAfter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : visible(r.user)) {
            if (!taskIds.isEmpty() && !taskIds.contains(id(t))) continue;
            if (!statuses.isEmpty() && !statuses.contains(status(t))) continue;
            if (closedAfter != null && (!t.has("closeDate") || t.get("closeDate").isJsonNull()
                    || t.get("closeDate").getAsLong() < Long.parseLong(closedAfter))) continue;
            JsonObject v = new JsonObject();
            v.add("id", t.get("id"));
            v.add("version", t.get("version"));
            v.add("overdue", item(t, r.user).get("overdue"));
            out.add(v);
        }
        return Router.ok(page(out, intQ(r, "size", Math.max(1, out.size())), intQ(r, "page", 0)));
    }

    /** The tasks the user sees among the given ids. */
    private synchronized Router.Resp taskList(Router.Req r) {
        Set<Long> taskIds = ids(r, "taskIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : visible(r.user)) {
            if (taskIds.isEmpty() || taskIds.contains(id(t))) out.add(item(t, r.user));
        }
        return Router.ok(page(out, intQ(r, "size", 30), intQ(r, "page", 0)));
    }

    /** A task's responses the user may see; with Accept: application/vnd.ms-excel, a spreadsheet of them. */
    private synchronized Router.Resp responses(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null || role(t, r.user) == null) return Router.error(404, "not_found", "no task " + r.match.group(1));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject resp : responsesFor(t, r.user)) out.add(response(t, resp));
        String accept = r.header("Accept");
        if (accept != null && accept.contains("ms-excel")) {
            StringBuilder sheet = new StringBuilder("<table><tr><th>" + State.str(t, "name") + "</th></tr>");
            for (JsonObject o : out) {
                sheet.append("<tr><td>").append(State.str(o, "executorName")).append("</td><td>")
                        .append(State.str(o, "status")).append("</td></tr>");
            }
            sheet.append("</table>");
            return new Router.Resp(200, "application/vnd.ms-excel", sheet.toString().getBytes(StandardCharsets.UTF_8));
        }
        return Router.ok(page(out, intQ(r, "size", 30), intQ(r, "page", 0)));
    }

    /**
     * The video-monitoring event types with their answers changed after the x-modified-after query parameter
     * (the x-last-modified this route gave the app before, an ISO instant), every one without it; a type comes
     * with its changed answers only. x-last-modified: the newest answer's modifiedAt.
     */
    private Router.Resp videoMonitoringEvents(Router.Req r) {
        String after = r.q("x-modified-after");
        java.time.Instant since = after == null ? java.time.Instant.MIN : java.time.Instant.parse(after);
        java.time.Instant last = java.time.Instant.EPOCH;
        JsonArray out = new JsonArray();
        for (JsonElement e : videoMonitoringEvents) {
            JsonArray answers = new JsonArray();
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("answers")) {
                java.time.Instant modified = java.time.Instant.parse(a.getAsJsonObject().get("modifiedAt").getAsString());
                if (modified.isAfter(last)) last = modified;
                if (modified.isAfter(since)) answers.add(a.deepCopy());
            }
            if (answers.isEmpty()) continue;
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.add("answers", answers);
            out.add(type);
        }
        return Router.ok(out).header("x-last-modified", last.toString());
    }

    /** Starts (OPEN -> IN_PROGRESS) or closes (-> CLOSED, with the comment) the executor's own response. */
    private synchronized Router.Resp startOrStop(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0], resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        boolean start = "start".equals(r.match.group(2));
        String status = resp.get("status").getAsString();
        if ("CLOSED".equals(status) || (start && !"OPEN".equals(status))) {
            return Router.error(409, "conflict", "response " + id(resp) + " is " + status);
        }
        JsonElement body = r.json();
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        long now = System.currentTimeMillis();
        if (start) {
            resp.addProperty("status", "IN_PROGRESS");
            resp.addProperty("startDate", now);
        } else {
            if (!resp.has("startDate")) resp.addProperty("startDate", now);
            resp.addProperty("status", "CLOSED");
            resp.addProperty("closeDate", now);
        }
        if (b.has("comment") && !b.get("comment").isJsonNull()) resp.add("comment", b.get("comment"));
        if (b.has("videoMonitoringAnswerId")) resp.add("videoMonitoringAnswerId", b.get("videoMonitoringAnswerId"));
        if (b.has("videoMonitoringAnswerName")) resp.add("videoMonitoringAnswerName", b.get("videoMonitoringAnswerName"));
        resp.addProperty("version", resp.get("version").getAsInt() + 1);
        t.addProperty("version", t.get("version").getAsInt() + 1);
        if ("CLOSED".equals(status(t))) t.addProperty("closeDate", now);
        return Router.ok(response(t, resp));
    }

    /** The executor's comment on the own response (the sync sends comments queued on the device). */
    private synchronized Router.Resp comment(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0], resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        JsonElement body = r.json();
        JsonElement comment = body.isJsonObject() ? body.getAsJsonObject().get("comment") : null;
        if (comment == null || comment.isJsonNull()) return Router.error(400, "bad_request", "no comment");
        resp.add("comment", comment);
        resp.addProperty("version", resp.get("version").getAsInt() + 1);
        t.addProperty("version", t.get("version").getAsInt() + 1);
        return Router.ok(response(t, resp));
    }

    /** How many of the user's own tasks (as author) are open or in progress. */
    private synchronized Router.Resp counters(Router.Req r) {
        long n = 0;
        for (JsonObject t : visible(r.user)) {
            if ("AUTHOR".equals(role(t, r.user)) && !"CLOSED".equals(status(t))) n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("authorOpenInProgressCount", n);
        return Router.ok(o);
    }

    /** The query of the last list request for each role (its role parameter, "null" for none), for the tests. */
    private final Map<String, String> lastAllQueries = new HashMap<>();

    private synchronized String lastAllQuery(String role) {
        return lastAllQueries.get(role);
    }

    /**
     * The online list for one role (TasksPagingResponseDTO): filtered by status, name, type, urgency, overdue,
     * the creation and deadline ranges, author, executor and observer (a part of a name), executor level,
     * grouped and the divisions of the responses' shops; sorted; paged.
     */
    private synchronized Router.Resp all(Router.Req r) {
        String role = r.q("role");
        lastAllQueries.put(String.valueOf(role), r.rawQuery);
        List<String> statuses = r.qAll("taskStatus");
        List<String> types = r.qAll("type");
        List<String> levels = r.qAll("executorLevels");
        String name = r.q("name");
        Set<Long> divisionIds = ids(r, "divisionIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : visible(r.user)) {
            JsonObject item = item(t, r.user);
            if (role != null && !role.equalsIgnoreCase(State.str(item, "userRole"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(State.str(item, "status"))) continue;
            if (!types.isEmpty() && !types.contains(State.str(item, "taskType"))) continue;
            if (!levels.isEmpty() && !levels.contains(State.str(item, "level"))) continue;
            if (name != null && !State.str(item, "name").toLowerCase().contains(name.toLowerCase())) continue;
            if ("true".equals(r.q("urgent")) && !item.get("urgent").getAsBoolean()) continue;
            if ("true".equals(r.q("overdue")) && !item.get("overdue").getAsBoolean()) continue;
            if ("true".equals(r.q("grouped")) && !"true".equals(State.str(item, "grouped"))) continue;
            boolean inRanges = true;
            for (String date : new String[]{"createDate", "deadlineDate"}) {
                long at = item.get(date).getAsLong();
                String from = r.q(date + "From"), to = r.q(date + "To");
                if (from != null && at < Long.parseLong(from) || to != null && at > Long.parseLong(to)) inRanges = false;
            }
            if (!inRanges) continue;
            StringBuilder observers = new StringBuilder();
            for (JsonElement o : t.getAsJsonArray("observerIds")) observers.append(userName(o.getAsLong())).append(", ");
            String[][] people = {{"author", State.str(item, "authorName")}, {"executor", State.str(item, "executorName")},
                    {"observer", observers.toString()}};
            boolean named = true;
            for (String[] p : people) {
                String part = r.q(p[0]);
                if (part != null && !p[1].toLowerCase().contains(part.toLowerCase())) named = false;
            }
            if (!named) continue;
            if (!divisionIds.isEmpty()) {
                // A response's shop lies in a division of the task-setting hierarchy.
                Set<Long> shops = new HashSet<>();
                for (JsonElement de : directory) {
                    if (!divisionIds.contains(de.getAsJsonObject().get("id").getAsLong())) continue;
                    for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("clusters")) {
                        for (JsonElement se : ce.getAsJsonObject().getAsJsonArray("shops")) {
                            shops.add(se.getAsJsonObject().get("shopId").getAsLong());
                        }
                    }
                }
                boolean inDivision = false;
                for (JsonObject resp : responsesFor(t, r.user)) {
                    if (resp.has("shopId") && shops.contains(resp.get("shopId").getAsLong())) inDivision = true;
                }
                if (!inDivision) continue;
            }
            item.addProperty("response", "EXECUTOR".equals(State.str(item, "userRole")));
            item.addProperty("dateAdd", item.get("createDate").getAsLong());
            item.addProperty("observerName", "");
            JsonArray list = new JsonArray();
            for (JsonObject resp : responsesFor(t, r.user)) list.add(response(t, resp));
            item.add("responseList", list);
            out.add(item);
        }
        String sort = r.q("sort");
        if (sort != null) {
            String[] parts = sort.split(",");
            String key = parts[0];
            boolean desc = parts.length > 1 && "desc".equalsIgnoreCase(parts[1]);
            out.sort((a, b) -> {
                long x = a.has(key) && !a.get(key).isJsonNull() ? a.get(key).getAsLong() : 0;
                long y = b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsLong() : 0;
                return desc ? Long.compare(y, x) : Long.compare(x, y);
            });
        }
        // This list's pages count from 1 (AllTasksDataSource).
        int perPage = intQ(r, "perPage", 10), page = intQ(r, "page", 1) - 1;
        JsonArray content = new JsonArray();
        for (int i = perPage * page; i < Math.min(out.size(), perPage * (page + 1)); i++) content.add(out.get(i));
        return Router.ok(content);
    }

    /**
     * The hierarchy down to the shops (Division: id, name, dirs, clusters: id, name, dirs, children: Shop
     * with its dir), for a user who may set tasks for shops; the shops come from the seed.
     */
    private Router.Resp hierarchy(Router.Req r) {
        if (!"shops".equals(r.match.group(1))) return Router.error(400, "bad_request", "unknown level");
        JsonObject rights = state.rights(r.user);
        if (!rights.has("createTask") || !rights.get("createTask").getAsBoolean()) {
            return Router.error(403, "forbidden", "no right to create tasks");
        }
        JsonArray out = new JsonArray();
        for (JsonElement de : directory) {
            JsonObject div = de.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("id", div.get("id"));
            d.add("name", div.get("name"));
            d.add("dirs", new JsonArray());
            JsonArray clusters = new JsonArray();
            for (JsonElement ce : div.getAsJsonArray("clusters")) {
                JsonObject cl = ce.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("id", cl.get("id"));
                c.add("name", cl.get("name"));
                c.add("dirs", new JsonArray());
                JsonArray shops = new JsonArray();
                for (JsonElement se : cl.getAsJsonArray("shops")) {
                    JsonObject entry = se.getAsJsonObject();
                    JsonObject shop = state.shop(entry.get("shopId").getAsLong());
                    if (shop == null) continue;
                    JsonObject s = shop.deepCopy();
                    JsonObject dir = state.userById(entry.get("dirId").getAsLong());
                    s.add("dir", dir == null ? com.google.gson.JsonNull.INSTANCE : state.account(dir));
                    shops.add(s);
                }
                c.add("children", shops);
                clusters.add(c);
            }
            d.add("clusters", clusters);
            out.add(d);
        }
        return Router.ok(out);
    }

    /**
     * The author moves the deadline of an unclosed, not periodic task to deadlineDate (ms, not in the past);
     * the task (TaskListItem) with the new deadline is returned.
     */
    private synchronized Router.Resp moveDeadline(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null) return Router.error(404, "not_found", "no such task");
        if (!"AUTHOR".equals(role(t, r.user))) return Router.error(403, "forbidden", "only the author moves the deadline");
        if ("CLOSED".equals(status(t)) || (t.has("periodic") && t.get("periodic").getAsBoolean())) {
            return Router.error(400, "EDIT_DEADLINE_PROHIBITED", "the deadline of this task can't be moved");
        }
        long deadline = Long.parseLong(r.q("deadlineDate"));
        if (deadline < System.currentTimeMillis()) return Router.error(400, "bad_request", "deadlineDate can't be in the past");
        t.addProperty("deadlineDate", deadline);
        t.addProperty("version", t.get("version").getAsLong() + 1);
        return Router.ok(item(t, r.user));
    }

    /**
     * Creates a task (TaskFormBody) by the signed-in author, with the createTask right: one response per
     * chosen user (userIds, at the shop the hierarchy gives that director) and per chosen shop (its
     * director, at that shop); the deadline is the UTC date and time
     * sent. Answers the created tasks, one SimpleTask per response.
     */
    private synchronized Router.Resp create(Router.Req r) {
        JsonObject rights = state.rights(r.user);
        if (!rights.has("createTask") || !rights.get("createTask").getAsBoolean()) {
            return Router.error(403, "forbidden", "no right to create tasks");
        }
        JsonObject b = r.json().getAsJsonObject();
        String name = State.str(b, "name");
        if (name == null || name.isBlank()) return Router.error(400, "bad_request", "name is required");
        List<Long> executors = new ArrayList<>();
        // Each executor's shop: the one chosen, or for a chosen user the shop the hierarchy gives that director.
        List<Long> shopIds = new ArrayList<>();
        if (b.has("userIds") && b.get("userIds").isJsonArray()) {
            for (JsonElement u : b.getAsJsonArray("userIds")) {
                executors.add(u.getAsLong());
                Long shopId = null;
                for (JsonElement de : directory) {
                    for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("clusters")) {
                        for (JsonElement se : ce.getAsJsonObject().getAsJsonArray("shops")) {
                            JsonObject entry = se.getAsJsonObject();
                            if (shopId == null && entry.get("dirId").getAsLong() == u.getAsLong()) shopId = entry.get("shopId").getAsLong();
                        }
                    }
                }
                shopIds.add(shopId);
            }
        }
        if (b.has("shopIds") && b.get("shopIds").isJsonArray()) {
            for (JsonElement sid : b.getAsJsonArray("shopIds")) {
                JsonObject shop = state.shop(sid.getAsLong());
                if (shop != null && shop.has("directorId")) {
                    executors.add(shop.get("directorId").getAsLong());
                    shopIds.add(sid.getAsLong());
                }
            }
        }
        if (executors.isEmpty()) return Router.error(400, "bad_request", "no executors");
        long deadline = java.time.LocalDateTime.parse(State.str(b, "deadlineDate") + "T" + State.str(b, "deadlineTime"))
                .toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        if (deadline < System.currentTimeMillis()) {
            return Router.error(400, "bad_request", "deadlineDate can't be in the past")
                    .header("x-error-message", "deadlineDate can't be in the past");
        }
        JsonObject t = new JsonObject();
        long taskId = nextTaskId++;
        t.addProperty("id", taskId);
        t.addProperty("version", 1);
        t.addProperty("taskType", b.has("taskType") ? State.str(b, "taskType") : "COMMON");
        t.addProperty("authorId", userId(r.user));
        t.addProperty("name", name);
        t.add("description", b.get("description"));
        t.addProperty("createDate", System.currentTimeMillis());
        t.addProperty("deadlineDate", deadline);
        t.addProperty("urgent", b.has("urgent") && b.get("urgent").getAsBoolean());
        t.addProperty("grouped", executors.size() > 1);
        t.addProperty("periodic", false);
        t.addProperty("attachmentsRequired", b.has("minAttachmentsCount") && b.get("minAttachmentsCount").getAsInt() > 0);
        t.addProperty("level", State.str(r.user, "level"));
        t.addProperty("deadlineByLocalTime", b.has("deadlineByLocalTime") && b.get("deadlineByLocalTime").getAsBoolean());
        t.add("observerIds", new JsonArray());
        JsonArray responses = new JsonArray();
        for (int i = 0; i < executors.size(); i++) {
            JsonObject resp = new JsonObject();
            resp.addProperty("id", nextResponseId++);
            resp.addProperty("taskId", taskId);
            resp.addProperty("executorId", executors.get(i));
            if (shopIds.get(i) != null) resp.addProperty("shopId", shopIds.get(i));
            resp.addProperty("status", "OPEN");
            resp.addProperty("version", 1);
            resp.addProperty("comment", "");
            resp.add("minAttachmentsCount", b.get("minAttachmentsCount"));
            resp.addProperty("executorsCommentRequired", b.has("commentRequired") && b.get("commentRequired").getAsBoolean());
            if (b.has("equipments") && b.get("equipments").isJsonArray()) resp.add("equipments", newEquipments(b.getAsJsonArray("equipments")));
            responses.add(resp);
        }
        t.add("responses", responses);
        tasks.put(taskId, t);
        JsonArray out = new JsonArray();
        for (JsonElement re : responses) {
            JsonObject o = new JsonObject();
            o.addProperty("id", taskId);
            o.addProperty("version", 1);
            o.addProperty("name", name);
            o.add("description", t.get("description"));
            o.addProperty("status", "OPEN");
            o.add("type", t.get("taskType"));
            o.addProperty("userRole", "AUTHOR");
            o.add("createDate", t.get("createDate"));
            o.addProperty("deadlineDate", deadline);
            o.addProperty("attachmentsCount", 0);
            o.addProperty("authorId", userId(r.user));
            o.addProperty("authorName", userName(userId(r.user)));
            o.addProperty("executorName", userName(re.getAsJsonObject().get("executorId").getAsLong()));
            o.addProperty("totalCount", responses.size());
            o.addProperty("closedCount", 0);
            o.add("urgent", t.get("urgent"));
            o.add("deadlineByLocalTime", t.get("deadlineByLocalTime"));
            out.add(o);
        }
        return Router.ok(out);
    }

    /** A one-time upload URL (PUT) on the stand-in's object store for the named file. */
    private synchronized Router.Resp presigned(Router.Req r) {
        String name = r.q("filename");
        if (name == null || name.isEmpty()) return Router.error(400, "bad_request", "filename is required");
        String uid = java.util.UUID.randomUUID().toString();
        String key = uid + ".jpg";
        presignedKeys.put(key, userId(r.user));
        JsonObject o = new JsonObject();
        o.addProperty("url", r.baseUrl + "/s3/task-photos/" + key);
        o.addProperty("method", "PUT");
        o.addProperty("objectKey", "task-photos/" + key);
        o.addProperty("expiresInSec", 600);
        o.addProperty("uid", uid);
        return Router.ok(o);
    }

    /** The object store takes an upload only at a presigned key, publicly readable (x-amz-acl). */
    private synchronized Router.Resp objectUpload(Router.Req r) {
        String key = r.match.group(1);
        if (!presignedKeys.containsKey(key)) return Router.error(403, "AccessDenied", "no presigned upload for " + key);
        if (!"public-read".equals(r.header("x-amz-acl"))) return Router.error(403, "AccessDenied", "x-amz-acl must be public-read");
        if (r.body.length == 0) return Router.error(400, "bad_request", "empty object");
        if (uploadsBeforeRefusal == 0) {
            uploadsBeforeRefusal = -1;
            return Router.error(503, "SlowDown", "please reduce your request rate");
        }
        if (uploadsBeforeRefusal > 0) uploadsBeforeRefusal--;
        objects.put(key, r.body);
        return Router.empty(200);
    }

    /** A photo-monitoring response's questions (from its task), each with the references of the photos recorded for it. */
    private synchronized Router.Resp photoQuestions(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0], resp = (JsonObject) found[1];
        if (role(t, r.user) == null) return Router.error(403, "forbidden", "not a task of the user");
        JsonArray out = new JsonArray();
        if (t.has("questions")) {
            for (JsonElement qe : t.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject().deepCopy();
                q.addProperty("responseId", id(resp));
                JsonArray refs = new JsonArray();
                if (resp.has("photos")) {
                    for (JsonElement pe : resp.getAsJsonArray("photos")) {
                        JsonObject photo = pe.getAsJsonObject();
                        if (photo.get("questionId").getAsLong() == q.get("questionId").getAsLong()) refs.add(photo.get("url"));
                    }
                }
                q.add("references", refs);
                out.add(q);
            }
        }
        return Router.ok(out);
    }

    /** One response (ExecutableTask) of a task the user has a part in. */
    private synchronized Router.Resp oneResponse(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0];
        if (role(t, r.user) == null) return Router.error(403, "forbidden", "not a task of the user");
        return Router.ok(response(t, (JsonObject) found[1]));
    }

    /**
     * The responses with these ids (responseIds repeated) that are the user's tasks and carry goods
     * with expiry dates (the price tags of other responses come from the printing part: the router
     * joins both lists).
     */
    private synchronized Router.Resp responsesById(Router.Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.qAll("responseIds")) {
            Object[] found = findResponse(Long.parseLong(id));
            if (found != null && role((JsonObject) found[0], r.user) != null
                    && ((JsonObject) found[1]).has("expirationDateGoods")) {
                out.add(response((JsonObject) found[0], (JsonObject) found[1]));
            }
        }
        return Router.ok(out);
    }

    /**
     * The executor's expiry dates of the response's goods (orderNumber, localcode, expirationDate):
     * each must be one of the response's expirationDateGoods; each good keeps its dates.
     */
    private synchronized Router.Resp addExpirationDates(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        JsonArray goods = resp.has("expirationDateGoods") ? resp.getAsJsonArray("expirationDateGoods") : new JsonArray();
        JsonArray sent = r.json().getAsJsonArray();
        for (JsonElement e : sent) {
            JsonObject line = e.getAsJsonObject();
            boolean known = false;
            for (JsonElement g : goods) {
                JsonObject good = g.getAsJsonObject();
                known |= good.get("localcode").getAsString().equals(line.get("localcode").getAsString())
                        && good.get("orderNumber").getAsLong() == line.get("orderNumber").getAsLong();
            }
            if (!known || !line.has("expirationDate") || line.get("expirationDate").isJsonNull()) {
                return Router.error(400, "bad_request", "not a good of the order: " + line);
            }
        }
        for (JsonElement g : goods) {
            JsonObject good = g.getAsJsonObject();
            JsonArray dates = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject line = e.getAsJsonObject();
                if (good.get("localcode").getAsString().equals(line.get("localcode").getAsString())) {
                    dates.add(line.get("expirationDate"));
                }
            }
            good.add("sentDates", dates);
        }
        return Router.empty(200);
    }

    /** The executor's equipment counts and comments (code, name, value, comment): each must be one of the response's equipment. */
    private synchronized Router.Resp equipmentToSap(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        if ("CLOSED".equals(State.str(resp, "status"))) return Router.error(409, "conflict", "response is closed");
        JsonArray sent = r.json().getAsJsonArray();
        JsonArray equipments = resp.has("equipments") ? resp.getAsJsonArray("equipments") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject item = e.getAsJsonObject();
            JsonObject target = null;
            for (JsonElement have : equipments) {
                if (have.getAsJsonObject().get("code").getAsLong() == item.get("code").getAsLong()) target = have.getAsJsonObject();
            }
            if (target == null) return Router.error(400, "bad_request", "unknown equipment " + item.get("code"));
            target.add("value", item.get("value"));
            target.add("comment", item.has("comment") ? item.get("comment") : JsonNull.INSTANCE);
        }
        resp.addProperty("equipmentSentToSap", true);
        resp.addProperty("version", resp.get("version").getAsInt() + 1);
        return Router.empty(200);
    }

    /** Records an uploaded photo (uid, objectKey as url, question, comment) on the executor's own response. */
    private synchronized Router.Resp photoRecord(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        JsonObject b = r.json().getAsJsonObject();
        String url = State.str(b, "url");
        String key = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        if (!objects.containsKey(key)) return Router.error(400, "bad_request", "no uploaded object " + url);
        if (!resp.has("photos")) resp.add("photos", new JsonArray());
        JsonObject photo = b.deepCopy();
        photo.addProperty("bytes", objects.get(key).length);
        resp.getAsJsonArray("photos").add(photo);
        resp.addProperty("attachmentsCount", resp.getAsJsonArray("photos").size());
        return Router.empty(200);
    }

    /** The author returns a closed response to work, with the author's comment. */
    private synchronized Router.Resp returnToWork(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0], resp = (JsonObject) found[1];
        if (!"AUTHOR".equals(role(t, r.user))) return Router.error(403, "forbidden", "not the author of task " + id(t));
        if (!"CLOSED".equals(resp.get("status").getAsString())) {
            return Router.error(409, "conflict", "response " + id(resp) + " is not closed");
        }
        JsonElement body = r.json();
        if (body.isJsonObject() && body.getAsJsonObject().has("supervisorComment")) {
            resp.add("supervisorComment", body.getAsJsonObject().get("supervisorComment"));
        }
        resp.addProperty("status", "IN_PROGRESS");
        resp.remove("closeDate");
        resp.addProperty("version", resp.get("version").getAsInt() + 1);
        t.addProperty("version", t.get("version").getAsInt() + 1);
        t.remove("closeDate");
        return Router.ok(response(t, resp));
    }

    /** One task as the user sees it. */
    private synchronized Router.Resp task(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null || role(t, r.user) == null) return Router.error(404, "not_found", "no task " + r.match.group(1));
        return Router.ok(item(t, r.user));
    }

    /** The task's responses (TasksItemSimple) the user may see, by executor name (search) and status; paged. */
    private synchronized Router.Resp simpleResponses(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null || role(t, r.user) == null) return Router.error(404, "not_found", "no task " + r.match.group(1));
        String search = r.q("search");
        List<String> statuses = r.qAll("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject resp : responsesFor(t, r.user)) {
            JsonObject o = response(t, resp);
            if (search != null && !State.str(o, "executorName").toLowerCase().contains(search.toLowerCase())) continue;
            if (!statuses.isEmpty() && !statuses.contains(State.str(o, "status"))) continue;
            o.remove("routedTaskPermissions");
            o.addProperty("authorName", userName(t.get("authorId").getAsLong()));
            o.addProperty("attachmentsCount", 0);
            if (!o.has("minAttachmentsCount")) o.addProperty("minAttachmentsCount", 0);
            if (!o.has("executorsCommentRequired")) o.addProperty("executorsCommentRequired", false);
            o.addProperty("taskLog", "");
            o.addProperty("executorRole", "EXECUTOR");
            o.addProperty("checklistId", 0);
            o.addProperty("userRole", role(t, r.user));
            out.add(o);
        }
        int perPage = intQ(r, "perPage", 10), page = intQ(r, "page", 0);
        JsonArray content = new JsonArray();
        for (int i = perPage * page; i < Math.min(out.size(), perPage * (page + 1)); i++) content.add(out.get(i));
        return Router.ok(content);
    }

    /** The task and response whose form (tasks.json response "formId" and "form") has that id, or null. */
    private synchronized Object[] findForm(long formId) {
        for (JsonObject t : tasks.values()) {
            for (JsonElement re : t.getAsJsonArray("responses")) {
                JsonObject resp = re.getAsJsonObject();
                if (resp.has("form") && resp.has("formId") && resp.get("formId").getAsLong() == formId) return new Object[]{t, resp};
            }
        }
        return null;
    }

    /** A response's form (CommonEntity of TaskFormEntity: body.answers), to those who have a part in its task. */
    private synchronized Router.Resp form(Router.Req r) {
        Object[] found = findForm(r.pathLong(1));
        if (found == null || role((JsonObject) found[0], r.user) == null) return Router.error(404, "not_found", "no form " + r.match.group(1));
        JsonObject body = new JsonObject();
        body.add("answers", ((JsonObject) found[1]).getAsJsonArray("form").deepCopy());
        JsonObject o = new JsonObject();
        o.add("body", body);
        return Router.ok(o);
    }

    /** The executor's answers (answers: id, value) kept in the own open response's form. */
    private synchronized Router.Resp saveForm(Router.Req r) {
        Object[] found = findForm(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no form " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        if ("CLOSED".equals(State.str(resp, "status"))) return Router.error(409, "conflict", "response " + id(resp) + " is closed");
        JsonElement body = r.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("answers")) return Router.error(400, "bad_request", "answers expected");
        Map<Long, JsonObject> answers = new HashMap<>();
        for (JsonElement a : resp.getAsJsonArray("form")) answers.put(id(a.getAsJsonObject()), a.getAsJsonObject());
        for (JsonElement a : body.getAsJsonObject().getAsJsonArray("answers")) {
            if (!answers.containsKey(id(a.getAsJsonObject()))) return Router.error(400, "bad_request", "no answer " + id(a.getAsJsonObject()) + " in form " + r.match.group(1));
        }
        for (JsonElement a : body.getAsJsonObject().getAsJsonArray("answers")) {
            answers.get(id(a.getAsJsonObject())).add("value", a.getAsJsonObject().get("value"));
        }
        return Router.ok(new JsonObject());
    }

    /** The executor closes the own cleaning response (body: version) once every required answer has a value. */
    private synchronized Router.Resp stopCleaning(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject t = (JsonObject) found[0], resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        JsonElement body = r.json();
        if ("CLOSED".equals(State.str(resp, "status")) || !body.isJsonObject() || !body.getAsJsonObject().has("version")
                || body.getAsJsonObject().get("version").getAsInt() != resp.get("version").getAsInt()) {
            return Router.error(409, "conflict", "response " + id(resp) + " is closed or of another version");
        }
        for (JsonElement a : resp.has("form") ? resp.getAsJsonArray("form") : new JsonArray()) {
            JsonObject answer = a.getAsJsonObject();
            boolean required = answer.getAsJsonObject("question").get("required").getAsBoolean();
            if (required && (!answer.has("value") || answer.get("value").isJsonNull() || answer.get("value").getAsString().trim().isEmpty())) {
                return Router.error(400, "bad_request", "answer " + id(answer) + " is required");
            }
        }
        long now = System.currentTimeMillis();
        if (!resp.has("startDate")) resp.addProperty("startDate", now);
        resp.addProperty("status", "CLOSED");
        resp.addProperty("closeDate", now);
        resp.addProperty("version", resp.get("version").getAsInt() + 1);
        t.addProperty("version", t.get("version").getAsInt() + 1);
        if ("CLOSED".equals(status(t))) t.addProperty("closeDate", now);
        return Router.ok(response(t, resp));
    }

    /** The author's files of a task (tasks.json "attachments"), to those who have a part in it. */
    private synchronized Router.Resp taskAttachments(Router.Req r) {
        JsonObject t = tasks.get(Long.parseLong(r.q("taskId")));
        if (t == null || role(t, r.user) == null) return Router.error(404, "not_found", "no task " + r.q("taskId"));
        return attachments(r.q("taskId"), t);
    }

    /** Attachments of a task (its author's files) or of a response (those its executor uploaded). */
    private synchronized Router.Resp attachments(String id, JsonObject resp) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id == null ? null : Long.valueOf(id));
        JsonArray list = new JsonArray();
        if (resp != null && resp.has("attachments")) {
            for (JsonElement a : resp.getAsJsonArray("attachments")) {
                JsonObject item = new JsonObject();
                item.add("name", a.getAsJsonObject().get("name"));
                item.add("type", a.getAsJsonObject().get("type"));
                item.add("url", a.getAsJsonObject().get("url"));
                list.add(item);
            }
        }
        o.add("attachments", list);
        return Router.ok(o);
    }

    /** A file attached to a response, to those who have a part in its task. */
    private synchronized Router.Resp responseAttachmentFile(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        byte[] content = attachmentFiles.get(r.match.group(2));
        if (found == null || content == null) return Router.error(404, "not_found", "no attachment " + r.match.group(2));
        if (role((JsonObject) found[0], r.user) == null) return Router.error(403, "forbidden", "not a task of the user");
        return new Router.Resp(200, "image/jpeg", content);
    }

    /** The executor's file (multipart part attachments[0][value]) attached to the own, open response. */
    private synchronized Router.Resp addResponseAttachment(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        if ("CLOSED".equals(State.str(resp, "status"))) return Router.error(409, "conflict", "response is closed");
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return Router.error(400, "bad_request", "multipart body expected");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        JsonArray stored = resp.has("attachments") ? resp.getAsJsonArray("attachments") : new JsonArray();
        int added = 0;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"attachments[0][value]\"")) continue;
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            java.util.regex.Matcher partType = java.util.regex.Pattern.compile("Content-Type: *([^\r\n]*)").matcher(part.substring(0, headerEnd));
            int size = part.length() - headerEnd - 4 - 2;
            if (size <= 0) return Router.error(400, "bad_request", "empty file");
            String uuid = java.util.UUID.randomUUID().toString();
            JsonObject a = new JsonObject();
            a.addProperty("name", fileName.find() ? fileName.group(1) : uuid);
            a.addProperty("type", partType.find() ? partType.group(1).trim() : "application/octet-stream");
            a.addProperty("url", "/api/attachmentService/forResponse/" + id(resp) + "/" + uuid);
            a.addProperty("bytes", size);
            byte[] content = new byte[size];
            System.arraycopy(r.body, body.indexOf(part) + headerEnd + 4, content, 0, size);
            attachmentFiles.put(uuid, content);
            stored.add(a);
            added++;
        }
        if (added == 0) return Router.error(400, "bad_request", "no attachments[0][value] part");
        resp.add("attachments", stored);
        resp.addProperty("attachmentsCount", stored.size());
        JsonObject o = new JsonObject();
        o.addProperty("id", id(resp));
        JsonArray list = new JsonArray();
        for (JsonElement a : stored) {
            JsonObject item = a.getAsJsonObject().deepCopy();
            item.remove("bytes");
            list.add(item);
        }
        o.add("attachments", list);
        return Router.ok(o);
    }

    /**
     * The executor's check of the response's goods near their expiry date (orderNumber, localcode,
     * countWriteOff: 0 sold, more is the count left unsold): each line must be one of the response's
     * expirationDateGoods and every good must be reported; each good keeps its checked count.
     */
    private synchronized Router.Resp checkExpirationDates(Router.Req r) {
        Object[] found = findResponse(r.pathLong(1));
        if (found == null) return Router.error(404, "not_found", "no response " + r.match.group(1));
        JsonObject resp = (JsonObject) found[1];
        if (resp.get("executorId").getAsLong() != userId(r.user)) {
            return Router.error(403, "forbidden", "not the executor of response " + id(resp));
        }
        if ("CLOSED".equals(State.str(resp, "status"))) return Router.error(409, "conflict", "response is closed");
        JsonArray goods = resp.has("expirationDateGoods") ? resp.getAsJsonArray("expirationDateGoods") : new JsonArray();
        JsonArray sent = r.json().getAsJsonArray();
        Map<JsonObject, JsonElement> counts = new LinkedHashMap<>();
        for (JsonElement e : sent) {
            JsonObject line = e.getAsJsonObject();
            JsonObject match = null;
            for (JsonElement g : goods) {
                JsonObject good = g.getAsJsonObject();
                if (good.get("localcode").getAsString().replaceFirst("^0+", "")
                        .equals(line.get("localcode").getAsString().replaceFirst("^0+", ""))
                        && good.get("orderNumber").getAsLong() == line.get("orderNumber").getAsLong()) match = good;
            }
            if (match == null || !line.has("countWriteOff") || line.get("countWriteOff").isJsonNull()
                    || line.get("countWriteOff").getAsInt() < 0) {
                return Router.error(400, "bad_request", "not a checked good of the order: " + line);
            }
            counts.put(match, line.get("countWriteOff"));
        }
        if (counts.size() != goods.size()) {
            return Router.error(400, "bad_request", "checked " + counts.size() + " of " + goods.size() + " goods");
        }
        for (Map.Entry<JsonObject, JsonElement> c : counts.entrySet()) c.getKey().add("checkedWriteOff", c.getValue());
        return Router.empty(200);
    }

    /**
     * The new sync (TasksNewResponse): the tasks in which the user executes a response, each
     * (TasksItemAll) with the own response (ResponseTask) and its goods lists; availableResponseIds
     * lists every response the user executes, so the app drops the others. The stand-in keeps no
     * modification times, so x-modified-after is not used to narrow the answer: every such task comes
     * again, and the app keeps a response whose version did not move.
     */
    private synchronized Router.Resp modifiedSync(Router.Req r) {
        JsonArray list = new JsonArray();
        JsonArray available = new JsonArray();
        for (JsonObject t : tasks.values()) {
            if (!"EXECUTOR".equals(role(t, r.user))) continue;
            JsonObject o = item(t, r.user);
            o.add("dateAdd", t.get("createDate"));
            JsonArray responseList = new JsonArray();
            for (JsonObject resp : responsesFor(t, r.user)) {
                JsonObject one = response(t, resp);
                if (!one.has("attachmentsCount")) one.addProperty("attachmentsCount", 0);
                if (!one.has("minAttachmentsCount")) one.addProperty("minAttachmentsCount", 0);
                responseList.add(one);
                available.add(resp.get("id"));
            }
            o.add("responseList", responseList);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("tasks", list);
        out.add("availableResponseIds", available);
        return Router.ok(out).header("x-last-modified", java.time.Instant.now().toString());
    }

    /**
     * Unsold goods sent on to SAP (SendToSapRequest: sap, date, unsoldGoods of id, recount, comment,
     * attachment, quantityWriteOff): every line one of the unsold goods of a response the user executes
     * in the store with that SAP code, with a recount >= 0, a reason, and quantityWriteOff the shortfall
     * of the recount against the quantity; each good keeps its recount, reason and written-off count.
     */
    private synchronized Router.Resp unsoldGoodsToSap(Router.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        String sap = State.str(body, "sap");
        Map<JsonObject, JsonObject> lines = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("unsoldGoods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject good = null, owner = null;
            for (JsonObject t : tasks.values()) {
                for (JsonObject resp : responsesFor(t, r.user)) {
                    if (resp.get("executorId").getAsLong() != userId(r.user) || !resp.has("unsoldGoods")) continue;
                    JsonObject shop = resp.has("shopId") ? state.shop(resp.get("shopId").getAsLong()) : null;
                    if (shop == null || !State.str(shop, "sap").equals(sap)) continue;
                    for (JsonElement g : resp.getAsJsonArray("unsoldGoods")) {
                        if (g.getAsJsonObject().get("id").getAsLong() == line.get("id").getAsLong()) {
                            good = g.getAsJsonObject();
                            owner = resp;
                        }
                    }
                }
            }
            if (good == null) return Router.error(400, "bad_request", "not an unsold good of store " + sap + ": " + line);
            int recount = line.get("recount").getAsInt();
            String comment = line.has("comment") && !line.get("comment").isJsonNull() ? line.get("comment").getAsString() : "";
            int shortfall = Math.max(good.get("quantity").getAsInt() - recount, 0);
            if (recount < 0 || comment.isEmpty() || !line.has("quantityWriteOff") || line.get("quantityWriteOff").isJsonNull()
                    || line.get("quantityWriteOff").getAsInt() != shortfall) {
                return Router.error(400, "bad_request", "recount, reason or write-off count wrong: " + line);
            }
            // Past the days without sales (system property, 0 when unset) a good goes with its photo:
            // one of the response's uploaded attachments.
            if (good.get("daysWithoutSales").getAsInt() > daysWithoutSalesLimit()) {
                String photo = line.has("attachment") && !line.get("attachment").isJsonNull() ? line.get("attachment").getAsString() : null;
                boolean uploaded = false;
                if (owner.has("attachments")) {
                    for (JsonElement a : owner.getAsJsonArray("attachments")) {
                        if (State.str(a.getAsJsonObject(), "url").equals(photo)) uploaded = true;
                    }
                }
                if (!uploaded) return Router.error(400, "bad_request", "no uploaded photo for a good past the days without sales: " + line);
            }
            lines.put(good, line);
        }
        for (Map.Entry<JsonObject, JsonObject> l : lines.entrySet()) {
            l.getKey().add("attachment", l.getValue().get("attachment"));
            l.getKey().add("recount", l.getValue().get("recount"));
            l.getKey().add("comment", l.getValue().get("comment"));
            l.getKey().add("quantityWriteOff", l.getValue().get("quantityWriteOff"));
        }
        return Router.empty(200);
    }

    /** The system property tasks.manual.goods.withoutsale.days, 0 when unset or not a number (as the app reads it). */
    private int daysWithoutSalesLimit() {
        for (JsonElement p : state.systemProperties()) {
            if ("tasks.manual.goods.withoutsale.days".equals(State.str(p.getAsJsonObject(), "propertyKey"))) {
                try {
                    return Integer.parseInt(State.str(p.getAsJsonObject(), "value"));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** SAP's equipment catalogue by plant (tasks.json equipmentCatalog). */
    private final JsonObject equipmentCatalog = State.data("tasks.json").getAsJsonObject("equipmentCatalog");

    /**
     * RFC ZMM_FM_REP_EQUIP (inParams IV_WERKS, IV_DATE dd.MM.yyyy): the plant's equipment as table ET_DATA
     * (CODE_EQUIP, NAME_EQUIP); an unknown plant or a bad date gives no rows and EV_MESSAGE says why.
     */
    private Router.Resp equipmentCatalog(Router.Req r) {
        JsonElement b = r.json();
        if (!b.isJsonObject() || !"ZMM_FM_REP_EQUIP".equals(State.str(b.getAsJsonObject(), "functionName"))) return null;
        JsonObject in = b.getAsJsonObject().getAsJsonObject("inParams");
        String plant = State.str(in, "IV_WERKS");
        String message = "";
        JsonArray rows = new JsonArray();
        try {
            java.time.LocalDate.parse(State.str(in, "IV_DATE"), java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            if (plant != null && equipmentCatalog.has(plant)) rows = equipmentCatalog.getAsJsonArray(plant).deepCopy();
            else message = "Завод " + plant + " не найден";
        } catch (RuntimeException e) {
            message = "Неверная дата: " + State.str(in, "IV_DATE");
        }
        JsonObject params = new JsonObject();
        params.addProperty("EV_MESSAGE", message);
        JsonObject table = new JsonObject();
        table.addProperty("name", "ET_DATA");
        table.add("values", rows);
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject out = new JsonObject();
        out.add("table", tables);
        out.add("params", params);
        out.add("error", JsonNull.INSTANCE);
        return Router.ok(out);
    }

    /** A new EQUIPMENT task's equipment (code, name), each response's to count: no value, no comment yet. */
    private static JsonArray newEquipments(JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject one = new JsonObject();
            one.add("code", e.getAsJsonObject().get("code"));
            one.add("name", e.getAsJsonObject().get("name"));
            one.add("value", JsonNull.INSTANCE);
            one.add("comment", JsonNull.INSTANCE);
            out.add(one);
        }
        return out;
    }

    /** The author deletes the task with its responses (404 for no task, 403 for anyone else). */
    private synchronized Router.Resp deleteTask(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null) return Router.error(404, "not_found", "no such task");
        if (!"AUTHOR".equals(role(t, r.user))) return Router.error(403, "forbidden", "only the author deletes a task");
        tasks.remove(id(t));
        return Router.empty(200);
    }

    /**
     * The author stops a periodic task: its close date is set (no new exemplars after it) and the task
     * (TaskListItem) returned; 400 for a task that is not periodic or already stopped.
     */
    private synchronized Router.Resp stopPeriodic(Router.Req r) {
        JsonObject t = tasks.get(r.pathLong(1));
        if (t == null) return Router.error(404, "not_found", "no such task");
        if (!"AUTHOR".equals(role(t, r.user))) return Router.error(403, "forbidden", "only the author stops a task");
        if (!t.has("periodic") || !t.get("periodic").getAsBoolean()
                || (t.has("closeDate") && !t.get("closeDate").isJsonNull())) {
            return Router.error(400, "bad_request", "the task is not a running periodic task");
        }
        t.addProperty("closeDate", System.currentTimeMillis());
        t.addProperty("version", t.get("version").getAsLong() + 1);
        return Router.ok(item(t, r.user));
    }

    // ------------------------------------------------------------------ for tests

    /** The stored tasks with that name (TaskListItem fields plus responses), as a JSON array. */
    synchronized JsonArray storedTasks(String name) {
        JsonArray out = new JsonArray();
        for (JsonObject t : tasks.values()) if (name.equals(State.str(t, "name"))) out.add(t.deepCopy());
        return out;
    }

    /** A test's busy object store: it takes the next {@code taken} uploads, then refuses one. */
    synchronized void refuseUploadAfter(int taken) {
        uploadsBeforeRefusal = taken;
    }

    /** The stored response (ExecutableTask fields), or null. */
    synchronized JsonObject storedResponse(long responseId) {
        Object[] found = findResponse(responseId);
        return found == null ? null : (JsonObject) found[1];
    }
}
