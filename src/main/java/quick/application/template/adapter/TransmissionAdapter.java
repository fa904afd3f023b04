/*
 * Renders each MediaModel in TransferState.mediaList with a thumbnail, a progress bar, a status
 * text and sizes, taking the item's transfer status from TransferState.statuses by its adapter
 * position. The status entry for an item is found by index, so the statuses must line up with the
 * media list for each row to show its own transfer.
 */
package quick.application.template.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.SizeUtils;

import quick.application.template.entity.TransmissionStatusModel;
import quick.application.template.transfer.TransferState;

public class TransmissionAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionAdapter() {
        super(R.layout.item_transmission_media, TransferState.mediaList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(imageView);

        ProgressBar pb = helper.getView(R.id.pb_item);
        // The bar's maximum is the item size cast to int, so status progress values are read on
        // the same scale as getSize.
        pb.setMax((int) item.getSize());
        TextView tv1 = helper.getView(R.id.tv_item1);
        TextView tv2 = helper.getView(R.id.tv_item2);
        // A null status means no transfer state exists for this row yet, so it shows the initial
        // text, an empty bar and the 0 KB text.
        TransmissionStatusModel model = TransferState.statuses.get(getItemPosition(item));
        if (model != null) {
            String size;
            switch (model.getType()) {
                // SENDING and PROGRESS share a branch: the bar and the second text both show the
                // progress so far, formatted by SizeUtils.
                case SENDING:
                case PROGRESS:
                    tv1.setText(R.string.transmission2);
                    pb.setProgress(model.getProgress());
                    size = SizeUtils.formatSize(model.getProgress());
                    break;
                // On success the bar is filled to its maximum and the full size text is shown,
                // whatever the last progress value was.
                case SUCCESS:
                    tv1.setText(R.string.transmission3);
                    pb.setProgress(pb.getMax());
                    size = item.getSizeText();
                    break;
                // Every other type shows its own text with the last progress reached.
                default:
                    tv1.setText(R.string.transmission4);
                    pb.setProgress(model.getProgress());
                    size = SizeUtils.formatSize(model.getProgress());
                    break;
            }
            tv2.setText(size);
        } else {
            tv1.setText(R.string.transmission1);
            pb.setProgress(0);
            tv2.setText(R.string._0kb);
        }

        TextView tv3 = helper.getView(R.id.tv_item3);
        tv3.setText(item.getSizeText());

        TextView tv4 = helper.getView(R.id.tv_item4);
        // Type 2 items show a duration label and all others hide it, which also clears the label
        // on reused rows.
        if (item.getType() == 2) {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(item.getDuration());
        } else {
            tv4.setVisibility(View.GONE);
        }
    }
}
