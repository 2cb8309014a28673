/*
 * A city picker: a list of cities grouped by initial, with a vertical letter bar that jumps the
 * list to the touched letter. processLogic collects the distinct initials from CITIES in order,
 * adds one equal-height letter view per initial to the bar, then sets the adapter. The bar's touch
 * listener maps the finger's height to a letter index, scrolls to the first city with that
 * initial, and shows the letter overlay until the finger lifts. Choosing a city or tapping the
 * back icon finishes the activity.
 */
package com.ralledex.zrf.quicksidebar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;

import java.util.ArrayList;

/**
 * 选择城市：按首字母分组的城市列表，右侧字母条滑动定位，点选城市后返回
 */
public class QuickSildeBarActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** 首字母 + 城市名, sorted by initial. */
    private static final String[] CITIES = {
            "A安庆", "A鞍山", "B北京", "B保定", "B包头", "C成都", "C重庆", "C长沙", "C长春", "D大连", "D东莞",
            "F福州", "F佛山", "G广州", "G贵阳", "H杭州", "H合肥", "H哈尔滨", "H海口", "J济南", "J嘉兴",
            "K昆明", "L兰州", "L洛阳", "L拉萨", "N南京", "N宁波", "N南昌", "N南宁", "Q青岛", "Q泉州",
            "S上海", "S深圳", "S苏州", "S沈阳", "S石家庄", "T天津", "T太原", "W武汉", "W无锡", "W温州",
            "X西安", "X厦门", "X西宁", "Y扬州", "Y烟台", "Z郑州", "Z珠海", "Z中山"};

    private ListView lvCity;
    private LinearLayout llSidebar;
    private TextView tvLetter;
    /**
     * Distinct initials in first-seen order. The bar's children are in the same order, which the
     * touch mapping relies on.
     */
    private final ArrayList<String> letters = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quick_silde_bar);
        lvCity = getViewById(R.id.lv_city);
        llSidebar = getViewById(R.id.ll_sidebar);
        tvLetter = getViewById(R.id.tv_letter);
    }

    @Override
    protected void setListener() {
        ((TextView) getViewById(R.id.tv_title)).setText("选择城市");
        getViewById(R.id.iv_left).setOnClickListener(this);
        lvCity.setOnItemClickListener(this);
        llSidebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Maps the finger's height as a share of the bar to a letter index. Example: 20
                // letters, a 400px bar and y = 130 give 130 / 400 * 20 = 6.5, so index 6. A y past
                // the bottom gives index >= size and is skipped. A slightly negative y truncates
                // to 0.
                int index = (int) (event.getY() / v.getHeight() * letters.size());
                // Lift or cancel hides the overlay. Any other action, including a move, scrolls
                // the list.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvLetter.setVisibility(View.GONE);
                } else if (index >= 0 && index < letters.size()) {
                    scrollTo(letters.get(index));
                }
                // Consuming the down event keeps the move events coming to this listener.
                return true;
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only the first occurrence of each initial adds a bar entry. CITIES must stay grouped by
        // initial for the list headers and scroll targets to line up.
        for (String city : CITIES) {
            String letter = city.substring(0, 1);
            if (!letters.contains(letter)) {
                letters.add(letter);
                TextView tv = new TextView(this);
                tv.setText(letter);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(0xff666666);
                // Height 0 with weight 1 splits the bar evenly, which the y / height * size
                // mapping assumes.
                llSidebar.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
        lvCity.setAdapter(new CityAdapter());
    }

    /** Scrolls the list to the first city of the letter and shows the letter in the middle. */
    private void scrollTo(String letter) {
        tvLetter.setText(letter);
        tvLetter.setVisibility(View.VISIBLE);
        // A linear scan finds the first city that starts with the letter. With no match, the list
        // stays where it is, but the overlay still shows.
        for (int i = 0; i < CITIES.length; i++) {
            if (CITIES[i].startsWith(letter)) {
                lvCity.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is not used; a tap just finishes the activity.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Serves CITIES directly. getItem returns the city name without its initial.
     */
    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CITIES.length;
        }

        @Override
        public Object getItem(int position) {
            return CITIES[position].substring(1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled row is given. Every field is set below, so a
            // recycled row shows no stale text or header.
            if (convertView == null) {
                convertView = LayoutInflater.from(QuickSildeBarActivity.this).inflate(R.layout.item_quick_silde_bar_city, parent, false);
            }
            String letter = CITIES[position].substring(0, 1);
            TextView tvCatalog = convertView.findViewById(R.id.tv_catalog);
            tvCatalog.setText(letter);
            // The initial shows above the first city of each group only.
            tvCatalog.setVisibility(position == 0 || !CITIES[position - 1].startsWith(letter) ? View.VISIBLE : View.GONE);
            ((TextView) convertView.findViewById(R.id.tv_city)).setText(CITIES[position].substring(1));
            return convertView;
        }
    }
}
