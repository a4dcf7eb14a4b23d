/*
 * Runs each offered part inside a Robolectric AppCompatActivity and asserts on laid-out views,
 * callback order or bound text. show() sets the content and drains the main looper, so layout and
 * posted work finish before the asserts. events records callbacks in arrival order and starts
 * empty, because JUnit makes a new instance for each test. box and row give fixed-height views,
 * and pages gives a fixed-count adapter of full-size pages, so the positions and pixels in the
 * asserts can be worked out by hand.
 */
package com.brinevo.orangevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.orangevideo.base.adapter.grouped.adapter.GroupedRecyclerViewAdapter;
import com.brinevo.orangevideo.base.adapter.grouped.layoutmanger.GroupedGridLayoutManager;
import com.brinevo.orangevideo.base.adapter.stickyheader.StickyHeaderDecoration;
import com.brinevo.orangevideo.base.adapter.stickyheader.StickyHeaderRvAdapter;
import com.brinevo.orangevideo.base.mvvm.BaseItemView;
import com.brinevo.orangevideo.bean.EmptyBean;
import com.brinevo.orangevideo.bean.response.PlaySourceBean;
import com.brinevo.orangevideo.bean.response.TabBean;
import com.brinevo.orangevideo.bean.response.VideoBean;
import com.brinevo.orangevideo.databinding.ItemSearchVideoBinding;
import com.brinevo.orangevideo.databinding.ItemSelectVideoBinding;
import com.brinevo.orangevideo.databinding.ItemSortingShowBinding;
import com.brinevo.orangevideo.databinding.ItemWatchHistoryBinding;
import com.brinevo.orangevideo.ui.home.adapter.EmptyViewII;
import com.brinevo.orangevideo.utils.AppBarStateChangeListener;
import com.brinevo.orangevideo.widget.OnViewPagerListener;
import com.brinevo.orangevideo.widget.PagerLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts offered to other screens, each used as a screen would use it. */
@RunWith(RobolectricTestRunner.class)
public class OfferedPartsTest {
    private AppCompatActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the pending layout pass; without it the views would still have
     * zero size.
     */
    private void show(View content) {
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View box(int height) {
        View v = new View(activity);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return v;
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> pages(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int t) {
                return new RecyclerView.ViewHolder(box(ViewGroup.LayoutParams.MATCH_PARENT)) { };
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) { }
            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void groupedGridGivesChildrenTheirSpanAndOtherRowsTheFullWidth() {
        // group 0: header, 3 children, footer; group 1: 2 children, no header or footer
        GroupedRecyclerViewAdapter adapter = new GroupedRecyclerViewAdapter() {
            public int getGroupCount() { return 2; }
            public int getChildrenCount(int g) { return g == 0 ? 3 : 2; }
            public boolean hasHeader(int g) { return g == 0; }
            public boolean hasFooter(int g) { return g == 0; }
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int t) {
                return new RecyclerView.ViewHolder(box(40)) { };
            }
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) { }
        };
        GroupedGridLayoutManager manager = new GroupedGridLayoutManager(activity, 3, adapter) {
            @Override
            public int getSpanSize(int groupPosition, int childPosition) {
                // Group 0's children take 1 span each, and group 1's children take childPosition +
                // 1, that is 1 and 2.
                return groupPosition == 1 ? childPosition + 1 : 1;
            }
        };
        // Passing null must leave the manager's grouped lookup in place, since the spans read
        // below come from getSpanSizeLookup().
        manager.setSpanSizeLookup(null);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        show(rv);

        // 5 rows for group 0 (header, 3 children, footer) plus 2 children for group 1.
        assertEquals(7, adapter.getItemCount());
        int[] spans = new int[7];
        for (int i = 0; i < 7; i++) {
            spans[i] = manager.getSpanSizeLookup().getSpanSize(i);
        }
        // The header at 0 and the footer at 4 take all 3 spans. The children read 1, 1, 1 for
        // group 0 and 1, 2 for group 1.
        assertEquals("[3, 1, 1, 1, 3, 1, 2]", Arrays.toString(spans));
        int width = rv.getWidth();
        assertEquals(width, manager.findViewByPosition(0).getWidth());
        // One span of three, with one pixel allowed for rounding the span width.
        assertTrue(manager.findViewByPosition(1).getWidth() <= width / 3 + 1);
        assertEquals(width, manager.findViewByPosition(4).getWidth());
        // group 1's children (spans 1 and 2) share one row
        assertEquals(manager.findViewByPosition(5).getTop(), manager.findViewByPosition(6).getTop());
    }

    @Test
    public void pagerReportsInitSelectionAndRelease() {
        RecyclerView rv = new RecyclerView(activity);
        // Vertical pages, each the full height of the RecyclerView.
        PagerLayoutManager manager = new PagerLayoutManager(activity, RecyclerView.VERTICAL);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            public void onPageSelected(int position, boolean last, View itemView) {
                events.add("selected " + position + " " + last);
            }
            public void onInitComplete(View itemView) {
                events.add("init");
            }
            public void onPageRelease(boolean isNext, int position, View itemView) {
                events.add("release " + isNext + " " + position);
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(pages(3));
        show(rv);
        // Laying out the first page reports only init, with no selection or release yet.
        assertEquals(Arrays.asList("init"), events);

        // a finger drags 300 px and stops before lifting: the snap helper settles the nearer page
        for (int dy : new int[]{-300, -300, 300}) {
            // Each drag is a gesture of its own with its own down time.
            long down = SystemClock.uptimeMillis();
            for (int step = 0; step <= 7; step++) {
                // Step 0 is DOWN, steps 1 to 6 are MOVE, and step 7 is UP.
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // For dy -300 the finger goes 320, 260, 200, 140, 80, 20 and holds at 20 for steps
                // 6 and 7. For dy +300 the -150 shifts the start, so it goes from 170 to 470; both
                // drags cover 300 px.
                float y = 320 + (dy > 0 ? -150 : 0) + dy * Math.min(step, 5) / 5f;
                rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100, y, 0));
                // The moving steps are 16 ms apart, followed by 300 ms pauses while the finger
                // holds still. The velocity at UP is then near zero, so settling follows distance,
                // not a fling.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step < 5 ? 16 : 300));
            }
            // Two seconds lets the snap scroll finish so its callbacks are recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The two upward drags move 0→1→2, releasing the old page forward (true) and flagging 2 as
        // the last of 3. The downward drag releases 2 backward (false) and selects 1.
        assertEquals(Arrays.asList("init", "release true 0", "selected 1 false",
                "release true 1", "selected 2 true", "release false 2", "selected 1 false"), events);
    }

    @Test
    public void stickyHeadersTakeSpaceAtSectionStartsAndPushEachOtherUp() {
        // Collects each header view as it is created, so the test can count them and read their
        // tags.
        List<BaseItemView> headers = new ArrayList<>();
        StickyHeaderRvAdapter<String> adapter = new StickyHeaderRvAdapter<String>(activity,
                Arrays.asList("A1", "A2", "B1", "B2", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-")) {
            @Override
            protected BaseItemView createItemView(@NonNull ViewGroup parent, int viewType) {
                return row(40);
            }
            @Override
            protected BaseItemView createDefaultItemView(ViewGroup parent) {
                BaseItemView header = row(20);
                headers.add(header);
                return header;
            }
            @Override
            public long getItemId(String data) {
                // Rows share a header when their ids match: A1 and A2 get 'A', B1 and B2 get 'B',
                // and "-" rows get -1, which means no header.
                return data.equals("-") ? -1 : data.charAt(0);
            }
        };
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new StickyHeaderDecoration(adapter));
        show(rv);

        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        int[] tops = new int[6];
        for (int i = 0; i < 6; i++) {
            tops[i] = manager.getTopDecorationHeight(manager.findViewByPosition(i));
        }
        // Only the first row of each section, A1 at 0 and B1 at 2, gets 20 px of top space for its
        // header. Other rows of a section and -1 rows get none.
        assertEquals("[20, 0, 20, 0, 0, 0]", Arrays.toString(tops));
        // Two header views were made, each bound with its section's first item.
        assertEquals(Arrays.asList("A1", "B1"), Arrays.asList(headers.get(0).getTag(), headers.get(1).getTag()));

        // A2 is at -30..10 and B1 at 30: B's header (20 px) pushes A's up to end at B's top
        rv.scrollBy(0, 90);
        // Item decorations run during the RecyclerView's draw, so the translations are read after
        // a draw into an offscreen bitmap.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        // A's 20 px header is pushed up so that it ends at 10, where B's header starts: its top is
        // at -10.
        assertEquals(-10f, headers.get(0).getTranslationY(), 0f);
        // B's header sits directly above B1: 30 - 20 = 10.
        assertEquals(10f, headers.get(1).getTranslationY(), 0f);
    }

    @Test
    public void stickyHeadersCountRowsPastTheHeadViewAndSkipTheFooter() {
        StickyHeaderRvAdapter<String> adapter = new StickyHeaderRvAdapter<String>(activity, Arrays.asList("A1", "A2", "B1")) {
            @Override
            protected BaseItemView createItemView(@NonNull ViewGroup parent, int viewType) {
                return row(40);
            }
            @Override
            protected BaseItemView createDefaultItemView(ViewGroup parent) {
                return row(20);
            }
            @Override
            public long getItemId(String data) {
                return data.charAt(0);
            }
        };
        // The head view takes adapter position 0, so the data items shift down by one, and the
        // footer comes last when shown.
        adapter.addHeadView(row(60));
        adapter.addFooterView(row(30));
        adapter.setShowFootView(true);
        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = adapter.getHeaderId(i);
        }
        // Five positions: the head view and the footer get -1, and the data rows A1, A2 and B1
        // keep their ids.
        assertEquals(Arrays.toString(new long[]{-1, 'A', 'A', 'B', -1}), Arrays.toString(ids));
        RecyclerView.ViewHolder header = adapter.createHeaderViewHolder(new RecyclerView(activity));
        // Position 3 is data index 2 once the head view is counted, so the header is bound with
        // B1.
        adapter.bindHeaderViewHolder(header, 3);
        assertEquals("B1", header.itemView.getTag());
    }

    /**
     * A row of the given height that stores its bound item as its tag, which is how the tests see
     * what a view shows.
     */
    private BaseItemView<ViewDataBinding, String> row(int height) {
        return new BaseItemView<ViewDataBinding, String>(activity) {
            {
                setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            protected int getLayoutId() { return 0; }
            protected void setDataToView(String item) { setTag(item); }
            protected void onItemClicked() { }
        };
    }

    @Test
    public void appBarReportsExpandedIdleAndCollapsed() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        View bar = box(200);
        AppBarLayout.LayoutParams barParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // SCROLL alone lets the 200 px bar scroll fully off; without a scroll flag its offset
        // would not change.
        barParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(bar, barParams);
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NestedScrollView content = new NestedScrollView(activity);
        content.addView(box(2000));
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content scrolls under the bar and sends its nested scrolls to the bar's behavior.
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(content, contentParams);
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                events.add(state.name());
            }
        });
        // The first layout reports EXPANDED at offset 0.
        show(coordinator);

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // Consuming 50 px moves the offset to -50 and reports IDLE. The second 50 px reaches -100,
        // still IDLE, and adds no event, so only state changes are reported.
        behavior.onNestedPreScroll(coordinator, appBar, content, 0, 50, new int[2], ViewCompat.TYPE_TOUCH);
        behavior.onNestedPreScroll(coordinator, appBar, content, 0, 50, new int[2], ViewCompat.TYPE_TOUCH);
        // 150 px more would reach -250, but the range is 200, so the bar stops at -200 and reports
        // COLLAPSED.
        behavior.onNestedPreScroll(coordinator, appBar, content, 0, 150, new int[2], ViewCompat.TYPE_TOUCH);
        // Without animation, the offset jumps straight back to 0 and EXPANDED is reported once the
        // looper idles.
        appBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("EXPANDED", "IDLE", "COLLAPSED", "EXPANDED"), events);
    }

    @Test
    public void emptyViewShowsItsBean() {
        EmptyViewII view = new EmptyViewII(activity);
        view.setData(new EmptyBean());
        // A default EmptyBean supplies both the text and an icon.
        assertEquals("暂无数据", view.getBinding().emptyText.getText().toString());
        assertNotNull(view.getBinding().icon.getDrawable());
        // The screen height minus 250 dp, rounded the way dp2px rounds: at density 1.0 that is
        // heightPixels - 250.
        int expected = activity.getResources().getDisplayMetrics().heightPixels - (int) (250 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(expected, view.getLayoutParams().height);
    }

    /**
     * Collects the text of every TextView in depth-first child order; other views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void itemBindingsShowTheirBeans() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Overriding onItemClick records clicks, so the test can see that a click on the root
        // reaches the bean.
        VideoBean video = new VideoBean() {
            @Override
            public void onItemClick(View view) {
                events.add("click " + getVideoName());
            }
        };
        video.setVideoName("Movie");
        video.setScore("9.1");
        video.setYearTypeCh("2020");
        video.setTypeCh("电影");
        video.setChildTypeCh("动作");
        video.setActor("Li");
        ItemSearchVideoBinding search = ItemSearchVideoBinding.inflate(inflater);
        search.setVideo(video);
        search.executePendingBindings();
        // Year, type and child type are joined with slashes, and the actor follows a label prefix.
        assertEquals(Arrays.asList("Movie", "9.1", "2020/电影/动作", "主演：Li"), texts(search.getRoot()));
        search.getRoot().performClick();
        assertEquals(Arrays.asList("click Movie"), events);
        // Once a tag is set, the second text shows the tag instead of the score. Calling setVideo
        // and executePendingBindings again makes the binding pick up the change.
        video.setVideoTag("HD");
        search.setVideo(video);
        search.executePendingBindings();
        assertEquals("HD", texts(search.getRoot()).get(1));

        PlaySourceBean source = new PlaySourceBean();
        source.setSourceName("线路一");
        ItemSelectVideoBinding select = ItemSelectVideoBinding.inflate(inflater);
        select.setSource(source);
        select.executePendingBindings();
        ViewGroup selectRoot = (ViewGroup) select.getRoot();
        assertEquals(Arrays.asList("线路一"), texts(selectRoot));
        // The first child of the select row stays hidden for this bean.
        assertEquals(View.GONE, selectRoot.getChildAt(0).getVisibility());

        TabBean tab = new TabBean();
        tab.setName("综艺");
        ItemSortingShowBinding sorting = ItemSortingShowBinding.inflate(inflater);
        sorting.setTab(tab);
        sorting.executePendingBindings();
        assertEquals(Arrays.asList("综艺"), texts(sorting.getRoot()));

        // 65 seconds is shown as 01:05, in minutes and seconds.
        video.setWatchSeconds(65);
        video.setCheck(true);
        ItemWatchHistoryBinding history = ItemWatchHistoryBinding.inflate(inflater);
        history.setVideo(video);
        history.executePendingBindings();
        assertEquals(Arrays.asList("Movie", "观看至 01:05"), texts(history.getRoot()));
        // Two loads of the same drawable are different objects, so comparing constant states
        // checks that the view's drawable comes from the checked resource.
        assertEquals(activity.getDrawable(R.drawable.checked).getConstantState(),
                history.checkIcon.getDrawable().getConstantState());
    }
}
