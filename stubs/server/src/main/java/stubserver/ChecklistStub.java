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

    ChecklistStub(State state) {
        this.state = state;
        JsonObject data = State.data("checklists.json");
        for (JsonElement e : data.getAsJsonArray("checklists")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject c = state.createChecklist(d.get("shopId").getAsLong(), d.get("templateId").getAsLong(),
                    State.dayAt(d.get("resolveDayOffset").getAsInt()), d.get("resolverId").getAsLong(),
                    d.get("createdBy").getAsLong());
            JsonObject update = new JsonObject();
            update.add("id", c.get("id"));
            update.add("statusName", d.get("statusName"));
            if (d.has("answers")) {
                JsonObject answers = d.getAsJsonObject("answers");
                JsonArray cats = c.getAsJsonArray("categories");
                for (JsonElement ce : cats) {
                    for (JsonElement qe : ce.getAsJsonObject().getAsJsonArray("questions")) {
                        JsonObject q = qe.getAsJsonObject();
                        if (answers.has(q.get("id").getAsString())) q.add("answer", answers.get(q.get("id").getAsString()));
                    }
                }
                update.add("categories", cats);
            }
            state.updateChecklist(update);
        }
    }

    void routes(Router r) {
    }
}
