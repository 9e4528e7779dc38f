/*
 * An empty final class whose only constructor just calls the Object constructor.
 */
package app.wallet;

public final class CacheStubTwo extends Object {

    public CacheStubTwo() {
        super();
    }
}
