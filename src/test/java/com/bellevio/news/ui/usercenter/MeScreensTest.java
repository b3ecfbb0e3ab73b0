/*
 * Covers three Me-tab screens under Robolectric: feedback with pictures, the about page, and
 * barcode verification from the home tab. The feedback test swaps the app's HTTP client for a copy
 * with an interceptor that records the feedback form fields, feeds ten generated PNGs back through
 * the picker result, deletes one, and finally fetches every uploaded picture URL to compare its
 * bytes with the files kept. The barcode test sends three codes in a row and reads each answer
 * from the result text.
 */
package com.bellevio.news.ui.usercenter;

import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.openFromMe;
import static com.bellevio.news.TestKit.row;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.dialog.PhotoDialog;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Feedback, about us, barcode verification. */
@RunWith(NewsTestRunner.class)
public class MeScreensTest {

    @Test
    public void feedbackSendsTextWithUploadedPictures() throws IOException {
        login(1);
        FeedbackActivity activity = openFromMe(R.id.txt_feedback, FeedbackActivity.class);
        RecyclerView list = activity.mRecyclerView;
        // With no pictures picked the adapter holds only the add tile.
        assertEquals(1, activity.mAdapter.getItemCount()); // the add tile alone

        // what the app sends to the server's feedback path
        Map<String, String> sent = new HashMap<>();
        // The original client is kept so the uploaded pictures can later be fetched without
        // passing through the recording interceptor.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // Only the feedback request is recorded; the uploads and every other request pass
            // through untouched.
            if (chain.request().url().encodedPath().equals("/api/feedback")) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    sent.put(form.name(i), form.value(i));
                }
            }
            // Each request must still be sent on, or the app would never get a response.
            return chain.proceed(chain.request());
        }).build());

        // the add tile opens the picker; it hands back ten PNGs, of which the select max (9) are kept
        row(list, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent picked = new Intent();
        Set<String> kept = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            File png = new File(activity.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Each PNG is a pixel wider than the last (4 to 13 wide), so no two files share
                // bytes and the sets of Base64 strings cannot merge two pictures into one.
                Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Of indexes 0 to 9, the select max of 9 keeps 0 to 8; deleting row 0 below drops
            // index 0, which leaves 1 to 8, the eight pictures expected on the server.
            if (i >= 1 && i <= 8) { // the first is deleted below, the tenth is past the select max
                kept.add(Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath())));
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            // The first picked file creates the ClipData and every later one is added to it, so
            // the result carries all ten as one multi-select.
            if (picked.getClipData() == null) {
                picked.setClipData(new ClipData("picked", new String[]{"image/png"}, item));
            } else {
                picked.getClipData().addItem(item);
            }
        }
        // Robolectric does not run the picker, so its result is delivered to the feedback screen
        // by hand.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals(9, activity.mAdapter.getItemCount()); // nine pictures, no add tile

        row(list, 0).findViewById(R.id.item_delete).performClick();
        // Removing one of nine pictures brings the add tile back, so the count stays at 9.
        assertEquals(9, activity.mAdapter.getItemCount()); // eight pictures and the add tile again
        row(list, 1).findViewById(R.id.item_img).performClick();
        shown(activity.getSupportFragmentManager(), PhotoDialog.class);

        activity.btnSubmit.performClick();
        // Submitting with no text is refused with a toast before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        activity.etContent.setText("列表页加载有点慢");
        activity.btnSubmit.performClick();
        NewsTestRunner.await(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // the server got the text and, uploaded, each kept picture: it serves them back byte for byte
        assertEquals("列表页加载有点慢", sent.get("content"));
        String[] images = sent.get("images").split(",");
        assertEquals(8, images.length);
        Set<String> uploaded = new HashSet<>();
        for (String url : images) {
            // Each URL the server returned is fetched with the saved client and its bytes encoded
            // the same way as the kept files.
            try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                uploaded.add(Base64.getEncoder().encodeToString(response.body().bytes()));
            }
        }
        // Equal sets mean every kept picture was uploaded once, byte for byte, and nothing else.
        assertEquals(kept, uploaded);
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        AboutUsActivity activity = openFromMe(R.id.txt_about_us, AboutUsActivity.class);
        assertEquals("贝维新闻", activity.txtAppName.getText().toString());
        assertEquals("V1.0.0", activity.txtVersion.getText().toString());
    }

    @Test
    public void barcodeFromHomeTabIsVerifiedOnce() {
        login(1);
        main(0).findViewById(R.id.btn_barcode).performClick();
        BarCodeActivity activity = open(BarCodeActivity.class);

        // The same code twice gives success and then already verified; a too-short code is
        // invalid.
        String[][] answers = {{"6901234567892", "核销成功"}, {"6901234567892", "该条码已核销"}, {"123", "条码无效"}};
        for (String[] answer : answers) {
            // The result text is cleared first so the wait below can only end on this submission's
            // answer, not the previous one.
            activity.txtResult.setText("");
            activity.etCode.setText(answer[0]);
            activity.btnSubmit.performClick();
            NewsTestRunner.await(() -> activity.txtResult.length() > 0);
            assertEquals(answer[1], activity.txtResult.getText().toString());
        }
    }
}
