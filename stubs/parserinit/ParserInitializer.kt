/* Stand-in for the private "gather" library's initializer (parserinit, not served by any registry). */
package parserinit

import android.content.Context

class ParserInitializer private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    companion object {
        private val instance = ParserInitializer()

        @JvmStatic fun get(): ParserInitializer = instance
    }
}
