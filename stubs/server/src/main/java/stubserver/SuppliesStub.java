/*
 * Stand-in backend, supplies registration, inventory, recount: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class SuppliesStub {

    private final State state;

    SuppliesStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
