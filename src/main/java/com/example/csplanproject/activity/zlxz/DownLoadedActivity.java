/*
 * Lists the files found in the download directory and opens a tapped one in PDFInfoActivity.
 * onCreate sets the layout and then calls initView, which wires the recycler and an adapter over
 * blist. loadData then fills blist from the directory and refreshes the list. The order matters
 * because loadData notifies the adapter that initView creates.
 */
package com.example.csplanproject.activity.zlxz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.DownLoadFileListAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.DownLoadFileBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;

public class DownLoadedActivity extends BaseTitleActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    DownLoadFileListAdapter downLoadFileListAdapter;
    /**
     * Shared with the adapter by reference, so the items loadData adds appear after
     * notifyDataSetChanged.
     */
    private ArrayList<DownLoadFileBean> blist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_loaded);
        setTitle("已下载资料");
        initView();
        loadData();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        //设置divider
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        downLoadFileListAdapter = new DownLoadFileListAdapter(context, blist);
        recyclerView.setAdapter(downLoadFileListAdapter);
        downLoadFileListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, PDFInfoActivity.class);
                // Passes the absolute path as the 'file' extra, which PDFInfoActivity reads.
                intent.putExtra("file", blist.get(position).getFile_path());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        File down_load_dir = new File(WisdomUtils.getDownLoadDir());
        File[] files = down_load_dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            DownLoadFileBean bean = new DownLoadFileBean();
            // The title is the part of the name before the first dot. For example, 'plan.v2.pdf'
            // gives 'plan', and a name that starts with a dot gives an empty title.
            bean.setTitle(file.getName().split("\\.")[0]);
            bean.setFile_name(file.getName());
            bean.setFile_path(file.getPath());
            // The id is simply the file's index in listFiles order.
            bean.setId(i);
            blist.add(bean);
        }
        downLoadFileListAdapter.notifyDataSetChanged();
    }
}
