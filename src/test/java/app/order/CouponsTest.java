package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Coupon leaves: one customer's codes (typed or scanned), and scanned leaflets of many customers. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        freshServer();
        main = dashboard();
        OrderScreens.acceptLoadout(main); // the gallons the coupons pay for are on the van
    }

    /**
     * True when the server's coupon with this leaflet code has is_redeamed set to 1.
     */
    private static boolean redeemed(String code) {
        JsonObject leaf = BackendServer.state().find("coupons", "leaflet_code", code);
        return leaf.get("is_redeamed").getAsLong() == 1;
    }

    /** The gallons on the van, as the server counts them. */
    private static long stock() {
        return BackendServer.state().byId("products", 11).get("inStock").getAsLong();
    }

    @Test
    public void aCustomersTypedAndScannedCodesAreRedeemed() {
        main.showFragment(RedeemFragment.newInstanceForOrder(0, null), true, true);
        View screen = shown(main, RedeemFragment.class).getView();
        type(screen, R.id.edt_couponcode, "CB2401-001");
        screen.findViewById(R.id.cvTxt).performClick();
        RecyclerView codes = screen.findViewById(R.id.recyclerView);
        // The typed code is looked up first; the customer's name appearing shows that the lookup
        // came back.
        assertTrue(runUntil(() -> text(screen, R.id.customerNameTxt).equals("Khalid Al Mansoori")));

        // Camera permission is granted before the tap so the scanner activity can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.cvCamera).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // Answers that scanner with the code under the scanned_data extra, as if the camera had
        // read it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "CB2401-002"));
        // The quantity line ends in 2 once both the typed and the scanned code are listed.
        assertTrue(runUntil(() -> text(screen, R.id.quantityTxt).endsWith(" 2")));

        screen.findViewById(R.id.cvRadeem).performClick();
        // customer 102 holds one dispenser, so two leaves are more than it can take
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Load Out Stock not available", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any coupon changes on the server, so neither code is redeemed.
        assertTrue(!redeemed("CB2401-001") && !redeemed("CB2401-002"));

        Driving.row(codes, 2).findViewById(R.id.bi_delete).performClick(); // the scanned leaf stays
        screen.findViewById(R.id.cvRadeem).performClick();
        // With one leaf left the redeem goes through, and the assertion expects the server's stock
        // at 39.
        assertTrue(runUntil(() -> redeemed("CB2401-001") && stock() == 39));
        assertTrue(!redeemed("CB2401-002"));
    }

    @Test
    public void aCodeTheServerRefusesIsNamedToTheDriver() {
        BackendServer.state().byId("customers", 102).addProperty("AvlAssetCustQty", 2); // Khalid holds two dispensers
        main.showFragment(RedeemFragment.newInstanceForOrder(0, null), true, true);
        View screen = shown(main, RedeemFragment.class).getView();
        // Each code is entered and settled in turn, so both lookups finish before the count is
        // checked.
        for (String code : new String[]{"CB2401-001", "CB2401-002"}) {
            type(screen, R.id.edt_couponcode, code);
            screen.findViewById(R.id.cvTxt).performClick();
            Driving.settle();
        }
        assertTrue(runUntil(() -> text(screen, R.id.quantityTxt).endsWith(" 2")));
        // The flag is flipped on the server after the phone has listed both codes, so only the
        // redeem call finds it taken.
        BackendServer.state().find("coupons", "leaflet_code", "CB2401-002").addProperty("is_redeamed", 1); // redeemed elsewhere meanwhile

        screen.findViewById(R.id.cvRadeem).performClick();
        assertTrue(runUntil(() -> redeemed("CB2401-001")));
        Driving.settle();
        // The result is partial: the first code is redeemed and the refused one is named in the
        // toast.
        assertEquals("Not redeemed: CB2401-002", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.cvPrint).isEnabled()); // the redeemed leaf prints
    }

    @Test
    public void scannedLeafletsOfSeveralCustomersAreVerifiedThenRedeemedPerCustomer() {
        tapTile(main, "Redeem");
        CouponRedeemFragment redeem = shown(main, CouponRedeemFragment.class);
        View screen = redeem.getView();
        type(screen, R.id.edt_couponcode, "CB2401-001"); // Khalid's leaf, typed
        screen.findViewById(R.id.cvAdd).performClick();
        // Feeds the clinic's code as a camera result, alongside the typed one.
        redeem.handleResult(new com.google.zxing.Result("CB2402-001", null, null, com.google.zxing.BarcodeFormat.QR_CODE)); // the clinic's, scanned
        screen.findViewById(R.id.fab_scan_item).performClick();
        // The move button showing marks the end of verification.
        assertTrue(runUntil(() -> screen.findViewById(R.id.fab_move).getVisibility() == View.VISIBLE));
        RecyclerView customers = screen.findViewById(R.id.rcViewRedeem);
        // Entries are grouped by customer, so two leaves of two customers give two entries.
        assertEquals(2, customers.getAdapter().getItemCount());

        screen.findViewById(R.id.fab_move).performClick();
        screen.findViewById(R.id.fab_redeem).performClick();
        // With both leaves redeemed, the expected stock is 38, one below the 39 seen after a
        // single leaf.
        assertTrue(runUntil(() -> redeemed("CB2401-001") && redeemed("CB2402-001") && stock() == 38));
    }

    /** On the Redeem tile, Khalid's leaf and then the clinic's typed in and verified. */
    private View twoLeafletsVerified() {
        tapTile(main, "Redeem");
        View screen = shown(main, CouponRedeemFragment.class).getView();
        for (String code : new String[]{"CB2401-001", "CB2402-001"}) { // Khalid's, then the clinic's
            type(screen, R.id.edt_couponcode, code);
            screen.findViewById(R.id.cvAdd).performClick();
        }
        screen.findViewById(R.id.fab_scan_item).performClick();
        assertTrue(runUntil(() -> screen.findViewById(R.id.fab_move).getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void aScannedLeafletTheServerRefusesIsNamedToTheDriver() {
        View screen = twoLeafletsVerified();
        BackendServer.state().find("coupons", "leaflet_code", "CB2402-001").addProperty("is_redeamed", 1); // redeemed elsewhere meanwhile

        screen.findViewById(R.id.fab_move).performClick();
        screen.findViewById(R.id.fab_redeem).performClick();
        Driving.settle();
        assertTrue(redeemed("CB2401-001"));
        // showedToast matches any toast shown, not just the latest, so a later toast cannot hide
        // this one.
        assertTrue(ShadowToast.showedToast("Not redeemed: CB2402-001"));
    }

    @Test
    public void aLeafletDeletedAfterVerifyingIsNotRedeemed() {
        View screen = twoLeafletsVerified();
        // Going by the assertions below, row 1 holds the clinic's leaf, and it is removed after
        // verification.
        Driving.row(screen.findViewById(R.id.orders_list), 1).findViewById(R.id.image_delete).performClick();

        screen.findViewById(R.id.fab_move).performClick();
        screen.findViewById(R.id.fab_redeem).performClick();
        Driving.settle();
        assertTrue(redeemed("CB2401-001") && !redeemed("CB2402-001"));
        // Stock is 39, as after a single redeemed leaf.
        assertEquals(39, stock());
    }
}
