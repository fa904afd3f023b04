/*
 * Shows the options from an ad model's getFilterWords as a list, flattened so that each row is an
 * option without a second level, and reports the tapped one to a DislikeCallback. The constructor
 * builds filterWords once; the nested adapter reads it for its count, its items and its row views,
 * and onCreate attaches that adapter to the list view whose id c returns, inside the layout that a
 * returns. A tap first dismisses the dialog, then passes the option to the callback if setListener
 * has set one.
 */
package quick.application.template.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDislikeListView;
import com.bytedance.sdk.openadsdk.e0;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.j;
import com.hbwq.qias.lan.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends e0 {
    /**
     * Holds only options without a second level, in depth-first order; it is an empty list when
     * the model gives null.
     */
    final List<j> filterWords;
    /**
     * Null until setListener is called; until then a tap only dismisses the dialog.
     */
    private DislikeCallback listener;

    public DislikeDialog(Context context, g_2 adModel) {
        super(context);
        filterWords = flattenOptions(adModel.getFilterWords());
    }

    // Options that have a second level are replaced by their sub-options.
    private List<j> flattenOptions(List<j> options) {
        List<j> result = new ArrayList<>();
        // A null list at any level adds nothing.
        if (options != null) {
            for (j option : options) {
                if (option.hasSecondOptions()) {
                    // Recurses, so nesting of any depth is flattened: [A, B(B1, B2), C] gives [A,
                    // B1, B2, C], and B itself is not listed.
                    result.addAll(flattenOptions(option.getOptions()));
                } else {
                    result.add(option);
                }
            }
        }
        return result;
    }

    @Override
    public int a() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams b() {
        return null;
    }

    @Override
    public int[] c() {
        return new int[]{R.id.lv_dislike_custom};
    }

    public void setListener(DislikeCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new DislikeAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The dialog is dismissed whether or not a listener is set.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.listener != null) {
                    j option = null;
                    try {
                        // Any failure while fetching the item is swallowed, so onSelect can
                        // receive null and callbacks must allow for a null option.
                        option = (j) adapterView.getAdapter().getItem(i);
                    } catch (Throwable th) {
                    }
                    DislikeDialog.this.listener.onSelect(option);
                }
            }
        });
    }


    class DislikeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            List<j> list = DislikeDialog.this.filterWords;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            List<j> list = DislikeDialog.this.filterWords;
            if (list == null) {
                return null;
            }
            return list.get(position);
        }

        @Override
        public long getItemId(int i) {
            // A row's position doubles as its id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Each call builds a new centred black TextView with 40-pixel padding on every side,
            // showing the option's name.
            j filterWord = (j) getItem(position);
            TextView textView = new TextView(DislikeDialog.this.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }


    /**
     * Receives the tapped option, which may be null.
     */
    public interface DislikeCallback {
        void onSelect(j option);
    }
}
