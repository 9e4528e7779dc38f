/*
 * An empty final class whose only constructor just calls the Object constructor.
 */
package app.wallet;

public final class CacheStubOne extends Object {

    public CacheStubOne() {
        super();
    }
}
