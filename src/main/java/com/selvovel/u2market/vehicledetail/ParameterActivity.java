/*
 * Shows a car model's parameter and configuration table and lets the user open a chat about the
 * car. onCreate takes a CarParamInfoBean from the intent, checks its car and model ids, wires the
 * title, back and chat views, and asks ParameterPresenter for the parameters. Results arrive
 * through onRequestParameterSuccess or onRequestParameterFailure. The success path flattens
 * grouped categories into header and item rows for ParameterAdapter and adds a car-name header.
 * The chat button logs a tracking event and starts a chat built from the same bean.
 */
package com.selvovel.u2market.vehicledetail;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.vehicledetail.bean.CarParamInfoBean;
import com.selvovel.u2market.vehicledetail.bean.ConBean;
import com.selvovel.u2market.vehicledetail.bean.ConfigBean;
import com.selvovel.u2market.vehicledetail.bean.ParameterBean;
import com.selvovel.u2market.vehicledetail.bean.ParameterShowBean;
import com.selvovel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ParameterActivity extends BaseActivity implements ParameterContract.View {

    private ImageButton backButton;
    private TextView title;
    private TextView chatButton;
    private ListView parameterList;

    private ParameterPresenter presenter;

    /**
     * Read once in onCreate; it must carry a car id and model id, and both the tracking event and
     * sendChatMessage read from it.
     */
    private CarParamInfoBean carInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter);

        this.carInfo = getIntent().getParcelableExtra("car_detail");

        // A missing bean, car id or model id shows a toast and returns before any view is wired or
        // request sent; the activity stays open.
        if (carInfo == null || TextUtils.isEmpty(carInfo.getCarid()) || TextUtils.isEmpty(carInfo.getModeid())) {
            ToastUtils.show(getThis(), "车型信息有误");
            return;
        }

        this.title = (TextView) findViewById(R.id.tvTitle);
        this.backButton = (ImageButton) findViewById(R.id.imgBtBack);
        this.parameterList = (ListView) findViewById(R.id.lvParameter);
        this.chatButton = (TextView) findViewById(R.id.tvChat);

        // findViewById returns null for an id absent from the layout, so each view is checked
        // before use.
        if (title != null) {
            title.setText("参数配置");
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (chatButton != null) {
            chatButton.setOnClickListener(this);
        }

        // The presenter is kept directly in this field, not through setPresenter.
        presenter = new ParameterPresenter(this);
        presenter.requestParameter(carInfo.getCarid(), carInfo.getModeid());
    }

    /**
     * Leaves the field untouched; onCreate assigns presenter itself.
     */
    @Override
    public void setPresenter(ParameterContract.Presenter presenter) {

    }

    public void initUI() {
    }

    public void showLoading(boolean show) {

    }

    @Override
    public void onClick(View v) {
        // The back button goes through onBackPressed. The chat button first logs the car id and zg
        // flag with this page's pid, then builds and starts the chat.
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            this.onBackPressed();
        } else if (id == R.id.tvChat) {
            //在线沟通
            SSEventUtils.sendEvent("c", "im_config#carid=" + carInfo.getCarid() + "/type=" + carInfo.getIs_zg_car(), getPid(), false);
            sendChatMessage();
        }
    }

    @Override
    public void onRequestParameterSuccess(ParameterBean parameterBean) {
        // A null result leaves the list empty with no message.
        if (parameterBean == null) {
            return;
        }

        // Flattening example: one category with two configs yields three rows, a type-0 row with
        // the category name followed by two type-1 rows with name, value and unit.
        List<ParameterShowBean> parameterShowList = new ArrayList<>();
        if (parameterBean.getCon_lists() != null) {
            for (int i = 0; i < parameterBean.getCon_lists().size(); i++) {
                ConBean con = parameterBean.getCon_lists().get(i);
                // A null category is dropped entirely, but a category whose config list is null
                // still gets its type-0 row.
                if (con == null) {
                    continue;
                }
                ParameterShowBean parameter = new ParameterShowBean();
                parameter.setType(0);
                parameter.setKey(con.getPcname());
                parameterShowList.add(parameter);

                if (con.getConfig_lists() == null) {
                    continue;
                }

                for (int j = 0; j < con.getConfig_lists().size(); j++) {
                    ConfigBean config = con.getConfig_lists().get(j);
                    // Null configs are skipped, and the remaining items keep their order.
                    if (config == null) {
                        continue;
                    }

                    ParameterShowBean p = new ParameterShowBean();
                    p.setType(1);
                    p.setKey(config.getCname());
                    p.setValue(config.getCvalue());
                    p.setUnit(config.getUnit());
                    parameterShowList.add(p);
                }
            }
        }

        // A new adapter is built over the finished list; no existing adapter is refreshed.
        ParameterAdapter adapter = new ParameterAdapter(getThis(), parameterShowList);
        parameterList.setAdapter(adapter);

        // The header is inflated without a parent and shows the car name from the response rather
        // than from carInfo.
        View headView = View.inflate(getThis(), R.layout.layout_parameter_header, null);
        TextView carName = (TextView) headView.findViewById(R.id.tvCarName);
        carName.setText(parameterBean.getCarname());
        parameterList.addHeaderView(headView);
    }

    @Override
    public void onRequestParameterFailure(String msg) {
        // Shows the given message as a toast; the list is left empty.
        ToastUtils.show(getThis(), msg);
    }


    /**
     * 发送在线咨询信息
     */
    private void sendChatMessage() {
        // Builds the same map as EnterChatUtils.enterChat, but takes every value, including the
        // web link, user name and user type, ready-made from carInfo instead of deriving it.
        String msgText = "您好，我在示例车市看到您发的【" + carInfo.getBrandname() + carInfo.getSerialname() + carInfo
                .getModename() + "】，行驶【" + carInfo.getMileage() + "】，售价【" + carInfo.getPrice() + "】" +
                "很感兴趣，我想了解一下车的情况。\n" + carInfo.getIm_url();
        ArrayMap<String, String> msgMap = new ArrayMap<>();
        msgMap.put("textmessage", msgText);
        msgMap.put("userid", carInfo.getIm_username());//userID
        msgMap.put("to_skill", carInfo.getIm_is_ext());
        msgMap.put("skill_name", carInfo.getIm_is_ext_queuename());
        msgMap.put("car_city", carInfo.getCityname());//城市
        msgMap.put("username", carInfo.getUsername());
        msgMap.put("usertype", carInfo.getUserType()); //用户类型
        msgMap.put("carid", carInfo.getCarid());
        // Already text in this bean, and sent under both is_zg_car and purchase.
        msgMap.put("is_zg_car", carInfo.getIs_zg_car());
        msgMap.put("purchase", carInfo.getIs_zg_car());
        msgMap.put("carname", carInfo.getCarname());
        msgMap.put("yeaermilege", TimeUtils.formatYearChinese(carInfo.getRegist_date()) + " | " + carInfo.getMileage());//年限
        //价格
        if (TextUtils.isEmpty(carInfo.getMortgage_price())) {
            msgMap.put("pricer", carInfo.getPrice());
        } else {
            msgMap.put("pricer", carInfo.getPrice() + " 首付" + carInfo.getMortgage_price());
        }

        //车源图片
        msgMap.put("isshowcarpic", carInfo.getPic_list() != null ? String.valueOf(carInfo.getPic_list().size()) : "0");
        if (carInfo.getPic_list() != null && carInfo.getPic_list().size() > 0) {
            Pic_list pic_list = carInfo.getPic_list().get(0);
            msgMap.put("carpic", pic_list.getPic_src());
        }
        // origin is fixed to this screen's name, and no origin_button is sent.
        msgMap.put("origin", "ParameterActivity");
        // Without the app module, the built map is dropped and no chat opens.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().getChatModule().startChat(getThis(), msgMap);
        }
    }

    @Override
    public String getPid() {
        // Pid sent with the chat tracking event in onClick.
        return "u2_46";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
