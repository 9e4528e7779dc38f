package app.config

interface LoadCallback<T> {
    fun onSuccess(data: T? = null)
    fun fail()
}
