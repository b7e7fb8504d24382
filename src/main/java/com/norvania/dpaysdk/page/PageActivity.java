/*
 * Base activity for the SDK's page screens: it inflates a shared frame with a switching title, a
 * subtitle strip, a navigation menu checkbox and a close button, then hands page management to a
 * PageController. Lifecycle callbacks, configuration changes and low-memory events are forwarded
 * to that controller, and back presses pop its top page unless that page reports itself as
 * blocking. Pages draw into the content layout and, when shown, call showPage so the title, the
 * extra subtitle view and the navigation state are refreshed. Dialog creation is offered to the
 * top page first, with id 999 kept for the about dialog.
 */
package com.norvania.dpaysdk.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.activities.DPayBase;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.SpinnerCheckBox;

/**
 * page activity
 */
public abstract class PageActivity extends DPayBase {

    /**
     * Assigned in onCreate through PageController.create, so it is null before then; pages and the
     * click listeners in this package reach the controller through this field.
     */
    public PageController pageController;
    private TextSwitcher titleSwitcher;
    private ViewGroup subtitleRightContent;
    private FrameLayout contentLayout;
    private View subtitleView;
    private ImageView closeButton;

    /** 主界面菜单 */
    SpinnerCheckBox navigationCheckBox;

    /**
     * Routes clicks by view id to the other page activities, or to the about dialog with id 999.
     */
    public View.OnClickListener clickListener = new PageNavigationClickListener(this);//菜单栏各按键的监听器

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pageController.onConfigChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout("dpay_base_page"));

        //获取contentLayout,subtitle_lable,right_content,page_title,dpay_navigation,dpay_logo
        contentLayout = (FrameLayout) findViewById(ResourceUtils.getId("dpay_page_content"));
        subtitleView = findViewById(ResourceUtils.getId("dpay_subtitle"));
        subtitleRightContent = (ViewGroup) findViewById(ResourceUtils.getId("dpay_subtitle_right_content"));
        titleSwitcher = (TextSwitcher) findViewById(ResourceUtils.getId("dpay_page_title"));
        // titleViewFactory is a field initializer, so it is already set when this runs; the
        // switcher needs its factory before showPage calls setText.
        titleSwitcher.setFactory(titleViewFactory);
        navigationCheckBox = (SpinnerCheckBox) findViewById(ResourceUtils.getId("dpay_navigation"));
        closeButton = (ImageView) findViewById(ResourceUtils.getId("dpay_closed"));

        closeButton.setOnClickListener(new CloseClickListener(this));
        // Runs before the controller exists, so it depends only on the login state; showPage
        // repeats it each time a page appears.
        updateNavigation();
        // PageController.create always returns a PageStack bound to this activity.
        pageController = PageController.create(this);
        pageController.init();
    }

    @Override
    protected void onDestroy() {
        pageController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        pageController.onLowMemory();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity's own pause handling and, in onResume, resumes
        // after it, so the two orders mirror each other.
        pageController.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageController.onResume();
    }

    /** 根据用户登录情况，是否显示菜单栏 */
    private void updateNavigation() {
        // Logged in: the checkbox gets its active background, becomes clickable and is given the
        // top menu layout. Logged out: it falls back to the idle look and ignores clicks.
        if (DPayManager.isLoggedIn()) {
            navigationCheckBox.setBackgroundDrawable(ResourceUtils.getDrawable("dpay_cb_navigation_bg"));
            navigationCheckBox.setClickable(true);
            navigationCheckBox.setup(ResourceUtils.getLayout("dpay_top_menu"), new MenuButtonsBinder(this));//用户登录，获取layout并为菜单栏各按钮添加监听器
        } else {//用户没有登录
            setNavigationIdle();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (pageController.getTop() != null) {
            com.norvania.dpaysdk.page.PageFragment.createEmptyDialog();//创建空窗口
        }
        Dialog dialog;
        switch (id) {
            case 999:
                ViewGroup aboutView = (ViewGroup) getLayoutInflater().inflate(ResourceUtils.getLayout("dpay_dialog_about_us"), null);
                ((TextView) aboutView.findViewById(ResourceUtils.getId("dpay_sdk_about"))).setText(new StringBuilder("V").append("1.1").append("\n").append("动支付@").append("示例公司").toString());
                ((TextView) aboutView.findViewById(ResourceUtils.getId("dpay_app_about"))).setText(new StringBuilder().append(DPayManager.getConfig().getVersionName()).append("\n").append(DPayManager.getConfig().getAppCopyRight()).toString());
                ((TextView) aboutView.findViewById(ResourceUtils.getId("dpay_app_name"))).setText(DPayManager.getConfig().getAppName());
                dialog = new AlertDialog.Builder(this).setTitle(ResourceUtils.getString("dpay_about_us")).setPositiveButton(ResourceUtils.getString("dpay_close"), new AboutDialogDismissListener(this)).setView(aboutView).create();
                break;

            default:
                // The platform's default returns null for ids it does not know.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // showDialog reaches this two-argument form first. The top page gets the first chance, and
        // a null result falls back to the framework, whose default delegates to the one-argument
        // overload above; that is how id 999 is built.
        Dialog dialog = null;
        PageFragment page = pageController.getTop();//获取page
        if (page != null) {
            dialog = page.createDialog(id, args);

        }
        if (dialog == null) {
            dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // With no page, back behaves normally; a blocking page swallows the press entirely;
        // otherwise the top page is popped, and the activity only handles back itself when popPage
        // returns null.
        PageFragment top = pageController.getTop();
        if (top == null) {
            super.onBackPressed();
        } else if (!top.isBlocking()) {
            if (pageController.popPage() == null) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Called from PageFragment.onShow. It replaces the title, removes any previous right-side
     * subtitle views before adding the page's optional one so they never stack, and re-reads the
     * login state for the menu.
     */
    final void showPage(PageFragment page) {
        titleSwitcher.setText(page.getTitle());
        subtitleRightContent.removeAllViews();
        View v = page.createSubtitleView(getLayoutInflater());
        if (v != null) {
            subtitleRightContent.addView(v);
        }
        updateNavigation();
    }

    /** 获取contentLayout */
    public final ViewGroup getContentLayout() {
        // Parent into which PageFragment.setStep adds each page's view.
        return contentLayout;
    }

    /** 设置菜单图标 */
    public final void setNavigationIdle() {
        // Also used by updateNavigation when logged out; only the background and clickability
        // change here.
        navigationCheckBox.setBackgroundDrawable(ResourceUtils.getDrawable("dpay_navigation"));
        navigationCheckBox.setClickable(false);
    }

    /** 隐藏标题 */
    public final void hideSubtitle() {
        // GONE removes the whole subtitle strip from layout; nothing in this class makes it
        // visible again.
        subtitleView.setVisibility(View.GONE);
    }

    /** 标题的视图工厂 */
    private ViewSwitcher.ViewFactory titleViewFactory = new SubtitleViewFactory(this);//TextSwitcher的_factory

}
