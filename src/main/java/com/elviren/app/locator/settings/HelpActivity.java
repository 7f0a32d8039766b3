/*
 * Shows a two-page help screen, FAQ and contact, in a ViewPager with a segmented control kept in
 * step both ways. Tapping the faq or contact button sets the pager's page through onViewClicked.
 * Scrolling the pager checks the segment child with the same index. Page order, segment child
 * order and the two click ids must therefore all agree.
 */
package com.elviren.app.locator.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.Fragment.ContactFragment;
import com.elviren.app.locator.Fragment.FaqFragment;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

  @BindView(R.id.navigationBar)
  NavigationBar navigationBar;
  @BindView(R.id.segment)
  SegmentedGroup segment;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  /**
   * Must match the number of fragments built in getItem; a larger count would make getItem index
   * past the list.
   */
  private static final int NUM_ITEMS = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    ButterKnife.bind(this);
    initWidgets();
  }

  private void initWidgets() {
    initNavigationItems();
    initViewPager();
  }

  private void initNavigationItems() {
    navigationBar.setText(R.id.title, R.string.help);
  }

  private void initViewPager() {
    MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
        L.d("index = " + i);
        // onPageScrolled fires repeatedly during a swipe with i as the page at the left edge, so
        // the segment follows as the drag passes each page, not only when it settles.
        segment.check(segment.getChildAt(i).getId());
      }

      @Override
      public void onPageSelected(int i) {

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * Static, so it holds no reference to the activity. FragmentPagerAdapter calls getItem only for
   * a position that has no fragment yet, and getItem builds both fragments and returns the one at
   * index i: 0 is FAQ, 1 is contact.
   */
  public static class MyAdapter extends FragmentPagerAdapter {

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      List<Fragment> fragments = new ArrayList<>();
      fragments.add(new FaqFragment());
      fragments.add(new ContactFragment());
      return fragments.get(i);
    }

    @Override
    public int getCount() {
      return NUM_ITEMS;
    }
  }

  @OnClick({R.id.faq, R.id.contact})
  public void onViewClicked(View view) {
    // Ids other than faq and contact are ignored.
    switch (view.getId()) {
      case R.id.faq:
        viewPager.setCurrentItem(0);
        break;
      case R.id.contact:
        viewPager.setCurrentItem(1);
        break;
    }
  }
}
