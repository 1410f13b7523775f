/*
 * Shows a report form with a two-column list of reasons, an original-link field, and reporter
 * name, phone and mail fields, all driven by the ReportArgs given to setArgs. Tapping a reason
 * shows or hides the link and profile sections. Every reason change or edit re-runs isInputValid
 * to enable or disable the commit button. On commit the fragment checks the network and the link
 * rules, sends the report through ReportApi, and passes the outcome with the item's group id to
 * args.listener. The listener also hears when the fragment starts and when it detaches.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.ar.a;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报弹窗
 */
public class ReportFragment extends com.bytedance.sdk.dp.host.core.base.u1747 implements com.bytedance.sdk.dp.host.core.base.uf51 {
    private RecyclerView reportList;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout reporterProfileLayout;
    private EditText originalLinkEdit, complainDesEdit, mailEdit;
    private RelativeLayout originalLinkLayout;
    private Button commitButton;
    private TextView desCountText, limitSumText, howToGetLinkText;
    /**
     * Last reason delivered by the item listener. It is null until the first tap, and while null
     * the commit click does nothing and isInputValid returns false.
     */
    private ReportReason selectedReason;
    /**
     * Set only through setArgs. ݰ, ᨁ and onDetach read its fields directly, so setArgs must be
     * called before the fragment is shown.
     */
    private ReportArgs args;

    private ItemListAdapter reportAdapter;

    /**
     * Calls getFragment when isLand is true and getFragment2 otherwise, keeping neither return
     * value. Callers still need setArgs before showing the result.
     */
    public static ReportFragment newInstance(boolean isLand) {
        ReportFragment reportFragment = new ReportFragment();

        if (isLand) {

            reportFragment.getFragment();
        } else {

            reportFragment.getFragment2();

        }

        return reportFragment;
    }

    @Override
    protected void ᏽ(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Does nothing when args or its listener is null. Otherwise it hands the outcome to the
     * listener with a map holding only group_id, which is 0 when no drawItem is set.
     */
    private void notifyReportResult(boolean isSucceed) {

        LG.d("DPReportFragment", "onDPReportResult isSucceed = " + isSucceed);
        if (args == null || args.listener == null) {

            return;
        }


        DrawItem drawItem = args.drawItem;
        long groupId = drawItem != null ? drawItem.getGroupId() : 0;
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", groupId);

        LG.d("DPReportFragment", "onDPReportResult isSucceed = " + isSucceed + ", map = " + map.toString());

        if (args != null && args.listener != null) {

            args.listener.onReportResult(isSucceed, map);
        }

    }

    /**
     * Handles taps on reason items. Visibility is changed before isInputValid runs because that
     * check only tests fields in visible sections. Afterwards the radio button at previousClickPos
     * is unchecked, so only one reason looks selected.
     */
    private ItemListAdapter.ItemActionListener reasonSelectListener = new ItemListAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int cmd, ReportReason data, int previousClickPos, boolean isSelected) {
            if (data == null) {

                return;
            }

            // Stored when the item is selected and cleared when it is deselected.
            selectedReason = isSelected ? data : null;
            if (isSelected) {

                originalLinkLayout.setVisibility(View.VISIBLE);

                reporterProfileLayout.setVisibility(View.VISIBLE);

                commitButton.setEnabled(isInputValid());
            } else {

                originalLinkLayout.setVisibility(View.GONE);

                reporterProfileLayout.setVisibility(View.GONE);

                commitButton.setEnabled(isInputValid());

            }

            // findViewHolderForAdapterPosition gives null when that row is not currently laid out,
            // for example when it is scrolled off, and the uncheck is then skipped.
            a ViewHolder = ((a) reportList.findViewHolderForAdapterPosition(previousClickPos));
            if (ViewHolder != null) {

                RadioButton itemRadioButton = (RadioButton) ViewHolder.ད(R.id.ttdp_item_radio_btn);
                itemRadioButton.setChecked(false);
            }

        }
    };


    /**
     * Builds the reason list for args.reportType and wires every field. Types 1 and 2 give the
     * same nine reasons except for the label of id 319. Any other type leaves the list empty, so
     * no reason can be picked and the commit button stays disabled.
     */
    @Override
    protected void ݰ(View containerView) {


        List<Object> dataList = new ArrayList<>();
        if (args.reportType == 1) {

            dataList.add(new ReportReason(318, "内容质量差"));

            dataList.add(new ReportReason(304, "低俗色情"));

            dataList.add(new ReportReason(316, "标题夸张"));

            dataList.add(new ReportReason(317, "封面反感"));

            dataList.add(new ReportReason(302, "广告软文"));

            dataList.add(new ReportReason(301, "内容不实"));

            dataList.add(new ReportReason(319, "播放问题"));

            dataList.add(new ReportReason(321, "侵犯版权"));

            dataList.add(new ReportReason(315, "其他问题"));

        } else if (args.reportType == 2) {

            dataList.add(new ReportReason(318, "内容质量差"));

            dataList.add(new ReportReason(304, "低俗色情"));

            dataList.add(new ReportReason(316, "标题夸张"));

            dataList.add(new ReportReason(317, "封面反感"));

            dataList.add(new ReportReason(302, "广告软文"));

            dataList.add(new ReportReason(301, "内容不实"));

            dataList.add(new ReportReason(319, "加载异常"));

            dataList.add(new ReportReason(321, "侵犯版权"));

            dataList.add(new ReportReason(315, "其他问题"));

        }


        // Top padding comes from args.topPadding passed through ud54.ᤀ.
        containerView.setPadding(0, com.bytedance.sdk.dp.utils.ud54.ᤀ(args.topPadding), 0, 0);
        reportList = ᇇ(R.id.ttdp_report_list);
        reportAdapter = new ItemListAdapter(getContext(), dataList, reasonSelectListener);

        // Two columns, so the nine reasons fill five rows and the last row holds one item.
        reportList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        reportList.setAdapter(reportAdapter);
        originalLinkEdit = ᇇ(R.id.ttdp_report_original_link);

        // Each watcher re-evaluates the commit button after the text changes, so clearing a
        // required field disables the button at once.
        originalLinkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                commitButton.setEnabled(isInputValid());
            }
        });

        complainDesEdit = ᇇ(R.id.ttdp_report_complain_des);

        desCountText = ᇇ(R.id.ttdp_report_des_count);

        limitSumText = ᇇ(R.id.ttdp_report_limit_sum);
        originalLinkLayout = ᇇ(R.id.ttdp_report_original_link_layout);

        reporterProfileLayout = ᇇ(R.id.ttdp_report_reporter_profile);

        nameEdit = ᇇ(R.id.ttdp_report_reporter_name_edit);

        phoneEdit = ᇇ(R.id.ttdp_report_reporter_phone_edit);

        mailEdit = ᇇ(R.id.ttdp_report_reporter_mail_edit);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                commitButton.setEnabled(isInputValid());
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                commitButton.setEnabled(isInputValid());
            }
        });

        mailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                commitButton.setEnabled(isInputValid());
            }
        });

        howToGetLinkText = ᇇ(R.id.ttdp_report_how_to_get_link);

        howToGetLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 弹窗指导
                new LinkGuideDialog(ൔ(), R.style.ttdp_report_link_guide_dialog_style).show();
            }
        });

        complainDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {

                    return;
                }
                // The counter shows the raw length including spaces; for example, typing "abc "
                // shows 4.
                desCountText.setText(String.valueOf(s.toString().length()));


                if (s.toString().length() > complainDesEdit.getMaxWidth()) {


                    limitSumText.setTextColor(getContext().getResources().getColor(R.color.ttdp_report_btn_background_enabled));

                    limitSumText.setTextColor(getContext().getResources().getColor(R.color.ttdp_report_btn_background_enabled));
                } else {

                    limitSumText.setTextColor(getContext().getResources().getColor(R.color.ttdp_report_et_limit_text_color));

                    limitSumText.setTextColor(getContext().getResources().getColor(R.color.ttdp_report_et_limit_text_color));
                }
            }
        });

        // Assigned after the watchers are registered. They only reach it when text changes, which
        // happens after this setup.
        commitButton = ᇇ(R.id.ttdp_btn_report_commit);

        // This is false on first setup because selectedReason is still null.
        commitButton.setEnabled(isInputValid());
        // Checks run in order and stop at the first failure. The keyboard is hidden first. Being
        // offline shows a fail toast, and having no reason does nothing. Reason 321 needs a
        // non-empty link that passes StringUtil.isValidUrl. A missing drawItem reports success
        // without a request.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();
                if (!NetworkUtils.isActive(getContext())) {

                    ToastUtils.show(ൔ(), ൔ().getResources().getString(R.string.ttdp_report_fail_tip));
                    return;
                }


                if (selectedReason == null) {


                    return;
                }

                String originalLink = originalLinkEdit.getText().toString();
                if (selectedReason.getId() == 321) {
                    if (StringUtil.isEmpty(originalLink)) {


                        ToastUtils.show(ൔ(), ൔ().getResources().getString(R.string.ttdp_report_original_link_tip));
                        return;
                    }

                    if (!StringUtil.isValidUrl(originalLink)) {


                        ToastUtils.show(ൔ(), ൔ().getResources().getString(R.string.ttdp_report_original_correct_link_tip));
                        return;
                    }
                }

                // With no item there is no group id to send, so the result is reported as success
                // with group_id 0.
                if (args.drawItem == null) {

                    notifyReportResult(true);
                    return;
                }

                // The description is sent untrimmed. Name, phone and mail are trimmed and fall
                // back to empty text when getText is null.
                String complainDes = complainDesEdit.getText().toString();

                String name = nameEdit.getText() != null ? nameEdit.getText().toString().trim() : "";

                String phone = phoneEdit.getText() != null ? phoneEdit.getText().toString().trim() : "";

                String mail = mailEdit.getText() != null ? mailEdit.getText().toString().trim() : "";

                LG.d("DPReportFragment", "phone = " + phone + " name = " + name + " mail = " + mail);
                // Both callback paths end in notifyReportResult, so the listener hears the outcome
                // whether the request succeeds or fails.
                ReportApi.getInstance().report(args.dataType, selectedReason.getId(), args.drawItem.getGroupId(), complainDes, originalLink, name, phone, mail, new ApiCallback<ReportResponse>() {
                    @Override
                    public void onFailure(int code, String msg, @Nullable ReportResponse model) {
                        notifyReportResult(false);


                        LG.d("DPReportFragment", "report failed code = " + code + ", msg = " + msg);
                    }

                    @Override
                    public void onSuccess(ReportResponse model) {

                        LG.d("DPReportFragment", "report success");
                        notifyReportResult(true);
                    }
                });
            }
        });
    }

    /**
     * Requires non-empty text in every field of a visible section, plus a selected reason; hidden
     * sections are skipped. Example: with the profile visible, name and mail filled but phone
     * empty, the result is false. With both sections hidden and a reason chosen, the result is
     * true.
     */
    private boolean isInputValid() {

        if (originalLinkLayout.getVisibility() == View.VISIBLE) {

            if (originalLinkEdit.getText() == null ||
                    StringUtil.isEmpty(originalLinkEdit.getText().toString())
            ) {

                return false;
            }

        }

        if (reporterProfileLayout.getVisibility() == View.VISIBLE) {

            if (nameEdit.getText() == null || StringUtil.isEmpty(nameEdit.getText().toString())) {

                return false;
            }

        }

        if (reporterProfileLayout.getVisibility() == View.VISIBLE) {

            if (phoneEdit.getText() == null || StringUtil.isEmpty(phoneEdit.getText().toString())) {
                return false;
            }

        }

        if (reporterProfileLayout.getVisibility() == View.VISIBLE) {

            if (mailEdit.getText() == null || StringUtil.isEmpty(mailEdit.getText().toString())) {

                return false;
            }

        }

        return selectedReason != null;
    }


    /**
     * Hides the soft keyboard using the window token of the root view of ൔ()'s window, so the
     * focused field does not matter.
     */
    public void hideKeyboard() {


        InputMethodManager imm = (InputMethodManager) ൔ().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ൔ().getWindow().getDecorView().getRootView().getWindowToken(), 2);
    }

    /**
     * Tells the listener the fragment is detached; args must still be set at this point.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (args.listener != null) {

            args.listener.onFragmentDetach(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Layout resource used for this fragment's view.
     */
    @Override
    protected Object ཇ() {
        return R.layout.ttdp_frag_report;
    }

    /**
     * The presenter comes from createPresenter, so a subclass can supply its own.
     */
    @Override
    protected com.bytedance.sdk.dp.host.core.base.u1900 ᇽ() {
        return createPresenter();
    }

    protected ReportPresenter createPresenter() {

        return new ReportPresenter();
    }

    public ReportFragment setArgs(ReportArgs reportArgs) {
        this.args = reportArgs;
        return this;
    }

    /**
     * After the base step runs, lets the listener know the fragment has started.
     */
    @Override
    protected void ᨁ() {
        super.ᨁ();

        if (args.listener != null) {

            args.listener.onFragmentStart(this);
        }

    }
}
