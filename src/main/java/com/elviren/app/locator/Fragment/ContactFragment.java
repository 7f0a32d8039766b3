/*
 * Shows the support website and email address and turns a tap on either into a request to another
 * app. onCreateView inflates the layout, lets ButterKnife fill the two TextView fields and route
 * their clicks to onViewClicked, then fills in the texts. onDestroyView releases those bindings.
 */
package com.elviren.app.locator.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseFragments;

public class ContactFragment extends BaseFragments {

    @BindView(R.id.website)
    TextView website;
    @BindView(R.id.email)
    TextView email;
    Unbinder unbinder;

    public ContactFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // initWidgets must come after this bind, because website and email are null until then.
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initWidgets();
        return view;
    }

    private void initWidgets() {
        website.setText(Constant.WEBSITE);
        email.setText(Constant.EMAIL_ADDRESS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.d("");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.website, R.id.email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.website:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link is read back from the label rather than from Constant, so whatever text
                // is shown is what gets opened.
                intent.setData(Uri.parse(website.getText().toString()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.email:
                Intent data = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto: URI built from the shown address offers only apps
                // that handle that scheme.
                data.setData(Uri.parse("mailto:" + email.getText().toString()));
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(data);
                break;
        }
    }
}
