/*
 * Payment calls: plans by type, order creation, paged order history and complaints, each sent as a
 * signed POST by ApiRepository.call.
 */
package payment;

import cn.sd.ld.ui.bean.OrderBean;
import cn.sd.ld.ui.bean.PayBean;
import cn.sd.ld.ui.bean.VipItemBean;

import java.util.List;

import http.HttpCallback;
import repository.ApiRepository;

public class PayRepository extends ApiRepository {

    public void getVipList(String baseUrl, String type, HttpCallback<List<VipItemBean>> callback) {
        call(baseUrl, "/server/vip/list", callback, "type", type);
    }

    /**
     * An empty couponId orders at the plan's price.
     */
    public void createOrder(String baseUrl, String goodsId, String couponId, HttpCallback<PayBean> callback) {
        // call sends a null couponId as an empty string, so null also orders without a coupon.
        call(baseUrl, "/server/order/create", callback, "goodsId", goodsId, "couponId", couponId);
    }

    public void getOrders(String baseUrl, int page, HttpCallback<List<OrderBean>> callback) {
        // The page number is sent as text, because call takes only string values.
        call(baseUrl, "/server/order/list", callback, "page", String.valueOf(page));
    }

    /**
     * A complaint about an order (orderNo may be empty); images are uploaded file URLs joined by ",".
     */
    public void submitComplaint(String baseUrl, String orderNo, String content, String images, HttpCallback<String> callback) {
        // A null orderNo or images value is sent as an empty string.
        call(baseUrl, "/server/complaint", callback, "orderNo", orderNo, "content", content, "images", images);
    }
}
