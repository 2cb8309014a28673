/*
 * Drives the skin-diary screens and the feedback screen end to end under Robolectric, against a
 * local test backend reached over HTTP. It covers listing and paging a user's posts, editing the
 * stored skin tag, and creating a post with gallery or camera pictures. It also covers sending
 * feedback and refusing blank text, a missing login or no network. Each test logs in, builds or
 * starts activities, and then hands results between them by hand with receiveResult, because
 * Robolectric only records the activities a screen starts. The static picture lists of both create
 * screens and the backend's tables are shared state that setUp resets before every test, and
 * backend rows are checked by reading its tables.
 */
package com.ralledex.zrf.ls_store.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.ls_store.CreateBackActivity;
import com.ralledex.zrf.ls_store.EditSkinLableActivity;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.multiphotopicker.model.ImageItem;
import com.ralledex.zrf.multiphotopicker.view.ImageBucketChooseActivity;
import com.ralledex.zrf.multiphotopicker.view.ImageZoomActivity;
import com.ralledex.zrf.photoview_weixin_circleof_friends.ImagePagerActivity;
import com.ralledex.zrf.photoview_weixin_circleof_friends.NineGridlayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: my skin posts, my tag, a new post, and feedback, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkinJobsTest {
    /**
     * The Robolectric application; its shadow records each activity and popup the screens start,
     * which the tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Session token of the logged-in account, set by login() and passed to the engine calls that
     * seed data.
     */
    private String token;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        server.Backend.reset();
        GetReadSharePreferences.clearReadRefrence(app);
        App.SKIP_WELCOME = true;
        AppTestSupport.forgetFileProviderFolders();
        CreateSkinActivity.mDataList.clear();
        CreateBackActivity.mDataList.clear();
    }

    @org.junit.After
    public void tearDown() {
        // Restores RxJava's default hooks, so hooks set up during one test do not reach the next.
        rx.plugins.RxJavaHooks.reset();
    }

    private void login() {
        // Logs in with the backend's seeded account; the token is kept for direct engine calls.
        token = AppTestSupport.login("13800000000", "123456").getToken();
    }

    /** The "我的" tab of a freshly started app (its fragment is a singleton that an earlier test's activity still holds). */
    private ListView myRows() throws Exception {
        // Clears MyFragment's static instance by reflection, so the new FirstActivity builds a
        // fresh fragment bound to itself instead of reusing one still tied to an earlier test's
        // activity.
        java.lang.reflect.Field instance = MyFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Switches to the tab whose fragment owns the R.id.data list; the 100 ms idle lets its
        // rows load.
        first.findViewById(R.id.rb_05).performClick();
        AppTestSupport.idleFor(100);
        // Forgets the activities started while the main screen came up, so the next
        // startedActivity call sees only what a row tap starts.
        shadowOf(app).clearNextStartedActivities();
        return first.findViewById(R.id.data);
    }

    private SkinManageActivity skinScreen() {
        SkinManageActivity skin = Robolectric.buildActivity(SkinManageActivity.class).setup().get();
        ListView posts = skin.findViewById(R.id.data);
        // More than one row means the posts arrived: this adapter holds an extra row at position 0
        // ahead of the posts, as the counts in the other tests show.
        AppTestSupport.waitUntil("skin posts", () -> posts.getAdapter().getCount() > 1);
        return skin;
    }

    /**
     * Writes a real 4×4 PNG at the path, creating parent folders first, so screens that decode or
     * upload the picture find a valid image file.
     */
    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the grid's add cell and the popup's button; returns the intent the screen started for its result. */
    private Intent pick(Activity screen, int button) {
        AdapterView<?> grid = screen.findViewById(R.id.gridview);
        // While fewer than the maximum pictures are chosen, the grid's last cell is the add cell;
        // tapping it opens the popup whose button picks the source.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        // getNextStartedActivity removes the intent from the queue, so two calls to pick return
        // two different intents.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the data a picture chooser hands back: an image_list extra with one ImageItem per
     * file, each with only its source path set; the same file may appear several times.
     */
    private static Intent gallery(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.sourcePath = f.getPath();
            items.add(item);
        }
        return new Intent().putExtra("image_list", items);
    }

    /** A table of the stand-in's state, asked over HTTP: the server may belong to another sandbox's copy of it. */
    private static JsonArray table(String name) throws Exception {
        // The stream is opened on each call and closed by try-with-resources; the reply is read as
        // UTF-8 JSON and must be an array, or getAsJsonArray throws.
        try (java.io.Reader in = new java.io.InputStreamReader(
                new java.net.URL("http://app-server.example:9919/backend/table?name=" + name).openStream(), "UTF-8")) {
            return new com.google.gson.JsonParser().parse(in).getAsJsonArray();
        }
    }

    @Test
    public void mySkinPostsShowHeaderGridPagesAndOpenThePager() throws Exception {
        login();
        // Gives the client a name and a picture path for the header to show; the twenty posts that
        // follow fill exactly one first page.
        App.getInstance().getEngine().postUpdateMoblieClient(token, "小美", "", "", "", "/me.png").execute();
        for (int i = 0; i < 20; i++) {
            App.getInstance().getEngine().createSkin(token, "", "第" + i + "条").execute();
        }
        ListView rows = myRows();
        // The my tab stores the client it fetched, whose picture the skin screen's header shows.
        AppTestSupport.waitUntil("the stored client", () -> "/me.png".equals(GetReadSharePreferences.getReadSharedPreferences(app).getPhoto()));
        // Row 0 of the my tab opens the skin screen.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        SkinManageActivity skin = AppTestSupport.startedActivity(SkinManageActivity.class);
        ListView posts = skin.findViewById(R.id.data);
        // 21 rows are the extra row at position 0 plus a first page of 20 posts, the twenty just
        // created; the backend's one seeded post waits for the next page.
        AppTestSupport.waitUntil("first page", () -> posts.getAdapter().getCount() == 21);
        assertEquals("小美", ((TextView) skin.findViewById(R.id.tv_skintop_01)).getText().toString());
        // The tag still comes from the seeded account, since only the name and picture were
        // changed above.
        assertEquals("敏感肌", ((TextView) skin.findViewById(R.id.et_skintop_02)).getText().toString());
        ImageView photo = skin.findViewById(R.id.iv_skintop_1);
        int defaultWidth = app.getDrawable(R.mipmap.bg_user_default).getIntrinsicWidth();
        // The header starts with the default avatar, so a different intrinsic width means the
        // downloaded picture replaced it.
        AppTestSupport.waitUntil("header picture", () -> photo.getDrawable().getIntrinsicWidth() != defaultWidth);

        skin.mRefreshLayout.beginLoadingMore();
        // Loading more adds just the seeded post, 21 + 1 = 22 rows.
        AppTestSupport.waitUntil("second page", () -> posts.getAdapter().getCount() == 22);
        AppTestSupport.idleFor(500);
        // Selecting the last position lays out the seeded post's row, so it is the last child for
        // the checks below.
        posts.setSelection(21);
        AppTestSupport.idleFor(100);
        View seeded = posts.getChildAt(posts.getChildCount() - 1);
        assertEquals("坚持补水一周，皮肤好多了", ((TextView) seeded.findViewById(R.id.tv_skinitem_03)).getText().toString());
        NineGridlayout grid = seeded.findViewById(R.id.iv_ngrid_layout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Two grid children, one for each picture of the seeded post.
        assertEquals(2, grid.getChildCount());
        shadowOf(app).clearNextStartedActivities();
        // Tapping the second picture opens the pager at that picture, shown as 2/2.
        grid.getChildAt(1).performClick();
        ImagePagerActivity pager = AppTestSupport.startedActivity(ImagePagerActivity.class);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        skin.mRefreshLayout.beginLoadingMore();
        // A third page returns nothing, and the screen answers with a toast instead of adding
        // rows.
        AppTestSupport.waitUntil("no third page", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        skin.mRefreshLayout.beginRefreshing();
        // Refreshing drops the loaded pages and reloads only the first, back to 21 rows.
        AppTestSupport.waitUntil("refresh", () -> posts.getAdapter().getCount() == 21);

    }

    @Test
    public void editMyTagUpdatesTheStoredTagAndTheHeader() {
        login();
        SkinManageActivity skin = skinScreen();
        TextView tag = skin.findViewById(R.id.et_skintop_02);
        // Tapping the tag opens the edit screen for a result; its field starts with the stored
        // tag.
        tag.performClick();
        EditSkinLableActivity edit = AppTestSupport.startedActivity(EditSkinLableActivity.class);
        EditText field = edit.findViewById(R.id.et_skinlable);
        assertEquals("敏感肌", field.getText().toString());
        // Whitespace alone counts as empty and shows the layout's error, checked against the
        // string resource.
        field.setText("  ");
        assertEquals(edit.getString(R.string.app_bjgxqm), ((TextInputLayout) edit.findViewById(R.id.layout_skinlable)).getError());
        field.setText("油性肌");
        edit.findViewById(R.id.bt_bottom_xyb_01).performClick();
        AppTestSupport.waitUntil("tag saved", edit::isFinishing);
        // On save, the edit screen writes the new tag to preferences and finishes with result code
        // 1.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals("油性肌", GetReadSharePreferences.getReadSharedPreferences(app).getLable());

        // The skin screen rereads the stored tag into its header when the edit request answers
        // with code 1; the intent tells the shadow which request is being answered.
        shadowOf(skin).receiveResult(shadowOf(skin).getNextStartedActivityForResult().intent, 1, null);
        assertEquals("油性肌", tag.getText().toString());
    }

    @Test
    public void postWithGalleryPicturesUploadsThemAndTheListShowsIt() throws Exception {
        login();
        SkinManageActivity skin = skinScreen();
        skin.findViewById(R.id.ll_fb).performClick();
        // Kept before startedActivity consumes the queue, so the post's result can later be handed
        // back for the right request.
        Intent createIntent = shadowOf(skin).peekNextStartedActivityForResult().intent;
        CreateSkinActivity create = AppTestSupport.startedActivity(CreateSkinActivity.class);

        Intent chooser = pick(create, R.id.item_popupwindows_Photo);
        assertEquals(ImageBucketChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // Nothing is chosen yet, so the chooser may add all 9 pictures.
        assertEquals(9, chooser.getIntExtra("can_add_image_size", 0));
        File dir = app.getCacheDir();
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, gallery(png(new File(dir, "a.png")), png(new File(dir, "b.png"))));
        // The two gallery files land in the static list that the grid draws from.
        assertEquals(2, CreateSkinActivity.mDataList.size());

        AdapterView<?> grid = create.findViewById(R.id.gridview);
        // Cell 1 is the second picture; the zoom screen shows its position out of the total.
        grid.performItemClick(null, 1, 1);
        Intent zoomIntent = shadowOf(create).peekNextStartedActivityForResult().intent;
        ImageZoomActivity zoom = AppTestSupport.startedActivity(ImageZoomActivity.class);
        assertEquals("2/2", ((TextView) zoom.findViewById(R.id.tv_title)).getText().toString());
        zoom.findViewById(R.id.tv_right).performClick();
        zoom.findViewById(R.id.tv_left).performClick();
        // The taps on the zoom screen's right and left buttons leave a result that, handed back,
        // leaves one picture in the list.
        shadowOf(create).receiveResult(zoomIntent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        assertEquals(1, CreateSkinActivity.mDataList.size());

        ((EditText) create.findViewById(R.id.et_content)).setText("今天的面膜");
        // The title bar's right button submits; the screen finishes once the upload and the
        // creation are done.
        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitUntil("post created", create::isFinishing);
        assertEquals("创建完成", ShadowToast.getTextOfLatestToast());

        // Handing the create screen's result back makes the skin screen reload its list.
        shadowOf(skin).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        ListView posts = skin.findViewById(R.id.data);
        // 3 rows are the extra row, the new post and the seeded post; the new post sits at
        // position 1 and carries the run's only upload, u1.png.
        AppTestSupport.waitUntil("new post listed", () -> posts.getAdapter().getCount() == 3);
        assertEquals("今天的面膜", ((com.ralledex.zrf.model.MobileSkinListModel.SkinListBean) posts.getAdapter().getItem(1)).getContent());
        assertEquals("u1.png", ((com.ralledex.zrf.model.MobileSkinListModel.SkinListBean) posts.getAdapter().getItem(1)).getPic());
    }

    @Test
    public void feedbackWithACameraPictureIsSent() throws Exception {
        login();
        ListView rows = myRows();
        // Row 4 of the my tab opens the feedback screen.
        rows.performItemClick(rows.getChildAt(4), 4, 4);
        CreateBackActivity back = AppTestSupport.startedActivity(CreateBackActivity.class);
        // The third type button; the backend row records it as type 3.
        back.findViewById(R.id.rb_back_03).performClick();

        Intent camera = pick(back, R.id.item_popupwindows_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to the EXTRA_OUTPUT uri; the feedback screen reads the shot
        // from the myimage folder under external storage, named by the uri's last segment, so the
        // file is written there before the result comes back with no data.
        png(new File(Environment.getExternalStorageDirectory(), "myimage/" + out.getLastPathSegment()));
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, CreateBackActivity.mDataList.size());

        ((EditText) back.findViewById(R.id.et_content)).setText("页面有点慢");
        ((EditText) back.findViewById(R.id.et_phone)).setText("13900000000");
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        AppTestSupport.waitUntil("feedback sent", back::isFinishing);
        assertEquals("创建完成", ShadowToast.getTextOfLatestToast());
        // The first row of the backs table is this feedback, since setUp emptied the backend.
        JsonObject sent = table("backs").get(0).getAsJsonObject();
        assertEquals("页面有点慢", sent.get("content").getAsString());
        assertEquals("3", sent.get("type").getAsString());
        assertEquals("13900000000", sent.get("phone").getAsString());
        // The camera shot is the run's first upload, so its name is u1.jpg.
        assertEquals("u1.jpg", sent.get("pic").getAsString());
    }

    @Test
    public void skinPostsWithoutLoginOrNetwork() {
        // Without a login, the screen opens a dialog asking the user to log in instead of loading.
        Robolectric.buildActivity(SkinManageActivity.class).setup();
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        login();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the loading view's last child shows the retry text instead of a
        // list.
        shadowOf(cm).setActiveNetworkInfo(null);
        SkinManageActivity skin = Robolectric.buildActivity(SkinManageActivity.class).setup().get();
        ViewGroup loading = skin.findViewById(R.id.loading);
        assertEquals("加载失败，点击重试", ((TextView) loading.getChildAt(loading.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void postAndFeedbackNeedTextAndFeedbackNeedsLogin() throws Exception {
        // An intent with an empty content extra; the create screen is built from it after login.
        Intent withContent = new Intent(app, CreateSkinActivity.class).putExtra("content", "");
        CreateBackActivity back = Robolectric.buildActivity(CreateBackActivity.class).setup().get();
        // Without a login, sending feedback raises the login dialog before the text is checked.
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        login();
        CreateSkinActivity create = Robolectric.buildActivity(CreateSkinActivity.class, withContent).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText("   ");
        create.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入相关描述", ShadowToast.getTextOfLatestToast());
        back = Robolectric.buildActivity(CreateBackActivity.class).setup().get();
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        assertEquals("请输入相关描述信息", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(500);
        assertTrue(!create.isFinishing() && !back.isFinishing());
        // One skin row is the backend's seeded post and there are no feedback rows, so nothing was
        // written.
        assertEquals(1, table("skins").size());
        assertEquals(0, table("backs").size());
    }

    @Test
    public void aFailedUploadOrFeedbackSendsNothingAndTheNextRoundSendsOnlyItsOwnPictures() throws Exception {
        login();
        AppTestSupport.throttleOnLooperClock();
        // With the MobileServlet calls set to answer 502, the first submit below cannot finish.
        AppTestSupport.failCalls("MobileServlet", 502, 1);
        File a = png(new File(app.getCacheDir(), "a.png")), b = png(new File(app.getCacheDir(), "b.png"));
        Intent withContent = new Intent(app, CreateSkinActivity.class).putExtra("content", "");
        CreateSkinActivity create = Robolectric.buildActivity(CreateSkinActivity.class, withContent).setup().get();
        shadowOf(create).receiveResult(pick(create, R.id.item_popupwindows_Photo), Activity.RESULT_OK, gallery(a, b));
        ((EditText) create.findViewById(R.id.et_content)).setText("今天的面膜");
        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitForCalls();
        // After the failed round only the seeded skin row exists: no post was created with a
        // partial picture list.
        assertEquals(1, table("skins").size());
        // 2100 ms pass on the looper clock before each new tap.
        AppTestSupport.idleFor(2100);
        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitUntil("post created", create::isFinishing);
        // The post lists exactly two pictures, u2.png and u3.png, the ones the second round
        // uploaded.
        assertEquals("[u2.png, u3.png]", sortedPictures(table("skins")));

        CreateBackActivity back = Robolectric.buildActivity(CreateBackActivity.class).setup().get();
        ((EditText) back.findViewById(R.id.et_content)).setText("页面有点慢");
        // Feedback with text and no pictures while createBack answers 502: the screen stays open.
        AppTestSupport.failCalls("createBack", 502);
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        AppTestSupport.waitForCalls();
        assertFalse(back.isFinishing());
        // Two pictures are added after the failure; a later round must send only these.
        shadowOf(back).receiveResult(pick(back, R.id.item_popupwindows_Photo), Activity.RESULT_OK, gallery(a, b));
        AppTestSupport.failCalls("MobileServlet", 0, 1);
        AppTestSupport.idleFor(2100);
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        AppTestSupport.waitForCalls();
        // This round's upload calls were set to fail too, so no feedback row is written.
        assertEquals(0, table("backs").size());
        AppTestSupport.idleFor(2100);
        back.findViewById(R.id.bt_bottomzf_01).performClick();
        AppTestSupport.waitUntil("feedback sent", back::isFinishing);
        // Only the last round's two uploads, u5 and u6, appear in the row.
        assertEquals("[u5.png, u6.png]", sortedPictures(table("backs")));
    }

    /** The pictures of the table's newest row, sorted: uploads answer in any order. */
    private static String sortedPictures(JsonArray rows) {
        // Reads the newest row's comma-separated pic field; sorting makes the result independent
        // of upload order, so u3.png,u2.png becomes [u2.png, u3.png].
        String[] pics = rows.get(rows.size() - 1).getAsJsonObject().get("pic").getAsString().split(",");
        java.util.Arrays.sort(pics);
        return java.util.Arrays.toString(pics);
    }

    @Test
    public void atMostNinePictures() throws Exception {
        login();
        Intent withContent = new Intent(app, CreateSkinActivity.class).putExtra("content", "");
        CreateSkinActivity create = Robolectric.buildActivity(CreateSkinActivity.class, withContent).setup().get();
        Intent camera = pick(create, R.id.item_popupwindows_camera);
        android.net.Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The create screen reads a camera shot from images under the app's files folder, named by
        // the output uri's last segment.
        png(new File(app.getFilesDir(), "images/" + out.getLastPathSegment()));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        File png = png(new File(app.getCacheDir(), "p.png"));
        Intent chooser = pick(create, R.id.item_popupwindows_Photo);
        // Six gallery items of one file bring the total to 1 + 6 = 7.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, gallery(png, png, png, png, png, png));
        chooser = pick(create, R.id.item_popupwindows_Photo);
        // 9 − 7 leaves room for 2.
        assertEquals(2, chooser.getIntExtra("can_add_image_size", 0));
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, gallery(png, png));
        AdapterView<?> grid = create.findViewById(R.id.gridview);
        // With 9 pictures the grid shows no add cell, so its count is exactly the pictures.
        assertEquals(9, grid.getAdapter().getCount());
        // Position 8 is therefore a picture, and tapping it opens the zoom screen instead of the
        // add popup.
        grid.performItemClick(null, 8, 8);
        assertEquals(ImageZoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
