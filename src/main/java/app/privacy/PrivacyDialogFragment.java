/*
 * Shows the first privacy consent prompt, whose text links open the user agreement and privacy
 * policy pages in WebActivity. initView opens the multi-process "user_notice" MMKV store, creates
 * a ReminderDialogFragment with the current agreeCallback and builds the linked text. The button
 * listeners set in initData read store and reminderDialog only when clicked, so they rely on
 * initView having run first. Agreeing stores "privacy" as true, then either calls agreeCallback or
 * opens WelcomeActivity and finishes the host activity. Declining shows the reminder dialog and
 * dismisses this one without writing the flag.
 */
package app.privacy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.FragmentPrivacyDialogLayoutBinding;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.WelcomeActivity;
import cn.sd.ld.ui.widget.NoLeakDialog;

import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import common.AppUtils;

public class PrivacyDialogFragment extends BaseDialogFragment<FragmentPrivacyDialogLayoutBinding, AppViewModel> {
    public ReminderDialogFragment reminderDialog;
    public AgreeCallback agreeCallback;
    public MMKV store;
    public static PrivacyDialogFragment newInstance() {
        return new PrivacyDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_dialog_layout;
    }

    @Override
    public Dialog createLoadingDialog() {
        return new NoLeakDialog(getContext(), R.style.MyLoadingDialog, getGravity(), true).setDialogFragment(this);
    }

    @Override
    public void initListener() {}

    @Override
    public void initData() {
        binding.tvYes.setOnClickListener(v -> {
            // 存储到本地
            store.encode( "privacy", true);
            if (agreeCallback != null) {
                agreeCallback.onAgree();
            } else {
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
                getActivity().finish();
            }
            // dismiss() runs on both branches.
            dismiss();
        });
        binding.tvNo.setOnClickListener(v -> {
            // The reminder goes into the activity's fragment manager rather than this fragment's
            // child manager, so the dismiss below does not take it down with this dialog.
            reminderDialog.show(getActivity().getSupportFragmentManager(), "mReminderAgainPrivacyFragmentDialog");
            dismiss();

        });
    }

    @Override
    public void initView() {
        store = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
        // Touches outside the dialog do not cancel it, so the user must pick a button.
        getDialog().setCanceledOnTouchOutside(false);
        reminderDialog = ReminderDialogFragment.newInstance();
        // The callback is copied once here; calling setAgreeCallback after this point changes only
        // this dialog, not the reminder.
        reminderDialog.setAgreeCallback(agreeCallback);
        String content = "阅读完整的《用户服务协议》与《隐私政策》了解详细内容";
        applyLinkSpans(binding.tvThree, content);

    }


    /**
     * 为TextView设置链接. <br/>
     *
     * @param textView textview
     * @param content  完整内容
     */
    public void applyLinkSpans( TextView textView, String content) {
        SpannableString string = new SpannableString(content);
        ClickableSpan[] clickableSpans = new ClickableSpan[2];
        //需要设置链接的关键字
        int agreementStart = content.indexOf("《用户服务协议》");
        int privacyStart = content.indexOf("《隐私政策》");
        clickableSpans[0] = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", AppUtils.getPageUrl("serve.html"));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        clickableSpans[1] = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", AppUtils.getPrivacyPolicyUrl());
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        // With the content above, the agreement keyword starts at index 5 and is 8 characters,
        // covering 5 to 13, and the policy keyword covers 14 to 20; exclusive flags stop text
        // inserted at either edge from joining the link.
        string.setSpan(clickableSpans[0], agreementStart, agreementStart + "《用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(clickableSpans[1], privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string);
        // Needed for the spans to receive taps; setText alone would show coloured text that does
        // nothing when touched.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void setAgreeCallback(AgreeCallback agreeCallback) {
        this.agreeCallback = agreeCallback;
    }

    /**
     * Implemented by the caller to take over after agreement; when it is set, neither dialog opens
     * WelcomeActivity on agree.
     */
    public interface  AgreeCallback  {
        void  onAgree();
    }
}
