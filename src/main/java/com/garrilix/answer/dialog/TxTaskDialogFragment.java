/*
 * Runs a top-anchored withdrawal-task dialog that loads the user's wallet and lists withdrawal
 * rules, each row showing level progress and an action button keyed by withdraw_status. Tapping a
 * withdrawable row goes through checkWithdrawConditions, which may first ask for WeChat or Alipay
 * binding, a captcha, phone verification or a reward ad before requestWithdraw submits the
 * request. Those side flows report back through EventBus subscribers, helper callbacks and this
 * fragment's own ResultCallback methods, and each success handler calls doWithdraw(1) again so the
 * checks restart. selectedRule, walletBean, payType and firstAttempt are shared across all of
 * these steps. closeDialog is the single exit: it reports a reason to the listener, unregisters
 * from EventBus and dismisses.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppExitHelper;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.BaseDialog;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.AlipayBinder;
import unnamed.AppConfigHolder;
import unnamed.AppLog;
import unnamed.CaptchaHelper;
import unnamed.GuideStyle;
import unnamed.MmkvStore;
import unnamed.RuleDialogCallback;
import unnamed.ResultCallback;
import unnamed.ResultListener;
import unnamed.UserInfoHolder;
import unnamed.ViewAttachListener;
import unnamed.WalletLoader;
import unnamed.WalletNavigator;
import unnamed.WechatBinder;
import unnamed.WechatBindCallback;
import unnamed.WechatInfoCallback;
import unnamed.WechatInfoFetcher;
import unnamed.WithdrawRequester;

/**
 * Also serves as the ResultCallback handed to CaptchaHelper, so captcha check results and error
 * reports arrive in onYiDunResult below.
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, ResultCallback<Object>, ViewAttachListener {

    private String tag = "TxTaskDialogFragment";
    private String userId;
    /**
     * Created in bindViews with this fragment as its listener; showWithdrawTaskDialog type 9 uses
     * it to open Alipay binding, whose result returns through onAlipayBound or onAlipayBindFailed.
     */
    private WalletNavigator navigator;
    private Dialog dialog;
    private FragmentActivity activity;
    private FrameLayout rootLayout;
    private RecyclerView taskRecyclerView;
    private TextView goldTv;
    private View bottomLayout;
    private TextView targetTextTv;
    private ProgressBar txProgressBar;
    private CommonRecyclerAdapter<UserWalletRuleListBean> ruleAdapter;
    private IWXAPI wxApi;
    /**
     * Decides whether a captcha rule first sends a plain type "1" request; a prepay reply then
     * clears it and calls doWithdraw(2), so the second check reaches the captcha step.
     */
    private boolean firstAttempt = true;
    /**
     * 1 selects the WeChat icon on the success dialog and 2 (the default) the Alipay icon;
     * checkWithdrawConditions sets it from the bound account and the rule amount, and
     * requestWithdraw sends it as a string.
     */
    private int payType = 2;
    /**
     * Last rule with withdraw_status 2 found by findGuidePosition; its withdraw_id is written into
     * the guide record when the guide closes.
     */
    private UserWalletRuleListBean pendingRule;
    /**
     * Set only through showWithGuide before showing; findGuidePosition returns at once while it is
     * false.
     */
    private boolean autoGuide;
    /**
     * Index of the row the guide points at, or -1 when no row has withdraw_status 2.
     */
    private int guidePosition;
    /**
     * True between the guide's onShown and onDismiss callbacks, so showGuideView never stacks a
     * second guide; show() resets it.
     */
    private boolean guideShowing;
    private AdPresenter adPresenter;
    private ResultListener resultListener;
    private List<UserWalletRuleListBean> ruleList;
    private TxFailDialogFragment failDialog;
    private UserWalletBean walletBean;
    private CaptchaListener captchaListener;
    /**
     * Rule the current withdrawal is about; row clicks set it, and later callbacks (captcha, phone
     * verification, reward ad) read it to resume that same rule.
     */
    private UserWalletRuleListBean selectedRule;
    /**
     * True from bindViews until onDismiss or closeDialog; callers read it through isActive().
     */
    private boolean active;
    private CaptchaHelper verifyHelper;
    private WalletLoader walletLoader;
    private WithdrawRequester withdrawRequester;

    /**
     * Result callback for the phone verification started by requestPhoneVerify. If either value is
     * empty it opens the auth activity, otherwise it passes both to Alipay binding. It returns
     * null only because the callback type expects a Unit.
     */
    private Unit onVerifyResult(String sceneId, String scene) {
        if (sceneId.isEmpty() || scene.isEmpty()) {
            onAlipayBindStart(sceneId, scene);
        } else {
            startAlipayBind(sceneId, scene);
        }
        return null;
    }

    /**
     * 手机号验证
     */
    private void requestPhoneVerify() {
        // Returns silently when the host is gone or ClickUtils.canClick() refuses, so a fast
        // second tap does not start a second verification.
        if (isActivityGone()) return;
        if (!ClickUtils.canClick()) return;
        AdManager.INSTANCE.getRewardHelper().verify(this::onVerifyResult);
    }

    /**
     * 绑定微信
     */
    private void bindWechat(WechatBean bean) {
        // A new binder is created on every call. Only code 200 counts as success and continues
        // into onWechatBound; any other code, or a transport failure, shows the same toast.
        WechatBinder binder = new WechatBinder(new WechatBindCallback() {
            @Override
            public void onFail(int code, String msg) {
                if (isActivityGone()) return;
                ToastUtils.showToast("绑定微信失败！");
            }

            @Override
            public void onResponse(int code, String msg) {
                if (isActivityGone()) return;
                if (code == 200) {
                    onWechatBound(bean);
                } else {
                    ToastUtils.showToast("绑定微信失败！");
                }
            }
        });
        binder.bind(userId, bean);
    }

    /**
     * 初始化任务列表
     */
    private void setupRuleList() {
        // With a null or empty list no adapter is set, so the RecyclerView keeps whatever it
        // showed before. A new adapter is built on every wallet refresh.
        if (ruleList == null || ruleList.isEmpty()) return;
        ruleAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_tx_task, ruleList) {
            // Clears the row's flag before showing the guide, so later rebinds of that row do not
            // show it again.
            private void showGuideIfNeeded(UserWalletRuleListBean item, View anchor) {
                if (item.isShowGuide()) {
                    item.setShowGuide(false);
                    showGuideView(anchor);
                }
            }

            @Override
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView targetTv = helper.getView(R.id.taskTargetTextTv);
                TextProgressBar progressBar = helper.getView(R.id.taskTargetPb);
                TextView tipsTv = helper.getView(R.id.taskTargetTipsTv);
                StrokeTextView txTv = helper.getView(R.id.txTargetTv);
                // Progress is clamped to the level, so user_level 13 against level 10 shows a full
                // bar of 10 and does not overflow.
                progressBar.setMax(item.getLevel());
                progressBar.setProgress(Math.min(item.getUser_level(), item.getLevel()));
                targetTv.setText(item.getDescribe());
                // Statuses 3 (withdrawn) and 5 (transferring) disable the button; 1, 2 and 4 stay
                // clickable.
                txTv.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);
                // The tips line shows the amount unless the rule's withdrawal failed (status 4).
                if (item.getWithdraw_status() == 4) {
                    tipsTv.setText("提现失败");
                } else {
                    tipsTv.setText(MoneyUtils.format(item.getMoney()) + "元");
                }
                // Status to button style: 1 green "pending", 2 yellow "withdraw now", 3 gray
                // "withdrawn", 4 red "see reason", 5 gray "transferring". Any other status keeps
                // the recycled view's previous style.
                if (item.getWithdraw_status() == 1) {
                    txTv.setStrokeColor(Color.parseColor("#36A231"));
                    txTv.setText("待提现");
                    txTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                } else if (item.getWithdraw_status() == 2) {
                    txTv.setStrokeColor(Color.parseColor("#CD660A"));
                    txTv.setText("立即提现");
                    txTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                } else if (item.getWithdraw_status() == 3) {
                    txTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTv.setText("已提现");
                    txTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                } else if (item.getWithdraw_status() == 4) {
                    txTv.setStrokeColor(Color.parseColor("#C01B21"));
                    txTv.setText("查看原因");
                    txTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                } else if (item.getWithdraw_status() == 5) {
                    txTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTv.setText("正在转账");
                    txTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                }
                // The bean is stored on the view so the click handler reads the row's current
                // item, not one captured from an older bind.
                txTv.setTag(R.id.tagId, item);
                txTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserWalletRuleListBean bean = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                        selectedRule = bean;
                        // Only status 2 starts a withdrawal; status 4 shows the server's error
                        // text, and status 1 shows the "finish the task first" dialog.
                        if (bean.getWithdraw_status() == 2) {
                            doWithdraw(1);
                        } else if (bean.getWithdraw_status() == 4) {
                            showTransferFailed(bean.getWithdraw_error_msg());
                        } else if (bean.getWithdraw_status() == 1) {
                            showDialogType(3);
                        }
                    }
                });
                // Posted so the guide is anchored after the row has been laid out and has a
                // position on screen.
                itemView.post(() -> showGuideIfNeeded(item, itemView));
            }
        };
        taskRecyclerView.setAdapter(ruleAdapter);
        // Runs after the adapter is set, so scrollToGuidePosition can notify it.
        findGuidePosition();
    }

    private void showWithdrawSuccessDialog(UserWithdrawResultBean data) {
        // Separate from the fragment's own dialog; this popup stays open after closeDialog(0)
        // dismisses the fragment in onWithdrawSuccess.
        BaseDialog dialog = new BaseDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_cash_task, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView moneyTv = view.findViewById(R.id.moneyTv);
        ImageView closeIV = view.findViewById(R.id.close_btn);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);
        TextView stepsTv = view.findViewById(R.id.targetTv);
        TextView targetTv = view.findViewById(R.id.tipsTv);
        ImageView topIv = view.findViewById(R.id.topIv);
        topIv.setImageResource(payType == 1 ? R.mipmap.dialog_icon_wechat_top : R.drawable.icon_alipay);
        titleTv.setText(getString(R.string.app_name) + "提现到账");
        moneyTv.setText("+" + data.getMoney());
        // Non-empty withdraw_tips means the server issued a follow-up task, shown in place of the
        // "all completed" text.
        if (!TextUtils.isEmpty(data.getWithdraw_tips())) {
            targetTv.setText("收到一个新的提现任务");
            stepsTv.setText(data.getWithdraw_tips());
        } else {
            targetTv.setText("提现任务");
            stepsTv.setText("已全部完成");
        }
        // Both buttons dismiss the popup and close the fragment with reason 1.
        closeIV.setOnClickListener(v -> closeWithdrawSuccess(dialog, v));
        submitBtnTv.setOnClickListener(v -> confirmWithdrawSuccess(dialog, v));
        // Listeners are wired first, but nothing is shown once the fragment is detached.
        if (isDetached()) return;
        dialog.setView(view);
        dialog.show();
    }

    private void closeWithdrawSuccess(BaseDialog dialog, View closeBtn) {
        dialog.dismiss();
        closeDialog(1);
    }

    private void confirmWithdrawSuccess(BaseDialog dialog, View submitTv) {
        dialog.dismiss();
        closeDialog(1);
    }

    private void showTransferFailed(String errorMsg) {
        // Reuses the rule dialog as an error panel: title "transfer failed" and the server's
        // message as content.
        RuleBean bean = new RuleBean();
        bean.setTitle("转账失败");
        bean.setContent(errorMsg);
        showRuleDialog(bean);
    }

    /**
     * Shown for large amounts (is_big) before the captcha, with the wallet's zysm text rendered as
     * HTML when present.
     */
    private void showVerifyDialog() {
        BaseDialog dialog = new BaseDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView msgTv = view.findViewById(R.id.tv_msg);
        Button btnVerify = view.findViewById(R.id.verify_btn);
        ImageView closeBtn = view.findViewById(R.id.closeIv);
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            msgTv.setText(Html.fromHtml(walletBean.getZysm()));
        }
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the captcha UI is not opened on top of this prompt.
                if (dialog != null) dialog.dismiss();
                startCaptcha();
            }
        });
        closeBtn.setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
        });
        dialog.setView(view);
        if (!dialog.isShowing()) dialog.show();
    }

    // 易盾验证码校验
    private void startCaptcha() {
        // The loading flag is set here and is cleared only by closeDialog.
        JlApp.instance.setLoading(true);
        // The listener is created once and reused; it reads selectedRule when a result arrives,
        // not when it was built.
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        AppLog.d(tag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AppLog.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AppLog.d(tag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    AppLog.d(tag, "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    AppLog.d(tag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    AppLog.d(tag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the server together with the rule's
                    // captcha_id; an empty one is reported as an error, which may disable further
                    // captcha attempts through onYiDunErrorReported.
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.d(tag, "YiDunVerify 验证成功 ");
                        if (selectedRule != null) {
                            verifyCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        AppLog.d(tag, "YiDunVerify 验证失败 ");
                        reportCaptchaError();
                    }
                }
            };
        }
        // Nothing is started when no rule is selected or its captcha_id is empty, which leaves the
        // loading flag that was set above still on.
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            CaptchaConfiguration.ModeType modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA;
            // The server's verify_mode must equal the MODE_CAPTCHA enum name to get the visible
            // captcha; any other value, including null, selects MODE_INTELLIGENT_NO_SENSE.
            boolean isModeCaptcha = modeType.toString().equals(selectedRule.getVerify_mode());
            AppLog.d(tag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder().captchaId(captchaId)
                    .mode(isModeCaptcha ? modeType : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000L)
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }

    /**
     * The helper is created lazily with this fragment as callback; its verdict arrives as a
     * YiDunVerifyBean in onYiDunResult.
     */
    private void verifyCaptcha(String validate, String captchaId) {
        if (verifyHelper == null) {
            verifyHelper = new CaptchaHelper(this);
        }
        verifyHelper.verify(validate, captchaId);
    }

    /**
     * Shares the lazily created helper with verifyCaptcha; the outcome comes back as a
     * YiDunVerifyErrorBean in onYiDunResult.
     */
    private void reportCaptchaError() {
        if (verifyHelper == null) {
            verifyHelper = new CaptchaHelper(this);
        }
        verifyHelper.reportError();
    }

    private void loadWallet() {
        // Created once and reused for later reloads after binding or verification. A load failure
        // closes the whole dialog with reason 1, because nothing can be shown without wallet data.
        if (walletLoader == null) {
            walletLoader = new WalletLoader(new ResultCallback<UserWalletBean>() {
                @Override
                public void onFail2(String msg, int code) {
                    if (!isActivityGone()) ToastUtils.showToast(msg);
                    closeDialog(1);
                }

                @Override
                public void onYiDunResult(UserWalletBean data, int page) {
                    walletBean = data;
                    updateWalletUi();
                }
            });
        }
        walletLoader.load();
    }

    /**
     * The ad is shown with 5000 and WITHDRAW_CONTINUE; onContinueEvent accepts exactly that type
     * and placement and then sends the type "2" request.
     */
    private void showRewardAd(int position) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity);
        }
        adPresenter.prepare(position, "", "");
        // No direct callback is used; completion is picked up through the ContinueEvent subscriber
        // instead.
        adPresenter.setCallback(null);
        adPresenter.show(5000, activity);
    }

    private void updateWalletUi() {
        if (isActivityGone()) return;
        // A wallet without level_withdraw leaves the balance text and the list untouched.
        if (walletBean != null && walletBean.getLevel_withdraw() != null) {
            goldTv.setText(getString(R.string.money, MoneyUtils.format(walletBean.getMoney())));
            ruleList = walletBean.getLevel_withdraw().getRule_list();
            setupRuleList();
            updateBottomRule();
        }
    }

    /**
     * verify 1 is a fresh attempt and resets firstAttempt; verify 2 is the follow-up after a
     * prepay reply. Example for a rule with jlsp_num 1: doWithdraw(2) shows the reward ad, and the
     * request goes out only after the ad's ContinueEvent; with jlsp_num 0 it sends type "2"
     * directly.
     */
    private void doWithdraw(int verify) {
        if (verify == 1) firstAttempt = true;
        if (!checkWithdrawConditions()) return;
        if (verify == 2 && selectedRule != null && selectedRule.getJlsp_num() > 0) {
            showRewardAd(AdPlacement.WITHDRAW_CONTINUE);
            return;
        }
        requestWithdraw(selectedRule.getWithdraw_id() + "", verify + "");
    }

    /**
     * Returns true only when nothing is blocking. Every false branch has already started the next
     * step itself (a dialog, a request, a captcha or a verification), so doWithdraw just stops.
     * Checks run in order: data present, enough balance, payout account, then captcha, phone and
     * account status.
     */
    private boolean checkWithdrawConditions() {
        if (walletBean == null || selectedRule == null) {
            showDialogType(2);
            return false;
        }
        // Example: a 0.5 rule against a balance of 0.3 shows type 1 (insufficient balance).
        if (selectedRule.getMoney() > walletBean.getMoney()) {
            showDialogType(1);
            return false;
        }
        // 绑定支付宝
        if (!walletBean.isBind_zfb()) {
            // Without Alipay, amounts of 0.3 or more go to WeChat (payType 1) and need WeChat
            // bound; smaller amounts need Alipay (payType 2). In the WeChat case the captcha,
            // phone and status checks below are not reached, because they sit in the same else-if
            // chain.
            if (selectedRule.getMoney() >= 0.3) {
                payType = 1;
                if (!walletBean.isBind_wx()) {
                    showDialogType(0);
                    return false;
                }
            } else {
                payType = 2;
                showDialogType(9);
                return false;
            }
        } else if (selectedRule.isIs_verify_captcha()) {
            if (firstAttempt) {
                requestWithdraw(selectedRule.getWithdraw_id()+"","1");
                return false;
            }
            // Once the server has marked captcha attempts as used up, only its tip text is shown
            // and the withdrawal stops.
            if (walletBean.isCaptcha_verify_out()) {
                ToastUtils.showTip(walletBean.getCaptcha_verify_out_text());
                return false;
            }
            if (selectedRule.isIs_big()) {
                showVerifyDialog();
            } else {
                startCaptcha();
            }
            return false;
        } else if (selectedRule.getIs_verify_phone() != 0) {
            requestPhoneVerify();
            return false;
        } else if (walletBean.getStatus() == 2) {
            showDialogType(5);
            return false;
        }
        return true;
    }

    private void updateBottomRule() {
        // The bar uses int casts, so fractions are truncated: cashMoney 30 with distanceGk 12.5
        // gives max 30 and progress (int) 17.5 = 17.
        UserWalletBean.BottomRuleBean ruleBean = walletBean.getWithdraw_rule();
        if (ruleBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            targetTextTv.setText(ruleBean.getMsg());
            txProgressBar.setMax((int) ruleBean.getCashMoney());
            txProgressBar.setProgress((int) (ruleBean.getCashMoney() - ruleBean.getDistanceGk()));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        // Marks the dialog active before any loading; the wallet request then fills the list
        // asynchronously through updateWalletUi.
        active = true;
        AdPresenter.getInstance(activity).init();
        ImageView closeIv = view.findViewById(R.id.closeIv);
        goldTv = view.findViewById(R.id.userGoldTv);
        taskRecyclerView = view.findViewById(R.id.taskRecyclerView);
        targetTextTv = view.findViewById(R.id.txTargetTextTv);
        txProgressBar = view.findViewById(R.id.txTargetPb);
        bottomLayout = view.findViewById(R.id.bottomLay);
        closeIv.setOnClickListener(this);
        taskRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        // The user id is read once here and reused by every bind and withdraw request.
        userId = UserInfoHolder.getInstance().getUserId();
        navigator = new WalletNavigator(activity, this);
        loadWallet();
        // The reward helper is given onAuthRetry, which opens the auth activity when the helper
        // calls it back.
        AdManager.INSTANCE.getRewardHelper().showAd(activity, this::onAuthRetry);
    }

    /**
     * Adapter for the helper's callback type; the null return only satisfies the Unit signature.
     */
    private Unit onAuthRetry() {
        openAuthActivity();
        return null;
    }

    /**
     * The bundle is empty; every setting arrives later through setters or showWithGuide.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment fragment = new TxTaskDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a recreated fragment does not register twice; unregistering happens only in
        // closeDialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        // Window styling is skipped when either the dialog or the activity is missing; the layout
        // is still inflated.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Pins the dialog to the top of the screen with a 0.7 dim behind it and a transparent
            // window background, so the layout's own shape is what shows.
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootLayout = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        bindViews(rootLayout);
        // Back is consumed and sent through closeDialog(1) rather than a plain cancel, so the
        // listener still gets its reason and EventBus is unregistered.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(1);
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        active = false;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        closeDialog(1);
    }

    // 授权结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isActivityGone()) return;
        // Only results tagged with the TX_TASK position belong to this dialog; openAuthActivity
        // sends that same string.
        if (null != event && TextUtils.equals(event.getPosition(), AdPlacement.TX_TASK + "")) {
            onPhoneVerified();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets the guide flag so a reopened dialog can show the guide again.
        guideShowing = false;
        try {
            // Removes any earlier instance of this fragment before showing; if either step throws,
            // for example after state was saved, it falls back to the state-loss path.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    @Override
    public void onAlipayBound() {
        if (isActivityGone()) return;
        // With wallet data present the binding is recorded locally and the withdrawal is retried
        // at once; otherwise the wallet is reloaded and the user retries by hand.
        if (walletBean != null) {
            walletBean.setBind_zfb(true);
            doWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showSuccess("绑定支付宝成功！");
        }
    }

    public void requestWithdraw(String withdrawId, String type) {
        // The requester is built once; its callbacks read firstAttempt and selectedRule at
        // response time.
        if (withdrawRequester == null) {
            withdrawRequester = new WithdrawRequester(new ResultCallback<UserWithdrawResultBean>() {
                @Override
                public void onFail2(String msg, int code) {
                    // Code 11007 opens the blocking type 4 dialog with the server message, after
                    // the same host-alive check that the other failures go through.
                    if (isActivityGone()) return;
                    if (code == 11007) {
                        showWithdrawTaskDialog(4, msg);
                        return;
                    }
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onYiDunResult(UserWithdrawResultBean data, int page) {
                    if (isActivityGone()) return;
                    // A prepay reply of "1" is handled only on the first attempt, moving to
                    // doWithdraw(2); a second prepay reply is ignored.
                    if ("1".equals(data.getPrepay())) {
                        if (firstAttempt) {
                            firstAttempt = false;
                            doWithdraw(2);
                        }
                    } else if (data.getRisk() == 2) {
                        showWithdrawTaskDialog(4, data.getRisk_tips());
                    } else {
                        onWithdrawSuccess(data);
                    }
                }
            });
        }
        withdrawRequester.request(userId, withdrawId, type, payType + "");
    }

    public void onWithdrawSuccess(UserWithdrawResultBean data) {
        // Marks the row as transferring (status 5), which disables its button on rebind until the
        // next wallet reload.
        if (selectedRule != null && ruleAdapter != null) {
            selectedRule.setWithdraw_status(5);
            ruleAdapter.notifyDataSetChanged();
        }
        // contact_tips 1 closes this dialog with reason 0 and shows the success popup; any other
        // value shows the type 8 message. The success event is posted in both cases.
        if (data.getContact_tips() == 1) {
            closeDialog(0);
            showWithdrawSuccessDialog(data);
        } else {
            showDialogType(8);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * 根据授权 code 获取微信信息
     */
    public void fetchWechatInfo(String code) {
        // Failure to fetch the profile clears the loading flag and shows the bind-failed toast.
        WechatInfoFetcher fetcher = new WechatInfoFetcher(new WechatInfoCallback() {
            @Override
            public void onSuccess(WechatBean b) {
                if (isActivityGone()) return;
                bindWechat(b);
            }

            @Override
            public void onFail(String msg) {
                JlApp.instance.setLoading(false);
                if (isActivityGone()) return;
                ToastUtils.showToast("绑定微信失败！");
            }
        });
        fetcher.fetch(code);
    }

    public void onWechatBound(WechatBean bean) {
        if (isActivityGone()) return;
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            doWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showSuccess("绑定微信成功！");
        }
    }

    // 微信授权回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent bindWXEvent) {
        if (isActivityGone()) return;
        // Needs a non-empty auth code and the TX_TASK position; sendWechatAuth tags its request
        // state with the same TX_TASK value.
        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.getCode()) && TextUtils.equals(bindWXEvent.getPosition(), AdPlacement.TX_TASK + "")) {
            fetchWechatInfo(bindWXEvent.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent continueEvent) {
        if (isActivityGone()) return;
        // Ignores every event except the reward-ad completion started by showRewardAd, then sends
        // the request as type "2".
        if (continueEvent != null && continueEvent.getType() == 5000 && continueEvent.getPlacement() == AdPlacement.WITHDRAW_CONTINUE) {
            // 通过激励视频
            requestWithdraw(selectedRule.getWithdraw_id() + "", "2");
        }
    }

    /**
     * Copies the server's verdict into walletBean so the next checkWithdrawConditions pass sees
     * captcha_verify_out. When attempts are used up the captcha instance is destroyed, and any tip
     * text is stored and shown.
     */
    public void onYiDunErrorReported(YiDunVerifyErrorBean yiDunVerifyErrorBean) {
        AppLog.d(tag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone()) return;
        if (yiDunVerifyErrorBean != null && walletBean != null) {
            boolean isCaptchaVerifyOut = yiDunVerifyErrorBean.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);

            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(yiDunVerifyErrorBean.getCaptchaVerifyOutText())) {
                String tips = yiDunVerifyErrorBean.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtils.showTip(tips);
            }

            AppLog.d(tag, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + yiDunVerifyErrorBean.getCaptchaVerifyOutText());
        }
    }

    public void onPhoneVerified() {
        if (isActivityGone()) return;
        if (selectedRule != null) {
            // Clearing is_verify_phone lets the next check pass the phone step; without a selected
            // rule the wallet is reloaded and the user retries by hand.
            selectedRule.setIs_verify_phone(0);
            doWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showTip("恭喜认证成功，请继续提现！");
        }
    }

    @Override
    public void onAlipayBindFailed(String errorMsg) {
        if (isActivityGone()) return;
        ToastUtils.showToast("绑定支付宝失败！");
    }

    /**
     * sceneId and scene are not used; this always opens the auth activity.
     */
    public void onAlipayBindStart(String sceneId, String scene) {
        if (isActivityGone()) return;
        openAuthActivity();
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reads the rule from the view tag that onUpdate stores on each row button; a missing tag
        // does nothing.
        if (id == R.id.txTargetTv) {
            UserWalletRuleListBean bean = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            selectedRule = bean;
            if (bean != null) doWithdraw(1);
        } else if (id == R.id.closeIv) {
            closeDialog(1);
        }
    }

    /**
     * Failure shows a reward ad whose callback restarts via onAlipayBindStart (opening the auth
     * activity) and toasts the message. Result page 211 is handled as a completed phone
     * verification.
     */
    public void bindAlipay(String sceneId, String scene) {
        AlipayBinder binder = new AlipayBinder(new ResultCallback() {
            private Unit retryBind() {
                onAlipayBindStart("", "");
                return null;
            }

            @Override
            public void onFail2(String msg, int code) {
                if (isActivityGone()) return;
                AdManager.INSTANCE.getRewardHelper().showAd(activity, this::retryBind);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onYiDunResult(Object data, int page) {
                if (isActivityGone()) return;
                if (page == 211) {
                    onPhoneVerified();
                }
            }
        });
        binder.bind(userId, sceneId, scene);
    }

    /**
     * 拉起微信授权登录
     */
    public void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + AdPlacement.TX_TASK;
        // The WeChat API object is created on first use and kept for later auth requests.
        if (wxApi == null) {
            registerWx();
        }
        wxApi.sendReq(req);
        JlApp.instance.setLoading(true);
    }

    private void registerWx() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void openAuthActivity() {
        // The activity is loaded by class name, so any failure, including a missing class, is
        // swallowed and nothing opens.
        try {
            Class<?> clazz = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity");
            Intent intent = new Intent(activity, clazz);
            intent.putExtra("position", AdPlacement.TX_TASK + "");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFail2(String msg, int page) {
        if (isActivityGone()) return;
        ToastUtils.showToast(msg);
    }

    /**
     * Handles both CaptchaHelper results: a YiDunVerifyBean carries the server verdict, and a
     * YiDunVerifyErrorBean carries the error-report reply.
     */
    @Override
    public void onYiDunResult(Object data, int page) {
        if (data instanceof YiDunVerifyBean) {
            AppLog.i("YiDunVerify Model", " success ");
            YiDunVerifyBean bean = (YiDunVerifyBean) data;
            // A false verdict only shows a toast; the user has to tap the row again to restart.
            if (bean.isResult()) {
                onCaptchaSuccess();
            } else {
                onFail2("验证失败，请重新验证!", 101);
            }
        }
        if (data instanceof YiDunVerifyErrorBean) {
            AppLog.i("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            YiDunVerifyErrorBean yidunErrorBean = (YiDunVerifyErrorBean) data;
            onYiDunErrorReported(yidunErrorBean);
        }
    }

    /**
     * 规则弹框
     */
    public void showRuleDialog(RuleBean data) {
        // Throttled through ClickUtils; when refused, no dialog appears and the callback is not
        // replaced.
        if (!ClickUtils.canShowRuleDialog()) {
            return;
        }

        // One failure dialog is cached and reused; it is shown only if it is not already showing,
        // but its confirm callback is replaced on every call.
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        if (!failDialog.isShowing())
            failDialog.show(getChildFragmentManager(), "TxTaskDialogFragment", data);
        failDialog.setCallback(new RuleDialogCallback() {
            @Override
            public void onConfirm() {
                // Confirming the rule dialog retries the selected withdrawal from the start.
                doWithdraw(1);
            }
        });
    }

    protected boolean isActivityGone() {
        // True when the host activity is missing, destroyed or finishing, or this fragment is not
        // attached; callbacks that arrive late check this before touching views or showing toasts.
        return null == activity || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }

    public void onCaptchaSuccess() {
        AppLog.d(tag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone()) return;
        // Clears the captcha requirement locally so the retry below passes that step.
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        doWithdraw(1);
    }

    public void startAlipayBind(String sceneId, String scene) {
        if (isActivityGone()) return;
        bindAlipay(sceneId, scene);
    }

    // 通过反射标记弹窗状态后以 commitAllowingStateLoss 方式添加
    public void showAllowingStateLoss(FragmentManager manager, @Nullable String tag) {
        // Sets the same dismissed and shown-by-me flags that DialogFragment.show() sets, then adds
        // the fragment with commitAllowingStateLoss, so it still shows after state has been saved.
        // Reflection failures are only logged and the add still runs.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 展示任务弹窗-传递引导标识
     */
    public void showWithGuide(FragmentManager fm, String tag, boolean isGuide) {
        // The flag is stored before show(), so it is set by the time the wallet loads and
        // findGuidePosition runs.
        autoGuide = isGuide;
        show(fm, tag);
    }

    /**
     * 展示提现结果弹窗
     *
     * @param type 0-需要绑定微信账号 1-余额不足 2-提交失败 3-提示完成任务 4-携带risk_tips文本内容 5-账号状态异常 6-今日提现次数超过限制 8-提款申请提交成功 9-绑定支付宝账号
     */
    public void showDialogType(int type) {
        showWithdrawTaskDialog(type, "");
    }

    /**
     * Reason 0 follows a successful withdrawal; every other close path passes 1. Unregistering
     * here stops late events from reaching a closed dialog.
     */
    public void closeDialog(int reason) {
        JlApp.instance.setLoading(false);
        active = false;
        if (resultListener != null) resultListener.onResult(reason);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void showWithdrawTaskDialog(int type, String tips) {
        final BaseDialog dialog = new BaseDialog(activity, true);
        // Only the risk dialog (type 4) blocks back and outside taps, though its close icon still
        // dismisses it.
        if (type == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        View view = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ImageView closeIV = view.findViewById(R.id.close_btn);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);
        if (type == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (type == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (type == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (type == 2) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (type == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(tips)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(tips);
            }
        } else if (type == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (type == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (type == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else if (type == 9) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 0, 1, 4, 8 and 9 have an action; every type then dismisses the popup,
                // including type 3's "do task" button.
                if (type == 0) {
                    sendWechatAuth();
                } else if (type == 1) {
                    closeDialog(1);
                } else if (type == 4) {
                    // 退出app
                    AppExitHelper.getInstance().exit();
                } else if (type == 8) {
                    closeDialog(1);
                } else if (type == 9) {
                    navigator.openAlipayBind();
                }
                dialog.dismiss();
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    // 展示新手指引
    @SuppressLint("ResourceType")
    private void showGuideView(View anchorView) {
        AppLog.d(tag, "showGuideView");
        // Skips when there is no anchor, the host is gone, or a guide is already on screen.
        boolean isDestroy = isActivityGone();
        if (anchorView == null || isDestroy || guideShowing) return;
        GuideBuilder builder = new GuideBuilder();
        // The GuideBuilder calls are used as they stand; their arguments are the anchor view, two
        // sizes, an exit animation, 0 and true.
        builder.ᣋ(anchorView);
        builder.ᒗ(20);
        builder.ᇇ(10);
        builder.ភ(R.anim.anim_fade_out);
        builder.ྈ(0);
        builder.ཇ(true);
        builder.Ⴏ(new GuideBuilder.uf51() {
            @Override
            public void onDismiss() {
                // Appends the rule's withdraw_id plus "_" to the saved record, so
                // findGuidePosition skips that rule next time; for example "3_" becomes "3_7_"
                // after rule 7.
                guideShowing = false;
                String showValue = MmkvStore.INSTANCE.getString("KEY_ANSWER_GUIDE_5", "");
                showValue = showValue + pendingRule.getWithdraw_id() +
                        "_";
                MmkvStore.INSTANCE.putString("KEY_ANSWER_GUIDE_5", showValue);
            }

            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void ྈ() {
            }

            @Override
            public void ᤀ() {
            }
        });
        builder.ᤀ(new GuideStyle());
        builder.ད().ཇ(activity, rootLayout);
    }

    // 滚动到引导位置
    private void scrollToGuidePosition() {
        // Does nothing for -1 or an index past the list.
        if (guidePosition < 0 || ruleList.size() <= guidePosition) return;
        if (taskRecyclerView != null) taskRecyclerView.scrollToPosition(guidePosition);
        int size = ruleList.size();
        // Flags only the guide row; the notify below rebinds it, and its posted showGuideIfNeeded
        // opens the guide once.
        for (int index = 0; index < size; index++) {
            UserWalletRuleListBean bean = ruleList.get(index);
            bean.setShowGuide(guidePosition == index);
        }
        if (ruleAdapter != null) ruleAdapter.notifyItemChanged(guidePosition);
    }

    // 定位引导项
    private void findGuidePosition() {
        if (!autoGuide) return;
        int size = ruleList.size();
        guidePosition = -1;
        // The loop does not stop early, so the last status 2 row wins: statuses [3, 2, 1, 2] give
        // guidePosition 3.
        for (int i = 0; i < size; i++) {
            UserWalletRuleListBean bean = ruleList.get(i);
            if (bean.getWithdraw_status() == 2) {
                guidePosition = i;
                pendingRule = bean;
            }
        }
        // The guide is shown only when the rule's level is reached, the config's is_guide value
        // contains "3", and the saved record does not contain this rule's withdraw_id.
        if (pendingRule != null && pendingRule.getUser_level() >= pendingRule.getLevel()) {
            String guideData = MmkvStore.INSTANCE.getString("KEY_ANSWER_GUIDE_5", "");
            String guideValue = AppConfigHolder.config.getIs_guide();
            if (!TextUtils.isEmpty(guideValue) && guideValue.contains("3")) {
                if (!("_" + guideData).contains("_" + pendingRule.getWithdraw_id() + "_")) {
                    scrollToGuidePosition();
                }
            }
        }
    }


}
