/*
 * Generic single-method consumer that receives one value of type T.
 */
package app.config

interface Acceptor<T> {
    fun accept(value: T)
}
