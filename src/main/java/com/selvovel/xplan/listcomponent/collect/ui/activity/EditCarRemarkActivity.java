/*
 * Lets the user edit the remark tags of one collected car, up to three of them, and submit the
 * changes. The tags start from the item's existing list. The user can clear them, pick from the
 * list of all tags loaded through RemarksViewModule, or type a new one into an edit box that sits
 * after the chips while fewer than three are held. thisCarRemarks and allCarRemarks hold the
 * state, and every change rebuilds the chip row from thisCarRemarks. On OK the activity diffs the
 * current tags against the original ones into adds, dels and news and submits them. A successful
 * save posts RefreshCollectListMsg and closes the screen.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.support.coreutils.ui.KeyboardUtils;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.commonbeans.collect.RemarksItemInfo;
import com.selvovel.xplan.commonbeans.event.RefreshCollectListMsg;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AllCarRemarkText;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.ThisCarRemarkEditText;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.ThisCarRemarkText;
import com.selvovel.xplan.listcomponent.collect.viewmodule.RemarksViewModule;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditCarRemarkActivity extends XplanBaseActivity implements View.OnClickListener {

    private ViewGroup containerView;
    private AutoLineFeedLayout thisCarRemarksLayout;
    private AutoLineFeedLayout allCarRemarksLayout;
    private TextView cancelView;
    private TextView remarkNumView;
    private TextView okView;
    private ThisCarRemarkEditText remarkEditText;
    private RemarksViewModule remarksViewModule;
    /**
     * Tags currently chosen for this car, in display order. canAddRemark and the pick handler cap
     * them at three, and submitRemarks compares them against collectListItem.tag.
     */
    private List<RemarksItemInfo> thisCarRemarks = new ArrayList<>();
    /**
     * Every known tag, replaced by the loaded list. It stays empty until the load succeeds, so
     * duplicate checks against it find nothing before then.
     */
    private List<RemarksItemInfo> allCarRemarks = new ArrayList<>();
    private  CollectListItemInfo collectListItem;
    private  ViewGroup allRemarksContainer;
    @Override
    public int getLayoutId() {
        return R.layout.list_edit_remark_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        thisCarRemarksLayout = (AutoLineFeedLayout) findViewById(R.id.auto_this_car_remarks);
        allCarRemarksLayout = (AutoLineFeedLayout) findViewById(R.id.auto_all_car_remarks);
        cancelView = (TextView) findViewById(R.id.tv_title_cancel);
        remarkNumView = (TextView) findViewById(R.id.tv_title_remark_num);
        okView = (TextView) findViewById(R.id.tv_title_ok);
        allRemarksContainer= (ViewGroup) findViewById(R.id.all_remarks_container);
        containerView = (ViewGroup) findViewById(R.id.container);
        containerView.setOnClickListener(this);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        thisCarRemarksLayout.setUseSidePadding(false).setVerticalSpacing(20).setHorizontalSpacing(20);
        allCarRemarksLayout.setUseSidePadding(false).setVerticalSpacing(20).setHorizontalSpacing(20);
    }

    @Override
    public void initData() {
        collectListItem = getIntent().getParcelableExtra("collectListItemInfo");
        if (collectListItem != null && collectListItem.tag != null) {
            // Copies the items into a separate list, so edits to thisCarRemarks leave
            // collectListItem.tag as the original set for the diff in submitRemarks.
            thisCarRemarks.addAll(collectListItem.tag);
        }
        // The order matters. bindRemarksViewModel creates remarksViewModule, and loadAllRemarks
        // dereferences it, so it must run after.
        showThisCarRemarks();

        bindRemarksViewModel();
        loadAllRemarks();
    }

    private void showThisCarRemarks() {
        // Rebuilds the whole row on each call: it clears the row, adds one chip per tag, then
        // appends a new edit box if there is room, so the edit box is always last.
        thisCarRemarksLayout.removeAllViews();
        for (int i = 0; i < thisCarRemarks.size(); i++) {
            final RemarksItemInfo info = thisCarRemarks.get(i);
            ThisCarRemarkText thisCarRemarkText = new ThisCarRemarkText(this);
            thisCarRemarkText.setContent(info.tname);
            thisCarRemarkText.setOnClickClearListener(new ThisCarRemarkText.OnClickClearListener() {
                @Override
                public void onClear() {
                    // Removes the entry captured for this chip and redraws; with three tags,
                    // removing one brings the edit box back.
                    thisCarRemarks.remove(info);
                    showThisCarRemarks();
                }
            });
            thisCarRemarksLayout.addView(thisCarRemarkText);
        }
        // Example: with two tags the row shows two chips plus the edit box; with three it shows
        // only the chips.
        if (canAddRemark()) {
            addRemarkEditText();
        }
    }

    private void bindRemarksViewModel() {
        remarksViewModule = createViewModel(RemarksViewModule.class);
        // The view model hands out separate live data per result type. The List<RemarksItemInfo>
        // stream carries the loaded tags, and the Object stream below carries the submit result.
        remarksViewModule.getSingleLiveData(new TypeToken<List<RemarksItemInfo>>(){}.getType()).observe(this, new XplanCallBack<List<RemarksItemInfo>>() {
            @Override
            public void onSuccess(List<RemarksItemInfo> list) {
                updateAllRemarks(list);
            }

            public void updateAllRemarks(List<RemarksItemInfo> list) {
                // Cleared first because showAllRemarks only appends. A null or empty list hides
                // the whole section and leaves allCarRemarks as it was.
                allCarRemarksLayout.removeAllViews();
                if(list!=null&&list.size()>0){
                    allRemarksContainer.setVisibility(View.VISIBLE);
                    allCarRemarks = list;
                    showAllRemarks();

                }else{
                    allRemarksContainer.setVisibility(View.GONE);
                }

            }
        });
        remarksViewModule.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                // Tells the collect list to reload so the new tags appear there, then closes this
                // screen.
                RxBus.getInstance().post(new RefreshCollectListMsg());
                finish();
            }

        });
    }

    private void showAllRemarks() {
        for (int i = 0; i < allCarRemarks.size(); i++) {
            final RemarksItemInfo info = allCarRemarks.get(i);
            AllCarRemarkText carRemarkText = new AllCarRemarkText(this);
            carRemarkText.setContent(info.tname);
            carRemarkText.setOnClickItemListener(new AllCarRemarkText.OnClickItemListener() {
                @Override
                public void onClick() {
                    // A pick from all tags is refused at three tags, or when a tag with the same
                    // name is already chosen; matching is by name, not id.
                    if (thisCarRemarks.size() < 3) {
                        if (containsRemark(info.tname, thisCarRemarks)) {
                            ToastUtils.show(R.string.cannot_add_repeat_remark);
                            return;
                        }
                        thisCarRemarks.add(info);
                        showThisCarRemarks();
                    } else {
                        ToastUtils.show(R.string.remarks_num_error);
                    }
                }
            });
            allCarRemarksLayout.addView(carRemarkText);
        }
    }

    /**
     * Compares text exactly, case included, against each tname. text must be non-null, while a
     * null tname simply fails to match.
     */
    private boolean containsRemark(String text, List<RemarksItemInfo> remarksItemInfos) {
        for (RemarksItemInfo info : remarksItemInfos) {
            if (text.equals(info.tname)) {
                return true;
            }
        }
        return false;
    }

    private void loadAllRemarks() {
        remarksViewModule.loadRemarks();
    }

    private boolean canAddRemark() {
        return thisCarRemarks.size() < 3;
    }

    private void addRemarkEditText() {
        remarkEditText = new ThisCarRemarkEditText(this);
        remarkEditText.setOnEditFinishListener(new ThisCarRemarkEditText.OnEditFinishListener() {
            @Override
            public void onEditFinished(String content) {
                // A typed tag must be non-empty and must not repeat a chosen tag. It also must not
                // duplicate a known tag, which the user has to pick from the list instead so that
                // it keeps its tid.
                if (!TextUtils.isEmpty(content)) {
                    if (containsRemark(content, thisCarRemarks)) {
                        ToastUtils.show(R.string.repeat_add_remark);
                        return;
                    }
                    if (containsRemark(content, allCarRemarks)) {
                        ToastUtils.show(R.string.remark_existed);
                        return;
                    }
                    // The new tag gets a name but no tid, which is how submitRemarks recognises it
                    // as a new tag.
                    RemarksItemInfo remarksItemInfo = new RemarksItemInfo();
                    remarksItemInfo.tname = content;
                    thisCarRemarks.add(remarksItemInfo);
                    showThisCarRemarks();
                } else {
                    Toast.makeText(EditCarRemarkActivity.this, "输入内容不允许为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        thisCarRemarksLayout.addView(remarkEditText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_title_ok) {
            submitRemarks();
        } else if (v.getId() == R.id.container) {
            // Tapping the background hides the keyboard and the edit cursor; remarkEditText is
            // null until the first edit box is made.
            KeyboardUtils.hideKeyboard(this);
            if(remarkEditText!=null){
                remarkEditText.setCursorVisible(false);
            }
        }

    }

    private  void submitRemarks(){

        List<String> adds=new ArrayList<>();
        List<String> dels=new ArrayList<>();
        List<String> news=new ArrayList<>();
        String content="";
        // Text still in the edit box counts too, so the user can press OK without finishing the
        // edit; the row holds at most one edit box.
        for(int i=0;i<thisCarRemarksLayout.getChildCount();i++){
            if(thisCarRemarksLayout.getChildAt(i) instanceof ThisCarRemarkEditText){
                content= ((ThisCarRemarkEditText) thisCarRemarksLayout.getChildAt(i)).getEditText().getText().toString();
            }
        }
        // Original tags that are no longer chosen are sent by tid as dels. contains relies on
        // RemarksItemInfo equality; initData copied the same objects, so untouched tags match.
        if(collectListItem.tag!=null){
            for(RemarksItemInfo itemInfo:collectListItem.tag){
                if(!thisCarRemarks.contains(itemInfo)){
                    dels.add(itemInfo.tid);
                }
            }
        }
        // Chosen tags not in the original set go to adds when they have a tid (picked from the
        // list), or to news by name when typed. With no original tags, every chosen tag counts as
        // a change.
        for(RemarksItemInfo itemInfo:thisCarRemarks){
            if(collectListItem.tag==null||!collectListItem.tag.contains(itemInfo)){
                if(!TextUtils.isEmpty(itemInfo.tid))
                    adds.add(itemInfo.tid);
                else{
                    news.add(itemInfo.tname);
                }
            }

        }

        // Example: original tags A (tid 1) and B (tid 2); the user clears B, picks C (tid 5) and
        // leaves "D" typed. Then dels is "2", adds is "5" and news is "D".
        if(!TextUtils.isEmpty(content)) {
            if(!containsRemark(content,thisCarRemarks)&&!containsRemark(content,allCarRemarks))
                news.add(content);
        }

        // Each list is sent as one comma-joined string; an empty list becomes an empty string, not
        // a missing key.
        HashMap<String,Object> map=new HashMap<>();
        map.put("adds",joinNames(adds));
        map.put("dels",joinNames(dels));
        map.put("news",joinNames(news));
        map.put("carid",collectListItem.carid);

        remarksViewModule.submitRemarks(map);
    }

    /**
     * Joins with commas and no trailing separator: ["1","5"] gives "1,5", and an empty list gives
     * "".
     */
    private String joinNames(List<String> names){
        StringBuffer text=new StringBuffer();
        for(int i=0;i<names.size();i++){
            text.append(names.get(i));
            if(i!=names.size()-1){
                text.append(",");
            }
        }
        return text.toString();
    }

}
