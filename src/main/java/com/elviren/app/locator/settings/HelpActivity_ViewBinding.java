/*
 * Binds HelpActivity's navigation bar, segment and pager fields by id and routes clicks on the faq
 * and contact views to onViewClicked. The click routing goes through debounced listeners. The two
 * clickable views are kept so that unbind can detach their listeners along with clearing the
 * fields. Like the other binders, it can be released only once; a second unbind throws.
 */
package com.elviren.app.locator.settings;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept only so unbind can remove the listeners it set.
   */
  private View faqView;
  private View contactView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.faq, "method 'onViewClicked'");
    faqView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Refuses a second release instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.segment = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so a later tap cannot call into the
    // released activity.
    faqView.setOnClickListener(null);
    faqView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
