/*
 * Stand-in backend, writing off goods, expiration dates, unsold goods, ordering, online orders, loyalty transactions: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class GoodsStub {

    private final State state;

    GoodsStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
