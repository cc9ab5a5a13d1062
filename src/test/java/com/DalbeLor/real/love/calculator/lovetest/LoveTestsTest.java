/*
 * Runs each of the five love tests under Robolectric, from its home tile to its result, and checks
 * the refusals of each input screen. Helpers fill the shared name screen, feed gallery photos,
 * press the thumb scanners and fill the date pickers, while Screens follows each started intent by
 * building the next activity. The name and photo tests also read back the stored row and share the
 * card twice: first with the gallery made to fail, then normally.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import static com.DalbeLor.real.love.calculator.lovetest.Screens.countUp;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.home;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.idle;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.next;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.rows;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.tap;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.text;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The five love tests, each from its home tile to its result. */
@RunWith(RobolectricTestRunner.class)
public class LoveTestsTest {

    @Before
    public void registerTheScannerSound() {
        // ShadowMediaPlayer needs media info for any source it is asked to play; answering every
        // source with default info lets the scanner sound of the thumb screen start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Taps a home tile and enters both names on the screen it opens; returns the next screen. */
    private static Activity names(int tile, String name, String partner) throws Exception {
        MainActivity home = home();
        tap(home, tile);
        Activity names = next(home);
        type(names, R.id.name_et, name);
        type(names, R.id.lover_et, partner);
        tap(names, R.id.test_iv);
        // The name screen must close itself once both names are in.
        assertTrue(names.isFinishing());
        return next(names);
    }

    /** Shares while the gallery cannot store the card: the screen says so and sends nothing. */
    private static void assertUnsavedCardIsNotShared(Activity screen) {
        ShadowContentResolver gallery = shadowOf(screen.getContentResolver());
        // Fixing the next insert id at 1 makes the media store's next image URI predictable, so
        // the failing stream below can be registered for exactly that URI.
        gallery.setNextDatabaseIdForInserts(1);
        // Any write to that URI throws, so insertImage fails and returns null.
        gallery.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
            throw new IllegalStateException("storage unavailable");
        });
        tap(screen, R.id.btn_share);
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // With no saved image, no share intent may be started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void assertShared(Activity screen) {
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream must be a content URI, the kind the media store hands back.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void nameTestCountsStoresAndSharesTheCard() throws Exception {
        Activity result = names(R.id.name_match_layout, "alice", "bob");
        // The result screen shows both names in upper case.
        assertEquals("ALICE", text(result, R.id.tvYour));
        assertEquals("BOB", text(result, R.id.tvLover));
        int score = countUp(result);
        // Counting runs until the Again button appears, and the score this pair reaches must lie
        // between 60 and 99.
        assertTrue(score >= 60 && score <= 99);
        // Exactly one row must be stored, holding the names as typed, not upper-cased, and the
        // final score.
        assertEquals("alice bob " + score + "\n", rows());
        assertUnsavedCardIsNotShared(result);
        // The failing stream covers only the URI with id 1, and this second share is expected to
        // save and send.
        tap(result, R.id.btn_share);
        assertShared(result);
        tap(result, R.id.btnAgain);
        assertTrue(result.isFinishing());
    }

    @Test
    public void nameScreenNeedsBothNames() throws Exception {
        MainActivity home = home();
        tap(home, R.id.name_match_layout);
        Activity names = next(home);
        type(names, R.id.lover_et, "bob");
        tap(names, R.id.test_iv);
        // With only the partner typed, the missing own name is reported first.
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
        type(names, R.id.name_et, "alice");
        type(names, R.id.lover_et, "");
        tap(names, R.id.test_iv);
        // Clearing the partner name moves the warning on; the double space is part of the exact
        // expected text.
        assertEquals("Enter Your  partner Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(names).getNextStartedActivity());
    }

    /** Picks a gallery photo of the given size into a slot, as the gallery answers a pick. */
    private static void pickPhoto(Activity screen, int slot, int width, int height) throws Exception {
        tap(screen, slot);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO writes a real PNG of the wanted size, which the app's decoder can read back.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        // The URI is built from the slot id, so each slot gets its own registered stream.
        Uri photo = Uri.parse("content://gallery/" + slot);
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivering the result against the pick intent gives onActivityResult the request code
        // that intent was started with.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void photoTestCarriesBothPhotosToTheSharedCard() throws Exception {
        Activity photos = names(R.id.photo_match_layout, "alice", "bob");
        // 1200x800 has a longest side of 1200, so it is scaled by 300/1200 = 0.25 to 300x200.
        pickPhoto(photos, R.id.your_iv, 1200, 800);
        // 400x600 is scaled by 300/600 = 0.5 to 200x300, which is why photo2 on the card is 300
        // high.
        pickPhoto(photos, R.id.lover_iv, 400, 600);
        tap(photos, R.id.test_iv);
        Activity result = next(photos);
        assertEquals(300, ((Bitmap) result.getIntent().getParcelableExtra("your_dp")).getWidth());
        assertEquals(200, ((Bitmap) result.getIntent().getParcelableExtra("your_dp")).getHeight());
        assertEquals("ALICE", text(result, R.id.tvYour));
        int score = countUp(result);
        assertEquals("alice bob " + score + "\n", rows());
        tap(result, R.id.btn_share);
        // Sharing from ImageResult opens the card screen, which carries both photos and the score.
        Activity card = next(result);
        assertEquals(score + "%", text(card, R.id.tvPersantage));
        assertEquals(300, ((ImageView) card.findViewById(R.id.photo2)).getDrawable().getIntrinsicHeight());
        assertUnsavedCardIsNotShared(card);
        tap(card, R.id.btn_share);
        assertShared(card);
    }

    @Test
    public void photoScreenNeedsBothPhotos() throws Exception {
        Activity photos = names(R.id.photo_match_layout, "alice", "bob");
        tap(photos, R.id.test_iv);
        assertEquals("Select Your Photo", ShadowToast.getTextOfLatestToast());
        // A 100x100 photo is within the size limit and is kept as it is.
        pickPhoto(photos, R.id.your_iv, 100, 100);
        tap(photos, R.id.test_iv);
        assertEquals("Select Your partner Photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    private static void press(View scanner, int action) {
        // Down and event times are 0 and the point (10, 10) lies inside the scanner; only the
        // action differs between calls.
        scanner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void fingerTestNeedsTwoFullScans() throws Exception {
        ThumbActivity thumbs = (ThumbActivity) names(R.id.finger_match_layout, "alice", "bob");
        assertEquals("ALICE", text(thumbs, R.id.name_first));
        // The scanners are scanned in turn, and the next screen may start only after the second.
        for (View scanner : new View[] {thumbs.button_touch_1, thumbs.button_touch_2}) {
            assertNull(shadowOf(thumbs).getNextStartedActivity());
            press(scanner, MotionEvent.ACTION_DOWN);
            assertTrue(thumbs.media_player.isPlaying());
            // Four seconds of held press make a full scan, and releasing afterwards disables that
            // scanner.
            idle(4000);
            press(scanner, MotionEvent.ACTION_UP);
            assertFalse(scanner.isEnabled());
        }
        // sum_up counts completed scans, here both.
        assertEquals(2, thumbs.sum_up);
        assertEquals("BOB", text(next(thumbs), R.id.tvLover));
    }

    @Test
    public void fingerReleasedEarlyDoesNotCount() throws Exception {
        ThumbActivity thumbs = (ThumbActivity) names(R.id.finger_match_layout, "alice", "bob");
        press(thumbs.button_touch_1, MotionEvent.ACTION_DOWN);
        // While the press lasts, the scan line is a child of the scanner.
        assertEquals(thumbs.button_touch_1, thumbs.line_horizontal_1.getParent());
        idle(1000);
        press(thumbs.button_touch_1, MotionEvent.ACTION_UP);
        // Waiting well past the scan time shows that the released scan never completes later.
        idle(4000);
        assertEquals(0, thumbs.sum_up);
        assertTrue(thumbs.button_touch_1.isEnabled());
        assertNull(thumbs.line_horizontal_1.getParent());
        // Released early, the scanner resets: it stays enabled, the line is removed and its
        // background is the scanner_blue drawable.
        assertEquals(R.drawable.scanner_blue, shadowOf(thumbs.button_touch_1.getBackground()).getCreatedFromResId());
    }

    /** Fills the birth-date screen; a date of 0 is left empty. */
    private static Activity dates(int yourYear, int partnerYear) throws Exception {
        MainActivity home = home();
        tap(home, R.id.dob_match_layout);
        Activity dates = next(home);
        type(dates, R.id.name_et, "alice");
        type(dates, R.id.lover_et, "bob");
        // Each pair holds the id of a date field and the year to pick into it.
        int[][] fields = {{R.id.your_date_et, yourYear}, {R.id.lover_date_et, partnerYear}};
        for (int[] field : fields) {
            if (field[1] != 0) {
                tap(dates, field[0]);
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // Month 4 counts from 0, so this picks 17 May, and the field then reads 17/5/year.
                picker.updateDate(field[1], 4, 17);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Drains the main looper so the picked date reaches the field before the next
                // step.
                idle(0);
            }
        }
        tap(dates, R.id.test_iv);
        return dates;
    }

    @Test
    public void birthDateTestOpensResultWithBothNames() throws Exception {
        Activity dates = dates(1995, 1997);
        // The date appears day first and with an unpadded month.
        assertEquals("17/5/1995", text(dates, R.id.your_date_et));
        assertTrue(dates.isFinishing());
        Activity result = next(dates);
        assertEquals("ALICE", text(result, R.id.tvYour));
        assertEquals("BOB", text(result, R.id.tvLover));
    }

    @Test
    public void birthDateScreenNeedsEveryField() throws Exception {
        Activity dates = dates(1995, 0);
        // Only the partner's date is empty, so the three earlier checks pass and the last one
        // reports.
        assertEquals("Enter Your partner Birth Date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dates).getNextStartedActivity());
    }

    @Test
    public void zodiacTestPicksBothSignsThenShowsTheResult() throws Exception {
        Activity yours = names(R.id.zodiac_match_layout, "alice", "bob");
        // Picking a sign on the first zodiac screen moves on by itself, with no arrow tap.
        tap(yours, R.id.y_leo);
        assertTrue(yours.isFinishing());
        Activity hers = next(yours);
        tap(hers, R.id.h_pisces);
        Activity result = next(hers);
        assertEquals("ALICE", text(result, R.id.tvYour));
        assertEquals("BOB", text(result, R.id.tvLover));
    }

    @Test
    public void zodiacArrowWarnsUntilASignIsPicked() throws Exception {
        Activity yours = names(R.id.zodiac_match_layout, "alice", "bob");
        tap(yours, R.id.fab);
        // The arrow alone only warns and leaves the screen open.
        assertEquals("Select Your Zodiac", ShadowToast.getTextOfLatestToast());
        assertFalse(yours.isFinishing());
        tap(yours, R.id.y_aries);
        Activity hers = next(yours);
        tap(hers, R.id.fab);
        assertEquals("Select Your partner Zodiac", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hers).getNextStartedActivity());
    }
}
