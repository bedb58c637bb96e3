/*
 * Stand-in backend, acceptance acts and acceptance of goods: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class AcceptanceStub {

    private final State state;

    AcceptanceStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
