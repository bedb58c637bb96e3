/*
 * Stand-in backend, checklist features: planning, history, forms, meters, scheduler, geotracker: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class ChecklistStub {

    private final State state;

    ChecklistStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
