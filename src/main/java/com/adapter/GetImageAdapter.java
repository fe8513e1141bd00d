package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * The uploaded pictures of a product (their URLs), each with a button that takes it out of the
 * list; getData() is the list that is saved.
 */
public class GetImageAdapter extends BaseQuickAdapter<String> {
    private Context context;

    public GetImageAdapter(Context context, List<String> data) {
        super(R.layout.item_get_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String url) {
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView delete = baseViewHolder.getView(R.id.tv_delete);
        new ImageLoad(context).displayImage(img, url);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is looked up when clicked, because earlier removals shift positions.
                // With duplicate URLs, indexOf removes the first match.
                int index = getData().indexOf(url);
                // indexOf gives -1 once the URL is gone, and then nothing changes.
                if (index >= 0) {
                    getData().remove(index);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
