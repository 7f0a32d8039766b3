/*
 * Connects a ContactFragment to its inflated layout. The constructor finds the website and email
 * views, stores them in the fragment and routes clicks on both to one onViewClicked, which tells
 * them apart by view id. unbind undoes every step and may run only once.
 */
package com.elviren.app.locator.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    private View websiteView;
    private View emailView;

    public ContactFragment_ViewBinding(final ContactFragment target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView throws an exception whose message uses the
        // description text.
        view = Utils.findRequiredView(source, R.id.website, "field 'website' and method 'onViewClicked'");
        target.website = Utils.castView(view, R.id.website, "field 'website'", TextView.class);
        websiteView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts after
        // a handled click has run, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onViewClicked'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so a second unbind fails the null check above
        // instead of touching released views.
        this.target = null;

        target.website = null;
        target.email = null;

        websiteView.setOnClickListener(null);
        websiteView = null;
        emailView.setOnClickListener(null);
        emailView = null;


    }
}
