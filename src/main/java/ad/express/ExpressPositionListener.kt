package ad.express

interface ExpressPositionListener {

    /**
     * 返回指定位置广告
     *
     * @param adPosition 需展示广告位置
     * @param expressFeed 广告
     */
     fun onFeedAtPosition(adPosition: Int, expressFeed: ExpressFeed<*>)
}
