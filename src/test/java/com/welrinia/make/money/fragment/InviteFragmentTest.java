/*
 * Covers the invite page: its 800-pixel-wide QR code and the save button that writes the share
 * area as a PNG into the public DCIM folder. Saving asks for storage permission with request code
 * 305. answer feeds the user's reply into MainActivity and advances the main looper 1.1 s so the
 * save and its progress dialog can finish. A denial shows a toast and writes nothing. A second tap
 * 300 ms after the first adds no extra file, while a later tap writes a second one.
 */
package com.welrinia.make.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class InviteFragmentTest extends AppTestCase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity main;
    private View invite;

    private void openInvite() {
        signIn("13900000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_invite));
        // Keeps the view of the InviteFragment found among the activity's fragments; invite stays
        // null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof InviteFragment) invite = f.getView();
    }

    private void answer(int result) {
        // Fails unless the last permission request used code 305, then delivers the result
        // straight to the activity because Robolectric shows no real prompt.
        assertEquals(305, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(305, STORAGE, new int[]{result});
        // The tests allow 1100 ms for the save to finish and the progress dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static File[] saved() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles((d, n) -> n.endsWith(".png"));
        // listFiles returns null when the folder does not exist, so that case counts as zero
        // files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsQrCodeAndSavesShareArea() {
        openInvite();
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.img_qcode)).getDrawable()).getBitmap();
        assertEquals(800, qr.getWidth());
        click(invite.findViewById(R.id.btn_save));
        // Permission is granted only after the tap, so the fragment must have asked for it, which
        // answer then checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, saved().length);
        assertTrue(saved()[0].length() > 0);
        // Finds the progress dialog by its text and requires it to be dismissed once saving is
        // done.
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains("保存中...")).findFirst().get().isShowing());
    }

    @Test
    public void deniedPermissionAndQuickSecondTap() {
        openInvite();
        click(invite.findViewById(R.id.btn_save));
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("权限被拒绝", latestToast());
        assertEquals(0, saved().length);
        // Once permission is granted, later taps save without any request, so no answer call
        // follows them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(invite.findViewById(R.id.btn_save));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(invite.findViewById(R.id.btn_save));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, saved().length);
        click(invite.findViewById(R.id.btn_save));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2, saved().length);
    }
}
