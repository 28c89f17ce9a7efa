/*
 * A RoundDialog shown after a car is collected. It lets the user tick up to three remark tags from
 * a server list, add new tags, and submit the chosen tag ids for carId. show starts the tag
 * request and then displays the dialog; the first display runs onCreate, which builds the list,
 * its footer row and the button texts. Selection is kept in each RemarksItemInfo.isSelect flag and
 * read back by getSelectedRemarks. On dismiss the list is cleared and RefreshCollectListMsg is
 * posted on RxBus.
 */
package com.selvovel.xplan.commonwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.RemarksItemInfo;
import com.selvovel.xplan.commonbeans.event.RefreshCollectListMsg;
import com.selvovel.xplan.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemarkRoundDialog extends RoundDialog {

    /**
     * Sent as carid when the selection is submitted. It comes from the two-argument constructor or
     * from setCarId before OK is pressed.
     */
    private String carId;

    private RecyclerView recyclerView;

    private RemarkDialogAdapter adapter;

    public RemarkRoundDialog(Context context) {
        super(context);
    }

    public RemarkRoundDialog(Context context, String carId) {
        super(context);
        this.carId = carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already looked up the base views; this removes only the title's
        // bottom padding.
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), 0);

        // customView is a base-class field; RoundDialog.show puts it into contentContainer after
        // clearing any earlier children.
        customView = View.inflate(getContext(), R.layout.common_car_list_collect_dialog, null);
        recyclerView = customView.findViewById(R.id.recycle_collect);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; loadRemarks and addRemark fill it.
        adapter = new RemarkDialogAdapter(R.layout.common_car_list_collect_dialog_item, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        View addView = View.inflate(getContext(), R.layout.common_car_add_dialog_item, null);
        // Clicks on the footer row go to this dialog's onClick, which picks its branch from the
        // clicked view's id.
        addView.setOnClickListener(this);
        adapter.addFooterView(addView);

        // These are set during the first super.show(), which runs onCreate before RoundDialog.show
        // copies these fields into the views, so they apply on the first display.
        okText = "确认";
        title = "收藏成功";
        cancelText = "取消";

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemarksItemInfo remarksItemInfo = RemarkRoundDialog.this.adapter.getItem(position);
                List<RemarksItemInfo> selected = getSelectedRemarks();
                // at most three remarks may be selected
                if (!selected.contains(remarksItemInfo) && selected.size() > 2) {
                    ToastUtils.show("您最多能选择三个备注");

                    return;
                }

                remarksItemInfo.isSelect = !remarksItemInfo.isSelect;

                // Only the tapped row is rebound, and convert redraws its checkbox from the new
                // flag.
                RemarkRoundDialog.this.adapter.notifyItemChanged(position);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the data means the next show starts empty until loadRemarks' response
                // arrives, so ticks from this round do not reappear.
                adapter.setNewData(null);
                RxBus.getInstance().post(new RefreshCollectListMsg());
            }
        });
    }

    @Override
    public void show() {
        // The request starts before the dialog is displayed. Its success handler writes into
        // adapter, which onCreate creates during the first super.show.
        loadRemarks();
        super.show();
    }

    /**
     * Binds each remark's tname to the label and sets the checkbox from isSelect.
     */
    class RemarkDialogAdapter extends BaseQuickAdapter<RemarksItemInfo, BaseViewHolder> {

        public RemarkDialogAdapter(int layoutResId, List<RemarksItemInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RemarksItemInfo item) {
            helper.setText(R.id.tv_mark, item.tname);
            helper.setChecked(R.id.cb_mark, item.isSelect);
        }
    }

    /**
     * On success, meaning code > 0, the whole list is replaced. A non-positive code or a parse
     * exception leaves the list untouched, and network errors are only logged.
     */
    private void loadRemarks() {
        HttpManager.postRequest(Api.baseUrl + Api.Collect.tagsPath, null, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable e) {
                Log.e("http", "requestRemark  error====e = [" + e + "]");
            }

            @Override
            public void onDoSuccess(String result) {
                try {
                    Response<List<RemarksItemInfo>> parse = Response.parse(result, new Json.TypeToken<List<RemarksItemInfo>>() {
                    }.getType());
                    if (parse.code > 0) {
                        adapter.setNewData(parse.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On success the item the server returns is appended to the end of the list; otherwise the
     * server's message is shown as a toast.
     */
    private void addRemark(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        HttpManager.postRequest(Api.baseUrl + Api.Collect.addTagPath, params, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable e) {
                Log.e("http", "requestRemark  error====e = [" + e + "]");
            }

            @Override
            public void onDoSuccess(String result) {
                try {
                    Response<RemarksItemInfo> parse = Response.parse(result, new Json.TypeToken<RemarksItemInfo>() {
                    }.getType());
                    if (parse.code > 0) {
                        adapter.addData(parse.data);
                    } else {
                        ToastUtils.show(parse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Joins the selected tids with commas. For example, tids 5 and 9 build "5,9,", and the
     * trailing comma is cut to send tagid "5,9".
     */
    private void submitRemarks() {
        Map params = new HashMap<>();
        params.put("carid", carId);
        StringBuffer sb = new StringBuffer();
        List<RemarksItemInfo> selectedRemarks = getSelectedRemarks();
        for (RemarksItemInfo remarksItemInfo : selectedRemarks) {
            sb.append(remarksItemInfo.tid).append(",");
        }
        // With nothing selected no request is sent and the dialog just closes, which still runs
        // the dismiss listener's refresh post.
        if (sb.length() == 0) {
            dismiss();

            return;
        }

        // drop the trailing comma
        params.put("tagid", sb.subSequence(0, sb.length() - 1));
        HttpManager.postRequest(Api.baseUrl + Api.Collect.addCollectTagPath, params, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable e) {
                Log.e("http", "requestRemark  error====e = [" + e + "]");
            }

            @Override
            public void onDoSuccess(String result) {
                try {
                    Response<Object> parse = Response.parse(result, Object.class);
                    // The dialog closes only when the server reports success; otherwise it stays
                    // open and OK can be pressed again.
                    if (parse.code > 0) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (callback != null) {
                callback.onOkClick();
            }

            submitRemarks();
        } else if (v.getId() == R.id.ll_add) {
            showAddDialog();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Builds a new list on each call by scanning the adapter data in list order. The result is
     * empty when nothing is ticked.
     */
    public List<RemarksItemInfo> getSelectedRemarks() {
        List<RemarksItemInfo> data = new ArrayList<>();
        List<RemarksItemInfo> list = adapter.getData();
        for (RemarksItemInfo remarksItemInfo : list) {
            if (remarksItemInfo.isSelect) {
                data.add(remarksItemInfo);
            }
        }

        return data;
    }

    /**
     * Created on the first showAddDialog and reused afterwards.
     */
    private RoundDialog addDialog;

    private EditText editText;

    private void showAddDialog() {
        // The add dialog and its input are built once. The text is cleared on every show so
        // earlier input does not carry over.
        if (addDialog == null) {
            View customView = View.inflate(getContext(), R.layout.common_car_add_remark_editext_dialog, null);
            editText = customView.findViewById(R.id.tv_edit);
            addDialog = new RoundDialog.Builder(getContext())
                    .setCustomView(customView)
                    .setTitle("新增备注")
                    .setCancelText("取消")
                    .setOkText("确认")
                    .setOnClickCallback(new OnClickCallback() {
                        @Override
                        public void onOkClick() {
                            // Only non-empty text is checked here. The add dialog keeps the
                            // Builder's default autoDismiss, so it closes after OK whether or not
                            // a remark was sent.
                            if (editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString())) {
                                addRemark(editText.getText().toString());
                            } else {
                                ToastUtils.show("备注只能包含中文、数字或字母");
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .build();
        }

        editText.setText("");
        addDialog.show();
    }
}
