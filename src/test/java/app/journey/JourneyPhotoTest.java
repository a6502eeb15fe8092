/*
 * Tests photo handling on the map sheet. Photos is a minimal ContentProvider registered under the
 * photos.example authority, and the PNG bytes from png() are registered with the shadow content
 * resolver for PHOTO, so a gallery pick resolves to a real image. The first test shows that a
 * company requiring pictures refuses a signed delivery with a toast; it then attaches a photo
 * through the chooser and the picker result and checks that the delivery arrives with a base64 PNG
 * data URL. The second test attaches a second photo while 9002 is selected, switches to 9001 and
 * delivers it, then checks that delivery_picture_2 is absent on 9001.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.BackendServer;

/** A company that wants a photo of each delivery: the driver picks one, and it reaches the server with the delivery (and not with the next order). */
@RunWith(RobolectricTestRunner.class)
public class JourneyPhotoTest {
    /**
     * The URI the picker returns; its authority matches the provider created in each test.
     */
    private static final Uri PHOTO = Uri.parse("content://photos.example/door.png");

    /** The photo picker's side: it hands over a PNG. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static byte[] png() {
        // A 40 by 30 ARGB bitmap compressed as PNG; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aDeliveryWithAPictureSendsIt() {
        Journeys.freshServer();
        // The company requires a picture with every delivery.
        BackendServer.state().company().addProperty("is_picture_mandatory", 1);
        BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        MainActivity main = Journeys.onDuty();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        View sheet = map.getView();
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        Journeys.action(map).performClick();
        Journeys.idle();
        // The first try, signed but without a photo, must be refused with this toast.
        assertEquals("Picture is required", ShadowToast.getTextOfLatestToast());

        // The provider is created and the stream registered before the tap, so the picked URI can
        // be opened.
        Robolectric.buildContentProvider(Photos.class).create("photos.example");
        shadowOf(main.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(png()));
        sheet.findViewById(R.id.ll_image_one).performClick();
        Journeys.idle();
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(chooser);
        ((AlertDialog) chooser).getListView().performItemClick(null, 1, 1); // Gallery
        Journeys.idle();
        ShadowActivity.IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the photo picker opens", toPicker);
        // The picker's result carries PHOTO as its data URI.
        shadowOf(main).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(PHOTO));
        Journeys.idle();

        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.status(9001) == 3);
        assertEquals(3, Journeys.status(9001));
        // The picture reaches the server as a data URL with a base64 PNG payload.
        assertTrue(Journeys.serverOrder(9001).get("delivery_picture").getAsString().startsWith("data:image/png;base64,"));
    }

    @Test
    public void photosTakenForOneOrderAreNotSentWithTheNextOrder() {
        Journeys.freshServer();
        BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        MainActivity main = Journeys.onDuty();
        OrderDetailFragment map = Journeys.map(main);
        View sheet = map.getView();
        // a second photo for 9002, then the driver opens 9001 instead
        Journeys.selectOnMap(map, 9002);
        Robolectric.buildContentProvider(Photos.class).create("photos.example");
        shadowOf(main.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(png()));
        // The second image slot is filled while 9002 is the selected order.
        sheet.findViewById(R.id.ll_image_two).performClick();
        Journeys.idle();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Gallery
        Journeys.idle();
        ShadowActivity.IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(PHOTO));
        Journeys.idle();

        // Switching to 9001 must drop the photo picked for 9002.
        Journeys.selectOnMap(map, 9001);
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.status(9001) == 3);
        assertEquals(3, Journeys.status(9001));
        // 9001's delivery carries no second picture.
        assertFalse(Journeys.serverOrder(9001).has("delivery_picture_2"));
    }
}
