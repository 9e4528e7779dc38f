/*
 * Gives each thread its own value, which the supplier creates on that thread's first get.
 */
package app.threadlocal;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

    public final Supplier<T> supplier;

    public SupplierThreadLocal(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /**
     * Runs again after remove, but does not run if set was called before the first get.
     */
    @Override
    public T initialValue() {
        return supplier.get();
    }
}
