/*
 * Opens AtalsActivity in two ways: from a feed row's intent, and by id through
 * JumpUtils.gotoAtalsActivity, which must fetch the images. Both must end with the same four-image
 * list and an n/N counter. The fetched screen then shows a PhotoDialog of two of its images, and
 * tapping the photo must dismiss only the dialog.
 */
package com.bellevio.news.ui.atals;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.dialog.PhotoDialog;
import com.bellevio.news.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The photo atlas (AtalsActivity, n/N) from a feed row or by id, and the image viewer (PhotoDialog). */
@RunWith(NewsTestRunner.class)
public class AtalsActivityTest {

    @Test
    public void atlasPagesWithCounterAndPhotoDialogClosesOnTap() {
        AtalsActivity fromFeed = Robolectric.buildActivity(AtalsActivity.class, openFromFeed(1009)).setup().get();
        assertEquals("1/4", fromFeed.txtIndicator.getText().toString());
        // setCurrentItem is zero-based, so page 2 shows as 3/4.
        fromFeed.viewPager.setCurrentItem(2);
        assertEquals("3/4", fromFeed.txtIndicator.getText().toString());

        // history, collection and push rows open it by id: the images come from the server
        JumpUtils.gotoAtalsActivity(fromFeed, "1009");
        AtalsActivity fetched = open(AtalsActivity.class);
        // The fetched screen fills mList only after the server answers, so the test waits for four
        // items before reading the counter.
        await(() -> fetched.mList != null && fetched.mList.size() == 4);
        assertEquals("1/4", fetched.txtIndicator.getText().toString());
        assertEquals(fromFeed.mList, fetched.mList);

        // Start index 1 of the two-image list makes the second image current.
        PhotoDialog.newInstance(new ArrayList<>(Arrays.asList(fetched.mList.get(0), fetched.mList.get(1))), 1)
                .show(fetched.getSupportFragmentManager());
        PhotoDialog dialog = shown(fetched.getSupportFragmentManager(), PhotoDialog.class);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        ImageView photo = dialog.viewPager.findViewById(R.id.photoView);
        // The tap is sent only after the image has loaded into the view.
        await(() -> photo.getDrawable() != null);
        photo.performClick();
        await(() -> !dialog.isAdded());
        // The tap must dismiss only the dialog; the atlas itself must not be finishing.
        assertFalse(fetched.isFinishing());
    }
}
