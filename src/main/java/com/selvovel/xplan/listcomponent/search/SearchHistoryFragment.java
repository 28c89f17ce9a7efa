/*
 * Shows stored search history as a wrapping set of tags, up to three lines, with a title and a
 * delete icon. initData loads all History records from DataSourceManager in reversed order and
 * builds one tag per record. Tapping a tag posts its tips as the keyword and its value as the
 * query on RxBus and closes the host activity. The delete icon opens a confirmation dialog whose
 * OK button clears every record and hides the section.
 */
package com.selvovel.xplan.listcomponent.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.SearchResultMsg;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.db.DataSourceManager;
import com.selvovel.xplan.db.dbbean.History;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;
import com.selvovel.xplan.ui.XplanBaseFragment;

import java.util.Collections;
import java.util.List;

public class SearchHistoryFragment extends XplanBaseFragment implements View.OnClickListener {


    private AutoLineFeedLayout tagLayout;
    private ImageView deleteIcon;
    private TextView titleText;
    /**
     * Holds the records in display order; tag click listeners read from it by index at click time.
     */
    private List<History> histories;

    @Override
    public int getLayoutId() {
        return R.layout.list_search_history_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View rootView = getRootView();
        tagLayout = rootView.findViewById(R.id.alfl_history);
        deleteIcon = rootView.findViewById(R.id.iv_delete);
        titleText = rootView.findViewById(R.id.tv_title);
        deleteIcon.setOnClickListener(this);
    }

    //历史界面
    @Override
    public void initData() {
        loadHistory();
    }

    /**
     * 加载历史数据
     */
    private void loadHistory() {
        // A null result leaves the views as the layout set them, and an empty list hides the
        // section.
        histories = DataSourceManager.getInstance(getActivity()).loadAll(History.class);
        if (histories != null) {
            if (histories.size() > 0) {
                // Reverses the order that loadAll returned; for example, records A, B, C are shown
                // as C, B, A.
                Collections.reverse(histories);
                updateHistoryView(false);
            } else {
                updateHistoryView(true);
            }
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearHistory() {
        DataSourceManager.getInstance(getActivity()).deleteAll(History.class);
        // Hides the section directly instead of reloading from the store.
        updateHistoryView(true);
    }

    private void updateHistoryView(boolean hidden) {
        if (hidden) {
            titleText.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);

        } else {
            titleText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            //添加历史
            tagLayout.removeAllViews();
            tagLayout.setMaxLines(3);
            tagLayout.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));
            tagLayout.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));
            // Requires histories to be non-null. This branch is reached only after the null check
            // in loadHistory.
            for (int i = 0; i < histories.size(); i++) {
                View textViewParent = View.inflate(getActivity(), R.layout.list_search_history_fragment_item, null);
                TextView textView = textViewParent.findViewById(R.id.tvSearchHistory);
                textView.setText(histories.get(i).getTips());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
                textView.setBackground(context.getResources().getDrawable(R
                        .drawable.list_home_sort_price_normal));
                // Copied into a final local so that each listener captures its own tag's position.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchResultMsg msgEvent = new SearchResultMsg();
                        // The history's tips becomes the keyword and its value the query, the same
                        // two fields the activity fills on Enter and on a tip choice.
                        msgEvent.keyword = histories.get(index).getTips();
                        msgEvent.query = histories.get(index).getValue();
                        RxBus.getInstance().post(msgEvent);
                        getActivity().finish();
                    }
                });
                tagLayout.addView(textViewParent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_delete == v.getId()) {
            showClearDialog();
        }
    }

    private void showClearDialog() {
        RoundDialog dialog = new RoundDialog.Builder(getActivity())
                .setMessage("是否清除搜索历史")
                .setOkText("删除")
                .setOnClickCallback(new RoundDialog.OnClickCallback() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onOkClick() {
                        clearHistory();
                    }
                })
                .build();

        // Cancel does nothing; only OK clears the history.
        dialog.show();
    }
}
