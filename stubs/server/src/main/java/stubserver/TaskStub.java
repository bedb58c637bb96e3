/*
 * Stand-in backend, tasks: routed, manual, photo tasks, equipment: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class TaskStub {

    private final State state;

    TaskStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
