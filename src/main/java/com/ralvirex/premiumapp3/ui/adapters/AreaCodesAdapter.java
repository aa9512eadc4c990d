/*
 * Turns a map of string pairs into list rows, each drawn as "key (value)" in a single text view.
 * Positions index an array built from the map's entry set on every call, so row order follows the
 * map's iteration order.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

import java.util.Map;

public class AreaCodesAdapter extends BaseAdapter {

    private final Context context;
    private final Map<String, String> mContent;

    public AreaCodesAdapter(Context context, Map<String, String> content) {
        this.context = context;
        this.mContent = content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView textView;


        // New rows cache their text view in a tag holder, so recycled rows skip the view lookup.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.area_code_list_item, parent, false);
            textView = (TextView) view.findViewById(R.id.tv_spinner_item);
            view.setTag(new ViewHolder(textView));
        } else {
            view = convertView;
            ViewHolder h = ((ViewHolder) view.getTag());
            textView = h.textView;
        }
        textView.setText(getItemText(position));
        return view;
    }

    public String getItemText(int position) {
        return getLineDescription(position);
    }

    /**
     * Returns only the row's value, unlike getItemText, which returns the formatted line.
     */
    public String getText(int position) {
        return getValue(position);
    }

    @Override
    public Object getItem(int position) {
        // Builds a fresh entry array on each call, so an out-of-range position throws from the
        // array access.
        return mContent.entrySet().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mContent.entrySet().toArray().length;
    }

    public String getValue(int position) {
        Map.Entry e = (Map.Entry) getItem(position);
        return (String) e.getValue();
    }

    /**
     * For an entry with key "Alpha" and value "12", this gives "Alpha (12)".
     */
    public String getLineDescription(int position) {
        Map.Entry e = (Map.Entry) getItem(position);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((String) e.getKey());
        stringBuilder.append(" (");
        stringBuilder.append((String) e.getValue());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    private static class ViewHolder {

        private TextView textView;

        private ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
