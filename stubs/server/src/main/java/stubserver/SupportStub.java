/*
 * Stand-in backend, document applications, support requests, store picker, hard liquor: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class SupportStub {

    private final State state;

    SupportStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
