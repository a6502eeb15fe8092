package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.Transaction;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Subclasses Order so that a proxy can be passed anywhere an Order is expected.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

    /**
     * Being static final, this schema info is built once when the class loads and is shared by
     * every proxy instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private OrderColumnInfo columnInfo;
    private ProxyState<Order> proxyState;
    private RealmList<Company> orderCompany;
    private RealmList<OrderItem> orderItems;
    private RealmList<PickupLocations> pickupLocations;
    private RealmList<OrderLoad> orderLoads;
    private RealmList<Transaction> transactions;
    private RealmList<CouponBook> couponBooks;
    private RealmList<Coupon> coupons;

    com_bellevan_app_models_OrderRealmProxy() {
        proxyState.setConstructionFinished();
    }
}
