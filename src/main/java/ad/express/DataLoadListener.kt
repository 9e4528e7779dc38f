package ad.express

interface  DataLoadListener<T> {
    /**
     * 数据获取成功
     * @param [dataList] 广告数据
     */
    fun onSuccess(dataList: List<T>)

    /**
     * 数据获取失败
     */
    fun onError(errorCode: Int, message: String?)
}
