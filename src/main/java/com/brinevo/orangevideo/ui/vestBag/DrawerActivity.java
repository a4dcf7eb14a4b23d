/*
 * Hosts two video tabs, one for local files and one for a saved playlist, under a title indicator,
 * plus a side drawer with agreement links, feedback and a manual update check. Each tab is a
 * fragment added once with its class name as tag and afterwards only hidden or shown.
 * currentFragment tracks the visible tab, so the shared edit bar (select all, move, delete) acts
 * on that tab. The playlist and the record of deleted files are stored as Gson JSON lists in the
 * local_mmkv store, under the keys local_video and local_delete. On start, content loading and the
 * DrawerVM upgrade check wait until the user accepts the first-launch consent dialog;
 * onListChanged then compares versions and goes through the install permission to the download.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.qiangzi.magicindicator.FragmentContainerHelper;
import com.hn.qiangzi.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hn.qiangzi.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hn.qiangzi.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hn.qiangzi.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.hn.qiangzi.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.bean.params.UpgradeBean;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.ActivityDrawerBinding;
import com.brinevo.orangevideo.ui.h5.TitleH5Activity;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackActivity;
import com.brinevo.orangevideo.ui.popup.TipsIIDialog;
import com.brinevo.orangevideo.utils.AppUtils;
import com.brinevo.orangevideo.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/com/brinevo/orangevideo/ui/vestBag/DrawerActivity")
public class DrawerActivity extends MVVMBaseActivity<ActivityDrawerBinding, DrawerVM, UpgradeBean> implements View.OnClickListener {

    /**
     * Public, and replaced in initData by a restored instance when the fragment manager already
     * holds one, so other code must read the field rather than keep the first object.
     */
    public LocalFragment localFragment = new LocalFragment();
    public PlayListFragment playListFragment = new PlayListFragment();

    /**
     * Null until the first switchFragment; every edit-bar action branches on the type of this
     * fragment.
     */
    private Fragment currentFragment;
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();

    /**
     * Array order is the tab index used by setFragment: 0 shows localFragment and 1 shows
     * playListFragment.
     */
    private String[] tabTitles = new String[]{"本地视频", "播放列表"};

    /**
     * Time of the last back press that showed the exit toast; at 0, the next press only warns.
     */
    private long lastBackPressTime = 0;

    /**
     * True only after the version row is tapped, so an up-to-date result shows a toast then but
     * stays silent for the automatic check at startup.
     */
    private boolean manualCheckUpdate;

    @Override
    protected void onListChanged(ObservableArrayList<UpgradeBean> items) {
        // Only the first item is read, so the list must hold at least one upgrade result when this
        // runs. Dots are stripped before comparing: a server version "1.2.3" becomes 123 and is
        // checked against the installed version code. Long.parseLong throws if the string holds
        // anything besides digits and dots.
        UpgradeBean upgradeBean = items.get(0);
        if (AppUtils.getVersionCode(this) < Long.parseLong(normalizeVersion(upgradeBean.getVersionCode()))) {
            checkInstallPermission(upgradeBean);
        } else if (manualCheckUpdate) {
            ToastUtils.show(this, "已是最新版本!");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10000 ms with a stored 0 shows the toast and stores 10000; a
                // second press at 11500 is 1500 ms later, inside the 2000 ms window, and closes
                // the screen; a press at 13000 would warn again.
                if (currentTime - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次返回键退出橙子视频", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                }
            }
            // The up event of the back key is consumed and never reaches super, so the default
            // back handling, which acts on release, does not close the screen on the first press;
            // the down event still passes on.
            return event.getAction() == KeyEvent.ACTION_UP || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected DrawerVM getViewModel() {
        return createViewModel(this, DrawerVM.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_drawer;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null because this screen has no SmartRefreshLayout; the refresh icon calls each
        // fragment's refresh instead.
        return null;
    }

    @Override
    protected void initData() {
        // A recreated screen gets its fragments back from the fragment manager: those are the
        // ones shown, and the local tab is selected again.
        Fragment restoredLocal = getSupportFragmentManager().findFragmentByTag(LocalFragment.class.getName());
        Fragment restoredPlayList = getSupportFragmentManager().findFragmentByTag(PlayListFragment.class.getName());
        if (restoredLocal != null) {
            localFragment = (LocalFragment) restoredLocal;
            currentFragment = localFragment;
        }
        if (restoredPlayList != null) {
            playListFragment = (PlayListFragment) restoredPlayList;
            // If both fragments are restored, currentFragment ends as the playlist, and
            // setFragment(0) below then hides it and shows the local tab.
            currentFragment = playListFragment;
        }
        setFragment(0);
        initIndicator();
        // Content loading and the upgrade check both start from inside this call, either at once
        // or after consent.
        showPrivacyDialog();

        // Every listener routes to onClick, which dispatches on the view id.
        binding.ivScreen.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.cbAll.setOnClickListener(this);
        binding.tvMove.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvVersion.setOnClickListener(this);
        binding.llDrawer.setOnClickListener(this);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_2b2d3c));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps rejected by isClickAllowed(100) are dropped; an accepted tap moves
                        // the indicator highlight through indicatorHelper and swaps in the
                        // fragment with the same index.
                        if (isClickAllowed(100)) {
                            indicatorHelper.handlePageSelected(index);
                            setFragment(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selection shows only through the normal and
                // selected title colours.
                return null;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected drive the navigator without a ViewPager.
        indicatorHelper.attachMagicIndicator(binding.magicIndicator);
    }

    private void setFragment(int index) {
        // The header title follows the tab; indices other than 0 and 1 commit no fragment, and an
        // index beyond tabTitles throws here.
        binding.tvTitle.setText(tabTitles[index]);
        switch (index) {
            case 0:
                switchFragment(localFragment).commit();
                break;
            case 1:
                switchFragment(playListFragment).commit();
                break;
        }
    }

    /**
     * Builds the transaction but does not commit it; setFragment commits it. The class name used
     * as the tag is what initData looks up after recreation.
     */
    private synchronized FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String targetTag = targetFragment.getClass().getName();
        try {
            // A fragment found by isAdded or by tag is only shown, so it is never added twice; a
            // new one is added to the fl container and the old one hidden. If building throws, the
            // error is printed, the partly built transaction is still returned, and
            // currentFragment still moves to the target.
            if (targetFragment.isAdded() || getSupportFragmentManager().findFragmentByTag(targetTag) != null) {
                transaction.hide(currentFragment).show(targetFragment);
            } else {
                transaction.add(R.id.fl, targetFragment, targetTag);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void onClick(View v) {
        // The store and the local list are fetched on every click, whichever view was tapped.
        MMKV mmkv = MMKV.mmkvWithID("local_mmkv");
        List<LocalVideoBean> localList = localFragment.getPlayVideoList();
        switch (v.getId()) {
            case R.id.ivScreen:
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ivRefresh:
                // Only the visible tab refreshes.
                if (currentFragment instanceof LocalFragment) {
                    localFragment.refresh();
                } else if (currentFragment instanceof PlayListFragment) {
                    playListFragment.refresh();
                }
                break;
            case R.id.tvEdit:
                // The select-all box is synced to the current list before the bar is shown or
                // hidden.
                updateSelectAllCheck();
                String editStr = getString(R.string.edit);
                // The button's own text holds the mode. Reading the edit label means edit mode is
                // being entered; anything else means it is being left. isEdit is then passed to
                // the visible fragment's setShow.
                boolean isEdit = TextUtils.equals(binding.tvEdit.getText().toString().trim(), editStr);
                if (isEdit) {
                    binding.tvEdit.setText(R.string.finish);
                    binding.llBottom.setVisibility(View.VISIBLE);
                    // The move action is offered only on the local tab.
                    binding.tvMove.setVisibility(currentFragment instanceof LocalFragment ? View.VISIBLE : View.GONE);
                } else {
                    binding.tvEdit.setText(editStr);
                    binding.llBottom.setVisibility(View.GONE);
                }
                if (currentFragment instanceof LocalFragment) {
                    localFragment.setShow(isEdit);
                } else {
                    playListFragment.setShow(isEdit);
                }
                break;
            case R.id.cbAll:
                if (currentFragment instanceof LocalFragment) {
                    // The box's new checked state is applied to the whole visible list through
                    // setAllCheck.
                    localFragment.setAllCheck(binding.cbAll.isChecked());
                } else {
                    playListFragment.setAllCheck(binding.cbAll.isChecked());
                }
                break;
            case R.id.tvMove: {
                boolean hasData = false;
                // local_video holds the playlist as a JSON list; a missing key decodes to null,
                // and a new list is started.
                String localVideo = mmkv.decodeString("local_video");
                List<LocalVideoBean> cacheList = new Gson().fromJson(localVideo, new TypeToken<List<LocalVideoBean>>() {
                }.getType());
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                    for (LocalVideoBean localBean : localList) {
                        if (localBean.isCheck()) {
                            cacheList.add(localBean);
                            hasData = true;
                        }
                    }
                } else {
                    for (LocalVideoBean localBean : localList) {
                        if (localBean.isCheck()) {
                            cacheList.add(localBean);
                            hasData = true;
                        }
                    }
                    // Duplicates by id are removed, keeping the first occurrence; j-- re-checks
                    // the index that the next item shifts into. Example: stored [3, 5] plus
                    // checked [5, 7] gives [3, 5, 5, 7], then [3, 5, 7].
                    for (int i = 0; i < cacheList.size(); i++) {
                        for (int j = i + 1; j < cacheList.size(); j++) {
                            if (cacheList.get(i).getId() == cacheList.get(j).getId()) {
                                cacheList.remove(j);
                                j--;
                            }
                        }
                    }
                }

                // Edit mode ends and the list is written back even when nothing was checked; the
                // toast and the playlist refresh come only when something was added.
                binding.tvEdit.setText(getString(R.string.edit));
                binding.llBottom.setVisibility(View.GONE);
                if (currentFragment instanceof LocalFragment) {
                    localFragment.setShow(false);
                } else {
                    playListFragment.setShow(false);
                }

                mmkv.putString("local_video", new Gson().toJson(cacheList));
                if (hasData) {
                    ToastUtils.show(this, "添加成功!");
                    playListFragment.refresh();
                }
                break;
            }
            case R.id.tvDelete:
                // On the local tab, a checked video is recorded and dropped from the playlist only
                // when its path on disk is fully removed; after a failed delete, both stores stay
                // unchanged for that video.
                if (currentFragment instanceof LocalFragment) {
                    boolean hasDelete = false;
                    for (LocalVideoBean localVideoBean : localList) {
                        if (localVideoBean.isCheck() && deleteRecursively(new File(localVideoBean.getData()))) {
                            //记录已删除视频
                            String deleteJson = mmkv.decodeString("local_delete");
                            List<LocalVideoBean> delete = new Gson().fromJson(deleteJson, new TypeToken<List<LocalVideoBean>>() {
                            }.getType());
                            // The deleted record keeps one entry per id, and the store is re-read
                            // and rewritten for each deleted video.
                            boolean isExist = false;
                            if (delete == null) {
                                delete = new ArrayList<>();
                            } else {
                                for (LocalVideoBean deleteBean : delete) {
                                    if (deleteBean.getId() == localVideoBean.getId()) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExist) {
                                delete.add(localVideoBean);
                                mmkv.putString("local_delete", new Gson().toJson(delete));
                            }

                            //删除收藏列表中的已删除视频
                            String localVideo = mmkv.decodeString("local_video");
                            List<LocalVideoBean> cacheList = new Gson().fromJson(localVideo, new TypeToken<List<LocalVideoBean>>() {
                            }.getType());
                            if (cacheList != null) {
                                // Only the first playlist entry with the id is removed; breaking
                                // right after remove keeps the for-each loop from hitting a
                                // ConcurrentModificationException.
                                for (LocalVideoBean cacheBean : cacheList) {
                                    if (cacheBean.getId() == localVideoBean.getId()) {
                                        cacheList.remove(cacheBean);
                                        break;
                                    }
                                }
                                mmkv.putString("local_video", new Gson().toJson(cacheList));
                            }

                            hasDelete = true;
                        }
                    }
                    // Both tabs refresh, because the deleted file leaves the local list and may
                    // have left the playlist.
                    if (hasDelete) {
                        localFragment.refresh();
                        playListFragment.refresh();
                    }
                } else {
                    // On the playlist tab nothing is deleted from disk. Checked entries are taken
                    // out of the list returned by getPlayVideoList through the iterator, and what
                    // remains is written as the new local_video value, even when nothing was
                    // checked.
                    List<LocalVideoBean> cacheList = playListFragment.getPlayVideoList();
                    boolean hasDelete = false;
                    for (Iterator<LocalVideoBean> ite = cacheList.iterator(); ite.hasNext(); ) {
                        LocalVideoBean localBean = ite.next();
                        if (localBean.isCheck()) {
                            ite.remove();
                            hasDelete = true;
                        }
                    }
                    mmkv.putString("local_video", new Gson().toJson(cacheList));
                    if (hasDelete) {
                        playListFragment.refresh();
                    }
                }
                // Both branches leave edit mode the same way the move action does.
                binding.tvEdit.setText(getString(R.string.edit));
                binding.llBottom.setVisibility(View.GONE);
                if (currentFragment instanceof LocalFragment) {
                    localFragment.setShow(false);
                } else {
                    playListFragment.setShow(false);
                }
                break;
            case R.id.tvAgreement:
                Intent agreementIntent = new Intent(this, TitleH5Activity.class);
                agreementIntent.putExtra("h5_url", "https://docs.example/Test/serviceAgreement.html");
                startActivity(agreementIntent);
                break;
            case R.id.tvPrivacy:
                Intent privacyIntent = new Intent(this, TitleH5Activity.class);
                privacyIntent.putExtra("h5_url", "https://docs.example/Test/PrivacyAgreement.html");
                startActivity(privacyIntent);
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tvVersion:
                // Marks this check as manual so onListChanged shows the up-to-date toast when no
                // newer version exists.
                manualCheckUpdate = true;
                viewModel.reload();
                break;
        }
    }

    //递归删除文件
    public boolean deleteRecursively(File f) {
        // A path that no longer exists counts as not deleted, so the caller records nothing for
        // it.
        if (!f.exists()) {
            return false;
        }
        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            // Children go first because File.delete can only remove an empty directory.
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        // False when the file or folder is still there (a file removed above is already gone).
        return f.delete() || !f.exists();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 loads the local videos once granted; request code 2 is the install
        // permission requested in checkInstallPermission.
        if (1 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            localFragment.loadLocalVideos();
        } else if (2 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reads the upgrade result kept in the view model list, so that list must still
                // hold it.
                startUpgradeDownload((UpgradeBean) viewModel.items.get(0));
            } else {
                // When the permission is refused, the system settings page for this app's
                // unknown-sources permission opens with request code 2, and onActivityResult
                // continues from there.
                Uri selfPackageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Only a RESULT_OK return resumes the download; any other result drops the upgrade.
            if (resultCode == RESULT_OK) {
                startUpgradeDownload((UpgradeBean) viewModel.items.get(0));
            }
        }
    }

    private void showPrivacyDialog() {
        MMKV firstMMKV = MMKV.mmkvWithID("first_launch");
        // The flag defaults to true, so a fresh install sees the dialog, and it stays true until
        // the user agrees.
        boolean isFirst = firstMMKV.decodeBool("first_launch", true);
        if (isFirst) {
            // The dialog cannot be dismissed without a choice. The span ranges are character
            // offsets into the vest_bag_privacy_policy_hint text, so editing that string moves
            // them off their words. The first three spans only recolour text white and do nothing
            // on tap; the last two open the same privacy and service agreement pages as the drawer
            // entries.
            new TipsIIDialog.Builder()
                    .setCancelable(false)
                    .setContent(R.string.vest_bag_privacy_policy_hint)
                    .setContentGravity(Gravity.START)
                    .setCancelText("拒绝").setTitle(R.string.app_name)
                    .setConfirmText(R.string.agree)
                    .addClickableSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, 0, 2)
                    .addClickableSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, 75, 78)
                    .addClickableSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, 178, 181)
                    .addClickableSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_2b62bc));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(DrawerActivity.this, TitleH5Activity.class);
                            intent.putExtra("h5_url", "https://docs.example/Test/PrivacyAgreement.html");
                            startActivity(intent);
                        }
                    }, 188, 194)
                    .addClickableSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(DrawerActivity.this, TitleH5Activity.class);
                            intent.putExtra("h5_url", "https://docs.example/Test/serviceAgreement.html");
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_2b62bc));
                            ds.setUnderlineText(false);
                        }
                    }, 194, 202)
                    .setOnDialogClickListener(new TipsIIDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Agreeing saves the flag, loads the visible tab and runs the
                            // automatic, silent upgrade check.
                            firstMMKV.putBoolean("first_launch", false);
                            if (currentFragment instanceof LocalFragment) {
                                ((LocalFragment) currentFragment).loadLocalVideos();
                            } else if (currentFragment instanceof PlayListFragment) {
                                ((PlayListFragment) currentFragment).refresh();
                            }
                            manualCheckUpdate = false;
                            viewModel.reload();
                        }

                        @Override
                        public void onCancel() {
                            // Refusing leaves the flag set, so the dialog shows again on the next
                            // launch, and closes the screen.
                            firstMMKV.putBoolean("first_launch", true);
                            finish();
                        }
                    })
                    .build().show(getSupportFragmentManager(), "firstLaunch");
        } else {
            // Later launches skip the dialog and go straight to the silent check.
            manualCheckUpdate = false;
            viewModel.reload();
        }
    }

    private void checkInstallPermission(UpgradeBean upgradeBean) {
        // Before Android 8.0 (API 26) there is no per-app install permission to check, so the
        // download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                startUpgradeDownload(upgradeBean);
            } else {
                // Without the permission, the user is asked first. Agreeing requests it with code
                // 2, which onRequestPermissionsResult handles; declining drops the upgrade for
                // this run.
                new TipsIIDialog.Builder()
                        .setContent(R.string.app_update_hint)
                        .setConfirmText(R.string.agree)
                        .setCancelTextRes(R.string.disagree)
                        .setOnDialogClickListener(new TipsIIDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(DrawerActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), "updateInstall");
            }
        } else {
            startUpgradeDownload(upgradeBean);
        }
    }

    private void startUpgradeDownload(UpgradeBean upgradeBean) {
        // Only the last setting depends on the server data: it receives true when the upgrade type
        // is 0.
        com.hn.qiangzi.appupdate.config.a_2 updateConfig = new com.hn.qiangzi.appupdate.config.a_2()
                .a(true)
                .b(true)
                .d(-1)
                .c(true)
                .f(false)
                .d(true)
                .e(upgradeBean.getUpgradeType() == 0);
        // The version code passed here is the dotted version with its dots removed, parsed as an
        // Integer. The change notes are HTML, reduced to plain text by Html.fromHtml.
        com.hn.qiangzi.appupdate.c.a_2.a(DrawerActivity.this)
                .b("orangeVideo.apk")//文件名称
                .a(upgradeBean.getDownloadUrl())//下载地址
                .b(R.mipmap.ic_launcher)
                .a(true)
                .a(updateConfig)
                .a(Integer.valueOf(normalizeVersion(upgradeBean.getVersionCode())))//升级的VersionCode
                .d(upgradeBean.getVersionCode())//升级的版本名称
                .e(Html.fromHtml(upgradeBean.getContent()).toString())//升级的更新内容
                .c();
    }

    //去掉版本号中的点号
    private String normalizeVersion(String oldVersion) {
        // Every character other than '.' is kept as is; for example, "2.1.10" becomes "2110".
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < oldVersion.length(); index++) {
            char ch = oldVersion.charAt(index);
            if (ch != '.') {
                result.append(ch);
            }
        }
        return result.toString();
    }

    //刷新全选按钮
    public void updateSelectAllCheck() {
        // Starts true, so an empty list leaves the box checked, and the first unchecked item
        // clears it. Example: items checked, checked, unchecked give false.
        boolean isAllCheck = true;
        if (currentFragment instanceof LocalFragment) {
            List<LocalVideoBean> localList = localFragment.getPlayVideoList();
            for (LocalVideoBean localBean : localList) {
                if (!localBean.isCheck()) {
                    isAllCheck = false;
                    break;
                }
            }
        } else {
            List<LocalVideoBean> cacheList = playListFragment.getPlayVideoList();
            for (LocalVideoBean localBean : cacheList) {
                if (!localBean.isCheck()) {
                    isAllCheck = false;
                    break;
                }
            }
        }
        binding.cbAll.setChecked(isAllCheck);
    }

}
