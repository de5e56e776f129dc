package com.galsalia.port.android.fragment.warning_set;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.box_detail.model.WarningPopupBean;

/**
 * One row per script. A selector toggles the row, and a typed value is kept within [min, max].
 */
public class SetWarningAdapter extends ListBaseAdapter<WarningPopupBean.ScriptsBean> {

    private String unit;
    private static final int DECIMAL_DIGITS = 2;
    boolean deleteLastChar;
    private float min;
    private float max;

    public SetWarningAdapter(Context context, String unit, String min, String max) {
        super(context);
        this.unit = unit;
        // min and max must parse as floats, otherwise the constructor throws.
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_setwarning;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Binds fresh view references to the row layout on each bind.
        final ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        viewHolder.itemSetwarningTv.setText(getDataList().get(position).getParamTitle());//参数
        viewHolder.itemSetwarningEt.setHint(getDataList().get(position).getParamHint());//参数范围
        viewHolder.itemSetwarningUnitTv.setText("/ " + unit);//单位
        // A unit of "." means no unit, so the label is hidden.
        if (unit.equals(".")) {
            viewHolder.itemSetwarningUnitTv.setVisibility(View.GONE);
        } else {
            viewHolder.itemSetwarningUnitTv.setVisibility(View.VISIBLE);
        }
        viewHolder.itemSetwarningSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataList().get(position).isOkFlag()) {
                    getDataList().get(position).setOkFlag(false);
                } else {
                    getDataList().get(position).setOkFlag(true);
                }
                // Rebinds every row so the selector image and input visibility follow the new
                // okFlag.
                notifyDataSetChanged();
                Log.d("SetWarningAdapter", "position:" + position);
                Log.d("SetWarningAdapter", "getDataList().get(position).isOkFlag():" + getDataList().get(position).isOkFlag());
            }
        });
        viewHolder.itemSetwarningEtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        viewHolder.itemSetwarningEt.setFilters(new InputFilter[]{lengthFilter});
        // The watcher of this view's previous bind is removed first, so it neither fires on the
        // text set below nor writes into the row it was bound to.
        viewHolder.itemSetwarningEt.removeTextChangedListener((TextWatcher) viewHolder.itemSetwarningEt.getTag());
        // A selected row hides the input area. An unselected row clears its text and resets the
        // stored value to 0.
        if (getDataList().get(position).isOkFlag()) {
            viewHolder.itemSetwarningSelector.setImageResource(R.mipmap.rect_select_yes);
            viewHolder.itemSetwarningEtView.setVisibility(View.GONE);
            // flag is true only until the last position is bound once. Stored values are written
            // into the field only on that first pass.
            if (flag) {
                viewHolder.itemSetwarningEt.setText("" + getDataList().get(position).getEtValue());
            }
        } else {
            viewHolder.itemSetwarningEtView.setVisibility(View.VISIBLE);
            viewHolder.itemSetwarningSelector.setImageResource(R.mipmap.rect_select_no);
            viewHolder.itemSetwarningEt.setText("");
            getDataList().get(position).setEtValue(0f);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Insertions and deletions both update the stored value; an empty field or a lone
                // "-" (a negative value being typed) leaves it.
                if (s.length() > 0 && !s.toString().equals("-")) {
                    try {
                        // Out-of-range input is clamped. With min 0 and max 100, typing 150 stores
                        // 100 and shows "100.0". The setText call re-enters this method, now with
                        // an in-range value. Below min, a value that is not negative stays as typed
                        // (min is stored), since more digits can still bring it into the range.
                        if (Float.parseFloat(s.toString()) >= min) {
                            if (Float.parseFloat(s.toString()) <= max) {
                                getDataList().get(position).setEtValue(Float.parseFloat(s.toString()));
                            } else {
                                getDataList().get(position).setEtValue(max);
                                viewHolder.itemSetwarningEt.setText("" + max);
                                Toast.makeText(mContext, "超出量程范围", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            getDataList().get(position).setEtValue(min);
                            if (Float.parseFloat(s.toString()) < 0) {
                                viewHolder.itemSetwarningEt.setText("" + min);
                            }
                            Toast.makeText(mContext, "超出量程范围", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Unparseable text, such as "-.", is replaced by the last stored value.
                        viewHolder.itemSetwarningEt.setText("" + getDataList().get(position).getEtValue());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        viewHolder.itemSetwarningEt.addTextChangedListener(textWatcher);
        viewHolder.itemSetwarningEt.setTag(textWatcher);
        // Clears flag once the last row has been bound.
        if (position == getItemCount() - 1) {
            flag = false;
        }
    }

    private boolean flag = true;


    /**
     * 输入框限制 ----source要输入的信息，dest输入信息之前的信息
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String s = null;
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            // In an empty field, a typed "." becomes "0.".
            if (dest.length() == 0 && source.equals(".")) {
                s = "0.";
                return s;


            } else {
                // Once the existing text has two decimals, as in "3.14", an insertion after the dot
                // is rejected; one before the dot is still taken. "12." splits into one part, so
                // it is not limited yet.
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    if (dotValue.length() == DECIMAL_DIGITS && dstart > dest.toString().indexOf(".")) {
                        return "";
                    }
                }
            }
            return s;
        }
    };

    static class ViewHolder {
        @BindView(R.id.item_setwarning_selector)
        ImageView itemSetwarningSelector;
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
