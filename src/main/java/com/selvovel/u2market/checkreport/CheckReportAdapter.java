/*
 * Feeds a RecyclerView with report rows (video, title, group, second-level, flaw and instruction)
 * and picks each row's holder from the row's item type. replaceData installs the row list and
 * keeps a flat copy of it in sourceItems. Group rows then fold and unfold by cutting their child
 * rows out of items into foldedRows and putting them back. Row clicks and playVideoAction forward
 * play requests to the ClickCheckItem listener. The prev/next lookups scan sourceItems for
 * playable rows around selectedPosition, which playVideoAction moves only after the request is
 * sent.
 */
package com.selvovel.u2market.checkreport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseRecyclerAdapter;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.viewholder.CheckReportInstrctionViewHolder;
import com.selvovel.u2market.viewholder.CheckReportItemViewHolder;
import com.selvovel.u2market.viewholder.CheckReportSecondItemViewHolder;
import com.selvovel.u2market.viewholder.CheckReportTitleViewHolder;
import com.selvovel.u2market.viewholder.CheckReportVideoViewHolder;
import com.selvovel.u2market.viewholder.MaintenanceReportFlawViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckReportAdapter extends BaseRecyclerAdapter<CheckReportDataSet> {
    /**
     * Told of every fold and unfold with type 0 or 1, the group id and the group's child count;
     * may stay null.
     */
    private             RefreshDaoHanPositionListener positionListener              = null;
    private             LayoutInflater inflater;
    private             Context hostContext;
    /**
     * Created on the first type 11 request and returned again for every later one, so all video
     * rows share this one holder.
     */
    private             CheckReportVideoViewHolder videoViewHolder          = null;
    private             String headerTitle              = null;
    private             String headerSubtitle           = null;
    private             int[]  headerIndexes            = null;
    /**
     * Copies carry only item index, video index, video mode, new-report flag and detail bean.
     * itemType, label, flaw and video beans stay unset on them.
     */
    private List<CheckReportDataSet> sourceItems;

    /**
     * Rows taken out of items by foldGroup, keyed by group key and kept in their original order,
     * so unfoldGroup can put them back.
     */
    private Map<String, List<CheckReportDataSet>> foldedRows;
    /**
     * Set when a title row asks to play before any video row has been bound; the next video bind
     * sends the queued row's detail time and type and clears it.
     */
    private boolean        pendingVideoPlay = false;
    private int            pendingDotIndex = -1;
    /**
     * Row in items whose detail bean supplies the queued play's time and type.
     */
    private int            pendingPlayPosition = -1;
    /**
     * -1 means no selection. Second-level row clicks store a row's itemIndex here, moveSelection
     * stores a sourceItems position, and the prev/next lookups read it as a sourceItems position.
     */
    private int            selectedPosition = -1;
    /**
     * Passed through unchanged as the videoCount argument of every play and switch request.
     */
    private int            checkItemVideoCount = 0;
    private AttachNormalWindow videoWindow;
    private String          carId;
    /**
     * While true, no second-level row is drawn highlighted; updatePlayMode(1) sets it, and
     * playVideoAction or a second-level row play clears it.
     */
    private boolean highlightSuppressed = false;

    /**
     * Video bean of the most recently bound video row; title-row plays read their dot times from
     * it and are queued while it is null.
     */
    private CheckVideoBean      currentVideo;
    private ClickCheckItem      checkItemListener;
    /**
     * Handed to flaw holders when they are created, so it must be set before the first flaw row is
     * laid out.
     */
    private MaintenanceReportFlawViewHolder.OnFlawClickListener flawClickListener;
    private String              flawSource;

    /**
     * The context is also cast to BaseActivity when group clicks send analytics events, so it must
     * be one.
     */
    public CheckReportAdapter(Context context, List<CheckReportDataSet> items, RefreshDaoHanPositionListener refreshDaoHanPositionListener, String carId) {
        super(context, items);
        this.hostContext = context;
        inflater = LayoutInflater.from(context);
        if (items == null) {
            items = new ArrayList<>();
        }
        if (sourceItems == null) {
            sourceItems = new ArrayList<>();
        }
        foldedRows = new HashMap<>();
        positionListener = refreshDaoHanPositionListener;
        this.carId = carId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Makes dataList itself the adapter's row list, appends a reduced copy of each row to
     * sourceItems, stores the video count, then folds every group whose status is 0. Every type 13
     * row needs a detail bean with a sub_data list. The copies are made before folding, so
     * sourceItems also holds the children of folded groups and its positions stay fixed while
     * items shrinks and grows.
     */
    public void replaceData(List<CheckReportDataSet> dataList, int checkItemVideoCount) {
        items = dataList;
        for (int i = 0; i < dataList.size(); i++) {
            CheckReportDataSet dataSet = new CheckReportDataSet();
            dataSet.setItemIndex(dataList.get(i).getItemIndex());
            dataSet.setVideoIndex(dataList.get(i).getVideoIndex());
            dataSet.setVideoMode(dataList.get(i).getVideoMode());
            dataSet.setNewReport(dataList.get(i).getNewReport());
            dataSet.setDetailBean(dataList.get(i).getDetailBean());
            sourceItems.add(dataSet);
        }
        Log.e("zhangsan8988 1111", " listsize = " + dataList.size() + " originallistsize = " + sourceItems.size());

        this.checkItemVideoCount = checkItemVideoCount;
        // Groups with status 0 start folded. dataList is the same list as items, so foldGroup
        // shrinks it during this loop. The removed rows come after i and size() is re-read each
        // pass, so the next pass lands on the row after the hidden children.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getItemType() == 13) {
                KeyItemDetailBean bean = dataList.get(i).getDetailBean();
                if (bean.getStatus() == 0) {
                    foldGroup(bean);
                    if(positionListener!=null){
                        // Type 0 tells the listener this group is folded, sent after its rows are
                        // gone.
                        positionListener.onRefrshPosion(0,bean.getGroupid(),bean.getSub_data().size());
                    }
                }
            }
        }
        Log.e("zhangsan8988 22222", " listsize = " + dataList.size() + " originallistsize = " + sourceItems.size());
    }

    public void setHeaderInfo(String title, String subtitle, int[] indexes) {
        this.headerTitle = title;
        this.headerSubtitle = subtitle;
        this.headerIndexes = indexes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases must match the itemType values getItemViewType returns; any other type gets null.
        switch (viewType) {
            case 11: {
                if (videoViewHolder == null) {
                    videoViewHolder = new CheckReportVideoViewHolder(hostContext, inflater.inflate(R.layout.include_activity_check_report_video, parent, false));
                }
                return videoViewHolder;
            }
            case 12: {
                return new CheckReportTitleViewHolder(hostContext, inflater.inflate(R.layout.include_activity_check_report_title, parent, false));
            }
            case 13: {
                return new CheckReportItemViewHolder(hostContext, inflater.inflate(R.layout.include_activity_check_report_item, parent, false));
            }
            case 14: {
                return new CheckReportSecondItemViewHolder(hostContext, inflater.inflate(R.layout.include_activity_check_report_second_item, parent, false));
            }
            case 15: {
                // The holder takes the listener held at this moment; a later setFlawClickListener
                // does not reach holders already created.
                return new MaintenanceReportFlawViewHolder(inflater.inflate(R.layout.include_activity_detail_maintenance_flawreport, parent, false), null, flawClickListener);
            }

            case 16:{
                return new CheckReportInstrctionViewHolder(hostContext,inflater.inflate(R.layout.include_activity_check_report_instruction,parent,false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch is chosen by holder class and reads the row at position in items.
        if (holder instanceof CheckReportVideoViewHolder) {
            ((CheckReportVideoViewHolder) holder).setNormalWindow(videoWindow);
            // Stored before binding so title rows can read dot times from it.
            currentVideo = items.get(position).getVideoBean();
            ((CheckReportVideoViewHolder) holder).bindData(hostContext, items.get(position).getVideoBean(), carId);
            if (pendingVideoPlay) {
                if (checkItemListener != null) {
                    // The queued play sends the queued row's detail time, not a dot time.
                    checkItemListener.onCheckItemVideoPlay(items.get(pendingPlayPosition).getDetailBean().getTime(), items.get(pendingPlayPosition).getDetailBean().getType());
                }
                pendingVideoPlay = false;
            }
        } else if (holder instanceof CheckReportTitleViewHolder) {
            ((CheckReportTitleViewHolder) holder).bind(hostContext, items.get(position).getDetailBean(), carId);
            ((CheckReportTitleViewHolder) holder).setVideoClickListener(new CheckReportTitleViewHolder.CheckReportVideoClickListener() {
                @Override
                public void onVideoPlay(int dotIndex) {
                    if (checkItemListener != null) {
                        // The listener hears onRefreshPostion(0) before any play request from a
                        // title row.
                        checkItemListener.onRefreshPostion(0);
                    }

                    // dotIndex is an index into the video's dots, and the dot's time is what gets
                    // sent. Without a bound video, the request is queued for the next
                    // video bind.
                    if (currentVideo != null) {
                        List<DotBean> dotList = currentVideo.getDots();
                        if (dotList != null && checkItemListener != null) {
                            checkItemListener.onCheckItemVideoPlay(dotList.get(dotIndex).getTime(), items.get(position).getDetailBean().getType());
                        }
                    } else {
                        pendingVideoPlay = true;
                        pendingDotIndex = dotIndex;
                        pendingPlayPosition = position;
                    }
                }
            });
        } else if (holder instanceof CheckReportItemViewHolder) {
            ((CheckReportItemViewHolder) holder).bind(hostContext, items.get(position).getDetailBean());
            ((CheckReportItemViewHolder) holder).setClickListener(new CheckReportItemViewHolder.CheckReportTitleClickListener() {
                @Override
                public void onItemClick(KeyItemDetailBean bean) {
                    // expand 0 means the children are shown, so this click folds; foldGroup sets
                    // it to 1 and unfoldGroup back to 0. The listener is told before the rows
                    // change.
                    if (bean.getExpand() == 0) {
                        if (positionListener != null) {
                            positionListener.onRefrshPosion(0,bean.getGroupid(),bean.getSub_data().size());
                        }
                        foldGroup(bean);
                        // The event's operation is 2 for fold and 1 for unfold.
                        SSEventUtils.sendEvent("c", "list_examine" + "#" + "carid=" + carId + "/button=" + bean.getType() + "/rank=" + bean.getItemid() + "/operation=2", ((BaseActivity) hostContext).getPid(), true);
                        Log.e("zhangsan ", "list_examine" + "#" + "carid=" + carId + "/button=" + bean.getType() + "/rank=" + bean.getItemid() + "/operation=2");
                    } else {
                        if (positionListener != null) {
                            positionListener.onRefrshPosion(1,bean.getGroupid(),bean.getSub_data().size());
                        }
                        unfoldGroup(bean);
                        SSEventUtils.sendEvent("c", "list_examine" + "#" + "carid=" + carId + "/button=" + bean.getType() + "/rank=" + bean.getItemid() + "/operation=1", ((BaseActivity) hostContext).getPid(), true);
                        Log.e("zhangsan ", "list_examine" + "#" + "carid=" + carId + "/button=" + bean.getType() + "/rank=" + bean.getItemid() + "/operation=1");
                    }
                }
            });
        } else if (holder instanceof CheckReportSecondItemViewHolder) {
            // The row is highlighted when its itemIndex is the selection, unless highlightSuppressed is
            // set.
            boolean  highlighted = items.get(position).getItemIndex() == selectedPosition;
            if (highlightSuppressed) {
                highlighted = false;
            }
            ((CheckReportSecondItemViewHolder) holder).bind(hostContext, items.get(position).getDetailBean(), position, items.get(position).getVideoMode(), items.get(position).getNewReport(), highlighted);
            ((CheckReportSecondItemViewHolder) holder).setVideoClickListener(new CheckReportTitleViewHolder.CheckReportVideoClickListener() {
                @Override
                public void onVideoPlay(int rowPosition) {
                    // Stores the row's itemIndex as the selection and redraws so the highlight
                    // moves to this row.
                    selectedPosition = items.get(rowPosition).getItemIndex();
                    notifyDataSetChanged();
                    if (checkItemListener != null) {
                        highlightSuppressed = false;
                        Log.e("zhangsan8988 ", " updesc = " + getPrevVideoName(items.get(rowPosition).getItemIndex()) + " downdesc = " + getNextVideoName(items.get(rowPosition).getItemIndex()));
                        // Prev and next names are looked up in sourceItems by itemIndex. Size
                        // entries 0 and 2 are sent as the fluent and HD sizes, so the size list
                        // needs at least three entries.
                        checkItemListener.onCheckItemVideoPlay(items.get(rowPosition).getDetailBean().getTime(), items.get(rowPosition).getDetailBean().getEnd_time(),
                                items.get(rowPosition).getVideoIndex(), checkItemVideoCount,
                                getPrevVideoName(items.get(rowPosition).getItemIndex()),
                                getNextVideoName(items.get(rowPosition).getItemIndex()),
                                items.get(rowPosition).getDetailBean().getSize().get(0).getSize(),
                                items.get(rowPosition).getDetailBean().getSize().get(2).getSize(),
                                items.get(rowPosition).getDetailBean().getType());
                    }
                }
            });
        } else if (holder instanceof MaintenanceReportFlawViewHolder) {
            ((MaintenanceReportFlawViewHolder) holder).bindData(hostContext, items.get(position).getFlawBean(), carId, "", 2, flawSource);
        }else if(holder instanceof CheckReportInstrctionViewHolder){
            ((CheckReportInstrctionViewHolder) holder).bindData(hostContext,items.get(position).getLabel());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 11 video, 12 title, 13 group, 14 second-level, 15 flaw and 16 instruction, by the holder
        // onCreateViewHolder builds for each.
        return items.get(position).getItemType();
    }


    /**
     * Takes the sub_data-count rows right after the group row out of items and saves them under
     * the group key, so a group's children must sit directly after it. Example: a group at row 4
     * with 3 children removes rows 5 to 7, and old row 8 becomes row 5. A second call for the same
     * key before unfoldGroup replaces the saved rows.
     */
    private void foldGroup(KeyItemDetailBean bean) {
        String              key         = bean.getKey();
        int                 subcount    = bean.getSub_data().size();
        int                 position    = 0;
        List<CheckReportDataSet> subList    = new ArrayList<>();
        // Finds the group row by key among type 13 rows; if none matches, position stays 0 and the
        // rows after row 0 are taken.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == 13 && key.equals(items.get(i).getDetailBean().getKey())) {
                position = i;
                break;
            }
        }
        for (int j = 1; j <= subcount; j++) {
            // Each remove shifts the rest up, so position + 1 always holds the next child.
            subList.add(items.get(position + 1));
            items.remove(position + 1);
        }
        // expand 1 makes the next click on this group unfold it.
        bean.setExpand(1);
        foldedRows.put(key, subList);
        notifyDataSetChanged();
    }

    /**
     * Reinserts the saved rows right after the group row, in their old order. foldGroup must have
     * run for this key first, or subList is null. The saved entry is kept, not removed.
     */
    private void unfoldGroup(KeyItemDetailBean bean) {
        String              key          = bean.getKey();
        List<CheckReportDataSet> subList     = foldedRows.get(key);
        int                 position     = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == 13 && key.equals(items.get(i).getDetailBean().getKey())) {
                position = i;
                break;
            }
        }
        // Inserting at position + j keeps the order: with the group at row 4 and three saved rows,
        // they land at rows 5, 6 and 7.
        for (int j = 1; j <= subList.size(); j++) {
            items.add(position + j, subList.get(j - 1));
        }
        bean.setExpand(0);
        notifyDataSetChanged();
    }

    public void setVideoWindow(AttachNormalWindow videoWindow) {
        this.videoWindow = videoWindow;
    }

    public void setCheckItemListener(ClickCheckItem checkItemListener) {
        this.checkItemListener = checkItemListener;
    }

    public void setFlawClickListener(MaintenanceReportFlawViewHolder.OnFlawClickListener listener) {
        flawClickListener = listener;
    }

    public void setFlawSource(String flawSource) {
        this.flawSource = flawSource;
    }

    /**
     * 获取上一个可播放项的第一个尺寸值
     */
    public String getPrevFluentSize(int index) {
        // A row is playable when newReport and videoMode are both 1 and its detail time
        // is above 0. Every prev/next lookup below uses this same test. index is a position in
        // sourceItems and the scan starts next to it. "" or 0 means no playable row was found.
        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getSize().get(0).getSize();
            }
        }
        return "";
    }

    /**
     * Same backward scan as getPrevFluentSize, but returns size entry 2, the one row clicks send
     * as the HD size.
     */
    public String getPrevHdSize(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getSize().get(2).getSize();
            }
        }
        return "";
    }

    /**
     * Scans forward from index + 1 under the same playable test and returns size entry 0, or ""
     * when no row after index qualifies.
     */
    public String getNextFluentSize(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getSize().get(0).getSize();
            }
        }
        return "";
    }

    /**
     * Forward counterpart of getPrevHdSize, returning size entry 2 or "".
     */
    public String getNextHdSize(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getSize().get(2).getSize();
            }
        }
        return "";
    }

    /**
     * Name of the nearest playable row before index, or "" when there is none.
     */
    public String getPrevVideoName(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getName();
            }
        }
        return "";
    }

    /**
     * Name of the nearest playable row after index, or "" when there is none.
     */
    public String getNextVideoName(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getName();
            }
        }
        return "";
    }

    /**
     * Start time of the nearest playable row before index, or 0 when there is none; a found time
     * is always above 0, so 0 only means nothing was found.
     */
    public int getPrevVideoTime(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getTime();
            }
        }
        return 0;
    }

    /**
     * End time of the same row getPrevVideoTime finds, or 0 when there is none.
     */
    public int getPrevVideoEndTime(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getEnd_time();
            }
        }
        return 0;
    }

    /**
     * Start time of the nearest playable row after index, or 0 when there is none.
     */
    public int getNextVideoTime(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getTime();
            }
        }
        return 0;
    }


    /**
     * End time of the same row getNextVideoTime finds, or 0 when there is none.
     */
    public int getNextVideoEndTime(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getDetailBean().getEnd_time();
            }
        }
        return 0;
    }

    /**
     * videoIndex of the nearest playable row after index, or 0 when there is none, which is also
     * what a found row with videoIndex 0 returns.
     */
    public int getNextVideoIndex(int index) {
        for (int i = index + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getVideoIndex();
            }
        }
        return 0;
    }

    /**
     * videoIndex of the nearest playable row before index, or 0 when there is none.
     */
    public int getPrevVideoIndex(int index) {

        for (int i = index - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return sourceItems.get(i).getVideoIndex();
            }
        }
        return 0;
    }

    /**
     * cmd 1 moves selectedPosition to the nearest playable sourceItems row before it, cmd 2 to the
     * nearest after it; with no such row, or any other cmd, it stays. Example: selection 5 and
     * playable rows 2 and 4, cmd 1 gives 4. With selection -1, cmd 2 scans from row 0.
     */
    public void moveSelection(int cmd) {
        if (cmd == 1) {
            for (int i = selectedPosition - 1; i >= 0; i--) {
                if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                    selectedPosition = i;
                    return;
                }
            }
        } else if (cmd == 2) {
            for (int i = selectedPosition + 1; i < sourceItems.size(); i++) {
                if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                    selectedPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * Sends a switch request and moves the selection, doing nothing without a listener. cmd 0
     * replays the selected row, or calls onRePlay when nothing is selected; cmd 1 and 2 go to the
     * previous or next playable row.
     */
    public void playVideoAction(int cmd) {
        if (checkItemListener == null) {
            return;
        }

        highlightSuppressed = false;

        if (cmd == 0) {
            if (selectedPosition != -1) {

                checkItemListener.switchVideo(sourceItems.get(selectedPosition).getDetailBean().getTime(), sourceItems.get(selectedPosition).getDetailBean().getEnd_time(),
                        sourceItems.get(selectedPosition).getVideoIndex(), checkItemVideoCount,
                        getPrevVideoName(selectedPosition),
                        getNextVideoName(selectedPosition),
                        sourceItems.get(selectedPosition).getDetailBean().getSize().get(0).getSize(),
                        sourceItems.get(selectedPosition).getDetailBean().getSize().get(2).getSize());

                notifyDataSetChanged();
            } else {
                checkItemListener.onRePlay();
            }
        } else if (1 == cmd) {
            // Times and index come from the nearest playable row before selectedPosition, and the
            // names and sizes are taken around findPrevValidIndex, the same row. Both read
            // selectedPosition before moveSelection moves it, so this call must come first.
            // Example: selection 5 and playable rows 2 and 4 give the time of row 4, the prev name
            // of row 2 and the next name of the first playable row after 4.
            checkItemListener.switchVideo(getPrevVideoTime(selectedPosition), getPrevVideoEndTime(selectedPosition), getPrevVideoIndex(selectedPosition)
                    , checkItemVideoCount, getPrevVideoName(findPrevValidIndex()), getNextVideoName(findPrevValidIndex()),
                    getPrevFluentSize(findPrevValidIndex()), getPrevHdSize(findPrevValidIndex()));
            moveSelection(1);

            notifyDataSetChanged();
        } else if (2 == cmd) {
            // Mirror of cmd 1: with selection 2 and playable rows 4 and 7, the time comes from row
            // 4, the names from the playable rows around 4, and then the selection moves to 4.
            checkItemListener.switchVideo(getNextVideoTime(selectedPosition), getNextVideoEndTime(selectedPosition), getNextVideoIndex(selectedPosition), checkItemVideoCount,
                    getPrevVideoName(findNextValidIndex()), getNextVideoName(findNextValidIndex()),
                    getNextFluentSize(findNextValidIndex()), getNextHdSize(findNextValidIndex()));
            moveSelection(2);

            notifyDataSetChanged();

        }
    }

    /**
     * Position of the nearest playable row before the selection, or 0 when there is none, so 0
     * comes back both when row 0 matches and when nothing does.
     */
    public int findPrevValidIndex() {
        for (int i = selectedPosition - 1; i >= 0; i--) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position of the nearest playable row after the selection, or 0 when there is none.
     */
    public int findNextValidIndex() {
        for (int i = selectedPosition + 1; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getNewReport() == 1 && sourceItems.get(i).getVideoMode() == 1 && sourceItems.get(i).getDetailBean().getTime() > 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * mode 1 keeps the selection but draws no highlight; mode 2 clears it, so a later
     * playVideoAction(0) calls onRePlay; other modes only redraw.
     */
    public void updatePlayMode(int mode) {
        if (mode == 1) {
            highlightSuppressed = true;
        } else if (mode == 2) {
            //切换成自由播放全部取消选中
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the hosting screen. The short onCheckItemVideoPlay serves title rows and queued
     * plays. The long one serves second-level rows, with videoCount receiving checkItemVideoCount.
     */
    public interface ClickCheckItem {
        /**
         * Called by playVideoAction with values read from sourceItems; unlike the row-click
         * request, it carries no check type.
         */
        void switchVideo(int startTime, int endTime, int videoIndex, int videoCount, String prevName, String nextName, String fluentSize, String hdSize);

        void onCheckItemVideoPlay(int startTime, int endTime, int videoIndex, int videoCount, String prevName, String nextName, String fluentSize, String hdSize, int checkType);

        void onCheckItemVideoPlay(int startTime, int checkType);

        /**
         * Called with 0 before each title-row play request.
         */
        void onRefreshPostion(int pos);

        /**
         * Called when playVideoAction(0) runs with no selection.
         */
        void onRePlay();
    }
}
