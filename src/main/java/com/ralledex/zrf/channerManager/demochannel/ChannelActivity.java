/*
 * Shows the product lines stored through greenDAO in a four-column grid, split by their IsMy flag
 * into an upper group (1) and a lower group (2), and lets items be dragged through an
 * ItemTouchHelper driven by ItemDragHelperCallback. onCreate binds the RecyclerView, then init
 * loads both groups, sets the span rule and hands the lists and the helper to ChannelAdapter.
 * Leaving by the edit button or by back press is allowed only while the database holds at least
 * one row with IsMy 1; it then sets result 1 and finishes.
 */
package com.ralledex.zrf.channerManager.demochannel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralledex.zrf.channerManager.helper.ItemDragHelperCallback;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChannelActivity extends AppCompatActivity {
    private RecyclerView mRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        // init uses mRecy, so it must run after findViewById.
        init();
    }

    private void init() {
        final List<MobileProductLineListModel> items = new ArrayList<>();
        List<MobileProductLineListModel> myLines = queryLines(1);
        Log.i("------", "----" + myLines.size() + "----" + queryLines().size());
        // If no row has IsMy 1, every stored row goes into the upper group, and none into the
        // lower one.
        if (myLines.size() == 0) {
            items.addAll(queryLines());
        } else {
            items.addAll(myLines);
        }
        final List<MobileProductLineListModel> otherItems = new ArrayList<>();
        List<MobileProductLineListModel> otherLines = queryLines(2);
        // Worked example: stored flags 1,2,2 give one upper item and two lower ones; flags 2,2 put
        // both rows in the upper group and leave the lower one empty. Rows with any other flag
        // show up only through that fallback.
        if (otherLines != null && myLines.size() != 0) {
            otherItems.addAll(otherLines);
        }
        // Four spans per row, matching the 4 that the lookup below returns for full-width rows.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecy.setLayoutManager(manager);
        final ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);
        // The adapter gets the same ItemTouchHelper that is attached to the grid.
        final ChannelAdapter adapter = new ChannelAdapter(this, helper, items, otherItems);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 3 are channel items and take one span; headers take the full row
                boolean b = adapter.getItemViewType(position) == ChannelAdapter.TYPE_MY
                        || adapter.getItemViewType(position) == ChannelAdapter.TYPE_OTHER;
                return b ? 1 : 4;
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the edit button id is handled; clicks from other views do nothing.
                switch (v.getId()) {
                    case R.id.tv_btn_edit:
                        // Counts the stored IsMy 1 rows, not the adapter's lists, so it reflects
                        // only what has been written to the database.
                        if (queryLines(1).size() < 1) {
                            Toast.makeText(ChannelActivity.this, "我的产品分类不得少于1个", Toast.LENGTH_SHORT).show();
                        } else {
                            setResult(1);
                            finish();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Queries the product lines whose IsMy flag equals the given value.
     */
    public List<MobileProductLineListModel> queryLines(int isMy) {
        GreenDaoManager instance = GreenDaoManager.getInstance(ChannelActivity.this);
        DaoSession daoSession = instance.getDaoSession();
        MobileProductLineListModelDao lineDao = daoSession.getMobileProductLineListModelDao();
        QueryBuilder<MobileProductLineListModel> qb = lineDao.queryBuilder();
        qb.where(MobileProductLineListModelDao.Properties.IsMy.eq(isMy));
        return qb.list();
    }

    /**
     * With no where clause, it returns every row whatever its IsMy value.
     */
    public List<MobileProductLineListModel> queryLines() {
        GreenDaoManager instance = GreenDaoManager.getInstance(ChannelActivity.this);
        DaoSession daoSession = instance.getDaoSession();
        MobileProductLineListModelDao lineDao = daoSession.getMobileProductLineListModelDao();
        QueryBuilder<MobileProductLineListModel> qb = lineDao.queryBuilder();
        return qb.list();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so when the check fails the activity stays open and
        // the toast is the only response.
        if (queryLines(1).size() < 1) {
            Toast.makeText(this, "我的产品分类不得少于1个", Toast.LENGTH_SHORT).show();
        } else {
            setResult(1);
            finish();
        }
    }

}
