package billing;

import android.app.Activity;

import app.adapters.AdapterHolder;

import java.util.Arrays;

import product.ProductInfo;

// The billing state, one class for the names BillingHelper, BillingManager and BillingCatalog: the
// client's connection (clientState), the "subs" product query (subscriptionState), the purchase query
// (billingState) and the products on sale. States: 1 idle or failed, 2 running, 3 done.
public final class BillingHelper {
    public static int clientState = 1;
    public static int subscriptionState = 1;
    public static int billingState = 1;
    // Runs once a purchase started here has gone through (the VIP page closes).
    public static Runnable pendingCallback;

    public static final ProductInfo yearly = new ProductInfo("vip_yearly", "$29.99");
    public static final ProductInfo monthly = new ProductInfo("vip_monthly", "$9.99");
    public static final ProductInfo weekly = new ProductInfo("vip_weekly", "$3.99");
    public static final ProductInfo firstProduct = new ProductInfo("product_1", "$0.99");
    public static final ProductInfo secondProduct = new ProductInfo("product_2", "$1.99");
    public static final ProductInfo thirdProduct = new ProductInfo("product_3", "$4.99");
    public static final ProductInfo fourthProduct = new ProductInfo("product_4", "$9.99");
    public static final ProductInfo fifthProduct = new ProductInfo("product_5", "$19.99");
    public static final ProductInfo sixthProduct = new ProductInfo("product_6", "$49.99");
    public static final ProductInfo[] products = {yearly, monthly, weekly, firstProduct, secondProduct,
            thirdProduct, fourthProduct, fifthProduct, sixthProduct};

    // The price billing reported, or null before it did.
    public static String getPriceText(ProductInfo product) {
        return product.price;
    }

    // Opens the store's purchase flow; its outcome reaches the client's purchases listener.
    public static void launchPurchase(Activity activity, String productId, boolean offerPersonalized) {
        ((BillingConnection) AdapterHolder.getInstance().getData()).launchBillingFlow(activity, productId);
    }

    // Asks billing for the products' prices (type "subs" or "inapp").
    public static void queryProducts(String type, String... productIds) {
        boolean subs = "subs".equals(type);
        if (subs) {
            subscriptionState = 2;
        }
        BillingConnection client = (BillingConnection) AdapterHolder.getInstance().getData();
        client.queryProductDetails(type, Arrays.asList(productIds), (result, details) -> {
            if (result.code == 0) {
                for (Object item : details) {
                    ProductDetails found = (ProductDetails) item;
                    for (ProductInfo product : products) {
                        if (product.productId.equals(found.productId)) {
                            product.price = found.price;
                        }
                    }
                }
            }
            if (subs) {
                subscriptionState = result.code == 0 ? 3 : 1;
            }
        });
    }
}
