/*
 * Base for one screen of a PageActivity, not an Android fragment: it builds its view lazily into
 * the activity's content layout and moves through numbered steps via setStep. A forward move runs
 * every stage between the old step and the new one. Step 0 is new, 1 has a hidden view attached, 2
 * is visible and shown, 3 is faded out, and 4 is slid out with its tasks cancelled; moving back
 * from 3 fades the page in again. Subclasses supply a title and, optionally, a view, a subtitle
 * view and dialogs, queue PageTasks, and report through the activity's tip helper and progress
 * dialog.
 */
package com.norvania.dpaysdk.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.progress.ProgressDialogHelper;

public abstract class PageFragment {
    /**
     * Simple class name of the runtime subclass, taken at construction and returned by getName.
     */
    private String name = getClass().getSimpleName();
    PageActivity activity;
    private Bundle arguments;
    private InputMethodManager inputMethod;
    protected View view;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Created on first use by getTaskQueue, so a page that never adds or clears tasks allocates
     * none.
     */
    private PageTaskQueue taskQueue;

    public PageFragment(PageActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the animation and sets the final visibility at once; when createView returned null
     * there is no view and nothing happens.
     */
    private void animateView(int visibility, Animation animation) {
        if (view != null) {
            view.startAnimation(animation);
            view.setVisibility(visibility);
        }
    }

    private PageTaskQueue getTaskQueue() {
        if (taskQueue == null) {
            taskQueue = PageTaskQueue.create();
        }
        return taskQueue;
    }

    public static void releaseAll() {

    }

    public static Dialog createEmptyDialog() {
        return null;
    }

    /**
     * titleKey is looked up as a string resource name, and the close button dismisses the dialog
     * through DismissClickListener.
     */
    protected final AlertDialog createAlertDialog(String titleKey, View view) {
        return new AlertDialog.Builder(activity).setTitle(ResourceUtils.getString(titleKey)).setPositiveButton(ResourceUtils.getString("dpay_close"), new DismissClickListener(this)).setView(view).create();
    }

    /**
     * PageActivity asks the top page first; returning null, as here, lets the activity handle the
     * id itself.
     */
    public Dialog createDialog(int id, Bundle params) {
        return null;
    }

    /** 标题栏右侧的视图 */
    public View createSubtitleView(LayoutInflater inflater) {
        // A null result means showPage leaves the right side of the subtitle empty.
        return null;
    }

    /**
     * Called once, on the first forward step, with the content layout as parent hint; setStep
     * attaches the result itself, so returning a view that already has a parent would make that
     * addView throw.
     */
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Shown in the activity's title switcher each time the page is shown.
     */
    public abstract String getTitle();

    protected final String getString(int id) {
        return activity.getString(id);
    }

    public void onConfigurationChanged(Configuration configuration, LayoutInflater inflater, ViewGroup viewGroup) {
    }

    /**
     * Receives the launching intent's extras, which may be null, just before createView.
     */
    public void onRestore(Bundle bundle) {
    }

    public final void addTask(PageTask task) {
        getTaskQueue().add(task);
    }

    public final void reportError(String errorMessage) {
        activity.getTipHelper().showError(errorMessage);
    }


    /**
     * Current step, 0 to 4 as used by setStep; every page starts at 0.
     */
    int step = 0;

    /**
     * Goes through the activity, so PageActivity.onCreateDialog builds the dialog and asks the top
     * page first.
     */
    public final void showDialogById(int id) {
        activity.showDialog(id);
    }

    public final void showDialogWithArgs(int id, Bundle args) {
        activity.showDialog(id, args);
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final void reportSuccess(String message) {
        activity.getTipHelper().showSuccess(message);
    }

    /**
     * Returning true makes PageActivity ignore back presses while this page is on top.
     */
    public boolean isBlocking() {
        return false;
    }

    /**
     * The default closes the whole activity; CloseClickListener calls this on the top page.
     */
    public void close() {
        activity.finish();
    }

    /**
     * Cancels every queued task and drops the arguments; setStep does this when a page reaches
     * step 4.
     */
    public void clearTasks() {
        getTaskQueue().clear();
        arguments = null;
    }

    public final void notifyPageReady() {
        activity.pageController.popPage();
    }

    public final String getName() {
        return name;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    protected final void hideSubtitle() {
        activity.hideSubtitle();
    }

    public final PageController getController() {
        return activity.pageController;
    }

    public final PageActivity getActivity() {
        return activity;
    }

    public final void dismissDialog() {
        activity.dismissDialog(1);
    }

    public final ProgressDialogHelper getProgress() {
        return activity.getProgressDialog();
    }

    /**
     * An override that skips this call leaves the activity's title and subtitle view unchanged.
     */
    public void onShow() {
        activity.showPage(this);//本次显示的界面是this
    }

    /** 设置步骤 */
    final void setStep(int n) {
        // Forward moves fall through the switch cases, so every stage from the current step up to
        // n runs; for example, 0 to 4 creates the view, slides it in and calls onShow, hides the
        // keyboard, slides it out and clears the tasks, while 0 to 1 only creates the hidden view.
        if (n > step) {//从上一步跳到下一步
            switch (step) {
                case 0:
                    // Extras are null when the intent carries none.
                    onRestore(activity.getIntent().getExtras());
                    view = createView(LayoutInflater.from(activity), activity.getContentLayout());//获取view
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        // The page fills the content width and takes only the height it needs.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        activity.getContentLayout().addView(view, params);
                    }
                case 1:
                    // Each later case checks n again because case 0 falls through into it even
                    // when n is only 1.
                    if (n > 1) {
                        if (slideInAnim == null) {
                            slideInAnim = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnim("dpay_slide_in_right"));
                        }
                        animateView(View.VISIBLE, slideInAnim);
                        if (view != null)
                            view.requestFocus();
                        onShow();
                    }
                case 2:
                    if (n > 2) {
                        // Closes the soft keyboard of whichever view has focus as the page leaves,
                        // so it does not stay open over the next page.
                        if (activity.getCurrentFocus() != null) {
                            if (inputMethod == null) {
                                inputMethod = ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE));
                            }
                            inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                        }

                        // Step 3 fades the page out, and a backward move can fade it in again;
                        // step 4 slides it out to the right.
                        if (n == 3) {
                            if (fadeOutAnim == null) {
                                fadeOutAnim = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnim("dpay_fade_out"));
                            }
                            animateView(View.INVISIBLE, fadeOutAnim);
                        } else if (n == 4) {
                            if (slideOutAnim == null) {
                                slideOutAnim = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnim("dpay_slide_out_right"));
                            }
                            animateView(View.INVISIBLE, slideOutAnim);

                        }
                    }
                case 3:
                    if (n > 3) {
                        clearTasks();
                    }
                default:
                    break;
            }
            step = n;
        } else if (n < step) {
            // Backward: only leaving step 3 shows the page again; from any other step only the
            // number changes.
            switch (step) {

                case 3:
                    onShow();
                    if (fadeInAnim == null)
                        fadeInAnim = AnimationUtils.loadAnimation(activity, ResourceUtils.getAnim("dpay_fade_in"));
                    animateView(View.VISIBLE, fadeInAnim);
                case 4:
                default:
                    step = n;
                    break;
            }
        }

    }


}
