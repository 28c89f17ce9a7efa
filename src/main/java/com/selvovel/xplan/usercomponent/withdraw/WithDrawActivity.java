/*
 * Runs the withdrawal screen. ARouter injects money, the balance that is shown and used as the
 * upper limit, and userService, which supplies the cards and user details. initView wires up the
 * views and builds the password dialog. initData clears the default card, shows a card, installs a
 * two-decimal CashierInputFilter and observes WithDrawBean results. Pressing withdraw goes through
 * the @CheckNetwork advice to checkWithdrawAmount, which opens the dialog; its OK button calls
 * submitWithdraw, and WithDrawViewModel sends the request. A successful result finishes the
 * activity, and picking another card comes back through onActivityResult.
 */
package com.selvovel.xplan.usercomponent.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.commonbeans.user.WithDrawBean;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.net.CheckNetwork;
import com.selvovel.xplan.net.CheckNetworkAspect;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithDrawActivity extends XplanBaseActivity implements View.OnClickListener {

    // Join point of checkAmountAndAskPassword(), used by the @CheckNetwork advice
    private static JoinPoint.StaticPart withDrawStaticPart;

    /**
     * Set from the "money" intent extra by the ARouter injector and replaced by data.total after a
     * successful withdrawal. checkWithdrawAmount parses it as the maximum amount, so it must hold
     * a number by then.
     */
    String money;

    /**
     * Set by the ARouter injector. Every card lookup, and the phone and user name sent with a
     * withdrawal, come from here.
     */
    UserService userService;

    private WithDrawViewModel withDrawViewModel;


    private ImageButton backButton;
    private TextView withdrawLabel;
    private ConstraintLayout bankCardLayout;
    private TextView toBankCardText;
    private ImageView bankIcon;
    private TextView bankNameText;
    private TextView arriveTimeText;
    private TextView cashWithdrawText;
    private TextView rmbText;
    private EditText cashInput;
    private TextView withdrawLimitText;
    private Button withdrawButton;

    private EditText passwordInput;

    /**
     * Built once in initDialog with auto-dismiss off, so pressing OK with an empty password leaves
     * it open. submitWithdraw and the cancel button close it explicitly.
     */
    private RoundDialog confirmDialog;

    static {
        // Runs when the class loads, so withDrawStaticPart is set before any call to
        // checkAmountAndAskPassword.
        initStaticParts();
    }

    /**
     * Builds the join point description once per class. checkAmountAndAskPassword() reuses it on
     * every call.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("WithDrawActivity.java", WithDrawActivity.class);
        withDrawStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkAmountAndAskPassword", "com.selvovel.xplan.usercomponent.withdraw.WithDrawActivity", "", "", "", "void"),
                244);
    }

    private void initDialog() {
        // Inflated without a parent because RoundDialog hosts it as its custom view. passwordInput
        // keeps a reference so submitWithdraw can read what was typed.
        View middleDialogView = LayoutInflater.from(this).inflate(R.layout.user_withdraw_dialog_middlelayout, null);
        passwordInput = middleDialogView.findViewById(R.id.et_password);

        confirmDialog = new RoundDialog.Builder(WithDrawActivity.this)
                .setCancelable(true)
                .setOkText(getString(R.string.confirm))
                .setCustomView(middleDialogView)
                .setCancelText(getString(R.string.cancel))
                .setShowCancelButton(true)
                .setTitle(getString(R.string.password_confirm))
                .setAutoDismiss(false)
                .setOnClickCallback(new RoundDialog.OnClickCallback() {
                    @Override
                    public void onCancelClick() {
                        confirmDialog.dismiss();


                    }

                    @Override
                    public void onOkClick() {
                        submitWithdraw(passwordInput.getText().toString());
                    }
                }).build();

    }

    private void submitWithdraw(String password) {

        // An empty password shows a toast and returns before dismiss, so the dialog stays open for
        // another try.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.pleaseinputpassword));
            return;
        }
        if (confirmDialog != null)
            confirmDialog.dismiss();
        // Reads the same default card that showSelectedBankCard displays, so the request goes to
        // the card on screen.
        UserWalletInfo.Cards defaultCard = userService.getDefaultCard();
        if (defaultCard == null)
            return;
        // Requires getUser() to be non-null; without a default card nothing is sent. The amount
        // is sent as the raw text the filter accepted.
        withDrawViewModel.withDraw(userService.getPhone(), userService.getUser().card_name, defaultCard.id, cashInput.getText().toString(), password);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_widthdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.ib_back);
        withdrawLabel = findViewById(R.id.tv_widthdraw);
        bankCardLayout = findViewById(R.id.cl_bankcard);
        toBankCardText = findViewById(R.id.tv_tobankcard);
        bankIcon = findViewById(R.id.iv_bankicon);
        bankNameText = findViewById(R.id.tv_bankname);
        arriveTimeText = findViewById(R.id.tv_arrivetime);
        cashWithdrawText = findViewById(R.id.tv_cashwithdraw);
        rmbText = findViewById(R.id.tv_rmb);
        cashInput = findViewById(R.id.et_cash);
        withdrawLimitText = findViewById(R.id.tv_withdrawlimit);
        withdrawButton = findViewById(R.id.b_withdraw);
        bankCardLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        cashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The withdraw button is enabled only while the field has text, which keeps
                // checkWithdrawAmount from parsing an empty string.
                if (!TextUtils.isEmpty(s.toString())) {
                    withdrawButton.setEnabled(true);
                } else {
                    withdrawButton.setEnabled(false);
                }

            }
        });
        // Called at the end of initView so the dialog exists before checkWithdrawAmount can show
        // it.
        initDialog();
    }


    @Override
    public void initData() {
        withDrawViewModel = (WithDrawViewModel) createViewModel(WithDrawViewModel.class);
        // Clearing the default card makes showSelectedBankCard fall back to the first card each
        // time the screen opens, instead of keeping an earlier choice.
        userService.setDefaultCard(null);
        showSelectedBankCard();
        InputFilter[] inputFilters = new InputFilter[1];
        // Two decimal places, which matches the 0.01 minimum checked in checkWithdrawAmount.
        inputFilters[0] = new CashierInputFilter(2);
        cashInput.setFilters(inputFilters);
        updateWithdrawLimitText();
        // LinkMovementMethod lets the ClickableSpan from buildLimitText receive taps.
        withdrawLimitText.setMovementMethod(LinkMovementMethod.getInstance());
        withDrawViewModel.getSingleLiveData(WithDrawBean.class).observe(this, new XplanCallBack<WithDrawBean>() {
            @Override
            public void onSuccess(WithDrawBean data) {
                onWithDrawSuccess(data);
            }

            private void onWithDrawSuccess(WithDrawBean data) {
                finish();
                updateMoney(data.total);
            }

            @Override
            protected boolean isSuccess(Response response) {
                // Shows the server message for every response that reaches isSuccess, successful
                // or not, then leaves the decision to the base callback.
                ToastUtils.show(response.message);
                return super.isSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                // Errors only show a toast, and the amount stays in the field for another attempt.
                ToastUtils.show(message);

            }
        });
    }

    private void updateMoney(String total) {
        money = total;
        cashInput.setText("");
        updateWithdrawLimitText();
    }

    private void updateWithdrawLimitText() {
        // For example, with money "100.00" the text is the withdrawlimt string, then "100.00", a
        // full-width comma and the allwithdraw string.
        String limitText = getString(R.string.withdrawlimt) + money + "，" + getString(R.string.allwithdraw);
        SpannableString sp = buildLimitText(limitText);
        withdrawLimitText.setText(sp);
    }

    private SpannableString buildLimitText(String limitText) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping fills the field with the whole balance and puts the cursor after it.
                // Nothing happens while money is null or empty.
                if (!TextUtils.isEmpty(money)) {
                    cashInput.setText(money);
                    cashInput.setSelection(money.length());
                }
            }
        };
        SpannableString msp = new SpannableString(limitText);
        // The span covers the last four characters, which fall inside the allwithdraw string when
        // that string is at least four long. With a 20-character text it spans indices 16 to 20.
        int start = msp.length()-4;
        int end = msp.length();
        msp.setSpan(new WithDrawLimitClickable(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_bankcard) {
            // Opens the card picker with REQUEST_SELECTCARD, and onActivityResult redraws the card
            // when the picker returns RESULT_OK.
            ARouter.getInstance()
                    .build("/user/selectbankcard")
                    .navigation(this, REQUEST_SELECTCARD);
        } else if (v.getId() == R.id.ib_back) {
            finish();
        }else if(v.getId() == R.id.b_withdraw){
            // Goes through the woven method so the @CheckNetwork advice runs before the amount
            // check.
            checkAmountAndAskPassword();
        }
    }

    /**
     * Runs through the checkAmountAndAskPassword() closure. Amounts below 0.01 or above money get a
     * toast; otherwise the password dialog opens.
     */
    static final void checkWithdrawAmount(WithDrawActivity activity, JoinPoint point) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so "0.01" compares
        // equal to 0.01. Input "0.00" gives -1 and the input_valid_money toast. With money "50.5",
        // input "50.51" gives 1 and the than_money toast, and "50.50" gives 0 and opens the
        // dialog.
        BigDecimal inputAmount = BigDecimal.valueOf(Double.parseDouble(activity.cashInput.getText().toString()));
        BigDecimal maxAmount = BigDecimal.valueOf(Double.parseDouble(activity.money));
        if (inputAmount.compareTo(BigDecimal.valueOf(0.01)) == -1) {
            ToastUtils.show(R.string.input_valid_money);
        } else if (inputAmount.compareTo(maxAmount) == 1) {
            ToastUtils.show(R.string.than_money);
        } else {
            activity.confirmDialog.show();
            if (activity.passwordInput != null)
                activity.passwordInput.requestFocus();
        }
    }

    @CheckNetwork
    public void checkAmountAndAskPassword() {
        try {
            // A new join point is built for each call from the shared static part, and the closure
            // state carries the activity and this join point.
            JoinPoint point = Factory.makeJP(withDrawStaticPart, this, this);
            CheckNetworkAspect aspect = CheckNetworkAspect.aspectOf();
            Object[] state = {this, point};
            // Whether checkWithdrawAmount runs is decided by CheckNetworkAspect's around advice,
            // which reaches it only by proceeding through the closure.
            aspect.aroundCheckNetwork(new WithDrawActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or unchecked, leaves this method unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Request code for the card picker, matched in onActivityResult. Any other request, or a
     * cancelled pick, leaves the shown card as it is.
     */
    private static final int REQUEST_SELECTCARD = 273;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECTCARD) {
            showSelectedBankCard();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSelectedBankCard() {
        UserWalletInfo.Cards cards = null;
        // The current default card comes first, then the first card in the list. If there is
        // neither, nothing is drawn and the earlier views stay.
        if (userService.getDefaultCard() != null)
            cards = userService.getDefaultCard();
        else if (userService.getCards() != null && userService.getCards().size() >= 1) {
            cards = userService.getCards().get(0);
            // The first card, shown when none is chosen, is also the one the withdrawal goes to.
            userService.setDefaultCard(cards);
        } else return;
        ImageOptions webIconOptions = new ImageOptions.Builder(bankIcon, cards.tx_bankicon)
                .build();
        ImageLoader.getInstance().display(webIconOptions);
        // Shows the bank name with the last four digits in full-width brackets: bank "Bank" and
        // card_no "12345678" give "Bank（5678）". card_no needs at least four characters.
        bankNameText.setText(cards.bank + "（" + cards.card_no.substring(cards.card_no.length() - 4, cards.card_no.length()) + "）");
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Link-colored span with no underline, drawn on white, that passes taps to the listener built
     * in buildLimitText.
     */
    class WithDrawLimitClickable extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public WithDrawLimitClickable(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_4A90E2));
            ds.setUnderlineText(false);
            ds.bgColor = Color.WHITE;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (clickListener != null)
                clickListener.onClick(widget);
        }
    }
}
