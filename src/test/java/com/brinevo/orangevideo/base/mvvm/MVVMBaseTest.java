/*
 * Exercises the MVVM base classes through small concrete subclasses. UpgradePresenter checks
 * observer delivery, and UpgradePresenter and FeedbackModel check that getTClass reads the model's
 * type argument. ListDialog and LoadingFragment build on MVVMBaseDialog and MVVMBaseFragment with
 * a TitleH5VM, checking that changes to viewModel.items reach onDataChanged and that the loading
 * dialog shown for ViewStatus.LOADING closes when the view goes away. The dialog needs the main
 * looper idled after show() before its viewModel exists; the fragment's commitNow makes that
 * immediate.
 */
package com.brinevo.orangevideo.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.bean.params.UpgradeBean;
import com.brinevo.orangevideo.ui.h5.TitleH5VM;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackModel;
import com.brinevo.orangevideo.ui.vestBag.UpgradePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The base classes the screens and models are built on. */
@RunWith(RobolectricTestRunner.class)
public class MVVMBaseTest {
    /**
     * Static because ListDialog is a static nested class with no reference to the test instance.
     * The list is never cleared, so the [1, 0] assertion holds only while no other test creates a
     * ListDialog.
     */
    private static final List<Integer> listSizes = new ArrayList<>();

    @Test
    public void aModelReachesANewObserverBesideAClearedOneAndEachObserverOnce() {
        List<Object> received = new ArrayList<>();
        DataCallback<UpgradeBean> observer = new DataCallback<UpgradeBean>() {
            public void onSuccess(BaseViewModel model, UpgradeBean data, RequestOption... option) {
                received.add(data);
            }
            public void onError(BaseViewModel model, int code, String msg, RequestOption... option) {
            }
        };
        UpgradePresenter presenter = new UpgradePresenter();
        // A WeakReference to null behaves like one whose target has been collected: get() returns
        // null, and notifyData must pass over it without failing.
        presenter.observers.add(new WeakReference<>(null)); // collected, not yet taken off the queue
        // Adding the same observer twice still yields exactly one received item below, so the
        // model delivers to each observer only once.
        presenter.addObserver(observer);
        presenter.addObserver(observer);
        UpgradeBean bean = new UpgradeBean();
        presenter.notifyData(bean);
        assertEquals(Collections.singletonList(bean), received);
    }

    @Test
    public void aModelsDataTypeIsItsTypeArgument() {
        // The type argument is taken from the subclass's generic superclass: UpgradePresenter
        // gives UpgradeBean and FeedbackModel gives BaseResp.
        assertEquals(UpgradeBean.class, new UpgradePresenter().getTClass());
        assertEquals(BaseResp.class, new FeedbackModel().getTClass());
    }

    /**
     * Public, static and with the implicit no-argument constructor, so the FragmentManager can
     * create and recreate it. Each onDataChanged call appends the list's current size to
     * listSizes.
     */
    public static class ListDialog extends MVVMBaseDialog<ViewDataBinding, TitleH5VM, String> {
        protected int getContentLayout() {
            return R.layout.dialog_rename;
        }
        protected void initView(Bundle savedInstanceState) {
        }
        protected TitleH5VM getViewModel() {
            return obtainViewModel(this, TitleH5VM.class);
        }
        protected SmartRefreshLayout getSmartRefreshLayout() {
            return null;
        }
        protected void onDataChanged(ObservableArrayList<String> items) {
            listSizes.add(items.size());
        }
        protected int getStyle() {
            return R.style.commonDialog;
        }
        protected int getGravity() {
            return Gravity.CENTER;
        }
        protected int getBindingVariable() {
            return 1;
        }
    }

    /**
     * Same setup as ListDialog but hosted as a fragment in android.R.id.content, used only for the
     * loading dialog's lifetime.
     */
    public static class LoadingFragment extends MVVMBaseFragment<ViewDataBinding, TitleH5VM, String> {
        protected int getContentLayout() {
            return R.layout.fragment_play_list;
        }
        protected void initView(Bundle savedInstanceState) {
        }
        protected void onDataChanged(ObservableArrayList<String> items) {
        }
        protected SmartRefreshLayout getSmartRefreshLayout() {
            return null;
        }
        protected TitleH5VM getViewModel() {
            return obtainViewModel(this, TitleH5VM.class);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDialogTakesAnEmptiedListAndItsLoadingGoesWithItsView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListDialog dialog = new ListDialog();
        // show() commits its transaction asynchronously; idling the looper runs it, so the
        // dialog's view and viewModel exist before items is touched.
        dialog.show(activity.getSupportFragmentManager(), "list");
        idle();
        // The add reports a size of 1 and the clear reports 0, which shows that emptying the list
        // also reaches onDataChanged.
        dialog.viewModel.items.add("first");
        dialog.viewModel.items.clear();
        assertEquals(Arrays.asList(1, 0), listSizes);

        // The loading dialog becomes the latest dialog, above ListDialog itself. After dismiss and
        // an idle to finish the removal, it is no longer showing.
        dialog.viewModel.status.setValue(ViewStatus.LOADING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialog.dismiss();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFragmentsLoadingGoesWithItsView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingFragment fragment = new LoadingFragment();
        // commitNow runs the transaction at once, so no idle is needed before viewModel is used or
        // after the removal hides the loading dialog.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.viewModel.status.setValue(ViewStatus.LOADING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
