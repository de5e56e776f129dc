/*
 * Builds the About screen entirely in code, with no layout file. onCreateView stacks two centred
 * TextViews in a white vertical LinearLayout. Both TextViews are made by text(); the second shows
 * the version name that versionName() reads from the package manager.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalia.port.android.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * About page built in code: the app name and "版本 " + versionName, centred on a white screen.
 */
public class AboutFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // Consumes touches so they do not reach the fragment underneath.
        root.setClickable(true);
        root.addView(text(getString(R.string.app_name), 20));
        // If the package lookup fails, versionName() returns an empty string, so this row reads
        // just "版本 ".
        root.addView(text("版本 " + versionName(), 14));
        return root;
    }

    private TextView text(String value, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        // Sizes are in sp, so both lines follow the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so these 8s are not scaled by screen density, unlike the sp
        // text size.
        textView.setPadding(0, 8, 0, 8);
        return textView;
    }

    private String versionName() {
        try {
            return getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
