/*
 * Stand-in backend, price printing, good info, barcode and DataMatrix labels: the endpoints these screens call, answered from
 * this part's own in-memory state (seeded from its data file, when it has one) and the shared State.
 */
package stubserver;

final class PrintingStub {

    private final State state;

    PrintingStub(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
