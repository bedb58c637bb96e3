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

    ChecklistStub(State state) {
        this.state = state;
        JsonObject data = State.data("checklists.json");
        taskTemplates = data.getAsJsonArray("taskTemplates");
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
        }
    }

    void routes(Router r) {
        // SchedulerApi.getTaskTemplates: [TaskTemplateDTO], every field given (kotlinx, no defaults).
        r.auth("GET", "/api/taskmanager/templates/?", req -> Router.ok(taskTemplates.deepCopy()));
        // ChecklistsApi.deleteChecklist: Response<Unit>.
        r.auth("DELETE", "/api/mobile/v31/checklists/(\\d+)", req -> state.deleteChecklist(req.pathLong(1))
                ? Router.empty(200) : Router.error(404, "checklist_not_found", "no checklist " + req.match.group(1)));
    }
}
