package com.galsalia.port.android.fragment.strategy_set;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;

/**
 * Binds one editable row per source parameter and tracks whether each row has a value through the
 * show flag.
 */
public class SetStrategyAdapter extends ListBaseAdapter<StrategyDetailBean.SrcParamsBean> {
    private static final int DECIMAL_DIGITS = 2;

    public SetStrategyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_setstragety;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        viewHolder.itemSetwarningTv.setText(getDataList().get(position).getParamTitle());
        viewHolder.itemSetwarningEt.setHint(getDataList().get(position).getParamHint());
        try {
            // A null unit throws here and is caught, so the unit is hidden; a unit of "." is also
            // hidden.
            if (getDataList().get(position).getUnit().equals(".")) {
                viewHolder.itemSetwarningUnitTv.setVisibility(View.GONE);
            } else {
                viewHolder.itemSetwarningUnitTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            viewHolder.itemSetwarningUnitTv.setVisibility(View.GONE);
        }
        // Text is set even when the unit view is hidden; a null unit gives "/null" but stays GONE.
        viewHolder.itemSetwarningUnitTv.setText("/" + getDataList().get(position).getUnit());
        viewHolder.itemSetwarningEt.setFilters(new InputFilter[]{lengthFilter});
        viewHolder.itemSetwarningEtView.setVisibility(View.GONE);
        // The watcher of this view's previous bind is removed first, so it neither fires on the
        // text set below nor writes into the row it was bound to.
        viewHolder.itemSetwarningEt.removeTextChangedListener((TextWatcher) viewHolder.itemSetwarningEt.getTag());
        // A value sent by the server counts as already filled in. Without one the field shows the
        // value typed into this row, if any, not the text of the row this view showed before.
        if (!TextUtils.isEmpty(getDataList().get(position).getParam())) {
            viewHolder.itemSetwarningEt.setText(getDataList().get(position).getParam());
            getDataList().get(position).setValue(Float.parseFloat(getDataList().get(position).getParam()));
            getDataList().get(position).setShowEtFlag(true);
        } else {
            viewHolder.itemSetwarningEt.setText(getDataList().get(position).isShowEtFlag() ? "" + getDataList().get(position).getValue() : "");
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Insertions and deletions both update the value; an empty field or a lone "-"
                // (a negative value being typed) leaves it. If the text does not parse, the last
                // good value is put back, which fires this watcher again.
                if (s.length() > 0 && !s.toString().equals("-")) {
                    try {
                        getDataList().get(position).setValue(Float.parseFloat(s.toString()));
                        getDataList().get(position).setShowEtFlag(true);
                    } catch (Exception e) {
                        viewHolder.itemSetwarningEt.setText("" + getDataList().get(position).getValue());
                    }

                } else {
                    getDataList().get(position).setShowEtFlag(false);
                }
                // The flag is finally decided by whether the field is empty, overriding the
                // branches above.
                if (TextUtils.isEmpty(viewHolder.itemSetwarningEt.getText())) {
                    getDataList().get(position).setShowEtFlag(false);
                } else {
                    getDataList().get(position).setShowEtFlag(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.itemSetwarningEt.addTextChangedListener(textWatcher);
        viewHolder.itemSetwarningEt.setTag(textWatcher);
        // Sets the initial flag for this bind. The fragment's done button needs every row flagged
        // true.
        if (TextUtils.isEmpty(viewHolder.itemSetwarningEt.getText())) {
            getDataList().get(position).setShowEtFlag(false);
        } else {
            getDataList().get(position).setShowEtFlag(true);
        }
    }

    /**
     * Returning null accepts the input unchanged; returning "" rejects it.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end
                    + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);

            // A dot typed into an empty field becomes "0.".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // dest is the text before this edit. "3." splits to ["3"] because trailing empty
            // strings are dropped, so digits may follow. "3.14" splits to ["3","14"], so a
            // further insert after the dot is rejected; one before the dot is still taken.
            String[] splitArray = dest.toString().split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // 只允许两位小数
                if (dotValue.length() == SetStrategyAdapter.DECIMAL_DIGITS && dstart > dest.toString().indexOf(".")) {
                    return "";
                }
            }
            return null;
        }
    };

    static class ViewHolder {
        @BindView(R.id.item_setwarning_tv)
        TextView itemSetwarningTv;
        @BindView(R.id.item_setwarning_unit_tv)
        TextView itemSetwarningUnitTv;
        @BindView(R.id.item_setwarning_et)
        EditText itemSetwarningEt;
        @BindView(R.id.item_setwarning_et_view)
        View itemSetwarningEtView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
