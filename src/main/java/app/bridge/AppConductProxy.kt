/*
 * Forwards every call made on a reflection-based dynamic proxy to one wrapped AppConduct instance.
 * The companion builds a single such proxy around a fixed initializer on first use and hands out
 * that same object afterwards.
 */
package app.bridge

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 桥接代理，通过动态代理把调用转发给 [AppConduct]。
 */
class AppConductProxy(private val appConduct: AppConduct) : InvocationHandler {

    /**
     * The proxy implements only the interfaces that the wrapped object's own class lists directly.
     * It does not pick up interfaces inherited from superclasses.
     */
    fun createProxy(): Any {
        return Proxy.newProxyInstance(
            appConduct.javaClass.classLoader,
            appConduct.javaClass.interfaces,
            this
        )
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // Null args, as for a method with no parameters, become an empty array so the spread still
        // works.
        return method?.invoke(appConduct, *(args ?: emptyArray()))
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first callers share one proxy. The cast succeeds only if
         * AppConduct is among the wrapped class's directly implemented interfaces.
         */
        private val conductLazy: Lazy<AppConduct> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppConductProxy(PangleGatherInitializer()).createProxy() as AppConduct
        }

        /**
         * 获取桥接对象。
         */
        @JvmStatic
        fun getConduct(): AppConduct {
            return conductLazy.value
        }
    }
}
