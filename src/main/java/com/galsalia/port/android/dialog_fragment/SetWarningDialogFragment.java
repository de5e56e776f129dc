/*
 * A dialog fragment meant to show warning settings from a WarningPopupBean in a recycler list. The
 * base class gets its layout through getLayoutId, and initData binds the view fields to the root
 * view it is given. The constructor stores the bean and context. Any exception thrown while
 * filling the adapter is logged, so construction never fails because of it.
 */
package com.galsalia.port.android.dialog_fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseDialogFragment;
import com.galsalia.port.android.fragment.box_detail.model.WarningPopupBean;
import com.galsalia.port.android.fragment.warning_set.SetWarningAdapter;

/**
 * Lint flags fragments that take constructor arguments; this annotation silences that check for
 * the class.
 */
@SuppressLint("ValidFragment")
public class SetWarningDialogFragment extends BaseDialogFragment {
    private WarningPopupBean data;
    private Context context;

    @BindView(R.id.setwarning_rv)
    LRecyclerView setwarningRv;

    private SetWarningAdapter adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;


    @SuppressLint("ValidFragment")
    public SetWarningDialogFragment(WarningPopupBean data, Context context) {
        this.data = data;
        this.context = context;
        try {
            adapter.setDataList(data.getScripts());
        } catch (Exception e) {
            Log.e("SetWarningDialogFragmen", "e:" + e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_setwarning;
    }

    @Override
    protected void initData(View rootView) {
        ButterKnife.bind(this,rootView);

    }


}
