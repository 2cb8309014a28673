/*
 * Builds a search screen with three areas: a flex box of past search terms read from the
 * SearchHistory_helper database, a flex box of fixed tag chips, and a grid of ten product
 * categories. The views bound by ButterKnife in initView are used by setListener and processLogic,
 * so initView has to run before both. When the keyboard's send action or Enter fires, the trimmed
 * text is stored as a Book with id 0 inside a transaction, the history box is cleared and rebuilt
 * from the database, the keyboard is hidden and the field is emptied.
 */
package com.ralledex.zrf.ls_store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.ralledex.zrf.adapter.Search_gv_adapter;
import com.ralledex.zrf.custormerview.MyGridView;
import com.ralledex.zrf.db.SearchHistory_helper;
import com.ralledex.zrf.db.lock;
import com.ralledex.zrf.flexboxlayout.Book;
import com.ralledex.zrf.flexboxlayout.CreateNewFlexItem;
import com.ralledex.zrf.model.HomeGvModel;

import java.util.ArrayList;

import org.json.JSONException;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.fbl_search_01)
    FlexboxLayout fblSearch01;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_cancle)
    LinearLayout llCancle;
    @BindView(R.id.fbl_search_02)
    FlexboxLayout fblSearch02;
    @BindView(R.id.gv_search)
    MyGridView gvSearch;
    /**
     * Static, so it is built once per class load and shared by every instance; the static block
     * fills it with ten category models, each pairing an icon resource with a label, in grid
     * display order.
     */
    private static ArrayList<HomeGvModel> list = new ArrayList<HomeGvModel>();

    static {
        HomeGvModel fss = new HomeGvModel(R.mipmap.icon_product_type_01, "防晒霜");
        HomeGvModel jhy = new HomeGvModel(R.mipmap.icon_product_type_02, "精华液");
        HomeGvModel yg = new HomeGvModel(R.mipmap.icon_product_type_03, "油膏");
        HomeGvModel hss = new HomeGvModel(R.mipmap.icon_product_type_04, "护手霜");
        HomeGvModel xmn = new HomeGvModel(R.mipmap.icon_product_type_05, "洗面奶");
        HomeGvModel ry = new HomeGvModel(R.mipmap.icon_product_type_06, "乳液");
        HomeGvModel st = new HomeGvModel(R.mipmap.icon_product_type_07, "身体");
        HomeGvModel ms = new HomeGvModel(R.mipmap.icon_product_type_08, "面霜");
        HomeGvModel rfs = new HomeGvModel(R.mipmap.icon_product_type_09, "柔肤水");
        HomeGvModel ys = new HomeGvModel(R.mipmap.icon_product_type_10, "眼霜");
        list.add(fss);
        list.add(jhy);
        list.add(yg);
        list.add(hss);
        list.add(xmn);
        list.add(ry);
        list.add(st);
        list.add(ms);
        list.add(rfs);
        list.add(ys);
    }

    /**
     * Created in processLogic and fed the static category list.
     */
    Search_gv_adapter search_gv_adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // Binding must come after setContentView because ButterKnife finds the annotated views by
        // id in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // The click is handled by onClick below, which finishes the screen.
        llCancle.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or a hardware Enter press; the event can be null for
                // IME actions, hence the null check, and matching only ACTION_DOWN keeps one Enter
                // press from running this twice (down and up each deliver an event).
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Every entry typed here is built with id 0, and the text is trimmed before
                    // storage; an empty field still produces a Book with an empty name.
                    Book book = new Book(0, etSearch.getText().toString().trim());
                    try {
                        insertSearchHistory(SearchActivity.this, book);
                        SearchHistory_helper searchHistory_helper = SearchHistory_helper.getInstance(SearchActivity.this);
                        ArrayList<Book> books = searchHistory_helper.selectData();
                        // Clearing first keeps chips from piling up, since the loop below adds one
                        // chip per row that selectData returns.
                        fblSearch01.removeAllViews();
                        Log.i("------","------"+books.size());
                        if (books != null) {
                            for (int i = 0; i < books.size(); i++) {
                                fblSearch01.addView(CreateNewFlexItem.createNewFlexItemTextView(SearchActivity.this, books.get(i)));
                            }
                        }
                        searchHistory_helper.close();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the window token of whichever view
                        // currently has focus.
                        imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        etSearch.setText("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the action so the IME does not also run its default;
                    // other actions return false and pass through.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Fixed tag labels; the loop gives each chip an id equal to its index, 0 to 18 for these
        // 19 entries.
        String[] tagTitles = {"SK神仙水", "SK神仙水", "SK神仙水SK神仙水", "SK神仙水SK神仙水",
                "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水",
                "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水", "SK神仙水",
                "SK神仙水", "SK神仙水", "SK神仙水"};
        for (int i = 0; i < tagTitles.length; i++) {
            Book model = new Book();
            model.setId(i);
            model.setName(tagTitles[i]);
            fblSearch02.addView(CreateNewFlexItem.createNewFlexItemTextView(SearchActivity.this, model));
        }
        // Fills the history box once on start; later refreshes happen in the editor-action
        // listener.
        SearchHistory_helper searchHistory_helper = SearchHistory_helper.getInstance(SearchActivity.this);
        ArrayList<Book> books = searchHistory_helper.selectData();
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                fblSearch01.addView(CreateNewFlexItem.createNewFlexItemTextView(SearchActivity.this, books.get(i)));
            }
        }
        searchHistory_helper.close();
        search_gv_adapter = new Search_gv_adapter(this);
        gvSearch.setAdapter(search_gv_adapter);
        search_gv_adapter.setData(list);
    }

    /**
     * Writes one history row: the helper is fetched, the writable database is opened inside a
     * block synchronized on lock.Lock, and insert runs in a transaction. setTransactionSuccessful
     * must precede endTransaction for the row to be committed; without it endTransaction rolls the
     * insert back.
     */
    private void insertSearchHistory(Context context, Book book) throws JSONException {
        SearchHistory_helper searchHistory_helper = SearchHistory_helper.getInstance(context);
        synchronized (lock.Lock) {
            SQLiteDatabase db = searchHistory_helper.getWritableDatabase();
            db.beginTransaction();
            searchHistory_helper.insert(book, db);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
        searchHistory_helper.close();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel area has a case; it closes the screen.
        switch (v.getId()) {
            case R.id.ll_cancle:
                finish();
                break;
        }
    }
}
