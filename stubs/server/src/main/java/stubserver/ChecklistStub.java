/*
 * Stand-in backend, checklist features: planning, history, forms, meters, scheduler, geotracker: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ChecklistStub {

    private final State state;
    private final JsonArray taskTemplates;
    private final JsonObject metersByPlant;
    /** Meter readings sent per task response: responseId -> [MeterDataRemote]. */
    private final java.util.Map<Long, JsonArray> meterReadings = new java.util.HashMap<>();
    static volatile ChecklistStub current;
    /** Forms: template id -> TemplateForm; instance id -> {id, templateId, taskId, responseId, checkIntegrationFileDate}. */
    private final java.util.Map<Long, JsonObject> formTemplates = new java.util.HashMap<>();
    private final java.util.Map<Long, JsonObject> formInstances = new java.util.HashMap<>();
    /** Per instance: questionId -> AnswerForm {templateInstanceId, questionId, value, resolution}; pointId -> resolution. */
    private final java.util.Map<Long, java.util.Map<Long, JsonObject>> formAnswers = new java.util.HashMap<>();
    private final java.util.Map<Long, java.util.Map<Long, String>> formResolutions = new java.util.HashMap<>();

    ChecklistStub(State state) {
        this.state = state;
        JsonObject data = State.data("checklists.json");
        taskTemplates = data.getAsJsonArray("taskTemplates");
        metersByPlant = data.getAsJsonObject("meters");
        current = this;
        if (data.has("forms")) {
            for (JsonElement e : data.getAsJsonObject("forms").getAsJsonArray("templates")) {
                formTemplates.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
            }
            for (JsonElement e : data.getAsJsonObject("forms").getAsJsonArray("instances")) {
                JsonObject inst = e.getAsJsonObject().deepCopy();
                long id = inst.get("id").getAsLong();
                formInstances.put(id, inst);
                // Every question of the instance has an answer row, empty until the app sends one.
                java.util.Map<Long, JsonObject> answers = new java.util.LinkedHashMap<>();
                for (JsonObject q : formQuestions(formTemplates.get(inst.get("templateId").getAsLong()))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("templateInstanceId", id);
                    a.add("questionId", q.get("id"));
                    a.add("value", com.google.gson.JsonNull.INSTANCE);
                    a.add("resolution", com.google.gson.JsonNull.INSTANCE);
                    answers.put(q.get("id").getAsLong(), a);
                }
                formAnswers.put(id, answers);
                formResolutions.put(id, new java.util.LinkedHashMap<>());
            }
        }
        for (JsonElement e : data.getAsJsonArray("checklists")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject c = state.createChecklist(d.get("shopId").getAsLong(), d.get("templateId").getAsLong(),
                    State.dayAt(d.get("resolveDayOffset").getAsInt()), d.get("resolverId").getAsLong(),
                    d.get("createdBy").getAsLong());
            JsonObject update = new JsonObject();
            update.add("id", c.get("id"));
            update.add("statusName", d.get("statusName"));
            if (d.has("grade")) update.add("grade", d.get("grade"));
            if (d.has("comment")) update.add("comment", d.get("comment"));
            if (d.has("finishDayOffset")) {
                update.addProperty("finishDate", State.dayAt(d.get("finishDayOffset").getAsInt()) + 3 * 3600_000L);
            }
            if (d.has("questions")) {
                JsonObject given = d.getAsJsonObject("questions");
                JsonArray cats = c.getAsJsonArray("categories");
                for (JsonElement ce : cats) {
                    for (JsonElement qe : ce.getAsJsonObject().getAsJsonArray("questions")) {
                        JsonObject q = qe.getAsJsonObject();
                        JsonObject g = given.getAsJsonObject(q.get("id").getAsString());
                        if (g != null) g.entrySet().forEach(f -> q.add(f.getKey(), f.getValue()));
                    }
                }
                update.add("categories", cats);
            }
            state.updateChecklist(update);
            if (d.has("geoCheckStart")) {
                state.setGeoChecks(c.get("id").getAsLong(), d.get("geoCheckStart").getAsString(),
                        d.get("geoCheckFinish").getAsString());
            }
            if (d.has("photos")) {
                for (java.util.Map.Entry<String, JsonElement> p : d.getAsJsonObject("photos").entrySet()) {
                    for (int i = 0; i < p.getValue().getAsInt(); i++) {
                        state.addPhoto(c.get("id").getAsLong(), Long.parseLong(p.getKey()), "photo" + i + ".jpg",
                                jpeg(), "supervisor");
                    }
                }
            }
        }
    }

    /** A plain photo: one solid colour, as a JPEG. */
    private static byte[] jpeg() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(200, 120, 40));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "jpg", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    void routes(Router r) {
        // SchedulerApi.getTaskTemplates: [TaskTemplateDTO], every field given (kotlinx, no defaults).
        r.auth("GET", "/api/taskmanager/templates/?", req -> Router.ok(taskTemplates.deepCopy()));
        // ChecklistsApi.deleteChecklist: Response<Unit>.
        r.auth("DELETE", "/api/mobile/v31/checklists/(\\d+)", req -> state.deleteChecklist(req.pathLong(1))
                ? Router.empty(200) : Router.error(404, "checklist_not_found", "no checklist " + req.match.group(1)));
        // MetersDataApi.getMeters: SAP's RFC ZMM_SHPA_REF, the shop's meters by plant (IV_WERKS); other functions: null.
        r.auth("POST", "/api/integration/rfc", this::meters);
        // MetersDataApi.sendMetersData: MetersDataRequest {responseId, meters: [{number, result, comment}]}.
        r.auth("POST", "/api/tasks-manual/meter/responses", this::sendMeters);
        // MetersDataApi.getMetersDataFromResponse: the readings sent for the response.
        r.auth("GET", "/api/tasks-manual/meter/response/(\\d+)", req -> {
            synchronized (this) {
                JsonArray sent = meterReadings.get(req.pathLong(1));
                return Router.ok(sent == null ? new JsonArray() : sent.deepCopy());
            }
        });
        // Forms (AppRestApi): an instance's template and answers; the close sends the integration-file date,
        // then the points' resolutions, then the answers.
        r.auth("GET", "/api/forms/forms/(\\d+)/template", req -> {
            synchronized (this) {
                JsonObject inst = formInstances.get(req.pathLong(1));
                return inst == null ? Router.error(404, "not_found", "no form instance " + req.match.group(1))
                        : Router.ok(formTemplates.get(inst.get("templateId").getAsLong()).deepCopy());
            }
        });
        r.auth("GET", "/api/forms/forms/(\\d+)/answers", req -> {
            synchronized (this) {
                java.util.Map<Long, JsonObject> answers = formAnswers.get(req.pathLong(1));
                if (answers == null) return Router.error(404, "not_found", "no form instance " + req.match.group(1));
                JsonArray out = new JsonArray();
                for (JsonObject a : answers.values()) out.add(a.deepCopy());
                return Router.ok(out);
            }
        });
        r.auth("POST", "/api/forms/forms/(\\d+)/updateCheckIntegrationFileDate", req -> {
            synchronized (this) {
                JsonObject inst = formInstances.get(req.pathLong(1));
                if (inst == null) return Router.error(404, "not_found", "no form instance " + req.match.group(1));
                JsonElement b = req.json();
                inst.add("checkIntegrationFileDate", b.isJsonObject() && b.getAsJsonObject().has("date")
                        ? b.getAsJsonObject().get("date") : com.google.gson.JsonNull.INSTANCE);
                return Router.empty(200);
            }
        });
        r.auth("POST", "/api/forms/forms/resolutions", this::formResolutions);
        r.auth("PUT", "/api/forms/forms/answers", this::formAnswers);
    }

    /** The questions of a template, over its groups and their points. */
    private static java.util.List<JsonObject> formQuestions(JsonObject template) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : formPoints(template)) {
            for (JsonElement q : p.getAsJsonArray("questions")) out.add(q.getAsJsonObject());
        }
        return out;
    }

    private static java.util.List<JsonObject> formPoints(JsonObject template) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement g : template.getAsJsonArray("groups")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("points")) out.add(p.getAsJsonObject());
        }
        return out;
    }

    /** [ResolutionBody]: each for a known instance and a point of its template (else 400, nothing stored); stored, echoed. */
    private synchronized Router.Resp formResolutions(Router.Req req) {
        JsonArray list = req.json().getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject res = e.getAsJsonObject();
            JsonObject inst = formInstances.get(res.get("templateInstanceId").getAsLong());
            boolean known = false;
            if (inst != null) {
                for (JsonObject p : formPoints(formTemplates.get(inst.get("templateId").getAsLong()))) {
                    known |= p.get("id").getAsLong() == res.get("pointId").getAsLong();
                }
            }
            if (!known) return Router.error(400, "bad_request", "no point " + res.get("pointId") + " in form instance " + res.get("templateInstanceId"));
        }
        for (JsonElement e : list) {
            JsonObject res = e.getAsJsonObject();
            formResolutions.get(res.get("templateInstanceId").getAsLong())
                    .put(res.get("pointId").getAsLong(), State.str(res, "resolution"));
        }
        return Router.ok(list);
    }

    /** [AnswerForm]: each for a known instance and a question of its template (else 400, nothing stored); stored, echoed. */
    private synchronized Router.Resp formAnswers(Router.Req req) {
        JsonArray list = req.json().getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            java.util.Map<Long, JsonObject> answers = formAnswers.get(a.get("templateInstanceId").getAsLong());
            if (answers == null || !answers.containsKey(a.get("questionId").getAsLong())) {
                return Router.error(400, "bad_request", "no question " + a.get("questionId") + " in form instance " + a.get("templateInstanceId"));
            }
        }
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            JsonObject stored = formAnswers.get(a.get("templateInstanceId").getAsLong()).get(a.get("questionId").getAsLong());
            stored.add("value", a.has("value") ? a.get("value") : com.google.gson.JsonNull.INSTANCE);
            stored.add("resolution", a.has("resolution") ? a.get("resolution") : com.google.gson.JsonNull.INSTANCE);
        }
        return Router.ok(list);
    }

    /** A form instance's stored answers and resolutions, as JSON text (tests look at it). */
    synchronized String formInstance(long instanceId) {
        JsonObject out = new JsonObject();
        JsonArray answers = new JsonArray();
        for (JsonObject a : formAnswers.get(instanceId).values()) answers.add(a.deepCopy());
        out.add("answers", answers);
        JsonObject res = new JsonObject();
        formResolutions.get(instanceId).forEach((k, v) -> res.addProperty(String.valueOf(k), v));
        out.add("resolutions", res);
        out.add("checkIntegrationFileDate", formInstances.get(instanceId).get("checkIntegrationFileDate"));
        return out.toString();
    }

    private Router.Resp meters(Router.Req req) {
        JsonElement b = req.json();
        if (!b.isJsonObject() || !"ZMM_SHPA_REF".equals(State.str(b.getAsJsonObject(), "functionName"))) return null;
        String plant = State.str(b.getAsJsonObject().getAsJsonObject("inParams"), "IV_WERKS");
        JsonArray values = new JsonArray();
        JsonArray codes = plant == null ? null : metersByPlant.getAsJsonArray(plant);
        if (codes != null) {
            for (JsonElement code : codes) {
                JsonObject meter = new JsonObject();
                meter.add("METER", code);
                values.add(meter);
            }
        }
        JsonObject table = new JsonObject();
        table.addProperty("name", "ET_METER");
        table.add("values", values);
        JsonObject out = new JsonObject();
        JsonArray tables = new JsonArray();
        tables.add(table);
        out.add("table", tables);
        out.add("error", com.google.gson.JsonNull.INSTANCE);
        return Router.ok(out);
    }

    private synchronized Router.Resp sendMeters(Router.Req req) {
        JsonObject b = req.json().getAsJsonObject();
        if (!b.has("responseId") || !b.has("meters")) return Router.error(400, "bad_request", "responseId and meters needed");
        meterReadings.put(b.get("responseId").getAsLong(), b.getAsJsonArray("meters"));
        return Router.empty(200);
    }

    /** The ids of the photos the server holds for a checklist's question, as text (tests look at it). */
    String photoIds(long checklistId, long questionId) {
        return String.valueOf(state.photoIds(checklistId, questionId, null));
    }

    /** What was sent for the response, as JSON text (tests look at it). */
    synchronized String meterReadings(long responseId) {
        return String.valueOf(meterReadings.get(responseId));
    }
}
